/*
 * Fetches a driving route between two coordinates and hands it to a listener as a map polyline.
 * buildParams must run before execute so that serverUrl holds the Directions request.
 * doInBackground sends that request through BaseHttpRequest, parses the JSON with PathJSONParser
 * into paths of "lat"/"lng" string maps, and turns them into PolylineOptions. onPostExecute then
 * passes the result, which may be null, to the DirectionListener on the UI thread.
 */
package com.ixronix.ramadan.location;

import android.graphics.Color;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.ixronix.ramadan.networkmodule.network.NetworkConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class RequestMapDirection extends AsyncTask<Void, Void, PolylineOptions> {


    private String serverUrl;
    private DirectionListener directionListener;

    public void buildParams(double sourceLatitude, double sourceLongitude, double destinationLatitude, double destinationLongitude) {
        // The coordinates are appended with Java's default double formatting, so 23.81 and 90.41
        // become origin=23.81,90.41, and nothing is URL-encoded.
        serverUrl = "https://maps.googleapis.com/maps/api/directions/json?origin="
                + sourceLatitude + "," + sourceLongitude + "&destination=" + destinationLatitude + "," + destinationLongitude
                + "&mode=driving&sensor=false";
    }

    @Override
    protected PolylineOptions doInBackground(Void... voids) {
        // This stays null if the request or parsing throws or the parser returns no paths, and in
        // that case the listener receives null.
        PolylineOptions polylineOptions = null;
        try {
            String response = BaseHttpRequest.getInstance().sendRequest(serverUrl, NetworkConstants.REQUEST_METHOD_POST, null);
            JSONObject jsonObject = new JSONObject(response);
            PathJSONParser parser = new PathJSONParser();
            List<List<HashMap<String, String>>> listLatLong = parser.parse(jsonObject);
            ArrayList<LatLng> points;
            // Each path gets a fresh PolylineOptions, so after the loop only the last path's
            // points are returned.
            for (int i = 0; i < listLatLong.size(); i++) {
                points = new ArrayList<>();
                polylineOptions = new PolylineOptions();
                List<HashMap<String, String>> path = listLatLong.get(i);
                for (int j = 0; j < path.size(); j++) {
                    HashMap<String, String> point = path.get(j);
                    // A missing or non-numeric value throws here, and the catch below returns
                    // whatever polylineOptions holds at that moment.
                    double lat = Double.parseDouble(point.get("lat"));
                    double lng = Double.parseDouble(point.get("lng"));
                    LatLng position = new LatLng(lat, lng);
                    points.add(position);
                }
                polylineOptions.addAll(points);
                polylineOptions.width(6);
                polylineOptions.color(Color.MAGENTA);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return polylineOptions;
    }

    @Override
    protected void onPostExecute(PolylineOptions polylineOptions) {
        super.onPostExecute(polylineOptions);
        // Without a listener the result is simply dropped.
        if (directionListener != null)
            directionListener.onDirection(polylineOptions);
    }

    public void setDirectionListener(DirectionListener directionListener) {
        this.directionListener = directionListener;
    }

    public interface DirectionListener {
        void onDirection(PolylineOptions polylineOptions);
    }
}
