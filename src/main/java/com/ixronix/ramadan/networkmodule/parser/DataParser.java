package com.ixronix.ramadan.networkmodule.parser;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Turns an API answer such as {"MainMenu":[{"MenuId":"549","Name":...},...]} into rows.
 */
public class DataParser {

    /**
     * One String[] per element of the array named jsonArrayIndex, its values in the order of keys
     * (null for a key the element lacks or holds as null). Returns null when the text is not a
     * JSON object holding that array.
     */
    public ArrayList<String[]> getCoverData(String jsonText, String jsonArrayIndex, String[] keys) {
        if (jsonText == null) {
            return null;
        }
        try {
            JSONArray jsonArray = new JSONObject(jsonText).getJSONArray(jsonArrayIndex);
            ArrayList<String[]> rows = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject element = jsonArray.getJSONObject(i);
                String[] row = new String[keys.length];
                for (int k = 0; k < keys.length; k++) {
                    row[k] = element.isNull(keys[k]) ? null : element.getString(keys[k]);
                }
                rows.add(row);
            }
            return rows;

        } catch (JSONException ex) {
            Log.d("API", "not " + jsonArrayIndex + " JSON: " + ex.toString());
            return null;
        }
    }
}
