/*
 * Stand-in for Play services' AutocompletePrediction: a place suggested for the text typed, made from an
 * android.location.Address that Geocoder found. Its place id carries the address's coordinates
 * ("latitude,longitude"), which GeoDataApi.getPlaceById reads back. Its text is the address
 * lines, else the feature name, else the coordinates; unstyled.
 */
package com.google.android.gms.location.places;

import android.location.Address;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final String placeId;
    private final String fullText;

    AutocompletePrediction(Address address) {
        placeId = address.getLatitude() + "," + address.getLongitude();
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            lines.append(i > 0 ? ", " : "").append(address.getAddressLine(i));
        }
        String name = address.getFeatureName();
        fullText = lines.length() > 0 ? lines.toString() : name != null ? name : placeId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public CharSequence getFullText(CharacterStyle matchStyle) {
        return fullText;
    }
}
