/*
 * Defines the table names, column names and CREATE and DROP statements for the database built by
 * SawabDbHelper. Each create string is built when the class loads by joining a column constant,
 * TEXT_TYPE and COMMA_SEP. As a result, every table gets an INTEGER PRIMARY KEY _ID from
 * BaseColumns followed only by TEXT columns. The drop strings use IF EXISTS so they run without
 * error when a table is absent.
 */
package com.ixronix.ramadan.appdata.sqlite;

import android.provider.BaseColumns;

/**
 * Implementing BaseColumns supplies _ID ("_id"), which each create statement uses as the integer
 * row key.
 */
public class DbConstants implements BaseColumns {
    /**
     * TEXT_TYPE starts with a space so that "menu_id" + TEXT_TYPE reads "menu_id TEXT". Each
     * table's last column leaves out COMMA_SEP, because a comma right before the closing ")" is a
     * syntax error.
     */
    private static final String COMMA_SEP = ",";
    private static final String TEXT_TYPE = " TEXT";

    // Data table name
    public static final String MAIN_MENU_TABLE_NAME = "main_menu";
    /**
     * Each table name is used by both its create and its drop statement, so changing a value here
     * changes both together.
     */
    public static final String SUB_MENU_TABLE_NAME = "sub_menu";
    public static final String SUB2_MENU_TABLE_NAME = "sub_sub_menu";
    public static final String CONTENT_LIST_TABLE_NAME = "content_list";
    public static final String CONTENT_DETAILS_TABLE_NAME = "content_details";
    public static final String CONTENT_FILE_LIST_SAWAB_TABLE_NAME = "content_file_list_sawab";

    public static final String COLUMN_MENU_ID = "menu_id";
    public static final String COLUMN_MENU_TITLE = "menu_title";
    public static final String COLUMN_MENU_STATUS = "menu_status";
    public static final String COLUMN_MENU_IMG = "menu_img";

    /**
     * Several constants share one string. COLUMN_SUB_MENU_ID and COLUMN_SUB2_SUB_MENU_ID are both
     * "sub_menu_id". COLUMN_SUB_MAIN_MENU_ID and COLUMN_SUB2_MAIN_MENU_ID equal COLUMN_MENU_ID's
     * "menu_id". The same column name therefore appears in more than one menu table.
     */
    public static final String COLUMN_SUB_MENU_ID = "sub_menu_id";
    public static final String COLUMN_SUB2_MENU_ID = "sub2_menu_id";
    public static final String COLUMN_SUB_MAIN_MENU_ID = "menu_id";
    public static final String COLUMN_SUB2_SUB_MENU_ID = "sub_menu_id";
    public static final String COLUMN_SUB2_MAIN_MENU_ID = "menu_id";
    /**
     * Both sub tables store their title under the column name "sun_menu_title" exactly as written.
     * Any SQL that spells the name another way will not find the column.
     */
    public static final String COLUMN_SUB_MENU_TITLE = "sun_menu_title";
    public static final String COLUMN_SUB2_MENU_TITLE = "sun_menu_title";
    /**
     * The SUB and SUB2 status and image constants resolve to the same strings, so each pair names
     * one column that exists in two tables.
     */
    public static final String COLUMN_SUB_MENU_STATUS = "sub_menu_status";
    public static final String COLUMN_SUB2_MENU_STATUS = "sub_menu_status";
    public static final String COLUMN_SUB_MENU_IMG = "sub_menu_img";
    public static final String COLUMN_SUB2_MENU_IMG = "sub_menu_img";

    /**
     * COLUMN_CONTENT_LIST_TITLE and both date names hold the same strings as the matching
     * content_details constants, so these column names repeat across the two tables.
     */
    public static final String COLUMN_CONTENT_LIST_ID = "content_id";
    public static final String COLUMN_CONTENT_LIST_TITLE = "content_title";
    /**
     * Dates are stored as TEXT; the schema enforces no format, so the ordering of these values in
     * SQL depends on how callers write them.
     */
    public static final String COLUMN_CONTENT_LIST_ENTRY_DATE = "entry_datetime";
    public static final String COLUMN_CONTENT_LIST_UPDATE_DATE = "update_datetime";
    public static final String COLUMN_PARENT_ID = "parentId";


    /**
     * The create statement lists phone before latlong, the reverse of the order declared here.
     * Code that reads columns by position, not by name, sees the create order.
     */
    public static final String COLUMN_CONTENT_DETAILS_ID = "content_dtls_id";
    public static final String COLUMN_CONTENT_DETAILS_TITLE = "content_title";
    public static final String COLUMN_CONTENT_DETAILS_DESCRIPTION = "content_details";
    public static final String COLUMN_CONTENT_DETAILS_LATLONG = "content_latlong";
    public static final String COLUMN_CONTENT_DETAILS_PHONE = "content_phone";
    public static final String COLUMN_CONTENT_DETAILS_IMAGE = "content_img";
    public static final String COLUMN_CONTENT_DETAILS_AUDIO = "content_audio";
    public static final String COLUMN_CONTENT_DETAILS_VIDEO = "content_video";
    public static final String COLUMN_CONTENT_DETAILS_FILE = "content_file";
    public static final String COLUMN_CONTENT_DETAILS_YOUTUBE = "content_youtube";
    public static final String COLUMN_CONTENT_DETAILS_ENTRY_DATE = "entry_datetime";
    public static final String COLUMN_CONTENT_DETAILS_UPDATE_DATE = "update_datetime";

    /**
     * The three size columns are TEXT, and in the create statement each one sits right after the
     * media column it is named for.
     */
    public static final String COLUMN_CONTENT_FILE_LIST_SAWAB_MAIN_MENU_ID = "main_menu_id";
    public static final String COLUMN_CONTENT_FILE_LIST_SAWAB_ID = "content_file_sawab_id";
    public static final String COLUMN_CONTENT_FILE_LIST_SAWAB_TITLE = "content_file_title";
    public static final String COLUMN_CONTENT_FILE_LIST_SAWAB_IMAGE = "content_file_image";
    public static final String COLUMN_CONTENT_FILE_LIST_SAWAB_AUDIO = "content_file_audio";
    public static final String COLUMN_CONTENT_FILE_LIST_SAWAB_VIDEO = "content_file_video";
    public static final String COLUMN_CONTENT_FILE_LIST_SAWAB_VDO_PHOTO = "content_file_vdo_photo";
    public static final String COLUMN_CONTENT_FILE_LIST_SAWAB_YOUTUBE = "content_file_youtube";

    public static final String COLUMN_CONTENT_FILE_LIST_SAWAB_IMG_SIZE = "content_file_img_size";
    public static final String COLUMN_CONTENT_FILE_LIST_SAWAB_ADO_SIZE = "content_file_ado_size";
    public static final String COLUMN_CONTENT_FILE_LIST_SAWAB_VDO_SIZE = "content_file_video_size";

    // SQL Query to create table
    public static final String SQL_CREATE_MAIN_MENU_ENTRIES =
            "CREATE TABLE " + MAIN_MENU_TABLE_NAME + " (" +
                    _ID + " INTEGER PRIMARY KEY," +
                    COLUMN_MENU_ID + TEXT_TYPE + COMMA_SEP +
                    COLUMN_MENU_TITLE + TEXT_TYPE + COMMA_SEP +
                    COLUMN_MENU_STATUS + TEXT_TYPE + COMMA_SEP +
                    COLUMN_MENU_IMG + TEXT_TYPE +
                    " )";

    /**
     * Holds null. If it is passed as the nullColumnHack argument of SQLiteDatabase.insert, an
     * insert with empty ContentValues adds no row.
     */
    public static final String COLUMN_NAME_NULLABLE = null;

    /**
     * As a worked expansion, this becomes "CREATE TABLE sub_menu (_id INTEGER PRIMARY KEY,menu_id
     * TEXT,sub_menu_id TEXT,sun_menu_title TEXT,sub_menu_status TEXT,sub_menu_img TEXT )". The
     * comma after PRIMARY KEY is built into the literal, so the first column needs no COMMA_SEP
     * before it.
     */
    public static final String SQL_CREATE_SUB_MENU_ENTRIES =
            "CREATE TABLE " + SUB_MENU_TABLE_NAME + " (" +
                    _ID + " INTEGER PRIMARY KEY," +
                    COLUMN_SUB_MAIN_MENU_ID + TEXT_TYPE + COMMA_SEP +
                    COLUMN_SUB_MENU_ID + TEXT_TYPE + COMMA_SEP +
                    COLUMN_SUB_MENU_TITLE + TEXT_TYPE + COMMA_SEP +
                    COLUMN_SUB_MENU_STATUS + TEXT_TYPE + COMMA_SEP +
                    COLUMN_SUB_MENU_IMG + TEXT_TYPE +
                    " )";

    /**
     * sub_sub_menu repeats the menu_id and sub_menu_id columns of sub_menu and adds its own
     * sub2_menu_id, giving seven columns including _id.
     */
    public static final String SQL_CREATE_SUB2_MENU_ENTRIES =
            "CREATE TABLE " + SUB2_MENU_TABLE_NAME + " (" +
                    _ID + " INTEGER PRIMARY KEY," +
                    COLUMN_SUB2_MAIN_MENU_ID + TEXT_TYPE + COMMA_SEP +
                    COLUMN_SUB2_SUB_MENU_ID + TEXT_TYPE + COMMA_SEP +
                    COLUMN_SUB2_MENU_ID + TEXT_TYPE + COMMA_SEP +
                    COLUMN_SUB2_MENU_TITLE + TEXT_TYPE + COMMA_SEP +
                    COLUMN_SUB2_MENU_STATUS + TEXT_TYPE + COMMA_SEP +
                    COLUMN_SUB2_MENU_IMG + TEXT_TYPE +
                    " )";

    /**
     * content_list places parentId before content_id, giving six columns including _id.
     */
    public static final String SQL_CREATE_CONTENT_LIST_ENTRIES =
            "CREATE TABLE " + CONTENT_LIST_TABLE_NAME + " (" +
                    _ID + " INTEGER PRIMARY KEY," +
                    COLUMN_PARENT_ID + TEXT_TYPE + COMMA_SEP +
                    COLUMN_CONTENT_LIST_ID + TEXT_TYPE + COMMA_SEP +
                    COLUMN_CONTENT_LIST_TITLE + TEXT_TYPE + COMMA_SEP +
                    COLUMN_CONTENT_LIST_ENTRY_DATE + TEXT_TYPE + COMMA_SEP +
                    COLUMN_CONTENT_LIST_UPDATE_DATE + TEXT_TYPE +
                    " )";

    /**
     * content_details has twelve TEXT columns after _id.
     */
    public static final String SQL_CREATE_CONTENT_DETAILS_ENTRIES =
            "CREATE TABLE " + CONTENT_DETAILS_TABLE_NAME + " (" +
                    _ID + " INTEGER PRIMARY KEY," +
                    COLUMN_CONTENT_DETAILS_ID + TEXT_TYPE + COMMA_SEP +
                    COLUMN_CONTENT_DETAILS_TITLE + TEXT_TYPE + COMMA_SEP +
                    COLUMN_CONTENT_DETAILS_DESCRIPTION + TEXT_TYPE + COMMA_SEP +
                    COLUMN_CONTENT_DETAILS_PHONE + TEXT_TYPE + COMMA_SEP +
                    COLUMN_CONTENT_DETAILS_LATLONG + TEXT_TYPE + COMMA_SEP +
                    COLUMN_CONTENT_DETAILS_IMAGE + TEXT_TYPE + COMMA_SEP +
                    COLUMN_CONTENT_DETAILS_AUDIO + TEXT_TYPE + COMMA_SEP +
                    COLUMN_CONTENT_DETAILS_VIDEO + TEXT_TYPE + COMMA_SEP +
                    COLUMN_CONTENT_DETAILS_FILE + TEXT_TYPE + COMMA_SEP +
                    COLUMN_CONTENT_DETAILS_YOUTUBE + TEXT_TYPE + COMMA_SEP +
                    COLUMN_CONTENT_DETAILS_ENTRY_DATE + TEXT_TYPE + COMMA_SEP +
                    COLUMN_CONTENT_DETAILS_UPDATE_DATE + TEXT_TYPE +
                    " )";

    /**
     * content_file_list_sawab has eleven TEXT columns after _id, starting with main_menu_id and
     * ending with the youtube column.
     */
    public static final String SQL_CREATE_CONTENT_FILE_LIST_SAWAB_ENTRIES =
            "CREATE TABLE " + CONTENT_FILE_LIST_SAWAB_TABLE_NAME + " (" +
                    _ID + " INTEGER PRIMARY KEY," +
                    COLUMN_CONTENT_FILE_LIST_SAWAB_MAIN_MENU_ID + TEXT_TYPE + COMMA_SEP +
                    COLUMN_CONTENT_FILE_LIST_SAWAB_ID + TEXT_TYPE + COMMA_SEP +
                    COLUMN_CONTENT_FILE_LIST_SAWAB_TITLE + TEXT_TYPE + COMMA_SEP +
                    COLUMN_CONTENT_FILE_LIST_SAWAB_IMAGE + TEXT_TYPE + COMMA_SEP +
                    COLUMN_CONTENT_FILE_LIST_SAWAB_IMG_SIZE + TEXT_TYPE + COMMA_SEP +
                    COLUMN_CONTENT_FILE_LIST_SAWAB_AUDIO + TEXT_TYPE + COMMA_SEP +
                    COLUMN_CONTENT_FILE_LIST_SAWAB_ADO_SIZE + TEXT_TYPE + COMMA_SEP +
                    COLUMN_CONTENT_FILE_LIST_SAWAB_VDO_PHOTO + TEXT_TYPE + COMMA_SEP +
                    COLUMN_CONTENT_FILE_LIST_SAWAB_VIDEO + TEXT_TYPE + COMMA_SEP +
                    COLUMN_CONTENT_FILE_LIST_SAWAB_VDO_SIZE + TEXT_TYPE + COMMA_SEP +
                    COLUMN_CONTENT_FILE_LIST_SAWAB_YOUTUBE + TEXT_TYPE +
                    " )";

    // SQL Query for delete table
    public static final String SQL_DELETE_MAIN_MENU_ENTRIES =
            "DROP TABLE IF EXISTS " + MAIN_MENU_TABLE_NAME;
    /**
     * Each drop removes the table with all its rows. IF EXISTS turns it into a no-op when the
     * table is missing, so SawabDbHelper.onUpgrade can run the whole set against a database that
     * lacks some tables.
     */
    public static final String SQL_DELETE_SUB_MENU_ENTRIES =
            "DROP TABLE IF EXISTS " + SUB_MENU_TABLE_NAME;
    public static final String SQL_DELETE_SUB2_MENU_ENTRIES =
            "DROP TABLE IF EXISTS " + SUB2_MENU_TABLE_NAME;
    public static final String SQL_DELETE_CONTENT_LIST_ENTRIES =
            "DROP TABLE IF EXISTS " + CONTENT_LIST_TABLE_NAME;
    public static final String SQL_DELETE_CONTENT_DETAILS_ENTRIES =
            "DROP TABLE IF EXISTS " + CONTENT_DETAILS_TABLE_NAME;
    public static final String SQL_DELETE_CONTENT_FILE_LIST_SAWAB_ENTRIES =
            "DROP TABLE IF EXISTS " + CONTENT_FILE_LIST_SAWAB_TABLE_NAME;

    // MAP PLACES TABLE
    public static final String TABLE_MAPPLACE = "mapplace";
    /**
     * This text "id" column is separate from the integer _id key, so a place's own identifier and
     * its row key are different values.
     */
    public static final String MAPPLACE_COLUMN_ID = "id";
    public static final String MAPPLACE_COLUMN_PLACENAME = "placename";
    /**
     * Latitude and longitude are TEXT, so comparing or sorting them in SQL uses text order unless
     * they are cast to a number.
     */
    public static final String MAPPLACE_COLUMN_LATITUDE = "latitude";
    public static final String MAPPLACE_COLUMN_LONGITUDE = "longitude";
    public static final String MAPPLACE_COLUMN_REFERENCE = "reference";
    public static final String MAPPLACE_COLUMN_ICON = "icon";
    public static final String MAPPLACE_COLUMN_VICINITY = "vicinity";

    // SQL Query to create table
    public static final String SQL_CREATE_MAPPLACE_ENTRIES =
            "CREATE TABLE " + TABLE_MAPPLACE + " (" +
                    _ID + " INTEGER PRIMARY KEY," +
                    MAPPLACE_COLUMN_ID + TEXT_TYPE + COMMA_SEP +
                    MAPPLACE_COLUMN_PLACENAME + TEXT_TYPE + COMMA_SEP +
                    MAPPLACE_COLUMN_LATITUDE + TEXT_TYPE + COMMA_SEP +
                    MAPPLACE_COLUMN_LONGITUDE + TEXT_TYPE + COMMA_SEP +
                    MAPPLACE_COLUMN_REFERENCE + TEXT_TYPE + COMMA_SEP +
                    MAPPLACE_COLUMN_ICON + TEXT_TYPE + COMMA_SEP +
                    MAPPLACE_COLUMN_VICINITY + TEXT_TYPE +
                    " )";

    // SQL Query for delete table
    public static final String SQL_DELETE_MAPPLACE_ENTRIES =
            "DROP TABLE IF EXISTS " + TABLE_MAPPLACE;
}
