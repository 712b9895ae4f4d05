/*
 * Callback receiving the data map of a tapped news row.
 */
package com.zenvevan.taxi.client.adapter.listener;

import java.util.HashMap;

public interface NewsListAdapterListener {
    void onNewsListClickListener (HashMap<String, Object> item);
}
