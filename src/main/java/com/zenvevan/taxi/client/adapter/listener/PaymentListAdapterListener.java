package com.zenvevan.taxi.client.adapter.listener;

/**
 * Called when a payment row is tapped, with its position and the tag set on its row.
 */
public interface PaymentListAdapterListener {
    void onRowPaymentClickListener (int position, String tag);
}
