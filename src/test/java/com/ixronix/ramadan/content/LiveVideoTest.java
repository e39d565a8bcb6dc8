/*
 * Exercises MainActivity's live video drawer item, which makes a network request on a real
 * background thread. tapLiveVideo therefore waits with waitFor until either an alert dialog
 * appears or an activity is started. With content 7239 seeded under menu 566 and an empty YouTube
 * link, the test expects the link to be filled by the refresh and opened with ACTION_VIEW. Without
 * that content row it expects the error dialog and no started activity.
 */
package com.ixronix.ramadan.content;

import static com.ixronix.ramadan.content.ContentFixtures.db;
import static com.ixronix.ramadan.content.ContentFixtures.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.commonactivity.MainActivity;
import com.ixronix.ramadan.appdata.sqlite.SawabDbController;
import com.ixronix.ramadan.datamodel.ContentDetailsDataModel;
import com.ixronix.ramadan.datamodel.ContentListDataModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The live video drawer item refreshes content 7239 from the server and opens its YouTube link. */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoTest {

    @Before
    public void setUp() throws Exception {
        // Clears the singletons and makes AsyncTasks inline so database rows from other tests are
        // not reused.
        ContentFixtures.reset();
    }

    @Test
    public void liveVideoRefreshesContentAndStartsItsYoutubeLink() throws Exception {
        // Every detail field of 7239 but id and title is empty, so a stored link longer than 10
        // characters can only come from the refresh.
        SawabDbController db = db();
        db.insertMainMenuData("566", "লাইভ ভিডিও", "1", "");
        db.insertContentListData("566", new ContentListDataModel("7239", "লাইভ", "", ""));
        db.insertContentDetailsData(new ContentDetailsDataModel("7239", "লাইভ", "", "", "", "", "", "", "", "", "", ""));
        db.closeSawabDB();

        MainActivity main = tapLiveVideo();
        Intent viewer = next(main);
        assertNotNull("the YouTube viewer is started", viewer);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        // Reads the row back from the database after the refresh to get the stored link.
        String link = db().getContentDetailsDataById("7239").get(0).getYoutubeLink();
        assertTrue("7239 now holds the stand-in's link: " + link, link.length() > 10);
        assertEquals(link, viewer.getDataString());
    }

    @Test
    public void withoutLiveItemShowsDialog() throws Exception {
        // Only the menu is seeded and no content row 7239, so the tap finds nothing to open.
        SawabDbController db = db();
        db.insertMainMenuData("566", "লাইভ ভিডিও", "1", "");
        db.closeSawabDB();

        MainActivity main = tapLiveVideo();
        // No activity is started; the dialog message below is the only outcome.
        assertNull(next(main));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Live video is not in here", shadowOf(dialog).getMessage().toString());
    }

    /** Taps the only drawer item and lets the request to the stand-in finish. */
    private static MainActivity tapLiveVideo() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ContentFixtures.idle();
        RecyclerView drawer = main.findViewById(R.id.recycleVDrawerMenu);
        // Row 0 is the only drawer item, menu 566.
        drawer.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Stops at whichever outcome comes first; if neither arrives within about 10 s, the
        // caller's assertions fail.
        ContentFixtures.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                || shadowOf(main).peekNextStartedActivity() != null);
        return main;
    }
}
