package com.jalreria.worldfamouscountrylogoquiz.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The helper behind every table class. Each table class creates its own table when it is built,
 * so onCreate has nothing to do; onUpgrade brings the data of older versions up to date.
 */
public class WorldFamousLogoDB extends SQLiteOpenHelper {

    /**
     * Kept for onUpgrade, which loads its data through it.
     */
    Context context;

    public WorldFamousLogoDB(Context context, String name,
            SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, cursorFactory, version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Version 4 added a level and its logos.
        if (oldVersion == 3) {
            // Only an upgrade from exactly version 3 gets the data. Any other oldVersion passes
            // with no change.
            DatabaseVersionChanges.onupgradeDB3Insert80Logo(sqLiteDatabase, context);
        }
    }

    /**
     * Inserts the given levels, all closed; the lists are indexed together.
     */
    public static void insertTblLevel_DBV2(int[] array_levelgroupid,
            ArrayList<String> arraylevelname, ArrayList<String> arraylevelimage,
            int[] array_levelpoint, SQLiteDatabase sqLiteDatabase) {
        // The loop runs to arraylevelname.size(), so the other three must have at least as many
        // entries. Otherwise the call throws partway and leaves the earlier rows inserted. Empty
        // lists insert nothing.
        for (int i = 0; i < arraylevelname.size(); i++) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(Tbl_level.LEVEL_GROUP_ID, array_levelgroupid[i]);
            contentValues.put(Tbl_level.LEVEL_NAME, arraylevelname.get(i));
            contentValues.put(Tbl_level.LEVEL_IMAGE, arraylevelimage.get(i));
            contentValues.put(Tbl_level.LEVEL_POINT, array_levelpoint[i]);
            contentValues.put(Tbl_level.IS_LOCKED, 0);

            sqLiteDatabase.insert(Tbl_level.TABLENAME_LEVEL, null, contentValues);
        }
    }

    /**
     * The first column of the query's first row, or 0 when there is none.
     */
    static int getIntValue(SQLiteDatabase sqLiteDatabase, String query, String... args) {
        Cursor cursor = sqLiteDatabase.rawQuery(query, args);
        // No row gives 0, so an empty result and a real 0 look the same to callers.
        int value = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return value;
    }
}
