package com.ixronix.ramadan.activitys.featureactivity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.featureactivity.silent_mode.SilentModeActivity;
import com.ixronix.ramadan.appdata.preferences.AppPreference;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TmpQuranShotTest {
    @Test
    public void shots() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        AppPreference.getInstance(RuntimeEnvironment.getApplication()).setString("quranAudioLiveUrl", "http://x.example/live");
        save(Robolectric.buildActivity(AllQuranActivity.class).setup().get(), "list");
        save(Robolectric.buildActivity(QuranDetailsActivity.class, new Intent().putExtra("quranSuraIndex", 0)).setup().get(), "details");
        save(Robolectric.buildActivity(QuranPlayerActivity.class, new Intent().putExtra("quranSuraIndex", 0)).setup().get(), "player");
        save(Robolectric.buildActivity(QuranLivePLayerActivity.class).setup().get(), "live");
        save(Robolectric.buildActivity(TasbiActivity.class).setup().get(), "tasbi");
        Activity c = Robolectric.buildActivity(CompassActivity.class).setup().get();
        c.findViewById(R.id.llCampsTitle).performClick();
        save(c, "compass");
        Activity s = Robolectric.buildActivity(SilentModeActivity.class).setup().get();
        save(s, "silent");
        ((android.widget.Switch) s.findViewById(R.id.switchJohor)).setChecked(false);
        s.findViewById(R.id.llBtnStart).performClick();
        save(s, "silent-picker");
    }

    private static void save(Activity a, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/quran-shots/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
