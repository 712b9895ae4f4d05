/*
 * Displays the signed-in user's profile from LoginHelper and lets the user edit first name, last
 * name, gender and photo, then uploads them in one multipart request. A single edit-mode flag in
 * AppSharedPreferences controls the screen. onCreate resets it on a fresh start, setEditMode
 * writes it and enables the name fields, and onClick reads it to decide whether the toolbar button
 * enters edit mode or calls save, and whether the photo and gender views respond. A new photo
 * comes from the chooser dialog, a permission check, then the camera or gallery, and
 * onActivityResult stores it in imageUri or photo; save compresses it to JPEG. The Volley
 * listeners hide the progress frame, write accepted values back into LoginHelper and report the
 * server's message in the one shared dialog.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;
import com.zenvevan.taxi.client.authen.LoginHelper;
import com.zenvevan.taxi.client.databinding.ActionMenuProfileBinding;
import com.zenvevan.taxi.client.databinding.ActivityProfileBinding;
import com.zenvevan.taxi.client.http.UtilHttpConnection;
import com.zenvevan.taxi.client.http.bean.BeanEditProfile;
import com.zenvevan.taxi.client.http.json.POSTParameter;
import com.zenvevan.taxi.client.json.JSONParser;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.utils.APIs;
import com.zenvevan.taxi.client.utils.Global;
import com.zenvevan.taxi.client.view.AlertDialog;
import com.zenvevan.taxi.client.view.listener.OnChooserDialogListener;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import org.json.JSONException;

/**
 * Shows the stored profile. The toolbar action switches to edit mode, where names, gender and
 * photo can be changed and saved; mobile number and password have their own screens.
 */
public class ProfileActivity extends AppCompatActivity implements AlertDialog.AlertDialogListener, View.OnClickListener, OnChooserDialogListener {

    /**
     * Assigned in onCreate before init and render run; every other method reaches the views
     * through it.
     */
    private ActivityProfileBinding binding = null;
    /**
     * Inflated in init. setEditMode reads it, so setEditMode must not run before init.
     */
    private ActionMenuProfileBinding menu_binding = null;
    /**
     * The button's text as the layout defines it, captured in init so setEditMode can restore it
     * after showing OK.
     */
    private String edit_label = "";

    /**
     * The one dialog on screen, either alert or chooser. While it is non-null, showAlertDialog and
     * showChooserDialog do nothing, so a second message is dropped until closeDialogObject clears
     * it.
     */
    private Dialog dialog = null;
    private JSONParser json;

    /**
     * Kept to "M" or "F": render maps any stored value other than F to M, onClick toggles between
     * the two, and save sends it as is.
     */
    private String gender = "M";
    /**
     * Set from a camera or gallery result that carries a Uri. save rescales it, passing 800 to
     * Global.reScale, and prefers it over photo.
     */
    private Uri imageUri = null;
    /**
     * Camera thumbnail used only when the result had no Uri. onActivityResult leaves at most one
     * of imageUri and photo non-null.
     */
    private Bitmap photo = null;
    /**
     * Size of the default profile drawable, measured in onCreate, so Picasso resizes loaded photos
     * to the same box as the placeholder.
     */
    private int width = 0, height = 0;

    /**
     * Handles the edit-profile reply. The profile is committed only on HTTP 200 with a non-blank
     * body whose "res-code" is "200" and whose "code" is "1"; every other outcome only shows a
     * message.
     */
    private Response.Listener<NetworkResponse> success_listener = new Response.Listener<NetworkResponse>() {
        @Override
        public void onResponse(NetworkResponse response) {
            // Hidden first so every branch below ends with the progress frame gone.
            setProgressbarVisibility(false);
            if (response.statusCode == 200) {
                String data = new String(response.data);
                if (!data.trim().equalsIgnoreCase("")) {
                    try {
                        json = new JSONParser(data);
                        HashMap<String, Object> resultObj = json.convertJson2HashMap();
                        // String.valueOf turns a missing key into the text "null", so a reply
                        // without res-code takes the else branch.
                        if (String.valueOf(resultObj.get("res-code")).equalsIgnoreCase("200")) {
                            // A res-code of 200 without code 1 still shows the server's message
                            // but leaves the stored profile and the edit mode unchanged.
                            if (resultObj.containsKey("code") && String.valueOf(resultObj.get("code")).equalsIgnoreCase("1")) {
                                // The home screen re-fetches the whole profile when it sees the flag.
                                AppSharedPreferences.getInstance(ProfileActivity.this).setIsUpdateProfile(true);
                                // The names are read again from the fields when the reply arrives
                                // and stored trimmed, as save sent them.
                                LoginHelper.getInstance(ProfileActivity.this).setProfile(LoginHelper.PROFILE_FNAME, String.valueOf(binding.profileEditFirstName.getText()).trim());
                                LoginHelper.getInstance(ProfileActivity.this).setProfile(LoginHelper.PROFILE_LNAME, String.valueOf(binding.profileEditLastName.getText()).trim());
                                LoginHelper.getInstance(ProfileActivity.this).setProfile(LoginHelper.PROFILE_GENDER, gender);
                                setEditMode(false);
                            }
                            // Shown whether or not code was 1.
                            showAlertDialog(String.valueOf(resultObj.get("message")));
                        } else {
                            showAlertDialog(String.valueOf(resultObj.get("res-description")));
                        }
                    } catch (JSONException e) {
                        // A body that is not valid JSON ends here with the generic error.
                        e.printStackTrace();
                        showAlertDialog(getString(R.string.alert_system_error));
                    }
                } else {
                    showAlertDialog(getString(R.string.alert_system_error));
                }
            } else {
                // A non-200 status shows the code and raw body, e.g. "500: " followed by the
                // server's text.
                showAlertDialog(response.statusCode + ": " + new String(response.data));
            }
        }
    };

    /**
     * Without a network response (for example a timeout or no connection) only the generic message
     * can be shown; otherwise status and body are shown.
     */
    private Response.ErrorListener error_listener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            setProgressbarVisibility(false);
            NetworkResponse network = error.networkResponse;
            if (network != null) {
                showAlertDialog(network.statusCode + ": " + new String(network.data));
            } else {
                showAlertDialog(getString(R.string.alert_system_error));
            }
        }
    };

    /**
     * Back leaves edit mode first, dropping the unsaved changes; only then it closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (AppSharedPreferences.getInstance(this).getIsEditProfileMode()) {
            // Clearing the picked image before render discards it. render then reloads the stored
            // names, gender and picture, so the fields revert.
            imageUri = null;
            photo = null;
            render();
            setEditMode(false);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile);
        // Decoded only to read its size, then recycled at once because only width and height are
        // kept.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.default_profile_image_1);
        width = bmp.getWidth();
        height = bmp.getHeight();
        bmp.recycle();

        // A fresh screen starts in view mode; a recreated one keeps the stored mode.
        if (savedInstanceState == null) {
            AppSharedPreferences.getInstance(this).setIsEditProfileMode(false);
        }
        // Order matters: init creates menu_binding and edit_label, which setEditMode needs, and
        // render fills the fields before the mode enables them.
        init();
        render();
        setEditMode(AppSharedPreferences.getInstance(this).getIsEditProfileMode());
    }

    private void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the toolbar is padded down by the status bar height so its content
            // sits below the status bar.
            binding.profileToolbar.setPadding(0, Global.getStatusBarHeight(this), 0, 0);
        }
        setSupportActionBar(binding.profileToolbar);
        getSupportActionBar().setTitle("");
        binding.profileToolbar.setNavigationIcon(R.drawable.btn_back);
        binding.profileToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation arrow follows the same rule as the back key, leaving edit mode
                // before closing.
                onBackPressed();
            }
        });

        // The edit/save action sits at the toolbar's end.
        menu_binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.action_menu_profile, binding.profileToolbar, false);
        binding.profileToolbar.addView(menu_binding.getRoot(), new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT, Gravity.END));
        // Captured before any setEditMode call replaces the text with OK.
        edit_label = String.valueOf(menu_binding.actionMenuProfileBtn.getText());

        menu_binding.actionMenuProfileBtn.setOnClickListener(this);
        binding.profileImg.setOnClickListener(this);
        binding.profileEditGender.setOnClickListener(this);
        binding.profileBtnChangeMobile.setOnClickListener(this);
        binding.profileBtnChangePassword.setOnClickListener(this);
        // onClick has no case for the progress frame. Giving it a listener makes it clickable, so
        // taps on it during a request are absorbed and reach nothing beneath it.
        binding.activityProfileProgressFrame.setOnClickListener(this);
    }

    /**
     * Fills the screen from the profile stored in LoginHelper.
     */
    private void render() {
        LoginHelper profile = LoginHelper.getInstance(this);
        binding.profileEditFirstName.setText(profile.getProfile(LoginHelper.PROFILE_FNAME));
        binding.profileEditLastName.setText(profile.getProfile(LoginHelper.PROFILE_LNAME));
        binding.profileTextEmail.setText(profile.getProfile(LoginHelper.PROFILE_EMAIL));
        binding.profileTextMobile.setText(profile.getProfile(LoginHelper.PROFILE_PHONENO));
        binding.profileTextPayment.setText(profile.getProfile(LoginHelper.PROFILE_CHANNEL_TITLE));
        // Joins four stored values and two unit strings as "<distance> <unit_distance>, <time>
        // <unit_minute>".
        binding.profileTextUsage.setText(profile.getProfile(LoginHelper.PROFILE_USAGE_TOTAL_DISTANCE) + " " + getString(R.string.unit_distance)
                + ", " + profile.getProfile(LoginHelper.PROFILE_USAGE_TOTAL_TIME) + " " + getString(R.string.unit_minute));
        // Only "F", in any case, selects female. An empty or unknown stored value falls back to
        // "M".
        setGender(profile.getProfile(LoginHelper.PROFILE_GENDER).equalsIgnoreCase("F") ? "F" : "M");

        // The default image is set first so a profile without a photo never keeps an earlier
        // picture.
        binding.profileImg.setImageResource(R.drawable.default_profile_image_1);
        String image = profile.getProfile(LoginHelper.PROFILE_IMAGE_URL);
        // The stored URL may be empty or the literal text "null"; both mean there is no photo to
        // load.
        if (!image.equalsIgnoreCase("") && !image.equalsIgnoreCase("null")) {
            Picasso.with(this).load(image)
                    .resize(width, height).centerCrop()
                    .placeholder(R.drawable.default_profile_image_1)
                    .error(R.drawable.default_profile_image_1)
                    .transform(new CropCircleTransformation())
                    .into(binding.profileImg);
        }
    }

    /**
     * Updates the field together with the label and the trailing icon, so what is shown always
     * matches what save will send.
     */
    private void setGender(String gender) {
        this.gender = gender;
        boolean female = gender.equalsIgnoreCase("F");
        binding.profileEditGender.setText(getString(female ? R.string.gender_female : R.string.gender_male));
        binding.profileEditGender.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(this, female ? R.drawable.female_button : R.drawable.male_button), null);
    }

    /**
     * The mode is kept in AppSharedPreferences; in edit mode the action reads as OK and saves.
     */
    private void setEditMode(boolean edit) {
        // Stored in preferences, not a field, so it survives recreation; onCreate resets it only
        // on a fresh start.
        AppSharedPreferences.getInstance(this).setIsEditProfileMode(edit);
        binding.profileEditFirstName.setEnabled(edit);
        binding.profileEditLastName.setEnabled(edit);
        menu_binding.actionMenuProfileBtn.setText(edit ? getString(R.string.button_ok) : edit_label);
    }

    /**
     * Validates the names, builds the request and starts the upload. It does not leave edit mode
     * itself; success_listener does that once the server accepts.
     */
    private void save() {
        String firstname = String.valueOf(binding.profileEditFirstName.getText()).trim();
        String lastname = String.valueOf(binding.profileEditLastName.getText()).trim();
        // Both names are checked before returning, so a blank first name with a filled last name
        // marks only the first field.
        if (Global.isEmpty(firstname) || Global.isEmpty(lastname)) {
            if (Global.isEmpty(firstname)) {
                // Whitespace-only input is cleared so the red starred hint becomes visible.
                binding.profileEditFirstName.setText("");
                binding.profileEditFirstName.setHintTextColor(Color.RED);
                binding.profileEditFirstName.setHint(getString(R.string.register_edit_firstname) + "*");
            }
            if (Global.isEmpty(lastname)) {
                binding.profileEditLastName.setText("");
                binding.profileEditLastName.setHintTextColor(Color.RED);
                binding.profileEditLastName.setHint(getString(R.string.register_edit_lastname) + "*");
            }
            return;
        }

        // The password stays empty: it is changed on its own screen, not here.
        BeanEditProfile bean = new BeanEditProfile();
        bean.setDEVICE_TYPE(AppSharedPreferences.DEVICE_TYPE);
        bean.setPSG_ID(LoginHelper.getInstance(this).getProfile(LoginHelper.PROFILE_PSG_ID));
        bean.setEMAIL(LoginHelper.getInstance(this).getProfile(LoginHelper.PROFILE_EMAIL));
        bean.setFNAME(firstname);
        bean.setLNAME(lastname);
        bean.setGENDER(gender);
        bean.setPHONENO(LoginHelper.getInstance(this).getProfile(LoginHelper.PROFILE_PHONENO));

        // A Uri result is rescaled; a camera thumbnail is sent as it is; with neither, no image
        // bytes are sent and null is passed on.
        Bitmap image = (imageUri != null) ? Global.reScale(this, imageUri, 800) : photo;
        ByteArrayOutputStream stream = null;
        if (image != null) {
            stream = new ByteArrayOutputStream();
            // 100 is the highest JPEG quality setting.
            image.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        }

        // Shown before the request starts; both listeners hide it again.
        setProgressbarVisibility(true);
        String api = APIs.getAPIEditProfile();
        UtilHttpConnection.getInstance(this).postMultipart(String.valueOf(api.hashCode()), api,
                POSTParameter.getEditProfileParam(bean, null), success_listener, error_listener,
                (stream != null) ? stream.toByteArray() : null);
    }

    private void setProgressbarVisibility(boolean enabled) {
        if (enabled) {
            binding.activityProfileProgressFrame.setVisibility(View.VISIBLE);
        } else {
            binding.activityProfileProgressFrame.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // The mode is read once per click and decides what the button, photo and gender views do.
        boolean edit = AppSharedPreferences.getInstance(this).getIsEditProfileMode();
        switch (view.getId()) {
            case R.id.action_menu_profile_btn:
                if (edit) {
                    save();
                } else {
                    setEditMode(true);
                }
                break;
            case R.id.profile_img:
                if (edit) {
                    showChooserDialog();
                }
                break;
            case R.id.profile_edit_gender:
                if (edit) {
                    // The toggle only changes local state until save succeeds.
                    setGender(gender.equalsIgnoreCase("M") ? "F" : "M");
                }
                break;
            case R.id.profile_btn_change_mobile:
                // The new number comes back through onActivityResult under this request code. The
                // password screen is started without expecting a result.
                startActivityForResult(new Intent(this, ChangeNewMobileNumberActivity.class), ChangeNewMobileNumberActivity.REQUEST_CODE);
                break;
            case R.id.profile_btn_change_password:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The camera or gallery opens only when every permission asked for is granted.
        if (Global.isAllGranted(grantResults)) {
            // requestCode is the code given to requestPermissions, so it still says whether the
            // camera or the gallery was wanted.
            startPhoto(requestCode);
        }
    }

    private void startPhoto(int request_code) {
        // Codes other than the two permission requests are ignored.
        switch (request_code) {
            case GTaxiApplication.MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_CAMERA:
                Global.capturePhoto(this, GTaxiApplication.ACTION_REQUEST_CAMERA);
                break;
            case GTaxiApplication.MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_GALLERY:
                Global.pickFromGallery(this, GTaxiApplication.ACTION_REQUEST_GALLERY);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave the stored values and the picture as they are.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ChangeNewMobileNumberActivity.REQUEST_CODE:
                    // The number is already verified by OTP, so it is stored at once.
                    String mobile = String.valueOf(data.getStringExtra("mobile_no"));
                    LoginHelper.getInstance(this).setProfile(LoginHelper.PROFILE_PHONENO, mobile);
                    // Sets the same flag as a successful save, so the home screen re-fetches the
                    // profile.
                    AppSharedPreferences.getInstance(this).setIsUpdateProfile(true);
                    binding.profileTextMobile.setText(mobile);
                    break;
                case GTaxiApplication.ACTION_REQUEST_CAMERA:
                case GTaxiApplication.ACTION_REQUEST_GALLERY:
                    // A camera that returns no Uri hands back a small bitmap in the "data" extra.
                    imageUri = data.getData();
                    photo = (imageUri == null) ? (Bitmap) data.getExtras().get("data") : null;
                    // This is only a preview. Nothing is uploaded until save, and Back discards
                    // it.
                    if (imageUri != null) {
                        Picasso.with(this).load(imageUri)
                                .resize(width, height).centerCrop()
                                .placeholder(R.drawable.default_profile_image_1)
                                .error(R.drawable.default_profile_image_1)
                                .transform(new CropCircleTransformation())
                                .into(binding.profileImg);
                    } else if (photo != null) {
                        binding.profileImg.setImageBitmap(photo);
                    }
                    break;
            }
        }
    }

    @Override
    public void onAlertClick() {
        // Clearing the dialog reference lets the next alert or chooser be shown.
        closeDialogObject();
    }

    @Override
    public void onTakePhotoClick() {
        // Starts the permission check before the chooser closes; the dialog is dismissed whichever
        // path the check takes.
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

    private void showChooserDialog() {
        // Does nothing while another dialog is showing.
        if (dialog == null) {
            dialog = Global.showChooserDialog(ProfileActivity.this, this);
            dialog.show();
        }
    }

    private void showAlertDialog(String msg) {
        if (dialog == null) {
            dialog = Global.showAlertDialog(ProfileActivity.this, getString(R.string.app_name), msg, getString(R.string.button_ok), this);
            dialog.show();
        }
    }

    private void closeDialogObject() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Reset even when already null so the next show call is not blocked.
        dialog = null;
    }

    private void checkWriteExternalStorage(int request_code) {
        // Camera and gallery both require all three permissions. If any one is missing, all three
        // are requested again, and onRequestPermissionsResult continues only if all are granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, request_code);
        } else {
            startPhoto(request_code);
        }
    }
}
