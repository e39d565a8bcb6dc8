/*
 * parse opens the results array and builds one flat map per element through getPlace. A
 * JSONException from any single element ends the whole parse with null, not a partial list.
 */
package com.ixronix.ramadan.networkmodule.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads a Google Places nearby-search response into one map per result, with the keys
 * place_name, vicinity, lat, lng, reference and icon. Text that is not such a response gives null.
 */
public class MapPlaceDataParser {

    public List<HashMap<String, String>> parse(String jsonData) {
        try {
            // A reply with no results key gives null. An empty results array gives an empty list.
            JSONArray jsonArray = new JSONObject(jsonData).getJSONArray("results");
            List<HashMap<String, String>> placeList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                placeList.add(getPlace(jsonArray.getJSONObject(i)));
            }
            return placeList;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private HashMap<String, String> getPlace(JSONObject googlePlaceJson) throws JSONException {
        HashMap<String, String> googlePlaceMap = new HashMap<>();
        // geometry.location and name are required, and a missing one throws.
        JSONObject location = googlePlaceJson.getJSONObject("geometry").getJSONObject("location");
        googlePlaceMap.put("place_name", googlePlaceJson.getString("name"));
        // optString gives "" for a missing key, so vicinity, reference and icon are never null in
        // the map.
        googlePlaceMap.put("vicinity", googlePlaceJson.optString("vicinity"));
        // getString turns the JSON numbers into text, so a latitude of 23.75 is stored as "23.75".
        googlePlaceMap.put("lat", location.getString("lat"));
        googlePlaceMap.put("lng", location.getString("lng"));
        googlePlaceMap.put("reference", googlePlaceJson.optString("reference"));
        googlePlaceMap.put("icon", googlePlaceJson.optString("icon"));
        return googlePlaceMap;
    }
}
