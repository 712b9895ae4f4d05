/*
 * Shows one advance booking that arrives as a serialized map: its date, route, payment, promo
 * code, status, the assigned driver and a map with pickup and destination markers. The passenger
 * can call the driver or cancel the booking with a reason. onCreate deserializes the "obj" extra
 * and measures the default avatar, then init fills the views and asks for the map asynchronously;
 * onMapReady adds the markers once a location permission is held. A cancel goes through a reason
 * overlay and then a JSON POST. Its Volley listeners hide the progress and the overlay, then
 * either finish after setting a shared-preference flag or show an alert dialog. The deserialized
 * map is state shared by init, setMarker and the cancel request.
 */
package com.zenvevan.taxi.client;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zenvevan.taxi.client.authen.LoginHelper;
import com.zenvevan.taxi.client.databinding.ActivityReserveDetailBinding;
import com.zenvevan.taxi.client.http.UtilHttpConnection;
import com.zenvevan.taxi.client.http.bean.BeanCancelReserveBooking;
import com.zenvevan.taxi.client.http.json.POSTParameter;
import com.zenvevan.taxi.client.json.JSONParser;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.utils.APIs;
import com.zenvevan.taxi.client.utils.Global;
import com.zenvevan.taxi.client.utils.SerializerObject;
import com.zenvevan.taxi.client.view.AlertDialog;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for alert dialog clicks, view clicks, marker and info window
 * clicks, and the map-ready callback.
 */
public class ReserveDetailActivity extends AppCompatActivity implements AlertDialog.AlertDialogListener
                                                                            ,View.OnClickListener
                                                                            ,GoogleMap.OnInfoWindowClickListener
                                                                            ,GoogleMap.OnMarkerClickListener
                                                                            ,OnMapReadyCallback{

    /**
     * The deserialized booking record. Keys read here are "booking" (with "location" and "payment"
     * submaps), the optional "drv_subscription" and "drv_confirm", and "adv_book_id". Whether
     * those optional keys are present decides the status text and which buttons show.
     */
    private HashMap<String,Object> obj = null;
    /**
     * Used only to read the default avatar's size in onCreate, and recycled right after.
     */
    private Bitmap bmp = null;
    /**
     * The default avatar's dimensions, reused to resize the downloaded driver photo so it matches
     * its placeholder.
     */
    private int width = 0;
    private int height = 0;
    /**
     * Empty means there is no usable driver number; renderDriverInfo and callPhone both rely on
     * that.
     */
    private String phoneno = "";
    /**
     * The alert currently shown, dismissed and cleared by onAlertClick.
     */
    private Dialog dialog = null;
    private ActivityReserveDetailBinding binding = null;
    private Bundle extras = null;
    /**
     * Replaced with a new parser for each cancel response.
     */
    private JSONParser json = null;
    private GoogleMap mapview = null;
    private SupportMapFragment mapFragment = null;

    /**
     * The marker and location fields are filled by setMarker only when all four coordinates are
     * present.
     */
    private Marker pick_marker = null;
    private Marker destination_marker = null;
    private LatLng pick_location = null;
    private LatLng destination_location = null;
    /**
     * Set only on the camera fallback path in changeCamera.
     */
    private CameraPosition panto_location = null;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // A back press first closes the reason overlay and drops the typed reason; only a second
        // press leaves the screen.
        if(binding != null){
            if(binding.reserveDetailReasonFrame.getVisibility() == View.VISIBLE) {
                binding.reserveDetailEditReason.setText("");
                setReasonFrameVisibility(false);
            }else{
                finish();
            }
        }else{
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reserve_detail);

        extras = getIntent().getExtras();
        // The intent must carry "obj" as a serialized byte array holding a HashMap. The cast is
        // unchecked, and a missing extra throws here.
        obj = (HashMap<String,Object>) SerializerObject.deserializeObject((byte[])extras.get("obj"));

        // The bitmap is decoded only to read its size and is recycled at once to free its pixel
        // memory, so bmp must not be drawn afterwards.
        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.default_profile_image_3);
        width = bmp.getWidth();
        height = bmp.getHeight();
        bmp.recycle();

        init();
    }

    @SuppressWarnings("unchecked")
    private void init(){

        // On Lollipop and later the toolbar's top padding is set to the status bar height so its
        // content sits below the status bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            binding.reserveDetailToolbar.setPadding(0, Global.getStatusBarHeight(this), 0, 0);
        }

        setSupportActionBar(binding.reserveDetailToolbar);
        // The title is blanked because a separate TextView in the toolbar shows it.
        getSupportActionBar().setTitle("");

        binding.reserveDetailToolbarTitle.setText(R.string.reserve_detail_title);

        binding.reserveDetailToolbar.setNavigationIcon(R.drawable.btn_back);
        binding.reserveDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        HashMap<String,Object> bookingObj = (HashMap<String,Object>) obj.get("booking");
        HashMap<String,Object> locationObj = (HashMap<String,Object>) bookingObj.get("location");

        // The pickup time is expected as a UTC timestamp with milliseconds and a literal Z, and is
        // rewritten as weekday, month, day, year and a 12-hour time with a.m./p.m.
        binding.reserveDetailReserveDate.setText(Global.convertDateFormat(String.valueOf(locationObj.get("pick_expected_time")),
                                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'","EEEE MMM d, yyyy : h.mm a",true));

        // A missing name key is rendered as the text "null" by string concatenation.
        binding.reserveDetailReserveTitle.setText(locationObj.get("pick_name")+" - "+locationObj.get("dest_name"));

        // A driver counts as assigned when "drv_subscription" exists. Without one, the call button
        // and the driver panel are hidden.
        if(obj.containsKey("drv_subscription")) {
            renderDriverInfo((HashMap<String,Object>) obj.get("drv_subscription"));
        }else{
            binding.reserveDetailBtnCallTaxi.setVisibility(View.GONE);
            binding.reserveDetailDriverInfoFrame.setVisibility(View.GONE);
        }

        // Cancelling stays possible until a driver is both assigned and confirmed.
        if(obj.containsKey("drv_subscription") && obj.containsKey("drv_confirm")){
            binding.reserveDetailBtnCancel.setVisibility(View.GONE);
        }

        HashMap<String,Object> paymentObj = (HashMap<String,Object>) bookingObj.get("payment");
        // pay_ch 1 means cash, 2 means credit with the card number appended, and 3 means points;
        // any other value leaves the layout's text unchanged.
        if(String.valueOf(paymentObj.get("pay_ch")).equalsIgnoreCase("1")){
            binding.reserveDetailTextPayment.setText(getString(R.string.history_detail_text_cash));
        }
        else if(String.valueOf(paymentObj.get("pay_ch")).equalsIgnoreCase("2")){
            binding.reserveDetailTextPayment.setText(getString(R.string.history_detail_text_credit)+" "+paymentObj.get("card_no"));
        }
        else if(String.valueOf(paymentObj.get("pay_ch")).equalsIgnoreCase("3")){
            binding.reserveDetailTextPayment.setText(getString(R.string.history_detail_text_point));
        }

        // Only an empty string counts as having no promo code and shows a dash.
        if(String.valueOf(paymentObj.get("promo_code")).equalsIgnoreCase("")) {
            binding.reserveDetailTextPromotionCode.setText("-");
        }else{
            binding.reserveDetailTextPromotionCode.setText(String.valueOf(paymentObj.get("promo_code")));
        }

        // Status precedence: a driver confirmation gives blue, otherwise an assigned driver gives
        // yellow, otherwise white. "booking" always exists at this point because it was read
        // above.
        if(obj.containsKey("drv_confirm")){
            binding.reserveDetailTextReserveStatus.setText(getString(R.string.reserve_status_blue));
        }
        else if(obj.containsKey("booking") && obj.containsKey("drv_subscription")){
            binding.reserveDetailTextReserveStatus.setText(getString(R.string.reserve_status_yellow));
        }
        else{
            binding.reserveDetailTextReserveStatus.setText(getString(R.string.reserve_status_white));
        }

        // The map loads asynchronously; markers are added later in onMapReady, not here.
        setMapView();

        binding.reserveDetailBtnCancel.setOnClickListener(this);
        binding.reserveDetailBtnCallTaxi.setOnClickListener(this);

        // Giving the overlay a click listener makes it consume taps so the views behind it don't
        // receive them; onClick has no branch for it, so nothing else happens.
        binding.reserveDetailReasonFrame.setOnClickListener(this);
        binding.reserveDetailReasonBtnCancelOk.setOnClickListener(this);
        binding.reserveDetailReasonBtnCancelReason.setOnClickListener(this);

    }
    private void setProgressbarVisibility(boolean isVisibility){

        // GONE also removes the frame from layout, not just from view.
        if(isVisibility) binding.reserveDetailProgressFrame.setVisibility(View.VISIBLE);
        else binding.reserveDetailProgressFrame.setVisibility(View.GONE);
    }
    private void setReasonFrameVisibility(boolean isVisibility){

        if(isVisibility) binding.reserveDetailReasonFrame.setVisibility(View.VISIBLE);
        else binding.reserveDetailReasonFrame.setVisibility(View.GONE);
    }

    @SuppressWarnings("unchecked")
    private void renderDriverInfo(HashMap<String,Object> drv_subscriptionObj){

        HashMap<String,Object> driverObj = (HashMap<String,Object>) drv_subscriptionObj.get("driver");

        // The number is kept only if it is neither empty nor the text "null", which is what
        // String.valueOf yields for a missing value.
        phoneno = (!String.valueOf(driverObj.get("phone_no")).equalsIgnoreCase("") && !String.valueOf(driverObj.get("phone_no")).equalsIgnoreCase("null") ? String.valueOf(driverObj.get("phone_no")):"");

        binding.reserveDetailDriverInfoFrame.setVisibility(View.VISIBLE);
        binding.reserveDetailTextName.setText(driverObj.get("firstname")+" "+driverObj.get("lastname"));
        binding.reserveDetailTextCarPlate.setText(String.valueOf(drv_subscriptionObj.get("license_plate")));

        HashMap<String,Object> avatarObj = (HashMap<String,Object>) driverObj.get("avatar");

        // With an empty URL the default image is shown. Otherwise Picasso loads the photo, resizes
        // it to the default avatar's size, center-crops it and clips it to a circle, showing the
        // default while loading and on error.
        if(String.valueOf(avatarObj.get("img_url")).equalsIgnoreCase("")){
            binding.reserveDetailImgDriver.setImageResource(R.drawable.default_profile_image_3);
        }else{
            Picasso.with(this)
                    .load(String.valueOf(avatarObj.get("img_url")))
                    .resize(width, height)
                    .centerCrop()
                    .placeholder(R.drawable.default_profile_image_3)
                    .error(R.drawable.default_profile_image_3)
                    .transform(new CropCircleTransformation())
                    .into(binding.reserveDetailImgDriver);

        }

        // Without a number the call button is hidden, even though a driver is assigned.
        if(phoneno.equalsIgnoreCase("")){
            binding.reserveDetailBtnCallTaxi.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {

        // Dispatches by view id among the call, cancel, confirm-cancel and dismiss-reason buttons.
        switch (view.getId()){
            case R.id.reserve_detail_btn_call_taxi:
                callPhone();
                break;
            case R.id.reserve_detail_btn_cancel:
                setReasonFrameVisibility(true);
                break;
            // Sends the cancel request with whatever reason was typed; an empty reason is not
            // rejected here.
            case R.id.reserve_detail_reason_btn_cancel_ok:
                requestCancelReserveBooking();
                break;
            case R.id.reserve_detail_reason_btn_cancel_reason:
                // Dismissing the overlay also clears the reason so it is not sent later.
                binding.reserveDetailEditReason.setText("");
                setReasonFrameVisibility(false);
                break;
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false keeps the map's default behaviour of centering on the marker and opening
        // its info window.
        return false;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        mapview = googleMap;

        // When no map is supplied, Google Play services availability is checked instead and an
        // error dialog is requested for the result code.
        if(mapview != null){

            mapview.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            mapview.getUiSettings().setZoomControlsEnabled(false);

            mapview.setOnMarkerClickListener(this);
            mapview.setOnInfoWindowClickListener(this);

            // Markers are added right away if either location permission is already granted.
            // Otherwise both are requested through Dexter and markers appear only if all are
            // granted; a rationale request simply continues without an explanation.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Dexter
                        .checkPermissions(new MultiplePermissionsListener() {
                                    @Override
                                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                                        if (report.areAllPermissionsGranted()) {
                                            setMarker();
                                        }
                                    }
                                    @Override
                                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                        token.continuePermissionRequest();
                                    }
                                }, Manifest.permission.ACCESS_FINE_LOCATION
                                , Manifest.permission.ACCESS_COARSE_LOCATION);

            }else{
                setMarker();
            }
        }else{
            int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
            if (result != ConnectionResult.SUCCESS) {
                GooglePlayServicesUtil.getErrorDialog(result, this, 0);
            }
        }
    }

    private void setMapView(){

        // The map fragment must exist in the layout under this id; otherwise the next line throws.
        mapFragment = (SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.reserve_detail_map_view);

        mapFragment.getMapAsync(this);
    }

    @SuppressWarnings("unchecked")
    private void setMarker(){

        HashMap<String,Object> bookingObj = (HashMap<String,Object>) obj.get("booking");
        HashMap<String,Object> locationObj = (HashMap<String,Object>) bookingObj.get("location");

        // All four coordinate keys must be present and non-empty, or no markers are drawn and the
        // camera stays where it is. A non-numeric value makes Double.parseDouble throw.
        if(locationObj.containsKey("pick_lat") && locationObj.containsKey("pick_lng") && !String.valueOf(locationObj.get("pick_lat")).equalsIgnoreCase("")
                && !String.valueOf(locationObj.get("pick_lng")).equalsIgnoreCase("")
                && locationObj.containsKey("dest_lat") && locationObj.containsKey("dest_lng") && !String.valueOf(locationObj.get("dest_lat")).equalsIgnoreCase("")
                && !String.valueOf(locationObj.get("dest_lng")).equalsIgnoreCase("")) {

            pick_location = new LatLng(Double.parseDouble(String.valueOf(locationObj.get("pick_lat"))), Double.parseDouble(String.valueOf(locationObj.get("pick_lng"))));
            pick_marker = mapview.addMarker(new MarkerOptions()
                    .position(pick_location)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.pickup_location)));

            destination_location = new LatLng(Double.parseDouble(String.valueOf(locationObj.get("dest_lat"))), Double.parseDouble(String.valueOf(locationObj.get("dest_lng"))));
            destination_marker = mapview.addMarker(new MarkerOptions()
                    .position(destination_location)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.curent_location_icon)));

            // Builds the smallest bounds holding both points, so the camera can frame the whole
            // route.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(pick_location);
            builder.include(destination_location);

            LatLngBounds bounds = builder.build();

            changeCamera(bounds, destination_location);
        }
    }

    @SuppressWarnings("unchecked")
    private void callPhone(){

        // Checked again here, so a call is never attempted without a number.
        if(!phoneno.equalsIgnoreCase("") && !phoneno.equalsIgnoreCase("null")) {

            // The call starts only when CALL_PHONE is granted; a denial does nothing.
            Dexter.checkPermission(new PermissionListener() {
                @Override
                public void onPermissionGranted(PermissionGrantedResponse response) {
                    Global.startCall(ReserveDetailActivity.this, phoneno);
                }

                @Override
                public void onPermissionDenied(PermissionDeniedResponse response) {

                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                    token.continuePermissionRequest();
                }
            }, Manifest.permission.CALL_PHONE);
        }
    }

    private void requestCancelReserveBooking(){

        BeanCancelReserveBooking bean = new BeanCancelReserveBooking();

        // The device type constant is stored as a string and parsed to an int for the request
        // body.
        bean.setDEVICE_TYPE(Integer.parseInt(AppSharedPreferences.DEVICE_TYPE));
        bean.setPSG_ID(LoginHelper.getInstance(this).getProfile(LoginHelper.PROFILE_PSG_ID));
        bean.setLOCALE(Locale.getDefault().getLanguage());
        bean.setREASON(String.valueOf(binding.reserveDetailEditReason.getText()));
        // The advance booking id from the record identifies which booking the server should
        // cancel.
        bean.setADV_BOOKING_ID(String.valueOf(obj.get("adv_book_id")));

        // The progress frame stays visible until one of the two listeners below hides it.
        setProgressbarVisibility(true);

        String api = APIs.getCancelReserveBooking();

        // The request tag is the URL string's hash code written as text, so repeated cancels share
        // the same tag.
        UtilHttpConnection.getInstance(this).postJSON(String.valueOf(api.hashCode()),api,POSTParameter.getCancelReserveBookingParam(bean),success_listener,error_listener);
    }

    private Response.Listener<JSONObject> success_listener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {

            // The progress and the overlay are hidden before the response is inspected, so they
            // close whatever the outcome.
            setProgressbarVisibility(false);
            setReasonFrameVisibility(false);

            String data = response.toString();

            if (!data.trim().equalsIgnoreCase("")) {

                try {

                    json = new JSONParser(data);

                    HashMap<String, Object> resultObj = json.convertJson2HashMap();

                    // Success needs both res-code 200 and code 1. Then the shared-preference
                    // reserve-list flag is set and the screen closes. Code other than 1 shows the
                    // server's message, and any other res-code shows res-description.
                    if (String.valueOf(resultObj.get("res-code")).equalsIgnoreCase("200")) {

                        if(resultObj.containsKey("code") && String.valueOf(resultObj.get("code")).equalsIgnoreCase("1")){

                            AppSharedPreferences.getInstance(ReserveDetailActivity.this).setRemoveReserveList(true);
                            finish();

                        }else{
                            showAlertDialog(String.valueOf(resultObj.get("message")));
                        }
                    } else {
                        showAlertDialog(String.valueOf(resultObj.get("res-description")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showAlertDialog(getString(R.string.alert_system_error));
                }

            } else {
                showAlertDialog(getString(R.string.alert_system_error));
            }
        }
    };

    private Response.ErrorListener error_listener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {

            setProgressbarVisibility(false);
            setReasonFrameVisibility(false);

            // When the server answered, the alert shows its status code and raw body, for example
            // "500: ..."; without a response (timeouts, no connection) it shows the generic error.
            NetworkResponse networkResponse = error.networkResponse;

            if (networkResponse != null) {
                // The body bytes are decoded with the platform's default charset.
                showAlertDialog(networkResponse.statusCode + ": " + new String(networkResponse.data));
            }else{
                showAlertDialog(getString(R.string.alert_system_error));
            }
        }
    };

    private void changeCamera(CameraUpdate update){

        if(mapview != null){
            // Animates with no completion callback; nothing runs after the animation.
            mapview.animateCamera(update, null);
        }
    }

    private void changeCamera(LatLngBounds bounds,LatLng destination_location){

        // The edge padding is 10% of the screen width, for example 108 px on a 1080 px wide
        // screen.
        int padding = (int)(Global.getScreenWidth(this) * 0.10);//offset padding

        if(mapview != null){

            try {
                // newLatLngBounds throws IllegalStateException if the map has not been laid out
                // yet. In that case the camera falls back to the destination at zoom 13, bearing 0
                // and tilt 25.
                mapview.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
            }
            catch (IllegalStateException e) {
                panto_location =new CameraPosition.Builder().target(destination_location).zoom(13f).bearing(0).tilt(25).build();
                changeCamera(CameraUpdateFactory.newCameraPosition(panto_location));
            }
        }
    }

    @Override
    public void onAlertClick() {

        // Dismisses the tracked dialog if one is shown and clears the reference so it is not
        // dismissed twice.
        if(dialog != null){
            dialog.dismiss();
        }

        dialog = null;
    }

    private void showAlertDialog(String message){

        // Each call replaces the tracked dialog with the newly built one before it is shown.
        dialog = Global.showAlertDialog(this,getString(R.string.app_name),message,getString(R.string.button_ok),this);
        dialog.show();
    }
}
