package com.zenvevan.taxi.client.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenvevan.taxi.client.R;
import com.zenvevan.taxi.client.databinding.ViewAlertBinding;

/**
 * Dialog body with a title, a message and one button. The button only notifies the listener.
 */
public class AlertDialog extends RelativeLayout {

	/**
	 * Told when the single button is pressed; closing the dialog is left to it.
	 */
	public interface AlertDialogListener {
		void onAlertClick();
	}
	
	private LayoutInflater vi = null;
	private ViewAlertBinding binding = null;
	private AlertDialogListener listener = null;
	
	public AlertDialog(Context context, String title, String message, String button_name, AlertDialogListener listener) {
		super(context);
		
		this.listener = listener;
		
		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		binding = DataBindingUtil.inflate(vi, R.layout.view_alert, null, false);
		binding.getRoot().setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		binding.viewAlertTitle.setText(String.valueOf(title));
		binding.viewAlertText.setText(String.valueOf(message));
		binding.viewAlertBtnOk.setText(String.valueOf(button_name));
		binding.viewAlertBtnOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(listener != null) {
					listener.onAlertClick();
				}
			}
		});
		
		addView(binding.getRoot());
	}
}
