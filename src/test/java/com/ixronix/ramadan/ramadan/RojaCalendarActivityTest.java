/*
 * Drives RojaCalendarActivity under Robolectric with start and end dates stored in AppPreference
 * relative to the real clock, so each expected value is worked out at run time. Each test clears
 * the static singletons, stores a division index and the two dates, opens the activity with its
 * two extras, then idles the main looper so posted work has run before views are read. Rows are
 * read by asking the list's adapter for fresh views. Backgrounds are compared by the drawable
 * resource each was created from. The static helpers are shared with RojaDetailsActivityTest.
 */
package com.ixronix.ramadan.ramadan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.featureactivity.RojaCalendarActivity;
import com.ixronix.ramadan.activitys.featureactivity.RojaDetailsActivity;
import com.ixronix.ramadan.appdata.preferences.AppPreference;
import com.ixronix.ramadan.utility.DialogUtility;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The thirty-day sehri/iftar table (menu 560 before and during Ramadan). */
@RunWith(RobolectricTestRunner.class)
public class RojaCalendarActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before each test so each getInstance call builds a fresh instance on this test's
        // Application instead of reusing one left by an earlier test.
        resetSingletons();
    }

    /** AppPreference and DialogUtility keep a static instance across tests. */
    static void resetSingletons() throws Exception {
        for (Class<?> type : new Class<?>[]{AppPreference.class, DialogUtility.class}) {
            for (Field field : type.getDeclaredFields()) {
                // Each static object field is set to null. Primitives are skipped because putting
                // null into one throws IllegalArgumentException. A static final object field would
                // make field.set throw IllegalAccessException, so these classes must hold none.
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** A date offset from today as the Firebase value stores it: yyyy-MM-dd. */
    static String storedDate(int offsetDays) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offsetDays);
        // Locale.US keeps the digits ASCII under any default locale, and MONTH is zero-based,
        // hence the +1. An offset of -5 gives the date five days back, zero-padded to yyyy-MM-dd;
        // Calendar.add carries across month and year ends.
        return String.format(Locale.US, "%04d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
    }

    /** Days back to the start date, so today is row "ramadanDay" of the fast. */
    static int ramadanDay() {
        // Fixed at 5. Storing the start five days back makes today row index 5, labelled 6, of the
        // thirty.
        return 5;
    }

    static void store(Application app, String division, String start, String end) {
        AppPreference pref = AppPreference.getInstance(app);
        pref.setString("currentDivisionIndex", division);
        pref.setString("rojaStartDate", start);
        pref.setString("rojaEndDate", end);
    }

    static void idle() {
        // Runs every task queued on the main looper, so work the activity posted, such as a
        // spinner selection callback, has happened before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RojaCalendarActivity open() {
        Intent intent = new Intent(app, RojaCalendarActivity.class)
                .putExtra("toolBarTitle", "রমজান").putExtra("contentFileSawabId", "560");
        RojaCalendarActivity activity = Robolectric.buildActivity(RojaCalendarActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static View row(RojaCalendarActivity activity, int position) {
        ListView list = activity.findViewById(R.id.rojaListView);
        // A null convertView makes the adapter build a new row on each call, so any position can
        // be read without laying out or scrolling the list. The view is not the one on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int background(View row) {
        // The shadow records the drawable resource id the background was inflated from, which is
        // then compared with R.drawable ids.
        return shadowOf(row.findViewById(R.id.rl_bg).getBackground()).getCreatedFromResId();
    }

    @Test
    public void duringRamadanTableMarksTodayAndOpensDetails() {
        duringRamadan(ramadanDay());
        // The thirtieth day of the fast still starts the table at the start date.
        duringRamadan(29);
    }

    private void duringRamadan(int today) {
        // The end is the start plus 30 days. For today = 5 this stores five days back and 25
        // ahead; for today = 29, twenty-nine days back and tomorrow. Either way today falls on row
        // index today.
        store(app, "0", storedDate(-today), storedDate(30 - today));
        RojaCalendarActivity activity = open();

        assertEquals("রমজান", activity.getTitle().toString());
        // Today's panel shows first, with today's date, sehri and iftar; its rows hand the alarm on.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_roja_ajkerRoja).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.roja_MainView).getVisibility());
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.DATE) + "/" + (now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.YEAR),
                ((TextView) activity.findViewById(R.id.txtDateTime)).getText().toString());
        // The panel's times must equal the text of today's row exactly, read before the table is
        // made visible.
        assertEquals(text(row(activity, today), R.id.rja_textView3), ((TextView) activity.findViewById(R.id.txtSehriTime)).getText().toString());
        assertEquals(text(row(activity, today), R.id.rja_textView4), ((TextView) activity.findViewById(R.id.txtIfterTime)).getText().toString());
        activity.findViewById(R.id.ll_alarm_ifter).performClick();
        // Only the action is checked here; the alarm's hour, minute and message are checked in
        // RojaDetailsActivityTest.
        assertEquals(android.provider.AlarmClock.ACTION_SET_ALARM, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.showFullRoja).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.roja_MainView).getVisibility());

        ListView list = activity.findViewById(R.id.rojaListView);
        assertEquals(30, list.getAdapter().getCount());
        // The table starts at the stored start date; today's row is coloured apart.
        assertEquals("1*", text(row(activity, 0), R.id.rjaLstNong));
        View todayRow = row(activity, today);
        // Only row 0 carries the star. today = 5 expects "6" and today = 29 expects "30"; the star
        // would be appended only if today were row 0.
        assertEquals(String.valueOf(today + 1) + (today == 0 ? "*" : ""), text(todayRow, R.id.rjaLstNong));
        assertEquals(new SimpleDateFormat("dd MMM").format(Calendar.getInstance().getTime()), text(todayRow, R.id.rja_textView2));
        // The patterns allow hours 03 to 05 am for sehri and 05 to 07 pm for iftar, always two
        // digits. The assertion message is the actual text.
        assertTrue(text(todayRow, R.id.rja_textView3), text(todayRow, R.id.rja_textView3).matches("0[345]:\\d\\d am"));
        assertTrue(text(todayRow, R.id.rja_textView4), text(todayRow, R.id.rja_textView4).matches("0[567]:\\d\\d pm"));
        assertEquals(R.drawable.bg_roja_select_a, background(todayRow));
        // Needs today of at least 1, as both callers pass, so the row before today exists and
        // keeps the plain background.
        assertEquals(R.drawable.btn_blue_trans, background(row(activity, today - 1)));
        // No countdown during the fast: the plain title shows instead.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtTopTitle).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_roja_countdown).getVisibility());

        // A row opens the details screen with its position.
        list.performItemClick(todayRow, today, today);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RojaDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(today), next.getStringExtra("todayRojaIndex"));

        // The source link shows the sutra message.
        activity.findViewById(R.id.ll_sutro).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.sutraMsg), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void beforeRamadanCountdownAndNoRowMarked() {
        // Start three days ahead, end 33 days ahead. The countdown carries the number 3 and a
        // trailing space, which the expected string keeps.
        store(app, "0", storedDate(3), storedDate(33));
        RojaCalendarActivity activity = open();

        TextView countdown = activity.findViewById(R.id.txtVwHotTitle);
        assertEquals("রমজানের আর 3 দিন বাকি ", countdown.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_roja_countdown).getVisibility());
        // Before the fast the table starts today and no row is today's roja.
        assertEquals(new SimpleDateFormat("dd MMM").format(Calendar.getInstance().getTime()),
                text(row(activity, 0), R.id.rja_textView2));
        // All thirty rows keep the plain background, including row 0, which shows today's date.
        for (int i = 0; i < 30; i++) {
            assertEquals(R.drawable.btn_blue_trans, background(row(activity, i)));
        }
        // Clicking a row before the fast opens nothing.
        ListView list = activity.findViewById(R.id.rojaListView);
        list.performItemClick(row(activity, 0), 0, 0);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Only the start date moves, to tomorrow, on the same preference instance. A new activity
        // is opened to read it, and its countdown must show a different fixed message.
        AppPreference.getInstance(app).setString("rojaStartDate", storedDate(1));
        activity = open();
        assertEquals("আগামীকাল থেকে রমজান মাস শুরু", ((TextView) activity.findViewById(R.id.txtVwHotTitle)).getText().toString());
    }

    @Test
    public void choosingAnotherDivisionChangesTheTimes() {
        int today = ramadanDay();
        store(app, "0", storedDate(-today), storedDate(30 - today));
        RojaCalendarActivity activity = open();
        activity.findViewById(R.id.showFullRoja).performClick();
        Spinner division = activity.findViewById(R.id.s_division);
        assertEquals("ঢাকা", division.getSelectedItem());
        String dhakaSehri = text(row(activity, 0), R.id.rja_textView3);
        String dhakaIftar = text(row(activity, 0), R.id.rja_textView4);

        division.setSelection(1);
        // Idled so the selection change has been handled before the saved index and the rows are
        // read.
        idle();

        assertEquals("চট্টগ্রাম", division.getSelectedItem());
        assertEquals("1", AppPreference.getInstance(app).getString("currentDivisionIndex"));
        // Chattogram lies east of Dhaka: its sun rises and sets earlier.
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.rojaListView)).getAdapter();
        assertEquals(30, adapter.getCount());
        assertNotEquals(dhakaSehri, text(row(activity, 0), R.id.rja_textView3));
        assertNotEquals(dhakaIftar, text(row(activity, 0), R.id.rja_textView4));
        // Plain string comparison works because both are the same zero-padded hh:mm pm form:
        // "06:05 pm" sorts before "06:12 pm", and the hour digits decide before the minutes.
        assertTrue(text(row(activity, 0), R.id.rja_textView4).compareTo(dhakaIftar) < 0);
    }
}
