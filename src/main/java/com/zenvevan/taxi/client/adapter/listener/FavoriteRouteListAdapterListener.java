/*
 * Favourite route tap and long-press callbacks; only long presses also receive the position.
 */
package com.zenvevan.taxi.client.adapter.listener;

import java.util.HashMap;

public interface FavoriteRouteListAdapterListener {
    void onFavoriteRouteClickListener (HashMap<String, Object> item);
    void onFavoriteRouteLongClickListener (int position, HashMap<String, Object> item);
}
