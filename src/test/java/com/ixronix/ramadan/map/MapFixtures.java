package com.ixronix.ramadan.map;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.featureactivity.MapActivity;
import com.ixronix.ramadan.appdata.preferences.AppPreference;
import com.ixronix.ramadan.appdata.sqlite.SawabDbHelper;
import com.ixronix.ramadan.utility.DialogUtility;
import com.ixronix.ramadan.utility.SnackUtility;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared set-up of the map tests: fresh app singletons, AsyncTasks run at once (their requests go
 * to stubs/server.py, whose data/places.json lies around HERE), location permission, GPS fix.
 */
final class MapFixtures {
    /** The fix the places in stubs/data/places.json are laid out around. */
    static final double LAT = 23.7506, LNG = 90.3930;

    private MapFixtures() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Fresh singletons, inline AsyncTasks, location permission granted, GPS on at fix (or none). */
    static void device(boolean gpsOn, boolean fix) throws Exception {
        clear(SawabDbHelper.class, "nhdDbHelper");
        clear(AppPreference.class, "appPreference");
        clear(DialogUtility.class, "dialogUtility");
        clear(SnackUtility.class, "snackUtility");
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        gps(gpsOn, fix);
    }

    /** GPS provider on or off (network off), with or without a last fix at LAT, LNG. */
    static void gps(boolean gpsOn, boolean fix) {
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        if (fix) {
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(LAT);
            location.setLongitude(LNG);
            location.setTime(System.currentTimeMillis());
            shadowOf(lm).simulateLocation(location);
        }
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MapActivity as the drawer starts it for a keyword (MAP_PLACE_KEYWORD), after its map and search ran. */
    static MapActivity openMap(String searchKey) {
        return start(new Intent(app(), MapActivity.class).putExtra("toolBarTitle", "map").putExtra("mapSearchKey", searchKey));
    }

    static MapActivity start(Intent intent) {
        MapActivity activity = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** The GoogleMap stand-in behind the activity's mapView fragment. */
    static GoogleMap map(FragmentActivity activity) {
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        idle();
        return map[0];
    }

    /** Markers with this icon (R.drawable.ic_point, ic_restaurent or ic_my_location). */
    static List<Marker> markers(GoogleMap map, int icon) {
        List<Marker> out = new ArrayList<>();
        for (Marker m : map.getMarkers()) {
            if (m.getIcon().getResourceId() == icon) {
                out.add(m);
            }
        }
        return out;
    }

    static List<String> titles(List<Marker> markers) {
        List<String> out = new ArrayList<>();
        for (Marker m : markers) {
            out.add(m.getTitle());
        }
        return out;
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
