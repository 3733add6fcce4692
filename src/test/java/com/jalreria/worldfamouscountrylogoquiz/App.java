package com.jalreria.worldfamouscountrylogoquiz;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalreria.worldfamouscountrylogoquiz.database.Tbl_Logo;
import com.jalreria.worldfamouscountrylogoquiz.database.Tbl_Master;
import com.jalreria.worldfamouscountrylogoquiz.database.Tbl_level;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives the app in Robolectric the way a user does: launch, wait, tap, read. */
final class App {

    /**
     * Static helpers only; never instantiated.
     */
    private App() {
    }

    /**
     * Launches the launcher activity SplashScreen and returns the MainScreen it opens once the
     * first-run data load is done. skipWait jumps over the splash's 15 s progress animation (the
     * loop that a second run in the same process skips too); the data load itself is unchanged.
     */
    static MainScreen firstLaunch(boolean skipWait) throws Exception {
        // A new process: no snackbar of an earlier test stays queued in the design library's manager.
        Field snackbars = Class.forName("android.support.design.widget.SnackbarManager").getDeclaredField("sSnackbarManager");
        // The field is private and static, so it is opened by reflection and set with a null
        // target.
        snackbars.setAccessible(true);
        snackbars.set(null, null);
        // The 30 s limit has to cover the whole first-run data load, not just the splash.
        return open(MainScreen.class, waitForStart(splash(skipWait).get(), 30000));
    }

    /** SplashScreen, launched and shown, with the progress animation skipped when skipWait is set. */
    static ActivityController<SplashScreen> splash(boolean skipWait) throws Exception {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).create();
        if (skipWait) {
            Field progress = SplashScreen.class.getDeclaredField("mProgressStatus");
            progress.setAccessible(true);
            // Written after create() and before start(), through reflection as the field is
            // private.
            progress.setInt(splash.get(), 150);
        }
        return splash.start().postCreate(null).resume().visible();
    }

    /** The next screen that the activity starts, running the main looper until it does. */
    static Intent waitForStart(Activity activity, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            // idleFor moves the looper's clock 100 ms so delayed posts run, while the sleep gives
            // background threads real time. The limit counts wall-clock time.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            // Reading the intent takes it off the queue, so a later call sees only the next one.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no screen started by " + activity);
    }

    /** Runs the main looper until the condition holds, as the screens load their data in the background. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before any idling, so one already true returns at once. The
        // limit is 10 s of wall-clock time.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            idle(0);
        }
    }

    /** The Level screen of the group at the position in MainScreen's grid, its rows loaded. */
    static Level level(MainScreen main, int group) throws InterruptedException {
        tapItem((AdapterView<?>) main.findViewById(R.id.gridview_group), group);
        final Level level = open(Level.class, shadowOf(main).getNextStartedActivity());
        // A set adapter is the sign that the background load has finished.
        waitUntil(() -> ((ListView) level.findViewById(R.id.lvlevel)).getAdapter() != null);
        return level;
    }

    /** The Logo screen of the level at the position in the Level screen's list, its grid loaded. */
    static Logo logo(Level level, int row) throws InterruptedException {
        tapItem((AdapterView<?>) level.findViewById(R.id.lvlevel), row);
        return logoScreen(shadowOf(level).getNextStartedActivity());
    }

    static Logo logoScreen(Intent intent) throws InterruptedException {
        final Logo logo = open(Logo.class, intent);
        waitUntil(() -> ((GridView) logo.findViewById(R.id.gridview_logo)).getAdapter() != null);
        return logo;
    }

    /** From the first launch through MainScreen and the first group to its first level's logos. */
    static Logo firstLevel() throws Exception {
        return logo(level(firstLaunch(true), 0), 0);
    }

    /** PlayScreen for the logo at the position in the Logo screen's grid. */
    static PlayScreen play(Logo logo, int logoPosition) {
        tapItem((AdapterView<?>) logo.findViewById(R.id.gridview_logo), logoPosition);
        return open(PlayScreen.class, shadowOf(logo).getNextStartedActivity());
    }

    static void tapItem(AdapterView<?> list, int position) {
        // The item view comes from getView and is not attached to the list. The position doubles
        // as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle(0);
    }

    static Tbl_Master master() {
        // Same file name and version 4 as the app uses, so these objects see the data the screens
        // read and write.
        return new Tbl_Master(RuntimeEnvironment.getApplication(), "worldfamouslogo.db", null, 4);
    }

    static Tbl_Logo logos() {
        return new Tbl_Logo(RuntimeEnvironment.getApplication(), "worldfamouslogo.db", null, 4);
    }

    static Tbl_level levels() {
        return new Tbl_level(RuntimeEnvironment.getApplication(), "worldfamouslogo.db", null, 4);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // A device without Google Play services: the Facebook SDK's advertising-id lookup is refused.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // setup() runs the activity through create, start, resume and visible. idle(0) then runs
        // what is already due.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(0);
        return activity;
    }

    static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task due by then. 0 runs only what
        // is due now.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static AlertDialog dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("a dialog", dialog);
        return dialog;
    }

    static String message() {
        return shadowOf(dialog()).getMessage().toString();
    }

    static void click(View view) {
        view.performClick();
        idle(0);
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The shown dialog with the message, or null. */
    static AlertDialog dialogWith(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Every dialog shown so far is searched, until ShadowDialog.reset() clears the list.
            // String.valueOf turns a missing message into "null".
            if (dialog instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    static void clickDialog(int button) {
        click(dialog().getButton(button));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int drawable(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** Whether a TextView under the view shows the text. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            // A match that is hidden, here or above, counts as not shown, and the search goes on
            // with the next sibling.
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
