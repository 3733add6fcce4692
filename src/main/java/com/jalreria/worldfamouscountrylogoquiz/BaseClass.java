package com.jalreria.worldfamouscountrylogoquiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

/**
 * Helpers shared by the screens: the extra keys passed between them, screen changes, snackbars,
 * toasts and the store and share intents.
 */
public class BaseClass {

    /**
     * Extra names passed between screens; the sending and the reading screen must use the same
     * key.
     */
    public static String intentGroupLevelid = "intentGroupLevelid";
    public static String intentGroupLevelName = "intentGroupLevelName";
    public static String intentlevel_id = "intentlevel_id";

    /**
     * Starts the given screen with the bundle's extras, if any, and finishes the calling one.
     */
    public void callAndFinishActivity(Activity activity, Class<?> cls, Bundle bundle) {
        Intent i = new Intent(activity, cls);
        if (bundle != null) {
            i.putExtras(bundle);
        }
        activity.startActivity(i);
        // The calling screen is finished, so Back does not return to it.
        activity.finish();
    }

    public void snackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void RedirectToPlayStore(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void share_intent(Activity activity, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser asks for the app every time rather than using a default.
        activity.startActivity(Intent.createChooser(share, "Share via"));
    }
}
