package com.ixronix.ramadan.networkmodule.network;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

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

    public abstract void onBackgroundTask(String serverResponse, String jsonArrayIndex, String[] requestKeys);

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
        HttpURLConnection connection = null;
        try {
            String params = encodeParams();
            boolean isPost = NetworkConstants.REQUEST_METHOD_POST.equalsIgnoreCase(mRequestMethod);
            String url = (isPost || params.length() == 0) ? mRequestUrl : mRequestUrl + "?" + params;

            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(NetworkConstants.CONNECT_TIMEOUT);
            connection.setReadTimeout(NetworkConstants.READ_TIMEOUT);
            connection.setRequestMethod(isPost ? NetworkConstants.REQUEST_METHOD_POST : NetworkConstants.REQUEST_METHOD_GET);

            if (isPost) {
                byte[] body = params.getBytes("UTF-8");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream outputStream = connection.getOutputStream();
                outputStream.write(body);
                outputStream.close();
            }

            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder response = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                response.append(line).append('\n');
            }
            reader.close();
            Log.d("API", mRequestUrl + " -> " + connection.getResponseCode());
            return response.toString();

        } catch (Exception ex) {
            Log.d("API", mRequestUrl + " failed: " + ex.toString());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private String encodeParams() throws Exception {
        StringBuilder params = new StringBuilder();
        if (mRequestParams != null) {
            for (Map.Entry<String, String> param : mRequestParams.entrySet()) {
                if (params.length() > 0) {
                    params.append('&');
                }
                params.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
        }
        return params.toString();
    }
}
