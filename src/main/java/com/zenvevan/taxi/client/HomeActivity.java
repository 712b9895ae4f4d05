/*
 * Hosts the signed-in main screen, a left drawer whose rows each swap a page fragment into the
 * main content area, with the toolbar title and action groups matched to the chosen page. The
 * chosen page's title is saved through AppSharedPreferences as the menu tag. onCreate reopens that
 * page, and onResume switches to the home or reserve page when other screens have set preference
 * flags. onCreate sends users who are not logged in to the login screen. Otherwise it builds the
 * drawer, fetches Firebase Remote Config that may show an ads dialog, and publishes itself in the
 * static activity field; onResume starts LocationService once location permission allows, and
 * logout clears stored data before returning to login.
 */
package com.zenvevan.taxi.client;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.zenvevan.taxi.client.adapter.MenuAdapter;
import com.zenvevan.taxi.client.authen.LoginHelper;
import com.zenvevan.taxi.client.bean.BeanMenuRowItem;
import com.zenvevan.taxi.client.databinding.ActivityHomeBinding;
import com.zenvevan.taxi.client.fragments.AboutFragment;
import com.zenvevan.taxi.client.fragments.FavoriteRouteFragment;
import com.zenvevan.taxi.client.fragments.HomeFragment;
import com.zenvevan.taxi.client.fragments.NewsFragment;
import com.zenvevan.taxi.client.fragments.PaymentFragment;
import com.zenvevan.taxi.client.fragments.PromotionFragment;
import com.zenvevan.taxi.client.fragments.ReserveFragment2;
import com.zenvevan.taxi.client.fragments.TrackingFragment;
import com.zenvevan.taxi.client.fragments.TripHistoryFragment;
import com.zenvevan.taxi.client.services.LocationService;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.shares.FavoriteSharePreferences;
import com.zenvevan.taxi.client.shares.TaxiCheckStateSharedPreference;
import com.zenvevan.taxi.client.utils.Global;
import com.zenvevan.taxi.client.view.AlertConfirmDialog;
import com.zenvevan.taxi.client.view.AlertDialog;
import com.zenvevan.taxi.client.view.listener.OnViewMenuHeaderListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the drawer, menu-header and dialog listener interfaces itself, so the adapter and the
 * dialogs built here call back into this instance.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener, OnViewMenuHeaderListener, MenuAdapter.OnMenuListener, AlertConfirmDialog.AlertConfirmDialogListener, AlertDialog.AlertDialogListener {
    /**
     * Static handle to the live instance, set only after a logged-in onCreate and cleared in
     * onDestroy, so it is null while no logged-in home screen exists.
     */
    public static HomeActivity activity = null;
    /**
     * The one dialog currently tracked, either the ads dialog or the logout confirm; the alert
     * callbacks dismiss and null it, and the ads dialog is shown only while it is null.
     */
    private Dialog dialog = null;
    private ActionBarDrawerToggle mDrawerToggle = null;
    private ActivityHomeBinding binding = null;
    /**
     * Drawer rows as BeanMenuRowItem objects; openHomeFragment reads index 0 and
     * openreserveFragment index 1, so the order built in settingupMenu matters.
     */
    private List<Object> menuList = null;
    /**
     * Options menu kept from onCreateOptionsMenu; it is null until then, and setToolbarByMenu does
     * nothing while it is null.
     */
    private Menu menu = null;
    private MenuAdapter adapter = null;
    /**
     * Time of the last back press in milliseconds. It is static, so it is shared by every
     * instance, and it starts at 0, so the first press only shows the toast.
     */
    private static long back_pressed;
    /**
     * Set once LocationService has been started, so onResume starts the service at most once per
     * instance.
     */
    private Intent intent_location_service = null;

    //Firebase Remote Config
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private FirebaseRemoteConfigSettings configSettings;

    @Override
    public void onDestroy() {
        // Clears the static handle first so nothing keeps reaching this activity once it is being
        // destroyed.
        activity = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Double-press to exit: a press closes an open drawer, otherwise it exits only if the
        // previous press was within 2000 ms. For example, presses at 10000 and 11500 exit because
        // 10000 + 2000 > 11500, while a second press at 12500 only shows the toast again.
        if (binding.activityHome != null) {
            if (binding.activityHome.isDrawerOpen(Gravity.LEFT)) {
                binding.activityHome.closeDrawer(Gravity.LEFT);
            } else {
                if (back_pressed + 2000 > System.currentTimeMillis())
                    finish();
                else
                    Toast.makeText(getBaseContext(), getString(R.string.alert_backpress), Toast.LENGTH_SHORT).show();
                // Recorded after the check, so each press starts a fresh 2-second window for the
                // next one; a press that closes the drawer does not update it.
                back_pressed = System.currentTimeMillis();
            }
        } else {
            // Same double-press rule when the binding has no drawer layout.
            if (back_pressed + 2000 > System.currentTimeMillis())
                finish();
            else
                Toast.makeText(getBaseContext(), getString(R.string.alert_backpress), Toast.LENGTH_SHORT).show();
            back_pressed = System.currentTimeMillis();
        }
    }

    private FragmentManager.OnBackStackChangedListener getListener() {
        return new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                getSupportFragmentManager();
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the pending promotion code and the one-shot navigation flags at each creation, so
        // values left from earlier use do not redirect the first onResume.
        AppSharedPreferences.getInstance(HomeActivity.this).setPromotionCode("");
        AppSharedPreferences.getInstance(HomeActivity.this).setOpenHomeFragment(false);
        AppSharedPreferences.getInstance(HomeActivity.this).setOpenReserveFragment(false);
        AppSharedPreferences.getInstance(HomeActivity.this).setRemoveReserveList(false);
        // With an empty saved tag, defaults it to the home title so init opens HomeFragment.
        if (AppSharedPreferences.getInstance(HomeActivity.this).getMenuTag().equalsIgnoreCase("")) {
            AppSharedPreferences.getInstance(HomeActivity.this).setMenuTag(getString(R.string.home_menu_home));
        }
        // Binding is set before the login branch because init, onResume and the menu methods all
        // read binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        // Only a logged-in user gets the drawer, remote config and the static handle; otherwise
        // the login screen opens and this activity finishes.
        if (AppSharedPreferences.getInstance(HomeActivity.this).getIsLogin()) {
            init();
            getRemoteConfig();
            activity = HomeActivity.this;
        } else {
            Global.openLoginActivity(HomeActivity.this);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts on flags left by other screens. A selected favourite route, or a non-empty
        // promotion code together with the open-home flag, switches to home, and either reserve
        // flag switches to reserve. The reserve checks run last, so if both kinds are set the
        // reserve page ends up shown.
        if (FavoriteSharePreferences.getInstance(HomeActivity.this).getIsSelectFavoriteRoute()) {
            openHomeFragment();
        }
        if (!AppSharedPreferences.getInstance(HomeActivity.this).getPromotionCode().equalsIgnoreCase("") && AppSharedPreferences.getInstance(HomeActivity.this).getOpenHomeFragment()) {
            openHomeFragment();
        }
        if (AppSharedPreferences.getInstance(HomeActivity.this).getOpenReserveFragment()) {
            openreserveFragment();
        }
        if (AppSharedPreferences.getInstance(HomeActivity.this).getRemoveReserveList()) {
            openreserveFragment();
        }
        // Refreshes the drawer header after a profile update; adapter is null when init did not
        // run.
        if (AppSharedPreferences.getInstance(HomeActivity.this).getIsUpdateProfile() && adapter != null) {
            adapter.fetchProfileData();
        }
        // Dexter asks for permission only when both fine and coarse location are denied; if either
        // one is granted the service starts directly.
        if (intent_location_service == null) {
            if (ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Dexter.checkPermissions(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // The service starts only if every requested permission is granted. A
                        // denial leaves intent_location_service null, so the next onResume asks
                        // again.
                        if (report.areAllPermissionsGranted()) {
                            intent_location_service = new Intent(HomeActivity.this, LocationService.class);
                            startService(intent_location_service);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Goes straight on to the system prompt without showing a rationale.
                        token.continuePermissionRequest();
                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            } else {
                intent_location_service = new Intent(HomeActivity.this, LocationService.class);
                startService(intent_location_service);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void init() {
        binding.homeLeftMenuDrawer.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later the toolbar is padded at the top by the status bar height from
            // Global.
            binding.homeToolbar.setPadding(0, Global.getStatusBarHeight(HomeActivity.this), 0, 0);
        }
        binding.activityHome.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        setSupportActionBar(binding.homeToolbar);
        getSupportActionBar().setTitle("");
        binding.homeToolbar.setNavigationIcon(R.drawable.btn_navmenu);
        // Drawer toggle tied to the toolbar; calling syncState after each open and close keeps its
        // indicator in step with the drawer.
        mDrawerToggle = new ActionBarDrawerToggle(this, binding.activityHome, binding.homeToolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                syncState();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                syncState();
            }
        };
        binding.activityHome.addDrawerListener(mDrawerToggle);
        //Created hamburger Icon
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        // With the default indicator turned off, the toolbar shows this drawable, and the click
        // listener below has to open the drawer explicitly.
        mDrawerToggle.setHomeAsUpIndicator(R.drawable.btn_navmenu);
        mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.activityHome.openDrawer(Gravity.LEFT);
            }
        });

        // Builds menuList and the adapter; it must run before the loop below, which reads
        // menuList.
        settingupMenu();
        // Reopens the page saved as the menu tag, its drawer row selected.
        int pos = 0;
        // Finds the row whose title matches the saved tag, ignoring case. The last match wins, and
        // pos stays 0 if none matches; a saved reserve title gives pos 1, for example.
        for (int i = 0; i < menuList.size(); i++) {
            if (((BeanMenuRowItem) menuList.get(i)).mTitle.equalsIgnoreCase(AppSharedPreferences.getInstance(HomeActivity.this).getMenuTag())) {
                pos = i;
            }
        }
        // getFragment returns null for tags with no page, and renderFragment then leaves the
        // content unchanged.
        renderFragment(getFragment(AppSharedPreferences.getInstance(HomeActivity.this).getMenuTag()), AppSharedPreferences.getInstance(HomeActivity.this).getMenuTag(), pos);
    }

    private void getRemoteConfig() {
        // Applies settings and the bundled XML defaults before fetching. The fetch is
        // asynchronous, and onRemoteConfigCompleteListener reads the values when it finishes.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        configSettings = new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings); //Must call before fetch()
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        // Values fetched less than 3600 s ago are served from the cache. Developer mode is set off
        // just above, which is what the check below reads back.
        long cacheExpiration = 3600; // 1 hour in seconds.
        // If developer mode is enabled reduce cacheExpiration to 0 so that
        // each fetch goes to the server.
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0L;
        }
        mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(onRemoteConfigCompleteListener);

    }

    /**
     * Runs when the fetch finishes, successful or not. Fetched values are activated only on
     * success; otherwise the getters return the already active values or the XML defaults.
     */
    private OnCompleteListener<Void> onRemoteConfigCompleteListener = new OnCompleteListener<Void>() {
        @Override
        public void onComplete(@NonNull Task<Void> task) {
            if (task.isSuccessful()) {
                mFirebaseRemoteConfig.activateFetched();
            }
            int version_code = (int) mFirebaseRemoteConfig.getLong("version_code");
            boolean force_update = mFirebaseRemoteConfig.getBoolean("force_update");
            boolean show_ads = mFirebaseRemoteConfig.getBoolean("show_ads");
            String ads_img_url = mFirebaseRemoteConfig.getString("ads_img_url");
            String ads_external_link = mFirebaseRemoteConfig.getString("ads_external_link");
            // Shows the ads dialog only when ads are enabled, the image URL is non-empty and no
            // tracked dialog is open; the dialog is kept in dialog so the alert callbacks can
            // dismiss it.
            if (show_ads && !String.valueOf(ads_img_url).equalsIgnoreCase("") && dialog == null) {
                dialog = Global.showAdsDialog(HomeActivity.this, ads_img_url, ads_external_link, HomeActivity.this);
                dialog.show();
            }
        }
    };

    /**
     * Creates the nine drawer rows only when menuList is null and reuses them otherwise, but
     * builds a new MenuAdapter bound to the drawer ListView on every call.
     */
    private void settingupMenu() {
        if (menuList == null) {
            menuList = new ArrayList<Object>();
            menuList.add(new BeanMenuRowItem(getString(R.string.home_menu_home), ContextCompat.getDrawable(HomeActivity.this, R.drawable.menu_home)));
            menuList.add(new BeanMenuRowItem(getString(R.string.home_menu_reserve), ContextCompat.getDrawable(HomeActivity.this, R.drawable.menu_reserve)));
            menuList.add(new BeanMenuRowItem(getString(R.string.home_menu_payment), ContextCompat.getDrawable(HomeActivity.this, R.drawable.menu_payment)));
            menuList.add(new BeanMenuRowItem(getString(R.string.home_menu_promotion_code), ContextCompat.getDrawable(HomeActivity.this, R.drawable.menu_promotion_code)));
            menuList.add(new BeanMenuRowItem(getString(R.string.home_menu_trip_history), ContextCompat.getDrawable(HomeActivity.this, R.drawable.menu_trip_history)));
            menuList.add(new BeanMenuRowItem(getString(R.string.home_menu_favorite_rout), ContextCompat.getDrawable(HomeActivity.this, R.drawable.menu_favorite_route)));
            menuList.add(new BeanMenuRowItem(getString(R.string.home_menu_news), ContextCompat.getDrawable(HomeActivity.this, R.drawable.menu_chat_operator)));
            menuList.add(new BeanMenuRowItem(getString(R.string.home_menu_my_tracking), ContextCompat.getDrawable(HomeActivity.this, R.drawable.menu_tracking)));
            menuList.add(new BeanMenuRowItem(getString(R.string.home_menu_my_about), ContextCompat.getDrawable(HomeActivity.this, R.drawable.menu_about)));
            adapter = new MenuAdapter(HomeActivity.this, menuList, binding.homeLeftMenuDrawer, HomeActivity.this, HomeActivity.this);
        } else {
            adapter = new MenuAdapter(HomeActivity.this, menuList, binding.homeLeftMenuDrawer, HomeActivity.this, HomeActivity.this);
        }
        // renderFragment selects pos + 1 for menuList index pos, so selection 1 corresponds to
        // index 0, the home row.
        adapter.setSelected(1);
    }

    /**
     * Switches to the first row (home): saves its title as the menu tag, renders its fragment with
     * row 0 highlighted and updates the toolbar. menuList must already have been built by init.
     */
    public void openHomeFragment() {
        String tag = ((BeanMenuRowItem) menuList.get(0)).mTitle;
        AppSharedPreferences.getInstance(HomeActivity.this).setMenuTag(tag);
        renderFragment(getFragment(tag), tag, 0);
        setToolbarByMenu(AppSharedPreferences.getInstance(HomeActivity.this).getMenuTag());
    }

    /**
     * Same steps as openHomeFragment for the second row (reserve, index 1).
     */
    public void openreserveFragment() {
        String tag = ((BeanMenuRowItem) menuList.get(1)).mTitle;
        AppSharedPreferences.getInstance(HomeActivity.this).setMenuTag(tag);
        renderFragment(getFragment(tag), tag, 1);
        setToolbarByMenu(AppSharedPreferences.getInstance(HomeActivity.this).getMenuTag());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Keeps the inflated menu so setToolbarByMenu can toggle its groups, and applies the saved
        // page's toolbar state now, because earlier calls ran while menu was null.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        this.menu = menu;
        setToolbarByMenu(AppSharedPreferences.getInstance(HomeActivity.this).getMenuTag());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The two toolbar actions open their screens; every other item, including the navigation
        // icon, goes to the superclass.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_home_my_driver:
                Global.openSelectTaxiDriverActivity(HomeActivity.this);
                break;
            case R.id.action_home_add_reserve:
                Global.openReserveMapActivity(HomeActivity.this);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onProfileImageClick() {
        Global.openProfileActivity(HomeActivity.this);
    }

    @Override
    public void onProfileNameClick() {
        Global.openProfileActivity(HomeActivity.this);
    }

    @Override
    public void onBtnLogoutClick() {
        showLogoutAlertDialog();
    }

    @Override
    public void onMenuClick(int pos, Object item) {
        // A drawer row tap saves the row's title as the tag, shows its page, updates the toolbar
        // and closes the drawer. It then clears the stored promotion code.
        String tag = ((BeanMenuRowItem) item).mTitle;
        AppSharedPreferences.getInstance(HomeActivity.this).setMenuTag(tag);
        renderFragment(getFragment(tag), tag, pos);
        setToolbarByMenu(tag);
        if (binding.activityHome != null) {
            binding.activityHome.closeDrawer(Gravity.LEFT);
        }
        AppSharedPreferences.getInstance(HomeActivity.this).setPromotionCode("");
    }

    /**
     * Replaces the content of home_main_content with fragment under tag and highlights drawer row
     * pos + 1; a null fragment changes nothing. If commit throws IllegalStateException, as after
     * the state has been saved, the same replace is retried with commitAllowingStateLoss. That
     * change can be lost if the activity is later restored.
     */
    private void renderFragment(Fragment fragment, String tag, int pos) {
        if (fragment != null) {
            try {
                // Old views are cleared before the replace; a failure here is only logged and the
                // transaction still runs.
                binding.homeMainContent.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
            FragmentTransaction transaction;
            try {
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                transaction.replace(R.id.home_main_content, fragment, tag);
                transaction.commit();
                // A negative pos replaces the page but leaves the drawer highlight as it was.
                if (pos >= 0) {
                    adapter.setSelected(pos + 1);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
                try {
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                    transaction.replace(R.id.home_main_content, fragment, tag);
                    transaction.commitAllowingStateLoss();
                    if (pos >= 0) {
                        adapter.setSelected(pos + 1);
                    }
                } catch (IllegalStateException ee) {
                    // A second failure is swallowed, leaving the current page in place.
                    ee.getLocalizedMessage();
                }
            }
        }
    }

    /**
     * Maps a menu title, ignoring case, to a new fragment instance on every call. The
     * notification, my driver, my place and POI titles and any unknown tag yield null, so
     * renderFragment leaves the page unchanged.
     */
    private Fragment getFragment(String tag) {
        Fragment result = null;
        if (tag.equalsIgnoreCase(getString(R.string.home_menu_home))) {
            result = new HomeFragment();
        } else if (tag.equalsIgnoreCase(getString(R.string.home_menu_reserve))) {
            result = new ReserveFragment2();
        } else if (tag.equalsIgnoreCase(getString(R.string.home_menu_payment))) {
            result = new PaymentFragment();
        } else if (tag.equalsIgnoreCase(getString(R.string.home_menu_promotion_code))) {
            result = new PromotionFragment();
        } else if (tag.equalsIgnoreCase(getString(R.string.home_menu_trip_history))) {
            result = new TripHistoryFragment();
        } else if (tag.equalsIgnoreCase(getString(R.string.home_menu_favorite_rout))) {
            result = new FavoriteRouteFragment();
        } else if (tag.equalsIgnoreCase(getString(R.string.home_menu_notification))) {
            // no fragment for this menu
        } else if (tag.equalsIgnoreCase(getString(R.string.home_menu_news))) {
            result = new NewsFragment();
        } else if (tag.equalsIgnoreCase(getString(R.string.home_menu_my_driver))) {
            // no fragment for this menu
        } else if (tag.equalsIgnoreCase(getString(R.string.home_menu_my_place))) {
            // no fragment for this menu
        } else if (tag.equalsIgnoreCase(getString(R.string.home_menu_my_poi))) {
            // no fragment for this menu
        } else if (tag.equalsIgnoreCase(getString(R.string.home_menu_my_tracking))) {
            result = new TrackingFragment();
        } else if (tag.equalsIgnoreCase(getString(R.string.home_menu_my_about))) {
            result = new AboutFragment();
        }
        return result;
    }

    /**
     * Sets the toolbar title and action groups for the page. Only reserve shows the add-reserve
     * action, and only home shows the my-driver group.
     */
    private void setToolbarByMenu(String key) {
        // With no menu yet nothing is applied, and onCreateOptionsMenu applies it later. Tags
        // without their own branch keep the previous title and group visibility.
        if (menu != null) {
            if (key.equalsIgnoreCase(getString(R.string.home_menu_home))) {
                binding.homeToolbarTitle.setText(R.string.toolbar_title_home);
                menu.setGroupVisible(R.id.action_home_my_driver_group, true);
                menu.setGroupVisible(R.id.action_home_add_reserve_group, false);
            } else if (key.equalsIgnoreCase(getString(R.string.home_menu_reserve))) {
                binding.homeToolbarTitle.setText(R.string.home_menu_reserve);
                menu.setGroupVisible(R.id.action_home_my_driver_group, false);
                menu.setGroupVisible(R.id.action_home_add_reserve_group, true);
            } else if (key.equalsIgnoreCase(getString(R.string.home_menu_payment))) {
                binding.homeToolbarTitle.setText(R.string.home_menu_payment);
                menu.setGroupVisible(R.id.action_home_my_driver_group, false);
                menu.setGroupVisible(R.id.action_home_add_reserve_group, false);
            } else if (key.equalsIgnoreCase(getString(R.string.home_menu_promotion_code))) {
                binding.homeToolbarTitle.setText(R.string.home_menu_promotion_code);
                menu.setGroupVisible(R.id.action_home_my_driver_group, false);
                menu.setGroupVisible(R.id.action_home_add_reserve_group, false);
            } else if (key.equalsIgnoreCase(getString(R.string.home_menu_trip_history))) {
                binding.homeToolbarTitle.setText(R.string.home_menu_trip_history);
                menu.setGroupVisible(R.id.action_home_my_driver_group, false);
                menu.setGroupVisible(R.id.action_home_add_reserve_group, false);
            } else if (key.equalsIgnoreCase(getString(R.string.home_menu_favorite_rout))) {
                binding.homeToolbarTitle.setText(R.string.home_menu_favorite_rout);
                menu.setGroupVisible(R.id.action_home_my_driver_group, false);
                menu.setGroupVisible(R.id.action_home_add_reserve_group, false);
            } else if (key.equalsIgnoreCase(getString(R.string.home_menu_notification))) {
                // toolbar unchanged for this menu
            } else if (key.equalsIgnoreCase(getString(R.string.home_menu_news))) {
                binding.homeToolbarTitle.setText(R.string.home_menu_news);
                menu.setGroupVisible(R.id.action_home_my_driver_group, false);
                menu.setGroupVisible(R.id.action_home_add_reserve_group, false);
            } else if (key.equalsIgnoreCase(getString(R.string.home_menu_my_driver))) {
                // toolbar unchanged for this menu
            } else if (key.equalsIgnoreCase(getString(R.string.home_menu_my_place))) {
                // toolbar unchanged for this menu
            } else if (key.equalsIgnoreCase(getString(R.string.home_menu_my_poi))) {
                // toolbar unchanged for this menu
            } else if (key.equalsIgnoreCase(getString(R.string.home_menu_my_tracking))) {
                binding.homeToolbarTitle.setText(R.string.home_menu_my_tracking);
                menu.setGroupVisible(R.id.action_home_my_driver_group, false);
                menu.setGroupVisible(R.id.action_home_add_reserve_group, false);
            } else if (key.equalsIgnoreCase(getString(R.string.home_menu_my_about))) {
                binding.homeToolbarTitle.setText(R.string.home_menu_my_about);
                menu.setGroupVisible(R.id.action_home_my_driver_group, false);
                menu.setGroupVisible(R.id.action_home_add_reserve_group, false);
            }
        }
    }

    private void showLogoutAlertDialog() {
        // Stored in dialog so the accept and cancel callbacks can dismiss it; "logout" is passed
        // as the dialog id.
        dialog = Global.showAlertConfirmDialog(HomeActivity.this, getString(R.string.app_name), getString(R.string.alert_logout), getString(R.string.button_cancel), getString(R.string.button_ok), "logout", HomeActivity.this);
        dialog.show();
    }

    @Override
    public void onAlertConfirmAcceptClick(String id) {
        // Logout: dismisses the dialog, removes the stored profile, logs out, clears the
        // taxi-state and favourite stores and unsubscribes from the messaging topic. It then opens
        // login and finishes. The id is not checked, so any confirm accept reaching this listener
        // logs out.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
        LoginHelper.getInstance(HomeActivity.this).removeProfile();
        AppSharedPreferences.getInstance(HomeActivity.this).logout();
        TaxiCheckStateSharedPreference.getInstance(HomeActivity.this).clearAllData();
        FavoriteSharePreferences.getInstance(HomeActivity.this).clearAllData();
        //Firebase Topic
        FirebaseMessaging.getInstance().unsubscribeFromTopic("/topics/test");
        Global.openLoginActivity(HomeActivity.this);
        finish();
    }

    @Override
    public void onAlertConfirmCancelClick(String id) {
        // Dismisses and forgets the tracked dialog, so a later ads or logout dialog can be tracked
        // again.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
    }

    @Override
    public void onAlertClick() {
        // Same cleanup for single-button alerts; clearing dialog lets a later ads dialog pass the
        // null check.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
