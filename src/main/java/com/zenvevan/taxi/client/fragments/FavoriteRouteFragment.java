/*
 * Shows the passenger's saved favourite routes. On view creation it posts one request for up to 50
 * favourites, and the success listener parses the reply into dataList and builds the list adapter
 * once. Tapping a row turns its location map into pickup and destination details for a detail
 * dialog. A long press opens a removal dialog, and onResume drops the row whose position is stored
 * in shared preferences. Request and reply failures end in a snackbar message, and the pending
 * request is cancelled when the view is destroyed.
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
import com.zenvevan.taxi.client.adapter.FavoriteListAdapter;
import com.zenvevan.taxi.client.adapter.listener.FavoriteRouteListAdapterListener;
import com.zenvevan.taxi.client.authen.LoginHelper;
import com.zenvevan.taxi.client.bean.BeanHomeFragment;
import com.zenvevan.taxi.client.databinding.FragmentFavoriteRouteBinding;
import com.zenvevan.taxi.client.http.UtilHttpConnection;
import com.zenvevan.taxi.client.http.bean.BeanGetFavorite;
import com.zenvevan.taxi.client.http.json.POSTParameter;
import com.zenvevan.taxi.client.json.JSONParser;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.utils.APIs;
import com.zenvevan.taxi.client.utils.Global;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class FavoriteRouteFragment extends Fragment implements FavoriteRouteListAdapterListener, View.OnClickListener {

    private FragmentFavoriteRouteBinding binding;
    /**
     * Held statically so that newInstance hands back the same object on every call after the
     * first.
     */
    static FavoriteRouteFragment fragment;
    private int position = 0;
    private FavoriteListAdapter adapter;
    private Snackbar snackbar = null;
    private List<HashMap<String,Object>> dataList = null;
    private BeanGetFavorite bean = null;
    private JSONParser json;

    public FavoriteRouteFragment() {}

    /**
     * Only the first call creates the fragment and stores its index; later calls return that
     * cached instance and ignore the index passed.
     */
    public static FavoriteRouteFragment newInstance(int index) {
        if (fragment == null) {
            fragment = new FavoriteRouteFragment();
            Bundle args = new Bundle();
            args.putInt("index", index);
            fragment.setArguments(args);
        }
        return fragment;
    }

    public int getShownIndex() {
        return getArguments().getInt("index", 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance stores only "index", so for a fragment made there this reads 0.
        this.position = (getArguments() != null) ? getArguments().getInt("position") : 0;
        // Request body for the favourites call: this device type, the logged-in passenger's id, an
        // empty NEXT_ID and a limit of 50. It is built once and reused by every view this fragment
        // creates.
        this.bean = new BeanGetFavorite();
        this.bean.setDEVICE_TYPE(AppSharedPreferences.DEVICE_TYPE);
        this.bean.setPSG_ID(LoginHelper.getInstance(getActivity().getApplicationContext()).getProfile(LoginHelper.PROFILE_PSG_ID));
        this.bean.setNEXT_ID("");
        this.bean.setLIMIT(50);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favorite_route,container,false);
        init();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // A pending request goes with the view, and the next view gets an adapter of its own.
        UtilHttpConnection.getInstance(getActivity().getApplicationContext()).cancel(String.valueOf(APIs.getAPIGetFavorite()));
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A stored position below 0 means no row is waiting to be removed. The adapter is also
        // null until a reply builds it, and then nothing is removed.
        if (AppSharedPreferences.getInstance(getActivity().getApplicationContext()).getRemoveFavoriteRoutePosition() > -1) {
            if (adapter != null) {
                adapter.removeFavoriteRoute(AppSharedPreferences.getInstance(getActivity().getApplicationContext()).getRemoveFavoriteRoutePosition());
            }
        }
    }

    private void init() {
        // The overlay gets this fragment as click listener, which makes it clickable, so it takes
        // taps itself while it is shown.
        binding.favrouteListProgressFrame.setOnClickListener(this);
        setProgressbarVisibility(true);
        // The first argument is the request tag. onDestroyView cancels with the same string, so
        // both must be built the same way.
        UtilHttpConnection.getInstance(getActivity().getApplicationContext()).post(String.valueOf(APIs.getAPIGetFavorite()), APIs.getAPIGetFavorite(), POSTParameter.getGetFavoriteParam(bean), success_listener,error_listener);
    }

    private void settingupListData() {
        // The adapter is built once per view. A later successful response assigns dataList but
        // does not rebuild the adapter.
        if (adapter == null && dataList != null) {
            adapter = new FavoriteListAdapter(getActivity().getApplicationContext(),binding.favrouteList, dataList, this);
        }
    }

    private void setProgressbarVisibility(boolean enabled) {
        if (enabled) {
            binding.favrouteListProgressFrame.setVisibility(View.VISIBLE);
        } else {
            binding.favrouteListProgressFrame.setVisibility(View.GONE);
        }
    }

    private void showSnackBarMessage(String msg) {
        // A new snackbar is made only when none is showing, so a message that arrives while one is
        // visible is dropped.
        if (this.snackbar == null || (this.snackbar != null && !this.snackbar.isShown())) {
            this.snackbar = null;
            this.snackbar = Snackbar.make(binding.favrouteListFrame,String.valueOf(msg).trim(), Snackbar.LENGTH_LONG);
            this.snackbar.setAction(R.string.button_ok, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    snackbar.dismiss();
                }
            });
            this.snackbar.setActionTextColor(ContextCompat.getColor(getActivity().getApplicationContext(),R.color.btn_snackbar_ok));
            this.snackbar.show();
        }
    }

    private Response.Listener<String> success_listener = new Response.Listener<String>() {
        @Override
        public void onResponse(String data) {

            // The overlay is hidden first, so it goes away whichever way the reply is handled.
            setProgressbarVisibility(false);
            if (!data.trim().equalsIgnoreCase("")) {
                try {
                    json = new JSONParser(data);
                    HashMap<String,Object> resultObj = json.convertJson2HashMap();
                    // Success needs three checks in turn: res-code "200", then code "1", then a
                    // fav_list object. Each failed check shows the reply's res-description or
                    // message instead.
                    if (String.valueOf(resultObj.get("res-code")).equalsIgnoreCase("200")) {
                        if (resultObj.containsKey("code") && String.valueOf(resultObj.get("code")).equalsIgnoreCase("1")) {
                            if (resultObj.containsKey("fav_list")) {
                                HashMap<String,Object> fav_listObj = (HashMap<String,Object>)resultObj.get("fav_list");
                                if (fav_listObj.containsKey("favs")) {
                                    dataList = (List<HashMap<String,Object>>)fav_listObj.get("favs");
                                } else {
                                    // A fav_list with no favs gives an empty list, so the adapter
                                    // is still built and shows no rows.
                                    dataList = new ArrayList<HashMap<String,Object>>();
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
                    // Unparseable JSON ends in the generic system-error text.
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
            NetworkResponse response = error.networkResponse;
            // With an HTTP response, the message is its status code and body, decoded with the
            // platform default charset. When no response was received, the generic error text is
            // shown.
            if (response != null) {
                showSnackBarMessage(response.statusCode+": "+new String(response.data));
            } else {
                showSnackBarMessage(getString(R.string.alert_system_error));
            }
        }
    };

    @Override
    public void onFavoriteRouteClickListener(HashMap<String, Object> data) {
        // Rows without a location map are ignored. The pick_ and dest_ values are read as strings
        // and parsed to doubles for the detail dialog.
        if (data != null && data.containsKey("location")) {
            try {
                BeanHomeFragment bean = new BeanHomeFragment();
                HashMap<String,Object> locationObj = (HashMap<String,Object>)data.get("location");
                bean.setPickup_address(String.valueOf(locationObj.get("pick_title")));
                bean.setPickup_latitude(Double.parseDouble(String.valueOf(locationObj.get("pick_lat"))));
                bean.setPickup_longitude(Double.parseDouble(String.valueOf(locationObj.get("pick_lng"))));
                bean.setDestination_address(String.valueOf(locationObj.get("dest_title")));
                bean.setDestination_latitude(Double.parseDouble(String.valueOf(locationObj.get("dest_lat"))));
                bean.setDestination_longitude(Double.parseDouble(String.valueOf(locationObj.get("dest_lng"))));

                Global.openFavoriteRouteDetailDialog(getActivity(),String.valueOf(data.get("fav_title")),bean);
            } catch (ClassCastException e) {
                // If location is not a map, the trace is logged and no dialog opens.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFavoriteRouteLongClickListener(int position, HashMap<String, Object> data) {
        // Passes the row position and fav_id to the removal dialog; the two trailing arguments are
        // empty strings.
        Global.openRemoveFavoriteRouteDialog(getActivity(), position, String.valueOf(data.get("fav_id")), "", "");
    }

    /**
     * Does nothing; it exists so the progress overlay can be given this listener in init.
     */
    @Override
    public void onClick(View view) {}
}
