/*
 * Holds fixed values shared across the app as public static members: digit strings, file and asset
 * paths, key and field names, small keyword arrays and a list of display titles. Nothing here has
 * code or state beyond its initial value. Each String field is a compile-time constant, and javac
 * copies its value into every class that uses it, so changing a value means rebuilding those
 * classes as well. The array fields are final references, but any caller can still reassign their
 * elements at run time, and every other reader would then see the change.
 */
package com.ixronix.ramadan.appdata.constent;

/**
 * Every member is static, so callers read values through the class name and never need an
 * instance.
 */
public class AppConstant {

    /**
     * Each ID is a string of digits, not an int, so string equality applies: "549" matches only
     * "549". A value such as "0549", or the int 549, won't match unless it is first converted to
     * this exact form.
     */
    public final static String VALUE_API_RINGTON_MENU_ID = "549";
    public final static String VALUE_API_WALLPAPER_MENU_ID = "550";
    public final static String VALUE_API_PRAY_SCHEDULE_ID = "557";
    public final static String VALUE_API_QURAN_MENU_ID = "562";
    public final static String VALUE_API_TASBI_MENU_ID = "564";
    /**
     * The values in this block are not in ascending order (563 comes after 564 here), so position
     * in the block tells nothing about numeric order.
     */
    public final static String VALUE_API_LEARN_NAMAZ_MENU_ID = "563";
    public final static String VALUE_API_RAMADAN_SCHEDULE_MENU_ID = "560";
    public final static String VALUE_API_UPDATE = "578";
    public final static String VALUE_API_COMPASS_ID = "565";
    public final static String VALUE_API_VIDEO_MENU_ID = "556";
    public final static String VALUE_API_LIVE_VIDEO_MENU_ID = "566";
    public final static String VALUE_API_HAZ_ID = "559";
    public final static String VALUE_API_DUA_MENU_ID = "561";
    /**
     * This value is a single digit while its neighbours have three, so code that parses or
     * length-checks these strings has to accept both forms.
     */
    public final static String VALUE_API_HOT_BUTTON_HOME_CODE = "2";
    public final static String VALUE_API_NEARBY_MOSQUE = "579";
    public final static String VALUE_API_NEARBY_HALAL_RETORA = "581";
    public final static String VALUE_API_SILENT_MODE = "586";

    /**
     * A bare file name with no directory part, so where the file ends up depends on the code that
     * opens it.
     */
    public final static String VALUE_IN_APP_DB_NAME = "sawab.db";
    /**
     * This path is relative to the app's assets folder, not the device file system.
     * SuraDetailsAdapter passes it to Typeface.createFromAsset with the context's AssetManager, so
     * the font must sit at assets/font/Arabic.ttf. If the path doesn't match a packaged asset,
     * that call throws while the adapter is being constructed.
     */
    public final static String FILE_PATH_ARABIC_FONT = "font/Arabic.ttf";
    /**
     * An absolute device path that ends in a slash, so a file name can be appended directly. For
     * example, this value plus FILE_PATH_RINGTONE_NAME gives
     * /mnt/sdcard/MCC_SAWAB/downloadsawabaudio.mp3.
     */
    public final static String FILE_PATH_AUDIO_RINGTON = "/mnt/sdcard/MCC_SAWAB/";
    /**
     * This is the same directory string as FILE_PATH_AUDIO_RINGTON, so files saved under either
     * constant go into one folder, and two saves with the same file name overwrite each other.
     */
    public final static String FILE_PATH_AUDIO_WALLPAPER = "/mnt/sdcard/MCC_SAWAB/";
    /**
     * Holds only a file name, with no leading slash, so it must be joined to a directory that ends
     * in a separator, such as FILE_PATH_AUDIO_RINGTON.
     */
    public final static String FILE_PATH_RINGTONE_NAME = "downloadsawabaudio.mp3";
    /**
     * The value ends in a slash, so a path segment can be appended to it without adding a
     * separator.
     */
    public final static String QURAN_LIVE_URL = "http://203.0.113.10:7860/";

    /**
     * Each INTENT_KEY value only names an entry. The writer and the reader must use the same
     * constant, because a key that differs in spelling or case finds no entry at all.
     */
    public final static String INTENT_KEY_QURAN_SURA_INDEX = "quranSuraIndex";
    public final static String INTENT_KEY_CONTENT_FILE_SAWAB_OBJECT = "contentFileSawabObject";
    public final static String INTENT_KEY_CONTENT_DETAILS_TITLE = "contentDetailsTitle";
    public final static String INTENT_KEY_CONTENT_DETAILS_ID = "contentDetailsId";
    public final static String INTENT_KEY_CONTENT_FILE_SAWAB_AUDIO_SIZE = "contentFileAudioSize";
    public final static String INTENT_KEY_CONTENT_FILE_SAWAB_VIDEO_URL = "contentFileVideoUrl";
    public final static String INTENT_KEY_CONTENT_FILE_SAWAB_AUDIO_URL = "contentFileAudioUrl";
    /**
     * Callers must use the stored string, contentFileSawabId, as the key; the wording of the field
     * name does not change what is matched.
     */
    public final static String INTENT_KEY_CONTENT_ITEM_ID = "contentFileSawabId";
    public final static String INTENT_KEY_TOOLBAR_TITLE = "toolBarTitle";
    public final static String INTENT_KEY_MAP_PLACE_TITLE = "mapPlaceTitle";
    public final static String INTENT_KEY_MAP_PLACE_ID = "mapPlaceId";
    public final static String INTENT_KEY_MAP_SEARCH_KEY = "mapSearchKey";
    public final static String INTENT_KEY_TODAY_ROJA_INDEX = "todayRojaIndex";
    /**
     * Same string as VALUE_PUSH_DATA below, so equals between the two returns true, and a lookup
     * under either constant finds the same entry.
     */
    public final static String INTENT_KEY_PUSH_NOTIFICATION_DATA = "pushData";

    /**
     * Holds the same characters as INTENT_KEY_PUSH_NOTIFICATION_DATA, so any code that tells the
     * two apart by value cannot do so.
     */
    public final static String VALUE_PUSH_DATA = "pushData";


    public final static String PUSH_APP_KEY = "YOUR_PUSH_APP_KEY";
    /**
     * These field names match payload entries only on the exact string, case included, so "Title"
     * would not match "title".
     */
    public final static String PUSH_TITLE = "title";
    public final static String PUSH_MESSAGE = "message";
    public final static String PUSH_LINK = "pushLink";
    public final static String PUSH_LINK_TYPE = "pushLinkType";

    /**
     * These hold key names, not addresses: the value here is roja_start_date itself, and whatever
     * it is looked up against returns the actual address or date.
     */
    public final static String FIREBASE_ROJA_START_URL_KEY = "roja_start_date";
    public final static String FIREBASE_ROJA_END_URL_KEY = "roja_end_date";
    public final static String FIREBASE_AUDIO_URL_KEY = "quran_audio_url";
    /**
     * As with the keys above, the stored value is the bare name eid_img_url, and a lookup under
     * any other spelling finds nothing.
     */
    public final static String FIREBASE_EID_MUBARAK_URL_KEY = "eid_img_url";



    /**
     * Three entries read by position: index 0 is "success", 1 is "update" and 2 is "failed".
     * Reordering them changes what any reader that indexes into the array receives.
     */
    public final static String[] FIREBASE_DEVICE_TOKEN_REGISTER_RESPONCE = {"success","update","failed"};
    /**
     * Holds one entry, so only index 0 is valid; reading index 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public final static String[] PUSH_TYPES = {"image"};
    /**
     * Two entries: index 0 is "mosque" and index 1 is "restaurant". Adding a keyword extends the
     * valid index range by one, and removing one shrinks it.
     */
    public final static String[] MAP_PLACE_KEYWORD = {"mosque", "restaurant"};



    /**
     * Display titles written as Unicode escapes, which keep this source file ASCII-only so the
     * file's encoding cannot change the text. Entries are read by zero-based position; an index
     * below 0 or equal to the array length throws ArrayIndexOutOfBoundsException. Inserting or
     * removing an entry shifts every later position by one. The blank lines between entries have
     * no effect on indexing.
     */
    public final static String[] QURAN_SURA_ARRAY = {

            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u09ab\u09be\u09a4\u09bf\u09b9\u09be",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u09ac\u09be\u0995\u09cd\u09ac\u09be\u09b0\u09be\u09b9",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2\u09c7 \u0987\u09ae\u09b0\u09be\u09a8",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09a8 \u09a8\u09bf\u09b8\u09be",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u09ae\u09be\u09df\u09bf\u09a6\u09be\u09b9",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u0986\u09a8-\u0986\u09ae",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u0986\u2019\u09b0\u09be\u09ab",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2-\u0986\u09a8\u09ab\u09be\u09b2",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09a4 \u09a4\u09be\u0993\u09ac\u09be\u09b9",
            "\u09b8\u09c2\u09b0\u09be \u0987\u0989\u09a8\u09c1\u09b8",
            "\u09b8\u09c2\u09b0\u09be \u09b9\u09c1\u09a6",
            "\u09b8\u09c2\u09b0\u09be \u0987\u0989\u09b8\u09c2\u09ab",
            "\u09b8\u09c2\u09b0\u09be \u09b0\u09be\u2019\u09a6",

            "\u09b8\u09c2\u09b0\u09be \u0987\u09ac\u09cd\u09b0\u09be\u09b9\u09c0\u09ae",

            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2-\u09b9\u09bf\u099c\u09b0",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09a8-\u09a8\u09be\u09b9\u09b2",
            "\u09b8\u09c2\u09b0\u09be \u09ac\u09a8\u09c0 \u0987\u09b8\u09b0\u09be\u0988\u09b2",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u0995\u09be\u09b9\u09ab",
            "\u09b8\u09c2\u09b0\u09be \u09ae\u09be\u09b0\u0987\u09df\u09be\u09ae",
            "\u09b8\u09c2\u09b0\u09be \u09a4\u09cd\u09a4\u09cd\u09ac\u09be\u09df\u09be-\u09b9\u09be",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u0986\u09ae\u09cd\u09ac\u09bf\u09df\u09be",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u09b9\u09be\u099c\u09cd\u099c\u09cd\u09ac",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u09ae\u09c1\u2019\u09ae\u09bf\u09a8\u09c2\u09a8",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09a8-\u09a8\u09c2\u09b0",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2-\u09ab\u09c1\u09b0\u0995\u09be\u09a8",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b6-\u09b6\u09cb\u2019\u0986\u09b0\u09be",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09a8 \u09a8\u09ae\u09b2",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u0995\u09be\u09b8\u09be\u09b8",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u0986\u09a8\u0995\u09be\u09ac\u09c1\u09a4",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b0-\u09b0\u09c2\u09ae",
            "\u09b8\u09c2\u09b0\u09be \u09b2\u09cb\u0995\u09ae\u09be\u09a8",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b8 \u09b8\u09c7\u099c\u09a6\u09be\u09b9",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u0986\u09b9\u09af\u09be\u09ac",
            "\u09b8\u09c2\u09b0\u09be \u09b8\u09be\u09ac\u09be",
            "\u09b8\u09c2\u09b0\u09be \u09ab\u09be\u09a4\u09bf\u09b0",
            "\u09b8\u09c2\u09b0\u09be \u0987\u09df\u09be\u09b8\u09c0\u09a8",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b8-\u09b8\u09be\u09ab\u09ab\u09be\u09a4",
            "\u09b8\u09c2\u09b0\u09be \u099b\u09cb\u09df\u09be\u09a6",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09af-\u09af\u09c1\u09ae\u09be\u09b0",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2-\u09ae\u09c1\u2019\u09ae\u09bf\u09a8",
            "\u09b8\u09c2\u09b0\u09be \u09b9\u09be-\u09ae\u09c0\u09ae \u09b8\u09c7\u099c\u09a6\u09be\u09b9",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b6-\u09b6\u09c1\u09b0\u09be",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09af \u09af\u09c1\u0996\u09b0\u09c1\u09ab",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09a6 \u09a6\u09cb\u0996\u09be\u09a8",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u099c\u09be\u09b8\u09bf\u09df\u09be",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u0986\u09b9\u0995\u09cd\u09ac\u09be\u09ab",
            "\u09b8\u09c2\u09b0\u09be \u09ae\u09c1\u09b9\u09be\u09ae\u09cd\u09ae\u09a6",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u09ab\u09be\u09a4\u09b9",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u09b9\u09c1\u099c\u09b0\u09be\u09a4",
            "\u09b8\u09c2\u09b0\u09be \u0995\u09cd\u09ac\u09be\u09ab",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09af-\u09af\u09be\u09b0\u09bf\u09df\u09be\u09a4",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09a4\u09cd\u09ac \u09a4\u09c2\u09b0",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09a8-\u09a8\u09be\u099c\u09ae",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u0995\u09cd\u09ac\u09be\u09ae\u09be\u09b0",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b0 \u09b0\u09b9\u09ae\u09be\u09a8",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u0993\u09df\u09be\u0995\u09cd\u09ac\u09bf\u09df\u09be",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u09b9\u09be\u09a6\u09c0\u09a6",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u09ae\u09c1\u099c\u09be\u09a6\u09be\u09b2\u09be\u09b9",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u09b9\u09be\u09b6\u09b0",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u09ae\u09c1\u09ae\u09a4\u09be\u09b9\u09bf\u09a8\u09be",
            "\u09b8\u09c2\u09b0\u09be \u0986\u099b-\u099b\u09ab",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u099c\u09c1\u09ae\u09c1\u0986\u09b9",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u09ae\u09c1\u09a8\u09be\u09ab\u09bf\u0995\u09c1\u09a8",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09a4-\u09a4\u09be\u0997\u09be\u09ac\u09c1\u09a8",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09a4\u09cd\u09ac-\u09a4\u09cd\u09ac\u09be\u09b2\u09be\u0995\u09cd\u09ac",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09a4-\u09a4\u09be\u09b9\u09b0\u09c0\u09ae",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u09ae\u09c1\u09b2\u0995",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u0995\u09b2\u09ae",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u09b9\u09be\u0995\u09cd\u09ac\u0995\u09cd\u09ac\u09be\u09b9",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u09ae\u09be\u2019\u0986\u09b0\u09bf\u099c",
            "\u09b8\u09c2\u09b0\u09be \u09a8\u09c2\u09b9",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u099c\u09bf\u09a8",
            "\u09b8\u09c2\u09b0\u09be \u09ae\u09c1\u09af\u09af\u09be\u09ae\u09ae\u09bf\u09b2",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u09ae\u09c1\u09a6\u09cd\u09a6\u09be\u09b8\u09b8\u09bf\u09b0",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u0995\u09cd\u09ac\u09c7\u09df\u09be\u09ae\u09be\u09b9",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u0987\u09a8\u09b8\u09be\u09a8",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u09ae\u09c1\u09b0\u09b8\u09be\u09b2\u09be\u09a4",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09a8-\u09a8\u09be\u09ac\u09be",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09a8-\u09a8\u09af\u09bf\u0986\u2019\u09a4",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09ac\u09be\u09b8\u09be",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09a4-\u09a4\u09be\u0995\u09ad\u09c0\u09b0",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u0987\u09a8\u09ab\u09bf\u09a4\u09be\u09b0",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09a4-\u09ae\u09c1\u09a4\u09be\u09ab\u09c0\u09ab",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u0987\u09a8\u09b6\u09bf\u0995\u09cd\u09ac\u09be\u0995\u09cd\u09ac",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u09ac\u09c1\u09b0\u09c2\u099c",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09a4\u09cd\u09ac-\u09a4\u09be\u09b0\u09bf\u0995\u09cd\u09ac",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u0986\u2019\u09b2\u09be",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u0997\u09be\u09b6\u09bf\u09df\u09be\u09b9",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u09ab\u099c\u09b0",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u09ac\u09be\u09b2\u09be\u09a6",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b6-\u09b6\u09be\u09ae\u09b8",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u09b2\u09be\u09df\u09b2",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09a6\u09cd\u09ac-\u09a6\u09cd\u09ac\u09cb\u09b9\u09be",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u0987\u09a8\u09b6\u09bf\u09b0\u09be\u09b9",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09a4 \u09a4\u09cd\u09ac\u09c0\u09a8",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u0986\u09b2\u09be\u0995",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u0995\u09a6\u09b0",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u09ac\u09be\u0987\u09df\u09cd\u09af\u09bf\u09a8\u09be\u09b9",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u09af\u09bf\u09b2\u09af\u09be\u09b2",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u0986\u09a6\u09bf\u09df\u09be\u09a4",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u0995\u09be\u09b0\u09c7\u09df\u09be",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u09a4\u09be\u0995\u09be\u09b8\u09c2\u09b0",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u0986\u099b\u09b0",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u09b9\u09c1\u09ae\u09be\u09af\u09be\u09b9",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u09ab\u09c0\u09b2",
            "\u09b8\u09c2\u09b0\u09be \u0995\u09cb\u09b0\u09be\u0987\u09b6",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u09ae\u09be\u0989\u09a8",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u0995\u09be\u0993\u09b8\u09be\u09b0",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u0995\u09be\u09ab\u09bf\u09b0\u09c1\u09a8",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09a8-\u09a8\u099b\u09b0",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u09b2\u09be\u09b9\u09be\u09ac",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u098f\u0996\u09b2\u09be\u099b",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09b2 \u09ab\u09be\u09b2\u09be\u0995\u09cd\u09ac",
            "\u09b8\u09c2\u09b0\u09be \u0986\u09a8-\u09a8\u09be\u09b8"

    };


}
