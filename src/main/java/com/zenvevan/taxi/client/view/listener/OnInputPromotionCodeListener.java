/*
 * Callbacks from a promotion-code input dialog; the use callback receives the entered code.
 */
package com.zenvevan.taxi.client.view.listener;

public interface OnInputPromotionCodeListener {
    void onCancelInputPromotionClick();
    void onUsePromotionClick(String promotionCode);
}
