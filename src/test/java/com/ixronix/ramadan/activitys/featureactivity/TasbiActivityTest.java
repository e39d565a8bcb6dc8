/*
 * Drives TasbiActivity through clicks on its views and checks the texts they show: the tap
 * counter, the count left, the target kept in AppPreference and the tap sound. setUp clears the
 * AppPreference singleton and builds a new activity, so each test starts from the default target
 * of 33. A ShadowMediaPlayer listener collects every MediaPlayer the activity creates into
 * players. lastTapSound picks the newest of these built from raw/second, so a test can see whether
 * the latest tap's sound is playing.
 */
package com.ixronix.ramadan.activitys.featureactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.appdata.preferences.AppPreference;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** The tasbih counter with its target, saved target, sound and reset. */
@RunWith(RobolectricTestRunner.class)
public class TasbiActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled in creation order by the listener set in setUp, so the last matching entry is the
     * newest player.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private TasbiActivity tasbi;

    @Before
    public void setUp() {
        // Nulls the static instance so the AppPreference instance left by an earlier test is not
        // reused here.
        ReflectionHelpers.setStaticField(AppPreference.class, "appPreference", null);
        // Every data source reports a 200 ms clip with no preparation delay, so tap sounds can
        // prepare and start at once.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        tasbi = launch();
    }

    /**
     * With target 33, each tap raises the count and left shows target minus count. On the 33rd tap
     * left reads 33 rather than 0, because a new round starts. The 34th tap then shows count 1 and
     * left 32.
     */
    @Test
    public void countsTapsShowsWhatIsLeftAndRestartsAtTarget() {
        assertEquals("33", text(R.id.txtVwMilestone));
        assertEquals("33", text(R.id.txtVwLeft));
        assertEquals("0", text(R.id.tasbi_imageView3));
        tap(1);
        assertEquals("1", text(R.id.tasbi_imageView3));
        assertEquals("32", text(R.id.txtVwLeft));
        tap(32);
        assertEquals("33", text(R.id.tasbi_imageView3));
        assertEquals("33", text(R.id.txtVwLeft));
        tap(1);
        assertEquals("1", text(R.id.tasbi_imageView3));
        assertEquals("32", text(R.id.txtVwLeft));

        // The backward button sets the count back to 0 and left back to the full target.
        tasbi.findViewById(R.id.tasbi_playBackward).performClick();
        assertEquals("0", text(R.id.tasbi_imageView3));
        assertEquals("33", text(R.id.txtVwLeft));
        tap(5);
        assertEquals("5", text(R.id.tasbi_imageView3));

        // A target lowered below the count (applied, not saved) restarts the counter on the next tap.
        count().setText("3");
        // Clicking the option row applies the field's 3 as the target without saving it.
        tasbi.findViewById(R.id.llTasbiOption).performClick();
        assertEquals("3", text(R.id.txtVwMilestone));
        // The count of 5 is already past the target of 3, so this tap yields count 0 and left 0
        // instead of 6.
        tap(1);
        assertEquals("0", text(R.id.tasbi_imageView3));
        assertEquals("0", text(R.id.txtVwLeft));
        // The stored target is still 33, which shows the applied 3 never reached the preference.
        assertEquals("33", AppPreference.getInstance(app).getString("tasbiNumbers"));
    }

    /**
     * The field stays disabled until the add option is clicked, which also swaps the edit icon for
     * the save icon.
     */
    @Test
    public void savedTargetIsKeptAcrossLaunchesAndEmptyTargetIgnored() {
        assertFalse(count().isEnabled());
        tasbi.findViewById(R.id.rlTasbiOptionAdd).performClick();
        assertTrue(count().isEnabled());
        assertEquals(View.VISIBLE, tasbi.findViewById(R.id.imgVwSave).getVisibility());
        assertEquals(View.GONE, tasbi.findViewById(R.id.imgVwEdt).getVisibility());

        // A blank entry is ignored by both save and apply. The target stays 33, the save icon
        // stays up and the preference is unchanged.
        count().setText("  ");
        tasbi.findViewById(R.id.imgVwSave).performClick();
        tasbi.findViewById(R.id.llTasbiOption).performClick();
        assertEquals("33", text(R.id.txtVwMilestone));
        assertEquals(View.VISIBLE, tasbi.findViewById(R.id.imgVwSave).getVisibility());
        assertEquals("33", AppPreference.getInstance(app).getString("tasbiNumbers"));

        // A valid 7 is saved and applied at once, and the field locks again with the edit icon
        // back.
        count().setText("7");
        tasbi.findViewById(R.id.imgVwSave).performClick();
        assertEquals("7", text(R.id.txtVwMilestone));
        assertEquals("7", text(R.id.txtVwLeft));
        assertFalse(count().isEnabled());
        assertEquals(View.GONE, tasbi.findViewById(R.id.imgVwSave).getVisibility());
        assertEquals(View.VISIBLE, tasbi.findViewById(R.id.imgVwEdt).getVisibility());

        // A new launch reads the saved 7 into the target, the left count and the field. After 7
        // taps left wraps to 7, and the 8th tap shows count 1.
        tasbi = launch();
        assertEquals("7", text(R.id.txtVwMilestone));
        assertEquals("7", text(R.id.txtVwLeft));
        assertEquals("7", count().getText().toString());
        tap(7);
        assertEquals("7", text(R.id.txtVwLeft));
        tap(1);
        assertEquals("1", text(R.id.tasbi_imageView3));
    }

    /**
     * Muting swaps the sound icon for the mute icon. Muted taps still count (1 + 2 = 3), but the
     * newest tap-sound player does not play until unmuted.
     */
    @Test
    public void muteSilencesTheTapSound() {
        tap(1);
        assertTrue(lastTapSound().isPlaying());
        tasbi.findViewById(R.id.ivSound).performClick();
        assertEquals(View.GONE, tasbi.findViewById(R.id.ivSound).getVisibility());
        assertEquals(View.VISIBLE, tasbi.findViewById(R.id.ivMut).getVisibility());
        tap(2);
        assertFalse(lastTapSound().isPlaying());
        assertEquals("3", text(R.id.tasbi_imageView3));
        tasbi.findViewById(R.id.ivMut).performClick();
        assertEquals(View.VISIBLE, tasbi.findViewById(R.id.ivSound).getVisibility());
        tap(1);
        assertTrue(lastTapSound().isPlaying());
    }

    /**
     * Each call builds a new activity and takes it through create, start and resume.
     */
    private TasbiActivity launch() {
        return Robolectric.buildActivity(TasbiActivity.class).setup().get();
    }

    /**
     * Clicks the increment button times times; a count of zero clicks nothing.
     */
    private void tap(int times) {
        for (int i = 0; i < times; i++) {
            tasbi.findViewById(R.id.tasbi_countInc).performClick();
        }
    }

    /** The last player made for raw/second, the tap sound. */
    private MediaPlayer lastTapSound() {
        // Stays null when no raw/second player has been created.
        MediaPlayer last = null;
        for (MediaPlayer player : players) {
            if (shadowOf(player).getSourceResId() == R.raw.second) {
                last = player;
            }
        }
        return last;
    }

    private EditText count() {
        return tasbi.findViewById(R.id.edtTxtCount);
    }

    private String text(int id) {
        return ((TextView) tasbi.findViewById(id)).getText().toString();
    }
}
