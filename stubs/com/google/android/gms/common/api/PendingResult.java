// Stand-in for Play services' PendingResult: a result that arrives later through a callback.
package com.google.android.gms.common.api;

public interface PendingResult<R extends Result> {
    void setResultCallback(ResultCallback<? super R> callback);
}
