/*
 * Shows news entries, each a map of string keys to values, in a ListView. The constructor reads
 * the size of the default promotion drawable, builds the inner ArrayAdapter over a private list
 * and attaches it to the ListView. setData then refills that same list and tells the adapter to
 * redraw. Each bound row shows the title and short description, loads the image URL with Picasso,
 * and hands its map to the listener when tapped.
 */
package com.zenvevan.taxi.client.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zenvevan.taxi.client.R;
import com.zenvevan.taxi.client.adapter.listener.NewsListAdapterListener;
import com.zenvevan.taxi.client.databinding.RowNewsBinding;
import com.zenvevan.taxi.client.widgets.TrueFontTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsListAdapter {

    private Context context = null;
    private NewsListAdapterListener listener = null;
    /**
     * Owned by this class and backing the adapter. setData changes its contents but never swaps
     * the instance, so the adapter keeps reading the live list.
     */
    private List<HashMap<String, Object>> newsListObj = null;
    private ListAdapter adapter = null;
    private ListView listViewObj = null;
    private Bitmap bmp = null;
    private int width = 0, height = 0;

    public NewsListAdapter(Context context, ListView listViewObj, NewsListAdapterListener listener) {

        this.context = context;
        this.listener = listener;
        this.listViewObj = listViewObj;
        this.newsListObj = new ArrayList<HashMap<String, Object>>();

        // Measure the default image once so every loaded picture is resized to the same size
        bmp = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.promotion_default_image);
        this.width = bmp.getWidth();
        this.height = bmp.getHeight();
        // Only the width and height are kept, so the decoded bitmap is released right after
        // measuring.
        bmp.recycle();

        this.adapter = new ListAdapter(this.context, R.layout.row_news, this.newsListObj);
        this.listViewObj.setAdapter(this.adapter);
    }

    /**
     * Replaces the shown entries with the given ones, and null or an empty list leaves the view
     * empty. Elements are copied into the owned list rather than keeping the caller's list, so
     * later changes to the caller's list show only after another call.
     */
    public void setData(List<HashMap<String, Object>> newsListObj) {

        this.newsListObj.clear();

        if (null != newsListObj) {
            if (newsListObj.size() > 0) {
                for (int i = 0; i < newsListObj.size(); i++) {
                    this.newsListObj.add(newsListObj.get(i));
                }
            }
        }

        // Without this the ListView keeps showing the old rows until it next queries the adapter.
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Child views of one row, stored as the row's tag so that a recycled row needs no view lookup.
     */
    static class ViewHolder {
        TrueFontTextView row_news_title = null;
        TrueFontTextView row_news_description = null;
        RelativeLayout row_news_frame = null;
        ImageView row_news_img = null;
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
            // The position doubles as the id, so an id follows a slot in the list, not an entry.
            return position;
        }

        @SuppressWarnings("unchecked")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View v = convertView;
            ViewHolder holder = null;

            HashMap<String, Object> o = items.get(position);

            // No recycled view is available, so a new row is inflated and tagged with its holder.
            if (v == null) {

                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RowNewsBinding binding = RowNewsBinding.inflate(vi, parent, false);

                holder = new ViewHolder();
                holder.row_news_img = binding.rowNewsImg;
                holder.row_news_frame = binding.rowNewsFrame;
                holder.row_news_title = binding.rowNewsTitle;
                holder.row_news_description = binding.rowNewsDescription;

                v = binding.getRoot();
                v.setTag(holder);

            } else {

                try {
                    // A recycled view whose tag is some other type is replaced by a freshly
                    // inflated row with a new holder.
                    holder = (ViewHolder) v.getTag();
                } catch (ClassCastException e) {

                    LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    RowNewsBinding binding = RowNewsBinding.inflate(vi, parent, false);

                    holder = new ViewHolder();
                    holder.row_news_img = binding.rowNewsImg;
                    holder.row_news_frame = binding.rowNewsFrame;
                    holder.row_news_title = binding.rowNewsTitle;
                    holder.row_news_description = binding.rowNewsDescription;

                    v = binding.getRoot();
                    v.setTag(holder);
                }
            }

            // String.valueOf turns a missing key into the text null, which is then shown.
            holder.row_news_title.setText(String.valueOf(o.get("title")));
            holder.row_news_description.setText(String.valueOf(o.get("short_desc")));

            // The default drawable shows while loading and on failure. Picasso is given the target
            // ImageView, so binding a recycled row replaces that view's earlier load.
            Picasso
                    .with(context)
                    .load(String.valueOf(o.get("image")))
                    .resize(width, height)
                    .placeholder(R.drawable.promotion_default_image)
                    .error(R.drawable.promotion_default_image)
                    .into(holder.row_news_img);

            // The tag is reset on every bind, so a click on a recycled row reports the map it
            // shows now, not the one it first held.
            holder.row_news_frame.setTag(o);
            holder.row_news_frame.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    if (null != listener) {
                        listener.onNewsListClickListener((HashMap<String, Object>) view.getTag());
                    }
                }
            });

            return v;
        }
    }
}
