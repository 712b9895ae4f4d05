/*
 * Reports a checkbox change in a row, with the row's uuid and its new checked state.
 */
package com.zenvevan.taxi.client.view.listener;

public interface OnViewRowCheckBoxListener {
    void onCheckboxClickListener(String uuid, boolean isChecked);
}
