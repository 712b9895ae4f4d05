/*
 * Application class that starts crash reporting and the Dexter permission library once per
 * process, before any activity runs. It also holds the request codes shared across screens.
 */
package com.zenvevan.taxi.client;

import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.karumi.dexter.Dexter;

import io.fabric.sdk.android.Fabric;

public class GTaxiApplication extends MultiDexApplication {
    /**
     * Request codes 92 to 99 are all distinct, so each permission, gallery or camera result can be
     * matched to its request.
     */
    public static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 92;
    public static final int ACTION_REQUEST_GALLERY = 93;
    public static final int ACTION_REQUEST_CAMERA = 94;
    public static final int MY_PERMISSIONS_REQUEST_CALENDAR = 95;
    public static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_CAMERA = 96;
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 97;
    public static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_GALLERY = 98;
    public static final int MY_PERMISSIONS_REQUEST_READ_MAP = 99;

    @Override
    public void onCreate(){
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        Dexter.initialize(this);
    }
}
