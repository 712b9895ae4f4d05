/*
 * Shows the payment choices, each a BeanCategoryPaymentRow, in a ListView and reports taps to a
 * listener. The constructor wraps the caller's list in the inner ArrayAdapter without copying it
 * and attaches it to the ListView. Each bound row shows the title with a left and right icon and
 * stores the row's tag string on its frame. A row is highlighted when its title matches the
 * payment channel saved in AppSharedPreferences.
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
import com.zenvevan.taxi.client.adapter.listener.PaymentListAdapterListener;
import com.zenvevan.taxi.client.bean.BeanCategoryPaymentRow;
import com.zenvevan.taxi.client.databinding.RowPaymentBinding;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.widgets.TrueFontTextView;

import java.util.List;

public class PaymentListAdapter {

    private Context context = null;
    private PaymentListAdapterListener listener = null;
    /**
     * Same instance the caller passed in, so the caller's changes to it are what the adapter
     * shows.
     */
    private List<BeanCategoryPaymentRow> paymentListObj = null;
    private ListAdapter adapter = null;
    private ListView listViewObj = null;

    public PaymentListAdapter(Context context, ListView listViewObj, List<BeanCategoryPaymentRow> paymentListObj, PaymentListAdapterListener listener) {

        this.context = context;
        this.listener = listener;
        this.listViewObj = listViewObj;
        this.paymentListObj = paymentListObj;

        this.adapter = new ListAdapter(this.context, R.layout.row_payment, this.paymentListObj);
        this.listViewObj.setAdapter(this.adapter);
    }

    /**
     * Child views of one row, kept as the row's tag so that a recycled row needs no view lookup.
     */
    static class ViewHolder {
        RelativeLayout row_payment_frame = null;
        TrueFontTextView row_payment_title = null;
    }

    class ListAdapter extends ArrayAdapter<BeanCategoryPaymentRow> {

        private List<BeanCategoryPaymentRow> items = null;
        private int resId = 0;
        Context context = null;

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public BeanCategoryPaymentRow getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public ListAdapter(Context context, int textViewResourceId, List<BeanCategoryPaymentRow> items) {
            super(context, textViewResourceId, items);
            this.items = items;
            this.context = context;
            this.resId = textViewResourceId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View v = convertView;
            ViewHolder holder = null;

            // Final copy of the position for the click listener below, which reports it together
            // with the row's tag.
            final int positions = position;
            BeanCategoryPaymentRow model = items.get(position);

            // No recycled view is available, so a new row is inflated and tagged with its holder.
            if (v == null) {

                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RowPaymentBinding binding = RowPaymentBinding.inflate(vi, parent, false);

                holder = new ViewHolder();
                holder.row_payment_frame = binding.rowPaymentFrame;
                holder.row_payment_title = binding.rowPaymentTitle;

                v = binding.getRoot();
                v.setTag(holder);

            } else {

                try {
                    // A recycled view whose tag is some other type is replaced by a freshly
                    // inflated row with a new holder.
                    holder = (ViewHolder) v.getTag();
                } catch (ClassCastException e) {

                    LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    RowPaymentBinding binding = RowPaymentBinding.inflate(vi, parent, false);

                    holder = new ViewHolder();
                    holder.row_payment_frame = binding.rowPaymentFrame;
                    holder.row_payment_title = binding.rowPaymentTitle;

                    v = binding.getRoot();
                    v.setTag(holder);
                }
            }

            // The top and bottom drawables are null. Both sides are set on every bind, so a
            // recycled row drops the icons of its previous item.
            holder.row_payment_title.setCompoundDrawablesWithIntrinsicBounds(model.getmIconLeft(), null, model.getmIconRight(), null);
            holder.row_payment_title.setText(model.getmTitle());
            holder.row_payment_frame.setTag(model.getTAG());

            // Highlight the row of the currently selected payment channel
            if (AppSharedPreferences.getInstance(context).getAppPaymentChannel()[1].equalsIgnoreCase(model.getmTitle())) {
                // The stored channel is read again on each bind, and its element at index 1 is
                // compared with the row title, ignoring case. A redraw after the channel changes
                // therefore moves the highlight.
                holder.row_payment_frame.setBackgroundResource(R.drawable.border_row_payment_item_hover);
            } else {
                // The plain border is set explicitly so that a recycled row that was highlighted
                // does not stay highlighted.
                holder.row_payment_frame.setBackgroundResource(R.drawable.border_row_payment_item);
            }

            holder.row_payment_frame.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    if (null != listener) {
                        // Reports the bound position and the string set from getTAG() above.
                        // Nothing is reported when no listener was given.
                        listener.onRowPaymentClickListener(positions, (String) view.getTag());
                    }
                }
            });

            return v;
        }
    }
}
