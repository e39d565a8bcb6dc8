/*
 * Covers menu 549's ringtone flow. The file grid lists titles and sizes, and an item opens
 * RingtoneAudioPlayerActivity, which plays through a shadow MediaPlayer. The download button asks
 * for storage permission, confirms with a dialog, saves the file and registers it as the ringtone.
 * MediaProvider is installed under the media authority so the MediaStore insert lands in memory
 * for the test to read. FileDownloader's AsyncTask runs inline after ContentFixtures.reset, and
 * yes answers the dialog and idles the looper so the result is reported before the assertions.
 */
package com.ixronix.ramadan.content;

import static com.ixronix.ramadan.content.ContentFixtures.MEDIA;
import static com.ixronix.ramadan.content.ContentFixtures.app;
import static com.ixronix.ramadan.content.ContentFixtures.file;
import static com.ixronix.ramadan.content.ContentFixtures.idle;
import static com.ixronix.ramadan.content.ContentFixtures.next;
import static com.ixronix.ramadan.content.ContentFixtures.shows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.featureactivity.RingtoneAudioPlayerActivity;
import com.ixronix.ramadan.datamodel.ContentFileListSawabDataModel;
import com.ixronix.ramadan.networkmodule.network.FileDownloader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The ringtone grid, the streaming player and download + set as ringtone. */
@RunWith(RobolectricTestRunner.class)
public class RingtoneTest {
    /**
     * Served under MEDIA, and also read from stubs/media to compare the saved bytes.
     */
    static final String TONE = "ringtone_1.mp3";
    /**
     * Both storage permissions are requested together and answered together.
     */
    private static final String[] SD = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void setUp() throws Exception {
        ContentFixtures.reset();
        // Default clip of 40 s with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(40_000, 0));
    }

    /**
     * A numeric size such as 1234.5 shows with two decimals and KB as 1234.50 KB; a non-numeric
     * size shows unchanged. Clicking position 0 starts the player with that row's audio URL.
     */
    @Test
    public void gridShowsTitlesAndSizesAndItemStreamsItsAudio() {
        file("549", "701", "আযানের সুর", "", MEDIA + TONE, "1234.5", "", "", "");
        file("549", "702", "তাকবির", "", MEDIA + TONE, "অজানা", "", "", "");
        Activity grid = ContentFixtures.fileGrid("549", "রিংটোন");
        GridView gridView = grid.findViewById(R.id.gridViewContentList);
        ListAdapter adapter = gridView.getAdapter();
        assertEquals("আযানের সুর", text(adapter.getView(0, null, gridView), R.id.ringt_Title));
        assertEquals("1234.50 KB", text(adapter.getView(0, null, gridView), R.id.ringt_durationTxt));
        assertEquals("অজানা", text(adapter.getView(1, null, gridView), R.id.ringt_durationTxt));

        gridView.performItemClick(null, 0, 0);
        Intent toPlayer = next(grid);
        assertEquals(RingtoneAudioPlayerActivity.class.getName(), toPlayer.getComponent().getClassName());
        assertEquals(MEDIA + TONE, toPlayer.getStringExtra("contentFileAudioUrl"));

        RingtoneAudioPlayerActivity player = ContentFixtures.start(RingtoneAudioPlayerActivity.class, toPlayer);
        // The player shows the same title and formatted size the grid passed to it.
        assertEquals("আযানের সুর", text(player.getWindow().getDecorView(), R.id.ringtAV_Title));
        assertEquals("1234.50 KB", text(player.getWindow().getDecorView(), R.id.ringt_durationTxt));
        // Prepared and started: the loading row is hidden; play toggles pause and back.
        assertEquals(View.INVISIBLE, player.findViewById(R.id.ringtAV_progLout).getVisibility());
        // Playback has already started, so the first click pauses and shows ic_qrnply_pl, and the
        // second resumes with ic_qrnply_ps.
        View play = player.findViewById(R.id.qran_play);
        play.performClick();
        assertEquals(R.drawable.ic_qrnply_pl, shadowOf(((android.widget.ImageView) play).getDrawable()).getCreatedFromResId());
        play.performClick();
        assertEquals(R.drawable.ic_qrnply_ps, shadowOf(((android.widget.ImageView) play).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void seekBarOfLongClipFollowsPlayback() {
        // A 300 s clip: after 60 s of looper time the bar reads 20, since 60 of 300 s is 20
        // percent.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(300_000, 0));
        RingtoneAudioPlayerActivity player = player(MEDIA + TONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(20, ((SeekBar) player.findViewById(R.id.ringtAV_seekBar)).getProgress());
    }

    @Test
    public void downloadAsksPermissionThenSavesFileAndSetsRingtone() throws Exception {
        // Registers MediaProvider for the media authority that MediaStore URIs use.
        MediaProvider media = Robolectric.setupContentProvider(MediaProvider.class, "media");
        RingtoneAudioPlayerActivity player = player(MEDIA + TONE);

        player.findViewById(R.id.ringtAV_Down).performClick();
        // The permission is requested with code 112, and no confirmation dialog appears before an
        // answer.
        assertEquals(112, shadowOf(player).getLastRequestedPermission().requestCode);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null);
        // A denial shows the permission_not_granted text somewhere in the window.
        player.onRequestPermissionsResult(112, SD, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        assertTrue(shows(player, app().getString(R.string.permission_not_granted)));

        // Granting in the shadow and reporting success brings up the setAsRingtone question; yes
        // then runs the download.
        shadowOf(app()).grantPermissions(SD);
        player.onRequestPermissionsResult(112, SD, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        yes(app().getString(R.string.setAsRingtone));

        // The saved path is the external storage directory followed by
        // /mnt/sdcard/MCC_SAWAB/downloadsawabaudio.mp3.
        File saved = new File(Environment.getExternalStorageDirectory() + "/mnt/sdcard/MCC_SAWAB/downloadsawabaudio.mp3");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/media", TONE)), Files.readAllBytes(saved.toPath()));
        // Exactly one MediaStore row is inserted, with the saved path as DATA and IS_RINGTONE set.
        assertEquals(1, media.inserted.size());
        assertEquals(saved.getAbsolutePath(), media.inserted.get(0).getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(media.inserted.get(0).getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(app(), RingtoneManager.TYPE_RINGTONE);
        // The default ringtone points to the URI the insert returned; only the paths are compared.
        assertEquals(media.lastUri.getPath(), ringtone.getPath());
        assertEquals(app().getString(R.string.success), ShadowToast.getTextOfLatestToast());
    }

    /**
     * A file the server does not have leads to the failed text, and the progress row is hidden
     * again.
     */
    @Test
    public void failedDownloadShowsFailed() {
        shadowOf(app()).grantPermissions(SD);
        RingtoneAudioPlayerActivity player = player(MEDIA + "no_such_tone.mp3");
        player.findViewById(R.id.ringtAV_Down).performClick();
        yes(app().getString(R.string.setAsRingtone));
        assertTrue(shows(player, app().getString(R.string.failed)));
        assertEquals(View.GONE, player.findViewById(R.id.rlShowProgress).getVisibility());
    }

    /**
     * Cancelling right after execute and idling leaves the latest wake lock released.
     */
    @Test
    public void cancelledDownloadReleasesWakeLock() {
        FileDownloader downloader = new FileDownloader(app());
        downloader.setData(MEDIA + TONE, new File(app().getCacheDir(), TONE).getPath());
        downloader.execute();
        downloader.cancel(true);
        idle();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    private static RingtoneAudioPlayerActivity player(String url) {
        // The size 12.5 is passed both as the size extra and inside the model extra.
        ContentFileListSawabDataModel tone = new ContentFileListSawabDataModel("701", "আযানের সুর", "", "", url, "12.5", "", "", "", "");
        Intent intent = new Intent(app(), RingtoneAudioPlayerActivity.class).putExtra("contentFileAudioUrl", url)
                .putExtra("contentFileAudioSize", "12.5").putExtra("toolBarTitle", "রিংটোন")
                .putExtra("contentFileSawabId", "549").putExtra("contentFileSawabObject", tone);
        return ContentFixtures.start(RingtoneAudioPlayerActivity.class, intent);
    }

    /** Checks the yes/no dialog's question and answers yes; the download then runs and reports. */
    private static void yes(String question) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(question, shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Answering yes must also close the dialog.
        assertFalse(dialog.isShowing());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The host's media provider: keeps what is inserted and names it audio. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Inserts kept in order. lastUri is the insert URI plus the running count, so the first
         * insert yields a URI ending in /1.
         */
        final List<ContentValues> inserted = new ArrayList<>();
        Uri lastUri;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserted.add(values);
            lastUri = Uri.withAppendedPath(uri, String.valueOf(inserted.size()));
            return lastUri;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is typed audio/mpeg.
            return "audio/mpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Delete, query and update do nothing; query returns null.
            return 0;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
