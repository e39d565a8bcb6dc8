/*
 * Shows the Ramadan fast (roja) number for today, with that day's sehri and iftar times as text
 * and as rotated clock hands. It also lets the user set alarms for those times or open the full
 * calendar. onCreate reads the intent, builds the views and listeners, then calls loadAndSetTime.
 * That method works out the day offset from the stored start date, builds 30-day sehri and iftar
 * tables through NamazTime, and shows the entry for that offset. Picking a division in the spinner
 * stores its index in AppPreference and reruns the same load. loadData must fill mAjSheriArry and
 * mAjIfterArray before setClockTime reads them, and the alarm rows use whatever hours and minutes
 * setClockTime last stored.
 */
package com.ixronix.ramadan.activitys.featureactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.commonactivity.ToolBarActivity;
import com.ixronix.ramadan.appdata.constent.AppConstant;
import com.ixronix.ramadan.appdata.preferences.AppPreference;
import com.ixronix.ramadan.appdata.preferences.PrefKey;
import com.ixronix.ramadan.datamodel.RojaTime;
import com.ixronix.ramadan.helperclass.namazer_time.AzanTime;
import com.ixronix.ramadan.helperclass.namazer_time.NamazTime;
import com.ixronix.ramadan.utility.AlarmUtility;
import com.ixronix.ramadan.utility.CalendarUtility;
import com.ixronix.ramadan.utility.FontsTypeFaceUtility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RojaDetailsActivity extends ToolBarActivity {

    private Context mContext;
    private Activity mActivity;
    private String mToolBarText;
    /**
     * mAjIfter and mAjSheri hold one day's times as unpadded 24-hour "H:M" strings picked inside
     * loadData; mainMenuId is read from the intent.
     */
    private String mainMenuId, mAjIfter, mAjSheri;
    /**
     * Year, 0-based month and day that the 30-day table starts from: today at first, replaced by
     * the stored start date when it parses.
     */
    int dateY, dateM, dateD;
    private TextView txtDateTime, txtNumberOf, txtSehriTime, txtIfterTime, txtTopTitle;
    /**
     * Hour and minute hands of the sehri clock; the _2 pair below draws the iftar clock and is
     * bound to the _0 view ids.
     */
    private ImageView imageViewHour_1, imageViewMinute_1;
    private ImageView imageViewHour_2, imageViewMinute_2;
    private Button showFullRoja;
    private LinearLayout ll_alarm_sheri, ll_alarm_ifter;
    private Spinner mSDivision;
    /**
     * Thirty entries each, index 0 being the start date, holding 24-hour "H:M" strings without
     * zero padding, such as "4:5".
     */
    private String[] mAjSheriArry, mAjIfterArray;
    /**
     * mDiff is the zero-based day within the 30-day table, negative before the start date; the
     * hour and minute fields stay 0 until setClockTime stores a day's times, and they feed the
     * alarm rows.
     */
    private int mDiff, iftarH, iftarM, sheriH, sheriM, mEndFiff;
    /**
     * -1 means no index came in the intent, so the offset from the stored start date is used
     * instead.
     */
    private int mTodayRojaIndex = -1;

    /**
     * Runs only when mDiff is zero or more, so before the start date the title and number keep
     * their layout state. Today's date is shown as day/month/year with the 0-based month shifted
     * by one, and the count shown is mDiff + 1, so mDiff 0 shows the first roja.
     */
    private void displayRamadanMessage() {
        CalendarUtility calendarUtility = new CalendarUtility();
        Log.d("debug", "mDiff: " + mDiff);
        if (mDiff >= 0) {
            txtTopTitle.setVisibility(View.VISIBLE);
            String newDate = calendarUtility.getCurrentDate() + "/" + (calendarUtility.getCurrentMonth() + 1) + "/" + calendarUtility.getCurrentYear();
            txtDateTime.setText(newDate);
            int x = mDiff;
            if (mDiff < 0) {
                x = (-1) * mDiff;
            }
            txtNumberOf.setText(getRomadanIndexName(x + 1));
        }
    }

    /**
     * Builds the heading for fast number index: 1 to 10 each have their own ordinal string, while
     * 11 to 30 put the digits before a shared suffix, e.g. 15 gives "15 " plus the two strings.
     * Anything outside 1 to 30 yields null.
     */
    private String getRomadanIndexName(int index) {
        if (index <= 0 || index > 30) return null;

        switch (index) {
            case 1:
                return mContext.getResources().getString(R.string.ajker_roja_string_1) + " " + mContext.getResources().getString(R.string.ajker_roja_string);
            case 2:
                return mContext.getResources().getString(R.string.ajker_roja_string_2) + " " + mContext.getResources().getString(R.string.ajker_roja_string);
            case 3:
                return mContext.getResources().getString(R.string.ajker_roja_string_3) + " " + mContext.getResources().getString(R.string.ajker_roja_string);
            case 4:
                return mContext.getResources().getString(R.string.ajker_roja_string_4) + " " + mContext.getResources().getString(R.string.ajker_roja_string);
            case 5:
                return mContext.getResources().getString(R.string.ajker_roja_string_5) + " " + mContext.getResources().getString(R.string.ajker_roja_string);
            case 6:
                return mContext.getResources().getString(R.string.ajker_roja_string_6) + " " + mContext.getResources().getString(R.string.ajker_roja_string);
            case 7:
                return mContext.getResources().getString(R.string.ajker_roja_string_7) + " " + mContext.getResources().getString(R.string.ajker_roja_string);
            case 8:
                return mContext.getResources().getString(R.string.ajker_roja_string_8) + " " + mContext.getResources().getString(R.string.ajker_roja_string);
            case 9:
                return mContext.getResources().getString(R.string.ajker_roja_string_9) + " " + mContext.getResources().getString(R.string.ajker_roja_string);
            case 10:
                return mContext.getResources().getString(R.string.ajker_roja_string_10) + " " + mContext.getResources().getString(R.string.ajker_roja_string);
            default:
                return "" + index + " " + mContext.getResources().getString(R.string.ajker_roja_string_11) + " " + mContext.getResources().getString(R.string.ajker_roja_string);
        }

    }

    /**
     * Wires the two alarm rows, the division spinner and the full-calendar button; it must run
     * after initialView has found these views.
     */
    private void initialListener() {

        // Uses sheriH and sheriM as last stored by setClockTime; any exception from AlarmUtility
        // is only logged, so a tap does not end the screen.
        ll_alarm_sheri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    AlarmUtility mAlarmUtility = new AlarmUtility();
                    mAlarmUtility.setCustomAlarm(mActivity, sheriH, sheriM, mContext.getString(R.string.ajkerSheehriShomoy));
                } catch (Exception ex) {
                    Log.d("debug", "sheri alarm exception: " + ex.toString());
                }
            }
        });

        ll_alarm_ifter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    AlarmUtility mAlarmUtility = new AlarmUtility();
                    mAlarmUtility.setCustomAlarm(mActivity, iftarH, iftarM, mContext.getString(R.string.ajkerIftariShomoy));
                } catch (Exception ex) {
                    Log.d("debug", "iftar alarm exception: " + ex.toString());
                }
            }
        });

        // The position is saved as a string, the form setDevitionList parses back on the next
        // launch, and then the whole timetable and clocks are rebuilt.
        mSDivision.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AppPreference.getInstance(mContext).setString(PrefKey.APP_PREF_ROJA_CURRENT_DIVISION_INDEX, position + "");
                loadAndSetTime();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        showFullRoja.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mContext, RojaCalendarActivity.class);
                //pass data to new activity, contant file menu title and menuid(filename)
                mIntent.putExtra(AppConstant.INTENT_KEY_TOOLBAR_TITLE, mToolBarText);//Send toolbar title to next activity
                mIntent.putExtra(AppConstant.INTENT_KEY_CONTENT_ITEM_ID, AppConstant.VALUE_API_RAMADAN_SCHEDULE_MENU_ID);//Send menuid to next activity
                // The details screen is closed before the calendar opens, so backing out of the
                // calendar does not return here.
                finish();
                startActivity(mIntent);
            }
        });

    }

    /**
     * Fills the contexts and today's date first, so loadData has a start date even without a
     * stored one. The three extras share one try: if the roja index extra is missing, parseInt of
     * null throws after the title and menu id are already kept, and mTodayRojaIndex stays -1.
     */
    private void initialValue() {
        mContext = this;
        mActivity = this;
        CalendarUtility calendarUtility = new CalendarUtility();
        this.dateY = calendarUtility.getCurrentYear();
        this.dateM = calendarUtility.getCurrentMonth();
        this.dateD = calendarUtility.getCurrentDate();
        try {
            mToolBarText = getIntent().getStringExtra(AppConstant.INTENT_KEY_TOOLBAR_TITLE);
            mainMenuId = getIntent().getStringExtra(AppConstant.INTENT_KEY_CONTENT_ITEM_ID);
            mTodayRojaIndex = Integer.parseInt(getIntent().getStringExtra(AppConstant.INTENT_KEY_TODAY_ROJA_INDEX));

            Log.d("debug", "mToolBarText= " + mToolBarText + ", mainMenuId: " + mainMenuId + ", mTodayRojaIndex: " + mTodayRojaIndex);
        } catch (Exception ex) {
            Log.d("debug", "ExceptionRingtone: " + ex.toString());
        }
    }

    /**
     * Must follow initialValue, because the typefaces and the spinner setup read mContext.
     */
    private void initialView() {
        setContentView(R.layout.activity_roja_details);
        ll_alarm_sheri = (LinearLayout) findViewById(R.id.ll_alarm_sheri);
        ll_alarm_ifter = (LinearLayout) findViewById(R.id.ll_alarm_ifter);

        imageViewHour_1 = (ImageView) findViewById(R.id.imageViewHour_1);
        imageViewMinute_1 = (ImageView) findViewById(R.id.imageViewMinute_1);

        imageViewHour_2 = (ImageView) findViewById(R.id.imageViewHour_0);
        imageViewMinute_2 = (ImageView) findViewById(R.id.imageViewMinute_0);

        txtNumberOf = (TextView) findViewById(R.id.txtNumberOf);
        txtNumberOf.setTypeface(FontsTypeFaceUtility.getBijoyFontTypeFace(mContext));

        txtTopTitle = (TextView) findViewById(R.id.txtTopTitle);

        txtDateTime = (TextView) findViewById(R.id.txtDateTime);
        txtDateTime.setTypeface(FontsTypeFaceUtility.getBijoyFontTypeFace(mContext));

        txtSehriTime = (TextView) findViewById(R.id.txtSehriTime);
        txtIfterTime = (TextView) findViewById(R.id.txtIfterTime);

        txtSehriTime.setTypeface(FontsTypeFaceUtility.getDigitalFontTypeFace(mContext));
        txtIfterTime.setTypeface(FontsTypeFaceUtility.getDigitalFontTypeFace(mContext));

        showFullRoja = (Button) findViewById(R.id.showFullRoja);

        mSDivision = (Spinner) findViewById(R.id.spinner_division);
        // Sets the spinner's adapter and saved selection before initialListener attaches its
        // listener.
        setDevitionList();
    }

    private void loadAndSetTime() {
        // Step 1: get current ramadan distance, as days since the start
        mDiff = ramadanDistance();
        // The sign is turned, so a start date 3 days past gives mDiff 3 and one 3 days ahead gives
        // -3, which shows no roja.
        mDiff = (-1) * mDiff;

        // Step 2: build the timetable, then show the message and clocks
        loadData();
        // Both calls read mDiff, which loadData may have replaced with the intent's index.
        displayRamadanMessage();
        setClockTime();
    }

    /**
     * Recomputes the 30-day table from the start date. For each day it asks NamazTime for that
     * date's times, takes element 0 as fajr and element 1 as iftar, and stores adjusted 24-hour
     * strings in mAjSheriArry and mAjIfterArray. A non-negative index from the intent overrides
     * the offset here, so the shown day need not be today.
     */
    private void loadData() {
        if (mTodayRojaIndex >= 0) {
            mDiff = mTodayRojaIndex;
        }

        Calendar tmpCal = Calendar.getInstance();
        ArrayList<RojaTime> rojaTimes = new ArrayList<>();
        AppPreference appPreference = AppPreference.getInstance(mContext);
        String rojaStartDate = appPreference.getString(PrefKey.APP_PREF_ROJA_START_DATE);
        if (rojaStartDate != null) {
            try {
                // The stored start date is read by fixed positions, so it must keep the year in
                // 0-4, month in 5-7 and day in 8-10; the month becomes Calendar's 0-based month.
                // If parsing fails, today's date from initialValue is used.
                dateY = Integer.parseInt(rojaStartDate.substring(0, 4));
                dateM = Integer.parseInt(rojaStartDate.substring(5, 7)) - 1;
                dateD = Integer.parseInt(rojaStartDate.substring(8, 10));
            } catch (Exception ex) {
                Log.d("roja", "set date time exception: " + rojaStartDate.toString() + ", " + ex.toString());
            }
        }

        tmpCal.set(dateY, dateM, dateD);
        // Stepped back one day because the loop adds a day before each lookup, which makes index 0
        // the start date itself.
        tmpCal.add(Calendar.DATE, -1);
        mAjSheriArry = new String[30];
        mAjIfterArray = new String[30];
        String aMessage = "";
        for (int i = 0; i < 30; i++) {
            aMessage = aMessage + ", i=" + i;
            tmpCal.add(Calendar.DATE, 1);
            NamazTime tNamazTime = new NamazTime();
            ArrayList<AzanTime> rozaTimes = tNamazTime.getRozaTime(mContext, tmpCal);
            String mAjSheri = "", mAjIfter = "";
            CalendarUtility calendarUtility = new CalendarUtility();
            for (int j = 0; j < rozaTimes.size(); j++) {
                aMessage = aMessage + ", j: " + j;
                if (j == 0) {
                    //THis is for sehri
                    aMessage = aMessage + ", j==0, ";
                    int hour = Integer.parseInt(rozaTimes.get(j).getHoure());
                    int minute = Integer.parseInt(rozaTimes.get(j).getMinut());
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.HOUR_OF_DAY, hour);
                    // Need to set 6 minut before fajr namaz
                    cal.set(Calendar.MINUTE, minute - 6);
                    hour = cal.get(Calendar.HOUR_OF_DAY);
                    minute = cal.get(Calendar.MINUTE);
                    // Neither part is zero padded, so 4:05 is stored as "4:5".
                    mAjSheri = hour + ":" + minute;
                    aMessage += " mDiff: " + mDiff + ", Sahri: " + mAjSheri;
                    int mDiff2 = mDiff;
                    if (mDiff < 0)
                        mDiff2 = -1 * mDiff;
                    mAjSheriArry[i] = mAjSheri;
                    // mDiff2 is the offset's absolute value, and the entry at index mDiff2 - 1 is
                    // copied to the this.mAjSheri field. When mDiff2 is 0, every day matches, so
                    // the last day written remains.
                    if (i == mDiff2 - 1 || mDiff2 == 0) {
                        this.mAjSheri = mAjSheri;
                        aMessage += ", mAjSheri: " + this.mAjSheri;
                    }
                    // Only the local copy is turned into 12-hour form for the RojaTime row; the
                    // array keeps the 24-hour string that setClockTime parses.
                    mAjSheri = calendarUtility.timeFormateChanger12(mAjSheri);
                } else if (j == 1) {
                    //This is for iftar, adding 4 minut
                    int hour = Integer.parseInt(rozaTimes.get(j).getHoure());
                    int minute = Integer.parseInt(rozaTimes.get(j).getMinut());
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.HOUR_OF_DAY, hour);
                    // Need to set 4 minut after the given iftar time
                    cal.set(Calendar.MINUTE, minute + 4);
                    hour = cal.get(Calendar.HOUR_OF_DAY);
                    minute = cal.get(Calendar.MINUTE);
                    mAjIfter = hour + ":" + minute;
                    aMessage += " mDiff: " + mDiff + ", Iftar: " + mAjSheri;
                    int mDiff2 = mDiff;
                    if (mDiff < 0)
                        mDiff2 = -1 * mDiff;
                    mAjIfterArray[i] = mAjIfter;
                    if (i == mDiff2 - 1 || mDiff2 == 0) {
                        this.mAjIfter = mAjIfter;
                    }
                    mAjIfter = calendarUtility.timeFormateChanger12(mAjIfter);
                    aMessage = aMessage + ", end j.";
                }
            }
            // The short day name, a "dd MMM" date and both formatted times make one RojaTime row,
            // numbered from 1.
            String dayN = calendarUtility.getWeekName(tmpCal, tmpCal.get(Calendar.DAY_OF_WEEK), 3);

            Date dt = new Date(tmpCal.getTimeInMillis());
            // With no locale given, the month name follows the device's default locale.
            SimpleDateFormat destFormat = new SimpleDateFormat("dd MMM");
            String date = destFormat.format(dt);
            rojaTimes.add(new RojaTime(i + 1, dayN, date, mAjSheri, mAjIfter));

            aMessage = aMessage + ", end i\n\n";
        }
    }

    /**
     * Returns the start date's Julian day minus today's, which is positive before the start and
     * negative after it; a start three days ahead gives 3. With no stored start date, or when
     * parsing fails, the result is 0. It also writes mDiff, which loadAndSetTime then overwrites
     * with the negated return value.
     */
    private int ramadanDistance() {
        int distance = 0;
        AppPreference appPreference = AppPreference.getInstance(mContext);
        String rojaStartDate = appPreference.getString(PrefKey.APP_PREF_ROJA_START_DATE);
        String rojaEndDate = appPreference.getString(PrefKey.APP_PREF_ROJA_END_DATE);
        CalendarUtility calendarUtility = new CalendarUtility();
        try {
            if (rojaStartDate != null) {
                int tYear = Integer.parseInt(rojaStartDate.substring(0, 4));
                int tMonth = Integer.parseInt(rojaStartDate.substring(5, 7)) - 1;
                int tDate = Integer.parseInt(rojaStartDate.substring(8, 10));
                int sDays = calendarUtility.getJulian(tDate, tMonth, tYear);
                int nDays = calendarUtility.getJulian(calendarUtility.getCurrentDate(), calendarUtility.getCurrentMonth(), calendarUtility.getCurrentYear());
                distance = sDays - nDays;
                mDiff = distance;

            }

            if (rojaEndDate != null) {
                int tYear = Integer.parseInt(rojaEndDate.substring(0, 4));
                int tMonth = Integer.parseInt(rojaEndDate.substring(5, 7)) - 1;
                int tDate = Integer.parseInt(rojaEndDate.substring(8, 10));
                int sDays = calendarUtility.getJulian(tDate, tMonth, tYear);
                int nDays = calendarUtility.getJulian(calendarUtility.getCurrentDate(), calendarUtility.getCurrentMonth(), calendarUtility.getCurrentYear());
            }
        } catch (Exception ex) {
            Log.d("roja", "roja setTime Exception: " + ex.toString());
        }
        return distance;
    }

    /**
     * Converts a time into hand angles on a 12-hour dial. The hour hand turns 30 degrees per hour
     * plus half a degree per minute, and the minute hand turns 6 degrees per minute. For 4:30 that
     * gives 135 and 180 degrees. A 24-hour value such as 19:02 gives 571, which setRotation draws
     * the same as 211. Only a where value of 0 rotates the views.
     */
    private void setAjkerNamazClock(String h, String m, int where, ImageView imageViewHour, ImageView imageViewMinute) {
        float hour = Float.parseFloat(h);
        float minute = Float.parseFloat(m);
        String dddd = "H: " + hour + ", M: " + minute;
        float hourAngle = hour * 30 + minute / 2;
        float minuteAngle = minute * 6;
        if (where == 0) {
            try {
                dddd = dddd + "\nCallRotation:";
                imageViewHour.setRotation(hourAngle);
                imageViewMinute.setRotation(minuteAngle);
            } catch (Exception ex) {
                dddd = dddd + "\nException: " + ex;
            }
        }
    }

    /**
     * Shows the entry at mDiff only when it is a valid index from 0 to 29. Otherwise the texts and
     * clocks keep their layout values and the alarm fields keep their earlier values. Each 24-hour
     * string is split on the colon, once for the alarm fields and once for the clock. Any parse or
     * lookup failure hides both time texts.
     */
    private void setClockTime() {
        try {
            if (mDiff > -1 && mDiff < 30) {
                CalendarUtility calendarUtility = new CalendarUtility();
                Log.d("mDiff", mDiff + "");
                txtSehriTime.setText(calendarUtility.timeFormateChanger12(mAjSheriArry[mDiff]));
                txtIfterTime.setText(calendarUtility.timeFormateChanger12(mAjIfterArray[mDiff]));
                List<String> sTime = calendarUtility.emranSpliter(mAjSheriArry[mDiff], ":");
                sheriH = Integer.parseInt(sTime.get(0));
                sheriM = Integer.parseInt(sTime.get(1));
                setAjkerNamazClock(sTime.get(0), sTime.get(1), 0, imageViewHour_1, imageViewMinute_1);

                List<String> iTime = calendarUtility.emranSpliter(mAjIfterArray[mDiff], ":");
                iftarH = Integer.parseInt(iTime.get(0));
                iftarM = Integer.parseInt(iTime.get(1));
                setAjkerNamazClock(iTime.get(0), iTime.get(1), 0, imageViewHour_2, imageViewMinute_2);
            }
        } catch (Exception ex) {
            txtSehriTime.setVisibility(View.INVISIBLE);
            txtIfterTime.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * Expects the division index preference to already hold a number string, since
     * Integer.parseInt throws on anything else, null included. The saved index then selects the
     * matching entry of division_list.
     */
    private void setDevitionList() {
        String currentItemIndex = AppPreference.getInstance(mContext).getString(PrefKey.APP_PREF_ROJA_CURRENT_DIVISION_INDEX);
        int currentSelectedItem = Integer.parseInt(currentItemIndex);
        String[] mDivisionList = mContext.getResources().getStringArray(R.array.division_list);
        ArrayAdapter aa = new ArrayAdapter(mContext, R.layout.itm_division, mDivisionList);
        mSDivision.setAdapter(aa);
        mSDivision.setSelection(currentSelectedItem);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * initCommonView and enableBackButton come from ToolBarActivity; the intent's title replaces
     * the default title only when it is non-empty.
     */
    private void setToolbar() {
        initCommonView();
        enableBackButton();
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }

    }

    /**
     * The order matters: values come before views because views read mContext, views come before
     * listeners, and the first load runs last, once every view exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialValue();
        initialView();
        setToolbar();
        initialListener();
        loadAndSetTime();
    }
}
