/*
 * Serializable holder of eight Strings, with one getter and one setter per field that store values
 * unchanged. Every field starts as the empty string except FLEET_ID, which starts with the same
 * fixed value used in BeanRequestOTP and BeanSignUp.
 */
package com.zenvevan.taxi.client.http.bean;

import java.io.Serializable;

public class BeanSignIn implements Serializable {

    private String DEVICE_TYPE = "";
    /**
     * FB_ID, USERNAME and PASSWORD are independent fields; nothing here requires one of them to be
     * set or checks that the others are empty when it is.
     */
    private String FB_ID = "";
    private String USERNAME = "";
    private String PASSWORD = "";
    private String FLEET_ID = "ATT";
    private String FCM_TOKEN = "";
    private String DEVICE_ID = "";
    private String PROVIDER_TYPE = "";

    public String getDEVICE_TYPE() {
        return DEVICE_TYPE;
    }

    public void setDEVICE_TYPE(String DEVICE_TYPE) {
        this.DEVICE_TYPE = DEVICE_TYPE;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public String getPASSWORD() {
        return PASSWORD;
    }

    public void setPASSWORD(String PASSWORD) {
        this.PASSWORD = PASSWORD;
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

    public String getDEVICE_ID() {
        return DEVICE_ID;
    }

    public void setDEVICE_ID(String DEVICE_ID) {
        this.DEVICE_ID = DEVICE_ID;
    }

    public void setFCM_TOKEN(String FCM_TOKEN) {
        this.FCM_TOKEN = FCM_TOKEN;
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

}
