/*
 * Lists the passenger's reservations, filtered by pick-up day. onCreateView loads the current time
 * into a Calendar, sets the month and day spinners to today, and posts a JSON request carrying the
 * profile's passenger id. The reply is parsed into dataList, and fetchData groups its entries into
 * dataObj under pick-up date keys of the form "yyyy-MM-d". filterData then takes either the one
 * key for the chosen year, month and day or, when the all-dates check box is ticked, every key
 * sorted by date, and gives the result to a ReserveListAdapter. Changing a spinner or the check
 * box runs filterData again on the same dataObj without a new request.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvevan.taxi.client.R;
import com.zenvevan.taxi.client.adapter.ReserveListAdapter;
import com.zenvevan.taxi.client.adapter.listener.ReserveListAdapterListener;
import com.zenvevan.taxi.client.authen.LoginHelper;
import com.zenvevan.taxi.client.databinding.FragmentReserveBinding;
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
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReserveFragment extends Fragment implements ReserveListAdapterListener, View.OnClickListener {

    /**
     * Shared instance
     */
    static ReserveFragment fragment;

    /**
     * Binding view
     */
    private FragmentReserveBinding binding;

    /**
     * List view reserve
     */
    private ReserveListAdapter listAdapter;

    /**
     * View
     */
    private View v;

    /**
     * JSON Parser
     */
    private JSONParser json;

    /**
     * Fragment position
     */
    private int position = 0;

    /**
     * Year
     */
    private int year = 0;

    /**
     * Calendar
     */
    private Calendar c = null;

    // month selection
    /**
     * Month index
     */
    private int monthArr_index = 0;

    /**
     * Month array
     */
    private String[] monthArr = null;

    /**
     * Adapter month
     */
    private ArrayAdapter<String> month_adapter = null;

    // date selection
    /**
     * Date index
     */
    private int dateArr_index = 0;

    /**
     * Date array
     */
    private String[] dateArr = null;

    /**
     * Adapter date
     */
    private ArrayAdapter<String> date_adapter = null;

    /**
     * Snack bar
     */
    private Snackbar snackbar = null;

    /**
     * Data object
     */
    private HashMap<String, Object> dataObj = null;

    /**
     * Data list
     */
    private List<HashMap<String, Object>> dataList = null;

    /**
     * Listener month adapter
     */
    private AdapterView.OnItemSelectedListener month_adapter_listener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // position is the spinner's zero-based month index and is used directly as
            // Calendar.MONTH, where January is 0.
            monthArr_index = position;
            // c already carries the current year, so the day count depends on that year as well as
            // on the month. Its day is set to 1 first, so a day past the month's end cannot roll it
            // into the next month.
            c.set(Calendar.DATE, 1);
            c.set(Calendar.MONTH, monthArr_index);
            // The day list is rebuilt for the chosen month in the current year. In a leap year
            // February gives 29 entries, "1" to "29", and April gives 30.
            dateArr = new String[c.getActualMaximum(Calendar.DATE)];
            for (int i = 0; i < c.getActualMaximum(Calendar.DATE); i++) {
                dateArr[i] = String.valueOf(i + 1);
            }
            // A fresh adapter replaces the old one and drops its selection, so the kept day index
            // is selected again just below.
            date_adapter = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.row_spinner_item_date, dateArr);
            date_adapter.setDropDownViewResource(R.layout.row_spinner_dropdown_date);
            binding.reserveSpinnerDate.setAdapter(date_adapter);
            // The kept day index is cut to fit the new month. Day 31 (index 30) carried into April
            // becomes index 29, which is day 30.
            if (dateArr_index >= c.getActualMaximum(Calendar.DATE))
                dateArr_index = c.getActualMaximum(Calendar.DATE) - 1;
            binding.reserveSpinnerDate.setSelection(dateArr_index);
            // The day listener is attached only here, so the day spinner reacts only after the
            // month listener has run at least once.
            binding.reserveSpinnerDate.setOnItemSelectedListener(date_adapter_listener);

            // filterData does nothing until a reply has filled dataObj.
            filterData();
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) { }
    };

    /**
     * Listener date adapter
     */
    private AdapterView.OnItemSelectedListener date_adapter_listener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // position is the zero-based day, so index 4 stands for the 5th.
            dateArr_index = position;

            filterData();
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) { }
    };

    /**
     * Reserve list response from service
     */
    private Response.Listener<JSONObject> success_listener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            setProgressbarVisibility(false);
            // The JSON object is turned back into text and parsed again into a map by JSONParser,
            // the same path the string replies take.
            final String data = response.toString();

            // return
            // res-code         : http respond code
            // res-description  : http respond message
            // code             : error code (1 is success)
            // data             : list of reservations
            // message          :

            if (!data.trim().equalsIgnoreCase("")) {
                try {
                    json = new JSONParser(data);
                    HashMap<String, Object> resultObj = json.convertJson2HashMap();
                    // The checks run in the same order as for other replies: res-code "200", then
                    // code "1", then a "data" key. A missing key becomes the text "null" and fails
                    // its check.
                    if (String.valueOf(resultObj.get("res-code")).equalsIgnoreCase("200")) {
                        if (resultObj.containsKey("code") && String.valueOf(resultObj.get("code")).equalsIgnoreCase("1")) {
                            if (resultObj.containsKey("data")) {
                                // dataObj is cleared because fetchData groups again only when
                                // dataObj is null. Each new reply therefore replaces the previous
                                // grouping.
                                dataList = (List) resultObj.get("data");
                                dataObj = null;
                                // group reservations by pick-up date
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

    /**
     * Error response from service
     */
    private Response.ErrorListener error_listener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            setProgressbarVisibility(false);
            final NetworkResponse network = error.networkResponse;
            // Without a network response, for example on a timeout, the generic error is shown.
            // Otherwise the status code and raw body are shown.
            if (null != network) {
                showSnackBarMessage(network.statusCode + ": " + new String(network.data));
            } else {
                showSnackBarMessage(getString(R.string.alert_system_error));
            }
        }
    };

    /**
     * Create or reuse the shared instance
     * @param index index of fragment
     * @return fragment
     */
    public static ReserveFragment newInstance(int index) {
        // Only the first call creates the instance and stores its index. Later calls return it
        // unchanged, and their index is ignored.
        if (null == fragment) {
            fragment = new ReserveFragment();
            Bundle args = new Bundle();
            args.putInt("index", index);
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Get the index
     * @return int
     */
    public int getShownIndex() {
        return getArguments().getInt("index", 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance stores only "index", so position is 0 for instances made there.
        position = (null != getArguments()) ? getArguments().getInt("position") : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reserve, container, false);
        v = binding.getRoot();
        // c must be set before initSpinner, which reads the year, month and day from it. It stays
        // shared with the month listener, which moves its day and month.
        c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());

        // initSpinner runs before init, so the year and indices are in place before any reply can
        // call filterData.
        initSpinner();
        init();

        return v;
    }

    @Override
    public void onDestroyView() {
        // A pending request goes with the view, and the next view gets an adapter of its own.
        UtilHttpConnection.getInstance(getActivity().getApplicationContext()).cancel(String.valueOf(APIs.getReserveList().hashCode()));
        listAdapter = null;
        super.onDestroyView();
    }

    /**
     * Initialise spinner
     */
    private void initSpinner() {
        // initiate calendar
        year = c.get(Calendar.YEAR);
        // Calendar months start at 0, so the month doubles as the spinner position. The day is
        // made zero-based by subtracting 1, so the 15th gives index 14.
        monthArr_index = c.get(Calendar.MONTH);
        dateArr_index = c.get(Calendar.DATE) - 1;

        // month selection
        monthArr = getResources().getStringArray(R.array.month_array);
        month_adapter = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.row_spinner_item, monthArr);
        month_adapter.setDropDownViewResource(R.layout.row_spinner_dropdown);
        binding.reserveSpinnerMonth.setAdapter(month_adapter);
        // The listener is set after the selection. The month listener then builds the day spinner
        // and attaches its listener when the selection is delivered.
        binding.reserveSpinnerMonth.setSelection(monthArr_index);
        binding.reserveSpinnerMonth.setOnItemSelectedListener(month_adapter_listener);

        // Both spinners start disabled, and the check box handler enables them only when the box
        // is unticked.
        binding.reserveSpinnerDate.setEnabled(false);
        binding.reserveSpinnerMonth.setEnabled(false);

        // check box
        binding.reserveCheckedAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.reserveCheckedAll.isChecked()) {
                    binding.reserveSpinnerDate.setEnabled(false);
                    binding.reserveSpinnerMonth.setEnabled(false);
                    // The visible selected item view is enabled or disabled together with its
                    // spinner.
                    binding.reserveSpinnerDate.getSelectedView().setEnabled(false);
                    binding.reserveSpinnerMonth.getSelectedView().setEnabled(false);

                    // Ticking all dates dismisses any snackbar that is showing and clears the
                    // field, so the next message builds a new one.
                    if (null != snackbar && snackbar.isShown()) {
                        snackbar.dismiss();
                        snackbar = null;
                    }
                } else {
                    binding.reserveSpinnerDate.setEnabled(true);
                    binding.reserveSpinnerMonth.setEnabled(true);
                    binding.reserveSpinnerDate.getSelectedView().setEnabled(true);
                    binding.reserveSpinnerMonth.getSelectedView().setEnabled(true);
                }

                // In either state the list is built again from the grouped data.
                filterData();
            }
        });
    }

    /**
     * Initialise data
     */
    private void init() {
        binding.reserveProgressFrame.setOnClickListener(this);

        BeanGetReserveList bean = new BeanGetReserveList();
        // The stored device type text is parsed to an int for the request bean.
        bean.setDEVICE_TYPE(Integer.parseInt(AppSharedPreferences.DEVICE_TYPE));
        bean.setLOCALE("EN");
        bean.setPSG_ID(LoginHelper.getInstance(getActivity().getApplicationContext()).getProfile(LoginHelper.PROFILE_PSG_ID));
        bean.setSKIP(0);
        // SKIP and TAKE are sent as 0 and 1, and INCLUDE_CANCEL as false.
        bean.setTAKE(1);
        bean.setINCLUDE_CANCEL(false);

        setProgressbarVisibility(true);
        // The tag is the endpoint string's hash code, the same tag onDestroyView cancels.
        UtilHttpConnection.getInstance(getActivity().getApplicationContext()).postJSON(String.valueOf(APIs.getReserveList().hashCode()), APIs.getReserveList(), POSTParameter.getReserveListParam(bean), success_listener, error_listener);
    }

    /**
     * Show progress bar
     *
     * @param enabled
     */
    private void setProgressbarVisibility(boolean enabled) {
        if (enabled) {
            binding.reserveProgressFrame.setVisibility(View.VISIBLE);
        } else {
            binding.reserveProgressFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Fetch data
     */
    private void fetchData() {
        // Every reply is grouped afresh. An empty or null list leaves dataObj null, so filterData
        // shows nothing and no list adapter is created for the view.
        if (null == dataObj && null != dataList && dataList.size() > 0) {
            dataObj = new HashMap<>();
            for (int i = 0; i < dataList.size(); i++) {
                HashMap<String, Object> tempObj = dataList.get(i);
                // The pick-up time is read through booking, then location, then
                // pick_expected_time, and is trimmed. Entries whose time is empty are skipped by
                // the next check.
                String pick_time = String.valueOf(((HashMap<String, Object>) ((HashMap<String, Object>) tempObj.get("booking")).get("location")).get("pick_expected_time")).trim();
                if (!String.valueOf(pick_time).equalsIgnoreCase("")) {
                    // The time is converted from the UTC pattern with a literal Z into
                    // "yyyy-MM-d", where the month is padded and the day is not. A time on day 5
                    // of month 03 gives a key ending "-03-5", the same form filterData builds.
                    String date = Global.convertDateFormat(pick_time, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-d", false);

                    List<HashMap<String, Object>> reserve_list_item;
                    // Entries that fall on the same day share one list, kept in reply order.
                    if (dataObj.containsKey(date)) {
                        reserve_list_item = (List<HashMap<String, Object>>) dataObj.get(date);
                    } else {
                        reserve_list_item = new ArrayList<>();
                    }
                    reserve_list_item.add(tempObj);
                    dataObj.put(date, reserve_list_item);
                }
            }

            // filterData runs here after grouping, and again whenever a spinner or the check box
            // changes.
            filterData();
        }
    }

    /**
     * Filter date
     */
    private void filterData() {
        if (null != dataObj) {
            // get each item date
            List<HashMap<String, Object>> reserveListObj = new ArrayList<>();
            if (!binding.reserveCheckedAll.isChecked()) {
                // The indices are zero-based. Month index 2 and day index 4 build the key year +
                // "-03-5", which matches fetchData's keys.
                int date = dateArr_index + 1;
                int month = monthArr_index + 1;
                // month is two digits to match the "yyyy-MM-d" keys
                String key = year + "-" + (month < 10 ? "0" + month : String.valueOf(month)) + "-" + date;
                // A day with no reservations leaves reserveListObj empty, and the adapter is still
                // given that empty list.
                if (dataObj.containsKey(key)) {
                    HashMap<String, Object> item = new HashMap<>();
                    item.put("date", key);
                    item.put("data", dataObj.get(key));
                    reserveListObj.add(item);
                }
            } else {
                // collect all dates, then sort them
                Iterator it = dataObj.keySet().iterator();
                while (it.hasNext()) {
                    Object key = it.next();
                    HashMap<String, Object> item = new HashMap<>();
                    item.put("date", key);
                    item.put("data", dataObj.get(key));
                    reserveListObj.add(item);
                }

                // Keys are compared as dates, with the day padded to two digits.
                if (reserveListObj.size() > 1) {
                    Collections.sort(reserveListObj, new Comparator<HashMap<String, Object>>() {
                        @Override
                        public int compare(HashMap<String, Object> o1, HashMap<String, Object> o2) {
                            // Padding the day makes text order follow date order. Unpadded
                            // "-03-10" would sort before "-03-9", while padded "-03-09" correctly
                            // comes first.
                            String str1 = Global.convertDateFormat(String.valueOf(o1.get("date")), "yyyy-MM-d", "yyyy-MM-dd", false);
                            String str2 = Global.convertDateFormat(String.valueOf(o2.get("date")), "yyyy-MM-d", "yyyy-MM-dd", false);
                            return str1.compareTo(str2);
                        }
                    });
                }
            }

            // ready for data showing
            if (null == listAdapter) {
                // The first filtered result creates the adapter, and later results replace its
                // data through setData.
                listAdapter = new ReserveListAdapter(getActivity().getApplicationContext(), binding.reserveBookingList, reserveListObj, this);
            } else {
                listAdapter.setData(reserveListObj);
            }
        }
    }

    /**
     * Show message pop up
     *
     * @param msg
     */
    private void showSnackBarMessage(final String msg) {
        // A new snackbar is built only when none is visible, so a message that arrives during
        // another is dropped.
        if (null == snackbar || (null != snackbar && !snackbar.isShown())) {
            snackbar = null;
            snackbar = Snackbar.make(binding.reserveListFrame, String.valueOf(msg).trim(), Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.button_ok, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses whichever snackbar the field holds when the action is clicked.
                    snackbar.dismiss();
                }
            });
            snackbar.setActionTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.btn_snackbar_ok));
            snackbar.show();
        }
    }

    /**
     * Override onClick
     * @param v
     */
    @Override
    public void onClick(View v) { }

    /**
     * Change date
     * @param date
     */
    @Override
    public void onReserveItemDateChanged(String date) { }

    /**
     * Change month
     * @param date
     */
    @Override
    public void onReserveItemMonthChanged(String date) { }

    /**
     * Click
     *
     * @param data
     */
    @Override
    public void onReserveItemClickListener(HashMap<String, Object> data)  { }
}
