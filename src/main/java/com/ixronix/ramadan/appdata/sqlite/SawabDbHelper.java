/*
 * Creates and versions the local sawab.db from the statements in DbConstants through one lazily
 * created, shared helper. When the stored version differs from DATABASE_VERSION in either
 * direction, all seven tables are dropped and recreated empty. Any version change therefore
 * discards every local row.
 */
package com.ixronix.ramadan.appdata.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SawabDbHelper extends SQLiteOpenHelper {

    /**
     * Raising this makes the next open run onUpgrade, which empties all seven tables.
     */
    public static final int DATABASE_VERSION = 3;
    public static final String DATABASE_NAME = "sawab.db";
    private static SawabDbHelper nhdDbHelper = null;

    private SawabDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The first Context given is kept; later calls return the same helper and ignore their
     * argument.
     */
    public static SawabDbHelper getInstance(Context context) {
        if (nhdDbHelper == null) {
            nhdDbHelper = new SawabDbHelper(context);
        }
        return nhdDbHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DbConstants.SQL_CREATE_MAIN_MENU_ENTRIES);
        db.execSQL(DbConstants.SQL_CREATE_SUB_MENU_ENTRIES);
        db.execSQL(DbConstants.SQL_CREATE_SUB2_MENU_ENTRIES);
        db.execSQL(DbConstants.SQL_CREATE_CONTENT_LIST_ENTRIES);
        db.execSQL(DbConstants.SQL_CREATE_CONTENT_DETAILS_ENTRIES);
        db.execSQL(DbConstants.SQL_CREATE_CONTENT_FILE_LIST_SAWAB_ENTRIES);
        db.execSQL(DbConstants.SQL_CREATE_MAPPLACE_ENTRIES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(DbConstants.SQL_DELETE_MAIN_MENU_ENTRIES);
        db.execSQL(DbConstants.SQL_DELETE_SUB_MENU_ENTRIES);
        db.execSQL(DbConstants.SQL_DELETE_SUB2_MENU_ENTRIES);
        db.execSQL(DbConstants.SQL_DELETE_CONTENT_LIST_ENTRIES);
        db.execSQL(DbConstants.SQL_DELETE_CONTENT_DETAILS_ENTRIES);
        db.execSQL(DbConstants.SQL_DELETE_CONTENT_FILE_LIST_SAWAB_ENTRIES);
        db.execSQL(DbConstants.SQL_DELETE_MAPPLACE_ENTRIES);
        // After the drops, onCreate rebuilds the same seven tables, empty, in its own order.
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Without this override SQLiteOpenHelper's default onDowngrade throws. Installing a build
        // with a lower version therefore also ends in a full drop and recreate.
        onUpgrade(db, oldVersion, newVersion);
    }
}
