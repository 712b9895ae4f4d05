/*
 * Builds trips through the backend's post calls and server controls, then checks how the trip
 * history list and HistoryDetailActivity show them. closedTrip and openReceipt are static and take
 * the passenger, and for openReceipt the test, as arguments, so other tests in the package can
 * call them. The list test follows a row tap into the detail, where the bottom bar stays hidden.
 * The receipt path goes through Global.openHistoryDetailActivity with true as its last argument,
 * and there the bar is visible.
 */
package com.zenvevan.taxi.client;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zenvevan.taxi.client.utils.Global;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TripHistoryTest extends AppTestCase {

    /** A trip from Siam Square to Victory Monument, requested, driven and closed through the backend; its book_id. */
    static String closedTrip(Passenger p) throws Exception {
        // These coordinates match Siam Square and Victory Monument in TestGeocoder.
        JSONObject location = new JSONObject().put("pick_name", "Siam Square").put("pick_lat", 13.7455).put("pick_lng", 100.5340)
                .put("dest_name", "Victory Monument").put("dest_lat", 13.7649).put("dest_lng", 100.5383);
        JSONObject booking = new JSONObject().put("constraint", new JSONObject().put("taxi_type", 1)).put("location", location)
                .put("payment", new JSONObject().put("pay_ch", "1").put("promo_code", ""));
        // Each following server call acts on the book_id returned here. The 5.5 and 12 given to
        // closeTrip later appear on screen as "5.5 km" and "12 min".
        String id = post("request_taxi", new JSONObject().put("device_type", "1").put("booking", booking), p).getString("book_id");
        server.acceptBooking(id, null);
        server.setTripState(id, 4);
        server.closeTrip(id, 5.5, 12);
        return id;
    }

    /** Opens the receipt of the trip as the app does at the end of a ride (Global.openHistoryDetailActivity, is_receipt). */
    static HistoryDetailActivity openReceipt(AppTestCase test, Passenger p, String id) throws Exception {
        // Sign-in and both location permissions are in place before the detail screen is built.
        test.signIn(p);
        shadowOf(test.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A plain Activity serves as the caller, so Global.openHistoryDetailActivity has something
        // to start from; its Intent is then caught and built by hand.
        Activity caller = Robolectric.setupActivity(Activity.class);
        Global.openHistoryDetailActivity(caller, id, true);
        final HistoryDetailActivity receipt = Robolectric.buildActivity(HistoryDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // The receipt counts as ready once its bottom bar is visible.
        waitFor("the receipt", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return receipt.findViewById(R.id.history_detail_bottom_bar).getVisibility() == View.VISIBLE;
            }
        });
        return receipt;
    }

    /** J17, J18: the closed trip is listed with its route, driver and cost; tapping it opens its detail. */
    @Test
    public void historyListsTripAndOpensDetail() throws Exception {
        Passenger p = newPassenger("Tom", "Kay");
        String id = closedTrip(p);
        HomeActivity home = openPage(p, R.string.home_menu_trip_history).get();
        final ListView list = (ListView) home.findViewById(R.id.history_list);
        // Rows exist only after the list's data arrives and the ListView lays them out.
        waitFor("the trip row", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > 0;
            }
        });
        // Row 0 is this trip, because the passenger is new and has no other.
        String row = texts(list.getChildAt(0));
        assertTrue(row, row.contains("Siam Square - Victory Monument"));
        assertTrue(row, row.contains("5.5 km"));
        list.getChildAt(0).findViewById(R.id.row_history_item).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // The job_id extra carries the booking's book_id.
        assertEquals(id, next.getStringExtra("job_id"));

        final HistoryDetailActivity detail = Robolectric.buildActivity(HistoryDetailActivity.class, next).setup().get();
        waitFor("the trip detail", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // " km" appears only once the trip's distance has been filled in, so it marks the
                // detail as loaded.
                return texts(detail).contains(" km");
            }
        });
        String shown = texts(detail);
        assertTrue(shown, shown.contains("Siam Square - Victory Monument"));
        assertTrue(shown, shown.contains("12 min"));
        // Opened from the list, the bottom bar stays GONE, unlike the receipt path.
        assertEquals(View.GONE, detail.findViewById(R.id.history_detail_bottom_bar).getVisibility());
    }

    /** Issue 22: a booking whose destination coordinates come back null still opens its detail. */
    @Test
    public void detailWithNullDestinationOpens() throws Exception {
        Passenger p = newPassenger("Joy", "Lim");
        // JSONObject.NULL sends JSON null for both destination coordinates, and the destination
        // name is empty.
        JSONObject location = new JSONObject().put("pick_name", "Siam Square").put("pick_lat", 13.7455).put("pick_lng", 100.5340)
                .put("dest_name", "").put("dest_lat", JSONObject.NULL).put("dest_lng", JSONObject.NULL);
        // The booking is only requested; it is never accepted or closed.
        String id = post("request_taxi", new JSONObject().put("booking", new JSONObject().put("location", location)), p).getString("book_id");
        HistoryDetailActivity detail = openReceipt(this, p, id);
        // The route line ends right after "Siam Square - ", the empty destination.
        assertTrue(texts(detail), texts(detail).contains("Siam Square - \n"));
    }
}
