/*
 * start runs the whole journey. hostDevice prepares the device, follow moves the app forward until
 * it starts another activity and then builds that activity, show prints and saves each screen, and
 * find with click carries out the optional -Dtap step. The app only moves when a helper idles the
 * main looper, so every wait here idles it in steps.
 */
package com.ixronix.ramadan;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.ixronix.ramadan.activitys.commonactivity.MainActivity;
import com.ixronix.ramadan.activitys.commonactivity.SplashActivity;
import com.ixronix.ramadan.appdata.sqlite.SawabDbController;
import com.ixronix.ramadan.datamodel.MainMenuDataModel;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: Robolectric as the Android host runs the app as a launcher would, against the backend
 * stand-in that the build starts (stubs/server.py). It launches SplashActivity, lets the first-run
 * download and the splash timer run, shows MainActivity's drawer menu, then taps the drawer item of
 * -Dmenu=ID (if given) and shows the screen it opens. Each shown screen is also saved as
 * target/screens/NAME.png. Only the host's part is here: starting the activities the app asks for,
 * running its looper and clock, the user's taps and permission grants, a GPS fix and media info.
 * Run: mvn -B test -Dtest=AppStart -Dmenu=562 [-Dtap=TEXT shown on the opened screen]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * The application built from the app's manifest, used for permission grants, system services,
     * the package name and the database.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        // Runs before the splash is created, so the permissions and the location fix are already
        // there when the first screen checks them.
        hostDevice();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
        // setup drives the activity through create, start, resume and visible, as a real launch
        // would.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        show(splash);
        // Up to 300 seconds of app time for the first-run download and the splash timer to finish.
        Activity main = follow(splash, 300);
        // follow gives null both when nothing was started and when an activity outside the app was
        // started, and both fail here.
        if (!(main instanceof MainActivity)) {
            throw new AssertionError("MainActivity was not reached");
        }
        show(main);
        ((DrawerLayout) main.findViewById(R.id.drawerLayout)).openDrawer(Gravity.START);
        // One second of clock time lets the drawer's opening animation settle before its rows are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView drawer = main.findViewById(R.id.recycleVDrawerMenu);
        System.out.println("== Drawer menu (opened):");
        // A RecyclerView only binds the rows in view, so each row is scrolled to and laid out
        // before its holder is read. Without that, findViewHolderForAdapterPosition would give
        // null for rows further down.
        for (int i = 0; i < drawer.getAdapter().getItemCount(); i++) {
            drawer.scrollToPosition(i);
            layout(main);
            System.out.println("  " + String.join(" ", texts(drawer.findViewHolderForAdapterPosition(i).itemView)));
        }
        // Back to the top so the saved picture shows the start of the menu.
        drawer.scrollToPosition(0);
        layout(main);
        save(main, "MainActivity-drawer");

        String menuId = System.getProperty("menu", "");
        if (menuId.isEmpty()) {
            return;
        }
        // The rows are read again from the app's database, and a row's index here is used as its
        // drawer adapter position, which assumes the drawer shows them in this order.
        List<MainMenuDataModel> menu = new SawabDbController(app).getAllMainMenuData();
        int position = -1;
        // The loop does not stop at the first match, so if an id appears twice, the later row is
        // the one tapped.
        for (int i = 0; i < menu.size(); i++) {
            if (menuId.equals(menu.get(i).getMenuId())) {
                position = i;
            }
        }
        if (position < 0) {
            throw new AssertionError("no drawer item with menu id " + menuId);
        }
        System.out.println("== Tap: " + menu.get(position).getMenuName() + " (" + menuId + ")");
        drawer.scrollToPosition(position);
        layout(main);
        drawer.findViewHolderForAdapterPosition(position).itemView.performClick();
        Activity next = follow(main, 30);
        // If the tap opened no activity in the app, for example a dialog, an in-place change or an
        // outside app, the main screen is shown again.
        Activity screen = next == null ? main : next;
        show(screen);

        // -Dtap=TEXT: the user then taps the row or button showing TEXT on that screen.
        String tap = System.getProperty("tap", "");
        if (!tap.isEmpty()) {
            // The whole window is searched, toolbar and drawer included, and the first match in
            // depth-first child order is used.
            View target = find(screen.getWindow().getDecorView(), tap);
            if (target == null) {
                throw new AssertionError("nothing shows " + tap);
            }
            System.out.println("== Tap: " + tap);
            click(target);
            next = follow(screen, 30);
            show(next == null ? screen : next);
        }
    }

    private static View find(View view, String text) {
        // Matches on trimmed, exact, case-sensitive text.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap lands on the first clickable view around the text, or on the list row that holds it. */
    private static void click(View view) {
        // Walks up through the parents. The loop ends at the window root, whose parent is not a
        // View, and if nothing along the way can take the tap, it is silently dropped.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            // The list check comes before isClickable, so a direct list row gets an item click
            // that reaches the list's OnItemClickListener, while a clickable view nested deeper in
            // a row is clicked on its own.
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.isClickable()) {
                v.performClick();
                return;
            }
        }
    }

    /** The device's part: permissions the user grants, media info for MediaPlayer, a GPS fix in Dhaka. */
    private void hostDevice() {
        // Granted app-wide, so permission checks pass and no request dialog appears.
        // WRITE_SETTINGS is not among them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Every media source reports a 60,000 ms length and prepares with no delay, so playback
        // can start without any real file.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        LocationManager locationManager = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // -Dlat and -Dlng override the default position in Dhaka.
        fix.setLatitude(Double.parseDouble(System.getProperty("lat", "23.7506")));
        fix.setLongitude(Double.parseDouble(System.getProperty("lng", "90.3930")));
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Stores the fix as the GPS provider's last known location and delivers it to listeners
        // already registered.
        shadowOf(locationManager).simulateLocation(fix);
    }

    /**
     * Runs the main looper, the app's background tasks and the clock until the app starts another
     * activity (the host then creates it) or the given seconds of app time have passed.
     */
    private Activity follow(Activity from, int seconds) throws Exception {
        // Each step moves the clock by 100 ms, so seconds * 10 steps make up the given app time.
        // For 300 seconds that is 3000 steps and at least 60 seconds of real sleep.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Takes the intent off the started-activity queue, so each start is handled once.
            Intent started = shadowOf(from).getNextStartedActivity();
            if (started != null) {
                // Implicit intents, such as the clock app's set-alarm intent, and activities of
                // other packages are only reported, not built.
                if (started.getComponent() == null || !started.getComponent().getPackageName().equals(app.getPackageName())) {
                    System.out.println("== Started outside the app: " + started);
                    return null;
                }
                // Loading the class by its component name lets any activity of the app be built.
                Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                // Built with the intent the app sent, so extras such as the toolbar title reach
                // the new screen.
                Activity next = Robolectric.buildActivity(type, started).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                return next;
            }
            // The real sleep gives background threads such as AsyncTask and network work time to
            // run. The clock then moves on so delayed messages and timers come due.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return null;
    }

    private void show(Activity activity) throws Exception {
        // Idling first lets posted work finish before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        String name = activity.getClass().getSimpleName();
        System.out.println("== Screen " + name + ": " + activity.getTitle());
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        Fragment map = activity instanceof FragmentActivity
                ? ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.mapView) : null;
        if (map instanceof SupportMapFragment) {
            // The map stand-in draws nothing: print the markers the app put on it once its search is back.
            GoogleMap[] ready = new GoogleMap[1];
            ((SupportMapFragment) map).getMapAsync(googleMap -> ready[0] = googleMap);
            // Waits up to 200 steps, about 20 seconds of app time, until the map is ready and
            // holds at least two markers.
            for (int i = 0; i < 200 && (ready[0] == null || ready[0].getMarkers().size() < 2); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // A map that never became ready prints no markers.
            for (Marker marker : ready[0] == null ? new ArrayList<Marker>() : ready[0].getMarkers()) {
                System.out.println("  marker: " + marker.getTitle() + " - " + marker.getSnippet());
            }
        }
        save(activity, name);
    }

    private static Set<String> texts(View view) {
        // Insertion order is kept and repeats are dropped, so a label shown twice prints once.
        Set<String> out = new LinkedHashSet<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, Set<String> out) {
        // A hidden or gone view is skipped together with everything inside it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            // Newlines become spaces so each text prints on one line.
            out.add(((TextView) view).getText().toString().trim().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                children.add(((ViewGroup) view).getChildAt(i));
            }
            for (View child : children) {
                collect(child, out);
            }
        }
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measures and lays out at the window's current size right away, so rows just scrolled
        // into view are bound without waiting for a frame.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window that was never laid out has no size, and it is skipped without a file.
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return;
        }
        // With native graphics mode, drawing into this bitmap produces real pixels for the PNG.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory, which under Maven is the project folder.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (saved target/screens/" + name + ".png)");
    }
}
