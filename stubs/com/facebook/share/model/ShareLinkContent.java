// Stand-in for Facebook's ShareLinkContent: the link, title, description and image to share.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent {
    private final String contentTitle;
    private final String contentDescription;
    private final Uri imageUrl;
    private final Uri contentUrl;

    private ShareLinkContent(Builder b) {
        contentTitle = b.contentTitle; contentDescription = b.contentDescription; imageUrl = b.imageUrl; contentUrl = b.contentUrl;
    }

    public static final class Builder {
        private String contentTitle;
        private String contentDescription;
        private Uri imageUrl;
        private Uri contentUrl;

        public Builder setContentTitle(String title) { contentTitle = title; return this; }
        public Builder setContentDescription(String description) { contentDescription = description; return this; }
        public Builder setImageUrl(Uri url) { imageUrl = url; return this; }
        public Builder setContentUrl(Uri url) { contentUrl = url; return this; }

        public ShareLinkContent build() { return new ShareLinkContent(this); }
    }
}
