/*
 * Tracks the current taxi request in a separate private SharedPreferences file through a lazily
 * created single instance. It holds the booking ID, whether a driver accepted, a numeric job
 * state, a cancel flag, and driver, taxi and coordinate details. Each setter writes one key and
 * commits at once, and getters fall back to false, 0 or "" when a key is absent. Driver, taxi and
 * coordinate values have no typed setters; they go through setDriverInfo and getDriverInfo with
 * the public key constants. clearAllData resets the request by removing those keys in one commit,
 * all except the cancel flag.
 */
package com.zenvevan.taxi.client.shares;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shared to check state of taxi request.
 */
public class TaxiCheckStateSharedPreference {

    /**
     * Codes stored by setJobState. Because 0 is also getJobState's default, an empty file reads as
     * JOB_STATE_CLOSED.
     */
    public static final int JOB_STATE_CLOSED = 0;
    public static final int JOB_STATE_OPENED = 1;
    public static final int JOB_STATE_ACCEPTED = 2;
    public static final int JOB_STATE_ARR_PICK_UP = 3;
    public static final int JOB_STATE_ARR_PSG = 4;
    public static final int JOB_STATE_ARR_DEST = 5;

    public static final int REQUEST_TAXI_TIMEOUT = 60;

    // Application Shared Preferences
    private static final String SETTING_TAXI_CHECK_STATE_GROUP_DATA = "com.superhardcode.taxi.client.remember.appstate.taxi";
    private static final String ACCEPT_BOOKING = "com.superhardcode.taxi.client.shares.app.state.accept.booking";
    private static final String BOOKING_ID = "com.superhardcode.taxi.client.shares.app.state.booking.id";
    public static final String JOB_STATE = "com.superhardcode.taxi.client.shares.app.taxi.job.state";

    public static final String JOB_CANCELED = "com.superhardcode.taxi.client.shares.app.taxi.job.canceled";

    public static final String TAXI_DESTINATION_LATITUDE = "com.superhardcode.taxi.client.shares.app.taxi.destination.latitude";
    public static final String TAXI_DESTINATION_LONGITUDE = "com.superhardcode.taxi.client.shares.app.taxi.destination.longitude";

    public static final String TAXI_PICKUP_LATITUDE = "com.superhardcode.taxi.client.shares.app.taxi.pickup.latitude";
    public static final String TAXI_PICKUP_LONGITUDE = "com.superhardcode.taxi.client.shares.app.taxi.pickup.longitude";

    public static final String DRIVER_ID = "com.superhardcode.taxi.client.shares.app.driver.id";
    public static final String DRIVER_FNAME = "com.superhardcode.taxi.client.shares.app.driver.fname";
    public static final String DRIVER_LNAME = "com.superhardcode.taxi.client.shares.app.driver.lname";
    public static final String DRIVER_NICKNAME = "com.superhardcode.taxi.client.shares.app.driver.nickname";
    public static final String DRIVER_AVATAR = "com.superhardcode.taxi.client.shares.app.driver.avatar";
    public static final String DRIVER_PHONE_NO = "com.superhardcode.taxi.client.shares.app.driver.phone_no";

    public static final String TAXI_ID = "com.superhardcode.taxi.client.shares.app.taxi.id";
    public static final String TAXI_LICENSE_PLATE_NO = "com.superhardcode.taxi.client.shares.app.taxi.license.plate.no";
    public static final String TAXI_LICENSE_PLATE_PROVINCE = "com.superhardcode.taxi.client.shares.app.taxi.license.plate.province";

    private static TaxiCheckStateSharedPreference instance = null;
    private final Context ctx;
    private SharedPreferences sharedPref;
    private SharedPreferences.Editor editor;

    /**
     * Built on the first call; later calls reuse it and ignore their ctx.
     */
    public static TaxiCheckStateSharedPreference getInstance(Context ctx) {
        if (instance == null) {
            instance = new TaxiCheckStateSharedPreference(ctx);
        }
        return instance;
    }

    private TaxiCheckStateSharedPreference(Context ctx) {
        this.ctx = ctx;
        sharedPref = this.ctx.getSharedPreferences(SETTING_TAXI_CHECK_STATE_GROUP_DATA, Context.MODE_PRIVATE);
    }

    public void setTaxiAcceptBookingState(boolean accepted) {
        editor = sharedPref.edit();
        editor.putBoolean(ACCEPT_BOOKING, accepted);
        editor.commit();
    }

    public boolean getTaxiAcceptBookingState() {
        return sharedPref.getBoolean(ACCEPT_BOOKING, false);
    }

    public void setJobCancel(boolean is_cancel) {
        editor = sharedPref.edit();
        editor.putBoolean(JOB_CANCELED, is_cancel);
        editor.commit();
    }

    public boolean getJobCancel() {
        return sharedPref.getBoolean(JOB_CANCELED, false);
    }

    public void setBookingID(String booking_id) {
        editor = sharedPref.edit();
        editor.putString(BOOKING_ID, booking_id);
        editor.commit();
    }

    public String getBookingID() {
        return sharedPref.getString(BOOKING_ID, "");
    }

    /**
     * No range check is made: any int is stored, though only 0 through 5 have named constants.
     */
    public void setJobState(int state) {
        editor = sharedPref.edit();
        editor.putInt(JOB_STATE, state);
        editor.commit();
    }

    public int getJobState() {
        return sharedPref.getInt(JOB_STATE, 0);
    }

    /**
     * Accepts any key, so the DRIVER_, TAXI_ and pickup or destination keys are all written
     * through it. Values are strings, so callers must convert coordinates themselves.
     */
    public void setDriverInfo(String key, String value) {
        editor = sharedPref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String getDriverInfo(String key) {
        // Returns "" when the key is absent. A key that holds a non-string value, such as
        // JOB_STATE, makes getString throw ClassCastException.
        return sharedPref.getString(key,"");
    }

    /**
     * Removes the booking, acceptance, driver, taxi, job-state and coordinate keys in one commit.
     * Afterwards getJobState returns 0 (JOB_STATE_CLOSED) and getTaxiAcceptBookingState returns
     * false. JOB_CANCELED is not removed, so getJobCancel keeps its last value until setJobCancel
     * changes it.
     */
    public void clearAllData() {
        editor = sharedPref.edit();

        editor.remove(BOOKING_ID);
        editor.remove(ACCEPT_BOOKING);

        editor.remove(DRIVER_ID);
        editor.remove(DRIVER_FNAME);
        editor.remove(DRIVER_LNAME);
        editor.remove(DRIVER_NICKNAME);
        editor.remove(DRIVER_AVATAR);
        editor.remove(DRIVER_PHONE_NO);

        editor.remove(TAXI_ID);
        editor.remove(TAXI_LICENSE_PLATE_NO);
        editor.remove(TAXI_LICENSE_PLATE_PROVINCE);

        editor.remove(JOB_STATE);
        editor.remove(TAXI_DESTINATION_LATITUDE);
        editor.remove(TAXI_DESTINATION_LONGITUDE);

        editor.remove(TAXI_PICKUP_LATITUDE);
        editor.remove(TAXI_PICKUP_LONGITUDE);

        editor.commit();
    }

}
