/*
 * Builds the request bodies for the taxi client's HTTP calls, with one static method per
 * operation. Each method reads getters from a bean and copies the values into org.json objects
 * under fixed key names. There are two output shapes. Some methods turn the JSON into a string
 * under the map key "data", and add raw image bytes under "image" when a stream is passed. The
 * others return the JSONObject itself for the caller to send. The class holds no shared state, so
 * the methods may be called in any order, and each one returns null instead of a body when
 * anything inside its try block throws.
 */
package com.zenvevan.taxi.client.http.json;

import com.zenvevan.taxi.client.http.bean.BeanAbuseAndRating;
import com.zenvevan.taxi.client.http.bean.BeanActiveBooking;
import com.zenvevan.taxi.client.http.bean.BeanAddCreditCard;
import com.zenvevan.taxi.client.http.bean.BeanAddFavorite;
import com.zenvevan.taxi.client.http.bean.BeanAddMeterPoint;
import com.zenvevan.taxi.client.http.bean.BeanBookingDetail;
import com.zenvevan.taxi.client.http.bean.BeanCancelFindingBooking;
import com.zenvevan.taxi.client.http.bean.BeanCancelRequestTaxi;
import com.zenvevan.taxi.client.http.bean.BeanCancelReserveBooking;
import com.zenvevan.taxi.client.http.bean.BeanChangePassword;
import com.zenvevan.taxi.client.http.bean.BeanCheckAcceptState;
import com.zenvevan.taxi.client.http.bean.BeanComplainList;
import com.zenvevan.taxi.client.http.bean.BeanCreateReserveBooking;
import com.zenvevan.taxi.client.http.bean.BeanEditProfile;
import com.zenvevan.taxi.client.http.bean.BeanFareChecking;
import com.zenvevan.taxi.client.http.bean.BeanForgetPassword;
import com.zenvevan.taxi.client.http.bean.BeanGetFavorite;
import com.zenvevan.taxi.client.http.bean.BeanGetReserveList;
import com.zenvevan.taxi.client.http.bean.BeanGetTaxiNearBy;
import com.zenvevan.taxi.client.http.bean.BeanHistoryDetail;
import com.zenvevan.taxi.client.http.bean.BeanHistoryList;
import com.zenvevan.taxi.client.http.bean.BeanNewsCategory;
import com.zenvevan.taxi.client.http.bean.BeanNewsList;
import com.zenvevan.taxi.client.http.bean.BeanPayChannel;
import com.zenvevan.taxi.client.http.bean.BeanProfile;
import com.zenvevan.taxi.client.http.bean.BeanRemoveFavorite;
import com.zenvevan.taxi.client.http.bean.BeanRequestOTP;
import com.zenvevan.taxi.client.http.bean.BeanRequestTaxi;
import com.zenvevan.taxi.client.http.bean.BeanSignIn;
import com.zenvevan.taxi.client.http.bean.BeanSignUp;
import com.zenvevan.taxi.client.http.bean.BeanTrackingBookingService;
import com.zenvevan.taxi.client.http.bean.BeanVerifyOTP;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static builders and no fields, so there is nothing to construct or reset between calls.
 */
public class POSTParameter {

    /**
     * Smallest form of the map-shaped envelope: device_type and psg_id are put into one
     * JSONObject, and its string form is stored under "data". The HTTP layer therefore receives
     * text, not a JSONObject.
     */
    public static Map<String, Object> getProfileParam(BeanProfile param) {
        Map<String, Object> data;
        JSONObject json;
        try {
            json = new JSONObject();
            json.put("device_type", param.getDEVICE_TYPE());
            json.put("psg_id", param.getPSG_ID());

            data = new HashMap<>();
            data.put("data", json.toString());
        } catch (JSONException exception) {
            data = null;
        } catch (Exception exception) {
            data = null;
        }
        return data;
    }

    /**
     * Nests the editable account fields in a "passenger" object next to a top-level device_type.
     * An optional picture travels beside the JSON in the same map, not inside it.
     */
    public static Map<String, Object> getEditProfileParam(BeanEditProfile param,ByteArrayOutputStream image) {
        Map<String, Object> data;
        JSONObject json;
        JSONObject pass;
        try {
            pass = new JSONObject();
            pass.put("psg_id", param.getPSG_ID());
            pass.put("email", param.getEMAIL());
            // The first and last names are percent-encoded as UTF-8 before they go into the JSON.
            // For example, "Ann Lee" is stored as "Ann+Lee" and "é" as "%C3%A9". A null name makes
            // URLEncoder.encode throw, and the method then returns null. The other fields are
            // copied as they are.
            pass.put("fname", URLEncoder.encode(param.getFNAME(), "UTF-8"));
            pass.put("lname", URLEncoder.encode(param.getLNAME(), "UTF-8"));
            pass.put("password", param.getPASSWORD());
            pass.put("gender", param.getGENDER());
            pass.put("phoneno", param.getPHONENO());

            json = new JSONObject();
            json.put("device_type", param.getDEVICE_TYPE());
            json.put("passenger", pass);

            data = new HashMap<>();
            data.put("data", json.toString());
            // The "image" key is added only when a stream is passed, so a null stream sends just
            // "data". toByteArray returns the bytes written to the stream up to this point.
            if (image != null) {
                data.put("image", image.toByteArray());
            }
        } catch (JSONException exception) {
            data = null;
        } catch (Exception exception) {
            data = null;
        }
        return data;
    }

    /**
     * Asks for a one-time code. The fleet id sits in its own nested "fleet" object rather than at
     * the top level, the same nesting used by verify, sign-in, sign-up and forgot-password.
     */
    public static Map<String, Object> getRequestOTPParam(BeanRequestOTP param) {
        Map<String, Object> data;
        JSONObject json;
        JSONObject fleet;
        try {
            fleet = new JSONObject();
            fleet.put("fleet_id", param.getFLEET_ID());

            json = new JSONObject();
            json.put("device_type", param.getDEVICE_TYPE());
            json.put("email", param.getEMAIL());
            json.put("phoneno", param.getPHONENO());
            json.put("fleet", fleet);

            data = new HashMap<>();
            data.put("data", json.toString());
        } catch (JSONException exception) {
            data = null;
        } catch (Exception exception) {
            data = null;
        }
        return data;
    }

    /**
     * Has the same shape as getRequestOTPParam plus one top-level "otp" field holding the code to
     * check. Keeping the email, phone and fleet fields identical lets both calls be built from
     * matching beans.
     */
    public static Map<String, Object> getVerifyOTPParam(BeanVerifyOTP param) {
        Map<String, Object> data;
        JSONObject json;
        JSONObject fleet;
        try {
            fleet = new JSONObject();
            fleet.put("fleet_id", param.getFLEET_ID());

            json = new JSONObject();
            json.put("device_type", param.getDEVICE_TYPE());
            json.put("email", param.getEMAIL());
            json.put("phoneno", param.getPHONENO());
            json.put("fleet", fleet);
            json.put("otp", param.getOTP());

            data = new HashMap<>();
            data.put("data", json.toString());
        } catch (JSONException exception) {
            data = null;
        } catch (Exception exception) {
            data = null;
        }
        return data;
    }

    /**
     * Builds three groups. Login credentials sit at the top level, the fleet goes in "fleet", and
     * the device id with its FCM token goes in "fcm".
     */
    public static Map<String, Object> getSignInParam(BeanSignIn param) {
        Map<String, Object> data;
        JSONObject json;
        JSONObject fleet;
        JSONObject fcm;
        try {
            fleet = new JSONObject();
            fleet.put("fleet_id", param.getFLEET_ID());

            fcm = new JSONObject();
            fcm.put("device_id", param.getDEVICE_ID());
            fcm.put("token", param.getFCM_TOKEN());

            json = new JSONObject();
            json.put("device_type", param.getDEVICE_TYPE());
            json.put("username", param.getUSERNAME());
            json.put("password", param.getPASSWORD());
            // The password and the fb_id/provider_type pair are all copied. org.json removes a key
            // whose value is null, so any of these the bean leaves null is simply missing from the
            // body.
            json.put("fb_id", param.getFB_ID());
            json.put("provider_type", param.getPROVIDER_TYPE());
            json.put("fleet", fleet);
            json.put("fcm", fcm);


            data = new HashMap<>();
            data.put("data", json.toString());
        } catch (JSONException exception) {
            data = null;
        } catch (Exception exception) {
            data = null;
        }
        return data;
    }

    /**
     * Works like sign-in, except the account fields move into a nested "passenger" object and the
     * OTP code sits at the top level. An optional avatar is added under "image" in the same way as
     * in getEditProfileParam.
     */
    public static Map<String, Object> getSignUpParam(BeanSignUp param,ByteArrayOutputStream image) {
        Map<String, Object> data;
        JSONObject json;
        JSONObject fleet;
        JSONObject fcm;
        JSONObject passenger;
        try {
            fleet = new JSONObject();
            fleet.put("fleet_id", param.getFLEET_ID());

            fcm = new JSONObject();
            fcm.put("device_id", param.getDEVICE_ID());
            fcm.put("token", param.getFCM_TOKEN());

            passenger = new JSONObject();
            passenger.put("email", param.getEMAIL());
            // The names are encoded the same way as in getEditProfileParam, so spaces reach the
            // server as "+". A null first or last name makes the whole method return null.
            passenger.put("fname", URLEncoder.encode(param.getFNAME(), "UTF-8"));
            passenger.put("lname", URLEncoder.encode(param.getLNAME(), "UTF-8"));
            passenger.put("password", param.getPASSWORD());
            passenger.put("gender", param.getGENDER());
            passenger.put("phoneno", param.getPHONENO());
            passenger.put("provider_type", param.getPROVIDER_TYPE());
            passenger.put("fb_id", param.getFB_ID());

            json = new JSONObject();
            json.put("device_type", param.getDEVICE_TYPE());
            json.put("otp_code", param.getOTP_CODE());
            json.put("passenger", passenger);
            json.put("fleet", fleet);
            json.put("fcm", fcm);

            data = new HashMap<>();
            data.put("data", json.toString());
            // With no stream, the map holds only "data". With one, it also holds the stream's
            // bytes as a byte array.
            if (image != null) {
                data.put("image", image.toByteArray());
            }
        } catch (JSONException exception) {
            data = null;
        } catch (Exception exception) {
            data = null;
        }
        return data;
    }

    /**
     * Sends one identifier field, email_phoneno, in place of separate email and phone fields,
     * together with the nested fleet id.
     */
    public static Map<String, Object> getForgetPasswordParam(BeanForgetPassword param) {
        Map<String, Object> data;
        JSONObject json;
        JSONObject fleet;
        try {
            fleet = new JSONObject();
            fleet.put("fleet_id", param.getFLEET_ID());

            json = new JSONObject();
            json.put("device_type", param.getDEVICE_TYPE());
            json.put("email_phoneno", param.getEMAIL_PHONENO());
            json.put("fleet", fleet);

            data = new HashMap<>();
            data.put("data", json.toString());
        } catch (JSONException exception) {
            data = null;
        } catch (Exception exception) {
            data = null;
        }
        return data;
    }

    /**
     * Stores a saved route. The pickup and destination titles and coordinates go in a nested
     * "location" object, and the label and passenger id stay at the top level.
     */
    public static Map<String, Object> getAddFavoriteParam(BeanAddFavorite param) {
        Map<String, Object> data;
        JSONObject json;
        JSONObject location;
        try {
            location = new JSONObject();
            location.put("pick_title", param.getPICK_TITLE());
            location.put("pick_lat", param.getPICK_LAT());
            location.put("pick_lng", param.getPICK_LNG());
            location.put("dest_title", param.getDEST_TITLE());
            location.put("dest_lat", param.getDEST_LAT());
            location.put("dest_lng", param.getDEST_LNG());

            json = new JSONObject();
            json.put("device_type", param.getDEVICE_TYPE());
            json.put("psg_id", param.getPSG_ID());
            json.put("fav_title", param.getFAV_TITLE());
            json.put("location", location);

            data = new HashMap<>();
            data.put("data", json.toString());
        } catch (JSONException exception) {
            data = null;
        } catch (Exception exception) {
            data = null;
        }
        return data;
    }

    /**
     * Paged read: limit and next_id are passed through exactly as the bean holds them. This class
     * does no range checks, so a zero or negative limit is sent as is.
     */
    public static Map<String, Object> getGetFavoriteParam(BeanGetFavorite param) {
        Map<String, Object> data;
        JSONObject json;
        try {
            json = new JSONObject();
            json.put("device_type", param.getDEVICE_TYPE());
            json.put("psg_id", param.getPSG_ID());
            json.put("limit", param.getLIMIT());
            json.put("next_id", param.getNEXT_ID());

            data = new HashMap<>();
            data.put("data", json.toString());
        } catch (JSONException exception) {
            data = null;
        } catch (Exception exception) {
            data = null;
        }
        return data;
    }

    /**
     * Needs only the favorite id and the passenger id to identify the entry to delete.
     */
    public static Map<String, Object> getRemoveFavoriteParam(BeanRemoveFavorite param) {
        Map<String, Object> data;
        JSONObject json;
        try {
            json = new JSONObject();
            json.put("device_type", param.getDEVICE_TYPE());
            json.put("psg_id", param.getPSG_ID());
            json.put("fav_id", param.getFAV_ID());

            data = new HashMap<>();
            data.put("data", json.toString());
        } catch (JSONException exception) {
            data = null;
        } catch (Exception exception) {
            data = null;
        }
        return data;
    }

    /**
     * Carries only the device type and passenger id, with no locale, unlike getNewsListParam.
     */
    public static Map<String, Object> getNewsCategoryParam(BeanNewsCategory param) {
        Map<String, Object> data;
        JSONObject json;
        try {
            json = new JSONObject();
            json.put("device_type", param.getDEVICE_TYPE());
            json.put("psg_id", param.getPSG_ID());

            data = new HashMap<>();
            data.put("data", json.toString());
        } catch (JSONException exception) {
            data = null;
        } catch (Exception exception) {
            data = null;
        }
        return data;
    }

    /**
     * Adds locale and the category id ncate_id to the passenger id, so the list can be filtered by
     * category and language.
     */
    public static Map<String, Object> getNewsListParam(BeanNewsList param) {
        Map<String, Object> data;
        JSONObject json;
        try {
            json = new JSONObject();
            json.put("device_type", param.getDEVICE_TYPE());
            json.put("locale", param.getLOCALE());
            json.put("psg_id", param.getPSG_ID());
            json.put("ncate_id", param.getNCATE_ID());

            data = new HashMap<>();
            data.put("data", json.toString());
        } catch (JSONException exception) {
            data = null;
        } catch (Exception exception) {
            data = null;
        }
        return data;
    }

    /**
     * Sends the card holder name and number as plain top-level fields inside the "data" string.
     */
    public static Map<String, Object> getAddCreditCardParam(BeanAddCreditCard param) {
        Map<String, Object> data;
        JSONObject json;
        try {
            json = new JSONObject();
            json.put("device_type", param.getDEVICE_TYPE());
            json.put("psg_id", param.getPSG_ID());
            json.put("card_name", param.getCARD_NAME());
            json.put("card_no", param.getCARD_NO());

            data = new HashMap<>();
            data.put("data", json.toString());
        } catch (JSONException exception) {
            data = null;
        } catch (Exception exception) {
            data = null;
        }
        return data;
    }

    /**
     * Uses the same paging keys as getGetFavoriteParam, next_id and limit, both passed through
     * unchanged.
     */
    public static Map<String, Object> getHistoryListParam(BeanHistoryList param) {
        Map<String, Object> data;
        JSONObject json;
        try {
            json = new JSONObject();
            json.put("device_type", param.getDEVICE_TYPE());
            json.put("psg_id", param.getPSG_ID());
            json.put("next_id", param.getNEXT_ID());
            json.put("limit", param.getLIMIT());

            data = new HashMap<>();
            data.put("data", json.toString());
        } catch (JSONException exception) {
            data = null;
        } catch (Exception exception) {
            data = null;
        }
        return data;
    }

    /**
     * Reuses BeanAddCreditCard but copies only device_type, psg_id and card_no. Any card_name set
     * on the bean is ignored here.
     */
    public static Map<String, Object> getRemoveCreditCardParam(BeanAddCreditCard param) {
        Map<String, Object> data;
        JSONObject json;
        try {
            json = new JSONObject();
            json.put("device_type", param.getDEVICE_TYPE());
            json.put("psg_id", param.getPSG_ID());
            json.put("card_no", param.getCARD_NO());

            data = new HashMap<>();
            data.put("data", json.toString());
        } catch (JSONException exception) {
            data = null;
        } catch (Exception exception) {
            data = null;
        }
        return data;
    }

    /**
     * Carries only the device type and passenger id.
     */
    public static Map<String, Object> getPayChannelParam(BeanPayChannel param) {
        Map<String, Object> data;
        JSONObject json;
        try {
            json = new JSONObject();
            json.put("device_type", param.getDEVICE_TYPE());
            json.put("psg_id", param.getPSG_ID());

            data = new HashMap<>();
            data.put("data", json.toString());
        } catch (JSONException exception) {
            data = null;
        } catch (Exception exception) {
            data = null;
        }
        return data;
    }

    /**
     * Sends add_type with point_code as given; the values are not checked here.
     */
    public static Map<String, Object> getAddMeterPointParam(BeanAddMeterPoint param) {
        Map<String, Object> data;
        JSONObject json;
        try {
            json = new JSONObject();
            json.put("device_type", param.getDEVICE_TYPE());
            json.put("psg_id", param.getPSG_ID());
            json.put("add_type", param.getADD_TYPE());
            json.put("point_code", param.getPOINT_CODE());

            data = new HashMap<>();
            data.put("data", json.toString());
        } catch (JSONException exception) {
            data = null;
        } catch (Exception exception) {
            data = null;
        }
        return data;
    }

    /**
     * Has the same two-field body as getPayChannelParam and getProfileParam, wrapped in the "data"
     * map.
     */
    public static Map<String, Object> getActiveBookingParam(BeanActiveBooking param) {
        Map<String, Object> data;
        JSONObject json;
        try {
            json = new JSONObject();
            json.put("device_type", param.getDEVICE_TYPE());
            json.put("psg_id", param.getPSG_ID());

            data = new HashMap<>();
            data.put("data", json.toString());
        } catch (JSONException exception) {
            data = null;
        } catch (Exception exception) {
            data = null;
        }
        return data;
    }

    /**
     * Returns the JSONObject itself rather than a "data" map, or null on failure. skip, take and
     * include_cancel are grouped in a nested "options" object next to the passenger fields.
     */
    public static JSONObject getReserveListParam(BeanGetReserveList param) {
        JSONObject json;
        JSONObject option_json;
        try {
            json = new JSONObject();
            json.put("device_type", param.getDEVICE_TYPE());
            json.put("locale", param.getLOCALE());
            json.put("psg_id", param.getPSG_ID());

            option_json = new JSONObject();
            option_json.put("skip",param.getSKIP());
            option_json.put("take",param.getTAKE());
            option_json.put("include_cancel",param.getINCLUDE_CANCEL());

            // The sort array holds one fixed clause that orders results by expected pickup time,
            // earliest first. Any extra ordering would be added to this same array.
            JSONArray sortObj = new JSONArray();
            sortObj.put("booking.location.pick_expected_time ASC");
            option_json.put("sort",sortObj);

            json.put("options",option_json);

        } catch (JSONException exception) {
            json = null;
        } catch (Exception exception) {
            json = null;
        }
        return json;
    }

    /**
     * Returns a bare JSONObject holding the advance booking id, the passenger id and the cancel
     * reason.
     */
    public static JSONObject getCancelReserveBookingParam(BeanCancelReserveBooking param) {
        JSONObject json;
        try {
            json = new JSONObject();
            json.put("device_type", param.getDEVICE_TYPE());
            json.put("locale", param.getLOCALE());
            // The bean getter is named ADV_BOOKING_ID but the key sent is adv_book_id. Renaming
            // either side breaks the mapping.
            json.put("adv_book_id",param.getADV_BOOKING_ID());
            json.put("psg_id", param.getPSG_ID());
            json.put("reason", param.getREASON());
        } catch (JSONException exception) {
            json = null;
        } catch (Exception exception) {
            json = null;
        }
        return json;
    }

    /**
     * Builds a nested body. The passenger, locale and device type sit at the top level beside
     * "fleet" and "adv_options". "booking" holds four groups: constraint (taxi type, forced taxis,
     * timeout), location, payment and preference.
     */
    public static JSONObject getCreateReserveBookingParam(BeanCreateReserveBooking param) {
        JSONObject json;
        JSONObject booking;
        JSONObject location;
        JSONObject payment;
        JSONObject constraint;
        JSONObject preference;
        JSONObject fleet;
        JSONObject adv_options;
        try {
            json = new JSONObject();
            json.put("device_type", param.getDEVICE_TYPE());
            json.put("locale", param.getLOCALE());
            json.put("psg_id", param.getPSG_ID());

            fleet = new JSONObject();
            fleet.put("fleet_id", param.getFLEET_ID());
            json.put("fleet",fleet);

            adv_options = new JSONObject();
            // This is the only field in adv_options, and it is copied from the bean as is.
            adv_options.put("allow_operator_handle",param.getALLOW_OPERATOR_HANDLE());
            json.put("adv_options",adv_options);

            // Each child of booking is filled before it is attached. booking is attached to the
            // top-level object last, after its four children.
            booking = new JSONObject();

            constraint = new JSONObject();
            constraint.put("taxi_type", param.getTAXI_TYPE());
            constraint.put("forced_taxis", param.getFORCED_TAXIS());
            constraint.put("timeout", param.getTIMEOUT());

            booking.put("constraint", constraint);

            location = new JSONObject();
            location.put("pick_lat", param.getPICK_LAT());
            location.put("pick_lng", param.getPICK_LNG());
            location.put("pick_name", param.getPICK_NAME());
            location.put("pick_landmark", param.getPICK_LANDMARK());
            // The expected pickup time is passed through in whatever form the bean holds it.
            // Reserve listings sort on this same field.
            location.put("pick_expected_time", param.getPICK_EXPECTED_TIME());
            location.put("dest_lat", param.getDEST_LAT());
            location.put("dest_lng", param.getDEST_LNG());
            location.put("dest_name", param.getDEST_NAME());

            booking.put("location", location);
            payment = new JSONObject();
            payment.put("pay_type", param.getPAY_TYPE());
            payment.put("pay_ch", param.getPAY_CH());
            payment.put("card_no", param.getCARD_NO());
            // The bean's PROMOTION_CODE is sent under the shorter key promo_code. The same mapping
            // appears in getRequestTaxiParam.
            payment.put("promo_code", param.getPROMOTION_CODE());

            booking.put("payment", payment);

            preference = new JSONObject();
            // Reserve bookings always send an empty drivers array. Unlike getRequestTaxiParam, no
            // preferred drivers are read from the bean.
            preference.put("drivers",new JSONArray());
            preference.put("is_lady",param.IS_LADY());
            preference.put("is_english_speaker",param.IS_ENGLISH_SPEAKER());


            booking.put("preference", preference);
            json.put("booking", booking);
        } catch (JSONException exception) {
            json = null;
        } catch (Exception exception) {
            json = null;
        }
        return json;
    }

    /**
     * Uses the same booking shape as getCreateReserveBookingParam, minus the "fleet" and
     * "adv_options" objects. It also fills the drivers preference from the bean.
     */
    public static JSONObject getRequestTaxiParam(BeanRequestTaxi param) {
        JSONObject json;
        JSONObject booking;
        JSONObject location;
        JSONObject payment;
        JSONObject constraint;
        JSONObject preference;
        try {
            json = new JSONObject();
            json.put("device_type", param.getDEVICE_TYPE());
            json.put("locale", param.getLOCALE());
            json.put("psg_id", param.getPSG_ID());

            booking = new JSONObject();

            constraint = new JSONObject();
            constraint.put("taxi_type", param.getTAXI_TYPE());
            constraint.put("forced_taxis", param.getFORCED_TAXIS());
            constraint.put("timeout", param.getTIMEOUT());

            booking.put("constraint", constraint);

            location = new JSONObject();
            location.put("pick_lat", param.getPICK_LAT());
            location.put("pick_lng", param.getPICK_LNG());
            location.put("pick_name", param.getPICK_NAME());
            location.put("pick_landmark", param.getPICK_LANDMARK());
            location.put("pick_expected_time", param.getPICK_EXPECTED_TIME());
            location.put("dest_lat", param.getDEST_LAT());
            location.put("dest_lng", param.getDEST_LNG());
            location.put("dest_name", param.getDEST_NAME());

            booking.put("location", location);

            payment = new JSONObject();
            payment.put("pay_type", param.getPAY_TYPE());
            payment.put("pay_ch", param.getPAY_CH());
            payment.put("card_no", param.getCARD_NO());
            payment.put("promo_code", param.getPROMOTION_CODE());

            booking.put("payment", payment);


            preference = new JSONObject();

            // A null driver list becomes an empty array, so the "drivers" key is always present.
            // Otherwise each id is copied in list order; for example, ["7","12"] gives drivers
            // ["7","12"]. A null element becomes the text "null" through String.valueOf.
            if(param.getDRIVER() == null){
                preference.put("drivers",new JSONArray());
            }else{
                JSONArray driver_id = new JSONArray();
                List<String> driver = param.getDRIVER();
                for (int i = 0; i < driver.size(); i++) {
                    driver_id.put(String.valueOf(driver.get(i)));
                }
                preference.put("drivers",driver_id);
            }

            // The lady and English-speaker flags are read through IS_ getters rather than get
            // getters, and copied unchanged.
            preference.put("is_lady",param.IS_LADY());
            preference.put("is_english_speaker",param.IS_ENGLISH_SPEAKER());

            booking.put("preference", preference);

            json.put("booking", booking);

        } catch (JSONException exception) {
            json = null;
        } catch (Exception exception) {
            json = null;
        }
        return json;
    }

    /**
     * Puts the passenger's position (psg_id, lat, lng) in "passenger" and the search bounds
     * (limit, radius, taxi_type) in "options". The locale and device type stay at the top level.
     */
    public static JSONObject getTaxiNearbyParam(BeanGetTaxiNearBy param) {
        JSONObject json;
        JSONObject options;
        JSONObject passenger;
        try {
            json = new JSONObject();
            json.put("device_type", param.getDEVICE_TYPE());
            json.put("locale", param.getLOCALE());

            passenger = new JSONObject();
            passenger.put("psg_id", param.getPSG_ID());
            passenger.put("lat", param.getLatitude());
            passenger.put("lng", param.getLongitude());

            json.put("passenger", passenger);

            options = new JSONObject();
            options.put("limit", param.getLimit());
            options.put("radius", param.getRadius());
            options.put("taxi_type",param.getTaxi_type());

            json.put("options", options);
        } catch (JSONException exception) {
            json = null;
        } catch (Exception exception) {
            json = null;
        }
        return json;
    }

    /**
     * Identifies the booking by book_id, not the booking_id key used by the map-shaped detail
     * builders, and adds the cancel reason.
     */
    public static JSONObject getCancelRequestTaxiParam(BeanCancelRequestTaxi param) {
        JSONObject json;
        try {
            json = new JSONObject();
            json.put("device_type", param.getDEVICE_TYPE());
            json.put("locale", param.getLOCALE());
            json.put("psg_id", param.getPSG_ID());
            json.put("book_id", param.getBOOKING_ID());
            json.put("reason", param.getREASON());


        } catch (JSONException exception) {
            json = null;
        } catch (Exception exception) {
            json = null;
        }
        return json;
    }

    /**
     * Has the same four fields as getTrackingBookingServiceParam and cancelFindingBookingParam, so
     * for one booking these three bodies are identical.
     */
    public static JSONObject getCheckAcceptStateParam(BeanCheckAcceptState param) {
        JSONObject json;
        try {
            json = new JSONObject();
            json.put("device_type", param.getDEVICE_TYPE());
            json.put("locale", param.getLOCALE());
            json.put("psg_id", param.getPSG_ID());
            json.put("book_id", param.getBOOKING_ID());

        } catch (JSONException exception) {
            json = null;
        } catch (Exception exception) {
            json = null;
        }
        return json;
    }

    /**
     * Builds the same key set as getCheckAcceptStateParam: device type, locale, passenger id and
     * book_id.
     */
    public static JSONObject getTrackingBookingServiceParam(BeanTrackingBookingService param) {
        JSONObject json;
        try {
            json = new JSONObject();
            json.put("device_type", param.getDEVICE_TYPE());
            json.put("locale", param.getLOCALE());
            json.put("psg_id", param.getPSG_ID());
            json.put("book_id", param.getBOOKING_ID());

        } catch (JSONException exception) {
            json = null;
        } catch (Exception exception) {
            json = null;
        }
        return json;
    }

    /**
     * Map-shaped, and keyed by booking_id rather than book_id. It has no passenger id, unlike most
     * builders here.
     */
    public static Map<String, Object> getHistoryDetailParam(BeanHistoryDetail param) {
        Map<String, Object> data;
        JSONObject json;
        try {
            json = new JSONObject();
            json.put("device_type", param.getDEVICE_TYPE());
            json.put("booking_id", param.getBOOKING_ID());

            data = new HashMap<>();
            data.put("data", json.toString());
        } catch (JSONException exception) {
            data = null;
        } catch (Exception exception) {
            data = null;
        }
        return data;
    }

    /**
     * Sends the old and new passwords with only the device type. No passenger id or fleet is
     * included in this body.
     */
    public static Map<String, Object> getChangePasswordParam(BeanChangePassword param) {
        Map<String, Object> data;
        JSONObject json;
        try {
            json = new JSONObject();
            json.put("device_type", param.getDEVICE_TYPE());
            json.put("old_password", param.getOLD_PASSWORD());
            json.put("new_password", param.getNEW_PASSWORD());

            data = new HashMap<>();
            data.put("data", json.toString());
        } catch (JSONException exception) {
            data = null;
        } catch (Exception exception) {
            data = null;
        }
        return data;
    }

    /**
     * Sends distance and time as the bean holds them, with no unit conversion here.
     */
    public static JSONObject getFareCheckingParam(BeanFareChecking param) {
        JSONObject json;
        try {
            json = new JSONObject();
            json.put("device_type", param.getDEVICE_TYPE());
            json.put("locale", param.getLOCALE());
            json.put("distance", param.getDISTANCE());
            json.put("time", param.getTIME());


        } catch (JSONException exception) {
            json = null;
        } catch (Exception exception) {
            json = null;
        }
        return json;
    }

    /**
     * Carries no passenger or booking data, only the device type and locale.
     */
    public static JSONObject getComplainListParam(BeanComplainList param) {
        JSONObject json;
        try {
            json = new JSONObject();
            json.put("device_type", param.getDEVICE_TYPE());
            json.put("locale", param.getLOCALE());

        } catch (JSONException exception) {
            json = null;
        } catch (Exception exception) {
            json = null;
        }
        return json;

    }

    /**
     * Returns null if the complaint list is null, because size() throws inside the try. An empty
     * list sends an empty "complaint_id" array.
     */
    public static JSONObject getAbuseAndRatingParam(BeanAbuseAndRating param) {
        JSONObject json;
        JSONObject image;
        try {

            JSONArray complaint_id = new JSONArray();
            List<String> complaintList = param.getCOMPLAIN_ID();
            // Copies each complaint id in order through String.valueOf. For example, ["3","5"]
            // gives complaint_id ["3","5"].
            for (int i = 0; i < complaintList.size(); i++) {
                complaint_id.put(String.valueOf(complaintList.get(i)));
            }

            // The picture is sent as a nested object of data and extension inside the JSON, not as
            // raw bytes in a map as in sign-up and profile edit.
            image = new JSONObject();
            image.put("data",param.getIMAGE_DATA());
            image.put("extension",param.getEXTENSION());


            json = new JSONObject();
            json.put("device_type", param.getDEVICE_TYPE());
            json.put("locale", param.getLOCALE());
            json.put("book_id", param.getBOOKING_ID());
            json.put("driver_id", param.getDRIVER_ID());
            // The rating, driver id and comment are copied unchanged. No range check is applied to
            // the rating.
            json.put("rating", param.getRATING());
            json.put("complaint_id", complaint_id);
            json.put("comment", param.getCOMMENT());
            json.put("image",image);

        } catch (JSONException exception) {
            json = null;
        } catch (Exception exception) {
            json = null;
        }
        return json;
    }

    /**
     * Its body matches getHistoryDetailParam: device_type and booking_id wrapped in the "data"
     * map.
     */
    public static Map<String, Object> getBookingDetailParam(BeanBookingDetail param) {
        Map<String, Object> data;
        JSONObject json;
        try {
            json = new JSONObject();
            json.put("device_type", param.getDEVICE_TYPE());
            json.put("booking_id", param.getBOOKING_ID());

            data = new HashMap<>();
            data.put("data", json.toString());
        } catch (JSONException exception) {
            data = null;
        } catch (Exception exception) {
            data = null;
        }
        return data;
    }

    /**
     * Has the same key set as getCheckAcceptStateParam. Unlike the other builders, its name has no
     * get prefix.
     */
    public static JSONObject cancelFindingBookingParam(BeanCancelFindingBooking param) {
        JSONObject json;
        try {
            json = new JSONObject();
            json.put("device_type", param.getDEVICE_TYPE());
            json.put("locale", param.getLOCALE());
            json.put("psg_id", param.getPSG_ID());
            json.put("book_id", param.getBOOKING_ID());

        } catch (JSONException exception) {
            json = null;
        } catch (Exception exception) {
            json = null;
        }
        return json;
    }

}
