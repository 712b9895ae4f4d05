/*
 * Tests the promotion picker opened from the reserve map's promotion button. A code can reach the
 * map either through a promotion's detail screen or by typing it into a dialog, and the "No code"
 * row clears it. Each test leaves the map paused while the list is open and resumes it before
 * reading the map's texts.
 */
package com.zenvevan.taxi.client;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;

import com.zenvevan.taxi.client.shares.AppSharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectPromotionCodeActivityTest extends AppTestCase {

    /** Opens the promotion list from the reserve map's promotion button and waits for its rows. */
    private SelectPromotionCodeActivity openList(ActivityController<ReserveMapActivity> map) throws Exception {
        map.get().findViewById(R.id.btn_reserve_map_promotion_code).performClick();
        Intent next = shadowOf(map.get()).getNextStartedActivity();
        assertEquals(SelectPromotionCodeActivity.class.getName(), next.getComponent().getClassName());
        // The helper returns with the map paused, so every caller resumes it before checking what
        // the map shows.
        map.pause();
        final SelectPromotionCodeActivity list = Robolectric.buildActivity(SelectPromotionCodeActivity.class, next).setup().get();
        // Waiting for the "Welcome ride" title means the list's data has arrived and its rows
        // exist.
        waitFor("the promotions", () -> texts(list).contains("Welcome ride"));
        return list;
    }

    /** J28: a promotion picked through its detail shows on the reserve map; "No code" clears it. */
    @Test
    public void pickThroughDetailThenClear() throws Exception {
        AppSharedPreferences prefs = AppSharedPreferences.getInstance(app);
        ActivityController<ReserveMapActivity> map = Robolectric.buildActivity(ReserveMapActivity.class).setup();
        SelectPromotionCodeActivity list = openList(map);
        clickText(list.getWindow().getDecorView(), "Welcome ride");
        Intent next = shadowOf(list).getNextStartedActivity();
        PromotionDetailActivity detail = Robolectric.buildActivity(PromotionDetailActivity.class, next).setup().get();
        assertTrue(texts(detail).contains("WELCOME50"));
        // One tap on "Use now" finishes both the detail and the list, so the user lands straight
        // back on the map.
        detail.findViewById(R.id.promotion_detail_btn_use_now).performClick();
        assertTrue(detail.isFinishing());
        assertTrue(list.isFinishing());
        map.resume();
        assertTrue(texts(map.get()).contains("WELCOME50"));
        assertFalse(prefs.getOpenHomeFragment());

        // The same controller is reused, so the map is paused again by openList.
        list = openList(map);
        clickText(list.getWindow().getDecorView(), "No code");
        assertTrue(list.isFinishing());
        map.resume();
        // Clearing stores an empty string, not null.
        assertEquals("", prefs.getPromotionCode());
        assertFalse(texts(map.get()).contains("WELCOME50"));
    }

    /** J28: a typed code is kept; Use with nothing typed marks the field and keeps the dialog. */
    @Test
    public void typedCode() throws Exception {
        ActivityController<ReserveMapActivity> map = Robolectric.buildActivity(ReserveMapActivity.class).setup();
        SelectPromotionCodeActivity list = openList(map);
        list.findViewById(R.id.select_promotion_input_promotioncode).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = (EditText) dialog.findViewById(R.id.activity_inputpromotioncodce_edit);
        // Use with an empty field keeps the dialog open and marks the field: the hint turns red
        // and gains a trailing "*".
        dialog.findViewById(R.id.inputpromotioncodce_btn_use).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(Color.RED, field.getCurrentHintTextColor());
        assertTrue(String.valueOf(field.getHint()).endsWith("*"));

        // The padded input is accepted. The check only looks for NIGHT20 among the map's texts.
        field.setText(" NIGHT20 ");
        dialog.findViewById(R.id.inputpromotioncodce_btn_use).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(list.isFinishing());
        map.resume();
        assertTrue(texts(map.get()).contains("NIGHT20"));
    }
}
