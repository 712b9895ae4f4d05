package com.zenvevan.taxi.client.adapter.listener;

/**
 * Called when a payment row is tapped, with its PAYMENT value and TITLE.
 */
public interface PaymentListAdapterListener {
    void onRowPaymentClickListener (int PAYMENT, String TITLE);
}
