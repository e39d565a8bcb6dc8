/*
 * Static helpers shared by the content tests. reset clears the app's static singletons and makes
 * AsyncTasks run inline, and should be called in setUp before the database is touched or an
 * activity launched. file inserts a content row through SawabDbController. fileGrid and start
 * build an activity and then drain the main looper. waitFor lets a test wait on real background
 * threads, and shows searches the whole window, snackbars included, for a text.
 */
package com.ixronix.ramadan.content;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixronix.ramadan.appdata.preferences.AppPreference;
import com.ixronix.ramadan.appdata.sqlite.SawabDbController;
import com.ixronix.ramadan.appdata.sqlite.SawabDbHelper;
import com.ixronix.ramadan.datamodel.ContentFileListSawabDataModel;
import com.ixronix.ramadan.utility.DialogUtility;
import com.ixronix.ramadan.utility.SnackUtility;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.time.Duration;

/** Shared set-up of the content tests: fresh app singletons, SQLite rows, looper and view look-ups. */
final class ContentFixtures {
    /**
     * Joined with a file name to form the audio URLs the tests store and request.
     */
    static final String MEDIA = "http://ramadan-service.example/media/";

    private ContentFixtures() {
    }

    /** Drops the app's static singletons left from an earlier test and runs AsyncTasks at once. */
    static void reset() throws Exception {
        // The fields are private statics, so reflection is used; a misspelt name throws
        // NoSuchFieldException and fails setUp.
        clear(SawabDbHelper.class, "nhdDbHelper");
        clear(AppPreference.class, "appPreference");
        clear(DialogUtility.class, "dialogUtility");
        clear(SnackUtility.class, "snackUtility");
        // Background work then runs on the calling thread inside execute. Steps posted to the main
        // thread still wait until the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    private static void clear(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        // The null receiver addresses the static field, so this only works for static fields.
        f.set(null, null);
    }

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A new controller on every call; each caller closes it after inserting.
     */
    static SawabDbController db() {
        return new SawabDbController(app());
    }

    /** One file row of the content_file_list_sawab table under menuId. */
    static ContentFileListSawabDataModel file(String menuId, String id, String title, String img, String audio,
                                              String audioSize, String videoPhoto, String video, String youtube) {
        // The two positions given as empty strings are left blank in every fixture row.
        ContentFileListSawabDataModel model = new ContentFileListSawabDataModel(id, title, img, "", audio, audioSize,
                videoPhoto, video, "", youtube);
        SawabDbController db = db();
        db.insertContentFileListSawabData(model, menuId);
        // Closed right away, so the activity under test opens the database on its own.
        db.closeSawabDB();
        return model;
    }

    /** The file grid as the drawer opens it for a menu. */
    static Activity fileGrid(String menuId, String title) {
        Intent intent = new Intent(app(), com.ixronix.ramadan.activitys.commonactivity.ContentFileListActivity.class)
                .putExtra("toolBarTitle", title).putExtra("contentFileSawabId", menuId);
        Activity activity = Robolectric.buildActivity(com.ixronix.ramadan.activitys.commonactivity.ContentFileListActivity.class, intent)
                .setup().get();
        // Drains work queued during launch, such as posted AsyncTask results, before the caller
        // asserts anything.
        idle();
        return activity;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs only what is already due; the looper clock is not advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while real background threads (network, Glide) work, until done or 10 s. */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of a 50 ms sleep plus 50 ms of looper time, so about 10 s. On timeout
        // it returns quietly and the caller's assertions fail.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static Intent next(Activity activity) {
        // Removes the intent it returns, so the next call yields a later start; returns null when
        // nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** True when a visible TextView under root shows exactly this text (snackbars live in the decor). */
    static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static boolean find(View view, String text) {
        // A hidden view hides its whole subtree, so text inside a GONE parent never counts.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Needs an exact match; the text is not trimmed.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // Searches depth first and stops at the first match.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
