// Stand-in for Play services' AppIndex: no index service exists, so start and end record nothing.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class AppIndex {
    public interface AppIndexApi {
        void start(GoogleApiClient client, Action action);
        void end(GoogleApiClient client, Action action);
    }

    public static final Api API = new Api("AppIndex.API");

    public static final AppIndexApi AppIndexApi = new AppIndexApi() {
        @Override public void start(GoogleApiClient client, Action action) { }
        @Override public void end(GoogleApiClient client, Action action) { }
    };

    private AppIndex() { }
}
