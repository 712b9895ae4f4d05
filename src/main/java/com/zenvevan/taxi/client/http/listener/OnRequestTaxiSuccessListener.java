/*
 * Parses the JSON reply to a taxi request and gives the OnRequestTaxiSuccess callback a code, a
 * message and the new booking id. When the envelope "res-code" is "200", the server's numeric
 * "code" and "message" pass through. The booking id is taken from "book_id" only when "code" is
 * exactly "1". Empty replies, bad envelopes, a missing "code" and parse errors all report 500.
 */
package com.zenvevan.taxi.client.http.listener;

import android.content.Context;

import com.android.volley.Response;
import com.zenvevan.taxi.client.R;
import com.zenvevan.taxi.client.json.JSONParser;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OnRequestTaxiSuccessListener implements Response.Listener<JSONObject> {

    private Context context;
    private OnRequestTaxiSuccess listener;
    private JSONParser json;

    public OnRequestTaxiSuccessListener(Context context, OnRequestTaxiSuccess listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject responseJSON) {
        int code = 200;
        String message = "";
        // Stays empty unless the reply had code "1" and a "book_id" entry, so an empty value means
        // no booking id was received.
        String booking_id = "";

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
                            if (resultObj.containsKey("book_id")) {
                                booking_id = String.valueOf(resultObj.get("book_id"));
                            }
                        }
                    } else {
                        code = 500;
                        message = context.getString(R.string.alert_system_error);
                    }

                } else {
                    code = 500;
                    // The envelope's "res-description" becomes the message; if that entry is
                    // absent, the message is the text "null".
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
        // Unlike the nearby-taxi listener, exceptions thrown by the callback are not caught here
        // and propagate out of onResponse.
        if (listener != null) {
            listener.onRequestTaxiSuccess(code, message, booking_id);
        }
    }


    public interface OnRequestTaxiSuccess {
        void onRequestTaxiSuccess(int code, String message, String booking_id);
    }
}
