package com.zenvevan.taxi.client;

import android.widget.EditText;

import com.zenvevan.taxi.client.bean.BeanHomeFragment;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.utils.Global;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReserveActivityTest extends AppTestCase {

    /** J21 error paths: a blank pickup name is asked for; a refused booking shows why and stays open. */
    @Test
    public void refusedReservationKeepsTheScreen() throws Exception {
        Passenger p = newPassenger("Mai", "Jai");
        signIn(p);
        AppSharedPreferences.getInstance(app).setPromotionCode("NOPE");
        BeanHomeFragment bean = new BeanHomeFragment();
        bean.setPickup_latitude(13.7455);
        bean.setPickup_longitude(100.534);
        bean.setPickup_address("Siam Square, Bangkok");
        bean.setDestination_latitude(13.7307);
        bean.setDestination_longitude(100.5418);
        bean.setDestination_address("Lumphini Park, Bangkok");
        ReserveMapActivity map = Robolectric.buildActivity(ReserveMapActivity.class).setup().get();
        Global.openReserveActivity(map, bean);
        ReserveActivity reserve = Robolectric.buildActivity(ReserveActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
        assertTrue(texts(reserve).contains("Siam Square, Bangkok\nLumphini Park, Bangkok\n"));

        EditText start = reserve.findViewById(R.id.reserve_booking_start);
        start.setText(" ");
        reserve.findViewById(R.id.reserve_booking_btn_confirm_reserve).performClick();
        assertTrue(waitForDialogText().contains(app.getString(R.string.alert_input_pickup_name)));
        ShadowDialog.getLatestDialog().findViewById(R.id.view_alert_btn_ok).performClick();

        start.setText("Siam Square, gate 2");
        reserve.findViewById(R.id.reserve_booking_btn_confirm_reserve).performClick();
        assertTrue(waitForDialogText().contains("The promotion code NOPE is not valid"));
        ShadowDialog.getLatestDialog().findViewById(R.id.view_alert_btn_ok).performClick();
        assertFalse(reserve.isFinishing());
        assertEquals(0, post("reserve_list", new JSONObject().put("options", new JSONObject()), p).getJSONArray("data").length());
    }
}
