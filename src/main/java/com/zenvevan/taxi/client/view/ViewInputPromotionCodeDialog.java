/*
 * Builds a promotion-code entry panel from a data-bound layout and routes its two buttons to an
 * OnInputPromotionCodeListener. Use trims the typed text and either hands the code to the listener
 * or, when nothing is left, marks the field as required in place. Cancel only notifies the
 * listener. With a null listener, neither button does anything.
 */
package com.zenvevan.taxi.client.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenvevan.taxi.client.R;
import com.zenvevan.taxi.client.databinding.ViewInputPromotionCodeBinding;
import com.zenvevan.taxi.client.view.listener.OnInputPromotionCodeListener;

public class ViewInputPromotionCodeDialog extends RelativeLayout implements View.OnClickListener {
	
	private Context context;
	private OnInputPromotionCodeListener listener;
	private LayoutInflater vi = null;
	private ViewInputPromotionCodeBinding binding = null;
	
	public ViewInputPromotionCodeDialog(Context context, OnInputPromotionCodeListener listener) {
		super(context);
		
		this.context = context;
		this.listener = listener;
		
		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		binding = DataBindingUtil.inflate(vi, R.layout.view_input_promotion_code, null, false);
		// The root was inflated without a parent, so it gets explicit params here: full width,
		// content height.
		binding.getRoot().setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		init();
		
		addView(binding.getRoot());
	}

	private void init() {
		
		binding.inputpromotioncodceBtnUse.setOnClickListener(this);
		binding.inputpromotioncodceBtnCancel.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		
		if(listener != null) {
			
			switch (view.getId()) {
			
				case R.id.inputpromotioncodce_btn_use:
					
					String pcode = String.valueOf(binding.activityInputpromotioncodceEdit.getText()).trim();
					// Whitespace-only input also trims to empty, so "   " lands here. The field is
					// cleared and its hint gets a red asterisk, and the listener is not called.
					if(pcode.equalsIgnoreCase("") && pcode.length() == 0) {
						binding.activityInputpromotioncodceEdit.setText("");
						binding.activityInputpromotioncodceEdit.setHint(context.getString(R.string.hint_input_promotion_code) +"*");
						binding.activityInputpromotioncodceEdit.setHintTextColor(Color.RED);
					} else {
						listener.onUsePromotionClick(pcode);
					}
					break;
					
				case R.id.inputpromotioncodce_btn_cancel:
					listener.onCancelInputPromotionClick();
					break;
			}
		}
	}
}
