/*
 * Start-up screen that decides whether to download app data before opening MainActivity. onCreate
 * first hands any push payload to FCMPushActivity and stops there. Otherwise initVars reads the
 * first-run flag and stores defaults and the install date, and loadData resets the online-load
 * request before loadOnlineData runs. On a first run with network it downloads through
 * ApiToSqlDataLoader and, on the first completion callback, posts a delayed start of MainActivity;
 * on later runs the delay is 2 seconds. mHandler holds that pending start.
 */
package com.ixronix.ramadan.activitys.commonactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.featureactivity.FCMPushActivity;
import com.ixronix.ramadan.appdata.constent.AppConstant;
import com.ixronix.ramadan.appdata.preferences.AppPreference;
import com.ixronix.ramadan.appdata.preferences.PrefKey;
import com.ixronix.ramadan.appdata.sqlite.CopyOfflineDataBaseHelper;
import com.ixronix.ramadan.helperclass.ApiToSqlDataLoader;
import com.ixronix.ramadan.networkmodule.network.NetworkUtility;
import com.ixronix.ramadan.utility.CalendarUtility;
import com.ixronix.ramadan.utility.SnackUtility;

import java.io.IOException;

public class SplashActivity extends AppCompatActivity {

    private Context mContext;
    /**
     * mIsLoadedData makes sure only the first download completion callback posts the timer.
     */
    private boolean mIsCopyDB, loadFromOnline, mIsLoadedData, mIsFirstTime;
    /**
     * Delay in milliseconds before MainActivity opens: 120000 (two minutes) unless a later step
     * sets it to 2000.
     */
    private int mSplashTime = 120000;
    private RelativeLayout rlvLoutProgress;
    private TextView mTvProgressTxt;
    /**
     * Created along with the activity on the main thread, so the delayed runnable runs there too.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
        initialView();

        // A launch from a push notification ("pushData" extra) opens FCMPushActivity and ends
        // here, so no download or timer starts MainActivity over it.
        pushSystem();
        if (isFinishing()) return;

        initVars();

        loadData();
    }

    private void initialView() {
        mContext = this;
        setContentView(R.layout.activity_splash);
    }

    private void initVars() {
        // A missing flag counts as a first run. A first run also stores the online-load request
        // that loadData reads and resets.
        mIsFirstTime = AppPreference.getInstance(mContext).getBoolean(PrefKey.IS_FIRST_TIME, true);

        AppPreference pref = AppPreference.getInstance(mContext);
        if (mIsFirstTime) {
            //set load online data parameter
            pref.setString(PrefKey.APP_PREF_LOAD_ONLINE, "Y");
        }

        rlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);
        mTvProgressTxt.setText(mContext.getString(R.string.downloading));

        // Runs after the views are found; the progress panel then stays hidden until a download
        // starts.
        setInstallDate();
        hideProgress();
        setDefaultValue();
    }

    /**
     * Switches to a 2-second timer when the bundled database already exists and otherwise keeps
     * mSplashTime. An IOException falls back to loadOnlineData.
     */
    private void copySawabDB() {
        try {
            CopyOfflineDataBaseHelper dataBaseHelper = new CopyOfflineDataBaseHelper(getApplicationContext(), AppConstant.VALUE_IN_APP_DB_NAME);
            mIsCopyDB = dataBaseHelper.isExistDB();
            if (mIsCopyDB) {
                mSplashTime = 2000;
            }
            splashTimer();
        } catch (IOException ex) {
            Log.d("Database", "" + ex.toString());
            loadOnlineData();
        }
    }

    private void loadData() {

        //for online data -------------------------------------------------------------------

        try {
            AppPreference pref = AppPreference.getInstance(mContext);

            // The "Y" request is one-shot, because both branches reset it to "N". Any exception
            // here is only logged, and no timer is posted.
            String changeStatus = pref.getString(PrefKey.APP_PREF_LOAD_ONLINE);
            if (changeStatus != null && changeStatus.equalsIgnoreCase("Y")) {
                loadFromOnline = true;
                pref.setString(PrefKey.APP_PREF_LOAD_ONLINE, "N");
            } else {
                pref.setString(PrefKey.APP_PREF_LOAD_ONLINE, "N");
            }

            loadOnlineData();


        } catch (Exception ex) {
            Log.d("Database", "" + ex.toString());
        }

    }

    private void loadOnlineData() {

        // On a first run without network, only a snackbar appears and no timer is posted, so the
        // splash stays until it is closed.
        if (mIsFirstTime) {

            //internet connection check
            if (NetworkUtility.isNetworkAvailable(mContext)) {

                showProgress(mContext.getString(R.string.downloading) + "\n" + mContext.getString(R.string.pleaseWait));

                //sql lit data load from server
                final ApiToSqlDataLoader apiToSqlDataLoader = ApiToSqlDataLoader.getInstance(mContext);
                apiToSqlDataLoader.loadData();

                //listener
                apiToSqlDataLoader.setDataLoadingCompleteListener(new ApiToSqlDataLoader.DataLoadingCompleteListener() {
                    @Override
                    public void dataLoadingCompleteLestener(Object mReceivedObj) {

                        Log.d("Interface", "isDataLoadeDpone responce : " + (String) mReceivedObj);
                        // Repeated completion callbacks post a single timer, and MainActivity then
                        // opens after mSplashTime.
                        if (!mIsLoadedData) {
                            showProgress(mContext.getString(R.string.downloading) + "\n" + mContext.getString(R.string.justFewMin));
                            mIsLoadedData = true;
                            splashTimer();
                        }
                    }
                });

            } else {
                SnackUtility.getInstance().showSnackBar(mTvProgressTxt, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.ok));
                SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                    @Override
                    public void onSnackClickListener(View view) {
                        Log.d("debug", "no internet connection");
                    }
                });
            }

        } else {

            mSplashTime = 2000;
            splashTimer();

        }

    }

    /**
     * Logs every launch extra and looks for INTENT_KEY_PUSH_NOTIFICATION_DATA. A non-empty value
     * is forwarded to FCMPushActivity and this activity finishes. With no extras, or without that
     * key, the splash carries on.
     */
    private void pushSystem() {
        String pushData = "";
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                Log.d("FCM", "Key: " + key + " Value: " + getIntent().getExtras().get(key));
                if (key != null && key.equals(AppConstant.INTENT_KEY_PUSH_NOTIFICATION_DATA)) {
                    pushData = getIntent().getExtras().get(key).toString();
                }
            }

            if (pushData.length() > 0) {

                Intent intent = new Intent(this, FCMPushActivity.class);
                intent.putExtra(AppConstant.INTENT_KEY_PUSH_NOTIFICATION_DATA, pushData);
                startActivity(intent);
                finish();
            }
        }
    }

    private void setDefaultValue() {

        if (mIsFirstTime) {
            AppPreference pref = AppPreference.getInstance(mContext);
            // On a first run only, the stored division index starts at "0".
            pref.setString(PrefKey.APP_PREF_ROJA_CURRENT_DIVISION_INDEX, "0");
        }
    }

    @Override
    protected void onDestroy() {
        // A splash closed before its timer ends opens no main screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void setFullScreen() {
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception ex) {
            Log.d("test", "Ex: No full screen: " + ex.toString());
        }
    }

    /**
     * Each call posts another runnable. When it runs, it hides the progress panel, starts
     * MainActivity and finishes the splash.
     */
    private void splashTimer() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideProgress();

                Intent nextIntent = new Intent(SplashActivity.this, MainActivity.class);
                SplashActivity.this.startActivity(nextIntent);
                SplashActivity.this.finish();

            }
        }, mSplashTime);
    }

    private void setInstallDate() {
        String installDate = AppPreference.getInstance(mContext).getString(PrefKey.APP_PREF_SETTING_INSTALL_DATE);
        if (installDate == null) {
            CalendarUtility calendarUtility = new CalendarUtility();
            // Stored only when absent, as year, month and day joined by dashes without zero
            // padding; the +1 makes the month 1-based.
            AppPreference.getInstance(mContext).setString(PrefKey.APP_PREF_SETTING_INSTALL_DATE, calendarUtility.getCurrentYear() + "-" + (calendarUtility.getCurrentMonth() + 1) + "-" + calendarUtility.getCurrentDate());
        }
    }

    private void showProgress(String text) {

        rlvLoutProgress.setVisibility(View.VISIBLE);
        mTvProgressTxt.setText(text);

    }

    private void hideProgress() {
        rlvLoutProgress.setVisibility(View.GONE);
        mTvProgressTxt.setText("");
    }
}
