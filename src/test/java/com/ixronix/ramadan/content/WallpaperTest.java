/*
 * Robolectric tests of the wallpaper grid and WallpaperViewActivity, with Glide loading images
 * from the fixtures' MEDIA location. The grid test seeds one file under list "550" and waits for
 * the row's progress overlay to hide. It checks the decoded drawable, then clicks the row and
 * reads the item handed to the full-size view. The full-view tests start the activity directly
 * through wallpaper(link). Setting a wallpaper passes through a confirmation dialog, and
 * HostWallpaper, registered as a shadow in @Config, captures the bitmap so the test can inspect
 * it.
 */
package com.ixronix.ramadan.content;

import static com.ixronix.ramadan.content.ContentFixtures.MEDIA;
import static com.ixronix.ramadan.content.ContentFixtures.app;
import static com.ixronix.ramadan.content.ContentFixtures.file;
import static com.ixronix.ramadan.content.ContentFixtures.idle;
import static com.ixronix.ramadan.content.ContentFixtures.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.featureactivity.WallpaperViewActivity;
import com.ixronix.ramadan.datamodel.ContentFileListSawabDataModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

/** The wallpaper grid through Glide, the full-size view and set as wallpaper. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperTest.HostWallpaper.class)
public class WallpaperTest {
    /**
     * Image file name shared by the grid and full-view tests, resolved against MEDIA.
     */
    static final String IMAGE = "wallpaper_1.png";

    @Before
    public void setUp() throws Exception {
        ContentFixtures.reset();
        // The shadow keeps its bitmap in a static field that outlives a single test, so it is
        // nulled here; otherwise a bitmap from an earlier test could satisfy the later not-null
        // check.
        HostWallpaper.bitmap = null;
    }

    @Test
    public void gridShowsImagesThroughGlideAndItemOpensFullView() throws Exception {
        ContentFileListSawabDataModel moon = file("550", "801", "চাঁদ", MEDIA + IMAGE, "", "", "", "", "");
        Activity grid = ContentFixtures.fileGrid("550", "ওয়ালপেপার");
        GridView gridView = grid.findViewById(R.id.gridViewContentList);
        // One file was seeded, so the first child is the only row.
        View row = gridView.getChildAt(0);
        assertEquals("চাঁদ", ((TextView) row.findViewById(R.id.wallp_Title)).getText().toString());
        View progress = row.findViewById(R.id.rlProgress);
        // Glide loads off the main thread, so the test polls until the adapter hides the progress
        // overlay.
        ContentFixtures.waitFor(() -> progress.getVisibility() == View.GONE);
        assertEquals(View.GONE, progress.getVisibility());
        // loaded() rejects the placeholder and empty drawables, so this shows a decoded image
        // reached the row.
        assertTrue(loaded(((ImageView) row.findViewById(R.id.wallp_iconBG)).getDrawable()));

        // The item travels whole as a Serializable under contentFileSawabObject; only its image
        // link is compared.
        gridView.performItemClick(row, 0, 0);
        Intent toView = next(grid);
        assertEquals(WallpaperViewActivity.class.getName(), toView.getComponent().getClassName());
        assertEquals(moon.getImgLink(), ((ContentFileListSawabDataModel) toView.getSerializableExtra("contentFileSawabObject")).getImgLink());
    }

    @Test
    public void setAsWallpaperDownloadsImageAndSetsIt() throws Exception {
        WallpaperViewActivity view = wallpaper(MEDIA + IMAGE);
        ImageView full = view.findViewById(R.id.imgVwWallpaper);
        ContentFixtures.waitFor(() -> loaded(full.getDrawable()));
        assertTrue(loaded(full.getDrawable()));

        View set = view.findViewById(R.id.wallAV_setasWall);
        // With a usable link the set button is enabled; the short-link test checks the opposite.
        assertTrue(set.isEnabled());
        set.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.useAsWallpaper), shadowOf(dialog).getMessage().toString());
        // Confirming starts the download; idling lets the result reach setBitmap and the progress
        // bar hide.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        // A non-null bitmap shows that WallpaperManager.setBitmap was reached through the shadow.
        assertNotNull(HostWallpaper.bitmap);
        assertEquals(90, HostWallpaper.bitmap.getWidth());
        assertEquals(View.GONE, view.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void shortImageLinkLoadsNothingAndKeepsSetDisabled() {
        // A five-character link loads nothing and leaves the set button disabled.
        WallpaperViewActivity view = wallpaper("x.png");
        assertFalse(view.findViewById(R.id.wallAV_setasWall).isEnabled());
        assertNull(((ImageView) view.findViewById(R.id.imgVwWallpaper)).getDrawable());
    }

    /**
     * Starts the view with the same contentFileSawabObject extra the grid test checks, plus the
     * toolbar title and list id.
     */
    private static WallpaperViewActivity wallpaper(String link) {
        // Only the third constructor argument, the image link, varies between tests.
        ContentFileListSawabDataModel item = new ContentFileListSawabDataModel("801", "চাঁদ", link, "", "", "", "", "", "", "");
        Intent intent = new Intent(app(), WallpaperViewActivity.class).putExtra("contentFileSawabObject", item)
                .putExtra("toolBarTitle", "ওয়ালপেপার").putExtra("contentFileSawabId", "550");
        return ContentFixtures.start(WallpaperViewActivity.class, intent);
    }

    /** A drawable Glide decoded from the stand-in's image (not the placeholder, not empty). */
    private static boolean loaded(Drawable drawable) {
        // Glide can wrap its result in a cross-fade TransitionDrawable; the last layer is the
        // image faded in, so that layer is tested instead.
        if (drawable instanceof android.graphics.drawable.TransitionDrawable) {
            android.graphics.drawable.TransitionDrawable fade = (android.graphics.drawable.TransitionDrawable) drawable;
            drawable = fade.getDrawable(fade.getNumberOfLayers() - 1);
        }
        // A BitmapDrawable counts as not loaded, and a zero intrinsic width rules out empty
        // drawables; any other drawable with a positive width counts as loaded.
        return drawable != null && !(drawable instanceof BitmapDrawable)
                && drawable.getIntrinsicWidth() > 0;
    }

    /**
     * The host's wallpaper service keeps the bitmap it is given (Robolectric's own shadow of
     * WallpaperManager needs a class that the SDK 35 runtime lacks).
     */
    @Implements(WallpaperManager.class)
    public static class HostWallpaper {
        /**
         * Static, so the test reads it without holding the shadow instance; setUp resets it.
         */
        static Bitmap bitmap;

        @Implementation
        protected void setBitmap(Bitmap given) {
            // As an @Implementation this replaces the framework method, so the bitmap is only
            // stored here.
            bitmap = given;
        }
    }
}
