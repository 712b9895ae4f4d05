/*
 * Shows one promotion's details from a serialized map passed in the launching intent, and lets the
 * user apply its code. onCreate decodes the map into obj, and init fills the title, code and
 * description from it, then starts a background image load when an avatar URL is present.
 * loadImage downloads on a worker thread and hands the resized bitmap back to the UI thread. The
 * use-now button stores the code in shared preferences, sets a flag for whether the home fragment
 * opens, and closes this screen and, if it is open, the code-selection screen too.
 */
package com.zenvevan.taxi.client;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.zenvevan.taxi.client.databinding.ActivityPromotionDetailBinding;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.utils.Global;
import com.zenvevan.taxi.client.utils.SerializerObject;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.HashMap;

public class PromotionDetailActivity extends AppCompatActivity implements View.OnClickListener {
    
    private ActivityPromotionDetailBinding binding;
    private Bundle extras;
    /**
     * Holds the keys title, promo_code, description and avatar, the last being a nested map with
     * img_url. It is filled once in onCreate and read by init and onClick.
     */
    private HashMap<String, Object> obj = null;
    
    @Override
    public void onDestroy() {
		super.onDestroy();
    }
    
    @Override
    public void onBackPressed() {
		finish();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_promotion_detail);
    
        extras = getIntent().getExtras();
        // The extra must be a byte array under the key obj; it is cast straight to a map of
        // strings to objects.
        obj = (HashMap<String, Object>) SerializerObject.deserializeObject((byte[]) extras.get("obj"));
    
        init();
    }
    
    private void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, top padding equal to the status bar height keeps the toolbar
            // content below the status bar.
            binding.promotionDetailToolbar.setPadding(0, Global.getStatusBarHeight(this), 0, 0);
        }
        setSupportActionBar(binding.promotionDetailToolbar);
        getSupportActionBar().setTitle("");
        
        binding.promotionDetailTitle.setText(String.valueOf(obj.get("title")));
        
        binding.promotionDetailToolbar.setNavigationIcon(R.drawable.btn_back);
        binding.promotionDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        binding.promotionDetailCode.setText(getString(R.string.promotion_use_code) + " " + obj.get("promo_code"));
        binding.promotionDetailDescriotion.setText(String.valueOf(obj.get("description")));
        
        binding.promotionDetailBtnUseNow.setOnClickListener(this);
    
        
        HashMap<String, Object> avatarObj = (HashMap<String, Object>) obj.get("avatar");
        // String.valueOf turns a null URL into the text null, so this check skips both a missing
        // URL and an empty one.
        if ((!String.valueOf(avatarObj.get("img_url")).equalsIgnoreCase("")) && (!String.valueOf(avatarObj.get("img_url")).equalsIgnoreCase("null"))) {
            
            loadImage(String.valueOf(avatarObj.get("img_url")));
        }
    }
    
    /**
     * VISIBLE shows the progress frame and GONE hides it without reserving its space.
     */
    private void setProgressbarVisibility(boolean enabled) {
        if (enabled)
            binding.activityPromotionDetailProgressFrame.setVisibility(View.VISIBLE);
        else
            binding.activityPromotionDetailProgressFrame.setVisibility(View.GONE);
    }
    
    private void loadImage(final String img_path) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Picasso's get() blocks until the download finishes, which is why it runs on
                    // its own thread rather than the UI thread.
                    final Bitmap bitmap = Picasso.with(PromotionDetailActivity.this).load(img_path).get();
                    final double aspectRatio = (double) bitmap.getHeight() / bitmap.getWidth();
                    final int targetWidth = Global.getScreenWidth(PromotionDetailActivity.this);
                    // The image fills the screen width and keeps its proportions: a 400x200 bitmap
                    // on a 1080-pixel-wide screen gives a ratio of 0.5 and a height of 540.
                    final int targetHeight = (int) (targetWidth * aspectRatio);
                    // View changes must happen on the UI thread, so the sizing and the bitmap are
                    // posted there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.promotionDetailImg.setLayoutParams(new LinearLayout.LayoutParams(targetWidth, targetHeight));
                            binding.promotionDetailImg.setImageBitmap(bitmap);
                            
                        }
                    });
                } catch (IOException e) {
                    // On a failed download, the stack trace is logged and the image view is left
                    // as it was.
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.promotion_detail_btn_use_now:
                AppSharedPreferences.getInstance(this).setPromotionCode(String.valueOf(obj.get("promo_code")));
                // A live selection screen means the user came through it, so both screens close
                // and the home fragment is not reopened. Otherwise the flag asks for the home
                // fragment to open.
                if (SelectPromotionCodeActivity.activity != null) {
                    AppSharedPreferences.getInstance(this).setOpenHomeFragment(false);
                    SelectPromotionCodeActivity.activity.finish();
                } else {
                    AppSharedPreferences.getInstance(this).setOpenHomeFragment(true);
                }
                finish();
                break;
        }
    }
}
