/*
 * Shows a Snackbar with one action and passes action taps to a SnackListener. One lazily created
 * instance holds the listener, so the latest setSnackListener call serves every snackbar shown
 * after it, and a tap with no listener does nothing.
 */
package com.ixronix.ramadan.utility;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackUtility {
    private static SnackUtility snackUtility;

    public static SnackUtility getInstance() {
        if (snackUtility == null) {
            snackUtility = new SnackUtility();
        }
        return snackUtility;
    }

    public void showSnackBar(View view, String message, String actionName) {
        // 5000 is a custom duration in milliseconds, passed in place of a LENGTH_ constant.
        Snackbar snack_bar_ob = Snackbar.make(view, message, 5000).setAction(actionName, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (snackListener != null)
                    snackListener.onSnackClickListener(v);
            }
        });
        snack_bar_ob.show();
    }

    public interface SnackListener {
        public void onSnackClickListener(View v);
    }

    private SnackListener snackListener;

    public void setSnackListener(SnackListener snackListener) {
        this.snackListener = snackListener;
    }

}
