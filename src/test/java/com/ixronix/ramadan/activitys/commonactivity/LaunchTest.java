/*
 * Drives the splash and main activities under Robolectric and checks the first-run download into
 * SQLite against the JSON files in stubs/data. It also covers the timed handoff to MainActivity,
 * later, offline and push launches, and routing from the drawer. setUp clears four static
 * singletons by reflection and makes AsyncTask work run inline, so each test starts with a fresh
 * preference store and database helper. The tests move time with idle(), click drawer rows with
 * tap(), and build expected data from the JSON with values(). They read "isFirstTime" and
 * "loadOnline" through AppPreference to see what the activities stored.
 */
package com.ixronix.ramadan.activitys.commonactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.featureactivity.FCMPushActivity;
import com.ixronix.ramadan.activitys.featureactivity.TasbiActivity;
import com.ixronix.ramadan.appdata.preferences.AppPreference;
import com.ixronix.ramadan.appdata.sqlite.SawabDbController;
import com.ixronix.ramadan.appdata.sqlite.SawabDbHelper;
import com.ixronix.ramadan.datamodel.ContentFileListSawabDataModel;
import com.ixronix.ramadan.datamodel.ContentListDataModel;
import com.ixronix.ramadan.datamodel.MainMenuDataModel;
import com.ixronix.ramadan.helperclass.ApiToSqlDataLoader;
import com.ixronix.ramadan.utility.DialogUtility;
import com.ixronix.ramadan.utility.SnackUtility;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Launch, first-run download from the backend stand-in (stubs/server.py, data in stubs/data), the
 * main screen's drawer and its routing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class LaunchTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Fetched in setUp only after the singletons are cleared, so it belongs to this test's
     * Application.
     */
    private AppPreference pref;

    /**
     * Runs before each test so no static state carries over from an earlier one.
     */
    @Before
    public void setUp() throws Exception {
        // the app's singletons outlive one test's Application
        for (Field field : new Field[]{SawabDbHelper.class.getDeclaredField("nhdDbHelper"),
                AppPreference.class.getDeclaredField("appPreference"), DialogUtility.class.getDeclaredField("dialogUtility"),
                SnackUtility.class.getDeclaredField("snackUtility")}) {
            // Lets the test write the fields even when they are not public.
            field.setAccessible(true);
            // The null receiver works because the fields are static; clearing them drops objects
            // built against an earlier test's Application.
            field.set(null, null);
        }
        // Background work of AsyncTask runs on the calling thread, so a download finishes inside
        // the looper drain in idle() instead of racing on another thread.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        pref = AppPreference.getInstance(app);
    }

    @Test
    public void firstLaunchDownloadsAndOpensMainWithMenuInDrawer() throws Exception {
        // setup() runs the activity through create, start, resume and visible before anything is
        // checked.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The downloading text is already on screen before the looper has run any posted work.
        assertTrue(shows(splash, app.getString(R.string.downloading)));
        idle(0);
        // the data is all in SQLite, filtered by the ids the loader sent
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/content.json")), StandardCharsets.UTF_8));
        // Expected names keep the JSON order, so the list comparison below also checks the order
        // in which they were stored.
        List<String> menuNames = values(data.getJSONArray("MainMenu"), null, null, "Name");
        SawabDbController db = new SawabDbController(app);
        List<String> stored = new ArrayList<>();
        for (MainMenuDataModel m : db.getAllMainMenuData()) stored.add(m.getMenuName());
        assertEquals(menuNames, stored);
        // Counts the JSON submenu rows whose MenuId is "559" and compares that count with what the
        // database returns for that menu.
        assertEquals(values(data.getJSONArray("SubMenu"), "MenuId", "559", "SubMenuId").size(), db.getAllSubMenuByMenuID("559").size());
        List<String> hajj = new ArrayList<>();
        for (ContentListDataModel c : db.getAllContentListByParentId("5591")) hajj.add(c.getContentId());
        assertEquals(values(data.getJSONArray("contentlist"), "SubMenuId", "5591", "ContentId"), hajj);
        // Comparing with a single-element list requires exactly one JSON content row with Id 7239
        // whose YT value matches the stored YouTube link.
        assertEquals(values(data.getJSONArray("content"), "Id", "7239", "YT"),
                Collections.singletonList(db.getContentDetailsDataById("7239").get(0).getYoutubeLink()));
        // Only the first matching JSON row and the first stored file-list row for menu 549 are
        // compared.
        assertEquals(values(data.getJSONArray("contentfilelist"), "MenuId", "549", "AUDIO").get(0),
                db.getAllContentFileListSawabData("549").get(0).getAudioLink());
        // Closes this controller's database before the activities continue to use it.
        db.closeSawabDB();

        // the first run waits 120 s after the download before the main screen
        idle(119);
        // 119 s after the download nothing has started yet; the next idle(2) brings the total to
        // 121 s and crosses the 120 s mark.
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(2);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself once it hands over, so Back cannot return to it.
        assertTrue(splash.isFinishing());

        // Built from the intent the splash fired, so MainActivity sees the same extras as in the
        // app.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(0);
        assertEquals(menuNames, drawerNames(main));
        // The first-run flag is cleared by the time the main screen is up.
        assertFalse(pref.getBoolean("isFirstTime", true));
        // Ramadan dates and Eid images from the Firebase stand-in
        JSONObject firebase = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/firebase.json")), StandardCharsets.UTF_8));
        // The three Firebase values are stored in preferences under camel-case keys.
        assertEquals(firebase.getString("roja_start_date"), pref.getString("rojaStartDate"));
        assertEquals(firebase.getString("roja_end_date"), pref.getString("rojaEndDate"));
        assertEquals(firebase.getString("eid_img_url"), pref.getString("eidImgUrl"));
    }

    @Test
    public void downloadReportsCompletionOnceAfterEveryContentIsStored() throws Exception {
        // The complete list of content ids is the target count that every completion callback must
        // see stored.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/content.json")), StandardCharsets.UTF_8));
        List<String> contentIds = values(data.getJSONArray("content"), null, null, "Id");
        List<Integer> storedAtCompletion = new ArrayList<>();
        // The listener is attached after loadData(), so the test relies on completion being
        // reported only when the main looper is idled below.
        ApiToSqlDataLoader loader = ApiToSqlDataLoader.getInstance(app);
        loader.loadData();
        loader.setDataLoadingCompleteListener(item -> {
            SawabDbController db = new SawabDbController(app);
            int stored = 0;
            // Each id adds the number of rows stored for it, so the sum equals contentIds.size()
            // only when every content has exactly one row at callback time.
            for (String id : contentIds) stored += db.getContentDetailsDataById(id).size();
            storedAtCompletion.add(stored);
        });
        idle(0);
        // A single-element list proves the callback fired once, and its value proves all content
        // was stored before it fired.
        assertEquals(Collections.singletonList(contentIds.size()), storedAtCompletion);
    }

    @Test
    public void fileListRowKeepsImageSizeAndSameFileIsStoredPerMenu() {
        // Writes straight to the database, with no splash or download involved.
        SawabDbController db = new SawabDbController(app);
        String img = "http://ramadan-service.example/media/wallpaper_1.png";
        db.insertContentFileListSawabData(new ContentFileListSawabDataModel("8201", "চাঁদ", img, "240", "", "3.17", "", "", "", ""), "550");
        assertEquals("240", db.getAllContentFileListSawabData("550").get(0).getImgSize());
        // Same id 8201 under the same menu 550 again, now with image size "250" instead of "240".
        db.insertContentFileListSawabData(new ContentFileListSawabDataModel("8201", "চাঁদ", img, "250", "", "3.17", "", "", "", ""), "550");
        // The repeated insert replaces the row rather than adding a second one, and the newer size
        // wins.
        assertEquals(1, db.getAllContentFileListSawabData("550").size());
        assertEquals("250", db.getAllContentFileListSawabData("550").get(0).getImgSize());
        // The same file under menu 549 is kept as its own row and does not replace the one under
        // 550.
        db.insertContentFileListSawabData(new ContentFileListSawabDataModel("8201", "চাঁদ", img, "250", "", "3.17", "", "", "", ""), "549");
        assertEquals(1, db.getAllContentFileListSawabData("549").size());
        db.closeSawabDB();
    }

    @Test
    public void laterLaunchSkipsDownloadAndEmptyMenuGoesBackToSplash() {
        // Marks the app as already set up, so the splash must skip the download.
        pref.setBoolean("isFirstTime", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing is started after 1 s; by 2 s MainActivity has been started, so the later-launch
        // wait ends between the two.
        idle(1);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(1);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // No download ran, so the menu table is still empty.
        assertTrue(new SawabDbController(app).getAllMainMenuData().isEmpty());

        // nothing in SQLite: MainActivity asks the splash for a new download
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // With no menu rows, MainActivity finishes, starts the splash again and sets the first-run
        // flag back to true.
        assertTrue(main.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pref.getBoolean("isFirstTime", false));
    }

    @Test
    public void offlineFirstLaunchShowsNoInternetAndStays() {
        // A null active network makes the app see no connection.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(0);
        assertTrue(shows(splash, app.getString(R.string.noInternet)));
        // 300 s is well past the 120 s first-run wait, yet no screen is started and the splash
        // stays open.
        idle(300);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        // The flag stays true, so the next launch tries the download again.
        assertTrue(pref.getBoolean("isFirstTime", true));
    }

    @Test
    public void pushLaunchOpensPushScreenOnly() {
        pref.setBoolean("isFirstTime", false);
        // The pushData extra carries the payload that the splash forwards unchanged to
        // FCMPushActivity.
        Intent launch = new Intent(app, SplashActivity.class).putExtra("pushData", "{\"title\":\"ইফতার\"}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // FCMPushActivity is started during setup itself, with no idling needed.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(FCMPushActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("{\"title\":\"ইফতার\"}", next.getStringExtra("pushData"));
        assertTrue(splash.isFinishing());
        // Five more seconds pass without a delayed MainActivity start, so a push launch opens only
        // the push screen.
        idle(5);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void drawerTapsRouteByMenuId() {
        SawabDbController db = new SawabDbController(app);
        // Drawer positions 0, 1 and 2 are expected to follow this insertion order: 564, 557, 578.
        db.insertMainMenuData(new MainMenuDataModel("564", "তাসবিহ", "1", ""));
        db.insertMainMenuData(new MainMenuDataModel("557", "নামাজের সময়সূচি", "1", ""));
        db.insertMainMenuData(new MainMenuDataModel("578", "আপডেট", "1", ""));
        db.closeSawabDB();
        // Built without an intent, so it reads the three menu rows inserted above.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);

        tap(main, 0);
        Intent tasbih = shadowOf(main).getNextStartedActivity();
        assertEquals(TasbiActivity.class.getName(), tasbih.getComponent().getClassName());
        assertEquals("তাসবিহ", tasbih.getStringExtra("toolBarTitle"));
        // Menu 564 opens TasbiActivity, with the menu name as toolbar title and the menu id as
        // contentFileSawabId.
        assertEquals("564", tasbih.getStringExtra("contentFileSawabId"));

        tap(main, 1);
        Intent schedule = shadowOf(main).getNextStartedActivity();
        // The intent fired for menu 557 builds a MainActivity whose action bar shows that menu's
        // name.
        MainActivity titled = Robolectric.buildActivity(MainActivity.class, schedule).setup().get();
        assertEquals("নামাজের সময়সূচি", titled.getSupportActionBar().getTitle().toString());

        // update: a new first-run download through the splash, which replaces the stored menu
        tap(main, 2);
        Intent update = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), update.getComponent().getClassName());
        // The update entry sets the first-run flag and loadOnline "Y" before starting the splash.
        assertTrue(pref.getBoolean("isFirstTime", false));
        assertEquals("Y", pref.getString("loadOnline"));
        // Running the splash with that intent downloads the full menu, which then has more than
        // the three inserted rows, and resets loadOnline to "N".
        Robolectric.buildActivity(SplashActivity.class, update).setup();
        idle(0);
        List<MainMenuDataModel> menu = new SawabDbController(app).getAllMainMenuData();
        assertTrue(menu.size() > 3);
        assertEquals("N", pref.getString("loadOnline"));

        // offline, update only says so
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline again: the update tap starts nothing and shows the no-internet text.
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(main, 2);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(shows(main, app.getString(R.string.noInternet)));
    }

    /** Runs the main looper (and the requests it starts) and then the clock by the given seconds. */
    private static void idle(int seconds) {
        // Twenty drain rounds let work posted by earlier work, such as request callbacks, run;
        // after that the clock moves only when seconds is positive.
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idle();
        if (seconds > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Clicks the drawer row at the adapter position, then drains the looper so the click's effects
     * have happened when it returns.
     */
    private static void tap(Activity activity, int position) {
        RecyclerView drawer = activity.findViewById(R.id.recycleVDrawerMenu);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // position must be on screen.
        drawer.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(0);
    }

    /**
     * Reads the title of every drawer row in adapter order.
     */
    private static List<String> drawerNames(Activity activity) {
        RecyclerView drawer = activity.findViewById(R.id.recycleVDrawerMenu);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < drawer.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = drawer.findViewHolderForAdapterPosition(i);
            // Fails with the row number if a row has no view holder, which happens when it is not
            // laid out.
            assertNotNull("drawer row " + i + " not shown", row);
            names.add(((TextView) row.itemView.findViewById(R.id.txtVwTitle)).getText().toString());
        }
        return names;
    }

    /**
     * Searches the whole window, so text in a Snackbar or the layout both count.
     */
    private static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search over the view tree for a TextView whose text contains the string; a
     * substring is enough, unlike the exact match in QuranTest.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The `field` of the rows whose `key` equals `value` (every row when key is null). */
    private static List<String> values(JSONArray rows, String key, String value, String field) throws Exception {
        // With a key set, rows missing that key give "" from optString and are skipped; value must
        // not be null then, and a missing field makes getString throw.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (key == null || value.equals(row.optString(key))) out.add(row.getString(field));
        }
        return out;
    }
}
