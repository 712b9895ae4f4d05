/*
 * Builds the body from the view_dialogconfirm layout with data binding and sends both buttons to
 * one onClick, which picks the callback by the clicked view's id. Global.showAlertConfirmDialog
 * puts it inside a non-cancellable Dialog, so the listener has to dismiss that Dialog itself.
 */
package com.zenvevan.taxi.client.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenvevan.taxi.client.R;
import com.zenvevan.taxi.client.databinding.ViewDialogconfirmBinding;

/**
 * Dialog body asking a question with a cancel and an accept button. Both hand the caller's id
 * back, so one listener can tell several confirmations apart.
 */
public class AlertConfirmDialog extends RelativeLayout implements View.OnClickListener {

	public interface AlertConfirmDialogListener {
		void onAlertConfirmAcceptClick(String id);
		void onAlertConfirmCancelClick(String id);
	}
	
	/**
	 * The constructor replaces this with the caller's id, which may be null; it is returned
	 * exactly as given.
	 */
	private String id = "";
	private LayoutInflater vi = null;
	private ViewDialogconfirmBinding binding = null;
	private AlertConfirmDialogListener listener = null;
	
	public AlertConfirmDialog(Context context, String title, String message, String cancel_text, String ok_text, String id, AlertConfirmDialogListener listener) {
		super(context);
		
		this.id = id;
		this.listener = listener;
		
		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		binding = DataBindingUtil.inflate(vi, R.layout.view_dialogconfirm, null, false);
		binding.getRoot().setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		// String.valueOf shows a null argument as the text "null".
		binding.viewAlertTitle.setText(String.valueOf(title));
		binding.viewAlertText.setText(String.valueOf(message));
		binding.viewAlertBtnCancel.setText(String.valueOf(cancel_text));
		binding.viewAlertBtnOk.setText(String.valueOf(ok_text));
		binding.viewAlertBtnCancel.setOnClickListener(this);
		binding.viewAlertBtnOk.setOnClickListener(this);
		
		addView(binding.getRoot());
	}

	@Override
	public void onClick(View view) {
		
		// With a null listener neither button does anything, and the wrapping Dialog then cannot
		// be closed.
		if(listener != null) {
			
			// Ids other than the two buttons fall through the switch and are ignored.
			switch (view.getId()) {
			
				case R.id.view_alert_btn_ok:
					listener.onAlertConfirmAcceptClick(id);
					break;
					
				case R.id.view_alert_btn_cancel:
					listener.onAlertConfirmCancelClick(id);
					break;
			}
		}
	}
}
