/*
 * Stand-in for the device's geocoding service (android.location.Geocoder), which a Robolectric host
 * doesn't have: a shadow registered in src/test/resources/robolectric.properties, used by place
 * search, the map's addresses, the tests and the start.
 */
package com.zenvevan.taxi.client;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A small gazetteer of places in Bangkok, looked up by name, and by the nearest place for a point.
 */
@Implements(Geocoder.class)
public class TestGeocoder {
    static final String[][] PLACES = {
            {"Siam Square", "13.7455", "100.5340"},
            {"Victory Monument", "13.7649", "100.5383"},
            {"Lumphini Park", "13.7307", "100.5418"},
            {"Chatuchak Market", "13.7999", "100.5500"},
            {"Grand Palace", "13.7500", "100.4913"},
    };

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        String[] nearest = PLACES[0];
        for (String[] place : PLACES) {
            if (distance(place, latitude, longitude) < distance(nearest, latitude, longitude)) {
                nearest = place;
            }
        }
        List<Address> found = new ArrayList<>();
        found.add(address(nearest, latitude, longitude));
        return found;
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (String[] place : PLACES) {
            if (found.size() < maxResults && place[0].toLowerCase(Locale.ROOT).contains(name.trim().toLowerCase(Locale.ROOT))) {
                found.add(address(place, Double.parseDouble(place[1]), Double.parseDouble(place[2])));
            }
        }
        return found;
    }

    private static double distance(String[] place, double latitude, double longitude) {
        return Math.hypot(Double.parseDouble(place[1]) - latitude, Double.parseDouble(place[2]) - longitude);
    }

    private static Address address(String[] place, double latitude, double longitude) {
        Address address = new Address(Locale.getDefault());
        address.setFeatureName(place[0]);
        address.setAddressLine(0, place[0] + ", Bangkok");
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }
}
