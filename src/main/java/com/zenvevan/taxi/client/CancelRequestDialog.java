/*
 * Asks the passenger for a reason and sends a request to cancel a taxi booking. The booking id
 * comes from the intent, or from the stored job state when the intent has none. If the server
 * confirms, the stored job state is cleared, the job is marked cancelled and the screen closes. In
 * every other outcome the reply text replaces the reason prompt, the reason field and the back
 * button are hidden, and OK is rewired to only close the screen.
 */
package com.zenvevan.taxi.client;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvevan.taxi.client.authen.LoginHelper;
import com.zenvevan.taxi.client.databinding.DialogCancelRequestBinding;
import com.zenvevan.taxi.client.http.UtilHttpConnection;
import com.zenvevan.taxi.client.http.bean.BeanCancelRequestTaxi;
import com.zenvevan.taxi.client.http.json.POSTParameter;
import com.zenvevan.taxi.client.json.JSONParser;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.shares.TaxiCheckStateSharedPreference;
import com.zenvevan.taxi.client.utils.APIs;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelRequestDialog extends AppCompatActivity implements View.OnClickListener
{
	private DialogCancelRequestBinding binding = null;

	private Bundle extras;

	private JSONParser json;

	/**
	 * Empty when the extra is missing, which makes cancelRequest use the stored booking id.
	 */
	private String booking_id = "";

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onBackPressed()
	{
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.dialog_cancel_request);
		extras = getIntent().getExtras();
		booking_id = extras.getString("booking_id", "");
		init();
	}

	private void init()
	{
		binding.cancelRequestReasonBtnCancelOk.setOnClickListener(this);
		binding.cancelRequestReasonBtnCancelReason.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.cancel_request_reason_btn_cancel_reason:
			{
				finish();
				break;
			}
			case R.id.cancel_request_reason_btn_cancel_ok:
			{
				cancelRequest();
				break;
			}
		}
	}

	private void cancelRequest()
	{
		// The reason is sent trimmed and is not checked, so an empty reason is sent as "".
		String reason = String.valueOf(binding.cancelRequestEditReason.getText()).trim();

		BeanCancelRequestTaxi bean = new BeanCancelRequestTaxi();
		// DEVICE_TYPE must hold a decimal integer string; Integer.parseInt throws
		// NumberFormatException otherwise.
		bean.setDEVICE_TYPE(Integer.parseInt(AppSharedPreferences.DEVICE_TYPE));
		// The language code of the default locale, such as "en".
		bean.setLOCALE(Locale.getDefault().getLanguage());
		bean.setPSG_ID(LoginHelper.getInstance(this).getProfile(LoginHelper.PROFILE_PSG_ID));
		// without a booking id from the intent, use the one stored for the current job
		if (String.valueOf(booking_id).equalsIgnoreCase("") || String.valueOf(booking_id).equalsIgnoreCase("null"))
			bean.setBOOKING_ID(TaxiCheckStateSharedPreference.getInstance(this).getBookingID());
		else
			bean.setBOOKING_ID(booking_id);
		bean.setREASON(reason);

		String api = APIs.getCancelRequestTaxi();
		// The tag is the API URL's hash code as a string, and the reply arrives as a JSONObject.
		UtilHttpConnection.getInstance(this).postJSON(String.valueOf(api.hashCode()), api, POSTParameter.getCancelRequestTaxiParam(bean), success_listener, error_listener);
	}

	private Response.Listener<JSONObject> success_listener = new Response.Listener<JSONObject>()
	{

		@Override
		public void onResponse(JSONObject response)
		{
			// The JSONObject is turned back into text so the same JSONParser map reading can be
			// used.
			String data = response.toString();
			if (!data.trim().equalsIgnoreCase(""))
			{
				try
				{
					json = new JSONParser(data);
					HashMap<String, Object> result_obj = json.convertJson2HashMap();
					if (String.valueOf(result_obj.get("res-code")).equalsIgnoreCase("200"))
					{
						if (result_obj.containsKey("code") && String.valueOf(result_obj.get("code")).equalsIgnoreCase("1"))
						{
							// The cancel flag is set after the clear, so it is the value left in
							// place once this branch runs.
							TaxiCheckStateSharedPreference.getInstance(CancelRequestDialog.this).clearAllData();
							TaxiCheckStateSharedPreference.getInstance(CancelRequestDialog.this).setJobCancel(true);
							finish();
						}
						else
						{
							// The reply text takes the place of the prompt in the reason label.
							binding.cancelRequestTextReason.setText(String.valueOf(result_obj.get("message")));
						}
					}
					else
					{
						binding.cancelRequestTextReason.setText(String.valueOf(result_obj.get("res-description")));
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
					binding.cancelRequestTextReason.setText(getString(R.string.alert_system_error));
				}
			}
			else
			{
				binding.cancelRequestTextReason.setText(getString(R.string.alert_system_error));
			}

			// Switches the screen into a result view, with no reason field and no back button.
			binding.cancelRequestReasonBtnCancelReason.setVisibility(View.GONE);
			binding.cancelRequestEditReason.setVisibility(View.GONE);

			// Replaces the activity's own click handling on OK, so a second tap closes the screen
			// instead of sending another cancel.
			binding.cancelRequestReasonBtnCancelOk.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					finish();
				}
			});
		}
	};

	/**
	 * An error reply ends in the same result view as an unsuccessful success reply.
	 */
	private Response.ErrorListener error_listener = new Response.ErrorListener()
	{

		@Override
		public void onErrorResponse(VolleyError error)
		{
			NetworkResponse response = error.networkResponse;
			if (response != null)
			{
				// Shows the HTTP status and body text, for example "404: " followed by the body.
				binding.cancelRequestTextReason.setText(response.statusCode + ": " + new String(response.data));
			}
			else
			{
				binding.cancelRequestTextReason.setText(getString(R.string.alert_system_error));
			}

			binding.cancelRequestReasonBtnCancelReason.setVisibility(View.GONE);
			binding.cancelRequestEditReason.setVisibility(View.GONE);

			binding.cancelRequestReasonBtnCancelOk.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					finish();
				}
			});
		}
	};
}
