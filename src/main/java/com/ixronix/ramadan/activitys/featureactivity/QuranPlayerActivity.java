/*
 * Plays one sura at a time from a remote MP3 archive, with previous and next buttons, a play/pause
 * toggle, a position seek bar and a music-volume seek bar. mSuraIndex comes from the intent and
 * indexes AppConstant.QURAN_SURA_ARRAY. loadAndPlaySura releases the old player, builds the URL
 * from the index and hands it to setAudioPlayer, which prepares asynchronously and starts playback
 * in onPrepared. A Runnable driven by a Handler polls the player every 100 ms to move the position
 * bar, and touching the bar suspends that polling until the user lets go and the player seeks.
 * mPrepared controls the starts and the duration read in the polling task until preparation
 * finishes.
 */
package com.ixronix.ramadan.activitys.featureactivity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.commonactivity.ToolBarActivity;
import com.ixronix.ramadan.appdata.constent.AppConstant;

import java.io.IOException;

public class QuranPlayerActivity extends ToolBarActivity implements SeekBar.OnSeekBarChangeListener {
    private ImageView mBtnPlay,mBtnForward,mBtnBackward;
    private SeekBar mSeekBar;
    private Context mContext;
    private String mToolBarText;
    private MediaPlayer mMediaPlayer;
    private LinearLayout mQrnProgLayout;
    private ProgressBar mQranProgressBar;

    /**
     * Created in initialView on the main thread, so mUpdateTimeTask runs on the UI thread and can
     * update mSeekBar directly.
     */
    private Handler mHandler;
    /**
     * Zero-based; the sura number used in the URL is index + 1.
     */
    private int mSuraIndex;
    private SeekBar mQrnPlrVloSeekBar;
    private AudioManager mAudioManager;
    private TextView mTvSura;
    private boolean mPrepared;


    private void initControls() {
        try {
            mQrnPlrVloSeekBar =(SeekBar) findViewById(R.id.qrnPlar_volium);
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // The volume bar takes the stream's own maximum as its range, so each progress step is
            // one volume step.
            mQrnPlrVloSeekBar.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            mQrnPlrVloSeekBar.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            mQrnPlrVloSeekBar.setOnSeekBarChangeListener(
                    new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Flag 0 changes the volume without showing the system volume panel;
                            // fromUser is not checked, so every progress change is applied.
                            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                        }
                    });
        } catch (Exception e) {
            Log.d("debug","AudioExceprion: "+e.toString());
        }
    }

    private void initialListener() {
        mBtnForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is changed before loading so that mSuraIndex always names the sura
                // shown on screen.
                mSuraIndex++;
                loadAndPlaySura(mSuraIndex);
            }
        });
        mBtnBackward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSuraIndex--;
                loadAndPlaySura(mSuraIndex);
            }
        });
        mBtnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles pause and play. A null or still preparing player makes the tap do nothing.
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.pause();
                        mBtnPlay.setImageResource(R.drawable.ic_qrnply_pl);
                    }
                } else {
                    if (mMediaPlayer != null && mPrepared) {
                        mMediaPlayer.start();
                        mBtnPlay.setImageResource(R.drawable.ic_qrnply_ps);
                    }
                }
            }
        });
    }
    private void initialValue() {
        mContext=this;
        try {
            // Defaults to 0, the first sura, when the extra is missing.
            mSuraIndex=getIntent().getIntExtra(AppConstant.INTENT_KEY_QURAN_SURA_INDEX,0);
            mToolBarText=getIntent().getStringExtra(AppConstant.INTENT_KEY_TOOLBAR_TITLE);
            Log.d("debug","mSuraIndex= "+mSuraIndex);
        }catch (Exception e){
            Log.d("debug","ExceptionRingtone: "+e.toString());
        }
    }
    private void initialView() {
        setContentView(R.layout.activity_quran_player);
        mTvSura=(TextView)findViewById(R.id.qrnPlar_surarNam);
        // Left blank until loadAndPlaySura sets the sura name.
        mTvSura.setText("");
        mQrnProgLayout=(LinearLayout)findViewById(R.id.qrn_progLayout);
        mQranProgressBar=(ProgressBar) findViewById(R.id.qran_progressBar);
        mBtnPlay=(ImageView) findViewById(R.id.qran_play);
        mBtnForward=(ImageView) findViewById(R.id.qran_playForward) ;
        mBtnBackward=(ImageView) findViewById(R.id.qran_playBackward);
        mSeekBar=(SeekBar) findViewById(R.id.qrnPlar_seekBar);
        mSeekBar.setOnSeekBarChangeListener(this);
        // The position bar works in percent, matching getProgressPercentage and progressToTimer.
        mSeekBar.setMax(100);
        mHandler = new Handler();
    }

    private void loadAndPlaySura(int index) {
        // The old player is released first so that only one stream plays and setAudioPlayer can
        // replace mMediaPlayer.
        stopPlayer();
        String quranUrl;
        mTvSura.setText(AppConstant.QURAN_SURA_ARRAY[index]);
        // Forward is disabled on the last sura and Backward on the first, so the index stays in range.
        mBtnForward.setEnabled(index < AppConstant.QURAN_SURA_ARRAY.length - 1);
        mBtnBackward.setEnabled(index > 0);
        // Example: index 0 gives "001" and index 113 gives "114"; the zero-padded number becomes
        // the MP3 file name.
        String number = String.format("%03d", index+1);
        try {
            quranUrl = "https://ia800308.us.archive.org/25/items/Quran-MP3-Ghamdi/"+number+".mp3";
            Log.e("debug","QuranSuraUrl: "+quranUrl);
            setAudioPlayer(quranUrl);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // Runs on every sura change, so it re-reads the current system volume into the volume bar
        // and sets its listener again.
        initControls();
    }
    private void setToolbar() {
        initCommonView();
        enableBackButton();
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    /**
     * Always ends with mMediaPlayer null, even if stop or release throws; mUpdateTimeTask relies
     * on that null to end its loop.
     */
    private void stopPlayer() {
        try {
            mBtnPlay.setImageResource(R.drawable.ic_qrnply_pl);
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Exception e) {
            mMediaPlayer = null;
            Log.d("debug", "MediaPlayer Exception: " + e.toString());
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialValue();
        initialView();
        setToolbar();
        initialListener();
        // The first sura starts preparing here, and onStart then begins the polling loop.
        loadAndPlaySura(mSuraIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopPlayer();
    }

    /**
     * Periodically updates the seek bar from the playback position
     * */
    private Runnable mUpdateTimeTask = new Runnable() {
        // The loop reposts itself every 100 ms. It stops only once mMediaPlayer is null, i.e.
        // after stopPlayer. A player still preparing has no duration yet and counts as 0.
        public void run() {
            if (mMediaPlayer != null) {
                long totalDuration = mPrepared ? mMediaPlayer.getDuration() : 0;
                long currentDuration = mMediaPlayer.getCurrentPosition();

                System.out.println("### Call mUpdateTimeTask Runable | totalDuration: " + totalDuration + ", currentDuration: " + currentDuration);

                // Updating progress bar
                int progress = getProgressPercentage(currentDuration, totalDuration);
                mSeekBar.setProgress(progress);

                // Running this task again after 100 milliseconds
                mHandler.postDelayed(this, 100);
            }
        }
    };
    @Override
    protected void onStart() {
        super.onStart();
        // On the first onStart the player from loadAndPlaySura is still preparing, and onPrepared
        // starts it; only a prepared player is started here.
        if (mPrepared) {
            mMediaPlayer.start();
        }
        // Reset to 0 of 100 before polling resumes, so no old position is shown before the first
        // poll.
        mSeekBar.setProgress(0);
        mSeekBar.setMax(100);
        updateProgressBar();
    }

    /**
     * Update timer on seekbar
     * */
    public void updateProgressBar() {
        // Schedules a single run; from there the task reposts itself.
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * Function to get Progress percentage
     * @param currentDuration current position in milliseconds
     * @param totalDuration total duration in milliseconds
     * */
    public int getProgressPercentage(long currentDuration, long totalDuration) {
        Double percentage = (double) 0;

        // Both values are cut to whole seconds before dividing, so the result is floored. Example:
        // 61,500 ms of 185,400 ms gives 61 / 185 * 100 = 32.97, returned as 32. With both at 0 the
        // division is 0/0, NaN, which intValue turns into 0.
        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);

        percentage = (((double) currentSeconds) / totalSeconds) * 100;

        // return percentage
        int i=percentage.intValue();
        return i;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // remove message Handler from updating progress bar
        mHandler.removeCallbacks(mUpdateTimeTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Drops any run still pending so that updateProgressBar below leaves exactly one queued.
        mHandler.removeCallbacks(mUpdateTimeTask);
        int totalDuration = mMediaPlayer.getDuration();
        // Converts the bar's percent back into milliseconds for seekTo.
        int currentPosition = progressToTimer(seekBar.getProgress(), totalDuration);

        // forward or backward to certain seconds
        mMediaPlayer.seekTo(currentPosition);

        // update timer progress again
        updateProgressBar();
    }

    /**
     * Change Progress to timer
     *
     * @param progress progress percentage
     * @param totalDuration total duration in milliseconds
     * @return position in milliseconds, rounded down to whole seconds
     * */
    public int progressToTimer(int progress, int totalDuration) {
        int currentDuration = 0;
        // Example: progress 50 with 185,400 ms gives 185 s; 92.5 is truncated to 92 and returned
        // as 92,000 ms.
        totalDuration = totalDuration / 1000;
        currentDuration = (int) ((((double) progress) / 100) * totalDuration);

        // return current duration
        return currentDuration * 1000;
    }

    public void setAudioPlayer(String url) {
        mMediaPlayer = new MediaPlayer();
        mPrepared = false;
        // The bar starts at 0 for the new sura before the first poll.
        mSeekBar.setProgress(0);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Once this is true, polling switches from a duration of 0 to the real
                    // duration.
                    mPrepared = true;
                    mp.start();
                    mBtnPlay.setImageResource(R.drawable.ic_qrnply_ps);
                    // The loading layout and progress bar are hidden only when the stream is ready
                    // to play.
                    mQrnProgLayout.setVisibility(View.GONE);
                    mQranProgressBar.setVisibility(View.INVISIBLE);
                }
            });
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            // On failure the player stays unprepared, so play taps do nothing and polling keeps
            // treating the duration as 0.
            Log.d("debug","Audio Play Excp: "+e.toString());
        }
    }
}
