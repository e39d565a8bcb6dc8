/*
 * Holds the string constants for the preference store. APP_PREF_NAME names the file, and the other
 * constants are short key strings. Only the string values reach storage, not the constant names.
 * Renaming a constant therefore keeps saved data, but changing its value leaves anything saved
 * under the old text unreachable through the new key.
 */
package com.ixronix.ramadan.appdata.preferences;

public class PrefKey {

    /**
     * AppPreference passes this to getSharedPreferences, so a different value opens a separate,
     * initially empty file.
     */
    public static final String APP_PREF_NAME = "sawab2017";
    public static final String APP_PREF_USER_PROFILE = "userProfileInfo";

    public static final String APP_PREF_MAP_RANGE_POINT="mapRangePoint";

    /**
     * The saved key is this exact text, including its spelling; lookups must use the constant
     * rather than a retyped string.
     */
    public static final String APP_PREF_NAMAZ_TIME_FAJOR = "grtFajorTime";
	public static final String APP_PREF_NAMAZ_TIME_FAJOR_HOUR = "getFajorTimeH";
	public static final String APP_PREF_NAMAZ_TIME_FAJOR_MINUTE = "getFajorTimeM";
	public static final String APP_PREF_NAMAZ_TIME_ESHA = "getEshaTime";
	public static final String APP_PREF_NAMAZ_TIME_ESHA_HOUR = "getEshaTimeH";
	public static final String APP_PREF_NAMAZ_TIME_ESHA_MINUTE = "getEshaTimeM";
	
	public static final String IS_FIRST_TIME = "isFirstTime";
	
	public static final String APP_PREF_QURAN_LIVE_AUDIO_URL = "quranAudioLiveUrl";
	
	public static final String APP_PREF_SETTING_ENABLE_NOTIFICATION = "stngEnblNotif";	
	public static final String APP_PREF_SETTING_ENABLE_BRAK_NOTIFICATION = "stngEnblBrakNotif";	

	public static final String APP_PREF_LOAD_ONLINE = "loadOnline";	
	
	public static final String APP_PREF_TASBI_NUMBER = "tasbiNumbers";	

	public static final String APP_PREF_FCM_TOKEN = "fcmToken";
	public static final String APP_PREF_FCM_REB_BY_TOKEN = "fcmRegByToken";
	
	public static final String APP_PREF_ROJA_START_DATE = "rojaStartDate";
	public static final String APP_PREF_ROJA_END_DATE = "rojaEndDate";
	public static final String APP_PREF_ROJA_CALL_RAMADAN_LIST = "callRamadanList";
	public static final String APP_PREF_ROJA_CURRENT_DIVISION_INDEX = "currentDivisionIndex";


	public static final String APP_PREF_SETTING_INSTALL_DATE = "installDate";

	public static final String APP_PREF_EID_IMAGE_URL = "eidImgUrl";

}
