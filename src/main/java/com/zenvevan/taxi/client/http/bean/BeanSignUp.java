/*
 * Holds thirteen String values and turns a subset of them into a nested JSONObject through
 * getJSON. The accessors only store and return values. getJSON reads the fields at the moment it
 * is called, so the setters must run first for their values to appear. Each call builds a fresh
 * passenger object, nests it in a fresh outer object and returns the outer one, or null if
 * building fails.
 */
package com.zenvevan.taxi.client.http.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BeanSignUp implements Serializable {

    private String FB_ID = "";
    private String DEVICE_TYPE = "";
    private String OTP_CODE = "";
    private String EMAIL = "";
    private String FNAME = "";
    private String LNAME = "";
    private String PASSWORD = "";
    private String GENDER = "";
    private String PHONENO = "";
    /**
     * FLEET_ID, FCM_TOKEN and DEVICE_ID are held and exposed by accessors, but getJSON writes none
     * of them, so setting them has no effect on its output.
     */
    private String FLEET_ID = "ATT";
    private String FCM_TOKEN = "";
    private String DEVICE_ID = "";
    private String PROVIDER_TYPE = "";

    /**
     * These hold the objects from the last getJSON call. Each call replaces both with fresh
     * instances, so they never carry keys over between calls. JSONObject is not Serializable, so
     * they are transient.
     */
    private transient JSONObject json = null;
    private transient JSONObject passenger = null;

    public String getDEVICE_TYPE() {
        return DEVICE_TYPE;
    }

    public void setDEVICE_TYPE(String DEVICE_TYPE) {
        this.DEVICE_TYPE = DEVICE_TYPE;
    }

    public String getOTP_CODE() {
        return OTP_CODE;
    }

    public void setOTP_CODE(String OTP_CODE) {
        this.OTP_CODE = OTP_CODE;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getFNAME() {
        return FNAME;
    }

    public void setFNAME(String FNAME) {
        this.FNAME = FNAME;
    }

    public String getLNAME() {
        return LNAME;
    }

    public void setLNAME(String LNAME) {
        this.LNAME = LNAME;
    }

    public String getPASSWORD() {
        return PASSWORD;
    }

    public void setPASSWORD(String PASSWORD) {
        this.PASSWORD = PASSWORD;
    }

    public String getGENDER() {
        return GENDER;
    }

    public void setGENDER(String GENDER) {
        this.GENDER = GENDER;
    }

    public String getPHONENO() {
        return PHONENO;
    }

    public void setPHONENO(String PHONENO) {
        this.PHONENO = PHONENO;
    }

    public String getFLEET_ID() {
        return FLEET_ID;
    }

    public void setFLEET_ID(String FLEET_ID) {
        this.FLEET_ID = FLEET_ID;
    }

    public String getFCM_TOKEN() {
        return FCM_TOKEN;
    }

    public void setFCM_TOKEN(String FCM_TOKEN) {
        this.FCM_TOKEN = FCM_TOKEN;
    }

    public String getDEVICE_ID() {
        return DEVICE_ID;
    }

    public void setDEVICE_ID(String DEVICE_ID) {
        this.DEVICE_ID = DEVICE_ID;
    }

    public String getPROVIDER_TYPE() {
        return PROVIDER_TYPE;
    }

    public void setPROVIDER_TYPE(String PROVIDER_TYPE) {
        this.PROVIDER_TYPE = PROVIDER_TYPE;
    }

    public String getFB_ID() {
        return FB_ID;
    }

    public void setFB_ID(String FB_ID) {
        this.FB_ID = FB_ID;
    }

    /**
     * Example: with OTP_CODE "1234", GENDER "M" and the rest at their defaults, the result is
     * {"device_type":"","otp_code":"1234","passenger":{...}}, where the passenger object holds all
     * eight keys, gender set to "M" and the rest empty strings.
     */
    public JSONObject getJSON() {
        JSONObject ret = null;

        try {
            passenger = new JSONObject();
            // Keys are lower-case and differ from the field names; a field set to null is left out
            // of the object, because org.json's put removes the key when given a null value.
            passenger.put("email", EMAIL);
            passenger.put("fname", FNAME);
            passenger.put("lname", LNAME);
            passenger.put("password", PASSWORD);
            passenger.put("gender", GENDER);
            passenger.put("phoneno", PHONENO);
            passenger.put("provider_type", PROVIDER_TYPE);
            passenger.put("fb_id", FB_ID);

            json = new JSONObject();
            json.put("device_type", DEVICE_TYPE);
            json.put("otp_code", OTP_CODE);
            // The passenger object must be complete before this put, since it is nested by
            // reference as the value of "passenger".
            json.put("passenger", passenger);

            ret = json;
        } catch (JSONException je) {

        }
        // ret is still null here if any put threw, because the catch block is empty, so callers
        // must check the result for null.
        return ret;
    }

}
