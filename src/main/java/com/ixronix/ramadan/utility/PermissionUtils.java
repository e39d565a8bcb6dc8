package com.ixronix.ramadan.utility;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

/**
 * Runtime permission groups and checks. A check that fails asks the user for the missing ones; the
 * answer comes back to the activity's onRequestPermissionsResult with the given request code.
 */
public class PermissionUtils {
    public static final String[] LOCATION_PERMISSIONS = {android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] SD_PERMISSIONS = {android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] WRITE_SETTINGS = {android.Manifest.permission.WRITE_SETTINGS};
    public static final String[] WRITE_STORAGE = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * True when every permission is held. Otherwise the missing ones are requested with
     * requestCode and false is returned.
     */
    public static boolean isPermissionGranted(Activity activity, String[] permissions, int requestCode) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), requestCode);
        return false;
    }

    /**
     * True when the user answered and granted every permission asked for.
     */
    public static boolean isPermissionResultGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
