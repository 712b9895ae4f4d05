/*
 * Exercises the driver rating screen reached from a trip receipt: a full rating with a complaint,
 * comment and gallery photo, a refused camera permission, and a photo submitted before it is
 * displayed. openRating opens the receipt through TripHistoryTest, builds the rating screen from
 * the intent its rating button started, and waits for the four complaint rows. choosePhoto answers
 * the gallery pick with a real PNG written to the cache directory. Each stored rating is read back
 * through the backend's history_detail call.
 */
package com.zenvevan.taxi.client;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RatingDriverActivityTest extends AppTestCase {

    /** Opens the rating of the passenger's trip from its receipt, as the app does, once its complaint list shows. */
    private RatingDriverActivity openRating(Passenger p, String id) throws Exception {
        HistoryDetailActivity receipt = TripHistoryTest.openReceipt(this, p, id);
        // The rating screen is started by the receipt's own button, so its intent comes from the
        // receipt rather than being written here.
        receipt.findViewById(R.id.history_detail_btn_rating).performClick();
        final RatingDriverActivity rating = Robolectric.buildActivity(RatingDriverActivity.class,
                shadowOf(receipt).getNextStartedActivity()).setup().get();
        final LinearLayout complaints = (LinearLayout) rating.findViewById(R.id.rating_driver_comment_list_frame);
        waitFor("the complaint list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The tests index into these rows, so the wait holds until exactly four are
                // present.
                return complaints.getChildCount() == 4;
            }
        });
        return rating;
    }

    /** Chooses a 40 x 30 red picture from the gallery, storage and camera being granted. */
    private void choosePhoto(RatingDriverActivity rating) throws Exception {
        // All three permissions are granted before the chooser opens, so choosing a photo is
        // expected to go straight to the ACTION_PICK intent asserted below.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        rating.findViewById(R.id.rating_driver_comment_photo).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.view_chooser_btn_choose_photo).performClick();
        // The chooser must close itself once an option is tapped.
        assertTrue(!chooser.isShowing());
        Intent pick = shadowOf(rating).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File file = new File(app.getCacheDir(), "dent.png");
        // The width of 40 is what photoSubmittedBeforeItShowsIsSent reads back from the server,
        // tying the stored image to this picture.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // RESULT_OK with the file Uri is delivered to the rating screen as the answer to its pick
        // request, as a gallery app would return it.
        shadowOf(rating).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** J20: from the receipt, four stars, a complaint, a comment and a gallery photo reach the server. */
    @Test
    public void ratingWithComplaintAndPhotoIsStored() throws Exception {
        Passenger p = newPassenger("Sue", "Pak");
        String id = TripHistoryTest.closedTrip(p);
        final RatingDriverActivity rating = openRating(p, id);
        LinearLayout complaints = (LinearLayout) rating.findViewById(R.id.rating_driver_comment_list_frame);
        // startsWith also checks row order, so index 1 below is the "Took a longer route" row.
        assertTrue(texts(complaints), texts(complaints).startsWith("Driver was rude\nTook a longer route\n"));
        rating.findViewById(R.id.rating_driver_star_4).performClick();
        // Ticking the second row should send only its id; the stored complaint list is expected to
        // be exactly ["C2"].
        complaints.getChildAt(1).findViewById(R.id.row_check_box).performClick();
        ((EditText) rating.findViewById(R.id.rating_driver_edit_other_comment)).setText("Radio too loud");

        final ImageView photo = (ImageView) rating.findViewById(R.id.rating_driver_comment_photo);
        choosePhoto(rating);
        // Here the photo is waited for until it shows before submitting, unlike
        // photoSubmittedBeforeItShowsIsSent.
        waitFor("the photo", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Picasso's dispatcher batches its results after a delay on the fake clock.
                shadowOf(rating.getMainLooper()).idleFor(Duration.ofMillis(100));
                return photo.getDrawable() != null;
            }
        });

        rating.findViewById(R.id.rating_driver_btn_submit).performClick();
        waitFor("the screen to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rating.isFinishing();
            }
        });
        // The booking is read back as passenger p, and its nested rating object holds what the
        // screen sent.
        JSONObject stored = post("history_detail", new JSONObject().put("booking_id", id), p).getJSONObject("booking").getJSONObject("rating");
        assertEquals(4, stored.getInt("rating"));
        assertEquals("[\"C2\"]", stored.getJSONArray("complaint_id").toString());
        assertEquals("Radio too loud", stored.getString("comment"));
        // The stored image URL is expected to carry the booking id, so the picture is tied to this
        // trip.
        assertTrue(stored.toString(), stored.getString("image").contains("/images/rating-" + id));
        assertTrue(stored.toString(), stored.getString("image").endsWith(".jpg")); // sent re-encoded as JPEG
    }

    /** Issue 22: with the camera refused in the permission prompt, Take photo opens no camera. */
    @Test
    public void refusedCameraOpensNothing() throws Exception {
        Passenger p = newPassenger("Lin", "Ma");
        RatingDriverActivity rating = openRating(p, TripHistoryTest.closedTrip(p));
        rating.findViewById(R.id.rating_driver_comment_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_chooser_btn_take_photo).performClick();
        // Robolectric records the permission prompt as a started activity; answering it with these
        // results sets each requested permission by position, the third being refused.
        Intent prompt = shadowOf(rating).getNextStartedActivity();
        shadowOf(rating).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, shadowOf(rating).getLastRequestedPermission().requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED,
                        PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}));
        // No started activity after the refusal means no camera intent was sent.
        assertNull(shadowOf(rating).getNextStartedActivity());
    }

    /** Issue 22: a photo submitted before the screen shows it is still the photo sent. */
    @Test
    public void photoSubmittedBeforeItShowsIsSent() throws Exception {
        Passenger p = newPassenger("Ken", "Ito");
        String id = TripHistoryTest.closedTrip(p);
        final RatingDriverActivity rating = openRating(p, id);
        choosePhoto(rating);
        // Submit follows the pick result at once, without the photo wait of the first test, so the
        // image sent cannot depend on the view having displayed it.
        rating.findViewById(R.id.rating_driver_btn_submit).performClick();
        waitFor("the screen to close", () -> rating.isFinishing());
        JSONObject stored = post("history_detail", new JSONObject().put("booking_id", id), p).getJSONObject("booking").getJSONObject("rating");
        assertTrue(stored.toString(), stored.has("image"));
        // Decoding the stored file and reading a width of 40 shows the chosen picture itself
        // reached the server.
        assertEquals(40, BitmapFactory.decodeStream(new URL(stored.getString("image")).openStream()).getWidth());
    }
}
