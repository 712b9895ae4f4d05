/*
 * Drives the reservation flow through Robolectric activities. The Home page's add-reserve action
 * opens the reserve map, where the destination is picked from the autocomplete drop-down. The
 * reserve screen then takes a date and a time from picker dialogs and confirms them. After the
 * confirmation alert, the Home list and the backend's reserve_list answer are checked against the
 * chosen route, time and promotion code. Each next screen is taken from the started Intent and
 * built by hand, so the flow moves only as far as the test builds it.
 */
package com.zenvevan.taxi.client;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.zenvevan.taxi.client.shares.AppSharedPreferences;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReserveMapActivityTest extends AppTestCase {

    /** Types into a place field and taps the first suggestion of its drop-down. */
    private void pickSuggestion(final AutoCompleteTextView field, String typed) throws Exception {
        // Focus goes to the field before its text changes, as it would when a user types into it.
        field.requestFocus();
        field.setText(typed);
        // The drop-down has nothing to tap until the adapter's filter returns at least one row, so
        // the helper waits for a non-empty count first.
        waitFor("suggestions", () -> field.getAdapter().getCount() > 0);
        field.showDropDown();
        // The host lays the drop-down out, as the device would before the tap.
        ListView list = shadowOf(app).getLatestListPopupWindow().getListView();
        // A ListView creates its child views only during layout, so without this measure (exactly
        // 480 wide, at most 800 high) and layout, getChildAt(0) would be null and the click would
        // have no row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        // Row 0 is tapped, so the typed text must make the wanted place the first match; "Victory"
        // matches only Victory Monument in the geocoder's list.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        // Runs the work posted by the selection before the caller reads the screen.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The cast holds because DatePickerDialog and TimePickerDialog both extend AlertDialog. The
     * looper is idled after the click so the picker's listener has updated the screen before the
     * next step.
     */
    private static void pressOk(Dialog picker) {
        ((android.app.AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** J21: from the Reserve page's add action, a route, date and time confirmed; the list shows it at that time. */
    @Test
    public void reserveFromReservePage() throws Exception {
        Passenger p = newPassenger("Nok", "Dee");
        signIn(p);
        AppSharedPreferences prefs = AppSharedPreferences.getInstance(app);
        // These coordinates are Siam Square in TestGeocoder, which is why the map's pickup address
        // is expected to read "Siam Square, Bangkok".
        prefs.setLocation("13.7455", "100.5340");
        ActivityController<HomeActivity> page = openPage(R.string.home_menu_reserve);
        final HomeActivity home = page.get();
        // Payment channel and promotion code are stored before the add action, so they are in the
        // preferences when the reservation is built; the code comes back from the backend.
        prefs.setAppPaymentChannel("1", "");
        prefs.setPromotionCode("NIGHT20");
        shadowOf(home).clickMenuItem(R.id.action_home_add_reserve);
        // Under Robolectric the add action only records the Intent; the map is built from it
        // below. Pausing Home here and resuming it after the map closes frames the map's lifetime
        // as on a device.
        Intent next = shadowOf(home).getNextStartedActivity();
        page.pause();
        final ReserveMapActivity map = Robolectric.buildActivity(ReserveMapActivity.class, next).setup().get();
        waitFor("the pickup address", () -> texts(map).contains("Siam Square, Bangkok"));
        // Victory Monument's latitude, 13.7649, is the dest_lat asserted at the end.
        pickSuggestion((AutoCompleteTextView) map.findViewById(R.id.reserve_map_autocomplete_destination), "Victory");
        map.findViewById(R.id.reserve_map_btn_reserve).performClick();
        next = shadowOf(map).getNextStartedActivity();
        assertEquals(ReserveActivity.class.getName(), next.getComponent().getClassName());

        final ReserveActivity reserve = Robolectric.buildActivity(ReserveActivity.class, next).setup().get();
        // The trailing newline anchors the match to the end of one text view, so the destination
        // text must be exactly this string.
        assertTrue(texts(reserve).contains("Victory Monument, Bangkok\n"));
        // One Calendar feeds the date picker and the expected list date, so both stay the same
        // day.
        Calendar day = ReserveFragment2Test.at(3, 9, 30);
        reserve.findViewById(R.id.reserve_booking_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as updateDate expects, so the values pass through
        // unchanged.
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        pressOk(date);
        reserve.findViewById(R.id.reserve_booking_time).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 9:30 in 24-hour form, which the list later shows as "9.30 am".
        time.updateTime(9, 30);
        pressOk(time);
        reserve.findViewById(R.id.reserve_booking_btn_confirm_reserve).performClick();
        assertTrue(waitForDialogText().contains("Your reservation has been received"));
        ShadowDialog.getLatestDialog().findViewById(R.id.view_alert_btn_ok).performClick();
        // OK on the confirmation alert finishes the reserve screen.
        assertTrue(reserve.isFinishing());

        map.onBackPressed();
        page.resume();
        // The expected row is the time, a line break, then the day in weekday, month, day and year
        // form.
        waitFor("the reservation in the list", () -> texts(home).contains("9.30 am\n" + ReserveFragment2Test.format(day, "EEE MMM d, yyyy")));
        // The first entry of data is taken as this reservation, since the passenger was just
        // created and has made no other.
        JSONObject booking = post("reserve_list", new JSONObject().put("options", new JSONObject()), p)
                .getJSONArray("data").getJSONObject(0).getJSONObject("booking");
        assertEquals("Siam Square, Bangkok", booking.getJSONObject("location").getString("pick_name"));
        assertEquals(13.7649, booking.getJSONObject("location").getDouble("dest_lat"), 1e-6);
        assertEquals("NIGHT20", booking.getJSONObject("payment").getString("promo_code"));
    }

    /** J21 error path: Reserve without a destination asks for one and opens nothing. */
    @Test
    public void reserveNeedsDestination() throws Exception {
        // No sign-in here. Only the location is set, so the pickup resolves while the destination
        // stays empty.
        AppSharedPreferences.getInstance(app).setLocation("13.7455", "100.5340");
        final ReserveMapActivity map = Robolectric.buildActivity(ReserveMapActivity.class).setup().get();
        waitFor("the pickup address", () -> texts(map).contains("Siam Square, Bangkok"));
        map.findViewById(R.id.reserve_map_btn_reserve).performClick();
        // Runs the posted error display before the screen's texts are read.
        shadowOf(getMainLooper()).idle();
        assertTrue(texts(map).contains(app.getString(R.string.error_choose_destination)));
        // A null next Intent shows the reserve screen was never started.
        assertNull(shadowOf(map).getNextStartedActivity());
    }
}
