/*
 * Reservation list callbacks: date and month changes arrive as strings, row taps as maps.
 */
package com.zenvevan.taxi.client.adapter.listener;

import java.util.HashMap;

public interface ReserveListAdapterListener {
    void onReserveItemDateChanged(String date);
    void onReserveItemMonthChanged(String date);
    void onReserveItemClickListener(HashMap<String, Object> item);
}
