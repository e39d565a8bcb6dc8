/*
 * Shows a map of nearby places of one kind around the device, downloaded from a nearby-places URL
 * and cached in a local table before being drawn. When the map fragment reports ready, getLocation
 * checks network, GPS and location permission. loadData then builds the search URL from the saved
 * range and downloads it, setData replaces the cached rows, and loadMapPlaceData reads them back
 * so showNearbyPlaces can turn them into markers. The seek bar feeds a new range into loadData,
 * and tapping a marker makes drawDirection request a route from the device to that place.
 * setSeekBar, loadData and showNearbyPlaces all read the saved range preference, and
 * myLatitude/myLongitude must hold a fix before any search or route.
 */
package com.ixronix.ramadan.activitys.featureactivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.commonactivity.ToolBarActivity;
import com.ixronix.ramadan.appdata.constent.AppConstant;
import com.ixronix.ramadan.appdata.preferences.AppPreference;
import com.ixronix.ramadan.appdata.preferences.PrefKey;
import com.ixronix.ramadan.appdata.sqlite.DbConstants;
import com.ixronix.ramadan.appdata.sqlite.SawabDbController;
import com.ixronix.ramadan.datamodel.MapPlaceDataModel;
import com.ixronix.ramadan.helperclass.NearbyPlaceGoogleMap;
import com.ixronix.ramadan.location.LocationProviderTools;
import com.ixronix.ramadan.location.RequestMapDirection;
import com.ixronix.ramadan.networkmodule.network.NetworkUtility;
import com.ixronix.ramadan.networkmodule.parser.MapPlaceDataParser;
import com.ixronix.ramadan.utility.DialogUtility;
import com.ixronix.ramadan.utility.DownloadDataUtility;
import com.ixronix.ramadan.utility.PermissionUtils;
import com.ixronix.ramadan.utility.SnackUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own map-ready callback and its own GoogleApiClient callback; the connection
 * callbacks only write to the log.
 */
public class MapActivity extends ToolBarActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {


    private GoogleApiClient mGoogleApiClient;
    private String mToolBarText;
    private GoogleMap mMap;
    private Context mContext;
    private String mMainMenuId;
    /**
     * A value of "-1" or null makes loadMapPlaceData read every cached place; any other value
     * reads only the rows stored for that id.
     */
    private String mId = "-1";
    private Activity mActivity;
    private LocationProviderTools locationProviderTools;
    /**
     * Request code for the system location settings screen; onActivityResult matches on it to
     * retry getLocation.
     */
    private final int SETTING_PERMISSION = 1;
    /**
     * Device fix set by getLocation. It stays 0.0 until a fix arrives and is the origin for the
     * search URL, the distance labels and every route.
     */
    private double myLatitude,myLongitude;
    private SupportMapFragment mapFragment;
    private double currentLat;
    private double currentLong;
    /**
     * Route lines currently on the map; drawDirection removes them from the map before adding a
     * new one.
     */
    private List<Polyline> polyLines;
    private ArrayList<MapPlaceDataModel> mResponseData;
    private RelativeLayout rlvLoutProgress;
    private ProgressDialog progressDialog;
    private TextView tvProgressTxt,txtMsg;
    private LinearLayout llShowMsg,llMapRangMsg;
    private SeekBar seekBarMapRange;
    /**
     * Search keyword; showNearbyPlaces compares it case-insensitively with MAP_PLACE_KEYWORD[1] to
     * pick the restaurant icon and label.
     */
    private String mSearchKey = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initListener because the listener goes on seekBarMapRange,
        // which initView looks up. setSeekBar inside initView also moves the bar before its
        // listener exists, so restoring the saved position does not start a download.
        super.onCreate(savedInstanceState);
        initVar();
        initView();
        setToolbar();
        initFunctionality();
        initListener();
    }

    private void initVar() {
        mContext = this;
        mActivity = this;
        polyLines = new ArrayList<>();
        locationProviderTools = new LocationProviderTools(mContext);
        try{
            mToolBarText = getIntent().getStringExtra(AppConstant.INTENT_KEY_TOOLBAR_TITLE);
            mMainMenuId = getIntent().getStringExtra(AppConstant.INTENT_KEY_CONTENT_ITEM_ID);
            // Each extra may be absent and then leaves its field null, except mSearchKey, which
            // then searches mosques. mSearchKey decides which icon and label showNearbyPlaces uses.
            mSearchKey = getIntent().getStringExtra(AppConstant.INTENT_KEY_MAP_SEARCH_KEY);
            if (mSearchKey == null) mSearchKey = AppConstant.MAP_PLACE_KEYWORD[0];
            mId = getIntent().getStringExtra(AppConstant.INTENT_KEY_MAP_PLACE_ID);
            Log.d("MapPlace", "mToolBarText= "+mToolBarText);
        }
         catch (Exception e){
             Log.d("MapPlace", "ExceptionRingtone: "+e.toString());
        }
    }

    /**
     * On the call from onCreate mMap is still null, because the map arrives asynchronously, so no
     * marker listener is attached yet; showNearbyPlaces calls this again once markers exist. Each
     * call replaces both earlier listeners instead of stacking them.
     */
    private void initListener() {
        if (mMap != null) {
            mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    drawDirection(marker, mMap);
                    // Returning false keeps the map's default marker handling, so the camera
                    // centres on the marker and its info window opens.
                    return false;
                }
            });
        }

        seekBarMapRange.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so programmatic changes also start a download; the raw
                // bar position goes to loadData, which turns it into a range in km.
                Log.d("MapPlace", "progress: "+progress);
                loadData(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    synchronized private void googlePlace(){



        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .enableAutoManage(this,this)
                .build();
        mGoogleApiClient.connect();
    }


    private void setToolbar() {
        initCommonView();
        enableBackButton();
        // The toolbar title is replaced only when a non-empty title extra was passed.
        if(mToolBarText!=null && mToolBarText.length()>0){
            setTitle(mToolBarText);
        }
    }

    private void initView() {
        setContentView(R.layout.activity_map);
        mapFragment = (SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.mapView);
        // The fragment calls onMapReady when the map is ready, and that starts the location flow.
        // The loading overlay shown at the end of this method stays up until a branch of
        // getLocation or the download callback calls hideProgress.
        mapFragment.getMapAsync(this);
        rlvLoutProgress = (RelativeLayout)findViewById(R.id.rlvLoutProgress);
        tvProgressTxt=(TextView)findViewById(R.id.tvProgressTxt);
        txtMsg=(TextView)findViewById(R.id.txtMsg);
        llShowMsg=(LinearLayout)findViewById(R.id.llShowMsg);
        llShowMsg.setVisibility(View.GONE);
        llMapRangMsg=(LinearLayout)findViewById(R.id.llMapRangMsg);
        llMapRangMsg.setVisibility(View.GONE);
        seekBarMapRange=(SeekBar)findViewById(R.id.seekBarMapRange);
        setSeekBar();
        showProgress(mContext.getString(R.string.mapLoading));
    }


    private void initFunctionality() {
        mResponseData = new ArrayList<>();
    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.d("Map", "onConnected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d("Map", "onConnectionSuspended");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d("MapPlace", "onConnectionFailed");
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        Log.d("MapPlace", " onMapReady");
        // Fixed starting view with a wide zoom of 7, used until a device fix replaces it.
        LatLng defaultPosition = new LatLng(23.7628695, 90.3941927);
        mMap.moveCamera(CameraUpdateFactory.newLatLng(defaultPosition));
        mMap.animateCamera(CameraUpdateFactory.zoomTo(7));
        getLocation();

    }

    private void loadMap(double currentLat, double currentLong, boolean refresh) {
        this.currentLat = currentLat;
        this.currentLong = currentLong;
        try {
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    googleMap.clear();
                }
            });
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mMap = googleMap;
                    Log.d("MapPlace", " onMapReady");
                    loadMapPlaceData();
                }
            });
        } catch (Exception e) {
            Log.d("MapPlace", "mapFrg Exception: " + e.toString());
        }
    }


    /**
     * The mMap parameter is used inside the callback instead of the field. The route arrives
     * asynchronously after execute. A null PolylineOptions leaves the map unchanged, and the info
     * window opens only when a route is drawn.
     */
    private void drawDirection(final Marker marker, GoogleMap mMap) {
        if (marker !=null)
        {
            if (!polyLines.isEmpty()) {
                for (Polyline line : polyLines) {
                    line.remove();
                }
            }
            RequestMapDirection requestMapDirection = new RequestMapDirection();

            requestMapDirection.buildParams(myLatitude, myLongitude, marker.getPosition().latitude, marker.getPosition().longitude);

            requestMapDirection.setDirectionListener(new RequestMapDirection.DirectionListener() {
                @Override
                public void onDirection(PolylineOptions polylineOptions) {
                    if (polylineOptions!=null) {
                        marker.showInfoWindow();
                        polyLines.add(mMap.addPolyline(polylineOptions));
                    }
                }
            });
            requestMapDirection.execute();
        }
    }


    private void showNearbyPlaces(ArrayList<MapPlaceDataModel> mData) {

        // Requires mMap to be set, and every place's latitude and longitude strings must parse as
        // doubles, otherwise Double.parseDouble throws.
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        BitmapDescriptor iconMarker = BitmapDescriptorFactory.fromResource(R.drawable.ic_point);
        // Mosque icon and label are the default; only the second keyword switches to the
        // restaurant pair.
        String txt=mContext.getString(R.string.mosqueBetween);
        if(mSearchKey.equalsIgnoreCase(AppConstant.MAP_PLACE_KEYWORD[1])) {
            iconMarker = BitmapDescriptorFactory.fromResource(R.drawable.ic_restaurent);
            txt=mContext.getString(R.string.restaurantBetween);
        }
        llShowMsg.setVisibility(View.VISIBLE);
        BitmapDescriptor myIconMarker = BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location);
        Location myLocation = new Location("");
        myLocation.setLatitude(myLatitude);
        myLocation.setLongitude(myLongitude);
        // loop through all the locations
        for (int i = 0; i < mData.size(); i++) {
            Log.d("MapPlace", "Entered into showing locations");


            MapPlaceDataModel googlePlace = mData.get(i);
            double lat = Double.parseDouble(googlePlace.getLatitude());
            double lng = Double.parseDouble(googlePlace.getLongitude());
            String placeName = googlePlace.getPlaceName();
            String vicinity = googlePlace.getVicinity();
            LatLng latLng = new LatLng(lat, lng);
            Log.d("MapPlace", ": " + lat + ", lng : " + lng + ", placeName: " + placeName + ", vicinity: " + vicinity);
            Location placeLocation = new Location("");
            placeLocation.setLatitude(lat);
            placeLocation.setLongitude(lng);
            // distanceTo returns metres, so dividing by 1000 gives km. For example, 1500 m is
            // formatted as "1.500 km", and the snippet reads "1.500 km | " followed by the
            // vicinity.
            float dist = (placeLocation.distanceTo(myLocation) / 1000);

            String distance = String.format("%.3f", dist) + " km";
            MarkerOptions markerOptions = new MarkerOptions().position(latLng).title(placeName).snippet(distance + " | " + vicinity).icon(iconMarker);

            Marker m = mMap.addMarker(markerOptions);
            // For each place, a marker is also added at the device position, titled with that
            // place's name and vicinity.
            MarkerOptions markerOptionsMyLoc = new MarkerOptions().position(new LatLng(myLatitude, myLongitude)).title(placeName + " : " + vicinity).snippet("My Location").icon(myIconMarker);
            mMap.addMarker(markerOptionsMyLoc);

            // With a single result, its route is drawn at once without waiting for a tap.
            if(mData.size()==1){
                drawDirection(m,mMap);
            }


            mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(myLatitude, myLongitude)));
            int zoomLvl=15;
            // Saved range to zoom: 1 km gives 15, 3 gives 14, 5 gives 13 and 10 gives 12. A value
            // of 0 or less is saved as 1 and uses zoom 15. Any other value keeps zoom 15 and
            // leaves the message text unchanged.
            int mapPrevRangePoint=AppPreference.getInstance(mContext).getInteger(PrefKey.APP_PREF_MAP_RANGE_POINT);
            if(mapPrevRangePoint<=0){
                zoomLvl=15;
                txtMsg.setText("১ "+txt);
                AppPreference.getInstance(mContext).setInteger(PrefKey.APP_PREF_MAP_RANGE_POINT,1);
            }
            else if(mapPrevRangePoint==1){
                zoomLvl=15;
                txtMsg.setText("১ "+txt);
            }else if(mapPrevRangePoint==3){
                zoomLvl=14;
                txtMsg.setText("৩ "+txt);
            }else if(mapPrevRangePoint==5){
                zoomLvl=13;
                txtMsg.setText("৫ "+txt);
            }else if(mapPrevRangePoint==10){
                zoomLvl=12;
                txtMsg.setText("১০ "+txt);
            }


            mMap.animateCamera(CameraUpdateFactory.zoomTo(zoomLvl));
            // The range bar is revealed only once at least one place has been drawn.
            if(i==0) {
                llMapRangMsg.setVisibility(View.VISIBLE);
            }
            // mMap is set by now, so this call attaches the marker click listener that opens
            // routes.
            initListener();
        }

    }

    /**
     * Checks run in order: network, then GPS, then permission, then a location fix. Each failure
     * hides the overlay, and then a snackbar, the settings dialog or the permission result path
     * takes over. Only a non-null fix reaches loadData.
     */
    public void getLocation() {
        if (!NetworkUtility.isNetworkAvailable(mContext)) {
            hideProgress();
            SnackUtility.getInstance().showSnackBar(mapFragment.getView(), mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.ok));
        } else {
            if (locationProviderTools.isGpsEnabled()) {
                // Code 113 is the one onRequestPermissionsResult checks. When permission is not
                // yet granted, the flow resumes there.
                if (PermissionUtils.isPermissionGranted(mActivity, PermissionUtils.LOCATION_PERMISSIONS, 113)) {
                    Location location = locationProviderTools.getLocation();
                    if (location != null) {
                        myLatitude = location.getLatitude();
                        myLongitude = location.getLongitude();
                        loadData();
                    } else{
                        hideProgress();
                        SnackUtility.getInstance().showSnackBar(mapFragment.getView(), mContext.getString(R.string.gpsNotWorking), mContext.getString(R.string.ok));
                        // The snackbar action restarts the activity so the whole flow runs again
                        // from onCreate.
                        SnackUtility.getInstance().setSnackListener(view -> {
                            restartActivity();
                        });
                    }

                } else {
                    hideProgress();
                }
            } else {
                hideProgress();
                DialogUtility.getInstance(mContext).showYesNoDialog("", mContext.getString(R.string.gpsDialogMsg));
                DialogUtility.getInstance(mContext).setOnClickDialogListener(new DialogUtility.OnClickDialogListener() {
                    @Override
                    public void onYesClick(DialogInterface dialog, int whichButton) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // Returning from the settings screen lands in onActivityResult with
                        // SETTING_PERMISSION.
                        startActivityForResult(intent, SETTING_PERMISSION);
                    }

                    @Override
                    public void onNoClick(DialogInterface dialog, int whichButton) {

                    }
                });
            }
        }
    }
    /**
     * Reads places from the local cache rather than the network. An empty result draws nothing, so
     * a map cleared by loadData stays empty.
     */
    private void loadMapPlaceData() {
        SawabDbController dbController = new SawabDbController(mContext);
        ArrayList<MapPlaceDataModel> mapPlaces =  new ArrayList<>();
       if(mId!=null && !mId.equals("-1")){
            if(mId!=null && !mId.equals("-1")){
                mapPlaces = dbController.getAllMapplaceData(mId);
            }
        }else{
            mapPlaces = dbController.getAllMapplaceData();
        }

        if(mapPlaces.size()>0){
            showNearbyPlaces(mapPlaces);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // getLocation is retried whatever grantResults holds, so its permission check decides
        // again.
        if (requestCode == 113) {
            getLocation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("MapPlace", "onActivityResult");
        showProgress(mContext.getString(R.string.mapLoading));
        switch (requestCode) {
            case SETTING_PERMISSION:
                // The retry runs 6000 ms after returning from settings, while the loading overlay
                // shown above is visible.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getLocation();
                    }
                }, 6000);
                break;
            default:
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location provider held by locationProviderTools when the activity ends.
        if (locationProviderTools != null) {
            locationProviderTools.stopUsingGPS();
        }
    }
    /**
     * With no argument, as from getLocation, the saved range is used. With one argument it is a
     * seek bar position, which is first converted and saved. The map is cleared before the
     * download, so old markers and routes disappear even if the request fails.
     */
    private void loadData(int... pos) {
        int radius = 1000;

        if(mMap!=null){
            mMap.clear();
        }

        if(pos.length>0){
            // seek bar position to range in km
            if(pos[0]==0)
                pos[0]=1;
            else if(pos[0]==1)
                pos[0]=3;
            else if(pos[0]==2)
                pos[0]=5;
            else if(pos[0]==3)
                pos[0]=10;

            // Saving the km value lets showNearbyPlaces and the next setSeekBar read the same
            // range.
            AppPreference.getInstance(mContext).setInteger(PrefKey.APP_PREF_MAP_RANGE_POINT,pos[0]);
        }

        if (NetworkUtility.isNetworkAvailable(mContext)) {
            NearbyPlaceGoogleMap googleMap = new NearbyPlaceGoogleMap();

            int mapRange=AppPreference.getInstance(mContext).getInteger(PrefKey.APP_PREF_MAP_RANGE_POINT);
            // Saved km becomes metres; for example, 5 gives 5000. A value of 0 or less falls back
            // to 1000.
            radius=mapRange>0? mapRange*1000 : 1000;
            String url = googleMap.getUrl(radius, myLatitude, myLongitude, mSearchKey,mContext.getString(R.string.google_maps_key));

            Log.d("Mosque", ""+url);

            DownloadDataUtility downloadDataUtility = new DownloadDataUtility();
            downloadDataUtility.setLoadData(new DownloadDataUtility.LoadData() {
                @Override
                public void loadData(Object loadedData) {
                    String mLoadData = (String)loadedData;
                    Log.d("plase", ""+mLoadData);

                    // A null or unparsable response only hides the overlay and leaves the current
                    // map unchanged.
                    if(mLoadData!=null){
                        List<HashMap<String, String>> nearbyPlaceList = null;
                        MapPlaceDataParser mDataParser= new MapPlaceDataParser();
                        nearbyPlaceList =  mDataParser.parse(mLoadData);
                        if (nearbyPlaceList != null) {
                            setData(nearbyPlaceList);
                            hideProgress();
                            Log.d("Mosque", "dataSize: " + nearbyPlaceList.size());
                        } else {
                            hideProgress();
                        }
                    }else{
                        hideProgress();
                    }
                }
            });
            // The callback above runs when the download finishes, which then leads to setData and
            // drawing.
            downloadDataUtility.execute(url, "N");
        } else {
            // Without a network only a snackbar appears, and the map stays as cleared above.
            SnackUtility.getInstance().showSnackBar(mapFragment.getView(), mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.ok));

        }
    }

    /**
     * The old cached table is deleted only when the new list has entries. An empty response
     * therefore keeps the previous rows, and loadMapPlaceData draws them again.
     */
    public void setData(List<HashMap<String, String>> nearbyPlaceList) {

        HashMap<String, String> jsonMap;
        if (mResponseData != null && mResponseData.size() > 0) {
            mResponseData.clear();
        }
        SawabDbController controller = new SawabDbController(mContext);
        if (nearbyPlaceList.size() > 0) {
            controller.deleteTbls(DbConstants.TABLE_MAPPLACE);
        }
        for (int i = 0; i < nearbyPlaceList.size(); i++) {
            jsonMap = nearbyPlaceList.get(i);
            // Row ids are 1-based positions stored as strings: "1", "2" and so on.
            MapPlaceDataModel model = new MapPlaceDataModel(i + 1 + "",
                    jsonMap.get("place_name"),
                    jsonMap.get("lat"),
                    jsonMap.get("lng"),
                    jsonMap.get("reference"),
                    jsonMap.get("icon"),
                    jsonMap.get("vicinity"));
            controller.insertMapplaceData(model);
            Log.d("Mosque", model.toString()+"");
            mResponseData.add(model);
        }
        // The controller is closed before loadMapPlaceData opens its own one to read the rows
        // back.
        controller.closeSawabDB();
        loadMapPlaceData();
    }

    /**
     * Shows the full-screen loading overlay with the given text; hideProgress hides it and clears
     * the text.
     */
    public void showProgress(String str){
        rlvLoutProgress.setVisibility(View.VISIBLE);
        tvProgressTxt.setText(str);
    }
    public void hideProgress(){
        rlvLoutProgress.setVisibility(View.GONE);
        tvProgressTxt.setText("");
    }

    /**
     * Inverse of the mapping in loadData: a saved 1 gives position 0, 3 gives 1, 5 gives 2 and 10
     * gives 3. For example, a saved 5 puts the bar at position 2. A value of 0 or less is saved as
     * 1, and other values leave the bar where it is.
     */
    private void setSeekBar(){
        int mapRangePoint=AppPreference.getInstance(mContext).getInteger(PrefKey.APP_PREF_MAP_RANGE_POINT);
        if(mapRangePoint<=0){
            seekBarMapRange.setProgress(0);
            AppPreference.getInstance(mContext).setInteger(PrefKey.APP_PREF_MAP_RANGE_POINT,1);
        }
        else if(mapRangePoint==1){
            seekBarMapRange.setProgress(0);
        }else if(mapRangePoint==3){
            seekBarMapRange.setProgress(1);
        }else if(mapRangePoint==5){
            seekBarMapRange.setProgress(2);
        }else if(mapRangePoint==10){
            seekBarMapRange.setProgress(3);
        }
    }

    void restartActivity(){
        // Relaunches with the same intent, so the title, id and search key extras carry over.
        finish();
        startActivity(getIntent());
    }
}
