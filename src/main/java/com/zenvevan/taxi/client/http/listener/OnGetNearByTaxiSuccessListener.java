/*
 * Parses the JSON reply to a nearby-taxi query and hands the callback a code, a message, the
 * driver ids and the raw taxi entries. Once the envelope "res-code" reads "200", the numeric
 * "code" and "message" are passed on. Only when "code" is exactly "1" are the "taxis" entries read
 * and each entry's "drv_id" collected. Any failure reports 500 with a null taxi list.
 */
package com.zenvevan.taxi.client.http.listener;

import android.content.Context;

import com.android.volley.Response;
import com.zenvevan.taxi.client.R;
import com.zenvevan.taxi.client.json.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OnGetNearByTaxiSuccessListener implements Response.Listener<JSONObject> {

    private Context context;
    private OnNearByTaxiSuccess listener;
    private JSONParser json;

    public OnGetNearByTaxiSuccessListener(Context context, OnNearByTaxiSuccess listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject responseJSON) {
        int code = 200;
        String message = "";

        // The id list is never null, so callers can iterate it even on error; it stays empty
        // unless at least one taxi entry was read.
        List<String> driver_id = new ArrayList<String>();
        List<HashMap<String, Object>> taxiObj = null;

        String strJSON = "";
        if (responseJSON != null) {
            strJSON = responseJSON.toString();
        }

        if (!strJSON.trim().equalsIgnoreCase("")) {
            try {
                json = new JSONParser(strJSON);
                HashMap<String, Object> resultObj = json.convertJson2HashMap();

                if (String.valueOf(resultObj.get("res-code")).equalsIgnoreCase("200")) {

                    if (resultObj.containsKey("code")) {
                        code = Integer.parseInt(String.valueOf(resultObj.get("code")));
                        message = String.valueOf(resultObj.get("message"));

                        if (String.valueOf(resultObj.get("code")).equalsIgnoreCase("1")) {
                            if (resultObj.containsKey("taxis")) {
                                // This cast is unchecked, so if "taxis" is not a list of maps, the
                                // resulting ClassCastException lands in the generic catch and the
                                // result becomes 500. Example: two entries with drv_id 7 and 9
                                // yield driver_id ["7","9"].
                                taxiObj = (List<HashMap<String, Object>>) resultObj.get("taxis");
                                for (int i=0; i< taxiObj.size(); i++) {
                                    // A missing "drv_id" adds the text "null" rather than skipping
                                    // the entry.
                                    driver_id.add(String.valueOf(taxiObj.get(i).get("drv_id")));
                                }

                            }
                        }

                    } else {
                        code = 500;
                        message = context.getString(R.string.alert_system_error);
                    }

                } else {
                    code = 500;
                    message = String.valueOf(resultObj.get("res-description"));
                }

            } catch (JSONException e) {
                code = 500;
                taxiObj = null;
                message = context.getString(R.string.alert_system_error);

            } catch (Exception e) {
                code = 500;
                taxiObj = null;
                message = context.getString(R.string.alert_system_error);

            }
        } else {
            code = 500;
            taxiObj = null;
            message = context.getString(R.string.alert_system_error);

        }

        // A NullPointerException thrown inside the callback is printed and swallowed, so it does
        // not propagate out of onResponse.
        try {
            if (listener != null) {
                listener.onNearByTaxiSuccess(code, message, driver_id, taxiObj);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    public interface OnNearByTaxiSuccess {
        void onNearByTaxiSuccess(int code, String message, List<String> driver_id, List<HashMap<String ,Object>> taxiObj);
    }
}
