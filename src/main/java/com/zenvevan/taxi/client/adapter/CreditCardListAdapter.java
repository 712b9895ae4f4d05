/*
 * Shows saved card entries in a ListView. Each row uses the card_name value as its title and the
 * channel_id value as the text beneath it. The constructor builds the inner ArrayAdapter over the
 * caller's list and installs it at once, so the ListView is filled as soon as the object exists.
 * getView binds each row through a ViewHolder kept in the row view's tag. A tap on a row's frame
 * hands that row's map to the CreditCardListAdapterListener, when one was given.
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
import com.zenvevan.taxi.client.adapter.listener.CreditCardListAdapterListener;
import com.zenvevan.taxi.client.databinding.RowCreditcardBinding;
import com.zenvevan.taxi.client.widgets.TrueFontTextView;

import java.util.HashMap;
import java.util.List;

public class CreditCardListAdapter
{
    private ListAdapter adapter;
    private Context context;
    /**
     * The caller's list is held by reference and passed on to the inner adapter, which reads the
     * same object rather than a copy.
     */
    private List<HashMap<String, Object>> creditcardListObj;
    private ListView listViewObj;
    /**
     * May be null, in which case row taps do nothing.
     */
    private CreditCardListAdapterListener listener;
    
    public CreditCardListAdapter(Context context, ListView listViewObj, List<HashMap<String, Object>> creditcardList, CreditCardListAdapterListener listener)
    {
        super();
        this.context = context;
        this.listener = listener;
        this.listViewObj = listViewObj;
        this.creditcardListObj = creditcardList;
        this.adapter = new ListAdapter(this.context, R.layout.row_creditcard, this.creditcardListObj);
        this.listViewObj.setAdapter(this.adapter);
    }
    
    /**
     * Caches the three row views taken from the binding once per inflated row, so a recycled row
     * is rebound without looking them up again.
     */
    static class ViewHolder
    {
        TrueFontTextView row_creditcard_desc;
        RelativeLayout row_creditcard_frame;
        TrueFontTextView row_creditcard_title;
    }
    
    class ListAdapter extends ArrayAdapter<HashMap<String, Object>>
    {
        Context context;
        private List<HashMap<String, Object>> items;
        private int resId;
        
        public ListAdapter(Context context, int textViewResourceId, List<HashMap<String, Object>> items)
        {
            super(context, textViewResourceId, items);
            this.items = items;
            this.context = context;
            this.resId = textViewResourceId;
        }
        
        public int getCount()
        {
            // The count is read from the shared list on every call rather than cached.
            return this.items.size();
        }
        
        public HashMap<String, Object> getItem(int i)
        {
            return this.items.get(i);
        }
        
        public long getItemId(int i)
        {
            // The position doubles as the id, so ids follow positions and not cards: whatever
            // entry sits at position 2 has id 2.
            return i;
        }
        
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            LayoutInflater vi;
            View v = convertView;
            ViewHolder holder;
            HashMap<String, Object> o = this.items.get(position);
            RowCreditcardBinding binding = null;
            // A null convertView means the ListView has no row to recycle, so a new row is
            // inflated and its holder is stored as the view's tag.
            if(v == null)
            {
                vi = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                binding = RowCreditcardBinding.inflate(vi, parent, false);
                holder = new ViewHolder();
                holder.row_creditcard_frame = binding.rowCreditcardFrame;
                holder.row_creditcard_title = binding.rowCreditcardTitle;
                holder.row_creditcard_desc = binding.rowCreditcardDesc;
                v = binding.getRoot();
                v.setTag(holder);
                
            } else
                try
                {
                    // If a recycled row's tag is not a ViewHolder, the catch inflates a fresh row
                    // the same way as the null case and uses it in place of convertView.
                    holder = (ViewHolder)v.getTag();
                }
                catch(ClassCastException e)
                {
                    vi = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    binding = RowCreditcardBinding.inflate(vi, parent, false);
                    holder = new ViewHolder();
                    holder.row_creditcard_frame = binding.rowCreditcardFrame;
                    holder.row_creditcard_title = binding.rowCreditcardTitle;
                    holder.row_creditcard_desc = binding.rowCreditcardDesc;
                    v = binding.getRoot();
                    v.setTag(holder);
                }
            // String.valueOf turns a missing key into the text null instead of throwing.
            holder.row_creditcard_title.setText(String.valueOf(o.get("card_name")));
            holder.row_creditcard_desc.setText(String.valueOf(o.get("channel_id")));
            // The frame's tag is reset on every bind. After recycling, the click therefore reports
            // the map of the row now shown, not the one the view was first made for.
            holder.row_creditcard_frame.setTag(o);
            holder.row_creditcard_frame.setOnClickListener(new View.OnClickListener()
            {
                
                @Override
                public void onClick(View view)
                {
                    if(CreditCardListAdapter.this.listener != null)
                    {
                        HashMap<String, Object> object = (HashMap<String, Object>)view.getTag();
                        CreditCardListAdapter.this.listener.onCreditCardClickListener(object);
                    }
                }
            });
            return v;
        }
    }
}
