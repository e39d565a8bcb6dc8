/*
 * Opens a screen for a single content file record. It reads the serialized record, the toolbar
 * title and the menu id from the intent. onCreate inflates the layout and sets up the toolbar
 * before reading the extras, so setTitle runs after the toolbar exists. setView has no body, so
 * the record is only logged.
 */
package com.ixronix.ramadan.activitys.commonactivity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.appdata.constent.AppConstant;
import com.ixronix.ramadan.datamodel.ContentFileListSawabDataModel;

public class ContentFileDetailsActivity extends ToolBarActivity {
    //States
    private Context mContext;

    private String mToolBarText, mContentFileMainMenuId;

    private ContentFileListSawabDataModel mFileContentData;

    private void initialValue() {
        mContext = this;

        try {
            mFileContentData = (ContentFileListSawabDataModel) getIntent().getSerializableExtra(AppConstant.INTENT_KEY_CONTENT_FILE_SAWAB_OBJECT);
            mToolBarText = getIntent().getStringExtra(AppConstant.INTENT_KEY_TOOLBAR_TITLE);
            mContentFileMainMenuId = getIntent().getStringExtra(AppConstant.INTENT_KEY_CONTENT_ITEM_ID);

            // If the record extra is absent, toString throws here, and the catch below skips the
            // setTitle call that follows.
            Log.d("contentFile", "Content File Object: mToolBarText= " + mToolBarText + ", mContentFileMainMenuId: " + mContentFileMainMenuId+"\n"+mFileContentData.toString());


            if (mToolBarText != null && mToolBarText.length() > 0) {
                setTitle(mToolBarText);
            }


        } catch (Exception e) {

            Log.d("contentFile", "ExceptionRingtone: " + e.toString());

        }


    }

    private void initialView() {
        setContentView(R.layout.activity_content_file_details);

        setToolbar();

    }

    private void setView() {



    }

    private void setToolbar() {


        initCommonView();
        enableBackButton();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initialView must run first because initialValue's setTitle relies on the toolbar set up
        // there.
        initialView();
        initialValue();


        setView();
    }


}
