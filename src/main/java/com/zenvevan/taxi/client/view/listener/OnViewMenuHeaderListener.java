/*
 * Callbacks for taps in the menu header: profile image, profile name and logout button.
 */
package com.zenvevan.taxi.client.view.listener;

public interface OnViewMenuHeaderListener {
    void onProfileImageClick();
    void onProfileNameClick();
    void onBtnLogoutClick();
}
