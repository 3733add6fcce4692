/*
 * Stores the quiz levels in the Tbl_level table of the shared SQLite database. The constructor
 * opens one writable handle, creates the table if it is absent, and every other method works
 * through that handle. New levels are inserted closed by the static inserter in WorldFamousLogoDB.
 * UpdateToUnlockLevel then opens the lowest level_id of each group. ResetTbl_Level closes every
 * level and then calls it, so each group starts again with only its first level open.
 */
package com.jalreria.worldfamouscountrylogoquiz.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jalreria.worldfamouscountrylogoquiz.Model.Model_Level;

import java.util.ArrayList;

public class Tbl_level extends WorldFamousLogoDB {

    public static final String TABLENAME_LEVEL = "Tbl_level";
    public static final String LEVEL_ID = "level_id";
    public static final String LEVEL_GROUP_ID = "level_group_id";
    public static final String LEVEL_NAME = "level_name";
    public static final String LEVEL_IMAGE = "level_image";
    public static final String LEVEL_POINT = "level_point";
    public static final String IS_LOCKED = "is_locked";
    /**
     * Writable handle opened in the constructor and shared by every method here, so no method
     * opens or closes its own.
     */
    SQLiteDatabase database_helper;

    /**
     * IF NOT EXISTS lets every new Tbl_level run this statement against a database that already
     * holds the table, without error or data loss.
     */
    public static final String query_create_table_level = "CREATE TABLE IF NOT EXISTS "
            + TABLENAME_LEVEL
            + "("
            + LEVEL_ID
            + " integer primary key autoincrement ,"
            + LEVEL_GROUP_ID
            + " integer ,"
            + LEVEL_NAME
            + " text ,"
            + LEVEL_IMAGE
            + " text ,"
            + LEVEL_POINT
            + " integer ,"
            + IS_LOCKED + " integer );";

    public Tbl_level(Context context, String name,
            SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, cursorFactory, version);
        // Getting the writable database runs the helper's onCreate or onUpgrade first, so the
        // version's data changes are applied before the create statement runs.
        database_helper = getWritableDatabase();
        database_helper.execSQL(query_create_table_level);
        Log.i("create_level:", query_create_table_level);
    }

    /**
     * Uses this object's handle with the shared inserter. The inserter loops over
     * arraylevelname.size() and reads the two arrays and the image list at the same index, so each
     * must be at least that long or the loop throws partway through.
     */
    public void insertTblLevel(int[] array_levelgroupid,
            ArrayList<String> arraylevelname, ArrayList<String> arraylevelimage,
            int[] array_levelpoint) {
        insertTblLevel_DBV2(array_levelgroupid, arraylevelname, arraylevelimage,
                array_levelpoint, database_helper);
    }

    /**
     * Opens the first level (the lowest level_id) of every group; is_locked 1 marks an open level.
     */
    public void UpdateToUnlockLevel() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(IS_LOCKED, 1);

        // The subquery yields one id per group. For example, group 1 with ids 1 and 2 and group 2
        // with ids 3 and 4 give 1 and 3. Other rows keep their flag, so a repeat call changes
        // nothing.
        database_helper.update(TABLENAME_LEVEL, contentValues, LEVEL_ID
                + " in (select min(" + LEVEL_ID + ") from " + TABLENAME_LEVEL
                + " group by " + LEVEL_GROUP_ID + ")", null);
    }

    public void ResetTbl_Level() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(IS_LOCKED, 0);

        // A null where clause updates every row, so all levels are closed here.
        database_helper.update(TABLENAME_LEVEL, contentValues, null, null);
        // This must come after the blanket close, or the first levels would be shut again.
        UpdateToUnlockLevel();
    }

    /**
     * The group's levels in id order.
     */
    public ArrayList<Model_Level> getLevelDetails(int levelGroupID) {
        ArrayList<Model_Level> arraylevel = new ArrayList<Model_Level>();
        // Ordering by LEVEL_ID makes list position follow id order, so get(1) is a group's second
        // level. A group with no rows gives an empty list.
        Cursor cursor = database_helper.query(TABLENAME_LEVEL, null, LEVEL_GROUP_ID + "=?",
                new String[]{String.valueOf(levelGroupID)}, null, null, LEVEL_ID);
        while (cursor.moveToNext()) {
            Model_Level model_level = new Model_Level();
            // Only id, name, image and the lock flag are copied; level_point and level_group_id
            // are left unset in the model.
            model_level.setLevel_id(cursor.getInt(cursor.getColumnIndex(LEVEL_ID)));
            model_level.setLevel_name(cursor.getString(cursor.getColumnIndex(LEVEL_NAME)));
            model_level.setLevel_image(cursor.getString(cursor.getColumnIndex(LEVEL_IMAGE)));
            model_level.setIslock(cursor.getInt(cursor.getColumnIndex(IS_LOCKED)));
            arraylevel.add(model_level);
        }
        cursor.close();
        return arraylevel;
    }
}
