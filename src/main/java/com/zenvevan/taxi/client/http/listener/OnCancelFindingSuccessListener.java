/*
 * Reads the JSON reply to a cancel-booking-search request and reduces it to a code and message for
 * the OnCancelFindingBookingSuccess callback. The reply is checked at two levels: the envelope
 * field "res-code" must read "200", and then the server's numeric "code" and its "message" are
 * passed on unchanged. An empty reply, a bad envelope, a missing "code" or a parse error all
 * report 500.
 */
package com.zenvevan.taxi.client.http.listener;

import android.content.Context;

import com.android.volley.Response;
import com.zenvevan.taxi.client.R;
import com.zenvevan.taxi.client.json.JSONParser;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OnCancelFindingSuccessListener implements Response.Listener<JSONObject> {

    private Context context;
    private OnCancelFindingBookingSuccess listener;
    private JSONParser json;

    public OnCancelFindingSuccessListener(Context context, OnCancelFindingBookingSuccess listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject responseJSON) {
        int code = 200;
        String message = "";

        String strJSON = "";
        if (responseJSON != null) {
            strJSON = responseJSON.toString();
        }

        if (!strJSON.trim().equalsIgnoreCase("")) {
            try {
                json = new JSONParser(strJSON);
                HashMap<String, Object> resultObj = json.convertJson2HashMap();

                // Example: {"res-code":"200","code":"0","message":"x"} delivers code 0 and "x"; a
                // "res-code" of "401" delivers 500 with the server's "res-description" text.
                if (String.valueOf(resultObj.get("res-code")).equalsIgnoreCase("200")) {

                    if (resultObj.containsKey("code")) {
                        // A non-numeric "code" throws NumberFormatException here, which the
                        // generic catch turns into 500. A missing "message" becomes the text
                        // "null" through String.valueOf.
                        code = Integer.parseInt(String.valueOf(resultObj.get("code")));
                        message = String.valueOf(resultObj.get("message"));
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
                message = context.getString(R.string.alert_system_error);

            } catch (Exception e) {
                code = 500;
                message = context.getString(R.string.alert_system_error);

            }
        } else {
            code = 500;
            message = context.getString(R.string.alert_system_error);

        }

        try {
            if (listener != null) {
                listener.onCancelFindingBookingSuccess(code, message);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public interface OnCancelFindingBookingSuccess {
        void onCancelFindingBookingSuccess(int code, String message);
    }
}
