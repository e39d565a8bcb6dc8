/*
 * Holds one map place: its id, name, latitude, longitude, reference, icon and vicinity, all as
 * strings. It has only the seven-argument constructor, with no array form and no setters, so it is
 * filled once and then read through getters.
 */
package com.ixronix.ramadan.datamodel;

/**
 * <h1>Map place data model</h1>
 */
public class MapPlaceDataModel {
    private String id;
    private String placeName;
    /**
     * Latitude and longitude are kept as strings. Callers must convert them to numbers before
     * using them as coordinates, and a malformed value fails only at that conversion.
     */
    private String latitude;
    private String longitude;
    private String reference;
    private String icon;
    private String vicinity;

    public MapPlaceDataModel(String id, String placeName, String latitude, String longitude, String reference, String icon, String vicinity) {
        this.id = id;
        this.placeName = placeName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.reference = reference;
        this.icon = icon;
        this.vicinity = vicinity;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getReference() {
        return reference;
    }

    public String getVicinity() {
        return vicinity;
    }

    @Override
    public String toString() {
        return "MapPlaceDataModel{" +
                "id='" + id + '\'' +
                ", placeName='" + placeName + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", reference='" + reference + '\'' +
                ", icon='" + icon + '\'' +
                ", vicinity='" + vicinity + '\'' +
                '}';
    }
}
