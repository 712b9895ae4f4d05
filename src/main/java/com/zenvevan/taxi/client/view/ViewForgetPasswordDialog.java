/*
 * Builds the forget-password body from its layout, checks the typed e-mail or phone, posts it and
 * reports each outcome through one listener call. A request tap either marks the empty field or
 * calls request, which shows the progress bar and posts. The success or error callback then turns
 * the reply into a message and calls sendResult, which hides the progress bar again and passes the
 * tag and the message on. The tag field is shared between request and sendResult, so it holds the
 * tag of the last request posted.
 */
package com.zenvevan.taxi.client.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvevan.taxi.client.R;
import com.zenvevan.taxi.client.databinding.ViewForgetpasswordBinding;
import com.zenvevan.taxi.client.http.UtilHttpConnection;
import com.zenvevan.taxi.client.http.bean.BeanForgetPassword;
import com.zenvevan.taxi.client.http.json.POSTParameter;
import com.zenvevan.taxi.client.json.JSONParser;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.utils.APIs;
import com.zenvevan.taxi.client.view.listener.OnViewForgetPasswordListener;

import java.util.HashMap;

import org.json.JSONException;

/**
 * Forget-password dialog body: one field for an e-mail or a phone number. Request posts it
 * itself and hands the request tag and the message to show to the listener, whatever the outcome.
 */
public class ViewForgetPasswordDialog extends RelativeLayout implements View.OnClickListener {
	
	private Context context;
	private OnViewForgetPasswordListener listener;
	private LayoutInflater vi = null;
	private ViewForgetpasswordBinding binding = null;
	private JSONParser json;
	private String tag = "";
	
	public ViewForgetPasswordDialog(Context context, OnViewForgetPasswordListener listener) {
		super(context);
		
		this.context = context;
		this.listener = listener;
		
		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		binding = DataBindingUtil.inflate(vi, R.layout.view_forgetpassword, null, false);
		binding.getRoot().setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		binding.viewForgetpasswordBtnRequest.setOnClickListener(this);
		binding.viewForgetpasswordBtnCancel.setOnClickListener(this);
		
		addView(binding.getRoot());
	}
	
	private void request(String email_phoneno) {
		
		BeanForgetPassword bean = new BeanForgetPassword();
		bean.setDEVICE_TYPE(AppSharedPreferences.DEVICE_TYPE);
		bean.setEMAIL_PHONENO(email_phoneno);
		
		String api = APIs.getAPIForgetPassword();
		// The tag is the text of the API string's hash, so it is the same for each request this
		// dialog sends.
		tag = String.valueOf(api.hashCode());
		// The bar is shown and the button disabled before the post; every path through both
		// callbacks ends in sendResult, which undoes both.
		setProgressbarVisibility(true);
		UtilHttpConnection.getInstance(context).post(tag, api, POSTParameter.getForgetPasswordParam(bean), success_listener, error_listener);
	}
	
	// The request button is disabled while a request runs, so one tap sends one request.
	private void setProgressbarVisibility(boolean enabled) {
		binding.viewForgetpasswordProgressbar.setVisibility(enabled ? View.VISIBLE : View.GONE);
		binding.viewForgetpasswordBtnRequest.setEnabled(!enabled);
	}
	
	private void sendResult(String message) {
		setProgressbarVisibility(false);
		if(listener != null) {
			listener.onForgetRequestClick(tag, message);
		}
	}
	
	private Response.Listener<String> success_listener = new Response.Listener<String>() {
		@Override
		public void onResponse(String data) {
			// A blank or whitespace-only body counts as a failure and gives the system-error text
			// without being parsed.
			if(!data.trim().equalsIgnoreCase("")) {
				try {
					json = new JSONParser(data);
					HashMap<String, Object> resultObj = json.convertJson2HashMap();
					// String.valueOf lets both a number 200 and a string "200" match. A missing
					// key becomes the text "null", which takes the else branch; if res-description
					// is absent too, "null" is the message.
					if(String.valueOf(resultObj.get("res-code")).equalsIgnoreCase("200")) {
						sendResult(String.valueOf(resultObj.get("message")));
					} else {
						sendResult(String.valueOf(resultObj.get("res-description")));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					sendResult(context.getString(R.string.alert_system_error));
				}
			} else {
				sendResult(context.getString(R.string.alert_system_error));
			}
		}
	};
	
	private Response.ErrorListener error_listener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			NetworkResponse networkResponse = error.networkResponse;
			if (networkResponse != null) {
				// An HTTP error with a response is shown as status and body, so status 500 with
				// body "down" gives "500: down". The bytes are decoded with the platform's default
				// charset.
				sendResult(networkResponse.statusCode + ": " + new String(networkResponse.data));
			} else {
				sendResult(context.getString(R.string.alert_system_error));
			}
		}
	};

	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		
			case R.id.view_forgetpassword_btn_request:
				String email_phoneno = String.valueOf(binding.viewForgetpasswordEditEmailPhoneno.getText()).trim();
				// An empty field sends nothing; its hint turns red with an asterisk instead.
				if(email_phoneno.equalsIgnoreCase("")) {
					binding.viewForgetpasswordEditEmailPhoneno.setText("");
					// The asterisk is stripped before one is appended, so repeated empty taps keep
					// a single trailing asterisk. setText("") first clears input made only of
					// spaces so that the hint can show.
					binding.viewForgetpasswordEditEmailPhoneno.setHint(String.valueOf(binding.viewForgetpasswordEditEmailPhoneno.getHint()).replace("*", "") + "*");
					binding.viewForgetpasswordEditEmailPhoneno.setHintTextColor(Color.RED);
				} else {
					request(email_phoneno);
				}
				break;
				
			case R.id.view_forgetpassword_btn_cancel:
				if(listener != null) {
					listener.onForgetCancelClick();
				}
				break;
		}
	}
}
