/*
 * Tests the reservation detail screen reached from a row on the Reserve page of HomeActivity: a
 * confirmed reservation shows its driver and dials them, an unconfirmed one is cancelled with a
 * reason, and a cancel refused by the server leaves the screen up. Reservations are created on the
 * backend through ReserveFragment2Test's helpers, and server.confirmReservation changes them
 * between steps. openDetail finds a row by its status text, clicks it, pauses the Home page and
 * builds the detail from the recorded intent; cancelWithReason later resumes that page to see the
 * list refresh.
 */
package com.zenvevan.taxi.client;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.karumi.dexter.DexterActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static android.Manifest.permission.CALL_PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h1000dp")
public class ReserveDetailActivityTest extends AppTestCase {

    /** Opens the reservation whose row shows the status, from the Reserve page (left paused). */
    private ReserveDetailActivity openDetail(ActivityController<HomeActivity> page, final String status) throws Exception {
        final HomeActivity home = page.get();
        // The status text showing is the sign that the list has loaded its row.
        waitFor("the reservation", () -> texts(home).contains(status));
        clickText(home.getWindow().getDecorView(), status);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ReserveDetailActivity.class.getName(), next.getComponent().getClassName());
        // Home is paused as if covered by the detail, so a later resume can reload the list.
        page.pause();
        return Robolectric.buildActivity(ReserveDetailActivity.class, next).setup().get();
    }

    /** J23: a confirmed reservation shows its driver and no cancel; Call dials the driver. */
    @Test
    public void confirmedReservationCallsDriver() throws Exception {
        Passenger p = newPassenger("Pim", "Ra");
        signIn(p);
        Calendar when = ReserveFragment2Test.at(2, 8, 15);
        // Confirming with driver "D02" is what the name, plate and the 0810000002 number checked
        // below are expected to come from.
        server.confirmReservation(ReserveFragment2Test.reserve(p, when), "D02", true);
        ReserveDetailActivity detail = openDetail(openPage(R.string.home_menu_reserve), app.getString(R.string.reserve_status_blue));
        String shown = texts(detail);
        // The route line comes from the names ReserveFragment2Test.reserve sends.
        assertTrue(shown, shown.contains(ReserveFragment2Test.format(when, "EEEE MMM d, yyyy : h.mm a") + "\nSiam Square - Victory Monument\nMalee Suksan\nทข 2345 Bangkok\n"));
        assertEquals(View.GONE, detail.findViewById(R.id.reserve_detail_btn_cancel).getVisibility());

        // CALL_PHONE is granted before the click so the permission check reports it granted.
        shadowOf(app).grantPermissions(CALL_PHONE);
        detail.findViewById(R.id.reserve_detail_btn_call_taxi).performClick();
        // The host shows Dexter's permission screen, which reports the granted permission.
        Robolectric.buildActivity(DexterActivity.class).setup();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below
        // still reads the call.
        waitFor("the call", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0810000002", call.getDataString());
    }

    /** J24: cancelling with a reason closes the screen and the list drops it; the server keeps the reason. */
    @Test
    public void cancelWithReason() throws Exception {
        Passenger p = newPassenger("Ton", "Ka");
        signIn(p);
        ReserveFragment2Test.reserve(p, ReserveFragment2Test.at(2, 8, 15));
        ActivityController<HomeActivity> page = openPage(R.string.home_menu_reserve);
        final ReserveDetailActivity detail = openDetail(page, app.getString(R.string.reserve_status_white));
        detail.findViewById(R.id.reserve_detail_btn_cancel).performClick();
        ((EditText) detail.findViewById(R.id.reserve_detail_edit_reason)).setText("Plans changed");
        detail.findViewById(R.id.reserve_detail_reason_btn_cancel_ok).performClick();
        waitFor("the screen to close", () -> detail.isFinishing());

        // Resuming the paused page is expected to reload the list without the cancelled row.
        page.resume();
        final HomeActivity home = page.get();
        waitFor("the list without it", () -> !texts(home).contains(app.getString(R.string.reserve_status_white)));
        // include_cancel is needed for the cancelled reservation to be listed at all; it is the
        // passenger's only one, hence index 0.
        JSONObject stored = post("reserve_list", new JSONObject().put("options", new JSONObject().put("include_cancel", true)), p)
                .getJSONArray("data").getJSONObject(0);
        assertEquals("cancelled", stored.getString("status"));
        assertEquals("Plans changed", stored.getString("reason"));
    }

    /** J24 error path: confirmed meanwhile, the server refuses; its message shows and the screen stays. */
    @Test
    public void cancelRefusedOnceConfirmed() throws Exception {
        Passenger p = newPassenger("Lek", "Na");
        signIn(p);
        String id = ReserveFragment2Test.reserve(p, ReserveFragment2Test.at(2, 8, 15));
        ReserveDetailActivity detail = openDetail(openPage(R.string.home_menu_reserve), app.getString(R.string.reserve_status_white));
        // The reservation is confirmed only after the detail is on screen, so the screen still
        // offers Cancel.
        server.confirmReservation(id, "", true);
        detail.findViewById(R.id.reserve_detail_btn_cancel).performClick();
        detail.findViewById(R.id.reserve_detail_reason_btn_cancel_ok).performClick();
        assertTrue(waitForDialogText().contains("A driver has confirmed this reservation"));
        ShadowDialog.getLatestDialog().findViewById(R.id.view_alert_btn_ok).performClick();
        assertFalse(detail.isFinishing());
        // After the refusal the reason panel must be hidden again while the screen stays.
        assertEquals(View.GONE, detail.findViewById(R.id.reserve_detail_reason_frame).getVisibility());
    }
}
