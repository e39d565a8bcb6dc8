/*
 * Makes sure a prebuilt SQLite file from the app's assets exists at a fixed path, copying it on
 * construction when it is missing. The constructor stores the name, checks the file and calls
 * createDatabase. That method first calls getReadableDatabase so the framework creates the
 * databases directory and an empty file, then overwrites that file with the asset bytes.
 * openDatabase later opens the copy read-write, and close shuts that handle and the helper's own.
 */
package com.ixronix.ramadan.appdata.sqlite;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CopyOfflineDataBaseHelper extends SQLiteOpenHelper {

    /**
     * Static, so all instances share the last non-null name passed in; a null dbName leaves the
     * earlier name in place.
     */
    private static String DB_NAME;

    private SQLiteDatabase mDataBase;

    private final Context mContext;

    private static final int VERSION = 1;

    /**
     * Must equal the folder where SQLiteOpenHelper keeps this package's databases, because
     * getReadableDatabase creates the file there and copyDatabase overwrites that same file.
     */
    private static final String DB_PATH = "/data/data/com.ixronix.ramadan/databases/";

    public CopyOfflineDataBaseHelper(Context context, String dbName) throws IOException {
        super(context, dbName, null, VERSION);
        if (dbName != null) {
            DB_NAME = dbName;
        }
        this.mContext = context;
        boolean dbExist = isExistDB();
        if (!dbExist) {
            Log.d("debug", "CopyDB: Database doesn't exist");
            createDatabase();
        } else {
            Log.d("debug", "CopyDB: Database exists");
        }
    }

    public boolean isExistDB() {
        boolean dbExist = false;
        try {
            String myPath = DB_PATH + DB_NAME;
            File dbFile = new File(myPath);
            dbExist = dbFile.exists();
        } catch (SQLiteException e) {
            Log.d("debug", "CopyDB: Database doesn't exist");
        }
        return dbExist;
    }

    public void createDatabase() throws IOException {
        boolean dbExist = isExistDB();
        if (dbExist) {
            Log.d("debug", "CopyDB: Database exists");
        } else {
            // Creates the databases directory and a placeholder file, so the FileOutputStream in
            // copyDatabase has a folder to write into.
            this.getReadableDatabase();
            try {
                copyDatabase();
            } catch (IOException e) {
                Log.d("debug", "CopyDB: throw Error copying database");
                // The IOException is rethrown as an Error, which catch blocks for IOException or
                // Exception do not catch.
                throw new Error("Error copying database: " + e.toString());
            }
        }
    }

    /**
     * The asset must have the same name as DB_NAME. It is copied in 1024-byte chunks until read
     * returns no more bytes. Both streams are closed however the copy ends.
     */
    private void copyDatabase() throws IOException {
        InputStream is = mContext.getAssets().open(DB_NAME);
        String outFileName = DB_PATH + DB_NAME;
        OutputStream os = null;
        try {
            os = new FileOutputStream(outFileName);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            os.flush();
        } finally {
            try {
                if (os != null) os.close();
            } finally {
                is.close();
            }
        }
    }

    public void openDatabase() throws SQLException {
        String myPath = DB_PATH + DB_NAME;
        // Opens the copied file directly rather than through getWritableDatabase; the handle is
        // kept in mDataBase so close can release it.
        mDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized void close() {
        if (mDataBase != null) {
            mDataBase.close();
        }
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
