/*
 * Stand-in for Play services' Places, Google's place search server, which can't be had here. Predictions
 * are the addresses android.location.Geocoder finds for the text typed (asked with the client's Context;
 * the bounds, only a bias for the real service, are not passed on); a place id is the coordinates of such
 * an address, so getPlaceById reads the place back from it and fails for an id that holds none.
 */
package com.google.android.gms.location.places;

import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Places {
    public static final Api<Object> GEO_DATA_API = new Api<Object>();
    public static final Api<Object> PLACE_DETECTION_API = new Api<Object>();
    public static final GeoDataApi GeoDataApi = new GeocoderApi();

    private static final int MAX_PREDICTIONS = 5;
    private static final Status SUCCESS = new Status(0);
    private static final Status ERROR = new Status(13);

    private Places() {
    }

    private static class GeocoderApi implements GeoDataApi {
        @Override
        public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, final String... placeIds) {
            return new PendingResult<PlaceBuffer>() {
                @Override
                public PlaceBuffer await() {
                    List<Place> places = new ArrayList<Place>();
                    try {
                        for (String id : placeIds) {
                            String[] parts = id.split(",");
                            final LatLng latLng = new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
                            places.add(new Place() {
                                @Override
                                public LatLng getLatLng() {
                                    return latLng;
                                }
                            });
                        }
                    } catch (RuntimeException e) {
                        return new PlaceBuffer(ERROR, new ArrayList<Place>());
                    }
                    return new PlaceBuffer(SUCCESS, places);
                }
            };
        }

        @Override
        public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(final GoogleApiClient client,
                final String query, LatLngBounds bounds, AutocompleteFilter filter) {
            return new PendingResult<AutocompletePredictionBuffer>() {
                @Override
                public AutocompletePredictionBuffer await() {
                    List<AutocompletePrediction> predictions = new ArrayList<AutocompletePrediction>();
                    try {
                        for (Address address : new Geocoder(client.getContext()).getFromLocationName(query, MAX_PREDICTIONS)) {
                            if (address.hasLatitude() && address.hasLongitude()) {
                                predictions.add(new AutocompletePrediction(address));
                            }
                        }
                    } catch (IOException e) {
                        return new AutocompletePredictionBuffer(ERROR, predictions);
                    }
                    return new AutocompletePredictionBuffer(SUCCESS, predictions);
                }
            };
        }
    }
}
