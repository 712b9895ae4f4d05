/*
 * Runs the home map screen of a taxi client, where the passenger sets pickup and destination by
 * autocomplete or by panning the map, sees nearby taxis, books a ride, waits for a driver and then
 * follows the trip. onCreateView builds the Places client and calls init, which wires the views
 * and requests the map. onMapReady installs the camera-idle handler and calls controlAppState,
 * which picks the idle, waiting or on-going layout from the accept flag and booking ID kept in
 * TaxiCheckStateSharedPreference. A booking passes through booking_now, requestTaxi, the
 * CheckAcceptState poller and setOnGoingState(true). From there, TrackingBooking results drive
 * trackingControlView by job state, while the bean field carries the chosen points between these
 * steps.
 */
package com.zenvevan.taxi.client.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.zenvevan.taxi.client.QRCodeScannerActivity;
import com.zenvevan.taxi.client.R;
import com.zenvevan.taxi.client.adapter.PlaceAutocompleteAdapter;
import com.zenvevan.taxi.client.authen.LoginHelper;
import com.zenvevan.taxi.client.bean.BeanHomeFragment;
import com.zenvevan.taxi.client.databinding.FragmentHomeBinding;
import com.zenvevan.taxi.client.fragments.timer.LoadingTextTimer;
import com.zenvevan.taxi.client.http.CheckAcceptState;
import com.zenvevan.taxi.client.http.TrackingBooking;
import com.zenvevan.taxi.client.http.UtilHttpConnection;
import com.zenvevan.taxi.client.http.bean.BeanActiveBooking;
import com.zenvevan.taxi.client.http.bean.BeanCancelFindingBooking;
import com.zenvevan.taxi.client.http.bean.BeanGetTaxiNearBy;
import com.zenvevan.taxi.client.http.bean.BeanRequestTaxi;
import com.zenvevan.taxi.client.http.json.POSTParameter;
import com.zenvevan.taxi.client.http.listener.OnCancelFindingBookingErrorListener;
import com.zenvevan.taxi.client.http.listener.OnCancelFindingSuccessListener;
import com.zenvevan.taxi.client.http.listener.OnGetAddressListener;
import com.zenvevan.taxi.client.http.listener.OnGetNearByTaxiErrorListener;
import com.zenvevan.taxi.client.http.listener.OnGetNearByTaxiSuccessListener;
import com.zenvevan.taxi.client.http.listener.OnRequestTaxiErrorListener;
import com.zenvevan.taxi.client.http.listener.OnRequestTaxiSuccessListener;
import com.zenvevan.taxi.client.json.JSONParser;
import com.zenvevan.taxi.client.services.LocationService;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.shares.FavoriteSharePreferences;
import com.zenvevan.taxi.client.shares.TaxiCheckStateSharedPreference;
import com.zenvevan.taxi.client.utils.APIs;
import com.zenvevan.taxi.client.utils.Global;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import org.json.JSONException;

/**
 * The fragment is its own listener for the map, the Places connection, address lookups, each HTTP
 * result and both pollers, so every asynchronous result comes back to a method of this class.
 * Nearly every path reaches shared state through getActivity().getApplicationContext() and the
 * data binding.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener, OnMapReadyCallback, GoogleApiClient.OnConnectionFailedListener, OnGetAddressListener,
        OnGetNearByTaxiSuccessListener.OnNearByTaxiSuccess, OnGetNearByTaxiErrorListener.OnNearByTaxiError, OnRequestTaxiSuccessListener.OnRequestTaxiSuccess, OnRequestTaxiErrorListener.OnRequestTaxiError,
        CheckAcceptState.OnCheckAcceptState, TrackingBooking.OnTrackingBooking, LoadingTextTimer.LoadingTextTimerListener, OnCancelFindingBookingErrorListener.OnCancelFindingBookingError,
        OnCancelFindingSuccessListener.OnCancelFindingBookingSuccess {

    /**
     * Together with ROTATE_TO, this gives the spinner's sweep: 0 to -3600 degrees is ten full
     * counter-clockwise turns in each 7500 ms cycle, repeated without end.
     */
    private static final float ROTATE_FROM = 0.0f;
    private static final float ROTATE_TO = -3600.0f;
    /**
     * This is the single cached instance that getInstance returns. Because the field is static,
     * the same object is handed out for as long as the process lives.
     */
    static HomeFragment fragment;
    /**
     * This flag is passed to Global.printLog when a booking ID arrives in onRequestTaxiSuccess.
     */
    private static boolean LOGGER = true;

    /***
     * Private Data
     **/
    // layout variables
    private FragmentHomeBinding binding;
    /**
     * openLoadingFrame(true) starts this rotation on homeProgressFrame, and
     * openLoadingFrame(false) clears it.
     */
    private RotateAnimation rotateAnimation;

    // google map variables
    private LatLngBounds AUTOCOMPLETE_BOUNDS;
    /**
     * This is assigned in onMapReady and stays null until then. changeCamera checks it before
     * animating.
     */
    private GoogleMap mapview;
    private SupportMapFragment mapFragment;
    /**
     * Both autocomplete adapters and the place-details lookup share this Places client. onPause
     * and setOnGoingState(true) disconnect it, and onResume and setOnGoingState(false) connect it
     * again.
     */
    private GoogleApiClient mGoogleApiClient;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private FirebaseRemoteConfigSettings configSettings;
    private PlaceAutocompleteAdapter home_autocomplete_pickup_adapter;
    private PlaceAutocompleteAdapter home_autocomplete_destination_adapter;
    /**
     * Each marker field holds at most one marker. The setter for a marker removes the old one
     * before adding the new one, and resetMap or controlAppState's idle branch removes them all.
     */
    private LatLng passenger_location;
    private Marker passenger_marker;
    private LatLng pickup_location;
    private Marker pickup_marker;
    private LatLng destination_location;
    private Marker destination_marker;
    private CameraPosition panto_location;
    private Marker taxi_marker;
    private LatLng taxi_location;
    /**
     * These are the pins from the last nearby-taxi response drawn by getTaxiNearBy. clearTaxiPin
     * removes every one and sets the list back to null.
     */
    private List<Marker> taxi_list;

    // booking tracking variables
    private TrackingBooking tracking;
    /**
     * This poller runs while a booking waits for a driver; its results arrive in
     * onCheckAcceptStateSuccess and onCheckAcceptStateError.
     */
    private CheckAcceptState checkAcceptState;

    // intent filter
    private IntentFilter filter;

    // json
    private JSONParser json;

    // timer
    private LoadingTextTimer loadingTextTimer;

    // general variables
    private int position = 0;
    /**
     * latitude and longitude hold the passenger's last known position. onCreate seeds them from
     * the stored location, with 0.0 kept if parsing fails, and the LocationService broadcast
     * updates them; trackingControlView uses them for the passenger marker.
     */
    private Double latitude = 0.0;
    private Double longitude = 0.0;
    /**
     * This holds the current pickup and destination, each with address and coordinates. The search
     * fields, the camera handler, booking, reserve and favorite flows all share it, and it is
     * recreated empty in every onCreateView.
     */
    private BeanHomeFragment bean = null;
    /**
     * Only one snackbar is shown at a time. Both show methods replace this field only when the
     * previous snackbar is gone.
     */
    private Snackbar snackbar = null;
    /**
     * trackingControlView sets this to the drawable for the tracked taxi marker according to job
     * state. It stays 0 until a state or the default branch sets it.
     */
    private int taxi_pin = 0;
    /**
     * This is a one-shot skip for reverse geocoding. When it is non-empty, the next camera-idle
     * lookup is skipped and the field is cleared, so a name just taken from autocomplete or a
     * favorite route is not overwritten by the geocoder's address for the same point.
     */
    private String place_name = "";

    /**
     * The instance is created, with position stored under "index", only on the first call. Later
     * calls return that same object, and their position argument has no effect.
     */
    public static HomeFragment getInstance(int position) {
        if (fragment == null) {
            fragment = new HomeFragment();
            Bundle args = new Bundle();
            args.putInt("index", position);
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * This reads back the index that getInstance stored, or 0 when the key is absent.
     */
    public int getShownIndex() {
        return getArguments().getInt("index", 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stops the acceptance poller, and a tracker it started after onPause, which would outlive the
     * view; a new view starts them again through onResume and controlAppState.
     */
    @Override
    public void onDestroyView() {
        if (checkAcceptState != null) {
            checkAcceptState.stop();
        }
        if (tracking != null) {
            tracking.stop();
        }
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments() != null ? getArguments().getInt("index") : 0;
        // getLocation gives latitude at index 0 and longitude at index 1 as strings. A value that
        // does not parse leaves both fields at 0.0 or only the first one set, because the
        // exception is swallowed.
        String[] location = AppSharedPreferences.getInstance(getActivity().getApplicationContext()).getLocation();
        try {
            latitude = Double.parseDouble(String.valueOf(location[0]));
            longitude = Double.parseDouble(String.valueOf(location[1]));
        } catch (NumberFormatException ex) {
        }

        // The filter only matches LocationService broadcasts. onResume registers broadcastReceiver
        // with it, and onPause unregisters it.
        filter = new IntentFilter();
        filter.addAction(LocationService.BROADCAST_ACTION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh bean means a new view starts with an empty route. onMapReady may then fill it
        // from a favorite route, or the active-booking response may fill it.
        bean = new BeanHomeFragment();

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);

        // Pivots of 0.5 RELATIVE_TO_SELF make the view spin about its own centre rather than its
        // corner.
        rotateAnimation = new RotateAnimation(ROTATE_FROM, ROTATE_TO, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(7500);
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);

        String[] location = AppSharedPreferences.getInstance(getActivity().getApplicationContext()).getLocation();
        // When no location is stored, autocomplete is biased to a fixed default box. Otherwise
        // both corners of the bounds are the stored point, so the bounds shrink to that single
        // location.
        if (location[0].equalsIgnoreCase("") || location[1].equalsIgnoreCase("")) {
            AUTOCOMPLETE_BOUNDS = new LatLngBounds(new LatLng(-34.041458, 150.790100), new LatLng(-33.682247, 151.383362));
        } else {
            AUTOCOMPLETE_BOUNDS = new LatLngBounds(new LatLng(Double.parseDouble(location[0]), Double.parseDouble(location[1])), new LatLng(Double.parseDouble(location[0]), Double.parseDouble(location[1])));
        }

        // enableAutoManage ties the client to the activity's lifecycle and throws
        // IllegalStateException if that activity already auto-manages a client with the same id,
        // as can happen when this view is built again. The catch then builds a plain client, which
        // onResume connects by hand.
        try {
            mGoogleApiClient = new GoogleApiClient.Builder(getActivity().getApplicationContext())
                    .addApi(Places.GEO_DATA_API)
                    .addApi(Places.PLACE_DETECTION_API)
                    .enableAutoManage(getActivity(), this)
                    .build();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            try {
                mGoogleApiClient = new GoogleApiClient.Builder(getActivity().getApplicationContext())
                        .addApi(Places.GEO_DATA_API)
                        .addApi(Places.PLACE_DETECTION_API)
                        .build();
            } catch (IllegalStateException err) {
                err.printStackTrace();
            }

        }
        // init must run after the client is built, because both autocomplete adapters are
        // constructed with mGoogleApiClient.
        init();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // This registration pairs with the unregisterReceiver call in onPause, so location
        // broadcasts only reach the fragment while it is resumed.
        getActivity().registerReceiver(broadcastReceiver, filter);
        // onPause disconnects the client through removeGoogleMap, so it is connected again here.
        if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }
        // tracking is non-null only while a trip is on-going, because setOnGoingState(false) nulls
        // it. onPause stopped it, so a fresh tracker is started here.
        if (tracking != null) {
            trackingBooking();
        }
        AppSharedPreferences.getInstance(getActivity().getApplicationContext()).setOpenHomeFragment(false);

        bean.setPromotion_code(AppSharedPreferences.getInstance(getActivity().getApplicationContext()).getPromotionCode());
        // When another screen sets the job-cancel flag, booking state is re-read once. The flag is
        // cleared first so the check fires only on this resume.
        if (TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).getJobCancel()) {
            TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).setJobCancel(false);
            controlAppState();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        getActivity().unregisterReceiver(broadcastReceiver);
        // This drops the Places client's activity binding and connection and stops the tracker;
        // the map and its markers stay as they are.
        removeGoogleMap();
        super.onPause();
    }

    /***
     * Private Methods
     **/

    private void init() {
        // setTaxiType runs before getRemoteConfig, so on the first view mFirebaseRemoteConfig is
        // still null and only the icons change. onRemoteConfigCompleteListener fills in the button
        // labels later.
        setTaxiType();
        setGoogleMap();
        getRemoteConfig();

        // The pickup field starts focused, so the first camera-idle writes its address and point
        // into the pickup side of the bean.
        binding.homeAutocompletePickup.requestFocus();

        // Both fields get separate adapters that share the same client and bounds. Each field's
        // item click looks up the chosen item in its own adapter.
        home_autocomplete_pickup_adapter = new PlaceAutocompleteAdapter(getActivity().getApplicationContext(), R.layout.row_spinner_dropdown_autocomplete,
                mGoogleApiClient, AUTOCOMPLETE_BOUNDS, null);
        binding.homeAutocompletePickup.setAdapter(home_autocomplete_pickup_adapter);
        binding.homeAutocompletePickup.setOnFocusChangeListener(onHomeAutocompletePickupListener);
        binding.homeAutocompletePickup.setOnItemClickListener(onHomeAutocompletePickupItemClickListener);

        home_autocomplete_destination_adapter = new PlaceAutocompleteAdapter(getActivity().getApplicationContext(), R.layout.row_spinner_dropdown_autocomplete,
                mGoogleApiClient, AUTOCOMPLETE_BOUNDS, null);
        binding.homeAutocompleteDestination.setAdapter(home_autocomplete_destination_adapter);
        binding.homeAutocompleteDestination.setOnFocusChangeListener(onHomeAutocompleteDestinationListener);
        binding.homeAutocompleteDestination.setOnItemClickListener(onHomeAutocompleteDestinationItemClickListener);

        // Every button on both the booking and trip layouts sends its clicks to onClick, which
        // switches on the view ID.
        binding.homeBtnFavorite.setOnClickListener(this);
        binding.homeBtnQrcodePickup.setOnClickListener(this);
        binding.homeBtnQrcodeDestination.setOnClickListener(this);
        binding.homeBtnReserve.setOnClickListener(this);
        binding.homeBtnBookNow.setOnClickListener(this);
        binding.homeBtnSwitchToDestination.setOnClickListener(this);
        binding.homeBtnMyLocation.setOnClickListener(this);
        binding.homeLoadingFrame.setOnClickListener(this);
        binding.homeBottomFrameOnGoingStateBtnCallTaxi.setOnClickListener(this);
        binding.homeBottomFrameOnGoingStateBtnCancel.setOnClickListener(this);
        binding.homeBottomFrameOnGoingStateBtnSos.setOnClickListener(this);
        binding.homeBtnTrackingCode.setOnClickListener(this);
        binding.homeBottomFrameOnGoingStateBtnClose.setOnClickListener(this);
        binding.homeBtnCancelRequestTaxi.setOnClickListener(this);

        binding.homeBtnTaxiStandard.setOnClickListener(this);
        binding.homeBtnTaxiVip.setOnClickListener(this);
        binding.homeBtnTaxiStandardFrame.setOnClickListener(this);
        binding.homeBtnTaxiVipFrame.setOnClickListener(this);
    }

    /**
     * This loads the Remote Config defaults from XML and starts a fetch. The fetched values only
     * take effect when onRemoteConfigCompleteListener calls activateFetched.
     */
    private void getRemoteConfig() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        // The XML defaults apply until a fetch is activated, so the booking buttons always have
        // some label text.
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        long cacheExpiration = 3600; // 1 hour in seconds.
        // If developer mode is enabled reduce cacheExpiration to 0 so that each fetch goes to the
        // server.
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }
        // Values cached within the last 3600 seconds are reused without contacting the server; the
        // listener runs whether the fetch succeeds or fails.
        mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(onRemoteConfigCompleteListener);
    }

    private void setGoogleMap() {
        // The map is a child fragment declared in the layout, and getMapAsync calls onMapReady
        // once it is ready.
        mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.home_map_view);
        mapFragment.getMapAsync(this);
    }

    private void removeGoogleMap() {
        try {
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                // stopAutoManage comes first so the activity does not reconnect the client on its
                // own. IllegalStateException thrown by either call is only printed.
                mGoogleApiClient.stopAutoManage(getActivity());
                mGoogleApiClient.disconnect();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (tracking != null) {
            tracking.stop();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_btn_favorite:
                openAddFavoriteRouteDialog();
                break;

            // The icon and its surrounding frame both set the same type, with 1 for standard and 2
            // for VIP. The choice is stored in preferences, then setTaxiType redraws the
            // selection.
            case R.id.home_btn_taxi_standard_frame:
                AppSharedPreferences.getInstance(getActivity().getApplicationContext()).setTaxiType(1);
                setTaxiType();
                break;

            case R.id.home_btn_taxi_standard:
                AppSharedPreferences.getInstance(getActivity().getApplicationContext()).setTaxiType(1);
                setTaxiType();
                break;

            case R.id.home_btn_taxi_vip_frame:
                AppSharedPreferences.getInstance(getActivity().getApplicationContext()).setTaxiType(2);
                setTaxiType();
                break;

            case R.id.home_btn_taxi_vip:
                AppSharedPreferences.getInstance(getActivity().getApplicationContext()).setTaxiType(2);
                setTaxiType();
                break;

            case R.id.home_btn_reserve:
                openReserveBookingActivity();
                break;

            case R.id.home_btn_book_now:
                booking_now();
                break;

            case R.id.home_bottom_frame_on_going_state_btn_cancel:
                // This cancels the on-going booking through Global using the booking ID stored
                // when the booking was made or restored.
                Global.openCancelRequestTaxi(getActivity(), TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).getBookingID());
                break;

            case R.id.home_bottom_frame_on_going_state_btn_call_taxi:
                // This dials the driver's phone number stored in TaxiCheckStateSharedPreference.
                // setOnGoingStateData hides this button when that number is empty.
                Global.startCall(getActivity(), TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext())
                        .getDriverInfo(TaxiCheckStateSharedPreference.DRIVER_PHONE_NO));
                break;

            case R.id.home_bottom_frame_on_going_state_btn_close:
                // The close button is only made visible in JOB_STATE_ARR_DEST; resetMap returns to
                // the booking layout and carries the old destination over as the next pickup.
                resetMap();
                break;

            case R.id.home_btn_my_location:
                move2MyLocation();
                break;

            case R.id.home_btn_tracking_code:
                Global.openGetTrackingCodeActivity(getActivity());
                break;

            // This button is made visible by onLoadingCounter when the timer reports that
            // cancelling is allowed.
            case R.id.home_btn_cancel_request_taxi:
                cancelFindingBooking();
                break;

            // Both QR buttons open the same scanner activity, and no result is read back into this
            // fragment.
            case R.id.home_btn_qrcode_pickup:
            case R.id.home_btn_qrcode_destination:
                startActivity(new Intent(getActivity(), QRCodeScannerActivity.class));
                break;
        }
    }

    /**
     * A stored type of 1 draws standard as selected, and any other value draws VIP. The button
     * labels append the remote-config string for that type, such as "now_booking" or
     * "now_vip_booking".
     */
    private void setTaxiType() {
        if (AppSharedPreferences.getInstance(getActivity().getApplicationContext()).getTaxiType() == 1) {

            binding.homeBtnTaxiStandard.setImageResource(R.drawable.bt_standard_active);
            binding.homeBtnTaxiVip.setImageResource(R.drawable.bt_vip_inactive);

            binding.homeBtnTaxiStandardFrame.setBackgroundResource(R.drawable.btn_taxi_type_active);
            binding.homeBtnTaxiVipFrame.setBackgroundResource(R.drawable.btn_taxi_type);

            binding.homeBtnTaxiVipLogo.setImageResource(R.drawable.vip_not_select);
            binding.homeBtnTaxiStandardLogo.setImageResource(R.drawable.standard_is_select);

            if (mFirebaseRemoteConfig != null) {
                binding.homeBtnReserve.setText(getString(R.string.button_home_reserve) + " " + mFirebaseRemoteConfig.getString("adv_booking"));
                binding.homeBtnBookNow.setText(getString(R.string.button_home_book_now) + " " + mFirebaseRemoteConfig.getString("now_booking"));
            }

        } else {
            binding.homeBtnTaxiStandard.setImageResource(R.drawable.bt_standard_inactive);
            binding.homeBtnTaxiVip.setImageResource(R.drawable.bt_vip_active);

            binding.homeBtnTaxiStandardFrame.setBackgroundResource(R.drawable.btn_taxi_type);
            binding.homeBtnTaxiVipFrame.setBackgroundResource(R.drawable.btn_taxi_type_active);

            binding.homeBtnTaxiVipLogo.setImageResource(R.drawable.vip_is_select);
            binding.homeBtnTaxiStandardLogo.setImageResource(R.drawable.standard_not_select);

            if (mFirebaseRemoteConfig != null) {
                binding.homeBtnReserve.setText(getString(R.string.button_home_reserve) + " " + mFirebaseRemoteConfig.getString("adv_vip_booking"));
                binding.homeBtnBookNow.setText(getString(R.string.button_home_book_now) + " " + mFirebaseRemoteConfig.getString("now_vip_booking"));
            }
        }
    }

    /**
     * This asks the server to stop searching for the stored booking. onCancelFindingBookingSuccess
     * or onCancelFindingBookingError handles the reply.
     */
    private void cancelFindingBooking() {
        BeanCancelFindingBooking bean = new BeanCancelFindingBooking();
        bean.setBOOKING_ID(TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).getBookingID());
        bean.setPSG_ID(LoginHelper.getInstance(getActivity().getApplicationContext()).getProfile(LoginHelper.PROFILE_PSG_ID));
        bean.setDEVICE_TYPE(Integer.parseInt(AppSharedPreferences.DEVICE_TYPE));
        bean.setLOCALE(Locale.getDefault().getLanguage());

        String api = APIs.cancelFindingBooking();
        // Each request in this class passes String.valueOf(api.hashCode()) as the first argument,
        // so every call to the same endpoint uses the same key.
        UtilHttpConnection.getInstance(getActivity().getApplicationContext()).postJSON(String.valueOf(api.hashCode()), api,
                POSTParameter.cancelFindingBookingParam(bean), new OnCancelFindingSuccessListener(getActivity().getApplicationContext(), this),
                new OnCancelFindingBookingErrorListener(getActivity().getApplicationContext(), this));
    }

    /**
     * Only a pickup address is needed here, because requestTaxi substitutes the pickup when the
     * destination is empty. The loading frame opens, then a nearby-taxi query runs without a
     * radius. Its success and error both reach requestTaxi with an empty driver list, so the
     * query's result never changes what is requested.
     */
    private void booking_now() {

        if (!bean.getPickup_address().equalsIgnoreCase("")) {
            openLoadingFrame(true);
            setOnGoingState(false);
            String api = APIs.getTaxiNearby();

            BeanGetTaxiNearBy nearby_bean = new BeanGetTaxiNearBy();
            nearby_bean.setDEVICE_TYPE(Integer.parseInt(AppSharedPreferences.DEVICE_TYPE));
            nearby_bean.setLOCALE(Locale.getDefault().getLanguage());
            nearby_bean.setPSG_ID(LoginHelper.getInstance(getActivity().getApplicationContext()).getProfile(LoginHelper.PROFILE_PSG_ID));
            nearby_bean.setLatitude(bean.getPickup_latitude());
            nearby_bean.setLongitude(bean.getPickup_longitude());
            // Unlike getTaxiNearBy, this bean gets no radius. Its callbacks are this fragment's
            // onNearByTaxiSuccess and onNearByTaxiError.
            nearby_bean.setTaxi_type(AppSharedPreferences.getInstance(getActivity().getApplicationContext()).getTaxiType());

            UtilHttpConnection.getInstance(getActivity().getApplicationContext()).postJSON(String.valueOf(api.hashCode()), api,
                    POSTParameter.getTaxiNearbyParam(nearby_bean), new OnGetNearByTaxiSuccessListener(getActivity().getApplicationContext(), this),
                    new OnGetNearByTaxiErrorListener(getActivity().getApplicationContext(), this));
        } else if (bean.getPickup_address().equalsIgnoreCase("")) {
            showSnackBarMessage(getString(R.string.error_choose_start));
        } else {
            showSnackBarMessage(getString(R.string.error_choose_destination));
        }
    }

    /**
     * Reserving needs both addresses. A missing pickup is reported before a missing destination.
     */
    private void openReserveBookingActivity() {
        if (!bean.getPickup_address().equalsIgnoreCase("") && !bean.getDestination_address().equalsIgnoreCase("")) {
            // open reserve booking activity
            Global.openReserveActivity(getActivity(), bean);
        } else if (bean.getPickup_address().equalsIgnoreCase("")) {
            showSnackBarMessage(getString(R.string.error_choose_start));
        } else {
            showSnackBarMessage(getString(R.string.error_choose_destination));
        }
    }

    /**
     * Like reserving, saving a favorite route needs both pickup and destination addresses, checked
     * in the same order.
     */
    private void openAddFavoriteRouteDialog() {
        if (!bean.getPickup_address().equalsIgnoreCase("") && !bean.getDestination_address().equalsIgnoreCase("")) {
            // open add favorite route dialog
            Global.openAddFavoriteRouteDialog(getActivity(), bean);
        } else if (bean.getPickup_address().equalsIgnoreCase("")) {
            showSnackBarMessage(getString(R.string.error_choose_start));
        } else {
            showSnackBarMessage(getString(R.string.error_choose_destination));
        }
    }

    private void showSnackBarMessage(String msg) {
        // While a snackbar is still on screen, a new message is dropped rather than queued. During
        // the first message's LENGTH_LONG display, a second call shows nothing.
        if (snackbar == null || (snackbar != null && !snackbar.isShown())) {
            snackbar = null;
            // String.valueOf turns a null message into the text "null" instead of throwing on
            // trim.
            snackbar = Snackbar.make(binding.homeMapFrame, String.valueOf(msg).trim(), Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.button_ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                }
            });
            snackbar.setActionTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.btn_snackbar_ok));
            snackbar.show();
        }
    }

    private void showSnackBarOpenSetting(String msg) {
        if (snackbar == null || (snackbar != null && !snackbar.isShown())) {
            snackbar = null;
            // This snackbar stays until its action is tapped, which opens the system location
            // settings and then dismisses it.
            snackbar = Snackbar.make(binding.homeMapFrame, String.valueOf(msg).trim(), Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(R.string.enable_gps, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    snackbar.dismiss();
                }
            }).setActionTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.btn_snackbar_ok));
            snackbar.show();
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // serve google map marker click method
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // serve google map marker click method
        return false;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mapview = googleMap;
        if (mapview != null) {
            mapview.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            mapview.getUiSettings().setZoomControlsEnabled(false);
            // This runs after every camera move, including those from pan2Location and
            // setTaxiMarker. It does nothing while the accept flag is set, so tracking pans during
            // a trip cannot rewrite the route. Otherwise the centre point goes into whichever
            // field is focused, and pickup takes focus when neither is.
            mapview.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                @Override
                public void onCameraIdle() {
                    if (!TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).getTaxiAcceptBookingState()) {
                        CameraPosition cam_pos = mapview.getCameraPosition();
                        // The empty key tells onGetAddressFromGeocoder to write the address into
                        // the field that is focused when the result arrives. place_name may skip
                        // this lookup once.
                        getPlaceFromLatLng("", cam_pos.target.latitude, cam_pos.target.longitude);

                        if (binding.homeAutocompletePickup.isFocused()) {
                            bean.setPickup_latitude(cam_pos.target.latitude);
                            bean.setPickup_longitude(cam_pos.target.longitude);

                            // Nearby taxis are only refreshed when the pickup point moves, not the
                            // destination.
                            getTaxiNearBy(cam_pos.target.latitude, cam_pos.target.longitude);
                        } else if (binding.homeAutocompleteDestination.isFocused()) {
                            bean.setDestination_latitude(cam_pos.target.latitude);
                            bean.setDestination_longitude(cam_pos.target.longitude);
                        } else {
                            // requestFocus fires onHomeAutocompletePickupListener, which pans to
                            // the bean's previous pickup when it is non-zero, before the new
                            // centre is stored below.
                            binding.homeAutocompletePickup.requestFocus();
                            bean.setPickup_latitude(cam_pos.target.latitude);
                            bean.setPickup_longitude(cam_pos.target.longitude);
                            getTaxiNearBy(cam_pos.target.latitude, cam_pos.target.longitude);
                        }
                    }
                }
            });
            // controlAppState chooses the layout before any favorite route is applied, and its
            // idle branch may also ask the server for an active booking.
            controlAppState();

            // A favorite route picked on another screen is read once. The bean and both fields are
            // filled, place_name is set so the geocoder skips the next lookup, and the map pans to
            // the pickup.
            if (FavoriteSharePreferences.getInstance(getActivity().getApplicationContext()).getIsSelectFavoriteRoute()) {
                try {
                    bean.setPickup_address(FavoriteSharePreferences.getInstance(getActivity().getApplicationContext()).getValueFromKey(FavoriteSharePreferences.PICKUP_TITLE));
                    bean.setPickup_latitude(Double.parseDouble(String.valueOf(FavoriteSharePreferences.getInstance(getActivity().getApplicationContext()).getValueFromKey(FavoriteSharePreferences.PICKUP_LATITUDE))));
                    bean.setPickup_longitude(Double.parseDouble(String.valueOf(FavoriteSharePreferences.getInstance(getActivity().getApplicationContext()).getValueFromKey(FavoriteSharePreferences.PICKUP_LONGITUDE))));
                    bean.setDestination_address(FavoriteSharePreferences.getInstance(getActivity().getApplicationContext()).getValueFromKey(FavoriteSharePreferences.DESTINATION_TITLE));
                    bean.setDestination_latitude(Double.parseDouble(String.valueOf(FavoriteSharePreferences.getInstance(getActivity().getApplicationContext()).getValueFromKey(FavoriteSharePreferences.DESTINATION_LATITUDE))));
                    bean.setDestination_longitude(Double.parseDouble(String.valueOf(FavoriteSharePreferences.getInstance(getActivity().getApplicationContext()).getValueFromKey(FavoriteSharePreferences.DESTINATION_LONGITUDE))));
                    place_name = bean.getPickup_address();

                    binding.homeAutocompletePickup.setText(bean.getPickup_address());
                    binding.homeAutocompletePickup.dismissDropDown();
                    binding.homeAutocompleteDestination.setText(bean.getDestination_address());
                    binding.homeAutocompleteDestination.dismissDropDown();
                    pan2Location(bean.getPickup_latitude(), bean.getPickup_longitude());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The stored favorite is cleared even when parsing failed, so a bad entry is not
                // retried on the next map load.
                FavoriteSharePreferences.getInstance(getActivity().getApplicationContext()).clearAllData();
            } else {
                move2MyLocation();
            }
        } else {
            // This branch runs only if the map callback gave null. It then checks Play services
            // and shows the library's error dialog when they are unavailable.
            int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());

            if (resultCode != ConnectionResult.SUCCESS) { //SUCCESS == 0
                GooglePlayServicesUtil.getErrorDialog(resultCode, getActivity(), 0).show();
            }
        }
    }

    /**
     * This removes every nearby pin and leaves taxi_list null, so getTaxiNearBy builds a new list
     * on each successful response.
     */
    private void clearTaxiPin() {
        if (taxi_list != null && taxi_list.size() > 0) {
            for (int i = 0; i < taxi_list.size(); i++) {
                Marker temp = taxi_list.get(i);
                temp.remove();
            }
            taxi_list.clear();
        }
        taxi_list = null;
    }

    /**
     * Unlike booking_now, this query uses inline listeners rather than this fragment, so its
     * result only redraws nearby pins and never triggers requestTaxi. The radius comes from stored
     * preferences.
     */
    private void getTaxiNearBy(double latitude, double longitude) {
        String api = APIs.getTaxiNearby();
        BeanGetTaxiNearBy nearby_bean = new BeanGetTaxiNearBy();
        nearby_bean.setDEVICE_TYPE(Integer.parseInt(AppSharedPreferences.DEVICE_TYPE));
        nearby_bean.setLOCALE(Locale.getDefault().getLanguage());
        nearby_bean.setPSG_ID(LoginHelper.getInstance(getActivity().getApplicationContext()).getProfile(LoginHelper.PROFILE_PSG_ID));
        nearby_bean.setLatitude(latitude);
        nearby_bean.setLongitude(longitude);
        nearby_bean.setTaxi_type(AppSharedPreferences.getInstance(getActivity().getApplicationContext()).getTaxiType());
        nearby_bean.setRadius(AppSharedPreferences.getInstance(getActivity().getApplicationContext()).getNearbyRadius());

        UtilHttpConnection.getInstance(getActivity().getApplicationContext()).postJSON(String.valueOf(api.hashCode()), api, POSTParameter.getTaxiNearbyParam(nearby_bean), new OnGetNearByTaxiSuccessListener(getActivity().getApplicationContext(),
                new OnGetNearByTaxiSuccessListener.OnNearByTaxiSuccess() {
                    @Override
                    public void onNearByTaxiSuccess(int code, String message, List<String> driver_id, List<HashMap<String, Object>> taxiList) {
                       // Old pins are removed before the checks, so a response with no taxis
                       // leaves the map without pins.
                       clearTaxiPin();
                        if (!(driver_id == null || driver_id.size() <= 0)) {
                            if (!(taxiList == null || taxiList.size() <= 0)) {
                                taxi_list = new ArrayList<Marker>();
                                double lat;
                                double lng;
                                for (int i = 0; i < taxiList.size(); i++) {
                                    HashMap<String, Object> taxiObj = taxiList.get(i);
                                    try {
                                        // A missing "lat" becomes the text "null" through
                                        // String.valueOf, which fails to parse and falls back to
                                        // 0.0; "lng" is handled the same way.
                                        lat = Double.parseDouble(String.valueOf(taxiObj.get("lat")));
                                    } catch (NumberFormatException e) {
                                        lat = 0.0;
                                    }
                                    try {
                                        lng = Double.parseDouble(String.valueOf(taxiObj.get("lng")));
                                    } catch (NumberFormatException e) {
                                        lng = 0.0;
                                    }

                                    // Only points with both coordinates above 0.0 are drawn. This
                                    // skips the 0.0 fallback from a failed parse, and it also
                                    // drops any point with a negative latitude or longitude.
                                    if (lat > 0.0 && lng > 0.0) {
                                        taxi_location = new LatLng(lat, lng);

                                        // The icon size is chosen from the camera zoom when the
                                        // pin is added; existing pins keep their size when the
                                        // zoom changes.
                                        int taxi_pin_scale = getTaxiPin();

                                        taxi_marker = mapview.addMarker(new MarkerOptions().position(taxi_location).icon(BitmapDescriptorFactory.fromResource(taxi_pin_scale)));
                                        taxi_list.add(taxi_marker);
                                    }
                                }
                                // The shared taxi fields are cleared after the loop so they no
                                // longer point at a nearby pin. setTaxiMarker uses taxi_marker for
                                // the tracked taxi and would otherwise remove the last nearby pin.
                                taxi_marker = null;
                                taxi_location = null;

                            }
                        }
                    }
                }), new OnGetNearByTaxiErrorListener(getActivity().getApplicationContext(), new OnGetNearByTaxiErrorListener.OnNearByTaxiError() {
            // Errors are ignored here, and because clearTaxiPin only runs on success, the previous
            // pins stay on the map.
            @Override
            public void onNearByTaxiError(int code, String message) {

            }
        }));
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Descending zoom thresholds are checked in order and the first match wins. For type 1, zoom
     * 14.7 fails >= 15 but passes >= 14.5, giving icon_taxi_near_85, and 14.2 gives the same
     * drawable. Anything below 10 gets the 40 size. Any type other than 1 uses the VIP pins with
     * the same bands.
     */
    private int getTaxiPin() {
        int scale = 0;
        if(AppSharedPreferences.getInstance(getActivity().getApplicationContext()).getTaxiType() == 1) {
            if (mapview.getCameraPosition().zoom >= 19) {
                scale = R.drawable.icon_taxi_near_120;
            } else if (mapview.getCameraPosition().zoom >= 18) {
                scale = R.drawable.icon_taxi_near_115;
            } else if (mapview.getCameraPosition().zoom >= 17) {
                scale = R.drawable.icon_taxi_near_110;
            } else if (mapview.getCameraPosition().zoom >= 16) {
                scale = R.drawable.icon_taxi_near_100;
            } else if (mapview.getCameraPosition().zoom >= 15.5) {
                scale = R.drawable.icon_taxi_near_95;
            } else if (mapview.getCameraPosition().zoom >= 15) {
                scale = R.drawable.icon_taxi_near_90;
            } else if (mapview.getCameraPosition().zoom >= 14.5) {
                scale = R.drawable.icon_taxi_near_85;
            } else if (mapview.getCameraPosition().zoom >= 14) {
                scale = R.drawable.icon_taxi_near_85;
            } else if (mapview.getCameraPosition().zoom >= 13.5) {
                scale = R.drawable.icon_taxi_near_80;
            } else if (mapview.getCameraPosition().zoom >= 13) {
                scale = R.drawable.icon_taxi_near_75;
            } else if (mapview.getCameraPosition().zoom >= 12.5) {
                scale = R.drawable.icon_taxi_near_70;
            } else if (mapview.getCameraPosition().zoom >= 12) {
                scale = R.drawable.icon_taxi_near_65;
            } else if (mapview.getCameraPosition().zoom >= 11.5) {
                scale = R.drawable.icon_taxi_near_60;
            } else if (mapview.getCameraPosition().zoom >= 11) {
                scale = R.drawable.icon_taxi_near_55;
            } else if (mapview.getCameraPosition().zoom >= 10.5) {
                scale = R.drawable.icon_taxi_near_50;
            } else if (mapview.getCameraPosition().zoom >= 10) {
                scale = R.drawable.icon_taxi_near_45;
            } else {
                scale = R.drawable.icon_taxi_near_40;
            }
        }else{
            if (mapview.getCameraPosition().zoom >= 19) {
                scale = R.drawable.pin_taxi_vip_120;
            } else if (mapview.getCameraPosition().zoom >= 18) {
                scale = R.drawable.pin_taxi_vip_115;
            } else if (mapview.getCameraPosition().zoom >= 17) {
                scale = R.drawable.pin_taxi_vip_110;
            } else if (mapview.getCameraPosition().zoom >= 16) {
                scale = R.drawable.pin_taxi_vip_100;
            } else if (mapview.getCameraPosition().zoom >= 15.5) {
                scale = R.drawable.pin_taxi_vip_95;
            } else if (mapview.getCameraPosition().zoom >= 15) {
                scale = R.drawable.pin_taxi_vip_90;
            } else if (mapview.getCameraPosition().zoom >= 14.5) {
                scale = R.drawable.pin_taxi_vip_85;
            } else if (mapview.getCameraPosition().zoom >= 14) {
                scale = R.drawable.pin_taxi_vip_85;
            } else if (mapview.getCameraPosition().zoom >= 13.5) {
                scale = R.drawable.pin_taxi_vip_80;
            } else if (mapview.getCameraPosition().zoom >= 13) {
                scale = R.drawable.pin_taxi_vip_75;
            } else if (mapview.getCameraPosition().zoom >= 12.5) {
                scale = R.drawable.pin_taxi_vip_70;
            } else if (mapview.getCameraPosition().zoom >= 12) {
                scale = R.drawable.pin_taxi_vip_65;
            } else if (mapview.getCameraPosition().zoom >= 11.5) {
                scale = R.drawable.pin_taxi_vip_60;
            } else if (mapview.getCameraPosition().zoom >= 11) {
                scale = R.drawable.pin_taxi_vip_55;
            } else if (mapview.getCameraPosition().zoom >= 10.5) {
                scale = R.drawable.pin_taxi_vip_50;
            } else if (mapview.getCameraPosition().zoom >= 10) {
                scale = R.drawable.pin_taxi_vip_45;
            } else {
                scale = R.drawable.pin_taxi_vip_40;
            }
        }
        return scale;
    }

    private void move2MyLocation() {
        // This uses the stored location, not the latitude and longitude fields. Nothing moves when
        // either stored value is empty.
        String[] location = AppSharedPreferences.getInstance(getActivity().getApplicationContext()).getLocation();
        if (!location[0].equalsIgnoreCase("") && !location[1].equalsIgnoreCase("")) {
            LatLng mylocation = new LatLng(Double.parseDouble(location[0]), Double.parseDouble(location[1]));
            try {
                //pan to new location
                panto_location = new CameraPosition.Builder()
                        .target(mylocation)      // Sets the center of the map to location
                        .zoom(15.0f)                // Sets the zoom
                        .bearing(0.0f)             // Sets the orientation of the camera to north
                        .tilt(25.0f)                // Sets the tilt of the camera to 25 degrees
                        .build();                   // Creates a CameraPosition from the builder

                if (panto_location != null) {
                    changeCamera(CameraUpdateFactory.newCameraPosition(panto_location));
                }
            } catch (NullPointerException exception) {
            }
        }
    }

    private void pan2Location(double latitude, double longitude) {
        // A 0.0 in either coordinate is treated as unset and nothing moves. For example, focusing
        // the destination field after resetMap does not pan, because resetMap sets both
        // destination coordinates to 0.0.
        if (latitude != 0.0 && longitude != 0.0) {
            LatLng mylocation = new LatLng(latitude, longitude);

            panto_location = new CameraPosition.Builder()
                    .target(mylocation)
                    .zoom(15.0f)
                    .bearing(0.0f)
                    .tilt(25.0f)
                    .build();

            changeCamera(CameraUpdateFactory.newCameraPosition(panto_location));
        }
    }

    private void changeCamera(CameraUpdate update) {
        // Before onMapReady runs, camera requests are dropped instead of queued.
        if (mapview != null) {
            mapview.animateCamera(update, null);
        }
    }

    /**
     * When place_name is set, one lookup is skipped and the flag is cleared. Otherwise
     * UtilHttpConnection resolves the point and calls onGetAddressFromGeocoder with the same key.
     */
    private void getPlaceFromLatLng(String key, double latitude, double longitude) {
        if (place_name.equalsIgnoreCase("")) {
            UtilHttpConnection.getInstance(getActivity().getApplicationContext()).getAddressAPI(key, latitude, longitude, this);
        } else {
            place_name = "";
        }
    }

    @Override
    public void onGetAddressFromGeocoder(final String key, final List<Address> addresses) {
        // The work is posted to the UI thread because it changes views and may be called from
        // another thread. Only the first line of the first address is used.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (addresses != null && addresses.size() > 0) {
                        try {
                            // An empty key writes to whichever field is focused now, and nothing
                            // is written when neither is focused. The keys "pickup" and
                            // "destination" always write to that field.
                            if (key.equalsIgnoreCase("")) {
                                if (binding.homeAutocompletePickup.isFocused()) {
                                    bean.setPickup_address(String.valueOf(addresses.get(0).getAddressLine(0)));
                                    binding.homeAutocompletePickup.setText(bean.getPickup_address());
                                    binding.homeAutocompletePickup.dismissDropDown();
                                } else if (binding.homeAutocompleteDestination.isFocused()) {
                                    bean.setDestination_address(String.valueOf(addresses.get(0).getAddressLine(0)));
                                    binding.homeAutocompleteDestination.setText(bean.getDestination_address());
                                    binding.homeAutocompleteDestination.dismissDropDown();
                                }

                            } else if (key.equalsIgnoreCase("pickup")) {
                                bean.setPickup_address(String.valueOf(addresses.get(0).getAddressLine(0)));
                                binding.homeAutocompletePickup.setText(bean.getPickup_address());
                                binding.homeAutocompletePickup.dismissDropDown();
                            } else if (key.equalsIgnoreCase("destination")) {
                                bean.setDestination_address(String.valueOf(addresses.get(0).getAddressLine(0)));
                                binding.homeAutocompleteDestination.setText(bean.getDestination_address());
                                binding.homeAutocompleteDestination.dismissDropDown();
                            }
                        } catch (IndexOutOfBoundsException iound) {
                            iound.printStackTrace();
                        }
                    }
                } catch (NullPointerException nullp) {
                    nullp.printStackTrace();
                }
            }
        });
    }

    /**
     * Opening stops any running timer and starts a new LoadingTextTimer, whose onLoadingCounter
     * updates the text and shows the cancel button when allowed. Both branches hide the cancel
     * button, so it only appears once the timer allows it.
     */
    private void openLoadingFrame(boolean open) {
        if (open) {
            if (loadingTextTimer != null) {
                loadingTextTimer.stop();
            }
            loadingTextTimer = null;
            loadingTextTimer = new LoadingTextTimer(getActivity(), this);
            loadingTextTimer.start();

            binding.homeLoadingFrame.setVisibility(View.VISIBLE);
            binding.homeProgressFrame.startAnimation(rotateAnimation);
            binding.homeBtnCancelRequestTaxi.setVisibility(View.GONE);
        } else {
            if (loadingTextTimer != null) {
                loadingTextTimer.stop();
            }
            loadingTextTimer = null;
            binding.homeProgressFrame.clearAnimation();
            binding.homeLoadingFrame.setVisibility(View.GONE);
            binding.homeBtnCancelRequestTaxi.setVisibility(View.GONE);
        }
    }

    /**
     * true shows the trip layout, fills in the driver data, disconnects Places, starts the tracker
     * and applies the stored job state. false restores the booking layout, clears the driver data,
     * reconnects Places, then stops the tracker and sets it to null.
     */
    private void setOnGoingState(boolean enabled) {
        if (enabled) {
            binding.homeTopFrameOnGoingState.setVisibility(View.VISIBLE);
            binding.homeBottomFrameOnGoingState.setVisibility(View.VISIBLE);
            binding.homeTopFrameReserveState.setVisibility(View.GONE);
            binding.homePinPickupDestination.setVisibility(View.GONE);
            binding.homeBottomFrameReserveState.setVisibility(View.GONE);

            // The VIP badge shows only for a stored taxi type of 2.
            if (AppSharedPreferences.getInstance(getActivity().getApplicationContext()).getTaxiType() == 2) {
                binding.homeBottomFrameOnGoingStateImgVip.setVisibility(View.VISIBLE);
            } else {
                binding.homeBottomFrameOnGoingStateImgVip.setVisibility(View.GONE);
            }

            setOnGoingStateData();
            try {
                if (mGoogleApiClient != null) {
                    mGoogleApiClient.stopAutoManage(getActivity());
                    mGoogleApiClient.disconnect();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

            // The tracker is started and the view is drawn right away from the stored job state,
            // instead of waiting for the first tracking result.
            trackingBooking();
            trackingControlView();
        } else {
            binding.homeBtnTrackingCode.setVisibility(View.GONE);
            binding.homeTopFrameOnGoingState.setVisibility(View.GONE);
            binding.homeBottomFrameOnGoingState.setVisibility(View.GONE);
            binding.homeTopFrameReserveState.setVisibility(View.VISIBLE);
            binding.homePinPickupDestination.setVisibility(View.VISIBLE);
            binding.homeBottomFrameReserveState.setVisibility(View.VISIBLE);
            binding.homeBottomFrameOnGoingStateBtnFrame.setVisibility(View.VISIBLE);
            binding.homeBottomFrameOnGoingStateBtnSos.setVisibility(View.GONE);
            binding.homeBottomFrameOnGoingStateBtnClose.setVisibility(View.GONE);

            clearOnGoingStateData();

            if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
                mGoogleApiClient.connect();
            }
            // Nulling the tracker stops onResume from starting a new one once the trip layout is
            // gone.
            if (tracking != null) {
                tracking.stop();
                tracking = null;
            }
        }
    }

    private void setOnGoingStateData() {
        // The call button is hidden when no driver phone number is stored. The
        // success_get_active_booking_listener only stores a number that is neither empty nor
        // "null".
        if (TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).getDriverInfo(TaxiCheckStateSharedPreference.DRIVER_PHONE_NO).
                equalsIgnoreCase("")) {
            binding.homeBottomFrameOnGoingStateBtnCallTaxi.setVisibility(View.GONE);
        } else {
            binding.homeBottomFrameOnGoingStateBtnCallTaxi.setVisibility(View.VISIBLE);
        }
        binding.homeBottomFrameOnGoingStateTextName.setText(TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).
                getDriverInfo(TaxiCheckStateSharedPreference.DRIVER_FNAME));
        binding.homeBottomFrameOnGoingStateTextCarPlate.setText(TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).
                getDriverInfo(TaxiCheckStateSharedPreference.TAXI_LICENSE_PLATE_NO));

        if (!TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).getDriverInfo(TaxiCheckStateSharedPreference.DRIVER_AVATAR).
                equalsIgnoreCase("")) {
            // The default image is decoded only to read its size and is then recycled. Picasso
            // resizes the avatar to that size, crops it to a circle and shows the default image
            // while loading and on error.
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.default_profile_image_3);
            int width = bmp.getWidth();
            int height = bmp.getHeight();
            bmp.recycle();

            Picasso.with(getActivity().getApplicationContext()).load(TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext())
                    .getDriverInfo(TaxiCheckStateSharedPreference.DRIVER_AVATAR)).resize(width, height).centerCrop()
                    .error(R.drawable.default_profile_image_3).placeholder(R.drawable.default_profile_image_3).transform(new CropCircleTransformation()).into(binding.homeBottomFrameOnGoingStateImgDriver);
        }
    }

    private void clearOnGoingStateData() {
        binding.homeBottomFrameOnGoingStateTextName.setText("");
        binding.homeBottomFrameOnGoingStateTextCarPlate.setText("");
        binding.homeBottomFrameOnGoingStateImgVip.setVisibility(View.GONE);
        binding.homeBottomFrameOnGoingStateImgDriver.setImageResource(R.drawable.default_profile_image_3);
    }

    private void setSOSButtonEnabled(boolean enabled) {
        if (enabled) {
            binding.homeBottomFrameOnGoingStateBtnFrame.setVisibility(View.GONE);
            binding.homeBottomFrameOnGoingStateBtnSos.setVisibility(View.VISIBLE);
            binding.homeBottomFrameOnGoingStateBtnClose.setVisibility(View.GONE);
        } else {
            binding.homeBottomFrameOnGoingStateBtnFrame.setVisibility(View.VISIBLE);
            binding.homeBottomFrameOnGoingStateBtnSos.setVisibility(View.GONE);
            binding.homeBottomFrameOnGoingStateBtnClose.setVisibility(View.GONE);
        }
    }

    /**
     * Three stored combinations are handled. Accepted with a booking ID shows the trip; not
     * accepted with an ID shows the waiting spinner and polls for acceptance; not accepted with no
     * ID shows the idle layout and asks the server for an active booking. Accepted with an empty
     * ID matches no branch and leaves the view unchanged.
     */
    private void controlAppState() {
        if (TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).getTaxiAcceptBookingState()
                && !TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).getBookingID().equalsIgnoreCase("")) {
            openLoadingFrame(false);
            setOnGoingState(true);
        } else if (!TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).getTaxiAcceptBookingState()
                && !TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).getBookingID().equalsIgnoreCase("")) {
            openLoadingFrame(true);
            setOnGoingState(false);

            // start to check driver accept state
            checkAcceptState();
        } else if (!TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).getTaxiAcceptBookingState()
                && TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).getBookingID().equalsIgnoreCase("")) {
            openLoadingFrame(false);
            setOnGoingState(false);

            // clear all mark on the map
            if (taxi_marker != null) {
                taxi_marker.remove();
                taxi_marker = null;
            }

            if (destination_marker != null) {
                destination_marker.remove();
                destination_marker = null;
            }

            if (pickup_marker != null) {
                pickup_marker.remove();
                pickup_marker = null;
            }

            if (passenger_marker != null) {
                passenger_marker.remove();
                passenger_marker = null;
            }

            // This local bean shadows the route field. DEVICE_TYPE is passed here as the raw
            // string, whereas the other requests parse it to an int.
            BeanActiveBooking bean = new BeanActiveBooking();
            bean.setDEVICE_TYPE(AppSharedPreferences.DEVICE_TYPE);
            bean.setPSG_ID(LoginHelper.getInstance(getActivity().getApplicationContext()).getProfile(LoginHelper.PROFILE_PSG_ID));

            String api = APIs.getAPIActiveBooking();
            // This uses form post rather than postJSON. A booking found on the server is restored
            // in success_get_active_booking_listener, and errors are ignored.
            UtilHttpConnection.getInstance(getActivity().getApplicationContext()).post(String.valueOf(api.hashCode()), api, POSTParameter.getActiveBookingParam(bean), success_get_active_booking_listener, error_get_active_booking_listener);
        }
    }

    /**
     * This is called by the close button and by trackingControlView on JOB_STATE_CLOSED. It
     * removes the trip markers and resets the top banner, carries the destination over as the next
     * pickup, returns to the booking layout and clears all stored trip state.
     */
    private void resetMap() {
        if (taxi_marker != null) {
            taxi_marker.remove();
            taxi_marker = null;
        }

        if (destination_marker != null) {
            destination_marker.remove();
            destination_marker = null;
        }

        if (pickup_marker != null) {
            pickup_marker.remove();
            pickup_marker = null;
        }

        if (passenger_marker != null) {
            passenger_marker.remove();
            passenger_marker = null;
        }

        binding.homeBtnTrackingCode.setVisibility(View.GONE);
        binding.homeTopFrameOnGoingStateImg.setImageResource(R.drawable.driver_coming_normal);
        binding.homeTopFrameOnGoingStateText.setText("");

        // Swapped before the fields show again: the pickup field may take focus then and pan to
        // its point.
        // The destination becomes 0.0, which pan2Location treats as unset.
        bean.setPickup_latitude(bean.getDestination_latitude());
        bean.setPickup_longitude(bean.getDestination_longitude());
        bean.setPickup_address(bean.getDestination_address());
        bean.setDestination_address("");
        bean.setDestination_latitude(0.0);
        bean.setDestination_longitude(0.0);

        openLoadingFrame(false);
        setOnGoingState(false);

        // Clearing the stored booking ID and job state means a later controlAppState takes the
        // idle branch and queries for active bookings.
        TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).clearAllData();

        binding.homeAutocompletePickup.setText(bean.getPickup_address());
        binding.homeAutocompletePickup.requestFocus();
        binding.homeAutocompleteDestination.setText("");
        binding.homeAutocompleteDestination.dismissDropDown();
    }

    /**
     * The view follows the job state stored in TaxiCheckStateSharedPreference, not a value passed
     * in. Each trip state removes nearby pins, sets the markers and button set and picks the taxi
     * pin colour: red, orange, blue and green for the four states in order. A closed job resets
     * the map and opens the receipt.
     */
    private void trackingControlView() {
        switch (TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).getJobState()) {
            case TaxiCheckStateSharedPreference.JOB_STATE_CLOSED:
                // The booking ID is read before resetMap, because resetMap clears the stored data.
                String booking_id = TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).getBookingID();
                resetMap();
                // "null" is checked because missing server values are stored as
                // String.valueOf(null).
                if (!booking_id.equalsIgnoreCase("") && !booking_id.equalsIgnoreCase("null")) {
                    openReceiptActivity(booking_id);
                }
                // After resetMap the pickup is the old destination, so nearby taxis are fetched
                // around it.
                getTaxiNearBy(bean.getPickup_latitude(), bean.getPickup_longitude());
                break;
            // OPENED changes nothing, which is also the state the active-booking restore sets. Any
            // unlisted state keeps the current pin, or uses red when none is set.
            case TaxiCheckStateSharedPreference.JOB_STATE_OPENED:
                break;
            case TaxiCheckStateSharedPreference.JOB_STATE_ACCEPTED:
                clearTaxiPin();
                if (pickup_marker == null) {
                    setPickupMarker();
                }
                setSOSButtonEnabled(false);
                // In the accepted state the passenger marker is redrawn every time. In the
                // arrived-at-pickup state it is only drawn when missing, and the location
                // broadcast moves it in both states.
                setPassengerMarker(latitude, longitude);
                taxi_pin = R.drawable.red_car_icon;

                binding.homeBtnTrackingCode.setVisibility(View.GONE);
                binding.homeTopFrameOnGoingStateImg.setImageResource(R.drawable.driver_coming_normal);
                binding.homeTopFrameOnGoingStateText.setText(R.string.tracking_booking_arr_pickup);
                break;
            case TaxiCheckStateSharedPreference.JOB_STATE_ARR_PICK_UP:
                clearTaxiPin();
                if (passenger_marker == null) {
                    setPassengerMarker(latitude, longitude);
                }
                if (pickup_marker == null) {
                    setPickupMarker();
                }
                setSOSButtonEnabled(false);
                taxi_pin = R.drawable.orange_car_icon;

                binding.homeBtnTrackingCode.setVisibility(View.GONE);
                binding.homeTopFrameOnGoingStateImg.setImageResource(R.drawable.driver_going_to_user_point_normal);
                binding.homeTopFrameOnGoingStateText.setText(R.string.tracking_booking_arr_psg);
                break;
            case TaxiCheckStateSharedPreference.JOB_STATE_ARR_PSG:
                clearTaxiPin();
                // Once this state is reached, the passenger and pickup markers are removed and the
                // destination marker is drawn from stored coordinates, with the SOS button shown.
                if (passenger_marker != null) {
                    passenger_marker.remove();
                    passenger_marker = null;
                }
                if (pickup_marker != null) {
                    pickup_marker.remove();
                    pickup_marker = null;
                }
                if (destination_marker == null) {
                    setDestinationMarker();
                }
                setSOSButtonEnabled(true);
                taxi_pin = R.drawable.blue_car_icon;

                binding.homeBtnTrackingCode.setVisibility(View.VISIBLE);
                binding.homeTopFrameOnGoingStateImg.setImageResource(R.drawable.going_to_destination_normal);
                binding.homeTopFrameOnGoingStateText.setText(R.string.tracking_booking_customer_on_the_taxi);
                break;
            case TaxiCheckStateSharedPreference.JOB_STATE_ARR_DEST:
                clearTaxiPin();
                if (passenger_marker != null) {
                    passenger_marker.remove();
                    passenger_marker = null;
                }
                if (pickup_marker != null) {
                    pickup_marker.remove();
                    pickup_marker = null;
                }
                if (destination_marker == null) {
                    setDestinationMarker();
                }
                taxi_pin = R.drawable.green_car_icon;

                // The close button takes the place of the action frame and the SOS button, and
                // tapping it calls resetMap.
                binding.homeBottomFrameOnGoingStateBtnSos.setVisibility(View.GONE);
                binding.homeBottomFrameOnGoingStateBtnClose.setVisibility(View.VISIBLE);
                binding.homeBottomFrameOnGoingStateBtnFrame.setVisibility(View.GONE);

                binding.homeBtnTrackingCode.setVisibility(View.GONE);
                binding.homeTopFrameOnGoingStateImg.setImageResource(R.drawable.finish_normal);
                binding.homeTopFrameOnGoingStateText.setText(R.string.tracking_booking_arr_dest);
                break;
            default:
                if (taxi_pin == 0) {
                    taxi_pin = R.drawable.red_car_icon;
                }
                break;

        }
    }

    /**
     * The nearby result is not used; the request always goes out with an empty driver list, so no
     * particular taxi is asked for.
     */
    @Override
    public void onNearByTaxiSuccess(int code, String message, List<String> driver_id, List<HashMap<String, Object>> taxiObj) {
        requestTaxi(new ArrayList<String>());
    }

    @Override
    public void onNearByTaxiError(int code, String message) {
        requestTaxi(new ArrayList<String>());
    }

    /**
     * Sends the taxi request from the bean and stored preferences. The payment array holds the
     * channel in [0] and, for channel 2, the card number in [2]; without it the request goes as
     * cash (1), the stored channel's default.
     */
    private void requestTaxi(List<String> driver_id) {

        BeanRequestTaxi request_bean = new BeanRequestTaxi();
        String[] payment;

        // A NullPointerException from reading the payment channel leaves payment null, and the
        // request then goes out as cash (1) with no card.
        try {
            payment = AppSharedPreferences.getInstance(getActivity().getApplicationContext()).getAppPaymentChannel();
        } catch (NullPointerException ex) {
            ex.getLocalizedMessage();
            payment = null;
        }

        request_bean.setDEVICE_TYPE(Integer.parseInt(AppSharedPreferences.DEVICE_TYPE));
        request_bean.setLOCALE(Locale.getDefault().getLanguage());
        request_bean.setPSG_ID(LoginHelper.getInstance(getActivity().getApplicationContext()).getProfile(LoginHelper.PROFILE_PSG_ID));
        request_bean.setTAXI_TYPE(AppSharedPreferences.getInstance(getActivity().getApplicationContext()).getTaxiType());
        request_bean.setFORCED_TAXIS(null);
        // No taxis are forced; the timeout is a fixed constant from
        // TaxiCheckStateSharedPreference.
        request_bean.setTIMEOUT(TaxiCheckStateSharedPreference.REQUEST_TAXI_TIMEOUT);

        request_bean.setPICK_LAT(bean.getPickup_latitude());
        request_bean.setPICK_LNG(bean.getPickup_longitude());
        request_bean.setPICK_NAME(bean.getPickup_address());
        // The expected pickup time is the current date. The offset is quoted in the pattern, so it
        // is fixed text and not the device's zone.
        request_bean.setPICK_EXPECTED_TIME(Global.getCurrentDate("yyyy-MM-dd'T'HH:mm:ss.SSS'+07:00'"));

        // The destination is chosen from the field's text, not the bean. When the field is empty,
        // the pickup point is sent with the "unknown destination" label, even if the bean still
        // holds older destination coordinates.
        if (String.valueOf(binding.homeAutocompleteDestination.getText()).equalsIgnoreCase("")) {
            request_bean.setDEST_LAT(bean.getPickup_latitude());
            request_bean.setDEST_LNG(bean.getPickup_longitude());
            request_bean.setDEST_NAME(getActivity().getString(R.string.destination_unknow));
        } else {
            request_bean.setDEST_LAT(bean.getDestination_latitude());
            request_bean.setDEST_LNG(bean.getDestination_longitude());
            request_bean.setDEST_NAME(bean.getDestination_address());
        }

        request_bean.setPAY_TYPE(1);
        request_bean.setPAY_CH(payment != null ? Integer.parseInt(payment[0]) : 1);
        if (payment != null && Integer.parseInt(payment[0]) == 2) {
            request_bean.setCARD_NO(payment[2]);
        } else {
            request_bean.setCARD_NO("");
        }
        request_bean.setPROMOTION_CODE(AppSharedPreferences.getInstance(getActivity().getApplicationContext()).getPromotionCode());
        // Both callers pass a new empty list.
        request_bean.setDRIVER(driver_id);
        request_bean.setIS_LADY(AppSharedPreferences.getInstance(getActivity().getApplicationContext()).getIsLadyTaxi());
        request_bean.setIS_ENGLISH_SPEAKER(AppSharedPreferences.getInstance(getActivity().getApplicationContext()).getEnglishSpeaker());

        String api = APIs.getRequestTaxi();
        UtilHttpConnection.getInstance(getActivity().getApplicationContext()).postJSON(String.valueOf(api.hashCode()), api, POSTParameter.getRequestTaxiParam(request_bean),
                new OnRequestTaxiSuccessListener(getActivity().getApplicationContext(), this), new OnRequestTaxiErrorListener(getActivity().getApplicationContext(), this));

    }

    /**
     * A booking counts as created only when code is 1 and the ID is neither empty nor "null". The
     * loading frame opened in booking_now stays up while the poller waits. Any other reply closes
     * it, clears stored state and shows the server's message in a dialog.
     */
    @Override
    public void onRequestTaxiSuccess(int code, String message, String booking_id) {
        if (code == 1 && !booking_id.equalsIgnoreCase("") && !booking_id.equalsIgnoreCase("null")) {

            Global.printLog(LOGGER, "booking_id", String.valueOf(booking_id));
            Global.printLog(LOGGER, "PSG_ID", LoginHelper.getInstance(getActivity().getApplicationContext()).getProfile(LoginHelper.PROFILE_PSG_ID));

            TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).setBookingID(String.valueOf(booking_id));
            TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).setTaxiAcceptBookingState(false);

            //start check driver accept order state
            checkAcceptState();
        } else {
            openLoadingFrame(false);
            setOnGoingState(false);
            TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).clearAllData();
            Global.openAlertDialogActivity(getActivity(), getString(R.string.app_name), message, getString(R.string.button_ok));
        }
    }


    /**
     * A failed request undoes booking_now: the spinner closes, the booking layout returns and
     * stored trip state is cleared.
     */
    @Override
    public void onRequestTaxiError(int code, String message) {
        openLoadingFrame(false);
        setOnGoingState(false);
        TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).clearAllData();
        showSnackBarMessage(message);
    }

    /**
     * A new poller is created on every call; the one held in the field is stopped first.
     */
    private void checkAcceptState() {
        if (checkAcceptState != null) {
            checkAcceptState.stop();
        }
        checkAcceptState = new CheckAcceptState(getActivity().getApplicationContext(), this);
        checkAcceptState.start();
    }

    /**
     * Code 1 means a driver accepted, and the trip view starts. Code 21 ends the search with the
     * server's message. Other codes change nothing here.
     */
    @Override
    public void onCheckAcceptStateSuccess(int code, final String message, final HashMap<String, Object> taxiObj) {
        switch (code) {
            case 1:
                if (checkAcceptState != null) {
                    checkAcceptState.stop();
                }
                // The current pickup and destination are stored before setOnGoingState(true),
                // whose trackingControlView call reads them to draw the markers. They also survive
                // a restart there. An unset destination (0.0) is stored as the pickup, which
                // requestTaxi sent as the destination.
                boolean no_destination = bean.getDestination_latitude() == 0.0 || bean.getDestination_longitude() == 0.0;
                // These are stored before setOnGoingState(true), whose trackingControlView reads
                // them to draw the pickup and destination markers.
                TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).setDriverInfo(TaxiCheckStateSharedPreference.TAXI_PICKUP_LATITUDE, String.valueOf(bean.getPickup_latitude()));
                TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).setDriverInfo(TaxiCheckStateSharedPreference.TAXI_PICKUP_LONGITUDE, String.valueOf(bean.getPickup_longitude()));
                TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).setDriverInfo(TaxiCheckStateSharedPreference.TAXI_DESTINATION_LATITUDE, String.valueOf(no_destination ? bean.getPickup_latitude() : bean.getDestination_latitude()));
                TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).setDriverInfo(TaxiCheckStateSharedPreference.TAXI_DESTINATION_LONGITUDE, String.valueOf(no_destination ? bean.getPickup_longitude() : bean.getDestination_longitude()));
                openLoadingFrame(false);
                setOnGoingState(true);

                break;
            // Stored state is cleared before the layout changes, so the booking layout comes back
            // with no booking ID.
            case 21:
                if (checkAcceptState != null) {
                    checkAcceptState.stop();
                }
                TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).clearAllData();
                openLoadingFrame(false);
                setOnGoingState(false);
                Global.openAlertDialogActivity(getActivity(), getString(R.string.app_name), message, getString(R.string.button_ok));
                break;
        }
    }

    /**
     * Any poller error ends the wait the same way as code 21, but shows a snackbar instead of a
     * dialog.
     */
    @Override
    public void onCheckAcceptStateError(int code, final String message) {
        if (checkAcceptState != null) {
            checkAcceptState.stop();
        }
        TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).clearAllData();
        openLoadingFrame(false);
        setOnGoingState(false);
        showSnackBarMessage(message);
    }

    /**
     * Tracking results arrive in onTrackingBookingSuccess; a new tracker is made per call, after
     * the one held in the field is stopped.
     */
    private void trackingBooking() {
        if (tracking != null) {
            tracking.stop();
        }
        tracking = new TrackingBooking(getActivity().getApplicationContext(), null, this);
        tracking.start();
    }

    /**
     * The job state comes from TaxiCheckStateSharedPreference rather than trackingObj. On
     * JOB_STATE_CLOSED the tracker is stopped first so no further results arrive, and
     * trackingControlView then resets the map.
     */
    @Override
    public void onTrackingBookingSuccess(int code, String message, HashMap<String, Object> trackingObj) {
        if (TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).getJobState() == TaxiCheckStateSharedPreference.JOB_STATE_CLOSED) {
            if (tracking != null) {
                tracking.stop();
                tracking = null;
            }
        }
        trackingControlView();
        try {
            // In every other state the taxi marker moves to the reported point. A missing or
            // non-numeric "lat" or "lng" throws, which is swallowed, so the marker stays where it
            // was.
            if (TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).getJobState() != TaxiCheckStateSharedPreference.JOB_STATE_CLOSED) {
                double latitude = Double.parseDouble(String.valueOf(trackingObj.get("lat")));
                double longitude = Double.parseDouble(String.valueOf(trackingObj.get("lng")));
                setTaxiMarker(latitude, longitude);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Tracking errors are ignored; the view keeps its last state until the next success.
     */
    @Override
    public void onTrackingBookingError(int code, String message) {
    }

    /**
     * Only one passenger marker is kept: the old one is removed before the new one is added at the
     * given point.
     */
    private void setPassengerMarker(double latitude, double longitude) {
        if (passenger_marker != null) {
            passenger_marker.remove();
            passenger_marker = null;
        }

        passenger_location = new LatLng(latitude, longitude);
        passenger_marker = mapview.addMarker(new MarkerOptions().position(passenger_location).icon(BitmapDescriptorFactory.fromResource(R.drawable.location_point)));
    }

    /**
     * Each update replaces the taxi marker with one drawn using taxi_pin and recentres the camera
     * on the taxi at zoom 15. The camera-idle handler ignores these pans while the accept flag is
     * set.
     */
    private void setTaxiMarker(double latitude, double longitude) {
        if (taxi_marker != null) {
            taxi_marker.remove();
        }

        taxi_location = new LatLng(latitude, longitude);
        taxi_marker = mapview.addMarker(new MarkerOptions().position(taxi_location).icon(BitmapDescriptorFactory.fromResource(taxi_pin)));

        //pan to new location
        panto_location = new CameraPosition.Builder()
                .target(taxi_location)      // Sets the center of the map to location
                .zoom(15.0f)                // Sets the zoom
                .bearing(0.0f)             // Sets the orientation of the camera to north
                .tilt(25.0f)                // Sets the tilt of the camera to 25 degrees
                .build();                   // Creates a CameraPosition from the builder
        changeCamera(CameraUpdateFactory.newCameraPosition(panto_location));
    }

    private void setPickupMarker() {
        // The coordinates come from stored strings. Nothing is drawn when either is empty or
        // "null", or when they fail to parse, so an earlier marker stays in those cases.
        String pickup_lat = TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).getDriverInfo(TaxiCheckStateSharedPreference.TAXI_PICKUP_LATITUDE);
        String pickup_lng = TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).getDriverInfo(TaxiCheckStateSharedPreference.TAXI_PICKUP_LONGITUDE);
        if (!pickup_lat.equalsIgnoreCase("") && !pickup_lat.equalsIgnoreCase("null") && !(pickup_lng.equalsIgnoreCase("") || pickup_lng.equalsIgnoreCase("null"))) {
            if (pickup_marker != null) {
                pickup_marker.remove();
                pickup_marker = null;
            }

            try {
                pickup_location = new LatLng(Double.parseDouble(pickup_lat), Double.parseDouble(pickup_lng));
                pickup_marker = mapview.addMarker(new MarkerOptions().position(pickup_location).icon(BitmapDescriptorFactory.fromResource(R.drawable.pickup_location)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    private void setDestinationMarker() {
        // This follows the same rules as setPickupMarker, using the destination keys and a
        // different icon.
        String dest_lat = TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).getDriverInfo(TaxiCheckStateSharedPreference.TAXI_DESTINATION_LATITUDE);
        String dest_lng = TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).getDriverInfo(TaxiCheckStateSharedPreference.TAXI_DESTINATION_LONGITUDE);
        if (!dest_lat.equalsIgnoreCase("") && !dest_lat.equalsIgnoreCase("null") && !(dest_lng.equalsIgnoreCase("") || dest_lng.equalsIgnoreCase("null"))) {
            if (destination_marker != null) {
                destination_marker.remove();
                destination_marker = null;
            }

            try {
                destination_location = new LatLng(Double.parseDouble(dest_lat), Double.parseDouble(dest_lng));
                destination_marker = mapview.addMarker(new MarkerOptions().position(destination_location).icon(BitmapDescriptorFactory.fromResource(R.drawable.curent_location_icon)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    private void openReceiptActivity(String booking_id) {
        Global.openHistoryDetailActivity(getActivity(), booking_id, true);
    }

    /**
     * Broadcast Receiver Data
     **/

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The "opensetting" extra shows the GPS snackbar. Otherwise, latitude and longitude
            // come as string extras and update the shared fields. The passenger marker only moves
            // while the job is accepted or the driver has reached pickup.
            if (LocationService.BROADCAST_ACTION.equalsIgnoreCase(intent.getAction())) {
                if (intent.hasExtra("opensetting") && intent.getBooleanExtra("opensetting", false)) {
                    showSnackBarOpenSetting(getString(R.string.enable_gps_dialog));
                } else {
                    latitude = Double.parseDouble(String.valueOf(intent.getStringExtra("latitude")));
                    longitude = Double.parseDouble(String.valueOf(intent.getStringExtra("longitude")));

                    if (TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).getJobState() == TaxiCheckStateSharedPreference.JOB_STATE_ACCEPTED ||
                            TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).getJobState() == TaxiCheckStateSharedPreference.JOB_STATE_ARR_PICK_UP) {
                        setPassengerMarker(latitude, longitude);
                    }
                }
            }
        }
    };

    /**
     * Volley Response Data
     **/

    private Response.Listener<String> success_get_active_booking_listener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            // An empty body does nothing. A JSONException shows the system-error snackbar. A
            // ClassCastException while reading the bookings is only printed.
            boolean responseJson = !response.trim().equalsIgnoreCase("");
            try {
                if (responseJson) {
                    json = new JSONParser(response);
                    HashMap<String, Object> resultObj = json.convertJson2HashMap();
                    String responseCode = String.valueOf(resultObj.get("res-code"));
                    // A booking is restored only when "res-code" is "200", "code" is "1" and
                    // "bookings" is a non-empty list; only the first booking is used.
                    if (responseCode.equalsIgnoreCase("200") && resultObj.containsKey("code")) {
                        String code = String.valueOf(resultObj.get("code"));
                        if (code.equalsIgnoreCase("1")) {
                            boolean getBooking = resultObj.containsKey("bookings");
                            try {
                                if (getBooking) {
                                    List<HashMap<String, Object>> bookings = (List<HashMap<String, Object>>) resultObj.get("bookings");
                                    if (bookings != null && bookings.size() > 0) {
                                        // The accept flag and booking ID are stored first, so
                                        // controlAppState later takes the on-going branch for this
                                        // booking.
                                        TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).setTaxiAcceptBookingState(true);
                                        HashMap<String, Object> bookingObj = bookings.get(0);
                                        TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).setBookingID(String.valueOf(bookingObj.get("book_id")));
                                        HashMap<String, Object> location = (HashMap<String, Object>) bookingObj.get("location");
                                        // A coordinate that does not parse stores empty strings,
                                        // so setPickupMarker and setDestinationMarker draw no
                                        // marker for it. The address names are copied into the
                                        // bean either way.
                                        try {
                                            bean.setPickup_latitude(Double.parseDouble(String.valueOf(location.get("pick_lat"))));
                                            bean.setPickup_longitude(Double.parseDouble(String.valueOf(location.get("pick_lng"))));
                                            TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).setDriverInfo(TaxiCheckStateSharedPreference.TAXI_PICKUP_LATITUDE, String.valueOf(location.get("pick_lat")));
                                            TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).setDriverInfo(TaxiCheckStateSharedPreference.TAXI_PICKUP_LONGITUDE, String.valueOf(location.get("pick_lng")));
                                        } catch (NumberFormatException ex) {
                                            ex.printStackTrace();
                                            TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).setDriverInfo(TaxiCheckStateSharedPreference.TAXI_PICKUP_LATITUDE, "");
                                            TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).setDriverInfo(TaxiCheckStateSharedPreference.TAXI_PICKUP_LONGITUDE, "");
                                        }
                                        bean.setPickup_address(String.valueOf(location.get("pick_name")));
                                        try {
                                            bean.setDestination_latitude(Double.parseDouble(String.valueOf(location.get("dest_lat"))));
                                            bean.setDestination_longitude(Double.parseDouble(String.valueOf(location.get("dest_lng"))));
                                            TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).setDriverInfo(TaxiCheckStateSharedPreference.TAXI_DESTINATION_LATITUDE, String.valueOf(location.get("dest_lat")));
                                            TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).setDriverInfo(TaxiCheckStateSharedPreference.TAXI_DESTINATION_LONGITUDE, String.valueOf(location.get("dest_lng")));
                                        } catch (NumberFormatException ex) {
                                            ex.printStackTrace();
                                            TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).setDriverInfo(TaxiCheckStateSharedPreference.TAXI_DESTINATION_LATITUDE, "");
                                            TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).setDriverInfo(TaxiCheckStateSharedPreference.TAXI_DESTINATION_LONGITUDE, "");
                                        }
                                        bean.setDestination_address(String.valueOf(location.get("dest_name")));

                                        HashMap<String, Object> taxi = (HashMap<String, Object>) bookingObj.get("taxi");
                                        TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).setDriverInfo(TaxiCheckStateSharedPreference.TAXI_ID, String.valueOf(taxi.get("taxi_id")));

                                        HashMap<String, Object> license_plate = (HashMap<String, Object>) taxi.get("license_plate");
                                        TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).setDriverInfo(TaxiCheckStateSharedPreference.TAXI_LICENSE_PLATE_NO, String.valueOf(license_plate.get("number")));
                                        TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).setDriverInfo(TaxiCheckStateSharedPreference.TAXI_LICENSE_PLATE_PROVINCE, String.valueOf(license_plate.get("province")));

                                        HashMap<String, Object> driver = (HashMap<String, Object>) taxi.get("driver");
                                        TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).setDriverInfo(TaxiCheckStateSharedPreference.DRIVER_ID, String.valueOf(driver.get("drv_id")));
                                        TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).setDriverInfo(TaxiCheckStateSharedPreference.DRIVER_FNAME, String.valueOf(driver.get("firstname")));
                                        TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).setDriverInfo(TaxiCheckStateSharedPreference.DRIVER_LNAME, String.valueOf(driver.get("lastname")));
                                        TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).setDriverInfo(TaxiCheckStateSharedPreference.DRIVER_NICKNAME, String.valueOf(driver.get("nickname")));

                                        HashMap<String, Object> avatar = (HashMap<String, Object>) driver.get("avatar");
                                        if (!String.valueOf(avatar.get("img_url")).equalsIgnoreCase("") && !String.valueOf(avatar.get("img_url")).equalsIgnoreCase("null")) {
                                            TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).setDriverInfo(TaxiCheckStateSharedPreference.DRIVER_AVATAR, String.valueOf(avatar.get("img_url")));
                                        }

                                        if (!String.valueOf(driver.get("phone_no")).equalsIgnoreCase("") && !String.valueOf(driver.get("phone_no")).equalsIgnoreCase("null")) {
                                            TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).setDriverInfo(TaxiCheckStateSharedPreference.DRIVER_PHONE_NO, String.valueOf(driver.get("phone_no")));
                                        }
                                        // Restored bookings start at OPENED, which
                                        // trackingControlView leaves unchanged until the tracker
                                        // reports a later state.
                                        TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).setJobState(TaxiCheckStateSharedPreference.JOB_STATE_OPENED);

                                        openLoadingFrame(false);
                                        setOnGoingState(true);
                                    }

                                }
                            } catch (ClassCastException ccex) {
                                ccex.printStackTrace();
                            }
                        }
                    }

                }
            } catch (JSONException jsonEx) {
                jsonEx.printStackTrace();
                showSnackBarMessage(getString(R.string.alert_system_error));
            }
        }
    };

    private Response.ErrorListener error_get_active_booking_listener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // The error is read but not acted on, so a failed lookup leaves the idle layout as it
            // is.
            NetworkResponse response = error.networkResponse;
        }
    };

    /**
     * Firebase Remote Config
     **/

    private OnCompleteListener<Void> onRemoteConfigCompleteListener = new OnCompleteListener<Void>() {
        @Override
        public void onComplete(@NonNull Task<Void> task) {
            try {
                if (task.isSuccessful()) {
                    // Fetched values only take effect once activated. On failure the labels below
                    // use the XML defaults or earlier values.
                    mFirebaseRemoteConfig.activateFetched();
                }

                if (AppSharedPreferences.getInstance(getActivity().getApplicationContext()).getTaxiType() == 1) {
                    binding.homeBtnReserve.setText(getString(R.string.button_home_reserve) + " " + mFirebaseRemoteConfig.getString("adv_booking"));
                    binding.homeBtnBookNow.setText(getString(R.string.button_home_book_now) + " " + mFirebaseRemoteConfig.getString("now_booking"));
                } else {
                    binding.homeBtnReserve.setText(getString(R.string.button_home_reserve) + " " + mFirebaseRemoteConfig.getString("adv_vip_booking"));
                    binding.homeBtnBookNow.setText(getString(R.string.button_home_book_now) + " " + mFirebaseRemoteConfig.getString("now_vip_booking"));
                }
            } catch (IllegalStateException ex) {
                ex.getLocalizedMessage();
            }
        }
    };

    /**
     * View listeners methods
     **/

    private View.OnFocusChangeListener onHomeAutocompletePickupListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // v.isFocused() is used rather than hasFocus; when the pickup gains focus, the centre
            // pin changes and the map pans to the stored pickup, unless it is 0.0.
            if (v.isFocused()) {
                binding.homePinPickupDestination.setImageResource(R.drawable.pin_pickup);
                pan2Location(bean.getPickup_latitude(), bean.getPickup_longitude());
            }
        }
    };

    private View.OnFocusChangeListener onHomeAutocompleteDestinationListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The destination pin is shown and the map pans to the stored destination, which does
            // not move while that is still 0.0.
            if (v.isFocused()) {
                binding.homePinPickupDestination.setImageResource(R.drawable.pin_destination);
                pan2Location(bean.getDestination_latitude(), bean.getDestination_longitude());
            }
        }
    };


    private AdapterView.OnItemClickListener onHomeAutocompletePickupItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Tapping a suggestion starts a place-details lookup by ID. The shared callback then
            // decides which side of the route to fill from whichever field is focused.
            final PlaceAutocompleteAdapter.PlaceAutocomplete item = home_autocomplete_pickup_adapter.getItem(position);
            final String placeId = String.valueOf(item.placeId);

            PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                    .getPlaceById(mGoogleApiClient, placeId);
            placeResult.setResultCallback(onUpdateAutocompletePlaceDetailsCallback);
        }
    };

    private AdapterView.OnItemClickListener onHomeAutocompleteDestinationItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final PlaceAutocompleteAdapter.PlaceAutocomplete item = home_autocomplete_destination_adapter.getItem(position);
            final String placeId = String.valueOf(item.placeId);

            PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                    .getPlaceById(mGoogleApiClient, placeId);
            placeResult.setResultCallback(onUpdateAutocompletePlaceDetailsCallback);
        }
    };

    private ResultCallback<PlaceBuffer> onUpdateAutocompletePlaceDetailsCallback = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(@NonNull PlaceBuffer places) {
            // A failed lookup releases the buffer and changes nothing. On success the first place
            // gives the coordinates, and the field's current text becomes the address.
            if (!places.getStatus().isSuccess()) {
                places.release();
                return;
            } else {
                final Place place = places.get(0);
                final LatLng placeLocation = place.getLatLng();
                if (binding.homeAutocompletePickup.isFocused()) {
                    bean.setPickup_latitude(placeLocation.latitude);
                    bean.setPickup_longitude(placeLocation.longitude);
                    bean.setPickup_address(String.valueOf(binding.homeAutocompletePickup.getText()));
                    // Setting place_name makes the camera-idle after the pan below skip reverse
                    // geocoding, so the chosen suggestion text stays in the field.
                    place_name = String.valueOf(binding.homeAutocompletePickup.getText());
                } else if (binding.homeAutocompleteDestination.isFocused()) {
                    bean.setDestination_latitude(placeLocation.latitude);
                    bean.setDestination_longitude(placeLocation.longitude);
                    bean.setDestination_address(String.valueOf(binding.homeAutocompleteDestination.getText()));
                    place_name = String.valueOf(binding.homeAutocompleteDestination.getText());
                }
                pan2Location(placeLocation.latitude, placeLocation.longitude);
            }
        }
    };

    @Override
    public void onLoadingCounter(final String msg, final boolean can_cancel) {
        // The timer calls this from its own thread, so view changes are posted to the UI thread. A
        // view torn down in the meantime is caught as NullPointerException.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (can_cancel) {
                        binding.homeBtnCancelRequestTaxi.setVisibility(View.VISIBLE);
                    } else {
                        binding.homeBtnCancelRequestTaxi.setVisibility(View.GONE);
                    }
                    binding.homeLoadingText.setText(String.valueOf(msg));
                } catch (NullPointerException ex) {
                    ex.getLocalizedMessage();
                }
            }
        });
    }

    @Override
    public void onCancelFindingBookingError(int code, String message) {
        showSnackBarMessage(message);
    }

    @Override
    public void onCancelFindingBookingSuccess(int code, String message) {
        // Code 1 confirms the cancellation: the poller stops, stored state is cleared and the
        // booking layout returns. Any other code only shows the server's message, and the search
        // continues.
        if (code == 1) {
            if (checkAcceptState != null) {
                checkAcceptState.stop();
            }
            TaxiCheckStateSharedPreference.getInstance(getActivity().getApplicationContext()).clearAllData();
            openLoadingFrame(false);
            setOnGoingState(false);
        } else {
            showSnackBarMessage(message);
        }
    }
}
