/*
 * Wraps one writable SQLite database and maps its three menu levels, content-list,
 * content-details, sawab file-list and map-place tables to and from data-model objects. The
 * constructor opens the database and keeps it in mDB, which every query, insert, update and delete
 * shares until closeSawabDB closes it. Reads bind any filter values to '?' placeholders, copy each
 * cursor row into a model, close the cursor and return a list that is empty rather than null when
 * nothing matches. Most writes are upserts: an isThis...InHere row count chooses between an update
 * keyed on the row's ids and a plain insert. Map places instead use separate insert, update and
 * delete calls.
 */
package com.ixronix.ramadan.appdata.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixronix.ramadan.datamodel.ContentDetailsDataModel;
import com.ixronix.ramadan.datamodel.ContentFileListSawabDataModel;
import com.ixronix.ramadan.datamodel.ContentListDataModel;
import com.ixronix.ramadan.datamodel.MainMenuDataModel;
import com.ixronix.ramadan.datamodel.MapPlaceDataModel;
import com.ixronix.ramadan.datamodel.Sub2MenuDataModel;
import com.ixronix.ramadan.datamodel.SubMenuDataModel;

import java.util.ArrayList;

public class SawabDbController {

    /**
     * Set once by the constructor and used by every other method. closeSawabDB closes it but keeps
     * the reference, so any later call on this controller runs against a closed database, which
     * SQLiteDatabase rejects with IllegalStateException.
     */
    private SQLiteDatabase mDB = null;

    public SawabDbController(Context context) {
        // getWritableDatabase is called right away, so the handle is open before any query or
        // write method can run, and the cost of opening the database is paid during construction
        // rather than on first use.
        SawabDbHelper dBHelper = SawabDbHelper.getInstance(context);
        mDB = dBHelper.getWritableDatabase();
    }

    public void closeSawabDB(){
        // The isOpen guard makes a second call, or a call after the database was closed elsewhere,
        // do nothing instead of closing again.
        if(mDB != null && mDB.isOpen()){
            mDB.close();
        }
    }

    /**
     * Removes the map-place rows whose id column equals id and returns how many rows delete
     * removed. 0 means no row had that id. More than 1 is possible because insertMapplaceData
     * never checks whether the id is already stored.
     */
    public int deleteMapplaceData(String id) {
        String whereClause = DbConstants.MAPPLACE_COLUMN_ID + " = ?";
        // String.valueOf on a String returns it unchanged, and a null id becomes the four-letter
        // text "null". A null argument therefore matches only rows that store that literal text,
        // rather than raising an error. The same holds for every String.valueOf filter in this
        // class.
        String[] whereArgs = { String.valueOf(id) };

        return mDB.delete(DbConstants.TABLE_MAPPLACE,
                whereClause,
                whereArgs);
    }

    /**
     * Empties the named table, because delete with a null where clause removes every row. The
     * table name goes into the SQL text as given, so it must be one of the DbConstants table
     * names, or SQLite throws. The count of deleted rows that delete returns is discarded here.
     */
    public void deleteTbls(String tblString) {
        String whereClause = null;
        String[] whereArgs = null;

        mDB.delete(tblString,
                whereClause,
                whereArgs);
    }

    /**
     * Lists the sawab file entries stored under one main-menu id, in whatever order SQLite yields,
     * since no sort order is given. The menu id serves only as the filter:
     * ContentFileListSawabDataModel is built from the ten file columns and does not carry the menu
     * id back to the caller.
     */
    public ArrayList<ContentFileListSawabDataModel> getAllContentFileListSawabData(String menuID) {
        ArrayList<ContentFileListSawabDataModel> all_itemList = new ArrayList<>();

        // The projection must contain every column read below, because getColumnIndexOrThrow
        // throws IllegalArgumentException for a column missing from the cursor. Adding a read
        // without adding its column here fails at run time, not at compile time.
        String[] dataColumns = {
                DbConstants._ID,
                DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_MAIN_MENU_ID,
                DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_ID,
                DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_TITLE,
                DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_IMAGE,
                DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_IMG_SIZE,
                DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_AUDIO,
                DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_ADO_SIZE,
                DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_VDO_PHOTO,
                DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_VIDEO,
                DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_VDO_SIZE,
                DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_YOUTUBE
        };

        // The single placeholder is bound to menuID, so the value is passed as a parameter and
        // never becomes part of the SQL text. The trailing space does not change the clause.
        String selection = DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_MAIN_MENU_ID + " = ? ";
        String[] selectionArgs = { String.valueOf(menuID) };
        String groupBy = null;
        String having = null;
        String sortOrder = null;

        Cursor cursor = mDB.query(
                DbConstants.CONTENT_FILE_LIST_SAWAB_TABLE_NAME,
                dataColumns,
                selection,
                selectionArgs,
                groupBy,
                having,
                sortOrder
        );

        // moveToFirst returns false on an empty result, so the do/while is skipped and the empty
        // list is returned. Otherwise the first row is read before moveToNext is ever called, and
        // moveToNext returns false after the last row, which ends the loop.
        if (cursor.moveToFirst()) {
            do {
                // Every value, including the three size columns, is fetched with getString and
                // passed to the model as text. Any numeric parsing is left to whoever reads the
                // model.
                String id = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_ID));
                String title = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_TITLE));
                String image_link = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_IMAGE));
                String image_size = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_IMG_SIZE));
                String audio_link = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_AUDIO));
                String audio_size = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_ADO_SIZE));
                String videoPhoto_link = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_VDO_PHOTO));
                String video_link = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_VIDEO));
                String video_size = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_VDO_SIZE));
                String youTube_link = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_YOUTUBE));

                // The ten arguments are all Strings, so their order must match the
                // ContentFileListSawabDataModel constructor exactly. Swapping two of them, such as
                // audio_size and video_size, compiles but silently mislabels the data.
                ContentFileListSawabDataModel itemObj
                        = new ContentFileListSawabDataModel(id, title, image_link,image_size,audio_link,audio_size,videoPhoto_link,video_link,video_size, youTube_link);
                all_itemList.add(itemObj);
            } while (cursor.moveToNext());
        }
        // The cursor is closed only after every row has been copied into a model object, so the
        // returned list holds no reference to it.
        cursor.close();

        return all_itemList;
    }

    /**
     * Returns the content-list entries whose parent column equals parentId. Which parent an entry
     * carries is fixed by its first insert, because insertContentListData keys rows on content id
     * alone and never rewrites the parent on its update path.
     */
    public ArrayList<ContentListDataModel> getAllContentListByParentId(String parentId) {
        ArrayList<ContentListDataModel> all_itemList = new ArrayList<>();

        String[] dataColumns = {
                DbConstants._ID,
                DbConstants.COLUMN_PARENT_ID,
                DbConstants.COLUMN_CONTENT_LIST_ID,
                DbConstants.COLUMN_CONTENT_LIST_TITLE,
                DbConstants.COLUMN_CONTENT_LIST_ENTRY_DATE,
                DbConstants.COLUMN_CONTENT_LIST_UPDATE_DATE
        };

        // The parent filter is bound as a parameter. Because of the String.valueOf conversion, a
        // null parentId looks for the text "null" rather than for NULL parents.
        String selection = DbConstants.COLUMN_PARENT_ID + " = ? ";
        String[] selectionArgs = { String.valueOf(parentId) };
        String groupBy = null;
        String having = null;
        String sortOrder = null;

        Cursor cursor = mDB.query(
                DbConstants.CONTENT_LIST_TABLE_NAME,
                dataColumns,
                selection,
                selectionArgs,
                groupBy,
                having,
                sortOrder
        );

        if (cursor.moveToFirst()) {
            do {
                String id = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_CONTENT_LIST_ID));
                String title = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_CONTENT_LIST_TITLE));
                String entry_datetime = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_CONTENT_LIST_ENTRY_DATE));
                String update_datetime = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_CONTENT_LIST_UPDATE_DATE));
                ContentListDataModel itemObj
                        = new ContentListDataModel(id, title, entry_datetime, update_datetime);
                all_itemList.add(itemObj);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return all_itemList;
    }

    /**
     * Uses the same row mapping as getAllContentListByParentId but applies no filter, so entries
     * of every parent are merged into one list. ContentListDataModel is built without the parent
     * id, so the caller cannot tell which parent each entry came from.
     */
    public ArrayList<ContentListDataModel> getAllContentListData() {
        ArrayList<ContentListDataModel> all_itemList = new ArrayList<>();

        String[] dataColumns = {
                DbConstants._ID,
                DbConstants.COLUMN_PARENT_ID,
                DbConstants.COLUMN_CONTENT_LIST_ID,
                DbConstants.COLUMN_CONTENT_LIST_TITLE,
                DbConstants.COLUMN_CONTENT_LIST_ENTRY_DATE,
                DbConstants.COLUMN_CONTENT_LIST_UPDATE_DATE
        };


        // Null selection, arguments, grouping, having and order mean every row of the table, in an
        // order SQLite leaves unspecified.
        Cursor cursor = mDB.query(
                DbConstants.CONTENT_LIST_TABLE_NAME,
                dataColumns,
                null,
                null,
                null,
                null,
                null
        );

        if (cursor.moveToFirst()) {
            do {
                String id = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_CONTENT_LIST_ID));
                String title = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_CONTENT_LIST_TITLE));
                String entry_datetime = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_CONTENT_LIST_ENTRY_DATE));
                String update_datetime = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_CONTENT_LIST_UPDATE_DATE));
                ContentListDataModel itemObj
                        = new ContentListDataModel(id, title, entry_datetime, update_datetime);
                all_itemList.add(itemObj);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return all_itemList;
    }

    /**
     * Returns every main-menu row as a MainMenuDataModel of id, title, status and image link. No
     * filter or ordering is applied, so a caller that needs a fixed menu order must sort the list
     * itself.
     */
    public ArrayList<MainMenuDataModel> getAllMainMenuData() {
        ArrayList<MainMenuDataModel> all_itemList = new ArrayList<>();

        String[] dataColumns = {
                DbConstants._ID,
                DbConstants.COLUMN_MENU_ID,
                DbConstants.COLUMN_MENU_TITLE,
                DbConstants.COLUMN_MENU_STATUS,
                DbConstants.COLUMN_MENU_IMG
        };


        Cursor cursor = mDB.query(
                DbConstants.MAIN_MENU_TABLE_NAME,
                dataColumns,
                null,
                null,
                null,
                null,
                null
        );

        if (cursor.moveToFirst()) {
            do {
                String id = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_MENU_ID));
                String title = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_MENU_TITLE));
                String status = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_MENU_STATUS));
                String imageLink = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_MENU_IMG));
                MainMenuDataModel itemObj
                        = new MainMenuDataModel(id, title, status, imageLink);
                all_itemList.add(itemObj);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return all_itemList;
    }

    /**
     * Returns every map-place row. The projection starts with the place id column rather than _ID,
     * and every value, latitude and longitude included, is read as text, so parsing the
     * coordinates is left to the caller.
     */
    public ArrayList<MapPlaceDataModel> getAllMapplaceData() {
        ArrayList<MapPlaceDataModel> all_itemList = new ArrayList<>();

        String[] dataColumns = {
                DbConstants.MAPPLACE_COLUMN_ID,
                DbConstants.MAPPLACE_COLUMN_PLACENAME,
                DbConstants.MAPPLACE_COLUMN_LATITUDE,
                DbConstants.MAPPLACE_COLUMN_LONGITUDE,
                DbConstants.MAPPLACE_COLUMN_REFERENCE,
                DbConstants.MAPPLACE_COLUMN_ICON,
                DbConstants.MAPPLACE_COLUMN_VICINITY
        };

        Cursor cursor = mDB.query(
                DbConstants.TABLE_MAPPLACE,
                dataColumns,
                null,
                null,
                null,
                null,
                null
        );

        if (cursor.moveToFirst()) {
            do {
                String id = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.MAPPLACE_COLUMN_ID));
                String placename = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.MAPPLACE_COLUMN_PLACENAME));
                String latitude = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.MAPPLACE_COLUMN_LATITUDE));
                String longitude = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.MAPPLACE_COLUMN_LONGITUDE));
                String reference = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.MAPPLACE_COLUMN_REFERENCE));
                String icon = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.MAPPLACE_COLUMN_ICON));
                String vicinity = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.MAPPLACE_COLUMN_VICINITY));
                MapPlaceDataModel itemObj
                        = new MapPlaceDataModel(id, placename, latitude, longitude, reference, icon, vicinity);
                all_itemList.add(itemObj);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return all_itemList;
    }

    /**
     * Uses the same mapping as the no-argument overload but keeps only rows whose id column equals
     * id. An empty list means the id is not stored. The result is a list because map-place inserts
     * do not prevent the same id from being inserted twice.
     */
    public ArrayList<MapPlaceDataModel> getAllMapplaceData(String id) {
        ArrayList<MapPlaceDataModel> all_itemList = new ArrayList<>();

        String[] dataColumns = {
                DbConstants.MAPPLACE_COLUMN_ID,
                DbConstants.MAPPLACE_COLUMN_PLACENAME,
                DbConstants.MAPPLACE_COLUMN_LATITUDE,
                DbConstants.MAPPLACE_COLUMN_LONGITUDE,
                DbConstants.MAPPLACE_COLUMN_REFERENCE,
                DbConstants.MAPPLACE_COLUMN_ICON,
                DbConstants.MAPPLACE_COLUMN_VICINITY
        };
        String selection = DbConstants.MAPPLACE_COLUMN_ID + " = ?";
        String[] selectionArgs = { String.valueOf(id) };
        String groupBy = null;
        String having = null;
        String sortOrder = null;
        Cursor cursor = mDB.query(
                DbConstants.TABLE_MAPPLACE,
                dataColumns,
                selection,
                selectionArgs,
                groupBy,
                having,
                sortOrder
        );

        if (cursor.moveToFirst()) {
            do {
                // The local is named idx because a local called id would clash with the parameter,
                // which Java does not allow.
                String idx = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.MAPPLACE_COLUMN_ID));
                String placename = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.MAPPLACE_COLUMN_PLACENAME));
                String latitude = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.MAPPLACE_COLUMN_LATITUDE));
                String longitude = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.MAPPLACE_COLUMN_LONGITUDE));
                String reference = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.MAPPLACE_COLUMN_REFERENCE));
                String icon = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.MAPPLACE_COLUMN_ICON));
                String vicinity = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.MAPPLACE_COLUMN_VICINITY));
                MapPlaceDataModel itemObj
                        = new MapPlaceDataModel(idx, placename, latitude, longitude, reference, icon, vicinity);
                all_itemList.add(itemObj);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return all_itemList;
    }

    /**
     * Generalises the lookup to any single column: whereclmn is concatenated into the SQL text,
     * while id is bound as its value. For example, whereclmn =
     * DbConstants.MAPPLACE_COLUMN_VICINITY with id = "North" gives the selection "<vicinity
     * column> = ?" bound to "North". The column name is not checked, so it must name a column of
     * the map-place table, or query throws.
     */
    public ArrayList<MapPlaceDataModel> getAllMapplaceData(String whereclmn, String id) {
        ArrayList<MapPlaceDataModel> all_itemList = new ArrayList<>();

        String[] dataColumns = {
                DbConstants.MAPPLACE_COLUMN_ID,
                DbConstants.MAPPLACE_COLUMN_PLACENAME,
                DbConstants.MAPPLACE_COLUMN_LATITUDE,
                DbConstants.MAPPLACE_COLUMN_LONGITUDE,
                DbConstants.MAPPLACE_COLUMN_REFERENCE,
                DbConstants.MAPPLACE_COLUMN_ICON,
                DbConstants.MAPPLACE_COLUMN_VICINITY
        };
        String selection = whereclmn + " = ?";
        String[] selectionArgs = { String.valueOf(id) };
        String groupBy = null;
        String having = null;
        String sortOrder = null;
        Cursor cursor = mDB.query(
                DbConstants.TABLE_MAPPLACE,
                dataColumns,
                selection,
                selectionArgs,
                groupBy,
                having,
                sortOrder
        );

        if (cursor.moveToFirst()) {
            do {
                String idx = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.MAPPLACE_COLUMN_ID));
                String placename = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.MAPPLACE_COLUMN_PLACENAME));
                String latitude = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.MAPPLACE_COLUMN_LATITUDE));
                String longitude = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.MAPPLACE_COLUMN_LONGITUDE));
                String reference = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.MAPPLACE_COLUMN_REFERENCE));
                String icon = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.MAPPLACE_COLUMN_ICON));
                String vicinity = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.MAPPLACE_COLUMN_VICINITY));
                MapPlaceDataModel itemObj
                        = new MapPlaceDataModel(idx, placename, latitude, longitude, reference, icon, vicinity);
                all_itemList.add(itemObj);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return all_itemList;
    }

    /**
     * Returns every sub2-menu row across all main menus and sub-menus. getSub2MenuData returns the
     * same rows narrowed to one main-menu and sub-menu pair.
     */
    public ArrayList<Sub2MenuDataModel> getAllSub2MenuData() {
        ArrayList<Sub2MenuDataModel> all_itemList = new ArrayList<>();

        String[] dataColumns = {
                DbConstants._ID,
                DbConstants.COLUMN_SUB2_MAIN_MENU_ID,
                DbConstants.COLUMN_SUB2_SUB_MENU_ID,
                DbConstants.COLUMN_SUB2_MENU_ID,
                DbConstants.COLUMN_SUB2_MENU_TITLE,
                DbConstants.COLUMN_SUB2_MENU_STATUS,
                DbConstants.COLUMN_SUB2_MENU_IMG
        };

        String selection = null;
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        String sortOrder = null;

        Cursor cursor = mDB.query(
                DbConstants.SUB2_MENU_TABLE_NAME,
                dataColumns,
                selection,
                selectionArgs,
                groupBy,
                having,
                sortOrder
        );

        if (cursor.moveToFirst()) {
            do {
                // The three ids are read and passed to the constructor in the order main menu, sub
                // menu, sub2 menu. All three are Strings, so a swap would mis-key the returned
                // objects without any compile error.
                String menuID = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_SUB2_MAIN_MENU_ID));
                String subMenuID = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_SUB2_SUB_MENU_ID));
                String sub2MenuID = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_SUB2_MENU_ID));
                String title = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_SUB2_MENU_TITLE));
                String status = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_SUB2_MENU_STATUS));
                String imageLink = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_SUB2_MENU_IMG));
                Sub2MenuDataModel itemObj
                        = new Sub2MenuDataModel(menuID, subMenuID, sub2MenuID, title, status, imageLink);
                all_itemList.add(itemObj);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return all_itemList;
    }

    /**
     * Lists the sub-menus of one main menu. menuID is bound to the main-menu column, and each
     * row's own copy of that id is read back into the model, so every returned item carries it.
     */
    public ArrayList<SubMenuDataModel> getAllSubMenuByMenuID(String menuID) {
        ArrayList<SubMenuDataModel> all_itemList = new ArrayList<>();

        String[] dataColumns = {
                DbConstants._ID,
                DbConstants.COLUMN_SUB_MAIN_MENU_ID,
                DbConstants.COLUMN_SUB_MENU_ID,
                DbConstants.COLUMN_SUB_MENU_TITLE,
                DbConstants.COLUMN_SUB_MENU_STATUS,
                DbConstants.COLUMN_SUB_MENU_IMG
        };

        String selection = DbConstants.COLUMN_SUB_MAIN_MENU_ID + " = ? ";
        String[] selectionArgs = { String.valueOf(menuID) };
        String groupBy = null;
        String having = null;
        String sortOrder = null;
        Cursor cursor = mDB.query(
                DbConstants.SUB_MENU_TABLE_NAME,
                dataColumns,
                selection,
                selectionArgs,
                groupBy,
                having,
                sortOrder
        );

        if (cursor.moveToFirst()) {
            do {
                String menuId = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_SUB_MAIN_MENU_ID));
                String subMenuId = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_SUB_MENU_ID));
                String title = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_SUB_MENU_TITLE));
                String status = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_SUB_MENU_STATUS));
                String imageLink = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_SUB_MENU_IMG));
                SubMenuDataModel itemObj
                        = new SubMenuDataModel(menuId, subMenuId, title, status, imageLink);
                all_itemList.add(itemObj);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return all_itemList;
    }

    /**
     * Unfiltered form of getAllSubMenuByMenuID: it returns the sub-menus of all main menus in one
     * list, in unspecified order.
     */
    public ArrayList<SubMenuDataModel> getAllSubMenuData() {
        ArrayList<SubMenuDataModel> all_itemList = new ArrayList<>();

        String[] dataColumns = {
                DbConstants._ID,
                DbConstants.COLUMN_SUB_MAIN_MENU_ID,
                DbConstants.COLUMN_SUB_MENU_ID,
                DbConstants.COLUMN_SUB_MENU_TITLE,
                DbConstants.COLUMN_SUB_MENU_STATUS,
                DbConstants.COLUMN_SUB_MENU_IMG
        };

        String selection = null;
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        String sortOrder = null;

        Cursor cursor = mDB.query(
                DbConstants.SUB_MENU_TABLE_NAME,
                dataColumns,
                selection,
                selectionArgs,
                groupBy,
                having,
                sortOrder
        );

        if (cursor.moveToFirst()) {
            do {
                String menuId = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_SUB_MAIN_MENU_ID));
                String subMenuId = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_SUB_MENU_ID));
                String title = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_SUB_MENU_TITLE));
                String status = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_SUB_MENU_STATUS));
                String imageLink = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_SUB_MENU_IMG));
                SubMenuDataModel itemObj
                        = new SubMenuDataModel(menuId, subMenuId, title, status, imageLink);
                all_itemList.add(itemObj);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return all_itemList;
    }

    /**
     * Returns the content-details rows for one content id. When rows are written only through
     * insertContentDetailsData, an id has at most one row, because that method inserts only after
     * its existence check finds none. Calling insertContentDetailsData2 directly skips the check
     * and can leave several rows for one id, and all of them would be returned here.
     */
    public ArrayList<ContentDetailsDataModel> getContentDetailsDataById(String contentId) {
        ArrayList<ContentDetailsDataModel> all_itemList = new ArrayList<>();

        String[] projection = {
                DbConstants._ID,
                DbConstants.COLUMN_CONTENT_DETAILS_ID,
                DbConstants.COLUMN_CONTENT_DETAILS_TITLE,
                DbConstants.COLUMN_CONTENT_DETAILS_DESCRIPTION,
                DbConstants.COLUMN_CONTENT_DETAILS_PHONE,
                DbConstants.COLUMN_CONTENT_DETAILS_LATLONG,
                DbConstants.COLUMN_CONTENT_DETAILS_IMAGE,
                DbConstants.COLUMN_CONTENT_DETAILS_AUDIO,
                DbConstants.COLUMN_CONTENT_DETAILS_VIDEO,
                DbConstants.COLUMN_CONTENT_DETAILS_FILE,
                DbConstants.COLUMN_CONTENT_DETAILS_YOUTUBE,
                DbConstants.COLUMN_CONTENT_DETAILS_ENTRY_DATE,
                DbConstants.COLUMN_CONTENT_DETAILS_UPDATE_DATE
        };

        String selection = DbConstants.COLUMN_CONTENT_DETAILS_ID + " = ? ";
        String[] selectionArgs = { String.valueOf(contentId) };
        String groupBy = null;
        String having = null;
        String sortOrder = null;

        Cursor cursor = mDB.query(
                DbConstants.CONTENT_DETAILS_TABLE_NAME,
                projection,
                selection,
                selectionArgs,
                groupBy,
                having,
                sortOrder
        );

        if (cursor.moveToFirst()) {
            do {
                // The local is named contentIdx so it does not clash with the contentId parameter.
                // It holds the same value on every row, because the filter matched on that column.
                String contentIdx = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_CONTENT_DETAILS_ID));
                String title = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_CONTENT_DETAILS_TITLE));
                String details = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_CONTENT_DETAILS_DESCRIPTION));
                String phone = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_CONTENT_DETAILS_PHONE));
                String latLong = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_CONTENT_DETAILS_LATLONG));
                String imageLink = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_CONTENT_DETAILS_IMAGE));
                String audioLink = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_CONTENT_DETAILS_AUDIO));
                String videoLink = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_CONTENT_DETAILS_VIDEO));
                String fileLink = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_CONTENT_DETAILS_FILE));
                String youTubeLink = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_CONTENT_DETAILS_YOUTUBE));
                String contentEntryDatetime = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_CONTENT_DETAILS_ENTRY_DATE));
                String contentUpdateDatetime = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_CONTENT_DETAILS_UPDATE_DATE));
                // All twelve arguments are Strings, so their order must match the
                // ContentDetailsDataModel constructor exactly. A swap, such as videoLink with
                // fileLink, would not be caught by the compiler.
                ContentDetailsDataModel itemObj
                        = new ContentDetailsDataModel(contentIdx, title, details, phone,
                        latLong, imageLink, audioLink, videoLink,
                        fileLink, youTubeLink, contentEntryDatetime, contentUpdateDatetime);
                all_itemList.add(itemObj);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return all_itemList;
    }

    /**
     * Returns the update-date value that sorts highest in the content-details table, or null when
     * the table is empty. The comparison is SQLite's ordering of the stored values, with no date
     * parsing. For text values the greatest string wins, so the result is the most recent time
     * only if the stored format has fixed-width fields running from the largest unit to the
     * smallest.
     */
    public String getContentLastUpdateDate() {
        String lastUpdateDatetime = null;

        String[] projection = {
                DbConstants._ID,
                DbConstants.COLUMN_CONTENT_DETAILS_ID,
                DbConstants.COLUMN_CONTENT_DETAILS_UPDATE_DATE
        };

        String selection = null;
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        // With descending order the greatest value comes first, so the method reads just the first
        // row of the cursor.
        String sortOrder = DbConstants.COLUMN_CONTENT_DETAILS_UPDATE_DATE + " DESC";

        Cursor cursor = mDB.query(
                DbConstants.CONTENT_DETAILS_TABLE_NAME,
                projection,
                selection,
                selectionArgs,
                groupBy,
                having,
                sortOrder
        );

        // With an empty table moveToFirst fails, so lastUpdateDatetime keeps its initial null and
        // the caller receives null.
        if (cursor.moveToFirst()) {
            String contentId = cursor.getString(
                    cursor.getColumnIndexOrThrow(DbConstants.COLUMN_CONTENT_DETAILS_ID));
            lastUpdateDatetime = cursor.getString(
                    cursor.getColumnIndexOrThrow(DbConstants.COLUMN_CONTENT_DETAILS_UPDATE_DATE));
        }
        cursor.close();

        return lastUpdateDatetime;
    }



    /**
     * Returns the sub2-menu entries under one sub-menu of one main menu. Both ids must match,
     * which agrees with the two-column key that isThisSubMenuItemInHere uses for sub-menus.
     */
    public ArrayList<Sub2MenuDataModel> getSub2MenuData(String actMenuId, String actSubMenuId) {
        ArrayList<Sub2MenuDataModel> all_itemList = new ArrayList<>();

        String[] projection = {
                DbConstants._ID,
                DbConstants.COLUMN_SUB2_MAIN_MENU_ID,
                DbConstants.COLUMN_SUB2_SUB_MENU_ID,
                DbConstants.COLUMN_SUB2_MENU_ID,
                DbConstants.COLUMN_SUB2_MENU_TITLE,
                DbConstants.COLUMN_SUB2_MENU_STATUS,
                DbConstants.COLUMN_SUB2_MENU_IMG
        };

        // The AND joins two placeholders that are bound in order: the first to actMenuId, the
        // second to actSubMenuId. Reordering the clauses without reordering selectionArgs would
        // swap the two filters.
        String selection = DbConstants.COLUMN_SUB2_MAIN_MENU_ID + " = ? AND ";
        selection += DbConstants.COLUMN_SUB2_SUB_MENU_ID + " = ? ";
        String[] selectionArgs = {
                String.valueOf(actMenuId),
                String.valueOf(actSubMenuId)
        };
        String groupBy = null;
        String having = null;
        String sortOrder = null;

        Cursor cursor = mDB.query(
                DbConstants.SUB2_MENU_TABLE_NAME,
                projection,
                selection,
                selectionArgs,
                groupBy,
                having,
                sortOrder
        );

        if (cursor.moveToFirst()) {
            do {
                String menuId = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_SUB2_MAIN_MENU_ID));
                String subMenuId = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_SUB2_SUB_MENU_ID));
                String sub2MenuId = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_SUB2_MENU_ID));
                String title = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_SUB2_MENU_TITLE));
                String status = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_SUB2_MENU_STATUS));
                String imageLink = cursor.getString(
                        cursor.getColumnIndexOrThrow(DbConstants.COLUMN_SUB2_MENU_IMG));
                Sub2MenuDataModel itemObj
                        = new Sub2MenuDataModel(menuId, subMenuId, sub2MenuId, title, status, imageLink);
                all_itemList.add(itemObj);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return all_itemList;
    }

    /**
     * Upserts one content-details row keyed on content id. If a row exists,
     * updateContentDetailsInfo overwrites its other columns and the return is the number of rows
     * changed. Otherwise insertContentDetailsData2 adds a row and the return is its row id, or -1
     * if the insert failed. The same int therefore means different things on the two paths: a
     * return of 1 may be one updated row or a new row whose id is 1.
     */
    public int insertContentDetailsData(ContentDetailsDataModel contentDtlsInfo) {
        int insertCode = 0;
        String contentId = contentDtlsInfo.getContentId();
        // An exception during the check is logged inside isThisContentDetailsItemInHere and
        // reported as false, which sends this call down the insert path.
        boolean isItemAvailable = isThisContentDetailsItemInHere(contentId);
        if(isItemAvailable) {
            insertCode = updateContentDetailsInfo(contentDtlsInfo);
            Log.d("debug",
                    "SQL update ContentDetails: "+contentDtlsInfo.toString());
        }
        else {
            insertCode = insertContentDetailsData2(contentDtlsInfo);
            Log.d("debug",
                    "SQL insert ContentDetails: "+contentDtlsInfo.toString());
        }

        return insertCode;
    }

    /**
     * Inserts a content-details row without checking for an existing one. It copies the content id
     * and the eleven other fields from the model, so the row's key is set only here and never by
     * the update path.
     */
    public int insertContentDetailsData2(ContentDetailsDataModel contentDtlsInfo) {

        ContentValues values = new ContentValues();
        values.put(DbConstants.COLUMN_CONTENT_DETAILS_ID, contentDtlsInfo.getContentId());
        values.put(DbConstants.COLUMN_CONTENT_DETAILS_TITLE, contentDtlsInfo.getTitle());

        values.put(DbConstants.COLUMN_CONTENT_DETAILS_DESCRIPTION, contentDtlsInfo.getDetails());
        values.put(DbConstants.COLUMN_CONTENT_DETAILS_PHONE, contentDtlsInfo.getPhoneNo());
        values.put(DbConstants.COLUMN_CONTENT_DETAILS_LATLONG, contentDtlsInfo.getLatLong());

        values.put(DbConstants.COLUMN_CONTENT_DETAILS_IMAGE, contentDtlsInfo.getImageLink());
        values.put(DbConstants.COLUMN_CONTENT_DETAILS_AUDIO, contentDtlsInfo.getAudioLink());
        values.put(DbConstants.COLUMN_CONTENT_DETAILS_VIDEO, contentDtlsInfo.getVideoLink());
        values.put(DbConstants.COLUMN_CONTENT_DETAILS_FILE, contentDtlsInfo.getFileLink());
        values.put(DbConstants.COLUMN_CONTENT_DETAILS_YOUTUBE, contentDtlsInfo.getYoutubeLink());
        values.put(DbConstants.COLUMN_CONTENT_DETAILS_ENTRY_DATE, contentDtlsInfo.getContentEntryTime());
        values.put(DbConstants.COLUMN_CONTENT_DETAILS_UPDATE_DATE, contentDtlsInfo.getContentUpdateTime());

        // insert returns the new row id as a long, or -1 on error. The cast keeps -1 and every id
        // up to Integer.MAX_VALUE unchanged. COLUMN_NAME_NULLABLE is the null-column hack, which
        // SQLite uses only when the values map is empty; that never happens here, because each put
        // adds a key even when its value is null.
        int insertCode = (int)(mDB.insert(
                DbConstants.CONTENT_DETAILS_TABLE_NAME,
                DbConstants.COLUMN_NAME_NULLABLE,
                values));

        return insertCode;
    }

    /**
     * Same upsert pattern and return-value rules as insertContentDetailsData, keyed on
     * content_file_sawab_id and mainMenuID.
     */
    public int insertContentFileListSawabData(ContentFileListSawabDataModel contentFileInfo, String mainMenuID) {
        int insertCode = 0;
        String contentId = contentFileInfo.getId();
        // Both the content id and mainMenuID form the key, so the same file id saved under two
        // main menus gives two independent rows. Each of those rows is updated only by calls that
        // pass its own menu id.
        boolean isItemAvailable = isThisContentFileListSawabItemInHere(contentId, mainMenuID);
        if(isItemAvailable) {
            insertCode = updateContentFileListSawabInfo(contentFileInfo, mainMenuID);
            Log.d("debug",
                    "SQL update ContentDetails: "+contentFileInfo.toString());
        }
        else {
            // On the insert path mainMenuID is stored as a column. The update path never rewrites
            // it, because it is part of the match.
            insertCode = insertContentFileListSawabData2(contentFileInfo, mainMenuID);
            Log.d("debug",
                    "SQL insert ContentDetails: "+contentFileInfo.toString());
        }

        return insertCode;
    }

    /**
     * Plain insert behind the upsert above: it writes mainMenuID next to the ten model fields and
     * checks nothing. Calling it directly for a stored (id, menu) pair adds another row, or
     * returns -1 if the table definition rejects the duplicate.
     */
    public int insertContentFileListSawabData2(ContentFileListSawabDataModel contentFileInfo, String mainMenuID) {

        ContentValues values = new ContentValues();
        values.put(DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_MAIN_MENU_ID, mainMenuID);
        values.put(DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_ID, contentFileInfo.getId());
        values.put(DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_TITLE, contentFileInfo.getTitle());

        values.put(DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_IMAGE, contentFileInfo.getImgLink());
        values.put(DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_IMG_SIZE, contentFileInfo.getImgSize());
        values.put(DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_AUDIO, contentFileInfo.getAudioLink());
        values.put(DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_ADO_SIZE, contentFileInfo.getAudioSize());
        values.put(DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_VDO_PHOTO, contentFileInfo.getVideoPhoto());
        values.put(DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_VIDEO, contentFileInfo.getVideoLink());
        values.put(DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_VDO_SIZE, contentFileInfo.getVideoSize());
        values.put(DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_YOUTUBE, contentFileInfo.getYoutubeLink());

        int insertCode = (int)(mDB.insert(
                DbConstants.CONTENT_FILE_LIST_SAWAB_TABLE_NAME,
                DbConstants.COLUMN_NAME_NULLABLE,
                values));

        return insertCode;
    }

    /**
     * Upserts a content-list entry keyed on content id alone. parentId is written only on the
     * insert path. When the id already exists, updateContentListInfo refreshes the title and dates
     * but leaves the stored parent alone. For example, an entry first saved under parent A and
     * later passed with parent B keeps A, and getAllContentListByParentId(B) does not return it.
     */
    public int insertContentListData(String parentId, ContentListDataModel contentListInfo) {
        int insertCode = 0;
        String contentId = contentListInfo.getContentId();
        // Because the existence check ignores parentId, an id stored under any parent counts as
        // already present here.
        boolean isItemAvailable = isThisContentListItemInHere(contentId);
        if(isItemAvailable) {
            insertCode = updateContentListInfo(contentListInfo);
            Log.d("debug",
                    "SQL update ContentList: "+contentListInfo.toString());
        }
        else {
            insertCode = insertContentListData2(parentId, contentListInfo);
            Log.d("debug",
                    "SQL insert ContentList: "+contentListInfo.toString());
        }

        return insertCode;
    }

    /**
     * Plain insert of a content-list row. It stores the supplied parentId together with the
     * model's id, title, entry date and last-updated date, and returns the row id or -1.
     */
    public int insertContentListData2(String parentId, ContentListDataModel contentListInfo) {

        ContentValues values = new ContentValues();
        values.put(DbConstants.COLUMN_PARENT_ID, parentId);
        values.put(DbConstants.COLUMN_CONTENT_LIST_ID, contentListInfo.getContentId());
        values.put(DbConstants.COLUMN_CONTENT_LIST_TITLE, contentListInfo.getTitle());
        values.put(DbConstants.COLUMN_CONTENT_LIST_ENTRY_DATE, contentListInfo.getEntry());
        values.put(DbConstants.COLUMN_CONTENT_LIST_UPDATE_DATE, contentListInfo.getLastUpdated());


        int insertCode = (int)(mDB.insert(
                DbConstants.CONTENT_LIST_TABLE_NAME,
                DbConstants.COLUMN_NAME_NULLABLE,
                values));

        return insertCode;
    }

    /**
     * Upserts a main-menu row keyed on menu id and hands the insert to the four-string overload.
     * As with the other upserts, the return is an updated-row count on the update path and a row
     * id or -1 on the insert path; both are written to the debug log.
     */
    public int insertMainMenuData(MainMenuDataModel menuInfo) {
        int insertCode = 0;
        String menuId = menuInfo.getMenuId();
        // isThisMenuItemInHere has no try/catch, so a query failure there propagates out of this
        // method instead of turning into an insert attempt.
        boolean isItemAvailable = isThisMenuItemInHere(menuId);
        if(isItemAvailable) {
            insertCode = updateMenuInfo(menuInfo);
            Log.d("debug",
                    "SQL update MenuItemID: "+menuInfo.getMenuId()+", Title: "+menuInfo.getMenuName()+
                            ", returnCode: "+insertCode);
        }
        else {
            insertCode = insertMainMenuData(
                    menuInfo.getMenuId(),
                    menuInfo.getMenuName(),
                    menuInfo.getMenuSatus(),
                    menuInfo.getMenuImage());
            Log.d("debug",
                    "SQL insert MenuItemID: "+menuInfo.getMenuId()+", Title: "+menuInfo.getMenuName()+
                            ", returnCode: "+insertCode);
        }

        return insertCode;
    }

    /**
     * Inserts a main-menu row from raw strings with no existence check. Called directly for an id
     * that is already stored, it adds a duplicate, or returns -1 if the table definition forbids
     * one.
     */
    public int insertMainMenuData(String mnu_id, String mnu_ttl, String mnu_status, String image_link) {

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put(DbConstants.COLUMN_MENU_ID, mnu_id);
        values.put(DbConstants.COLUMN_MENU_TITLE, mnu_ttl);
        values.put(DbConstants.COLUMN_MENU_STATUS, mnu_status);
        values.put(DbConstants.COLUMN_MENU_IMG, image_link);

        int insertCode = (int)(mDB.insert(
                DbConstants.MAIN_MENU_TABLE_NAME,
                DbConstants.COLUMN_NAME_NULLABLE,
                values));

        return insertCode;
    }

    /**
     * Map places have no upsert: this method always attempts an insert and returns the new row id
     * or -1. To change a stored place, use updateMapplaceData. To avoid duplicates when reloading,
     * clear the old rows first with deleteMapplaceData or deleteTbls.
     */
    public int insertMapplaceData(MapPlaceDataModel mapplaceData) {
        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put(DbConstants.MAPPLACE_COLUMN_ID, mapplaceData.getId());
        values.put(DbConstants.MAPPLACE_COLUMN_PLACENAME, mapplaceData.getPlaceName());
        values.put(DbConstants.MAPPLACE_COLUMN_LATITUDE, mapplaceData.getLatitude());
        values.put(DbConstants.MAPPLACE_COLUMN_LONGITUDE, mapplaceData.getLongitude());
        values.put(DbConstants.MAPPLACE_COLUMN_REFERENCE, mapplaceData.getReference());
        values.put(DbConstants.MAPPLACE_COLUMN_ICON, mapplaceData.getIcon());
        values.put(DbConstants.MAPPLACE_COLUMN_VICINITY, mapplaceData.getVicinity());

        int insertCode = (int)(mDB.insert(
                DbConstants.TABLE_MAPPLACE,
                DbConstants.COLUMN_NAME_NULLABLE,
                values));

        return insertCode;
    }

    /**
     * Upserts a sub2-menu row keyed on the main-menu, sub-menu and sub2-menu ids together, so the
     * same sub2 id under a different sub-menu is a separate row. The update path rewrites only the
     * title, status and image.
     */
    public int insertSub2MenuData(Sub2MenuDataModel sMenuInfo) {
        int insertCode = 0;
        boolean isItemAvailable = isThisSub2MenuItemInHere(
                sMenuInfo.getMenuId(), sMenuInfo.getSubMenuId(), sMenuInfo.getSub2MenuId());
        if(isItemAvailable) {
            insertCode = updateSub2MenuInfo(sMenuInfo);
            Log.d("debug",
                    "SQL update Sub2MenuID: "+sMenuInfo.toString());
        }
        else {
            // The title column is filled from getSubMenuName, the same getter updateSub2MenuInfo
            // uses, so both paths write the same model field into the title.
            insertCode = insertSub2MenuData(
                    sMenuInfo.getMenuId(),
                    sMenuInfo.getSubMenuId(),
                    sMenuInfo.getSub2MenuId(),
                    sMenuInfo.getSubMenuName(),
                    sMenuInfo.getStatus(),
                    sMenuInfo.getImage());
            Log.d("debug",
                    "SQL insert Sub2MenuId: "+sMenuInfo.toString());
        }

        return insertCode;
    }

    /**
     * Inserts a sub2-menu row from six strings in the column order main menu, sub menu, sub2 menu,
     * title, status, image. No existence check is made, and the return is the row id or -1.
     */
    public int insertSub2MenuData(
            String mnu_id,
            String sub_mnu_id,
            String sub2_mnu_id,
            String sub_mnu_ttl,
            String sub_mnu_status,
            String sub_mnu_img
    ) {

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put(DbConstants.COLUMN_SUB2_MAIN_MENU_ID, mnu_id);
        values.put(DbConstants.COLUMN_SUB2_SUB_MENU_ID, sub_mnu_id);
        values.put(DbConstants.COLUMN_SUB2_MENU_ID, sub2_mnu_id);
        values.put(DbConstants.COLUMN_SUB2_MENU_TITLE, sub_mnu_ttl);
        values.put(DbConstants.COLUMN_SUB2_MENU_STATUS, sub_mnu_status);
        values.put(DbConstants.COLUMN_SUB2_MENU_IMG, sub_mnu_img);


        int insertCode = (int)(mDB.insert(
                DbConstants.SUB2_MENU_TABLE_NAME,
                DbConstants.COLUMN_NAME_NULLABLE,
                values));

        return insertCode;
    }

    /**
     * Upserts a sub-menu row keyed on the pair of main-menu and sub-menu ids. The update path
     * rewrites title, status and image, and both ids stay as the match key.
     */
    public int insertSubMenuData(SubMenuDataModel sMenuInfo) {
        int insertCode = 0;
        boolean isItemAvailable
                = isThisSubMenuItemInHere(sMenuInfo.getMenuId(), sMenuInfo.getSubMenuId());
        if(isItemAvailable) {
            insertCode = updateSubMenuInfo(sMenuInfo);
            Log.d("debug",
                    "SQL update MenuItemID: "+
                            sMenuInfo.getMenuId()+
                            "SubMenuId: "+sMenuInfo.getSubMenuId()+
                            ", Title: "+sMenuInfo.getSubMenuName()+
                            ", returnCode: "+insertCode);
        }
        else {
            insertCode = insertSubMenuData(
                    sMenuInfo.getMenuId(),
                    sMenuInfo.getSubMenuId(),
                    sMenuInfo.getSubMenuName(),
                    sMenuInfo.getStatus(),
                    sMenuInfo.getImage());
            Log.d("debug",
                    "SQL insert MenuItemID: "+
                            sMenuInfo.getMenuId()+
                            "SubMenuId: "+sMenuInfo.getSubMenuId()+
                            ", Title: "+sMenuInfo.getSubMenuName()+
                            ", returnCode: "+insertCode);
        }

        return insertCode;
    }

    /**
     * Inserts a sub-menu row from five strings without checking for an existing (menu, sub-menu)
     * pair, and returns the row id or -1.
     */
    public int insertSubMenuData(
            String mnu_id,
            String sub_mnu_id,
            String sub_mnu_ttl,
            String sub_mnu_status,
            String sub_mnu_img
    ) {

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put(DbConstants.COLUMN_SUB_MAIN_MENU_ID, mnu_id);
        values.put(DbConstants.COLUMN_SUB_MENU_ID, sub_mnu_id);
        values.put(DbConstants.COLUMN_SUB_MENU_TITLE, sub_mnu_ttl);
        values.put(DbConstants.COLUMN_SUB_MENU_STATUS, sub_mnu_status);
        values.put(DbConstants.COLUMN_SUB_MENU_IMG, sub_mnu_img);


        int insertCode = (int)(mDB.insert(
                DbConstants.SUB_MENU_TABLE_NAME,
                DbConstants.COLUMN_NAME_NULLABLE,
                values));

        return insertCode;
    }

    /**
     * Reports whether any content-details row has this id by counting the rows the query returns.
     * Any exception, a closed database included, is logged and treated as not found, so the upsert
     * that calls this method falls back to inserting.
     */
    public boolean isThisContentDetailsItemInHere(String contentid) {
        int itemFound = 0;

        // The whole query sits inside the try, so a failed query and a failed count both land in
        // the catch with itemFound still 0.
        try{
            String[] projection = {
                    DbConstants._ID,
                    DbConstants.COLUMN_CONTENT_DETAILS_ID
            };


            String selection = DbConstants.COLUMN_CONTENT_DETAILS_ID + " = ? ";
            String[] selectionArgs = { String.valueOf(contentid) };
            String groupBy = null;
            String having = null;
            // Ordering by _ID changes only the order of the rows, which this method never reads,
            // so it has no effect on the count.
            String sortOrder = DbConstants._ID + " DESC";

            Cursor cursor = mDB.query(
                    DbConstants.CONTENT_DETAILS_TABLE_NAME,
                    projection,
                    selection,
                    selectionArgs,
                    groupBy,
                    having,
                    sortOrder
            );

            // getCount makes the query run and gives the number of matching rows: 0 yields false,
            // and any higher count, duplicates included, yields true.
            if(cursor != null){
                itemFound = cursor.getCount();
                cursor.close();
            }
        }catch (Exception e){
            Log.d("debug","SQL ContentDetailsException: "+e);
        }

        return (itemFound > 0) ? true : false;
    }

    /**
     * True when at least one row has this content_file_sawab_id under this main_menu_id.
     * Exceptions are logged and reported as false.
     */
    public boolean isThisContentFileListSawabItemInHere(String contentid, String mainMenuID) {
        int itemFound = 0;

        try{
            String[] projection = {
                    DbConstants._ID,
                    DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_ID
            };


            // The two placeholders are bound as contentid, then mainMenuID. This matches the
            // selection in updateContentFileListSawabInfo, so the check and the update look at the
            // same rows.
            String selection = DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_ID + " = ? AND " + DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_MAIN_MENU_ID + " = ?";
            String[] selectionArgs = { String.valueOf(contentid), String.valueOf(mainMenuID) };
            String groupBy = null;
            String having = null;
            String sortOrder = DbConstants._ID + " DESC";

            Cursor cursor = mDB.query(
                    DbConstants.CONTENT_FILE_LIST_SAWAB_TABLE_NAME,
                    projection,
                    selection,
                    selectionArgs,
                    groupBy,
                    having,
                    sortOrder
            );

            if(cursor != null){
                itemFound = cursor.getCount();
                cursor.close();
            }
        }catch (Exception e){
            Log.d("debug","SQL ContentDetailsException: "+e);
        }

        return (itemFound > 0) ? true : false;
    }

    /**
     * Existence test for a content-list entry by content id alone, ignoring the parent. This is
     * why insertContentListData treats an id stored under any parent as already present.
     */
    public boolean isThisContentListItemInHere(String contentid) {
        int itemFound = 0;

        try{
            String[] projection = {
                    DbConstants._ID,
                    DbConstants.COLUMN_CONTENT_LIST_ID
            };


            String selection = DbConstants.COLUMN_CONTENT_LIST_ID + " = ? ";
            String[] selectionArgs = { String.valueOf(contentid) };
            String groupBy = null;
            String having = null;
            String sortOrder = DbConstants._ID + " DESC";

            Cursor cursor = mDB.query(
                    DbConstants.CONTENT_LIST_TABLE_NAME,
                    projection,
                    selection,
                    selectionArgs,
                    groupBy,
                    having,
                    sortOrder
            );

            if(cursor != null){
                itemFound = cursor.getCount();
                cursor.close();
            }
        }catch (Exception e){
            Log.d("debug","SQL ContentListException: "+e);
        }

        return (itemFound > 0) ? true : false;
    }

    /**
     * Main-menu existence check. Unlike the other isThis... methods it has no try/catch, so query
     * errors reach the caller. It also binds menuid directly rather than through String.valueOf,
     * and Android's binding rejects a null argument with IllegalArgumentException.
     */
    public boolean isThisMenuItemInHere(String menuid) {
        ArrayList<MainMenuDataModel> allItemList = new ArrayList<>();
        String[] projection = {
                DbConstants._ID,
                DbConstants.COLUMN_MENU_ID,
                DbConstants.COLUMN_MENU_TITLE,
                DbConstants.COLUMN_MENU_STATUS,
                DbConstants.COLUMN_MENU_IMG
        };


        String selection = DbConstants.COLUMN_MENU_ID + "=?";
        String[] selectionArgs = {menuid};

        String groupBy = null;
        String having = null;
        String sortOrder = DbConstants._ID + " DESC";

        Cursor cursor = mDB.query(
                DbConstants.MAIN_MENU_TABLE_NAME,
                projection,
                selection,
                selectionArgs,
                groupBy,
                having,
                sortOrder
        );


        // The count is taken before close, because a closed cursor can no longer report it.
        int itemFound = cursor.getCount();
        cursor.close();

        if(itemFound>0){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Sub2-menu existence check on all three ids together. Exceptions are logged under the tag
     * "dbug" rather than "debug" and reported as false, which sends insertSub2MenuData down the
     * insert path.
     */
    public boolean isThisSub2MenuItemInHere(String mnuitmid, String submnuid, String sub2mnuid) {
        int itemFound = 0;

        try{
            String[] projection = {
                    DbConstants._ID,
                    DbConstants.COLUMN_SUB2_MAIN_MENU_ID,
                    DbConstants.COLUMN_SUB2_MENU_ID
            };


            // Each clause adds one placeholder, so selectionArgs must list the main-menu, sub-menu
            // and sub2-menu ids in that same order.
            String selection = DbConstants.COLUMN_SUB2_MAIN_MENU_ID + " = ? AND ";
            selection += DbConstants.COLUMN_SUB2_SUB_MENU_ID + " = ? AND ";
            selection += DbConstants.COLUMN_SUB2_MENU_ID + " = ?";
            String[] selectionArgs = {
                    String.valueOf(mnuitmid),
                    String.valueOf(submnuid),
                    String.valueOf(sub2mnuid)
            };

            String groupBy = null;
            String having = null;
            String sortOrder = DbConstants._ID + " DESC";

            Cursor cursor = mDB.query(
                    DbConstants.SUB2_MENU_TABLE_NAME,
                    projection,
                    selection,
                    selectionArgs,
                    groupBy,
                    having,
                    sortOrder
            );


            if(cursor != null){
                itemFound = cursor.getCount();
                cursor.close();
            }
        }catch (Exception e){
            Log.d("dbug","SQL SubMenuException: "+e);
        }

        return (itemFound > 0) ? true : false;
    }

    /**
     * Sub-menu existence check on main-menu id plus sub-menu id. Errors are logged under "dbug"
     * and yield false, which makes insertSubMenuData choose the insert path.
     */
    public boolean isThisSubMenuItemInHere(String mnuitmid, String submnuid) {
        int itemFound = 0;

        try{
            String[] projection = {
                    DbConstants._ID,
                    DbConstants.COLUMN_SUB_MAIN_MENU_ID,
                    DbConstants.COLUMN_SUB_MENU_ID
            };


            String selection = DbConstants.COLUMN_SUB_MAIN_MENU_ID + " = ? AND ";
            selection += DbConstants.COLUMN_SUB_MENU_ID + " = ?";
            String[] selectionArgs = {
                    String.valueOf(mnuitmid),
                    String.valueOf(submnuid)
            };

            String groupBy = null;
            String having = null;
            String sortOrder = DbConstants._ID + " DESC";

            Cursor cursor = mDB.query(
                    DbConstants.SUB_MENU_TABLE_NAME,
                    projection,
                    selection,
                    selectionArgs,
                    groupBy,
                    having,
                    sortOrder
            );


            if(cursor != null){
                itemFound = cursor.getCount();
                cursor.close();
            }
        }catch (Exception e){
            Log.d("dbug","SQL SubMenuException: "+e);
        }

        return (itemFound > 0) ? true : false;
    }

    /**
     * Overwrites every content-details column except the id, for rows matching the model's content
     * id, and returns how many rows changed. The entry date is overwritten too, with whatever the
     * incoming model carries. A return of 0 means no stored row has that id.
     */
    public int updateContentDetailsInfo(ContentDetailsDataModel contentInfo) { // updating db tables

        // New values for the columns
        ContentValues values = new ContentValues();
        values.put(DbConstants.COLUMN_CONTENT_DETAILS_TITLE, contentInfo.getTitle());
        values.put(DbConstants.COLUMN_CONTENT_DETAILS_DESCRIPTION, contentInfo.getDetails());
        values.put(DbConstants.COLUMN_CONTENT_DETAILS_PHONE, contentInfo.getPhoneNo());
        values.put(DbConstants.COLUMN_CONTENT_DETAILS_LATLONG, contentInfo.getLatLong());
        values.put(DbConstants.COLUMN_CONTENT_DETAILS_IMAGE, contentInfo.getImageLink());
        values.put(DbConstants.COLUMN_CONTENT_DETAILS_AUDIO, contentInfo.getAudioLink());
        values.put(DbConstants.COLUMN_CONTENT_DETAILS_VIDEO, contentInfo.getVideoLink());
        values.put(DbConstants.COLUMN_CONTENT_DETAILS_FILE, contentInfo.getFileLink());
        values.put(DbConstants.COLUMN_CONTENT_DETAILS_YOUTUBE, contentInfo.getYoutubeLink());
        values.put(DbConstants.COLUMN_CONTENT_DETAILS_ENTRY_DATE, contentInfo.getContentEntryTime());
        values.put(DbConstants.COLUMN_CONTENT_DETAILS_UPDATE_DATE, contentInfo.getContentUpdateTime());

        // Which row to update, based on the ID
        String selection = DbConstants.COLUMN_CONTENT_DETAILS_ID + " = ? ";
        String[] selectionArgs = { String.valueOf(contentInfo.getContentId()) };

        int count = mDB.update(
                DbConstants.CONTENT_DETAILS_TABLE_NAME,
                values,
                selection,
                selectionArgs);

        return count;
    }

    /**
     * Rewrites the nine file fields of rows that match both the file id and mainMenuID. Neither
     * key column is in values, so matched rows keep their keys. Returns the number of rows
     * changed, or 0 when the pair is not stored.
     */
    public int updateContentFileListSawabInfo(ContentFileListSawabDataModel contentFileInfo, String mainMenuID) {

        // New values for the columns
        ContentValues values = new ContentValues();
        values.put(DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_TITLE, contentFileInfo.getTitle());
        values.put(DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_IMAGE, contentFileInfo.getImgLink());
        values.put(DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_IMG_SIZE, contentFileInfo.getImgSize());
        values.put(DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_AUDIO, contentFileInfo.getAudioLink());
        values.put(DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_ADO_SIZE, contentFileInfo.getAudioSize());
        values.put(DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_VDO_PHOTO, contentFileInfo.getVideoPhoto());
        values.put(DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_VIDEO, contentFileInfo.getVideoLink());
        values.put(DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_VDO_SIZE, contentFileInfo.getVideoSize());
        values.put(DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_YOUTUBE, contentFileInfo.getYoutubeLink());

        // Which row to update, based on the ID
        String selection = DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_ID + " = ? AND " + DbConstants.COLUMN_CONTENT_FILE_LIST_SAWAB_MAIN_MENU_ID + " = ?";
        String[] selectionArgs = { String.valueOf(contentFileInfo.getId()), String.valueOf(mainMenuID) };

        int count = mDB.update(
                DbConstants.CONTENT_FILE_LIST_SAWAB_TABLE_NAME,
                values,
                selection,
                selectionArgs);

        return count;
    }

    /**
     * Refreshes the title, entry date and last-updated date of rows with the model's content id.
     * The parent column is not in values, which is why an entry passed again with a new parent
     * keeps its first one.
     */
    public int updateContentListInfo(ContentListDataModel contentListInfo) { // updating db tables

        // New values for the columns
        ContentValues values = new ContentValues();
        values.put(DbConstants.COLUMN_CONTENT_LIST_TITLE, contentListInfo.getTitle());
        values.put(DbConstants.COLUMN_CONTENT_LIST_ENTRY_DATE, contentListInfo.getEntry());
        values.put(DbConstants.COLUMN_CONTENT_LIST_UPDATE_DATE, contentListInfo.getLastUpdated());

        // Which row to update, based on the ID
        String selection = DbConstants.COLUMN_CONTENT_LIST_ID + " = ? ";
        String[] selectionArgs = { String.valueOf(contentListInfo.getContentId()) };

        int count = mDB.update(
                DbConstants.CONTENT_LIST_TABLE_NAME,
                values,
                selection,
                selectionArgs);

        return count;
    }

    /**
     * Updates the map-place rows whose id equals the model's id. The id is also put into values,
     * but the selection matches on that same value, so the key is rewritten unchanged. Returns the
     * number of rows changed: 0 when the place is absent, since this method never inserts, and
     * more than 1 if duplicates exist.
     */
    public int updateMapplaceData(MapPlaceDataModel mapplaceData) {

        // New values for the columns
        ContentValues values = new ContentValues();
        values.put(DbConstants.MAPPLACE_COLUMN_ID, mapplaceData.getId());
        values.put(DbConstants.MAPPLACE_COLUMN_PLACENAME, mapplaceData.getPlaceName());
        values.put(DbConstants.MAPPLACE_COLUMN_LATITUDE, mapplaceData.getLatitude());
        values.put(DbConstants.MAPPLACE_COLUMN_LONGITUDE, mapplaceData.getLongitude());
        values.put(DbConstants.MAPPLACE_COLUMN_REFERENCE, mapplaceData.getReference());
        values.put(DbConstants.MAPPLACE_COLUMN_ICON, mapplaceData.getIcon());
        values.put(DbConstants.MAPPLACE_COLUMN_VICINITY, mapplaceData.getVicinity());

        // Which row to update, based on the ID
        String selection = DbConstants.MAPPLACE_COLUMN_ID + " = ?";
        String[] selectionArgs = { String.valueOf(mapplaceData.getId()) };

        int count = mDB.update(
                DbConstants.TABLE_MAPPLACE,
                values,
                selection,
                selectionArgs);

        return count;
    }

    /**
     * Rewrites the title, status and image of the main-menu rows with the model's menu id and
     * returns how many changed. The menu id itself serves only as the match key.
     */
    public int updateMenuInfo(MainMenuDataModel menuInfo) {

        // New values for the columns
        ContentValues values = new ContentValues();
        values.put(DbConstants.COLUMN_MENU_TITLE, menuInfo.getMenuName());
        values.put(DbConstants.COLUMN_MENU_STATUS, menuInfo.getMenuSatus());
        values.put(DbConstants.COLUMN_MENU_IMG, menuInfo.getMenuImage());

        // Which row to update, based on the ID
        String selection = DbConstants.COLUMN_MENU_ID + " = ?";
        String[] selectionArgs = { String.valueOf(menuInfo.getMenuId()) };

        int count = mDB.update(
                DbConstants.MAIN_MENU_TABLE_NAME,
                values,
                selection,
                selectionArgs);

        return count;
    }

    /**
     * Rewrites the title, status and image of sub2-menu rows that match all three ids.
     * insertSub2MenuData returns this count on its update path.
     */
    public int updateSub2MenuInfo(Sub2MenuDataModel subInfo) { // updating db tables
        // New values for the columns
        ContentValues values = new ContentValues();
        values.put(DbConstants.COLUMN_SUB2_MENU_TITLE, subInfo.getSubMenuName());
        values.put(DbConstants.COLUMN_SUB2_MENU_STATUS, subInfo.getStatus());
        values.put(DbConstants.COLUMN_SUB2_MENU_IMG, subInfo.getImage());

        // Which row to update, based on the ID
        String selection = DbConstants.COLUMN_SUB2_MAIN_MENU_ID + " = ? AND ";
        selection += DbConstants.COLUMN_SUB2_SUB_MENU_ID + " = ? AND ";
        selection += DbConstants.COLUMN_SUB2_MENU_ID + " = ?";
        // The binding order follows the three clauses above: main-menu id, then sub-menu id, then
        // sub2-menu id.
        String[] selectionArgs = {
                String.valueOf(subInfo.getMenuId()),
                String.valueOf(subInfo.getSubMenuId()),
                String.valueOf(subInfo.getSub2MenuId())
        };

        int count = mDB.update(
                DbConstants.SUB2_MENU_TABLE_NAME,
                values,
                selection,
                selectionArgs);

        return count;
    }

    /**
     * Rewrites the title, status and image of the sub-menu rows keyed on main-menu and sub-menu
     * id. Returns the number of rows changed, or 0 if the pair is not stored.
     */
    public int updateSubMenuInfo(SubMenuDataModel subInfo) { // updating db tables

        // New values for the columns
        ContentValues values = new ContentValues();
        values.put(DbConstants.COLUMN_SUB_MENU_TITLE, subInfo.getSubMenuName());
        values.put(DbConstants.COLUMN_SUB_MENU_STATUS, subInfo.getStatus());
        values.put(DbConstants.COLUMN_SUB_MENU_IMG, subInfo.getImage());

        // Which row to update, based on the ID
        String selection = DbConstants.COLUMN_SUB_MAIN_MENU_ID + " = ? AND ";
        selection += DbConstants.COLUMN_SUB_MENU_ID + " = ?";
        String[] selectionArgs = {
                String.valueOf(subInfo.getMenuId()),
                String.valueOf(subInfo.getSubMenuId())
        };

        int count = mDB.update(
                DbConstants.SUB_MENU_TABLE_NAME,
                values,
                selection,
                selectionArgs);

        return count;
    }
}
