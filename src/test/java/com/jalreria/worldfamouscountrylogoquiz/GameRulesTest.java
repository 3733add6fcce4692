/*
 * Checks the scoring and unlocking rules directly on the table classes and shared preferences,
 * after App.firstLaunch has loaded the first-run data. Most tests read back figures such as points
 * per logo, lock flags, the grand total and the daily bonus. A few drive PlayScreen or MainScreen
 * to check answer matching, the answer counter and the banner rotation.
 */
package com.jalreria.worldfamouscountrylogoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.jalreria.worldfamouscountrylogoquiz.controller.SharedPrefrenceUtil;
import com.jalreria.worldfamouscountrylogoquiz.database.Tbl_Level_Group;
import com.jalreria.worldfamouscountrylogoquiz.database.Tbl_Logo;
import com.jalreria.worldfamouscountrylogoquiz.database.Tbl_Master;
import com.jalreria.worldfamouscountrylogoquiz.database.Tbl_level;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** The rules that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    /**
     * Robolectric's application context, used for the preferences and for a Tbl_Level_Group built
     * in one test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A date offset by whole days from today, written the way these tests store entry_date: year,
     * month and day joined by dashes with no zero padding.
     */
    private static String day(int offset) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, offset);
        // One is added to the month because Calendar counts months from 0.
        return cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DATE);
    }

    /**
     * Logo 1 starts at 500, as untouched logo 2 shows. One hint and one wrong MCQ answer take 100
     * each, leaving 300. Three more helps would take it to 0, but the total stops at 100.
     */
    @Test
    public void helpsTakeAHundredEachButLeaveAtLeastAHundred() throws Exception {
        App.firstLaunch(true);
        Tbl_Logo logos = App.logos();
        logos.useFirsthint(1);
        logos.SolvesAnsMCQWrong(1);
        assertEquals(300, logos.TotalPointReceivedLogo(1));
        assertTrue(logos.Isfhp_used(1));
        assertFalse(logos.Isshp_used(1));
        logos.useSecondhint(1);
        logos.SolvedAnsMCQPlayChangeMode(1);
        logos.useFBlifeline(1);
        assertEquals(100, logos.TotalPointReceivedLogo(1));
        assertEquals(500, logos.TotalPointReceivedLogo(2));
    }

    /**
     * Solving logo 2 leaves level 2 of group 1 closed, and solving logo 1 opens it. Solving logo 1
     * again returns false because the level is already open.
     */
    @Test
    public void onlyTheHighlightedLogoOpensTheNextLevelOfItsOwnGroup() throws Exception {
        App.firstLaunch(true);
        Tbl_Logo logos = App.logos();
        Tbl_level levels = App.levels();
        // get(1) is the group's second level, since getLevelDetails orders by id.
        assertFalse(logos.SolvedAns_UNlocknextLevel(2, 1, false, 1));
        assertEquals(0, levels.getLevelDetails(1).get(1).getIslock());
        assertTrue(logos.SolvedAns_UNlocknextLevel(1, 1, false, 1));
        assertEquals(1, levels.getLevelDetails(1).get(1).getIslock());
        assertFalse(logos.SolvedAns_UNlocknextLevel(1, 1, false, 1));

        // A highlighted logo in the last level of Europe does not open Asia's second level.
        logos.getWritableDatabase().execSQL("update Tbl_logo set unlock_level=1 where logo_id=?", new Object[]{4});
        assertFalse(logos.SolvedAns_UNlocknextLevel(4, 2, false, 1));
        assertEquals(0, levels.getLevelDetails(2).get(1).getIslock());
    }

    /**
     * Logo 1 gives 400 after its hint. Logo 2's hint does not count because that logo stays
     * unsolved. The master gains 150000 with flag 0 and loses 1000 with flag 1, and opening group
     * 2 costs 100000: 400 + 149000 − 100000.
     */
    @Test
    public void grandTotalIsSolvedPointsPlusBonusLessOpenedGroups() throws Exception {
        App.firstLaunch(true);
        Tbl_Logo logos = App.logos();
        Tbl_Master master = App.master();
        logos.useFirsthint(1);
        logos.SolvedAns_UNlocknextLevel(1, 1, false, 1);
        logos.useFirsthint(2);
        master.IncrementOrDecrementEverdayPoints_F(150000, 0);
        master.IncrementOrDecrementEverdayPoints_F(1000, 1);
        new Tbl_Level_Group(context, "worldfamouslogo.db", null, 4).UnlockGroupLevel(2);
        assertEquals(400 + 149000 - 100000, master.Grand_Total());
        assertEquals(4, master.TotalStartReceived());
    }

    @Test
    public void everydayPointsComeOnceOnANewDay() throws Exception {
        App.firstLaunch(true);
        Tbl_Master master = App.master();
        // Right after the first launch the stored date is today, so no bonus is due.
        assertFalse(master.IncreaseEverydayPoints());
        master.getWritableDatabase().execSQL("update Tbl_master set entry_date=?", new Object[]{day(-1)});
        // With yesterday's date stored, the bonus of 1000 is paid once and the following call
        // returns false.
        assertTrue(master.IncreaseEverydayPoints());
        assertFalse(master.IncreaseEverydayPoints());
        assertEquals(1000, master.Grand_Total());
        master.getWritableDatabase().execSQL("update Tbl_master set entry_date=?", new Object[]{day(1)});
        // A stored date after today does not count as a new day.
        assertFalse(master.IncreaseEverydayPoints());
    }

    @Test
    public void answersMatchWhateverTheCaseAndSpaces() throws Exception {
        Logo logo = App.firstLevel();
        PlayScreen play = App.play(logo, 2);
        ((EditText) play.findViewById(R.id.edt_logo_name)).setText("United Kingdon");
        assertNotNull(play.findViewById(R.id.img_logo).getAnimation());
        assertEquals(0, App.master().TotalLogoSolved(true));
        ((EditText) play.findViewById(R.id.edt_logo_name)).setText("unitedKINGDOM");
        App.idle(500);
        assertEquals(1, App.master().TotalLogoSolved(true));
    }

    @Test
    public void answerCounterCountsDownToTheInterstitial() throws Exception {
        Logo logo = App.firstLevel();
        ((EditText) App.play(logo, 1).findViewById(R.id.edt_logo_name)).setText("Germany");
        App.idle(500);
        // One correct answer lowers the counter to 4.
        assertEquals(4, SharedPrefrenceUtil.getPrefrence(context, SharedPrefrenceUtil.shareAnsCount, 0));
        // Setting the counter to 1 lets the next answer take it to 0.
        SharedPrefrenceUtil.setPrefrence(context, SharedPrefrenceUtil.shareAnsCount, 1);
        ((EditText) App.play(logo, 2).findViewById(R.id.edt_logo_name)).setText("United Kingdom");
        App.idle(500);
        // Default 5 makes the test fail if the key were missing rather than pass by accident.
        assertEquals(0, SharedPrefrenceUtil.getPrefrence(context, SharedPrefrenceUtil.shareAnsCount, 5));
    }

    @Test
    public void bannerAfterTheTenthStartsAgainAtTheFirst() throws Exception {
        App.firstLaunch(true);
        // With the stored banner counter at 10, the next MainScreen shows banner 10 and writes 1
        // back, so the rotation wraps around.
        SharedPrefrenceUtil.setPrefrence(context, SharedPrefrenceUtil.randomAPPBanner, 10);
        MainScreen main = App.open(MainScreen.class, new Intent());
        assertEquals(R.drawable.knowtheworld_10, App.drawable((ImageView) main.findViewById(R.id.img_adbanner)));
        assertEquals(1, SharedPrefrenceUtil.getPrefrence(context, SharedPrefrenceUtil.randomAPPBanner, 0));
        App.click(main, R.id.img_adbanner);
        // The tap opens the URL string that belongs to the banner shown.
        assertEquals(main.getString(R.string.knowtheworld_10), shadowOf(main).getNextStartedActivity().getDataString());
    }
}
