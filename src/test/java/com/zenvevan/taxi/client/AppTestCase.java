package com.zenvevan.taxi.client;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvevan.taxi.client.authen.LoginHelper;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.shares.FavoriteSharePreferences;
import com.zenvevan.taxi.client.shares.TaxiCheckStateSharedPreference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: a fresh backend stand-in for each test, the app pointed at it, the app's
 * stores back at their defaults through its own calls, and bounded waits that idle the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static BackendServer server;
    private static final AtomicInteger serial = new AtomicInteger();

    protected Application app;

    @Before
    public void startBackend() {
        newServer();
        app = RuntimeEnvironment.getApplication();
        // the singletons keep the first test's stores, so each test puts back the app's defaults
        AppSharedPreferences prefs = AppSharedPreferences.getInstance(app);
        prefs.logout();
        prefs.setMenuTag(""); // as the app's start does: Home opens on its home page
        prefs.setTaxiType(1);
        prefs.setNearbyRadius(5000);
        prefs.setIsLadyTaxi(false);
        prefs.setEnglishSpeaker(false);
        prefs.setLocation("", "");
        prefs.setAppPaymentChannel("1", "");
        prefs.setPromotionCode("");
        prefs.setOpenHomeFragment(false);
        prefs.setOpenReserveFragment(false);
        prefs.setRemoveFavoriteRoutePosition(-1);
        prefs.setRemoveReserveList(false);
        prefs.setIsEditProfileMode(false);
        prefs.setIsUpdateProfile(false);
        LoginHelper.getInstance(app).removeProfile();
        TaxiCheckStateSharedPreference.getInstance(app).clearAllData();
        TaxiCheckStateSharedPreference.getInstance(app).setJobCancel(false);
        FavoriteSharePreferences.getInstance(app).clearAllData();
    }

    /** A new backend stand-in on a free port, the app pointed at it. */
    protected static void newServer() {
        server = BackendServer.start(0);
        System.setProperty("taxi.api.base", server.baseUrl());
        System.setProperty("taxi.graph.base", server.baseUrl() + "graph/");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Idles the main looper until the condition holds; fails after 15 s. */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        waitFor(what, 15000, condition);
    }

    /** Idles the main looper until the condition holds; fails after the bound, in milliseconds. */
    protected static void waitFor(String what, long bound, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + bound;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** Waits for a dialog to show and returns the texts it shows, one per line. */
    protected static String waitForDialogText() throws Exception {
        waitFor("a dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing();
            }
        });
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The texts of the visible TextViews under a view, one per line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for the activity to finish and returns the screen it opened. */
    protected static Intent nextScreen(final Activity activity) throws Exception {
        waitFor("the next screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The platform's permission prompt, answered with a result for each permission asked. */
    protected static void answerPrompt(Activity activity, int... results) {
        String names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
        ShadowActivity.IntentForResult prompt = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_OK, new Intent().putExtra(names, prompt.intent.getStringArrayExtra(names))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    /** While the backend holds the request the step sends, back is pressed and the host ends the screen; then the backend stops. */
    protected static void leaveBeforeReply(ActivityController<? extends Activity> screen, Runnable step, int backPresses) {
        synchronized (server) {
            step.run();
            for (int i = 0; i < backPresses; i++) {
                screen.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                screen.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            screen.pause().stop().destroy();
            server.stop();
        }
    }

    /** Waits for the failure that the stopped backend gives the screen in front, the only dialog shown. */
    protected void onlyOwnFailureShown() throws Exception {
        assertTrue(waitForDialogText().contains(app.getString(R.string.alert_system_error)));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    /** Home reopened on the given drawer page (location granted, so no prompt stays open), its ad closed as the user closes it. */
    protected ActivityController<HomeActivity> openPage(int title) {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        AppSharedPreferences.getInstance(app).setMenuTag(app.getString(title));
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_ads_btn_close).performClick();
        return home;
    }

    /** Signs the passenger in, then opens Home on the given drawer page. */
    protected ActivityController<HomeActivity> openPage(Passenger p, int title) {
        signIn(p);
        return openPage(title);
    }

    /** Clicks the nearest clickable view around the visible TextView showing the text. */
    protected static void clickText(View root, String text) {
        View found = find(root, text);
        while (found != null && !found.hasOnClickListeners()) {
            found = (View) found.getParent();
        }
        if (found == null) {
            throw new AssertionError("nothing clickable shows \"" + text + "\" in:\n" + texts(root));
        }
        found.performClick();
    }

    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View hit = find(((ViewGroup) view).getChildAt(i), text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** A passenger registered on the backend: e-mail, phone, password (plain) and psg_id. */
    protected static class Passenger {
        public String email, phone, password, psgId, tokenType, accessToken;
    }

    /** Registers a new passenger through the backend's own OTP and sign-up calls. */
    protected static Passenger newPassenger(String fname, String lname) throws Exception {
        Passenger p = new Passenger();
        p.email = newEmail("rider");
        p.phone = newPhone("08");
        p.password = "secret" + serial.incrementAndGet();
        post("request_otp", new JSONObject().put("device_type", "1").put("email", p.email).put("phoneno", p.phone), null);
        JSONObject passenger = new JSONObject().put("email", p.email).put("fname", fname).put("lname", lname)
                .put("password", com.zenvevan.taxi.client.encryption.Encryption.md5(p.password))
                .put("gender", "M").put("phoneno", p.phone).put("provider_type", "1");
        JSONObject reply = post("sign_up", new JSONObject().put("device_type", "1")
                .put("otp_code", server.lastOtp(p.phone)).put("passenger", passenger), null);
        p.psgId = reply.getString("psg_id");
        p.tokenType = reply.getString("token_type");
        p.accessToken = reply.getString("access_token");
        return p;
    }

    /** A phone number that no account of the run has: the prefix and eight digits. */
    protected static String newPhone(String prefix) {
        return prefix + String.format("%08d", serial.incrementAndGet());
    }

    /** An e-mail address that no account of the run has. */
    protected static String newEmail(String name) {
        return name + serial.incrementAndGet() + "@example.com";
    }

    /** Stores a signed-in passenger the way LoginActivity does on success. */
    protected void signIn(Passenger p) {
        AppSharedPreferences prefs = AppSharedPreferences.getInstance(app);
        prefs.setIsLogin(true);
        prefs.setPsgID(p.psgId);
        prefs.setTokenType(p.tokenType);
        prefs.setAccessToken(p.accessToken);
        LoginHelper.getInstance(app).setProfile(LoginHelper.PROFILE_PSG_ID, p.psgId);
    }

    /** A JSON POST to the backend, as the given passenger when one is given. */
    protected static JSONObject post(String path, JSONObject body, Passenger as) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        if (as != null) {
            c.setRequestProperty("Authorization", as.tokenType + " " + as.accessToken);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int r; (r = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, r);
            }
        }
        return new JSONObject(bytes.toString("UTF-8"));
    }
}
