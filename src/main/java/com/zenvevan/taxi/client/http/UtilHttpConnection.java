/*
 * Wraps Volley for the whole process. One lazily created instance owns a RequestQueue, started in
 * the constructor, backed by a disk cache in the app's cache directory and a HurlStack network.
 * get, post, postMultipart and postJSON each build a request, tag it with the caller's key and
 * enqueue it. The three POST variants add an Accept-Language header, plus an Authorization header
 * when a stored token type and access token are both present. cancel drops requests by tag, and
 * getAddressAPI does reverse geocoding on its own thread and reports through a listener.
 */
package com.zenvevan.taxi.client.http;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.zenvevan.taxi.client.http.listener.OnGetAddressListener;
import com.zenvevan.taxi.client.http.multipart.VolleyMultipartRequest;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.utils.UtilGenerator;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class UtilHttpConnection {

    /**
     * Holds the shared instance; the Context given on the first call is the one kept, and later
     * arguments are ignored.
     */
    private static UtilHttpConnection instance;
    private final Context context;
    private Cache cache = null;
    private Network network = null;
    private RequestQueue mRequestQueue = null;
    private Thread thread = null;

    private UtilHttpConnection(Context context) {
        this.context = context;
        // Field initializers run before the constructor body, so cache_size already holds its
        // value here even though it is declared further down.
        this.cache = new DiskBasedCache(this.context.getCacheDir(), this.cache_size);
        this.network = new BasicNetwork(new HurlStack());
        this.mRequestQueue = new RequestQueue(this.cache, this.network);
        // Starting the queue launches Volley's cache and network dispatcher threads; requests
        // added before this would not be processed.
        this.mRequestQueue.start();
    }

    public static UtilHttpConnection getInstance(Context context) {
        if (instance == null) {
            instance = new UtilHttpConnection(context);
        }
        return instance;
    }

    private int cache_size = 0;

    /**
     * Sends no custom headers, unlike the POST methods, and returns the body as a String.
     */
    public void get(String key, String url,
                    Response.Listener<String> success_listener,
                    Response.ErrorListener error_listener) {
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                url,
                success_listener,
                error_listener
        );
        // The tag is what cancel matches on, so callers must reuse the same key to cancel.
        stringRequest.setTag(key);
        mRequestQueue.add(stringRequest);
    }

    public void post(String key, String url, final Map<String, Object> params,
                     Response.Listener<String> success_listener,
                     Response.ErrorListener error_listener) {
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                url,
                success_listener,
                error_listener
        ) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Accept-Language", Locale.getDefault().getLanguage());
                // Authorization is sent only when both stored values are non-empty and not the
                // text "null" (any case); e.g. type "Bearer" and token "abc" give "Bearer abc".
                if (AppSharedPreferences.getInstance(context).getTokenType().equalsIgnoreCase("") == false
                        && AppSharedPreferences.getInstance(context).getTokenType().equalsIgnoreCase("null") == false
                        && AppSharedPreferences.getInstance(context).getAccessToken().equalsIgnoreCase("") == false
                        && AppSharedPreferences.getInstance(context).getAccessToken().equalsIgnoreCase("null") == false) {
                    headers.put("Authorization", AppSharedPreferences.getInstance(context).getTokenType() + " " + AppSharedPreferences.getInstance(context).getAccessToken());
                }
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {

                // With null params this returns null and Volley sends no form body.
                Map<String, String> param = null;
                if (params != null) {
                    param = new HashMap<String, String>();
                    for (String _key : params.keySet()) {
                        // Values are turned into text with String.valueOf, so a null value is sent
                        // as "null".
                        param.put(_key, String.valueOf(params.get(_key)));
                    }
                }
                return param;
            }
        };
        stringRequest.setTag(key);
        mRequestQueue.add(stringRequest);
    }

    public void postMultipart(String key, String url,
                              final Map<String, Object> params,
                              Response.Listener<NetworkResponse> success_listener,
                              Response.ErrorListener error_listener,
                              final byte[] image) {
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(
                Request.Method.POST,
                url,
                success_listener,
                error_listener) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Accept-Language", Locale.getDefault().getLanguage());
                if (AppSharedPreferences.getInstance(context).getTokenType().equalsIgnoreCase("") == false
                        && AppSharedPreferences.getInstance(context).getTokenType().equalsIgnoreCase("null") == false
                        && AppSharedPreferences.getInstance(context).getAccessToken().equalsIgnoreCase("") == false
                        && AppSharedPreferences.getInstance(context).getAccessToken().equalsIgnoreCase("null") == false) {
                    headers.put("Authorization", AppSharedPreferences.getInstance(context).getTokenType() + " " + AppSharedPreferences.getInstance(context).getAccessToken());
                }
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<String, String>();
                // params is iterated directly, so it must not be null; the "image" key is skipped
                // because the image travels as a byte part instead.
                for (String _key : params.keySet()) {
                    if (_key.equals("image") == false)
                        param.put(_key, String.valueOf(params.get(_key)));
                }
                return param;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> param = null;
                // The image part is added only when bytes are given; its file name is a generated
                // id plus ".jpg" and its content type is image/jpeg.
                if (image != null) {
                    param = new HashMap<String, DataPart>();
                    param.put("image", new DataPart(UtilGenerator.genTransactionId() + ".jpg", image, "image/jpeg"));
                }
                return param;
            }
        };
        multipartRequest.setTag(key);
        mRequestQueue.add(multipartRequest);
    }

    public void postJSON(String key, String url,
                         JSONObject params,
                         Response.Listener<JSONObject> success_listener,
                         Response.ErrorListener error_listener) {
        // params becomes the JSON request body, and the response is parsed as a JSONObject for the
        // success listener.
        JsonObjectRequest jsonObjRequest = new JsonObjectRequest(
                Request.Method.POST,
                url,
                params,
                success_listener,
                error_listener
        ) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Accept-Language", Locale.getDefault().getLanguage());
                // Same token rule as in post: both values must be present and not "null".
                if (AppSharedPreferences.getInstance(context).getTokenType().equalsIgnoreCase("") == false
                        && AppSharedPreferences.getInstance(context).getTokenType().equalsIgnoreCase("null") == false
                        && AppSharedPreferences.getInstance(context).getAccessToken().equalsIgnoreCase("") == false
                        && AppSharedPreferences.getInstance(context).getAccessToken().equalsIgnoreCase("null") == false) {
                    headers.put("Authorization", AppSharedPreferences.getInstance(context).getTokenType() + " " + AppSharedPreferences.getInstance(context).getAccessToken());
                }
                return headers;
            }

        };
        jsonObjRequest.setTag(key);
        mRequestQueue.add(jsonObjRequest);
    }

    public void cancel(final String tag) {
        // Cancelled requests still queued or in flight deliver to neither listener. Tags are matched
        // by value, since callers build the same key afresh for each call.
        mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return tag.equals(request.getTag());
            }
        });
    }

    public void getAddressAPI(final String key, final double latitude, final double longitude, final OnGetAddressListener listener) {
        // Only one geocoder lookup runs at a time; calls made while one is running are ignored.
        if (this.thread == null) {
            this.thread = new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                        // Coordinates (0, 0) count as no location: the listener gets null without
                        // a geocoder lookup.
                        if (latitude == 0 && longitude == 0) {
                            if (listener != null) {
                                listener.onGetAddressFromGeocoder(key, null);
                            }
                        } else {
                            // getFromLocation blocks and asks for at most one address; the
                            // listener is called on this background thread, not the UI thread.
                            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                            if (listener != null) {
                                listener.onGetAddressFromGeocoder(key, addresses);
                            }
                        }
                        // Clearing the thread lets the next call start a lookup; the catch path
                        // clears it too, so a failure does not block later lookups.
                        thread = null;
                    } catch (Exception e) {
                        // Any failure, including a geocoder I/O error, is reported to the listener
                        // as a null address list.
                        e.printStackTrace();
                        try {
                            if (listener != null) {
                                listener.onGetAddressFromGeocoder(key, null);
                            }
                        } catch (NullPointerException ex) {
                            ex.getLocalizedMessage();
                        }
                        thread = null;
                    }
                }
            });
            this.thread.start();
        }
    }
}
