/*
 * Builds the navigation menu header that shows the signed-in passenger's photo and name, loaded
 * from the server. Construction measures the bundled default profile image, wires logout and posts
 * a profile request. On success the response codes are checked, the profile is stored through
 * LoginHelper, and render draws from the stored values. Image and name clicks are wired only in
 * render, so until a profile response succeeds only logout reacts. All clicks are ignored when the
 * listener is null.
 */
package com.zenvevan.taxi.client.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvevan.taxi.client.R;
import com.zenvevan.taxi.client.authen.LoginHelper;
import com.zenvevan.taxi.client.databinding.ViewMenuheaderBinding;
import com.zenvevan.taxi.client.http.UtilHttpConnection;
import com.zenvevan.taxi.client.http.bean.BeanProfile;
import com.zenvevan.taxi.client.http.json.POSTParameter;
import com.zenvevan.taxi.client.json.JSONParser;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.utils.APIs;
import com.zenvevan.taxi.client.utils.Global;
import com.zenvevan.taxi.client.view.listener.OnViewMenuHeaderListener;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import org.json.JSONException;

public class ViewMenuHeader extends RelativeLayout implements View.OnClickListener {
	
	private Context context;
	private OnViewMenuHeaderListener listener;
	private LayoutInflater vi = null;
	private ViewMenuheaderBinding binding = null;
	private Bitmap bmp = null;
	private int width = 0;
	private int height = 0;
	private JSONParser json;
	
	public ViewMenuHeader(Context context, OnViewMenuHeaderListener listener) {
		super(context);
		
		this.context = context;
		this.listener = listener;
		
		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		binding = DataBindingUtil.inflate(vi, R.layout.view_menuheader, null, false);
		
		// The bitmap is decoded only to read its pixel size and is recycled at once. A 120x120
		// drawable would make the loaded photo 120x120 and the name frame 120 tall.
		bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_profile_image_3);
		width = bmp.getWidth();
		height = bmp.getHeight();
		bmp.recycle();
		
		init();
		
		addView(binding.getRoot());
	}

	private void init() {
		
		binding.homeBtnLogout.setOnClickListener(this);
		// From Lollipop on, the top padding is the status bar height plus 10dp, so the content
		// starts below the status bar. The sides stay at 16dp and the bottom at 10dp.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //android 5.0
			binding.viewMenuProfileHeader.setPadding(Global.convertDP2PX(16), Global.getStatusBarHeight(context) + 
					Global.convertDP2PX(10), Global.convertDP2PX(16), Global.convertDP2PX(10));
		}
		
		fetchData();
	}

	/**
	 * Public so the profile can be requested again. The post carries the device type and the
	 * passenger ID from AppSharedPreferences, and its result arrives in success_listener or
	 * error_listener.
	 */
	public void fetchData() {
		
		BeanProfile model = new BeanProfile();
		model.setDEVICE_TYPE(AppSharedPreferences.DEVICE_TYPE);
		model.setPSG_ID(AppSharedPreferences.getInstance(context).getPsgID());
		
		String api = APIs.getAPIProfile();
		UtilHttpConnection.getInstance(context).post(String.valueOf(api.hashCode()), api, 
				POSTParameter.getProfileParam(model), success_listener, error_listener);
	}
	
	private Response.Listener<String> success_listener = new Response.Listener<String>()
	{
		@Override
		public void onResponse(String data)
		{
			// An empty or whitespace-only body is only logged as a system error, and nothing is
			// stored.
			if(!data.trim().equalsIgnoreCase(""))
			{
				try {
					json = new JSONParser(data);
					HashMap<String, Object> resultObj = json.convertJson2HashMap();
					// Both a "res-code" of 200 and a "code" of 1 are needed before saving. A
					// missing key becomes the string "null" through String.valueOf and so counts
					// as a failure.
					if(String.valueOf(resultObj.get("res-code")).equalsIgnoreCase("200"))
					{
						if(String.valueOf(resultObj.get("code")).equalsIgnoreCase("1"))
						{
							save2SharePreferences(resultObj);
						} else {
							Global.printLog(true, "ViewMenuHeader", String.valueOf(resultObj.get("message")));
						}
					} else {
						Global.printLog(true, "ViewMenuHeader", String.valueOf(resultObj.get("res-description")));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Global.printLog(true, "ViewMenuHeader", context.getString(R.string.alert_system_error));
				}
			} else {
				Global.printLog(true, "ViewMenuHeader", context.getString(R.string.alert_system_error));
			}
		}
	};
	
	private Response.ErrorListener error_listener = new Response.ErrorListener()
	{
		@Override
		public void onErrorResponse(VolleyError error)
		{
			NetworkResponse networkResponse = error.networkResponse;
			// Only errors that carry a network reply are logged, with the status and body. Errors
			// without a reply pass with no log.
			if (networkResponse != null) {
				Global.printLog(true, "Error: ", networkResponse.statusCode + ": " + new String(networkResponse.data));
			}
		}
	};
	
	private void save2SharePreferences(HashMap<String, Object> param) {
		
		// The profile is stored first because render reads every value back from LoginHelper, not
		// from the response map.
		LoginHelper.getInstance(context).setProfile(param);
		render();
	}
	
	private void render() {
		
		// With an empty URL the image view keeps what the layout gives it. Otherwise Picasso shows
		// the default drawable while loading and on failure, then crops the photo to a circle at
		// the measured size.
		if(!LoginHelper.getInstance(context).getProfile(
				LoginHelper.PROFILE_IMAGE_URL).equalsIgnoreCase("")) {
			Picasso.with(context).load(LoginHelper.getInstance(
					context).getProfile(LoginHelper.PROFILE_IMAGE_URL))
					.resize(width, height).centerCrop()
					.error(R.drawable.default_profile_image_3)
					.placeholder(R.drawable.default_profile_image_3)
					.transform(new CropCircleTransformation()).into(binding.homeProfileImg);
		}
		
		// The name frame takes the image's height and sits to its right, so the name is centered
		// vertically beside the photo.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
		params.addRule(RelativeLayout.RIGHT_OF, R.id.home_profile_img);
		binding.homeProfileRightFrame.setLayoutParams(params);
		binding.homeProfileRightFrame.setGravity(Gravity.CENTER_VERTICAL);
		binding.homeProfileName.setText(LoginHelper.getInstance(context).getProfile(
				LoginHelper.PROFILE_FNAME) +" "+ LoginHelper.getInstance(
						context).getProfile(LoginHelper.PROFILE_LNAME));
		
		binding.homeProfileImg.setOnClickListener(this);
		binding.homeProfileName.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		
		if(listener != null) {
			
			switch(view.getId())
			{
				case R.id.home_profile_img:
					listener.onProfileImageClick();
					break;
					
				case R.id.home_profile_name:
					listener.onProfileNameClick();
					break;
					
				case R.id.home_btn_logout:
					listener.onBtnLogoutClick();
					break;
			}
		}
	}
}
