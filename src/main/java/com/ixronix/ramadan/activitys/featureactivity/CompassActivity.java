/*
 * Rotates a compass image to follow the device heading reported by the orientation sensor. A tap
 * on the title row reveals a calibration panel, and a tap on that panel hides it again. The sensor
 * listener is registered in onResume and unregistered in onPause, so readings arrive only while
 * the screen is in the foreground. Each reading starts a short rotation animation from the last
 * applied angle, held in mCurrentDegree, to the new one, so the image turns smoothly between
 * successive headings.
 */
package com.ixronix.ramadan.activitys.featureactivity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.commonactivity.ToolBarActivity;
import com.ixronix.ramadan.appdata.constent.AppConstant;

public class CompassActivity extends ToolBarActivity implements SensorEventListener {

    private Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialValue();
        initialView();
        setToolbar();
        initialListener();
    }

    private void  initialValue(){
        mContext = this;
        try {
            mToolBarText = getIntent().getStringExtra(AppConstant.INTENT_KEY_TOOLBAR_TITLE);
            mContentId = getIntent().getStringExtra(AppConstant.INTENT_KEY_CONTENT_DETAILS_ID);
            Log.d("debug","mToolBarText= "+mToolBarText+", mContentId: "+mContentId);
        } catch (Exception e){
            Log.d("debug","ExceptionRingtone: "+e.toString());
        }
    }
    private ImageView mCompassImgKata;
    private LinearLayout mLlCampsTitle;
    private LinearLayout mLlCalibrate;
    private String mContentId; // it is contentId, If intent from calling
    private String mToolBarText;
    private SensorManager mSensorManager;
    /**
     * Angle last applied to the image, stored already negated; the next animation starts from it,
     * and it begins at 0 so the first turn starts from the image's unrotated position.
     */
    private float mCurrentDegree = 0f;
    private Sensor mSensor ;
    private  void  initialView(){
        setContentView(R.layout.activity_compass);
        // The sensor manager is fetched here so it exists when onResume and onPause use it;
        // onCreate completes before onResume is called.
        mSensorManager = (SensorManager) mContext.getSystemService(SENSOR_SERVICE);
        mCompassImgKata = findViewById(R.id.compass_imgKata);
        mLlCampsTitle = findViewById(R.id.llCampsTitle);
        mLlCalibrate = findViewById(R.id.llCalibrate);
        // The calibration panel starts hidden and is shown only by a tap on the title row.
        mLlCalibrate.setVisibility(View.GONE);
    }
    private void initialListener(){
        mLlCalibrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlCalibrate.setVisibility(View.GONE);
            }
        });
        mLlCampsTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlCalibrate.setVisibility(View.VISIBLE);
            }
        });
    }

    private void  setToolbar(){
        initCommonView();
        enableBackButton();
        if(mToolBarText !=null && mToolBarText.length()>0)
            setTitle(mToolBarText);
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops sensor callbacks while the screen is not in the foreground; onResume registers the
        // listener again.
        mSensorManager.unregisterListener(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // If the device has no orientation sensor this is null, nothing is registered, and the
        // image never rotates.
        mSensor =  mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if(mSensor!=null){
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME);
        }else {
            Log.d("debug", "Registered for ORIENTATION Sensor");
        }
    }
    @Override
    public void onSensorChanged(SensorEvent event) {
        // get the angle around the z-axis rotated
        float degree = Math.round(event.values[0]);
        // create a rotation animation (reverse turn degree degrees)
        RotateAnimation ra = new RotateAnimation(mCurrentDegree,-degree,
                Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        // how long the animation will take place
        ra.setDuration(210);
        // keep the final rotation after the animation ends
        ra.setFillAfter(true);
        // Start the animation
        mCompassImgKata.startAnimation(ra);
        // The angle is stored negated to match the target of the animation just started: a heading
        // of 89.6 rounds to 90 and is stored as -90, so a following reading of 95 animates from
        // -90 to -95.
        mCurrentDegree = -degree;
    }
}
