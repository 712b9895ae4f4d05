/*
 * Shows three on/off rows for driver preferences and flips each one on tap. Lady taxi and English
 * speaker are read from AppSharedPreferences in init to pick their right-hand on or off icon. Each
 * tap writes the inverse value back and swaps the icon, so the stored flag and the icon stay
 * matched. The my-driver row is kept only in the myDriver field, starting false each time the
 * screen is created, and it shows no left icon. Nothing is returned to the caller; other screens
 * see only the stored flags.
 */
package com.zenvevan.taxi.client;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zenvevan.taxi.client.databinding.ActivitySelectTaxiDriverBinding;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.utils.Global;

public class SelectTaxiDriverActivity extends AppCompatActivity implements View.OnClickListener{

    private ActivitySelectTaxiDriverBinding binding = null;

    /**
     * In memory only: it is neither saved nor restored, so it is false whenever a new instance of
     * the screen is created.
     */
    private boolean myDriver = false;

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onBackPressed() { finish(); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_taxi_driver);

        init();
    }

    private void init(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // On API 21 and up the toolbar is padded down by the status bar height, keeping its
            // content below the status bar.
            binding.selectTaxiDriverToolbar.setPadding(0, Global.getStatusBarHeight(this), 0, 0);
        }
        setSupportActionBar(binding.selectTaxiDriverToolbar);
        getSupportActionBar().setTitle("");
        binding.selectTaxiDriverToolbarTitle.setText(R.string.select_taxi_driver_title);
        binding.selectTaxiDriverToolbar.setNavigationIcon(R.drawable.btn_back);
        binding.selectTaxiDriverToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Initial icons mirror the stored flags: the left drawable names the option, and the right
        // one is on_button when the flag is true and off_button when it is false.
        if(AppSharedPreferences.getInstance(this).getIsLadyTaxi()){
            binding.selectTaxiDriverLadyTaxi.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.drawable.btn_lady_taxi),
                    null,
                    ContextCompat.getDrawable(this, R.drawable.on_button),
                    null);
        } else {
            binding.selectTaxiDriverLadyTaxi.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.drawable.btn_lady_taxi),
                    null,
                    ContextCompat.getDrawable(this, R.drawable.off_button),
                    null);
        }
        if(AppSharedPreferences.getInstance(this).getEnglishSpeaker()){
            binding.selectTaxiDriverEnglishSpeaker.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.drawable.btn_english_speaker),
                    null,
                    ContextCompat.getDrawable(this, R.drawable.on_button),
                    null);
        } else {
            binding.selectTaxiDriverEnglishSpeaker.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.drawable.btn_english_speaker),
                    null,
                    ContextCompat.getDrawable(this, R.drawable.off_button),
                    null);
        }

        // Only these three rows respond to taps; onClick tells them apart by view id.
        binding.selectTaxiDriverLadyTaxi.setOnClickListener(this);
        binding.selectTaxiDriverMyDriverTitle.setOnClickListener(this);
        binding.selectTaxiDriverEnglishSpeaker.setOnClickListener(this);
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.select_taxi_driver_lady_taxi:
                // Reads the stored flag, writes its opposite, then sets the icon for the new
                // value; for example, stored true becomes false and off_button is shown.
                if(AppSharedPreferences.getInstance(this).getIsLadyTaxi()){
                    AppSharedPreferences.getInstance(this).setIsLadyTaxi(false);
                    binding.selectTaxiDriverLadyTaxi.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(this, R.drawable.btn_lady_taxi),
                            null, ContextCompat.getDrawable(this, R.drawable.off_button),
                            null);
                } else {
                    AppSharedPreferences.getInstance(this).setIsLadyTaxi(true);
                    binding.selectTaxiDriverLadyTaxi.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(this, R.drawable.btn_lady_taxi),
                            null,
                            ContextCompat.getDrawable(this, R.drawable.on_button),
                            null);
                }
                break;
            case R.id.select_taxi_driver_english_speaker:
                // Same toggle as lady taxi, applied to the English-speaker flag with its own left
                // icon.
                if(AppSharedPreferences.getInstance(this).getEnglishSpeaker()){
                    AppSharedPreferences.getInstance(this).setEnglishSpeaker(false);
                    binding.selectTaxiDriverEnglishSpeaker.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(this, R.drawable.btn_english_speaker),
                            null,
                            ContextCompat.getDrawable(this, R.drawable.off_button),
                            null);
                } else {
                    AppSharedPreferences.getInstance(this).setEnglishSpeaker(true);
                    binding.selectTaxiDriverEnglishSpeaker.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(this, R.drawable.btn_english_speaker),
                            null,
                            ContextCompat.getDrawable(this, R.drawable.on_button),
                            null);
                }
                break;
            case R.id.select_taxi_driver_my_driver_title:
                // Flips only the field and the icon; the left drawable is null, so this row shows
                // just the on/off switch.
                if(myDriver){
                    myDriver = false;
                    binding.selectTaxiDriverMyDriverTitle.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(this, R.drawable.off_button),
                            null);
                } else {
                    myDriver = true;
                    binding.selectTaxiDriverMyDriverTitle.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(this, R.drawable.on_button),
                            null);
                }
                break;
        }
    }
}
