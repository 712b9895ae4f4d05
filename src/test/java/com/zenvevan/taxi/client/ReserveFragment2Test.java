/*
 * Tests the reservation list on HomeActivity's Reserve page: reservations grouped by day, one
 * calendar day picked, a refresh after pause and resume, and date order across a two-digit day.
 * The static helpers are shared with ReserveDetailActivityTest: at builds a local time some days
 * ahead, format renders a time in the default locale, and reserve creates a reservation straight
 * on the backend and returns its id.
 */
package com.zenvevan.taxi.client;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h1000dp")
public class ReserveFragment2Test extends AppTestCase {

    /** A day from now at the given time, in the device's zone. */
    static Calendar at(int days, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // Adding to DAY_OF_MONTH rolls into the next month or year, so January 31 plus one day is
        // February 1.
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        // Seconds and milliseconds are zeroed so the formatted times match what the list shows to
        // the minute.
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    static String format(Calendar c, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(c.getTime());
    }

    /** Reserves on the backend in the shape the app's reserve screen sends; returns the reservation id. */
    static String reserve(Passenger p, Calendar when) throws Exception {
        JSONObject location = new JSONObject().put("pick_lat", 13.7455).put("pick_lng", 100.534).put("pick_name", "Siam Square")
                .put("pick_expected_time", format(when, "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"))
                .put("dest_lat", 13.7649).put("dest_lng", 100.5383).put("dest_name", "Victory Monument");
        JSONObject booking = new JSONObject().put("constraint", new JSONObject().put("taxi_type", 1)).put("location", location)
                .put("payment", new JSONObject().put("pay_type", 1).put("pay_ch", 1).put("card_no", "").put("promo_code", ""));
        // The call is made as passenger p, and adv_book_id in the reply is the reservation's id.
        return post("create_reserve_booking", new JSONObject().put("psg_id", p.psgId).put("booking", booking), p).getString("adv_book_id");
    }

    /** J22: all reservations by day, then one day picked on the calendar; coming back shows what changed. */
    @Test
    public void reservationsByDate() throws Exception {
        Passenger p = newPassenger("Fah", "Sai");
        signIn(p);
        // first is a day ahead at 10:00 and second three days ahead at 09:30, so they fall on
        // different days.
        final Calendar first = at(1, 10, 0), second = at(3, 9, 30);
        reserve(p, first);
        String secondId = reserve(p, second);
        ActivityController<HomeActivity> page = openPage(R.string.home_menu_reserve);
        final HomeActivity home = page.get();
        waitFor("both reservations", () -> texts(home).contains(format(first, "EEE MMM d, yyyy"))
                && texts(home).contains(format(second, "EEE MMM d, yyyy")));
        // A row is expected to read time, then date, then status, in that order.
        assertTrue(texts(home).contains("9.30 am\n" + format(second, "EEE MMM d, yyyy") + "\n" + app.getString(R.string.reserve_status_white)));

        // After this toggle the first day must no longer be listed.
        home.findViewById(R.id.reserve_checked_all).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(texts(home).contains(format(first, "EEE MMM d, yyyy")));
        home.findViewById(R.id.reserve_month_frame).performClick();
        shadowOf(getMainLooper()).idle();
        // The calendar tags days without zero padding, so March 9 gives "yyyy-03-9".
        String key = format(second, "yyyy-MM-d");
        // Three days ahead lands at most in the next month, so one step forward is enough when the
        // day is missing.
        if (home.getWindow().getDecorView().findViewWithTag(key) == null) {
            home.findViewById(R.id.view_calendar_btn_next).performClick();
        }
        home.getWindow().getDecorView().findViewWithTag(key).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(texts(home).contains(format(second, "EEE MMM d, yyyy")));
        assertFalse(texts(home).contains(format(first, "EEE MMM d, yyyy")));

        server.confirmReservation(secondId, "", true);
        reserve(p, at(3, 15, 0));
        // Pausing and resuming should reload the list, showing the confirmed status and the new
        // 15:00 reservation while the chosen-day filter still keeps the first day out.
        page.pause().resume();
        waitFor("the new reservation", () -> texts(home).contains("3.00 pm"));
        assertTrue(texts(home).contains(app.getString(R.string.reserve_status_blue)));
        assertFalse(texts(home).contains(format(first, "EEE MMM d, yyyy")));
    }

    /** Issue 24: with every day shown, the ninth comes before the tenth. */
    @Test
    public void allDaysInDateOrder() throws Exception {
        Passenger p = newPassenger("Nok", "Dee");
        signIn(p);
        // Days 9 and 10 of one month check that rows follow the dates, not the text of the day
        // numbers.
        Calendar day9 = new GregorianCalendar(2099, Calendar.MARCH, 9, 10, 0), day10 = new GregorianCalendar(2099, Calendar.MARCH, 10, 10, 0);
        reserve(p, day9);
        reserve(p, day10);
        String ninth = format(day9, "EEE MMM d, yyyy"), tenth = format(day10, "EEE MMM d, yyyy");
        HomeActivity home = openPage(R.string.home_menu_reserve).get();
        waitFor("both days", () -> texts(home).contains(ninth) && texts(home).contains(tenth));
        assertTrue(texts(home), texts(home).indexOf(ninth) < texts(home).indexOf(tenth));
    }
}
