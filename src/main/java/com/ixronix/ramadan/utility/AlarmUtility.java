package com.ixronix.ramadan.utility;

import android.app.Activity;
import android.content.Intent;
import android.provider.AlarmClock;

/**
 * Sets alarms through the device's clock app.
 */
public class AlarmUtility {

    /**
     * hour is 0-23, as EXTRA_HOUR takes it.
     */
    public void setCustomAlarm(Activity activity, int hour, int minute, String message) {
        Intent alarmIntent = new Intent(AlarmClock.ACTION_SET_ALARM);
        alarmIntent.putExtra(AlarmClock.EXTRA_MESSAGE, "" + message);
        alarmIntent.putExtra(AlarmClock.EXTRA_HOUR, hour);
        alarmIntent.putExtra(AlarmClock.EXTRA_MINUTES, minute);
        activity.startActivity(alarmIntent);
    }
}
