/*
 * Stores the logos in one table and keeps each logo's scoring state. point_received starts at 500
 * and each help charged through usePoints drops it by 100, with a floor of 100, while the hint and
 * lifeline columns flip from 0 to 100 to record use. Solving goes through
 * SolvedAns_UNlocknextLevel, which marks the row solved and may open the next level in Tbl_level.
 * The writable database is opened and the table created in the constructor, so any instance can be
 * used at once; single values are read through getIntValue.
 */
package com.jalreria.worldfamouscountrylogoquiz.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jalreria.worldfamouscountrylogoquiz.Model.Model_logo;

import java.util.ArrayList;

/**
 * The logos. A logo is worth 500 points; each help used on it (a hint, the four-option mode, a
 * wrong option, the lifeline) takes 100 off, down to no less than 100.
 */
public class Tbl_Logo extends WorldFamousLogoDB {

    public static final String TABLENAME_LOGO = "Tbl_logo";
    public static final String LOGO_ID = "logo_id";
    public static final String LEVEL_ID = "level_id";
    public static final String LOGO_NAME = "logo_name";
    public static final String FIRST_HINT = "first_hint";
    public static final String SECOND_HINT = "second_hint";
    public static final String COUNTRY_NAME = "country_name";
    public static final String CAPITAL = "capital";
    public static final String POPULATION = "population";
    public static final String TOTAL_AREA = "total_area";
    public static final String SLOGAN = "slogan";
    public static final String UNLOCK_LEVEL = "unlock_level";
    public static final String LOGO_IMAGE = "logo_image";
    public static final String POINT = "point";
    public static final String IS_SOLVED = "is_solved";
    public static final String POINT_RECEIVED = "point_received";
    /**
     * The stored column name differs from the constant's name; Tbl_Master's statistics use the
     * literal column name, so a rename must change both.
     */
    public static final String FIRST_HINT_POINT = "fitst_hint_point";
    public static final String SECOND_HINT_POINT = "second_hint_point";
    public static final String FB_LIFE_LINE_POINT = "fb_life_line_point";
    public static final String SIMILAR_CHARACTER = "similar_character";
    SQLiteDatabase database_helper;

    /**
     * Executed on every construction; IF NOT EXISTS keeps an existing table and its rows.
     */
    public static final String query_create_table_logo = "CREATE TABLE IF NOT EXISTS "
            + TABLENAME_LOGO + "(" + LOGO_ID + " integer primary key autoincrement ,"
            + LEVEL_ID + " integer ," + LOGO_NAME + " text ," + FIRST_HINT + " text ,"
            + SECOND_HINT + " text ," + COUNTRY_NAME + " text ," + CAPITAL + " text ,"
            + POPULATION + " text ," + TOTAL_AREA + " text ," + SLOGAN + " text ,"
            + UNLOCK_LEVEL + " integer ," + LOGO_IMAGE + " text ," + POINT + " integer ,"
            + IS_SOLVED + " integer ," + POINT_RECEIVED + " integer ,"
            + FIRST_HINT_POINT + " integer ," + SECOND_HINT_POINT + " integer ,"
            + FB_LIFE_LINE_POINT + " integer ," + SIMILAR_CHARACTER + " text );";

    public Tbl_Logo(Context context, String name,
            SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, cursorFactory, version);
        database_helper = getWritableDatabase();
        database_helper.execSQL(query_create_table_logo);
        Log.i("create_logo:", query_create_table_logo);
    }

    /**
     * Inserts the logos, unsolved at 500 points; the lists are indexed together.
     */
    public void insertTbl_logo(int[] arraylevelid, ArrayList<String> arraylogoname,
            ArrayList<String> arrayFirsthint, ArrayList<String> arraySecondhint,
            ArrayList<String> arraycountryname, ArrayList<String> arraycapital,
            ArrayList<String> arraypopulation, ArrayList<String> arraytoatal_area,
            ArrayList<String> arrayslogan, int[] array_unlocklevel,
            ArrayList<String> arraylogoimage, ArrayList<String> arraysimilarchar) {
        // The loop is bounded by arraylogoimage alone, so every other list and array must be at
        // least that long; a shorter one throws partway through, after the earlier rows are
        // already inserted.
        for (int i = 0; i < arraylogoimage.size(); i++) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(LEVEL_ID, arraylevelid[i]);
            contentValues.put(LOGO_NAME, arraylogoname.get(i));
            contentValues.put(FIRST_HINT, arrayFirsthint.get(i));
            contentValues.put(SECOND_HINT, arraySecondhint.get(i));
            contentValues.put(COUNTRY_NAME, arraycountryname.get(i));
            contentValues.put(CAPITAL, arraycapital.get(i));
            contentValues.put(POPULATION, arraypopulation.get(i));
            contentValues.put(TOTAL_AREA, arraytoatal_area.get(i));
            contentValues.put(SLOGAN, arrayslogan.get(i));
            contentValues.put(UNLOCK_LEVEL, array_unlocklevel[i]);
            contentValues.put(LOGO_IMAGE, arraylogoimage.get(i));
            // POINT and point_received both start at 500 and every help flag at 0 (unused);
            // ResetTbl_logo restores the same values.
            contentValues.put(POINT, 500);
            contentValues.put(IS_SOLVED, 0);
            contentValues.put(POINT_RECEIVED, 500);
            contentValues.put(FIRST_HINT_POINT, 0);
            contentValues.put(SECOND_HINT_POINT, 0);
            contentValues.put(FB_LIFE_LINE_POINT, 0);
            contentValues.put(SIMILAR_CHARACTER, arraysimilarchar.get(i));

            database_helper.insert(TABLENAME_LOGO, null, contentValues);
        }
    }

    /**
     * The level's logos in id order.
     */
    public ArrayList<Model_logo> getAllLogo(int levelID) {
        ArrayList<Model_logo> array_logo = new ArrayList<Model_logo>();
        // The level id is bound as an argument; rows come back ordered by logo_id, and a level
        // with no logos gives an empty list.
        Cursor cursor = database_helper.query(TABLENAME_LOGO, null, LEVEL_ID + "=?",
                new String[]{String.valueOf(levelID)}, null, null, LOGO_ID);
        while (cursor.moveToNext()) {
            Model_logo model_logo = new Model_logo();
            model_logo.setLogo_id(cursor.getInt(cursor.getColumnIndex(LOGO_ID)));
            model_logo.setLevel_id(cursor.getInt(cursor.getColumnIndex(LEVEL_ID)));
            model_logo.setLogo_name(cursor.getString(cursor.getColumnIndex(LOGO_NAME)));
            model_logo.setLogo_image(cursor.getString(cursor.getColumnIndex(LOGO_IMAGE)));
            model_logo.setIs_solved(cursor.getInt(cursor.getColumnIndex(IS_SOLVED)));
            model_logo.setFirst_hint(cursor.getString(cursor.getColumnIndex(FIRST_HINT)));
            model_logo.setSecond_hint(cursor.getString(cursor.getColumnIndex(SECOND_HINT)));
            model_logo.setFirst_hint_point(cursor.getInt(cursor.getColumnIndex(FIRST_HINT_POINT)));
            model_logo.setSecon_hint_point(cursor.getInt(cursor.getColumnIndex(SECOND_HINT_POINT)));
            model_logo.setSimilarcharacter(cursor.getString(cursor.getColumnIndex(SIMILAR_CHARACTER)));
            model_logo.setUnlock_level(cursor.getInt(cursor.getColumnIndex(UNLOCK_LEVEL)));
            array_logo.add(model_logo);
        }
        cursor.close();
        return array_logo;
    }

    public int CountLOGO() {
        return getIntValue(database_helper, "select count(*) from " + TABLENAME_LOGO);
    }

    public void droplogotable() {
        database_helper.execSQL("DROP TABLE IF EXISTS " + TABLENAME_LOGO);
    }

    /**
     * Points the logo is worth right now; Grand_Total counts it only for solved logos.
     */
    public int TotalPointReceivedLogo(int logoID) {
        return getLogoValue(POINT_RECEIVED, logoID);
    }

    /**
     * Each use takes 100 off and sets the hint column to 100, so using the first hint on a fresh
     * logo takes point_received from 500 to 400.
     */
    public void useFirsthint(int logoID) {
        usePoints(FIRST_HINT_POINT, logoID);
    }

    public void useSecondhint(int logoID) {
        usePoints(SECOND_HINT_POINT, logoID);
    }

    public void useFBlifeline(int logoID) {
        usePoints(FB_LIFE_LINE_POINT, logoID);
    }

    /**
     * Charges 100 without setting any flag, so repeated calls keep lowering the points: 500, 400,
     * 300, 200, then 100, where it stays.
     */
    public void SolvedAnsMCQPlayChangeMode(int logoID) {
        usePoints(null, logoID);
    }

    public void SolvesAnsMCQWrong(int logoID) {
        usePoints(null, logoID);
    }

    /**
     * True once usePoints has written 100 into the column; usePoints itself does not check this,
     * so a second useFirsthint call charges another 100.
     */
    public Boolean Isfhp_used(int logoID) {
        return getLogoValue(FIRST_HINT_POINT, logoID) != 0;
    }

    public Boolean Isshp_used(int logoID) {
        return getLogoValue(SECOND_HINT_POINT, logoID) != 0;
    }

    public Boolean IsFBll_used(int logoID) {
        return getLogoValue(FB_LIFE_LINE_POINT, logoID) != 0;
    }

    /**
     * Marks the logo solved. When it is its level's highlighted logo (unlock_level 1) and the next
     * level of the group is still closed, opens that level and returns true.
     */
    public Boolean SolvedAns_UNlocknextLevel(int logoID, int levelID, boolean fromOptions, int levelGroupID) {
        // The solved flag is written first, so it stays set whether or not a level is opened.
        ContentValues contentValues = new ContentValues();
        contentValues.put(IS_SOLVED, 1);
        database_helper.update(TABLENAME_LOGO, contentValues, LOGO_ID + "=?",
                new String[]{String.valueOf(logoID)});

        // Only the logo flagged unlock_level 1 can open a level; a missing logo reads as 0 and
        // returns false.
        if (getLogoValue(UNLOCK_LEVEL, logoID) != 1) {
            return false;
        }
        // Picks the next level as the smallest level_id above the current one within the same
        // group, using the raw table and column names.
        Cursor cursor = database_helper.rawQuery("select level_id, is_locked from Tbl_level"
                + " where level_group_id=? and level_id>? order by level_id limit 1",
                new String[]{String.valueOf(levelGroupID), String.valueOf(levelID)});
        // is_locked 0 means closed here. Example: group 2 holds levels 5, 6 and 7, and solving
        // level 5's highlighted logo finds level 6; if its is_locked is 0, it is set to 1 and the
        // result is true. If level 6 is already open, or level 7 is solved with no later level,
        // nothing changes and the result is false.
        boolean unlock = cursor.moveToFirst() && cursor.getInt(1) == 0;
        int nextLevelID = unlock ? cursor.getInt(0) : 0;
        cursor.close();
        if (unlock) {
            ContentValues levelValues = new ContentValues();
            levelValues.put(Tbl_level.IS_LOCKED, 1);
            database_helper.update(Tbl_level.TABLENAME_LEVEL, levelValues, Tbl_level.LEVEL_ID + "=?",
                    new String[]{String.valueOf(nextLevelID)});
        }
        return unlock;
    }

    /**
     * Clears play progress on every logo row; names, images, POINT and unlock_level stay, and
     * Tbl_level's lock flags are not touched here.
     */
    public void ResetTbl_logo() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(IS_SOLVED, 0);
        contentValues.put(POINT_RECEIVED, 500);
        contentValues.put(FIRST_HINT_POINT, 0);
        contentValues.put(SECOND_HINT_POINT, 0);
        contentValues.put(FB_LIFE_LINE_POINT, 0);

        database_helper.update(TABLENAME_LOGO, contentValues, null, null);
    }

    /**
     * Marks the help in the given column (none for the four-option mode and a wrong option) as
     * used and takes 100 off the logo's points, keeping at least 100.
     */
    private void usePoints(String column, int logoID) {
        // column is spliced into the SQL text, and every caller passes one of this class's
        // constants or null; the value 100 written there marks the help as used.
        String used = column == null ? "" : column + "=100, ";
        // max(100, point_received-100) holds the floor: 200 becomes 100, and 100 stays 100 instead
        // of 0.
        database_helper.execSQL("update " + TABLENAME_LOGO + " set " + used + POINT_RECEIVED
                + "=max(100, " + POINT_RECEIVED + "-100) where " + LOGO_ID + "=?", new Object[]{logoID});
    }

    /**
     * One value of the given logo; 0 when there is none.
     */
    private int getLogoValue(String value, int logoID) {
        // The column name is spliced into the SQL; only the logo id is bound.
        return getIntValue(database_helper, "select " + value + " from " + TABLENAME_LOGO + " where "
                + LOGO_ID + "=?", String.valueOf(logoID));
    }
}
