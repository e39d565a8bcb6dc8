package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for Firebase's FirebaseInstanceId: the install's push token, made once at random and
 * kept in the app's own storage (preference file "com.google.firebase.iid"), so it stays the same
 * until the app's data is cleared. FirebaseInstanceIdService gives it the app context.
 */
public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private static Context appContext;

    static synchronized void setContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) instance = new FirebaseInstanceId();
        return instance;
    }

    /** Null while no app context is known, as before the host has made the token. */
    public String getToken() {
        if (appContext == null) return null;
        SharedPreferences prefs = appContext.getSharedPreferences("com.google.firebase.iid", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).commit();
        }
        return token;
    }
}
