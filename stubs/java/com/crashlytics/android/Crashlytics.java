/*
 * Stand-in for Crashlytics, a crash-reporting service that can't be had here. It reports nothing:
 * the app only hands an instance to Fabric.with.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
