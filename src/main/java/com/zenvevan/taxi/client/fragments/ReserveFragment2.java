/*
 * Shows the signed-in passenger's reservations as a list tied to a date picker, grouped by pickup
 * day. Each onResume and each swipe-to-refresh posts one reserve-list request. The success
 * listener checks the reply's codes, stores the bookings in dataList, clears dataObj and calls
 * fetchData, which groups them by day and hands off to filterData. filterData turns dataObj into
 * the adapter's rows, either for current_date alone or for every day when the check-all box is
 * ticked. The adapter reports date picks back through onReserveItemDateChanged, and onDestroyView
 * cancels the request by its tag and drops the adapter so the next view builds a new one.
 */
package com.zenvevan.taxi.client.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvevan.taxi.client.R;
import com.zenvevan.taxi.client.adapter.ReserveListAdapter;
import com.zenvevan.taxi.client.adapter.listener.ReserveListAdapterListener;
import com.zenvevan.taxi.client.authen.LoginHelper;
import com.zenvevan.taxi.client.databinding.FragmentReserve2Binding;
import com.zenvevan.taxi.client.http.UtilHttpConnection;
import com.zenvevan.taxi.client.http.bean.BeanGetReserveList;
import com.zenvevan.taxi.client.http.json.POSTParameter;
import com.zenvevan.taxi.client.json.JSONParser;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.utils.APIs;
import com.zenvevan.taxi.client.utils.Global;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ReserveFragment2 extends Fragment implements ReserveListAdapterListener, View.OnClickListener {

    /**
     * Holds the one instance that newInstance hands out; being static, it outlives any single view
     * of the fragment.
     */
    static ReserveFragment2 fragment;

    public static ReserveFragment2 newInstance(int index) {
        // Only the first call builds the fragment and stores its index; later calls return that
        // same object and ignore the index passed in.
        if (fragment == null) {
            fragment = new ReserveFragment2();

            Bundle args = new Bundle();
            args.putInt("index", index);
            fragment.setArguments(args);
        }
        return fragment;
    }

    public int getShownIndex() {
        // Reads the index stored by newInstance, defaulting to 0; getArguments() returns null when
        // no arguments were set, so on such a fragment this call throws NullPointerException.
        return getArguments().getInt("index", 0);
    }

    private int position = 0;

    private View rootView;
    private Calendar calendar = null;

    /**
     * Selected day in "yyyy-MM-d" form, the same form as the keys of dataObj, so filterData can
     * look it up directly; the day has no leading zero, so the fifth is written 5.
     */
    private String current_date = "";
    private Snackbar snackbar = null;

    private FragmentReserve2Binding binding;
    /**
     * Bookings grouped by day: each key is a "yyyy-MM-d" date and each value the list of booking
     * maps for it; null means nothing has been grouped.
     */
    private HashMap<String, Object> dataObj = null;
    /**
     * Raw booking maps taken from the "data" entry of the last successful reply.
     */
    private List<HashMap<String, Object>> dataList = null;

    private ReserveListAdapter listAdapter;

    private JSONParser json;

    private Response.Listener<JSONObject> success_listener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {

            setProgressbarVisibility(false);

            // The reply is turned back into text so JSONParser can convert it into nested HashMaps
            // and Lists.
            String data = response.toString();

            if (!data.trim().equalsIgnoreCase("")) {

                try {

                    json = new JSONParser(data);

                    HashMap<String, Object> resultObj = json.convertJson2HashMap();

                    // Three tiers of checks: "res-code" must be "200", then "code" must be "1",
                    // then "data" must be present; each failing tier shows the message field that
                    // belongs to it.
                    if (String.valueOf(resultObj.get("res-code")).equalsIgnoreCase("200")) {
                        if (resultObj.containsKey("code") && String.valueOf(resultObj.get("code")).equalsIgnoreCase("1")) {

                            if (resultObj.containsKey("data")) {

                                dataList = (List<HashMap<String, Object>>) resultObj.get("data");
                                // Clearing the grouping makes fetchData rebuild it from the new
                                // list instead of keeping the days from the previous reply.
                                dataObj = null;

                                fetchData();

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
        public void onErrorResponse(final VolleyError error) {

            // The view updates are posted to the activity's UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setProgressbarVisibility(false);

                    try {

                        NetworkResponse network = error.networkResponse;

                        if (network != null) {
                            // A reply with an HTTP status shows the code and the body decoded in
                            // the platform's default charset, such as 500 followed by the server's
                            // text.
                            showSnackBarMessage(network.statusCode + ": " + new String(network.data));
                        } else {
                            showSnackBarMessage(getString(R.string.alert_system_error));
                        }
                    } catch (IllegalStateException e) {
                        e.getLocalizedMessage();
                    }
                }
            });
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

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reserve2, container, false);

        rootView = binding.getRoot();

        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        // Starts on today, so the first load filters down to today's bookings.
        current_date = Global.getCurrentDate(calendar, "yyyy-MM-d");

        init();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // A pending request goes with the view, and the next view gets an adapter of its own.
        UtilHttpConnection.getInstance(getActivity().getApplicationContext()).cancel(String.valueOf(APIs.getReserveList().hashCode()));
        listAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {

        // Both preference flags are reset to false every time the fragment resumes, before the
        // list is fetched again.
        AppSharedPreferences.getInstance(getActivity().getApplicationContext()).setRemoveReserveList(false);
        AppSharedPreferences.getInstance(getActivity().getApplicationContext()).setOpenReserveFragment(false);

        fetching();

        super.onResume();
    }

    private void init() {

        binding.reserveBookingListswiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetching();
            }
        });
        binding.reserveBookingListswiperefresh.setColorSchemeResources(android.R.color.holo_blue_bright
                , android.R.color.holo_green_light
                , android.R.color.holo_orange_light
                , android.R.color.holo_red_light);

        // The month frame starts with no listener, so it ignores taps until the check-all box is
        // clicked to unticked; onClick then sets and clears it along with the box.
        binding.reserveMonthFrame.setOnClickListener(null);
        binding.reserveCheckedAll.setOnClickListener(this);
        // Registering a listener makes the loading overlay clickable, so it absorbs taps meant for
        // views beneath it; onClick has no case for it.
        binding.reserveProgressFrame.setOnClickListener(this);

        setDateLabel();
    }

    private void fetching() {

        BeanGetReserveList bean = new BeanGetReserveList();
        // DEVICE_TYPE is a string constant parsed to int here; a non-numeric value would throw
        // NumberFormatException.
        bean.setDEVICE_TYPE(Integer.parseInt(AppSharedPreferences.DEVICE_TYPE));
        bean.setLOCALE(Locale.getDefault().getLanguage());
        bean.setPSG_ID(LoginHelper.getInstance(getActivity().getApplicationContext()).getProfile(LoginHelper.PROFILE_PSG_ID));
        bean.setSKIP(0);
        bean.setTAKE(1);
        bean.setINCLUDE_CANCEL(false);

        setProgressbarVisibility(true);

        // The tag is the hash of the URL string, the same tag onDestroyView cancels by; both
        // listeners turn the progress state off again.
        UtilHttpConnection.getInstance(getActivity().getApplicationContext())
                .postJSON(String.valueOf(APIs.getReserveList().hashCode()), APIs.getReserveList(), POSTParameter.getReserveListParam(bean),
                        success_listener, error_listener);
    }

    private void setDateLabel() {
        // Day and month are shown apart: for the fifth of a month the date label shows 5 and the
        // month label the name from pattern MMM.
        binding.reserveTextDate.setText(Global.convertDateFormat(current_date, "yyyy-MM-d", "d", false));
        binding.reserveTextMonth.setText(Global.convertDateFormat(current_date, "yyyy-MM-d", "MMM", false));
    }

    private void setProgressbarVisibility(boolean enabled) {
        if (enabled) {
            binding.reserveProgressFrame.setVisibility(View.VISIBLE);
        } else {
            binding.reserveProgressFrame.setVisibility(View.GONE);
        }

        // The pull-to-refresh spinner follows the same flag, so a swipe that starts a fetch stops
        // spinning when either listener finishes.
        binding.reserveBookingListswiperefresh.setRefreshing(enabled);
    }

    /**
     * Groups bookings into dataObj, keyed by pickup date; every reply is grouped afresh. A null or
     * empty list leaves dataObj null, and filterData then empties the list.
     */
    private void fetchData() {
        if (dataObj == null) {
            if (dataList != null) {
                if (dataList.size() > 0) {
                    dataObj = new HashMap<String, Object>();
                    for (int i = 0; i < dataList.size(); i++) {
                        HashMap<String, Object> tempObj = dataList.get(i);
                        // The time is read from booking, then location, then pick_expected_time; a
                        // missing booking or location map makes this throw NullPointerException.
                        String pick_time = String.valueOf(((HashMap) ((HashMap) tempObj.get("booking")).get("location")).get("pick_expected_time")).trim();
                        if (!String.valueOf(pick_time).equalsIgnoreCase("")) {
                            // The timestamp is cut down to a "yyyy-MM-d" key, so bookings whose
                            // converted day matches share one list whatever their time of day.
                            String date = Global.convertDateFormat(pick_time, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-d", true);
                            List<HashMap<String, Object>> reserve_list_item;

                            if (dataObj.containsKey(date)) {
                                reserve_list_item = (List<HashMap<String, Object>>) dataObj.get(date);
                            } else {
                                reserve_list_item = new ArrayList<>();
                            }

                            // Group the booking under its pickup date
                            reserve_list_item.add(tempObj);
                            dataObj.put(date, reserve_list_item);
                        }
                    }
                }
            }
        }
        filterData(current_date);
    }

    /**
     * Builds one item per date, each holding "date" and "data". With the box unticked, only the
     * given date is included, and the list is empty when that date has no bookings. With the box
     * ticked, every date is included in ascending date order.
     */
    private void filterData(String date) {
        if (dataObj != null) {
            List<HashMap<String, Object>> reserveListObj = new ArrayList<>();

            if (!binding.reserveCheckedAll.isChecked()) {
                if (dataObj.containsKey(date)) {
                    HashMap<String, Object> item = new HashMap<>();
                    item.put("date", date);
                    item.put("data", dataObj.get(date));

                    reserveListObj.add(item);
                }
            } else {
                // HashMap key order is unspecified, which is why the rows are sorted below.
                for (String key : dataObj.keySet()) {
                    HashMap<String, Object> item = new HashMap<>();
                    item.put("date", key);
                    item.put("data", dataObj.get(key));

                    reserveListObj.add(item);
                }

                if (reserveListObj.size() > 1) {
                    // Sort array before make data list
                    Collections.sort(reserveListObj, new Comparator<HashMap<String, Object>>() {
                        @Override
                        public int compare(HashMap<String, Object> o1, HashMap<String, Object> o2) {
                            // Keys carry the day unpadded, so plain string order would put day 10
                            // before day 9; reformatting to "yyyy-MM-dd" gives 09 and 10, so
                            // string order matches date order.
                            String d1 = Global.convertDateFormat(String.valueOf(o1.get("date")), "yyyy-MM-d", "yyyy-MM-dd", false);
                            String d2 = Global.convertDateFormat(String.valueOf(o2.get("date")), "yyyy-MM-d", "yyyy-MM-dd", false);
                            return d1.compareTo(d2);
                        }
                    });
                }
            }

            // The adapter is created once per view; later calls swap the list data. The calendar
            // marks every date key.
            if (listAdapter == null) {
                listAdapter = new ReserveListAdapter(getActivity(), binding.reserveBookingList, reserveListObj, this);
            } else {
                listAdapter.setData(reserveListObj);
            }

            String[] dateset = dataObj.keySet().toArray(new String[dataObj.keySet().size()]);

            listAdapter.addEvent2Calendar(dateset);

        } else {
            // Without grouped data the list is emptied, and the date marks are cleared with null
            // only when an adapter already exists.
            List<HashMap<String, Object>> reserveListObj = new ArrayList<>();
            if (listAdapter == null) {
                listAdapter = new ReserveListAdapter(getActivity(), binding.reserveBookingList, reserveListObj, this);
            } else {
                listAdapter.setData(reserveListObj);
                listAdapter.addEvent2Calendar(null);
            }
        }
    }

    private void showSnackBarMessage(String msg) {

        // A new snackbar is made only when none is on screen, so a message that arrives while one
        // is shown is dropped, not queued.
        if (snackbar == null || (snackbar != null && !snackbar.isShown())) {

            snackbar = null;

            snackbar = Snackbar.make(binding.reserveListFrame, String.valueOf(msg).trim(), Snackbar.LENGTH_LONG);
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
    public void onReserveItemDateChanged(String date) {
        // The picked date becomes current_date, so later reloads and check-all toggles filter by
        // it as well.
        current_date = date;

        setDateLabel();

        filterData(date);
    }

    @Override
    public void onReserveItemMonthChanged(String date) {

    }

    @Override
    public void onReserveItemClickListener(HashMap<String, Object> data) {

        Global.openReserveDetailActivity(getActivity(), data);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.reserve_checked_all:
                // A checkbox has already toggled when its click listener runs, so ticked here
                // means the user just switched to showing all days.
                if (binding.reserveCheckedAll.isChecked()) {
                    if (listAdapter != null) {

                        // Showing all days collapses the adapter's header view and turns the arrow
                        // back, and the date labels and month frame stop responding; with no
                        // adapter yet, none of these controls change.
                        if (listAdapter.getHeaderViewVisibility()) {
                            listAdapter.setHeaderViewVisibility(false);
                            binding.reserveImgMonthArrow.animate().rotation(0.0f).start();
                        }

                        binding.reserveTextDate.setEnabled(false);
                        binding.reserveTextMonth.setEnabled(false);
                        binding.reserveMonthFrame.setOnClickListener(null);

                        // A visible message is dismissed and the field cleared, so the next error
                        // can show at once.
                        if (snackbar != null) {
                            if (snackbar.isShown()) {
                                snackbar.dismiss();

                                snackbar = null;
                            }
                        }
                    }
                } else {
                    binding.reserveTextDate.setEnabled(true);
                    binding.reserveTextMonth.setEnabled(true);
                    binding.reserveMonthFrame.setOnClickListener(this);
                }

                // Both branches refilter with current_date, switching between that one day and all
                // days.
                filterData(current_date);

                break;
            case R.id.reserve_month_frame:
                if (listAdapter != null) {
                    // Toggles the header view, with the arrow turned to -180 degrees while open
                    // and back to 0 while closed.
                    if (listAdapter.getHeaderViewVisibility()) {
                        listAdapter.setHeaderViewVisibility(false);
                        binding.reserveImgMonthArrow.animate().rotation(0.0f).start();
                    } else {
                        listAdapter.setHeaderViewVisibility(true);
                        binding.reserveImgMonthArrow.animate().rotation(-180.0f).start();
                    }
                }
                break;
        }
    }
}
