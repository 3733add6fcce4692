// Stand-in for Facebook's ShareDialog: no Facebook app is installed here, so nothing can be shown.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.ShareLinkContent;

public final class ShareDialog {
    private final Activity activity;

    public ShareDialog(Activity activity) { this.activity = activity; }

    public static boolean canShow(Class<?> contentType) { return false; }

    public void show(ShareLinkContent content) { }
}
