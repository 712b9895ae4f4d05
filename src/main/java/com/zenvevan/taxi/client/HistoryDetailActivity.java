/*
 * Shows the details of one past booking. onCreate reads a job id and a receipt flag from the
 * intent and init posts a history-detail request. The success listener stores the booking map in
 * bookingObj and calls render, which fills the views and then requests the map fragment;
 * onMapReady checks location permission and setMarker pins the destination. bookingObj is shared
 * state: it is null until a good reply arrives and is then read by render, setMarker and the
 * rating button. Failures at any step end in a single alert dialog, tracked through the dialog
 * field.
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
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zenvevan.taxi.client.databinding.ActivityHistoryDetailBinding;
import com.zenvevan.taxi.client.http.UtilHttpConnection;
import com.zenvevan.taxi.client.http.bean.BeanHistoryDetail;
import com.zenvevan.taxi.client.http.json.POSTParameter;
import com.zenvevan.taxi.client.json.JSONParser;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.utils.APIs;
import com.zenvevan.taxi.client.utils.Global;
import com.zenvevan.taxi.client.view.AlertDialog;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import org.json.JSONException;

public class HistoryDetailActivity
        extends AppCompatActivity
        implements AlertDialog.AlertDialogListener,
                    GoogleMap.OnInfoWindowClickListener,
                    GoogleMap.OnMarkerClickListener,
                    OnMapReadyCallback,
                    View.OnClickListener {

    /**
     * Bound views of activity_history_detail; every view access in this class goes through it.
     */
    private ActivityHistoryDetailBinding binding;
    /**
     * Non-null only while an alert is open; showAlertDialog opens a new one only when this is
     * null, and onAlertClick sets it back to null.
     */
    private Dialog dialog = null;
    private Bundle extras;
    private JSONParser json;
    /**
     * Empty when the extra is missing; onCreate then closes the screen without sending any
     * request.
     */
    private String job_id = "";
    /**
     * The "booking" map from the reply; it stays null until the success listener sets it just
     * before render.
     */
    private HashMap<String, Object> bookingObj;
    /**
     * Chooses between receipt mode (fixed title, bottom bar shown) and plain history mode (route
     * as title, bottom bar hidden).
     */
    private boolean is_receipt = false;

    /**
     * Pixel size of the default profile drawable, measured in onCreate and used to resize the
     * driver avatar so it matches the placeholder.
     */
    private int width = 0;
    private int height = 0;
    private Bitmap bmp;

    /**
     * Null until onMapReady; changeCamera checks it before animating.
     */
    private GoogleMap mapview;
    private SupportMapFragment mapFragment;
    private LatLng destination_location;
    private Marker destination_marker;
    private CameraPosition panto_location;

    @Override
    public void onDestroy() {

        // A detail reply still on its way is dropped with the screen.
        UtilHttpConnection.getInstance(this).cancel(String.valueOf(APIs.getHistoryDetail()));
        super.onDestroy();

    }

    /**
     * Closes the screen directly with finish rather than going through the default back handling.
     */
    @Override
    public void onBackPressed() {

        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_history_detail);

        this.extras = this.getIntent().getExtras();
        // Both extras fall back to defaults, so an intent without them yields an empty id and a
        // non-receipt view.
        this.job_id = extras.getString("job_id", "");
        this.is_receipt = extras.getBoolean("is_receipt", false);

        // The bitmap is decoded only to learn its size and is recycled straight away, so no pixel
        // data is kept.
        this.bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.default_profile_image_3);
        this.width = this.bmp.getWidth();
        this.height = this.bmp.getHeight();
        this.bmp.recycle();

        // With an empty id there is nothing to fetch, so the activity finishes before init runs.
        if (this.job_id.equalsIgnoreCase("")) {

            this.finish();

        } else {

            this.init();

        }

    }

    // initialize
    private void init() {

        // From Lollipop on, the toolbar is padded at the top by the height
        // Global.getStatusBarHeight reports.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            this.binding.historyDetailToolbar.setPadding(0, Global.getStatusBarHeight(this), 0, 0);

        }

        this.setSupportActionBar(this.binding.historyDetailToolbar);
        this.getSupportActionBar().setTitle("");

        this.binding.historyDetailToolbar.setNavigationIcon(R.drawable.btn_back);
        this.binding.historyDetailToolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        finish();

                    }
                }
        );

        // The bean carries the device type and booking id, and POSTParameter turns it into the
        // request body.
        BeanHistoryDetail bean = new BeanHistoryDetail();
        bean.setDEVICE_TYPE(AppSharedPreferences.DEVICE_TYPE);
        bean.setBOOKING_ID(this.job_id);

        // The progress frame stays visible until one of the two listeners hides it.
        this.setProgressbarVisibility(true);
        // The first argument is the request tag, the same string onDestroy passes to cancel, so
        // the two must stay identical.
        UtilHttpConnection.getInstance(this).post(
                String.valueOf(APIs.getHistoryDetail()),
                APIs.getHistoryDetail(),
                POSTParameter.getHistoryDetailParam(bean),
                success_listener,
                error_listener
        );

    }

    // render booking detail
    private void render() {

        // The route title is "pick_name - dest_name"; a pick name A and a destination B give "A -
        // B".
        HashMap<String, Object> locationObj = (HashMap<String, Object>) this.bookingObj.get("location");
        this.binding.historyDetailTextMapTitle.setText(locationObj.get("pick_name") + " - " + locationObj.get("dest_name"));

        if (this.is_receipt) {

            this.binding.historyDetailToolbarTitle.setText(this.getString(R.string.receipt_title));
            this.binding.historyDetailBottomBar.setVisibility(View.VISIBLE);

        } else {

            this.binding.historyDetailToolbarTitle.setText(locationObj.get("pick_name") + " - " + locationObj.get("dest_name"));
            this.binding.historyDetailBottomBar.setVisibility(View.GONE);

        }

        // Each of the expense, taxi and payment sections is optional; if a section has the wrong
        // type, the ClassCastException is logged and render moves on to the next section.
        if (this.bookingObj.containsKey("expense")) {
            try {
                HashMap<String, Object> expenseObj = (HashMap<String, Object>) this.bookingObj.get("expense");

                this.binding.historyDetailTextPrice.setText(String.valueOf(expenseObj.get("total_cost")));
                this.binding.historyDetailTextCurrency.setText(String.valueOf(expenseObj.get("currency")));

                // Distance and time get a unit string appended, so a total_dist of 12.5 shows as
                // "12.5 " followed by the unit_distance text; a missing key shows as "null".
                this.binding.historyDetailTextMapDistance.setText(expenseObj.get("total_dist") + " " + this.getString(R.string.unit_distance));
                this.binding.historyDetailTextMapTime.setText(expenseObj.get("total_time") + " " + this.getString(R.string.unit_minute));

                this.binding.historyDetailTextFee.setText(String.valueOf(expenseObj.get("booking_cost")));
                this.binding.historyDetailTextFeeCurrency.setText(String.valueOf(expenseObj.get("currency")));

                this.binding.historyDetailTextMeter.setText(String.valueOf(expenseObj.get("fare")));
                this.binding.historyDetailTextMeterCurrency.setText(String.valueOf(expenseObj.get("currency")));
            } catch (ClassCastException e) { e.printStackTrace(); }
        }

        if (this.bookingObj.containsKey("taxi")) {
            try {
                HashMap<String, Object> taxiObj = (HashMap<String, Object>) this.bookingObj.get("taxi");
                HashMap<String, Object> driverObj = (HashMap<String, Object>) taxiObj.get("driver");

                this.binding.historyDetailTextCarPlate.setText(String.valueOf(taxiObj.get("license_plate")));
                this.binding.historyDetailTextName.setText(driverObj.get("firstname") + " " + driverObj.get("lastname"));

                // Only a taxi_type of "2" shows the icon_vip view; any other value, including a
                // missing one, hides it.
                if (String.valueOf(taxiObj.get("taxi_type")).equalsIgnoreCase("2")) {

                    this.binding.historyDetailIconVip.setVisibility(View.VISIBLE);

                } else {

                    this.binding.historyDetailIconVip.setVisibility(View.GONE);

                }

                HashMap<String, Object> avatarObj = (HashMap<String, Object>) driverObj.get("avatar");

                // String.valueOf turns a missing or null URL into "null", so both that and an
                // empty URL fall back to the default image.
                if ((!String.valueOf(avatarObj.get("img_url")).equalsIgnoreCase("")) &&
                        (!String.valueOf(avatarObj.get("img_url")).equalsIgnoreCase("null"))) {

                    // The avatar is resized to the default image's size, centre-cropped and then
                    // cut to a circle; the default image shows while loading and on error.
                    Picasso.with(this)
                            .load(String.valueOf(avatarObj.get("img_url")))
                            .resize(this.width, this.height).centerCrop()
                            .placeholder(R.drawable.default_profile_image_3)
                            .error(R.drawable.default_profile_image_3)
                            .transform(new CropCircleTransformation())
                            .into(this.binding.historyDetailImgDriver);

                } else {

                    this.binding.historyDetailImgDriver.setImageResource(R.drawable.default_profile_image_3);

                }

            } catch(ClassCastException e) { e.printStackTrace(); }
        }

        if (this.bookingObj.containsKey("payment")) {
            try {
                HashMap<String, Object> paymentObj = (HashMap<String, Object>) this.bookingObj.get("payment");

                // pay_ch "1" shows cash, "2" shows credit followed by card_no, "3" shows points;
                // any other value leaves the payment text as the layout set it.
                if (String.valueOf(paymentObj.get("pay_ch")).equalsIgnoreCase("1")) {

                    this.binding.historyDetailTextPayment.setText(this.getString(R.string.history_detail_text_cash));

                } else if (String.valueOf(paymentObj.get("pay_ch")).equalsIgnoreCase("2")) {

                    this.binding.historyDetailTextPayment.setText(this.getString(R.string.history_detail_text_credit) + " " +  paymentObj.get("card_no"));

                } else if (String.valueOf(paymentObj.get("pay_ch")).equalsIgnoreCase("3")) {

                    this.binding.historyDetailTextPayment.setText(this.getString(R.string.history_detail_text_point));

                }

                // A promo code that is empty, null or missing is shown as "-".
                if (String.valueOf(paymentObj.get("promo_code")).equalsIgnoreCase("")
                        || String.valueOf(paymentObj.get("promo_code")).equalsIgnoreCase("null")) {

                    this.binding.historyDetailTextPromotionCode.setText("-");

                } else {

                    this.binding.historyDetailTextPromotionCode.setText(String.valueOf(paymentObj.get("promo_code")));

                }

            } catch (ClassCastException e) { e.printStackTrace(); }
        }

        // The buttons get this listener only here, after bookingObj has been set, so the rating
        // case in onClick gets a non-null booking.
        this.binding.historyDetailBtnFareChecking.setOnClickListener(this);
        this.binding.historyDetailBtnRating.setOnClickListener(this);

        // The map is requested only after bookingObj exists, because setMarker reads the location
        // from it.
        this.setMapView();

    }

    /**
     * If the map fragment cannot be found, the NullPointerException is caught and the screen
     * simply has no map.
     */
    private void setMapView() {

        try {

            mapFragment = (SupportMapFragment) this.getSupportFragmentManager().findFragmentById(R.id.activitydetail_map_view);
            mapFragment.getMapAsync(this);

        } catch (NullPointerException e) {

            e.getLocalizedMessage();

        }

    }

    // action to show/hide progressbar
    private void setProgressbarVisibility(boolean enabled) {

        if (enabled) {

            this.binding.historyDetailProgressFrame.setVisibility(View.VISIBLE);

        } else {

            this.binding.historyDetailProgressFrame.setVisibility(View.GONE);

        }

    }

    // action to show alert dialog message
    private void showAlertDialog(String msg) {

        // Only one alert is shown at a time; messages that arrive while one is open are dropped.
        if (dialog == null) {

            dialog = Global.showAlertDialog(this, this.getString(R.string.app_name), msg, this.getString(R.string.button_ok), this);
            dialog.show();

        }

    }

    /**
     * Dismisses the alert and clears the field so the next showAlertDialog call can open a new
     * one.
     */
    @Override
    public void onAlertClick() {

        if (dialog != null) {

            dialog.dismiss();

        }

        dialog = null;

    }

    // action when camera change position on google map
    private void changeCamera(CameraUpdate update) {

        // Does nothing before onMapReady has supplied a map.
        if (this.mapview != null) {

            this.mapview.animateCamera(update, null);

        }

    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    /**
     * Returning false keeps the map's default marker behaviour of centring the camera and opening
     * the info window.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        return false;

    }

    // initial google map
    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Sets a normal map with zoom controls hidden and routes marker and info-window clicks to
        // this activity.
        this.mapview = googleMap;

        if (this.mapview != null) {

            this.mapview.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            this.mapview.getUiSettings().setZoomControlsEnabled(false);

            this.mapview.setOnMarkerClickListener(this);
            this.mapview.setOnInfoWindowClickListener(this);

            // The marker is placed at once if either location permission is already held;
            // otherwise Dexter asks for both, and the marker appears only if both are granted, so
            // a denial leaves the map without a pin.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                Dexter.checkPermissions(new MultiplePermissionsListener() {
                    @Override public void onPermissionsChecked(MultiplePermissionsReport report) {

                        if (report.areAllPermissionsGranted()) {

                            setMarker();

                        }

                    }
                    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {

                        // The request continues without showing any explanation to the user first.
                        token.continuePermissionRequest();

                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

            } else {

                setMarker();

            }

        } else {

            // With no map object, Play Services availability is checked and its own error dialog
            // is shown when it is not available.
            int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);

            if (resultCode != ConnectionResult.SUCCESS) {

                GooglePlayServicesUtil.getErrorDialog(resultCode, this, 0).show();

            }

        }

    }

    /**
     * The destination is pinned only when both coordinates are present, not empty and not the text
     * "null"; they must parse as numbers, so "13.75" becomes 13.75.
     */
    private void setMarker() {

        HashMap<String, Object> locationObj = (HashMap<String, Object>) bookingObj.get("location");

        if ((locationObj.containsKey("dest_lat")) &&
                (locationObj.containsKey("dest_lng")) &&
                (!String.valueOf(locationObj.get("dest_lat")).equalsIgnoreCase("")) &&
                (!String.valueOf(locationObj.get("dest_lng")).equalsIgnoreCase("")) &&
                (!String.valueOf(locationObj.get("dest_lat")).equalsIgnoreCase("null")) &&
                (!String.valueOf(locationObj.get("dest_lng")).equalsIgnoreCase("null"))) {

            this.destination_location = new LatLng( Double.parseDouble(String.valueOf(locationObj.get("dest_lat"))), Double.parseDouble(String.valueOf(locationObj.get("dest_lng"))));

            this.destination_marker = this.mapview.addMarker(
                    new MarkerOptions()
                            .position(this.destination_location)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.curent_location_icon))
            );

            // The camera is centred on the destination at zoom 15, facing north, with a 25 degree
            // tilt, and the move is animated through changeCamera.
            this.panto_location = new CameraPosition.Builder()
                    .target(this.destination_location).zoom(15.0f).bearing(0.0f).tilt(25.0f).build();

            this.changeCamera(CameraUpdateFactory.newCameraPosition(this.panto_location));

        }

    }

    // http success listener when call booking detail web service
    private Response.Listener<String> success_listener = new Response.Listener<String>() {
        // The reply passes four checks in order: a non-blank body, res-code "200", code "1" and a
        // "booking" key. A failed res-code shows res-description, a failed code or missing booking
        // shows message, and a blank or unparseable body shows the generic system error.
        @Override
        public void onResponse(String response) {

            setProgressbarVisibility(false);

            if ((response != null) && (!response.trim().equalsIgnoreCase(""))) {

                try {

                    json = new JSONParser(response);
                    HashMap<String, Object> resultObj = json.convertJson2HashMap();

                    if (String.valueOf(resultObj.get("res-code")).equalsIgnoreCase("200")) {

                        if ((resultObj.containsKey("code")) && (String.valueOf(resultObj.get("code")).equalsIgnoreCase("1"))) {

                            if (resultObj.containsKey("booking")) {

                                // bookingObj must be set before render, since render and
                                // everything it triggers read it.
                                bookingObj = (HashMap<String, Object>) resultObj.get("booking");
                                render();

                            } else {

                                showAlertDialog(String.valueOf(resultObj.get("message")));

                            }

                        } else {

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

    // error listener from http or network when call booking detail web service
    private Response.ErrorListener error_listener = new Response.ErrorListener() {
        // With an HTTP response the alert shows the status code and the body, for example "500: "
        // followed by the server's text; with no response, as when the connection fails, it shows
        // the generic system error.
        @Override
        public void onErrorResponse(VolleyError error) {

            setProgressbarVisibility(false);

            NetworkResponse response = error.networkResponse;

            if (response != null) {

                showAlertDialog(response.statusCode + ": " + new String(response.data));

            } else {

                showAlertDialog(getString(R.string.alert_system_error));

            }

        }
    };

    /**
     * Fare checking opens without any booking data, while rating passes the whole booking map to
     * the rating screen.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.history_detail_btn_fare_checking:

                Global.openFareCheckingActivity(this);

                break;
            case R.id.history_detail_btn_rating:

                Global.openRatingDriverActivity(this, this.bookingObj);

                break;
            default:
                break;

        }

    }

}
