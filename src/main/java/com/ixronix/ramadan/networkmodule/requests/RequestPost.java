/*
 * Sends a POST request described by an ApiAgent and parses the reply into a list before passing it
 * to a listener. Parameters are paired by position in the constructor. onBackgroundTask runs
 * DataParser.getCoverData with the configured array index and response keys and keeps the result,
 * and onTaskComplete hands that list to the listener if one has been set.
 */
package com.ixronix.ramadan.networkmodule.requests;

import android.content.Context;
import android.util.Log;

import com.ixronix.ramadan.networkmodule.apiparams.ApiAgent;
import com.ixronix.ramadan.networkmodule.network.BaseNetwork;
import com.ixronix.ramadan.networkmodule.network.NetworkConstants;
import com.ixronix.ramadan.networkmodule.parser.DataParser;

import java.util.ArrayList;
import java.util.HashMap;

public class RequestPost extends BaseNetwork {

    private ArrayList<?> arrayList;
    private ResponseListener responseListener;

    public RequestPost(Context context, ApiAgent apiAgent) {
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
     * Names without a matching value are sent as empty strings, and values past the last name are
     * ignored; names {id,key} with values {7} give the map {id=7, key=""}.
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
    public void onBackgroundTask(String serverResponse, String jsonArrayIndex, String[] responseKeys) {
        DataParser parser = new DataParser();
        arrayList = parser.getCoverData(serverResponse,jsonArrayIndex, responseKeys);

        if (arrayList!=null) {
            Log.d("test", "list Size: " + arrayList.size());
        }
    }

    @Override
    public void onTaskComplete() {
        // The listener receives null when the parser returned no list, so callers must check
        // before use.
        if (responseListener!=null) responseListener.onResponse(arrayList);
    }

    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public interface ResponseListener {
        void onResponse(Object result);
    }
}
