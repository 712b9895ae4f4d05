/*
 * Polls the server to learn whether the stored booking has been accepted, and saves the assigned
 * taxi and driver in TaxiCheckStateSharedPreference once it has. The request bean is filled once,
 * when the object is built, from the device type, passenger id, language and stored booking id.
 * start runs a Timer whose task posts through the shared UtilHttpConnection under a tag made from
 * the URL's hash code. stop cancels the timer and any request carrying that tag. Each outcome
 * reaches the listener as a code and message, through either the success or the error callback.
 */
package com.zenvevan.taxi.client.http;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvevan.taxi.client.R;
import com.zenvevan.taxi.client.authen.LoginHelper;
import com.zenvevan.taxi.client.http.bean.BeanCheckAcceptState;
import com.zenvevan.taxi.client.http.json.POSTParameter;
import com.zenvevan.taxi.client.json.JSONParser;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.shares.TaxiCheckStateSharedPreference;
import com.zenvevan.taxi.client.utils.APIs;

import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckAcceptState {

	private Context context;
	private OnCheckAcceptState listener;
	private BeanCheckAcceptState bean;

	public CheckAcceptState(Context context, OnCheckAcceptState listener) {
		this.context = context;
		this.listener = listener;
		this.bean = new BeanCheckAcceptState();
		// DEVICE_TYPE is parsed from text, so a non-numeric value throws NumberFormatException
		// here, in the constructor.
		this.bean.setDEVICE_TYPE(Integer.parseInt(AppSharedPreferences.DEVICE_TYPE));
		this.bean
				.setPSG_ID(LoginHelper.getInstance(this.context)
						.getProfile(
								LoginHelper.PROFILE_PSG_ID));
		this.bean.setLOCALE(Locale.getDefault().getLanguage());
		this.bean.setBOOKING_ID(TaxiCheckStateSharedPreference.getInstance(
				this.context).getBookingID());
	}

	public interface OnCheckAcceptState {
		public void onCheckAcceptStateSuccess(int code, String message,
				HashMap<String, Object> taxi);

		public void onCheckAcceptStateError(int code, String message);
	}

	private Timer timer = null;
	private TimerTask task = null;

	public void start() {
		task = new TimeTask();
		timer = new Timer();
		// The first poll runs after 1 s and then every 5 s; every call to start creates a fresh
		// Timer and task.
		timer.schedule(task, 1 * 1000, 5 * 1000);
	}

	public void stop() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// A poll still in flight delivers to neither listener once stopped.
		UtilHttpConnection.getInstance(context).cancel(String.valueOf(APIs.getCheckAcceptState().hashCode()));
	}

	private class TimeTask extends TimerTask {

		@Override
		public void run() {
			// The tag is the hash code of the URL string, so stop can cancel the request by
			// rebuilding the same string.
			String API = APIs.getCheckAcceptState();
			UtilHttpConnection.getInstance(context).postJSON(
					String.valueOf(API.hashCode()),
					API,
					POSTParameter.getCheckAcceptStateParam(bean),
					success,
					error
			);
		}

		private Response.Listener<JSONObject> success = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Defaults reported when the body is empty or cannot be read: code 500 with the
				// system-error text.
				int code = 500 ;
				String message = context.getString(R.string.alert_system_error);
				String data = (response != null) ? response.toString() : "";
				HashMap<String, Object> taxi = null ;
				if(!data.trim().equalsIgnoreCase("")){
					try {
						JSONParser json = new JSONParser(data);
						HashMap<String, Object> resultObj = json.convertJson2HashMap();
						// res-code is compared as text, so both a numeric 200 and the string "200"
						// match; any other value keeps code 500 and takes the message from
						// res-description.
						if(String.valueOf(resultObj.get("res-code")).equalsIgnoreCase("200")){
							if(resultObj.containsKey("code")){
								// A non-numeric code throws NumberFormatException, which the
								// generic catch below turns back into code 500 and the
								// system-error message.
								code = Integer.parseInt( String.valueOf(resultObj.get("code")) );
								message = String.valueOf(resultObj.get("message"));

								// Only code 1 that also carries a taxi object marks the booking as
								// accepted, e.g.
								// {"res-code":200,"code":1,"message":"..","taxi":{...}} gives code
								// 1 and the taxi map.
								if(String.valueOf(resultObj.get("code")).equalsIgnoreCase("1")){
									if(resultObj.containsKey("taxi")){
										try{

											taxi = (HashMap<String, Object>) resultObj.get("taxi") ;

											// The accepted flag, job state and taxi id are written
											// before the nested parts are read, so a malformed
											// license_plate or driver block still leaves the
											// booking accepted.
											TaxiCheckStateSharedPreference.getInstance(context).setTaxiAcceptBookingState(true);
											TaxiCheckStateSharedPreference.getInstance(context).setJobState(TaxiCheckStateSharedPreference.JOB_STATE_ACCEPTED);
											TaxiCheckStateSharedPreference.getInstance(context).setDriverInfo(TaxiCheckStateSharedPreference.TAXI_ID, String.valueOf(taxi.get("taxi_id")) );

											if(taxi.containsKey("license_plate")){
												// Each nested block has its own ClassCastException
												// catch, so a bad license plate does not stop the
												// driver fields from being stored.
												try{
													HashMap<String, Object> license_plate = (HashMap<String, Object>) taxi.get("license_plate") ;
													TaxiCheckStateSharedPreference.getInstance(context).setDriverInfo(TaxiCheckStateSharedPreference.TAXI_LICENSE_PLATE_NO, String.valueOf(license_plate.get("number")) );
													TaxiCheckStateSharedPreference.getInstance(context).setDriverInfo(TaxiCheckStateSharedPreference.TAXI_LICENSE_PLATE_PROVINCE, String.valueOf(license_plate.get("province")) );
												}catch (ClassCastException ce){
													ce.getLocalizedMessage();
												}
											}

											if(taxi.containsKey("driver")){
												try{
													HashMap<String, Object> driver = (HashMap<String, Object>) taxi.get("driver") ;
													TaxiCheckStateSharedPreference.getInstance(context).setDriverInfo(TaxiCheckStateSharedPreference.DRIVER_ID, String.valueOf(driver.get("drv_id")) );
													TaxiCheckStateSharedPreference.getInstance(context).setDriverInfo(TaxiCheckStateSharedPreference.DRIVER_FNAME, String.valueOf(driver.get("firstname")) );
													TaxiCheckStateSharedPreference.getInstance(context).setDriverInfo(TaxiCheckStateSharedPreference.DRIVER_LNAME, String.valueOf(driver.get("lastname")) );
													TaxiCheckStateSharedPreference.getInstance(context).setDriverInfo(TaxiCheckStateSharedPreference.DRIVER_NICKNAME, String.valueOf(driver.get("nickname")));
													TaxiCheckStateSharedPreference.getInstance(context).setDriverInfo(TaxiCheckStateSharedPreference.DRIVER_PHONE_NO, String.valueOf(driver.get("phone_no")));
													// The avatar is optional; without it no avatar value
													// is written.
													if(driver.containsKey("avatar")) {
														try {
															HashMap<String, Object> avatar = (HashMap<String, Object>) driver.get("avatar");
															TaxiCheckStateSharedPreference.getInstance(context).setDriverInfo(TaxiCheckStateSharedPreference.DRIVER_AVATAR, String.valueOf(avatar.get("img_url")));
														}catch(ClassCastException ce){
															ce.getLocalizedMessage();
														}
													}
												}catch (ClassCastException ce){
													ce.getLocalizedMessage();
												}
											}

										}catch (ClassCastException ce){
											// If taxi is not a map the cast fails before any state
											// is written, so only the accepted flag is reset and
											// the listener gets a null taxi.
											taxi = null ;
											TaxiCheckStateSharedPreference.getInstance(context).setTaxiAcceptBookingState(false);
											ce.getLocalizedMessage();
										}
									}
								}
							}
						}else{
							message = String.valueOf(resultObj.get("res-description"));
						}
					}catch (JSONException  je){
						code = 500 ;
						message = context.getString(R.string.alert_system_error);
						je.getLocalizedMessage();
					}catch (Exception e) {
						code = 500 ;
						message = context.getString(R.string.alert_system_error);
						e.getLocalizedMessage();
					}
				}
				// The success callback also carries failures; callers tell them apart by code,
				// with 500 meaning the poll gave no usable result.
				try{
					if (listener != null) {
						listener.onCheckAcceptStateSuccess( code, message, taxi );
					}
				}catch (NullPointerException nex) {
					nex.printStackTrace();
				}
			}
		};

		private Response.ErrorListener error = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError volleyError) {
				int code = 500;
				String message = context.getString(R.string.alert_system_error);
				NetworkResponse networkResponse = volleyError.networkResponse;
				if (networkResponse != null) {
					// When the server did reply, its HTTP status and raw body become the code and
					// message; the body is decoded with the platform default charset.
					code = networkResponse.statusCode;
					message = new String(networkResponse.data);
				}
				try{
					if (listener != null) {
						listener.onCheckAcceptStateError( code, message );
					}
				}catch (NullPointerException nex) {
					nex.printStackTrace();
				}
			}
		};

	}

}
