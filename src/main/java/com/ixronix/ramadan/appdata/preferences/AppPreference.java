/*
 * Keeps one private SharedPreferences file, named by PrefKey.APP_PREF_NAME, behind a single lazily
 * created instance shared by the whole process. getInstance must run before any getter or setter,
 * because the constructor reads the Context that getInstance stores. Getters return fixed
 * fallbacks for absent keys. Each setter writes through one shared editor and commits at once.
 */
package com.ixronix.ramadan.appdata.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreference {

    /**
     * Set only on the first getInstance call; contexts passed later are ignored.
     */
    private static Context mContext;
    private static AppPreference appPreference = null;
    private SharedPreferences sharedPreferences = null;
    private SharedPreferences.Editor editor = null;

    private AppPreference() {
        sharedPreferences = mContext.getSharedPreferences(PrefKey.APP_PREF_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public static AppPreference getInstance(Context context) {
        if (appPreference == null) {
            mContext = context;
            appPreference = new AppPreference();
        }
        return appPreference;
    }

    public Boolean getBoolean(String prefKey, boolean defaultFlag) {
        return sharedPreferences.getBoolean(prefKey, defaultFlag);
    }

    /**
     * Returns -1 for an absent key, so a stored -1 looks the same as a missing value.
     */
    public int getInteger(String prefKey) {
        return sharedPreferences.getInt(prefKey, -1);
    }

    public long getLong(String prefKey) {
        return sharedPreferences.getLong(prefKey, -1);
    }

    /**
     * Returns null when the key has never been set.
     */
    public String getString(String prefKey) {
        return sharedPreferences.getString(prefKey, null);
    }

    public void setBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        // commit writes to disk synchronously before returning; its boolean result is not read
        // here.
        editor.commit();
    }

    public void setInteger(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void setLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public void setString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }
}
