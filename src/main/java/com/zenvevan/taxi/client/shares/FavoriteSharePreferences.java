/*
 * Keeps one favourite route's pickup and destination, plus a flag saying a favourite was selected,
 * in its own private SharedPreferences file through a lazily created single instance. setLocation
 * writes all six route values as strings in one commit. getValueFromKey reads any of them back by
 * its public key, and clearAllData removes the flag and the route together.
 */
package com.zenvevan.taxi.client.shares;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shared Store for Favorite History.
 */
public class FavoriteSharePreferences {

    // Application Shared Preferences
    private static final String SETTING_FAVORITE_ROUTE_GROUP_DATA = "com.superhardcode.taxi.client.remember.favorite.route";

    public static final String PICKUP_TITLE = "com.superhardcode.taxi.client.shares.app.state.pickup.title";
    public static final String PICKUP_LATITUDE = "com.superhardcode.taxi.client.shares.app.state.pickup.latitude";
    public static final String PICKUP_LONGITUDE = "com.superhardcode.taxi.client.shares.app.state.pickup.longitude";

    public static final String DESTINATION_TITLE = "com.superhardcode.taxi.client.shares.app.state.destination.title";
    public static final String DESTINATION_LATITUDE = "com.superhardcode.taxi.client.shares.app.state.destination.latitude";
    public static final String DESTINATION_LONGITUDE = "com.superhardcode.taxi.client.shares.app.state.destination.longitude";

    private static final String IS_SELECT_FAVORITE_ROUTE = "com.superhardcode.taxi.client.shares.app.state.fav.isselect";

    private static FavoriteSharePreferences instance = null;
    private final Context ctx;
    private SharedPreferences sharedPref;
    private SharedPreferences.Editor editor;

    /**
     * The first call creates the instance; later calls return it and ignore their ctx.
     */
    public static FavoriteSharePreferences getInstance(Context ctx) {
        if (instance == null) {
            instance = new FavoriteSharePreferences(ctx);
        }
        return instance;
    }

    private FavoriteSharePreferences(Context ctx) {
        this.ctx = ctx;
        sharedPref = this.ctx.getSharedPreferences(SETTING_FAVORITE_ROUTE_GROUP_DATA, Context.MODE_PRIVATE);
    }

    public void setIsSelectFavoriteRoute(boolean selected) {
        editor = sharedPref.edit();
        editor.putBoolean(IS_SELECT_FAVORITE_ROUTE, selected);
        editor.commit();
    }

    public boolean getIsSelectFavoriteRoute() {
        return sharedPref.getBoolean(IS_SELECT_FAVORITE_ROUTE, false);
    }

    public void setLocation(String pickup_title, double pickup_latitude, double pickup_longitude, String destination_title, double destination_latitude, double destination_longitude) {
        editor = sharedPref.edit();
        // Every value is stored as text. String.valueOf turns a double such as 13.75 into "13.75"
        // and a null title into "null", so readers must parse the coordinates back.
        editor.putString(PICKUP_TITLE, String.valueOf(pickup_title));
        editor.putString(PICKUP_LATITUDE, String.valueOf(pickup_latitude));
        editor.putString(PICKUP_LONGITUDE, String.valueOf(pickup_longitude));
        editor.putString(DESTINATION_TITLE, String.valueOf(destination_title));
        editor.putString(DESTINATION_LATITUDE, String.valueOf(destination_latitude));
        editor.putString(DESTINATION_LONGITUDE, String.valueOf(destination_longitude));
        // One commit for all six keys keeps pickup and destination consistent with each other.
        editor.commit();
    }

    public String getValueFromKey(String key) {
        // Intended for the string keys that setLocation writes; a key that is absent returns "".
        return sharedPref.getString(key,"");
    }

    /**
     * After this, getIsSelectFavoriteRoute returns false and every route key reads as "".
     */
    public void clearAllData() {
        editor = sharedPref.edit();
        editor.remove(IS_SELECT_FAVORITE_ROUTE);
        editor.remove(PICKUP_TITLE);
        editor.remove(PICKUP_LATITUDE);
        editor.remove(PICKUP_LONGITUDE);
        editor.remove(DESTINATION_TITLE);
        editor.remove(DESTINATION_LATITUDE);
        editor.remove(DESTINATION_LONGITUDE);
        editor.commit();
    }

}
