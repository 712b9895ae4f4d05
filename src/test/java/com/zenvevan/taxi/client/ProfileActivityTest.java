/*
 * Drives ProfileActivity and the screens it opens against the backend. The tests cover editing the
 * profile, changing the password, a password change left before its reply, refused photo
 * permissions, and a new mobile number confirmed with an OTP taken from an incoming SMS. Several
 * tests build more than one activity, move them through the lifecycle by hand and deliver results
 * between screens explicitly. For the SMS, septets and smsPdu build raw SMS-DELIVER PDUs that are
 * broadcast as the radio would, and dexter starts the activity Dexter requested.
 */
package com.zenvevan.taxi.client;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.karumi.dexter.DexterActivity;
import com.zenvevan.taxi.client.encryption.Encryption;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_SMS;
import static android.Manifest.permission.RECEIVE_SMS;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileActivityTest extends AppTestCase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void pressOk() {
        ShadowDialog.getLatestDialog().findViewById(R.id.view_alert_btn_ok).performClick();
    }

    private static JSONObject stored(Passenger p) throws Exception {
        // Reads the saved profile straight from the backend with this passenger's credentials. A
        // reply without profile.passenger throws a JSONException.
        return post("profile", new JSONObject(), p).getJSONObject("profile").getJSONObject("passenger");
    }

    /** J34: the drawer header opens Profile; an edit is saved on the backend and Home's header shows it on return. */
    @Test
    public void editedProfileShowsOnHome() throws Exception {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        Passenger p = newPassenger("Kai", "Ng");
        signIn(p);
        ActivityController<HomeActivity> home = openPage(R.string.home_menu_home);
        final TextView header = home.get().findViewById(R.id.home_profile_name);
        // Waits until Home's header shows the full name before clicking it, so the click opens
        // Profile with a loaded profile.
        waitFor("the drawer header", () -> "Kai Ng".equals(header.getText().toString()));
        header.performClick();
        ActivityController<ProfileActivity> screen = Robolectric.buildActivity(ProfileActivity.class,
                shadowOf(home.get()).getNextStartedActivity());
        // Home pauses before Profile is set up and stops after it, the order the platform uses
        // when one activity covers another. The reverse steps after Back bring Home to the front
        // again.
        home.pause();
        ProfileActivity profile = screen.setup().get();
        home.stop();
        assertEquals("Kai", text(profile, R.id.profile_edit_first_name));
        assertEquals(p.email, text(profile, R.id.profile_text_email));
        assertEquals(p.phone, text(profile, R.id.profile_text_mobile));
        // Fields start read-only. The first press of the menu button enables editing, and the
        // second, after the changes, saves.
        assertFalse(profile.findViewById(R.id.profile_edit_first_name).isEnabled());

        profile.findViewById(R.id.action_menu_profile_btn).performClick();
        type(profile, R.id.profile_edit_first_name, "Kira");
        profile.findViewById(R.id.profile_edit_gender).performClick();
        profile.findViewById(R.id.action_menu_profile_btn).performClick();
        assertTrue(waitForDialogText().contains("Your profile has been saved"));
        pressOk();
        // Each stored call posts to the backend again, so the values are checked on the server,
        // not on the screen.
        assertEquals("Kira", stored(p).getString("fname"));
        assertEquals("F", stored(p).getString("gender"));

        // Back is sent as a key down and key up pair through dispatchKeyEvent, as a real key press
        // would be, and must finish Profile.
        profile.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        profile.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(profile.isFinishing());
        screen.pause();
        // After Home is restarted, started and resumed, its header must show the new first name
        // with the old last name.
        home.restart().start().resume();
        waitFor("the new name in the header", () -> "Kira Ng".equals(header.getText().toString()));
    }

    /** J35: from Profile: a confirmation that differs is refused; then the password changes on the backend. */
    @Test
    public void changePasswordFromProfile() throws Exception {
        Passenger p = newPassenger("Lou", "Ma");
        signIn(p);
        // Sets a known current password, firstpass1, directly on the backend, so the screen can
        // type it as the old password.
        post("change_password", new JSONObject().put("old_password", Encryption.md5(p.password))
                .put("new_password", Encryption.md5("firstpass1")), p);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.profile_btn_change_password).performClick();
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        type(screen, R.id.change_password_edit_old_password, "firstpass1");
        type(screen, R.id.change_password_edit_new_password, "nextpass22");
        // The confirmation differs in its last digit, so OK must be refused with the mismatch
        // message. Afterwards only the confirmation is retyped, and the other fields keep their
        // values.
        type(screen, R.id.change_password_edit_new_repassword, "nextpass23");
        screen.findViewById(R.id.change_password_btn_ok).performClick();
        assertTrue(waitForDialogText().contains(app.getString(R.string.error_password_confirmpassword_not_match)));
        pressOk();

        type(screen, R.id.change_password_edit_new_repassword, "nextpass22");
        screen.findViewById(R.id.change_password_btn_ok).performClick();
        assertTrue(waitForDialogText().contains("Your password has been changed"));
        pressOk();
        assertTrue(screen.isFinishing());
        JSONObject signIn = post("sign_in", new JSONObject().put("username", p.email)
                .put("password", Encryption.md5("nextpass22")), null);
        // Code 1 from a direct sign-in with the new password confirms that the change reached the
        // backend.
        assertEquals(1, signIn.getInt("code"));
    }

    /** J35: a change left before its reply takes no late answer; tried again, the screen shows its own failure. */
    @Test
    public void changeLeftBeforeItsReply() throws Exception {
        signIn(newPassenger("Rin", "Su"));
        // Each of the two passes builds a new screen with the same input. The first pass goes
        // through leaveBeforeReply, the second clicks OK and stays open, and onlyOwnFailureShown
        // then checks the dialogs.
        for (int i = 0; i < 2; i++) {
            ActivityController<ChangePasswordActivity> screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup();
            type(screen.get(), R.id.change_password_edit_old_password, "firstpass1");
            type(screen.get(), R.id.change_password_edit_new_password, "nextpass22");
            type(screen.get(), R.id.change_password_edit_new_repassword, "nextpass22");
            Runnable ok = () -> screen.get().findViewById(R.id.change_password_btn_ok).performClick();
            if (i == 0) {
                leaveBeforeReply(screen, ok, 1);
            } else {
                ok.run();
            }
        }
        onlyOwnFailureShown();
    }

    /** J34: with the photo permissions refused at the prompt, Choose photo opens no gallery. */
    @Test
    public void refusedPhotoPermissionsOpenNoGallery() throws Exception {
        signIn(newPassenger("Sol", "Vu"));
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The photo is clicked with editing switched on; Choose photo in the chooser dialog then
        // raises the permission prompt answered below.
        profile.findViewById(R.id.action_menu_profile_btn).performClick();
        profile.findViewById(R.id.profile_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_chooser_btn_choose_photo).performClick();
        // Every result in the prompt is a denial, so no activity may have been started for a
        // result.
        answerPrompt(profile, PERMISSION_DENIED, PERMISSION_DENIED, PERMISSION_DENIED);
        assertNull(shadowOf(profile).getNextStartedActivityForResult());
    }

    /** GSM 7-bit packing of plain letters, digits and ":,- " (the same codes in GSM's default alphabet). */
    private static byte[] septets(String text) {
        // Each character takes 7 bits starting at bit i*7, low bits first, so the output is
        // ceil(length*7/8) bytes: 10 characters need (70+7)/8 = 9 bytes. A character starting at
        // bit offset 0 or 1 of its byte fits there; from offset 2 on, its high bits spill into the
        // next byte. For "AB", 'A' fills bits 0-6 of byte 0; 'B' starts at bit 7, so its lowest
        // bit lands in byte 0 and the rest, 0x42 >> 1 = 0x21, in byte 1. Characters are taken to
        // be below 128.
        byte[] out = new byte[(text.length() * 7 + 7) / 8];
        for (int i = 0; i < text.length(); i++) {
            int bit = i * 7, c = text.charAt(i);
            out[bit / 8] |= (byte) (c << (bit % 8));
            if (bit % 8 > 1) {
                out[bit / 8 + 1] |= (byte) (c >> (8 - bit % 8));
            }
        }
        return out;
    }

    /** A 3GPP SMS-DELIVER PDU from an alphanumeric sender, as the radio hands it to the platform. */
    private static byte[] smsPdu(String sender, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        byte[] address = septets(sender), body = septets(text);
        pdu.write(0x00); // no service centre address
        pdu.write(0x04); // SMS-DELIVER, no more messages
        // The address length counts semi-octets of the packed septets, ceil(length*7/4). A
        // 10-character sender gives 18, matching the 9 bytes from septets; 5 characters give 9,
        // which round up to the 5 bytes written.
        pdu.write((sender.length() * 7 + 3) / 4); // address length in semi-octets
        pdu.write(0xD0); // alphanumeric address
        pdu.write(address, 0, address.length);
        pdu.write(0x00); // protocol identifier
        pdu.write(0x00); // GSM 7-bit
        pdu.write(new byte[]{0x52, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00}, 0, 7); // time stamp
        // The user-data length is counted in septets, so the character count is written rather
        // than body.length.
        pdu.write(text.length());
        pdu.write(body, 0, body.length);
        return pdu.toByteArray();
    }

    /** The platform starts the activity that Dexter asked for. */
    private void dexter() {
        // Must follow a click that made Dexter start its activity. Builds that activity from the
        // application's next started Intent, then idles the main looper so that the permission
        // answer reaches the caller.
        Robolectric.buildActivity(DexterActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(getMainLooper()).idle();
    }

    /** J36, J45: from Profile: a new number, its OTP filled from the incoming SMS, Confirm; the number comes back to Profile. */
    @Test
    public void changeMobileWithSmsOtp() throws Exception {
        shadowOf(app).grantPermissions(RECEIVE_SMS, READ_SMS);
        Passenger p = newPassenger("May", "Oh");
        signIn(p);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.profile_btn_change_mobile).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(ChangeNewMobileNumberActivity.REQUEST_CODE, opened.requestCode);
        final ChangeNewMobileNumberActivity screen = Robolectric.buildActivity(ChangeNewMobileNumberActivity.class,
                opened.intent).setup().get();
        // An invalid number comes first: after the request and Dexter, the OTP field must stay
        // hidden.
        type(screen, R.id.change_newmobilenumber_edit_mobile, "08abc");
        screen.findViewById(R.id.change_newmobilenumber_btn_request_otp).performClick();
        dexter();
        assertEquals(View.GONE, screen.findViewById(R.id.change_newmobilenumber_edit_otp).getVisibility());

        String phone = newPhone("06");
        type(screen, R.id.change_newmobilenumber_edit_mobile, phone);
        screen.findViewById(R.id.change_newmobilenumber_btn_request_otp).performClick();
        dexter();
        waitFor("the OTP field", () -> screen.findViewById(R.id.change_newmobilenumber_edit_otp).getVisibility() == View.VISIBLE);
        String otp = server.lastOtp(phone);
        // The real OTP comes first from the expected sender, then a different code from another
        // sender. The field still holding the real OTP shows that the second message was ignored.
        for (String sender : new String[]{"ALLTH-TAXI", "OTHER"}) {
            Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
            sms.putExtra("pdus", new Object[]{smsPdu(sender, "OTP:" + (sender.equals("OTHER") ? "111111" : otp) + ",valid for 5 minutes")});
            sms.putExtra("format", "3gpp");
            app.sendBroadcast(sms);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(otp, text(screen, R.id.change_newmobilenumber_edit_otp));
        screen.findViewById(R.id.change_newmobilenumber_btn_confirm).performClick();
        waitFor("the result", () -> screen.isFinishing());

        // Activities built separately under Robolectric do not pass results back by themselves.
        // receiveResult delivers the screen's result code and Intent to Profile, which must then
        // show the new number and have saved it on the backend.
        shadowOf(profile).receiveResult(opened.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals(phone, text(profile, R.id.profile_text_mobile));
        assertEquals(phone, stored(p).getString("phoneno"));
    }
}
