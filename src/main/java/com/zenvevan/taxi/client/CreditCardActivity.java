/*
 * Shows the signed-in passenger's saved credit cards. On creation the screen sets up its toolbar,
 * shows a progress overlay and posts a pay-channel request tagged with the API URL's hash. The
 * success listener parses the reply and, when both status codes pass, hands the "credit_cards"
 * list to a new list adapter. Every other outcome ends in a one-button alert. Both listeners hide
 * the overlay first, and the add-card menu item only shows an alert.
 */
package com.zenvevan.taxi.client;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvevan.taxi.client.adapter.CreditCardListAdapter;
import com.zenvevan.taxi.client.adapter.listener.CreditCardListAdapterListener;
import com.zenvevan.taxi.client.authen.LoginHelper;
import com.zenvevan.taxi.client.databinding.ActivityCreditcardBinding;
import com.zenvevan.taxi.client.http.UtilHttpConnection;
import com.zenvevan.taxi.client.http.bean.BeanPayChannel;
import com.zenvevan.taxi.client.http.json.POSTParameter;
import com.zenvevan.taxi.client.json.JSONParser;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.utils.APIs;
import com.zenvevan.taxi.client.utils.Global;
import com.zenvevan.taxi.client.view.AlertDialog;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class CreditCardActivity extends AppCompatActivity implements AlertDialog.AlertDialogListener, CreditCardListAdapterListener {
    private Dialog dialog = null;
    private ActivityCreditcardBinding binding = null;

    private JSONParser json;
    private Menu menu;

    private CreditCardListAdapter adapter;
    private List<HashMap<String, Object>> paymentList = null;

    /**
     * Runs on reply and checks two levels of status. The "res-code" value must read "200", and
     * then "code" must read "1". Otherwise the matching "res-description" or "message" text is
     * shown.
     */
    private Response.Listener<String> success_listener = new Response.Listener<String>() {
        @Override
        public void onResponse(String data) {
            setProgressbarVisibility(false);

            if(!data.trim().equalsIgnoreCase(""))
            {
                try {
                    json = new JSONParser(data);
                    HashMap<String, Object> resultObj = json.convertJson2HashMap();
                    // String.valueOf lets a numeric 200 and the text "200" both pass. A missing
                    // key becomes "null", fails the test and leads to the res-description alert.
                    if(String.valueOf(resultObj.get("res-code")).equalsIgnoreCase("200"))
                    {
                        if(resultObj.containsKey("code") && String.valueOf(resultObj.get("code")).equalsIgnoreCase("1"))
                        {
                            // The reply is expected to nest the card list under
                            // pay_channel.credit_cards, with each card a map of its fields.
                            HashMap<String, Object> pay_channelObj = (HashMap<String, Object>)resultObj.get("pay_channel");
                            paymentList = (List<HashMap<String, Object>>) pay_channelObj.get("credit_cards");
                            setDataForList();
                        }else{
                            showAlertDialog(String.valueOf(resultObj.get("message")));
                        }
                    }else{
                        showAlertDialog(String.valueOf(resultObj.get("res-description")));
                    }

                } catch (JSONException e) {
                    // A parse failure falls back to the generic system-error alert instead of
                    // showing raw text.
                    e.printStackTrace();
                    showAlertDialog(getString(R.string.alert_system_error));
                }
            }else{
                showAlertDialog(getString(R.string.alert_system_error));
            }
        }
    };

    private Response.ErrorListener error_listener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            setProgressbarVisibility(false);
            // With an HTTP response the alert shows status and body, for example "500: " followed
            // by the body decoded in the platform default charset. Without one, as on a timeout or
            // lost connection, the generic system-error text is used.
            NetworkResponse networkResponse = error.networkResponse;
            if(networkResponse != null){
                showAlertDialog(networkResponse.statusCode +": " + new String(networkResponse.data));
            }else{
                showAlertDialog(getString(R.string.alert_system_error));
            }
        }
    };


    @Override
    public void onDestroy() {
        // A reply still pending goes with the screen.
        UtilHttpConnection.getInstance(this).cancel(String.valueOf(APIs.getAPIPayChannel().hashCode()));
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_creditcard);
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

    /**
     * Must run after the binding is set, since every view it touches comes from the binding.
     */
    private void init() {

        // From API 21 on, the toolbar is padded down by the status-bar height so its content is
        // not drawn under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.creditcardToolbar.setPadding(0, Global.getStatusBarHeight(this), 0, 0);
        }

        setSupportActionBar(binding.creditcardToolbar);
        // The action-bar title is blanked because the title is shown in the toolbar's own text
        // view.
        getSupportActionBar().setTitle("");
        binding.creditcardToolbarTitle.setText(getString(R.string.toolbar_title_credit_card));
        binding.creditcardToolbar.setNavigationIcon(R.drawable.btn_back);
        binding.creditcardToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The overlay stays up until one of the two listeners hides it.
        setProgressbarVisibility(true);

        // The request carries the device type and the passenger ID read from the stored login
        // profile.
        BeanPayChannel bean = new BeanPayChannel();
        bean.setDEVICE_TYPE(AppSharedPreferences.DEVICE_TYPE);
        bean.setPSG_ID(LoginHelper.getInstance(this).getProfile(LoginHelper.PROFILE_PSG_ID));

        // The tag is the decimal text of the URL's hashCode, the same value onDestroy computes to
        // cancel this request.
        UtilHttpConnection.getInstance(this).post(String.valueOf(APIs.getAPIPayChannel().hashCode()), APIs.getAPIPayChannel(), POSTParameter.getPayChannelParam(bean),
                success_listener, error_listener);
    }

    /**
     * Builds the adapter only for a non-empty list, passing the list view and this activity as
     * click listener. An empty or missing list leaves the screen blank with no alert.
     */
    private void setDataForList(){
        if(paymentList != null && paymentList.size() > 0){
            adapter = new CreditCardListAdapter(this, binding.creditcardList, paymentList, this);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
     */
    private void setProgressbarVisibility(boolean visible) {
        if (visible)
            binding.activityCreditcardProgressFrame.setVisibility(View.VISIBLE);
        else
            binding.activityCreditcardProgressFrame.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_payment, menu);
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;
        switch (item.getItemId()) {
            // Adding a card is not offered here. The item shows an explanatory alert and returns
            // true to mark the event handled.
            case (R.id.action_payment_add_credit_card):
                showAlertDialog(getString(R.string.error_add_credit_card));
                retValue = true;
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }
        return retValue;
    }


    /**
     * Keeps the dialog so onAlertClick can dismiss it; each call overwrites the stored reference
     * with the newest dialog.
     */
    private void showAlertDialog(String message) {
        dialog = Global.showAlertDialog(this,
                getString(R.string.app_name),
                message,
                getString(R.string.button_ok),
                this);
        dialog.show();
    }

    @Override
    public void onAlertClick() {
        // Called from the dialog's button. Clearing the field afterwards means a repeated call
        // does nothing.
        if (dialog != null)
            dialog.dismiss();
        dialog = null;
    }

    @Override
    public void onCreditCardClickListener(HashMap<String, Object> data) {

    }

}
