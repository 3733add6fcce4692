// Stand-in for the Facebook SDK entry point: there is no Facebook app or server to set up.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() { }

    public static void sdkInitialize(Context context) { }
}
