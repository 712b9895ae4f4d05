/*
 * Stand-in for Google Maps' OnMapReadyCallback: told, on the main looper, when a map stand-in's
 * GoogleMap is ready.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
