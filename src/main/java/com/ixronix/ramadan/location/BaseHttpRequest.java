/*
 * Joins the params into one form-encoded string, appends it to the URL for GET or writes it as the
 * body for POST, then reads the whole reply through a single HttpURLConnection and returns it as
 * text. getInstance hands out one shared, lazily created object. sendRequest works only on local
 * variables, so callers on different threads do not share any request state.
 */
package com.ixronix.ramadan.location;

import com.ixronix.ramadan.networkmodule.network.NetworkConstants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends one request and returns the response text; the params, if any, go form-encoded (in the
 * body for POST, in the query for GET). Failures are thrown to the caller.
 */
public class BaseHttpRequest {

    private static BaseHttpRequest instance;

    /**
     * Synchronized, so two threads that call this at once cannot both see null and create two
     * objects.
     */
    public static synchronized BaseHttpRequest getInstance() {
        if (instance == null) {
            instance = new BaseHttpRequest();
        }
        return instance;
    }

    public String sendRequest(String url, String method, Map<String, String> params) throws IOException {
        StringBuilder body = new StringBuilder();
        if (params != null) {
            // Pairs are joined with '&' in the map's iteration order, and each key and value is
            // URL-encoded, so {"q":"a b"} becomes "q=a+b".
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
        }
        // Every method other than POST counts as GET, whatever its case. A null method also gives
        // false here, since equalsIgnoreCase(null) is false.
        boolean isPost = NetworkConstants.REQUEST_METHOD_POST.equalsIgnoreCase(method);
        // A GET with no params leaves the URL as it is.
        if (!isPost && body.length() > 0) {
            url = url + "?" + body;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(NetworkConstants.CONNECT_TIMEOUT);
            connection.setReadTimeout(NetworkConstants.READ_TIMEOUT);
            connection.setRequestMethod(isPost ? NetworkConstants.REQUEST_METHOD_POST : NetworkConstants.REQUEST_METHOD_GET);
            if (isPost) {
                byte[] bytes = body.toString().getBytes("UTF-8");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                // Declaring the exact byte count lets the body stream out with a Content-Length
                // header instead of being buffered first.
                connection.setFixedLengthStreamingMode(bytes.length);
                OutputStream outputStream = connection.getOutputStream();
                outputStream.write(bytes);
                outputStream.close();
            }
            // For an HTTP error status, getInputStream throws an IOException, so the caller gets
            // the failure and never sees the error body.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder response = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line, the last one included, is followed by '\n', so the reply's own line
                // endings are normalised.
                response.append(line).append('\n');
            }
            reader.close();
            return response.toString();
        } finally {
            // Runs both on return and on a thrown exception, so the connection is released either
            // way.
            connection.disconnect();
        }
    }
}
