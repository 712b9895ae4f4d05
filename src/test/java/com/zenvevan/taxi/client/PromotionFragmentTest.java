/*
 * Drives the promotion page inside HomeActivity under Robolectric and checks that a promotion
 * chosen from a list row, from its detail screen or by typing a code ends up as the pending code
 * in AppSharedPreferences, with Home shown again. The promotions helper waits until the list has
 * both rows laid out before any row is clicked. onHomePage checks which fragment fills the main
 * content area. Screens the page starts are built by hand from the intent the shadow recorded,
 * because Robolectric records started activities rather than launching them.
 */
package com.zenvevan.taxi.client;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvevan.taxi.client.fragments.HomeFragment;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PromotionFragmentTest extends AppTestCase {

    /**
     * The list is returned only once its adapter reports exactly two entries and at least one row
     * view exists, so the tests' getChildAt(0) has a row; any other count keeps the wait going.
     */
    private ListView promotions(final HomeActivity home) throws Exception {
        final ListView list = (ListView) home.findViewById(R.id.promotion_list);
        waitFor("the promotions", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 2 && list.getChildCount() > 0;
            }
        });
        return list;
    }

    /**
     * True only when the fragment in home_main_content is a HomeFragment, that is, once the app
     * has switched away from the promotion page.
     */
    private static boolean onHomePage(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.home_main_content) instanceof HomeFragment;
    }

    /** J27: "use now" on a listed promotion returns to Home with its code pending for the next ride. */
    @Test
    public void useNowOnListOpensHomeWithCode() throws Exception {
        HomeActivity home = openPage(newPassenger("Ida", "Lim"), R.string.home_menu_promotion_code).get();
        ListView list = promotions(home);
        assertTrue(texts(list), texts(list).contains("Welcome ride"));
        list.getChildAt(0).findViewById(R.id.row_promotion_btn_use_now).performClick();
        // Idles the main looper so that posted work, such as a fragment transaction, has run
        // before the page is checked.
        shadowOf(home.getMainLooper()).idle();
        assertTrue(onHomePage(home));
        assertEquals("WELCOME50", AppSharedPreferences.getInstance(app).getPromotionCode());
    }

    /** J27: the detail's "use now", then a typed code (refused while empty), which Home takes up on return. */
    @Test
    public void detailAndTypedCodeAreKept() throws Exception {
        ActivityController<HomeActivity> controller = openPage(newPassenger("Joe", "Ng"), R.string.home_menu_promotion_code);
        HomeActivity home = controller.get();
        // Tapping the row frame rather than its use-now button opens the detail; that screen is
        // then built from the intent Home recorded.
        promotions(home).getChildAt(0).findViewById(R.id.row_promotion_frame).performClick();
        PromotionDetailActivity detail = Robolectric.buildActivity(PromotionDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(texts(detail), texts(detail).contains("Code: WELCOME50"));
        detail.findViewById(R.id.promotion_detail_btn_use_now).performClick();
        assertTrue(detail.isFinishing());
        assertEquals("WELCOME50", AppSharedPreferences.getInstance(app).getPromotionCode());

        home.findViewById(R.id.promotion_list_btn_input_promotioncode).performClick();
        // Pausing Home while the input dialog is up, and resuming it at the end, plays the dialog
        // covering Home, so the typed code is checked through Home's resume path.
        controller.pause();
        InputPromotionCodeDialog input = Robolectric.buildActivity(InputPromotionCodeDialog.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        EditText code = (EditText) input.findViewById(R.id.activity_inputpromotioncodce_edit);
        // A value of blanks only must be refused; the dialog stays open and marks its hint with a
        // trailing asterisk instead of finishing.
        code.setText("  ");
        input.findViewById(R.id.inputpromotioncodce_btn_use).performClick();
        assertTrue(String.valueOf(code.getHint()).endsWith("*"));
        code.setText("NIGHT20");
        input.findViewById(R.id.inputpromotioncodce_btn_use).performClick();
        assertTrue(input.isFinishing());
        controller.resume();
        shadowOf(home.getMainLooper()).idle();
        assertTrue(onHomePage(home));
        assertEquals("NIGHT20", AppSharedPreferences.getInstance(app).getPromotionCode());
        // The toolbar title is checked too, since the page switch must also reset it to the Home
        // title.
        assertEquals(home.getString(R.string.toolbar_title_home), ((TextView) home.findViewById(R.id.home_toolbar_title)).getText().toString());
    }
}
