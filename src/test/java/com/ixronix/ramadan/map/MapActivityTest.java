/*
 * Robolectric tests of MapActivity searching nearby places by keyword, plotting them, storing them
 * in the database and drawing routes. Each test first calls MapFixtures.device, which resets the
 * app's singletons, runs AsyncTasks inline, grants location permission and sets the GPS state and
 * fix. It then opens the activity with openMap and reaches the GoogleMap through map(). Markers
 * are told apart by icon resource: ic_point for mosque results, ic_restaurent for restaurant
 * results and ic_my_location for the device. The expected places, distances and counts come from
 * the place data the search requests are answered with, laid out around LAT, LNG.
 */
package com.ixronix.ramadan.map;

import static com.ixronix.ramadan.map.MapFixtures.LAT;
import static com.ixronix.ramadan.map.MapFixtures.LNG;
import static com.ixronix.ramadan.map.MapFixtures.app;
import static com.ixronix.ramadan.map.MapFixtures.device;
import static com.ixronix.ramadan.map.MapFixtures.idle;
import static com.ixronix.ramadan.map.MapFixtures.map;
import static com.ixronix.ramadan.map.MapFixtures.markers;
import static com.ixronix.ramadan.map.MapFixtures.openMap;
import static com.ixronix.ramadan.map.MapFixtures.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.featureactivity.MapActivity;
import com.ixronix.ramadan.appdata.preferences.AppPreference;
import com.ixronix.ramadan.appdata.sqlite.SawabDbController;
import com.ixronix.ramadan.datamodel.MapPlaceDataModel;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

/** Nearby mosques (579) and halal restaurants (581) on the map, range, routes. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    /**
     * Expected txtMsg text after a mosque search at the initial range.
     */
    private static final String MOSQUES_1KM = "১ কিলোমিটারের মধ্যে মসজিদসমূহ";

    @Test
    public void nearbyMosquesAreStoredAndMarkedWithTheirDistances() throws Exception {
        // GPS on with a fix, so the search runs as soon as the map opens.
        device(true, true);
        MapActivity activity = openMap("mosque");
        GoogleMap map = map(activity);

        // Only place markers, in the order the activity added them; the device marker uses another
        // icon.
        List<Marker> places = markers(map, R.drawable.ic_point);
        List<String> names = Arrays.asList("বায়তুল আমান জামে মসজিদ", "কারওয়ান বাজার জামে মসজিদ", "নূর জামে মসজিদ");
        assertEquals(names, titles(places));
        // Expected distances from the fix in km; the number before the first space of each snippet
        // must lie within 0.005 of these, so "0.302 km | ..." passes for 0.30.
        double[] km = {0.30, 0.45, 0.85};
        String[] vicinity = {"পান্থপথ, ঢাকা", "কারওয়ান বাজার, ঢাকা", "কলাবাগান, ঢাকা"};
        for (int i = 0; i < places.size(); i++) {
            String snippet = places.get(i).getSnippet();
            // The snippet must be a distance with exactly three decimals, " km | ", then the
            // vicinity; any other layout fails the regex.
            assertTrue(snippet, snippet.matches("\\d+\\.\\d{3} km \\| " + vicinity[i]));
            assertEquals(km[i], Double.parseDouble(snippet.substring(0, snippet.indexOf(' '))), 0.005);
        }
        // At least one device marker is required; several are allowed, but each must sit on the
        // fix and carry the "My Location" snippet.
        List<Marker> own = markers(map, R.drawable.ic_my_location);
        assertFalse(own.isEmpty());
        for (Marker m : own) {
            assertEquals(new LatLng(LAT, LNG), m.getPosition());
            assertEquals("My Location", m.getSnippet());
        }
        // Every marker on the map is either a place marker or a device marker.
        assertEquals(places.size() + own.size(), map.getMarkers().size());
        assertEquals(new LatLng(LAT, LNG), map.getCameraPosition().target);
        // Zoom 15 goes with the 1 km range; the seek-bar test expects 14, 13 and 12 for the wider
        // ranges.
        assertEquals(15f, map.getCameraPosition().zoom, 0);
        assertEquals(MOSQUES_1KM, ((TextView) activity.findViewById(R.id.txtMsg)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.rlvLoutProgress).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llMapRangMsg).getVisibility());
        // With several results no route is drawn until a marker is tapped.
        assertTrue(map.getPolylines().isEmpty());

        // A fresh controller reads what the activity wrote: rows get ids "1", "2", "3" in result
        // order, with the same names and vicinities as the markers.
        List<MapPlaceDataModel> stored = new SawabDbController(app()).getAllMapplaceData();
        assertEquals(3, stored.size());
        for (int i = 0; i < 3; i++) {
            assertEquals("" + (i + 1), stored.get(i).getId());
            assertEquals(names.get(i), stored.get(i).getPlaceName());
            assertEquals(vicinity[i], stored.get(i).getVicinity());
        }
    }

    @Test
    public void restaurantSearchFindsOnlyRestaurantsAndRoutesToASingleResultAtOnce() throws Exception {
        device(true, true);
        MapActivity activity = openMap("restaurant");
        GoogleMap map = map(activity);

        // The restaurant keyword adds no mosque-icon markers at all.
        assertTrue(markers(map, R.drawable.ic_point).isEmpty());
        List<Marker> places = markers(map, R.drawable.ic_restaurent);
        assertEquals(Arrays.asList("হালাল কাবাব ঘর"), titles(places));
        assertEquals("১ কিলোমিটারের মধ্যে হালাল রেস্তোরাঁসমূহ", ((TextView) activity.findViewById(R.id.txtMsg)).getText().toString());
        // A single result gets its route and open info window at once, without a tap.
        assertEquals(1, map.getPolylines().size());
        assertRoute(map.getPolylines().get(0), places.get(0).getPosition());
        assertTrue(places.get(0).isInfoWindowShown());
    }

    @Test
    public void rangeSeekBarStoresTheRangeAndSearchesAgain() throws Exception {
        device(true, true);
        MapActivity activity = openMap("mosque");
        GoogleMap map = map(activity);
        SeekBar seekBar = activity.findViewById(R.id.seekBarMapRange);
        TextView msg = activity.findViewById(R.id.txtMsg);
        // Progress 0 and stored range 1 are the values on a first start.
        assertEquals(0, seekBar.getProgress());
        assertEquals(1, AppPreference.getInstance(app()).getInteger("mapRangePoint"));

        // Progress 0 to 3 maps to 1, 3, 5 and 10 km. The loop sets progress 1, 2, 3 and then 0, so
        // it ends back at 1 km. For example, i = 0 sets progress 1 and expects range 3, 4 mosques
        // and zoom 14.
        int[] range = {3, 5, 10, 1};
        int[] found = {4, 6, 6, 3};
        float[] zoom = {14, 13, 12, 15};
        String[] prefix = {"৩ ", "৫ ", "১০ ", "১ "};
        for (int i = 0; i < range.length; i++) {
            seekBar.setProgress((i + 1) % 4);
            // The search started by the seek bar change completes only after the main looper is
            // idled.
            idle();
            assertEquals(range[i], AppPreference.getInstance(app()).getInteger("mapRangePoint"));
            assertEquals(found[i], markers(map, R.drawable.ic_point).size());
            // The stored rows always match the latest search (6, 6, then 3), so the table is not a
            // running total.
            assertEquals(found[i], new SawabDbController(app()).getAllMapplaceData().size());
            assertEquals(zoom[i], map.getCameraPosition().zoom, 0);
            assertEquals(prefix[i] + "কিলোমিটারের মধ্যে মসজিদসমূহ", msg.getText().toString());
        }
        // 10 km and beyond: Baitul Mukarram (3.08 km) and Shyamoli (4.2 km) join, Uttara (14 km) never does.
        seekBar.setProgress(3);
        idle();
        assertTrue(titles(markers(map, R.drawable.ic_point)).contains("বায়তুল মোকাররম জাতীয় মসজিদ"));
        assertFalse(titles(markers(map, R.drawable.ic_point)).contains("উত্তরা সেক্টর ৭ জামে মসজিদ"));

        // The stored range comes back as the seek bar position next time.
        MapActivity again = openMap("mosque");
        // Progress 3, the 10 km position, is read back from the preference saved above.
        assertEquals(3, ((SeekBar) again.findViewById(R.id.seekBarMapRange)).getProgress());
        // Six mosques again, matching the 10 km count from the loop.
        assertEquals(6, markers(map(again), R.drawable.ic_point).size());
    }

    @Test
    public void tappingAMarkerDrawsTheRouteToItAndReplacesTheLastOne() throws Exception {
        device(true, true);
        MapActivity activity = openMap("mosque");
        GoogleMap map = map(activity);
        List<Marker> places = markers(map, R.drawable.ic_point);

        // Tapping the third place draws one route to it and opens its info window.
        map.tapMarker(places.get(2));
        idle();
        assertEquals(1, map.getPolylines().size());
        assertRoute(map.getPolylines().get(0), places.get(2).getPosition());
        assertTrue(places.get(2).isInfoWindowShown());

        // A second tap must replace the first route, leaving exactly one polyline.
        map.tapMarker(places.get(0));
        idle();
        assertEquals(1, map.getPolylines().size());
        assertRoute(map.getPolylines().get(0), places.get(0).getPosition());
    }

    @Test
    public void gpsOffAsksToOpenLocationSettingsAndSearchesOnReturn() throws Exception {
        // GPS off but with a fix, so the activity must ask for location settings instead of
        // searching.
        device(false, true);
        MapActivity activity = openMap("mosque");
        GoogleMap map = map(activity);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.gpsDialogMsg), shadowOf(dialog).getMessage().toString());
        // While the dialog is up, no search has run and no progress is shown.
        assertTrue(map.getMarkers().isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.rlvLoutProgress).getVisibility());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button starts location settings for a result, so the activity can react
        // when the user returns.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());

        // GPS is switched on before the result arrives, as if the user enabled it in settings.
        MapFixtures.gps(true, true);
        shadowOf(activity).receiveResult(settings.intent, android.app.Activity.RESULT_OK, null);
        // Progress shows at once on return.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlvLoutProgress).getVisibility());
        // Main-looper time is advanced six seconds before checking, so the search after the return
        // is expected to finish within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(3, markers(map, R.drawable.ic_point).size());
    }

    @Test
    public void noFixShowsTheSnackbarWhoseActionRestartsTheScreen() throws Exception {
        // GPS on but no fix: no search runs, and a snackbar with an action appears instead.
        device(true, false);
        MapActivity activity = openMap("mosque");
        assertTrue(map(activity).getMarkers().isEmpty());

        View action = activity.findViewById(android.support.design.R.id.snackbar_action);
        TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.gpsNotWorking), text.getText().toString());
        action.performClick();
        // The snackbar action finishes this activity and starts a fresh one with the same search
        // key.
        assertTrue(activity.isFinishing());
        Intent restarted = MapFixtures.next(activity);
        assertEquals(MapActivity.class.getName(), restarted.getComponent().getClassName());
        assertEquals("mosque", restarted.getStringExtra("mapSearchKey"));
    }

    @Test
    public void mapStartedWithoutSearchKeySearchesMosques() throws Exception {
        device(true, true);
        // Opening a restaurant search first shows that the keyless start below does not reuse the
        // previous keyword.
        openMap("restaurant");
        // The intent has no mapSearchKey extra, and the activity must fall back to a mosque
        // search.
        MapActivity activity = MapFixtures.start(new Intent(app(), MapActivity.class));
        assertEquals(3, markers(map(activity), R.drawable.ic_point).size());
    }

    /** The route runs from the device's fix to the place (encoded polylines keep 5 decimals). */
    static void assertRoute(Polyline route, LatLng to) {
        // More than two points means the route follows a path, not only a straight start-to-end
        // segment.
        List<LatLng> points = route.getPoints();
        assertTrue(points.size() > 2);
        // Only the endpoints are checked: the first point must be the fix and the last the place;
        // the points between are not.
        assertEquals(LAT, points.get(0).latitude, 1e-5);
        assertEquals(LNG, points.get(0).longitude, 1e-5);
        assertEquals(to.latitude, points.get(points.size() - 1).latitude, 1e-5);
        assertEquals(to.longitude, points.get(points.size() - 1).longitude, 1e-5);
    }
}
