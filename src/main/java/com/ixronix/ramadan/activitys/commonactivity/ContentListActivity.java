/*
 * Lists the content items under a parent menu id, read from the local SQLite store, in a
 * one-column RecyclerView. onCreate reads the intent extras, inflates the layout, builds the
 * adapter over the shared mResponseData, sets the toolbar, attaches the click listener, then
 * loads. A tap opens ContentDetailsActivity with the tapped item's content id and title plus the
 * current toolbar title.
 */
package com.ixronix.ramadan.activitys.commonactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.adapter.ContentListAdapter;
import com.ixronix.ramadan.appdata.constent.AppConstant;
import com.ixronix.ramadan.appdata.sqlite.SawabDbController;
import com.ixronix.ramadan.datamodel.ContentListDataModel;

import java.util.ArrayList;

public class ContentListActivity extends ToolBarActivity {
    //States
    private Activity mActivity;
    private Context mContext;

    private String mToolBarText, mMainMenuId;

    /**
     * This list is handed to the adapter, so loadContentList clears and refills it in place before
     * calling notifyDataSetChanged.
     */
    private ArrayList<ContentListDataModel> mResponseData;


    //UI Component
    private RecyclerView mRecycleVContentList;
    private RecyclerView.Adapter mDataAdapter;
    private GridLayoutManager mLayoutManager;

    /**
     * Depends on initialView having created mRecycleVContentList and mLayoutManager. Otherwise
     * setLayoutManager is called on null.
     */
    private void initFunctionality() {

        mRecycleVContentList.setLayoutManager(mLayoutManager);
        mResponseData = new ArrayList<>();

        mDataAdapter = new ContentListAdapter(mContext, mResponseData);
        mRecycleVContentList.setAdapter(mDataAdapter);


    }

    private void initialListener() {

        ((ContentListAdapter) mDataAdapter).setOnItemClickListener(new ContentListAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int position, View convertView) {
                // The click position indexes mResponseData directly, which holds because the
                // adapter displays this same list.
                String contentId = mResponseData.get(position).getContentId();

                Intent intent = new Intent(mContext, ContentDetailsActivity.class);

                intent.putExtra(AppConstant.INTENT_KEY_CONTENT_DETAILS_ID, contentId);
                // The details screen reuses this list's toolbar title, so both screens show the
                // same heading.
                intent.putExtra(AppConstant.INTENT_KEY_TOOLBAR_TITLE, mToolBarText);
                intent.putExtra(AppConstant.INTENT_KEY_CONTENT_DETAILS_TITLE, mResponseData.get(position).getTitle());

                Log.d("debug","contentId: "+contentId+", mToolBarText: "+mToolBarText);
                startActivity(intent);


            }
        });

    }

    private void initialValue() {
        mContext = this;
        mActivity = this;


        try {
            mToolBarText = getIntent().getStringExtra(AppConstant.INTENT_KEY_TOOLBAR_TITLE);
            mMainMenuId = getIntent().getStringExtra(AppConstant.INTENT_KEY_CONTENT_ITEM_ID);


            Log.d("debug", "mToolBarText= " + mToolBarText + ", mMainMenuId: " + mMainMenuId);

        } catch (Exception e) {

            Log.d("debug", "ExceptionRingtone: " + e.toString());

        }

    }

    private void initialView() {

        setContentView(R.layout.activity_content_list);

        mRecycleVContentList = findViewById(R.id.recycleV);
        // A span count of 1 gives a single column, so the grid behaves like a vertical list.
        // mActivity must already be set by initialValue.
        mLayoutManager = new GridLayoutManager(mActivity, 1);

    }

    private void loadContentList() {


        SawabDbController dbController = new SawabDbController(mContext);

        if (mResponseData.size() > 0) {
            mResponseData.clear();
        }


        // A null mMainMenuId is still passed to the query when the extra is missing.
        ArrayList<ContentListDataModel> tempData = dbController.getAllContentListByParentId(mMainMenuId);
        mResponseData.addAll(tempData);

        // The database is closed only after the rows are copied, and the adapter is refreshed
        // afterwards.
        dbController.closeSawabDB();

        mDataAdapter.notifyDataSetChanged();


    }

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
        // initialValue runs first so mContext and mActivity are set before initialView and
        // initFunctionality use them.
        initialValue();
        initialView();
        initFunctionality();

        setToolbar();
        initialListener();
        loadContentList();


    }
}
