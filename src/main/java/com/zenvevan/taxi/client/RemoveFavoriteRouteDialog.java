/*
 * Confirmation dialog that asks whether to delete a saved favourite route and, on OK, posts the
 * deletion to the server. onCreate reads the route id and list position from the intent extras,
 * init attaches the OK and Cancel buttons to onClick, and removeFavoriteRoute sends the request.
 * Every outcome (success, error, Cancel or Back) ends in finish(). Only the success listener
 * writes position to AppSharedPreferences.
 */
package com.zenvevan.taxi.client;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvevan.taxi.client.authen.LoginHelper;
import com.zenvevan.taxi.client.databinding.ViewDialogconfirmBinding;
import com.zenvevan.taxi.client.http.UtilHttpConnection;
import com.zenvevan.taxi.client.http.bean.BeanRemoveFavorite;
import com.zenvevan.taxi.client.http.json.POSTParameter;
import com.zenvevan.taxi.client.json.JSONParser;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.utils.APIs;

public class RemoveFavoriteRouteDialog extends AppCompatActivity implements View.OnClickListener {
	
	private JSONParser json;
	private Bundle extras;
	private ViewDialogconfirmBinding binding = null;
	
	/**
	 * Stays -1 when the intent carries no "position" extra, and that value is then stored
	 * unchanged on success.
	 */
	private int position = -1;
	private String fav_id = "";
	private String pickup_address = "";
	private String destination_address = "";
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		binding = DataBindingUtil.setContentView(this, R.layout.view_dialogconfirm);
		
		extras = getIntent().getExtras();
		fav_id = extras.getString("fav_id", "");
		position =      extras.getInt("position", -1);
		pickup_address = extras.getString("pickup_address", "");
		destination_address = extras.getString("destination_address", "");
		
		init();
	}
	
	private void init() {
		binding.viewAlertTitle.setText(getString(R.string.app_name));
		binding.viewAlertText.setText(getString(R.string.alert_remove_favorite_route));
		binding.viewAlertBtnOk.setOnClickListener(this);
		binding.viewAlertBtnCancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.view_alert_btn_ok:
				removeFavoriteRoute();
				break;
			case R.id.view_alert_btn_cancel:
				finish();
				break;
			default:
				break;
		}
	}
	
	private void removeFavoriteRoute(){
		BeanRemoveFavorite bean = new BeanRemoveFavorite();
		bean.setDEVICE_TYPE(AppSharedPreferences.DEVICE_TYPE);
		bean.setFAV_ID(fav_id);
		// The passenger id is read from the logged-in profile at send time, not when the dialog
		// opens.
		bean.setPSG_ID(LoginHelper.getInstance(this).getProfile(LoginHelper.PROFILE_PSG_ID));
		
		// The request tag is the API URL's hashCode as a string, the same form ReserveActivity
		// passes to cancel(). The form body is built by POSTParameter from the bean.
		UtilHttpConnection.getInstance(this).post(String.valueOf(APIs.getAPIRemoveFavorite().hashCode()), APIs.getAPIRemoveFavorite(), POSTParameter.getRemoveFavoriteParam(bean), success_listener, error_listener);
	}
	
	private Response.Listener<String> success_listener = new Response.Listener<String>() {
		@Override
		public void onResponse(String response) {
			// The response body is not inspected, so any reply Volley delivers as a success
			// records the position.
			AppSharedPreferences.getInstance(RemoveFavoriteRouteDialog.this).setRemoveFavoriteRoutePosition(position);
			finish();
		}
	};
	
	private Response.ErrorListener error_listener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			// A failed request closes the dialog without storing a position, so nothing marks a
			// row as removed.
			finish();
		}
	};
}
