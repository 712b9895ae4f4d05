/*
 * Lets the user pick a promotion code: a list is fetched from the server over Volley when the
 * screen opens, and the user can apply a listed code, type one in a dialog, or clear the stored
 * code. A progress frame is shown before the request and hidden by whichever listener answers. A
 * good reply fills dataList and builds the adapter; any other reply ends in an alert. Each way of
 * choosing or clearing a code writes it to AppSharedPreferences, sets the open-home-fragment flag
 * to false and finishes the screen. One dialog field holds whichever dialog is open, so the input
 * dialog and alerts replace each other.
 */
package com.zenvevan.taxi.client;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvevan.taxi.client.adapter.PromotionListAdapter;
import com.zenvevan.taxi.client.adapter.listener.PromotionListAdapterListener;
import com.zenvevan.taxi.client.databinding.ActivitySelectPromotionBinding;
import com.zenvevan.taxi.client.http.UtilHttpConnection;
import com.zenvevan.taxi.client.json.JSONParser;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.utils.APIs;
import com.zenvevan.taxi.client.utils.Global;
import com.zenvevan.taxi.client.view.AlertDialog;
import com.zenvevan.taxi.client.view.listener.OnInputPromotionCodeListener;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class SelectPromotionCodeActivity extends AppCompatActivity implements View.OnClickListener,
        PromotionListAdapterListener,
        AlertDialog.AlertDialogListener,
        OnInputPromotionCodeListener{

    /**
     * Points at the live instance from the end of onCreate until onDestroy and is null at other
     * times, so any code reading it has to check for null.
     */
    public static SelectPromotionCodeActivity activity = null;

    /**
     * Holds either the input-code dialog or an alert; every dismiss path sets it back to null so a
     * later check sees no open dialog.
     */
    private Dialog dialog = null;
    private JSONParser json;
    private ActivitySelectPromotionBinding binding = null;
    /**
     * Filled from the "promotions" entry of a successful reply and handed to the adapter; stays
     * null until then.
     */
    private List<HashMap<String,Object>> dataList = null;
    private PromotionListAdapter adapter;

    @Override
    public void onDestroy(){
        // Cleared here so the static field never points at a destroyed instance.
        activity = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() { finish(); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_promotion);

        init();

        // Assigned only after init has set up the views and sent the request.
        activity = this;
    }

    private void init(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // On API 21 and up the toolbar is padded down by the status bar height from Global,
            // keeping its content below the status bar.
            binding.selectPromotionToolbar.setPadding(0, Global.getStatusBarHeight(this), 0, 0);
        }
        setSupportActionBar(binding.selectPromotionToolbar);
        getSupportActionBar().setTitle("");
        binding.selectPromotionTitle.setText(R.string.home_menu_promotion_code);
        binding.selectPromotionToolbar.setNavigationIcon(R.drawable.btn_back);
        binding.selectPromotionToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.selectPromotionCancelCode.setOnClickListener(this);
        binding.selectPromotionInputPromotioncode.setOnClickListener(this);

        // Shown before the request; both the success and the error listener hide it first, so it
        // stays up until the server answers or Volley reports a failure.
        setProgressbarVisibility(true);

        // Posts to the promotion-list URL with null as the third argument. The first argument is
        // the decimal string of that URL's hashCode, so it is the same value for the same URL.
        // Replies arrive on success_listener or error_listener.
        UtilHttpConnection.getInstance(this).post(String.valueOf(APIs.getPromotionList().hashCode()),
                APIs.getPromotionList(),
                null,
                success_listener,
                error_listener);
    }

    /** Setting up List data. Loading from Http Request Finish. */
    private void settingupListData(){
        // Only the first call builds the adapter over the list view and dataList; once adapter is
        // set, later calls leave it unchanged.
        if(adapter == null){
            adapter = new PromotionListAdapter(this,
                    binding.selectPromotionList,
                    dataList,
                    this);
        }
    }


    /** Set visibility to ProgressFrame Bar. */
    private void setProgressbarVisibility(boolean enabled){
        if(enabled){
            binding.selectPromotionProgressFrame.setVisibility(View.VISIBLE);
        } else {
            binding.selectPromotionProgressFrame.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        /** Input your promotion code Dialog */
        switch (v.getId()){
            case R.id.select_promotion_input_promotioncode:
                // The input dialog reports back through onUsePromotionClick or
                // onCancelInputPromotionClick, which both dismiss it through this field.
                dialog = Global.showInputPromotionCodeDialog(this, this);
                dialog.show();
                break;
            case R.id.select_promotion_cancel_code:
                // Clearing stores an empty code, then, like the exits that pick a code, turns the
                // open-home-fragment flag off before finishing.
                AppSharedPreferences.getInstance(this).setPromotionCode("");
                AppSharedPreferences.getInstance(this).setOpenHomeFragment(false);
                finish();
                break;
            default :

                break;
        }
    }

    /** Click Use Now Button from Promotioncode List. */
    @Override
    public void onPromotionClickUseNowListener(String id) {
        /** Save Selected Promotion code. */
        AppSharedPreferences.getInstance(this).setPromotionCode(id);
        // Same order as the other exits: store the chosen id, turn the open-home-fragment flag
        // off, then finish.
        AppSharedPreferences.getInstance(this).setOpenHomeFragment(false);
        finish();
    }

    @Override
    public void onPromotionListClickListener(HashMap<String, Object> map) {
        // Tapping a row, rather than its Use Now button, opens a detail screen with that row's
        // map.
        Global.openPromotionDetailActivity(this, map);
    }

    /** Show Error Dialog */
    private void showAlertDialog(String msg){
        // Any dialog still showing, such as the input dialog, is cancelled first so the field
        // holds only one dialog at a time.
        if(dialog != null && dialog.isShowing()){
            dialog.cancel();
            dialog = null;
        }

        // If the window can no longer host a dialog, for example once the activity is finishing,
        // show throws BadTokenException; it is caught and no alert appears.
        try{
            dialog = Global.showAlertDialog(this,
                    getString(R.string.app_name),
                    msg,
                    getString(R.string.button_ok),
                    this);
            dialog.show();
        } catch(WindowManager.BadTokenException e){
            e.getLocalizedMessage();
        }

    }

    /** Click Dialog Button */
    @Override
    public void onAlertClick() {
        if(dialog != null){
            dialog.dismiss();
        }
        // Reset even when no dialog was open, so the field ends null after every button press.
        dialog = null;
    }

    /** Input your promotioncode Success. */
    @Override
    public void onUsePromotionClick(String promotioncode) {
        if(dialog != null){
            dialog.dismiss();
        }
        dialog = null;

        // The typed code is stored as entered, with no check here, and the screen closes the same
        // way as for a listed code.
        AppSharedPreferences.getInstance(this).setPromotionCode(promotioncode);
        AppSharedPreferences.getInstance(this).setOpenHomeFragment(false);
        finish();
    }

    @Override
    public void onCancelInputPromotionClick() {
        if(dialog != null){
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * Runs on a reply with a body. A blank body, or one JSONParser cannot read, shows the
     * system-error alert. Otherwise the map must have res-code 200 and code 1 and hold
     * "promotions" to fill the list, and each failed check shows the server's message or
     * res-description.
     */
    private Response.Listener<String> success_listener = new Response.Listener<String>() {
        @Override
        public void onResponse(String  response) {
            setProgressbarVisibility(false);

            /** Check response data empty */
            if(!response.trim().equalsIgnoreCase("")) {
                try {
                    json = new JSONParser(response);
                    HashMap<String,Object> resultObj = json.convertJson2HashMap();

                    // String.valueOf makes a number and a string compare alike: res-code 200 and
                    // "200" both give "200". A missing key gives "null", which fails the check.
                    if(String.valueOf(resultObj.get("res-code")).equalsIgnoreCase("200")){
                        /** Check promotion code list process success. */
                        if(resultObj.containsKey("code") && String.valueOf(resultObj.get("code")).equalsIgnoreCase("1")){
                            if(resultObj.containsKey("promotions")){
                                // The cast is unchecked, so only the List type itself is tested at
                                // this point; the element types are not.
                                dataList = (List<HashMap<String,Object>>) resultObj.get("promotions");
                                settingupListData();
                            } else {
                                // With code 1 but no promotions key, the message entry becomes the
                                // alert text; a missing message shows as "null".
                                showAlertDialog(String.valueOf(resultObj.get("message")));
                            }
                        } else {
                            showAlertDialog(String.valueOf(resultObj.get("message")));
                        }
                    } else {
                        showAlertDialog(String.valueOf(resultObj.get("res-description")));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse failures log the stack trace and show the generic system-error text
                    // instead of any server text.
                    showAlertDialog(getString(R.string.alert_system_error));
                }
            } else {
                showAlertDialog(getString(R.string.alert_system_error));
            }
        }
    };

    /**
     * Called by Volley on failure. With an HTTP response the alert shows its status and body; with
     * none, such as on a timeout or no connection, it shows the generic system-error text.
     */
    private Response.ErrorListener error_listener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            setProgressbarVisibility(false);

            NetworkResponse networkResponse = error.networkResponse;
            if(networkResponse != null){
                // Example: a 500 reply with body {"error":"x"} shows 500: {"error":"x"}. The bytes
                // are decoded with the platform default charset.
                String err_msg = String.valueOf(networkResponse.statusCode) + ": " + new String(networkResponse.data);
                showAlertDialog(err_msg);
            } else {
                showAlertDialog(getString(R.string.alert_system_error));
            }
        }
    };

}
