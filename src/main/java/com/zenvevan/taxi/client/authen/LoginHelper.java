/*
 * Keeps the signed-in passenger's profile as string entries in one private SharedPreferences file,
 * reached through a single lazily created instance. The map form of setProfile flattens a nested
 * login response into the PROFILE_* keys. The two-argument setProfile overwrites one key,
 * getProfile reads a key back with "" as the default, and removeProfile deletes the set. Every
 * write method starts a fresh editor in the shared editor field and commits synchronously before
 * returning.
 */
package com.zenvevan.taxi.client.authen;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.List;

public class LoginHelper {


    public static final String STATE_SETTING_REMEMBER_LOGIN = "com.superhardcode.taxi.client.authen.login";

    public static final String PROFILE_PSG_ID = "com.superhardcode.taxi.client.shares.profile.psg_id";
    public static final String PROFILE_EMAIL = "com.superhardcode.taxi.client.shares.profile.title";
    public static final String PROFILE_FNAME = "com.superhardcode.taxi.client.shares.profile.fname";
    public static final String PROFILE_LNAME = "com.superhardcode.taxi.client.shares.profile.lname";
    public static final String PROFILE_GENDER = "com.superhardcode.taxi.client.shares.profile.gender";
    public static final String PROFILE_PHONENO = "com.superhardcode.taxi.client.shares.profile.phoneno";
    public static final String PROFILE_IMAGE_URL = "com.superhardcode.taxi.client.shares.profile.image";
    public static final String PROFILE_PASSWORD = "com.superhardcode.taxi.client.shares.profile.password";

    public static final String PROFILE_CHANNEL_TYPE = "com.superhardcode.taxi.client.shares.profile.channel_type";
    public static final String PROFILE_CHANNEL_ID = "com.superhardcode.taxi.client.shares.profile.channel_id";
    public static final String PROFILE_CHANNEL_TITLE = "com.superhardcode.taxi.client.shares.profile.channel_title";

    public static final String PROFILE_USAGE_TOTAL_DISTANCE = "com.superhardcode.taxi.client.shares.profile.usage_total_distance";
    public static final String PROFILE_USAGE_TOTAL_TIME = "com.superhardcode.taxi.client.shares.profile.usage_total_time";

    private SharedPreferences sharedPref;
    private SharedPreferences.Editor editor;

    private static LoginHelper instance = null;
    private final Context ctx;

    /**
     * Later calls ignore their ctx and return the instance built from the first call's Context,
     * which this class keeps for as long as the static field holds it.
     */
    public static LoginHelper getInstance(final Context ctx) {
        if(instance == null)
            instance = new LoginHelper(ctx);
        return instance;
    }

    private LoginHelper(Context ctx){
        // This private preferences file backs every read and write in the class.
        this.ctx = ctx;
        // Access the Shared Preferences
        sharedPref = this.ctx.getSharedPreferences(STATE_SETTING_REMEMBER_LOGIN,Context.MODE_PRIVATE);
    }

    /**
     * Expects param.profile.passenger as nested maps. A missing profile or passenger map throws
     * NullPointerException, and a value of another type throws ClassCastException, before the
     * commit is reached.
     */
    public void setProfile(final HashMap<String, Object> param) {
        editor = sharedPref.edit();

        HashMap<String, Object> profileObj = (HashMap<String, Object>) param.get("profile");
        HashMap<String, Object> passengerObj = (HashMap<String, Object>) profileObj.get("passenger");

        // String.valueOf turns a missing key into the text "null", so absent passenger fields are
        // stored as "null" rather than "". Each value is trimmed.
        editor.putString(PROFILE_PSG_ID, String.valueOf(passengerObj.get("psg_id")).trim());
        editor.putString(PROFILE_EMAIL, String.valueOf(passengerObj.get("email")).trim());

        editor.putString(PROFILE_FNAME, String.valueOf(passengerObj.get("fname")).trim());
        editor.putString(PROFILE_LNAME, String.valueOf(passengerObj.get("lname")).trim());
        editor.putString(PROFILE_GENDER, String.valueOf(passengerObj.get("gender")).trim());
        editor.putString(PROFILE_PHONENO, String.valueOf(passengerObj.get("phoneno")).trim());
        editor.putString(PROFILE_IMAGE_URL, String.valueOf(passengerObj.get("pf_pic_url")).trim());

        //pay_channel
        HashMap<String, Object> pay_channelObj = null;
        // pay_channel may be a list, of which only the first entry is kept, or a single map. A map
        // fails the List cast and is read again in the catch. Null or an empty list leaves
        // pay_channelObj null.
        try {
            List<HashMap<String, Object>> pay_channelList = (List<HashMap<String, Object>>) profileObj.get("pay_channel");
            if(pay_channelList != null && pay_channelList.size() > 0)
                pay_channelObj = pay_channelList.get(0);
        }catch (ClassCastException e) {
            pay_channelObj = (HashMap<String, Object>) profileObj.get("pay_channel");
        }
        if(pay_channelObj != null){
            // Channel values are stored untrimmed, unlike the passenger fields.
            editor.putString(PROFILE_CHANNEL_TYPE, String.valueOf(pay_channelObj.get("channel_type")));
            editor.putString(PROFILE_CHANNEL_ID, String.valueOf(pay_channelObj.get("channel_id")));
            editor.putString(PROFILE_CHANNEL_TITLE, String.valueOf(pay_channelObj.get("title")));
        }else{
            // Blanks overwrite any channel saved by an earlier login, so getProfile returns ""
            // just as for a key never set.
            editor.putString(PROFILE_CHANNEL_TYPE, "");
            editor.putString(PROFILE_CHANNEL_ID, "");
            editor.putString(PROFILE_CHANNEL_TITLE, "");
        }
        //usage
        HashMap<String, Object> usageObj = (HashMap<String, Object>) profileObj.get("usage");
        // Without a usage map both totals are reset to "", which clears figures left by an earlier
        // profile.
        if(usageObj != null){
            editor.putString(PROFILE_USAGE_TOTAL_DISTANCE, String.valueOf(usageObj.get("total_distance")).trim());
            editor.putString(PROFILE_USAGE_TOTAL_TIME, String.valueOf(usageObj.get("total_time")).trim());
        }else{
            editor.putString(PROFILE_USAGE_TOTAL_DISTANCE, "");
            editor.putString(PROFILE_USAGE_TOTAL_TIME, "");
        }

        // Commit the edits!
        editor.commit();
    }

    /**
     * Writes any key, not only the PROFILE_* constants; it is the only method here that can store
     * PROFILE_PASSWORD.
     */
    public void setProfile(final String PROFILE_FIELD, final String VALUE) {
        editor = sharedPref.edit();
        editor.putString(PROFILE_FIELD, VALUE);
        editor.commit();
    }

    /**
     * Returns "" both for keys never written and for those blanked by setProfile.
     */
    public String getProfile(final String PROFILE_FIELD){
        return sharedPref.getString(PROFILE_FIELD, "");
    }

    /**
     * Removes all fourteen PROFILE_* keys in one commit; any other keys written through the
     * two-argument setProfile stay.
     */
    public void removeProfile() {
        editor = sharedPref.edit();
        editor.remove(PROFILE_PSG_ID);
        editor.remove(PROFILE_EMAIL);

        editor.remove(PROFILE_FNAME);
        editor.remove(PROFILE_LNAME);
        editor.remove(PROFILE_GENDER);
        editor.remove(PROFILE_PHONENO);
        editor.remove(PROFILE_IMAGE_URL);
        //pay_channel
        editor.remove(PROFILE_CHANNEL_TYPE);
        editor.remove(PROFILE_CHANNEL_ID);
        editor.remove(PROFILE_CHANNEL_TITLE);
        //usage
        editor.remove(PROFILE_USAGE_TOTAL_DISTANCE);
        editor.remove(PROFILE_USAGE_TOTAL_TIME);

        editor.remove(PROFILE_PASSWORD);
        editor.commit();
    }
}
