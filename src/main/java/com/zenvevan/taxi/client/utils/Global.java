/*
 * Static helpers for an Android client, grouped as dialogs, screen launchers, photo handling,
 * sizes, input checks, logging and date formatting. Dialog helpers all go through createDialog,
 * which wraps a custom view body in a title-less Dialog. The caller shows that Dialog and must
 * keep it, because the body views report clicks to a listener without passing the Dialog along.
 * Screen launchers build an explicit Intent with extras and start it from the given Activity; map
 * payloads become bytes through SerializerObject, so the receiving screen has to deserialize the
 * "obj" extra. Camera and gallery helpers start for a result under the caller's request code, and
 * the Uri that comes back to onActivityResult can then go to getRealPathFromURI or reScale. Every
 * member is static and no state is kept between calls.
 */
package com.zenvevan.taxi.client.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;

import com.zenvevan.taxi.client.AddFavoriteRouteDialog;
import com.zenvevan.taxi.client.AlertDialogActivity;
import com.zenvevan.taxi.client.CancelRequestDialog;
import com.zenvevan.taxi.client.FareCheckingActivity;
import com.zenvevan.taxi.client.FavoriteRouteDetailDialog;
import com.zenvevan.taxi.client.GetTrackingCodeActivity;
import com.zenvevan.taxi.client.HistoryDetailActivity;
import com.zenvevan.taxi.client.HomeActivity;
import com.zenvevan.taxi.client.InputPromotionCodeDialog;
import com.zenvevan.taxi.client.LoginActivity;
import com.zenvevan.taxi.client.NewsDetailActivity;
import com.zenvevan.taxi.client.PaymentChannelActivity;
import com.zenvevan.taxi.client.ProfileActivity;
import com.zenvevan.taxi.client.PromotionDetailActivity;
import com.zenvevan.taxi.client.RatingDriverActivity;
import com.zenvevan.taxi.client.RegisterActivity;
import com.zenvevan.taxi.client.RemoveFavoriteRouteDialog;
import com.zenvevan.taxi.client.ReserveActivity;
import com.zenvevan.taxi.client.ReserveDetailActivity;
import com.zenvevan.taxi.client.ReserveMapActivity;
import com.zenvevan.taxi.client.SelectPromotionCodeActivity;
import com.zenvevan.taxi.client.SelectTaxiDriverActivity;
import com.zenvevan.taxi.client.TrackingActivity;
import com.zenvevan.taxi.client.bean.BeanHomeFragment;
import com.zenvevan.taxi.client.view.AlertConfirmDialog;
import com.zenvevan.taxi.client.view.AlertDialog;
import com.zenvevan.taxi.client.view.ViewAdsDialog;
import com.zenvevan.taxi.client.view.ViewChooserDialog;
import com.zenvevan.taxi.client.view.ViewForgetPasswordDialog;
import com.zenvevan.taxi.client.view.ViewInputPromotionCodeDialog;
import com.zenvevan.taxi.client.view.ViewWebViewAlertDialog;
import com.zenvevan.taxi.client.view.listener.OnChooserDialogListener;
import com.zenvevan.taxi.client.view.listener.OnInputPromotionCodeListener;
import com.zenvevan.taxi.client.view.listener.OnViewForgetPasswordListener;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * App-wide helpers: dialogs, screen openers, photos, screen sizes, checks, logging and dates.
 * Every dialog is returned unshown and cannot be cancelled, so only its own buttons close it
 * through the caller's listener.
 */
public final class Global {

    /**
     * Private so the class cannot be instantiated; every member is used statically.
     */
    private Global() {
    }

    //####################################################################################
    //######### DIALOGS
    //####################################################################################

    private static Dialog createDialog(Activity activity, View body) {
        Dialog dialog = new Dialog(activity);
        // requestWindowFeature has to run before setContentView; Android throws if a window
        // feature is requested after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(body);
        // With cancelling off, the back key and taps outside do not dismiss it, so a listener that
        // never calls dismiss() leaves the Dialog on screen.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * AlertDialogListener.onAlertClick takes no arguments, so the listener must hold on to the
     * Dialog returned here in order to dismiss it.
     */
    public static Dialog showAlertDialog(Activity activity, String title, String message, String buttonText,
                                         AlertDialog.AlertDialogListener listener) {
        return createDialog(activity, new AlertDialog(activity, title, message, buttonText, listener));
    }

    /**
     * cancelText labels the cancel button and okText the accept button; both report id back.
     */
    public static Dialog showAlertConfirmDialog(Activity activity, String title, String message, String cancelText,
                                                String okText, String id,
                                                AlertConfirmDialog.AlertConfirmDialogListener listener) {
        // id is handed to the body unchanged and comes back in whichever callback fires, e.g.
        // "logout" arrives as onAlertConfirmAcceptClick("logout").
        return createDialog(activity, new AlertConfirmDialog(activity, title, message, cancelText, okText, id, listener));
    }

    public static Dialog showWebViewAlertDialog(Activity activity, String title, String url, String buttonText,
                                                AlertDialog.AlertDialogListener listener) {
        return createDialog(activity, new ViewWebViewAlertDialog(activity, title, url, buttonText, listener));
    }

    public static Dialog showInputPromotionCodeDialog(Activity activity, OnInputPromotionCodeListener listener) {
        return createDialog(activity, new ViewInputPromotionCodeDialog(activity, listener));
    }

    public static Dialog showChooserDialog(Activity activity, OnChooserDialogListener listener) {
        return createDialog(activity, new ViewChooserDialog(activity, listener));
    }

    public static Dialog showForgetPasswordDialog(Activity activity, OnViewForgetPasswordListener listener) {
        return createDialog(activity, new ViewForgetPasswordDialog(activity, listener));
    }

    public static Dialog showAdsDialog(Activity activity, String imageUrl, String externalLink,
                                       AlertDialog.AlertDialogListener listener) {
        // The ads body loads imageUrl only when it is non-blank and opens externalLink on an image
        // tap unless the link is blank or "null". Its close button calls onAlertClick, so that
        // listener is the only way to dismiss this Dialog.
        return createDialog(activity, new ViewAdsDialog(activity, imageUrl, externalLink, listener));
    }

    //####################################################################################
    //######### SCREENS
    //####################################################################################

    private static void open(Activity activity, Class<?> target) {
        // An explicit Intent with no extras or flags; the calling Activity stays in the back
        // stack.
        activity.startActivity(new Intent(activity, target));
    }

    public static void openLoginActivity(Activity activity) {
        open(activity, LoginActivity.class);
    }

    public static void openHomeActivity(Activity activity) {
        open(activity, HomeActivity.class);
    }

    /**
     * "fromFacebook" is always put; a Facebook user also brings "id", "name", "email" and "gender".
     */
    public static void openRegister(Activity activity, boolean fromFacebook, HashMap<String, Object> fbUser) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        // Put even when false, so RegisterActivity can always read the flag.
        intent.putExtra("fromFacebook", fromFacebook);
        if (fromFacebook && fbUser != null) {
            // Each key is put as a String, with "" for a missing or null value; e.g. {"id"=123L,
            // "name"=null} gives "id"="123", "name"="", "email"="" and "gender"="". When
            // fromFacebook is false or fbUser is null, only the flag is sent.
            for (String key : new String[]{"id", "name", "email", "gender"}) {
                intent.putExtra(key, fbUser.get(key) == null ? "" : String.valueOf(fbUser.get(key)));
            }
        }
        activity.startActivity(intent);
    }

    public static void openProfileActivity(Activity activity) {
        open(activity, ProfileActivity.class);
    }

    public static void openSelectTaxiDriverActivity(Activity activity) {
        open(activity, SelectTaxiDriverActivity.class);
    }

    public static void openReserveMapActivity(Activity activity) {
        open(activity, ReserveMapActivity.class);
    }

    /**
     * Puts the route's four coordinates and its two addresses under the given address keys.
     */
    private static Intent routeIntent(Activity activity, Class<?> target, BeanHomeFragment bean,
                                      String pickupKey, String destinationKey) {
        // bean must not be null, since each getter call on it would throw NullPointerException.
        // The coordinate keys are the same for every route screen; only the two address keys vary.
        Intent intent = new Intent(activity, target);
        intent.putExtra("pickup_latitude", bean.getPickup_latitude());
        intent.putExtra("pickup_longitude", bean.getPickup_longitude());
        intent.putExtra("destination_latitude", bean.getDestination_latitude());
        intent.putExtra("destination_longitude", bean.getDestination_longitude());
        intent.putExtra(pickupKey, bean.getPickup_address());
        intent.putExtra(destinationKey, bean.getDestination_address());
        return intent;
    }

    public static void openReserveActivity(Activity activity, BeanHomeFragment bean) {
        // The reserve and add-favourite screens share the "pickup_address" and
        // "destination_address" keys.
        activity.startActivity(routeIntent(activity, ReserveActivity.class, bean, "pickup_address", "destination_address"));
    }

    public static void openAddFavoriteRouteDialog(Activity activity, BeanHomeFragment bean) {
        activity.startActivity(routeIntent(activity, AddFavoriteRouteDialog.class, bean, "pickup_address", "destination_address"));
    }

    /**
     * This screen reads the addresses as "pick_title" and "dest_title".
     */
    public static void openFavoriteRouteDetailDialog(Activity activity, String title, BeanHomeFragment bean) {
        Intent intent = routeIntent(activity, FavoriteRouteDetailDialog.class, bean, "pick_title", "dest_title");
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    public static void openRemoveFavoriteRouteDialog(Activity activity, int position, String favId,
                                                     String pickupAddress, String destinationAddress) {
        Intent intent = new Intent(activity, RemoveFavoriteRouteDialog.class);
        intent.putExtra("position", position);
        intent.putExtra("fav_id", favId);
        intent.putExtra("pickup_address", pickupAddress);
        intent.putExtra("destination_address", destinationAddress);
        activity.startActivity(intent);
    }

    public static void openCancelRequestTaxi(Activity activity, String bookingId) {
        Intent intent = new Intent(activity, CancelRequestDialog.class);
        // This is the same "booking_id" key that openTrackingActivity uses for a tracking code.
        intent.putExtra("booking_id", bookingId);
        activity.startActivity(intent);
    }

    public static void openGetTrackingCodeActivity(Activity activity) {
        open(activity, GetTrackingCodeActivity.class);
    }

    public static void openHistoryDetailActivity(Activity activity, String jobId, boolean isReceipt) {
        Intent intent = new Intent(activity, HistoryDetailActivity.class);
        intent.putExtra("job_id", jobId);
        intent.putExtra("is_receipt", isReceipt);
        activity.startActivity(intent);
    }

    /**
     * code is the tracking code typed by the user; the screen reads it as "booking_id".
     */
    public static void openTrackingActivity(Activity activity, String code) {
        Intent intent = new Intent(activity, TrackingActivity.class);
        intent.putExtra("booking_id", code);
        activity.startActivity(intent);
    }

    public static void openAlertDialogActivity(Activity activity, String title, String message, String buttonText) {
        Intent intent = new Intent(activity, AlertDialogActivity.class);
        intent.putExtra("alert_title", title);
        intent.putExtra("alert_message", message);
        intent.putExtra("button_ok_text", buttonText);
        activity.startActivity(intent);
    }

    /**
     * The map travels as SerializerObject bytes under "obj".
     */
    private static void openWithObject(Activity activity, Class<?> target, HashMap<String, Object> obj) {
        Intent intent = new Intent(activity, target);
        // serializeObject returns null when writing fails, for instance when a map value does not
        // implement Serializable. The extra is then null, and deserializeObject on the receiving
        // side returns null for it.
        intent.putExtra("obj", SerializerObject.serializeObject(obj));
        activity.startActivity(intent);
    }

    public static void openPromotionDetailActivity(Activity activity, HashMap<String, Object> obj) {
        openWithObject(activity, PromotionDetailActivity.class, obj);
    }

    public static void openNewsDetailActivity(Activity activity, HashMap<String, Object> obj) {
        openWithObject(activity, NewsDetailActivity.class, obj);
    }

    public static void openReserveDetailActivity(Activity activity, HashMap<String, Object> obj) {
        openWithObject(activity, ReserveDetailActivity.class, obj);
    }

    public static void openRatingDriverActivity(Activity activity, HashMap<String, Object> bookingObj) {
        openWithObject(activity, RatingDriverActivity.class, bookingObj);
    }

    public static void openFareCheckingActivity(Activity activity) {
        open(activity, FareCheckingActivity.class);
    }

    public static void openInputPromotionCodeDialogActivity(Activity activity) {
        open(activity, InputPromotionCodeDialog.class);
    }

    public static void openSelectPromotionCodeActivity(Activity activity) {
        open(activity, SelectPromotionCodeActivity.class);
    }

    public static void openPaymentChannelActivity(Activity activity) {
        open(activity, PaymentChannelActivity.class);
    }

    public static void openWebBrowser(Context context, String url) {
        // Uri.parse does not check the text. When no installed app handles the Uri, e.g. a link
        // without a scheme, startActivity throws ActivityNotFoundException, which is not caught
        // here.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-Activity Context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK; an Activity context starts it in its own task without the flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Calls the number when CALL_PHONE is granted; without the grant the dialer opens with the
     * number filled in, and the user places the call.
     */
    public static void startCall(Activity activity, String phone) {
        // ACTION_CALL without CALL_PHONE granted would throw SecurityException, so the check falls
        // back to ACTION_DIAL, which needs no permission.
        String action = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED ? Intent.ACTION_CALL : Intent.ACTION_DIAL;
        // The number is appended as is, so a null phone gives "tel:null".
        activity.startActivity(new Intent(action, Uri.parse("tel:" + phone)));
    }

    //####################################################################################
    //######### PHOTOS
    //####################################################################################

    /**
     * No EXTRA_OUTPUT is set, so the result carries the photo's Uri or a "data" thumbnail.
     */
    public static void capturePhoto(Activity activity, int requestCode) {
        // The result arrives in the caller's onActivityResult under requestCode; with no camera
        // app installed, startActivityForResult throws ActivityNotFoundException.
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
    }

    /**
     * True when a permission prompt's results grant every permission asked for.
     */
    public static boolean isAllGranted(int[] grantResults) {
        // Returns false at the first entry that is not granted, e.g. {GRANTED, DENIED} gives
        // false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        // An empty array, which Android delivers when the prompt is interrupted, gives false
        // rather than true.
        return grantResults.length > 0;
    }

    public static void pickFromGallery(Activity activity, int requestCode) {
        // The picked image comes back as a content Uri in the result Intent's data, ready for
        // getRealPathFromURI or reScale.
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
    }

    public static void galleryAddPic(Context context, Uri uri) {
        // Asks the media scanner to index the file at uri so that gallery apps list it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    /**
     * The file path of a file Uri, or the MediaStore DATA column of a content Uri (the Uri's own
     * path when that is missing). Never null: "" when nothing is known.
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        String path = null;
        if (uri != null) {
            // A file Uri already holds the path, so only other schemes are queried, including a
            // Uri with no scheme.
            if (!"file".equalsIgnoreCase(uri.getScheme())) {
                Cursor cursor = null;
                try {
                    // The query can throw a RuntimeException, and so can getColumnIndexOrThrow
                    // when the provider has no DATA column. Either is logged, and the Uri's own
                    // path is used instead.
                    cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } finally {
                    // The finally block closes the cursor on every path, including a thrown
                    // exception.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            if (path == null) {
                path = uri.getPath();
            }
        }
        return path == null ? "" : path;
    }

    /**
     * Decodes the image with its longer side at most maxPx. Returns null only when the image
     * cannot be read or decoded.
     */
    public static Bitmap reScale(Context context, Uri uri, int maxPx) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass only reads the size into outWidth and outHeight and returns no
            // bitmap, so no pixel memory is used yet.
            options.inJustDecodeBounds = true;
            decodeBitmap(context, uri, options);
            // maxPx is expected to be positive.
            int longer = Math.max(options.outWidth, options.outHeight);
            options.inSampleSize = 1;
            // Doubles inSampleSize while the halved size would still be at least maxPx, so the
            // sampled image never drops below maxPx. E.g. longer 3000 with maxPx 1000: size 1
            // tests 3000/2=1500 and moves to 2, then size 2 tests 3000/4=750 and stops, so the
            // image decodes at about 1500.
            while (longer / (options.inSampleSize * 2) >= maxPx) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            // The second pass decodes from a new stream, because the first stream was consumed and
            // closed.
            bitmap = decodeBitmap(context, uri, options);
            // Sets the exact final size. E.g. 1500x1000 decoded with maxPx 1000 gives scale 0.667
            // and 1000x667. When sampling already lands on maxPx, e.g. longer 4000 sampled by 4,
            // no scaling is done.
            if (bitmap != null && Math.max(bitmap.getWidth(), bitmap.getHeight()) > maxPx) {
                float scale = (float) maxPx / Math.max(bitmap.getWidth(), bitmap.getHeight());
                // Math.max(1, ...) keeps each side at least 1 px when a very thin image would
                // round a side to 0, which createScaledBitmap rejects.
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private static Bitmap decodeBitmap(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        // openInputStream throws FileNotFoundException, an IOException, when the Uri cannot be
        // opened; reScale catches it and returns null.
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    //####################################################################################
    //######### SCREEN SIZES
    //####################################################################################

    /**
     * Height of the system status bar in px, 0 when the system defines none.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the resource is not found, hence the 0 fallback.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        // The width in px for the current orientation, so it changes on rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * dp to px with the system display density (no Context needed).
     */
    public static int convertDP2PX(int dp) {
        // Rounded, not truncated: 15dp at density 1.5 is 22.5 and gives 23.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    //####################################################################################
    //######### CHECKS AND LOGGING
    //####################################################################################

    /**
     * True for null, empty or blank text.
     */
    public static boolean isEmpty(String text) {
        // " \t" counts as empty, because trim() removes leading and trailing whitespace.
        return text == null || text.trim().length() == 0;
    }

    /**
     * True when the text is one or more digits and nothing else, of any length.
     */
    public static boolean isNumberic(String text) {
        // Only ASCII 0-9 passes: "0012" is accepted, while "", "-1", "1.5" and " 1" fail.
        return text != null && text.matches("[0-9]+");
    }

    /**
     * True when the text parses as a decimal number.
     */
    public static boolean isFloating(String text) {
        try {
            // parseDouble also accepts forms such as "1e3", "NaN", "Infinity", a trailing "f" or
            // "d", and surrounding whitespace, so those count as floating too.
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        } catch (NullPointerException e) {
            return false;
        }
    }

    public static boolean validateEmail(String email) {
        // Uses Android's built-in address pattern; a null email gives false instead of throwing.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Writes to the Android log only when enabled is true.
     */
    public static void printLog(boolean enabled, String tag, String message) {
        if (enabled) {
            // String.valueOf turns a null message into the text "null" instead of passing null to
            // Log.d.
            Log.d(tag, String.valueOf(message));
        }
    }

    //####################################################################################
    //######### DATES (device time zone and locale)
    //####################################################################################

    /**
     * A new Calendar set to now on every call.
     */
    public static Calendar getCurrentCalendar() {
        // Uses the device's default time zone and locale; callers can change the returned instance
        // freely, because each call builds a new one.
        return Calendar.getInstance();
    }

    public static String getCurrentDate(String pattern) {
        return getCurrentDate(Calendar.getInstance(), pattern);
    }

    public static String getCurrentDate(Calendar calendar, String pattern) {
        // Builds a new SimpleDateFormat per call, since that class is not thread-safe; an invalid
        // pattern throws IllegalArgumentException here, and it is not caught.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * Reads value with fromPattern (in UTC when fromUtc is true, otherwise in the device zone) and
     * writes it with toPattern in the device zone. Never throws and never returns null: text that
     * does not fit fromPattern gives "".
     */
    public static String convertDateFormat(String value, String fromPattern, String toPattern, boolean fromUtc) {
        try {
            SimpleDateFormat from = new SimpleDateFormat(fromPattern, Locale.getDefault());
            if (fromUtc) {
                // E.g. "12:00" read with "HH:mm" and fromUtc true, on a device at UTC+7, gives
                // "19:00" for toPattern "HH:mm".
                from.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            // parse reads from the start and ignores trailing text. The default lenient mode rolls
            // out-of-range fields over, e.g. "25:00" read as HH:mm becomes 01:00.
            Date date = from.parse(value);
            return new SimpleDateFormat(toPattern, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return "";
        } catch (RuntimeException e) {
            return "";
        }
    }
}
