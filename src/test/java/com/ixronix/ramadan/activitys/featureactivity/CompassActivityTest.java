/*
 * Checks that CompassActivity turns its needle against the orientation sensor's heading, toggles
 * its calibrate panel from the title, and stops listening when paused. The test registers an
 * orientation sensor after create and before start, so the activity can attach its listener on
 * resume. heading() sends one sensor event with the azimuth. angle() replays the needle's current
 * animation at a chosen time and turns its matrix into degrees.
 */
package com.ixronix.ramadan.activitys.featureactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.ixronix.ramadan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/** The compass needle follows the orientation sensor; the title shows the calibrate panel. */
@RunWith(RobolectricTestRunner.class)
public class CompassActivityTest {

    @Test
    public void needleTurnsAgainstHeadingAndTitleTogglesCalibratePanel() {
        // Only create() runs here, so the sensor can be added before the activity registers on
        // resume.
        ActivityController<CompassActivity> controller = Robolectric.buildActivity(CompassActivity.class).create();
        CompassActivity compass = controller.get();
        SensorManager sensors = (SensorManager) compass.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        controller.start().resume().visible();
        // The activity itself is the registered listener.
        assertTrue(shadowOf(sensors).hasListener(compass));

        View needle = compass.findViewById(R.id.compass_imgKata);
        // At 0 ms the needle still starts at 0; by 210 ms it has turned to -90, the negative of
        // the heading.
        heading(sensors, 89.6f);
        assertEquals(0, angle(needle, 0), 0.01);
        assertEquals(-90, angle(needle, 210), 0.01);
        // The next animation starts where the last one ended, at -90, and moves to -30 for a
        // heading of 30.
        heading(sensors, 30f);
        assertEquals(-90, angle(needle, 0), 0.01);
        assertEquals(-30, angle(needle, 210), 0.01);

        View calibrate = compass.findViewById(R.id.llCalibrate);
        assertEquals(View.GONE, calibrate.getVisibility());
        // Tapping the title shows the panel, and tapping the panel itself hides it again.
        compass.findViewById(R.id.llCampsTitle).performClick();
        assertEquals(View.VISIBLE, calibrate.getVisibility());
        calibrate.performClick();
        assertEquals(View.GONE, calibrate.getVisibility());

        controller.pause();
        // Pausing unregisters the listener.
        assertFalse(shadowOf(sensors).hasListener(compass));
    }

    private static void heading(SensorManager sensors, float degrees) {
        Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        // For the orientation sensor the first value is the azimuth; pitch and roll stay 0.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] {degrees, 0, 0}).build());
    }

    /** The needle's rotation in degrees, the given milliseconds into its current animation. */
    private static double angle(View needle, long millis) {
        Animation animation = needle.getAnimation();
        // An animation must be initialized with sizes before getTransformation can resolve its
        // pivot.
        animation.initialize(100, 100, 100, 100);
        // Starting at time 0 makes millis count from the start of the animation.
        animation.setStartTime(0);
        Transformation transformation = new Transformation();
        animation.getTransformation(millis, transformation);
        float[] values = new float[9];
        transformation.getMatrix().getValues(values);
        // A rotation matrix holds sin in MSKEW_Y and cos in MSCALE_X, so atan2 gives the angle;
        // for -90 that is sin -1 and cos 0.
        return Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
    }
}
