/*
 * Shows the activity_namazer_shomoy layout under a toolbar whose title comes from the intent; it
 * also reads a content id extra and logs it, and its view and listener setup methods are empty.
 */
package com.ixronix.ramadan.activitys.featureactivity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.commonactivity.ToolBarActivity;
import com.ixronix.ramadan.appdata.constent.AppConstant;

public class NamazerShomoyActivity extends ToolBarActivity {


    private Context mContext;

    private String mToolBarText;
    private String mContentId;





    private void initialValue() {
        mContext = this;

        try {
            mToolBarText = getIntent().getStringExtra(AppConstant.INTENT_KEY_TOOLBAR_TITLE);
            mContentId = getIntent().getStringExtra(AppConstant.INTENT_KEY_CONTENT_DETAILS_ID);

            Log.d("debug", "mToolBarText= " + mToolBarText + ", mContentId: " + mContentId);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }

    }


    private void initialView() {

    }


    private void initialListener() {
    }

    /**
     * The title is replaced only when the extra is non-empty; a null or empty extra keeps the
     * default title.
     */
    private void setToolbar() {
        initCommonView();
        enableBackButton();
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the other setup steps so that initCommonView in setToolbar
        // finds its views.
        setContentView(R.layout.activity_namazer_shomoy);
        initialValue();
        initialView();

        setToolbar();
        initialListener();

    }


}
