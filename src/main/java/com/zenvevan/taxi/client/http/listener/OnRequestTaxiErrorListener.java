/*
 * Turns a failed Volley taxi request into a status code and message for the OnRequestTaxiError
 * callback. With no response it sends 500 and the localized system-error text. Otherwise it sends
 * the HTTP status and the response body, decoded with the platform default charset.
 */
package com.zenvevan.taxi.client.http.listener;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvevan.taxi.client.R;

public class OnRequestTaxiErrorListener implements Response.ErrorListener {

    private Context context;
    private OnRequestTaxiError listener;

    public OnRequestTaxiErrorListener(Context context, OnRequestTaxiError listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        int code = 500;
        String message = context.getString(R.string.alert_system_error);

        NetworkResponse response = error.networkResponse;
        if (response != null) {
            code = response.statusCode;
            message = new String(response.data);
        }
        // Without a listener the error is discarded.
        if (listener != null) {
            listener.onRequestTaxiError(code, message);
        }
    }

    public interface OnRequestTaxiError {
        void onRequestTaxiError(int code, String message);
    }
}
