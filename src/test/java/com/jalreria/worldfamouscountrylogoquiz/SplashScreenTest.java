/*
 * Robolectric tests for SplashScreen, which loads the game data into the SQLite database on first
 * launch and then moves on to MainScreen. The checks cover the first load under a progress dialog,
 * leaving the screen while loading, later launches that skip the load, the drop-table button, and
 * the upgrade of a version 3 database to version 4. Results are read back through the Tbl_Master,
 * Tbl_Level_Group, Tbl_level and Tbl_Logo helpers once the looper has been idled.
 */
package com.jalreria.worldfamouscountrylogoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Process;

import com.jalreria.worldfamouscountrylogoquiz.Model.Model_Level;
import com.jalreria.worldfamouscountrylogoquiz.database.DatabaseVersionChanges;
import com.jalreria.worldfamouscountrylogoquiz.database.Tbl_Level_Group;
import com.jalreria.worldfamouscountrylogoquiz.database.Tbl_Logo;
import com.jalreria.worldfamouscountrylogoquiz.database.Tbl_Master;
import com.jalreria.worldfamouscountrylogoquiz.database.Tbl_level;
import com.jalreria.worldfamouscountrylogoquiz.database.WorldFamousLogoDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void firstLaunchLoadsTheGameDataUnderAProgressDialog() throws Exception {
        App.firstLaunch(true);
        // The first dialog shown on a first launch must be a ProgressDialog, and it must be closed
        // again by the time the load has finished.
        Dialog progress = ShadowDialog.getShownDialogs().get(0);
        assertTrue(progress instanceof ProgressDialog);
        assertFalse(progress.isShowing());

        Tbl_Master master = App.master();
        assertEquals(1, master.get_Entrycheck());
        // Counts expected after a fresh load: 4 levels, 2 of them open, 12 logos, and 10
        // selections and 10 lifelines to start with.
        assertEquals(4, master.TotalLevel());
        assertEquals(2, master.TotallevelUnlock());
        assertEquals(12, master.TotalLogoSolved(false));
        assertEquals(10, master.TotalSelection_F());
        assertEquals(10, master.TotalLifeLine_F());
        // Opened with the same file name and version 4, so it reads the database that the splash
        // has just filled.
        assertEquals(2, new Tbl_Level_Group(RuntimeEnvironment.getApplication(), "worldfamouslogo.db", null, 4)
                .getGroupImage().size());
    }

    @Test
    public void leavingTheSplashDuringTheLoadKeepsTheAppAndTheLoad() throws Exception {
        ActivityController<SplashScreen> splash = App.splash(true);
        App.idle(2000);
        // Pausing in the middle of the load must neither kill the process nor stop the load; after
        // resume, MainScreen still starts and the data is complete.
        splash.pause();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        splash.resume();
        // Waits up to 30000 ms, because the load runs on after the pause and resume.
        assertEquals(MainScreen.class.getName(), App.waitForStart(splash.get(), 30000).getComponent().getClassName());
        App.idle(2000);
        assertEquals(4, App.master().TotalLevel());
        assertEquals(12, App.master().TotalLogoSolved(false));
    }

    @Test
    public void laterLaunchGoesStraightToMainScreen() throws Exception {
        App.firstLaunch(true);
        int dialogs = ShadowDialog.getShownDialogs().size();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        App.idle(2000);
        assertEquals(MainScreen.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A later launch shows no new dialog, so the number of shown dialogs stays where the first
        // launch left it.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void dropTableButtonDropsTheLogoTable() throws Exception {
        App.firstLaunch(true);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        App.click(splash, R.id.btn_droptable);
        // sqlite_master lists the tables of the database, so no row for Tbl_logo means the button
        // dropped it.
        Cursor tables = App.master().getReadableDatabase()
                .rawQuery("select name from sqlite_master where name=?", new String[]{"Tbl_logo"});
        assertEquals(0, tables.getCount());
        tables.close();
    }

    @Test
    public void versionThreeDatabaseGetsTheVersionFourLevelAndLogos() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Resources res = context.getResources();
        SQLiteDatabase db = context.openOrCreateDatabase("worldfamouslogo.db", 0, null);
        // Creates the four tables of the version 3 layout, using the create statements the app
        // itself uses, before any data is added.
        for (String create : new String[]{Tbl_Master.query_create_table_master,
                Tbl_Level_Group.query_create_table_levelgroup, Tbl_level.query_create_table_level,
                Tbl_Logo.query_create_table_logo}) {
            db.execSQL(create);
        }
        // Version 3 held the first three levels and their nine logos, and its data was loaded.
        DatabaseVersionChanges.insertTblLevelGroup(first(res, R.array.LevelGroupName, 2),
                first(res, R.array.LevelGroupImage, 2), first(res, R.array.LevelGrouplockImage, 2), db);
        WorldFamousLogoDB.insertTblLevel_DBV2(res.getIntArray(R.array.levelgroupid),
                first(res, R.array.LevelName, 3), first(res, R.array.LevelImage, 3),
                res.getIntArray(R.array.level_point), db);
        DatabaseVersionChanges.insertTbl_logoNew(res.getIntArray(R.array.level_id),
                first(res, R.array.Logoname, 9), first(res, R.array.firsthint, 9),
                first(res, R.array.secondhint, 9), res.getIntArray(R.array.unlocklevel),
                first(res, R.array.logoimage, 9), first(res, R.array.similar_character, 9), db);
        // A single master row with 10 selections and 10 lifelines, as a finished version 3 first
        // launch would leave it.
        db.execSQL("insert into Tbl_master(entry, entry_date, everyday_points, total_selection,"
                + " total_lifeline, remove_ad) values (?, ?, 0, 10, 10, 0)", new Object[]{"1", "2016-5-1"});
        // Marks the file as version 3, so opening it at version 4 runs the upgrade path and not
        // the first load.
        db.setVersion(3);
        // Closed so that the app's own helpers can open the file afresh.
        db.close();

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        App.idle(2000);
        assertEquals(MainScreen.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // After the upgrade the second group is expected to hold two levels, the new one being
        // "Level 4" with three logos, which brings the total to 12.
        List<Model_Level> asia = App.levels().getLevelDetails(2);
        assertEquals(2, asia.size());
        assertEquals("Level 4", asia.get(1).getLevel_name());
        assertEquals(Arrays.asList("Singapore", "Nepal", "Philippines"),
                names(App.logos().getAllLogo(asia.get(1).getLevel_id())));
        assertEquals(12, App.master().TotalLogoSolved(false));
    }

    /**
     * Copies the first count entries of a string array into a new ArrayList, because subList only
     * returns a view over the array list.
     */
    private static ArrayList<String> first(Resources res, int array, int count) {
        return new ArrayList<String>(Arrays.asList(res.getStringArray(array)).subList(0, count));
    }

    private static List<String> names(List<com.jalreria.worldfamouscountrylogoquiz.Model.Model_logo> logos) {
        List<String> names = new ArrayList<String>();
        for (com.jalreria.worldfamouscountrylogoquiz.Model.Model_logo logo : logos) {
            names.add(logo.getLogo_name());
        }
        return names;
    }
}
