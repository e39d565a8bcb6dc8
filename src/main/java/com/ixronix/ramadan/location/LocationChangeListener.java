package com.ixronix.ramadan.location;

import android.location.Location;

/**
 * Receives the fixes that LocationProviderTools asks for after getLocation.
 */
public interface LocationChangeListener {
    void onLocationUpdate(Location location);
}
