/*
 * Tests the sura list, the text of a sura, the sura player and the live Quran player under
 * Robolectric. setUp clears the AppPreference, SnackUtility and FirebaseDatabase singletons and
 * gives every media source a 60 s length with no preparation delay. It also records each created
 * MediaPlayer in players, runs AsyncTasks inline and stores a live URL. serveFirebase starts a
 * local HTTP server that answers firebaseValue and points the firebase.url system property at it;
 * tearDown stops the server. Most checks look at the newest player through last() and
 * assertPlaying().
 */
package com.ixronix.ramadan.activitys.featureactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.ixronix.ramadan.R;
import com.ixronix.ramadan.appdata.constent.AppConstant;
import com.ixronix.ramadan.appdata.preferences.AppPreference;
import com.ixronix.ramadan.utility.SnackUtility;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The sura list, a sura's text, the sura player and the live Quran radio. */
@RunWith(RobolectricTestRunner.class)
public class QuranTest {
    /**
     * Sura files are named by the one-based sura number padded to three digits, so index 1 plays
     * 002.mp3.
     */
    private static final String SURA_URL = "https://ia800308.us.archive.org/25/items/Quran-MP3-Ghamdi/";
    /** Stand-in for the stored live URL, so no test reaches the code's fixed IP. */
    private static final String STORED_LIVE_URL = "http://quran-radio.example/live";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled in creation order by the create listener, so the last element is the newest player.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private HttpServer firebase;
    /**
     * Read again on every request, so a test can change the answer without restarting the server.
     */
    private String firebaseValue;

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(AppPreference.class, "appPreference", null);
        ReflectionHelpers.setStaticField(SnackUtility.class, "snackUtility", null);
        // Dropping the cached FirebaseDatabase instance makes it pick up the firebase.url set for
        // this test.
        ReflectionHelpers.setStaticField(FirebaseDatabase.class, "instance", null);
        // Every source reports a 60 000 ms length and 0 ms preparation delay, so streams are ready
        // as soon as the looper runs.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // Gives the live player a URL before any Firebase answer arrives.
        AppPreference.getInstance(app).setString("quranAudioLiveUrl", STORED_LIVE_URL);
    }

    @After
    public void tearDown() {
        if (firebase != null) {
            firebase.stop(0);
            // Clears the property so later tests do not reach a stopped server.
            System.clearProperty("firebase.url");
        }
        ReflectionHelpers.setStaticField(FirebaseDatabase.class, "instance", null);
    }

    @Test
    public void listShowsAllSurasAndTapOpensSuraText() {
        AllQuranActivity list = Robolectric.buildActivity(AllQuranActivity.class,
                new Intent().putExtra("toolBarTitle", "আল কুরআন")).setup().get();
        idle();
        RecyclerView rows = list.findViewById(R.id.recycleView);
        // One row for each of the 114 suras.
        assertEquals(114, rows.getAdapter().getItemCount());
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(AppConstant.QURAN_SURA_ARRAY[0], text(first, R.id.quranTitle));
        // The list shows one-based numbers, while the intent below carries the zero-based index.
        assertEquals("1", text(first, R.id.quranIconText));

        first.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(QuranDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(0, open.getIntExtra("quranSuraIndex", -1));

        // Sura 1 (asset sura_1.dat): 7 verses, each an Arabic line then its Bangla translation.
        QuranDetailsActivity sura = Robolectric.buildActivity(QuranDetailsActivity.class, open).setup().get();
        idle();
        assertEquals(AppConstant.QURAN_SURA_ARRAY[0], text(sura, R.id.qranDtl_suraTitle));
        ListView lines = sura.findViewById(R.id.qranDtl_listView);
        // 14 lines: 7 verses, each an Arabic line followed by its translation.
        assertEquals(14, lines.getCount());
        for (int i = 0; i < 14; i++) {
            String line = (String) lines.getItemAtPosition(i);
            // Even positions must contain a character from the Arabic block and odd ones from the
            // Bengali block, each block 0x100 code points wide.
            int from = i % 2 == 0 ? 0x0600 : 0x0980; // Arabic block, then Bengali block
            assertTrue(line, line.chars().anyMatch(c -> c >= from && c < from + 0x100));
        }
        TextView arabic = lines.getAdapter().getView(0, null, lines).findViewById(R.id.nameTextView);
        TextView bangla = lines.getAdapter().getView(1, null, lines).findViewById(R.id.nameTextView);
        assertEquals(lines.getItemAtPosition(0), arabic.getText().toString());
        // Arabic lines and translation lines use different text colours.
        assertEquals(app.getResources().getColor(R.color.optsn_btnB_color), arabic.getCurrentTextColor());
        assertEquals(app.getResources().getColor(R.color.colorBlack), bangla.getCurrentTextColor());

        // The bottom bar opens the player of this sura; the live image opens the live player.
        sura.findViewById(R.id.qranDtl_layoutBottomAudio).performClick();
        Intent player = shadowOf(sura).getNextStartedActivity();
        assertEquals(QuranPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(0, player.getIntExtra("quranSuraIndex", -1));
        // The live image is on the list screen, not on the sura screen.
        list.findViewById(R.id.imgVwLiveQuran).performClick();
        assertEquals(QuranLivePLayerActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lastSuraReadsItsOwnAsset() {
        QuranDetailsActivity sura = Robolectric.buildActivity(QuranDetailsActivity.class,
                new Intent().putExtra("quranSuraIndex", 113)).setup().get();
        assertEquals(AppConstant.QURAN_SURA_ARRAY[113], text(sura, R.id.qranDtl_suraTitle));
        // 12 lines: the last sura's 6 verses, two lines each.
        assertEquals(12, ((ListView) sura.findViewById(R.id.qranDtl_listView)).getCount());
    }

    @Test
    public void playerStreamsSuraAndStopsAtBothEnds() {
        // Index 1 is the second sura, so it streams 002.mp3.
        QuranPlayerActivity activity = startPlayer(1);
        assertPlaying(SURA_URL + "002.mp3");
        assertEquals(AppConstant.QURAN_SURA_ARRAY[1], text(activity, R.id.qrnPlar_surarNam));
        // The progress layout is already hidden because preparation takes no time here.
        assertEquals(View.GONE, activity.findViewById(R.id.qrn_progLayout).getVisibility());
        ImageView play = activity.findViewById(R.id.qran_play);
        // While the sura plays the button shows the pause drawable; a tap pauses the stream and
        // swaps in the play drawable.
        assertEquals(R.drawable.ic_qrnply_ps, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        assertFalse(last().isPlaying());
        assertEquals(R.drawable.ic_qrnply_pl, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        assertTrue(last().isPlaying());

        View previous = activity.findViewById(R.id.qran_playBackward);
        View next = activity.findViewById(R.id.qran_playForward);
        assertTrue(previous.isEnabled() && next.isEnabled());
        previous.performClick();
        idle();
        assertPlaying(SURA_URL + "001.mp3");
        assertEquals(AppConstant.QURAN_SURA_ARRAY[0], text(activity, R.id.qrnPlar_surarNam));
        // Moving back releases the previous player, which ends in the END state while a new one
        // plays 001.mp3.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(players.size() - 2)).getState());
        // At the first sura previous is disabled and next stays enabled.
        assertFalse(previous.isEnabled());
        assertTrue(next.isEnabled());

        // Index 112 plays 113.mp3; one step forward reaches the last file, 114.mp3, and disables
        // next.
        activity = startPlayer(112);
        previous = activity.findViewById(R.id.qran_playBackward);
        next = activity.findViewById(R.id.qran_playForward);
        next.performClick();
        idle();
        assertPlaying(SURA_URL + "114.mp3");
        assertEquals(AppConstant.QURAN_SURA_ARRAY[113], text(activity, R.id.qrnPlar_surarNam));
        assertFalse(next.isEnabled());
        assertTrue(previous.isEnabled());
        previous.performClick();
        idle();
        assertPlaying(SURA_URL + "113.mp3");
        assertTrue(next.isEnabled());
    }

    @Test
    public void playersStartOnlyOncePrepared() throws Exception {
        // Streams buffer for half a second; a call the player's state refuses fails the test.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 500));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            players.add(player);
            // ASSERT makes any call the player's current state refuses fail the test immediately.
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        });
        // onStart and its seek bar updates run, and play is tapped, while the stream is preparing.
        QuranPlayerActivity sura = Robolectric.buildActivity(QuranPlayerActivity.class).create().start().get();
        sura.findViewById(R.id.qran_play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertPlaying(SURA_URL + "001.mp3");

        // A JSON null means no new URL, so the live player keeps the stored one.
        serveFirebase("null");
        QuranLivePLayerActivity live = Robolectric.buildActivity(QuranLivePLayerActivity.class).create().start().get();
        live.findViewById(R.id.qran_play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertPlaying(STORED_LIVE_URL);
    }

    @Test
    public void closedLivePlayerIgnoresFirebaseValue() throws Exception {
        serveFirebase("\"http://quran-radio.example/new-stream\"");
        // The value read at onCreate arrives after the screen is closed.
        Robolectric.buildActivity(QuranLivePLayerActivity.class).create().start().stop().destroy();
        idle();
        // Only the first player exists, so the late value did not start a second stream.
        assertEquals(1, players.size());
    }

    @Test
    public void livePlayerStartsStoredUrlAndTakesOnlyLongFirebaseValue() throws Exception {
        // The JSON string holds 9 characters, which the player ignores; a longer value below is
        // accepted.
        serveFirebase("\"http://a/\""); // 9 characters: ignored
        QuranLivePLayerActivity live = Robolectric.buildActivity(QuranLivePLayerActivity.class).setup().get();
        idle();
        assertEquals(1, players.size());
        assertPlaying(STORED_LIVE_URL);
        // The spinner is hidden once the stored stream plays.
        assertEquals(View.INVISIBLE, live.findViewById(R.id.qran_progressBar).getVisibility());
        // The short value did not overwrite the stored URL.
        assertEquals(STORED_LIVE_URL, AppPreference.getInstance(app).getString("quranAudioLiveUrl"));
        live.findViewById(R.id.qran_play).performClick();
        assertFalse(last().isPlaying());

        // The same server now answers the longer URL for the next screen.
        firebaseValue = "\"http://quran-radio.example/new-stream\"";
        Robolectric.buildActivity(QuranLivePLayerActivity.class).setup();
        idle();
        // Three players: one from the first screen, then the second screen's stored-URL player,
        // which is released, then one for the new stream.
        assertEquals(3, players.size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
        assertPlaying("http://quran-radio.example/new-stream");
        // The accepted value is also saved as the new stored live URL.
        assertEquals("http://quran-radio.example/new-stream", AppPreference.getInstance(app).getString("quranAudioLiveUrl"));
    }

    @Test
    public void offlineTapsShowSnackbarInsteadOfOpening() throws Exception {
        // A null active network makes every online check fail.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        String noInternet = app.getString(R.string.noInternet);

        AllQuranActivity list = Robolectric.buildActivity(AllQuranActivity.class).setup().get();
        list.findViewById(R.id.imgVwLiveQuran).performClick();
        idle();
        assertTrue(shows(list, noInternet));
        assertNull(shadowOf(list).getNextStartedActivity());

        QuranDetailsActivity sura = Robolectric.buildActivity(QuranDetailsActivity.class).setup().get();
        sura.findViewById(R.id.qranDtl_layoutBottomAudio).performClick();
        idle();
        assertTrue(shows(sura, noInternet));
        assertNull(shadowOf(sura).getNextStartedActivity());

        serveFirebase("null");
        QuranLivePLayerActivity live = Robolectric.buildActivity(QuranLivePLayerActivity.class).setup().get();
        idle();
        live.findViewById(R.id.qran_play).performClick();
        idle();
        assertTrue(shows(live, noInternet));
        // The offline tap only shows the message; the stream already playing keeps playing.
        assertTrue(last().isPlaying());
        // Dismisses the message by clicking the view whose text exactly equals the ok string; the
        // test fails with an exception if no such view is found.
        findText(live.getWindow().getDecorView(), app.getString(R.string.ok)).performClick();
    }

    /**
     * Opens the player for a zero-based sura index and drains the looper so its stream is prepared
     * and playing.
     */
    private QuranPlayerActivity startPlayer(int index) {
        QuranPlayerActivity activity = Robolectric.buildActivity(QuranPlayerActivity.class,
                new Intent().putExtra("quranSuraIndex", index)).setup().get();
        idle();
        return activity;
    }

    /** A stand-in Firebase database on this machine: GET /quran_audio_url.json answers firebaseValue. */
    private void serveFirebase(String value) throws Exception {
        // Set before the server starts, because the handler reads it on each request.
        firebaseValue = value;
        // Port 0 lets the system pick a free port; a backlog of 0 uses the system default.
        firebase = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        firebase.createContext("/quran_audio_url.json", exchange -> {
            byte[] body = firebaseValue.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        firebase.start();
        // The actual port is read back after start and written into the property that points the
        // app at this server.
        System.setProperty("firebase.url", "http://127.0.0.1:" + firebase.getAddress().getPort());
    }

    /**
     * The newest MediaPlayer, taken from the end of players.
     */
    private MediaPlayer last() {
        return players.get(players.size() - 1);
    }

    private void assertPlaying(String url) {
        // Compares the newest player's source with the URL converted the way the media player
        // shadow records it, then checks that it is playing.
        assertEquals(DataSource.toDataSource(url), shadowOf(last()).getDataSource());
        assertTrue(last().isPlaying());
    }

    private static void idle() {
        // A single drain of the main looper, with no change to the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Object parent, int id) {
        // Accepts an Activity or a View as the parent and looks the id up in it.
        View view = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static boolean shows(Activity activity, String text) {
        // Any view in the window whose text matches exactly counts.
        return findText(activity.getWindow().getDecorView(), text) != null;
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the string, or
     * null.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
