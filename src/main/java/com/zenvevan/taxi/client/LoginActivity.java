/*
 * Signs a passenger in, either with a typed username and password or through Facebook, by posting
 * a sign-in request and acting on the JSON reply. Both paths end in login(). It builds the request
 * from the isFBLogin flag and any Facebook fields set beforehand, shows the progress frame and
 * posts through UtilHttpConnection. The request is tagged with the hash of the sign-in URL, and
 * onDestroy cancels by that same tag. The success listener reads res-code and code: a successful
 * sign-in stores login state, ids and tokens and opens the home screen, a rejected Facebook user
 * goes to registration with the profile, and other failures show an alert dialog that onAlertClick
 * dismisses and clears.
 */
package com.zenvevan.taxi.client;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zenvevan.taxi.client.authen.LoginHelper;
import com.zenvevan.taxi.client.databinding.ActivityLoginBinding;
import com.zenvevan.taxi.client.encryption.Encryption;
import com.zenvevan.taxi.client.http.UtilHttpConnection;
import com.zenvevan.taxi.client.http.bean.BeanSignIn;
import com.zenvevan.taxi.client.http.json.POSTParameter;
import com.zenvevan.taxi.client.json.JSONParser;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.utils.APIs;
import com.zenvevan.taxi.client.utils.Global;
import com.zenvevan.taxi.client.utils.UtilGenerator;
import com.zenvevan.taxi.client.view.AlertDialog;
import com.zenvevan.taxi.client.view.listener.OnViewForgetPasswordListener;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements
        AlertDialog.AlertDialogListener,
        View.OnClickListener,
        OnViewForgetPasswordListener {

    private ActivityLoginBinding binding = null;
    /**
     * Alert dialog currently shown; each showAlertDialog call replaces it, and onAlertClick
     * dismisses it and sets it back to null.
     */
    private Dialog dialog = null;
    /**
     * Non-null while the forgot-password dialog is open, which stops another tap from opening a
     * second one; both forgot-password callbacks reset it to null.
     */
    private Dialog dialog_forgetpassword = null;
    //===== Facebook
    private CallbackManager callbackManager;
    //============ Facebook
    private String fbid = "";
    private String name = "";
    private String email = "";
    private String gender = "";
    private LoginButton login_button;
    //============ Logger
    private boolean LOGGER = false;
    /**
     * Chooses which credentials login() sends and which branch the reply handler takes; the Graph
     * callback sets it true and the sign-in button sets it false.
     */
    private boolean isFBLogin = false;
    private JSONParser json;
    //===== For FCM
    private String FCM_TOKEN = "";

    /**
     * Time in milliseconds of the last back press; being static, it is shared by every instance of
     * this activity.
     */
    private static long back_pressed;

    @Override
    public void onBackPressed() {

        // Two presses within 2000 ms close the screen: a press at 10000 stores 10000, then a press
        // at 11500 passes because 12000 > 11500, while a press at 12500 only shows the toast
        // again.
        if (back_pressed + 2000 > System.currentTimeMillis()) {
            finish();
        } else {
            Toast.makeText(getBaseContext(), getString(R.string.alert_backpress), Toast.LENGTH_SHORT).show();
        }
        // Updated on every press, so the window always restarts from the latest press.
        back_pressed = System.currentTimeMillis();

    }

    /**
     * Cancels by the same tag that login() posts with, the sign-in URL's hashCode as a string.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //===== A sign-in still pending goes with the screen
        UtilHttpConnection.getInstance(this).cancel(String.valueOf(APIs.getAPISignIn().hashCode()));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before the callback manager is created and before init()
        // registers the login button against that manager.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        // Clears the stored menu tag each time the sign-in screen is created.
        AppSharedPreferences.getInstance(this).setMenuTag("");

        // Read once at creation and reused by every login() call from this instance.
        FCM_TOKEN = FirebaseInstanceId.getInstance().getToken();

        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs 'install' and 'app activate' App Events.
        AppEventsLogger.activateApp(getApplication());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Logs 'app deactivate' App Event.
        AppEventsLogger.deactivateApp(getApplication());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Facebook callback manager; without this the callback registered
        // on the LoginButton in init() is not invoked.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void init() {
        // The LoginButton is created in code and never shown; the visible Facebook button runs it
        // through performClick.
        login_button = new LoginButton(this);
        login_button.setVisibility(View.GONE);
        // Email is requested because, on the Facebook path, the email becomes the sign-in
        // username.
        login_button.setReadPermissions(Arrays.asList("public_profile", "user_friends", "email"));
        login_button.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // After Facebook login, a Graph me request fetches the profile fields that are
                // used both for sign-in and for the registration hand-off.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // On a Graph error nothing happens: the flag and fields stay as they were,
                        // no sign-in starts, and no progress frame was shown.
                        if (response.getError() == null) {

                            isFBLogin = true;
                            //===== Reading Facebook Data
                            fbid = object.optString("id");
                            name = object.optString("name");
                            email = object.optString("email");
                            gender = object.optString("gender");
                            //===== Facebook Logout
                            LoginManager.getInstance().logOut();
                            //===== Processing
                            login();
                        }
                    }
                });
                Bundle parameters = new Bundle();
                // Limits the Graph reply to the four fields read in onCompleted.
                parameters.putString("fields", "id, name, email, gender");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                // A cancelled or failed Facebook login is only logged, and the screen stays as it
                // is.
                Global.printLog(LOGGER, "Facebook Canceled", "true");
            }

            @Override
            public void onError(FacebookException exception) {
                Global.printLog(LOGGER, "Facebook Exception", String.valueOf(exception.getMessage()));
            }
        });

        //====== Click Event
        binding.activityLoginBtnLogin.setOnClickListener(this);
        binding.activityLoginBtnLoginFb.setOnClickListener(this);
        binding.activityLoginBtnRegister.setOnClickListener(this);
        // The progress frame gets a click listener but onClick has no case for it, so taps on the
        // frame are consumed and do not reach views underneath.
        binding.activityLoginProgressFrame.setOnClickListener(this);
        binding.activityLoginBtnDelPassword.setOnClickListener(this);
        binding.activityLoginBtnForgetPassword.setOnClickListener(this);
    }

    //####################################################################################
    //######### FUNCTIONS
    //####################################################################################

    private void setProgressbarVisibility(boolean visible) {
        if (visible) {
            binding.activityLoginProgressFrame.setVisibility(View.VISIBLE);
        } else {
            binding.activityLoginProgressFrame.setVisibility(View.GONE);
        }
    }

    private void showAlertDialog(String message) {
        // The activity is passed as the dialog listener, so pressing the button calls
        // onAlertClick.
        this.dialog = Global.showAlertDialog(this, getString(R.string.app_name),
                message, getString(R.string.button_ok), this);
        this.dialog.show();
    }

    //####################################################################################
    //######### CLICK EVENTS
    //####################################################################################

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_login_btn_login:

                // A username or password that is empty or only whitespace is rejected before any
                // request is made.
                if (String.valueOf(binding.activityLoginEditUsername.getText()).trim().equalsIgnoreCase("")
                        || String.valueOf(binding.activityLoginEditPassword.getText()).trim().equalsIgnoreCase("")) {
                    showAlertDialog(getString(R.string.error_msg_missing_username_password));
                } else {
                    //===== Sign-In
                    isFBLogin = false;
                    // isFBLogin is cleared first so that login() reads the form fields and not
                    // leftover Facebook data.
                    login();
                }
                break;
            case R.id.activity_login_btn_login_fb:

                //===== Facebook Login
                if (login_button != null) {
                    // Triggers the hidden SDK button, which starts the Facebook flow registered in
                    // init().
                    login_button.performClick();
                }
                break;
            case R.id.activity_login_btn_register:

                //===== Register
                startRegisterActivity(false, null);
                break;
            case R.id.activity_login_btn_del_password:

                //===== Delete Password text
                binding.activityLoginEditPassword.setText("");
                break;
            case R.id.activity_login_btn_forget_password:

                // The null check allows only one forgot-password dialog at a time.
                if (dialog_forgetpassword == null) {
                    dialog_forgetpassword = Global.showForgetPasswordDialog(this, this);
                    dialog_forgetpassword.show();
                }
                break;
        }
    }

    //####################################################################################
    //######### METHODs
    //####################################################################################

    private void login() {

        // Device type, FCM token and device id are set for both paths; the branch below then sets
        // the credentials and PROVIDER_TYPE, which is 2 for Facebook and 1 for the typed form.
        BeanSignIn model = new BeanSignIn();
        model.setDEVICE_TYPE(AppSharedPreferences.DEVICE_TYPE);
        model.setFCM_TOKEN(FCM_TOKEN);
        model.setDEVICE_ID(UtilGenerator.getDeviceID(this));

        if (isFBLogin) {
            model.setFB_ID(fbid);
            model.setUSERNAME(email.trim());
            // On the Facebook path the username is the profile email and the password is the MD5
            // of the trimmed Facebook id, the same value later stored in the profile.
            model.setPASSWORD(Encryption.md5(fbid.trim()));
            model.setPROVIDER_TYPE("2");
        } else {
            model.setUSERNAME(String.valueOf(binding.activityLoginEditUsername.getText()).trim());
            // The typed password is trimmed before hashing, so leading and trailing spaces are not
            // part of the hash.
            model.setPASSWORD(Encryption.md5(String.valueOf(binding.activityLoginEditPassword.getText()).trim()));
            model.setPROVIDER_TYPE("1");
        }
        //===== Show Progress frame
        setProgressbarVisibility(true);

        String api = APIs.getAPISignIn();

        Global.printLog(LOGGER, "token", model.getFCM_TOKEN());

        // The tag is the URL's hashCode as text, the key that onDestroy cancels with; the reply
        // arrives in success_listener or error_listener.
        UtilHttpConnection.getInstance(this).post(
                String.valueOf(api.hashCode()),
                api,
                POSTParameter.getSignInParam(model),
                success_listener,
                error_listener);
    }

    private void startHomeActivity() {
        // finish() closes the sign-in screen once home is opened.
        Global.openHomeActivity(this);
        finish();
    }

    private void startRegisterActivity(boolean isFb, HashMap<String, Object> fbUser) {
        // Only the plain path passes no user data; isFb true or a non-null map opens registration
        // in Facebook mode with that map.
        if ((fbUser == null) && (!isFb)) {
            Global.openRegister(this, false, null);
        } else {
            Global.openRegister(this, true, fbUser);
        }
        // This screen is closed in either case.
        finish();
    }

    //####################################################################################
    //######### INTERFACEs
    //####################################################################################

    @Override
    public void onAlertClick() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        this.dialog = null;
    }

    /**
     * The forgot-password dialog is closed and its field reset before an alert shows the message
     * passed back; the TAG argument is not read.
     */
    @Override
    public void onForgetRequestClick(String TAG, String message) {
        if (dialog_forgetpassword != null) {
            dialog_forgetpassword.dismiss();
        }
        dialog_forgetpassword = null;
        showAlertDialog(message);
    }

    /**
     * Same reset as above without an alert, so the forgot-password button can open the dialog
     * again.
     */
    @Override
    public void onForgetCancelClick() {
        if (dialog_forgetpassword != null) {
            dialog_forgetpassword.dismiss();
        }
        dialog_forgetpassword = null;
    }

    //####################################################################################
    //######### Listeners
    //####################################################################################

    private Response.Listener<String> success_listener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {

            // The progress frame is hidden first on every reply, whichever branch follows.
            setProgressbarVisibility(false);

            // A blank body is treated as a system error.
            if (!response.trim().equalsIgnoreCase("")) {

                try {
                    json = new JSONParser(response);
                    HashMap<String, Object> resultObj = json.convertJson2HashMap();

                    // Read through String.valueOf, so a missing key gives the text null, which
                    // fails the 200 check and leads to the res-description alert.
                    String res_code = String.valueOf(resultObj.get("res-code"));

                    if (res_code.equalsIgnoreCase("200")) {

                        // Within a 200 reply, a code that is present and not 1 means rejection,
                        // while an absent code or a code of 1 counts as success. Example: res-code
                        // 200 with code 0 shows the server's message for a typed login, or opens
                        // registration for a Facebook login.
                        if (resultObj.containsKey("code") && (!String.valueOf(resultObj.get("code")).equalsIgnoreCase("1"))) {

                            if (isFBLogin) {
                                // The Facebook profile is packed into a map under the keys id,
                                // name, email and gender for the registration screen.
                                HashMap<String, Object> user_info = new HashMap<>();
                                user_info.put("id", fbid);
                                user_info.put("name", name);
                                user_info.put("email", email);
                                user_info.put("gender", gender);

                                startRegisterActivity(true, user_info);
                            } else {
                                //===== show Alert Dialog
                                showAlertDialog(String.valueOf(resultObj.get("message")));
                            }
                        } else {

                            //===== For FCM Topic
                            FirebaseMessaging.getInstance().subscribeToTopic("/topics/test");

                            //===== Update isLogin Status
                            AppSharedPreferences.getInstance(LoginActivity.this).setIsLogin(true);

                            //===== Update Passenger ID and token
                            AppSharedPreferences.getInstance(LoginActivity.this).setPsgID(String.valueOf(resultObj.get("psg_id")));
                            // the requests read the id from the profile store
                            LoginHelper.getInstance(LoginActivity.this).setProfile(LoginHelper.PROFILE_PSG_ID, String.valueOf(resultObj.get("psg_id")));
                            // Token type and access token are stored as the reply gives them, each
                            // converted with String.valueOf.
                            AppSharedPreferences.getInstance(LoginActivity.this).setTokenType(String.valueOf(resultObj.get("token_type")));
                            AppSharedPreferences.getInstance(LoginActivity.this).setAccessToken(String.valueOf(resultObj.get("access_token")));

                            //===== Store Login data in the profile
                            if (isFBLogin) {
                                // The stored profile password depends on the path: for Facebook it
                                // is the same MD5 value sent as the password, and for the form it
                                // is the trimmed text as typed.
                                LoginHelper.getInstance(LoginActivity.this).setProfile(LoginHelper.PROFILE_PASSWORD, Encryption.md5(fbid.trim()));
                            } else {
                                LoginHelper.getInstance(LoginActivity.this).setProfile(LoginHelper.PROFILE_PASSWORD, String.valueOf(binding.activityLoginEditPassword.getText()).trim());
                            }

                            //===== Open Home Activity
                            startHomeActivity();
                        }
                    } else {
                        //===== show Alert Dialog
                        showAlertDialog(String.valueOf(resultObj.get("res-description")));
                    }
                } catch (JSONException e) {
                    // A parse failure shows the generic system error alert.
                    e.printStackTrace();
                    //===== show Alert Dialog
                    showAlertDialog(getString(R.string.alert_system_error));
                }
            } else {
                //===== show Alert Dialog
                showAlertDialog(getString(R.string.alert_system_error));
            }
        }
    };

    private Response.ErrorListener error_listener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {

            // Hides the progress frame before showing either alert.
            setProgressbarVisibility(false);

            NetworkResponse response = error.networkResponse;
            // With an HTTP response the alert shows the status code and the raw body, such as 500
            // followed by the body text. Without one, as on a timeout or no connection, it shows
            // the generic system error.
            if (response != null) {

                //===== show Alert Dialog
                showAlertDialog(String.valueOf(response.statusCode) + ": " + new String(response.data));
            } else {
                //===== show Alert Dialog
                showAlertDialog(getString(R.string.alert_system_error));
            }
        }
    };
}
