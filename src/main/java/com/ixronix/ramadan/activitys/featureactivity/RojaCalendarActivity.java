/*
 * Shows Ramadan fasting times, either as today's panel (date, sehri and iftar times, alarm
 * shortcuts) or as a 30-row table with a division picker. onCreate runs a fixed order:
 * initialValue stores the context and today's date, then swetchRamadanCalenderView reads the
 * stored start date into dateY/dateM/dateD and derives mDiff and the panel flag. Next initialView
 * inflates the layout and picks the panel, initFunctionality builds the table and today's times,
 * and initialListener wires the clicks and the countdown. mDiff, the start-date fields and
 * mAjSheri/mAjIfter are the state these steps pass along; loadData fills the last two and reruns
 * when the division changes.
 */
package com.ixronix.ramadan.activitys.featureactivity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.commonactivity.ToolBarActivity;
import com.ixronix.ramadan.adapter.AdapterRoja;
import com.ixronix.ramadan.appdata.constent.AppConstant;
import com.ixronix.ramadan.appdata.preferences.AppPreference;
import com.ixronix.ramadan.appdata.preferences.PrefKey;
import com.ixronix.ramadan.datamodel.RojaTime;
import com.ixronix.ramadan.helperclass.namazer_time.AzanTime;
import com.ixronix.ramadan.helperclass.namazer_time.NamazTime;
import com.ixronix.ramadan.utility.CalendarUtility;
import com.ixronix.ramadan.utility.DialogUtility;
import com.ixronix.ramadan.utility.FontsTypeFaceUtility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RojaCalendarActivity extends ToolBarActivity {

    private LinearLayout mRojaAjkerRoja, mRojaMainView, mLlRojaCountdown, mLlSutro;
    private ListView mRojaListView;
    private String mMainMenuId, mToolBarText;
    private Activity mActivity;
    private Context mContext;
    private TextView mTvRamadanListTitleCountDown;
    /**
     * Start date's day number minus today's, minus one. Values from -30 to -1 mean Ramadan is
     * running and -mDiff is today's 1-based fast; 0 means it starts tomorrow; positive values
     * count down; below -30 means the 30 days have passed.
     */
    private int mDiff;
    /**
     * The first flag picks today's panel over the table; mShoDivision stays false until the
     * spinner's first selection callback, so that callback does not rebuild the table.
     */
    private boolean mIsShowTodayRamadanCalendar, mShoDivision;
    /**
     * Per-row sehri and iftar strings in unpadded 24-hour "H:M" form, indexed by row 0 to 29 and
     * rebuilt by each loadData.
     */
    private String[] mAjSheriArry, mAjIfterArray;
    private Spinner mSpinnerDivision, mSDivision;
    private LinearLayout mLlAlarmSheri, mLlAlarmIfter;
    private CheckBox mCbAlarmSheri, mCbAlarmIftar;
    private TextView txtSehriTime, txtIfterTime, txtDateTime;
    /**
     * Today's sehri and iftar in 24-hour "H:M" form, picked by loadData and read by the panel text
     * and the alarm actions; both stay null if no row matched.
     */
    private String mAjSheri, mAjIfter;
    private Button mShowFullRoja;


    private ImageView mImageViewHour1, mImageViewMinute1, mImageViewHour2, mImageViewMinute2;

    /**
     * Today's date after initialValue, then the Ramadan start date once swetchRamadanCalenderView
     * has run, with a 0-based month as Calendar uses.
     */
    int dateY, dateM, dateD;

    /**
     * Builds the heading for a 1-based fast number: 1 to 10 each have their own prefix string,
     * while 11 to 30 put the number before the shared ajker_roja_string_11 text, e.g. 12 gives "12
     * " plus that text plus the suffix; anything outside 1..30 returns null.
     */
    private String getRomadanIndexName(int romadanIndex){
        if (romadanIndex>0 && romadanIndex<=30) {
            String result = null;
            switch (romadanIndex) {
                case 1:
                    result = mContext.getResources().getString(R.string.ajker_roja_string_1) + " " + mContext.getResources().getString(R.string.ajker_roja_string);
                    break;
                case 2:
                    result = mContext.getResources().getString(R.string.ajker_roja_string_2) + " " + mContext.getResources().getString(R.string.ajker_roja_string);
                    break;
                case 3:
                    result = mContext.getResources().getString(R.string.ajker_roja_string_3) + " " + mContext.getResources().getString(R.string.ajker_roja_string);
                    break;
                case 4:
                    result = mContext.getResources().getString(R.string.ajker_roja_string_4) + " " + mContext.getResources().getString(R.string.ajker_roja_string);
                    break;
                case 5:
                    result = mContext.getResources().getString(R.string.ajker_roja_string_5) + " " + mContext.getResources().getString(R.string.ajker_roja_string);
                    break;
                case 6:
                    result = mContext.getResources().getString(R.string.ajker_roja_string_6) + " " + mContext.getResources().getString(R.string.ajker_roja_string);
                    break;
                case 7:
                    result = mContext.getResources().getString(R.string.ajker_roja_string_7) + " " + mContext.getResources().getString(R.string.ajker_roja_string);
                    break;
                case 8:
                    result = mContext.getResources().getString(R.string.ajker_roja_string_8) + " " + mContext.getResources().getString(R.string.ajker_roja_string);
                    break;
                case 9:
                    result = mContext.getResources().getString(R.string.ajker_roja_string_9) + " " + mContext.getResources().getString(R.string.ajker_roja_string);
                    break;
                case 10:
                    result = mContext.getResources().getString(R.string.ajker_roja_string_10) + " " + mContext.getResources().getString(R.string.ajker_roja_string);
                    break;
                default:
                    result = romadanIndex + " " + mContext.getResources().getString(R.string.ajker_roja_string_11) + " " + mContext.getResources().getString(R.string.ajker_roja_string);
                    break;
            }
            return result;
        }
        return null;


    }

    /**
     * loadData must come first because it sets mAjSheri and mAjIfter, which setAjkerRojaInfo
     * shows; an exception skips every later step in this block.
     */
    private void initFunctionality() {
        try {
            // Loaded before the division list so the calendar and today's panel still fill if the
            // spinner setup throws. Either failure is only logged.
            loadData();
            setAjkerRojaInfo(dateY, dateM);
            setDevitionList();
        } catch (Exception e) {
            Log.d("debug", "Roja data load Exception: " + e.toString());
        }
    }

    /**
     * Wires the full-table button, row clicks, the division spinner and the sutro row, and sets
     * the countdown header from mDiff.
     */
    private void initialListener() {

        mShowFullRoja.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves today's panel for the full table.
                mRojaAjkerRoja.setVisibility(View.GONE);
                mRojaMainView.setVisibility(View.VISIBLE);
                mLlSutro.setVisibility(View.VISIBLE);
            }
        });

        mRojaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Details open only while Ramadan is running; the 0-based row position is passed
                // as a string, so row 0 is the first fast.
                if (mDiff < 0 && mDiff >= -30) {
                    Intent intent = new Intent(mContext, RojaDetailsActivity.class);
                    intent.putExtra(AppConstant.INTENT_KEY_CONTENT_ITEM_ID, mMainMenuId);
                    intent.putExtra(AppConstant.INTENT_KEY_TOOLBAR_TITLE, mToolBarText);
                    intent.putExtra(AppConstant.INTENT_KEY_TODAY_ROJA_INDEX, position + "");
                    startActivity(intent);
                }
            }
        });

        // Example: a start three days ahead gives mDiff 2 and the label shows 3 days left; mDiff 0
        // means the first fast is tomorrow. During or after Ramadan the countdown row is hidden
        // and the top title shown instead.
        if (mDiff > 0) {
            mTvRamadanListTitleCountDown.setText("রমজানের আর " + (mDiff + 1) + " দিন বাকি ");
        } else if (mDiff == 0) {
            mTvRamadanListTitleCountDown.setText("আগামীকাল থেকে রমজান মাস শুরু");
        } else {
            TextView txtTopTitle = (TextView) findViewById(R.id.txtTopTitle);
            txtTopTitle.setVisibility(View.VISIBLE);
            mLlRojaCountdown.setVisibility(View.GONE);
        }


        // Each selection is saved as the index setDevitionList restores. The Spinner reports its
        // initial selection once, which only sets mShoDivision, since loadData has just run; later
        // picks rebuild the table. Today's panel text is not refreshed here, but the alarm actions
        // read mAjSheri and mAjIfter when tapped, so they use the reloaded times.
        mSDivision.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AppPreference.getInstance(mContext).setString(PrefKey.APP_PREF_ROJA_CURRENT_DIVISION_INDEX, position + "");

                if (mShoDivision) {
                    loadData();
                } else {
                    mShoDivision = true;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        mLlSutro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMsg();
            }
        });
    }


    //-----   Initial all widget value
    private void initialValue() {

        // Set first because swetchRamadanCalenderView and the view setup use mContext for
        // preferences, fonts and resources.
        mContext = this;
        mActivity = this;

        CalendarUtility calendarHelper = new CalendarUtility();
        dateY = calendarHelper.getCurrentYear();
        dateM = calendarHelper.getCurrentMonth();
        dateD = calendarHelper.getCurrentDate();

        try {
            // getStringExtra returns null for an absent extra, so both fields may be null;
            // setToolbar skips a null or empty title.
            mToolBarText = getIntent().getStringExtra(AppConstant.INTENT_KEY_TOOLBAR_TITLE);
            mMainMenuId = getIntent().getStringExtra(AppConstant.INTENT_KEY_CONTENT_ITEM_ID);
            Log.d("debug", "mToolBarText= " + mToolBarText + ", mMainMenuId: " + mMainMenuId);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }


    }

    //----- Initial all view
    private void initialView() {

        setContentView(R.layout.activity_roja_calendar);


        mRojaAjkerRoja = (LinearLayout) findViewById(R.id.ll_roja_ajkerRoja);
        mRojaMainView = (LinearLayout) findViewById(R.id.roja_MainView);
        mLlSutro = (LinearLayout) findViewById(R.id.ll_sutro);

        // The flag is false, giving the table view, if swetchRamadanCalenderView threw before
        // assigning it.
        if (mIsShowTodayRamadanCalendar) {
            mRojaAjkerRoja.setVisibility(View.VISIBLE);
            mRojaMainView.setVisibility(View.GONE);
            mLlSutro.setVisibility(View.GONE);
        } else {
            mRojaAjkerRoja.setVisibility(View.GONE);
            mRojaMainView.setVisibility(View.VISIBLE);
            mLlSutro.setVisibility(View.VISIBLE);
        }

        mRojaListView = (ListView) findViewById(R.id.rojaListView);
        mLlRojaCountdown = (LinearLayout) findViewById(R.id.ll_roja_countdown);
        mTvRamadanListTitleCountDown = (TextView) findViewById(R.id.txtVwHotTitle);
        mTvRamadanListTitleCountDown.setTypeface(FontsTypeFaceUtility.getBijoyFontTypeFace(mContext));
        mSDivision = (Spinner) findViewById(R.id.s_division);
        // Both fields refer to the same Spinner, so work on either affects the one widget.
        mSpinnerDivision = mSDivision;

        //-------Ajker Roja-------------
        txtDateTime = (TextView) findViewById(R.id.txtDateTime);
        txtSehriTime = (TextView) findViewById(R.id.txtSehriTime);
        txtIfterTime = (TextView) findViewById(R.id.txtIfterTime);
        mCbAlarmSheri = (CheckBox) findViewById(R.id.cb_alarm_sheri);
        mCbAlarmIftar = (CheckBox) findViewById(R.id.cb_alarm_iftar);
        mLlAlarmSheri = (LinearLayout) findViewById(R.id.ll_alarm_sheri);
        mLlAlarmIfter = (LinearLayout) findViewById(R.id.ll_alarm_ifter);
        mShowFullRoja = (Button) findViewById(R.id.showFullRoja);

        mImageViewHour1 = (ImageView) findViewById(R.id.imageViewHour_1);
        mImageViewMinute1 = (ImageView) findViewById(R.id.imageViewMinute_1);
        mImageViewHour2 = (ImageView) findViewById(R.id.imageViewHour_0);
        mImageViewMinute2 = (ImageView) findViewById(R.id.imageViewMinute_0);

    }

    private void loadData() {

        // The base day is the start date when mDiff is in -30..0, which includes the day before
        // Ramadan; in every other case the table starts from today.
        Calendar calendar = Calendar.getInstance();
        ArrayList<RojaTime> rojaTimeArrayList = new ArrayList<>();

        if (mDiff <= 0 && mDiff >= -30) {
            calendar.set(dateY, dateM, dateD);
        }

        if (mDiff <= 0 && mDiff >= - 30) {
            calendar.set(dateY, dateM, dateD);
        }


        // Stepping back one day lets the loop add a day before each row, so row 0 is the base day
        // and row 29 is 29 days later.
        calendar.add(Calendar.DATE, -1);


        mAjSheriArry = new String[30];
        mAjIfterArray = new String[30];
        String data = "";
        for (int i = 0; i < 30; i++) {

            data += ", i="+i;
            calendar.add(Calendar.DATE, 1);


            NamazTime namazTimeHelper = new NamazTime();
            // Entry 0 of the returned list feeds sehri and entry 1 feeds iftar; any further
            // entries are skipped.
            ArrayList<AzanTime> azanTimesList = namazTimeHelper.getRozaTime(mContext, calendar);

            String fazer = "", maghrib = "";
            CalendarUtility calendarUtility = new CalendarUtility();
            for (int j = 0; j < azanTimesList.size(); j++) {

                data += ", j: "+j;
                if (j == 0) {
                    data += ", j==0, ";
                    // Sehri is six minutes before this time. Calendar normalizes the negative
                    // minute, so 4:03 becomes 3:57 and 0:02 becomes 23:56; only hour and minute
                    // are read, so the date shift does not matter. The text is unpadded: 4:11
                    // gives "4:5".
                    int tmHour = Integer.parseInt(azanTimesList.get(j).getHoure());
                    int tmMin = Integer.parseInt(azanTimesList.get(j).getMinut());
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.HOUR_OF_DAY, tmHour);
                    cal.set(Calendar.MINUTE, tmMin - 6);

                    fazer = cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE);
                    data += " mDiff: "+mDiff+", Sahri: "+fazer;
                    // pos is the absolute mDiff, and row pos-1 is today's during Ramadan, so mDiff
                    // -3 selects row 2, the third fast. When pos is 0 every row matches and the
                    // last row's time is kept; above 30 no row matches.
                    int pos = mDiff;
                    if (pos < 0) {
                        pos *= -1;
                    }
                    mAjSheriArry[i] = fazer;
                    if (i == (pos - 1) || pos == 0) {
                        mAjSheri = fazer;
                        data += ", mAjSheri: "+mAjSheri;
                    }
                    // The 24-hour string stays in the array and today's field; only the row text
                    // gets the 12-hour form.
                    fazer = calendarUtility.timeFormateChanger12(fazer);

                } else if (j == 1) {

                    int maghHour = Integer.parseInt(azanTimesList.get(j).getHoure());
                    int maghMin = Integer.parseInt(azanTimesList.get(j).getMinut());
                    Calendar c = Calendar.getInstance();
                    c.set(Calendar.HOUR_OF_DAY, maghHour);
                    // Iftar is four minutes after this time, with minute overflow normalized:
                    // 18:58 becomes "19:2".
                    c.set(Calendar.MINUTE, maghMin + 4);
                    maghrib = c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE);
                    data += " mDiff: "+mDiff+", Iftar: "+fazer;
                    int pos = mDiff;
                    if (pos < 0) {
                        pos *= -1;
                    }
                    mAjIfterArray[i] = maghrib;
                    if (i == (pos - 1) || pos == 0) {
                        mAjIfter = maghrib;
                    }
                    maghrib = calendarUtility.timeFormateChanger12(maghrib);
                    data += ", end j.";
                }
            }

            // One row holds the 1-based fast number, the weekday name from CalendarUtility, and
            // the date as day plus short month name in the default locale.
            int dName = calendar.get(Calendar.DAY_OF_WEEK);
            String dayName = calendarUtility.getWeekName(calendar, dName, 3);
            Date d = new Date(calendar.getTimeInMillis());
            SimpleDateFormat s = new SimpleDateFormat("dd MMM");
            String date = s.format(d);
            rojaTimeArrayList.add(new RojaTime(i + 1, dayName, date, fazer, maghrib));

            data += ", end i";
            data += "\n\n";
        }
        setRojaAdapter(rojaTimeArrayList);

        data += "\n-----\n";
        data += "\nNow set adapter";
    }

    /**
     * Converts a time to clock-hand angles: the hour hand moves 30 degrees per hour plus half a
     * degree per minute, and the minute hand 6 degrees per minute, so 4:30 gives 135 and 180. The
     * hands turn only for position 0; any other position computes the angles and returns.
     */
    private void setAjkerNamazClock(String hour, String minit, int position, ImageView imgH, ImageView imgM) {

        float Hourfloat = Float.parseFloat(hour);
        float Minitfloat = Float.parseFloat(minit);

        String logooooo = "H: " + Hourfloat + ", M: " + Minitfloat;


        float hRotation = (Hourfloat * 30) + (Minitfloat / 2);
        float mRotation = (Minitfloat * 6);


        if (position != 0) return;

        try {
            logooooo += "\nCallRotation:";

            imgH.setRotation(hRotation);
            imgM.setRotation(mRotation);

        } catch (Exception e) {
            logooooo += "\nException: " + e;

        }

    }

    /**
     * Must run after loadData, since it shows mAjSheri and mAjIfter. Loads two fonts from assets
     * on each call, writes today's date as day/month/year with the 0-based month shifted by one,
     * and shows both times in 12-hour form.
     */
    private void setAjkerRojaInfo(int y, int m) {


        //update ui
        String fontFilePath="font/kongshomj.ttf";
        Typeface myTypeFace = Typeface.createFromAsset(mContext.getAssets(), fontFilePath);

        String fontFilePath2="font/digital_font.ttf";
        Typeface digitalTypeFace = Typeface.createFromAsset(mContext.getAssets(), fontFilePath2);

        CalendarUtility calendarHelper = new CalendarUtility();

        txtDateTime.setTypeface(myTypeFace);
        txtDateTime.setText(calendarHelper.getCurrentDate() + "/" + (calendarHelper.getCurrentMonth() + 1) + "/" + calendarHelper.getCurrentYear());

        String sehri = mAjSheri;
        String iftar = mAjIfter;

        txtSehriTime.setText(calendarHelper.timeFormateChanger12(sehri));
        txtIfterTime.setText(calendarHelper.timeFormateChanger12(iftar));

        txtSehriTime.setTypeface(digitalTypeFace);
        txtIfterTime.setTypeface(digitalTypeFace);

        mImageViewHour1=(ImageView)findViewById(R.id.imageViewHour_1);
        mImageViewMinute1=(ImageView)findViewById(R.id.imageViewMinute_1);
        mImageViewHour2=(ImageView)findViewById(R.id.imageViewHour_0);
        mImageViewMinute2=(ImageView)findViewById(R.id.imageViewMinute_0);


        // The alarm is requested only when the box becomes checked; unchecking cancels nothing,
        // and checking again requests another alarm.
        mCbAlarmSheri.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    try {
                        setCustomAlarm(mAjSheri, mContext.getResources().getString(R.string.ajkerSheehriShomoy));
                    } catch (Exception e) {
                        Log.d("debug", "SheriAlarmSetException: " + e.toString());
                    }
                }
            }
        });


        mCbAlarmIftar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    try {
                        setCustomAlarm(mAjIfter, mContext.getResources().getString(R.string.ajkerIftariShomoy));
                    } catch (Exception e) {
                        Log.d("debug", "IftarAlarmSetException: " + e.toString());
                    }
                }
            }
        });
        // Tapping either row requests the same alarm without touching the checkbox; failures from
        // parsing the time or starting the alarm app are only logged.
        mLlAlarmSheri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    setCustomAlarm(mAjSheri, mContext.getResources().getString(R.string.ajkerSheehriShomoy));
                } catch (Exception e) {
                    Log.d("debug", "LLSheriAlarmSetException: " + e.toString());
                }
            }
        });
        mLlAlarmIfter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    setCustomAlarm(mAjIfter, mContext.getResources().getString(R.string.ajkerIftariShomoy));
                } catch (Exception e) {
                    Log.d("debug", "LLIfterAlarmSetException: " + e.toString());
                }
            }
        });
    }


    private void setDevitionList() {

        // Integer.parseInt throws on a missing or non-numeric stored value; initFunctionality
        // catches it and the spinner stays without an adapter.
        int currentDivisionIndex = Integer.parseInt(AppPreference.getInstance(mContext).getString(PrefKey.APP_PREF_ROJA_CURRENT_DIVISION_INDEX));

        String[] mDivisionList = mContext.getResources().getStringArray(R.array.division_list);

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(mContext, R.layout.itm_division, mDivisionList);
        mSDivision.setAdapter(arrayAdapter);
        // The selection is made before initialListener attaches its listener; the Spinner still
        // reports it once afterwards, and mShoDivision absorbs that report.
        mSDivision.setSelection(currentDivisionIndex);
        mSpinnerDivision.setAdapter(arrayAdapter);
        mSpinnerDivision.setSelection(currentDivisionIndex);
        // The dropdown layout is read when the list opens, so setting it after setAdapter still
        // applies.
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


    }

    private void setRojaAdapter(ArrayList<RojaTime> rojaTimeArrayList) {
        // A null or empty list leaves the ListView's current adapter in place.
        if (rojaTimeArrayList != null && rojaTimeArrayList.size() > 0) {
            AdapterRoja adapterRoja = new
                    AdapterRoja(mContext, rojaTimeArrayList, mDiff);

            mRojaListView.setAdapter(adapterRoja);

            // During Ramadan the list scrolls to today's row: mDiff -1 selects row 0, mDiff -30
            // row 29.
            if (mDiff < 0 && mDiff >= -30) {
                int pos = mDiff;
                if (pos < 0) {
                    pos *= -1;
                }
                mRojaListView.setSelection(pos - 1);
            }
        }
    }

    //----- Set toolBar
    private void setToolbar() {
        initCommonView();
        enableBackButton();
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }

    }

    private void showMsg() {
        DialogUtility dialogUtility = DialogUtility.getInstance(mContext);
        // Shows a single-message OK dialog; both click callbacks do nothing, so the dialog only
        // informs.
        dialogUtility.showOkDialog("", "" + mContext.getResources().getString(R.string.sutraMsg));
        dialogUtility.setOnClickDialogListener(new DialogUtility.OnClickDialogListener() {
            @Override
            public void onYesClick(DialogInterface dialog, int which) {

            }

            @Override
            public void onNoClick(DialogInterface dialog, int which) {

            }
        });
    }



    /**
     * Reads the stored start date, falls back to the year, month and day set below when it is
     * absent or fails to parse, then derives mDiff and the panel flag. An exception propagates to
     * onCreate, which only logs it.
     */
    private void swetchRamadanCalenderView() throws Exception {

        CalendarUtility calendarHelper = new CalendarUtility();
        AppPreference appPreference = AppPreference.getInstance(mContext);

        String rojaStartDate = appPreference.getString(PrefKey.APP_PREF_ROJA_START_DATE);
        appPreference.getString(PrefKey.APP_PREF_ROJA_END_DATE);

        dateY = calendarHelper.getCurrentYear();
        dateM = 4;
        String log = "Calender: " + dateM + ", FireBaseMonth: " + rojaStartDate + ", CurrentMonth: " + calendarHelper.getCurrentMonth();
        Log.d("MonthIndex", log);
        dateD = 27;

        // Parsing expects a yyyy-MM-dd layout: year at 0-4, month at 5-7, day at 8-10. The month is
        // turned into Calendar's 0-based month. If a later field fails, earlier parsed fields stay
        // and the rest keep the defaults above.
        if (rojaStartDate != null) {
            try {
                dateY = Integer.parseInt(rojaStartDate.substring(0, 4));
                dateM = Integer.parseInt(rojaStartDate.substring(5, 7)) - 1;
                dateD = Integer.parseInt(rojaStartDate.substring(8, 10));
            } catch (Exception e) {
                Log.d("roja", "set date time exception: " + rojaStartDate.toString() + ", " + e.toString());
            }
        }
        Log.d("roja", dateY + "-" + dateM + "-" + dateD);


        // Difference of the two getJulian values, taken as days, minus one: a start today gives 0
        // - 1 = -1, the first fast; a start tomorrow gives 0.
        mDiff = (calendarHelper.getJulian(dateD, dateM, dateY) - calendarHelper.getJulian(calendarHelper.getCurrentDate(), calendarHelper.getCurrentMonth(), calendarHelper.getCurrentYear()));

        mDiff = mDiff - 1;
        // Zero or more is before Ramadan and below -30 is after its 30 days, so both show the
        // table; -30 to -1 shows today's panel.
        if (mDiff >= 0) {
            mIsShowTodayRamadanCalendar = false;
        } else if (mDiff < -30) {
            mIsShowTodayRamadanCalendar = false;
        } else {
            mIsShowTodayRamadanCalendar = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        initialValue();

        try {
            // Sets mDiff, the start date and the panel flag. initialView's panel choice, loadData
            // and the countdown in initialListener read them, so this must precede all three.
            swetchRamadanCalenderView();
        } catch (Exception e) {
            Log.d("debug", "swetchRamadanCalenderException: " + e.toString());
        }

        initialView();
        setToolbar();
        // initFunctionality fills the spinner before initialListener attaches the selection
        // listener and builds the countdown from mDiff.
        initFunctionality();
        initialListener();
    }

    /**
     * Splits a 24-hour "H:M" time on ":" and asks the system clock app to create an alarm carrying
     * the message. A null or malformed time throws while parsing, and startActivity throws
     * ActivityNotFoundException when no app handles ACTION_SET_ALARM; the callers catch and log
     * both.
     */
    public void setCustomAlarm(String time, String msg) throws Exception {
        CalendarUtility utility = new CalendarUtility();
        List<String> lis = utility.emranSpliter(time, ":");
        int hour = Integer.parseInt(lis.get(0));
        int minutes = Integer.parseInt(lis.get(1));

        Intent alarmIntent = new Intent(AlarmClock.ACTION_SET_ALARM);
        alarmIntent.putExtra(AlarmClock.EXTRA_MESSAGE, "" + msg);
        alarmIntent.putExtra(AlarmClock.EXTRA_HOUR, hour);
        alarmIntent.putExtra(AlarmClock.EXTRA_MINUTES, minutes);
        startActivity(alarmIntent);
    }
}
