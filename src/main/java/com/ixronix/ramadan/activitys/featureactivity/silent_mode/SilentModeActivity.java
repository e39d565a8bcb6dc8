/*
 * Lets the user pick start and end times for five switch-controlled rows and for an SMS message
 * option, storing each picked time in AppPreference. onCreate reads the intent extras, inflates
 * the layout, sets up the toolbar, wires the listeners and finally restores saved times; the
 * restore step must run after the views are looked up. Each row's start or end button opens one
 * shared picker panel and records which row and side it serves. The hour and minute seek bars
 * update a live preview, and Set writes the time to preferences and to the matching row view.
 */
package com.ixronix.ramadan.activitys.featureactivity.silent_mode;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.commonactivity.ToolBarActivity;
import com.ixronix.ramadan.appdata.constent.AppConstant;
import com.ixronix.ramadan.appdata.preferences.AppPreference;
import com.ixronix.ramadan.utility.DeviceUtility;

public class SilentModeActivity extends ToolBarActivity {


    /**
     * Both values come from the launching intent and stay null when the extra is absent or reading
     * it throws; only the toolbar text is used beyond logging.
     */
    private String mContentId;
    private String mToolBarText;

    private Context mContext;
    private EditText edtTxtMassage;

    /**
     * One switch per row plus the SMS switch; toggling a row switch enables or disables that row's
     * label, time views and buttons through enableWoact.
     */
    private Switch switchSMS;
    private Switch switchFazor;
    private Switch switchJohor;
    private Switch switchAsor;
    private Switch switchMugrib;
    private Switch switchEsha;

    /**
     * Row labels, indexed by the same row numbers 1 to 5 that enableWoact maps to view groups.
     */
    private TextView txtVwTimeRange;
    private TextView txtVwTimeRangeJohor;
    private TextView txtVwTimeRangeAsor;
    private TextView txtVwTimeRangeMugrib;
    private TextView txtVwTimeRangeEsha;
    /**
     * Start and end time views in row order; pickTimeView depends on this exact pairing to find a
     * view from a row and side.
     */
    private TextView txtVwStartTime;
    private TextView txtVwEndTime;
    private TextView txtVwStartTimeJohor;
    private TextView txtVwEndTimeJohor;
    private TextView txtVwStartTimeAsor;
    private TextView txtVwEndTimeAsor;
    private TextView txtVwStartTimeMugrib;
    private TextView txtVwEndTimeMugrib;
    private TextView txtVwStartTimeEsha;
    private TextView txtVwEndTimeEsha;

    /**
     * Clickable start and end containers; each opens the shared picker with its fixed row and
     * side.
     */
    private LinearLayout llBtnStart;
    private LinearLayout llBtnEnd;
    private LinearLayout llBtnStartJohor;
    private LinearLayout llBtnEndJohor;
    private LinearLayout llBtnStartAsor;
    private LinearLayout llBtnEndAsor;
    private LinearLayout llBtnStartMugrib;
    private LinearLayout llBtnEndMugrib;
    private LinearLayout llBtnStartEsha;
    private LinearLayout llBtnEndEsha;

    /**
     * Shared picker panel, hidden until a start or end button is tapped and hidden again by Cancel
     * or Set.
     */
    private LinearLayout llTimeRangePicker;
    private TextView txtVwTimeDisplay;
    private TextView txtVwStartHour;
    private TextView txtVwEndHour;
    private TextView txtVwStartMinute;
    private TextView txtVwEndMinute;

    /**
     * Hour bar runs 0 to 2 and minute bar runs 0 to 59, as set in initialView.
     */
    private SeekBar skBrHoure;
    private SeekBar skBrMint;

    private LinearLayout llBtnCancel;
    private LinearLayout llBtnSet;

    /**
     * Last reported seek bar values; they stay 0 until a bar reports a change and are not reset
     * when the picker reopens.
     */
    private int mPicHour;
    private int mPicMinute;
    /**
     * Row (1 to 5) and side (0 start, 1 end) of the time being picked, written by showTimepikar
     * and read by setPickTime.
     */
    private int mPicTimeType, mPicSEType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the toolbar title needs the intent extra read first, and the listeners
        // and saved-time restore need the views found by initialView.
        initialValue();
        initialView();
        setToolbar();

        initialListener();
        setPrefValue();
    }

    /**
     * Walks every row and side and fills the matching time view from preferences, so previously
     * set times reappear when the screen opens.
     */
    private void setPrefValue() {
        for (int timeType = 1; timeType <= 5; timeType++) {
            for (int sEType = 0; sEType <= 1; sEType++) {
                // Keys join the prefix, row and side, e.g. row 2 end gives "silentModeTime21", the
                // same key setPickTime writes.
                String time = AppPreference.getInstance(mContext).getString("silentModeTime" + timeType + sEType);
                // A null value leaves the view with the text from the layout.
                if (time != null) {
                    pickTimeView(timeType, sEType).setText(time);
                }
            }
        }
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        // The title is only replaced when the extra is non-empty; otherwise the toolbar keeps its
        // default title.
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }

    }

    private void initialValue() {
        mContext = this;
        // Any exception while reading the extras or hiding the keyboard is only logged, so the
        // screen still opens with null extras.
        try {
            mToolBarText = this.getIntent().getStringExtra(AppConstant.INTENT_KEY_TOOLBAR_TITLE);
            mContentId = this.getIntent().getStringExtra(AppConstant.INTENT_KEY_CONTENT_DETAILS_ID);
            (new DeviceUtility()).hideKeyboard(this);
            Log.d("debug", "mToolBarText= " + mToolBarText + ", mContentId: " + mContentId);
        } catch (Exception ex) {
            Log.d("debug", "ExceptionRingtone: " + ex.toString());
        }
    }

    private void initialView() {
        // The layout must be set before any findViewById call, or every lookup returns null.
        setContentView(R.layout.activity_silent_mode);

        switchSMS = (Switch) findViewById(R.id.switchSMS);
        switchFazor= (Switch) findViewById(R.id.switchFazor);
        switchJohor = (Switch) findViewById(R.id.switchJohor);
        switchAsor = (Switch) findViewById(R.id.switchAsor);
        switchMugrib = (Switch) findViewById(R.id.switchMugrib);
        switchEsha = (Switch) findViewById(R.id.switchEsha);

        edtTxtMassage = (EditText) findViewById(R.id.edtTxtMassage);

        txtVwTimeRange = (TextView) findViewById(R.id.txtVwTimeRange);
        txtVwTimeRangeJohor = (TextView) findViewById(R.id.txtVwTimeRangeJohor);
        txtVwTimeRangeAsor = (TextView) findViewById(R.id.txtVwTimeRangeAsor);
        txtVwTimeRangeMugrib = (TextView) findViewById(R.id.txtVwTimeRangeMugrib);
        txtVwTimeRangeEsha = (TextView) findViewById(R.id.txtVwTimeRangeEsha);


        txtVwStartTime = (TextView) findViewById(R.id.txtVwStartTime);
        txtVwEndTime = (TextView) findViewById(R.id.txtVwEndTime);
        txtVwStartTimeJohor = (TextView) findViewById(R.id.txtVwStartTimeJohor);
        txtVwEndTimeJohor = (TextView) findViewById(R.id.txtVwEndTimeJohor);
        txtVwStartTimeAsor = (TextView) findViewById(R.id.txtVwStartTimeAsor);
        txtVwEndTimeAsor = (TextView) findViewById(R.id.txtVwEndTimeAsor);
        txtVwStartTimeMugrib = (TextView) findViewById(R.id.txtVwStartTimeMugrib);
        txtVwEndTimeMugrib = (TextView) findViewById(R.id.txtVwEndTimeMugrib);
        txtVwStartTimeEsha = (TextView) findViewById(R.id.txtVwStartTimeEsha);
        txtVwEndTimeEsha = (TextView) findViewById(R.id.txtVwEndTimeEsha);

        llBtnStart = (LinearLayout) findViewById(R.id.llBtnStart);
        llBtnEnd = (LinearLayout) findViewById(R.id.llBtnEnd);
        llBtnStartJohor = (LinearLayout) findViewById(R.id.llBtnStartJohor);
        llBtnEndJohor = (LinearLayout) findViewById(R.id.llBtnEndJohor);
        llBtnStartAsor = (LinearLayout) findViewById(R.id.llBtnStartAsor);
        llBtnEndAsor = (LinearLayout) findViewById(R.id.llBtnEndAsor);
        llBtnStartMugrib = (LinearLayout) findViewById(R.id.llBtnStartMugrib);
        llBtnEndMugrib = (LinearLayout) findViewById(R.id.llBtnEndMugrib);
        llBtnStartEsha = (LinearLayout) findViewById(R.id.llBtnStartEsha);
        llBtnEndEsha = (LinearLayout) findViewById(R.id.llBtnEndEsha);

        llTimeRangePicker = (LinearLayout) findViewById(R.id.llTimeRangePicker);
        // The picker starts hidden so the rows are visible when the screen first appears.
        llTimeRangePicker.setVisibility(View.GONE);
        txtVwTimeDisplay = (TextView) findViewById(R.id.txtVwTimeDisplay);
        txtVwStartHour = (TextView) findViewById(R.id.txtVwStartHour);
        txtVwEndHour = (TextView) findViewById(R.id.txtVwEndHour);
        txtVwStartMinute = (TextView) findViewById(R.id.txtVwStartMinute);
        txtVwEndMinute = (TextView) findViewById(R.id.txtVwEndMinute);
        skBrHoure = (SeekBar) findViewById(R.id.skBrHoure);
        // With a maximum of 2 the hour bar offers only 0, 1 and 2.
        skBrHoure.setMax(2);
        skBrMint = (SeekBar) findViewById(R.id.skBrMint);
        skBrMint.setMax(59);

        llBtnCancel = (LinearLayout) findViewById(R.id.llBtnCancel);
        llBtnSet = (LinearLayout) findViewById(R.id.llBtnSet);
    }

    private void initialListener() {
        // The SMS switch only toggles whether the message field can be edited; the field's
        // starting state comes from the layout.
        switchSMS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                edtTxtMassage.setEnabled(b);
            }
        });

        // Row switches only act on change, so each row starts in whatever enabled state the layout
        // gives it until its switch is first toggled.
        switchFazor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                enableWoact(1,b);
            }
        });
        switchJohor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                enableWoact(2,b);
            }
        });
        switchAsor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                enableWoact(3,b);
            }
        });
        switchMugrib.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                enableWoact(4,b);
            }
        });
        switchEsha.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                enableWoact(5,b);
            }
        });

        // Each button passes its fixed row number and 0 for start or 1 for end; these pairs must
        // match the index rule in pickTimeView.
        llBtnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimepikar(1, 0);
            }
        });

        llBtnEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimepikar(1, 1);
            }
        });

        llBtnStartJohor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimepikar(2, 0);
            }
        });
        llBtnEndJohor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimepikar(2, 1);
            }
        });
        llBtnStartAsor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimepikar(3, 0);
            }
        });
        llBtnEndAsor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimepikar(3, 1);
            }
        });
        llBtnStartMugrib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimepikar(4, 0);
            }
        });
        llBtnEndMugrib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimepikar(4, 1);
            }
        });
        llBtnStartEsha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimepikar(5, 0);
            }
        });
        llBtnEndEsha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimepikar(5, 1);
            }
        });

        // Setting a click listener makes the panel clickable, so taps on its empty area are
        // consumed by the panel and do not reach the views behind it.
        llTimeRangePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Cancel hides the panel without saving; the seek bar values and preview keep their last
        // state for the next opening.
        llBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llTimeRangePicker.setVisibility(View.GONE);
            }
        });
        llBtnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPickTime();
            }
        });

        // The fromUser flag is ignored, so changes made from code update the picked hour and
        // preview just as user drags do.
        skBrHoure.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                Log.d("tPicker", "i"+i);
                // The field is stored before the preview is rebuilt, because the preview reads the
                // other unit from the fields.
                mPicHour = i;
                chabgePickerDisplayTime(false,i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Same pattern as the hour bar: store the minute, then refresh the preview.
        skBrMint.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                Log.d("tPicker","Minute : "+i);
                mPicMinute = i;
                chabgePickerDisplayTime(true,i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Maps a row number to its five views; numbers outside 1 to 5 match no case and change
     * nothing.
     */
    private void enableWoact(int woact, boolean b){
        switch (woact){
            case 1:
                viewEnable(txtVwTimeRange,txtVwStartTime,txtVwEndTime,llBtnStart,llBtnEnd,b);
                break;
            case 2:
                viewEnable(txtVwTimeRangeJohor,txtVwStartTimeJohor,txtVwEndTimeJohor,llBtnStartJohor,llBtnEndJohor,b);
                break;
            case 3:
                viewEnable(txtVwTimeRangeAsor,txtVwStartTimeAsor,txtVwEndTimeAsor,llBtnStartAsor,llBtnEndAsor,b);
                break;
            case 4:
                viewEnable(txtVwTimeRangeMugrib,txtVwStartTimeMugrib,txtVwEndTimeMugrib,llBtnStartMugrib,llBtnEndMugrib,b);
                break;
            case 5:
                viewEnable(txtVwTimeRangeEsha,txtVwStartTimeEsha,txtVwEndTimeEsha,llBtnStartEsha,llBtnEndEsha,b);
                break;
        }
    }

    /**
     * Makes the picker panel visible for row timeType (1 to 5) and its start (0) or end (1) time;
     * the seek bars and the displayed time keep whatever they held last.
     */
    private void showTimepikar(int timeType, int sEType) {
        mPicTimeType = timeType;
        mPicSEType = sEType;
        llTimeRangePicker.setVisibility(View.VISIBLE);
    }

    /**
     * Writes the picked hour:minute into the chosen row's start or end time, keeps it in
     * AppPreference under "silentModeTime" + row + start/end and hides the picker.
     */
    private void setPickTime() {
        // No zero padding is applied, e.g. hour 1 and minute 5 give "1:5".
        String time = mPicHour + ":" + mPicMinute;
        // The key matches the one setPrefValue reads, e.g. row 4 start gives "silentModeTime40".
        AppPreference.getInstance(mContext).setString("silentModeTime" + mPicTimeType + mPicSEType, time);
        pickTimeView(mPicTimeType, mPicSEType).setText(time);
        llTimeRangePicker.setVisibility(View.GONE);
    }

    /**
     * Turns a row and side into an index over the ten time views in row order, start before end.
     */
    private TextView pickTimeView(int timeType, int sEType) {
        TextView[] timeViews = {txtVwStartTime, txtVwEndTime, txtVwStartTimeJohor, txtVwEndTimeJohor, txtVwStartTimeAsor,
                txtVwEndTimeAsor, txtVwStartTimeMugrib, txtVwEndTimeMugrib, txtVwStartTimeEsha, txtVwEndTimeEsha};
        // Row 3 end gives (3 - 1) * 2 + 1 = 5, the end view of row 3; a row outside 1 to 5 or a
        // side outside 0 to 1 leaves the array bounds and throws.
        return timeViews[(timeType - 1) * 2 + sEType];
    }
    /**
     * Builds the preview from the new value of one unit and the stored value of the other, e.g.
     * hour 2 stored and minute dragged to 30 shows "2:30".
     */
    private void chabgePickerDisplayTime(boolean isMinit, int i){
        String timeS="";
        if(isMinit) {
            timeS = mPicHour+":"+i;
        }else {
            timeS = i+":"+mPicMinute;
        }
        txtVwTimeDisplay.setText(timeS);
    }
    /**
     * The parameters shadow the same-named fields, so this acts only on the row passed in; each
     * view is skipped when null, as findViewById returns null for an id missing from the layout.
     */
    private void viewEnable(TextView txtVwTimeRange, TextView txtVwStartTime, TextView txtVwEndTime, LinearLayout llBtnStart, LinearLayout llBtnEnd, boolean b){
        if (txtVwTimeRange!=null) {
            txtVwTimeRange.setEnabled(b);
        }
        if (txtVwStartTime!=null) {
            txtVwStartTime.setEnabled(b);
        }
        if (txtVwEndTime!=null) {
            txtVwEndTime.setEnabled(b);
        }
        if (llBtnStart!=null) {
            llBtnStart.setEnabled(b);
        }
        if (llBtnEnd!=null) {
            llBtnEnd.setEnabled(b);
        }
    }
}
