/*
 * Screen for booking a taxi in advance between two points passed in by the intent. onCreate sets
 * booking_date and min_date to now plus 2 h 10 min and reads coordinates and addresses, then init
 * fills the form from AppSharedPreferences and requests the map, which onMapReady marks and
 * frames. The date and time pickers keep booking_date and its text strings at or after min_date.
 * Confirm runs reserveTaxi, which posts a BeanCreateReserveBooking as JSON; both listeners show
 * the outcome in an alert, and onAlertClick closes the screen only after a reply with code 1.
 */
package com.zenvevan.taxi.client;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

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
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zenvevan.taxi.client.authen.LoginHelper;
import com.zenvevan.taxi.client.databinding.ActivityReserveBinding;
import com.zenvevan.taxi.client.http.UtilHttpConnection;
import com.zenvevan.taxi.client.http.bean.BeanCreateReserveBooking;
import com.zenvevan.taxi.client.http.json.POSTParameter;
import com.zenvevan.taxi.client.json.JSONParser;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.utils.APIs;
import com.zenvevan.taxi.client.utils.Global;
import com.zenvevan.taxi.client.view.AlertDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ReserveActivity extends AppCompatActivity implements
	AlertDialog.AlertDialogListener ,
	View.OnClickListener,
	GoogleMap.OnInfoWindowClickListener,
	GoogleMap.OnMarkerClickListener,
	OnMapReadyCallback,
	DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener
{
	
	private ActivityReserveBinding binding = null;
	private SupportMapFragment mapFragment;
	private GoogleMap mapview;		/** Defines the mapview  */
	private CameraPosition panto_location;
	private JSONParser json;
	private Bundle extras;
	private double pickup_latitude = 0;
	private double pickup_longitude = 0;
	private double destination_latitude = 0;
	private double destination_longitude = 0;
	private LatLng pickup_location;
	private Marker pickup_marker;		/**  Defines the pick up marker in the map  */
	private LatLng destination_location;
	private Marker destination_marker;		/**  Defines the destination marker in the map  */
	private String pickup_address = "";
	private String destination_address = "";
	private Dialog dialog = null;
	/**
	 * The chosen pickup moment. setBookingdate and setBookingTime mirror it into text_booking_date
	 * and text_booking_time, and those strings, not the Calendar, are what reserveTaxi sends.
	 */
	private Calendar booking_date;
	private String text_booking_date = "";
	private String text_booking_time = "";
	/**
	 * Set only by the success listener when res-code is 200 and code is 1, and never reset.
	 * onAlertClick reads it to decide whether to leave the screen.
	 */
	private boolean FORCE_CLOSE = false;
	/**
	 * The earliest allowed booking moment. It is computed once in onCreate and does not advance
	 * while the screen stays open.
	 */
	private Calendar min_date;
	
	@Override
	public void onDestroy() {
		// A reservation reply still on its way is dropped with the screen, so no alert follows it.
		UtilHttpConnection.getInstance(this).cancel(String.valueOf(APIs.getCreateReserveBooking().hashCode()));
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Both calendars start at the same moment, so the default booking is the earliest allowed
		// one. Calendar.add carries into the next day: 22:55 becomes 00:55 and then 01:05 the
		// following day.
		booking_date = Global.getCurrentCalendar();
		booking_date.add(Calendar.HOUR_OF_DAY, 2);
		booking_date.add(Calendar.MINUTE, 10);
		
		min_date = Global.getCurrentCalendar();
		min_date.add(Calendar.HOUR_OF_DAY, 2);
		min_date.add(Calendar.MINUTE, 10);
		
		binding = DataBindingUtil.setContentView(this, R.layout.activity_reserve);
		
		extras = getIntent().getExtras();
		pickup_latitude = extras.getDouble("pickup_latitude", 0.0);
		pickup_longitude = extras.getDouble("pickup_longitude", 0.0);
		destination_latitude = extras.getDouble("destination_latitude", 0.0);
		destination_longitude = extras.getDouble("destination_longitude", 0.0);
		pickup_address = extras.getString("pickup_address", "");
		destination_address = extras.getString("destination_address", "");
		
		init();
	}
	
	private void init() {
		// On Lollipop and later the toolbar's top padding is set to the status-bar height so its
		// contents sit below the status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			binding.reserveBookingToolbar.setPadding(0, Global.getStatusBarHeight(this), 0, 0);
		}
		setSupportActionBar(binding.reserveBookingToolbar);
		getSupportActionBar().setTitle("");
		
		binding.reserveBookingToolbarTitle.setText(R.string.reserve_booking_title);
		
		binding.reserveBookingToolbar.setNavigationIcon(R.drawable.btn_back);
		binding.reserveBookingToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// These calls fill the text strings that reserveTaxi later formats, so they must run
		// before any confirm.
		setBookingdate(booking_date);
		setBookingTime(booking_date.get(Calendar.HOUR_OF_DAY), booking_date.get(Calendar.MINUTE));
		
		mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.reserve_booking_map_view);
		// The markers are added later, in onMapReady, once the map arrives.
		mapFragment.getMapAsync(this);
		binding.reserveBookingStart.setText(pickup_address);
		binding.reserveBookingDestination.setText(destination_address);
		
		setPaymentChannel();
		
		binding.reserveBookingPromotionCode.setText(AppSharedPreferences.getInstance(this).getPromotionCode());
		
		if(AppSharedPreferences.getInstance(this).getIsLadyTaxi()){
			binding.reserveBookingLadyTaxi.setText(R.string.reserve_booking_lady_taxi_yes);
		}
		else{
			binding.reserveBookingLadyTaxi.setText(R.string.reserve_booking_lady_taxi_no);
		}
		
		if(AppSharedPreferences.getInstance(this).getEnglishSpeaker()){
			binding.reserveBookingEnglishSpeaker.setText(R.string.reserve_booking_lady_taxi_yes);
		}
		else{
			binding.reserveBookingEnglishSpeaker.setText(R.string.reserve_booking_lady_taxi_no);
		}
		binding.reserveBookingDate.setOnClickListener(this);
		binding.reserveBookingTime.setOnClickListener(this);
		binding.reserveBookingBtnCancel.setOnClickListener(this);
		// The progress frame matches no case in onClick, so taps on it while it is visible are
		// taken without any action.
		binding.reserveBookingProgressFrame.setOnClickListener(this);
		binding.reserveBookingBtnConfirmReserve.setOnClickListener(this);
	}
	
	private void setPaymentChannel(){
		// Index 0 holds the channel code. Code "2" displays index 2, and reserveTaxi also sends
		// index 2 as CARD_NO; any other code displays index 1.
		String[] payment = AppSharedPreferences.getInstance(this).getAppPaymentChannel();
		if(!payment[0].equalsIgnoreCase("2")){
			binding.reserveBookingPayment.setText(payment[1]);
		}
		else{
			binding.reserveBookingPayment.setText(payment[2]);
		}
	}
	
	private void reserveTaxi(){
		Calendar now = Global.getCurrentCalendar();
		// The booking is only checked against the current time here; the min_date limit is
		// enforced by the pickers. After that, the first blank name field, pickup then
		// destination, gets its own alert.
		if (booking_date.getTime().after(now.getTime())) {
			if(!String.valueOf(binding.reserveBookingStart.getText()).trim().equalsIgnoreCase("") && !String.valueOf(binding.reserveBookingDestination.getText()).trim().equalsIgnoreCase("") ){
				BeanCreateReserveBooking bean = new BeanCreateReserveBooking();
				String[] payment = AppSharedPreferences.getInstance(this).getAppPaymentChannel();
				// DEVICE_TYPE and payment[0] go through Integer.parseInt, so a non-numeric stored
				// value throws NumberFormatException here.
				bean.setDEVICE_TYPE(Integer.parseInt(AppSharedPreferences.DEVICE_TYPE));
				bean.setLOCALE(Locale.getDefault().getLanguage());
				bean.setPSG_ID(LoginHelper.getInstance(this).getProfile(LoginHelper.PROFILE_PSG_ID));
				bean.setALLOW_OPERATOR_HANDLE(true);
				bean.setTAXI_TYPE(AppSharedPreferences.getInstance(getApplicationContext()).getTaxiType());
				bean.setFORCED_TAXIS(null);
				bean.setTIMEOUT(60);
				bean.setPICK_LAT(pickup_latitude);
				bean.setPICK_LNG(pickup_longitude);
				bean.setPICK_NAME(String.valueOf(binding.reserveBookingStart.getText()).trim());
				bean.setPICK_LANDMARK(String.valueOf(binding.reserveBookingLandmark.getText()));
				// The joined text, such as "… 13:05", matches the "yyyy-MM-dd HH:mm" input
				// pattern. The "+07:00" in the output pattern is quoted literal text, so the
				// device's time zone is not applied.
				bean.setPICK_EXPECTED_TIME(Global.convertDateFormat(text_booking_date + " " + text_booking_time,
					"yyyy-MM-dd HH:mm",
					"yyyy-MM-dd'T'HH:mm:ss.SSS'+07:00'",
					false));
				bean.setDEST_LAT(destination_latitude);
				bean.setDEST_LNG(destination_longitude);
				bean.setDEST_NAME(String.valueOf(binding.reserveBookingDestination.getText()).trim());
				bean.setPAY_TYPE(1);
				bean.setPAY_CH(Integer.parseInt(payment[0]));
				bean.setFLEET_ID("ATT");
				if(Integer.parseInt(payment[0]) == 2){
					bean.setCARD_NO(payment[2]);
				}
				else{
					bean.setCARD_NO("");
				}
				bean.setPROMOTION_CODE(AppSharedPreferences.getInstance(this).getPromotionCode());
				bean.setIS_LADY(AppSharedPreferences.getInstance(this).getIsLadyTaxi());
				bean.setIS_ENGLISH_SPEAKER(AppSharedPreferences.getInstance(this).getEnglishSpeaker());
				
				// The progress frame is shown before sending, and both listeners hide it again.
				setProgressbarVisibility(true);
				final String api = APIs.getCreateReserveBooking();
				// The tag is the URL's hashCode as a string, matching the one onDestroy cancels.
				UtilHttpConnection.getInstance(this).postJSON(String.valueOf(api.hashCode()), api, POSTParameter.getCreateReserveBookingParam(bean), success_listener, error_listener);
			}
			else if(String.valueOf(binding.reserveBookingStart.getText()).trim().equalsIgnoreCase("")){
				showAlertDialog(getString(R.string.alert_input_pickup_name));
			}
			else if(String.valueOf(binding.reserveBookingDestination.getText()).trim().equalsIgnoreCase("")){
				showAlertDialog(getString(R.string.alert_input_destination_name));
			}
		}else {
			showAlertDialog(getString(R.string.error_reserve_booking_date_time));
		}
	}
	
	private Response.Listener<JSONObject> success_listener = new Response.Listener<JSONObject>() {
		@Override
		public void onResponse(JSONObject response) {
			setProgressbarVisibility(false);
			final String data = response.toString();
			// The reply is re-parsed into a map. A res-code of "200" shows the server message, and
			// code "1" also arms FORCE_CLOSE. Any other res-code shows res-description. A missing
			// key reaches String.valueOf as null and is shown as the text "null".
			if(!data.trim().equalsIgnoreCase("")){
				try {
					json = new JSONParser(data);
					HashMap<String, Object> resultObj = json.convertJson2HashMap();
					if(String.valueOf(resultObj.get("res-code")).equalsIgnoreCase("200")){
						if( resultObj.containsKey("code") && String.valueOf(resultObj.get("code")).equalsIgnoreCase("1")){
							FORCE_CLOSE = true;
							showAlertDialog( String.valueOf(resultObj.get("message")));
						}
						else{
							showAlertDialog( String.valueOf(resultObj.get("message")));
						}
					}
					else{
						showAlertDialog(String.valueOf(resultObj.get("res-description")));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showAlertDialog(getString(R.string.alert_system_error));
				}
			}
			else{
				showAlertDialog(getString(R.string.alert_system_error));
			}
		}
	};
	
	private Response.ErrorListener error_listener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			setProgressbarVisibility(false);
			NetworkResponse errorResponse = error.networkResponse;
			// When the server answered with an HTTP error, its status and raw body are shown, for
			// example "500: …". With no response at all (such as a timeout) the generic
			// system-error text is shown.
			if (errorResponse != null ){
				showAlertDialog(errorResponse.statusCode + ": " + new String(errorResponse.data));
			}else {
				showAlertDialog(getString(R.string.alert_system_error));
			}
		}
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.reserve_booking_btn_cancel:
				finish();
				break;
			case R.id.reserve_booking_btn_confirm_reserve:
				reserveTaxi();
				break;
			case R.id.reserve_booking_date:
				showDatePickerDialog();
				break;
			case R.id.reserve_booking_time:
				showTimePickerDialog();
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onInfoWindowClick(Marker marker) {
		
	}
	
	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}
	
	@Override
	public void onMapReady(GoogleMap googleMap) {
		/** Initialize map */
		MapsInitializer.initialize(this);
		mapview = googleMap;
		if ( mapview != null ) {
			mapview.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			/** Hides the zoom controllers  */
			mapview.getUiSettings().setZoomControlsEnabled(false);
			setMarker();
		} else {
			// With no map, Play Services availability is checked and its error dialog is shown. If
			// the services are available, nothing else happens and no markers are added.
			int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(ReserveActivity.this);
			if ( result != ConnectionResult.SUCCESS){
				GooglePlayServicesUtil.getErrorDialog(result, ReserveActivity.this, 0).show();
			}
		}
	}
	
	private void changeCamera(CameraUpdate update) {
		if (mapview != null) {
			mapview.animateCamera(update, null);
		}
	}
	
	private void changeCamera(LatLngBounds bounds, LatLng destination_location) {
		// For example, a screen 1080 px wide gives 108 px of padding around the two markers.
		int padding = (int) (Global.getScreenWidth(this) * 0.1); // offset from edges of the map 10% of screen
		
		if (mapview != null) {
			try {
				// newLatLngBounds with padding throws IllegalStateException when the map has not
				// been laid out yet. The catch then centres the destination at zoom 13 with a 25°
				// tilt.
				mapview.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
			} catch (IllegalStateException e) {
				
				panto_location = new CameraPosition.Builder()
					.target(destination_location)
					.zoom(13)
					.bearing(0)
					.tilt(25)
					.build();
				changeCamera(CameraUpdateFactory.newCameraPosition(panto_location));
			}
		}
	}
	
	/**
	 * Uses mapview without a null check; it is only reached from onMapReady after that check.
	 */
	private void setMarker() {
		pickup_location = new LatLng(pickup_latitude, pickup_longitude);
		pickup_marker = mapview.addMarker(new MarkerOptions()
			.position(pickup_location)
			.icon(BitmapDescriptorFactory.fromResource(R.drawable.pickup_location)));
		destination_location = new LatLng(destination_latitude, destination_longitude);
		destination_marker = mapview.addMarker(new MarkerOptions()
			.position(destination_location)
			.icon(BitmapDescriptorFactory.fromResource(R.drawable.curent_location_icon)));
		
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		builder.include(pickup_location);
		builder.include(destination_location);
		LatLngBounds bounds = builder.build();
		changeCamera(bounds, destination_location);
	}
	
	private void setProgressbarVisibility(boolean enable) {
		if (enable) {
			binding.reserveBookingProgressFrame.setVisibility(View.VISIBLE);
		} else {
			binding.reserveBookingProgressFrame.setVisibility(View.GONE);
		}
	}
	
	
	public void showDatePickerDialog() {
		try{
			DatePickerDialog date_picker = new DatePickerDialog(this, this, booking_date.get(Calendar.YEAR), booking_date.get(Calendar.MONTH), booking_date.get(Calendar.DAY_OF_MONTH));
			// Earlier days than min_date cannot be chosen. If building the picker throws
			// IllegalArgumentException, no picker is shown.
			date_picker.getDatePicker().setMinDate(min_date.getTimeInMillis());
			date_picker.show();
		}
		catch (IllegalArgumentException e){
			e.getLocalizedMessage();
		}
	}
	
	public void showTimePickerDialog() {
		// The picker opens at the current booking time, in 24-hour form when the device uses it.
		// It has no minimum of its own, so onTimeSet performs the check.
		new TimePickerDialog(this, this, booking_date.get(Calendar.HOUR_OF_DAY), booking_date.get(Calendar.MINUTE), DateFormat.is24HourFormat(this)).show();
	}
	
	@Override
	public void onAlertClick() {
		// Called when the alert's button is pressed. It clears the dialog reference and, after a
		// code-1 reply, sets the open-reserve flag and closes the screen.
		if(dialog != null)
			dialog.dismiss();
		dialog = null;
		if(FORCE_CLOSE){
			AppSharedPreferences.getInstance(this).setOpenReserveFragment(true);
			finish();
		}
	}
	
	private void showAlertDialog(String msg) {
		dialog = Global.showAlertDialog(this, getString(R.string.app_name), msg, getString(R.string.button_ok), this);
		dialog.show();
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// Only the date fields change, and the stored hour and minute are kept.
		booking_date.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		booking_date.set(Calendar.MONTH, monthOfYear);
		booking_date.set(Calendar.YEAR, year);
		setBookingdate(booking_date);
		// Choosing min_date's day can leave a time below the minimum. If min_date is 12:05 and the
		// stored time is 09:00, picking that day gives 09:00, so the time moves up to 12:05 and the
		// time picker reopens; cancelling it keeps 12:05.
		if(booking_date.before(min_date)){
			booking_date.set(Calendar.HOUR_OF_DAY, min_date.get(Calendar.HOUR_OF_DAY));
			booking_date.set(Calendar.MINUTE, min_date.get(Calendar.MINUTE));
			setBookingTime(min_date.get(Calendar.HOUR_OF_DAY), min_date.get(Calendar.MINUTE));
			showTimePickerDialog();
		}
	}
	
	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// temp combines the booking day with the picked hour and minute, while seconds come from
		// now. If min_date is 13:05 on that day, picking 13:04 reopens the picker and booking_date
		// keeps its previous time.
		Calendar temp = Global.getCurrentCalendar();
		temp.set(Calendar.DAY_OF_MONTH, booking_date.get(Calendar.DAY_OF_MONTH));
		temp.set(Calendar.MONTH, booking_date.get(Calendar.MONTH));
		temp.set(Calendar.YEAR, booking_date.get(Calendar.YEAR));
		temp.set(Calendar.HOUR_OF_DAY, hourOfDay);
		temp.set(Calendar.MINUTE, minute);
		
		if(temp.before(min_date)){
			showTimePickerDialog();
		}
		else{
			booking_date.set(Calendar.HOUR_OF_DAY, hourOfDay);
			booking_date.set(Calendar.MINUTE, minute);
			setBookingTime(hourOfDay, minute);
		}
	}
	
	private void setBookingdate(Calendar c){
		// Calendar months count from 0, hence the +1. Month index 2 and day 5 give "-03-05".
		text_booking_date = c.get(Calendar.YEAR) + "-" + String.format("%02d", c.get(Calendar.MONTH)+1) + "-" + String.format("%02d", c.get(Calendar.DAY_OF_MONTH));
		binding.reserveBookingDate.setText(text_booking_date);
	}
	
	private void setBookingTime(int hour_of_day, int minute){
		// For example, 9 and 5 give "09:05", the HH:mm form that reserveTaxi's conversion expects.
		text_booking_time = String.format("%02d", hour_of_day) + ":" + String.format("%02d", minute);
		binding.reserveBookingTime.setText(text_booking_time);
	}
}
