/*
 * Shows an Eid greeting screen whose image is picked at random from a comma-separated list of URLs
 * kept in app preferences, then loaded with Glide. onCreate reads the intent values, sets the
 * layout and toolbar title, and then picks and loads the image. With no network, or no usable URL,
 * the image view keeps whatever the layout gives it.
 */
package com.ixronix.ramadan.activitys.featureactivity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.commonactivity.ToolBarActivity;
import com.ixronix.ramadan.appdata.constent.AppConstant;
import com.ixronix.ramadan.appdata.preferences.AppPreference;
import com.ixronix.ramadan.appdata.preferences.PrefKey;
import com.ixronix.ramadan.networkmodule.network.NetworkUtility;
import com.ixronix.ramadan.utility.CalendarUtility;

import java.util.List;
import java.util.Random;

public class  EidDayActivity extends ToolBarActivity {
    private Context mContext;
    private String mainMenuId;
    private String mToolBarText;
    private ImageView imgEid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialValue();
        initialView();
        setToolbar();
        initialListener();
        loadSetImage();
    }
    private void  initialValue(){
        mContext = this;
        try {
            mToolBarText = getIntent().getStringExtra(AppConstant.INTENT_KEY_TOOLBAR_TITLE);
            // The title from the intent is replaced at once by the eidMubarak string, so the
            // toolbar shows that text whatever the extra holds.
            mToolBarText=mContext.getString(R.string.eidMubarak);
            mainMenuId = getIntent().getStringExtra(AppConstant.INTENT_KEY_CONTENT_ITEM_ID);
            Log.d("debug","mToolBarText= "+mToolBarText+", mainMenuId: "+mainMenuId);
        } catch (Exception e){
            Log.d("debug","ExceptionRingtone: "+e.toString());
        }
    }

    private void  initialView(){
        setContentView(R.layout.activity_eid_day);
        imgEid = findViewById(R.id.imgEid);
    }

    private void initialListener(){
    }
    private void  setToolbar(){
        initCommonView();
        enableBackButton();
        if(mToolBarText !=null && mToolBarText.length()>0)
            setTitle(mToolBarText);
    }
    private void  loadSetImage(){
        if(NetworkUtility.isNetworkAvailable(mContext)){
            // comma separated list of image URLs; one is picked at random
            String imgUrls = AppPreference.getInstance(mContext).getString(PrefKey.APP_PREF_EID_IMAGE_URL);
            String imgUrl = null;
            // A null or empty preference value leaves imgUrl null, and no load is attempted.
            if (imgUrls != null && !imgUrls.isEmpty()) {
                CalendarUtility calUtility = new CalendarUtility();
                List<String> urlList = calUtility.emranSpliter(imgUrls, ",");
                if (urlList != null && !urlList.isEmpty() && urlList.size() > 0) {
                    int listSize = urlList.size();
                    Random rand = new Random();
                    // nextInt(listSize) returns a value from 0 to listSize - 1, so with three URLs
                    // the index is 0, 1 or 2, each equally likely.
                    int selectIndext = rand.nextInt(listSize);
                    imgUrl = urlList.get(selectIndext);
                }
            }
            // A picked URL of 8 characters or fewer is skipped, and the layout image stays.
            if(imgUrl!=null && !imgUrl.isEmpty() && imgUrl.length()>8){
                try{
            // Glide shows bg_eidmubarak until the remote image arrives; an exception while setting
            // up the load is caught and ignored, so the screen opens without the remote image.
            Glide
                    .with(mContext)
                    .load(imgUrl)
                    .placeholder(R.drawable.bg_eidmubarak)
                    .crossFade()
                    .fitCenter()
                    .into(imgEid);
                } catch (Exception e){

                }
            }
        }
        }
}
