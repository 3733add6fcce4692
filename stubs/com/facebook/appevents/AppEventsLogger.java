// Stand-in for Facebook's AppEventsLogger: there is no Facebook server to report app activation to.
package com.facebook.appevents;

import android.content.Context;

public final class AppEventsLogger {
    private AppEventsLogger() { }

    public static void activateApp(Context context) { }

    public static void deactivateApp(Context context) { }
}
