/*
 * Streams an audio clip from a URL passed in the launching Intent, plays it with a 0..100 seek
 * bar, and lets the user download the clip and set it as the device's default ringtone. onCreate
 * reads the Intent extras, binds views and listeners, then starts asynchronous preparation. Once
 * the clip is prepared, playback begins and a Runnable maps the player position onto the seek bar
 * every 100 ms while the clip plays. The download button runs a chain of steps: storage
 * permission, a yes/no dialog, a file download with its own progress overlay, a write-settings
 * check, and a MediaStore insert that becomes the ringtone. Permission results and the return from
 * the system settings screen re-enter that chain at the matching step, and the single MediaPlayer
 * shared by all listeners is released in onDestroy.
 */
package com.ixronix.ramadan.activitys.featureactivity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.commonactivity.ToolBarActivity;
import com.ixronix.ramadan.appdata.constent.AppConstant;
import com.ixronix.ramadan.datamodel.ContentFileListSawabDataModel;
import com.ixronix.ramadan.networkmodule.network.FileDownloader;
import com.ixronix.ramadan.utility.DialogUtility;
import com.ixronix.ramadan.utility.FileUtility;
import com.ixronix.ramadan.utility.PermissionUtils;
import com.ixronix.ramadan.utility.SnackUtility;

import java.io.File;
import java.io.IOException;

public class RingtoneAudioPlayerActivity extends ToolBarActivity {

  
    /**
     * Request code for the system write-settings screen; onActivityResult matches it to resume the
     * chain with setRingTone.
     */
    private static final int SETTING_PERMISSION = 200;
	private TextView mRingtAVTitle, mRingtDurationTxt;
    private ProgressBar mRingtAVProgress;
    private SeekBar mRingtAVSeekBar;
    private ImageView mRingtAVImageBG, mRingtAVImageicon, mBtnPlay;
    private ImageView mRingtoneDown;
    private MediaPlayer mMediaPlayer;
    private String mAudioUrl, mToolBarText;
    private String mContentFileMainMenuId;
    /**
     * Raw size text from the Intent, which setContent rewrites into a two-decimal "KB" label for
     * the duration text view.
     */
    private String mAudioSize = "";
    /**
     * Clip length in milliseconds, which setRingTone writes into the MediaStore row; it is only
     * set once the player reports a duration.
     */
    private int mAudioDuration = 0;
    private Context mContext;
    private Activity mActivity;
    private LinearLayout mRingtAVProgLout;
    /**
     * Used only by updateProgressBar to post the first tick; the later ticks are posted on the
     * seek bar view itself.
     */
    private Handler mHandler;
    private ContentFileListSawabDataModel mContentFileListSawabDataModel;
    /**
     * Download overlay, shown by downloadFileAndSetRingTone and hidden on completion, on reaching
     * 100 percent, or on failure.
     */
    private RelativeLayout mRlShowProgress;
    private SeekBar mSeekBarProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: setToolbar inside initialView reads mToolBarText, setContent reads
        // the model and size, and onPrepared hides views, so extras and views must exist before
        // playback is prepared.
        initialValue();
        initialView();
        initialListener();
        setAudioPlayer(mAudioUrl);
        setContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After release the field is null, so any pending tick of mUpdateTimeTask does nothing and
        // stops reposting itself.
        stopPlayer();
    }

    /**
     * Self-repeating tick that reposts only while the player is playing, so pausing or reaching
     * the end of the clip ends the loop. Any exception is logged and also ends the loop, because
     * nothing is reposted.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (mMediaPlayer != null) {
                    if (mMediaPlayer.isPlaying()) {
                        long totalDuration = mMediaPlayer.getDuration();
                        long currentDuration = mMediaPlayer.getCurrentPosition();

                        System.out.println("### Call mUpdateTimeTask Runable | totalDuration: " + totalDuration + ", currentDuration: " + currentDuration);

                        int progress = progressToTimer(currentDuration, totalDuration);
                        mRingtAVSeekBar.setProgress(progress);
                        // Posted on the seek bar rather than on mHandler, which is what lets the
                        // pause handler's removeCallbacks on the seek bar cancel a pending tick.
                        mRingtAVSeekBar.postDelayed(this, 100);
                    }
                }
            } catch (Exception e) {
                Log.d("debug", "mUpdateTimeTask Exception: " + e.toString());
            }
        }
    };

    /**
     * Function to get Progress percentage
     * @param currentDuration
     * @param totalDuration
     * */
    public int progressToTimer(long currentDuration, long totalDuration) {

        System.out.println("totalDuration: " + totalDuration + ", Courrent progress: " + currentDuration);
        Log.d("Progress", "totalDuration: " + totalDuration + ", Courrent progress: " + currentDuration);

        // unitDuration only feeds the log output; the returned value comes from unitVal.
        long unitDuration = totalDuration / 1000;
        long unitVal = 0;
        System.out.println("totalDuration/1000: " + unitDuration + ", Courrent progress: " + currentDuration);
        Log.d("Progress", "totalDuration/1000: " + unitDuration + ", Courrent progress: " + currentDuration);

        // unitVal is the clip's milliseconds per step of the 0..100 bar, so clips of any length
        // reach 100 at their end. For example, 300000 ms gives unitVal 3000, so at 60000 ms the
        // bar is at 60000 / 3000 = 20. Both divisions are integer divisions, so fractions are
        // dropped.
        unitVal = totalDuration / 100;
        System.out.println("unitVal: " + unitVal);
        Log.d("Progress", "unitVal: " + unitVal);

        long progress = currentDuration;
        System.out.println("progress: " + progress);
        System.out.println("progress: " + progress);
        System.out.println("Final progress: " + (progress / unitVal));
        System.out.println("Final progress: " + (progress / unitVal));

        return (int) (progress / unitVal); // return seek bar progress
    }

    private void initialValue() {
        mContext = this;
        mActivity = this;
        // Missing extras simply leave these fields null. An exception, such as a failed cast of
        // the serializable extra, is logged and leaves any fields not yet read at their defaults.
        try {
            mAudioUrl = getIntent().getStringExtra(AppConstant.INTENT_KEY_CONTENT_FILE_SAWAB_AUDIO_URL);
            mAudioSize = getIntent().getStringExtra(AppConstant.INTENT_KEY_CONTENT_FILE_SAWAB_AUDIO_SIZE);
            mToolBarText = getIntent().getStringExtra(AppConstant.INTENT_KEY_TOOLBAR_TITLE);
            mContentFileMainMenuId = getIntent().getStringExtra(AppConstant.INTENT_KEY_CONTENT_ITEM_ID);
            mContentFileListSawabDataModel = (ContentFileListSawabDataModel) getIntent().getSerializableExtra(AppConstant.INTENT_KEY_CONTENT_FILE_SAWAB_OBJECT);
        } catch (Exception e) {
            Log.d("debug", "Audio Url Excp: " + e.toString());
        }
    }

    private void initialView() {
        setContentView(R.layout.activity_audio_player);
        mRingtAVProgLout = (LinearLayout) findViewById(R.id.ringtAV_progLout);
        mRingtAVTitle = (TextView) findViewById(R.id.ringtAV_Title);
        mRingtDurationTxt = (TextView) findViewById(R.id.ringt_durationTxt);
        mRingtAVImageBG = (ImageView) findViewById(R.id.ringtAV_imageBG);
        mRingtAVImageicon = (ImageView) findViewById(R.id.ringtAV_imageicon);
        mRingtoneDown = (ImageView) findViewById(R.id.ringtAV_Down);
        mBtnPlay = (ImageView) findViewById(R.id.qran_play);
        mRingtAVProgress = (ProgressBar) findViewById(R.id.ringtAV_prog);
        mRingtAVSeekBar = (SeekBar) findViewById(R.id.ringtAV_seekBar);
        // A maximum of 100 matches the 0..100 range that progressToTimer returns.
        mRingtAVSeekBar.setMax(100);
        setToolbar();
        mRingtAVSeekBar.setProgress(0);
        mHandler = new Handler();

        mRlShowProgress = (RelativeLayout) findViewById(R.id.rlShowProgress);
        mRlShowProgress.setVisibility(View.GONE);
        mSeekBarProgress = (SeekBar) findViewById(R.id.seekBarProgress);
        // The bar is disabled so the user cannot drag it; only the downloader's onProgress
        // callback moves it.
        mSeekBarProgress.setEnabled(false);
    }

    private void setContent() {
        if (mContentFileListSawabDataModel != null && mContentFileListSawabDataModel.getTitle() != null) {
            mRingtAVTitle.setText(mContentFileListSawabDataModel.getTitle());
        }
        // For example, "1234.5" becomes "1234.50 KB". If parsing fails, the raw text is kept.
        // String.format uses the default locale, so the decimal separator can be a comma.
        if (mAudioSize != null && !mAudioSize.isEmpty()) {
            try {
                mAudioSize = String.format("%.2f", Float.parseFloat(mAudioSize)) + " KB";
            } catch (Exception e) {

            }
        }
        mRingtDurationTxt.setText(mAudioSize);
    }

    private void initialListener() {
        mBtnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between pause and resume. The icon is switched each time so that it
                // shows the action the next tap will take.
                if (mMediaPlayer.isPlaying()) {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.pause();
                        // Cancels the pending tick so the bar freezes at the paused position.
                        mRingtAVSeekBar.removeCallbacks(mUpdateTimeTask);
                        // Changing button image to play button
                        mBtnPlay.setImageResource(R.drawable.ic_qrnply_pl);
                    }
                } else {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.start();
                        // Pausing ended the tick loop, so it has to be restarted when playback
                        // resumes.
                        updateProgressBar();
                        // Changing button image to pause button
                        mBtnPlay.setImageResource(R.drawable.ic_qrnply_ps);
                    }
                }
            }
        });
        mRingtoneDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the storage permission is already held, the dialog opens at once. Request
                // code 112 is the case onRequestPermissionsResult handles by calling loadRingtone.
                if (PermissionUtils.isPermissionGranted(mActivity, PermissionUtils.SD_PERMISSIONS, 112)) {
                    loadRingtone();
                }
            }
        });
    }

    private void downloadFileAndSetRingTone() {
        // The directory-creation call runs inside this log message, so deleting the log line would
        // also drop that call.
        Log.d("debug", "SDK Path: /mnt/sdcard/MCC_SAWAB/, isValidDirectory: " + FileUtility.createPahDirectory(Environment.getExternalStorageDirectory() + AppConstant.FILE_PATH_AUDIO_RINGTON));
        Log.d("debug", "Ringtone URL: " + mAudioUrl);
        mRlShowProgress.setVisibility(View.VISIBLE);
        mSeekBarProgress.setVisibility(View.VISIBLE);
        mSeekBarProgress.setPressed(true);
        mSeekBarProgress.setMax(100);
        FileDownloader downloader = new FileDownloader(mContext);
        // This target path is rebuilt separately in setRingTone, so the two strings must stay
        // identical for the ringtone row to point at the downloaded file.
        downloader.setData(mAudioUrl, Environment.getExternalStorageDirectory() + "/mnt/sdcard/MCC_SAWAB/downloadsawabaudio.mp3");
        downloader.setDownloadProgressListener(new FileDownloader.DownloadProgressListener() {
            @Override
            public void onDownloadCompleted(boolean isCompleted) {
                Log.d("debug", "File download: " + isCompleted);
                if (isCompleted) {
                    // A finished download moves on to the write-settings step, which may leave the
                    // app for the system settings screen and come back through onActivityResult.
                    settingPermission();
                } else {
                    SnackUtility.getInstance().showSnackBar(mRingtAVProgLout, mContext.getString(R.string.failed), mContext.getString(R.string.ok));
                }
                // The overlay is hidden on success and on failure alike.
                mRlShowProgress.setVisibility(View.GONE);
            }

            @Override
            public void onProgress(int progress) {
                Log.d("debug", "File download progress: " + progress);
                mSeekBarProgress.setProgress(progress);
                // At 100 the bar is reset to 0 so the next download starts empty, and the overlay
                // is hidden before the completion callback arrives.
                if (progress == 100) {
                    mSeekBarProgress.setProgress(0);
                    mRlShowProgress.setVisibility(View.GONE);
                }
            }
        });
        downloader.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not examined, so setRingTone runs on every return from the settings
        // screen, whatever the user chose there.
        switch (requestCode) {
            case SETTING_PERMISSION:
                setRingTone();   //call when come back to our app from permisiion screen
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial for either request code shows the same snackbar, and the chain stops there.
        if (PermissionUtils.isPermissionResultGranted(grantResults)) {
            switch (requestCode) {
                case 112:
                    loadRingtone();
                    break;
                // Code 115 comes from setRingTone. Resuming through settingPermission checks
                // write-settings again before retrying setRingTone.
                case 115:
                    settingPermission();
                    break;
                default:
                    break;
            }
        } else {
            SnackUtility.getInstance().showSnackBar(mRingtAVProgLout, getString(R.string.permission_not_granted), "");
        }
    }

    private void loadRingtone() {
        DialogUtility dialogUtility = DialogUtility.getInstance(mContext);
        // The download starts only from the yes button; the no button just logs.
        dialogUtility.showYesNoDialog("", mContext.getString(R.string.setAsRingtone));
        dialogUtility.setOnClickDialogListener(new DialogUtility.OnClickDialogListener() {
            @Override
            public void onNoClick(DialogInterface dialog, int btnId) {
                Log.d("dialog", "Click on No");
            }

            @Override
            public void onYesClick(DialogInterface dialog, int btnId) {
                Log.d("dialog", "Click on Yes");
                downloadFileAndSetRingTone();
            }
        });

    }

    /**
     * Registers a file at a fixed absolute path, without the external-storage prefix that the
     * downloader uses, as the default ringtone. It is gated on the write-settings permission with
     * request code 115 and records a fixed duration of 500.
     */
    private void setRingToneOld() {
        if (PermissionUtils.isPermissionGranted(mActivity, PermissionUtils.WRITE_SETTINGS, 115)) {
            File ringtoneFile = new File("/mnt/sdcard/MCC_SAWAB/downloadsawabaudio.mp3");
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, ringtoneFile.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, ringtoneFile.getName());
            values.put(MediaStore.MediaColumns.SIZE, ringtoneFile.length());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
            values.put(MediaStore.Audio.Media.ARTIST, "artist");
            values.put(MediaStore.Audio.Media.DURATION, 500);
            values.put(MediaStore.Audio.Media.IS_ALARM, false);
            values.put(MediaStore.Audio.Media.IS_MUSIC, false);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.getAbsolutePath());
            Uri newUri = this.getContentResolver().insert(uri, values);

            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);
            Toast.makeText(mContext, "Rington seted.", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Builds a MediaStore audio row flagged only as a ringtone for the downloaded file, replaces
     * any existing row for that path, and makes the new row the default ringtone. It is gated on
     * the storage permission with code 115. Any exception ends in a failure snackbar instead of
     * the success toast.
     */
    private void setRingTone() {
        if (PermissionUtils.isPermissionGranted(mActivity, PermissionUtils.WRITE_STORAGE, 115)) {
            File outFile = new File(Environment.getExternalStorageDirectory() + "/mnt/sdcard/MCC_SAWAB/downloadsawabaudio.mp3");
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, outFile.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, outFile.getName());
            values.put(MediaStore.MediaColumns.SIZE, outFile.length());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
            values.put(MediaStore.Audio.Media.DURATION, mAudioDuration);
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
            values.put(MediaStore.Audio.Media.IS_ALARM, false);
            values.put(MediaStore.Audio.Media.IS_MUSIC, false);
            //Insert it into the database
            try {
                Log.i("debug", "the absolute path of the file is :" + outFile.getAbsolutePath());
                Uri uri = MediaStore.Audio.Media.getContentUriForPath(outFile.getAbsolutePath());
                // Deleting by DATA path first means that setting the same download again replaces
                // its row instead of adding a duplicate entry.
                getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + outFile.getAbsolutePath() + "\"", null);
                Uri newUri = mContext.getContentResolver().insert(uri, values);
                Log.i("debug", "the ringtone uri is :" + newUri);
                RingtoneManager.setActualDefaultRingtoneUri(mContext.getApplicationContext(), RingtoneManager.TYPE_RINGTONE, newUri);
                // The success toast appears only when the insert actually returned a row URI.
                if (newUri != null) {
                    Toast.makeText(mContext, mContext.getString(R.string.success), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Log.i("debug", "RingtoneException:" + e.toString());
                SnackUtility.getInstance().showSnackBar(mRingtAVProgLout, mContext.getString(R.string.failed), mContext.getString(R.string.ok));
            }
        }
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        setTitle(mToolBarText);
    }

    /**
     * stop is called only while playing, but release always runs. Nulling the field afterwards is
     * what the tick task and the play handler test for.
     */
    private void stopPlayer() {
        try {
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Exception e) {
            Log.d("debug", "MediaPlayer Exception: " + e.toString());
        }
    }

    public void updateProgressBar() {
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    public void settingPermission() {
        // Before API 23, write-settings access was granted at install time, so there is no runtime
        // check and the code goes straight to setRingTone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {   // only for marshmallow and newer versions
            if (!Settings.System.canWrite(this.getApplicationContext())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, SETTING_PERMISSION);
            } else {
                setRingTone();
            }
        } else {
            setRingTone();
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds. For example, 3725000 gives 1 hour,
     * 125000 % 3600000 / 60000 = 2 minutes and 5 seconds, which is "01:02:05". 65000 has no hours,
     * so it gives "01:05".
     */
    public String durationToTime(int milliSeconds) {
        // Convert total duration into time
        int hours = milliSeconds / (1000 * 60 * 60);
        int minutes = milliSeconds % (1000 * 60 * 60) / (1000 * 60);
        int seconds = milliSeconds % (1000 * 60) / 1000;

        // Add hours if there
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%02d:%02d", minutes, seconds);
    }

    public void setAudioPlayer(String audioUrl) {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // With a null URL the player is created but is never given a source or prepared.
        if (audioUrl != null) {
            try {
                mMediaPlayer.setDataSource(audioUrl);
                // When the clip is ready, onPrepared starts playback without a tap, records the
                // real duration, hides the loading views and starts the tick loop.
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                        mAudioDuration = mediaPlayer.getDuration();
                        mRingtAVProgLout.setVisibility(View.INVISIBLE);
                        mRingtAVProgress.setVisibility(View.INVISIBLE);
                        updateProgressBar();
                    }
                });
                // prepareAsync returns at once, so streaming from the network does not block the
                // UI thread. The work continues in onPrepared.
                mMediaPlayer.prepareAsync();
                // The player may not know the length yet at this point; onPrepared overwrites this
                // value with the real duration.
                mAudioDuration = mMediaPlayer.getDuration();
            } catch (IOException e) {
                Log.d("debug", "Audio Play Excp: " + e.toString());
            }
        }
    }



}
