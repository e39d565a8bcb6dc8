/*
 * Streams a video from a URL passed in the intent, full screen, with playback controls.
 * setVideoPlayer shows a progress dialog that cannot be cancelled. It attaches a MediaController
 * and the URI to the VideoView. It then closes the dialog when the video is prepared, when
 * playback fails, or in onDestroy. Playback starts only from the prepared callback.
 */
package com.ixronix.ramadan.activitys.featureactivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.appdata.constent.AppConstant;

public class VideoPlayerActivity extends AppCompatActivity {
    private VideoView videoview;
    private ProgressDialog mProgDialog;
    private Context mContext;
    private String mContentFileMainMenuId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before initialView sets the content view; Android
        // rejects window features requested after content is added.
        setFullScreen();
        // initialView comes before initialValue because setVideoPlayer uses mContext and
        // videoview, which initialView sets.
        initialView();
        initialValue();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving while the stream still buffers must not leak the shown dialog's window.
        mProgDialog.dismiss();
    }

    private void initialValue() {

        try {
            setVideoPlayer(getIntent().getStringExtra(AppConstant.INTENT_KEY_CONTENT_FILE_SAWAB_VIDEO_URL));
            mContentFileMainMenuId = getIntent().getStringExtra(AppConstant.INTENT_KEY_CONTENT_ITEM_ID);

        } catch (Exception e) {
            Log.d("debug", "Video Url Excp: " + e.toString());

        }
    }

    private void initialView() {
        mContext = this;
        setContentView(R.layout.activity_video_player);
        videoview = (VideoView) findViewById(R.id.myplaysurface);
    }

    private void setFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void setVideoPlayer(String url) {

        mProgDialog = new ProgressDialog(VideoPlayerActivity.this, R.style.VideoProgressTheme);
        // Set progress dialog title
        mProgDialog.setTitle(mContext.getString(R.string.VideoStreaming));
        // Set progress dialog message
        mProgDialog.setMessage(mContext.getString(R.string.buffering));
        mProgDialog.setIndeterminate(false);
        // Show progress dialog
        mProgDialog.setCancelable(false);
        mProgDialog.show();

        try {
            MediaController mediacontroller = new MediaController(this);
            mediacontroller.setAnchorView(videoview);
            Uri video = Uri.parse(url);
            videoview.setMediaController(mediacontroller);
            videoview.setVideoURI(video);

        } catch (Exception e) {
            mProgDialog.dismiss();
            Log.d("test","videoExcep: "+e.getMessage());
            e.printStackTrace();
        }

        videoview.requestFocus();
        // The first frame plays only after the stream is prepared, and the dialog is dismissed at
        // that same moment.
        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            // Close the progress dialog and play the video
            @Override
            public void onPrepared(MediaPlayer mp) {
                mProgDialog.dismiss();
                videoview.start();
            }
        });
        // A stream that fails to load closes the dialog too. Returning false lets the VideoView
        // tell the user that the video cannot be played.
        videoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mProgDialog.dismiss();
                return false;
            }
        });

    }

}
