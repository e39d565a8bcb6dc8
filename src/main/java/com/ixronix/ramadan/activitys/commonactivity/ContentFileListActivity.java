/*
 * Shows a grid of ringtone, wallpaper or video records for a menu id taken from the intent, read
 * from the local SQLite store. initialDataFunction compares that id with three constants to choose
 * the adapter over the shared mDataArray. loadData then refills the array and notifies that
 * adapter. A tap, allowed only with a network connection, routes by the same id. Ringtones go to
 * an audio player and wallpapers to a viewer. Videos go either to an external YouTube view or to a
 * video player. onCreate must bind the grid and read the extras before the adapter, listener and
 * load steps use them.
 */
package com.ixronix.ramadan.activitys.commonactivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.featureactivity.RingtoneAudioPlayerActivity;
import com.ixronix.ramadan.activitys.featureactivity.VideoPlayerActivity;
import com.ixronix.ramadan.activitys.featureactivity.WallpaperViewActivity;
import com.ixronix.ramadan.adapter.AdapterRingtone;
import com.ixronix.ramadan.adapter.AdapterVideo;
import com.ixronix.ramadan.adapter.AdapterWallpaper;
import com.ixronix.ramadan.appdata.constent.AppConstant;
import com.ixronix.ramadan.appdata.sqlite.SawabDbController;
import com.ixronix.ramadan.datamodel.ContentFileListSawabDataModel;
import com.ixronix.ramadan.networkmodule.network.NetworkUtility;
import com.ixronix.ramadan.utility.DialogUtility;
import com.ixronix.ramadan.utility.SnackUtility;

import java.util.ArrayList;

public class ContentFileListActivity extends ToolBarActivity {
    //States
    private Context mContext;
    /**
     * The same list instance is given to the adapter, so loadData refills it in place rather than
     * replacing it.
     */
    private ArrayList<ContentFileListSawabDataModel> mDataArray;

    private String mToolBarText, mContentFileMainMenuId;
    private ListAdapter mAdapter;
    private GridView mGridView;

    private void initFunctionality() {

    }

    private void initialDataFunction() {
        mDataArray = new ArrayList<>();

        // The id must be non-null here, or equals throws. If it matches none of the three
        // constants, mAdapter stays null and setAdapter receives null.
        if (mContentFileMainMenuId.equals(AppConstant.VALUE_API_RINGTON_MENU_ID)) {  //Ringtone
            mAdapter = new AdapterRingtone(mContext, mDataArray);

        } else if (mContentFileMainMenuId.equals(AppConstant.VALUE_API_WALLPAPER_MENU_ID)) { //Wallpaper
            mAdapter = new AdapterWallpaper(mContext, mDataArray);

        } else if (mContentFileMainMenuId.equals(AppConstant.VALUE_API_VIDEO_MENU_ID)) { //Video
            mAdapter = new AdapterVideo(mContext, mDataArray);

        }

        mGridView.setAdapter(mAdapter);


    }

    private void initialListener() {
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Without a connection nothing is launched, and a snackbar with an empty click
                // handler is shown instead.
                if (NetworkUtility.isNetworkAvailable(mContext)) {

                    Intent intent = null;
                    boolean isGoNext = true;
                    // This is the fallback target. It is kept when the menu id matches no branch,
                    // or for a video whose YouTube and video links are both null or empty.
                    intent = new Intent(mContext, ContentFileDetailsActivity.class);

                    if (mContentFileMainMenuId.equals(AppConstant.VALUE_API_RINGTON_MENU_ID)) {  //Ringtone

                        intent = new Intent(mContext, RingtoneAudioPlayerActivity.class);
                        isGoNext = true;

                        // Besides the common extras added below, the ringtone player receives the
                        // audio link and size.
                        intent.putExtra(AppConstant.INTENT_KEY_CONTENT_FILE_SAWAB_AUDIO_URL, mDataArray.get(position).getAudioLink());
                        intent.putExtra(AppConstant.INTENT_KEY_CONTENT_FILE_SAWAB_AUDIO_SIZE, mDataArray.get(position).getAudioSize());


                    } else if (mContentFileMainMenuId.equals(AppConstant.VALUE_API_WALLPAPER_MENU_ID)) { //Wallpaper

                        // The wallpaper viewer gets only the common extras added below.
                        intent = new Intent(mContext, WallpaperViewActivity.class);

                    } else if (mContentFileMainMenuId.equals(AppConstant.VALUE_API_VIDEO_MENU_ID)) { //Video

                        String youtubeLink = mDataArray.get(position).getYoutubeLink();
                        String videoLink = mDataArray.get(position).getVideoLink();

                        // A non-empty YouTube link takes priority over a direct video link.
                        // isGoNext false stops the intent below from being started.
                        if (youtubeLink != null && !youtubeLink.isEmpty()) {
                            isGoNext = false;
                            openLiveYoutubeVideo(youtubeLink);

                        } else if (videoLink != null && !videoLink.isEmpty()) {
                            intent = new Intent(mContext, VideoPlayerActivity.class);
                            intent.putExtra(AppConstant.INTENT_KEY_CONTENT_FILE_SAWAB_VIDEO_URL, mDataArray.get(position).getVideoLink());

                        }
                    }


                    // Every other path gets the full record, the title and the menu id. The model
                    // must implement Serializable, or putExtra cannot take it.
                    if (isGoNext) {


                        intent.putExtra(AppConstant.INTENT_KEY_CONTENT_FILE_SAWAB_OBJECT, mDataArray.get(position));
                        intent.putExtra(AppConstant.INTENT_KEY_TOOLBAR_TITLE, mToolBarText);
                        intent.putExtra(AppConstant.INTENT_KEY_CONTENT_ITEM_ID, mContentFileMainMenuId);


                        startActivity(intent);

                    }

                } else {
                    SnackUtility.getInstance().showSnackBar(mGridView, mContext.getString(R.string.noInternet), mContext.getString(R.string.ok));

                    SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                        @Override
                        public void onSnackClickListener(View view) {

                        }
                    });
                }

            }
        });


    }

    private void initialValue() {
        mContext = this;


        try {
            mToolBarText = getIntent().getStringExtra(AppConstant.INTENT_KEY_TOOLBAR_TITLE);
            mContentFileMainMenuId = getIntent().getStringExtra(AppConstant.INTENT_KEY_CONTENT_ITEM_ID);

            Log.d("debug", "mToolBarText= " + mToolBarText + ", mContentFileMainMenuId: " + mContentFileMainMenuId);

            // The title is set here as well as in the onCreate order, because initialView has
            // already run setToolbar.
            if (mToolBarText != null && mToolBarText.length() > 0) {
                setTitle(mToolBarText);
            }

        } catch (Exception e) {

            Log.d("debug", "ExceptionRingtone: " + e.toString());

        }


    }

    private void initialView() {
        setContentView(R.layout.activity_content_file_list);

        // setToolbar runs after setContentView so the toolbar views exist when they are looked up.
        setToolbar();
        mGridView = findViewById(R.id.gridViewContentList);
    }


    private void loadData() {


        // A null or empty menu id skips the query, and the grid stays empty.
        if (mContentFileMainMenuId != null && mContentFileMainMenuId.length() > 0) {
            SawabDbController dbController = new SawabDbController(mContext);

            ArrayList<ContentFileListSawabDataModel> tempDataArray = null;

            tempDataArray = dbController.getAllContentFileListSawabData(mContentFileMainMenuId);
            // The rows are copied into mDataArray below, so the database can be closed first.
            dbController.closeSawabDB();


            if (mDataArray.size() > 0) {
                mDataArray.clear();
            }
            mDataArray.addAll(tempDataArray);

            Log.d("ringtone", "tempDataArray: " + tempDataArray.size());
            // The cast has to match the adapter type chosen in initialDataFunction, so these
            // branches mirror that method's branches.
            if (mContentFileMainMenuId.equals(AppConstant.VALUE_API_RINGTON_MENU_ID)) {  //Ringtone

                ((AdapterRingtone) mAdapter).notifyDataSetChanged();

            } else if (mContentFileMainMenuId.equals(AppConstant.VALUE_API_WALLPAPER_MENU_ID)) { //Wallpaper
                ((AdapterWallpaper) mAdapter).notifyDataSetChanged();

            } else if (mContentFileMainMenuId.equals(AppConstant.VALUE_API_VIDEO_MENU_ID)) { //Video
                ((AdapterVideo) mAdapter).notifyDataSetChanged();

            }

        }


    }


    private void openLiveYoutubeVideo(String link) {
        boolean tempFlag = false;

        // Links of ten characters or fewer are not opened, so for example an empty string or "abc"
        // shows the error dialog instead.
        if (link != null && link.length() > 10) {

            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            intent.putExtra("force_fullscreen", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(intent);

            tempFlag = true;
        }

        if (!tempFlag) {

            // The dialog has an empty title, and both listener callbacks do nothing, so it only
            // informs the user.
            DialogUtility dialogUtility = DialogUtility.getInstance(mContext);

            dialogUtility.showOkDialog("", mContext.getString(R.string.youtubeVideoNotPlay));

            dialogUtility.setOnClickDialogListener(new DialogUtility.OnClickDialogListener() {
                @Override
                public void onYesClick(DialogInterface dialogInterface, int i) {

                }

                @Override
                public void onNoClick(DialogInterface dialogInterface, int i) {

                }
            });

        }
    }

    private void setToolbar() {


        initCommonView();
        enableBackButton();

    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialView();
        initialValue();

        // The adapter must exist before initialListener and loadData. Both read mGridView from
        // initialView and the menu id from initialValue.
        initialDataFunction();
        initFunctionality();
        initialListener();
        loadData();
    }


}
