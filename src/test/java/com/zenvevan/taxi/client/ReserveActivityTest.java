/*
 * Tests the reservation form ReserveActivity as opened from ReserveMapActivity for a fixed Siam
 * Square to Lumphini Park trip: a blank pickup name and a refused promotion code keep the screen
 * open with nothing reserved, and changing day and time keeps the pickup at least the lead time
 * ahead. openReserve signs in, fills a BeanHomeFragment and lets Global.openReserveActivity start
 * the form from the map screen. pick clicks a field and returns the newest dialog; press clicks an
 * AlertDialog button and idles the main looper so the button's follow-up work runs.
 */
package com.zenvevan.taxi.client;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.zenvevan.taxi.client.bean.BeanHomeFragment;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.utils.Global;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReserveActivityTest extends AppTestCase {

    /** Signed in as p, the reservation of Siam Square - Lumphini Park as the map screen opens it. */
    private ReserveActivity openReserve(Passenger p) {
        signIn(p);
        BeanHomeFragment bean = new BeanHomeFragment();
        bean.setPickup_latitude(13.7455);
        bean.setPickup_longitude(100.534);
        bean.setPickup_address("Siam Square, Bangkok");
        bean.setDestination_latitude(13.7307);
        bean.setDestination_longitude(100.5418);
        bean.setDestination_address("Lumphini Park, Bangkok");
        ReserveMapActivity map = Robolectric.buildActivity(ReserveMapActivity.class).setup().get();
        // Going through Global.openReserveActivity gives the form the intent the app builds rather
        // than one written by the test.
        Global.openReserveActivity(map, bean);
        return Robolectric.buildActivity(ReserveActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
    }

    private static Dialog pick(ReserveActivity reserve, int field) {
        reserve.findViewById(field).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void press(Dialog picker, int button) {
        ((android.app.AlertDialog) picker).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** J21 error paths: a blank pickup name is asked for; a refused booking shows why and stays open. */
    @Test
    public void refusedReservationKeepsTheScreen() throws Exception {
        Passenger p = newPassenger("Mai", "Jai");
        // The code is saved before the form opens, and the backend is expected to refuse it.
        AppSharedPreferences.getInstance(app).setPromotionCode("NOPE");
        ReserveActivity reserve = openReserve(p);
        assertTrue(texts(reserve).contains("Siam Square, Bangkok\nLumphini Park, Bangkok\n"));

        EditText start = reserve.findViewById(R.id.reserve_booking_start);
        // A single space counts as blank and must raise the pickup-name alert.
        start.setText(" ");
        reserve.findViewById(R.id.reserve_booking_btn_confirm_reserve).performClick();
        assertTrue(waitForDialogText().contains(app.getString(R.string.alert_input_pickup_name)));
        ShadowDialog.getLatestDialog().findViewById(R.id.view_alert_btn_ok).performClick();

        start.setText("Siam Square, gate 2");
        reserve.findViewById(R.id.reserve_booking_btn_confirm_reserve).performClick();
        assertTrue(waitForDialogText().contains("The promotion code NOPE is not valid"));
        ShadowDialog.getLatestDialog().findViewById(R.id.view_alert_btn_ok).performClick();
        assertFalse(reserve.isFinishing());
        // An empty reservation list on the server confirms the refused booking created nothing.
        assertEquals(0, post("reserve_list", new JSONObject().put("options", new JSONObject()), p).getJSONArray("data").length());
    }

    /** Issue 22: a later day at 00:00, then the earliest day and the reopened time picker cancelled: the lead time holds. */
    @Test
    public void earliestDayKeepsTheLeadTime() throws Exception {
        Passenger p = newPassenger("Ton", "Sae");
        // The time is taken before the form opens, so the lower bound below is no later than any
        // time the form computed.
        long opened = System.currentTimeMillis();
        ReserveActivity reserve = openReserve(p);
        Calendar earliest = Calendar.getInstance(), later = Calendar.getInstance();
        // earliest is now plus 130 minutes and later the same time a day on; at 10:00 that gives
        // 12:10 today and 12:10 tomorrow.
        earliest.add(Calendar.MINUTE, 130);
        later.add(Calendar.MINUTE, 130 + 24 * 60);
        DatePickerDialog date = (DatePickerDialog) pick(reserve, R.id.reserve_booking_date);
        date.updateDate(later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH));
        press(date, DialogInterface.BUTTON_POSITIVE);
        TimePickerDialog time = (TimePickerDialog) pick(reserve, R.id.reserve_booking_time);
        // Midnight on the later day is a full day ahead, so it passes the lead time there.
        time.updateTime(0, 0);
        press(time, DialogInterface.BUTTON_POSITIVE);
        date = (DatePickerDialog) pick(reserve, R.id.reserve_booking_date);
        date.updateDate(earliest.get(Calendar.YEAR), earliest.get(Calendar.MONTH), earliest.get(Calendar.DAY_OF_MONTH));
        press(date, DialogInterface.BUTTON_POSITIVE);
        // Cancelling the reopened time picker leaves 00:00 in place, which on the earliest day
        // would be before the lead time; the check below expects it not to be sent.
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE); // the reopened time picker
        reserve.findViewById(R.id.reserve_booking_btn_confirm_reserve).performClick();
        assertTrue(waitForDialogText().contains("Your reservation has been received"));
        String sent = post("reserve_list", new JSONObject().put("options", new JSONObject()), p)
                .getJSONArray("data").getJSONObject(0).getJSONObject("booking").getJSONObject("location").getString("pick_expected_time");
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The bound uses 129 minutes to allow for minute truncation; with fixed-width fields
        // string order follows time order, and a longer sent string sharing the prefix still
        // compares as not less. Opened at 10:00:30 UTC, the bound is "...T12:09".
        assertTrue(sent, sent.compareTo(utc.format(opened + 129 * 60000L)) >= 0);
    }
}
