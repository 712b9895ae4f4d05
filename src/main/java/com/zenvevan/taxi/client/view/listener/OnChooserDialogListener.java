/*
 * Callbacks for a photo chooser dialog: take a photo, pick one, or cancel.
 */
package com.zenvevan.taxi.client.view.listener;

public interface OnChooserDialogListener {
    void onTakePhotoClick();
    void onChoosePhotoClick();
    void onChooserCancel();
}
