/*
 * Collects a rider's rating of the driver for one booking and sends it to the server. The booking
 * map arrives as a serialized intent extra; init shows the driver's avatar and name and then
 * requests the complaint reasons, which become checkbox rows. Star taps, checkbox callbacks and
 * the photo flow fill the shared fields rating, complain_selected_id and imageUri. The photo flow
 * runs chooser dialog, then permission check, then camera or gallery, then onActivityResult.
 * submit reads those fields on a worker thread and posts them, and a success reply closes the
 * screen. Both requests are tagged with the hash of their URL so onDestroy can cancel them.
 */
package com.zenvevan.taxi.client;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvevan.taxi.client.databinding.ActivityRatingDriverBinding;
import com.zenvevan.taxi.client.http.UtilHttpConnection;
import com.zenvevan.taxi.client.http.bean.BeanAbuseAndRating;
import com.zenvevan.taxi.client.http.bean.BeanComplainList;
import com.zenvevan.taxi.client.http.json.POSTParameter;
import com.zenvevan.taxi.client.json.JSONParser;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.utils.APIs;
import com.zenvevan.taxi.client.utils.Global;
import com.zenvevan.taxi.client.utils.SerializerObject;
import com.zenvevan.taxi.client.view.AlertDialog;
import com.zenvevan.taxi.client.view.ViewRowCheckBox;
import com.zenvevan.taxi.client.view.listener.OnChooserDialogListener;
import com.zenvevan.taxi.client.view.listener.OnViewRowCheckBoxListener;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for view clicks, the alert's OK button, each complaint checkbox
 * row and the photo chooser dialog, so all user input comes back through the methods below.
 */
public class RatingDriverActivity extends AppCompatActivity implements View.OnClickListener, AlertDialog.AlertDialogListener, OnViewRowCheckBoxListener, OnChooserDialogListener {

    private ActivityRatingDriverBinding binding;
    private Bundle extras;
    /**
     * obj is the deserialized booking map; complain_selected_id is used as a set of checked
     * complaint ids, whose values are always the string "true".
     */
    private HashMap<String, Object> obj, complain_selected_id;
    private BeanAbuseAndRating bean;
    private JSONParser json;
    /**
     * One field holds either the alert or the photo chooser, so showChooserDialog can tell whether
     * a dialog is already open.
     */
    private Dialog dialog = null;
    /**
     * rating runs 0 to 5 and is 0 until a star is tapped; width and height are the default profile
     * image's pixel size, used to resize loaded pictures.
     */
    private int rating = 0, width = 0, height = 0;
    private Bitmap bmp = null;
    /**
     * Set by the gallery or camera result and read by submit; null means no photo is attached.
     */
    private Uri imageUri = null;
    private String booking_id = "", driver_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(RatingDriverActivity.this, R.layout.activity_rating_driver);
        extras = getIntent().getExtras();
        // The "obj" extra must be a byte array holding a serialized HashMap, otherwise the cast
        // fails here.
        obj = (HashMap<String, Object>) SerializerObject.deserializeObject((byte[]) extras.get("obj"));
        complain_selected_id = new HashMap<>();
        // String.valueOf turns a missing key into the text "null" rather than throwing.
        booking_id = String.valueOf(obj.get("booking_id"));

        // The default image is decoded only to measure it; it is recycled at once because only its
        // width and height are kept.
        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.default_profile_image_1);
        width = bmp.getWidth();
        height = bmp.getHeight();
        bmp.recycle();

        // init needs obj and the measured width and height, so it has to run after the lines
        // above.
        init();
    }

    @Override
    public void onDestroy() {
        // Complaint-list and submit replies still on their way are dropped with the screen.
        UtilHttpConnection.getInstance(this).cancel(String.valueOf(APIs.getComplainList().hashCode()));
        // These tags must equal the ones settingupComplainList and submit post with, namely the
        // hash of the same URL string, or the cancel matches nothing.
        UtilHttpConnection.getInstance(this).cancel(String.valueOf(APIs.getAbuseAndRating().hashCode()));
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Leaving by Back submits nothing; the rating is sent only through the submit button.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int request_code, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request codes pair up as follows: the camera's permission request leads to
        // ACTION_REQUEST_CAMERA, and the gallery's to ACTION_REQUEST_GALLERY. The same mapping
        // appears in checkWriteExternalStorage, so keep the two in sync. Nothing is launched
        // unless every permission asked for was granted.
        if (!Global.isAllGranted(grantResults))
            return;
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
        // A cancelled or failed pick returns another result code and leaves imageUri and the photo
        // view as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GTaxiApplication.ACTION_REQUEST_GALLERY:
                    imageUri = data.getData();
                    try {
                        if (imageUri != null) {
                            // The EXIF tags are read from the file path behind the content URI,
                            // because the rotation must be known before Picasso draws the image.
                            ExifInterface ei = new ExifInterface(Global.getRealPathFromURI(this, imageUri));
                            String exifOrientation = ei.getAttribute(ExifInterface.TAG_ORIENTATION);

                            int orientation = ExifInterface.ORIENTATION_NORMAL;

                            if (exifOrientation != null) {
                                // A tag that is not a number raises NumberFormatException, a
                                // subclass of IllegalArgumentException, so it lands in the catch
                                // below; imageUri is then already set but nothing is drawn.
                                orientation = Integer.parseInt(exifOrientation);
                            }

                            // Only the three rotation tags change the drawing; -90 turns the same
                            // way as 270. Normal, flipped and transposed tags all fall to the
                            // default and are shown as stored.
                            switch (orientation) {
                                case ExifInterface.ORIENTATION_ROTATE_90:
                                    Picasso.with(RatingDriverActivity.this).load(imageUri).rotate(90).into(binding.ratingDriverCommentPhoto);
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_180:
                                    Picasso.with(RatingDriverActivity.this).load(imageUri).rotate(180).into(binding.ratingDriverCommentPhoto);
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_270:
                                    Picasso.with(RatingDriverActivity.this).load(imageUri).rotate(-90).into(binding.ratingDriverCommentPhoto);
                                    break;
                                default:
                                    Picasso.with(RatingDriverActivity.this).load(imageUri).into(binding.ratingDriverCommentPhoto);
                                    break;
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    break;
                case GTaxiApplication.ACTION_REQUEST_CAMERA:
                    // A camera app either returns a URI to the saved picture or only a small
                    // thumbnail bitmap under the "data" extra; the thumbnail has to be written to
                    // a file before it can be uploaded.
                    if (data.getData() != null) {
                        imageUri = data.getData();
                        Global.galleryAddPic(RatingDriverActivity.this, imageUri);
                        Picasso.with(RatingDriverActivity.this).load(imageUri).into(binding.ratingDriverCommentPhoto);
                    }else{
                        Bitmap bmp_original = (Bitmap) data.getExtras().get("data");
                        writeImage2File(bmp_original);
                    }
                    break;
            }
        }
    }

    /**
     * Saves a camera thumbnail as a JPEG in the public Pictures folder, points imageUri at it and
     * shows it. An IOException is only printed, so imageUri keeps its previous value.
     */
    private void writeImage2File(Bitmap bmp_original) {
        try {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "IMG_" + timeStamp;
            File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // createTempFile puts random digits between the prefix and ".jpg", so two captures
            // within the same second still get distinct file names.
            File image = File.createTempFile(imageFileName,  /* prefix */".jpg",         /* suffix */storageDir      /* directory */);
            final String mCurrentPhotoPath = image.getAbsolutePath();
            File file = new File(mCurrentPhotoPath);
            FileOutputStream out = new FileOutputStream(file);
            bmp_original.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            // From here on imageUri points at the saved file, so submit uploads this JPEG and not
            // the in-memory thumbnail.
            imageUri = Uri.fromFile(file);
            Global.galleryAddPic(RatingDriverActivity.this, imageUri);
            // Unlike the gallery and URI branches, this display is resized to the default image's
            // size, centre-cropped and cut to a circle, with the default image shown while loading
            // or on error.
            Picasso.with(RatingDriverActivity.this).load(imageUri).resize(width, height).centerCrop().placeholder(R.drawable.default_profile_image_1).error(R.drawable.default_profile_image_1).transform(new CropCircleTransformation()).into(binding.ratingDriverCommentPhoto);
            // Picasso reads from the file URI, so the thumbnail bitmap is no longer needed once it
            // has been written.
            bmp_original.recycle();
        } catch (IOException e){
            e.printStackTrace();
        }
    }

    private void init() {
        // From Lollipop on, the toolbar gets top padding equal to the status bar height, so its
        // content starts below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.ratingDriverToolbar.setPadding(0, Global.getStatusBarHeight(RatingDriverActivity.this), 0, 0);
        }
        setSupportActionBar(binding.ratingDriverToolbar);
        // The action bar title is blanked because the layout's own title TextView shows it
        // instead.
        getSupportActionBar().setTitle("");
        binding.ratingDriverToolbarTitle.setText(getString(R.string.rating_driver_title));
        binding.ratingDriverToolbar.setNavigationIcon(R.drawable.btn_back);
        binding.ratingDriverToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // obj must hold a "taxi" map containing a "driver" map that has an "avatar" map; a missing
        // level makes the next get throw.
        HashMap<String, Object> driver = (HashMap<String, Object>) ((HashMap<String, Object>) obj.get("taxi")).get("driver");
        HashMap<String, Object> avatar = (HashMap<String, Object>) driver.get("avatar");

        this.driver_id = String.valueOf(driver.get("drv_id"));

        // String.valueOf of a missing or null URL gives "null", so both an empty and an absent
        // img_url skip loading and the layout's image stays.
        if (!String.valueOf(avatar.get("img_url")).equalsIgnoreCase("") && !String.valueOf(avatar.get("img_url")).equalsIgnoreCase("null")) {
            Picasso.with(RatingDriverActivity.this).load(String.valueOf(avatar.get("img_url"))).resize(width, height).centerCrop().error(R.drawable.default_profile_image_1).placeholder(R.drawable.default_profile_image_1).transform(new CropCircleTransformation()).into(binding.ratingDriverProfileImg);
        }
        binding.ratingDriverTextName.setText(driver.get("firstname") + " " + driver.get("lastname"));

        binding.ratingDriverStar1.setOnClickListener(this);
        binding.ratingDriverStar2.setOnClickListener(this);
        binding.ratingDriverStar3.setOnClickListener(this);
        binding.ratingDriverStar4.setOnClickListener(this);
        binding.ratingDriverStar5.setOnClickListener(this);
        binding.ratingDriverBtnSubmit.setOnClickListener(this);
        binding.ratingDriverProfileImg.setOnClickListener(this);
        binding.ratingDriverCommentPhoto.setOnClickListener(this);
        // Registering a listener makes the progress frame clickable so it consumes taps; onClick
        // has no case for it or for the profile image, so those taps do nothing.
        binding.ratingDriverProgressFrame.setOnClickListener(this);

        // The complaint list is fetched only after the header is filled, and its rows appear
        // whenever the reply arrives.
        settingupComplainList();
    }

    /**
     * Posts the device type and the device language code, so the server can return complaint texts
     * in that language. The reply goes to success_complainlist_listener, and failures go to the
     * shared error_listener.
     */
    private void settingupComplainList() {
        BeanComplainList bean = new BeanComplainList();
        bean.setDEVICE_TYPE(AppSharedPreferences.DEVICE_TYPE);
        bean.setLOCALE(Locale.getDefault().getLanguage());
        String api = APIs.getComplainList();
        UtilHttpConnection.getInstance(this).postJSON(String.valueOf(api.hashCode()), api, POSTParameter.getComplainListParam(bean), success_complainlist_listener, error_listener);
    }

    /**
     * Replies are checked on two levels: "res-code" must be "200" and "code" must be "1". For
     * example res-code 200 with code 0 shows the server's "message", and res-code 500 shows its
     * "res-description".
     */
    private Response.Listener<JSONObject> success_complainlist_listener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            String data = response.toString();
            if (!data.trim().equalsIgnoreCase("")) {
                try {
                    json = new JSONParser(data);
                    HashMap<String, Object> resultObj = json.convertJson2HashMap();

                    String res_code = String.valueOf(resultObj.get("res-code"));
                    if (res_code.equalsIgnoreCase("200")) {
                        // Even a successful code without a "complaint_list" key falls to the
                        // message alert, so no rows are built.
                        if (resultObj.containsKey("code") && String.valueOf(resultObj.get("code")).equalsIgnoreCase("1") && resultObj.containsKey("complaint_list")) {
                            renderComplainList((List<HashMap<String, Object>>) resultObj.get("complaint_list"));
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
            } else {
                showAlertDialog(getString(R.string.alert_system_error));
            }
        }
    };

    /**
     * Adds one checkbox row per complaint map to the list frame, passing this activity as the row
     * listener so toggles reach onCheckboxClickListener. An empty list adds nothing.
     */
    private void renderComplainList(List<HashMap<String, Object>> data) {
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                HashMap<String, Object> complainObj = data.get(i);
                binding.ratingDriverCommentListFrame.addView(new ViewRowCheckBox(this, complainObj, this));
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rating_driver_star_1:
                // Only star 1 toggles. Tapping it at rating 1 clears the rating to 0, while
                // tapping it at rating 3 sets 1. Tapping stars 2 to 5 always sets that exact
                // value.
                if (rating == 1) {
                    setStar(0);
                } else {
                    setStar(1);
                }
                break;
            case R.id.rating_driver_star_2:
                setStar(2);
                break;
            case R.id.rating_driver_star_3:
                setStar(3);
                break;
            case R.id.rating_driver_star_4:
                setStar(4);
                break;
            case R.id.rating_driver_star_5:
                setStar(5);
                break;
            case R.id.rating_driver_btn_submit:
                submit();
                break;
            case R.id.rating_driver_comment_photo:
                showChooserDialog();
                break;
        }
    }

    /**
     * Stores the value and lights stars 1 to n with star_active while the rest get the plain star.
     * A value outside 0 to 5 would still be stored but leave the images unchanged.
     */
    private void setStar(int rating) {
        this.rating = rating;
        switch (rating) {
            case 0:
                binding.ratingDriverStar1.setImageResource(R.drawable.star);
                binding.ratingDriverStar2.setImageResource(R.drawable.star);
                binding.ratingDriverStar3.setImageResource(R.drawable.star);
                binding.ratingDriverStar4.setImageResource(R.drawable.star);
                binding.ratingDriverStar5.setImageResource(R.drawable.star);
                break;
            case 1:
                binding.ratingDriverStar1.setImageResource(R.drawable.star_active);
                binding.ratingDriverStar2.setImageResource(R.drawable.star);
                binding.ratingDriverStar3.setImageResource(R.drawable.star);
                binding.ratingDriverStar4.setImageResource(R.drawable.star);
                binding.ratingDriverStar5.setImageResource(R.drawable.star);
                break;
            case 2:
                binding.ratingDriverStar1.setImageResource(R.drawable.star_active);
                binding.ratingDriverStar2.setImageResource(R.drawable.star_active);
                binding.ratingDriverStar3.setImageResource(R.drawable.star);
                binding.ratingDriverStar4.setImageResource(R.drawable.star);
                binding.ratingDriverStar5.setImageResource(R.drawable.star);
                break;
            case 3:
                binding.ratingDriverStar1.setImageResource(R.drawable.star_active);
                binding.ratingDriverStar2.setImageResource(R.drawable.star_active);
                binding.ratingDriverStar3.setImageResource(R.drawable.star_active);
                binding.ratingDriverStar4.setImageResource(R.drawable.star);
                binding.ratingDriverStar5.setImageResource(R.drawable.star);
                break;
            case 4:
                binding.ratingDriverStar1.setImageResource(R.drawable.star_active);
                binding.ratingDriverStar2.setImageResource(R.drawable.star_active);
                binding.ratingDriverStar3.setImageResource(R.drawable.star_active);
                binding.ratingDriverStar4.setImageResource(R.drawable.star_active);
                binding.ratingDriverStar5.setImageResource(R.drawable.star);
                break;
            case 5:
                binding.ratingDriverStar1.setImageResource(R.drawable.star_active);
                binding.ratingDriverStar2.setImageResource(R.drawable.star_active);
                binding.ratingDriverStar3.setImageResource(R.drawable.star_active);
                binding.ratingDriverStar4.setImageResource(R.drawable.star_active);
                binding.ratingDriverStar5.setImageResource(R.drawable.star_active);
                break;
        }
    }

    /**
     * Shows the progress frame, then builds the request on a worker thread because loading and
     * encoding the photo can be slow. The values read are those current when the thread runs.
     */
    private void submit() {
        setProgressbarVisibility(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                bean = new BeanAbuseAndRating();
                bean.setDEVICE_TYPE(Integer.parseInt(AppSharedPreferences.DEVICE_TYPE));
                bean.setLOCALE(Locale.getDefault().getLanguage());
                bean.setBOOKING_ID(booking_id);
                bean.setCOMMENT(String.valueOf(binding.ratingDriverEditOtherComment.getText()).trim());
                bean.setDRIVER_ID(driver_id);
                bean.setRATING(rating);
                // The checked ids are copied in HashMap iteration order, which is unspecified.
                // With none checked, an empty list is still sent.
                if (complain_selected_id.keySet().size() > 0) {
                    List<String> complainList = new ArrayList<>();
                    for (String key : complain_selected_id.keySet()) {
                        complainList.add(key);
                    }
                    bean.setCOMPLAIN_ID(complainList);
                } else {
                    bean.setCOMPLAIN_ID(new ArrayList<String>());
                }

                if(imageUri != null) {
                    try {
                        // If the split gives no element to take, the index exception is caught and
                        // the extension falls back to "jpg".
                        String[] filenameArr = Global.getRealPathFromURI(RatingDriverActivity.this, imageUri).split(".");
                        bean.setEXTENSION(filenameArr[filenameArr.length - 1]);
                    }catch (IndexOutOfBoundsException e){
                        bean.setEXTENSION("jpg");
                    }
                    try {
                        // The image sent is the chosen photo, loaded here from imageUri and
                        // re-encoded as JPEG at quality 100, so a photo the view has not shown yet
                        // (still loading, or its EXIF read failed) is still the one sent. A camera
                        // thumbnail is sent as saved, not resized or circle-cropped.
                        Bitmap image = Picasso.with(RatingDriverActivity.this).load(imageUri).get();
                        // Base64.DEFAULT wraps the output with line breaks every 76 characters, so
                        // the server must accept wrapped Base64.
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        String encodedImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                        bean.setIMAGE_DATA(encodedImage);
                        baos.close();
                    }catch (IOException e){
                        // A failed load or encode clears both extension and image data, so the
                        // rating is still submitted, just without a photo.
                        e.printStackTrace();
                        bean.setEXTENSION("");
                        bean.setIMAGE_DATA("");
                    }catch (Exception e){
                        e.printStackTrace();
                        bean.setEXTENSION("");
                        bean.setIMAGE_DATA("");
                    }
                }else{
                    bean.setEXTENSION("");
                    bean.setIMAGE_DATA("");
                }
                // The request is posted back on the main thread, and its reply reaches
                // success_submit_listener or error_listener.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String api = APIs.getAbuseAndRating();
                        UtilHttpConnection.getInstance(RatingDriverActivity.this).postJSON(String.valueOf(api.hashCode()), api, POSTParameter.getAbuseAndRatingParam(bean), success_submit_listener, error_listener);
                    }
                });
            }
        }).start();
    }

    /**
     * Shared by both requests. Hiding the progress frame matters only for submit, but it does no
     * harm for the complaint list.
     */
    private Response.ErrorListener error_listener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            setProgressbarVisibility(false);
            NetworkResponse network = error.networkResponse;
            if (network != null) {
                // An HTTP error reply shows its status and raw body, for example "500: " followed
                // by the body text; a timeout or lost connection has no networkResponse and gets
                // the generic error text.
                showAlertDialog(network.statusCode + ": " + new String(network.data));
            } else {
                showAlertDialog(getString(R.string.alert_system_error));
            }
        }
    };

    /**
     * Hides the progress frame, then closes the screen only on res-code 200 with code 1; any other
     * reply shows an alert and keeps the form so the user can submit again.
     */
    private Response.Listener<JSONObject> success_submit_listener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            setProgressbarVisibility(false);
            String data = response.toString();
            if (!data.trim().equalsIgnoreCase("")) {
                try {
                    json = new JSONParser(data);
                    HashMap<String, Object> resultObj = json.convertJson2HashMap();

                    String res_code = String.valueOf(resultObj.get("res-code"));
                    if (res_code.equalsIgnoreCase("200")) {
                        if (resultObj.containsKey("code") && String.valueOf(resultObj.get("code")).equalsIgnoreCase("1")) {
                            finish();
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
            } else {
                showAlertDialog(getString(R.string.alert_system_error));
            }
        }
    };

    private void setProgressbarVisibility(boolean enabled) {
        if (enabled) {
            binding.ratingDriverProgressFrame.setVisibility(View.VISIBLE);
        } else {
            binding.ratingDriverProgressFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Clearing the field after dismissing lets showChooserDialog open the chooser again.
     */
    @Override
    public void onAlertClick() {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * The new alert replaces whatever dialog the field held, and it is cleared again by
     * onAlertClick.
     */
    private void showAlertDialog(String msg) {
        dialog = Global.showAlertDialog(RatingDriverActivity.this, getString(R.string.app_name), msg, getString(R.string.button_ok), this);
        dialog.show();
    }

    /**
     * Checking a row adds its id and unchecking removes it, so checking the same id twice still
     * leaves a single entry.
     */
    @Override
    public void onCheckboxClickListener(String complain_id, boolean selected) {
        if (complain_selected_id != null) {
            if (selected == true) {
                complain_selected_id.put(complain_id, "true");
            } else {
                if (complain_selected_id.containsKey(complain_id)) {
                    complain_selected_id.remove(complain_id);
                }
            }
        }

    }

    /**
     * Opens the chooser only when no dialog is held, so tapping the photo while an alert or the
     * chooser is up does nothing.
     */
    private void showChooserDialog() {
        if(dialog == null) {
            dialog = Global.showChooserDialog(this,this);
            dialog.show();
        }
    }

    @Override
    public void onChooserCancel() {
        closeDialogObject();
    }

    @Override
    public void onTakePhotoClick() {
        // The permission check, and the camera launch when already permitted, happen before the
        // chooser is dismissed.
        checkWriteExternalStorage(GTaxiApplication.MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_CAMERA);
        closeDialogObject();
    }

    @Override
    public void onChoosePhotoClick() {
        checkWriteExternalStorage(GTaxiApplication.MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_GALLERY);
        closeDialogObject();
    }

    private void closeDialogObject(){
        if(dialog!= null){
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * If any of the three permissions is missing, all three are asked for under the same request
     * code, and onRequestPermissionsResult then launches the matching picker. Otherwise it
     * launches at once.
     */
    private void checkWriteExternalStorage(int request_code) {
        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, request_code);
        } else {
            switch (request_code) {
                case GTaxiApplication.MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_CAMERA:
                    Global.capturePhoto(RatingDriverActivity.this, GTaxiApplication.ACTION_REQUEST_CAMERA);
                    break;
                case GTaxiApplication.MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_GALLERY:
                    Global.pickFromGallery(RatingDriverActivity.this, GTaxiApplication.ACTION_REQUEST_GALLERY);
                    break;
            }
        }
    }
}
