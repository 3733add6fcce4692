/*
 * Owns the Tbl_level_group table: the constructor opens a writable database, stores it in a static
 * field and creates the table if it is absent. The other methods read every group into Model_group
 * objects, insert groups, reset points and lock flags, and open chosen groups. Methods that open a
 * group write 1 to islocked and the reset writes 0, so 1 marks an open group. Because
 * database_helper is static, every instance uses the database opened by the most recently
 * constructed one.
 */
package com.jalreria.worldfamouscountrylogoquiz.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jalreria.worldfamouscountrylogoquiz.Model.Model_group;

import java.util.ArrayList;

public class Tbl_Level_Group extends WorldFamousLogoDB {

	public static final String TABLENAME_LEVEL_GROUP = "Tbl_level_group";
	public static final String LEVEL_GROUP_ID = "level_group_id";
	public static final String LEVEL_GROUP_NAME = "level_group_name";
	public static final String LEVEL_GROUP_IMAGE = "level_group_image";
	public static final String Group_point = "group_point";
	public static final String Is_locked = "islocked";
	public static final String LEVEL_GROUP_lockIMAGE = "level_group_lockimage";
	/**
	 * Public, static and not final, so other code can reassign it; it selects every column of
	 * every group row with no ordering.
	 */
	public static String get_group_image = "SELECT * FROM "
			+ TABLENAME_LEVEL_GROUP;
	public static SQLiteDatabase database_helper;

	/**
	 * Groups get increasing ids from autoincrement, which UpdateToUnlockLevelGroup relies on to
	 * find the first group.
	 */
	public static final String query_create_table_levelgroup = "CREATE TABLE IF NOT EXISTS "
			+ TABLENAME_LEVEL_GROUP
			+ "("
			+ LEVEL_GROUP_ID
			+ " integer primary key autoincrement ,"
			+ LEVEL_GROUP_NAME
			+ " text ,"
			+ LEVEL_GROUP_IMAGE
			+ " text ,"
			+ Group_point
			+ " integer ,"
			+ Is_locked
			+ " integer ,"
			+ LEVEL_GROUP_lockIMAGE + " text );";

	public Tbl_Level_Group(Context context, String name,
			SQLiteDatabase.CursorFactory cursorFactory, int version) {
		super(context, name, cursorFactory, version);
		database_helper = getWritableDatabase();
		// Because of IF NOT EXISTS, building another instance leaves an existing table and its
		// rows untouched.
		database_helper.execSQL(query_create_table_levelgroup);
		Log.i("create_levelgroup:", query_create_table_levelgroup);
	}

	/**
	 * Maps each row to a Model_group in cursor order. Returns null, not an empty list, when the
	 * table has no rows, so callers must check for null.
	 */
	public ArrayList<Model_group> getGroupImage() {
		ArrayList<Model_group> getGroupImage = new ArrayList<Model_group>();
		Model_group model_groupimage;
		Cursor cursor = database_helper.rawQuery(get_group_image, null);
		if (cursor.moveToFirst()) {
			do {
				model_groupimage = new Model_group();
				model_groupimage.setLevel_group_id(cursor.getInt(cursor
						.getColumnIndex(LEVEL_GROUP_ID)));
				model_groupimage.setLevel_group_image(cursor.getString(cursor
						.getColumnIndex(LEVEL_GROUP_IMAGE)));
				model_groupimage.setLevel_group_name(cursor.getString(cursor
						.getColumnIndex(LEVEL_GROUP_NAME)));
				model_groupimage.setGroup_points(cursor.getInt(cursor
						.getColumnIndex(Group_point)));
				model_groupimage.setIslocked(cursor.getInt(cursor
						.getColumnIndex(Is_locked)));
				model_groupimage
						.setLevel_group_lockimage(cursor.getString(cursor
								.getColumnIndex(LEVEL_GROUP_lockIMAGE)));
				getGroupImage.add(model_groupimage);

			} while (cursor.moveToNext());
		} else {
			getGroupImage = null;
		}
		cursor.close();
		return getGroupImage;
	}

	/**
	 * Row count comes from the image list; the name and lock-image lists must be at least as long.
	 */
	public void insertTblLevelGroup(ArrayList<String> array_LevelGroupName,
			ArrayList<String> array_LevelGroupImage,
			ArrayList<String> array_LevelGrouplockImage) {

		for (int i = 0; i < array_LevelGroupImage.size(); i++) {

			ContentValues contentValues = new ContentValues();
			contentValues.put(LEVEL_GROUP_NAME, array_LevelGroupName.get(i));
			Log.i("levelgroupname", array_LevelGroupName.get(i));
			contentValues.put(LEVEL_GROUP_IMAGE, array_LevelGroupImage.get(i));
			contentValues.put(LEVEL_GROUP_lockIMAGE,
					array_LevelGrouplockImage.get(i));
			contentValues.put(Group_point, 0);
			contentValues.put(Is_locked, 0);

			database_helper.insert(TABLENAME_LEVEL_GROUP, null, contentValues);
		}
	}

	/**
	 * Sets points and islocked to 0 on every group, then opens the lowest-id group again. After a
	 * reset, only that one group has islocked 1.
	 */
	public void ResetTbl_Level_Group() {
		ContentValues contentValues = new ContentValues();

		contentValues.put(Group_point, 0);
		contentValues.put(Is_locked, 0);

		database_helper.update(TABLENAME_LEVEL_GROUP, contentValues, null, null);
		UpdateToUnlockLevelGroup();
	}

	public void UpdateToUnlockLevelGroup() {

		// The aggregate yields the smallest id, so only the first group is updated.
		String getFirstGroupID = "select min(level_group_id) as First_levelGroupID from Tbl_level_group;";

		Cursor cursor = database_helper.rawQuery(getFirstGroupID, null);
		if (cursor.moveToFirst()) {
			do {
				int levelGroupID = cursor.getInt(cursor
						.getColumnIndex("First_levelGroupID"));
				Log.i("levelGroupID=", "" + levelGroupID);

				String where_clause = LEVEL_GROUP_ID + "=" + levelGroupID;

				ContentValues contentValues = new ContentValues();
				contentValues.put(Is_locked, 1);

				database_helper.update(TABLENAME_LEVEL_GROUP, contentValues,
						where_clause, null);

			} while (cursor.moveToNext());
		} else {
			Log.i("Nodate", "No date in datavase");

		}
		cursor.close();

	}

	/**
	 * Marks one group open and sets its points to 100000; an id with no matching row changes
	 * nothing.
	 */
	public void UnlockGroupLevel(int LevelGroupID) {
		String where_clause = LEVEL_GROUP_ID + "=" + LevelGroupID;

		ContentValues contentValues = new ContentValues();
		contentValues.put(Is_locked, 1);
		contentValues.put(Group_point, 100000);

		database_helper.update(TABLENAME_LEVEL_GROUP, contentValues,
				where_clause, null);

	}
}
