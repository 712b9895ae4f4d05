/*
 * Covers passenger sign-up: the full registration from Login through the profile-photo chooser and
 * OTP to Home followed by a fresh sign-in, the camera refusal on Take photo, and a Facebook
 * sign-up left before its OTP reply. galleryPhoto writes a 1200 x 900 JPEG with the JDK's ImageIO,
 * which runs on the test JVM, and returns its file Uri as the pick result. The backend's server
 * helper supplies the OTP issued for the phone, and the stored profile is read back through the
 * profile call.
 */
package com.zenvevan.taxi.client;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenvevan.taxi.client.shares.AppSharedPreferences;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTestCase {

    /** A photo in the gallery: a 1200x900 JPEG file. */
    private static Uri galleryPhoto() throws Exception {
        File file = File.createTempFile("gallery", ".jpg");
        // The temporary file is removed when the JVM exits.
        file.deleteOnExit();
        ImageIO.write(new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return Uri.fromFile(file);
    }

    /** J4: Register from Login, photo from the gallery through the chooser, the backend's OTP, Home; then the account signs in. */
    @Test
    public void registerWithOtpThenSignIn() throws Exception {
        // With storage and camera granted, choosing a photo is expected to open the picker without
        // a permission prompt.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.activity_login_btn_register).performClick();
        final RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        String phone = newPhone("09");
        // Building the email from the phone keeps it as unique as the phone number.
        String email = "gus" + phone + "@example.com";
        type(form, R.id.register_edit_first_name, "Gus");
        type(form, R.id.register_edit_last_name, "Park");
        type(form, R.id.register_edit_mobile, phone);
        type(form, R.id.register_edit_email, email);
        type(form, R.id.register_edit_password, "secret123");
        type(form, R.id.register_edit_repassword, "secret123");
        // The first create attempt is made with the terms box unticked and must be refused with
        // the check-term alert; the box is ticked further down.
        form.findViewById(R.id.register_btn_create_account).performClick();
        assertTrue(waitForDialogText().contains(app.getString(R.string.alert_check_term)));
        ShadowDialog.getLatestDialog().findViewById(R.id.view_alert_btn_ok).performClick();

        form.findViewById(R.id.register_btn_profile_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_chooser_btn_choose_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The temporary JPEG is returned as the picked profile image.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(galleryPhoto()));

        form.findViewById(R.id.register_checkbox_term).performClick();
        form.findViewById(R.id.register_btn_create_account).performClick();
        // The OTP panel appears only after the backend has accepted the registration.
        waitFor("the OTP panel", () -> form.findViewById(R.id.activity_register_otp_frame).getVisibility() == View.VISIBLE);
        // The code typed is the one the backend last issued for this phone, read through the
        // server helper.
        type(form, R.id.register_edit_otp, server.lastOtp(phone));
        form.findViewById(R.id.register_btn_verify).performClick();
        assertEquals(HomeActivity.class.getName(), nextScreen(form).getComponent().getClassName());
        // The profile is looked up by the passenger id the app saved while signing up.
        JSONObject stored = post("profile", new JSONObject().put("psg_id", AppSharedPreferences.getInstance(app).getPsgID()), null)
                .getJSONObject("profile").getJSONObject("passenger");
        assertEquals("Park", stored.getString("lname"));
        // A non-empty picture URL shows the gallery photo was stored with the account.
        assertFalse(stored.getString("pf_pic_url").isEmpty());

        // Logging out first makes the second LoginActivity a real sign-in with the new phone and
        // password.
        AppSharedPreferences.getInstance(app).logout();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.activity_login_edit_username, phone);
        type(login, R.id.activity_login_edit_password, "secret123");
        login.findViewById(R.id.activity_login_btn_login).performClick();
        assertEquals(HomeActivity.class.getName(), nextScreen(login).getComponent().getClassName());
    }

    /** J4: with the camera refused at the prompt, Take photo opens no camera. */
    @Test
    public void refusedCameraOpensNoCamera() throws Exception {
        // Camera is left ungranted, so Take photo must ask for it.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        // fromFacebook false gives the plain form with no Facebook extras.
        RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class, new Intent().putExtra("fromFacebook", false)).setup().get();
        form.findViewById(R.id.register_btn_profile_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_chooser_btn_take_photo).performClick();
        // The three results answer the prompt by position, refusing the third permission
        // requested.
        answerPrompt(form, PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_DENIED);
        assertNull(shadowOf(form).getNextStartedActivityForResult());
    }

    /** J3, J4: a Facebook sign-up left before its OTP reply takes no late answer; Login, where back leads, shows its own failure. */
    @Test
    public void formLeftBeforeItsOtpReply() throws Exception {
        // The Facebook extras fill in the profile, so only the phone is typed before creating the
        // account.
        ActivityController<RegisterActivity> form = Robolectric.buildActivity(RegisterActivity.class, new Intent().putExtra("fromFacebook", true)
                .putExtra("id", "7001").putExtra("name", "Tam Yu").putExtra("email", newEmail("fb")).putExtra("gender", "male")).setup();
        type(form.get(), R.id.register_edit_mobile, newPhone("09"));
        form.get().findViewById(R.id.register_checkbox_term).performClick();
        // leaveBeforeReply clicks create and leaves the form before the backend's reply arrives.
        leaveBeforeReply(form, () -> form.get().findViewById(R.id.register_btn_create_account).performClick(), 1);
        // Login is built from the intent the form started on leaving, where back leads.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextScreen(form.get())).setup().get();
        type(login, R.id.activity_login_edit_username, "tam@example.com");
        type(login, R.id.activity_login_edit_password, "secret123");
        login.findViewById(R.id.activity_login_btn_login).performClick();
        // Only Login's own sign-in failure may appear, not the late answer to the abandoned
        // sign-up.
        onlyOwnFailureShown();
    }
}
