package com.zenvevan.taxi.client;

import android.content.Intent;

import com.zenvevan.taxi.client.encryption.Encryption;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CreditCardActivityTest extends AppTestCase {

    /** J26: the Payment page's credit row opens the saved cards, which list the demo passenger's two. */
    @Test
    public void paymentPageCreditRowListsSavedCards() throws Exception {
        // The demo account signs in through the backend's own sign_in call with the md5 of its
        // password. Only the token fields of Passenger are filled, since signIn reads no others.
        JSONObject reply = post("sign_in", new JSONObject().put("device_type", "1").put("username", "demo@example.com")
                .put("password", Encryption.md5("demo1234")), null);
        Passenger demo = new Passenger();
        demo.psgId = reply.getString("psg_id");
        demo.tokenType = reply.getString("token_type");
        demo.accessToken = reply.getString("access_token");
        signIn(demo);
        HomeActivity home = openPage(R.string.home_menu_payment).get();

        clickText(home.getWindow().getDecorView(), app.getString(R.string.payment_credit));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CreditCardActivity.class.getName(), next.getComponent().getClassName());
        final CreditCardActivity cards = Robolectric.buildActivity(CreditCardActivity.class, next).setup().get();
        // Waiting for one card and then checking the other, with its brand line, shows that both
        // rows were listed.
        waitFor("the saved cards", () -> texts(cards).contains("XXXX-XXXX-XXXX-5100"));
        assertTrue(texts(cards).contains("Visa\nXXXX-XXXX-XXXX-4242\n"));
    }

    /** J26: cards left before their reply take no late answer; opened again, the screen shows its own failure. */
    @Test
    public void cardsLeftBeforeTheirReply() throws Exception {
        signIn(newPassenger("Ola", "Wu"));
        ActivityController<CreditCardActivity> left = Robolectric.buildActivity(CreditCardActivity.class);
        // setup is the held step, so the request the screen sends on creation is the one left
        // unanswered when the backend stops.
        leaveBeforeReply(left, left::setup, 1);
        Robolectric.buildActivity(CreditCardActivity.class).setup();
        onlyOwnFailureShown();
    }
}
