/*
 * Loads the passenger's trip history once per view and shows it in a list whose rows open a trip's
 * detail screen. init, run from onCreateView, posts the history request; the success listener
 * checks the reply's codes, takes the jobs of hist_list into dataList and calls settingupListData
 * to build the adapter. Failures at any stage appear in a snackbar, and onDestroyView cancels the
 * pending request by its tag and drops the adapter. No swipe or resume triggers a reload, so a new
 * request goes out only when the view is created again.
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
import com.zenvevan.taxi.client.R;
import com.zenvevan.taxi.client.adapter.HistoryListAdapter;
import com.zenvevan.taxi.client.adapter.listener.TripHistoryAdapterListener;
import com.zenvevan.taxi.client.authen.LoginHelper;
import com.zenvevan.taxi.client.databinding.FragmentHistoryBinding;
import com.zenvevan.taxi.client.http.UtilHttpConnection;
import com.zenvevan.taxi.client.http.bean.BeanHistoryList;
import com.zenvevan.taxi.client.http.json.POSTParameter;
import com.zenvevan.taxi.client.json.JSONParser;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.utils.APIs;
import com.zenvevan.taxi.client.utils.Global;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class TripHistoryFragment extends Fragment implements TripHistoryAdapterListener, View.OnClickListener {

    /**
     * Single instance returned by newInstance; the index from the first call sticks, and later
     * calls return it unchanged.
     */
    static TripHistoryFragment fragment;

    public static TripHistoryFragment newInstance(int index) {
        if (fragment == null) {
            fragment = new TripHistoryFragment();

            Bundle args = new Bundle();
            args.putInt("index", index);
            fragment.setArguments(args);
        }
        return fragment;
    }

    public int getShownIndex() {
        return getArguments().getInt("index", 0);
    }

    private int position = 0;

    private Snackbar snackbar = null;

    private FragmentHistoryBinding binding = null;

    private HistoryListAdapter adapter;

    private List<HashMap<String, Object>> dataList = null;

    private JSONParser json;

    /**
     * The reply arrives as raw text, which JSONParser turns into nested HashMaps and Lists.
     */
    private Response.Listener<String> success_listener = new Response.Listener<String>() {
        @Override
        public void onResponse(String data) {

            setProgressbarVisibility(false);

            if (!data.trim().equalsIgnoreCase("")) {

                try {

                    json = new JSONParser(data);

                    HashMap<String, Object> resultObj = json.convertJson2HashMap();

                    // "res-code" must be "200", "code" must be "1" and "hist_list" must be
                    // present; each failing tier shows the message field that belongs to it.
                    if (String.valueOf(resultObj.get("res-code")).equalsIgnoreCase("200")) {
                        if (resultObj.containsKey("code") && String.valueOf(resultObj.get("code")).equalsIgnoreCase("1")) {

                            if (resultObj.containsKey("hist_list")) {

                                HashMap<String, Object> hist_listObj = (HashMap<String, Object>) resultObj.get("hist_list");

                                // A null hist_list or one without jobs yields an empty list, so
                                // settingupListData still builds an adapter with no rows.
                                if (hist_listObj != null && hist_listObj.containsKey("jobs")) {
                                    dataList = (List<HashMap<String, Object>>) hist_listObj.get("jobs");
                                } else {
                                    dataList = new ArrayList<>();
                                }

                                settingupListData();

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

    private Response.ErrorListener error_listener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {

            setProgressbarVisibility(false);

            NetworkResponse network = error.networkResponse;

            // An HTTP error shows its status and body, such as 404 followed by the server's text;
            // with no response at all a generic message is shown.
            if (network != null) {
                showSnackBarMessage(network.statusCode + ": " + new String(network.data));
            } else {
                showSnackBarMessage(getString(R.string.alert_system_error));
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments() != null ? getArguments().getInt("position") : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history, container, false);

        init();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // A pending request goes with the view, and the next view gets an adapter of its own.
        UtilHttpConnection.getInstance(getActivity().getApplicationContext()).cancel(String.valueOf(APIs.getAPIHistoryList()));
        adapter = null;
        super.onDestroyView();
    }

    private void init() {

        // Registering a listener makes the loading overlay clickable, so it absorbs taps while
        // loading; onClick here does nothing.
        binding.historyListProgressFrame.setOnClickListener(this);

        BeanHistoryList bean = new BeanHistoryList();
        // Unlike the reserve list request, DEVICE_TYPE is passed on as the raw string.
        bean.setDEVICE_TYPE(AppSharedPreferences.DEVICE_TYPE);
        bean.setPSG_ID(LoginHelper.getInstance(getActivity().getApplicationContext()).getProfile(LoginHelper.PROFILE_PSG_ID));
        // Asks for at most 20 entries with an empty NEXT_ID; nothing in this class asks for a
        // further page.
        bean.setLIMIT(20);
        bean.setNEXT_ID("");

        setProgressbarVisibility(true);

        // The URL string itself is the tag, matching the cancel call in onDestroyView.
        UtilHttpConnection.getInstance(getActivity().getApplicationContext())
                .post(String.valueOf(APIs.getAPIHistoryList())
                        , APIs.getAPIHistoryList()
                        , POSTParameter.getHistoryListParam(bean)
                        , success_listener
                        , error_listener);
    }

    /**
     * The adapter is built once per view, so later responses leave that view's list in place. A
     * NullPointerException, such as getActivity() returning null after detach, is swallowed and
     * the list stays unbuilt.
     */
    private void settingupListData() {
        try {
            if (adapter == null) {
                if (dataList != null) {
                    adapter = new HistoryListAdapter(getActivity().getApplicationContext(), binding.historyList, dataList, this);
                }
            }
        } catch (NullPointerException e) {
            e.getLocalizedMessage();
        }
    }

    private void setProgressbarVisibility(boolean enabled) {
        if (enabled) {
            binding.historyListProgressFrame.setVisibility(View.VISIBLE);
        } else {
            binding.historyListProgressFrame.setVisibility(View.GONE);
        }
    }

    private void showSnackBarMessage(String msg) {

        // A new snackbar is made only when none is on screen, so messages that arrive meanwhile
        // are dropped.
        if (snackbar == null || (snackbar != null && !snackbar.isShown())) {

            snackbar = null;

            snackbar = Snackbar.make(binding.historyListFrame, String.valueOf(msg).trim(), Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.button_ok, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    snackbar.dismiss();
                }
            });
            snackbar.setActionTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.btn_snackbar_ok));
            snackbar.show();
        }
    }

    @Override
    public void onTripHistoryClickListener(HashMap<String, Object> data) {
        // job_id is passed as text; a row without job_id sends the string "null".
        Global.openHistoryDetailActivity(getActivity(), String.valueOf(data.get("job_id")), false);
    }

    @Override
    public void onClick(View view) {

    }
}
