/*
 * Opens the driver preferences from Home's toolbar action for a signed-in passenger. Each option
 * click must write straight to AppSharedPreferences, turning a setting on with one click and off
 * with the next.
 */
package com.zenvevan.taxi.client;

import android.support.v7.widget.Toolbar;

import com.zenvevan.taxi.client.shares.AppSharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectTaxiDriverActivityTest extends AppTestCase {

    /** J37: Home's "Driver" action opens the preferences; a tap turns lady taxi on, a second tap off again. */
    @Test
    public void homeDriverActionSetsPreferences() throws Exception {
        AppSharedPreferences prefs = AppSharedPreferences.getInstance(app);
        HomeActivity home = openPage(newPassenger("Eve", "Tan"), R.string.home_menu_home).get();
        Toolbar toolbar = (Toolbar) home.findViewById(R.id.home_toolbar);
        // The action must be visible in the toolbar menu before its view is clicked.
        assertTrue(toolbar.getMenu().findItem(R.id.action_home_my_driver).isVisible());
        home.findViewById(R.id.action_home_my_driver).performClick();
        SelectTaxiDriverActivity driver = Robolectric.buildActivity(SelectTaxiDriverActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The screen's texts are the failure message, so a failed check shows what was on screen.
        assertTrue(texts(driver), texts(driver).contains("Driver preferences"));

        driver.findViewById(R.id.select_taxi_driver_lady_taxi).performClick();
        driver.findViewById(R.id.select_taxi_driver_english_speaker).performClick();
        // The preferences are read right after the clicks with no looper idle, so the click
        // handlers themselves must write them.
        assertTrue(prefs.getIsLadyTaxi() && prefs.getEnglishSpeaker());
        // Only the lady taxi option is tapped again, which turns it off. The English speaker
        // option stays on.
        driver.findViewById(R.id.select_taxi_driver_lady_taxi).performClick();
        assertFalse(prefs.getIsLadyTaxi());
    }
}
