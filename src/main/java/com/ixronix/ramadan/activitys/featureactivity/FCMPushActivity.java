/*
 * Shows a push notification's title, message and optional image, taken from the extras of the
 * launching intent. loadData first collects values from individual extras. If a JSON string is
 * present under the push-data key, it then overwrites the title and message from it, and for the
 * first push type the image link too. setValue writes these fields into the views and loads the
 * image with Glide. initializeComponent hides the image row, which becomes visible only for a link
 * longer than 10 characters.
 */
package com.ixronix.ramadan.activitys.featureactivity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.commonactivity.ToolBarActivity;
import com.ixronix.ramadan.appdata.constent.AppConstant;

import org.json.JSONObject;

public class FCMPushActivity extends ToolBarActivity {

    private Context mContext;
    private TextView mTvPushTitle;
    private TextView mTvPushMsg;
    private ImageView mIvPushImage;
    private LinearLayout mLlPushImage;

    /**
     * Raw JSON string from the push-data extra; when present, its values take priority over the
     * plain extras.
     */
    private String mPushData;
    private String mTitle;
    private String mMessage;
    /**
     * Image URL from either a plain extra or the JSON; the JSON value wins because it is parsed
     * after the extras loop.
     */
    private String mImageLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialValue();
        initialView();
        setToolbar();
        // Must run after initialView, since it may show mLlPushImage, and before setValue, which
        // reads the fields set here.
        loadData();
        setValue();
        initialListener();
    }

    private void initialValue(){
        mContext = this;
    }
    private void  initialView(){
        setContentView(R.layout.activity_gcmpush);
        initializeComponent();
    }
    private void initializeComponent(){
        mTvPushTitle = findViewById(R.id.tvPushTitle);
        mTvPushMsg = findViewById(R.id.tvPushMsg);
        mIvPushImage = findViewById(R.id.ivPushImage);
        mLlPushImage = findViewById(R.id.llPushImage);
        mLlPushImage.setVisibility(View.GONE);
    }

    private void setToolbar(){
        initCommonView();
        enableBackButton();
    }

    private void loadData(){
        try {
            Bundle extras = getIntent().getExtras();

            if(extras !=null) {
                mPushData = extras.getString(AppConstant.INTENT_KEY_PUSH_NOTIFICATION_DATA);
                Log.d("FCM","mPushData: "+mPushData);
                // Every extra is logged; only keys equal to the title, message or link constants
                // are kept.
                for (String key : extras.keySet()) {
                    Log.d("FCM", "Key: " + key + " Value: " + getIntent().getExtras().get(key));
                    if(key != null && key.equals(AppConstant.PUSH_TITLE)){
                        // A null value under a matched key makes toString throw; the catch below
                        // then logs it and the JSON step is skipped.
                        mTitle = getIntent().getExtras().get(key).toString();
                    } else if(key != null && key.equals(AppConstant.PUSH_MESSAGE)){
                        mMessage = getIntent().getExtras().get(key).toString();
                    } else if(key != null && key.equals(AppConstant.PUSH_LINK)){
                        mImageLink = getIntent().getExtras().get(key).toString();
                    }
                }
            }
            if (mPushData != null) {
                JSONObject pushObj = new JSONObject(mPushData);
                // A missing key makes getString throw; the catch logs it, and any fields already
                // assigned keep their values.
                String pushLinkType = pushObj.getString(AppConstant.PUSH_LINK_TYPE);
                mTitle= pushObj.getString(AppConstant.PUSH_TITLE);
                mMessage= pushObj.getString(AppConstant.PUSH_MESSAGE);

                // Only the first push type takes the link from the JSON; for any other type
                // mImageLink keeps the value from the extras, if any.
                if (pushLinkType.equals(AppConstant.PUSH_TYPES[0])) {
                    mImageLink= pushObj.getString(AppConstant.PUSH_LINK);
                }
            }
            // Links of 10 characters or fewer count as absent. setValue uses the same test and
            // reveals the row too, so the row and the image load stay in step.
            if (mImageLink != null && mImageLink.length()>10) {
                mLlPushImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e){
            Log.d("GCM","GCM Exception: "+e.toString());
        }
    }
    private void setValue(){
        mTvPushTitle.setText(mTitle);
        mTvPushMsg.setText(mMessage);
        // The same length test as in loadData, so a link that revealed the row is also the one
        // that gets loaded.
        if(mImageLink!=null && mImageLink.length()>10){
            mLlPushImage.setVisibility(View.VISIBLE);
            // Glide shows ic_wallpaper until the remote image is loaded into mIvPushImage.
            Glide
                    .with(mContext)
                    .load(mImageLink)
                    .placeholder(R.drawable.ic_wallpaper)
                    .crossFade()
                    .fitCenter()
                    .into(mIvPushImage);
        }
    }

    private void initialListener(){

    }


}
