// Stand-in for Play services' ConnectionResult: failures here never carry a resolution.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SIGN_IN_FAILED = 17;

    private final int errorCode;

    public ConnectionResult(int errorCode) { this.errorCode = errorCode; }

    public int getErrorCode() { return errorCode; }

    public boolean hasResolution() { return false; }
}
