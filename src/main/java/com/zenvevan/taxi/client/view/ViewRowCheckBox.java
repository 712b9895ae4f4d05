/*
 * Shows one checkbox row whose label comes from the "title" entry. It reports each click to an
 * OnViewRowCheckBoxListener together with the row's "complaint_id".
 */
package com.zenvevan.taxi.client.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenvevan.taxi.client.R;
import com.zenvevan.taxi.client.databinding.RowCheckBoxBinding;
import com.zenvevan.taxi.client.view.listener.OnViewRowCheckBoxListener;

import java.util.HashMap;

public class ViewRowCheckBox extends RelativeLayout {

	private Context context;
	private LayoutInflater vi = null;
	private RowCheckBoxBinding binding = null;
	private OnViewRowCheckBoxListener listener;
	private HashMap<String, Object> data = null;
	private String complain_id = "";
	
	public ViewRowCheckBox(Context context, HashMap<String, Object> data, OnViewRowCheckBoxListener listener) {
		super(context);
		
		this.context = context;
		this.listener = listener;
		this.data = data;
		
		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		binding = DataBindingUtil.inflate(vi, R.layout.row_check_box, null, false);
		
		// Read once at construction. A missing key yields the string "null", which is then what
		// the listener receives.
		complain_id = String.valueOf(data.get("complaint_id"));
		
		init();
		
		addView(binding.getRoot());
	}

	private void init() {
		
		binding.rowCheckBox.setText(String.valueOf(data.get("title")));
		binding.rowCheckBox.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if(listener != null) {
					// A CheckBox toggles before its click listener runs, so isChecked is already
					// the new state: ticking an unticked box reports true.
					listener.onCheckboxClickListener(complain_id, binding.rowCheckBox.isChecked());
				}
			}
		});
	}
}
