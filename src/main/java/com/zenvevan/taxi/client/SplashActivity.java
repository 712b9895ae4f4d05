/*
 * Runs the launch screen: a timed fade of the loading frame, then a Google Play Services check, a
 * Firebase Remote Config fetch, and a version check that decides whether to start the app or ask
 * for an update. The steps follow a fixed timeline from onCreate: fade in at 500 ms, made visible
 * at 3000 ms, fade out at 4500 ms, and the service check at 6000 ms. If services are missing or a
 * forced update is needed, a one-button alert leads to a store page; an optional update gets a
 * two-button dialog. Every path that starts the app picks home or login from the stored login flag
 * and then finishes this screen.
 */
package com.zenvevan.taxi.client;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.zenvevan.taxi.client.databinding.ActivitySplashBinding;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.utils.Global;
import com.zenvevan.taxi.client.view.AlertConfirmDialog;
import com.zenvevan.taxi.client.view.AlertDialog;

public class SplashActivity extends AppCompatActivity implements AlertConfirmDialog.AlertConfirmDialogListener,
        AlertDialog.AlertDialogListener {

    /**
     * Static, so the time of the last back press survives across instances in the same process; it
     * starts at 0.
     */
    private static long back_pressed ;

    /** binding */
    private ActivitySplashBinding binding = null;
    private Dialog dialog = null;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private FirebaseRemoteConfigSettings configSettings;

    /**
     * Set once Play Services is found unavailable. Both single-button alerts call back into
     * onAlertClick, which uses this flag to choose between the Play Services store page and the
     * app's own store page.
     */
    private boolean UPDATE_GOOGLE_PLAY_SERVICE = false;
    /** Runs the start-up step, which goes with the screen when it is destroyed. */
    private Handler handler = new Handler();

    @Override
    public void onDestroy() {
        // Drops only what was posted through this handler, which is the 6-second check; the fade
        // steps use their own Handler objects.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Exits only on a second press within 2000 ms. Example: a press at 10000 ms shows the
        // toast and records 10000; another at 11500 ms gives 12000 > 11500, so the screen
        // finishes.
        if (back_pressed + 2000 > System.currentTimeMillis())
            finish();
        else
            Toast.makeText(getBaseContext(), getString(R.string.alert_backpress), Toast.LENGTH_SHORT).show();
        back_pressed = System.currentTimeMillis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The menu tag is reset to an empty string on each launch.
        AppSharedPreferences.getInstance(this).setMenuTag("");

        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);

        init();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    private void init(){
        // Starts hidden; it becomes visible only at the 3000 ms step.
        binding.splashloadingFrame.setVisibility(View.GONE);
        initFade();
    }

    private void initFade(){
        /** Appearing Image while 1.5 Seconds */
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation anim = AnimationUtils.loadAnimation(SplashActivity.this, android.R.anim.fade_in) ;
                // Lasts 1500 ms from the 500 ms start, so the fade-in ends at 2000 ms; fillAfter
                // keeps the final alpha after the animation ends.
                anim.setDuration(1500);
                anim.setFillAfter(true);
                binding.splashloadingFrame.startAnimation(anim);
            }
        }, 500);

        /** After 3 Seconds make the loading frame visible */
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.splashloadingFrame.setVisibility(View.VISIBLE);
            }
        }, 3000);

        /** Disappearing Image while 1.5 Seconds */
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation anim = AnimationUtils.loadAnimation(SplashActivity.this, android.R.anim.fade_out) ;
                // Runs from 4500 ms to 6000 ms, ending as the service check fires.
                anim.setDuration(1500);
                anim.setFillAfter(true);
                binding.splashloadingFrame.startAnimation(anim);
            }
        }, 4500);

        // The only delayed step posted on the field handler, so it is the one onDestroy cancels.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {


                int statusPlayService = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(SplashActivity.this);
                // Any result other than SUCCESS, such as missing, outdated or disabled Play
                // Services, shows the update alert instead of going on.
                if (statusPlayService != ConnectionResult.SUCCESS) {
                    /** Please Install google play service. */
                    UPDATE_GOOGLE_PLAY_SERVICE = true;
                    try {
                        dialog = Global.showAlertDialog(SplashActivity.this,
                                getString(R.string.app_name),
                                getString(R.string.alert_update_googleplay_service),
                                getString(R.string.button_ok),
                                SplashActivity.this);
                        dialog.show();
                    } catch (WindowManager.BadTokenException e) {
                        e.getLocalizedMessage();
                    }
                } else {
                    getRemoteConfig();
                }

            }
        }, 6000);

    }


    private void startApplication(){
        // The stored login flag picks the next screen: home when logged in, login otherwise.
        if (AppSharedPreferences.getInstance(this).getIsLogin()) {
            Global.openHomeActivity(this);
        } else {
            Global.openLoginActivity(this);
        }
    }

    /** Get Remote Config Values. */
    private void getRemoteConfig(){
        // An IllegalStateException from any of these calls closes the splash without starting the
        // app.
        try{
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            configSettings = new FirebaseRemoteConfigSettings
                    .Builder()
                    .setDeveloperModeEnabled(false) // Debug mode is used for development
                    .build();
            mFirebaseRemoteConfig.setConfigSettings(configSettings);
            mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);

            // Fetch cache age in seconds. 3600 lets a stored fetch younger than an hour be reused,
            // and 0 forces a fresh fetch when the active settings report developer mode.
            long RemoteCacheExpiration = 3600;
            if(mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()){
                RemoteCacheExpiration = 0;
            }

            // The result, success or failure, is handled in onRemoteConfigCompleteListener.
            mFirebaseRemoteConfig.fetch(RemoteCacheExpiration).addOnCompleteListener(onRemoteConfigCompleteListener);
        } catch(IllegalStateException e){
            e.getLocalizedMessage();
            finish();
        }
    }

    /** Run code after initializing firebase remote config */
    private OnCompleteListener<Void> onRemoteConfigCompleteListener = new OnCompleteListener<Void>() {
        @Override
        public void onComplete(@NonNull Task<Void> task) {
            // Fetched values are activated only on success; on failure the reads below return the
            // last activated values or the XML defaults.
            if(task.isSuccessful()){
                mFirebaseRemoteConfig.activateFetched();
            }

            // getLong is narrowed to int, so values outside the int range would be truncated.
            int remote_version_code = (int) mFirebaseRemoteConfig.getLong("version_code");
            boolean force_update = mFirebaseRemoteConfig.getBoolean("force_update");
            int radius = (int) mFirebaseRemoteConfig.getLong("nearby_radius");
            // The radius is stored on every completion, before the version check.
            AppSharedPreferences.getInstance(SplashActivity.this).setNearbyRadius(radius);

            PackageManager manager = getPackageManager();
            PackageInfo info = null;
            try {
                info = manager.getPackageInfo(getPackageName(), 0);
                // Example: a remote version_code of 12 against an installed 10 needs an update.
                // force_update true shows a one-button alert whose OK opens the store through
                // onAlertClick. False shows a dialog where cancel starts the app and update opens
                // the store. An equal or lower remote code starts the app at once.
                int app_version_code = info.versionCode;

                /** Run to Next Process. */
                if (remote_version_code > app_version_code) {
                    /** Update Your Application. */
                    if(force_update){
                        dialog = Global.showAlertDialog(SplashActivity.this,
                                getString(R.string.app_name),
                                getString(R.string.alert_update_app),
                                getString(R.string.button_ok),
                                SplashActivity.this);
                    } else {
                        dialog = Global.showAlertConfirmDialog(SplashActivity.this,
                                getString(R.string.app_name),
                                getString(R.string.alert_update_app),
                                getString(R.string.button_cancel),
                                getString(R.string.button_update),
                                "",
                                SplashActivity.this);
                    }
                    // Both dialog kinds are shown here; a BadTokenException from show falls to the
                    // catch below, which starts the app instead.
                    dialog.show();
                } else {
                    startApplication();

                    finish();
                }
            } catch (PackageManager.NameNotFoundException e) {
                // If the package info cannot be read, the version check is skipped and the app
                // starts.
                e.printStackTrace();
                /** Run to Next Process. */
                startApplication();
                finish();
            } catch (WindowManager.BadTokenException e){
                e.printStackTrace();
                /** Run to Next Process. */
                startApplication();
                finish();
            }
        }
    };

    /** Open Web Browser Start from Alert Dialog. */
    @Override
    public void onAlertConfirmAcceptClick(String Unique_id) {
        if(dialog != null){
            dialog.dismiss();
        }
        dialog = null;

        //Open Web browser.
        Global.openWebBrowser(SplashActivity.this, getString(R.string.google_play_store));

        // Finishes after opening the store, so the app does not start on this path.
        finish();
    }

    /** Start Application from Alert Dialog. */
    @Override
    public void onAlertConfirmCancelClick(String Unique_id) {
        if(dialog != null){
            dialog.dismiss();
        }
        dialog = null;

        /** Run to Next Process. */
        startApplication();
        finish();
    }

    @Override
    public void onAlertClick() {
        if(dialog != null){
            dialog.dismiss();
        }
        dialog = null;

        // The flag tells the Play Services alert from the forced-update alert; both end with a
        // store page and finishing, and neither starts the app.
        if(UPDATE_GOOGLE_PLAY_SERVICE){
            Global.openWebBrowser(SplashActivity.this, getString(R.string.google_play_service_store));
        } else {
            Global.openWebBrowser(SplashActivity.this, getString(R.string.google_play_store));
        }
        finish();
    }
}
