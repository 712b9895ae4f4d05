/*
 * Stand-in for Play services' OnCompleteListener: told, on the main looper, that a Task has completed.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
