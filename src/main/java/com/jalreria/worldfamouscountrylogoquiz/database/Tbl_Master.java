package com.jalreria.worldfamouscountrylogoquiz.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jalreria.worldfamouscountrylogoquiz.controller.Controller;

import java.util.Calendar;

/**
 * The one master row: the mark that the game data is loaded, the last day the everyday points
 * were given, the bonus points, the counts of selections (the four-option mode) and lifelines,
 * and whether ads are removed. Also the statistics read over the other tables.
 */
public class Tbl_Master extends WorldFamousLogoDB {

    public static final String TABLENAME_MASTER = "Tbl_master";
    public static final String MASTER_ID = "master_id";
    public static final String ENTRY = "entry";
    public static final String ENTRY_DATE = "entry_date";
    public static final String EVERYDAY_POINTS = "everyday_points";
    public static final String TOTAL_SELECTION = "total_selection";
    public static final String TOTAL_LIFELINE = "total_lifeline";
    public static final String REMOVE_AD = "remove_ad";
    SQLiteDatabase database_helper;

    public static final String query_create_table_master = "CREATE TABLE IF NOT EXISTS "
            + TABLENAME_MASTER + "(" + MASTER_ID + " integer primary key autoincrement ,"
            + ENTRY + " text ," + ENTRY_DATE + " text ," + EVERYDAY_POINTS + " integer ,"
            + TOTAL_SELECTION + " integer ," + TOTAL_LIFELINE + " integer ,"
            + REMOVE_AD + " integer );";

    public Tbl_Master(Context context, String name,
            SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, cursorFactory, version);
        database_helper = getWritableDatabase();
        database_helper.execSQL(query_create_table_master);
        Log.i("create_master:", query_create_table_master);
    }

    /**
     * Writes the master row with 10 selections, 10 lifelines and ads on.
     */
    public void insertTbl_Master(String entry, String date) {
        // One row is expected; each call adds another, and every update below writes to all rows.
        ContentValues contentValues = new ContentValues();
        contentValues.put(ENTRY, entry);
        contentValues.put(ENTRY_DATE, date);
        contentValues.put(EVERYDAY_POINTS, 0);
        contentValues.put(TOTAL_SELECTION, 10);
        contentValues.put(TOTAL_LIFELINE, 10);
        contentValues.put(REMOVE_AD, 0);

        database_helper.insert(TABLENAME_MASTER, null, contentValues);
    }

    /**
     * 1 when the master row is there, that is when the game data has been loaded, else 0.
     */
    public int get_Entrycheck() {
        return getIntValue(database_helper, "select count(*) from " + TABLENAME_MASTER) > 0 ? 1 : 0;
    }

    /**
     * On the first start of a new day adds 1000 bonus points, stores the day and returns true.
     */
    public Boolean IncreaseEverydayPoints() {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is 0-based, hence the +1; the parts are not zero-padded, so a day or
        // month below ten has one digit.
        String today = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-"
                + cal.get(Calendar.DATE);
        String lastDate = null;
        Cursor cursor = database_helper.rawQuery("select " + ENTRY_DATE + " from " + TABLENAME_MASTER, null);
        if (cursor.moveToFirst()) {
            lastDate = cursor.getString(0);
        }
        cursor.close();

        // Points are given only when compareDate returns "Before"; any other result returns false
        // without writing.
        if (!Controller.compareDate(lastDate, today).equals("Before")) {
            return false;
        }
        // Adding 1000 and storing today happen in one statement, so the stored day always matches
        // the last grant.
        database_helper.execSQL("update " + TABLENAME_MASTER + " set " + EVERYDAY_POINTS + "="
                + EVERYDAY_POINTS + "+1000, " + ENTRY_DATE + "=?", new Object[]{today});
        return true;
    }

    /**
     * Adds the points to the bonus points (decrement 0) or takes them off (decrement 1).
     */
    public void IncrementOrDecrementEverdayPoints_F(int points, int decrement) {
        // decrement 1 negates the points, any other value adds them; nothing keeps the bonus from
        // going below 0.
        addToMaster(EVERYDAY_POINTS, decrement == 1 ? -points : points);
    }

    /**
     * The points of the solved logos plus the bonus points, less what the opened groups cost.
     */
    public int Grand_Total() {
        // Each ifnull gives 0 for an empty sum. Example: solved logos at 400 and 500, 1000 bonus
        // and group_point summing to 1000 give 900 + 1000 - 1000 = 900.
        return getIntValue(database_helper, "select (select ifnull(sum(point_received), 0) from Tbl_logo where is_solved=1)"
                + " + (select ifnull(sum(" + EVERYDAY_POINTS + "), 0) from " + TABLENAME_MASTER + ")"
                + " - (select ifnull(sum(group_point), 0) from Tbl_level_group)");
    }

    public int TotalStartReceived() {
        // Integer division gives the stars per solved logo: 500 gives 5, 300 gives 3, 100 gives 1.
        return getIntValue(database_helper, "select ifnull(sum(point_received/100), 0) from Tbl_logo where is_solved=1");
    }

    public int TotallevelUnlock() {
        return getIntValue(database_helper, "select count(*) from Tbl_level where is_locked=1");
    }

    public int TotalLevel() {
        return getIntValue(database_helper, "select count(*) from Tbl_level");
    }

    public int TotalLogoSolved(boolean solvedOnly) {
        return getIntValue(database_helper, "select count(*) from Tbl_logo" + (solvedOnly ? " where is_solved=1" : ""));
    }

    public int TotalFHused() {
        // These column names are written out and must match the Tbl_logo columns, including
        // fitst_hint_point.
        return getIntValue(database_helper, "select count(*) from Tbl_logo where fitst_hint_point!=0");
    }

    public int TotalSHused() {
        return getIntValue(database_helper, "select count(*) from Tbl_logo where second_hint_point!=0");
    }

    public int TotalFBlifelineHused() {
        return getIntValue(database_helper, "select count(*) from Tbl_logo where fb_life_line_point!=0");
    }

    public int TotalSelection_F() {
        return getIntValue(database_helper, "select " + TOTAL_SELECTION + " from " + TABLENAME_MASTER);
    }

    public int TotalLifeLine_F() {
        return getIntValue(database_helper, "select " + TOTAL_LIFELINE + " from " + TABLENAME_MASTER);
    }

    /**
     * The caller passes the current count; the stored value becomes that minus 1, with no lower
     * bound.
     */
    public void TotalSelectionDecrement1_f(int totalSelection) {
        setMaster(TOTAL_SELECTION, totalSelection - 1);
    }

    public void LifeLineDecBy1_f(int totalLifeline) {
        setMaster(TOTAL_LIFELINE, totalLifeline - 1);
    }

    /**
     * 0 while ads are shown, 1 once they are bought off.
     */
    public int GetRemoveAdStatus_f() {
        return getIntValue(database_helper, "select " + REMOVE_AD + " from " + TABLENAME_MASTER);
    }

    public void RemoveAd_f() {
        setMaster(REMOVE_AD, 1);
    }

    /**
     * The sum is done in SQL, so no read is needed before adding.
     */
    public void IncrementSelection_f(int selections) {
        addToMaster(TOTAL_SELECTION, selections);
    }

    public void IncrementLifeLine_f(int lifelines) {
        addToMaster(TOTAL_LIFELINE, lifelines);
    }

    /**
     * No where clause: every master row gets the value.
     */
    private void setMaster(String column, int value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(column, value);
        database_helper.update(TABLENAME_MASTER, contentValues, null, null);
    }

    private void addToMaster(String column, int value) {
        // The column name goes into the SQL text, so only the column constants may be passed; the
        // amount is bound.
        database_helper.execSQL("update " + TABLENAME_MASTER + " set " + column + "=" + column
                + "+?", new Object[]{value});
    }
}
