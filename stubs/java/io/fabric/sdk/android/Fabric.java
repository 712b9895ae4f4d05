/*
 * Stand-in for Fabric, the launcher of Crashlytics, a reporting service that can't be had here.
 * It starts nothing and sends nothing anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
