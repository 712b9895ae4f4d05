/*
 * Stand-in for Play services' Place: a place the Places stand-in found through Geocoder.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {
    LatLng getLatLng();
}
