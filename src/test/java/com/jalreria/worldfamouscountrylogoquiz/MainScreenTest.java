/*
 * Tests MainScreen after a first launch, one behaviour per test. The behaviours are the group grid
 * with its point-priced unlock, the sound toggle kept across screens, and the statistics dialog
 * with reset. The rest are the share bonus, the daily points and their snackbars, the rotating
 * banner and store links, help, a failed sign-in, the in-app link, and the exit prompt. Figures
 * are read back through App.master() and App.logos(), which open the same database file.
 */
package com.jalreria.worldfamouscountrylogoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.jalreria.worldfamouscountrylogoquiz.Model.Model_group;
import com.jalreria.worldfamouscountrylogoquiz.database.Tbl_Master;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Reads the model from the grid's adapter, so its lock flag reflects the data after the
     * screen's refresh.
     */
    private static Model_group group(MainScreen main, int position) {
        return (Model_group) ((GridView) main.findViewById(R.id.gridview_group)).getItemAtPosition(position);
    }

    @Test
    public void groupGridShowsOpenAndLockedGroupsAndAnOpenOneOpensLevel() throws Exception {
        MainScreen main = App.firstLaunch(true);
        GridView grid = (GridView) main.findViewById(R.id.gridview_group);
        View europe = grid.getAdapter().getView(0, null, grid);
        View asia = grid.getAdapter().getView(1, null, grid);
        assertEquals(R.drawable.group_europe, App.drawable((ImageView) europe.findViewById(R.id.img_group)));
        assertEquals("Europe", App.text(europe, R.id.txt_group_name));
        // Asia is still closed on a first launch, so the locked artwork is shown.
        assertEquals(R.drawable.group_asia_lock, App.drawable((ImageView) asia.findViewById(R.id.img_group)));

        App.tapItem(grid, 0);
        Intent level = shadowOf(main).getNextStartedActivity();
        assertEquals(Level.class.getName(), level.getComponent().getClassName());
        // The Level intent carries group id 1 and the group name.
        assertEquals(1, level.getIntExtra(BaseClass.intentGroupLevelid, 0));
        assertEquals("Europe", level.getStringExtra(BaseClass.intentGroupLevelName));
    }

    @Test
    public void lockedGroupNeedsOneLakhPointsAndYesOpensIt() throws Exception {
        MainScreen main = App.firstLaunch(true);
        GridView grid = (GridView) main.findViewById(R.id.gridview_group);
        App.tapItem(grid, 1);
        // Below 100000 points the tap only explains the price and offers no unlock.
        assertEquals("1,00,000 points needed, let’s solve few more logos to unlock!", App.message());

        Tbl_Master master = App.master();
        // 100500 points is enough, so the dialog asks for confirmation. Yes takes 100000 away,
        // leaving 500, and marks the group open.
        master.IncrementOrDecrementEverdayPoints_F(100500, 0);
        App.tapItem(grid, 1);
        assertEquals("$1,00,000 game points will be deducted!", App.message());
        App.clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, group(main, 1).getIslocked());
        assertEquals(500, master.Grand_Total());
        App.tapItem(grid, 1);
        assertEquals(Level.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void soundImagesSwitchAndTheSettingIsKept() throws Exception {
        MainScreen main = App.firstLaunch(true);
        View sound = main.findViewById(R.id.img_sound);
        View noSound = main.findViewById(R.id.img_nosound);
        // The sound image starts hidden because sound starts off.
        assertEquals(View.GONE, sound.getVisibility());
        App.click(noSound);
        assertEquals(View.VISIBLE, sound.getVisibility());
        assertEquals(View.GONE, noSound.getVisibility());

        // A new MainScreen in the same process shows sound on, so the setting was saved.
        MainScreen again = App.open(MainScreen.class, new Intent());
        assertEquals(View.VISIBLE, again.findViewById(R.id.img_sound).getVisibility());
        App.click(again, R.id.img_sound);
        assertEquals(View.VISIBLE, again.findViewById(R.id.img_nosound).getVisibility());
    }

    @Test
    public void statisticsDialogShowsTheFiguresAndOkClosesIt() throws Exception {
        MainScreen main = App.firstLaunch(true);
        // Solving logo 1 opens Europe's second level. Together with the first level of each group
        // this gives 3 of 4 open.
        App.logos().SolvedAns_UNlocknextLevel(1, 1, false, 1);
        App.click(main, R.id.img_statatics);
        Dialog dialog = App.dialog();
        View root = dialog.getWindow().getDecorView();
        assertEquals("500", App.text(root, R.id.txt_totalPoints));
        assertEquals("5", App.text(root, R.id.txt_totalStar));
        assertEquals("3/4", App.text(root, R.id.txt_totalLevelUnlock));
        // One of the 12 logos is solved, and no first hint is used.
        assertEquals("1/12", App.text(root, R.id.txt_totalLogoSolved));
        assertEquals("0", App.text(root, R.id.txt_fhused));
        App.click(root.findViewById(R.id.btn_ok));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void resetStartsTheGameOverAndSaysSo() throws Exception {
        MainScreen main = App.firstLaunch(true);
        // Sets up a hint, a solve and an opened Asia so the reset has state to undo.
        App.logos().useFirsthint(1);
        App.logos().SolvedAns_UNlocknextLevel(1, 1, false, 1);
        App.master().IncrementOrDecrementEverdayPoints_F(100000, 0);
        App.tapItem((GridView) main.findViewById(R.id.gridview_group), 1);
        App.clickDialog(DialogInterface.BUTTON_POSITIVE);

        App.click(main, R.id.img_statatics);
        Dialog statistics = App.dialog();
        App.click(statistics.findViewById(R.id.img_reset));
        App.clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(statistics.isShowing());
        assertEquals(0, group(main, 1).getIslocked());
        Tbl_Master master = App.master();
        // After reset, only the first level of each group is open (2). There are no solved logos
        // or used hints, and logo 1 is back to 500.
        assertEquals(2, master.TotallevelUnlock());
        assertEquals(0, master.TotalLogoSolved(true));
        assertEquals(0, master.TotalFHused());
        assertEquals(500, App.logos().TotalPointReceivedLogo(1));
        // The reset also closes the statistics dialog and confirms with a snackbar.
        assertTrue(App.shows(main.findViewById(R.id.coordinatorLayout), "Reset is done!"));
    }

    @Test
    public void shareAddsTenThousandPointsAndOpensTheChooser() throws Exception {
        MainScreen main = App.firstLaunch(true);
        App.click(main, R.id.img_share);
        assertEquals("Get 10000 points on sharing with Friends & Family!", App.message());
        App.clickDialog(DialogInterface.BUTTON_POSITIVE);
        // Yes adds 10000 points and starts a chooser that wraps a text share intent with the share
        // message.
        assertEquals(10000, App.master().Grand_Total());
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.share_msg), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void newDayGivesThousandPointsAndItsSnackbars() throws Exception {
        App.firstLaunch(true);
        // An old entry_date makes the next MainScreen pay the daily 1000 points.
        App.master().getWritableDatabase().execSQL("update Tbl_master set entry_date=?", new Object[]{"2016-5-1"});
        MainScreen main = App.open(MainScreen.class, new Intent());
        View layout = main.findViewById(R.id.coordinatorLayout);
        assertEquals(1000, App.master().Grand_Total());
        // The first snackbar is checked after 3.1 s of looper time. After 3 s more, the weekday
        // name is set and the share reminder shows only on Sundays.
        App.idle(3100);
        assertTrue(App.shows(layout, "Congratulation you have got 1000 game points!"));
        App.idle(3000);
        Calendar now = Calendar.getInstance();
        assertEquals(now.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH), main.day_name);
        boolean sunday = now.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
        assertEquals(sunday, App.shows(layout, "Get 10000 game points every time when you share!"));

        // Opening MainScreen again on the same day adds nothing.
        App.open(MainScreen.class, new Intent());
        assertEquals(1000, App.master().Grand_Total());
    }

    @Test
    public void bannerChangesEachStartAndItsTapRateAndMoreOpenStoreLinks() throws Exception {
        MainScreen first = App.firstLaunch(true);
        // The banner counter advances on each start, so the first start shows banner 1 and the
        // second shows banner 2.
        assertEquals(R.drawable.speedytruck_1, App.drawable((ImageView) first.findViewById(R.id.img_adbanner)));
        MainScreen main = App.open(MainScreen.class, new Intent());
        assertEquals(R.drawable.speedystuntbike_2, App.drawable((ImageView) main.findViewById(R.id.img_adbanner)));

        App.click(main, R.id.img_adbanner);
        // A tap on the banner opens the link string of the banner shown.
        assertEquals(main.getString(R.string.speedystuntbike_2), shadowOf(main).getNextStartedActivity().getDataString());
        App.click(main, R.id.img_rate);
        assertEquals(main.getString(R.string.strRedirectToPlayStore), shadowOf(main).getNextStartedActivity().getDataString());
        App.click(main, R.id.img_more);
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // More opens a VIEW intent on a developer page of the store.
        assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/developer"));
    }

    @Test
    public void helpShowsHowToPlay() throws Exception {
        MainScreen main = App.firstLaunch(true);
        App.click(main, R.id.img_help);
        assertTrue(App.message().contains("1,00,000"));
    }

    @Test
    public void signInFailsWithoutPlayGamesAndTheLeaderboardSaysSo() throws Exception {
        MainScreen main = App.firstLaunch(true);
        // In this test environment, sign-in fails when the screen starts and shows the error
        // message.
        assertEquals(main.getString(R.string.signin_other_error), App.message());
        App.click(main, R.id.img_leaderboard);
        assertEquals("Sorry,You are not signin!", App.message());

        App.click(main, R.id.sign_in_button);
        assertEquals(main.getString(R.string.signin_other_error), App.message());
        App.click(main, R.id.sign_out_button);
        // Signing out shows the sign-in button again and hides the sign-out button.
        assertEquals(View.VISIBLE, main.findViewById(R.id.sign_in_button).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.sign_out_button).getVisibility());
    }

    @Test
    public void inAppImageOpensInAppPurchase() throws Exception {
        MainScreen main = App.firstLaunch(true);
        App.click(main, R.id.imgInapp);
        assertEquals(InAppPurchase.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Opening the shop also finishes MainScreen, and back from the shop starts a new one.
        assertTrue(main.isFinishing());
    }

    @Test
    public void backAsksBeforeClosing() throws Exception {
        MainScreen main = App.firstLaunch(true);
        main.onBackPressed();
        assertEquals("Are you sure you want to exit?", App.message());
        // No keeps the screen open, and only Yes finishes it.
        App.clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        App.clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }
}
