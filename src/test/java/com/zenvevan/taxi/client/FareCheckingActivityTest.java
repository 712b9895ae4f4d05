/*
 * Checks the fare calculator screen in two ways. Opened from a closed trip's receipt, it rejects a
 * non-numeric distance and then returns that receipt's meter. A check left pending when its screen
 * is destroyed must leave no alert behind on the next screen.
 */
package com.zenvevan.taxi.client;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FareCheckingActivityTest extends AppTestCase {

    /** J18, J19: the receipt shows the trip's meter; a fare check of its distance and time gives that fare. */
    @Test
    public void fareCheckFromReceiptMatchesTheMeter() throws Exception {
        Passenger p = newPassenger("Amy", "Roe");
        HistoryDetailActivity receipt = TripHistoryTest.openReceipt(this, p, TripHistoryTest.closedTrip(p));
        // Meter value and currency are joined with one space, the form the fare result text is
        // compared against below.
        String meter = ((TextView) receipt.findViewById(R.id.history_detail_text_meter)).getText() + " "
                + ((TextView) receipt.findViewById(R.id.history_detail_text_meter_currency)).getText();
        assertTrue(texts(receipt), texts(receipt).contains("Receipt"));
        receipt.findViewById(R.id.history_detail_btn_fare_checking).performClick();
        Intent next = shadowOf(receipt).getNextStartedActivity();
        final FareCheckingActivity fare = Robolectric.buildActivity(FareCheckingActivity.class, next).setup().get();
        final TextView result = (TextView) fare.findViewById(R.id.fare_checking_text);
        EditText distance = (EditText) fare.findViewById(R.id.fare_checking_edit_distance);

        distance.setText("five");
        ((EditText) fare.findViewById(R.id.fare_checking_edit_time)).setText("12");
        fare.findViewById(R.id.fare_checking_btn_check).performClick();
        distance.setText("");
        // The tap with "five" is expected to send nothing and only mark the distance hint with a
        // trailing asterisk.
        assertEquals("Distance (km)*", String.valueOf(distance.getHint()));

        distance.setText("5.5");
        fare.findViewById(R.id.fare_checking_btn_check).performClick();
        waitFor("the fare", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result.getText().length() > 0;
            }
        });
        // The match is exact text equality, so the fare check must format amount and currency the
        // same way the receipt does.
        assertEquals(meter, result.getText().toString());
    }

    /**
     * Types both fields and taps check, without waiting for any reply.
     */
    private static void check(FareCheckingActivity fare, String km, String minutes) {
        type(fare, R.id.fare_checking_edit_distance, km);
        type(fare, R.id.fare_checking_edit_time, minutes);
        fare.findViewById(R.id.fare_checking_btn_check).performClick();
    }

    /** Issue 22: a check refused after the user left its screen brings no alert; the screen opened again answers. */
    @Test
    public void leftScreenGetsNoLateAlert() throws Exception {
        ActivityController<FareCheckingActivity> left = Robolectric.buildActivity(FareCheckingActivity.class).setup();
        check(left.get(), "-1", "12"); // refused by the server
        left.get().onBackPressed();
        left.pause().stop().destroy(); // before the reply
        final FareCheckingActivity again = Robolectric.buildActivity(FareCheckingActivity.class).setup().get();
        check(again, "5.5", "12");
        // The wait idles the main looper until the new screen's fare shows. Any alert raised
        // meanwhile, including one for the destroyed screen's refused check, would be caught by
        // the dialog check below.
        waitFor("the fare", () -> ((TextView) again.findViewById(R.id.fare_checking_text)).length() > 0);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
