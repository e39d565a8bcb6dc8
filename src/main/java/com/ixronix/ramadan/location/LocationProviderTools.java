/*
 * getLocation registers this object for updates from each enabled provider and returns a cached
 * fix straight away. Later fixes reach onLocationChanged and are forwarded to the listener given
 * to setLocationChangeListener. Updates keep arriving until stopUsingGPS removes this object from
 * the LocationManager. The status and provider callbacks are left empty.
 */
package com.ixronix.ramadan.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Device location through Android's LocationManager. getLocation needs the location permission,
 * which the callers check first.
 */
public class LocationProviderTools implements LocationListener {

    /**
     * The update request asks for fixes at most once a minute and after at least 10 metres of
     * movement.
     */
    private static final long MIN_TIME_BW_UPDATES = 60 * 1000;
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;

    private LocationManager locationManager;
    private LocationChangeListener locationChangeListener;

    public LocationProviderTools(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean isGpsEnabled() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Asks the GPS and network providers that are on for updates and returns the last known fix,
     * the GPS one first; null when neither has one.
     */
    @SuppressLint("MissingPermission")
    public Location getLocation() {
        Location location = null;
        String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        // GPS is tried first, so its cached fix wins. For example, if GPS is on but has no fix and
        // network has one, the network fix is returned, and both stay registered.
        for (String provider : providers) {
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(provider, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                if (location == null) {
                    // The fix comes from the provider's cache and may be old. It is null when that
                    // provider has none.
                    location = locationManager.getLastKnownLocation(provider);
                }
            }
        }
        return location;
    }

    /**
     * Until this is called, the listener keeps getting fixes from every provider that getLocation
     * registered.
     */
    public void stopUsingGPS() {
        locationManager.removeUpdates(this);
    }

    public void setLocationChangeListener(LocationChangeListener locationChangeListener) {
        this.locationChangeListener = locationChangeListener;
    }

    @Override
    public void onLocationChanged(Location location) {
        // With no listener set, fixes are dropped.
        if (locationChangeListener != null) {
            locationChangeListener.onLocationUpdate(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
