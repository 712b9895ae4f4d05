/*
 * Stand-in for Play services' Result: the outcome of a Play services stand-in call.
 */
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
