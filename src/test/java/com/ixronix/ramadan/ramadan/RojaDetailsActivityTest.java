/*
 * Checks RojaDetailsActivity against sehri and iftar times computed separately with NamazTime for
 * today and the stored division, reusing the date, preference and looper helpers from
 * RojaCalendarActivityTest. Each test clears the static singletons, stores the dates, opens the
 * activity and idles the looper. Each alarm row is checked by the ACTION_SET_ALARM intent it
 * starts. After a division change the expected times are computed again from the index the spinner
 * wrote.
 */
package com.ixronix.ramadan.ramadan;

import static com.ixronix.ramadan.ramadan.RojaCalendarActivityTest.idle;
import static com.ixronix.ramadan.ramadan.RojaCalendarActivityTest.ramadanDay;
import static com.ixronix.ramadan.ramadan.RojaCalendarActivityTest.storedDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.AlarmClock;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.featureactivity.RojaCalendarActivity;
import com.ixronix.ramadan.activitys.featureactivity.RojaDetailsActivity;
import com.ixronix.ramadan.appdata.preferences.AppPreference;
import com.ixronix.ramadan.helperclass.namazer_time.AzanTime;
import com.ixronix.ramadan.helperclass.namazer_time.NamazTime;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Today's sehri and iftar with clock hands and alarms handed to the clock app. */
@RunWith(RobolectricTestRunner.class)
public class RojaDetailsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        RojaCalendarActivityTest.resetSingletons();
    }

    /** Today's azan time at the stored division shifted by the given minutes: {hour, minute}. */
    private int[] todayAzan(int which, int shiftMinutes) {
        // Computed on each call, so a second call after the spinner writes a new division gives
        // that division's times.
        List<AzanTime> azan = new NamazTime().getRozaTime(app, Calendar.getInstance());
        int minutes = Integer.parseInt(azan.get(which).getHoure()) * 60 + Integer.parseInt(azan.get(which).getMinut()) + shiftMinutes;
        // Converts to minutes since midnight, shifts, then splits back. Hour 4, minute 3 and shift
        // -6 give 237, that is {3, 57}. Totals below 0 or from 1440 up are not wrapped, so the
        // shift must stay within the day.
        return new int[]{minutes / 60, minutes % 60};
    }

    private RojaDetailsActivity open() {
        Intent intent = new Intent(app, RojaDetailsActivity.class).putExtra("toolBarTitle", "রমজান")
                .putExtra("contentFileSawabId", "560").putExtra("todayRojaIndex", "-1");
        RojaDetailsActivity activity = Robolectric.buildActivity(RojaDetailsActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void assertAlarm(Intent alarm, int[] time, String message) {
        assertEquals(AlarmClock.ACTION_SET_ALARM, alarm.getAction());
        assertEquals(time[0], alarm.getIntExtra(AlarmClock.EXTRA_HOUR, -1));
        assertEquals(time[1], alarm.getIntExtra(AlarmClock.EXTRA_MINUTES, -1));
        assertEquals(message, alarm.getStringExtra(AlarmClock.EXTRA_MESSAGE));
    }

    @Test
    public void showsTodaysSehriIftarAndSetsAlarms() {
        int today = ramadanDay();
        RojaCalendarActivityTest.store(app, "0", storedDate(-today), storedDate(30 - today));
        RojaDetailsActivity activity = open();

        // Sehri ends 6 minutes before fajr, iftar is 4 minutes after sunset.
        int[] sehri = todayAzan(0, -6);
        int[] iftar = todayAzan(1, 4);
        assertEquals(String.format(Locale.US, "%02d:%02d am", sehri[0], sehri[1]),
                ((TextView) activity.findViewById(R.id.txtSehriTime)).getText().toString());
        // Iftar's hour comes back in 24-hour form and is expected in 12-hour pm form, so 18:09
        // must read "06:09 pm".
        assertEquals(String.format(Locale.US, "%02d:%02d pm", iftar[0] - 12, iftar[1]),
                ((TextView) activity.findViewById(R.id.txtIfterTime)).getText().toString());
        // Finds the ordinal string by name, for example ajker_roja_string_6 for row 5. A missing
        // name gives id 0, and getString then throws Resources.NotFoundException.
        int ordinal = app.getResources().getIdentifier("ajker_roja_string_" + (today + 1), "string", app.getPackageName());
        assertEquals(app.getString(ordinal) + " " + app.getString(R.string.ajker_roja_string),
                ((TextView) activity.findViewById(R.id.txtNumberOf)).getText().toString());
        // The clock hands point at the sehri time.
        assertEquals(sehri[0] * 30 + sehri[1] / 2f, activity.findViewById(R.id.imageViewHour_1).getRotation(), 0.01);
        assertEquals(sehri[1] * 6f, activity.findViewById(R.id.imageViewMinute_1).getRotation(), 0.01);

        activity.findViewById(R.id.ll_alarm_sheri).performClick();
        assertAlarm(shadowOf(activity).getNextStartedActivity(), sehri, app.getString(R.string.ajkerSheehriShomoy));
        activity.findViewById(R.id.ll_alarm_ifter).performClick();
        assertAlarm(shadowOf(activity).getNextStartedActivity(), iftar, app.getString(R.string.ajkerIftariShomoy));

        // Another division: the times and the alarm follow it.
        ((Spinner) activity.findViewById(R.id.spinner_division)).setSelection(5);
        idle();
        // The spinner stores its new index in AppPreference, which todayAzan reads for the
        // recomputed times.
        assertEquals("5", AppPreference.getInstance(app).getString("currentDivisionIndex"));
        int[] sylhetIftar = todayAzan(1, 4);
        // Compared as minutes since midnight: division 5's iftar must come before the first
        // division's.
        assertTrue(sylhetIftar[0] * 60 + sylhetIftar[1] < iftar[0] * 60 + iftar[1]);
        activity.findViewById(R.id.ll_alarm_ifter).performClick();
        assertAlarm(shadowOf(activity).getNextStartedActivity(), sylhetIftar, app.getString(R.string.ajkerIftariShomoy));

        // The full table replaces this screen.
        activity.findViewById(R.id.showFullRoja).performClick();
        assertEquals(RojaCalendarActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Opening the full table also finishes this activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void beforeTheStartShowsNoRoja() {
        RojaCalendarActivityTest.store(app, "0", storedDate(3), storedDate(33));
        RojaDetailsActivity activity = open();
        // Before the start date both texts stay empty, showing neither a roja number nor a time.
        assertEquals("", ((TextView) activity.findViewById(R.id.txtNumberOf)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.txtSehriTime)).getText().toString());
    }
}
