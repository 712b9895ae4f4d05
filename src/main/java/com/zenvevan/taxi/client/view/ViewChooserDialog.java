/*
 * Lays out the photo chooser from its data-binding layout and turns each of its three button taps
 * into one listener call: take photo, choose photo or cancel. The view does nothing else on its
 * own, and the listener, given once in the constructor, may be null.
 */
package com.zenvevan.taxi.client.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenvevan.taxi.client.R;
import com.zenvevan.taxi.client.databinding.ViewChooserBinding;
import com.zenvevan.taxi.client.view.listener.OnChooserDialogListener;

/**
 * Photo chooser dialog body: take a photo, pick one from the gallery, or cancel. Each button only
 * reports to the listener; the caller closes the dialog and asks for permissions.
 */
public class ViewChooserDialog extends RelativeLayout implements View.OnClickListener {
	
	private OnChooserDialogListener listener;
	private LayoutInflater vi = null;
	private ViewChooserBinding binding = null;
	
	public ViewChooserDialog(Context context, OnChooserDialogListener listener) {
		super(context);
		
		this.listener = listener;
		
		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		binding = DataBindingUtil.inflate(vi, R.layout.view_chooser, null, false);
		// The root is inflated without a parent, so it gets full-width, content-height params here
		// before addView attaches it.
		binding.getRoot().setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		binding.viewChooserBtnTakePhoto.setOnClickListener(this);
		binding.viewChooserBtnChoosePhoto.setOnClickListener(this);
		binding.viewChooserBtnCancel.setOnClickListener(this);
		
		addView(binding.getRoot());
	}

	@Override
	public void onClick(View view) {
		
		// With a null listener every tap is ignored, and a view id outside the three buttons falls
		// through the switch with no call.
		if(listener != null) {
			
			switch (view.getId()) {
			
				case R.id.view_chooser_btn_take_photo:
					listener.onTakePhotoClick();
					break;
					
				case R.id.view_chooser_btn_choose_photo:
					listener.onChoosePhotoClick();
					break;
					
				case R.id.view_chooser_btn_cancel:
					listener.onChooserCancel();
					break;
			}
		}
	}
}
