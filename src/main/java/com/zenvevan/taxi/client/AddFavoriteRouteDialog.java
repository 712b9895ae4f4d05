/*
 * Shows a pickup-to-destination route on a map and saves it as a favourite under a title the user
 * types. The route's coordinates and addresses arrive as intent extras in onCreate, and init then
 * starts the map and wires the buttons. When the map is ready, onMapReady places both markers and
 * moves the camera to the pickup point. The OK button posts the route with a progress overlay
 * shown, and the reply either closes the screen or shows an alert, which onAlertClick later
 * dismisses.
 */
package com.zenvevan.taxi.client;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zenvevan.taxi.client.authen.LoginHelper;
import com.zenvevan.taxi.client.databinding.DialogAddRouteBinding;
import com.zenvevan.taxi.client.http.UtilHttpConnection;
import com.zenvevan.taxi.client.http.bean.BeanAddFavorite;
import com.zenvevan.taxi.client.http.json.POSTParameter;
import com.zenvevan.taxi.client.json.JSONParser;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.utils.APIs;
import com.zenvevan.taxi.client.utils.Global;
import com.zenvevan.taxi.client.view.AlertDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;

public class AddFavoriteRouteDialog extends AppCompatActivity
	implements AlertDialog.AlertDialogListener, View.OnClickListener, OnMapReadyCallback
{
	private DialogAddRouteBinding binding = null;

	private Bundle extras;

	/**
	 * A coordinate missing from the extras stays 0.0, so its marker is placed at latitude 0,
	 * longitude 0.
	 */
	private double pickup_latitude = 0.0;
	private double pickup_longitude = 0.0;
	private double destination_latitude = 0.0;
	private double destination_longitude = 0.0;
	private String pickup_address = "";
	private String destination_address = "";

	private CameraPosition panto_location;

	private GoogleMap mapview;
	private LatLng pickup_location;
	private LatLng destination_location;
	private Marker pickup_marker;
	private Marker destination_marker;

	/**
	 * The alert currently on screen, kept so onAlertClick can dismiss it; null when no alert is
	 * showing.
	 */
	private Dialog dialog = null;

	/**
	 * Replaced with a new parser for each successful reply.
	 */
	private JSONParser json;

	@Override
	public void onDestroy()
	{
		// An add request still on its way is dropped with the screen, so no alert follows it.
		UtilHttpConnection.getInstance(this).cancel(String.valueOf(APIs.getAPIAddFavorite().hashCode()));
		binding.viewMapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		binding.viewMapView.onResume();
	}

	@Override
	public void onPause()
	{
		binding.viewMapView.onPause();
		super.onPause();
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
		binding = DataBindingUtil.setContentView(this, R.layout.dialog_add_route);
		extras = getIntent().getExtras();
		// The launching intent must carry extras, because getExtras returns null when it has none.
		pickup_latitude = extras.getDouble("pickup_latitude", 0.0);
		pickup_longitude = extras.getDouble("pickup_longitude", 0.0);
		destination_latitude = extras.getDouble("destination_latitude", 0.0);
		destination_longitude = extras.getDouble("destination_longitude", 0.0);
		pickup_address = extras.getString("pickup_address", "");
		destination_address = extras.getString("destination_address", "");

		init();
	}

	private void init()
	{
		// MapView has to get onCreate before getMapAsync. Passing null restores no earlier map
		// state. onResume, onPause and onDestroy are passed on to it as well.
		binding.viewMapView.onCreate(null);
		// The map arrives later through onMapReady; markers can only be added after that call.
		binding.viewMapView.getMapAsync(this);
		binding.addFavoriteTextDescription.setText(pickup_address + " - " + destination_address);
		binding.addFavoriteBtnOk.setOnClickListener(this);
		binding.addFavoriteBtnCancel.setOnClickListener(this);
		// onClick has no case for the overlay, so a tap on it is taken by the frame and does
		// nothing.
		binding.addFavoriteProgressFrame.setOnClickListener(this);
	}

	private void addFavoriteRoute()
	{
		String title;

		try
		{
			// The title is trimmed and URL-encoded before the empty check, so a title of only
			// spaces stays "" and is refused like an empty field.
			title = URLEncoder.encode(String.valueOf(binding.addFavoriteEditTitle.getText()).trim(), "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
			title = "";
		}

		// An empty title sends nothing; instead the hint gets an asterisk and turns red to mark
		// the field as required.
		if (title.equalsIgnoreCase(""))
		{
			binding.addFavoriteEditTitle.setHint(getString(R.string.add_favorite_route_hint_edit) + "*");
			binding.addFavoriteEditTitle.setHintTextColor(Color.RED);
		}
		else
		{
			BeanAddFavorite bean = new BeanAddFavorite();
			bean.setDEVICE_TYPE(AppSharedPreferences.DEVICE_TYPE);
			// The passenger id is read from the stored login profile.
			bean.setPSG_ID(LoginHelper.getInstance(this).getProfile(LoginHelper.PROFILE_PSG_ID));
			bean.setFAV_TITLE(title);
			bean.setPICK_TITLE(pickup_address);
			bean.setDEST_TITLE(destination_address);
			// Coordinates are sent in their String.valueOf form, so 13.7563 becomes "13.7563".
			bean.setPICK_LAT(String.valueOf(pickup_latitude));
			bean.setPICK_LNG(String.valueOf(pickup_longitude));
			bean.setDEST_LAT(String.valueOf(destination_latitude));
			bean.setDEST_LNG(String.valueOf(destination_longitude));

			// The overlay is shown before the request starts; both listeners hide it again first
			// thing.
			setProgressbarVisibility(true);
			// The request tag is the string form of the API URL's hash code, the same tag
			// onDestroy cancels by.
			UtilHttpConnection.getInstance(this).post(String.valueOf(APIs.getAPIAddFavorite().hashCode()), APIs.getAPIAddFavorite(), POSTParameter.getAddFavoriteParam(bean), success_listener, error_listener);
		}
	}

	/**
	 * Parses the reply into a map and picks one outcome. With res-code "200" and code "1" the
	 * screen closes. With res-code "200" and any other code, the alert shows "message". With any
	 * other res-code, it shows "res-description". If res-code is absent, String.valueOf gives
	 * "null", so that case also takes the res-description branch.
	 */
	private Response.Listener<String> success_listener = new Response.Listener<String>()
	{

		@Override
		public void onResponse(String data)
		{
			setProgressbarVisibility(false);
			Global.printLog(true, "data", String.valueOf(data));
			if (!data.trim().equalsIgnoreCase(""))
			{
				try
				{
					json = new JSONParser(data);
					HashMap<String, Object> result_obj = json.convertJson2HashMap();
					if (String.valueOf(result_obj.get("res-code")).equalsIgnoreCase("200"))
					{
						// A reply with no code key takes the message branch, even when res-code is
						// 200.
						if (result_obj.containsKey("code") && String.valueOf(result_obj.get("code")).equalsIgnoreCase("1"))
						{
							finish();
						}
						else
						{
							showAlertDialog(String.valueOf(result_obj.get("message")));
						}
					}
					else
					{
						showAlertDialog(String.valueOf(result_obj.get("res-description")));
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
					showAlertDialog(getString(R.string.alert_system_error));
				}
			}
			else
			{
				showAlertDialog(getString(R.string.alert_system_error));
			}
		}
	};

	/**
	 * When the server answered, the alert shows its status and body, such as "500: " followed by
	 * the body text. With no response at all, a generic system error is shown.
	 */
	private Response.ErrorListener error_listener = new Response.ErrorListener()
	{

		@Override
		public void onErrorResponse(VolleyError error)
		{
			setProgressbarVisibility(false);
			NetworkResponse response = error.networkResponse;
			if (response != null)
			{
				showAlertDialog(response.statusCode + ": " + new String(response.data));
			}
			else
			{
				showAlertDialog(getString(R.string.alert_system_error));
			}
		}
	};

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.add_favorite_btn_cancel:
			{
				finish();
				break;
			}
			case R.id.add_favorite_btn_ok:
			{
				addFavoriteRoute();
				break;
			}
		}
	}

	@Override
	public void onMapReady(GoogleMap googleMap)
	{
		// Initialising the maps library here lets BitmapDescriptorFactory build the marker icons
		// in setMarker.
		MapsInitializer.initialize(this);

		mapview = googleMap;
		if (mapview != null)
		{
			mapview.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			mapview.getUiSettings().setZoomControlsEnabled(false);

			setMarker();
		}
		else
		{
			// With no map, Google Play services availability is checked, and the library's error
			// dialog is shown for any result other than SUCCESS.
			int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
			if (resultCode != ConnectionResult.SUCCESS)
				GooglePlayServicesUtil.getErrorDialog(resultCode, this, 0).show();
		}
	}

	/**
	 * Does nothing before a map has been received.
	 */
	private void changeCamera(CameraUpdate update)
	{
		if (mapview != null)
			mapview.animateCamera(update, null);
	}

	/**
	 * Needs a non-null map; it is only called from onMapReady after that check. The camera centres
	 * on pickup at zoom 13, bearing 0 and tilt 25, so a far destination can lie outside the view.
	 */
	private void setMarker()
	{
		pickup_location = new LatLng(pickup_latitude, pickup_longitude);
		pickup_marker = mapview.addMarker(new MarkerOptions().position(pickup_location).icon(BitmapDescriptorFactory.fromResource(R.drawable.location_point)));

		destination_location = new LatLng(destination_latitude, destination_longitude);
		destination_marker = mapview.addMarker(new MarkerOptions().position(destination_location).icon(BitmapDescriptorFactory.fromResource(R.drawable.curent_location_icon)));

		panto_location = new CameraPosition.Builder().target(pickup_location).zoom(13).bearing(0).tilt(25).build();
		changeCamera(CameraUpdateFactory.newCameraPosition(panto_location));
	}

	/**
	 * GONE, not INVISIBLE, so the hidden overlay takes up no layout space.
	 */
	private void setProgressbarVisibility(boolean visible)
	{
		if (visible)
		{
			binding.addFavoriteProgressFrame.setVisibility(View.VISIBLE);
		}
		else
		{
			binding.addFavoriteProgressFrame.setVisibility(View.GONE);
		}
	}

	/**
	 * Dismisses the stored alert and clears the field, so a second call finds null and does
	 * nothing.
	 */
	@Override
	public void onAlertClick()
	{
		if (dialog != null)
			dialog.dismiss();

		dialog = null;
	}

	private void showAlertDialog(String message)
	{
		// Keeps the new alert so onAlertClick can dismiss this one.
		dialog = Global.showAlertDialog(this, getString(R.string.app_name), message, getString(R.string.button_ok), this);
		dialog.show();
	}
}
