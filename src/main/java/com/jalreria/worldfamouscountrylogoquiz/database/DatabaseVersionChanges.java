/*
 * Loads level and logo data from resource arrays and inserts it into Tbl_level and Tbl_logo on a
 * database handed in by the caller. It then checks one existing logo and either opens that logo or
 * changes one level, depending on whether the logo was solved. The upgrade method reads the
 * resources, inserts levels, inserts logos and then adjusts that one logo, in that order. The
 * static lists and res hold the arrays from the most recent call and are shared by every caller.
 * The database must already be open for writing.
 */
package com.jalreria.worldfamouscountrylogoquiz.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jalreria.worldfamouscountrylogoquiz.R;

import java.util.ArrayList;
import java.util.Arrays;

public class DatabaseVersionChanges {

	/**
	 * Shared static state, replaced each time the upgrade method loads resources, so concurrent
	 * callers would see each other's lists.
	 */
	public static ArrayList<String> array_levelGroupName;
	public static ArrayList<String> array_levelGroupImage;
	public static ArrayList<String> array_levelGrouplockImage;
	public static ArrayList<String> arraylevelname;
	public static ArrayList<String> arraylevelimage;
	public static ArrayList<String> arraylogoname;
	public static ArrayList<String> arraylogoimage;
	public static ArrayList<String> arrayFirsthint;
	public static ArrayList<String> arraySecondhint;
	public static ArrayList<String> arraysimilarchar;
	public static ArrayList<String> arrayslogan;
	public static ArrayList<String> arraycountryname;
	public static ArrayList<String> arraycapital;
	public static ArrayList<String> arraypopulation;
	public static ArrayList<String> arraytoatal_area;

	public static Resources res;
	/**
	 * Static, so every new instance overwrites the context kept by earlier ones.
	 */
	private static Context fContext;

	public DatabaseVersionChanges(Context context) {
		fContext = context;
	}

	/**
	 * ver3 new change
	 */
	public static void onupgradeDB3Insert80Logo(SQLiteDatabase sqLiteDatabase,
			Context fContext) {

		// The fContext parameter shadows the static field, so resources come from the caller's
		// context, not from the one stored by the constructor.
		res = fContext.getResources();

		// ///////////////Create levels/////////////////////////
		int array_levelgroupid[] = res.getIntArray(R.array.levelgroupid_DBV4);
		// Group ids, names, images and points are passed side by side to
		// WorldFamousLogoDB.insertTblLevel_DBV2, so these resource arrays are expected to line up
		// by index.
		arraylevelname = new ArrayList<String>(Arrays.asList(res
				.getStringArray(R.array.LevelName_DBV4)));
		arraylevelimage = new ArrayList<String>(Arrays.asList(res
				.getStringArray(R.array.LevelImage_DBV4)));
		int array_levelpoint[] = res.getIntArray(R.array.level_point);

		// Levels go in before logos; the logo rows inserted next refer to levels through their
		// level_id values.
		WorldFamousLogoDB.insertTblLevel_DBV2(array_levelgroupid,
				arraylevelname, arraylevelimage, array_levelpoint,
				sqLiteDatabase);
		// /////////////////////////////////////////////////////

		// //////////Create 80 logo//////////////
		int arraylevelid[] = res.getIntArray(R.array.level_id_DBV4);
		arraylogoname = new ArrayList<String>(Arrays.asList(res
				.getStringArray(R.array.logonameDBV4)));
		arrayFirsthint = new ArrayList<String>(Arrays.asList(res
				.getStringArray(R.array.firsthintDBV4)));
		arraySecondhint = new ArrayList<String>(Arrays.asList(res
				.getStringArray(R.array.secondhintDBV4)));
		int array_unlocklevel[] = res.getIntArray(R.array.unlocklevelDBV4);
		arraylogoimage = new ArrayList<String>(Arrays.asList(res
				.getStringArray(R.array.logoimageDBV4)));
		arraysimilarchar = new ArrayList<String>(Arrays.asList(res
				.getStringArray(R.array.similar_characterDBV4)));

		// insertTbl_logoNew takes its row count from the logo image list, so every other array
		// must have at least that many entries or the loop throws an index exception.
		insertTbl_logoNew(arraylevelid, arraylogoname, arrayFirsthint,
				arraySecondhint, array_unlocklevel, arraylogoimage,
				arraysimilarchar, sqLiteDatabase);
		
		// The logo id is passed as a fixed value; the method below decides what to update from
		// that row's solved flag.
		GetLogoIDToAdd80Logo_F(1719, sqLiteDatabase);

	}

	/**
	 * Adds one Tbl_level_group row per image entry, each starting with zero points and islocked 0.
	 * Names and lock images must be at least as long as the image list. Unlike the instance method
	 * of the same name in Tbl_Level_Group, the database to write into is passed in.
	 */
	public static void insertTblLevelGroup(
			ArrayList<String> array_LevelGroupName,
			ArrayList<String> array_LevelGroupImage,
			ArrayList<String> array_LevelGrouplockImage,
			SQLiteDatabase sqLiteDatabase) {

		for (int i = 0; i < array_LevelGroupImage.size(); i++) {

			ContentValues contentValues = new ContentValues();
			contentValues.put("level_group_name", array_LevelGroupName.get(i));
			Log.i("levelgroupname", array_LevelGroupName.get(i));
			contentValues.put("level_group_image",
					array_LevelGroupImage.get(i));
			contentValues.put("level_group_lockimage",
					array_LevelGrouplockImage.get(i));
			contentValues.put("group_point", 0);
			contentValues.put("islocked", 0);

			sqLiteDatabase.insert("Tbl_level_group", null, contentValues);
		}
	}

	/**
	 * Inserts one Tbl_logo row per entry of array_LogoImage. Each new logo starts unsolved, worth
	 * 500 points with 500 received and zero hint and life-line points, and logo_id is not set
	 * here. The level_id and unlock_level int arrays and the text lists must line up with the
	 * image list by index.
	 */
	public static void insertTbl_logoNew(int[] arrayLevelId,
			ArrayList<String> arrayLogoName,
			ArrayList<String> arrayFirstHint,
			ArrayList<String> array_SecondHint, int[] arryUnlockLevel,
			ArrayList<String> array_LogoImage,
			ArrayList<String> arraysim_char, SQLiteDatabase sqLiteDatabase) {
		for (int i = 0; i < array_LogoImage.size(); i++) {
			ContentValues contentValues = new ContentValues();
			contentValues.put("level_id", arrayLevelId[i]);
			contentValues.put("logo_name", arrayLogoName.get(i));
			contentValues.put("first_hint", arrayFirstHint.get(i));
			contentValues.put("second_hint", array_SecondHint.get(i));
			contentValues.put("unlock_level", arryUnlockLevel[i]);
			contentValues.put("logo_image", array_LogoImage.get(i));
			contentValues.put("point", 500);
			contentValues.put("is_solved", 0);
			contentValues.put("point_received", 500);
			contentValues.put("fitst_hint_point", 0);
			contentValues.put("second_hint_point", 0);
			contentValues.put("fb_life_line_point", 0);
			contentValues.put("similar_character", arraysim_char.get(i));

			sqLiteDatabase.insert("Tbl_logo", null, contentValues);
		}
	}
	
	/**
	 * Reads is_solved for the given logo_id and chooses one of two updates. Example with logo
	 * 1719: if its is_solved is 0, or no such row exists, that logo gets unlock_level 1; if it is
	 * 1, the Tbl_level row with level_id 64 gets is_locked 1 instead.
	 */
	public static void GetLogoIDToAdd80Logo_F(int logoID, SQLiteDatabase sqLiteDatabase) {
		int is_solved_status = 0;

		// The same where clause serves both the select and the later update, so both act on the
		// same logo row.
		String whereclause = "logo_id=" + logoID;

		String QRYgetIS_soved = "select is_solved from Tbl_logo where "
				+ whereclause;
		Log.i("QRYgetIS_soved", QRYgetIS_soved);

		Cursor cMaxId = sqLiteDatabase.rawQuery(QRYgetIS_soved, null);
		// If several rows matched, the value from the last one would win; with no rows the status
		// stays 0.
		if (cMaxId.moveToFirst()) {
			do {
				is_solved_status = cMaxId.getInt(cMaxId
						.getColumnIndex("is_solved"));
				Log.i("logocount=", "" + is_solved_status);

			} while (cMaxId.moveToNext());
		}
		cMaxId.close();

		/** When is_solved=0 update for Tbl_logo **/
		if (is_solved_status == 0) {
			ContentValues testValues = new ContentValues();
			testValues.put("unlock_level", 1);

			sqLiteDatabase.update("Tbl_logo", testValues, whereclause, null);

			/** When status is 1 on (is_solved) **/
		} else {
			// The level id is fixed and does not depend on logoID.
			String whereLevelID = "level_id=" + 64;
			ContentValues testValues = new ContentValues();
			testValues.put("is_locked", 1);
			sqLiteDatabase.update("Tbl_level", testValues, whereLevelID, null);

		}
	}

}
