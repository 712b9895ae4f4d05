/*
 * Serializable holder of four Strings with plain accessors; three start empty and FLEET_ID starts
 * with a fixed value.
 */
package com.zenvevan.taxi.client.http.bean;

import java.io.Serializable;

public class BeanRequestOTP implements Serializable {

    private String DEVICE_TYPE = "";
    private String EMAIL = "";
    private String PHONENO = "";
    /**
     * This default is set on every new instance, so a caller that never calls setFLEET_ID still
     * carries a non-empty value; BeanSignIn, BeanSignUp and BeanVerifyOTP start with the same
     * default.
     */
    private String FLEET_ID = "ATT";

    public String getDEVICE_TYPE() {
        return DEVICE_TYPE;
    }

    public void setDEVICE_TYPE(String DEVICE_TYPE) {
        this.DEVICE_TYPE = DEVICE_TYPE;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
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

}
