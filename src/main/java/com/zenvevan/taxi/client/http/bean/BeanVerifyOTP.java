/*
 * Serializable holder of five Strings, DEVICE_TYPE, PHONENO, FLEET_ID, OTP and EMAIL, whose
 * accessors store and return values without checks.
 */
package com.zenvevan.taxi.client.http.bean;

import java.io.Serializable;

public class BeanVerifyOTP implements Serializable {

    private String DEVICE_TYPE = "";
    private String PHONENO = "";
    /**
     * FLEET_ID alone starts non-empty, with the same fixed default as BeanRequestOTP, so instances
     * of both built from defaults carry matching values.
     */
    private String FLEET_ID = "ATT";
    /**
     * The code field is named OTP here, while BeanSignUp uses OTP_CODE instead.
     */
    private String OTP = "";
    private String EMAIL = "";

    public String getDEVICE_TYPE() {
        return DEVICE_TYPE;
    }

    public void setDEVICE_TYPE(String DEVICE_TYPE) {
        this.DEVICE_TYPE = DEVICE_TYPE;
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

    public String getOTP() {
        return OTP;
    }

    public void setOTP(String OTP) {
        this.OTP = OTP;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

}
