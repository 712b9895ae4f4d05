/*
 * Stand-in for the Facebook SDK's set-up: the sign-in stand-in needs no application id or keys.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void sdkInitialize(Context applicationContext) {
    }
}
