package com.zenvevan.taxi.client;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvevan.taxi.client.bean.BeanHomeFragment;
import com.zenvevan.taxi.client.utils.Global;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FavoriteRouteTest extends AppTestCase {

    private static String addFavorite(Passenger p, String title) throws Exception {
        JSONObject location = new JSONObject().put("pick_title", "Siam Square").put("pick_lat", "13.7455").put("pick_lng", "100.534")
                .put("dest_title", "Victory Monument").put("dest_lat", "13.7649").put("dest_lng", "100.5383");
        // Every seeded favourite has the same Siam Square to Victory Monument route, so only the
        // title tells them apart. The returned fav_id is not used by the tests.
        return post("add_favorite", new JSONObject().put("fav_title", title).put("location", location), p).getString("fav_id");
    }

    private static JSONArray favorites(Passenger p) throws Exception {
        return post("get_favorite", new JSONObject(), p).getJSONObject("fav_list").getJSONArray("favs");
    }

    private static ListView rows(HomeActivity home, final int count) throws Exception {
        final ListView list = (ListView) home.findViewById(R.id.favroute_list);
        waitFor(count + " favourites", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both counts are needed: the adapter may already hold the rows while the ListView
                // has not yet created the child views that getChildAt returns.
                return list.getAdapter() != null && list.getAdapter().getCount() == count && list.getChildCount() == count;
            }
        });
        return list;
    }

    /** J30, J29: a favourite fills Home's route; Home's favourite button saves that route under a new name. */
    @Test
    public void reuseFavoriteThenSaveRoute() throws Exception {
        Passenger p = newPassenger("Kim", "Oh");
        addFavorite(p, "Work");
        ActivityController<HomeActivity> controller = openPage(p, R.string.home_menu_favorite_rout);
        final HomeActivity home = controller.get();
        ListView list = rows(home, 1);
        assertTrue(texts(list), texts(list).contains("Work\nSiam Square - Victory Monument"));
        list.getChildAt(0).findViewById(R.id.row_fav_route_frame).performClick();
        // Home is paused while the detail dialog runs in front and resumed once it finishes, the
        // point at which the chosen route is expected on Home.
        controller.pause();
        FavoriteRouteDetailDialog detail = Robolectric.buildActivity(FavoriteRouteDetailDialog.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(texts(detail), texts(detail).contains("Work"));
        detail.findViewById(R.id.fav_detail_btn_ok).performClick();
        assertTrue(detail.isFinishing());
        controller.resume();
        final TextView pickup = (TextView) home.findViewById(R.id.home_autocomplete_pickup);
        waitFor("the route on Home", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pickup != null && pickup.getText().toString().equals("Siam Square");
            }
        });
        assertEquals("Victory Monument", ((TextView) home.findViewById(R.id.home_autocomplete_destination)).getText().toString());

        home.findViewById(R.id.home_btn_favorite).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        final AddFavoriteRouteDialog add = Robolectric.buildActivity(AddFavoriteRouteDialog.class, next).setup().get();
        assertTrue(texts(add), texts(add).contains("Siam Square - Victory Monument"));
        EditText title = (EditText) add.findViewById(R.id.add_favorite_edit_title);
        add.findViewById(R.id.add_favorite_btn_ok).performClick();
        // The first OK tap, with no title, is expected to mark the hint with an asterisk rather
        // than save.
        assertTrue(String.valueOf(title.getHint()).endsWith("*"));
        title.setText("Home run");
        add.findViewById(R.id.add_favorite_btn_ok).performClick();
        waitFor("the dialog to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return add.isFinishing();
            }
        });
        // Index 1 is taken as the new entry, since "Work" was seeded first. Its destination
        // latitude must match the route Home had, within 1e-6.
        JSONObject saved = favorites(p).getJSONObject(1);
        assertEquals("Home run", saved.getString("fav_title"));
        assertEquals(13.7649, saved.getJSONObject("location").getDouble("dest_lat"), 1e-6);
    }

    /** J31: a long press (held, then lifted) removes the favourite from the server and the list, and opens nothing else. */
    @Test
    public void longPressRemovesFavorite() throws Exception {
        Passenger p = newPassenger("Lee", "Yu");
        addFavorite(p, "Work");
        addFavorite(p, "Gym");
        ActivityController<HomeActivity> controller = openPage(p, R.string.home_menu_favorite_rout);
        HomeActivity home = controller.get();
        View row = rows(home, 2).getChildAt(1).findViewById(R.id.row_fav_route_frame);
        // Down at time 0, then a one-second idle so the long-press timeout passes, then up at 1000
        // ms: the held-then-lifted gesture of a real long press.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(home.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(home.getMainLooper()).idle();
        controller.pause();
        final RemoveFavoriteRouteDialog remove = Robolectric.buildActivity(RemoveFavoriteRouteDialog.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // No second activity is queued, so the press opened only the remove dialog and not the
        // detail dialog that a plain tap opens.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(texts(remove), texts(remove).contains("Remove this favorite route?"));
        remove.findViewById(R.id.view_alert_btn_ok).performClick();
        waitFor("the dialog to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return remove.isFinishing();
            }
        });
        controller.resume();
        // The second row, "Gym", is the one removed, so both the list and the server are left with
        // only "Work".
        assertTrue(texts(rows(home, 1)).startsWith("Work\n"));
        assertEquals("Work", favorites(p).getJSONObject(0).getString("fav_title"));
    }

    private static void save(AddFavoriteRouteDialog add, String title) {
        type(add, R.id.add_favorite_edit_title, title);
        add.findViewById(R.id.add_favorite_btn_ok).performClick();
    }

    /** Issue 22: a save that fails after the user left the dialog brings no alert; saving again works. */
    @Test
    public void leftDialogGetsNoLateAlert() throws Exception {
        signIn(newPassenger("Ida", "Ng"));
        BeanHomeFragment route = new BeanHomeFragment();
        route.setPickup_address("Siam Square");
        route.setDestination_address("Victory Monument");
        Activity home = Robolectric.setupActivity(Activity.class);
        // A bare Activity is enough for Global to build the dialog's intent, which is then reused
        // for both dialog instances.
        Global.openAddFavoriteRouteDialog(home, route);
        Intent open = shadowOf(home).getNextStartedActivity();
        String backend = System.getProperty("taxi.api.base");
        System.setProperty("taxi.api.base", "http://localhost:1/"); // the backend can't be reached
        ActivityController<AddFavoriteRouteDialog> left = Robolectric.buildActivity(AddFavoriteRouteDialog.class, open).setup();
        save(left.get(), "Gym");
        left.get().onBackPressed();
        left.pause().stop().destroy(); // before the failure comes
        System.setProperty("taxi.api.base", backend);
        final AddFavoriteRouteDialog again = Robolectric.buildActivity(AddFavoriteRouteDialog.class, open).setup().get();
        save(again, "Gym");
        waitFor("the dialog to close", () -> again.isFinishing());
        // The second dialog closed on success and no dialog was shown at any point, so the first
        // dialog's failed save raised nothing.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
