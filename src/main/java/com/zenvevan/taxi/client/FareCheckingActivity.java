/*
 * Lets a user enter a distance and a trip time and asks the server for the fare. The check button
 * runs validateFare, which either marks bad fields through their hints or calls checkFare.
 * checkFare posts a JSON request tagged with the fare URL's hash. The success listener writes the
 * returned "data" value into the result text or shows an alert. Alerts share one dialog field that
 * onAlertClick dismisses and clears.
 */
package com.zenvevan.taxi.client;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvevan.taxi.client.databinding.ActivityFareCheckingBinding;
import com.zenvevan.taxi.client.http.UtilHttpConnection;
import com.zenvevan.taxi.client.http.bean.BeanFareChecking;
import com.zenvevan.taxi.client.http.json.POSTParameter;
import com.zenvevan.taxi.client.json.JSONParser;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.utils.APIs;
import com.zenvevan.taxi.client.utils.Global;
import com.zenvevan.taxi.client.view.AlertDialog;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class FareCheckingActivity extends AppCompatActivity implements AlertDialog.AlertDialogListener, View.OnClickListener{
    private Dialog dialog = null;
    private ActivityFareCheckingBinding binding = null;
    private JSONParser json;

    /**
     * The JSON reply is turned back into text and re-parsed into a map. "res-code" must then read
     * "200", and "code" must read "1" with a "data" key present.
     */
    private Response.Listener<JSONObject> success_listener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            String data = response.toString();

            if(!data.trim().equalsIgnoreCase(""))
            {
                try {
                    json = new JSONParser(data);
                    HashMap<String, Object> resultObj = json.convertJson2HashMap();
                    // A missing "res-code" reads as "null" through String.valueOf and drops to the
                    // res-description alert.
                    if(String.valueOf(resultObj.get("res-code")).equalsIgnoreCase("200"))
                    {
                        if(resultObj.containsKey("code") && String.valueOf(resultObj.get("code")).equalsIgnoreCase("1") && resultObj.containsKey("data"))
                        {
                            // Whatever the server puts under "data" is shown in its string form,
                            // with no formatting here.
                            binding.fareCheckingText.setText(String.valueOf(resultObj.get("data")));
                        }else{
                            showAlertDialog(String.valueOf(resultObj.get("message")));
                        }
                    }else{
                        showAlertDialog(String.valueOf(resultObj.get("res-description")));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    showAlertDialog(getString(R.string.alert_system_error));
                }
            }else{
                showAlertDialog(getString(R.string.alert_system_error));
            }
        }
    };

    private Response.ErrorListener error_listener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // An HTTP error shows status and raw body, such as "404: " plus the body in the
            // default charset. No response at all falls back to the generic error text.
            NetworkResponse networkResponse = error.networkResponse;
            if(networkResponse != null){
                showAlertDialog(networkResponse.statusCode +": " + new String(networkResponse.data));
            }else{
                showAlertDialog(getString(R.string.alert_system_error));
            }
        }
    };

    @Override
    public void onDestroy() {
        // A fare request still on its way is dropped with the screen, so no alert follows it.
        UtilHttpConnection.getInstance(this).cancel(String.valueOf(APIs.getFareChecking().hashCode()));
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fare_checking);
        init();
    }

    private void init() {

        // On API 21 and later the toolbar is pushed below the status bar by padding equal to the
        // status-bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.fareCheckingToolbar.setPadding(0, Global.getStatusBarHeight(this), 0, 0);
        }

        setSupportActionBar(binding.fareCheckingToolbar);
        getSupportActionBar().setTitle("");
        binding.fareCheckingToolbarTitle.setText(getString(R.string.fare_checking_title));
        binding.fareCheckingToolbar.setNavigationIcon(R.drawable.btn_back);
        binding.fareCheckingToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only the check button is wired to this activity's onClick; the toolbar icon has its own
        // listener.
        binding.fareCheckingBtnCheck.setOnClickListener(this);
    }

    // Marks empty or non-numeric fields in red, otherwise requests the fare
    private void validateFare(){
        String distance = String.valueOf(binding.fareCheckingEditDistance.getText());
        String time = String.valueOf(binding.fareCheckingEditTime.getText());
        if(!distance.equalsIgnoreCase("") && !time.equalsIgnoreCase("")){
            // Distance may be whole or decimal, but time must be whole. With "2.5" and "10",
            // provided Global.isFloating accepts "2.5", checkFare gets 2.5f and 10. With "abc" and
            // "10", only the distance hint gets a trailing "*" and turns red.
            if((Global.isNumberic(distance) || Global.isFloating(distance)) && Global.isNumberic(time)){
                checkFare(Float.parseFloat(distance), Integer.parseInt(time));
            }else{
                if(!Global.isNumberic(distance) && !Global.isFloating(distance)){
                    binding.fareCheckingEditDistance.setHint(getString(R.string.fare_checking_distance) + "*");
                    binding.fareCheckingEditDistance.setHintTextColor(Color.RED);
                }
                if(!Global.isNumberic(time)){
                    binding.fareCheckingEditTime.setHint(getString(R.string.fare_checking_time) + "*");
                    binding.fareCheckingEditTime.setHintTextColor(Color.RED);
                }
            }
        }else{
            // At least one field is empty here. Each empty field is marked on its own, so both can
            // be marked at once.
            if(distance.equalsIgnoreCase("")){
                binding.fareCheckingEditDistance.setHint(getString(R.string.fare_checking_distance) + "*");
                binding.fareCheckingEditDistance.setHintTextColor(Color.RED);
            }
            if(time.equalsIgnoreCase("")){
                binding.fareCheckingEditTime.setHint(getString(R.string.fare_checking_time) + "*");
                binding.fareCheckingEditTime.setHintTextColor(Color.RED);
            }
        }
    }


    /**
     * Sends the device type, the default locale's language code (for example "en" for an English
     * locale), the distance and the time. The request tag matches the one onDestroy cancels.
     */
    private void checkFare(Float distance, int time){
        BeanFareChecking bean = new BeanFareChecking();
        bean.setDEVICE_TYPE(AppSharedPreferences.DEVICE_TYPE);
        bean.setLOCALE(Locale.getDefault().getLanguage());
        bean.setDISTANCE(distance);
        bean.setTIME(time);

        String api = APIs.getFareChecking();
        UtilHttpConnection.getInstance(this).postJSON(String.valueOf(api.hashCode()), api, POSTParameter.getFareCheckingParam(bean),
                success_listener, error_listener);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the check button are ignored.
        switch (v.getId()){
            case R.id.fare_checking_btn_check:
                validateFare();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAlertClick() {
        if (dialog != null)
            dialog.dismiss();
        dialog = null;
    }


    /**
     * Each alert replaces the dialog reference that onAlertClick later dismisses.
     */
    private void showAlertDialog(String message) {
        dialog = Global.showAlertDialog(this,
                getString(R.string.app_name),
                message,
                getString(R.string.button_ok),
                this);
        dialog.show();
    }

}
