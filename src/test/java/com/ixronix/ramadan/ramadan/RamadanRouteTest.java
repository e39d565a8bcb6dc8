/*
 * Checks how menu id 560 routes from NavigationBaseActivity. With the stored start and end dates,
 * selectNextActivity starts the roja calendar before the period and today's roja details during
 * it. It starts the Eid screen when the end date is today. route stores the dates, selects the
 * menu and returns the started intent after checking its title and menu id. A second test opens
 * EidDayActivity with a comma-joined image list and waits on Glide's request until the picked
 * image has loaded.
 */
package com.ixronix.ramadan.ramadan;

import static com.ixronix.ramadan.ramadan.RojaCalendarActivityTest.idle;
import static com.ixronix.ramadan.ramadan.RojaCalendarActivityTest.ramadanDay;
import static com.ixronix.ramadan.ramadan.RojaCalendarActivityTest.store;
import static com.ixronix.ramadan.ramadan.RojaCalendarActivityTest.storedDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.commonactivity.NavigationBaseActivity;
import com.ixronix.ramadan.activitys.featureactivity.EidDayActivity;
import com.ixronix.ramadan.activitys.featureactivity.RojaCalendarActivity;
import com.ixronix.ramadan.activitys.featureactivity.RojaDetailsActivity;
import com.ixronix.ramadan.appdata.preferences.AppPreference;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Menu 560 picks the calendar, today's roja or the Eid screen by the stored dates; the Eid image. */
@RunWith(RobolectricTestRunner.class)
public class RamadanRouteTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        RojaCalendarActivityTest.resetSingletons();
    }

    /**
     * Each call stores division "0" with new dates, replacing what the previous call saved.
     */
    private Intent route(NavigationBaseActivity activity, String start, String end) {
        store(app, "0", start, end);
        activity.selectNextActivity("560", "রমজান");
        // Robolectric records started activities instead of launching them; taking the next one
        // gives each route call its own intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("রমজান", next.getStringExtra("toolBarTitle"));
        assertEquals("560", next.getStringExtra("contentFileSawabId"));
        return next;
    }

    @Test
    public void menu560PicksScreenByStoredDates() {
        NavigationBaseActivity activity = Robolectric.buildActivity(NavigationBaseActivity.class).create().get();
        // ramadanDay() serves as an offset. If it is 5, the start is 5 days back and the end 25
        // days ahead, so today falls inside the 30-day period.
        int today = ramadanDay();

        // Start 3 days ahead and end 33 days ahead put today before the period, so the calendar
        // opens.
        Intent before = route(activity, storedDate(3), storedDate(33));
        assertEquals(RojaCalendarActivity.class.getName(), before.getComponent().getClassName());

        Intent during = route(activity, storedDate(-today), storedDate(30 - today));
        assertEquals(RojaDetailsActivity.class.getName(), during.getComponent().getClassName());
        // During the period the todayRojaIndex extra is "-1".
        assertEquals("-1", during.getStringExtra("todayRojaIndex"));

        // Start 29 days back and end today: the Eid screen is chosen on the end date itself.
        Intent eid = route(activity, storedDate(-29), storedDate(0));
        assertEquals(EidDayActivity.class.getName(), eid.getComponent().getClassName());
    }

    @Test
    public void eidScreenLoadsOneOfTheListedImages() throws Exception {
        List<String> urls = Arrays.asList("http://ramadan-service.example/media/eid_1.png",
                "http://ramadan-service.example/media/eid_2.png", "http://ramadan-service.example/media/eid_3.png");
        AppPreference.getInstance(app).setString("eidImgUrl", String.join(",", urls));
        EidDayActivity activity = Robolectric.buildActivity(EidDayActivity.class,
                new Intent(app, EidDayActivity.class).putExtra("toolBarTitle", "রমজান")).setup().get();
        // The title comes from eidMubarak, not from the toolBarTitle extra.
        assertEquals(app.getString(R.string.eidMubarak), activity.getTitle().toString());

        // Glide keeps its request on the view: its model is the picked URL; wait until the stand-in served it.
        ImageView image = activity.findViewById(R.id.imgEid);
        // Glide keeps its request as the view's tag. Its private model and status fields are read
        // by reflection, so this depends on that request class's field names.
        Object request = image.getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        // Any of the three URLs passes, whichever one the screen picked.
        assertTrue(String.valueOf(model.get(request)), urls.contains(model.get(request)));
        Field status = request.getClass().getDeclaredField("status");
        status.setAccessible(true);
        // Polls up to 200 times, sleeping 50 ms and advancing the looper 50 ms, about ten seconds
        // in all, until status reads COMPLETE.
        for (int i = 0; i < 200 && !"COMPLETE".equals(String.valueOf(status.get(request))); i++) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals("COMPLETE", String.valueOf(status.get(request)));
        // The picture (3:2, fitted to the view) now shows, faded in over the placeholder.
        Drawable shown = ((TransitionDrawable) image.getDrawable()).getDrawable(1);
        assertTrue(shown instanceof GlideBitmapDrawable);
        // The delta of 3 allows rounding in the fitted size; a 3:2 picture at 300 x 200 gives 600
        // on both sides.
        assertEquals(shown.getIntrinsicWidth() * 2, shown.getIntrinsicHeight() * 3, 3);
    }
}
