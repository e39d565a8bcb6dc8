/*
 * Builds a navigation drawer whose entries come from the local SQLite menu table, and turns a
 * tapped entry's menu id into the next screen to open. initCommonView wires the toolbar toggle,
 * fills the drawer list through setDrawerItems and sends clicks to selectNextActivity.
 * selectNextActivity picks an activity for each id and passes the menu name and id as extras. Some
 * ids need extra work first: the Ramadan schedule checks stored start and end dates, the live
 * video entry waits for an online refresh before reading a link from the database, and the update
 * entry restarts SplashActivity so it downloads the data again.
 */
package com.ixronix.ramadan.activitys.commonactivity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.featureactivity.AllQuranActivity;
import com.ixronix.ramadan.activitys.featureactivity.CompassActivity;
import com.ixronix.ramadan.activitys.featureactivity.EidDayActivity;
import com.ixronix.ramadan.activitys.featureactivity.MapActivity;
import com.ixronix.ramadan.activitys.featureactivity.RojaCalendarActivity;
import com.ixronix.ramadan.activitys.featureactivity.RojaDetailsActivity;
import com.ixronix.ramadan.activitys.featureactivity.TasbiActivity;
import com.ixronix.ramadan.activitys.featureactivity.silent_mode.SilentModeActivity;
import com.ixronix.ramadan.adapter.MainMenuAdapter;
import com.ixronix.ramadan.appdata.constent.AppConstant;
import com.ixronix.ramadan.appdata.preferences.AppPreference;
import com.ixronix.ramadan.appdata.preferences.PrefKey;
import com.ixronix.ramadan.appdata.sqlite.SawabDbController;
import com.ixronix.ramadan.datamodel.ContentDetailsDataModel;
import com.ixronix.ramadan.datamodel.ContentListDataModel;
import com.ixronix.ramadan.datamodel.MainMenuDataModel;
import com.ixronix.ramadan.helperclass.ApiToSqlDataLoader;
import com.ixronix.ramadan.helperclass.MenuListSelector;
import com.ixronix.ramadan.networkmodule.network.NetworkUtility;
import com.ixronix.ramadan.utility.CalendarUtility;
import com.ixronix.ramadan.utility.DialogUtility;
import com.ixronix.ramadan.utility.SnackUtility;

import java.util.ArrayList;

public class NavigationBaseActivity extends ToolBarActivity {
    private Context mContext;
    private Activity mActivity;
    private DrawerLayout mDrawerLayout;
    private NavigationView mNavigationView;
    private RecyclerView.Adapter mDataAdapter;
    private RecyclerView mRecycleVDrawerMenu;
    private GridLayoutManager mLayoutManager;
    private LinearLayout mLinLstNavUser;
    /**
     * Backing list shared with the adapter, which is built on this same list object. Rows are
     * added to it in place and the adapter is then notified, and click positions index straight
     * into it.
     */
    private ArrayList<MainMenuDataModel> mResponseData;
    private Toolbar mToolbar;


    /**
     * Exposes the drawer to other code; it stays null until initCommonView has run.
     */
    public DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }

    /**
     * Needs a layout that holds drawerLayout, navigationDrawer, llNavUser and recycleVDrawerMenu.
     * It also needs mContext and mActivity set by onCreate, because the layout manager, the
     * adapter and the database helper are built with them.
     */
    @Override
    public void initCommonView() {

        mToolbar = getToolbar();
        setSupportActionBar(mToolbar);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        // The toggle draws the drawer icon on mToolbar and opens or closes the drawer from it; the
        // two string ids are its open and close accessibility descriptions.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.openDrawer, R.string.closeDrawer) {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                Log.d("test", "Drawer in close");
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        mDrawerLayout.setDrawerListener(drawerToggle);
        // Makes the toolbar icon match the drawer's current open or closed state.
        drawerToggle.syncState();

        //<-------- NavigationView ---------->
        mNavigationView = (NavigationView) findViewById(R.id.navigationDrawer);
        // Passing null turns off tinting, so menu icons keep their own colours.
        mNavigationView.setItemIconTintList(null);
        // getRootView returns the top view of the window, so the lookups below search the whole
        // window rather than only the navigation view.
        View headerView = mNavigationView.getRootView();

        mLinLstNavUser = (LinearLayout) headerView.findViewById(R.id.llNavUser);
        mRecycleVDrawerMenu = (RecyclerView) headerView.findViewById(R.id.recycleVDrawerMenu);

        // A grid with a single column lays the menu out as one vertical list.
        mLayoutManager = new GridLayoutManager(mActivity, 1);
        mRecycleVDrawerMenu.setLayoutManager(mLayoutManager);

        mResponseData = new ArrayList<>();
        mDataAdapter = new MainMenuAdapter(mContext, mResponseData);
        mRecycleVDrawerMenu.setAdapter(mDataAdapter);

        // Loads the rows before the click listener is attached; when the menu table is empty it
        // also finishes this activity and restarts the splash.
        setDrawerItems();


        ((MainMenuAdapter) mDataAdapter).setOnItemClickListener(new MainMenuAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int clickIndex, View v) {
                // clickIndex is a position in mResponseData, because the adapter was built on that
                // same list.
                String manuId = mResponseData.get(clickIndex).getMenuId();
                String menuName = mResponseData.get(clickIndex).getMenuName();

                selectNextActivity(manuId, menuName);

                Log.d("test", "manuId: " + manuId);
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields refer to this activity and are assigned only after super.onCreate returns.
        mContext = this;
        mActivity = this;
    }


    //------------------------------>   start for drawer  <--------------
    private void setDrawerItems() {

        // Appends every menu row from SQLite to the shared list, so a second call would repeat the
        // rows after the existing ones.
        SawabDbController sawabDbController = new SawabDbController(mContext);
        ArrayList<MainMenuDataModel> tempDataArray = sawabDbController.getAllMainMenuData();
        Log.d("debug", "tempDataArray: " + tempDataArray.size());
        mResponseData.addAll(tempDataArray);

        //check load main menu data
        if (mResponseData.size() <= 0) {
            // An empty menu table means the local data is missing. Marking first run makes
            // SplashActivity request an online load and download again, and the clear-task flags
            // leave the splash as the only screen in the new task.
            AppPreference.getInstance(mContext).setBoolean(PrefKey.IS_FIRST_TIME, true);
            Intent nextIntent = new Intent(mContext, SplashActivity.class);
            nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(nextIntent);
            finish();
        }

        // Runs even after finish was requested, so the adapter still sees whatever was added, and
        // the database is closed on both paths.
        mDataAdapter.notifyDataSetChanged();
        sawabDbController.closeSawabDB();

    }

    /**
     * Lets callers navigate by id alone, taking the name from the loaded menu list. Nothing
     * happens when menuId is null or no row matches, and each matching row triggers its own
     * launch, so duplicate ids open the screen more than once.
     */
    public void selectNextActivity(String menuId) {
        for(MainMenuDataModel dataModel: mResponseData) {
            if(dataModel.getMenuId() != null && menuId != null && menuId.equals(dataModel.getMenuId())) {
                selectNextActivity(menuId, dataModel.getMenuName());
            }
        }
    }

    /**
     * A null or empty menuId starts nothing. Ids with no branch of their own reach the final else.
     * Other branches that do not return add the menu name as toolbar title and the id as content
     * item id before the shared start at the end.
     */
    public void selectNextActivity(String menuId, String menuName) {
        Log.d("debug", "selectNextActivity: manuId: " + menuId);

        // Default target. It is kept for the prayer schedule id, whose branch is empty, and it is
        // the fallback when MenuListSelector returns null.
        Intent nextIntent = new Intent(mContext, MainActivity.class);

        if(menuId != null && menuId.length() > 0) {


            if (menuId.equals(AppConstant.VALUE_API_RINGTON_MENU_ID)) {

                // The three content ids share ContentFileListActivity and differ only in the id
                // extra added at the end.
                nextIntent = new Intent(mContext, ContentFileListActivity.class);

            } else if (menuId.equals(AppConstant.VALUE_API_WALLPAPER_MENU_ID)) {

                nextIntent = new Intent(mContext, ContentFileListActivity.class);

            } else if (menuId.equals(AppConstant.VALUE_API_VIDEO_MENU_ID)) {

                nextIntent = new Intent(mContext, ContentFileListActivity.class);

            } else if (menuId.equals(AppConstant.VALUE_API_PRAY_SCHEDULE_ID)) {


            } else if (menuId.equals(AppConstant.VALUE_API_HAZ_ID)) {

                // MenuListSelector builds the intent for this id; a null result falls back to
                // MainActivity, so an intent always exists.
                nextIntent = new MenuListSelector().selectListByMenuId(mContext, menuId);
                if (nextIntent == null)
                    nextIntent = new Intent(mContext, MainActivity.class);

            }

            else if (menuId.equals(AppConstant.VALUE_API_RAMADAN_SCHEDULE_MENU_ID)) {

                // swetchRamadanCalenderView runs again in each test, up to three times, re-reading
                // the stored dates and today's date each time. A result of 1 gives the calendar, 2
                // gives today's details with index "-1", 3 gives the Eid screen, and any other
                // value gives the calendar.
                if (swetchRamadanCalenderView() == 1) {
                    nextIntent = new Intent(mContext, RojaCalendarActivity.class);

                } else if (swetchRamadanCalenderView() == 2) {
                    nextIntent = new Intent(mContext, RojaDetailsActivity.class);
                    nextIntent.putExtra(AppConstant.INTENT_KEY_TODAY_ROJA_INDEX, "-1");


                } else if (swetchRamadanCalenderView() == 3) {
                    nextIntent = new Intent(mContext, EidDayActivity.class);


                } else {
                    nextIntent = new Intent(mContext, RojaCalendarActivity.class);

                }

            }

            else if (menuId.equals(AppConstant.VALUE_API_DUA_MENU_ID)) {

                nextIntent = new MenuListSelector().selectListByMenuId(mContext, menuId);
                if (nextIntent == null)
                    nextIntent = new Intent(mContext, MainActivity.class);

            }
            else if (menuId.equals(AppConstant.VALUE_API_QURAN_MENU_ID)) {

                nextIntent = new Intent(mContext, AllQuranActivity.class);

            }

            else if (menuId.equals(AppConstant.VALUE_API_LEARN_NAMAZ_MENU_ID)) {
                nextIntent = new MenuListSelector().selectListByMenuId(mContext, menuId);
                if (nextIntent == null)
                    nextIntent = new Intent(mContext, MainActivity.class);

            } else if (menuId.equals(AppConstant.VALUE_API_TASBI_MENU_ID)) {

                nextIntent = new Intent(mContext, TasbiActivity.class);

            } else if (menuId.equals(AppConstant.VALUE_API_COMPASS_ID)) {

                nextIntent = new Intent(mContext, CompassActivity.class);

            } else if (menuId.equals(AppConstant.VALUE_API_NEARBY_MOSQUE)) {

                nextIntent = new Intent(mContext, MapActivity.class);
                // The mosque entry sends MAP_PLACE_KEYWORD[0] as the map search key, and the
                // VALUE_API_NEARBY_HALAL_RETORA entry sends MAP_PLACE_KEYWORD[1].
                nextIntent.putExtra(AppConstant.INTENT_KEY_MAP_SEARCH_KEY, AppConstant.MAP_PLACE_KEYWORD[0]);

            } else if (menuId.equals(AppConstant.VALUE_API_NEARBY_HALAL_RETORA)) {

                nextIntent = new Intent(mContext, MapActivity.class);
                nextIntent.putExtra(AppConstant.INTENT_KEY_MAP_SEARCH_KEY, AppConstant.MAP_PLACE_KEYWORD[1]);

            } else if (menuId.equals(AppConstant.VALUE_API_UPDATE)) {

                if (NetworkUtility.isNetworkAvailable(mContext)) {
                    // Requesting an online load and marking first run makes SplashActivity
                    // download all data again when it starts. CLEAR_TOP closes screens above a
                    // splash instance that is already in the task.
                    AppPreference.getInstance(mContext).setString(PrefKey.APP_PREF_LOAD_ONLINE, "Y");
                    AppPreference.getInstance(mContext).setBoolean(PrefKey.IS_FIRST_TIME, true);

                    nextIntent = new Intent(mContext, SplashActivity.class);
                    nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else {

                    // When offline, shows a snackbar on the drawer and returns, so no screen
                    // starts; the snack listener does nothing.
                    SnackUtility.getInstance().showSnackBar(mDrawerLayout, mContext.getString(R.string.noInternet), mContext.getString(R.string.ok));
                    SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                        @Override
                        public void onSnackClickListener(View view) {

                        }
                    });
                    return;
                }

            } else if (menuId.equals(AppConstant.VALUE_API_LIVE_VIDEO_MENU_ID)) {

                if (NetworkUtility.isNetworkAvailable(mContext)) {
                    // The completion listener opens the live video once the loader reports back.
                    // This branch always returns, so the common extras and start at the end never
                    // apply to it.
                    final ApiToSqlDataLoader apiToSqlDataLoader = ApiToSqlDataLoader.getInstance(mContext);
                    apiToSqlDataLoader.updateLiveVideoURL();

                    apiToSqlDataLoader.setDataLoadingCompleteListener(new ApiToSqlDataLoader.DataLoadingCompleteListener() {
                        @Override
                        public void dataLoadingCompleteLestener(Object mReceivedObj) {
                            openLiveYoutubeVideo(AppConstant.VALUE_API_LIVE_VIDEO_MENU_ID);


                        }
                    });

                } else {
                    SnackUtility.getInstance().showSnackBar(mDrawerLayout, mContext.getString(R.string.noInternet), mContext.getString(R.string.ok));
                    SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                        @Override
                        public void onSnackClickListener(View view) {

                        }
                    });
                }

                return;

            } else if (menuId.equals(AppConstant.VALUE_API_SILENT_MODE)) {

                nextIntent = new Intent(mContext, SilentModeActivity.class);

            } else {
                // Unknown ids reopen MainActivity with CLEAR_TOP and finish this activity, without
                // the title or id extras.
                nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(nextIntent);
                finish();
                return;

            }

            //Select feature activity and extra data parse
            nextIntent.putExtra(AppConstant.INTENT_KEY_TOOLBAR_TITLE, menuName);
            nextIntent.putExtra(AppConstant.INTENT_KEY_CONTENT_ITEM_ID, menuId);
            mContext.startActivity(nextIntent);
        }
    }




    /**
     * Opens the YouTube link from the first details row of the first content row under the given
     * parent id. A missing row, or a link of 10 characters or fewer, counts as not found and shows
     * an OK dialog instead. The database is closed before the dialog in either case.
     */
    private void openLiveYoutubeVideo(String menuId) {
        boolean isFound = false;

        SawabDbController sawabDbController = new SawabDbController(mContext);
        ArrayList<ContentListDataModel> liveItems = sawabDbController.getAllContentListByParentId(menuId);

        if (liveItems != null && liveItems.size() > 0) {
            ArrayList<ContentDetailsDataModel> liveMediadatas = sawabDbController.getContentDetailsDataById(liveItems.get(0).getContentId());

                if(liveMediadatas != null && liveMediadatas.size() > 0) {
                String youtubeUrl = liveMediadatas.get(0).getYoutubeLink();
                Log.d("debug", "youtubeLink: " + youtubeUrl);
                if(youtubeUrl != null && youtubeUrl.length() > 10) {
                    isFound = true;

                    // ACTION_VIEW on the parsed URL lets the system pick an app that handles it,
                    // and NEW_TASK starts that app in its own task.
                    Intent youtubeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(youtubeUrl));
                    youtubeIntent.putExtra("force_fullscreen", true);
                    youtubeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(youtubeIntent);
                }
            }
        }
        sawabDbController.closeSawabDB();

        if(!isFound) {
            DialogUtility dialogUtility = DialogUtility.getInstance(mContext);
            dialogUtility.showOkDialog("", "Live video is not in here");
            dialogUtility.setOnClickDialogListener(new DialogUtility.OnClickDialogListener() {
                @Override
                public void onYesClick(DialogInterface dialogInterface, int i) {

                }

                @Override
                public void onNoClick(DialogInterface dialogInterface, int i) {


                }
            });
        }
    }



    /**
     * Chooses the Ramadan screen from stored dates. startDate and endDate are getJulian values
     * minus today's value, treated as day offsets. It returns 3 when endDate is 0, 2 when
     * startDate is in (-30, 0], and 1 otherwise. Example: a start 5 days ago and an end in 24 days
     * give -5 and 24, so 2; a start in 3 days gives 3, so 1. With no stored start date, startDate
     * stays 0 and the result is 2 unless endDate is 0.
     */
    private int swetchRamadanCalenderView() {
        int swetch = 1;

        AppPreference pref = AppPreference.getInstance(mContext);
        String stStartDate = pref.getString(PrefKey.APP_PREF_ROJA_START_DATE);
        String stEndDate = pref.getString(PrefKey.APP_PREF_ROJA_END_DATE);

        int startDate = 0;
        int endDate = 30;

        CalendarUtility calendarUtility = new CalendarUtility();

        try {
            if (stStartDate != null) {

                // Stored dates need at least 10 characters, with year, month and day at fixed
                // positions; the month becomes Calendar's 0-based month.
                int y1 = Integer.parseInt(stStartDate.substring(0, 4));
                int m1 = Integer.parseInt(stStartDate.substring(5, 7)) - 1;
                int d1 = Integer.parseInt(stStartDate.substring(8, 10));
                startDate = calendarUtility.getJulian(d1, m1, y1) - calendarUtility.getJulian(calendarUtility.getCurrentDate(), calendarUtility.getCurrentMonth(), calendarUtility.getCurrentYear());
            } else {
                startDate = 0;
            }


            if (stEndDate != null) {
                int y2 = Integer.parseInt(stEndDate.substring(0, 4));
                int m2 = Integer.parseInt(stEndDate.substring(5, 7)) - 1;
                int d2 = Integer.parseInt(stEndDate.substring(8, 10));
                endDate = calendarUtility.getJulian(d2, m2, y2) - calendarUtility.getJulian(calendarUtility.getCurrentDate(), calendarUtility.getCurrentMonth(), calendarUtility.getCurrentYear());
            } else {
                endDate = 30;
            }


        } catch (Exception ex) {
            // A short or malformed string lands here. endDate is reset to 30, while startDate
            // keeps 0 or the value already computed, so a bad start date also yields 2.
            Log.d("roja", "roja setTime Exception: " + ex.toString());
            endDate = 30;
        }


        if (endDate == 0) {
            swetch = 3;
        } else if (startDate <= 0 && startDate > -30) {
            // Once the outer range holds, this test is always true, so this branch only ever sets
            // 2.
            if (startDate <= 0)
                swetch = 2;
            else
                swetch = 1;
        } else {
            swetch = 1;
        }


        return swetch;
    }

    //end for drawer
    //---------------------------->end for main menu<------------------------------//


    public void setToolbarTitle(String tittle) {
        // Relies on the action bar installed by setSupportActionBar in initCommonView.
        getSupportActionBar().setTitle(tittle);
    }


    /**
     * Public entry point that starts a full online reload through loadOnlineData.
     */
    public void updateData() {
        loadOnlineData();
    }

    private void loadOnlineData() {


        // When online, shows a notice that loading takes time, starts loadData and only logs the
        // completion result; the drawer list is not reloaded here. When offline, shows a snackbar
        // on the toolbar whose retry click only logs.
        if (NetworkUtility.isNetworkAvailable(mContext)) {
            final ApiToSqlDataLoader apiToSqlDataLoader = ApiToSqlDataLoader.getInstance(mContext);
            DialogUtility.getInstance(mContext).showOkDialog("", mContext.getString(R.string.needTimeForDataLoad));
            apiToSqlDataLoader.loadData();

            //listener
            apiToSqlDataLoader.setDataLoadingCompleteListener(new ApiToSqlDataLoader.DataLoadingCompleteListener() {
                @Override
                public void dataLoadingCompleteLestener(Object mReceivedObj) {

                    Log.d("Interface", "isDataLoadeDpone responce : " + (String) mReceivedObj);

                }
            });

        } else {
            SnackUtility.getInstance().showSnackBar(mToolbar, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.retry));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View view) {
                    Log.d("debug", "no internet connection");
                }
            });
        }


    }


}
