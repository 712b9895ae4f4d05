/*
 * Stand-in for Google Maps' BitmapDescriptorFactory: records the drawable id, decoding nothing (the map
 * stand-in draws no markers).
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
