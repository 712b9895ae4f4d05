/*
 * Lets the signed-in user change their password. Three fields are validated locally, then MD5
 * hashes of the old and new passwords are posted, and the server's answer is shown in an alert.
 * FORCE_CLOSE ties the reply to the dialog: it is set only on a successful change, and
 * onAlertClick closes the screen once the user acknowledges the message. Cancel, back and the
 * toolbar arrow all finish without setting a result.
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
import com.zenvevan.taxi.client.databinding.ActivityChangePasswordBinding;
import com.zenvevan.taxi.client.encryption.Encryption;
import com.zenvevan.taxi.client.http.UtilHttpConnection;
import com.zenvevan.taxi.client.http.bean.BeanChangePassword;
import com.zenvevan.taxi.client.http.json.POSTParameter;
import com.zenvevan.taxi.client.json.JSONParser;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.utils.APIs;
import com.zenvevan.taxi.client.utils.Global;
import com.zenvevan.taxi.client.view.AlertDialog;

import java.util.HashMap;

import org.json.JSONException;

public class ChangePasswordActivity extends AppCompatActivity implements AlertDialog.AlertDialogListener, View.OnClickListener{

    private Dialog dialog = null;
    private JSONParser json;

    private ActivityChangePasswordBinding binding = null;
    /**
     * Set to true only by a reply whose "code" is "1"; nothing in the class resets it, and
     * onAlertClick is the one reader.
     */
    private boolean FORCE_CLOSE = false;

    @Override
    public void onDestroy() {
        //a change still pending goes with the screen
        UtilHttpConnection.getInstance(this).cancel(String.valueOf(APIs.getChangePassword().hashCode()));
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        ChangePasswordActivity.super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);
        init();
    }

    private void init(){
        // From Lollipop on, the toolbar is pushed down by the status bar height so its content
        // sits below the status bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            binding.changePasswordToolbar.setPadding(0, Global.getStatusBarHeight(this), 0, 0);
        }

        setSupportActionBar(binding.changePasswordToolbar);
        // The visible title comes from the separate title TextView, so the action bar's own title
        // is blanked.
        getSupportActionBar().setTitle("");
        binding.changePasswordToolbarTitle.setText(this.getString(R.string.register_edit_change_password));
        binding.changePasswordToolbar.setNavigationIcon(R.drawable.btn_back);
        binding.changePasswordToolbar.setNavigationOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                ChangePasswordActivity.super.finish();
            }
        });

        //event
        binding.changePasswordBtnOk.setOnClickListener(this);
        binding.changePasswordBtnCancel.setOnClickListener(this);
    }

    //show progressbar
    private void setProgressbarVisibility(boolean enabled){
        if(enabled){
            binding.activityChangePasswordProgressFrame.setVisibility(View.VISIBLE);
        }else{
            binding.activityChangePasswordProgressFrame.setVisibility(View.GONE);
        }
    }

    //alert
    private void showAlertDialog(String msg){
        dialog = Global.showAlertDialog(ChangePasswordActivity.this, ChangePasswordActivity.this.getString(R.string.app_name), msg, ChangePasswordActivity.this.getString(R.string.button_ok), ChangePasswordActivity.this);
        dialog.show();
    }

    /**
     * For "res-code" "200", the "message" is shown whether or not "code" is "1", and only "1" also
     * arms FORCE_CLOSE. Any other res-code shows "res-description", and an empty body or
     * unparsable JSON shows the system error.
     */
    private Response.Listener<String> success_listener = new Response.Listener<String>() {
        @Override
        public void onResponse(String data) {
            setProgressbarVisibility(false);
            if(!data.trim().equalsIgnoreCase("")){
                try {
                    json = new JSONParser(data);
                    HashMap<String,Object> resultObj = json.convertJson2HashMap();
                    if(String.valueOf(resultObj.get("res-code")).equalsIgnoreCase("200")){
                        if(resultObj.containsKey("code")&&String.valueOf(resultObj.get("code")).equalsIgnoreCase("1")){
                            FORCE_CLOSE = true;
                        }

                        showAlertDialog(String.valueOf(resultObj.get("message")));
                    }else{
                        showAlertDialog(String.valueOf(resultObj.get("res-description")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showAlertDialog(ChangePasswordActivity.this.getString(R.string.alert_system_error));
                }
            }else{
                showAlertDialog(ChangePasswordActivity.this.getString(R.string.alert_system_error));
            }
        }
    };

    /**
     * A server response shows "status: body"; a failure without one, such as a timeout, shows the
     * generic system error.
     */
    private Response.ErrorListener error_listener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            setProgressbarVisibility(false);
            NetworkResponse networkResponse = error.networkResponse;
            if (networkResponse != null) {
                showAlertDialog(networkResponse.statusCode+ ": " + new String(networkResponse.data));
            }else{
                showAlertDialog(ChangePasswordActivity.this.getString(R.string.alert_system_error));
            }
        }
    };

    @Override
    public void onAlertClick() {
        if(dialog != null){
            dialog.dismiss();
        }
        dialog = null;
        // Closing waits for the OK tap, so the success message is read before the screen goes.
        if(FORCE_CLOSE){
            ChangePasswordActivity.super.finish();
        }
    }

    /**
     * Checks run in order: all three fields non-empty after trimming, then every field at least 8
     * characters, then new equal to repeat. "abc" in any field gives the length error. "password1"
     * against "Password1" passes the length check but fails the match, which uses case-sensitive
     * equals.
     */
    private void changePassword(){
        String old_password = String.valueOf(binding.changePasswordEditOldPassword.getText()).trim();
        String new_password = String.valueOf(binding.changePasswordEditNewPassword.getText()).trim();
        String new_repassword = String.valueOf(binding.changePasswordEditNewRepassword.getText()).trim();

        if(!(old_password.equalsIgnoreCase("")||new_password.equalsIgnoreCase("")||new_repassword.equalsIgnoreCase(""))){
            if(old_password.length()>=8&&new_password.length()>=8&&new_repassword.length()>=8){
                if(new_password.equals(new_repassword)){
                    BeanChangePassword bean = new BeanChangePassword();
                    bean.setDEVICE_TYPE(AppSharedPreferences.DEVICE_TYPE);
                    bean.setOLD_PASSWORD(Encryption.md5(old_password));
                    // Taken from the repeat field, which equals the new password at this point.
                    bean.setNEW_PASSWORD(Encryption.md5(new_repassword));

                    setProgressbarVisibility(true);
                    String api = APIs.getChangePassword();
                    // The URL-hash key here matches the one onDestroy cancels.
                    UtilHttpConnection.getInstance(this).post(String.valueOf(api.hashCode()), api, POSTParameter.getChangePasswordParam(bean), success_listener, error_listener);
                }else{
                    showAlertDialog(ChangePasswordActivity.this.getString(R.string.error_password_confirmpassword_not_match));
                }
            }else{
                showAlertDialog(ChangePasswordActivity.this.getString(R.string.error_password_least_character));
            }
        }else{
            // Empty fields raise no dialog; each blank one gets a red hint ending in "*".
            if(old_password.equalsIgnoreCase("")){
                binding.changePasswordEditOldPassword.setHintTextColor(Color.RED);
                binding.changePasswordEditOldPassword.setHint(this.getString(R.string.change_password_edit_old_password)+"*");
            }
            if(new_password.equalsIgnoreCase("")){
                binding.changePasswordEditNewPassword.setHintTextColor(Color.RED);
                binding.changePasswordEditNewPassword.setHint(this.getString(R.string.change_password_edit_new_password)+"*");
            }
            if(new_repassword.equalsIgnoreCase("")){
                binding.changePasswordEditNewRepassword.setHintTextColor(Color.RED);
                binding.changePasswordEditNewRepassword.setHint(this.getString(R.string.change_password_edit_new_repassword)+"*");
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            // OK runs validation and the request; cancel closes at once, leaving any request
            // already sent to the cancel in onDestroy.
            case R.id.change_password_btn_ok:
                changePassword();
                break;
            case R.id.change_password_btn_cancel:
                ChangePasswordActivity.super.finish();
                break;
        }
    }
}
