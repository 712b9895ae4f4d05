/*
 * Promotion callbacks: the use-now action passes only the code, row taps pass the map.
 */
package com.zenvevan.taxi.client.adapter.listener;

import java.util.HashMap;

public interface PromotionListAdapterListener {
    void onPromotionClickUseNowListener (String promotion_code);
    void onPromotionListClickListener (HashMap<String, Object> item);
}
