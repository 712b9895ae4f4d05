/*
 * Opens the News page on Home for a new passenger and checks three things through the spinner and
 * the list. The first category's stories must load without any selection. Choosing the second
 * category must replace them with its single story. Clicking that row must start
 * NewsDetailActivity showing the story's title and body.
 */
package com.zenvevan.taxi.client;

import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsFragmentTest extends AppTestCase {

    /** J32: the first category's news load by themselves; another category shows its own, and a row opens its story. */
    @Test
    public void newsByCategoryOpenDetail() throws Exception {
        HomeActivity home = openPage(newPassenger("Max", "Wu"), R.string.home_menu_news).get();
        final Spinner categories = (Spinner) home.findViewById(R.id.news_spinner_category);
        final ListView list = (ListView) home.findViewById(R.id.news_list);
        waitFor("the first category's news", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > 0;
            }
        });
        // The spinner must offer exactly two categories.
        assertEquals(2, categories.getCount());
        assertTrue(texts(list), texts(list).startsWith("VIP taxis now available\n"));

        categories.setSelection(1);
        waitFor("the second category's news", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both counts must drop to one: the adapter count shows that the new category's
                // data has arrived, and the child count shows that the list has laid it out, so
                // the row clicked below exists.
                return list.getAdapter().getCount() == 1 && list.getChildCount() == 1;
            }
        });
        assertTrue(texts(categories), texts(categories).contains("Travel tips"));
        list.getChildAt(0).findViewById(R.id.row_news_frame).performClick();
        // The detail screen is built from the Intent that the row click started, so it shows
        // whatever story that Intent carries.
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(texts(detail), texts(detail).endsWith("Rainy season\nAllow extra time for your trips in the rain.\n"));
    }
}
