/*
 * Checks NamazTime.getRozaTime, which for a date returns two times: fajr first and maghrib second,
 * for the division stored under currentDivisionIndex. check stores the division, sets the date and
 * compares each time to an expected HH:mm within three minutes. A second test covers
 * CalendarUtility's day gaps and 12-hour text.
 */
package com.ixronix.ramadan.ramadan;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ixronix.ramadan.appdata.preferences.AppPreference;
import com.ixronix.ramadan.helperclass.namazer_time.AzanTime;
import com.ixronix.ramadan.helperclass.namazer_time.NamazTime;
import com.ixronix.ramadan.utility.CalendarUtility;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Fajr (sun 18 degrees down) and sunset in Bangladesh time against published values, for two divisions. */
@RunWith(RobolectricTestRunner.class)
public class NamazTimeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        RojaCalendarActivityTest.resetSingletons();
    }

    private void check(String division, int year, int month, int day, String fajr, String maghrib) {
        AppPreference.getInstance(app).setString("currentDivisionIndex", division);
        Calendar date = Calendar.getInstance();
        // Calendar months are zero-based, hence month + 1 in the messages; set keeps the current
        // time of day.
        date.set(year, month, day);
        List<AzanTime> times = new NamazTime().getRozaTime(app, date);
        assertEquals(2, times.size());
        assertNear(division + " " + day + "/" + (month + 1) + " fajr", fajr, times.get(0));
        assertNear(division + " " + day + "/" + (month + 1) + " maghrib", maghrib, times.get(1));
    }

    private static void assertNear(String what, String expected, AzanTime actual) {
        // Times are compared as minutes after midnight, so "04:55" gives 4 * 60 + 55 = 295; the
        // expected text must have two-digit hours.
        int want = Integer.parseInt(expected.substring(0, 2)) * 60 + Integer.parseInt(expected.substring(3));
        int got = Integer.parseInt(actual.getHoure()) * 60 + Integer.parseInt(actual.getMinut());
        // These int arguments go to the double overload with a delta, so the check allows three
        // minutes either way.
        assertEquals(what + " was " + actual.getHoure() + ":" + actual.getMinut(), want, got, 3);
    }

    @Test
    public void fajrAndSunsetForDhakaAndChattogram() {
        // Divisions "0" and "1" are each checked in March and near the June and December
        // solstices, so the longest and shortest days are covered.
        check("0", 2024, Calendar.MARCH, 12, "04:55", "18:05");
        check("0", 2024, Calendar.JUNE, 21, "03:44", "18:48");
        check("0", 2024, Calendar.DECEMBER, 21, "05:16", "17:16");
        check("1", 2024, Calendar.MARCH, 12, "04:50", "18:01");
        check("1", 2024, Calendar.JUNE, 21, "03:43", "18:41");
        check("1", 2024, Calendar.DECEMBER, 21, "05:08", "17:14");
    }

    /** CalendarUtility: day gaps of day-month-year dates over a month and a year end; noon is pm. */
    @Test
    public void dayGapsAndNoonIn12HourText() {
        CalendarUtility utility = new CalendarUtility();
        // Dates are day-month-year and the gap is the first minus the second. 1 February less 31
        // January is 1, and across the year end, 1 January 2027 less 30 December 2026 is 2.
        assertEquals(1, utility.dateDeferance("01-02-2027", "31-01-2027"));
        assertEquals(2, utility.dateDeferance("01-01-2027", "30-12-2026"));
        // The 12 o'clock hour reads as pm, not am.
        assertEquals("12:05 pm", utility.timeFormateChanger12("12:05"));
    }
}
