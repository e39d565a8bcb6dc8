/*
 * Fetches the path's JSON over HTTP once for each added listener and hands back the parsed value,
 * with JSON null made Java null.
 */
package com.google.firebase.database;

import android.os.AsyncTask;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Firebase's DatabaseReference: a listener gets the value at url/path.json, read once
 * in the background (AsyncTask) and delivered on the main thread as a DataSnapshot, or
 * onCancelled with a DatabaseError when the read or the JSON fails. A listener removed from this
 * reference before then is told nothing.
 */
public class DatabaseReference {
    private final String url;
    private final String path;
    private final Set<ValueEventListener> listeners = new HashSet<>();

    DatabaseReference(String url, String path) {
        this.url = url;
        this.path = path;
    }

    /**
     * Unlike Firebase, which calls the listener again on each later change until it is removed,
     * this stub delivers one result per call.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listeners.add(listener);
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... voids) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url + "/" + path + ".json").openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    try {
                        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                            return new DatabaseError("HTTP " + connection.getResponseCode() + " for " + path);
                        }
                        InputStream in = connection.getInputStream();
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                        Object value = new JSONTokener(out.toString("UTF-8")).nextValue();
                        return new DataSnapshot(path, value == JSONObject.NULL ? null : value);
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    return new DatabaseError(e.toString());
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                if (!listeners.contains(listener)) return;
                if (result instanceof DataSnapshot) listener.onDataChange((DataSnapshot) result);
                else listener.onCancelled((DatabaseError) result);
            }
        }.execute();
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }
}
