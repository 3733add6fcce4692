// Stand-in for the BaseGameUtils helper from Google's Play Games samples: connection failures here
// never have a resolution, so both helpers just tell the user with a dialog.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class BaseGameUtils {
    private BaseGameUtils() { }

    /** Returns false: no resolution can be started, so the fallback message is shown instead. */
    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client, ConnectionResult result,
                                                   int requestCode, String fallbackErrorMessage) {
        showMessage(activity, fallbackErrorMessage);
        return false;
    }

    public static void showActivityResultError(Activity activity, int requestCode, int actResp, int errorDescription) {
        // Ignores actResp; the real helper picks set messages for some response codes.
        showMessage(activity, activity.getString(errorDescription));
    }

    private static void showMessage(Activity activity, String message) {
        if (activity.isFinishing()) return;
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
