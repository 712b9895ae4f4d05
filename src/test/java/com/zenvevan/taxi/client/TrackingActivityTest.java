package com.zenvevan.taxi.client;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TrackingActivityTest extends AppTestCase {

    /** Types the code on the Tracking page, presses Track and returns the screen it opens. */
    private Intent track(String code) throws Exception {
        HomeActivity home = openPage(newPassenger("Pat", "Fox"), R.string.home_menu_my_tracking).get();
        ((EditText) home.findViewById(R.id.tracking_edit_code)).setText(code);
        home.findViewById(R.id.tracking_btn_tracking).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** J33: another passenger's trip shows its driver and taxi; when it is closed, the alert's OK leaves. */
    @Test
    public void trackTripUntilItEnds() throws Exception {
        Passenger rider = newPassenger("Ann", "Rider");
        JSONObject location = new JSONObject().put("pick_name", "Lumphini Park").put("pick_lat", 13.7314).put("pick_lng", 100.5414)
                .put("dest_name", "Grand Palace").put("dest_lat", 13.75).put("dest_lng", 100.4913);
        String id = post("request_taxi", new JSONObject().put("booking", new JSONObject().put("location", location)), rider).getString("book_id");
        String driver = server.acceptBooking(id, null).getString("drv_id");
        server.setTripState(id, 4);

        JSONObject taxi = post("booking_detail", new JSONObject().put("booking_id", id), rider).getJSONObject("booking").getJSONObject("taxi");
        assertEquals(driver, taxi.getJSONObject("driver").getString("drv_id"));
        final String plate = taxi.getString("license_plate"), name = taxi.getJSONObject("driver").getString("firstname");
        ActivityController<TrackingActivity> controller = Robolectric.buildActivity(TrackingActivity.class, track(" " + id + " ")).setup();
        final TrackingActivity tracking = controller.get();
        waitFor("the driver and taxi", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(tracking).contains(name + " ") && texts(tracking).contains(plate);
            }
        });
        assertTrue(texts(tracking), texts(tracking).contains("On the way to destination"));

        server.closeTrip(id, 0, 0);
        String ended = waitForDialogText();
        assertTrue(ended, ended.contains("This trip has ended"));
        ShadowDialog.getLatestDialog().findViewById(R.id.view_alert_btn_ok).performClick();
        assertTrue(tracking.isFinishing());
        controller.pause();
    }

    /** A trip of a new passenger, accepted, with the passenger on board; its book_id. */
    private static String tripOnBoard() throws Exception {
        JSONObject location = new JSONObject().put("pick_name", "Lumphini Park").put("pick_lat", 13.7314).put("pick_lng", 100.5414)
                .put("dest_name", "Grand Palace").put("dest_lat", 13.75).put("dest_lng", 100.4913);
        String id = post("request_taxi", new JSONObject().put("booking", new JSONObject().put("location", location)),
                newPassenger("Bo", "Rider")).getString("book_id");
        server.acceptBooking(id, null);
        server.setTripState(id, 4);
        return id;
    }

    private static boolean shown(TrackingActivity tracking) {
        return ((TextView) tracking.findViewById(R.id.tracking_bottom_frame_on_going_state_text_car_plate)).length() > 0;
    }

    /** Issue 22: the updates stopped while the user is away start again on return, so the trip's end still shows. */
    @Test
    public void trackingGoesOnAfterReturn() throws Exception {
        String id = tripOnBoard();
        ActivityController<TrackingActivity> controller = Robolectric.buildActivity(TrackingActivity.class, track(id)).create().start().resume();
        final TrackingActivity tracking = controller.get();
        waitFor("the taxi", () -> shown(tracking));
        controller.pause(); // at once, a second before the first update
        controller.resume();
        server.closeTrip(id, 0, 0);
        assertTrue(waitForDialogText().contains("This trip has ended"));
        controller.pause();
    }

    /** Issue 22: details that arrive after the user left start no updates behind the screen. */
    @Test
    public void detailsAfterLeavingStartNoUpdates() throws Exception {
        String id = tripOnBoard();
        Intent open = track(id);
        server.closeTrip(id, 0, 0);
        ActivityController<TrackingActivity> away = Robolectric.buildActivity(TrackingActivity.class, open).create().start().resume();
        away.pause(); // left before the map and the trip's details came
        waitFor("the details behind the screen", () -> shown(away.get()));
        ActivityController<TrackingActivity> back = Robolectric.buildActivity(TrackingActivity.class, open).setup();
        waitForDialogText();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_alert_btn_ok).performClick();
        assertTrue("the first end alert is the open screen's", back.get().isFinishing());
        back.pause();
    }

    /** J33, J40: an empty code opens the alert screen, whose OK closes it; an unknown code gets the server's refusal. */
    @Test
    public void emptyAndUnknownCodes() throws Exception {
        Intent alert = track("  ");
        AlertDialogActivity screen = Robolectric.buildActivity(AlertDialogActivity.class, alert).setup().get();
        assertEquals("Taxi\nPlease enter a tracking code\nOK\n", texts(screen));
        screen.findViewById(R.id.view_alert_btn_ok).performClick();
        assertTrue(screen.isFinishing());

        Robolectric.buildActivity(TrackingActivity.class, track("B-NONE")).setup();
        String refusal = waitForDialogText();
        assertTrue(refusal, refusal.contains("Booking B-NONE was not found"));
    }
}
