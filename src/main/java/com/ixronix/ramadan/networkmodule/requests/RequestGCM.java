/*
 * Sends a POST request described by an ApiAgent and passes the raw server text, unparsed, to a
 * listener. The constructor sets the URL, method, array index and response keys, then builds the
 * parameter map. onBackgroundTask stores the server text in a field, and onTaskComplete hands that
 * field to the listener, which gets null if nothing was stored.
 */
package com.ixronix.ramadan.networkmodule.requests;

import android.content.Context;
import android.util.Log;

import com.ixronix.ramadan.networkmodule.apiparams.ApiAgent;
import com.ixronix.ramadan.networkmodule.network.BaseNetwork;
import com.ixronix.ramadan.networkmodule.network.NetworkConstants;

import java.util.HashMap;

public class RequestGCM extends BaseNetwork {
    private String response;
    private ResponseListener responseListener;

    public RequestGCM(Context context, ApiAgent apiAgent) {
        super(context);

        // base api fill up
        setRequestUrl(apiAgent.getFullApiLink(), NetworkConstants.REQUEST_METHOD_POST,
                apiAgent.getJsonArrayIndex(),
                apiAgent.getResponseKeyArray());

        // params value fill up
        buildParams(apiAgent.getRequestParameterArray(),
                apiAgent.getRequestParameterValueArray());
    }

    /**
     * Pairs names with values by position. Names beyond the value array get an empty string, extra
     * values are dropped, and a repeated name keeps its last value; names {a,b,c} with values
     * {1,2} give {a=1, b=2, c=""}.
     */
    private void buildParams(String[] paramsName, String[] paramsValue) {
        HashMap<String, String> params = new HashMap<>();

        for (int i = 0; i < paramsName.length; i++) {
            if (i < paramsValue.length) {
                Log.d("API", "Param: " + paramsName[i] + ", Value: " + paramsValue[i]);
                params.put(paramsName[i], paramsValue[i]);
            } else {
                params.put(paramsName[i], "");
            }
        }

        setRequestParams(params);
    }

    @Override
    public void onBackgroundTask(String serverResponse, String jsonArrayIndex,String[] responseKeys) {
        response = serverResponse;

        if (response!=null) {
            Log.d("debud", "Responce: " + response);
        }
    }

    @Override
    public void onTaskComplete() {
        if (responseListener!=null) responseListener.onResponse(response);
    }

    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public interface ResponseListener {
        void onResponse(Object response);
    }
}
