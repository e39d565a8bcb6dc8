/*
 * Shows one wallpaper image and lets the user set it as the device wallpaper. initialView builds
 * the toolbar, shows a progress overlay and disables the set button. initialValue reads the
 * content model, the title and the id from the intent. loadData loads the image link with Glide
 * and enables the button. A yes answer in the confirm dialog downloads the image again as a Bitmap
 * through ImageUtility and hands it to WallpaperManager.
 */
package com.ixronix.ramadan.activitys.featureactivity;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.commonactivity.ToolBarActivity;
import com.ixronix.ramadan.appdata.constent.AppConstant;
import com.ixronix.ramadan.datamodel.ContentFileListSawabDataModel;
import com.ixronix.ramadan.utility.DialogUtility;
import com.ixronix.ramadan.utility.ImageUtility;

import java.io.IOException;

public class WallpaperViewActivity extends ToolBarActivity {
    private String mToolBarText, mContentFileMainMenuId, mImgUrl;
    private Context mContext;
    private ContentFileListSawabDataModel mFileContentData;
    private ImageView mImgVwWallpaper, mWallAVSetAsWall;
    private ProgressBar mProgressBar;
    private RelativeLayout rlProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initialView runs first so that the toolbar is in place before initialValue sets its
        // title. loadData depends on mContext and mFileContentData from initialValue.
        initialView();
        initialValue();
        loadData();
        initialListener();
    }

    private void initialListener() {
        mWallAVSetAsWall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtility.getInstance(mContext).showYesNoDialog("", mContext.getString(R.string.useAsWallpaper));
                // A fresh listener is set on the shared DialogUtility instance on each button tap,
                // and only yes starts the download.
                DialogUtility.getInstance(mContext).setOnClickDialogListener(new DialogUtility.OnClickDialogListener() {
                    @Override
                    public void onYesClick(DialogInterface dialogInterface, int which) {
                        // Uses mImgUrl, the same link that Glide displays, and fetches it again as
                        // a Bitmap for WallpaperManager.
                        setWallpaper(mImgUrl);
                    }

                    @Override
                    public void onNoClick(DialogInterface dialogInterface, int which) {

                    }
                });
            }
        });

    }

    private void initialValue() {
        mContext = this;
        try {
            mFileContentData = (ContentFileListSawabDataModel) getIntent().getSerializableExtra(AppConstant.INTENT_KEY_CONTENT_FILE_SAWAB_OBJECT);
            mToolBarText = getIntent().getStringExtra(AppConstant.INTENT_KEY_TOOLBAR_TITLE);
            mContentFileMainMenuId = getIntent().getStringExtra(AppConstant.INTENT_KEY_CONTENT_ITEM_ID);
            // With no content object in the intent, this throws into the catch below and leaves
            // mImgUrl null. loadData then skips the load, so the button stays disabled.
            mImgUrl = mFileContentData.getImgLink();
            Log.d("contentFile", "Content File Object: mToolBarText= " + mToolBarText + ", mContentFileMainMenuId: " + mContentFileMainMenuId + "\n" + mFileContentData.toString());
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

        mImgVwWallpaper = (ImageView) findViewById(R.id.imgVwWallpaper);
        mWallAVSetAsWall = (ImageView) findViewById(R.id.wallAV_setasWall);
        // Stays disabled unless loadData starts a load, so the user can't set a wallpaper with no
        // image link.
        mWallAVSetAsWall.setEnabled(false);

        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        rlProgress = (RelativeLayout) findViewById(R.id.rlProgress);
        // The overlay covers the image while Glide loads; in this file, only Glide's failure
        // callback hides it.
        rlProgress.setVisibility(View.VISIBLE);

    }

    private void loadData() {
        // The link must be longer than 5 characters. For example, "a.png" has exactly 5 and is
        // skipped.
        if (mFileContentData != null && (mFileContentData.getImgLink() != null) && (mFileContentData.getImgLink().length() > 5)) {
            if (mFileContentData.getImgLink() != null && !mFileContentData.getImgLink().equals("")) {
                Glide.with(mContext)
                        .load(mFileContentData.getImgLink())
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                rlProgress.setVisibility(View.GONE);
                                Toast.makeText(mContext, "" + mContext.getString(R.string.wallpaperNotLoad), Toast.LENGTH_SHORT).show();
                                // Returning false lets Glide go on with its normal failure
                                // handling on the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                // Returning false lets Glide put the drawable into the ImageView
                                // itself, with the cross-fade.
                                return false;
                            }
                        })
                        .crossFade()
                        .fitCenter()
                        .into(mImgVwWallpaper);
                // The button is enabled as soon as the request is issued, before the image has
                // arrived.
                mWallAVSetAsWall.setEnabled(true);


            }

        }
    }


    /**
     * Replaces the device wallpaper with the bitmap. A null bitmap or an IOException shows a
     * dialog instead.
     */
    private void setAsWallpaper(Bitmap bitmap) {

        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(mContext);
        try {
            if (bitmap != null) {
                myWallpaperManager.setBitmap(bitmap);
            } else {
                DialogUtility.getInstance(mContext).showOkDialog("", "Wallpaper not set");
            }
        } catch (IOException e) {
            Log.d("debug", "WallpaperException: " + e.toString());
            DialogUtility.getInstance(mContext).showOkDialog("", "Wallpaper not set");
        }
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
    }

    private void setWallpaper(String url) {
        // The progress bar stays visible until the overridden completeLoading hides it.
        mProgressBar.setVisibility(View.VISIBLE);
        ImageUtility mImgUtility = new ImageUtility() {
            @Override
            public void completeLoading() {
                mProgressBar.setVisibility(View.GONE);
            }
        };
        // The downloaded bitmap goes to setAsWallpaper, which shows a dialog instead when it is
        // null.
        mImgUtility.setLoadImage(new ImageUtility.LoadImage() {
            @Override
            public void loadImageBackground(Bitmap loadedImage) {
                setAsWallpaper(loadedImage);
            }
        });
        // Starts the download with the image URL as the only argument.
        mImgUtility.execute(url);
    }
}
