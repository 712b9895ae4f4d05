/*
 * Shows one news item, passed in the start intent as a serialized map under the extra obj. Its
 * title goes into both the toolbar and the page, and the page also shows the short description and
 * image. The back button and the toolbar's navigation icon both close the screen.
 */
package com.zenvevan.taxi.client;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zenvevan.taxi.client.databinding.ActivityNewsDetailBinding;
import com.zenvevan.taxi.client.utils.Global;
import com.zenvevan.taxi.client.utils.SerializerObject;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

public class NewsDetailActivity extends AppCompatActivity {

    private Bundle extras;
    private HashMap<String, Object> news = null;
    private ActivityNewsDetailBinding binding = null;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_news_detail);
        extras = getIntent().getExtras();
        // The obj extra must hold bytes that deserialize to a map; init() reads title, short_desc
        // and image from that map.
        news = (HashMap) SerializerObject.deserializeObject((byte[]) extras.get("obj"));
        init();
    }

    private void init() {

        // From Lollipop on, the toolbar is padded by the status bar height so its content sits
        // below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.newsDetailToolbar.setPadding(0, Global.getStatusBarHeight(this), 0, 0);
        }
        setSupportActionBar(binding.newsDetailToolbar);
        // The default action bar title is blanked because the title is shown in the toolbar's own
        // text view.
        getSupportActionBar().setTitle("");
        binding.newsDetailToobarTitle.setText(String.valueOf(news.get("title")));
        binding.newsDetailToolbar.setNavigationIcon(R.drawable.btn_back);
        binding.newsDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.newsDetailTitle.setText(String.valueOf(news.get("title")));
        binding.newsDetailDescription.setText(String.valueOf(news.get("short_desc")));

        // Picasso loads the image URL, showing the default promotion image while loading and if
        // loading fails.
        Picasso.with(this).load(String.valueOf(news.get("image"))).error(R.drawable.promotion_default_image).placeholder(R.drawable.promotion_default_image).into(binding.promotionDetailImg);
    }

    private void setProgressbarVisibility(boolean visible) {
        if (visible) {
            binding.activityNewsDetailProgressFrame.setVisibility(View.VISIBLE);
        } else {
            binding.activityNewsDetailProgressFrame.setVisibility(View.GONE);
        }
    }
}
