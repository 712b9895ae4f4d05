/*
 * Each getter builds one endpoint URL by appending a fixed path to the base, so all endpoints
 * share one server and change together.
 */
package com.zenvevan.taxi.client.utils;

/**
 * Backend addresses. The base is read from the system property "taxi.api.base" at each call
 * (default http://localhost:8080/), so a run or a test points every getter at its own server.
 */
public class APIs {

    /**
     * The base is read on every call rather than cached, so setting the property mid-run changes
     * every URL built after that.
     */
    private static String getBase() {
        return System.getProperty("taxi.api.base", "http://localhost:8080/");
    }

    public static String getAPISignIn() {
        return getBase() + "sign_in";
    }

    public static String getAPISignUp() {
        return getBase() + "sign_up";
    }

    public static String getAPIRequestOTP() {
        return getBase() + "request_otp";
    }

    public static String getAPIVerifyOTP() {
        return getBase() + "verify_otp";
    }

    public static String getAPIProfile() {
        return getBase() + "profile";
    }

    public static String getAPIEditProfile() {
        return getBase() + "edit_profile";
    }

    public static String getAPIForgetPassword() {
        return getBase() + "forget_password";
    }

    public static String getChangePassword() {
        return getBase() + "change_password";
    }

    public static String getTaxiNearby() {
        return getBase() + "taxi_nearby";
    }

    public static String getRequestTaxi() {
        return getBase() + "request_taxi";
    }

    public static String getCheckAcceptState() {
        return getBase() + "check_accept_state";
    }

    /**
     * The method name lacks the get prefix, but it returns a URL like the others.
     */
    public static String cancelFindingBooking() {
        return getBase() + "cancel_finding_booking";
    }

    public static String getCancelRequestTaxi() {
        return getBase() + "cancel_request_taxi";
    }

    public static String getTrackingBookingService() {
        // The path is "tracking_booking", without the Service that the method name carries.
        return getBase() + "tracking_booking";
    }

    public static String getAPIActiveBooking() {
        return getBase() + "active_booking";
    }

    public static String getBookingDetail() {
        return getBase() + "booking_detail";
    }

    public static String getAPIHistoryList() {
        return getBase() + "history_list";
    }

    public static String getHistoryDetail() {
        return getBase() + "history_detail";
    }

    public static String getComplainList() {
        return getBase() + "complain_list";
    }

    public static String getAbuseAndRating() {
        return getBase() + "abuse_and_rating";
    }

    public static String getFareChecking() {
        return getBase() + "fare_checking";
    }

    public static String getAPIAddFavorite() {
        return getBase() + "add_favorite";
    }

    public static String getAPIGetFavorite() {
        return getBase() + "get_favorite";
    }

    public static String getAPIRemoveFavorite() {
        return getBase() + "remove_favorite";
    }

    public static String getCreateReserveBooking() {
        return getBase() + "create_reserve_booking";
    }

    public static String getReserveList() {
        return getBase() + "reserve_list";
    }

    public static String getCancelReserveBooking() {
        return getBase() + "cancel_reserve_booking";
    }

    public static String getPromotionList() {
        return getBase() + "promotion_list";
    }

    public static String getAPINewsCategory() {
        return getBase() + "news_category";
    }

    public static String getAPINewsList() {
        return getBase() + "news_list";
    }

    public static String getAPIPayChannel() {
        return getBase() + "pay_channel";
    }

    /**
     * Profile picture of a Facebook user; the host comes from the system property
     * "taxi.graph.base" (default http://localhost:8080/graph/).
     */
    public static String getFacebookImageProfile(String fbid) {
        return System.getProperty("taxi.graph.base", "http://localhost:8080/graph/") + fbid + "/picture";
    }
}
