/*
 * Shows one saved favourite route on a map and lets the user choose it. The route title, both
 * addresses and both coordinates come from the launching intent's extras. The map view is created
 * and loads asynchronously; once it is ready, a marker is placed at each end and the camera moves
 * to the pickup point. OK writes the route into FavoriteSharePreferences with a selected flag and
 * closes, while Cancel only closes.
 */
package com.zenvevan.taxi.client;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zenvevan.taxi.client.databinding.DialogFavoriteDetailBinding;
import com.zenvevan.taxi.client.shares.FavoriteSharePreferences;

public class FavoriteRouteDetailDialog extends AppCompatActivity implements View.OnClickListener, OnMapReadyCallback {
    private DialogFavoriteDetailBinding binding = null;

    private Bundle extras;
    private String title = "";
    private String pickup_address = "";
    private String destination_address = "";

    private double pickup_latitude = 0;
    private double pickup_longitude =  0;
    private double destination_latitude =  0;
    private double destination_longitude =  0;

    private GoogleMap mapview;
    private CameraPosition panto_location;

    private LatLng pickup_location;
    private LatLng destination_location;
    private Marker pickup_marker;
    private Marker destination_marker;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.dialog_favorite_detail);

        // Missing keys fall back to empty text and 0.0, so a route with no coordinates puts both
        // markers at latitude 0, longitude 0.
        extras = getIntent().getExtras();
        title = extras.getString("title", "");
        pickup_address = extras.getString("pick_title", "");
        destination_address = extras.getString("dest_title", "");

        pickup_latitude = extras.getDouble("pickup_latitude", 0.0);
        pickup_longitude = extras.getDouble("pickup_longitude", 0.0);
        destination_latitude = extras.getDouble("destination_latitude", 0.0);
        destination_longitude = extras.getDouble("destination_longitude", 0.0);

        init();
    }

    private void init() {
        // The map view is created with a null state, so no saved map state is restored.
        // getMapAsync then calls onMapReady on this activity.
        binding.favDetailMapView.onCreate(null);
        binding.favDetailMapView.getMapAsync(this);

        binding.favDetailTextDescription.setText(title);
        binding.favDetailBtnOk.setOnClickListener(this);
        binding.favDetailBtnCancel.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.fav_detail_btn_ok:
                // Sets the selection flag and stores both ends of the route, then closes. Nothing
                // is passed back as an activity result.
                FavoriteSharePreferences.getInstance(this).setIsSelectFavoriteRoute(true);
                FavoriteSharePreferences.getInstance(this).setLocation(pickup_address, pickup_latitude, pickup_longitude, destination_address, destination_latitude, destination_longitude);
                finish();

                break;
            case R.id.fav_detail_btn_cancel:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Initializes the maps API before setMarker creates marker icons through
        // BitmapDescriptorFactory.
        MapsInitializer.initialize(this);

        mapview = googleMap;
        if (mapview != null) {
            mapview.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            mapview.getUiSettings().setZoomControlsEnabled(false);

            // Markers are placed only once the map exists, since setMarker uses mapview directly.
            setMarker();

        } else {
            int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);

            if (resultCode != ConnectionResult.SUCCESS)
                GooglePlayServicesUtil.getErrorDialog(resultCode, this, 0);
        }
    }


    /**
     * Animates with no completion callback and does nothing while the map is not ready.
     */
    private void changeCamera(CameraUpdate update) {
        if (mapview != null) {
            mapview.animateCamera(update, null);
        }
    }


    /**
     * Pickup gets the location_point icon and destination the curent_location_icon. The camera
     * centres on pickup at zoom 13, tilted 25 degrees with bearing 0, and is not fitted to include
     * the destination.
     */
    private void setMarker(){
        pickup_location = new LatLng(pickup_latitude, pickup_longitude);
        pickup_marker = mapview.addMarker(new MarkerOptions().position(pickup_location).icon(BitmapDescriptorFactory.fromResource(R.drawable.location_point)));

        destination_location = new LatLng(destination_latitude, destination_longitude);
        destination_marker = mapview.addMarker(new MarkerOptions().position(destination_location).icon(BitmapDescriptorFactory.fromResource(R.drawable.curent_location_icon)));

        panto_location =
                new CameraPosition.Builder()
                        .target(pickup_location)
                        .zoom(13)
                        .bearing(0)
                        .tilt(25)
                        .build();

        changeCamera(CameraUpdateFactory.newCameraPosition(panto_location));
    }

}
