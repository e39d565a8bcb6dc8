/*
 * Drives the mosque screens under Robolectric with the MapFixtures helpers. The list screen fills
 * from a nearby search. A row tap or the show-all button starts MapActivity with a place id, which
 * is checked through the map's markers and route line. The two-tab screen swaps one fragment per
 * bottom-navigation item. The list and tab tests call device(true, true) before building a screen
 * and idle() after each action before asserting.
 */
package com.ixronix.ramadan.map;

import static com.ixronix.ramadan.map.MapFixtures.app;
import static com.ixronix.ramadan.map.MapFixtures.device;
import static com.ixronix.ramadan.map.MapFixtures.idle;
import static com.ixronix.ramadan.map.MapFixtures.map;
import static com.ixronix.ramadan.map.MapFixtures.markers;
import static com.ixronix.ramadan.map.MapFixtures.next;
import static com.ixronix.ramadan.map.MapFixtures.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.featureactivity.MapActivity;
import com.ixronix.ramadan.activitys.featureactivity.MosqueActivity;
import com.ixronix.ramadan.activitys.featureactivity.NearestMosqueActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The mosque list near the device and the two-tab screen. */
@RunWith(RobolectricTestRunner.class)
public class MosqueActivityTest {

    @Test
    public void mosqueListFillsFromTheSearchAndATapOpensTheMapOfThatPlace() throws Exception {
        device(true, true);
        MosqueActivity activity = Robolectric.buildActivity(MosqueActivity.class,
                new Intent(app(), MosqueActivity.class).putExtra("toolBarTitle", "মসজিদ")).setup().get();
        // The row count is read only after idle(), since the two rows come from the search the
        // screen starts.
        idle();
        RecyclerView list = activity.findViewById(R.id.recycleV);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 is the second result; findViewHolderForAdapterPosition returns a holder only
        // for laid-out rows, which setup() and idle() provide.
        TextView second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txtVwTitle);
        assertEquals("কারওয়ান বাজার জামে মসজিদ", second.getText().toString());

        // The tap must start MapActivity carrying that row's place id "2" in mapPlaceId.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = next(activity);
        assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("mapPlaceId"));
        // The single-place map titles its action bar with the mosque name and shows one ic_point
        // marker for it. It also shows one polyline, which assertRoute checks against that
        // marker's position.
        MapActivity mapActivity = MapFixtures.start(intent);
        assertEquals("কারওয়ান বাজার জামে মসজিদ", mapActivity.getSupportActionBar().getTitle().toString());
        GoogleMap map = map(mapActivity);
        List<Marker> places = markers(map, R.drawable.ic_point);
        assertEquals(Arrays.asList("কারওয়ান বাজার জামে মসজিদ"), titles(places));
        assertEquals(1, map.getPolylines().size());
        MapActivityTest.assertRoute(map.getPolylines().get(0), places.get(0).getPosition());

        // "Show all" opens the map of every mosque in range.
        activity.findViewById(R.id.llShowMoja).performClick();
        intent = next(activity);
        // Show all passes "-1" as the place id. The action bar title then falls back to the app
        // name and three ic_point markers appear, one more than the list's two rows.
        assertEquals("-1", intent.getStringExtra("mapPlaceId"));
        mapActivity = MapFixtures.start(intent);
        assertEquals(app().getString(R.string.app_name), mapActivity.getSupportActionBar().getTitle().toString());
        assertEquals(3, markers(map(mapActivity), R.drawable.ic_point).size());
    }

    @Test
    public void twoTabScreenSwapsItsFragment() throws Exception {
        device(true, true);
        NearestMosqueActivity activity = Robolectric.buildActivity(NearestMosqueActivity.class).setup().get();
        idle();
        BottomNavigationView nav = activity.findViewById(R.id.navigation);
        assertEquals(2, nav.getMenu().size());
        // The first tab shows at start, with tab1Title as its text and colorDrawerItemBG as its
        // background.
        assertShown(activity, R.string.tab1Title, R.color.colorDrawerItemBG);

        // setSelectedItemId goes through the same selection path as a tap, so the container's
        // fragment is replaced and the checked item moves to menu_item2.
        nav.setSelectedItemId(R.id.menu_item2);
        idle();
        assertShown(activity, R.string.tab2Title, R.color.colorAccent);
        assertTrue(nav.getMenu().findItem(R.id.menu_item2).isChecked());
        assertFalse(nav.getMenu().findItem(R.id.menu_item1).isChecked());
    }

    @Test
    public void switchingTabsOrRecreatingKeepsOneFragment() throws Exception {
        ActivityController<NearestMosqueActivity> screen = Robolectric.buildActivity(NearestMosqueActivity.class).setup();
        BottomNavigationView nav = screen.get().findViewById(R.id.navigation);
        // Switching away and back must replace the fragment each time rather than add one, leaving
        // a single fragment in the manager.
        nav.setSelectedItemId(R.id.menu_item2);
        nav.setSelectedItemId(R.id.menu_item1);
        idle();
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
        // recreate() destroys and rebuilds the activity, and saved fragments are restored. A count
        // of one afterwards shows no second fragment was added on top of the restored one.
        screen.recreate();
        idle();
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
    }

    /**
     * Takes the fragment now in R.id.container and checks its label text against the given string.
     * It also checks its content background against the given colour; the background must be a
     * ColorDrawable or the cast fails.
     */
    private static void assertShown(NearestMosqueActivity activity, int text, int color) {
        Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        View view = top.getView();
        assertEquals(activity.getString(text), ((TextView) view.findViewById(R.id.text)).getText().toString());
        assertEquals(ContextCompat.getColor(activity, color),
                ((ColorDrawable) view.findViewById(R.id.fragment_content).getBackground()).getColor());
    }
}
