/*
 * Shows a live map for one booked taxi ride, using the booking id passed in the launching intent.
 * Once the map is ready, the booking details are fetched. The reply fills the driver panel, places
 * a destination marker and creates a TrackingBooking poller, whose results update the status
 * banner, the car pin and the camera. Polling is stopped in onPause, restarted in onResume and
 * stopped when the destination state arrives. One alert dialog at a time reports errors and the
 * end of the trip, and when the trip is over, confirming it closes the screen.
 */
package com.zenvevan.taxi.client;

import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zenvevan.taxi.client.bean.BeanHomeFragment;
import com.zenvevan.taxi.client.databinding.ActivityTrackingBinding;
import com.zenvevan.taxi.client.http.TrackingBooking;
import com.zenvevan.taxi.client.http.UtilHttpConnection;
import com.zenvevan.taxi.client.http.bean.BeanBookingDetail;
import com.zenvevan.taxi.client.http.json.POSTParameter;
import com.zenvevan.taxi.client.json.JSONParser;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.shares.TaxiCheckStateSharedPreference;
import com.zenvevan.taxi.client.utils.APIs;
import com.zenvevan.taxi.client.utils.Global;
import com.zenvevan.taxi.client.view.AlertDialog;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import org.json.JSONException;

public class TrackingActivity extends AppCompatActivity implements View.OnClickListener,
        AlertDialog.AlertDialogListener,GoogleMap.OnInfoWindowClickListener,
        GoogleMap.OnMarkerClickListener, OnMapReadyCallback, TrackingBooking.OnTrackingBooking{

    private static boolean LOGGER = true;
    /**
     * The alert currently on screen, or null; while it is set, showAlertDialog ignores new
     * messages.
     */
    private Dialog dialog = null;
    /**
     * Sent as the booking id in the detail request and handed to the poller; it stays empty when
     * the intent has no "booking_id" extra.
     */
    private String booking_id = "";
    /**
     * Last taxi position reported by the poller; both stay 0.0 until the first position update, so
     * the my-location button does nothing before then.
     */
    private Double tracking_latitude = 0.0;
    private Double tracking_longitude = 0.0;
    private BeanHomeFragment bean = null;
    /**
     * Drawable id used for the car marker, chosen by trackingControlView from the latest state; it
     * is 0 until a state sets it.
     */
    private int taxi_pin = 0;
    private ActivityTrackingBinding binding = null;
    private Bundle extras;
    /**
     * The "booking" map from the detail reply, read only by renderDriverInfo right after it is
     * stored.
     */
    private HashMap<String,Object> bookingObj = null;
    private JSONParser json;
    /**
     * Set for the closed and arrived states so that confirming the alert also finishes the
     * activity.
     */
    private boolean FORCE_CLOSE = false;
    //google map
    private SupportMapFragment mapFragment;
    private GoogleMap mapview;
    private CameraPosition panto_location;
    /**
     * Created only in renderDriverInfo, so it is null until booking details arrive and the
     * lifecycle hooks do nothing before then.
     */
    private TrackingBooking tracking;

    //marker
    private Marker taxi_marker;
    private LatLng taxi_location;

    private Marker destination_marker;
    private LatLng destination_location;

    @Override
    public void onDestroy() {
        // A booking detail reply still on its way is dropped with the screen.
        UtilHttpConnection.getInstance(this).cancel(String.valueOf(APIs.getBookingDetail().hashCode()));
        super.onDestroy();
    }

    /**
     * Back closes the screen directly, the same as the toolbar's navigation icon.
     */
    @Override
    public void onBackPressed()
    {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tracking);
        //receiver params
        extras = this.getIntent().getExtras();

        // With no booking_id extra, the id is reset to empty rather than left as whatever was
        // there.
        if(extras.containsKey("booking_id"))
        {
            booking_id = extras.getString("booking_id","");
        }
        else
            booking_id = "";
        init();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Tracking updates stopped in onPause start again when the screen returns.
        if(tracking != null)
            tracking.start();
    }

    /**
     * Polling stops before the activity pauses, so position callbacks do not run while the screen
     * is hidden.
     */
    @Override
    public void onPause()
    {
        if(tracking != null)
            tracking.stop();
        super.onPause();
    }

    private void init()
    {
        // From Lollipop on, the toolbar gets top padding equal to the status bar height so its
        // content is not drawn under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            binding.trackingToolbar.setPadding(0, Global.getStatusBarHeight(this), 0, 0);
        //config toolbar
        setSupportActionBar(binding.trackingToolbar);
        getSupportActionBar().setTitle("");
        binding.trackingToobarTitle.setText(getString(R.string.home_menu_my_tracking));
        binding.trackingToolbar.setNavigationIcon(R.drawable.btn_back);
        binding.trackingToolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.trackingTopFrameOnGoingStateImg.setImageResource(R.drawable.going_to_destination_normal);
        binding.trackingTopFrameOnGoingStateText.setText(getString(R.string.tracking_booking_customer_on_the_taxi));

        binding.trackingBtnMyLocation.setOnClickListener(this);
        binding.trackingBtnSwitchToDestination.setOnClickListener(this);

        // Map setup comes last; everything network-related waits for onMapReady.
        setGoogleMap();
    }

    private void setGoogleMap()
    {
        //google map
        mapFragment = (SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.tracking_map_view);
        // The map arrives asynchronously in onMapReady, which then triggers the booking detail
        // request.
        mapFragment.getMapAsync(this);
    }

    /**
     * Replaces the previous car marker rather than adding another one, using the pin chosen by the
     * last state, then animates the camera onto the taxi.
     */
    private void setTaxiMarker(double lat, double lng)
    {
        if(taxi_marker != null)
            taxi_marker.remove();

        taxi_location = new LatLng(lat, lng);
        taxi_marker = mapview.addMarker(new MarkerOptions().position(taxi_location)
                .icon(BitmapDescriptorFactory.fromResource(taxi_pin)));
        panto_location = new CameraPosition.Builder().target(taxi_location)
                .zoom(15).bearing(0).tilt(25).build();
        this.changeCamera(CameraUpdateFactory.newCameraPosition(panto_location));
    }

    /**
     * Keeps at most one destination marker by removing the old one before adding the new one.
     */
    private void setDestinationMarker(Double lat,Double lng)
    {
        if(destination_marker != null)
        {
            destination_marker.remove();
            destination_marker = null;
        }

        try
        {
            destination_location =  new LatLng(lat,  lng);
            destination_marker = mapview.addMarker(new MarkerOptions().position(destination_location)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.curent_location_icon)));
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Only the first message is shown; later calls while a dialog is open are dropped until
     * onAlertClick clears the field.
     */
    private void showAlertDialog(String message)
    {
        if(dialog == null)
        {
            dialog = Global.showAlertDialog(this, getString(R.string.app_name),
                    message, getString(R.string.button_ok), this);

            dialog.show();
        }
    }

    /**
     * A coordinate of exactly 0.0 is treated as unknown. For example, (0.0, 0.0) before the first
     * taxi update, or a latitude of 0.0, skips the pan entirely.
     */
    private void pan2Location(double lat, double lng)
    {
        if(lat != 0.0 && lng != 0.0)
        {
            LatLng mylocation = new LatLng(lat, lng);
            // Same camera framing as setTaxiMarker: zoom 15, north up, 25-degree tilt.
            panto_location = new CameraPosition.Builder().target(mylocation)
                    .zoom(15).bearing(0).tilt(25).build();

            this.changeCamera(CameraUpdateFactory.newCameraPosition(panto_location));
        }
    }

    /**
     * A no-op until onMapReady has stored the map, so early camera moves are lost rather than
     * queued.
     */
    private void changeCamera(CameraUpdate update)
    {
        if(mapview != null)
            mapview.animateCamera(update, null);
    }

    /**
     * Posts the device type and booking id to the booking detail endpoint; the reply is handled by
     * success_listener or error_listener.
     */
    private void getBookingDetail()
    {
        BeanBookingDetail bean = new BeanBookingDetail();
        bean.setDEVICE_TYPE(AppSharedPreferences.DEVICE_TYPE);
        bean.setBOOKING_ID(booking_id);
        String url = APIs.getBookingDetail();

        // The request tag is the detail URL's hash code as a string, the same key onDestroy
        // cancels with.
        UtilHttpConnection.getInstance(this)
        .post(String.valueOf(url.hashCode()), url,
                POSTParameter.getBookingDetailParam(bean),
                success_listener, error_listener);
    }

    /*
	 * render driver order detail into frame view
	 */
    private void renderDriverInfo()
    {
        // Assumes the booking map nests taxi, then driver, then avatar as maps; a missing level
        // makes the later get calls fail.
        HashMap<String,Object> taxiObj = (HashMap<String, Object>) bookingObj.get("taxi");
        HashMap<String,Object> driverObj = (HashMap<String, Object>) taxiObj.get("driver");
        HashMap<String,Object> avatarObj = (HashMap<String, Object>) driverObj.get("avatar");

        // A taxi_type of "2" shows the VIP badge; any other value, including a missing one
        // ("null"), hides it.
        if(String.valueOf(taxiObj.get("taxi_type")).equalsIgnoreCase("2"))
            binding.trackingBottomFrameIconVip.setVisibility(View.VISIBLE);
        else
            binding.trackingBottomFrameIconVip.setVisibility(View.GONE);

        //Name & Car Plate
        binding.trackingBottomFrameOnGoingStateTextName.setText(driverObj.get("firstname") + " " + driverObj.get("lastname"));
        binding.trackingBottomFrameOnGoingStateTextCarPlate.setText(String.valueOf(taxiObj.get("license_plate")));

        //render driver image
        if(!String.valueOf(avatarObj.get("img_url")).equalsIgnoreCase("")
                && !String.valueOf(avatarObj.get("img_url")).equalsIgnoreCase("null"))
        {
            // The default profile image is decoded only to read its pixel size and is recycled at
            // once. The downloaded avatar is then resized to that size, center-cropped and cut to
            // a circle, with the default image shown while loading or on error.
            Bitmap bmp = BitmapFactory.decodeResource(this.getResources(),R.drawable.default_profile_image_3);
            int width = bmp.getWidth();
            int height = bmp.getHeight();
            bmp.recycle();

            Picasso.with(this)
                    .load(String.valueOf(avatarObj.get("img_url")))
                    .resize(width, height)
                    .centerCrop()
                    .error(R.drawable.default_profile_image_3)
                    .placeholder(R.drawable.default_profile_image_3)
                    .transform(new CropCircleTransformation())
                    .into(binding.trackingBottomFrameOnGoingStateImgDriver);
        }

        // Destination values are kept as strings so Global.isFloating can check them before
        // Double.parseDouble. Only when both pass is the marker placed and the camera moved there.
        HashMap<String,Object> locationObj = (HashMap<String, Object>) bookingObj.get("location");
        String dest_lat = String.valueOf(locationObj.get("dest_lat"));
        String dest_lng = String.valueOf(locationObj.get("dest_lng"));
        //set destination marker
        if(Global.isFloating(dest_lat) && Global.isFloating(dest_lng))
        {
            setDestinationMarker(Double.parseDouble(dest_lat),Double.parseDouble(dest_lng));
            pan2Location(Double.parseDouble(dest_lat),Double.parseDouble(dest_lng));
        }

        // Polling for live position starts only after the booking details have been rendered, and
        // only while the screen is in the foreground; details that arrive later start it in onResume.
        tracking = new TrackingBooking(this,this.booking_id,this);
        if(getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
            tracking.start();
    }


    /**
     * Maps a job state to the banner and car pin; states not listed here leave the view and pin
     * unchanged.
     */
    private void trackingControlView(int state)
    {
        switch (state)
        {
            // Closed shows the finish alert without changing the banner; FORCE_CLOSE makes its OK
            // button close the screen.
            case TaxiCheckStateSharedPreference.JOB_STATE_CLOSED: //force final
                FORCE_CLOSE = true;
                showAlertDialog(getString(R.string.alert_finish_tracking));
                break;
            case TaxiCheckStateSharedPreference.JOB_STATE_ARR_PSG: //customer on the taxi
                taxi_pin = R.drawable.blue_car_icon;
                binding.trackingTopFrameOnGoingStateImg.setImageResource(R.drawable.going_to_destination_normal);
                binding.trackingTopFrameOnGoingStateText.setText(getString(R.string.tracking_booking_customer_on_the_taxi));
                break;
            // Arrival switches to the green pin and the finish banner, then asks to close, the
            // same as the closed state.
            case TaxiCheckStateSharedPreference.JOB_STATE_ARR_DEST: //final
                taxi_pin = R.drawable.green_car_icon;

                binding.trackingTopFrameOnGoingStateImg.setImageResource(R.drawable.finish_normal);
                binding.trackingTopFrameOnGoingStateText.setText(R.string.tracking_booking_arr_dest);
                FORCE_CLOSE = true;
                showAlertDialog(getString(R.string.alert_finish_tracking));
                break;
        }
    }

    /**
     * Only the my-location button is acted on; it pans to the last taxi position, which is ignored
     * while still 0.0.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tracking_btn_my_location:
                pan2Location(tracking_latitude, tracking_longitude);
                break;
        }
    }

    /**
     * Clearing the field lets the next showAlertDialog call display again. The activity finishes
     * only after a closing state has set FORCE_CLOSE.
     */
    @Override
    public void onAlertClick()
    {
        if(dialog != null)
            dialog.dismiss();
        dialog = null;

        if(FORCE_CLOSE)
            finish();
    }

    @Override
    public void onInfoWindowClick(Marker marker)
    {
    }

    @Override
    public boolean onMarkerClick(Marker marker)
    {
        return false;
    }

    /**
     * A non-null map starts the booking detail request. Otherwise Play services availability is
     * checked, and its own error dialog is shown when the result is not SUCCESS.
     */
    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        this.mapview = googleMap;
        if(this.mapview != null)
        {
            this.mapview.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            this.mapview.getUiSettings().setZoomControlsEnabled(false);
            getBookingDetail();
        }
        else
        {
            int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
            if(result != ConnectionResult.SUCCESS)
            {
                GooglePlayServicesUtil.getErrorDialog(result, this, 0).show();
            }
        }
    }

    /**
     * A blank body counts as a system error. Otherwise the reply is parsed into a map and checked
     * at two levels: transport "res-code" and booking "code".
     */
    private Response.Listener<String> success_listener = new Response.Listener<String>()
    {
        @Override
        public void onResponse(String response)
        {
            if(!response.trim().equalsIgnoreCase(""))
            {
                try
                {
                    json = new JSONParser(response);
                    HashMap<String,Object> result = json.convertJson2HashMap();
                    // A "res-code" other than "200" shows the reply's "res-description" text.
                    if(String.valueOf(result.get("res-code")).equalsIgnoreCase("200"))
                    {
                        // The booking is rendered only when "code" is "1" and a "booking" entry
                        // exists; anything else shows the server's "message".
                        if(result.containsKey("code") && String.valueOf(result.get("code")).equalsIgnoreCase("1")
                                && result.containsKey("booking"))
                        {
                            bookingObj = (HashMap<String, Object>) result.get("booking");
                            renderDriverInfo();
                        }
                        else
                        {
                            showAlertDialog(String.valueOf(result.get("message")));
                        }
                    }
                    else
                    {
                        showAlertDialog(String.valueOf(result.get("res-description")));
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    showAlertDialog(getString(R.string.alert_system_error));
                }
            }
            else
            {
                showAlertDialog(getString(R.string.alert_system_error));
            }
        }
    };

    /**
     * With a server response, the alert shows the status code and body, for example "500: <body
     * text>"; without one, such as a timeout, it shows the generic system error.
     */
    private Response.ErrorListener error_listener = new Response.ErrorListener()
    {
        @Override
        public void onErrorResponse(VolleyError error)
        {
            NetworkResponse networkResponse = error.networkResponse;
            if (networkResponse != null)
                showAlertDialog(networkResponse.statusCode + ": " + new String (networkResponse.data));
            else
                showAlertDialog(getString(R.string.alert_system_error));
        }
    };

    /**
     * Runs for each poll result. A state that cannot be parsed, such as a missing value becoming
     * "null", throws NumberFormatException and the whole update is skipped. Any other exception is
     * printed and ignored the same way.
     */
    @Override
    public void onTrackingBookingSuccess(int code, String message, HashMap<String,Object> trackingObj)
    {
        try
        {
            int tracking_state = Integer.parseInt(String.valueOf(trackingObj.get("state")));
            // On arrival, polling stops before the view reacts, so no further results follow the
            // finish alert.
            if(tracking_state == TaxiCheckStateSharedPreference.JOB_STATE_ARR_DEST && this.tracking != null) {
                this.tracking.stop();
            }
            trackingControlView(tracking_state);

            // A position is read only for non-final states; the closed and arrived states leave
            // the last car marker where it was.
            if (tracking_state != TaxiCheckStateSharedPreference.JOB_STATE_ARR_DEST && tracking_state != TaxiCheckStateSharedPreference.JOB_STATE_CLOSED && this.tracking != null)
            {
                tracking_latitude = Double.parseDouble(String.valueOf(trackingObj.get("lat")));
                tracking_longitude = Double.parseDouble(String.valueOf(trackingObj.get("lng")));

                setTaxiMarker(tracking_latitude, tracking_longitude);
            }
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onTrackingBookingError(int code, String message) {

    }
}
