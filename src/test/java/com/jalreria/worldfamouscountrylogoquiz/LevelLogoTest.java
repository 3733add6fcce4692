/*
 * Tests the Level and Logo screens reached from MainScreen's first group. They check the rows,
 * images and headings shown. They check that a closed level refuses to open and shows a snackbar,
 * and the extras passed to the next screen. They also cover back and home navigation, hiding the
 * ad banner, and the rate prompt that Logo shows when opened with intent_logoid 100.
 */
package com.jalreria.worldfamouscountrylogoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalreria.worldfamouscountrylogoquiz.controller.SharedPrefrenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LevelLogoTest {

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees the next start; if
     * nothing started, the call throws a NullPointerException.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void levelScreenListsTheGroupsLevelsAndOpensOnlyOpenOnes() throws Exception {
        Level level = App.level(App.firstLaunch(true), 0);
        assertEquals("Europe", App.text(level.getWindow().getDecorView(), R.id.txt_heading));
        ListView list = (ListView) level.findViewById(R.id.lvlevel);
        // First launch gives Europe two levels, and only the first is open, so the second row
        // shows the lock image.
        assertEquals(2, list.getCount());
        View open = list.getAdapter().getView(0, null, list);
        assertEquals("Level 1", App.text(open, R.id.txt_level_name));
        assertEquals(R.drawable.level_1, App.drawable((ImageView) open.findViewById(R.id.img_level)));
        assertEquals(R.drawable.lock, App.drawable((ImageView) list.getAdapter().getView(1, null, list)
                .findViewById(R.id.img_level)));
        assertEquals(View.VISIBLE, level.findViewById(R.id.rladview).getVisibility());

        // Tapping the closed row shows the snackbar and starts no screen.
        App.tapItem(list, 1);
        assertTrue(App.shows(level.findViewById(R.id.coordinatorLayout),
                "Please solve highlighted logo in previous level to unlock next level!"));
        assertEquals(null, shadowOf(level).getNextStartedActivity());
        App.tapItem(list, 0);
        Intent logo = shadowOf(level).getNextStartedActivity();
        assertEquals(Logo.class.getName(), logo.getComponent().getClassName());
        // The extra carries level_id 1, the id of Europe's first level.
        assertEquals(1, logo.getIntExtra(BaseClass.intentlevel_id, 0));

        App.click(level, R.id.img_back);
        assertEquals(MainScreen.class.getName(), started(level));
        App.click(level, R.id.img_home);
        assertEquals(MainScreen.class.getName(), started(level));
    }

    @Test
    public void removedAdsHideTheBanner() throws Exception {
        MainScreen main = App.firstLaunch(true);
        // Ads are removed before the Level screen is built, so its banner layout is GONE when
        // first shown.
        App.master().RemoveAd_f();
        assertEquals(View.GONE, App.level(main, 0).findViewById(R.id.rladview).getVisibility());
    }

    @Test
    public void logoScreenShowsTheLevelsLogosAndATapOpensPlayScreen() throws Exception {
        MainScreen main = App.firstLaunch(true);
        // Solving logo 2 first marks Germany's cell as solved and leaves France's unsolved.
        App.logos().SolvedAns_UNlocknextLevel(2, 1, false, 1);
        Logo logo = App.logo(App.level(main, 0), 0);
        assertEquals("Level 1", App.text(logo.getWindow().getDecorView(), R.id.txt_heading));
        GridView grid = (GridView) logo.findViewById(R.id.gridview_logo);
        assertEquals(3, grid.getCount());
        View france = grid.getAdapter().getView(0, null, grid);
        View germany = grid.getAdapter().getView(1, null, grid);
        assertEquals(R.drawable.logo_france, App.drawable((ImageView) france.findViewById(R.id.img_logo_cell)));
        // France, at position 0, has a background set.
        assertNotNull(france.getBackground());
        assertEquals(View.GONE, france.findViewById(R.id.img_solved).getVisibility());
        assertEquals(View.VISIBLE, germany.findViewById(R.id.img_solved).getVisibility());

        App.tapItem(grid, 0);
        Intent play = shadowOf(logo).getNextStartedActivity();
        assertEquals(PlayScreen.class.getName(), play.getComponent().getClassName());
        // The tap passes the name, the image name without extension, and group id 1 to PlayScreen.
        assertEquals("France", play.getStringExtra("logo_name"));
        assertEquals("logo_france", play.getStringExtra("logo_image"));
        assertEquals(1, play.getIntExtra("intentLevelGroupID", 0));

        App.click(logo, R.id.img_back);
        Intent back = shadowOf(logo).getNextStartedActivity();
        assertEquals(Level.class.getName(), back.getComponent().getClassName());
        assertEquals(1, back.getIntExtra(BaseClass.intentGroupLevelid, 0));
        // The flags are masked so that only CLEAR_TOP is checked; other flags may also be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        App.click(logo, R.id.img_home);
        assertEquals(MainScreen.class.getName(), started(logo));
    }

    @Test
    public void ratePromptAfterAMilestoneLogoOpensTheStoreOnce() throws Exception {
        App.firstLaunch(true);
        // Logo is opened with intent_logoid 100, which brings up the rate dialog.
        Intent solved = new Intent().putExtra(BaseClass.intentlevel_id, 1).putExtra("intent_logoid", 100);
        Logo logo = App.logoScreen(solved);
        App.click(App.dialogWith("We appreciate your review, please rate us!").getButton(DialogInterface.BUTTON_POSITIVE));
        // Yes opens a VIEW intent and saves shareClickRateYes, which stops the prompt from
        // appearing again.
        assertEquals(Intent.ACTION_VIEW, shadowOf(logo).getNextStartedActivity().getAction());
        assertTrue(SharedPrefrenceUtil.getPrefrence(RuntimeEnvironment.getApplication(),
                SharedPrefrenceUtil.shareClickRateYes, false));

        // Clearing the recorded dialogs makes dialogWith see only what the second screen shows.
        ShadowDialog.reset();
        App.logoScreen(solved);
        assertEquals(null, App.dialogWith("We appreciate your review, please rate us!"));
    }
}
