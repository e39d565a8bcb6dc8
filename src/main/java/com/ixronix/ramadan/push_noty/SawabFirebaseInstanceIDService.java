package com.ixronix.ramadan.push_noty;

import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.ixronix.ramadan.appdata.constent.AppConstant;
import com.ixronix.ramadan.appdata.preferences.AppPreference;
import com.ixronix.ramadan.appdata.preferences.PrefKey;
import com.ixronix.ramadan.networkmodule.apiparams.ApiAgent;
import com.ixronix.ramadan.networkmodule.apiparams.ApiParams;
import com.ixronix.ramadan.networkmodule.requests.RequestGCM;

import org.json.JSONObject;

/**
 * FCM calls this when the instance token is created or changes. The new token is passed to
 * sendRegistrationToServer, which keeps it and registers it with the push server.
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

    /**
     * The server answers {"success": one of FIREBASE_DEVICE_TOKEN_REGISTER_RESPONCE}; "fcmRegByToken"
     * is true for "success" (new token) or "update" (known token), false for anything else or no
     * answer.
     */
    private void sendRegistrationToServer(String token){
        Log.d(TAG, "MyFirebaseIIDService: " + token);
        final AppPreference appPreference = AppPreference.getInstance(getApplicationContext());
        appPreference.setString(PrefKey.APP_PREF_FCM_TOKEN, token);

        String[] strParamValue = {AppConstant.PUSH_APP_KEY, token, "android",
                Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE,
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)};
        ApiAgent apiAgent = new ApiAgent(ApiParams.FCM_BASE_URL + ApiParams.API_FCM_DEVICE_ID,
                true, ApiParams.REQUEST_PARAM_LOCAL_FCM, strParamValue,
                ApiParams.JSON_ARRAY_INDEX_FCM_SUCCESS, ApiParams.RESPONSE_KEY_ARRAY_FCM);
        RequestGCM requestGCM = new RequestGCM(getApplicationContext(), apiAgent);
        requestGCM.setResponseListener(new RequestGCM.ResponseListener() {
            @Override
            public void onResponse(Object response) {
                String result = null;
                try {
                    result = new JSONObject(String.valueOf(response)).getString(ApiParams.JSON_ARRAY_INDEX_FCM_SUCCESS);
                } catch (Exception e) {
                    Log.d(TAG, "Device registration failed: " + e.toString());
                }
                appPreference.setBoolean(PrefKey.APP_PREF_FCM_REB_BY_TOKEN,
                        AppConstant.FIREBASE_DEVICE_TOKEN_REGISTER_RESPONCE[0].equals(result)
                                || AppConstant.FIREBASE_DEVICE_TOKEN_REGISTER_RESPONCE[1].equals(result));
            }
        });
        requestGCM.execute();
    }

}
