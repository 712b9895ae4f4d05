/*
 * Polls the booking-tracking endpoint and hands the parsed "tracking" map to a listener. The
 * request bean is built once in the constructor. A null booking_id means the stored current
 * booking, and then each good poll also saves the tracking state as the job state; with an
 * explicit id nothing is saved. The timer task posts through the shared UtilHttpConnection, and
 * both response handlers reduce every outcome to a code and message. stop only cancels the timer,
 * so a request already sent can still reach the listener afterwards.
 */
package com.zenvevan.taxi.client.http;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvevan.taxi.client.R;
import com.zenvevan.taxi.client.authen.LoginHelper;
import com.zenvevan.taxi.client.http.bean.BeanTrackingBookingService;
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

public class TrackingBooking {

    private Context context;
    private OnTrackingBooking listener;
    private BeanTrackingBookingService bean;

    /**
     * Null marks "track the current booking"; the success handler checks it again to decide
     * whether to save the job state.
     */
    private String booking_id = null;
    public TrackingBooking(Context context , String booking_id , OnTrackingBooking listener) {
        this.context = context;
        this.listener = listener;

        this.bean = new BeanTrackingBookingService();
        this.bean.setDEVICE_TYPE( Integer.parseInt(AppSharedPreferences.DEVICE_TYPE) );
        this.bean.setLOCALE( Locale.getDefault().getLanguage() );
        this.bean.setPSG_ID( LoginHelper.getInstance(context).getProfile(LoginHelper.PROFILE_PSG_ID) );

        // Without an explicit booking id the current booking is tracked and its job state is stored.
        if(booking_id == null){
            this.booking_id = null ;
            this.bean.setBOOKING_ID( TaxiCheckStateSharedPreference.getInstance(context).getBookingID() );
        }else{
            this.booking_id = booking_id ;
            this.bean.setBOOKING_ID( this.booking_id );
        }
    }

    public interface OnTrackingBooking {
        public void onTrackingBookingSuccess(int http_code , String message , HashMap<String, Object> trackingObj );
        public void onTrackingBookingError(int http_code , String message );
    }

    private Timer timer = null ;
    private TimerTask task = null ;

    public void start(){
        // Every tick builds a new request from the same bean, so all polls send identical
        // parameters.
        this.task = new TimerTask() {
            @Override
            public void run() {
                String API = APIs.getTrackingBookingService();
                UtilHttpConnection.getInstance(context).postJSON(
                        String.valueOf(API.hashCode()),
                        API,
                        POSTParameter.getTrackingBookingServiceParam(bean),
                        success,
                        error
                );
            }
        };
        this.timer = new Timer();
        // The first poll runs after 1 s and then every 10 s.
        this.timer.schedule( task , 1 * 1000 , 10 * 1000 );
    }

    public void stop(){
        if (this.timer != null)
        {
            this.timer.cancel();
            this.timer = null;
        }
    }

    private Response.Listener<JSONObject> success = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            // Defaults used whenever no usable result is found: code 500 with the system-error
            // text.
            int code          = 500;
            String message    = context.getString(R.string.alert_system_error);
            String data       = (response != null) ? response.toString() : "";
            HashMap<String, Object> trackingObj = null ;
            if(!data.trim().equalsIgnoreCase("")){
                try{
                    JSONParser json = new JSONParser(data);
                    HashMap<String, Object> resultObj = json.convertJson2HashMap();
                    // res-code is compared as text, so numeric 200 and "200" both pass; otherwise
                    // the code is 500 and the message comes from res-description.
                    if(String.valueOf(resultObj.get("res-code")).equalsIgnoreCase("200")){
                        if(resultObj.containsKey("code")){
                            // A non-numeric code throws NumberFormatException, which the generic
                            // catch below maps to 500.
                            code = Integer.parseInt( String.valueOf(resultObj.get("code")) );
                            message = String.valueOf(resultObj.get("message"));
                            // Only code 1 reads the tracking map, e.g.
                            // {"res-code":200,"code":1,"tracking":{"state":3}} yields code 1 and,
                            // for the current booking, job state 3.
                            if(String.valueOf(resultObj.get("code")).equalsIgnoreCase("1")){
                                if(resultObj.containsKey("tracking")){
                                    try{
                                        trackingObj = (HashMap<String, Object>) resultObj.get("tracking");
                                        if(booking_id == null){
                                            // state goes through its text form before parsing, so
                                            // a missing or non-numeric state throws
                                            // NumberFormatException, and the generic catch then
                                            // sets code 500.
                                            TaxiCheckStateSharedPreference.getInstance(context).setJobState( Integer.parseInt( String.valueOf( trackingObj.get("state") ) ) );
                                        }
                                    }catch(ClassCastException ce){
                                        // A tracking value that is not a map is dropped, but the
                                        // server's code and message are kept.
                                        trackingObj = null;
                                    }
                                }
                            }
                        }else{
                            // res-code 200 without a code field counts as a system error.
                            code = 500;
                            message = context.getString(R.string.alert_system_error);
                        }
                    }else{
                        code    = 500;
                        message = String.valueOf(resultObj.get("res-description"));
                    }
                }catch (JSONException je){
                    code    = 500;
                    message = context.getString(R.string.alert_system_error);
                } catch (Exception ex){
                    code    = 500;
                    message = context.getString(R.string.alert_system_error);
                }
            }else{
                // An empty or null response body also reports 500.
                code 	 = 500 ;
                message  = context.getString(R.string.alert_system_error);
            }
            // Every parsed outcome goes through the success callback, failures included, with 500
            // signalling that the poll gave no usable result.
            try{
                if (listener != null) {
                    listener.onTrackingBookingSuccess( code, message, trackingObj );
                }
            }catch(NullPointerException nex){
                nex.printStackTrace();
            }
        }
    };

    private Response.ErrorListener error = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            int code = 500;
            String message = context.getString(R.string.alert_system_error);
            // A null error or an error with no response keeps 500; otherwise the HTTP status and
            // raw body (default charset) are passed on.
            if (volleyError != null) {
                NetworkResponse networkResponse = volleyError.networkResponse;
                if (networkResponse != null) {
                    code = networkResponse.statusCode;
                    message = new String(networkResponse.data);
                }
            }
            if (listener != null) {
                listener.onTrackingBookingError( code, message );
            }
        }
    };
}
