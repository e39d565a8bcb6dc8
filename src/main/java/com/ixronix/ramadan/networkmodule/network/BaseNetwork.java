package com.ixronix.ramadan.networkmodule.network;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.ixronix.ramadan.location.BaseHttpRequest;

import java.util.HashMap;

/**
 * One request in the background: the params go form-encoded (in the body for POST, in the query
 * for GET), the response text goes to onBackgroundTask on the worker thread (null when the
 * request fails), and onTaskComplete runs on the main thread afterwards.
 */
public abstract class BaseNetwork extends AsyncTask<Void, Void, Void> {

    private Context mContext;
    private String mRequestUrl;
    private String mRequestMethod = NetworkConstants.REQUEST_METHOD_POST;
    private String mJsonArrayIndex;
    private String[] mResponseKeys;
    private HashMap<String, String> mRequestParams = new HashMap<>();

    public BaseNetwork(Context context) {
        mContext = context;
    }

    public void setRequestUrl(String requestUrl, String requestMethod, String jsonArrayIndex, String[] responseKeys) {
        mRequestUrl = requestUrl;
        mRequestMethod = requestMethod;
        mJsonArrayIndex = jsonArrayIndex;
        mResponseKeys = responseKeys;
    }

    public void setRequestParams(HashMap<String, String> requestParams) {
        mRequestParams = requestParams;
    }

    public abstract void onBackgroundTask(String serverResponse, String jsonArrayIndex, String[] responseKeys);

    public abstract void onTaskComplete();

    @Override
    protected Void doInBackground(Void... voids) {
        onBackgroundTask(sendRequest(), mJsonArrayIndex, mResponseKeys);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onTaskComplete();
    }

    private String sendRequest() {
        try {
            return BaseHttpRequest.getInstance().sendRequest(mRequestUrl, mRequestMethod, mRequestParams);
        } catch (Exception ex) {
            Log.d("API", mRequestUrl + " failed: " + ex.toString());
            return null;
        }
    }
}
