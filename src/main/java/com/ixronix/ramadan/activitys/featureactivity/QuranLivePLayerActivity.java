/*
 * Streams one live Quran audio URL through a single MediaPlayer, and lets a Firebase Realtime
 * Database value replace that URL while the screen is open. onCreate reads the intent extras,
 * builds the views and toolbar, wires the play button, starts preparing the stream from the URL
 * stored in AppPreference, and then attaches the database listener. That preference key is the
 * shared state: firebaseAudio writes accepted values into it and loadAndPlaySura reads it, so each
 * change goes through stopPlayer and then loadAndPlaySura. mPrepared holds back start calls until
 * the asynchronous prepare finishes, and onDestroy detaches the listener before it releases the
 * player.
 */
package com.ixronix.ramadan.activitys.featureactivity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.commonactivity.ToolBarActivity;
import com.ixronix.ramadan.appdata.constent.AppConstant;
import com.ixronix.ramadan.appdata.preferences.AppPreference;
import com.ixronix.ramadan.appdata.preferences.PrefKey;
import com.ixronix.ramadan.networkmodule.network.NetworkUtility;
import com.ixronix.ramadan.utility.SnackUtility;

import java.io.IOException;

public class QuranLivePLayerActivity extends ToolBarActivity {
    private ImageView mBtnPlay;
    private String mToolBarText;
    private MediaPlayer mediaPlayer;
    private Context mContext;
    private ProgressBar mQuranProgressBar;
    /**
     * False from the creation of each new player until onPlayerPrepared runs; taps check it
     * because calling start on a MediaPlayer that is still preparing is an illegal state.
     */
    private boolean mPrepared;
    /**
     * Both are kept so onDestroy can remove exactly the listener that firebaseAudio added.
     */
    private DatabaseReference mAudioRef;
    private ValueEventListener mAudioListener;

    /**
     * If no URL is stored, this writes the default first. It then keeps a listener attached until
     * onDestroy, so every accepted Firebase value restarts playback.
     */
    private void firebaseAudio() {
        final AppPreference appPreference = AppPreference.getInstance(mContext);
        String quranLiveUrl = appPreference.getString(PrefKey.APP_PREF_QURAN_LIVE_AUDIO_URL);

        if (quranLiveUrl == null) {
            appPreference.setString(PrefKey.APP_PREF_QURAN_LIVE_AUDIO_URL, AppConstant.QURAN_LIVE_URL);
        }

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        mAudioRef = database.getReference(AppConstant.FIREBASE_AUDIO_URL_KEY);

        // Read from the database
        mAudioListener = mAudioRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This method is called once with the initial value and again
                // whenever data at this location is updated.
                String value = dataSnapshot.getValue(String.class);
                Log.d("FCDB_TEST", "Value is: " + value);

                // Only a non-null string longer than 10 characters is accepted; a shorter or
                // missing value leaves the stored URL and the current playback untouched. The
                // first callback arrives soon after onCreate, so an accepted initial value
                // replaces the player that onCreate has just begun preparing.
                if (value != null && value.length() > 10) {
                    appPreference.setString(PrefKey.APP_PREF_QURAN_LIVE_AUDIO_URL, value);
                    // stopPlayer must run first, because loadAndPlaySura overwrites mediaPlayer
                    // and the old instance would otherwise keep streaming without being released.
                    stopPlayer();
                    loadAndPlaySura();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w("FCDB_TEST", "Failed to read value.", error.toException());
            }
        });
    }

    private void initialListener() {
        // The tap goes through a separate listener class that calls back into onPlayClick.
        mBtnPlay.setOnClickListener(new QuranLivePLayerActivityClickListener(this));
    }

    // Play/pause tap on mBtnPlay, through QuranLivePLayerActivityClickListener
    void onPlayClick(View v) {

                // Without a network connection the player is left as it is and only a snackbar is
                // shown.
                if(NetworkUtility.isNetworkAvailable(mContext) ){
                    // A null player (already released) or one still preparing makes the tap do
                    // nothing. A paused player is started.
                    if (mediaPlayer==null || !mediaPlayer.isPlaying()) {
                        if (mediaPlayer != null && mPrepared) {
                            mediaPlayer.start();
                            mBtnPlay.setImageResource(R.drawable.ic_qrnply_ps);
                        }
                    } else if (mediaPlayer.isPlaying()) {
                        // Pausing also hides the progress bar, which onPlayerPrepared may already
                        // have hidden.
                        mediaPlayer.pause();
                        Log.d("dbug", "QuranPouse");
                        mQuranProgressBar.setVisibility(View.INVISIBLE);
                        mBtnPlay.setImageResource(R.drawable.ic_qrnply_pl);
                    } else {
                        mediaPlayer.start();
                        Log.d("dbug", "QuranStart");
                        mBtnPlay.setImageResource(R.drawable.ic_qrnply_ps);
                    }
                }else {
                    SnackUtility.getInstance()
                            .showSnackBar(mBtnPlay, mContext.getString(R.string.noInternet),
                                    mContext.getString(R.string.ok));
                    // The snack listener routes the action tap to onNoInternetAction.
                    SnackUtility.getInstance().setSnackListener(new QuranLivePLayerActivitySnackListener());
                }
    }

    // The snackbar action only dismisses the message
    static void onNoInternetAction(View v) {}

    private void initialValue() {
        mContext=this;
        try {
            // The title extra may be absent, which leaves mToolBarText null; setToolbar then keeps
            // the default title.
            mToolBarText=getIntent().getStringExtra(AppConstant.INTENT_KEY_TOOLBAR_TITLE);
        }catch (Exception e){
            Log.d("debug","ExceptionRingtone: "+e.toString());
        }
    }
    private void initialView() {
        setContentView(R.layout.activity_quran_live_player);
        mBtnPlay=(ImageView) findViewById(R.id.qran_play);
        mQuranProgressBar=(ProgressBar) findViewById(R.id.qran_progressBar);
    }

    private void loadAndPlaySura() {
        AppPreference preference = AppPreference.getInstance(mContext);
        String quranLiveUrl = preference.getString(PrefKey.APP_PREF_QURAN_LIVE_AUDIO_URL);

        // Covers a start where the preference is still empty; the default is stored so that
        // firebaseAudio and later loads read the same URL.
        if (quranLiveUrl == null) {
            quranLiveUrl = AppConstant.QURAN_LIVE_URL;
            preference.setString(PrefKey.APP_PREF_QURAN_LIVE_AUDIO_URL, AppConstant.QURAN_LIVE_URL);
        }

        mediaPlayer = new MediaPlayer();
        // Reset here because this player is new, even if the previous one had finished preparing.
        mPrepared = false;
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(quranLiveUrl);
            mediaPlayer.setOnPreparedListener(new QuranLivePLayerActivityPreparedListener(this));
            // prepareAsync returns at once and playback begins in onPlayerPrepared, so the
            // progress bar stays visible until then.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // On a bad data source the player exists but never prepares, so mPrepared stays false
            // and play taps are ignored.
            Log.d("debug","Audio Play Excp: "+e.toString());
        }
    }
    // The stream is ready, through QuranLivePLayerActivityPreparedListener
    void onPlayerPrepared(MediaPlayer mp) {
        // Set before start so that a later tap sees a player it can start.
        mPrepared = true;
        mp.start();
        mBtnPlay.setImageResource(R.drawable.ic_qrnply_ps);
        mQuranProgressBar.setVisibility(View.INVISIBLE);
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    /**
     * Every path leaves mediaPlayer null, including when stop or release throws, so later code
     * never touches a released instance; the button is also reset to the play icon.
     */
    private void stopPlayer() {
        try {
            mBtnPlay.setImageResource(R.drawable.ic_qrnply_pl);
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            mediaPlayer = null;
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
        // Playback starts from the stored or default URL before the database listener is attached;
        // the listener's first value may then restart it.
        loadAndPlaySura();
        firebaseAudio();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removed before stopPlayer so that no late database callback can create a new player
        // after the activity is gone.
        mAudioRef.removeEventListener(mAudioListener);
        stopPlayer();
    }
}
