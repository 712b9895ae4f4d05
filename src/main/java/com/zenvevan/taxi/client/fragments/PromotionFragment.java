/*
 * Shows the list of promotions. Creating the view starts a POST for the promotion list, and the
 * reply reaches success_listener or error_listener. Both hide the progress frame, then either hand
 * the "promotions" list to a PromotionListAdapter bound to the list view or show a message in a
 * snackbar. The request is tagged with the hash code of the endpoint string, and onDestroyView
 * cancels by that same tag. Taps in the list come back through the adapter listener: "use now"
 * stores the code in shared preferences and switches HomeActivity to its home fragment, and a row
 * tap opens the detail screen.
 */
package com.zenvevan.taxi.client.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvevan.taxi.client.HomeActivity;
import com.zenvevan.taxi.client.R;
import com.zenvevan.taxi.client.adapter.PromotionListAdapter;
import com.zenvevan.taxi.client.adapter.listener.PromotionListAdapterListener;
import com.zenvevan.taxi.client.databinding.FragmentPromotionBinding;
import com.zenvevan.taxi.client.http.UtilHttpConnection;
import com.zenvevan.taxi.client.json.JSONParser;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.utils.APIs;
import com.zenvevan.taxi.client.utils.Global;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class PromotionFragment extends Fragment implements View.OnClickListener, PromotionListAdapterListener {

    /**
     * Shared instance
     */
    static PromotionFragment fragment;
    /**
     * Binding view
     */
    private FragmentPromotionBinding binding = null;
    /**
     * Fragment position
     */
    private int position = 0;
    /**
     * Promotion list adapter
     */
    private PromotionListAdapter adapter;
    /**
     * Snack bar
     */
    private Snackbar snackbar = null;
    /**
     * JSON helper
     */
    private JSONParser json;
    /**
     * Promotion list
     */
    private List<HashMap<String, Object>> dataList = null;

    /**
     * Volley listener - Promotion Listener
     */
    private Response.Listener<String> success_listener = new Response.Listener<String>() {
        @Override
        public void onResponse(String data) {
            // The progress frame is hidden before the body is inspected, so it goes away on every
            // outcome, including a parse failure.
            setProgressbarVisibility(false);

            // return
            // res-code         : http respond code
            // res-description  : http respond message
            // code             : error code (1 is success)
            // promotions       : list of promotions
            // message          :

            if (!data.trim().equalsIgnoreCase("")) {
                try {
                    json = new JSONParser(data);
                    HashMap<String, Object> resultObj = json.convertJson2HashMap();
                    // Success needs three checks in turn: res-code "200", then code "1", then a
                    // promotions key, and each failed check shows its own field. For example,
                    // res-code 200 with code 0 shows "message". String.valueOf turns a missing key
                    // into the text "null", so the comparison fails instead of throwing.
                    if (String.valueOf(resultObj.get("res-code")).equalsIgnoreCase("200")) {
                        if (resultObj.containsKey("code") && String.valueOf(resultObj.get("code")).equalsIgnoreCase("1")) {
                            if (resultObj.containsKey("promotions")) {
                                try {
                                    // The cast is unchecked, and a ClassCastException is only
                                    // printed, so in that case the progress stays hidden and no
                                    // message appears.
                                    dataList = (List) resultObj.get("promotions");
                                    settingupListData();
                                } catch (ClassCastException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                showSnackBarMessage(String.valueOf(resultObj.get("message")));
                            }
                        } else {
                            showSnackBarMessage(String.valueOf(resultObj.get("message")));
                        }
                    } else {
                        showSnackBarMessage(String.valueOf(resultObj.get("res-description")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showSnackBarMessage(getString(R.string.alert_system_error));
                }
            } else {
                showSnackBarMessage(getString(R.string.alert_system_error));
            }
        }
    };
    /**
     * Volley listener - Error listener
     */
    private Response.ErrorListener error_listener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            setProgressbarVisibility(false);
            // networkResponse is null when no HTTP reply arrived, for example on a timeout, and
            // then the generic error text is shown. Otherwise the status code and the raw body,
            // decoded with the platform default charset, are joined as "status: body".
            final NetworkResponse network = error.networkResponse;
            if (null != network) {
                showSnackBarMessage(network.statusCode + ": " + new String(network.data));
            } else {
                showSnackBarMessage(getString(R.string.alert_system_error));
            }
        }
    };

    public static PromotionFragment newInstance(int index) {
        // Only the first call creates the instance and stores its index. Later calls return the
        // same object unchanged, and their index argument is ignored.
        if (null == fragment) {
            fragment = new PromotionFragment();
            Bundle args = new Bundle();
            args.putInt("index", index);
            fragment.setArguments(args);
        }
        return fragment;
    }

    public int getShownIndex() {
        // Reads the index stored by newInstance and falls back to 0 when the key is absent.
        return getArguments().getInt("index", 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads a "position" argument, which newInstance does not store, so instances made there
        // get 0.
        position = (null != getArguments()) ? getArguments().getInt("position") : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding has to exist before init runs, because init and both response listeners
        // reach their views through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_promotion, container, false);
        init();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // A pending request goes with the view, and the next view gets an adapter of its own.
        UtilHttpConnection.getInstance(getActivity().getApplicationContext()).cancel(String.valueOf(APIs.getPromotionList().hashCode()));
        adapter = null;
        super.onDestroyView();
    }

    /**
     * Promotion List Initial
     */
    private void init() {
        // onClick has no case for the progress frame's id, so clicks on it do nothing. Only the
        // promotion-code button opens a dialog.
        binding.promotionListProgressFrame.setOnClickListener(this);
        binding.promotionListBtnInputPromotioncode.setOnClickListener(this);
        setProgressbarVisibility(true);
        // null is passed for the parameters, and the tag matches the one onDestroyView cancels.
        UtilHttpConnection.getInstance(getActivity().getApplicationContext()).post(String.valueOf(APIs.getPromotionList().hashCode()), APIs.getPromotionList(), null, success_listener, error_listener);

    }

    /**
     * Set up data for list adapter
     */
    private void settingupListData() {
        // The adapter is built once per view, so later successful responses do not refresh the
        // list.
        if (null == adapter) {
            try {
                // A NullPointerException here, for example after getActivity has returned null, is
                // only printed. The adapter stays null, so a later reply can try again.
                adapter = new PromotionListAdapter(getActivity().getApplicationContext(), binding.promotionList, dataList, this);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Show progress bar
     *
     * @param enabled
     */
    private void setProgressbarVisibility(boolean enabled) {
        if (enabled) {
            binding.promotionListProgressFrame.setVisibility(View.VISIBLE);
        } else {
            binding.promotionListProgressFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Show message pop up
     *
     * @param msg
     */
    private void showSnackBarMessage(final String msg) {
        // A new snackbar is made only when none is showing, so a message that arrives while
        // another is visible is dropped, not queued.
        if (null == snackbar || (null != snackbar && !snackbar.isShown())) {
            snackbar = null;
            snackbar = Snackbar.make(binding.promotionListFrame, String.valueOf(msg).trim(), Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.button_ok, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses whichever snackbar the field holds at the moment of the click.
                    snackbar.dismiss();
                }
            });
            snackbar.setActionTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.btn_snackbar_ok));
            snackbar.show();
        }
    }

    /**
     * Click listener
     * @param v is a view
     */
    @Override
    public void onClick(View v) {
        // Only the promotion-code button is handled. Other ids, such as the progress frame's, fall
        // through.
        switch(v.getId()) {
            case R.id.promotion_list_btn_input_promotioncode :
                Global.openInputPromotionCodeDialogActivity(getActivity());
                break;
        }
    }

    /**
     * List adapter action is now use listener
     * @param code code
     */
    @Override
    public void onPromotionClickUseNowListener(String code) {
        // going to home page
        AppSharedPreferences.getInstance(getActivity().getApplicationContext()).setPromotionCode(code);
        // Both preferences are written before openHomeFragment is called, and the static
        // HomeActivity.activity must be non-null at that point.
        AppSharedPreferences.getInstance(getActivity().getApplicationContext()).setOpenHomeFragment(true);
        HomeActivity.activity.openHomeFragment();
    }

    /**
     * List adapter action is click listener
     * @param data data
     */
    @Override
    public void onPromotionListClickListener(HashMap<String, Object> data) {
        // The row's whole map is passed on to the detail screen.
        Global.openPromotionDetailActivity(getActivity(), data);
    }
}
