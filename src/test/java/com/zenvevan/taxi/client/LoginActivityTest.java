package com.zenvevan.taxi.client;

import android.content.Intent;
import android.widget.EditText;

import com.zenvevan.taxi.client.shares.AppSharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestCase {

    private LoginActivity login(String username, String password) {
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.activity_login_edit_username)).setText(username);
        ((EditText) activity.findViewById(R.id.activity_login_edit_password)).setText(password);
        activity.findViewById(R.id.activity_login_btn_login).performClick();
        return activity;
    }

    /** J2: the right password stores the tokens and opens Home. */
    @Test
    public void signInOpensHome() throws Exception {
        Passenger p = newPassenger("Ann", "Lee");
        final LoginActivity activity = login(p.email, p.password);
        waitFor("Home", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        AppSharedPreferences prefs = AppSharedPreferences.getInstance(app);
        assertTrue(prefs.getIsLogin());
        assertEquals(p.psgId, prefs.getPsgID());
        assertEquals(p.accessToken.length() > 0, prefs.getAccessToken().length() > 0);
    }

    /** J2 error path: a wrong password shows the server's message and stays signed out. */
    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        Passenger p = newPassenger("Bob", "Ray");
        LoginActivity activity = login(p.phone, "not-it");
        assertTrue(waitForDialogText().contains("Incorrect username or password"));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(AppSharedPreferences.getInstance(app).getIsLogin());
    }
}
