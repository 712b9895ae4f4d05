/*
 * Builds a navigation menu in a ListView: a ViewMenuHeader on top, then rows that are either
 * BeanMenuRowItem entries with a title and icon, or other objects shown as plain inert text. The
 * constructor adds the header before installing the inner adapter, and fetchProfileData later asks
 * that header to reload its data. Tapping an item row's text calls OnMenuListener.onMenuClick with
 * the adapter position and the item. setSelected marks a row checked using ListView positions.
 */
package com.zenvevan.taxi.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenvevan.taxi.client.R;
import com.zenvevan.taxi.client.bean.BeanMenuRowItem;
import com.zenvevan.taxi.client.view.ViewMenuHeader;
import com.zenvevan.taxi.client.view.listener.OnViewMenuHeaderListener;
import com.zenvevan.taxi.client.widgets.TrueFontTextView;

import java.util.List;

public class MenuAdapter
{
    /**
     * position is the index in menuList and does not count the header.
     */
    public static interface OnMenuListener
    {
        void onMenuClick(int position, Object item);
    }

    private ListAdapter adapter;
    private Context context;
    private List<Object> menuList = null;
    private ListView listview = null;
    private OnMenuListener listener = null;
    private ViewMenuHeader view_header;
    
    private OnViewMenuHeaderListener header_listener;
    
    public MenuAdapter(Context context, List<Object> menuList, ListView listview,
    		OnMenuListener listener, OnViewMenuHeaderListener header_listener)
    {
        super();
        this.context = context;
        this.listview = listview;
        this.menuList = menuList;
        this.listener = listener;
        this.header_listener = header_listener;
        
        addHeader();
        
        this.adapter = new ListAdapter(this.context, R.layout.menu_row_item, menuList);
        this.listview.setAdapter(this.adapter);
    }
    
    private void addHeader()
    {
        view_header = new ViewMenuHeader(context, header_listener);
        view_header.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v)
            {
                // Consumes clicks on the header
            }
        });
        // This runs from the constructor before setAdapter, so the ListView wraps the adapter with
        // the header, and the header takes list position 0.
        listview.addHeaderView(view_header);
    }
    
    public void fetchProfileData()
    {
        if (view_header != null)
        {
            view_header.fetchData();
        }
    }
    
    public void setSelected(int position)
    {
        // Takes ListView positions, which count the header: the entry at menuList index 2 is
        // checked with position 3.
        listview.setItemChecked(position, true);
    };
    
    static class ViewHolder
    {
        TrueFontTextView textview;
    }
    
    class ListAdapter extends ArrayAdapter<Object>
    {
        Context context;
        private List<Object> items;
        int textViewResourceId = 0;
        
        public ListAdapter(Context context, int textViewResourceId, List<Object> items)
        {
            super(context, textViewResourceId, items);
            this.items = items;
            this.context = context;
            this.textViewResourceId = textViewResourceId;
        }
        
        @Override
        public int getCount()
        {
            return this.items.size();
        }
        
        @Override
        public Object getItem(int i)
        {
            return this.items.get(i);
        }
        
        @Override
        public long getItemId(int i)
        {
            return i;
        }
        
        @Override
        public int getItemViewType(int position)
        {
            // Returns type 0 for BeanMenuRowItem and 1 for anything else. With a view type count
            // of 2, the ListView recycles each kind only into rows of the same kind.
            return getItem(position) instanceof BeanMenuRowItem ? 0 : 1;
        }
        
        @Override
        public int getViewTypeCount()
        {
            return 2;
        }
        
        @Override
        public boolean isEnabled(int position)
        {
            // Rows that are not BeanMenuRowItem report themselves disabled, so the ListView gives
            // them no selection or item click.
            return getItem(position) instanceof BeanMenuRowItem;
        }
        
        @Override
        public boolean areAllItemsEnabled()
        {
            // Has to be false whenever isEnabled can return false; otherwise the ListView may
            // treat every row as enabled.
            return false;
        }
        
        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            View v = convertView;
            final ViewHolder holder;
            // A null convertView gets a freshly inflated row with its title view cached in a
            // holder; a recycled row reuses the holder from its tag.
            if (v == null)
            {
                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(textViewResourceId, null);
                holder = new ViewHolder();
                holder.textview = v.findViewById(R.id.menu_row_title);
                v.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) v.getTag();
            }
            
            Object item = getItem(position);
            // An item that is not a BeanMenuRowItem is a disabled row: it shows its text with no
            // icon and gets no tap listener (its view type keeps menu rows' views from it).
            if (!(item instanceof BeanMenuRowItem))
            {
                holder.textview.setText(String.valueOf(item));
                holder.textview.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                return v;
            }
            holder.textview.setText(((BeanMenuRowItem) item).mTitle);
            holder.textview.setCompoundDrawablesWithIntrinsicBounds(((BeanMenuRowItem) item).mIcon, null, null, null);
            // The item rides on the text view's tag, and the listener is replaced on every bind,
            // so a tap reports the item and position bound now.
            holder.textview.setTag(item);
            // Taps are caught on the text view itself rather than through ListView item clicks, so
            // the header and disabled rows never reach onMenuClick.
            holder.textview.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    if (listener != null)
                    {
                        listener.onMenuClick(position, v.getTag());
                    }
                }
            });
            
            return v;
        }
    }
}
