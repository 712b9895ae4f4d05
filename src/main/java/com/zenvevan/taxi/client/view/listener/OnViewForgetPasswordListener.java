package com.zenvevan.taxi.client.view.listener;

/**
 * Forget-password dialog callbacks; a finished request passes its tag and the message to show.
 */
public interface OnViewForgetPasswordListener {
    void onForgetCancelClick();
    void onForgetRequestClick(String tag, String message);
}
