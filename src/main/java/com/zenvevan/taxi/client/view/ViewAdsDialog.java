package com.zenvevan.taxi.client.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.zenvevan.taxi.client.R;
import com.zenvevan.taxi.client.databinding.ViewAdsBinding;
import com.zenvevan.taxi.client.utils.Global;

/**
 * Ads dialog body: the image from the given URL, which opens the external link when tapped, and a
 * close button that notifies the listener.
 */
public class ViewAdsDialog extends RelativeLayout implements View.OnClickListener {
	
	private Context context;
	private String external_link = "";
	private LayoutInflater vi = null;
	private ViewAdsBinding binding = null;
	private AlertDialog.AlertDialogListener listener = null;
	
	public ViewAdsDialog(Context context, String image_url, String external_link, AlertDialog.AlertDialogListener listener) {
		super(context);
		
		this.context = context;
		this.listener = listener;
		this.external_link = String.valueOf(external_link).trim();
		
		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		binding = DataBindingUtil.inflate(vi, R.layout.view_ads, null, false);
		binding.getRoot().setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		// The layout's placeholder stays when the URL is empty or the load fails.
		if(!String.valueOf(image_url).trim().equalsIgnoreCase("")) {
			Picasso.with(context).load(image_url)
					.placeholder(R.drawable.promotion_default_image)
					.error(R.drawable.promotion_default_image)
					.into(binding.viewAdsImg);
		}
		
		binding.viewAdsImg.setOnClickListener(this);
		binding.viewAdsBtnClose.setOnClickListener(this);
		
		addView(binding.getRoot());
	}

	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		
			case R.id.view_ads_img:
				// Without a link the image does nothing.
				if(!external_link.equalsIgnoreCase("") && !external_link.equalsIgnoreCase("null")) {
					Global.openWebBrowser(context, external_link);
				}
				break;
				
			case R.id.view_ads_btn_close:
				if(listener != null) {
					listener.onAlertClick();
				}
				break;
		}
	}
}
