package com.ixronix.ramadan.ramadan;

import static com.ixronix.ramadan.ramadan.RojaCalendarActivityTest.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixronix.ramadan.activitys.featureactivity.*;
import com.ixronix.ramadan.appdata.preferences.AppPreference;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TmpRamadanShotTest {
    @Test
    public void shots() throws Exception {
        resetSingletons();
        int today = ramadanDay();
        store(RuntimeEnvironment.getApplication(), "0", storedDate(-today), storedDate(30 - today));
        AppPreference.getInstance(RuntimeEnvironment.getApplication()).setString("eidImgUrl", "http://ramadan-service.example/media/eid_2.png");
        save(Robolectric.buildActivity(RojaDetailsActivity.class, new Intent().putExtra("todayRojaIndex", "-1").putExtra("toolBarTitle", "রমজান")).setup().get(), "details");
        save(Robolectric.buildActivity(RojaCalendarActivity.class).setup().get(), "calendar");
        Activity eid = Robolectric.buildActivity(EidDayActivity.class).setup().get();
        for (int i = 0; i < 100; i++) { Thread.sleep(50); org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); }
        save(eid, "eid");
        save(Robolectric.buildActivity(NamazerShomoyActivity.class).setup().get(), "namaz");
    }
    private void save(Activity a, String name) throws Exception {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/ramadan-" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
}
