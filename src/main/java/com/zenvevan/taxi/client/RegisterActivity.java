/*
 * Runs the sign-up screen. It collects name, mobile, email, gender, password and an optional
 * profile photo, asks the server for a one-time code, then posts the sign-up with that code; on
 * success it stores login state and opens the home screen. When started with a true "fromFacebook"
 * extra, intent data prefill the form, the password fields are hidden, and the password becomes an
 * MD5 of the Facebook id. validateData builds the shared BeanSignUp model and calls requestOTP;
 * the verify button's register call later adds the code to that same model. Four Volley listeners
 * hide the progress frame, then either advance the flow or show one alert through the single
 * dialog slot.
 */
package com.zenvevan.taxi.client;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.zenvevan.taxi.client.authen.LoginHelper;
import com.zenvevan.taxi.client.databinding.ActivityRegisterBinding;
import com.zenvevan.taxi.client.encryption.Encryption;
import com.zenvevan.taxi.client.http.UtilHttpConnection;
import com.zenvevan.taxi.client.http.bean.BeanRequestOTP;
import com.zenvevan.taxi.client.http.bean.BeanSignUp;
import com.zenvevan.taxi.client.http.json.POSTParameter;
import com.zenvevan.taxi.client.json.JSONParser;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.utils.APIs;
import com.zenvevan.taxi.client.utils.Global;
import com.zenvevan.taxi.client.utils.UtilGenerator;
import com.zenvevan.taxi.client.view.AlertDialog;
import com.zenvevan.taxi.client.view.listener.OnChooserDialogListener;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import org.json.JSONException;

/**
 * Serves as its own listener for the alert dialog, for every click registered in init, and for the
 * photo chooser's take, choose and cancel callbacks.
 */
public class RegisterActivity extends AppCompatActivity implements AlertDialog.AlertDialogListener,View.OnClickListener,OnChooserDialogListener{


    /**
     * Set in onCreate and null before it, which is why onBackPressed checks it.
     */
    private ActivityRegisterBinding binding = null;

    /**
     * Single dialog slot shared by the alert, chooser and terms dialogs. A show method opens a
     * dialog only while this is null, and closeDialogObject clears it, so one dialog at most is
     * open at a time.
     */
    private Dialog dialog = null;


    private boolean LOGGER = false;

    private Bundle extras;

    /**
     * Stays empty unless the screen was opened from Facebook; register checks for a non-empty
     * value to decide whether to upload the image currently shown.
     */
    private String fbid = "";
    private String name = "";
    private String email = "";
    /**
     * Starts at "M" and is flipped between "M" and "F" by the gender button or set from the
     * Facebook extras in onCreate.
     */
    private String gender = "M";
    /**
     * Raw gender text from the intent, kept so init can hide the gender button when a value was
     * supplied.
     */
    private String gender_temp = "";
    private String password = "";
    /**
     * Read once in onCreate; only the email sign-up branch of validateData puts it into the model.
     */
    private String FCM_TOKEN = "";
    private boolean fromFacebook = false;

    /**
     * Set by camera or gallery results or by writeImage2File. While non-null, register rescales
     * and uploads this image instead of the shown Facebook picture.
     */
    private Uri imageUri = null;
    /**
     * Pixel size of the default profile drawable, measured in onCreate and used as the resize
     * target for every Picasso load, so a chosen photo fills the same area as the placeholder.
     */
    private int width = 0, height = 0;
    private Bitmap bmp = null;
    /**
     * Built by validateData, read by requestOTP for email and phone, and completed with the OTP
     * code by register; both later steps need it non-null.
     */
    private BeanSignUp model = null;
    private JSONParser json;

    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private FirebaseRemoteConfigSettings configSettings;
    /**
     * Empty until the Remote Config fetch completes. While it is blank, taps on the terms label do
     * nothing.
     */
    private String TERM_CONDITION_URL = "";

    /**
     * Handles the OTP request reply. Only res-code 200 with code 1 reveals the OTP frame and
     * switches the title. Res-code 200 with any other code shows the server's message, any other
     * res-code shows res-description, and a blank body or a parse failure shows the generic error.
     */
    private Response.Listener<String> success_otp_listener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            // Hidden first so that every branch below, including the error alerts, leaves the form
            // usable again.
            setProgressbarVisibility(false);
            if(response!=null&&!response.trim().equalsIgnoreCase("")){
                try{
                    json = new JSONParser(response);
                    HashMap<String,Object> resultObj = json.convertJson2HashMap();
                    // String.valueOf matches whether the parser stored 200 as a number or as text.
                    // A missing key becomes "null", fails the test, and falls to the
                    // res-description branch.
                    if(String.valueOf(resultObj.get("res-code")).equalsIgnoreCase("200")){
                        if(resultObj.containsKey("code")&&String.valueOf(resultObj.get("code")).equalsIgnoreCase("1")) {
                            binding.activityRegisterOtpFrame.setVisibility(View.VISIBLE);
                            binding.registerToolbarTitle.setText(R.string.register_title_otp);
                        }else{
                            showAlertDialog(String.valueOf(resultObj.get("message")));
                        }
                    }else{
                        showAlertDialog(String.valueOf(resultObj.get("res-description")));
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    showAlertDialog(getString(R.string.alert_system_error));
                }
            }else{
                showAlertDialog(getString(R.string.alert_system_error));
            }
        }
    };

    /**
     * Called when Volley reports a failure. A server reply shows its status and body, for example
     * "500: <body>"; no reply at all, such as a lost connection, shows the generic error.
     */
    private Response.ErrorListener error_otp_listener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            setProgressbarVisibility(false);
            NetworkResponse network = error.networkResponse;
            if(network!=null) {
                try {
                    // new String throws NullPointerException when the reply carried no body, and
                    // the catch then falls back to the generic error.
                    showAlertDialog(String.valueOf(network.statusCode) + ": " + new String(network.data));
                } catch (NullPointerException e) {
                    e.getLocalizedMessage();
                    showAlertDialog(getString(R.string.alert_system_error));
                }
            }else{
                showAlertDialog(getString(R.string.alert_system_error));
            }
        }
    };

    /**
     * Gets the raw NetworkResponse because the sign-up is sent as a multipart request, so the HTTP
     * status is checked here before the body is parsed. The same res-code and code rules as the
     * OTP reply then decide between login, the server message or res-description.
     */
    private Response.Listener<NetworkResponse> success_register_listener = new Response.Listener<NetworkResponse>(){
        @Override
        public void onResponse(NetworkResponse response) {
            setProgressbarVisibility(false);
            // Any HTTP status other than 200 shows the status and body directly, without parsing.
            if(response.statusCode==200){
                String data = new String(response.data);
                if(!data.trim().equalsIgnoreCase("")) {
                    try {
                        json = new JSONParser(data);
                        HashMap<String, Object> resultObj = json.convertJson2HashMap();

                        if (String.valueOf(resultObj.get("res-code")).equalsIgnoreCase("200")) {
                            if (resultObj.containsKey("code") && String.valueOf(resultObj.get("code")).equalsIgnoreCase("1")) {
                                //login success
                                FirebaseMessaging.getInstance().subscribeToTopic("/topics/test");
                                // Login flag, passenger id and the token type and access token are
                                // stored before the home screen starts, so it finds the session
                                // ready.
                                AppSharedPreferences.getInstance(RegisterActivity.this).setIsLogin(true);
                                AppSharedPreferences.getInstance(RegisterActivity.this).setPsgID(String.valueOf(resultObj.get("psg_id")));
                                // the requests read the id from the profile store
                                LoginHelper.getInstance(RegisterActivity.this).setProfile(LoginHelper.PROFILE_PSG_ID, String.valueOf(resultObj.get("psg_id")));
                                AppSharedPreferences.getInstance(RegisterActivity.this).setTokenType(String.valueOf(resultObj.get("token_type")));
                                AppSharedPreferences.getInstance(RegisterActivity.this).setAccessToken(String.valueOf(resultObj.get("access_token")));

                                // Facebook accounts have no typed password, so the MD5 of the id
                                // is kept; otherwise the trimmed text still in the password field
                                // is kept.
                                if(fromFacebook){
                                    LoginHelper.getInstance(RegisterActivity.this).setProfile(LoginHelper.PROFILE_PASSWORD,Encryption.md5(fbid.trim()));
                                }else {
                                    LoginHelper.getInstance(RegisterActivity.this).setProfile(LoginHelper.PROFILE_PASSWORD, String.valueOf(binding.registerEditPassword.getText()).trim());
                                }
                                startHomeActivity();
                            } else {
                                showAlertDialog(String.valueOf(resultObj.get("message")));
                            }
                        } else {
                            showAlertDialog(String.valueOf(resultObj.get("res-description")));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showAlertDialog(getString(R.string.alert_system_error));
                    }
                }else {
                    showAlertDialog(getString(R.string.alert_system_error));
                }
            }else {
                showAlertDialog(response.statusCode + ": " + new String(response.data));
            }
        }
    };

    /**
     * Failure path of the sign-up request: the status and body when the server replied, otherwise
     * the generic error.
     */
    private Response.ErrorListener error_register_listener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            setProgressbarVisibility(false);
            NetworkResponse network = error.networkResponse;
            if(network!=null) {
                showAlertDialog(network.statusCode + ": " + new String(network.data));
            }else{
                showAlertDialog(getString(R.string.alert_system_error));
            }
        }
    };

    /**
     * Activates fetched values only when the fetch succeeded, but reads the URL in either case, so
     * a failed fetch still yields the previously active or default value from
     * remote_config_defaults.
     */
    private OnCompleteListener<Void> onRemoteConfigCompleteListener = new OnCompleteListener<Void>(){

        @Override
        public void onComplete(@NonNull Task<Void> task) {
            if (task.isSuccessful()){
                mFirebaseRemoteConfig.activateFetched();
            }
            TERM_CONDITION_URL = mFirebaseRemoteConfig.getString("term_and_condition");
        }
    };

    /**
     * Cancels by the same tags that requestOTP and register post with, each built from the hash of
     * its endpoint URL, so a reply cannot reach a finished screen.
     */
    @Override
    public void onDestroy(){
        //requests still pending go with the screen
        UtilHttpConnection.getInstance(this).cancel(String.valueOf(APIs.getAPIRequestOTP().hashCode()));
        UtilHttpConnection.getInstance(this).cancel(String.valueOf(APIs.getAPISignUp().hashCode()));
        super.onDestroy();
    }

    /**
     * Back works in two steps. With the OTP frame visible it hides the frame and restores the
     * title, leaving the filled form in place; otherwise it returns to the login screen.
     */
    @Override
    public void onBackPressed(){
        if(binding!=null){
            if(binding.activityRegisterOtpFrame.getVisibility()==View.VISIBLE){
                binding.activityRegisterOtpFrame.setVisibility(View.GONE);
                binding.registerToolbarTitle.setText(R.string.register_title);
            }else{
                closeRegister();
            }
        }else{
            closeRegister();
        }
    }

    /**
     * Opens the login screen and finishes this one; the transition override after finish sets the
     * slide animation for leaving.
     */
    private void closeRegister(){
        Global.openLoginActivity(this);
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register);
        // Read before the form is built so the email sign-up branch of validateData can send it.
        FCM_TOKEN = FirebaseInstanceId.getInstance().getToken();
        // The starting intent must carry extras, because containsKey is called on the result
        // without a null check.
        extras = getIntent().getExtras();
        if(extras.containsKey("fromFacebook")&&extras.getBoolean("fromFacebook",false)){
            fromFacebook = true;
            fbid = extras.getString("id","");
            name = extras.getString("name","");
            email = extras.getString("email","");
            gender_temp = extras.getString("gender","");
            // Maps the Facebook gender: empty becomes "F", "male" or "m" in any case becomes "M",
            // and any other text such as "female" becomes "F".
            if(gender_temp.equalsIgnoreCase("")) {
                gender = "F";
            }else if(gender_temp.trim().toLowerCase().equalsIgnoreCase("male")||gender_temp.trim().toLowerCase().equalsIgnoreCase("m")){
                gender = "M";
            }else{
                gender = "F";
            }
            // Derives the password only when an id came with the intent; with no id it stays
            // empty.
            if(!fbid.equalsIgnoreCase("")) {
                password = Encryption.md5(fbid);
            }
        }
        // Decodes the default image only to learn its pixel size, and recycles it at once because
        // just width and height are kept.
        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.default_profile_image_1);
        width = bmp.getWidth();
        height = bmp.getHeight();
        bmp.recycle();

        // Starts the asynchronous config fetch before building the form; the terms URL arrives
        // later through the listener.
        getRemoteConfig();
        init();
    }

    private void init(){
        // Shifts the toolbar content down by the status bar height on API 21 and up.
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.LOLLIPOP) {
            binding.registerToolbar.setPadding(0, Global.getStatusBarHeight(this), 0, 0);
        }
        setSupportActionBar(binding.registerToolbar);
        getSupportActionBar().setTitle("");
        binding.registerToolbar.setNavigationIcon(R.drawable.btn_back);
        // Mirrors onBackPressed: the toolbar arrow also leaves the OTP frame first before closing
        // the screen.
        binding.registerToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(binding.activityRegisterOtpFrame.getVisibility()==View.VISIBLE){
                    binding.activityRegisterOtpFrame.setVisibility(View.GONE);
                    binding.registerToolbarTitle.setText(R.string.register_title);
                }else {
                    closeRegister();
                }
            }
        });

        if(fromFacebook){
            // Hides the email field only when Facebook supplied an address that is neither empty
            // nor the text "null". validateData checks the same two values to decide whether to
            // read the field.
            if(!email.equalsIgnoreCase("")&&!email.equalsIgnoreCase("null")){
                binding.registerEditEmail.setVisibility(View.GONE);
            }else {
                binding.registerEditEmail.setVisibility(View.VISIBLE);
            }
            // Password and confirm fields are always hidden on the Facebook path, since the
            // password comes from the id.
            binding.registerEditPassword.setVisibility(View.GONE);
            binding.registerEditRepassword.setVisibility(View.GONE);

            if(!gender_temp.equalsIgnoreCase("")&&!gender_temp.equalsIgnoreCase("null")){
                binding.registerEditGender.setVisibility(View.GONE);
            }else {
                binding.registerEditGender.setVisibility(View.VISIBLE);
            }

            // Splits on single spaces: "Ann Lee" fills first "Ann" and last "Lee", "Ann Marie Lee"
            // fills "Ann" and "Marie", and "Ann" fills only the first name, leaving the last name
            // for validateData to flag.
            String[] name_split = name.trim().split(" ");
            if(name_split.length>1){
                binding.registerEditFirstName.setText(String.valueOf(name_split[0]));
                binding.registerEditLastName.setText(String.valueOf(name_split[1]));
            }else{
                binding.registerEditFirstName.setText(String.valueOf(name_split[0]));
            }
            // Shows the Facebook picture cropped to a circle at the default image's size, with the
            // default image as placeholder and as the error fallback.
            Picasso.with(this)
                    .load(APIs.getFacebookImageProfile(fbid))
                    .resize(width,height)
                    .centerCrop()
                    .placeholder(R.drawable.default_profile_image_1)
                    .error(R.drawable.default_profile_image_1)
                    .transform(new CropCircleTransformation())
                    .into(binding.registerProfileImg);
        }

        // Underlines the label's whole current text to mark it as the link to the terms dialog.
        SpannableString content = new SpannableString(binding.registerCheckboxTermLabel.getText());
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        binding.registerCheckboxTermLabel.setText(content);

        // Every registered view sends its clicks to onClick, which dispatches on view id.
        binding.registerBtnVerify.setOnClickListener(this);
        binding.registerBtnSendotp.setOnClickListener(this);

        binding.registerProfileImg.setOnClickListener(this);
        binding.registerEditGender.setOnClickListener(this);
        binding.registerBtnProfileImg.setOnClickListener(this);

        binding.registerBtnCreateAccount.setOnClickListener(this);
        binding.registerCheckboxTermLabel.setOnClickListener(this);
        // A click listener makes the progress overlay consume taps, so controls under it ignore
        // touches while a request runs; onClick has no case for it.
        binding.activityRegisterProgressFrame.setOnClickListener(this);
    }

    /**
     * Second half of checkWriteExternalStorage. The request code it passed picks camera or gallery
     * once every requested permission is granted, and any denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //camera or gallery only when every permission asked for is granted
        if (!Global.isAllGranted(grantResults)) {
            return;
        }
        switch (requestCode){
            case GTaxiApplication.MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_CAMERA:
                Global.capturePhoto(this,GTaxiApplication.ACTION_REQUEST_CAMERA);
                break;
            case GTaxiApplication.MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_GALLERY:
                Global.pickFromGallery(this,GTaxiApplication.ACTION_REQUEST_GALLERY);
                break;
        }
    }

    /**
     * Only successful results are handled; cancelled camera or gallery returns leave the current
     * image and imageUri unchanged.
     */
    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case GTaxiApplication.ACTION_REQUEST_CAMERA:
                    // A camera result may return a content URI or only a small thumbnail bitmap
                    // under the "data" extra; the thumbnail is saved to a file so imageUri can
                    // point to it.
                    if(data.getData()!=null){
                        imageUri = data.getData();
                        Global.galleryAddPic(this, imageUri);
                        Picasso.with(this)
                                .load(imageUri)
                                .resize(width,height)
                                .centerCrop()
                                .placeholder(R.drawable.default_profile_image_1)
                                .error(R.drawable.default_profile_image_1)
                                .transform(new CropCircleTransformation())
                                .into(binding.registerProfileImg);
                    }else {//No URI returned, use the bitmap from the extras.
                        Bitmap bmp_original = (Bitmap) data.getExtras().get("data");
                        writeImage2File(bmp_original);
                    }
                    break;
                case GTaxiApplication.ACTION_REQUEST_GALLERY:
                    // imageUri is set before the EXIF read, so even if the read below fails and no
                    // preview appears, register still uploads this image.
                    imageUri = data.getData();
                    try{
                        // Reads the EXIF orientation from the file path behind the URI, since
                        // Picasso would show the raw pixels unturned.
                        String exifOrientation = new ExifInterface(Global.getRealPathFromURI(this, imageUri)).getAttribute(ExifInterface.TAG_ORIENTATION);
                        int orientation;
                        if(exifOrientation!=null){
                            orientation = Integer.parseInt(exifOrientation);
                        }else{
                            // A photo without an orientation tag is shown as is.
                            orientation = ExifInterface.ORIENTATION_NORMAL;
                        }
                        // Turns the preview to match the tag: ROTATE_90 by 90, ROTATE_180 by 180,
                        // ROTATE_270 by -90, the same turn as 270. Any other value, flips
                        // included, takes the default branch unturned.
                        switch (orientation){
                            default:
                                Picasso.with(this)
                                        .load(imageUri)
                                        .resize(width,height)
                                        .centerCrop()
                                        .placeholder(R.drawable.default_profile_image_1)
                                        .error(R.drawable.default_profile_image_1)
                                        .transform(new CropCircleTransformation())
                                        .into(binding.registerProfileImg);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                Picasso.with(this)
                                        .load(imageUri)
                                        .resize(width,height)
                                        .rotate(180.0F)
                                        .centerCrop()
                                        .placeholder(R.drawable.default_profile_image_1)
                                        .error(R.drawable.default_profile_image_1)
                                        .transform(new CropCircleTransformation())
                                        .into(binding.registerProfileImg);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                Picasso.with(this)
                                        .load(imageUri)
                                        .resize(width,height)
                                        .rotate(90.0F)
                                        .centerCrop()
                                        .placeholder(R.drawable.default_profile_image_1)
                                        .error(R.drawable.default_profile_image_1)
                                        .transform(new CropCircleTransformation())
                                        .into(binding.registerProfileImg);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                Picasso.with(this)
                                        .load(imageUri)
                                        .resize(width,height)
                                        .rotate(-90.0F)
                                        .centerCrop()
                                        .placeholder(R.drawable.default_profile_image_1)
                                        .error(R.drawable.default_profile_image_1)
                                        .transform(new CropCircleTransformation())
                                        .into(binding.registerProfileImg);
                                break;
                        }
                    }catch (IOException e){
                        e.printStackTrace();
                    }catch (IllegalArgumentException e){
                        e.printStackTrace();
                    }catch (RuntimeException e){
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Saves a camera thumbnail as a full-quality JPEG in the public Pictures folder and points
     * imageUri at it. createTempFile adds random digits after the "IMG_" timestamp prefix, so two
     * saves in the same second do not collide.
     */
    private void writeImage2File(Bitmap bmp_original){
        try{
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "IMG_" + timeStamp;
            File storageDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES);
            File image = File.createTempFile(imageFileName, ".jpg", storageDir);
            String mCurrentPhotoPath = image.getAbsolutePath();
            File file = new File(mCurrentPhotoPath);
            FileOutputStream out = new FileOutputStream(file);
            bmp_original.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // Reassigning imageUri lets register upload this saved file, and Picasso loads from
            // the file, so recycling the bitmap afterwards is possible.
            imageUri = Uri.fromFile(file);
            Global.galleryAddPic(this,imageUri);
            Picasso.with(this)
                    .load(imageUri)
                    .resize(width,height)
                    .centerCrop()
                    .placeholder(R.drawable.default_profile_image_1)
                    .error(R.drawable.default_profile_image_1)
                    .transform(new CropCircleTransformation())
                    .into(binding.registerProfileImg);
            bmp_original.recycle();
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    /**
     * Checks the form and, only when every check passes, builds the model and requests the OTP.
     * The terms box is checked first, and each failing field is cleared and given a red hint
     * ending in "*". Mobile must be numeric and at least 10 characters: "081234567" fails with 9,
     * "0812345678" passes.
     */
    private void validateData(){
        String firstname = String.valueOf(binding.registerEditFirstName.getText()).trim();
        String lastname = String.valueOf(binding.registerEditLastName.getText()).trim();
        String mobile = String.valueOf(binding.registerEditMobile.getText()).trim();
        if(binding.registerCheckboxTerm.isChecked()) {
            if(fromFacebook){
                // Facebook path checks names and mobile only; email is checked next and only when
                // Facebook supplied none.
                if(Global.isEmpty(firstname)||Global.isEmpty(lastname)||!Global.isNumberic(mobile)||mobile.length()<10){
                    if(Global.isEmpty(firstname)) {
                        binding.registerEditFirstName.setText("");
                        binding.registerEditFirstName.setHintTextColor(Color.RED);
                        binding.registerEditFirstName.setHint(getString(R.string.register_edit_firstname)+"*");
                    }
                    if(Global.isEmpty(lastname)) {
                        binding.registerEditLastName.setText("");
                        binding.registerEditLastName.setHintTextColor(Color.RED);
                        binding.registerEditLastName.setHint(getString(R.string.register_edit_lastname)+"*");
                    }
                    if(!Global.isNumberic(mobile)||mobile.length()<10) {
                        binding.registerEditMobile.setText("");
                        binding.registerEditMobile.setHintTextColor(Color.RED);
                        binding.registerEditMobile.setHint(getString(R.string.register_edit_mobile)+"*");
                    }
                }else if(email.equalsIgnoreCase("")||email.equalsIgnoreCase("null")){
                    email = String.valueOf(binding.registerEditEmail.getText()).trim();
                    // The nested test repeats the outer one, so an invalid typed address only
                    // marks the field.
                    if(!Global.validateEmail(email)){
                        if(!Global.validateEmail(email)){
                            binding.registerEditEmail.setText("");
                            binding.registerEditEmail.setHintTextColor(Color.RED);
                            binding.registerEditEmail.setHint(getString(R.string.error_input_email)+"*");
                        }
                    }else{
                        model = new BeanSignUp();
                        model.setDEVICE_TYPE(AppSharedPreferences.DEVICE_TYPE);
                        model.setFB_ID(fbid);
                        model.setEMAIL(email);
                        model.setPASSWORD(Encryption.md5(fbid));
                        model.setGENDER(gender);
                        model.setFNAME(firstname);
                        model.setLNAME(lastname);
                        model.setPHONENO(mobile);
                        // Both Facebook branches send PROVIDER_TYPE "2" and an MD5 of the id as
                        // the password; the email path below sends "1".
                        model.setPROVIDER_TYPE("2");
                        requestOTP();
                    }
                }else{
                    model = new BeanSignUp();
                    model.setFB_ID("");
                    model.setDEVICE_TYPE(AppSharedPreferences.DEVICE_TYPE);
                    model.setEMAIL(email);
                    model.setPASSWORD(Encryption.md5(fbid));
                    model.setGENDER(gender);
                    model.setFNAME(firstname);
                    model.setLNAME(lastname);
                    model.setPHONENO(mobile);
                    model.setPROVIDER_TYPE("2");
                    requestOTP();
                }
            }else {
                email = String.valueOf(binding.registerEditEmail.getText()).trim();
                password = String.valueOf(binding.registerEditPassword.getText()).trim();
                String repassword = String.valueOf(binding.registerEditRepassword.getText()).trim();
                // All checks are evaluated before any marking, so one press flags every bad field
                // at once. The passwords are compared only after every field passes.
                if (Global.isEmpty(firstname) || Global.isEmpty(lastname) || !Global.isNumberic(mobile) || mobile.length() < 10 || !Global.validateEmail(email) || Global.isEmpty(password) || password.length() < 8 || Global.isEmpty(repassword)) {
                    if (Global.isEmpty(firstname)) {
                        binding.registerEditFirstName.setText("");
                        binding.registerEditFirstName.setHintTextColor(Color.RED);
                        binding.registerEditFirstName.setHint(getString(R.string.register_edit_firstname)+"*");
                    }
                    if (Global.isEmpty(lastname)) {
                        binding.registerEditLastName.setText("");
                        binding.registerEditLastName.setHintTextColor(Color.RED);
                        binding.registerEditLastName.setHint(getString(R.string.register_edit_lastname)+"*");
                    }
                    if (!Global.isNumberic(mobile) || mobile.length() < 10) {
                        binding.registerEditMobile.setText("");
                        binding.registerEditMobile.setHintTextColor(Color.RED);
                        binding.registerEditMobile.setHint(getString(R.string.register_edit_mobile)+"*");
                    }
                    if(!Global.validateEmail(email)){
                        binding.registerEditEmail.setText("");
                        binding.registerEditEmail.setHintTextColor(Color.RED);
                        binding.registerEditEmail.setHint(getString(R.string.error_input_email)+"*");
                    }
                    if(Global.isEmpty(password)||password.length()<8){
                        binding.registerEditPassword.setText("");
                        binding.registerEditPassword.setHintTextColor(Color.RED);
                        binding.registerEditPassword.setHint(getString(R.string.register_edit_password)+"*");
                        // Only a short non-empty password raises an alert: "abc123" with 6
                        // characters alerts and is cleared, while an empty one is just marked.
                        if(password.length()>0&&password.length()<8) {
                            showAlertDialog(getString(R.string.error_password_least_character));
                        }
                    }
                    if(Global.isEmpty(repassword)){
                        binding.registerEditRepassword.setText("");
                        binding.registerEditRepassword.setHintTextColor(Color.RED);
                        binding.registerEditRepassword.setHint(getString(R.string.register_edit_repassword)+"*");
                    }
                } else {
                    //Verification OTP
                    if (password.equals(repassword)) {
                        model = new BeanSignUp();
                        model.setDEVICE_TYPE(AppSharedPreferences.DEVICE_TYPE);
                        model.setEMAIL(email);
                        // The server gets the MD5 of the password, plus the device id and FCM
                        // token that only this branch sends.
                        model.setPASSWORD(Encryption.md5(password.trim()));
                        model.setGENDER(gender);
                        model.setFNAME(firstname);
                        model.setLNAME(lastname);
                        model.setPHONENO(mobile);
                        model.setPROVIDER_TYPE("1");
                        model.setDEVICE_ID(UtilGenerator.getDeviceID(this));
                        model.setFCM_TOKEN(FCM_TOKEN);
                        requestOTP();
                    } else {
                        binding.registerEditRepassword.setText("");
                        binding.registerEditRepassword.setHintTextColor(Color.RED);
                        binding.registerEditRepassword.setHint(getString(R.string.register_edit_repassword)+"*");
                        showAlertDialog(getString(R.string.error_password_confirmpassword_not_match));
                    }
                }
            }
        }else{
            showAlertDialog(getString(R.string.alert_check_term));
        }
    }

    /**
     * Sends only device type, email and phone from the shared model, so the resend button reuses
     * the values from the last successful validation. The tag is the string form of the endpoint
     * URL's hash, which onDestroy cancels by.
     */
    private void requestOTP(){
        BeanRequestOTP model_otp = new BeanRequestOTP();
        model_otp.setDEVICE_TYPE(AppSharedPreferences.DEVICE_TYPE);
        model_otp.setEMAIL(model.getEMAIL());
        model_otp.setPHONENO(model.getPHONENO());
        setProgressbarVisibility(true);
        UtilHttpConnection.getInstance(this)
                .post(String.valueOf(APIs.getAPIRequestOTP().hashCode()),
                        APIs.getAPIRequestOTP(),
                        POSTParameter.getRequestOTPParam(model_otp),
                        success_otp_listener,
                        error_otp_listener);
    }

    /**
     * Completes the sign-up with the typed OTP. An empty code only marks the field; otherwise the
     * code is added to the shared model and the request is posted with an optional image.
     */
    private void register(){
        String otp = String.valueOf(binding.registerEditOtp.getText()).trim();
        ByteArrayOutputStream stream = null;
        if(Global.isEmpty(otp)){
            binding.registerEditOtp.setText("");
            binding.registerEditOtp.setHintTextColor(Color.RED);
            binding.registerEditOtp.setHint(getString(R.string.register_edit_otp)+"*");

        }else{
            model.setOTP_CODE(otp);
            // Image choice: a picked or captured image is rescaled through Global.reScale and
            // compressed; otherwise a Facebook sign-up uploads the bitmap currently in the profile
            // view; otherwise no image bytes are sent.
            if(imageUri!=null){
                Bitmap rescale_image = Global.reScale(this,imageUri,800);
                stream = new ByteArrayOutputStream();
                rescale_image.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            }else if(!fbid.equalsIgnoreCase("")){
                // Upload the Facebook profile image currently shown.
                Bitmap image = ((BitmapDrawable)binding.registerProfileImg.getDrawable()).getBitmap();
                stream = new ByteArrayOutputStream();
                image.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            }
            setProgressbarVisibility(true);
            // The two calls differ only in the image bytes, null when neither image source
            // applied.
            if(stream!=null) {
                UtilHttpConnection.getInstance(this)
                        .postMultipart(String.valueOf(APIs.getAPISignUp().hashCode()),
                                APIs.getAPISignUp(),
                                POSTParameter.getSignUpParam(model, null),
                                success_register_listener,
                                error_register_listener,
                                stream.toByteArray());
            }else {
                UtilHttpConnection.getInstance(this)
                        .postMultipart(String.valueOf(APIs.getAPISignUp().hashCode()),
                                APIs.getAPISignUp(),
                                POSTParameter.getSignUpParam(model, null),
                                success_register_listener,
                                error_register_listener,
                                null);
            }
        }
    }

    private void setProgressbarVisibility(boolean enabled){
        if(enabled){
            binding.activityRegisterProgressFrame.setVisibility(View.VISIBLE);
        }else {
            binding.activityRegisterProgressFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Routes every click registered in init. Verify and resend both depend on the model built by
     * an earlier successful create-account press.
     */
    @Override
    public void onClick (View view){
        switch (view.getId()){
            case R.id.register_btn_verify:
                register();
                break;
            case R.id.register_btn_sendotp:
                requestOTP();
                break;
            case R.id.register_checkbox_term_label:
                if(!String.valueOf(TERM_CONDITION_URL.trim()).equalsIgnoreCase("")) {
                    showTermAndCondition(TERM_CONDITION_URL);
                }
                break;
            case R.id.register_btn_create_account:
                validateData();
                break;
            case R.id.register_profile_img:
                showChooserDialog();
                break;
            case R.id.register_btn_profile_img:
                showChooserDialog();
                break;
            case R.id.register_edit_gender:
                // Toggles on the current value: "m" or "M" becomes female, and anything else, "F"
                // included, becomes male; text and icon are updated together.
                if(gender.toLowerCase().trim().equalsIgnoreCase("m")){
                    gender = "F";
                    binding.registerEditGender.setText(getString(R.string.gender_female));
                    binding.registerEditGender.setCompoundDrawablesWithIntrinsicBounds(null,null,ContextCompat.getDrawable(this, R.drawable.female_button),null);
                }else{
                    gender = "M";
                    binding.registerEditGender.setText(getString(R.string.gender_male));
                    binding.registerEditGender.setCompoundDrawablesWithIntrinsicBounds(null,null,ContextCompat.getDrawable(this, R.drawable.male_button),null);
                }
                break;
        }
    }

    /**
     * The OK button of both the alert and the terms dialog ends here, freeing the dialog slot.
     */
    @Override
    public void onAlertClick() {
        closeDialogObject();
    }

    @Override
    public void onTakePhotoClick() {
        // The chooser is closed after the permission check so its slot is free for later dialogs;
        // the camera or gallery opens from here or from onRequestPermissionsResult.
        checkWriteExternalStorage(GTaxiApplication.MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_CAMERA);
        closeDialogObject();
    }

    @Override
    public void onChoosePhotoClick() {
        checkWriteExternalStorage(GTaxiApplication.MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_GALLERY);
        closeDialogObject();
    }

    @Override
    public void onChooserCancel() {
        closeDialogObject();
    }

    private void showChooserDialog(){
        if(dialog==null){
            dialog = Global.showChooserDialog(RegisterActivity.this,this);
            dialog.show();
        }
    }
    /**
     * While another dialog occupies the slot, this message is not shown at all.
     */
    private void showAlertDialog(String msg){
        if(dialog==null){
            dialog = Global.showAlertDialog(RegisterActivity.this,getString(R.string.app_name),msg,getString(R.string.button_ok),this);
            dialog.show();
        }
    }

    /**
     * Opens the terms page in a web view dialog; onClick calls it only with a non-blank URL.
     */
    private void showTermAndCondition(String url){
        if(dialog==null){
            dialog = Global.showWebViewAlertDialog(RegisterActivity.this,getString(R.string.term_and_condition_title),url,getString(R.string.button_ok),this);
            dialog.show();
        }
    }

    /**
     * Clears the slot even when no dialog was stored, so the next show call can always open one.
     */
    private void closeDialogObject(){
        if(dialog!=null){
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * Requests all three permissions together whenever any one is missing, passing the request
     * code through so onRequestPermissionsResult knows which action to start. With all granted it
     * starts the camera or gallery at once.
     */
    private void checkWriteExternalStorage(int request_code){
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, request_code);
        }else{
            switch (request_code){
                case GTaxiApplication.MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_CAMERA:
                    Global.capturePhoto(this,GTaxiApplication.ACTION_REQUEST_CAMERA);
                    break;
                case GTaxiApplication.MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_GALLERY:
                    Global.pickFromGallery(this,GTaxiApplication.ACTION_REQUEST_GALLERY);
                    break;
            }
        }
    }

    /**
     * Finishes this screen so back from home does not return to the sign-up form.
     */
    private void startHomeActivity(){
        Global.openHomeActivity(this);
        finish();
    }

    /**
     * Sets up Remote Config with the bundled defaults and starts one fetch; the listener fills
     * TERM_CONDITION_URL when it completes.
     */
    private void getRemoteConfig(){
        // Get Remote Config instance.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Developer mode stays disabled.
        configSettings = new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);

        // Set default Remote Config parameter values.
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);


        // Developer mode is switched off just above, so the branch below keeps this 3600-second
        // cache age.
        long cacheExpiration = 3600; // 1 hour in seconds.
        // If developer mode is enabled reduce cacheExpiration to 0 so that each fetch goes to the
        // server.
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()){
            cacheExpiration = 0;
        }
        // The fetch runs asynchronously; until it completes, TERM_CONDITION_URL stays empty and
        // the terms label does nothing.
        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(onRemoteConfigCompleteListener);
    }
}
