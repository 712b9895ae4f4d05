/*
 * Drives LoginActivity under Robolectric against the backend from the shared base case. The tests
 * cover typed sign-in, a wrong password, Facebook sign-in through its dialog and on into
 * registration, recovery after the server goes down, a sign-in left before its reply, and the
 * forget-password dialog. Each test builds its own activity and acts only through view ids and
 * clicks. Outcomes are read from the Intent started next, the latest dialog's text,
 * AppSharedPreferences and direct posts to the backend.
 */
package com.zenvevan.taxi.client;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvevan.taxi.client.authen.LoginHelper;
import com.zenvevan.taxi.client.encryption.Encryption;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestCase {

    /**
     * Builds the activity through setup (create, start, resume), fills both fields and clicks Log
     * in. It returns without waiting, so callers wait for the outcome themselves through
     * nextScreen or waitForDialogText.
     */
    private LoginActivity login(String username, String password) {
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.activity_login_edit_username, username);
        type(activity, R.id.activity_login_edit_password, password);
        activity.findViewById(R.id.activity_login_btn_login).performClick();
        return activity;
    }

    /** J2: the right password stores the tokens and opens Home. */
    @Test
    public void signInOpensHome() throws Exception {
        Passenger p = newPassenger("Ann", "Lee");
        Intent next = nextScreen(login(p.email, p.password));
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        AppSharedPreferences prefs = AppSharedPreferences.getInstance(app);
        assertTrue(prefs.getIsLogin());
        assertEquals(p.psgId, prefs.getPsgID());
        // the id the requests send, known before Home's profile call returns
        assertEquals(p.psgId, LoginHelper.getInstance(app).getProfile(LoginHelper.PROFILE_PSG_ID));
        // Compares only whether each token is non-empty, not their values: it fails when the
        // server issued a token and none was stored, or the reverse.
        assertEquals(p.accessToken.length() > 0, prefs.getAccessToken().length() > 0);
    }

    /** J2 error path: a wrong password shows the server's message and stays signed out. */
    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        Passenger p = newPassenger("Bob", "Ray");
        // The phone number is used as the username with a wrong password; the text expected next
        // is the server's refusal, not a check made on the device.
        LoginActivity activity = login(p.phone, "not-it");
        assertTrue(waitForDialogText().contains("Incorrect username or password"));
        // A refusal must not finish Login, start another screen or set the signed-in flag.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(AppSharedPreferences.getInstance(app).getIsLogin());
    }

    /**
     * Collects every EditText under view depth-first, in child order, and skips views that are
     * neither EditText nor ViewGroup. facebook relies on this order, taking the first field as the
     * name and the second as the e-mail.
     */
    private static void edits(View view, List<EditText> out) {
        if (view instanceof EditText) {
            out.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                edits(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Presses "Log in with Facebook" and signs in as name/e-mail in the sign-in stand-in's dialog. */
    private LoginActivity facebook(String name, String email) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.activity_login_btn_login_fb).performClick();
        // The cast and the two field indexes below assume the button opened an AlertDialog holding
        // at least two EditTexts; otherwise the test fails with an exception rather than an
        // assertion.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<EditText> fields = new ArrayList<>();
        edits(dialog.getWindow().getDecorView(), fields);
        fields.get(0).setText(name);
        fields.get(1).setText(email);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return activity;
    }

    /** J3: Cancel stays on Login; an unknown Facebook account registers with its names filled in, then signs in straight to Home. */
    @Test
    public void facebookSignIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.activity_login_btn_login_fb).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());

        // A fresh e-mail makes the account unknown, so the first Facebook sign-in must lead to
        // registration rather than Home.
        String email = newEmail("fb");
        Intent intent = nextScreen(facebook("Dee Moon", email));
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(email, intent.getStringExtra("email"));
        RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        // The dialog's name "Dee Moon" must arrive split into the first name "Dee" and the last
        // name "Moon".
        assertEquals("Dee", ((TextView) form.findViewById(R.id.register_edit_first_name)).getText().toString());
        assertEquals("Moon", ((TextView) form.findViewById(R.id.register_edit_last_name)).getText().toString());
        assertEquals(View.GONE, form.findViewById(R.id.register_edit_email).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.register_edit_password).getVisibility());
        String phone = newPhone("09");
        ((EditText) form.findViewById(R.id.register_edit_mobile)).setText(phone);
        form.findViewById(R.id.register_checkbox_term).performClick();
        form.findViewById(R.id.register_btn_create_account).performClick();
        // The OTP is read back from the server with lastOtp for this phone, so Verify submits the
        // code that was actually issued.
        waitFor("the OTP panel", () -> form.findViewById(R.id.activity_register_otp_frame).getVisibility() == View.VISIBLE);
        ((EditText) form.findViewById(R.id.register_edit_otp)).setText(server.lastOtp(phone));
        form.findViewById(R.id.register_btn_verify).performClick();
        assertEquals(HomeActivity.class.getName(), nextScreen(form).getComponent().getClassName());

        // After logout the same Facebook e-mail is registered, so the second sign-in must skip
        // registration, land on Home and set the login flag.
        AppSharedPreferences.getInstance(app).logout();
        assertEquals(HomeActivity.class.getName(), nextScreen(facebook("Dee Moon", email)).getComponent().getClassName());
        assertTrue(AppSharedPreferences.getInstance(app).getIsLogin());
    }

    /** J3, J2: after a Facebook sign-in fails on the server, the typed username and password sign in. */
    @Test
    public void typedSignInAfterFailedFacebookSignIn() throws Exception {
        // The server is stopped before any request, so the Facebook sign-in fails with the app's
        // system-error text. newServer then starts a fresh one, and the passenger is created only
        // afterwards so that it exists on that server.
        server.stop();
        LoginActivity login = facebook("Uma Ho", newEmail("fb"));
        assertTrue(waitForDialogText().contains(app.getString(R.string.alert_system_error)));
        ShadowDialog.getLatestDialog().findViewById(R.id.view_alert_btn_ok).performClick();
        newServer();
        Passenger p = newPassenger("Uma", "Ho");
        type(login, R.id.activity_login_edit_username, p.email);
        type(login, R.id.activity_login_edit_password, p.password);
        login.findViewById(R.id.activity_login_btn_login).performClick();
        assertEquals(HomeActivity.class.getName(), nextScreen(login).getComponent().getClassName());
    }

    /** J2: a sign-in left (back twice) before its reply takes no late answer; tried again, Login shows its own failure. */
    @Test
    public void signInLeftBeforeItsReply() throws Exception {
        Passenger p = newPassenger("Val", "Xu");
        ActivityController<LoginActivity> left = Robolectric.buildActivity(LoginActivity.class).setup();
        type(left.get(), R.id.activity_login_edit_username, p.email);
        type(left.get(), R.id.activity_login_edit_password, p.password);
        // leaveBeforeReply clicks Log in and leaves the screen before the reply comes; its last
        // argument, 2, matches the two back presses in the description. A fresh login with the
        // same account must then show only its own failure.
        leaveBeforeReply(left, () -> left.get().findViewById(R.id.activity_login_btn_login).performClick(), 2);
        login(p.email, p.password);
        onlyOwnFailureShown();
    }

    /** J5: cancel closes the forget-password dialog; a request resets the password on the backend and shows its answer. */
    @Test
    public void forgetPasswordResets() throws Exception {
        Passenger p = newPassenger("Eve", "Kim");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.activity_login_btn_forget_password).performClick();
        Dialog forget = ShadowDialog.getLatestDialog();
        forget.findViewById(R.id.view_forgetpassword_btn_cancel).performClick();
        // Cancel must dismiss the dialog. The next click opens a new dialog, which is fetched
        // again as the latest one.
        assertFalse(forget.isShowing());

        activity.findViewById(R.id.activity_login_btn_forget_password).performClick();
        final Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.view_forgetpassword_edit_email_phoneno)).setText(p.phone);
        again.findViewById(R.id.view_forgetpassword_btn_request).performClick();
        // Once the latest dialog is no longer the forget dialog, the answer has opened; only then
        // are the dismissal and the answer's text checked.
        waitFor("the answer", () -> ShadowDialog.getLatestDialog() != again);
        assertFalse(again.isShowing());
        assertTrue(waitForDialogText().contains("A new password has been sent to " + p.email));
        // Signs in directly with the MD5 of the old password. Code 2 here, where the new password
        // gets code 1 in ProfileActivityTest, shows that the reset replaced the password.
        JSONObject old = post("sign_in", new JSONObject().put("username", p.email)
                .put("password", Encryption.md5(p.password)), null);
        assertEquals(2, old.getInt("code"));
    }
}
