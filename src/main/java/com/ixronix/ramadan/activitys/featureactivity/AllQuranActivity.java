/*
 * Lists every sura name from AppConstant.QURAN_SURA_ARRAY in a single-column RecyclerView and
 * opens QuranDetailsActivity for the tapped one. A separate image opens QuranLivePLayerActivity
 * when the network is available. onCreate reads the toolbar title and content id from the intent,
 * builds the views, and sets the toolbar. It then attaches a QuranAdapter backed by
 * mDataModelArrayList, fills that list from the constant array, and only then wires the listeners.
 * The toolbar title received here is passed unchanged to both the details screen and the live
 * player.
 */
package com.ixronix.ramadan.activitys.featureactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.commonactivity.ToolBarActivity;
import com.ixronix.ramadan.adapter.QuranAdapter;
import com.ixronix.ramadan.appdata.constent.AppConstant;
import com.ixronix.ramadan.datamodel.QuranDataModel;
import com.ixronix.ramadan.networkmodule.network.NetworkUtility;
import com.ixronix.ramadan.utility.SnackUtility;

import java.util.ArrayList;

public class  AllQuranActivity extends ToolBarActivity {
    private Context mContext;
    private Activity mActivity;

    private RecyclerView mRecycleView;
    private ImageView mImgVwLiveQuran;
    private RecyclerView.Adapter mDataAdapter;
    private GridLayoutManager mLayoutManager;
    /**
     * Adapter's backing list; created in initFunctionality and appended to in loadData, so
     * loadData must run after initFunctionality.
     */
    private ArrayList<QuranDataModel> mDataModelArrayList;

    private String mContentId; // it is contentId, If intent from calling
    private String mToolBarText;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialValue();
        initialView();
        setToolbar();
        initFunctionality();
        // Fills the list the adapter was given one line earlier; swapping these two calls would
        // use a list that does not exist yet.
        loadData();

        initialListener();
    }

    private void  initialValue(){
        mContext = this;
        mActivity = this;
        try {

            mToolBarText = getIntent().getStringExtra(AppConstant.INTENT_KEY_TOOLBAR_TITLE);
            mContentId = getIntent().getStringExtra(AppConstant.INTENT_KEY_CONTENT_DETAILS_ID);
            Log.d("debug","mToolBarText= "+mToolBarText+", mContentId: "+mContentId);
        } catch (Exception e){
            Log.d("debug","ExceptionRingtone: "+e.toString());
        }
    }
    private void  initialView(){
        setContentView(R.layout.activity_all_quran);
        mRecycleView = findViewById(R.id.recycleView);
        mImgVwLiveQuran = findViewById(R.id.imgVwLiveQuran);
    }
    private void initFunctionality(){
        mDataModelArrayList = new ArrayList<>();
        mLayoutManager = new GridLayoutManager(mActivity,1);
        mRecycleView.setLayoutManager(mLayoutManager);
        mDataAdapter = new QuranAdapter(mContext,mDataModelArrayList);
        mRecycleView.setAdapter(mDataAdapter);
    }
    private void initialListener(){
        mRecycleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("debug", "Quran Id: " + "0");
            }
        });
        ((QuranAdapter) mDataAdapter).setOnItemClickListener(new QuranAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {



                Intent intent = new Intent(mContext, QuranDetailsActivity.class);
                // The zero-based list position is sent as the sura index, not the model id:
                // tapping the first row sends 0 although its id is "1".
                intent.putExtra(AppConstant.INTENT_KEY_QURAN_SURA_INDEX, position);
                // The title this screen received is forwarded, so the details screen shows the
                // same toolbar text.
                intent.putExtra(AppConstant.INTENT_KEY_TOOLBAR_TITLE, mToolBarText);
                startActivity(intent);
                Log.d("debug", "Quran Id: " + mDataModelArrayList.get(position).getId()+", Title"+mDataModelArrayList.get(position).getTitle());
            }
        });
        mImgVwLiveQuran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection, a snackbar with the no-internet text and an OK action is
                // shown instead of starting the player.
                if(NetworkUtility.isNetworkAvailable(mContext)) {
                    Intent intent = new Intent(mContext, QuranLivePLayerActivity.class);
                     intent.putExtra(AppConstant.INTENT_KEY_TOOLBAR_TITLE, mToolBarText);
                     if(NetworkUtility.isNetworkAvailable(mContext)) {
                        startActivity(intent);
                     }
                } else {
                    SnackUtility.getInstance().showSnackBar(mRecycleView, mContext.getString(R.string.noInternet),mContext.getString(R.string.ok));
                    // The listener body is empty, so this screen takes no extra step when the
                    // snackbar action is used.
                    SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                        @Override
                        public void onSnackClickListener(View mSnackBarView) {
                        }
                    });
                }
            }
        });
    }
    private void loadData(){
        ArrayList<QuranDataModel> data = new ArrayList<QuranDataModel>();
        // One model is built per array entry, so the row count equals QURAN_SURA_ARRAY.length.
        for(int i=0; i<AppConstant.QURAN_SURA_ARRAY.length; i++){
            // Ids are one-based strings: the entry at i = 0 gets id "1", the entry at i = 1 gets
            // "2", and so on.
            QuranDataModel dataModel = new QuranDataModel(""+(i+1), AppConstant.QURAN_SURA_ARRAY[i]);
            data.add(dataModel);
        }
        // An empty sura array leaves the list untouched and skips the redraw.
        if(data!=null && data.size()>0){
            mDataModelArrayList.addAll(data);
            mDataAdapter.notifyDataSetChanged();
        }
    }
    private void  setToolbar(){
        initCommonView();
        enableBackButton();
        // A null or empty title extra leaves the existing toolbar title in place.
        if(mToolBarText !=null && mToolBarText.length()>0)
            setTitle(mToolBarText);
    }

}
