/*
 * Robolectric tests of the video content grid and VideoPlayerActivity. Each grid test seeds
 * content files under list id "556" with file(...), opens the grid through
 * ContentFixtures.fileGrid and clicks items by position. It then reads the started intent with
 * next(grid), which is null when nothing was started. The player tests call the VideoView shadow's
 * prepared and error listeners directly to stand for the player's callbacks. They check that the
 * buffering ProgressDialog closes in both cases.
 */
package com.ixronix.ramadan.content;

import static com.ixronix.ramadan.content.ContentFixtures.MEDIA;
import static com.ixronix.ramadan.content.ContentFixtures.app;
import static com.ixronix.ramadan.content.ContentFixtures.file;
import static com.ixronix.ramadan.content.ContentFixtures.next;
import static com.ixronix.ramadan.content.ContentFixtures.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.widget.GridView;
import android.widget.VideoView;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.commonactivity.ContentFileDetailsActivity;
import com.ixronix.ramadan.activitys.featureactivity.VideoPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

/** The video grid sends a video link to the player and a YouTube link to a viewer. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    /**
     * Full watch URL, longer than ten characters, so the item holding it is expected to open in an
     * outside viewer rather than the not-playable dialog.
     */
    private static final String YOUTUBE = "https://www.youtube.com/watch?v=ramadan0001";

    @Before
    public void setUp() throws Exception {
        // Must run before any file(...) call, because seeding and the grid both go through
        // ContentFixtures state.
        ContentFixtures.reset();
    }

    @Test
    public void videoLinkPlaysInPlayerAndYoutubeLinkStartsViewer() {
        // The four items cover the click branches in grid order 0 to 3: a video link, a long
        // YouTube URL, the eight-character "youtu.be", and an item with neither link.
        file("556", "901", "তারাবি", "", "", "", MEDIA + "video_1.png", MEDIA + "video_1.avi", "");
        file("556", "902", "খুতবা", "", "", "", "", "", YOUTUBE);
        file("556", "903", "ইফতার", "", "", "", "", "", "youtu.be");
        file("556", "904", "সেহরি", "", "", "", "", "", "");
        Activity grid = ContentFixtures.fileGrid("556", "ভিডিও");
        GridView gridView = grid.findViewById(R.id.gridViewContentList);

        // Position 0 has a video link, so the click must start VideoPlayerActivity with it.
        gridView.performItemClick(null, 0, 0);
        Intent toPlayer = next(grid);
        assertEquals(VideoPlayerActivity.class.getName(), toPlayer.getComponent().getClassName());
        // The player is started from the captured intent, so it gets exactly the extras the grid
        // put in.
        VideoPlayerActivity player = ContentFixtures.start(VideoPlayerActivity.class, toPlayer);
        VideoView video = player.findViewById(R.id.myplaysurface);
        ShadowVideoView shadowVideo = shadowOf(video);
        assertEquals(MEDIA + "video_1.avi", shadowVideo.getVideoURIString());
        // The buffering dialog opens as soon as the player starts and must stay open until the
        // prepared callback.
        ProgressDialog buffering = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(buffering.isShowing());
        assertEquals(app().getString(R.string.buffering), shadowOf(buffering).getMessage().toString());
        // Calling onPrepared by hand marks the stream ready; the player must then dismiss
        // buffering and start playback, seen as the shadow's START state.
        shadowVideo.getOnPreparedListener().onPrepared(null);
        assertFalse(buffering.isShowing());
        assertEquals(ShadowVideoView.START, shadowVideo.getCurrentVideoState());

        // Item 1 has no video link but a YouTube URL, so it is handed out through ACTION_VIEW with
        // that URL as data.
        gridView.performItemClick(null, 1, 0);
        Intent viewer = next(grid);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(YOUTUBE, viewer.getDataString());
        // Only the NEW_TASK bit is masked out, so other flags on the intent don't affect the
        // check.
        assertTrue((viewer.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // A YouTube link of ten characters or fewer cannot play: a dialog says so.
        gridView.performItemClick(null, 2, 0);
        assertNull(next(grid));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.youtubeVideoNotPlay), shadowOf(dialog).getMessage().toString());

        // Item 3 has neither link, so it falls back to the generic details screen.
        gridView.performItemClick(null, 3, 0);
        assertEquals(ContentFileDetailsActivity.class.getName(), next(grid).getComponent().getClassName());
    }

    @Test
    public void failedStreamClosesBufferingDialog() {
        // The player is launched directly, bypassing the grid; only the contentFileVideoUrl extra
        // is needed, and no file exists at this URL.
        Intent intent = new Intent(app(), VideoPlayerActivity.class).putExtra("contentFileVideoUrl", MEDIA + "no_such_video.avi");
        VideoPlayerActivity player = ContentFixtures.start(VideoPlayerActivity.class, intent);
        ProgressDialog buffering = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(buffering.isShowing());
        VideoView video = player.findViewById(R.id.myplaysurface);
        // The error listener, given an I/O error, must return false and still close the buffering
        // dialog.
        assertFalse(shadowOf(video).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO));
        assertFalse(buffering.isShowing());
    }

    @Test
    public void withoutNetworkItemShowsSnackbarInsteadOfOpening() {
        file("556", "902", "খুতবা", "", "", "", "", "", YOUTUBE);
        Activity grid = ContentFixtures.fileGrid("556", "ভিডিও");
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see itself offline before the click.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ((GridView) grid.findViewById(R.id.gridViewContentList)).performItemClick(null, 0, 0);
        // Idling lets the posted snackbar appear before it is looked for.
        ContentFixtures.idle();
        assertNull(next(grid));
        // With the null intent above, this shows the item was blocked with the no-internet message
        // instead of opened.
        assertTrue(shows(grid, app().getString(R.string.noInternet)));
    }
}
