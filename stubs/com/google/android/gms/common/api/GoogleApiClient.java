// Stand-in for Play services' GoogleApiClient: there is no Google account or Play services here,
// so connect() always ends in a sign-in failure without resolution and the client never connects.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final List<OnConnectionFailedListener> failedListeners;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable reportFailure = new Runnable() {
        @Override public void run() {
            ConnectionResult result = new ConnectionResult(ConnectionResult.SIGN_IN_FAILED);
            for (OnConnectionFailedListener l : failedListeners) l.onConnectionFailed(result);
        }
    };

    private GoogleApiClient(List<OnConnectionFailedListener> failedListeners) { this.failedListeners = failedListeners; }

    /** Posts a sign-in failure with no resolution to the main thread; at most one report is pending. */
    public void connect() {
        mainHandler.removeCallbacks(reportFailure);
        mainHandler.post(reportFailure);
    }

    /** Never connected, so this only drops a failure report that has not been delivered yet. */
    public void disconnect() { mainHandler.removeCallbacks(reportFailure); }

    public boolean isConnected() { return false; }

    public static final class Builder {
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<OnConnectionFailedListener>();

        public Builder(Context context) { }

        // The client never connects, so connection callbacks, APIs and scopes are accepted but unused.
        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) { return this; }
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) { failedListeners.add(listener); return this; }
        public Builder addApi(Api api) { return this; }
        public Builder addScope(Scope scope) { return this; }

        public GoogleApiClient build() { return new GoogleApiClient(new ArrayList<OnConnectionFailedListener>(failedListeners)); }
    }
}
