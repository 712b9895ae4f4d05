/*
 * Stand-in for Play services' ResultCallback: told, on the main looper, the result of a PendingResult.
 */
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
