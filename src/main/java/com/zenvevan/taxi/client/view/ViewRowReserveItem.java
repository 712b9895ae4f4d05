/*
 * Renders one reservation row from a nested map. The pickup time under booking, location,
 * pick_expected_time is shown as a date line and a lowercase time. A status text and color are
 * chosen from which keys the map holds, and tapping the row hands the whole map back to the
 * ReserveListAdapterListener.
 */
package com.zenvevan.taxi.client.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenvevan.taxi.client.R;
import com.zenvevan.taxi.client.adapter.listener.ReserveListAdapterListener;
import com.zenvevan.taxi.client.databinding.ViewReserveItemBinding;
import com.zenvevan.taxi.client.utils.Global;

import java.util.HashMap;

public class ViewRowReserveItem extends RelativeLayout
{
	private Context context;
	private ReserveListAdapterListener listener;
	private LayoutInflater vi = null;
	private HashMap<String, Object> data;
	private ViewReserveItemBinding binding;
	
	public ViewRowReserveItem(Context context, HashMap<String, Object> data, ReserveListAdapterListener listener)
	{
		super(context);
		
		this.data = data;
		this.context = context;
		this.listener = listener;
		
		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		binding = DataBindingUtil.inflate(vi, R.layout.view_reserve_item, null, false);
		
		init();
		
		addView(binding.getRoot());
	}
	
	private void init()
	{
		// The map must hold a "booking" map that contains a "location" map. Any other shape fails
		// in the casts or the lookups before anything is shown.
		HashMap<String, Object> locationObj = (HashMap<String, Object>)((HashMap<String, Object>)data.get("booking")).get("location");
		
		String date = String.valueOf(locationObj.get("pick_expected_time"));
		// The source pattern expects a timestamp with milliseconds and a literal trailing Z. With
		// the "h.mm a" pattern, a result such as 9.05 PM is lowercased to 9.05 pm.
		String time = Global.convertDateFormat(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "h.mm a", true).toLowerCase();
		
		// The checks run in order, so a confirmed driver shows blue even when a subscription is
		// also present. A subscription without confirmation shows yellow, and everything else
		// shows white.
		if(data.containsKey("drv_confirm"))
		{
			binding.rowReserveListAddress.setText(context.getString(R.string.reserve_status_blue));
			binding.rowReserveListItemFrameStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.blue));
		} else if(data.containsKey("booking") && data.containsKey("drv_subscription")) {
			binding.rowReserveListAddress.setText(context.getString(R.string.reserve_status_yellow));
			binding.rowReserveListItemFrameStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow));
		} else {
			binding.rowReserveListAddress.setText(context.getString(R.string.reserve_status_white));
			binding.rowReserveListItemFrameStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
		}
		
		binding.rowReserveListDateDesc.setText(Global.convertDateFormat(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "EEE MMM d, yyyy", true));
		binding.rowReserveListTime.setText(time.toLowerCase());
		
		binding.rowReserveListItemFrame.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View view)
			{
				if (listener != null)
				{
					listener.onReserveItemClickListener(data);
				}
			}
		});
	}
}
