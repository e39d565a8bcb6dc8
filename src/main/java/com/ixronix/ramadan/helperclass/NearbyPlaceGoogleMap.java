package com.ixronix.ramadan.helperclass;

/**
 * Builds the Google Places nearby-search URL: places of one type within radius metres of a
 * position.
 */
public class NearbyPlaceGoogleMap {

    public String getUrl(int radius, double latitude, double longitude, String nearbyPlace, String key) {
        StringBuilder googlePlaceUrl = new StringBuilder("https://maps.googleapis.com/maps/api/place/nearbysearch/json?");
        googlePlaceUrl.append("location=").append(latitude).append(",").append(longitude);
        googlePlaceUrl.append("&radius=").append(radius);
        googlePlaceUrl.append("&type=").append(nearbyPlace);
        googlePlaceUrl.append("&sensor=true");
        googlePlaceUrl.append("&key=").append(key);
        return googlePlaceUrl.toString();
    }
}
