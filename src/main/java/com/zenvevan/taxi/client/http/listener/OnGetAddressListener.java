package com.zenvevan.taxi.client.http.listener;

import android.location.Address;

import java.util.List;

/**
 * Callback for a Geocoder lookup, delivering an address string with the Address list.
 */
public interface OnGetAddressListener {
    void onGetAddressFromGeocoder(String address, List<Address> addrList);
}
