/*
 * Checks SilentModeActivity's switches and its hour/minute picker through view clicks and seek bar
 * changes. setUp clears the AppPreference singleton and builds a new activity, so every row's
 * times start out as --:--. The second test launches a second activity without clearing that
 * singleton, to show that picked times come back on a new launch.
 */
package com.ixronix.ramadan.activitys.featureactivity.silent_mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.appdata.preferences.AppPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Silent mode's switches, the hour/minute picker and the kept times of the five rows. */
@RunWith(RobolectricTestRunner.class)
public class SilentModeActivityTest {
    private SilentModeActivity silent;

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(AppPreference.class, "appPreference", null);
        silent = Robolectric.buildActivity(SilentModeActivity.class).setup().get();
    }

    /**
     * The SMS switch enables the message field. Turning Mugrib off disables exactly its row's five
     * views while the Esha and Johor rows stay enabled, and turning it back on re-enables all
     * five.
     */
    @Test
    public void switchesEnableTheirRowsAndSmsTheMessage() {
        assertFalse(silent.findViewById(R.id.edtTxtMassage).isEnabled());
        ((Switch) silent.findViewById(R.id.switchSMS)).setChecked(true);
        assertTrue(silent.findViewById(R.id.edtTxtMassage).isEnabled());

        // The Mugrib row's range label, both time texts and both picker buttons.
        int[] rowViews = {R.id.txtVwTimeRangeMugrib, R.id.txtVwStartTimeMugrib, R.id.txtVwEndTimeMugrib,
                R.id.llBtnStartMugrib, R.id.llBtnEndMugrib};
        Switch mugrib = silent.findViewById(R.id.switchMugrib);
        assertTrue(mugrib.isChecked());
        mugrib.setChecked(false);
        for (int id : rowViews) {
            assertFalse(silent.findViewById(id).isEnabled());
        }
        assertTrue(silent.findViewById(R.id.llBtnStartEsha).isEnabled());
        assertTrue(silent.findViewById(R.id.txtVwEndTimeJohor).isEnabled());
        mugrib.setChecked(true);
        for (int id : rowViews) {
            assertTrue(silent.findViewById(id).isEnabled());
        }
    }

    /**
     * The picker stays hidden until a row's start or end button opens it. The seek bars give hour
     * 2 and minute 45, shown as 2:45. Set writes that time into the chosen Asor end and hides the
     * picker, while Asor start keeps --:--.
     */
    @Test
    public void pickedTimeLandsInChosenRowAndIsKept() {
        View picker = silent.findViewById(R.id.llTimeRangePicker);
        assertEquals(View.GONE, picker.getVisibility());
        silent.findViewById(R.id.llBtnEndAsor).performClick();
        assertEquals(View.VISIBLE, picker.getVisibility());
        ((SeekBar) silent.findViewById(R.id.skBrHoure)).setProgress(2);
        ((SeekBar) silent.findViewById(R.id.skBrMint)).setProgress(45);
        assertEquals("2:45", text(R.id.txtVwTimeDisplay));
        silent.findViewById(R.id.llBtnSet).performClick();
        assertEquals(View.GONE, picker.getVisibility());
        assertEquals("2:45", text(R.id.txtVwEndTimeAsor));
        assertEquals("--:--", text(R.id.txtVwStartTimeAsor));

        // Cancel leaves the row as it was; the Fajr start gets the next pick.
        silent.findViewById(R.id.llBtnStartEsha).performClick();
        ((SeekBar) silent.findViewById(R.id.skBrMint)).setProgress(5);
        silent.findViewById(R.id.llBtnCancel).performClick();
        assertEquals(View.GONE, picker.getVisibility());
        assertEquals("--:--", text(R.id.txtVwStartTimeEsha));
        // The seek bars still hold hour 2 and minute 5 from the cancelled pick, so Set writes 2:5,
        // with the minute not zero-padded.
        silent.findViewById(R.id.llBtnStart).performClick();
        silent.findViewById(R.id.llBtnSet).performClick();
        assertEquals("2:5", text(R.id.txtVwStartTime));

        // The new activity shows both set times again, and the untouched rows still read --:--.
        silent = Robolectric.buildActivity(SilentModeActivity.class).setup().get();
        assertEquals("2:45", text(R.id.txtVwEndTimeAsor));
        assertEquals("2:5", text(R.id.txtVwStartTime));
        assertEquals("--:--", text(R.id.txtVwStartTimeEsha));
        assertEquals("--:--", text(R.id.txtVwEndTime));
    }

    private String text(int id) {
        return ((TextView) silent.findViewById(id)).getText().toString();
    }
}
