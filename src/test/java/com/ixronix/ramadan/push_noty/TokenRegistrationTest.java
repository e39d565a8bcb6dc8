/*
 * Checks that an FCM token refresh run through SawabFirebaseInstanceIDService does three things.
 * It stores the token in the sawab2017 preferences, registers the device with the push server, and
 * sets fcmRegByToken by whether an answer came back. setUp clears the cached AppPreference by
 * reflection, forces AsyncTask work to run inline, and fixes ANDROID_ID. The tests then read
 * results from SharedPreferences, from the log under tag debud, and from the server's list of
 * received requests.
 */
package com.ixronix.ramadan.push_noty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;

import com.ixronix.ramadan.appdata.preferences.AppPreference;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** A token refresh registers the install's token with the push server (backend stand-in). */
@RunWith(RobolectricTestRunner.class)
public class TokenRegistrationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Nulling the static appPreference field drops the instance cached by an earlier test.
        Field instance = AppPreference.class.getDeclaredField("appPreference");
        instance.setAccessible(true);
        instance.set(null, null);
        // With the inline executor, the registration request runs during the service start, and
        // idling the main looper then delivers its result.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // A fixed ANDROID_ID lets the test compare the device_unique_id sent to the server.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
    }

    @Test
    public void tokenRefreshRegistersTokenAndSecondRefreshIsAnUpdate() throws Exception {
        refreshToken();
        String token = prefs().getString("fcmToken", null);
        assertTrue(prefs().getBoolean("fcmRegByToken", false));
        // A first registration is answered "success"; the second refresh below gets "update" for
        // the same device and token.
        assertEquals("success", lastAnswer());
        JSONObject sent = lastRegistration();
        assertEquals(token, sent.getString("token"));
        assertEquals("android", sent.getString("device_type"));
        assertEquals("9774d56d682e549c", sent.getString("device_unique_id"));

        refreshToken();
        // Refreshing again keeps the same stored token.
        assertEquals(token, prefs().getString("fcmToken", null));
        assertTrue(prefs().getBoolean("fcmRegByToken", false));
        assertEquals("update", lastAnswer());
    }

    @Test
    public void registrationWithoutAnAnswerMarksTheDeviceUnregistered() {
        refreshToken();
        assertTrue(prefs().getBoolean("fcmRegByToken", false));

        String port = System.getProperty("https.proxyPort");
        // The HTTPS proxy port is pointed at port 1 so the request fails to connect, and the old
        // value is put back in finally so later tests reach the server again.
        System.setProperty("https.proxyPort", "1"); // nothing listens there: the push server is unreachable
        try {
            refreshToken();
        } finally {
            System.setProperty("https.proxyPort", port);
        }
        // The default of true means this passes only if false was actually stored.
        assertFalse(prefs().getBoolean("fcmRegByToken", true));
    }

    private void refreshToken() {
        // Starts the instance-ID service with the token-refresh action and runs one start command,
        // then idles the looper so the posted result is handled.
        Robolectric.buildService(SawabFirebaseInstanceIDService.class,
                new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("sawab2017", 0);
    }

    /** The push server's last answer, as RequestGCM logged it. */
    private static String lastAnswer() throws Exception {
        // Takes the newest debud log item, strips the "Responce: " prefix and reads the success
        // field of the JSON left. After two refreshes this is the second answer.
        List<ShadowLog.LogItem> logs = new ArrayList<>(ShadowLog.getLogsForTag("debud"));
        return new JSONObject(logs.get(logs.size() - 1).msg.replace("Responce: ", "")).getString("success");
    }

    /** The form of the last device registration the backend stand-in received. */
    private static JSONObject lastRegistration() throws Exception {
        // The request list is a JSON array of entries with url and body. It is read whole with the
        // \A delimiter and scanned from the end, so the newest registration post is found first.
        try (InputStream in = new URL("http://notify.example/__requests").openStream()) {
            JSONArray requests = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = requests.length() - 1; i >= 0; i--) {
                JSONObject request = requests.getJSONObject(i);
                if (request.getString("url").equals("https://notify.example/push_services/device_reg.php")) {
                    JSONObject form = new JSONObject();
                    for (String pair : request.getString("body").split("&")) {
                        // A split limit of 2 keeps any '=' inside a value, and both sides are
                        // URL-decoded before going into the form object.
                        String[] kv = pair.split("=", 2);
                        form.put(java.net.URLDecoder.decode(kv[0], "UTF-8"), java.net.URLDecoder.decode(kv[1], "UTF-8"));
                    }
                    return form;
                }
            }
        }
        // Reached only when no recorded request went to the registration URL.
        throw new AssertionError("no device registration reached the push server");
    }
}
