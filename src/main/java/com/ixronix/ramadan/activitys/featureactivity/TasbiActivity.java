/*
 * Runs a tap counter with a target count. Each add tap raises the middle display, can play a click
 * sound, and updates how many taps are left before the target. The target is read from
 * preferences, is 33 on first launch, and can be edited in a field and saved back. onCreate reads
 * intent extras, builds the views and players, sets the toolbar and then wires the click handlers.
 * The handlers share the counters, the target and the sound and milestone flags held in fields,
 * and onDestroy releases both players.
 */
package com.ixronix.ramadan.activitys.featureactivity;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.commonactivity.ToolBarActivity;
import com.ixronix.ramadan.appdata.constent.AppConstant;
import com.ixronix.ramadan.appdata.preferences.AppPreference;
import com.ixronix.ramadan.appdata.preferences.PrefKey;

public class TasbiActivity extends ToolBarActivity {
    private Context mContext;
    private Activity mActivity;
    private ImageView mIvSound, mIvMut;
    private TextView mDisplay, mTxtVwMilestone, mTxtVwLeft;
    private Button mBtnAdd, mBtnSub;
    private ImageView mReset, mImgVwEdt, mImgVwSave;
    private MediaPlayer mMediaPlayer, mMediaPlayer2;
    /**
     * mCounter is what the middle display shows, mUserCount copies it on each add tap to work out
     * the remaining count, and mCurrentMilestone is the target.
     */
    private int mCounter, mUserCount, mCurrentMilestone;
    /**
     * mIsSoundOn gates the tap sound. mIsSetMilestone turns true once a target is loaded or
     * entered; from then on, reaching or passing the target sets mCounter back to 0.
     */
    private boolean mIsSoundOn = true, mIsSetMilestone;
    /**
     * mFirstTapDone stays 0 until the first add tap and is 1 from then on.
     */
    int mFirstTapDone = 0, mFlag2 = 0;
    private LinearLayout mLlTasbiOption;
    private EditText mEdtTxtCount;
    private RelativeLayout mRlTasbiOptionAdd;
    private String mToolBarText,mContentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initialValue sets mContext, which initialView needs for
        // MediaPlayer.create and AppPreference. Listeners come last because they use the views
        // found in initialView.
        initialValue();
        initialView();
        // Runs after initialView has set the content view. It uses the title read by initialValue.
        setToolbar();
        initialListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees both tap sound players; MediaPlayer.create gives null when a sound can't be read.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        if (mMediaPlayer2 != null) {
            mMediaPlayer2.release();
        }
    }

    private void hideKeyboard() {
        // Keeps the soft keyboard closed when the window gains focus; only the edit button opens
        // it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void initialListener() {
        mIvSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add handler only plays the sound while mIsSoundOn is true.
                mIsSoundOn = false;
                mIvSound.setVisibility(View.GONE);
                mIvMut.setVisibility(View.VISIBLE);
            }
        });
        // The mute icon undoes the sound toggle, and only one of the two icons is visible at a
        // time.
        mIvMut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIsSoundOn = true;
                mIvSound.setVisibility(View.VISIBLE);
                mIvMut.setVisibility(View.GONE);
            }
        });
        // Applies the typed target at once, without saving it to preferences, leaving edit mode or
        // resetting the counters. With 10 taps done, typing 100 shows 100 left until the next tap,
        // which shows 89.
        mLlTasbiOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String count = mEdtTxtCount.getText().toString().trim();
                // An empty field leaves the current target as it was.
                if (count != null && count.length() > 0) {
                    try {
                        mCurrentMilestone = Integer.parseInt(count);
                    } catch (NumberFormatException e) {
                        // A target too large for an int is not taken, like an empty field.
                        return;
                    }
                    mTxtVwMilestone.setText("" + mCurrentMilestone);
                    mTxtVwLeft.setText("" + mCurrentMilestone);
                    mIsSetMilestone = true;
                }

            }
        });
        // Enters edit mode by swapping the edit icon for save, enabling the field, moving the
        // cursor to its end and forcing the keyboard open.
        mRlTasbiOptionAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mImgVwSave.setVisibility(View.VISIBLE);
                mImgVwEdt.setVisibility(View.GONE);

                mEdtTxtCount.setEnabled(true);
                mEdtTxtCount.requestFocus();
                mEdtTxtCount.setSelection(mEdtTxtCount.getText().length());
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        });
        mImgVwSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String count = mEdtTxtCount.getText().toString().trim();
                if (count != null && count.length() > 0) {
                    // Stored under "tasbiNumbers" so setTasdiMilestoneOption restores this target
                    // on the next launch. An empty field, or a target too large for an int, changes
                    // nothing and leaves edit mode on.
                    try {
                        mCurrentMilestone = Integer.parseInt(count);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    AppPreference.getInstance(mContext).setString(PrefKey.APP_PREF_TASBI_NUMBER,count);
                    mTxtVwMilestone.setText("" + mCurrentMilestone);
                    mTxtVwLeft.setText("" + mCurrentMilestone);

                    // Leaves edit mode, which is the reverse of the rlTasbiOptionAdd handler. The
                    // counters are not reset, so the next add tap measures the new target against
                    // the current count.
                    mImgVwSave.setVisibility(View.GONE);
                    mImgVwEdt.setVisibility(View.VISIBLE);
                    mEdtTxtCount.setEnabled(false);
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mEdtTxtCount.getWindowToken(), 0);
                }

            }
        });
        mReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears both the tap count and the count used for the remaining display, so the
                // whole target remains.
                mUserCount = mCounter = 0;
                mDisplay.setText("" + mCounter);
                mTxtVwLeft.setText("" + mCurrentMilestone);
            }
        });
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example with target 33 and mIsSetMilestone true: tap n (1 to 32) shows 33 − n
                // left. Tap 33 shows 33 left again and zeroes mCounter, so tap 34 shows 1 and 32
                // left.
                mCounter++;
                // after the first tap the player is recreated so the click sound restarts each time
                if (mFirstTapDone == 0) {
                    if (mIsSoundOn)
                        mMediaPlayer.start();
                } else {
                    // A released player cannot be restarted, so each later tap builds a new one
                    // from R.raw.second.
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.second);
                    if (mIsSoundOn)
                        mMediaPlayer.start();

                }

                // mUserCount mirrors the new count, and only the over-target branch sets it apart,
                // to 0.
                mUserCount = mCounter;
                mDisplay.setText("" + mCounter);//setting at middle on add click
                if (mUserCount < mCurrentMilestone) {
                    mTxtVwLeft.setText(""+(mCurrentMilestone-mUserCount));
                } else if (mUserCount == mCurrentMilestone) {
                    // Hitting the target exactly shows the whole target as remaining, marking the
                    // start of a new round.
                    mTxtVwLeft.setText(""+mCurrentMilestone);

                    // The display is not cleared here, so the finished count stays visible until
                    // the next tap shows 1.
                    if (mIsSetMilestone)
                        mCounter = 0;
                } else {
                    // Reached when the count is already past the target, such as after lowering
                    // the target from 33 to 5 at 10 taps. The next tap then shows 0 on the display
                    // when a target is set, and 0 left.
                    if (mIsSetMilestone) {
                        mCounter = 0;
                        mDisplay.setText(""+mCounter);
                    }
                    mUserCount = 0;
                    mTxtVwMilestone.setText("" + mCurrentMilestone);
                    mTxtVwLeft.setText("0");
                }


                mFirstTapDone = 1;
            }
        });

    }

    private void initialValue() {
        mContext = this;
        mActivity = this;
        try {
            // A missing extra gives null, and setToolbar then keeps the default title.
            mToolBarText = getIntent().getStringExtra(AppConstant.INTENT_KEY_TOOLBAR_TITLE);
            mContentId = getIntent().getStringExtra(AppConstant.INTENT_KEY_CONTENT_DETAILS_ID);
            Log.d("debug", "mToolBarText= " + mToolBarText+", mContentId: "+mContentId);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }

    }

    private void initialView() {
        setContentView(R.layout.activity_tasbi);

        mDisplay = (TextView) findViewById(R.id.tasbi_imageView3);
        // Needs mContext, which initialValue has already set.
        mMediaPlayer = MediaPlayer.create(mContext, R.raw.second);
        mMediaPlayer2 = MediaPlayer.create(mContext, R.raw.first);
        mDisplay.setText("" + mCounter);
        mBtnAdd = (Button) findViewById(R.id.tasbi_countInc);
        mBtnSub = (Button) findViewById(R.id.tasbi_countSubtract);
        mReset = (ImageView) findViewById(R.id.tasbi_playBackward);
        mTxtVwMilestone = (TextView) findViewById(R.id.txtVwMilestone);
        mTxtVwLeft = (TextView) findViewById(R.id.txtVwLeft);
        mTxtVwLeft.setVisibility(View.VISIBLE);
        // A placeholder that setTasdiMilestoneOption overwrites with the stored target.
        mTxtVwLeft.setText("33");
        mLlTasbiOption = (LinearLayout) findViewById(R.id.llTasbiOption);
        mEdtTxtCount = (EditText) findViewById(R.id.edtTxtCount);
        // Stays disabled until the edit button enables it, so the field cannot be typed into by
        // accident.
        mEdtTxtCount.setEnabled(false);

        mRlTasbiOptionAdd = (RelativeLayout) findViewById(R.id.rlTasbiOptionAdd);
        mImgVwEdt = (ImageView) findViewById(R.id.imgVwEdt);
        mImgVwSave = (ImageView) findViewById(R.id.imgVwSave);
        mImgVwSave.setVisibility(View.GONE);
        mIvSound = (ImageView) findViewById(R.id.ivSound);
        mIvMut = (ImageView) findViewById(R.id.ivMut);
        mIvMut.setVisibility(View.GONE);

        // Must run after the views are found, because it writes into the milestone, left and edit
        // fields.
        setTasdiMilestoneOption();
        hideKeyboard();

    }

    private void setTasdiMilestoneOption() {
        try{
            String tasbiNumbers = AppPreference.getInstance(mContext).getString(PrefKey.APP_PREF_TASBI_NUMBER);
            // On first launch there is no stored value, so 33 is saved and used as the target.
            if (tasbiNumbers == null){
                AppPreference.getInstance(mContext).setString(PrefKey.APP_PREF_TASBI_NUMBER,"33");
                tasbiNumbers = "33";
            }

            if (tasbiNumbers != null && tasbiNumbers.length()>0){
                // A stored value that doesn't parse throws into the empty catch. That leaves
                // mCurrentMilestone at 0 and mIsSetMilestone false.
                mCurrentMilestone = Integer.parseInt(tasbiNumbers);
                mTxtVwMilestone.setText(tasbiNumbers);
                mEdtTxtCount.setText(tasbiNumbers);
                // mUserCount is still 0 at creation, so this shows the whole target.
                mTxtVwLeft.setText("" + (mCurrentMilestone-mUserCount));
                mIsSetMilestone = true;
            }
        }catch (Exception e){}

    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();

        // The title changes only when the extra is present and non-empty.
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }
}
