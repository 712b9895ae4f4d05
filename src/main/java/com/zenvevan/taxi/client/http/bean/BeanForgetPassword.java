/*
 * Mutable holder for a single contact String, EMAIL_PHONENO, together with a String device type
 * and a fleet id.
 */
package com.zenvevan.taxi.client.http.bean;

import java.io.Serializable;

public class BeanForgetPassword implements Serializable{
    private String DEVICE_TYPE;

    private String EMAIL_PHONENO;
    private String FLEET_ID;

    public BeanForgetPassword(){
        DEVICE_TYPE = "";

        EMAIL_PHONENO = "";
        // Defaults to the same fixed fleet id as BeanCreateReserveBooking. The other two fields
        // start empty.
        FLEET_ID = "ATT";
    }

    public String getEMAIL_PHONENO() {
        return EMAIL_PHONENO;
    }

    public void setEMAIL_PHONENO(String EMAIL_PHONENO) {
        this.EMAIL_PHONENO = EMAIL_PHONENO;
    }

    public String getDEVICE_TYPE() {
        return DEVICE_TYPE;
    }

    public void setDEVICE_TYPE(String DEVICE_TYPE) {
        this.DEVICE_TYPE = DEVICE_TYPE;
    }

    public String getFLEET_ID() {
        return FLEET_ID;
    }

    public void setFLEET_ID(String FLEET_ID) {
        this.FLEET_ID = FLEET_ID;
    }
}
