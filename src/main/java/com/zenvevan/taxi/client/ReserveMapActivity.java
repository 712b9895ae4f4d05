/*
 * Lets the user choose a pickup and a destination for a reservation, either by moving the map or
 * by picking a place suggestion, and then opens the booking screen with both. Whichever of the two
 * autocomplete fields has focus decides whether the map centre, a chosen place or a geocoded
 * address goes into the pickup or the destination half of the shared bean. When the camera stops,
 * the centre is sent for reverse geocoding, and the reply fills the focused field through
 * onGetAddressFromGeocoder. Stored preferences supply the last known location, the payment channel
 * title and the promotion code. A location broadcast can raise a snackbar that opens the location
 * settings.
 */
package com.zenvevan.taxi.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.location.Address;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.zenvevan.taxi.client.adapter.PlaceAutocompleteAdapter;
import com.zenvevan.taxi.client.bean.BeanHomeFragment;
import com.zenvevan.taxi.client.databinding.ActivityReserveMapBinding;
import com.zenvevan.taxi.client.http.UtilHttpConnection;
import com.zenvevan.taxi.client.http.listener.OnGetAddressListener;
import com.zenvevan.taxi.client.services.LocationService;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.utils.Global;

import java.util.List;

/**
 * The activity is its own listener for button clicks, map readiness, markers, Play services
 * connection failure and address lookups, so each callback below reaches the same fields directly.
 */
public class ReserveMapActivity extends AppCompatActivity implements View.OnClickListener, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener, OnMapReadyCallback, GoogleApiClient.OnConnectionFailedListener, OnGetAddressListener {

    /**
     * Set once in onCreate and handed to both autocomplete adapters. With a stored location, both
     * corners are the same point, so the box has no area.
     */
    private LatLngBounds AUTOCOMPLETE_BOUNDS;

    private Snackbar snackbar = null;
    /**
     * Collects pickup and destination coordinates and addresses from map idles, place picks and
     * geocoder replies. It is created anew in each onCreate and passed whole to the booking
     * screen.
     */
    private BeanHomeFragment bean = null;
    private ActivityReserveMapBinding binding = null;
    private GoogleMap mapview;

    /**
     * Overwritten by each pan, whether from the stored location or from a coordinate pair.
     */
    private CameraPosition panto_location;

    private GoogleApiClient mGoogleApiClient;
    /**
     * True only when the auto-managed builder succeeded. removeGoogleMap reads it to decide
     * whether stopAutoManage may be called.
     */
    private boolean isAutoManaged = false;
    private SupportMapFragment mapFragment;
    private PlaceAutocompleteAdapter reserve_map_autocomplete_pickup_adapter;
    private PlaceAutocompleteAdapter reserve_map_autocomplete_destination_adapter;
    /**
     * Matches only LocationService.BROADCAST_ACTION. It is registered in onResume and unregistered
     * in onPause, so broadcasts are heard only while the screen is in front.
     */
    private IntentFilter filter;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // Closes the screen directly, as the toolbar back arrow does.
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bean = new BeanHomeFragment();
        // The binding must exist before init and the listeners below, since they all reach views
        // through it.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_reserve_map);

        filter = new IntentFilter();
        filter.addAction(LocationService.BROADCAST_ACTION);

        // The array holds latitude at index 0 and longitude at index 1 as strings, and an empty
        // string at either index means no stored location.
        String[] location = AppSharedPreferences.getInstance(getApplicationContext()).getLocation();
        // Example: a stored "13.75" and "100.5" give bounds whose corners are both (13.75, 100.5).
        // If either string is empty, the fixed box below is used instead.
        if (!location[0].equalsIgnoreCase("") && !location[1].equalsIgnoreCase("")) {
            AUTOCOMPLETE_BOUNDS = new LatLngBounds(
                    new LatLng(Double.parseDouble(location[0]), Double.parseDouble(location[1])),
                    new LatLng(Double.parseDouble(location[0]), Double.parseDouble(location[1])));
        }else {
            AUTOCOMPLETE_BOUNDS = new LatLngBounds(
                    new LatLng(-34.041458, 150.790100),
                    new LatLng(-33.682247, 151.383362));
        }

        // enableAutoManage throws IllegalStateException when this activity cannot take an
        // auto-managed client. The fallback builds an unmanaged client, which onResume connects
        // itself and removeGoogleMap only disconnects, since stopAutoManage throws on it. If both
        // attempts fail the field stays null, and onResume and removeGoogleMap skip it.
        try {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(Places.GEO_DATA_API)
                    .addApi(Places.PLACE_DETECTION_API)
                    .enableAutoManage(this, this)
                    .build();
            isAutoManaged = true;
        }catch (IllegalStateException e){
            e.printStackTrace();
            try {
                mGoogleApiClient = new GoogleApiClient.Builder(this)
                        .addApi(Places.GEO_DATA_API)
                        .addApi(Places.PLACE_DETECTION_API)
                        .build();
            }catch (IllegalStateException e1){
                e1.printStackTrace();
            }
        }
        // Runs after the client is built, because the adapters created in init take
        // mGoogleApiClient as it stands at that moment.
        init();
    }
    @Override
    public void onResume() {
        // Payment title, receiver, client connection and promotion code are refreshed on every
        // resume, so values changed on another screen show when this one returns.
        setPaymentChannel();

        registerReceiver(broadcastReceiver, filter);
        if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }
        binding.reserveMapButtonPromotionCodeTitle.setText(AppSharedPreferences.getInstance(getApplicationContext()).getPromotionCode());
        super.onResume();
    }

    @Override
    public void onPause() {
        // Pairs with the registration in onResume. removeGoogleMap then disconnects the client,
        // and the next onResume connects it again.
        unregisterReceiver(broadcastReceiver);
        removeGoogleMap();
        super.onPause();
    }
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action with an "opensetting" extra set to true shows the settings
            // snackbar. Other broadcasts are ignored.
            if (LocationService.BROADCAST_ACTION.equalsIgnoreCase(intent.getAction())) {
                if (intent.hasExtra("opensetting")) {
                    if (intent.getBooleanExtra("opensetting", false)) {
                        showSnackBarOpenSetting(getString(R.string.enable_gps_dialog));
                    }
                }
            }
        }
    };
    private void init() {
        // From Lollipop on, the toolbar is padded down by the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.reserveMapToolbar.setPadding(0, Global.getStatusBarHeight(this), 0, 0);
        }
        setSupportActionBar(binding.reserveMapToolbar);
        getSupportActionBar().setTitle("");

        binding.reserveMapToolbarTitle.setText(R.string.home_menu_reserve);
        binding.reserveMapToolbar.setNavigationIcon(R.drawable.btn_back);
        binding.reserveMapToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The map loads asynchronously, so the camera and idle listener are set up later in
        // onMapReady.
        setGoogleMap();
        // Focus is requested before the focus listener is attached below, so this call does not
        // pan. It does make the first camera idle fill the pickup field.
        binding.reserveMapAutocompletePickup.requestFocus();
        // Both adapters share the same client and bounds and differ only in the field they serve.
        reserve_map_autocomplete_pickup_adapter = new PlaceAutocompleteAdapter(getApplicationContext(), R.layout.row_spinner_dropdown_autocomplete,
                mGoogleApiClient, AUTOCOMPLETE_BOUNDS, null);
        binding.reserveMapAutocompletePickup.setAdapter(reserve_map_autocomplete_pickup_adapter);
        binding.reserveMapAutocompletePickup.setOnFocusChangeListener(onHomeAutocompletePickupListener);
        binding.reserveMapAutocompletePickup.setOnItemClickListener(onHomeAutocompletePickupItemClickListener);
        reserve_map_autocomplete_destination_adapter = new PlaceAutocompleteAdapter(getApplicationContext(), R.layout.row_spinner_dropdown_autocomplete,
                mGoogleApiClient, AUTOCOMPLETE_BOUNDS, null);
        binding.reserveMapAutocompleteDestination.setAdapter(reserve_map_autocomplete_destination_adapter);
        binding.reserveMapAutocompleteDestination.setOnFocusChangeListener(onHomeAutocompleteDestinationListener);
        binding.reserveMapAutocompleteDestination.setOnItemClickListener(onHomeAutocompleteDestinationItemClickListener);

        // All three buttons go to onClick, which tells them apart by view id.
        binding.btnReserveMapPayment.setOnClickListener(this);
        binding.btnReserveMapPromotionCode.setOnClickListener(this);
        binding.reserveMapBtnReserve.setOnClickListener(this);
    }
    private void setGoogleMap() {
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.reserve_map_map_view);
        // The fragment must be in the inflated layout. getMapAsync later calls onMapReady on this
        // activity.
        mapFragment.getMapAsync(this);
    }
    /**
     * Does nothing unless the client is connected. An auto-managed client is detached from the
     * activity before it is disconnected.
     */
    private void removeGoogleMap() {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            if (isAutoManaged)
                mGoogleApiClient.stopAutoManage(this);
            mGoogleApiClient.disconnect();
        }
    }
    /**
     * Index 0 selects which label is shown. Example: {"2", "a", "b"} shows "b", while {"1", "a",
     * "b"} shows "a".
     */
    private void setPaymentChannel() {
        String[] payment = AppSharedPreferences.getInstance(getApplicationContext()).getAppPaymentChannel();
        if (!payment[0].equalsIgnoreCase("2")) {
            binding.reserveMapButtonPaymentTitle.setText(payment[1]);
        }else{
            binding.reserveMapButtonPaymentTitle.setText(payment[2]);
        }
    }

    private void showSnackBarOpenSetting(String msg) {
        // A new snackbar is built only when none is visible, so a message that arrives while
        // another is on screen is dropped.
        if (snackbar == null || (snackbar != null && !snackbar.isShown())) {
            snackbar = null;
            // It stays up until its action is tapped. The action opens the system location
            // settings and then dismisses it.
            snackbar = Snackbar.make(binding.reserveMapFrame, String.valueOf(msg).trim(),Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(R.string.enable_gps, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    snackbar.dismiss();
                }
            }).setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.btn_snackbar_ok));
            snackbar.show();
        }
    }
    private void showSnackBarMessage(String msg) {
        // The same visibility guard as above. This one times out after the long duration, or
        // closes on OK.
        if (snackbar == null || (snackbar != null && !snackbar.isShown())) {
            snackbar = null;
            snackbar = Snackbar.make(binding.reserveMapFrame, String.valueOf(msg).trim(),Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.button_ok, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    snackbar.dismiss();
                }
            });
            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.btn_snackbar_ok));
            snackbar.show();
        }
    }
    /**
     * Centres the camera on the stored location at zoom 15 with a 25 degree tilt. Nothing happens
     * if either stored coordinate is empty.
     */
    private void move2MyLocation() {
        String[] location = AppSharedPreferences.getInstance(this).getLocation();
        if (!location[0].equalsIgnoreCase("") && !location[1].equalsIgnoreCase("")) {
            LatLng mylocation = new LatLng(Double.parseDouble(location[0]), Double.parseDouble(location[1]));
            try {
                panto_location = new CameraPosition.Builder().target(mylocation).zoom(15f).bearing(0f).tilt(25f).build();
                if (panto_location != null) {
                    changeCamera(CameraUpdateFactory.newCameraPosition(panto_location));
                }
            }catch(NullPointerException e){
                e.printStackTrace();
            }
        }
    }
    private void pan2Location(double latitude, double longitude) {
        // A latitude or longitude of exactly 0 skips the pan, so a bean field that has not been
        // set moves nothing.
        if (latitude != 0d && longitude != 0d) {
            LatLng mylocation = new LatLng(latitude, longitude);
            panto_location = new CameraPosition.Builder().target(mylocation).zoom(15f).bearing(0f).tilt(25f).build();
            changeCamera(CameraUpdateFactory.newCameraPosition(panto_location));
        }
    }
    private void changeCamera(CameraUpdate update) {
        // Camera moves requested before onMapReady has set mapview are ignored.
        if (mapview != null) {
            mapview.animateCamera(update, null);
        }
    }

    private void openReserveBookingActivity() {
        // Both addresses must be non-empty to proceed. When both are empty, only the
        // missing-pickup message is shown.
        if(!bean.getPickup_address().equalsIgnoreCase("") && !bean.getDestination_address().equalsIgnoreCase("")) {
            Global.openReserveActivity(this, bean);
        }else if(bean.getPickup_address().equalsIgnoreCase("")){
            showSnackBarMessage(getString(R.string.error_choose_start));
        }else{
            showSnackBarMessage(getString(R.string.error_choose_destination));
        }
    }
    /**
     * The key says which field the reply is for. An empty key means the field that has focus when
     * the reply arrives, while "pickup" or "destination" name one field. The reply comes back
     * through onGetAddressFromGeocoder.
     */
    private void getPlaceFromLatLng(String key, double latitude, double longitude){
        UtilHttpConnection.getInstance(this).getAddressAPI(key, latitude, longitude, this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reserve_map_payment:
                Global.openPaymentChannelActivity(this);
                break;
            case R.id.btn_reserve_map_promotion_code:
                Global.openSelectPromotionCodeActivity(this);
                break;
            case R.id.reserve_map_btn_reserve:
                openReserveBookingActivity();
                break;
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
    }
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false keeps the map's default marker click handling.
        return false;
    }
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mapview = googleMap;
        if (mapview != null) {
            mapview.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            mapview.getUiSettings().setZoomControlsEnabled(false);
            // Runs each time the camera stops, including after the animation started by
            // pan2Location. A place picked from suggestions is therefore geocoded again, and the
            // address line that comes back replaces the field text.
            mapview.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                @Override
                public void onCameraIdle() {
                    LatLng position = mapview.getCameraPosition().target;
                    // The empty key means the reply is applied to whichever field is focused once
                    // it arrives, which may differ from the field focused now.
                    getPlaceFromLatLng("", position.latitude, position.longitude);
                    if(binding.reserveMapAutocompletePickup.isFocused()){
                        bean.setPickup_latitude(position.latitude);
                        bean.setPickup_longitude(position.longitude);
                    }else if(binding.reserveMapAutocompleteDestination.isFocused()){
                        bean.setDestination_latitude(position.latitude);
                        bean.setDestination_longitude(position.longitude);
                    }else{
                        // With neither field focused, pickup takes the centre. The coordinates are
                        // stored before requestFocus, whose pickup focus listener runs at once and
                        // pans to them, so the camera stays on this centre.
                        bean.setPickup_latitude(position.latitude);
                        bean.setPickup_longitude(position.longitude);
                        binding.reserveMapAutocompletePickup.requestFocus();
                    }
                }
            });
            // The first view is the stored location. If there is none, the camera stays where the
            // map starts.
            move2MyLocation();

        } else {
            // Reached only when the map is null. An error dialog is shown when Play services
            // report a problem.
            int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
            if (result != ConnectionResult.SUCCESS) {
                GooglePlayServicesUtil.getErrorDialog(result, this, 0).show();
            }
        }
    }
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
    private View.OnFocusChangeListener onHomeAutocompletePickupListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // isFocused is checked rather than hasFocus, so losing focus does nothing. Gaining it
            // shows the pickup hint and pans to the stored pickup point.
            if(view.isFocused()){
                binding.reserveMapTextBubble.setText(R.string.home_choose_start);
                pan2Location(bean.getPickup_latitude(), bean.getPickup_longitude());
            }
        }
    };
    private View.OnFocusChangeListener onHomeAutocompleteDestinationListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Same as the pickup listener, but for the destination hint and the destination
            // coordinates.
            if(view.isFocused()){
                binding.reserveMapTextBubble.setText(R.string.home_choose_destination);
                pan2Location(bean.getDestination_latitude(), bean.getDestination_longitude());
            }
        }
    };
    private AdapterView.OnItemClickListener onHomeAutocompletePickupItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The chosen suggestion's place id is sent for its details. The shared callback
            // decides by focus which half of the bean gets the result.
            final PlaceAutocompleteAdapter.PlaceAutocomplete item = reserve_map_autocomplete_pickup_adapter.getItem(position);
            final String placeId = String.valueOf(item.placeId);
            com.google.android.gms.common.api.PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi.getPlaceById(mGoogleApiClient, placeId);
            placeResult.setResultCallback(onUpdateAutocompletePlaceDetailsCallback);
        }
    };
    private AdapterView.OnItemClickListener onHomeAutocompleteDestinationItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Same lookup as for pickup, using the destination adapter's item at the clicked
            // position.
            final PlaceAutocompleteAdapter.PlaceAutocomplete item = reserve_map_autocomplete_destination_adapter.getItem(position);
            final String placeId = String.valueOf(item.placeId);
            com.google.android.gms.common.api.PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi.getPlaceById(mGoogleApiClient, placeId);
            placeResult.setResultCallback(onUpdateAutocompletePlaceDetailsCallback);
        }
    };
    private ResultCallback<PlaceBuffer> onUpdateAutocompletePlaceDetailsCallback = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(@NonNull PlaceBuffer places) {
            // The buffer is released on both paths. On failure nothing in the bean changes.
            if (!places.getStatus().isSuccess()) {
                // Request did not complete successfully
                places.release();
                return;
            }
            // Only the first place in the buffer is used. Its LatLng is read before release, since
            // buffer entries are not valid after it.
            final Place place = places.get(0);
            LatLng placeLocation = place.getLatLng();
            places.release();
            // The field's current text becomes the address, and the place's coordinates become the
            // location. With neither field focused, the bean is left as it was.
            if(binding.reserveMapAutocompletePickup.isFocused()){
                bean.setPickup_latitude(placeLocation.latitude);
                bean.setPickup_longitude(placeLocation.longitude);
                bean.setPickup_address(String.valueOf(binding.reserveMapAutocompletePickup.getText()));
            }else if(binding.reserveMapAutocompleteDestination.isFocused()){
                bean.setDestination_latitude(placeLocation.latitude);
                bean.setDestination_longitude(placeLocation.longitude);
                bean.setDestination_address(String.valueOf(binding.reserveMapAutocompleteDestination.getText()));
            }
            // Pans to the chosen place even when no field took the result. The idle that follows
            // starts the reverse geocode.
            pan2Location(placeLocation.latitude, placeLocation.longitude);
        }
    };

    @Override
    public void onGetAddressFromGeocoder(final String key, final List<Address> addresses) {
        // The reply may arrive off the main thread, so all view and bean changes are posted to the
        // UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    if (addresses != null) {
                        // An empty or null list changes nothing. Otherwise only the first
                        // address's first line is used.
                        if (addresses.size() > 0) {
                            try {
                                // Example: with key "" and the destination field focused, the
                                // destination address and text are set and its dropdown is closed.
                                // Any other key matches no branch and is ignored.
                                if(key.equalsIgnoreCase("")){
                                    if(binding.reserveMapAutocompletePickup.isFocused()){
                                        bean.setPickup_address(""+addresses.get(0).getAddressLine(0));
                                        binding.reserveMapAutocompletePickup.setText(bean.getPickup_address());
                                        binding.reserveMapAutocompletePickup.dismissDropDown();
                                    }else if(binding.reserveMapAutocompleteDestination.isFocused()){
                                        bean.setDestination_address(""+addresses.get(0).getAddressLine(0));
                                        binding.reserveMapAutocompleteDestination.setText(bean.getDestination_address());
                                        binding.reserveMapAutocompleteDestination.dismissDropDown();
                                    }
                                }else if(key.equalsIgnoreCase("pickup")){
                                    bean.setPickup_address(""+addresses.get(0).getAddressLine(0));
                                    binding.reserveMapAutocompletePickup.setText(bean.getPickup_address());
                                    binding.reserveMapAutocompletePickup.dismissDropDown();
                                }else if(key.equalsIgnoreCase("destination")){
                                    bean.setDestination_address(""+addresses.get(0).getAddressLine(0));
                                    binding.reserveMapAutocompleteDestination.setText(bean.getDestination_address());
                                    binding.reserveMapAutocompleteDestination.dismissDropDown();
                                }
                            }catch(IndexOutOfBoundsException e){
                                e.printStackTrace();
                            }
                        }
                    }
                }catch(NullPointerException e){
                    e.printStackTrace();
                }
            }
        });
    }

}
