/*
 * Shows reservations grouped by day in a ListView, with an optional calendar header. The
 * constructor builds a ViewCalendar that shares the listener, wraps the caller's list in the inner
 * ArrayAdapter and attaches it; the header appears only after setHeaderViewVisibility(true). Each
 * list item is one day: its date fills two text views, and its data list becomes one
 * ViewRowReserveItem per reservation in the row's right frame. setData refills the shared list,
 * and addEvent2Calendar passes marker dates to the header.
 */
package com.zenvevan.taxi.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zenvevan.taxi.client.R;
import com.zenvevan.taxi.client.adapter.listener.ReserveListAdapterListener;
import com.zenvevan.taxi.client.databinding.RowReservelistBinding;
import com.zenvevan.taxi.client.utils.Global;
import com.zenvevan.taxi.client.view.ViewCalendar;
import com.zenvevan.taxi.client.view.ViewRowReserveItem;
import com.zenvevan.taxi.client.widgets.TrueFontTextView;

import java.util.HashMap;
import java.util.List;

public class ReserveListAdapter {

    /**
     * Built once in the constructor and kept while detached, so the same calendar can be added
     * back later.
     */
    private ViewCalendar header = null;
    private Context context = null;
    private ReserveListAdapterListener listener = null;
    private List<HashMap<String, Object>> reserveListObj = null;
    private ListAdapter adapter = null;
    private ListView listViewObj = null;

    public ReserveListAdapter(Context context, ListView listViewObj, List<HashMap<String, Object>> reserveListObj, ReserveListAdapterListener listener) {

        this.context = context;
        this.listener = listener;
        this.listViewObj = listViewObj;
        this.reserveListObj = reserveListObj;

        header = new ViewCalendar(context, listener);

        this.adapter = new ListAdapter(this.context, R.layout.row_reservelist, this.reserveListObj);
        this.listViewObj.setAdapter(this.adapter);
    }

    /**
     * Child views of one day row, stored as the row's tag so that a recycled row needs no view
     * lookup.
     */
    static class ViewHolder {
        TrueFontTextView row_reserve_list_date_title = null;
        TrueFontTextView row_reserve_list_month_title = null;
        LinearLayout row_reserve_right_frame = null;
    }

    class ListAdapter extends ArrayAdapter<HashMap<String, Object>> {

        private List<HashMap<String, Object>> items = null;
        private int resId = 0;
        Context context = null;

        public ListAdapter(Context context, int textViewResourceId, List<HashMap<String, Object>> items) {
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
            return position;
        }

        @SuppressWarnings("unchecked")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View v = convertView;
            ViewHolder holder = null;

            HashMap<String, Object> o = this.items.get(position);

            // No recycled view is available, so a new row is inflated and tagged with its holder.
            if (v == null) {

                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RowReservelistBinding binding = RowReservelistBinding.inflate(vi, parent, false);

                holder = new ViewHolder();
                holder.row_reserve_right_frame = binding.rowReserveRightFrame;
                holder.row_reserve_list_date_title = binding.rowReserveListDateTitle;
                holder.row_reserve_list_month_title = binding.rowReserveListMonthTitle;

                v = binding.getRoot();
                v.setTag(holder);

            } else {

                try {
                    // A recycled view whose tag is some other type is replaced by a freshly
                    // inflated row with a new holder.
                    holder = (ViewHolder) v.getTag();
                } catch (ClassCastException e) {

                    LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    RowReservelistBinding binding = RowReservelistBinding.inflate(vi, parent, false);

                    holder = new ViewHolder();
                    holder.row_reserve_right_frame = binding.rowReserveRightFrame;
                    holder.row_reserve_list_date_title = binding.rowReserveListDateTitle;
                    holder.row_reserve_list_month_title = binding.rowReserveListMonthTitle;

                    v = binding.getRoot();
                    v.setTag(holder);
                }
            }

            String date = String.valueOf(o.get("date"));
            // Both text views parse the same date string with the pattern yyyy-MM-d, which also
            // accepts an unpadded day. The first shows the day of the month, so a date ending in
            // -7 shows 7, and the second shows the short weekday name from EEE.
            holder.row_reserve_list_date_title.setText(Global.convertDateFormat(date, "yyyy-MM-d", "d", false));
            holder.row_reserve_list_month_title.setText(Global.convertDateFormat(date, "yyyy-MM-d", "EEE", false));

            // Reservations of this day, one row view each
            List<HashMap<String, Object>> items = (List<HashMap<String, Object>>) o.get("data");
            ViewRowReserveItem viewRowReserveItem = null;

            // A recycled row still holds the reservation views of the day it showed before, and
            // without this clear they would pile up.
            holder.row_reserve_right_frame.removeAllViews();

            for (int i = 0; i < items.size(); i++) {
                // Each bind creates new item views, and each one receives the adapter's listener.
                viewRowReserveItem = new ViewRowReserveItem(context, items.get(i), listener);
                holder.row_reserve_right_frame.addView(viewRowReserveItem);
            }

            return v;
        }
    }

    private void addHeader() {
        listViewObj.addHeaderView(header);
    }

    private void removeHeader() {
        listViewObj.removeHeaderView(header);
    }

    /**
     * Counts any header on the ListView, not only this calendar, so a header added elsewhere also
     * makes this return true.
     */
    public boolean getHeaderViewVisibility() {
        if ((header != null) && listViewObj.getHeaderViewsCount() > 0) {
            return true;
        }

        return false;
    }

    /**
     * Adds the calendar as a ListView header when visible is true, and removes it otherwise.
     */
    public void setHeaderViewVisibility(boolean visible) {

        if (header != null) {
            if (visible) {
                addHeader();
            } else {
                removeHeader();
            }
        }
    }

    /**
     * Forwards the date array to the calendar header's event markers, whether or not the header is
     * attached to the list.
     */
    public void addEvent2Calendar(String[] date) {
        if (header != null) {
            header.setEventMarker(date);
        }
    }

    /**
     * Refills, with the new days, the list given to the constructor, which the caller also holds.
     * Passing that same list here empties it, because clear() runs before the copy loop and the
     * loop then copies nothing.
     */
    public void setData(List<HashMap<String, Object>> reserveListObj) {

        this.reserveListObj.clear();

        for (int i = 0; i < reserveListObj.size(); i++) {
            this.reserveListObj.add(reserveListObj.get(i));
        }

        if (null != this.adapter) {
            // Redraws the rows from the refilled list.
            this.adapter.notifyDataSetChanged();
        }
    }
}
