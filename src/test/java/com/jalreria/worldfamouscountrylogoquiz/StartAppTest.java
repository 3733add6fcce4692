/*
 * Runs the whole launch with firstLaunch(false) and reads MainScreen's group grid item by item,
 * writing one line per group with its name and whether it is open. The text is printed and must
 * then match exactly, so the order of groups, their names and each trailing newline all count.
 */
package com.jalreria.worldfamouscountrylogoquiz;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.jalreria.worldfamouscountrylogoquiz.Model.Model_group;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host: SplashScreen, the first-run data load, then MainScreen, and reports
 * the groups that MainScreen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launchReachesMainScreenWithTheGroups() throws Exception {
        MainScreen main = App.firstLaunch(false);
        GridView grid = (GridView) main.findViewById(R.id.gridview_group);
        StringBuilder groups = new StringBuilder();
        for (int i = 0; i < grid.getCount(); i++) {
            Model_group group = (Model_group) grid.getItemAtPosition(i);
            // Only an islocked value of 1 is written as open; any other value is written as
            // locked.
            groups.append(group.getLevel_group_name())
                    .append(group.getIslocked() == 1 ? " (open)" : " (locked)").append('\n');
        }
        System.out.println("MainScreen shows the groups:\n" + groups);
        assertEquals("Europe (open)\nAsia (locked)\n", groups.toString());
    }
}
