package com.zenvevan.taxi.client.view.listener;

/**
 * Forget-password dialog callbacks; the request passes username and email together.
 */
public interface OnViewForgetPasswordListener {
    void onForgetCancelClick();
    void onForgetRequestClick(String username, String email);
}
