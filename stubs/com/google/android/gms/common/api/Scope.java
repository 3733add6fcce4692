// Stand-in for Play services' Scope: an OAuth scope URI passed to GoogleApiClient.Builder.addScope.
package com.google.android.gms.common.api;

public final class Scope {
    private final String uri;

    public Scope(String uri) { this.uri = uri; }
}
