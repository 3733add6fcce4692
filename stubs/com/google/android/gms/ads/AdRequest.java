// Stand-in for Google Mobile Ads' AdRequest: there is no ad server here to send it to.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() { }

    public static final class Builder {
        /**
         * The device id is dropped here; the real builder keeps it on the request.
         */
        public Builder addTestDevice(String deviceId) { return this; }

        public AdRequest build() { return new AdRequest(); }
    }
}
