/*
 * Lists saved favourite routes in a ListView, showing each map's fav_title and, when present, its
 * fav_desc. Taps and long presses on a row's frame go to the FavoriteRouteListAdapterListener with
 * that row's map, and the long press also carries the position. removeFavoriteRoute drops an entry
 * from the shared list and sets the stored remove position in AppSharedPreferences to -1. It then
 * installs a new inner adapter over the shortened list, so the ListView rebuilds every row.
 */
package com.zenvevan.taxi.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zenvevan.taxi.client.R;
import com.zenvevan.taxi.client.adapter.listener.FavoriteRouteListAdapterListener;
import com.zenvevan.taxi.client.databinding.RowFavRouteBinding;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.widgets.TrueFontTextView;

import java.util.HashMap;
import java.util.List;

public class FavoriteListAdapter {

	private Context context;
	/**
	 * The caller's list, held by reference; removeFavoriteRoute changes this same object.
	 */
	private List<HashMap<String, Object>> favoriteListObj;
	private ListView listViewObj;
	private ListAdapter adapter;
	private FavoriteRouteListAdapterListener listener;

	public FavoriteListAdapter(Context context, ListView listView,
			List<HashMap<String, Object>> favoriteList,
			FavoriteRouteListAdapterListener listener) {
		super();
		this.context = context;
		this.listener = listener;
		this.listViewObj = listView;
		this.favoriteListObj = favoriteList;

		adapter = new ListAdapter(this.context, R.layout.row_fav_route,
				favoriteListObj);
		listViewObj.setAdapter(adapter);
	}
	
	/**
	 * An out-of-range position makes remove throw before anything else runs, and the empty catch
	 * then leaves the list, the stored position and the adapter unchanged. With 3 entries,
	 * position 3 changes nothing.
	 */
	public void removeFavoriteRoute(int position) {
		try {
			favoriteListObj.remove(position);
			AppSharedPreferences.getInstance(context).setRemoveFavoriteRoutePosition(-1);
			// Setting a new adapter makes the ListView bind every row again, so the positions
			// captured by the long-press listeners match the shortened list.
			adapter = new ListAdapter(context, R.layout.row_fav_route,
					favoriteListObj);
			listViewObj.setAdapter(adapter);
		} catch (IndexOutOfBoundsException e) {}
	}

	static class ViewHolder {
		RelativeLayout row_fav_route_frame;
		TrueFontTextView row_fav_route_title;
		TrueFontTextView row_fav_route_desc;
	}

	class ListAdapter extends ArrayAdapter<HashMap<String, Object>> {
		private int resId = 0;
		private List<HashMap<String, Object>> items;
		Context context;

		public ListAdapter(Context context, int textViewResourceId,
				List<HashMap<String, Object>> items) {
			super(context, textViewResourceId, items);
			this.items = items;
			this.context = context;
			this.resId = textViewResourceId;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public HashMap<String, Object> getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids shift down after an entry is removed.
			return position;
		}

		@Override
		public View getView(final int position, View v, ViewGroup parent) {
			ViewHolder holder;
			HashMap<String, Object> o = items.get(position);
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) context.getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
				RowFavRouteBinding binding = RowFavRouteBinding.inflate(vi, parent, false);
				holder = new ViewHolder();
				holder.row_fav_route_frame = binding.rowFavRouteFrame;
				holder.row_fav_route_title = binding.rowFavRouteTitle;
				holder.row_fav_route_desc = binding.rowFavRouteDesc;
				v = binding.getRoot();
				v.setTag(holder);
			} else {
				// If a recycled row's tag is not a ViewHolder, the catch inflates a new row the
				// same way as the null case.
				try {
					holder = (ViewHolder) v.getTag();
				} catch (ClassCastException e) {
					LayoutInflater vi = (LayoutInflater) context.getSystemService(
							Context.LAYOUT_INFLATER_SERVICE);
					RowFavRouteBinding binding = RowFavRouteBinding.inflate(vi, parent, false);
					holder = new ViewHolder();
					holder.row_fav_route_frame = binding.rowFavRouteFrame;
					holder.row_fav_route_title = binding.rowFavRouteTitle;
					holder.row_fav_route_desc = binding.rowFavRouteDesc;
					v = binding.getRoot();
					v.setTag(holder);
				}
			}
			
			holder.row_fav_route_title.setText(String.valueOf(o.get("fav_title")));
			// String.valueOf yields the text null for a missing or null fav_desc, so an absent
			// value and an empty string both hide the description line.
			if (String.valueOf(o.get("fav_desc")).equalsIgnoreCase("") || String.valueOf(o.get("fav_desc")).equalsIgnoreCase("null")) {
				holder.row_fav_route_desc.setVisibility(View.GONE);
			} else {
				// Visibility is set back explicitly because a recycled row may have been hidden by
				// an earlier entry that had no description.
				holder.row_fav_route_desc.setVisibility(View.VISIBLE);
				holder.row_fav_route_desc.setText(String.valueOf(o.get("fav_desc")));
			}

			// The map rides on the frame's tag, so both listeners read the entry bound now rather
			// than one captured when the view was inflated.
			holder.row_fav_route_frame.setTag(o);
			holder.row_fav_route_frame
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (listener != null) {
								HashMap<String, Object> object = (HashMap<String, Object>) v.getTag();
								listener.onFavoriteRouteClickListener(object);
							}
						}
					});

			holder.row_fav_route_frame
					.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View v) {
							if (listener != null) {
								HashMap<String, Object> object = (HashMap<String, Object>) v.getTag();
								// position is fixed when the row is bound. The listener is
								// replaced on each bind, so it reports the row's current position.
								listener.onFavoriteRouteLongClickListener(position, object);
							}
							// The long press is consumed, so lifting the finger does not also
							// deliver the ordinary click (the route preview).
							return true;
						}
					});

			return v;
		}

	}
}
