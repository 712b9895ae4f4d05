/*
 * Lets a signed-in user switch to a new mobile number through a two-step OTP exchange, then hands
 * the verified number back to the activity that started it. Pressing request first asks Dexter for
 * the SMS receive and read permissions, then posts the typed number with the profile email. A
 * successful reply swaps the number field for the OTP field and shows the bottom frame. SMS from
 * one sender are parsed to prefill the OTP field, and confirm posts number plus OTP. A verified
 * reply returns the number as the "mobile_no" extra with RESULT_OK, while back finishes with no
 * result set.
 */
package com.zenvevan.taxi.client;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvevan.taxi.client.authen.LoginHelper;
import com.zenvevan.taxi.client.databinding.ActivityNewmobilenumberBinding;
import com.zenvevan.taxi.client.http.UtilHttpConnection;
import com.zenvevan.taxi.client.http.bean.BeanRequestOTP;
import com.zenvevan.taxi.client.http.bean.BeanVerifyOTP;
import com.zenvevan.taxi.client.http.json.POSTParameter;
import com.zenvevan.taxi.client.json.JSONParser;
import com.zenvevan.taxi.client.services.IncomingSms;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.utils.APIs;
import com.zenvevan.taxi.client.utils.Global;
import com.zenvevan.taxi.client.view.AlertDialog;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class ChangeNewMobileNumberActivity extends AppCompatActivity implements View.OnClickListener, AlertDialog.AlertDialogListener, IncomingSms.IncomimgSMSListener{

    public static final int REQUEST_CODE = 80;

    /**
     * Holds the alert currently on screen so onAlertClick can dismiss it; each showAlertDialog
     * call overwrites it.
     */
    private Dialog dialog = null;
    /**
     * Shared by both success listeners and replaced on every reply, so it only ever holds the
     * parser of the latest response.
     */
    private JSONParser json;

    private ActivityNewmobilenumberBinding binding = null;

    @Override
    public void onDestroy() {
        // Undoes the registration made in onCreate before the activity goes away.
        IncomingSms.setListener(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // No result is set on this path, so the caller receives the default RESULT_CANCELED.
        sendResult(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_newmobilenumber);
        // Registered after the binding exists, because getSMS writes straight into the OTP field.
        IncomingSms.setListener(this);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sets up step one: only the number field and request button are shown, and the OTP field and
     * bottom frame stay hidden until the request-OTP reply succeeds.
     */
    private void init(){
        binding.changeNewmobilenumberEditMobile.setVisibility(View.VISIBLE);
        binding.changeNewmobilenumberBtnRequestOtp.setVisibility(View.VISIBLE);
        binding.changeNewmobilenumberEditOtp.setVisibility(View.GONE);
        binding.changeNewmobilenumberBottomInnerFrame.setVisibility(View.GONE);

        binding.changeNewmobilenumberBtnConfirm.setOnClickListener(this);
        binding.changeNewmobilenumberBtnResendotp.setOnClickListener(this);
        binding.changeNewmobilenumberBtnRequestOtp.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.change_newmobilenumber_btn_request_otp:
                // Permissions are checked on every press. The OTP is requested only if both SMS
                // permissions are granted and the number is numeric; a denial or a non-numeric
                // number does nothing and shows no message.
                Dexter.checkPermissions(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()){
                                    if(Global.isNumberic(String.valueOf(binding.changeNewmobilenumberEditMobile.getText()))){
                                        requestOTP();
                                    }
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Goes on with the system prompt without showing any rationale
                                // first.
                                token.continuePermissionRequest();
                            }
                        }, "android.permission.RECEIVE_SMS", "android.permission.READ_SMS");

                break;
            case R.id.change_newmobilenumber_btn_resendotp:
                // Resend calls requestOTP directly, with no permission check.
                requestOTP();
                break;
            case R.id.change_newmobilenumber_btn_confirm:
                verifyOTP();
                break;
        }
    }

    //success lisenter
    private Response.Listener<String> success_requestotp_listener = new Response.Listener<String>() {
        // Hides the spinner first so every branch ends with it gone. A reply counts as success
        // only when "res-code" is "200" and "code" is "1". Otherwise "message" or
        // "res-description" is shown, and String.valueOf turns a missing key into the text "null".
        @Override
        public void onResponse(String data) {
            setProgressbarVisibility(false);
            if(!data.trim().equalsIgnoreCase("")){
                try {
                    json = new JSONParser(data);
                    HashMap<String,Object> resultObj = json.convertJson2HashMap();
                    if(String.valueOf(resultObj.get("res-code")).equalsIgnoreCase("200")){
                        if(String.valueOf(resultObj.get("code")).equalsIgnoreCase("1")){
                            // The GONE check makes the swap happen on the first success only; a
                            // resend reply leaves the OTP step as it is.
                            if(binding.changeNewmobilenumberEditOtp.getVisibility() == View.GONE){
                                binding.changeNewmobilenumberEditMobile.setVisibility(View.GONE);
                                binding.changeNewmobilenumberEditOtp.setVisibility(View.VISIBLE);

                                binding.changeNewmobilenumberBtnRequestOtp.setVisibility(View.GONE);
                                binding.changeNewmobilenumberBottomInnerFrame.setVisibility(View.VISIBLE);
                            }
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

    /**
     * Same checks as the request-OTP reply; "code" equal to "1" ends the screen with the number as
     * its result.
     */
    private Response.Listener<String> success_verify_listener = new Response.Listener<String>() {
        @Override
        public void onResponse(String data) {
            setProgressbarVisibility(false);
            if(!data.trim().equalsIgnoreCase("")){
                try {
                    json = new JSONParser(data);
                    HashMap<String,Object> resultObj = json.convertJson2HashMap();
                    if(String.valueOf(resultObj.get("res-code")).equalsIgnoreCase("200")){
                        if(String.valueOf(resultObj.get("code")).equalsIgnoreCase("1")){
                            sendResult(true);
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

    //error listerner
    private Response.ErrorListener error_listener = new Response.ErrorListener() {
        // Shared by both requests. When the server answered, it shows the status code and raw
        // body, for example "500: <body>". With no response, such as a timeout or no connection,
        // it shows the generic system error.
        @Override
        public void onErrorResponse(VolleyError error) {
            setProgressbarVisibility(false);
            NetworkResponse networkResponse = error.networkResponse;
            if (networkResponse != null) {
                showAlertDialog(networkResponse.statusCode+ ": " + new String(networkResponse.data));
            }else{
                showAlertDialog(getString(R.string.alert_system_error));
            }
        }
    };


    private void requestOTP(){
        // Checked again here because the resend path reaches this method without the check in
        // onClick.
        if(Global.isNumberic(String.valueOf(binding.changeNewmobilenumberEditMobile.getText()))){
            BeanRequestOTP model = new BeanRequestOTP();
            model.setDEVICE_TYPE(AppSharedPreferences.DEVICE_TYPE);
            model.setEMAIL(LoginHelper.getInstance(this).getProfile(LoginHelper.PROFILE_EMAIL));
            model.setPHONENO(String.valueOf(binding.changeNewmobilenumberEditMobile.getText()));

            setProgressbarVisibility(true);
            String api = APIs.getAPIRequestOTP();
            // The first argument is the URL's hashCode as a string, the same key
            // ChangePasswordActivity builds when it cancels its request.
            UtilHttpConnection.getInstance(this).post(String.valueOf(api.hashCode()), api, POSTParameter.getRequestOTPParam(model), success_requestotp_listener, error_listener);
        }
    }

    private void verifyOTP(){
        // Runs only when the OTP text is numeric; anything else is ignored without a message.
        if(Global.isNumberic(String.valueOf(binding.changeNewmobilenumberEditOtp.getText()))){
            BeanVerifyOTP model = new BeanVerifyOTP();
            model.setDEVICE_TYPE(AppSharedPreferences.DEVICE_TYPE);
            model.setEMAIL(LoginHelper.getInstance(this).getProfile(LoginHelper.PROFILE_EMAIL));
            model.setOTP(String.valueOf(binding.changeNewmobilenumberEditOtp.getText()));
            // The number field is hidden by now but still holds the text typed in step one, so the
            // verified number matches the one the OTP was sent to.
            model.setPHONENO(String.valueOf(binding.changeNewmobilenumberEditMobile.getText()));

            setProgressbarVisibility(true);
            String api = APIs.getAPIVerifyOTP();
            UtilHttpConnection.getInstance(this).post(String.valueOf(api.hashCode()), api, POSTParameter.getVerifyOTPParam(model), success_verify_listener, error_listener);
        }
    }

    /**
     * Only true attaches RESULT_OK and the number; false simply finishes.
     */
    private void sendResult(boolean send_result){
        if(send_result){
            Intent result = new Intent();
            result.putExtra("mobile_no", String.valueOf(binding.changeNewmobilenumberEditMobile.getText()));
            super.setResult(RESULT_OK, result);
        }

        ChangeNewMobileNumberActivity.super.finish();
    }

    //alert
    private void showAlertDialog(String msg){
        // Passes this activity as listener, so the OK button ends up in onAlertClick.
        dialog = Global.showAlertDialog(this, this.getString(R.string.app_name), msg, this.getString(R.string.button_ok), this);
        dialog.show();
    }

    private void setProgressbarVisibility(boolean enabled){
        if(enabled){
            binding.activityNewmobilenumberProgressFrame.setVisibility(View.VISIBLE);
        }else{
            binding.activityNewmobilenumberProgressFrame.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAlertClick() {
        if(dialog != null){
            dialog.dismiss();
        }
        dialog = null;
    }

    @Override
    public void getSMS(String sender, String message) {
        // Only SMS from this sender, compared case-insensitively, are read; String.valueOf turns a
        // null sender into "null" instead of throwing.
        if(String.valueOf(sender).equalsIgnoreCase("ALLTH-TAXI")){
            try{
                // The message must split into at least two comma parts. The code is the text after
                // the first ":" of part one, so "OTP:123456,expires" gives "123456". Without a
                // colon, indexOf returns -1 and the whole first part is taken.
                String[] msg = String.valueOf(message).split(",");
                if(msg.length > 1){
                    String otpPart = msg[0];
                    String code = otpPart.substring(otpPart.indexOf(":")+1, otpPart.length());
                    if(Global.isNumberic(code.trim())){
                        // Only fills the field; the user still presses confirm to verify.
                        binding.changeNewmobilenumberEditOtp.setText(code.trim());
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
}
