/*
 * Shows one content record as HTML-formatted title and body text, looked up in the local SQLite
 * store by a content id passed in the launching intent. onCreate reads the intent extras into
 * fields, binds the two text views, creates the result list, sets the toolbar, then loads.
 * loadContentDetails fills the shared list from SawabDbController and hands it to showData, which
 * renders only the first record.
 */
package com.ixronix.ramadan.activitys.commonactivity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.appdata.constent.AppConstant;
import com.ixronix.ramadan.appdata.sqlite.SawabDbController;
import com.ixronix.ramadan.datamodel.ContentDetailsDataModel;

import java.util.ArrayList;

public class ContentDetailsActivity extends ToolBarActivity {
    //States
    private Activity mActivity;
    private Context mContext;

    private String mToolBarText, mContentId, mContentListTitle;

    private ArrayList<ContentDetailsDataModel> mResponseData;

    //UI Components
    private TextView mTvContTitle, mTvDetails;

    private void initFunctionality() {

        mResponseData = new ArrayList<>();

    }

    private void initialListener() {


    }

    private void initialValue() {
        mContext = this;
        mActivity = this;


        // getStringExtra returns null for a missing key, so each field may be null. A null
        // mContentId is still passed on to the database query.
        try {
            mToolBarText = getIntent().getStringExtra(AppConstant.INTENT_KEY_TOOLBAR_TITLE);
            mContentId = getIntent().getStringExtra(AppConstant.INTENT_KEY_CONTENT_DETAILS_ID);
            mContentListTitle = getIntent().getStringExtra(AppConstant.INTENT_KEY_CONTENT_DETAILS_TITLE);

            Log.d("debug", "mToolBarText= " + mToolBarText + ", mContentId: " + mContentId+", mContentListTitle: "+mContentListTitle);

        } catch (Exception e) {

            Log.d("debug", "ExceptionRingtone: " + e.toString());

        }

    }

    private void initialView() {

        setContentView(R.layout.activity_content_details);

        mTvContTitle = findViewById(R.id.tvContTitl);
        mTvDetails = findViewById(R.id.tvDetails);

    }

    private void loadContentDetails() {


        SawabDbController dbController = new SawabDbController(mContext);

        // Clearing before addAll means a repeated load replaces the list instead of appending
        // duplicates.
        if (mResponseData.size() > 0) {
            mResponseData.clear();
        }


        ArrayList<ContentDetailsDataModel> tempData = dbController.getContentDetailsDataById(mContentId);
        mResponseData.addAll(tempData);

        // The rows are already copied into mResponseData, so the database is closed before
        // rendering.
        dbController.closeSawabDB();

        showData(mResponseData);


    }

    private void setToolbar() {

        initCommonView();
        enableBackButton();


        // A null or empty title leaves the activity's default title in place.
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }


    }


    @TargetApi(Build.VERSION_CODES.N)
    private void showData(ArrayList<ContentDetailsDataModel> tempData) {
        // An empty or null result leaves both text views unchanged. With several rows, only index
        // 0 is shown.
        if (tempData != null && tempData.size() > 0) {

            ContentDetailsDataModel model = tempData.get(0);


            Log.d("debug",""+model.toString());

            // API 24 and above use the fromHtml overload with a mode flag. Older devices fall back
            // to the single-argument form, which has no such parameter.
            if(Build.VERSION.SDK_INT >= 24) {
                mTvContTitle.setText(Html.fromHtml(model.getTitle(), Html.FROM_HTML_MODE_LEGACY));
                mTvDetails.setText(Html.fromHtml(model.getDetails(), Html.FROM_HTML_MODE_LEGACY));
            }else {

                mTvContTitle.setText(Html.fromHtml(model.getTitle()));

                mTvDetails.setText(Html.fromHtml(model.getDetails()));

            }

        }


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_content_details);
        // Order matters here. Extras are read before setToolbar uses the title, views exist before
        // showData, and the list exists before loadContentDetails.
        initialValue();
        initialView();
        initFunctionality();

        setToolbar();
        initialListener();
        loadContentDetails();


    }
}
