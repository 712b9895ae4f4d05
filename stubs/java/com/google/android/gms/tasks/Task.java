/*
 * Stand-in for Play services' Task: the outcome of an asynchronous call of a Play services or Firebase
 * stand-in.
 */
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    /** The listener is told on the main looper, also when the task has already completed. */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    public abstract boolean isSuccessful();
}
