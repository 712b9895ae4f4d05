/*
 * Persists app-wide settings, login session values, one stored location and the chosen payment
 * method in a single private SharedPreferences file, reached through a lazily created single
 * instance. Each setter opens an editor, writes its key and calls commit, so the value is on disk
 * before the setter returns. Getters read straight from the file and fall back to a fixed default
 * when a key is absent. Callers get the object from getInstance and may then call setters and
 * getters in any order. logout clears only the login keys and leaves settings, location and
 * payment untouched.
 */
package com.zenvevan.taxi.client.shares;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvevan.taxi.client.R;

/**
 * Shared Store For Application.
 */
public class AppSharedPreferences {

    public static final String DEVICE_TYPE = "1";

    // Application Shared Preferences
    private static final String STATE_SETTING_REMEMBER_APP_GLOBAL = "com.superhardcode.taxi.client.remember.app.global";

    /**
     * These strings are the key names stored on disk, so renaming one makes values saved under the
     * old name unreachable through this class.
     */
    private static final String APP_TAXI_TYPE = "com.superhardcode.taxi.client.shares.taxi.type";//taxi_type
    private static final String APP_IS_LADY_TAXI = "com.superhardcode.taxi.client.shares.islady.taxi";
    private static final String APP_ENGLISH_SPEAKER = "com.superhardcode.taxi.client.shares.english.speaker";//english_speaker
    private static final String APP_NEARBY_RADIUS= "com.superhardcode.taxi.client.shares.nearby_radius";//nearby_radius
    private static final String APP_LOCATION_LATITUDE = "com.superhardcode.taxi.client.shares.location.latitude";
    private static final String APP_LOCATION_LONGITUDE = "com.superhardcode.taxi.client.shares.location.longitude";

    private static final String APP_PAYMENT_CHANNEL = "com.superhardcode.taxi.client.shares.payment.channel";//payment_channel
    private static final String APP_CREDIT_CARD_NO = "com.superhardcode.taxi.client.shares.payment.credit_card";
    private static final String APP_PROMOTION_CODE = "com.superhardcode.taxi.client.shares.payment.promotion.code";

    private static final String REMOVE_FAVORITE_ROUTE_POSITION = "com.superhardcode.taxi.client.shares.remove.fav_route_position";
    private static final String REMOVE_RESERVE_LIST = "com.superhardcode.taxi.client.shares.remove.reserve.list";

    private static final String APP_OPEN_HOMEFRAGMENT = "com.superhardcode.taxi.client.shares.open.homefragment";
    private static final String APP_OPEN_RESERVEFRAGMENT = "com.superhardcode.taxi.client.shares.open.reservefragment";

    private static final String APP_MENU_TAG = "com.superhardcode.taxi.client.shares.menu_tag";
    private static final String APP_PROFILE_EDIT_MODE = "com.superhardcode.taxi.client.shares.profile_edit_mode";
    private static final String APP_UPDATE_PROFILE = "com.superhardcode.taxi.client.shares.update_profile";

    private static final String APP_LOGIN_ISLOGIN = "com.superhardcode.taxi.client.shares.is_login";
    private static final String APP_LOGIN_PSG_ID = "com.superhardcode.taxi.client.shares.psg_id";
    /**
     * Public, so code outside the class can name the same stored entries; logout removes both.
     */
    public static final String APP_LOGIN_TOKEN_TYPE = "com.superhardcode.taxi.client.shares.profile.token_type";
    public static final String APP_LOGIN_ACCESS_TOKEN = "com.superhardcode.taxi.client.shares.profile.access_token";

    /**
     * Shared by every caller once getInstance has created it.
     */
    private static AppSharedPreferences instance = null;
    private final Context ctx;
    private SharedPreferences sharedPref;
    private SharedPreferences.Editor editor;

    /**
     * Only the first call builds the instance; later calls return it and ignore the ctx they pass,
     * so the preferences file stays bound to the first context given.
     */
    public static AppSharedPreferences getInstance(Context ctx) {
        if (instance == null) {
            instance = new AppSharedPreferences(ctx);
        }
        return instance;
    }

    private AppSharedPreferences(Context ctx) {
        this.ctx = ctx;
        // MODE_PRIVATE limits the file to this application, and every key of this class lives in
        // this one file.
        sharedPref = this.ctx.getSharedPreferences(STATE_SETTING_REMEMBER_APP_GLOBAL, Context.MODE_PRIVATE);
    }

    public void setEnglishSpeaker(boolean eng_speaker) {
        // A fresh editor for each call makes every setter a complete write on its own; commit
        // writes synchronously, and its boolean result is not checked.
        editor = sharedPref.edit();
        editor.putBoolean(APP_ENGLISH_SPEAKER, eng_speaker);
        editor.commit();
    }

    public boolean getEnglishSpeaker() {
        return sharedPref.getBoolean(APP_ENGLISH_SPEAKER, false);
    }

    public void setTaxiType(int type) {
        editor = sharedPref.edit();
        editor.putInt(APP_TAXI_TYPE, type);
        editor.commit();
    }

    public int getTaxiType() {
        // Reads as type 1 when nothing has been stored yet.
        return sharedPref.getInt(APP_TAXI_TYPE, 1);
    }

    public void setNearbyRadius(int radius) {
        editor = sharedPref.edit();
        editor.putInt(APP_NEARBY_RADIUS, radius);
        editor.commit();
    }

    public int getNearbyRadius() {
        // Reads as 5000 when unset; the unit is whatever callers store.
        return sharedPref.getInt(APP_NEARBY_RADIUS, 5000);
    }

    public void setIsLadyTaxi(boolean islady) {
        editor = sharedPref.edit();
        editor.putBoolean(APP_IS_LADY_TAXI, islady);
        editor.commit();
    }

    public boolean getIsLadyTaxi() {
        return sharedPref.getBoolean(APP_IS_LADY_TAXI, false);
    }

    public void setOpenHomeFragment(boolean open) {
        editor = sharedPref.edit();
        editor.putBoolean(APP_OPEN_HOMEFRAGMENT, open);
        editor.commit();
    }

    public boolean getOpenHomeFragment() {
        return sharedPref.getBoolean(APP_OPEN_HOMEFRAGMENT, false);
    }

    public void setOpenReserveFragment(boolean open) {
        editor = sharedPref.edit();
        editor.putBoolean(APP_OPEN_RESERVEFRAGMENT, open);
        editor.commit();
    }

    public boolean getOpenReserveFragment() {
        return sharedPref.getBoolean(APP_OPEN_RESERVEFRAGMENT, false);
    }

    public void setPromotionCode(String promotion_code) {
        editor = sharedPref.edit();
        editor.putString(APP_PROMOTION_CODE, promotion_code);
        editor.commit();
    }

    public String getPromotionCode() {
        // Returns an empty string, not null, when no code has been saved.
        return sharedPref.getString(APP_PROMOTION_CODE, "");
    }

    public void setRemoveFavoriteRoutePosition(int position) {
        editor = sharedPref.edit();
        editor.putInt(REMOVE_FAVORITE_ROUTE_POSITION, position);
        editor.commit();
    }

    public int getRemoveFavoriteRoutePosition() {
        // Returns -1 when unset, which is never a zero-based list index, so callers can tell
        // "nothing stored" apart from position 0.
        return sharedPref.getInt(REMOVE_FAVORITE_ROUTE_POSITION, -1);
    }

    public void setRemoveReserveList(boolean removed) {
        editor = sharedPref.edit();
        editor.putBoolean(REMOVE_RESERVE_LIST, removed);
        editor.commit();
    }

    public boolean getRemoveReserveList() {
        return sharedPref.getBoolean(REMOVE_RESERVE_LIST, false);
    }

    public void setMenuTag(String tag) {
        editor = sharedPref.edit();
        editor.putString(APP_MENU_TAG, tag);
        editor.commit();
    }

    public String getMenuTag() {
        return sharedPref.getString(APP_MENU_TAG, "");
    }

    public void setIsEditProfileMode(boolean isEditMode) {
        editor = sharedPref.edit();
        editor.putBoolean(APP_PROFILE_EDIT_MODE, isEditMode);
        editor.commit();
    }

    public boolean getIsEditProfileMode() {
        return sharedPref.getBoolean(APP_PROFILE_EDIT_MODE, false);
    }

    public void setIsUpdateProfile(boolean isUpdate) {
        editor = sharedPref.edit();
        editor.putBoolean(APP_UPDATE_PROFILE, isUpdate);
        editor.commit();
    }

    public boolean getIsUpdateProfile() {
        return sharedPref.getBoolean(APP_UPDATE_PROFILE, false);
    }

    public void setIsLogin(boolean isLogin) {
        editor = sharedPref.edit();
        editor.putBoolean(APP_LOGIN_ISLOGIN, isLogin);
        editor.commit();
    }

    public boolean getIsLogin() {
        return sharedPref.getBoolean(APP_LOGIN_ISLOGIN, false);
    }

    public void setPsgID(String psg_id) {
        editor = sharedPref.edit();
        editor.putString(APP_LOGIN_PSG_ID, psg_id);
        editor.commit();
    }

    public String getPsgID() {
        return sharedPref.getString(APP_LOGIN_PSG_ID, "");
    }

    public void setTokenType(String token_type) {
        editor = sharedPref.edit();
        editor.putString(APP_LOGIN_TOKEN_TYPE, token_type);
        editor.commit();
    }

    public String getTokenType() {
        return sharedPref.getString(APP_LOGIN_TOKEN_TYPE, "");
    }

    public void setAccessToken(String access_token) {
        editor = sharedPref.edit();
        editor.putString(APP_LOGIN_ACCESS_TOKEN, access_token);
        editor.commit();
    }

    public String getAccessToken() {
        return sharedPref.getString(APP_LOGIN_ACCESS_TOKEN, "");
    }

    /**
     * All four removals go into one commit, so the session keys disappear together. Afterwards
     * getIsLogin returns false and the ID and token getters return "".
     */
    public void logout() {
        editor = sharedPref.edit();
        editor.remove(APP_LOGIN_PSG_ID);
        editor.remove(APP_LOGIN_ISLOGIN);
        editor.remove(APP_LOGIN_ACCESS_TOKEN);
        editor.remove(APP_LOGIN_TOKEN_TYPE);
        editor.commit();
    }

    /**
     * location
     */
    public void setLocation(String latitude, String longitude) {
        // Both coordinates go into one commit, so a reader never sees a new latitude paired with
        // an old longitude.
        editor = sharedPref.edit();
        editor.putString(APP_LOCATION_LATITUDE, latitude);
        editor.putString(APP_LOCATION_LONGITUDE, longitude);
        editor.commit();
    }

    public String[] getLocation() {
        // Returns {latitude, longitude} exactly as they were stored, each "" if never set, so
        // callers must parse them.
        return new String[]{sharedPref.getString(APP_LOCATION_LATITUDE, ""), sharedPref.getString(APP_LOCATION_LONGITUDE, "")};
    }

    public void setAppPaymentChannel(String channel, String credit_card) {
        /** payment channel [1=cash, 2=credit, 3=mypoint] */
        editor = sharedPref.edit();
        editor.putString(APP_PAYMENT_CHANNEL, channel);
        // Only channel "2" keeps the card number; any other channel overwrites it with "", so
        // switching away from "2" drops the saved card. For example, setAppPaymentChannel("1",
        // "1234") stores "1" and "". channel must not be null, because equalsIgnoreCase is called
        // on it.
        if (channel.equalsIgnoreCase("2")) {
            editor.putString(APP_CREDIT_CARD_NO, credit_card);
        } else {
            editor.putString(APP_CREDIT_CARD_NO, "");
        }
        editor.commit();
    }

    public String[] getAppPaymentChannel() {
        /** payment channel [1=cash, 2=credit, 3=mypoint] */
        String[] payment = new String[3];
        // Slot 0 holds the channel code and defaults to "1" when none was saved, so a fresh
        // install reports cash.
        payment[0] = sharedPref.getString(APP_PAYMENT_CHANNEL, "1");
        // Slot 1 gets a localized label from resources and slot 2 the card number or "". Trace: a
        // stored "2" with card "1234" gives {"2", the payment_credit text, "1234"}. A stored code
        // other than "1", "2" or "3" matches no branch and leaves slots 1 and 2 null.
        if (payment[0].equalsIgnoreCase("1")) {
            payment[1] = ctx.getString(R.string.payment_cash);
            payment[2] = "";
        } else if (payment[0].equalsIgnoreCase("2")) {
            payment[1] = ctx.getString(R.string.payment_credit);
            payment[2] = sharedPref.getString(APP_CREDIT_CARD_NO, "");
        } else if (payment[0].equalsIgnoreCase("3")) {
            payment[1] = ctx.getString(R.string.payment_point);
            payment[2] = "";
        }
        return payment;
    }

}
