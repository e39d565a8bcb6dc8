package com.ixronix.ramadan.utility;

import android.app.Activity;
import android.view.WindowManager;

public class DeviceUtility {

    /**
     * Keeps the soft keyboard hidden on the given screen, also when its window gains focus.
     */
    public void hideKeyboard(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
