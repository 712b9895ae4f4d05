/*
 * Shows news items filtered by category. Creating the view builds the list adapter and posts a
 * category request, whose reply fills categoryList and a spinner of category titles. Choosing a
 * category posts a news-list request for that category's ncate_id and the device language, and its
 * reply is handed to the adapter. Both requests share one error listener and one snackbar, and
 * both are cancelled by tag when the view is destroyed.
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
import com.zenvevan.taxi.client.adapter.NewsListAdapter;
import com.zenvevan.taxi.client.adapter.listener.NewsListAdapterListener;
import com.zenvevan.taxi.client.authen.LoginHelper;
import com.zenvevan.taxi.client.databinding.FragmentNewsBinding;
import com.zenvevan.taxi.client.http.UtilHttpConnection;
import com.zenvevan.taxi.client.http.bean.BeanNewsCategory;
import com.zenvevan.taxi.client.http.bean.BeanNewsList;
import com.zenvevan.taxi.client.http.json.POSTParameter;
import com.zenvevan.taxi.client.json.JSONParser;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.utils.APIs;
import com.zenvevan.taxi.client.utils.Global;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

public class NewsFragment extends Fragment implements NewsListAdapterListener {

    private FragmentNewsBinding binding;
    /**
     * Static cache: newInstance returns this one object on every call after the first, and keeps
     * the first index.
     */
    static NewsFragment fragment;
    private int position = 0;
    /**
     * Position of the chosen category in the spinner. It is kept on the fragment, so a recreated
     * view selects it again.
     */
    private int category_index = 0;
    private JSONParser json;
    private String[] categoryArr = null;
    private ArrayAdapter<String> category_adapter = null;
    private List<HashMap<String,Object>> categoryList = null;
    private Snackbar snackbar = null;
    private NewsListAdapter adapter = null;

    public NewsFragment() {}

    /**
     * Later calls ignore index and return the cached fragment.
     */
    public static NewsFragment newInstance(int index) {
        if (fragment == null) {
            fragment = new NewsFragment();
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
        // newInstance stores only "index", so this reads 0 for fragments made there.
        this.position = (getArguments() != null) ? getArguments().getInt("position") : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_news,container,false);
        init();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Requests still pending go with the view, so no reply reaches a page that has gone.
        UtilHttpConnection.getInstance(getActivity().getApplicationContext()).cancel(String.valueOf(APIs.getAPINewsCategory().hashCode()));
        // Both tags match those posted in init and loadNewsList: the URL's hash code written as a
        // string.
        UtilHttpConnection.getInstance(getActivity().getApplicationContext()).cancel(String.valueOf(APIs.getAPINewsList().hashCode()));
        super.onDestroyView();
    }

    private void init() {
        // The list adapter exists before any news arrives; success_newslist_listener only feeds
        // rows into it.
        adapter = new NewsListAdapter(getActivity().getApplicationContext(),binding.newsList,this);

        BeanNewsCategory bean = new BeanNewsCategory();
        bean.setPSG_ID(LoginHelper.getInstance(getActivity().getApplicationContext()).getProfile(LoginHelper.PROFILE_PSG_ID));
        bean.setDEVICE_TYPE(AppSharedPreferences.DEVICE_TYPE);

        setProgressbarVisibility(true);
        // The tag is the category URL's hash code written as a string. No news is requested here;
        // that waits until the spinner reports a selected category.
        UtilHttpConnection.getInstance(getActivity().getApplicationContext()).post(String.valueOf(APIs.getAPINewsCategory().hashCode()), APIs.getAPINewsCategory(), POSTParameter.getNewsCategoryParam(bean), success_listener, error_listener);
    }

    private void renderSpinner() {
        // An absent or empty category list leaves the spinner untouched.
        if (categoryList != null && categoryList.size() > 0) {
            categoryArr = new String[categoryList.size()];
            for (int i = 0; i < categoryList.size(); i++) {
                HashMap<String,Object> item = categoryList.get(i);
                // Each spinner entry is the category's title; a missing title shows as "null".
                categoryArr[i] = String.valueOf(item.get("title"));
            }

            // Spinner rows use one layout when closed and another for the drop-down list.
            category_adapter = new ArrayAdapter<String>(getActivity().getApplicationContext(),R.layout.row_spinner_category_item,categoryArr);
            category_adapter.setDropDownViewResource(R.layout.row_spinner_dropdown_category);
            binding.newsSpinnerCategory.setAdapter(category_adapter);
            // The saved index is selected before the listener is attached. onItemSelected uses the
            // position as an index into categoryList, so the titles must stay in the same order as
            // that list.
            binding.newsSpinnerCategory.setSelection(category_index);
            binding.newsSpinnerCategory.setOnItemSelectedListener(category_adapter_listener);
        }
    }

    /**
     * Asks for the news of one category in the device's language code, e.g. "en", with the same
     * passenger id and device type as the category request.
     */
    private void loadNewsList(String category_id) {
        BeanNewsList bean = new BeanNewsList();
        bean.setDEVICE_TYPE(AppSharedPreferences.DEVICE_TYPE);
        bean.setPSG_ID(LoginHelper.getInstance(getActivity().getApplicationContext()).getProfile(LoginHelper.PROFILE_PSG_ID));
        bean.setNCATE_ID(category_id);
        bean.setLOCALE(Locale.getDefault().getLanguage());

        setProgressbarVisibility(true);
        // Tagged with the news-list URL's hash code, the key onDestroyView cancels by.
        // error_listener is the one the category request uses too.
        UtilHttpConnection.getInstance(getActivity().getApplicationContext()).post(String.valueOf(APIs.getAPINewsList().hashCode()), APIs.getAPINewsList(), POSTParameter.getNewsListParam(bean), success_newslist_listener, error_listener);
    }

    private void setProgressbarVisibility(boolean enabled) {
        if (enabled) {
            binding.newsProgressFrame.setVisibility(View.VISIBLE);
        } else {
            binding.newsProgressFrame.setVisibility(View.GONE);
        }
    }

    private void showSnackBarMessage(String msg) {
        // Only one snackbar at a time: while one is showing, later messages are dropped.
        if (this.snackbar == null || (this.snackbar != null && !this.snackbar.isShown())) {
            this.snackbar = null;
            this.snackbar = Snackbar.make(binding.newsListFrame,String.valueOf(msg).trim(), Snackbar.LENGTH_LONG);
            // The OK action dismisses the snackbar at once instead of waiting out the long
            // duration.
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
    // ========== Listener ==========
    // -------- Adapter View ---------
    private AdapterView.OnItemSelectedListener category_adapter_listener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The spinner position maps straight to categoryList, since the titles were copied
            // from it in the same order; e.g. position 2 loads the ncate_id of the third category.
            category_index = position;
            if (categoryList != null && categoryList.size() > 0) {
                HashMap<String,Object> item = categoryList.get(category_index);
                loadNewsList(String.valueOf(item.get("ncate_id")));
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {}
    };
    // ------- Response Listener ----------
    private Response.Listener<String> success_listener = new Response.Listener<String>() {
        @Override
        public void onResponse(String data) {

            // The overlay is hidden first, so it clears on every path through the reply.
            setProgressbarVisibility(false);
            // A blank reply body shows the generic error text without parsing.
            if (!data.trim().equalsIgnoreCase("")) {
                try {
                    json = new JSONParser(data);
                    HashMap<String,Object> resultObj = json.convertJson2HashMap();
                    // The categories are taken only when res-code is "200", code is "1" and
                    // news_cate is present. Otherwise the reply's res-description or message is
                    // shown.
                    if (String.valueOf(resultObj.get("res-code")).equalsIgnoreCase("200")) {
                        if (resultObj.containsKey("code") && String.valueOf(resultObj.get("code")).equalsIgnoreCase("1")) {
                            if (resultObj.containsKey("news_cate")) {
                                // Replaces any earlier list; renderSpinner then rebuilds the
                                // spinner from it.
                                categoryList = (List<HashMap<String,Object>>)resultObj.get("news_cate");
                                renderSpinner();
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
                    // A parse failure shows the generic error text too.
                    e.printStackTrace();
                    showSnackBarMessage(getString(R.string.alert_system_error));
                }
            } else {
                showSnackBarMessage(getString(R.string.alert_system_error));
            }
        }
    };

    private Response.Listener<String> success_newslist_listener = new Response.Listener<String>() {
        @Override
        public void onResponse(String data) {

            setProgressbarVisibility(false);
            if (!data.trim().equalsIgnoreCase("")) {
                try {
                    json = new JSONParser(data);
                    HashMap<String,Object> resultObj = json.convertJson2HashMap();
                    // Same three checks as the category reply, ending in news_list instead of
                    // news_cate.
                    if (String.valueOf(resultObj.get("res-code")).equalsIgnoreCase("200")) {
                        if (resultObj.containsKey("code") && String.valueOf(resultObj.get("code")).equalsIgnoreCase("1")) {
                            if (resultObj.containsKey("news_list")) {
                                List<HashMap<String,Object>> newsList = (List<HashMap<String,Object>>)resultObj.get("news_list");
                                // The whole parsed list goes to the adapter in one call.
                                if (adapter != null) {
                                    adapter.setData(newsList);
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
     * Shared by both requests. With an HTTP response the message is its status code and body in
     * the platform default charset; otherwise it is the generic error text.
     */
    private Response.ErrorListener error_listener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            setProgressbarVisibility(false);
            NetworkResponse response = error.networkResponse;
            if (response != null) {
                showSnackBarMessage(response.statusCode+": "+new String(response.data));
            } else {
                showSnackBarMessage(getString(R.string.alert_system_error));
            }
        }
    };

    // --------- News list item click -----------
    @Override
    public void onNewsListClickListener(HashMap<String,Object> data) {
        // The tapped row's whole map is passed on to the news detail screen.
        Global.openNewsDetailActivity(getActivity(), data);
    }
}
