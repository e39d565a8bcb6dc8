package com.ixronix.ramadan.push_noty;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * FCM calls this when the instance token is created or changes. The new token is passed to
 * sendRegistrationToServer.
 */
public class SawabFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "FCM_TEST";

    @Override
    public void onTokenRefresh() {

        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + refreshedToken);

        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token){
        Log.d(TAG, "MyFirebaseIIDService: " + token);
    }

}
