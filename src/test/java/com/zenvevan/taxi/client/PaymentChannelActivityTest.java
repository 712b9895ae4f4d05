/*
 * Checks that choosing Cash as the payment channel is saved in AppSharedPreferences and shows
 * where it was chosen. The first test goes from the reserve map through PaymentChannelActivity and
 * back. The second uses Home's Payment page, where the chosen row changes its background drawable.
 */
package com.zenvevan.taxi.client;

import android.content.Intent;
import android.view.View;

import com.zenvevan.taxi.client.shares.AppSharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PaymentChannelActivityTest extends AppTestCase {

    /** J25: from the reserve map's payment button, Cash is stored and shown on the map again. */
    @Test
    public void cashChosenFromReserveMap() {
        AppSharedPreferences prefs = AppSharedPreferences.getInstance(app);
        // Channel "3" is stored first, so the map starts by showing the point option and the later
        // switch to Cash is a visible change.
        prefs.setAppPaymentChannel("3", "");
        ActivityController<ReserveMapActivity> map = Robolectric.buildActivity(ReserveMapActivity.class).setup();
        assertTrue(texts(map.get()).contains(app.getString(R.string.payment_point)));
        map.get().findViewById(R.id.btn_reserve_map_payment).performClick();
        Intent next = shadowOf(map.get()).getNextStartedActivity();
        assertEquals(PaymentChannelActivity.class.getName(), next.getComponent().getClassName());

        // The map is paused before the channel screen is built and resumed after that screen
        // finishes, following the platform's order. The resume is where the map must show the
        // newly stored channel.
        map.pause();
        PaymentChannelActivity channels = Robolectric.buildActivity(PaymentChannelActivity.class, next).setup().get();
        clickText(channels.getWindow().getDecorView(), app.getString(R.string.payment_cash));
        assertTrue(channels.isFinishing());
        // Index 0 of the stored pair holds the channel id; choosing Cash stores "1".
        assertEquals("1", prefs.getAppPaymentChannel()[0]);
        map.resume();
        assertTrue(texts(map.get()).contains(app.getString(R.string.payment_cash)));
    }

    /** J25: on the Payment page, Cash is stored and its row highlighted. */
    @Test
    public void cashChosenOnPaymentPage() throws Exception {
        signIn(newPassenger("Kai", "Mo"));
        AppSharedPreferences prefs = AppSharedPreferences.getInstance(app);
        prefs.setAppPaymentChannel("3", "");
        View page = openPage(R.string.home_menu_payment).get().getWindow().getDecorView();
        String cash = app.getString(R.string.payment_cash);
        // The row is the text's parent view; the resource its background was created from tells
        // the plain row from the selected one.
        assertEquals(R.drawable.border_row_payment_item, shadowOf(((View) find(page, cash).getParent()).getBackground()).getCreatedFromResId());
        clickText(page, cash);
        shadowOf(getMainLooper()).idle();
        assertEquals("1", prefs.getAppPaymentChannel()[0]);
        assertEquals(R.drawable.border_row_payment_item_hover, shadowOf(((View) find(page, cash).getParent()).getBackground()).getCreatedFromResId());
    }
}
