/*
 * Reports whether the active network is connected, and returns false when the device has no active
 * network at all.
 */
package com.ixronix.ramadan.networkmodule.network;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtility {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null)
            return cm.getActiveNetworkInfo().isConnected();
        else
            return false;
    }
}
