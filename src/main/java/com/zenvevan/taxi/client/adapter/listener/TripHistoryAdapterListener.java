/*
 * Callback receiving the data map of a tapped trip row.
 */
package com.zenvevan.taxi.client.adapter.listener;

import java.util.HashMap;

public interface TripHistoryAdapterListener {
    void onTripHistoryClickListener (HashMap<String, Object> item);
}
