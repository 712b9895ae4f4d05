package com.zenvevan.taxi.client;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.zenvevan.taxi.client.http.UtilHttpConnection;
import com.zenvevan.taxi.client.services.LocationService;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.shares.TaxiCheckStateSharedPreference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ride-now jobs, run from the Home page as the user runs them, against the backend stand-in. */
public class HomeFragmentTest extends AppTestCase {
    private static final String SIAM = "Siam Square, Bangkok";

    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private GoogleMap map;
    private Passenger rider;
    private String bookId;

    @Before
    public void grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Closes Home, stopping its tracking. */
    @After
    public void closeHome() {
        System.clearProperty("robolectric.areWindowsMarkedVisible");
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Opens Home for the rider (a new one unless a trip made one), as the launcher does, and waits for its map. */
    private void openHome() throws Exception {
        if (rider == null) {
            rider = newPassenger("Ann", "Lee");
        }
        signIn(rider);
        controller = Robolectric.buildActivity(HomeActivity.class).setup().windowFocusChanged(true);
        home = controller.get();
        Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.home_main_content);
        ((SupportMapFragment) page.getChildFragmentManager().findFragmentById(R.id.home_map_view)).getMapAsync(ready -> map = ready);
        waitFor("the map", () -> map != null);
    }

    /** Opens Home with Siam Square as the last stored fix and waits for the pick-up found there. */
    private void openHomeAtSiam() throws Exception {
        AppSharedPreferences.getInstance(app).setLocation("13.7455", "100.5340");
        openHome();
        waitFor("the pick-up", () -> text(R.id.home_autocomplete_pickup).equals(SIAM));
    }

    /** A ride of a new rider from Siam Square to Victory Monument, accepted by a driver and moved on to the job state. */
    private void rideOnServer(int state) throws Exception {
        rider = newPassenger("Ben", "Cho");
        JSONObject location = new JSONObject().put("pick_lat", 13.7455).put("pick_lng", 100.5340).put("pick_name", "Siam Square")
                .put("dest_lat", 13.7649).put("dest_lng", 100.5383).put("dest_name", "Victory Monument");
        bookId = post("request_taxi", new JSONObject().put("booking", new JSONObject().put("location", location)), rider).getString("book_id");
        server.acceptBooking(bookId, "");
        if (state > 2) {
            server.setTripState(bookId, state);
        }
    }

    private LocationManager locations() {
        return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Runs the location service Home started, and the device reports a fix. */
    private void deviceAt(double lat, double lng) {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations()).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The taxi of the rider's booking as the server tells it. */
    private JSONObject taxi() throws Exception {
        return post("check_accept_state", new JSONObject().put("book_id", bookId), rider).getJSONObject("taxi");
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return home.findViewById(id).isShown();
    }

    private boolean markerAt(double lat, double lng) {
        for (Marker m : map.getMarkers()) {
            if (Math.abs(m.getPosition().latitude - lat) < 1e-4 && Math.abs(m.getPosition().longitude - lng) < 1e-4) {
                return true;
            }
        }
        return false;
    }

    /** J8: "my location" at the device's fix, the map's centre and a chosen suggestion fill the pick-up and destination. */
    @Test
    public void setPickupAndDestination() throws Exception {
        System.setProperty("robolectric.areWindowsMarkedVisible", "true"); // lets the suggestion list show
        openHome();
        deviceAt(13.7455, 100.5340);
        home.findViewById(R.id.home_btn_my_location).performClick();
        AutoCompleteTextView pickup = home.findViewById(R.id.home_autocomplete_pickup);
        waitFor("the pick-up at my location", () -> pickup.getText().toString().equals(SIAM));

        centre(R.id.home_autocomplete_pickup, 13.7307, 100.5418, "Lumphini Park, Bangkok");

        AutoCompleteTextView destination = home.findViewById(R.id.home_autocomplete_destination);
        destination.requestFocus();
        destination.setText("victory");
        waitFor("the suggestions", destination::isPopupShowing);
        destination.setListSelection(0);
        destination.performCompletion();
        waitFor("the map at the destination", () -> Math.abs(map.getCameraPosition().target.latitude - 13.7649) < 1e-4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Victory Monument, Bangkok", destination.getText().toString());
        assertEquals("Lumphini Park, Bangkok", pickup.getText().toString());
    }

    /** The user drags the map's centre to the point; waits for the field to show its address. */
    private void centre(int field, double lat, double lng, String address) throws Exception {
        // Home drops a look-up asked while another runs: wait until the last one has ended
        waitFor("the look-up to end", () -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().startsWith(UtilHttpConnection.class.getName()))));
        map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lat, lng), 15, 0, 0)));
        waitFor(address, () -> text(field).equals(address));
    }

    /** J9: Home shows as markers the free taxis the server finds within the stored nearby radius of the pick-up. */
    @Test
    public void showsNearbyTaxis() throws Exception {
        AppSharedPreferences.getInstance(app).setNearbyRadius(2500); // as the splash stores it from remote config
        openHomeAtSiam();
        JSONObject at = new JSONObject().put("lat", 13.7455).put("lng", 100.5340);
        JSONArray taxis = post("taxi_nearby", new JSONObject().put("passenger", at)
                .put("options", new JSONObject().put("radius", 2500).put("taxi_type", 1)), rider).getJSONArray("taxis");
        assertTrue(taxis.length() > 0);
        waitFor("the taxis", () -> map.getMarkers().size() == taxis.length());
        for (int i = 0; i < taxis.length(); i++) {
            assertTrue(markerAt(taxis.getJSONObject(i).getDouble("lat"), taxis.getJSONObject(i).getDouble("lng")));
        }
    }

    /** J10: the chosen taxi type is highlighted, and the booking buttons show its charge. */
    @Test
    public void choosesTaxiType() throws Exception {
        openHome();
        home.findViewById(R.id.home_btn_taxi_vip).performClick();
        ImageView vip = home.findViewById(R.id.home_btn_taxi_vip_logo), standard = home.findViewById(R.id.home_btn_taxi_standard_logo);
        assertEquals(R.drawable.vip_is_select, shadowOf(vip.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.standard_not_select, shadowOf(standard.getDrawable()).getCreatedFromResId());
        assertEquals("Book now (+40 THB)", text(R.id.home_btn_book_now));
        assertEquals("Reserve (+40 THB)", text(R.id.home_btn_reserve));

        home.findViewById(R.id.home_btn_taxi_standard_frame).performClick();
        assertEquals(R.drawable.standard_is_select, shadowOf(standard.getDrawable()).getCreatedFromResId());
        assertEquals("Book now (+20 THB)", text(R.id.home_btn_book_now));
    }

    /** J11, J12: Book now sends the pick-up and searches; when a driver accepts, Home shows the driver on the way. */
    @Test
    public void booksNowAndDriverAccepts() throws Exception {
        openHomeAtSiam();
        home.findViewById(R.id.home_btn_book_now).performClick();
        waitFor("the search", () -> text(R.id.home_loading_text).equals(home.getString(R.string.loading_text_01))
                && !TaxiCheckStateSharedPreference.getInstance(app).getBookingID().isEmpty());
        assertTrue(shown(R.id.home_loading_frame));
        bookId = TaxiCheckStateSharedPreference.getInstance(app).getBookingID();
        JSONObject location = post("history_detail", new JSONObject().put("booking_id", bookId), rider).getJSONObject("booking").getJSONObject("location");
        assertEquals(SIAM, location.getString("pick_name"));
        assertEquals(home.getString(R.string.destination_unknow), location.getString("dest_name"));

        server.acceptBooking(bookId, "");
        waitFor("the driver", () -> shown(R.id.home_bottom_frame_on_going_state));
        assertEquals(home.getString(R.string.tracking_booking_arr_pickup), text(R.id.home_top_frame_on_going_state_text));
        assertFalse(shown(R.id.home_loading_frame));
        String screen = texts(home);
        JSONObject taxi = taxi();
        assertTrue(screen.contains(taxi.getJSONObject("driver").getString("firstname")));
        assertTrue(screen.contains(taxi.getJSONObject("license_plate").getString("number")));
    }

    /** J11, J14: a ride booked from two points on the map; once it closes, its destination is the pick-up of the next booking. */
    @Test
    public void closedRideStartsTheNextAtItsDestination() throws Exception {
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true); // as on a phone once tapped: the shown fields take focus
        openHome();
        centre(R.id.home_autocomplete_pickup, 13.7649, 100.5383, "Victory Monument, Bangkok");
        home.findViewById(R.id.home_autocomplete_destination).requestFocus();
        centre(R.id.home_autocomplete_destination, 13.7500, 100.4913, "Grand Palace, Bangkok");
        home.findViewById(R.id.home_btn_book_now).performClick();
        waitFor("the search", () -> !TaxiCheckStateSharedPreference.getInstance(app).getBookingID().isEmpty());
        bookId = TaxiCheckStateSharedPreference.getInstance(app).getBookingID();
        server.acceptBooking(bookId, "");
        waitFor("the driver", () -> shown(R.id.home_bottom_frame_on_going_state));
        for (int state = 3; state <= 5; state++) {
            server.setTripState(bookId, state);
        }
        server.closeTrip(bookId, 0, 0);
        waitFor("the receipt", () -> shadowOf(home).peekNextStartedActivity() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Grand Palace, Bangkok", text(R.id.home_autocomplete_pickup));

        home.findViewById(R.id.home_btn_book_now).performClick();
        waitFor("the next search", () -> !TaxiCheckStateSharedPreference.getInstance(app).getBookingID().isEmpty());
        String next = TaxiCheckStateSharedPreference.getInstance(app).getBookingID();
        JSONObject location = post("history_detail", new JSONObject().put("booking_id", next), rider).getJSONObject("booking").getJSONObject("location");
        assertEquals("Grand Palace, Bangkok", location.getString("pick_name"));
        assertEquals(13.7500, location.getDouble("pick_lat"), 1e-4);
        assertEquals(100.4913, location.getDouble("pick_lng"), 1e-4);
    }

    /** J12, J14: a driver accepts while Home is paused; once that ride closes, nothing of it ends the next search before it offers to cancel. */
    @Test
    public void rideAcceptedWhilePausedLeavesNextSearchAlone() throws Exception {
        openHomeAtSiam();
        home.findViewById(R.id.home_btn_book_now).performClick();
        waitFor("the search", () -> !TaxiCheckStateSharedPreference.getInstance(app).getBookingID().isEmpty());
        bookId = TaxiCheckStateSharedPreference.getInstance(app).getBookingID();
        controller.pause();
        server.acceptBooking(bookId, "");
        waitFor("the driver", () -> shown(R.id.home_bottom_frame_on_going_state));
        controller.resume();
        server.setTripState(bookId, 4);
        server.closeTrip(bookId, 0, 0);
        waitFor("the receipt", () -> shadowOf(home).peekNextStartedActivity() != null);
        centre(R.id.home_autocomplete_pickup, 13.7455, 100.5340, SIAM);
        home.findViewById(R.id.home_btn_book_now).performClick();
        waitFor("the cancel button", 40000, () -> shown(R.id.home_btn_cancel_request_taxi)); // 20 s into the search
    }

    /** J11 error path: Book now without a pick-up asks for one and sends nothing. */
    @Test
    public void bookNowNeedsPickup() throws Exception {
        openHome();
        home.findViewById(R.id.home_btn_book_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(home).contains(home.getString(R.string.error_choose_start)));
        assertFalse(shown(R.id.home_loading_frame));
        assertEquals("", TaxiCheckStateSharedPreference.getInstance(app).getBookingID());
    }

    /** J12 error path: a search the server ends with code 21 closes the overlay and shows the server's message. */
    @Test
    public void searchEndedByServer() throws Exception {
        TaxiCheckStateSharedPreference.getInstance(app).setBookingID("B0"); // left from a search the server no longer knows
        openHome();
        assertTrue(shown(R.id.home_loading_frame));
        waitFor("the message", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent alert = shadowOf(home).getNextStartedActivity();
        assertEquals(AlertDialogActivity.class.getName(), alert.getComponent().getClassName());
        assertEquals("Booking B0 was not found", alert.getStringExtra("alert_message"));
        assertFalse(shown(R.id.home_loading_frame));
        assertEquals("", TaxiCheckStateSharedPreference.getInstance(app).getBookingID());
    }

    /** J13: once the search offers to cancel, cancelling ends it on the server and Home goes back to the map. */
    @Test
    public void stopsTheSearch() throws Exception {
        openHomeAtSiam();
        home.findViewById(R.id.home_btn_book_now).performClick();
        waitFor("the longer search", () -> text(R.id.home_loading_text).equals(home.getString(R.string.loading_text_02)));
        String searching = TaxiCheckStateSharedPreference.getInstance(app).getBookingID();
        assertFalse(shown(R.id.home_btn_cancel_request_taxi));
        waitFor("the cancel button", 40000, () -> shown(R.id.home_btn_cancel_request_taxi)); // 20 s into the search
        home.findViewById(R.id.home_btn_cancel_request_taxi).performClick();
        waitFor("the map", () -> !shown(R.id.home_loading_frame));
        assertTrue(shown(R.id.home_bottom_frame_reserve_state));
        JSONObject check = post("check_accept_state", new JSONObject().put("book_id", searching), rider);
        assertEquals("This booking was cancelled", check.getString("message"));
    }

    /** J42, J14: Home opened during a ride restores it and follows it through its states to the receipt. */
    @Test
    public void restoresAndFollowsRideToReceipt() throws Exception {
        rideOnServer(2);
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true); // as on a phone once tapped: the shown fields take focus
        openHome();
        waitFor("the ride", () -> text(R.id.home_top_frame_on_going_state_text).equals(home.getString(R.string.tracking_booking_arr_pickup)));
        JSONObject taxi = taxi();
        assertTrue(texts(home).contains(taxi.getJSONObject("driver").getString("firstname")));
        assertTrue(markerAt(13.7455, 100.5340));

        server.setTripState(bookId, 4);
        waitFor("the ride to the destination", () -> text(R.id.home_top_frame_on_going_state_text).equals(home.getString(R.string.tracking_booking_customer_on_the_taxi)));
        assertTrue(shown(R.id.home_btn_tracking_code));
        assertTrue(shown(R.id.home_bottom_frame_on_going_state_btn_sos));
        assertTrue(markerAt(13.7649, 100.5383));

        server.closeTrip(bookId, 0, 0);
        waitFor("the receipt", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent receipt = shadowOf(home).getNextStartedActivity();
        assertEquals(HistoryDetailActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals(bookId, receipt.getStringExtra("job_id"));
        assertTrue(receipt.getBooleanExtra("is_receipt", false));
        assertTrue(shown(R.id.home_bottom_frame_reserve_state));
        // the old destination, named by the look-up of the point the map shows for the pick-up
        waitFor("the new pick-up", () -> text(R.id.home_autocomplete_pickup).equals("Victory Monument, Bangkok"));
    }

    /** Opens the cancel dialog from the ride's cancel button and types a reason. */
    private CancelRequestDialog openCancelDialog() throws Exception {
        waitFor("the ride", () -> shown(R.id.home_bottom_frame_on_going_state_btn_cancel));
        home.findViewById(R.id.home_bottom_frame_on_going_state_btn_cancel).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        controller.pause();
        CancelRequestDialog dialog = Robolectric.buildActivity(CancelRequestDialog.class, opened).setup().get();
        ((EditText) dialog.findViewById(R.id.cancel_request_edit_reason)).setText("Plans changed");
        return dialog;
    }

    /** J15: cancelling an accepted ride with a reason cancels it on the server, and Home goes back to the map. */
    @Test
    public void cancelsAcceptedRide() throws Exception {
        rideOnServer(2);
        openHome();
        CancelRequestDialog dialog = openCancelDialog();
        dialog.findViewById(R.id.cancel_request_reason_btn_cancel_ok).performClick();
        waitFor("the dialog to close", dialog::isFinishing);
        controller.resume();
        waitFor("the map", () -> shown(R.id.home_bottom_frame_reserve_state));
        assertFalse(shown(R.id.home_bottom_frame_on_going_state));
        JSONObject booking = post("history_detail", new JSONObject().put("booking_id", bookId), rider).getJSONObject("booking");
        assertEquals("cancelled", booking.getString("status"));
    }

    /** J15 error path: a cancel the server refuses (the rider is on board) shows its message; OK only closes. */
    @Test
    public void cancelRefusedShowsMessage() throws Exception {
        rideOnServer(2);
        openHome();
        CancelRequestDialog dialog = openCancelDialog();
        server.setTripState(bookId, 4);
        dialog.findViewById(R.id.cancel_request_reason_btn_cancel_ok).performClick();
        waitFor("the refusal", () -> texts(dialog).contains("The trip has already started and can't be cancelled"));
        assertFalse(dialog.findViewById(R.id.cancel_request_edit_reason).isShown());
        dialog.findViewById(R.id.cancel_request_reason_btn_cancel_ok).performClick();
        assertTrue(dialog.isFinishing());
        assertTrue(TaxiCheckStateSharedPreference.getInstance(app).getTaxiAcceptBookingState());
    }

    /** J16: on board, the tracking-code button shows the ride's code, and Copy puts it on the clipboard. */
    @Test
    public void sharesTrackingCode() throws Exception {
        rideOnServer(4);
        openHome();
        waitFor("the tracking-code button", () -> shown(R.id.home_btn_tracking_code));
        home.findViewById(R.id.home_btn_tracking_code).performClick();
        GetTrackingCodeActivity screen = Robolectric.buildActivity(GetTrackingCodeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(texts(screen).contains(bookId));
        screen.findViewById(R.id.view_alert_trackingcode_code_btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(bookId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.alert_copied), ShadowToast.getTextOfLatestToast());
    }

    /** J41: during a ride the map puts the rider at the fix of the service Home started; no provider on asks for the settings. */
    @Test
    public void tracksDeviceLocation() throws Exception {
        rideOnServer(2);
        openHome();
        waitFor("the ride", () -> text(R.id.home_top_frame_on_going_state_text).equals(home.getString(R.string.tracking_booking_arr_pickup)));
        deviceAt(13.7460, 100.5350);
        assertTrue(markerAt(13.7460, 100.5350));

        shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        waitFor("the settings prompt", () -> texts(home).contains(home.getString(R.string.enable_gps_dialog)));
    }

    /** J39: both QR buttons on Home open the scanner, which shows its title; OK closes it. */
    @Test
    public void qrButtonsOpenScanner() throws Exception {
        openHome();
        home.findViewById(R.id.home_btn_qrcode_destination).performClick();
        assertEquals(QRCodeScannerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.home_btn_qrcode_pickup).performClick();
        Intent scan = shadowOf(home).getNextStartedActivity();
        QRCodeScannerActivity scanner = Robolectric.buildActivity(QRCodeScannerActivity.class, scan).setup().get();
        assertTrue(texts(scanner).contains(scanner.getString(R.string.qrcode_title)));
        scanner.findViewById(R.id.scan_qrcode_btn_ok).performClick();
        assertTrue(scanner.isFinishing());
    }
}
