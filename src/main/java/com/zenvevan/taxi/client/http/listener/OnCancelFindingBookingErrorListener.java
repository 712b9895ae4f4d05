/*
 * Turns a failed Volley request for cancelling a booking search into a status code and message for
 * the OnCancelFindingBookingError callback. If the server sent no response, the callback gets 500
 * and the localized system-error text. Otherwise it gets the HTTP status and the raw response
 * body.
 */
package com.zenvevan.taxi.client.http.listener;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvevan.taxi.client.R;

public class OnCancelFindingBookingErrorListener implements Response.ErrorListener {

    private Context context;
    private OnCancelFindingBookingError listener;

    public OnCancelFindingBookingErrorListener(Context context, OnCancelFindingBookingError listener) {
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
        // A null listener means the error is dropped silently.
        if (listener != null) {
            listener.onCancelFindingBookingError(code, message);
        }
    }

    public interface OnCancelFindingBookingError {
        void onCancelFindingBookingError(int code, String message);
    }
}
