package com.zenvevan.taxi.client.utils;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

/**
 * Generated identifiers: the device id sent with sign-in and sign-up, and a fresh id per call.
 */
public class UtilGenerator {

    /**
     * The device's ANDROID_ID, or "" when the system has none.
     */
    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * A new 32-character hex id on every call; it holds no character that a file name forbids.
     */
    public static String genTransactionId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
