/*
 * Shows a list of places found by a nearby-place web search around the device's current location,
 * and opens MapActivity for a chosen place. onCreate runs setup in a fixed order: read the intent
 * extras, inflate the views, build the adapter over the shared mResponseData list and the
 * LocationProviderTools, set the toolbar, wire the listeners, then fetch the location. getLocation
 * needs network, GPS and location permission (request code 113) before it stores the coordinates
 * and calls loadData. loadData downloads and parses the search result, and setData refills
 * mResponseData, rewrites the map-place table and refreshes the adapter.
 */
package com.ixronix.ramadan.activitys.featureactivity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.commonactivity.ToolBarActivity;
import com.ixronix.ramadan.adapter.MapPlaceAdapter;
import com.ixronix.ramadan.appdata.constent.AppConstant;
import com.ixronix.ramadan.appdata.sqlite.DbConstants;
import com.ixronix.ramadan.appdata.sqlite.SawabDbController;
import com.ixronix.ramadan.datamodel.MapPlaceDataModel;
import com.ixronix.ramadan.helperclass.NearbyPlaceGoogleMap;
import com.ixronix.ramadan.location.LocationChangeListener;
import com.ixronix.ramadan.location.LocationProviderTools;
import com.ixronix.ramadan.networkmodule.network.NetworkUtility;
import com.ixronix.ramadan.networkmodule.parser.MapPlaceDataParser;
import com.ixronix.ramadan.utility.DialogUtility;
import com.ixronix.ramadan.utility.DownloadDataUtility;
import com.ixronix.ramadan.utility.PermissionUtils;
import com.ixronix.ramadan.utility.SnackUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MosqueActivity extends ToolBarActivity implements
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Both context fields are set to this activity in initialValue, so they must not be used
     * before onCreate has called it.
     */
    private Context mContext;
    private Activity mActivity;

    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    private LocationProviderTools locationProviderTools;
    /**
     * Written by getLocation and by the location listener, and read by loadData when it builds the
     * request URL.
     */
    private double latitude;
    private double longitude;


    /**
     * Our components
     */
    private LinearLayout llShowMoja;
    /**
     * Besides showing the places, this view is the anchor for every snackbar in the activity.
     */
    private RecyclerView mRecycleV;

    /**
     * Here is the normal ArrayList that will hold our data
     */
    private ArrayList<MapPlaceDataModel> mResponseData;
    /**
     * A single-column grid, created in initialView; initFunctionality attaches it, so initialView
     * must run first.
     */
    private GridLayoutManager mLayoutManager;

    /**
     * Built over the mResponseData instance itself, so setData changes that list in place; putting
     * a new list in the field would leave the adapter showing the old one.
     */
    private RecyclerView.Adapter mDataAdapter;

    private String mToolBarText;
    /**
     * Read from the intent and logged; the shown code uses it nowhere else.
     */
    private String mMainMenuId;


    /**
     * Getting location and request to turn on GPS permission
     */
    private void getLocation() {
        // Each failed check shows its own message and stops there: no network gives a snackbar,
        // GPS off gives a dialog, and a missing permission does nothing more here.
        if (NetworkUtility.isNetworkAvailable(mContext)) {
            if (locationProviderTools.isGpsEnabled()) {
                // Request code 113 is the same one onRequestPermissionsResult matches, and that
                // callback calls this method again.
                boolean isGranted = PermissionUtils.isPermissionGranted(mActivity, PermissionUtils.LOCATION_PERMISSIONS,
                                                                        113);
                //Set location related code after this
                if (isGranted) {
                    Location location = locationProviderTools.getLocation();
                    // A null fix leaves the old coordinates and the list unchanged and only shows
                    // the GPS snackbar.
                    if (location != null) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        loadData();
                    } else {
                        SnackUtility.getInstance().showSnackBar(mRecycleV, mContext.getString(R.string.gpsNotWorking), mContext.getString(R.string.ok));
                    }
                }
            } else {
                // "Yes" opens the system location settings and "No" does nothing, so the user has
                // to come back and trigger a new location attempt.
                DialogUtility dialogUtility = DialogUtility.getInstance(mContext);
                dialogUtility.showOkDialog(mContext.getString(R.string.gpsDialogMsg), mContext.getString(R.string.ok));
                dialogUtility.setOnClickDialogListener(new DialogUtility.OnClickDialogListener() {
                    @Override
                    public void onYesClick(DialogInterface dialog, int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }

                    @Override
                    public void onNoClick(DialogInterface dialog, int id) {

                    }
                });
            }
        } else {
            SnackUtility.getInstance().showSnackBar(mRecycleV, mContext.getResources().getString(R.string.noInternet),
                                                    mContext.getResources().getString(R.string.ok));
        }

    }

    /**
     * The search keyword is always MAP_PLACE_KEYWORD[0], the same one loadData uses, so the map
     * searches for the same kind of place as the list.
     */
    private void gotoMap(String placeId, String placeName) {
        Intent intent = new Intent(mContext, MapActivity.class);
        intent.putExtra(AppConstant.INTENT_KEY_MAP_PLACE_ID, placeId);
        intent.putExtra(AppConstant.INTENT_KEY_TOOLBAR_TITLE, placeName);
        intent.putExtra(AppConstant.INTENT_KEY_MAP_SEARCH_KEY, AppConstant.MAP_PLACE_KEYWORD[0]);
        startActivity(intent);
    }


    /**
     * Must run after initialView, because it uses mRecycleV and mLayoutManager, and before
     * initialListener, which casts mDataAdapter and registers on locationProviderTools.
     */
    private void initFunctionality() {
        mRecycleV.setLayoutManager(mLayoutManager);
        mResponseData = new ArrayList<>();
        mDataAdapter = new MapPlaceAdapter(mContext, mResponseData);
        mRecycleV.setAdapter(mDataAdapter);


        locationProviderTools = new LocationProviderTools(mContext);

    }

    private void initialListener() {

        // Location updates only refresh the stored coordinates and do not reload the list; a new
        // search happens only through getLocation.
        locationProviderTools.setLocationChangeListener(new LocationChangeListener() {
            @Override
            public void onLocationUpdate(Location location) {
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                }
            }
        });

        llShowMoja.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtility.isNetworkAvailable(mContext)) {
                    // The header passes place id "-1" and an empty title rather than a list entry.
                    gotoMap("-1","");
                } else {
                    SnackUtility.getInstance().showSnackBar(mRecycleV, mContext.getResources()
                            .getString(R.string.noInternet), mContext.getResources()
                                                                    .getString(R.string.ok));
                }
            }
        });

        ((MapPlaceAdapter) mDataAdapter).setOnItemClickListener(new MapPlaceAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                if (NetworkUtility.isNetworkAvailable(mContext)) {
                    // The position indexes mResponseData, the same list the adapter shows, so the
                    // row tapped and the model read match.
                    MapPlaceDataModel mapPlaceDataModel = mResponseData.get(position);
                    gotoMap(mapPlaceDataModel.getId(), mapPlaceDataModel.getPlaceName());
                } else {
                    SnackUtility.getInstance().showSnackBar(mRecycleV, mContext.getResources()
                                                                    .getString(R.string.noInternet), mContext.getResources()
                                                                    .getString(R.string.ok));
                }
            }
        });
    }


    /**
     * getStringExtra returns null for a missing extra, so both strings may be null; setToolbar
     * handles a null title.
     */
    private void initialValue() {
        mContext = this;
        mActivity = MosqueActivity.this;

        try {
            mToolBarText = getIntent().getStringExtra(AppConstant.INTENT_KEY_TOOLBAR_TITLE);
            mMainMenuId = getIntent().getStringExtra(AppConstant.INTENT_KEY_CONTENT_ITEM_ID);

            Log.d("debug", "mToolBarText= " + mToolBarText + ", mMainMenuId: " + mMainMenuId);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }

    }


    private void initialView() {
        setContentView(R.layout.activity_mosque);

        mRecycleV = findViewById(R.id.recycleV);
        mLayoutManager = new GridLayoutManager(mActivity, 1);
        llShowMoja = findViewById(R.id.llShowMoja);
    }

    /**
     * Uses whatever latitude and longitude are stored at the time of the call; the radius passed
     * to the URL builder is 500.
     */
    private void loadData() {
        if (NetworkUtility.isNetworkAvailable(mContext)) {
            String apistring = new NearbyPlaceGoogleMap().getUrl(500, latitude,
                                       longitude,
                                  AppConstant.MAP_PLACE_KEYWORD[0],mContext.getString(R.string.google_maps_key));

            DownloadDataUtility downloadDataUtility = new DownloadDataUtility();
            downloadDataUtility.setLoadData(new DownloadDataUtility.LoadData() {
                @Override
                public void loadData(Object downloadedData) {

                    // A null result leaves mResponseData and the table as they were; only a string
                    // that parses to a non-null list reaches setData.
                    String data = (String) downloadedData;
                    if (data != null) {
                        MapPlaceDataParser mapPlaceDataParser = new MapPlaceDataParser();
                        List<HashMap<String, String>> nearbyPlaceList = mapPlaceDataParser.parse(data);
                        if (nearbyPlaceList != null) {
                            setData(nearbyPlaceList);
                            Log.d("Mosque", "dataSize: " + nearbyPlaceList.size());
                        }
                    }
                }
            });
            // The download runs asynchronously and its result comes back through the LoadData
            // callback set above.
            downloadDataUtility.execute(apistring, "N");
        } else {
            SnackUtility.getInstance().showSnackBar(mRecycleV, mContext.getResources()
                                                            .getString(R.string.noInternet), mContext.getResources()
                                                            .getString(R.string.ok));
        }
    }


    /**
     * The title is replaced only when the extra is non-empty; otherwise the activity's default
     * title stays.
     */
    private void setToolbar() {
        initCommonView();
        enableBackButton();
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    /**
     * Checking location permission from user
     */
    public void getLocationPermission() {

        boolean isGranted = PermissionUtils.isPermissionGranted(mActivity, PermissionUtils.LOCATION_PERMISSIONS,
                                                                113);
        //Set location related code after this
        if (isGranted) {
            getLocation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();
        getLocationPermission();
        getLocation();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * After taking permission it's call back activity
     *
     * @param requestCode  permission request code
     * @param permissions  Permission type
     * @param grantResults permission granted
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 113, the one passed to isPermissionGranted in this class, is handled; other
        // codes are ignored.
        switch (requestCode) {
            case 113:
                if (PermissionUtils.isPermissionResultGranted(grantResults)) {
                    getLocation();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null check covers the case where onCreate stopped before initFunctionality created the
        // tools.
        if (locationProviderTools != null) {
            locationProviderTools.stopUsingGPS();
        }
    }


    /**
     * Replaces the list with the downloaded nearby places, stores them in the
     * database and tells the adapter that the data has changed.
     */
    public void setData(List<HashMap<String, String>> nearbyPlace) {
        // The list is cleared on every call, so an empty result leaves an empty list on screen.
        if (mResponseData != null && mResponseData.size() > 0) {
            mResponseData.clear();
        }
         SawabDbController sawabDbController = new SawabDbController(mContext);

        // The stored table is wiped only when new results exist. For example, 0 results keep the
        // old rows in the database while the screen shows nothing.
        if (nearbyPlace.size() > 0) {
            sawabDbController.deleteTbls(DbConstants.TABLE_MAPPLACE);
        }
        for (int i = 0; i < nearbyPlace.size(); i++) {
            HashMap<String, String> googlePlace = nearbyPlace.get(i);
            // Ids are 1-based positions as strings ("1", "2", ...) rather than ids from the
            // response, and this is the id gotoMap receives on a tap. The keys must match those
            // produced by MapPlaceDataParser.
            MapPlaceDataModel mapPlaceDataModel =
                    new MapPlaceDataModel("" + (i + 1), googlePlace.get("place_name"), googlePlace.get("lat"),
                                                googlePlace.get("lng"),
                                                googlePlace.get("reference"), googlePlace.get("icon"),
                                                googlePlace.get("vicinity"));
            sawabDbController.insertMapplaceData(mapPlaceDataModel);
            Log.d("Mosque", ""+mapPlaceDataModel.toString());
            mResponseData.add(mapPlaceDataModel);
        }

        // The database is closed after the last insert and before the adapter is told to redraw
        // from mResponseData.
        sawabDbController.closeSawabDB();
        mDataAdapter.notifyDataSetChanged();

    }




}
