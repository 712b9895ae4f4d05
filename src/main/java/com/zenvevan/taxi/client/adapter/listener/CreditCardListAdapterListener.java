/*
 * Callback receiving the data map of a tapped credit card row.
 */
package com.zenvevan.taxi.client.adapter.listener;

import java.util.HashMap;

public interface CreditCardListAdapterListener {
    void onCreditCardClickListener (HashMap<String, Object> item);
}
