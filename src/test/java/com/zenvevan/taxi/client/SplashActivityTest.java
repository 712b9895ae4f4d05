/*
 * Drives SplashActivity from the manifest's launch Intent and moves the main looper's clock with
 * idleFor to check its timed steps. The loading frame is hidden at first and visible by 3 seconds,
 * and the next screen starts only once 7 seconds have passed in all. The tests cover the
 * signed-out and signed-in routes, and a recreate midway that must start the next screen only
 * once. They also cover an installed version code of 0, which brings up the update alert.
 */
package com.zenvevan.taxi.client;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestCase {

    /** Launches the manifest's launcher activity as the home screen does. */
    private SplashActivity launch() {
        // The launch Intent resolves to the launcher activity, so the splash gets the same Intent
        // a home-screen launch would give it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    /**
     * Throws a NullPointerException when nothing was started, so it is called only where a screen
     * must have opened.
     */
    private static String next(SplashActivity splash) {
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    /** J1: GTaxiApplication runs the splash, which fades in and opens Login signed out, Home signed in; one back press only warns. */
    @Test
    public void splashOpensLoginOrHome() throws Exception {
        assertTrue(app instanceof GTaxiApplication);
        SplashActivity splash = launch();
        View frame = splash.findViewById(R.id.splashloading_frame);
        assertEquals(View.GONE, frame.getVisibility());
        // Down and up are both sent, making one full press of back.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // A single press only shows the toast and leaves the splash open.
        assertEquals(app.getString(R.string.alert_backpress), ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        // At 3 seconds the frame is visible but nothing has started yet. After 4 more seconds, 7
        // in all, Login starts and the splash finishes.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(LoginActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());

        signIn(newPassenger("Cy", "Ho"));
        splash = launch();
        // A fresh splash for a signed-in passenger reaches Home after the same 7 seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(HomeActivity.class.getName(), next(splash));
    }

    /** J1: a splash recreated midway (the screen turned) opens the next screen once, from the new instance alone. */
    @Test
    public void recreatedSplashOpensNextScreenOnce() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // The recreate happens at 2 seconds, before the frame appears, so the new instance starts
        // its timing partway through.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        splash.recreate();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(LoginActivity.class.getName(), next(splash.get()));
        // The first read takes the Login start. A second null read proves the new instance started
        // nothing more.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    /** J1: an installed build older than Remote Config's version_code is asked to update; Update opens the store. */
    @Test
    public void olderBuildIsAskedToUpdate() throws Exception {
        // With version code 0 the installed build counts as older, so the splash shows the update
        // alert instead of moving on.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).setLongVersionCode(0);
        SplashActivity splash = launch();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertTrue(waitForDialogText().contains(app.getString(R.string.alert_update_app)));
        // OK on the alert starts an ACTION_VIEW Intent for the store address in
        // R.string.google_play_store and finishes the splash.
        ShadowDialog.getLatestDialog().findViewById(R.id.view_alert_btn_ok).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(app.getString(R.string.google_play_store), store.getDataString());
        assertTrue(splash.isFinishing());
    }
}
