package com.zenvevan.taxi.client.http.listener;

import android.location.Address;

import java.util.List;

/**
 * Callback for a Geocoder lookup, delivering the caller's request key with the Address list.
 */
public interface OnGetAddressListener {
    void onGetAddressFromGeocoder(String key, List<Address> addresses);
}
