/*
 * Robolectric tests of the Home screen, each run as a freshly signed-in passenger. openHome grants
 * location, signs in, builds and resumes HomeActivity, then polls until the drawer header shows
 * the full name. frames drives the main looper and draw passes so the drawer's open and close
 * animations settle before the drawer state is asserted. The tests cover the ad dialog, drawer
 * navigation, back-press handling, pages destroyed while the server holds their request, and the
 * logout dialog.
 */
package com.zenvevan.taxi.client;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvevan.taxi.client.authen.LoginHelper;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * ListView.getChildAt reaches only rows that are laid out, so the tall screen keeps every drawer
 * row the navigation loop indexes laid out.
 */
@Config(qualifiers = "w360dp-h1000dp")
public class HomeActivityTest extends AppTestCase {

    /** Home as a launch opens it for a signed-in passenger (Splash clears the menu tag), the header filled. */
    private HomeActivity openHome(String fname, String lname) throws Exception {
        // Granted before setup, because setup runs create, start and resume in one call.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        signIn(newPassenger(fname, lname));
        AppSharedPreferences.getInstance(app).setMenuTag("");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final TextView name = home.findViewById(R.id.home_profile_name);
        // Polled rather than asserted, since the header name appears only after setup has
        // returned.
        waitFor("the drawer header", () -> (fname + " " + lname).equals(name.getText().toString()));
        return home;
    }

    /** About a second of frames: the host's clock and draw passes, which carry the drawer's slide. */
    private static void frames(HomeActivity home) {
        // A 1x1 target is enough: only the draw pass matters, not the pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // 60 steps of 16 ms come to 960 ms of simulated time.
        for (int i = 0; i < 60; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            home.getWindow().getDecorView().draw(canvas);
        }
    }

    /** J43, J6, J38: Home shows the ad once; its image opens the ad's link; closed, each drawer row opens its page under its title, About shows the version; one back press only warns. */
    @Test
    public void adThenDrawerOpensEachPage() throws Exception {
        HomeActivity home = openHome("Ivy", "Tan");
        waitForDialogText();
        Dialog ad = ShadowDialog.getLatestDialog();
        ad.findViewById(R.id.view_ads_img).performClick();
        // getNextStartedActivity removes the intent it returns, so a later check sees only intents
        // started after this one.
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://localhost:8080/welcome", link.getDataString());
        ad.findViewById(R.id.view_ads_btn_close).performClick();
        assertFalse(ad.isShowing());
        DrawerLayout drawer = home.findViewById(R.id.activity_home);
        Toolbar toolbar = home.findViewById(R.id.home_toolbar);
        ListView menu = home.findViewById(R.id.home_left_menu_drawer);
        String[] pages = {"ReserveFragment2", "PaymentFragment", "PromotionFragment", "TripHistoryFragment",
                "FavoriteRouteFragment", "NewsFragment", "TrackingFragment", "AboutFragment", "HomeFragment"};
        for (int i = 0; i < pages.length; i++) {
            // Clicks every ImageButton in the toolbar; the drawer-open assertion right after is
            // what shows that one of them toggles the drawer.
            for (int c = 0; c < toolbar.getChildCount(); c++) {
                if (toolbar.getChildAt(c) instanceof ImageButton) {
                    toolbar.getChildAt(c).performClick();
                }
            }
            frames(home);
            assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
            // Row index is (i + 1) % 9 + 1: i = 0 takes child 2 (Reserve), i = 7 takes child 9
            // (About), i = 8 wraps to child 1 (Home). Child 0 is never clicked.
            TextView row = menu.getChildAt((i + 1) % pages.length + 1).findViewById(R.id.menu_row_title);
            row.performClick();
            frames(home);
            assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
            Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.home_main_content);
            assertEquals(pages[i], page.getClass().getSimpleName());
            assertEquals(row.getText().toString(), ((TextView) home.findViewById(R.id.home_toolbar_title)).getText().toString());
            // Index 7 is AboutFragment, the only page checked for the version text.
            if (i == 7) {
                assertTrue(texts(page.getView()).contains("1.0"));
            }
        }
        // A full back press needs both the down and the up event.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(app.getString(R.string.alert_backpress), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // The ad's dialog is the only one ever shown, so returning to HomeFragment at the end did
        // not show the ad again.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    /** Issue 24: Home closed on each page while its request waits at the backend, which then stops: the failure reaches no page left; opened again, the page shows it. */
    @Test
    public void pageLeftBeforeItsReply() throws Exception {
        Passenger p = newPassenger("Kim", "Ong");
        for (int title : new int[] {R.string.home_menu_news, R.string.home_menu_trip_history, R.string.home_menu_favorite_rout,
                R.string.home_menu_promotion_code, R.string.home_menu_reserve}) {
            synchronized (server) { // the stand-in answers under this lock, so the page's request waits
                // The page is destroyed and the server stopped while the lock is still held, so
                // the request held back by that lock can only end in failure after its page is
                // gone.
                openPage(p, title).pause().stop().destroy();
                server.stop();
            }
            // A fresh Home on the same page must surface the system-error alert, because the
            // server is now down.
            HomeActivity again = openPage(title).get();
            waitFor("the failure on the page opened again", () -> texts(again).contains(app.getString(R.string.alert_system_error)));
            // Restarts the backend, which the next title needs after the stop above.
            newServer();
        }
    }

    /** J7: Cancel keeps the passenger signed in; OK clears the stores and opens Login. */
    @Test
    public void logoutClearsStoresAndOpensLogin() throws Exception {
        HomeActivity home = openHome("Jo", "Lim");
        home.findViewById(R.id.home_btn_logout).performClick();
        assertTrue(waitForDialogText().contains(app.getString(R.string.alert_logout)));
        // Cancel is tried first so that the same activity can then be logged out through OK.
        ShadowDialog.getLatestDialog().findViewById(R.id.view_alert_btn_cancel).performClick();
        assertTrue(AppSharedPreferences.getInstance(app).getIsLogin());
        assertFalse(home.isFinishing());

        home.findViewById(R.id.home_btn_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_alert_btn_ok).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertFalse(AppSharedPreferences.getInstance(app).getIsLogin());
        // After logout both the token and the stored profile read back as empty strings rather
        // than keeping the old values.
        assertEquals("", AppSharedPreferences.getInstance(app).getAccessToken());
        assertEquals("", LoginHelper.getInstance(app).getProfile(LoginHelper.PROFILE_FNAME));
    }
}
