/*
 * Shows past trips in a ListView. Each row is a map holding nested taxi, driver and expense maps
 * plus job_time and title. The constructor decodes the default avatar once, only to learn its
 * pixel size, then frees the bitmap; getView uses that size to have Picasso scale and circle-crop
 * the driver image. Each bind also formats job_time relative to today, joins the driver's names,
 * and builds the distance and price texts. Tapping a row hands its map to the
 * TripHistoryAdapterListener.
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
import com.zenvevan.taxi.client.adapter.listener.TripHistoryAdapterListener;
import com.zenvevan.taxi.client.databinding.RowTriphistoryBinding;
import com.zenvevan.taxi.client.utils.Global;
import com.zenvevan.taxi.client.widgets.TrueFontTextView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class HistoryListAdapter {
	
    /**
     * Used only inside the constructor and recycled right after its size is read, so it must not
     * be drawn later.
     */
    private Bitmap bmp;
    private Context context;
    private ListView listViewObj;
    private ListAdapter adapter;
    private List<HashMap<String, Object>> historyListObj;
    private TripHistoryAdapterListener listener;
    /**
     * Target size for avatar loads, taken from the default image so that loaded photos match the
     * placeholder's dimensions.
     */
    private int width = 0;
    private int height = 0;

	public HistoryListAdapter(Context context, ListView listView, List<HashMap<String, Object>> historyList, TripHistoryAdapterListener listener) {
		super();
		this.context = context;
    	this.listener = listener;
    	this.listViewObj = listView;
    	this.historyListObj = historyList;
		
    	bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_profile_image_3);
		width = bmp.getWidth();
		height = bmp.getHeight();
		// Recycling releases the decoded pixels at once; only the width and height read above are
		// kept.
		bmp.recycle();
		
		adapter = new ListAdapter(this.context, R.layout.row_triphistory, historyListObj);
    	listViewObj.setAdapter(adapter);
	}

	/**
	 * One holder per inflated row caches all eight views, so rebinding a recycled row skips the
	 * lookups.
	 */
	static class ViewHolder {
        RelativeLayout row_history_item;
        ImageView row_history_img_driver;
        TrueFontTextView row_history_title;
        TrueFontTextView row_history_date;
        TrueFontTextView row_history_driver_name;
        TrueFontTextView row_history_car_plate;
        TrueFontTextView row_history_distance;
        TrueFontTextView row_history_total_price;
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
			return position;
		}
		@Override
		public View getView(final int position, View v, ViewGroup parent) {
			ViewHolder holder;
			HashMap<String, Object> o = items.get(position);
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				RowTriphistoryBinding binding = RowTriphistoryBinding.inflate(vi, parent, false);
				holder = new ViewHolder();
				holder.row_history_item = binding.rowHistoryItem;
				holder.row_history_img_driver = binding.rowHistoryImgDriver;
				holder.row_history_title = binding.rowHistoryTitle;
				holder.row_history_date = binding.rowHistoryDate;
				holder.row_history_driver_name = binding.rowHistoryDriverName;
				holder.row_history_car_plate = binding.rowHistoryCarPlate;
				holder.row_history_distance = binding.rowHistoryDistance;
				holder.row_history_total_price = binding.rowHistoryTotalPrice;
				v = binding.getRoot();
				v.setTag(holder);
			} else {
				try {
					// If a recycled row's tag is not a ViewHolder, the catch inflates a fresh row
					// exactly as the null case does.
					holder = (ViewHolder) v.getTag();
				} catch (ClassCastException e) {
					LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					RowTriphistoryBinding binding = RowTriphistoryBinding.inflate(vi, parent, false);
					holder = new ViewHolder();
					holder.row_history_item = binding.rowHistoryItem;
					holder.row_history_img_driver = binding.rowHistoryImgDriver;
					holder.row_history_title = binding.rowHistoryTitle;
					holder.row_history_date = binding.rowHistoryDate;
					holder.row_history_driver_name = binding.rowHistoryDriverName;
					holder.row_history_car_plate = binding.rowHistoryCarPlate;
					holder.row_history_distance = binding.rowHistoryDistance;
					holder.row_history_total_price = binding.rowHistoryTotalPrice;
					v = binding.getRoot();
					v.setTag(holder);
				}
			}
			// These casts are unchecked, so every row map must carry taxi, expense and driver
			// values that are maps.
			HashMap<String, Object> taxiObj = (HashMap<String, Object>) (o.get("taxi"));
			HashMap<String, Object> expenseObj = (HashMap<String, Object>) (o.get("expense"));
			HashMap<String, Object> driverObj = (HashMap<String, Object>) (o.get("driver"));
			
			// String.valueOf of a null value is the text null, which these checks turn into an
			// empty string. A present firstname with a null lastname therefore shows as the
			// firstname followed by a space.
			String driver_avatar = String.valueOf(taxiObj.get("image")).trim().equalsIgnoreCase("null") ? "" : String.valueOf(taxiObj.get("image")).trim();
			String driver_firstname = String.valueOf(driverObj.get("firstname")).trim().equalsIgnoreCase("null") ? "" : String.valueOf(driverObj.get("firstname")).trim();
			String driver_lastname = String.valueOf(driverObj.get("lastname")).trim().equalsIgnoreCase("null") ? "" : String.valueOf(driverObj.get("lastname")).trim();

			String job_time = String.valueOf(o.get("job_time")).trim().equalsIgnoreCase("null") ? "" : String.valueOf(o.get("job_time")).trim();
			// job_time is reduced to a year-month-day string and compared with today's date in the
			// same unpadded-day pattern, so only the calendar day decides which format is used
			// below.
			job_time = Global.convertDateFormat(job_time, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-d", true);
			if (Global.getCurrentDate("yyyy-MM-d").equalsIgnoreCase(job_time)) {
				// Trips from today show Today followed by the h:mm a clock time, for example Today
				// 3:05 PM. Trips from other days use the MMM dd, yyyy pattern, both parsed again
				// from the raw job_time.
				job_time = "Today "+Global.convertDateFormat(String.valueOf(o.get("job_time")).trim(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "h:mm a", true);
			} else {
				job_time = Global.convertDateFormat(String.valueOf(o.get("job_time")).trim(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "MMM dd, yyyy", true);
			}
			
			holder.row_history_date.setText(job_time);
			holder.row_history_title.setText(String.valueOf(o.get("title")));
			holder.row_history_car_plate.setText(String.valueOf(taxiObj.get("license_plate")));
			holder.row_history_driver_name.setText(driver_firstname+" "+driver_lastname);

			// Picasso shows the default image while loading and on failure. It center-crops to the
			// default avatar's size and then cuts a circle.
			// Without an avatar, a recycled row's pending load is cancelled so it cannot land here.
			if (driver_avatar.equalsIgnoreCase("")) {
				Picasso.with(context).cancelRequest(holder.row_history_img_driver);
				holder.row_history_img_driver.setImageResource(R.drawable.default_profile_image_3);
			} else {
				Picasso.with(context)
				.load(driver_avatar)
				.resize(width, height)
				.centerCrop()
				.placeholder(R.drawable.default_profile_image_3)
				.error(R.drawable.default_profile_image_3)
				.transform(new CropCircleTransformation())
				.into(holder.row_history_img_driver);
			}
			
			String distance = String.valueOf(expenseObj.get("total_dist")).trim().equalsIgnoreCase("") ? "" : String.valueOf(expenseObj.get("total_dist")).trim();
			String total_cost = String.valueOf(expenseObj.get("total_cost")).trim().equalsIgnoreCase("") ? "" : String.valueOf(expenseObj.get("total_cost")).trim();
			String currency = String.valueOf(expenseObj.get("currency")).trim().equalsIgnoreCase("") ? "" : String.valueOf(expenseObj.get("currency")).trim();
			
			// An empty distance leaves the field blank instead of showing the unit alone.
			// Otherwise a value such as 12.5 is followed by a space and the unit_distance string.
			holder.row_history_distance.setText(
					distance.equalsIgnoreCase("") ? "" : distance+" "+context.getString(R.string.unit_distance)
					);
			// The price is total_cost, a space and currency, so 150 with currency ABC gives 150
			// ABC. An empty cost blanks the field even when a currency is set.
			holder.row_history_total_price.setText(
					total_cost.equalsIgnoreCase("") ? "" : total_cost+" "+currency
					);
			// The row's map is stored on the item's tag on every bind, so after recycling the
			// click reports the trip now shown.
			holder.row_history_item.setTag(o);
			holder.row_history_item.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					if (listener != null) {
						HashMap<String, Object> object = (HashMap<String, Object>) view.getTag();
						listener.onTripHistoryClickListener(object);
					}
				}
			});
			
			return v;
		}
		
	}
}
