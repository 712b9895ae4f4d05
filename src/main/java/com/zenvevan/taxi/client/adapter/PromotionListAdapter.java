/*
 * Shows promotions, each a map of string keys to values, in a ListView built over the caller's
 * list. The constructor reads the default promotion drawable's size for resizing, wraps the list
 * in the inner ArrayAdapter and attaches it. Each bound row shows the title and description and
 * loads its image from the nested avatar map. It gives the listener two tap targets: the use-now
 * button reports the promo code text, and the row frame reports the whole map.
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
import com.zenvevan.taxi.client.adapter.listener.PromotionListAdapterListener;
import com.zenvevan.taxi.client.databinding.RowPromotionBinding;
import com.zenvevan.taxi.client.widgets.TrueFontTextView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class PromotionListAdapter {

    private Context context = null;
    private PromotionListAdapterListener listener = null;
    /**
     * Same instance the caller passed in. No method here refills it, so the caller's edits to it
     * are what the rows show.
     */
    private List<HashMap<String, Object>> promotionListObj = null;
    private ListAdapter adapter = null;
    private ListView listViewObj = null;
    private Bitmap bmp = null;
    private int width = 0, height = 0;

    public PromotionListAdapter(Context context, ListView listViewObj, List<HashMap<String, Object>> promotionListObj, PromotionListAdapterListener listener) {

        this.context = context;
        this.listener = listener;
        this.listViewObj = listViewObj;
        this.promotionListObj = promotionListObj;

        // Measure the default image once so every loaded picture is resized to the same size
        bmp = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.promotion_default_image);
        this.width = bmp.getWidth();
        this.height = bmp.getHeight();
        // Only the dimensions are needed, so the decoded bitmap is released immediately after they
        // are read.
        bmp.recycle();

        this.adapter = new ListAdapter(this.context, R.layout.row_promotion, this.promotionListObj);
        this.listViewObj.setAdapter(this.adapter);
    }

    /**
     * Child views of one row, stored as its tag so that a recycled row needs no view lookup.
     */
    static class ViewHolder {
        TrueFontTextView row_promotion_title = null;
        TrueFontTextView row_promotion_description = null;
        TrueFontTextView row_promotion_btn_use_now = null;
        RelativeLayout row_promotion_frame = null;
        ImageView row_promotion_img = null;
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
            // The position doubles as the id, so an id follows a slot in the list, not a
            // promotion.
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
                RowPromotionBinding binding = RowPromotionBinding.inflate(vi, parent, false);

                holder = new ViewHolder();
                holder.row_promotion_img = binding.rowPromotionImg;
                holder.row_promotion_frame = binding.rowPromotionFrame;
                holder.row_promotion_title = binding.rowPromotionTitle;
                holder.row_promotion_description = binding.rowPromotionDescription;
                holder.row_promotion_btn_use_now = binding.rowPromotionBtnUseNow;

                v = binding.getRoot();
                v.setTag(holder);

            } else {

                try {
                    // A recycled view whose tag is some other type is replaced by a freshly
                    // inflated row with a new holder.
                    holder = (ViewHolder) v.getTag();
                } catch (ClassCastException e) {

                    LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    RowPromotionBinding binding = RowPromotionBinding.inflate(vi, parent, false);

                    holder = new ViewHolder();
                    holder.row_promotion_img = binding.rowPromotionImg;
                    holder.row_promotion_frame = binding.rowPromotionFrame;
                    holder.row_promotion_title = binding.rowPromotionTitle;
                    holder.row_promotion_description = binding.rowPromotionDescription;
                    holder.row_promotion_btn_use_now = binding.rowPromotionBtnUseNow;

                    v = binding.getRoot();
                    v.setTag(holder);
                }
            }

            // The image URL sits one level down, under img_url in this nested avatar map, while
            // the texts and promo code come from the outer map.
            HashMap<String, Object> avatarObj = (HashMap<String, Object>) o.get("avatar");

            // String.valueOf turns a missing title or description into the text null, which is
            // then shown.
            holder.row_promotion_title.setText(String.valueOf(o.get("title")));
            holder.row_promotion_description.setText(String.valueOf(o.get("description")));

            // Picasso is only called when img_url is neither empty nor the text "null", which is
            // what String.valueOf gives for a missing key. Picasso rejects an empty path with
            // IllegalArgumentException. That exception is caught and logged so one bad row does
            // not stop the list. When the load is skipped, a recycled row's pending load is
            // cancelled and the ImageView shows the default image.
            try {
                // Both checks ignore case, so an img_url of "NULL" also skips the load. Any other
                // value, for example a full http URL, goes to Picasso, resized to the default
                // drawable's measured size.
                if (String.valueOf(avatarObj.get("img_url")).equalsIgnoreCase("") == false && String.valueOf(avatarObj.get("img_url")).equalsIgnoreCase("null") == false) {
                    Picasso
                            .with(context)
                            .load(String.valueOf(avatarObj.get("img_url")))
                            .resize(width, height)
                            .placeholder(R.drawable.promotion_default_image)
                            .error(R.drawable.promotion_default_image)
                            .into(holder.row_promotion_img);
                } else {
                    Picasso.with(context).cancelRequest(holder.row_promotion_img);
                    holder.row_promotion_img.setImageResource(R.drawable.promotion_default_image);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

            // The promo code is stored as text on the button itself, so after recycling a click
            // reports the code of the item bound most recently.
            holder.row_promotion_btn_use_now.setTag(String.valueOf(o.get("promo_code")));
            holder.row_promotion_btn_use_now.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    if (null != listener) {
                        // A missing promo_code reaches the listener as the text null, because
                        // String.valueOf is applied to the tag.
                        listener.onPromotionClickUseNowListener(String.valueOf(view.getTag()));
                    }
                }
            });

            // The whole row map is stored on the frame on every bind, so the frame click below can
            // hand it over without looking up the position.
            holder.row_promotion_frame.setTag(o);
            holder.row_promotion_frame.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    if (null != listener) {
                        // The unchecked cast relies on the tag set just above being the row's map.
                        listener.onPromotionListClickListener((HashMap<String, Object>) view.getTag());
                    }
                }
            });

            return v;
        }
    }
}
