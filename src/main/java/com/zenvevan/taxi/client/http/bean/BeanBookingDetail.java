/*
 * Mutable holder for a booking id and a String device type. Both start as empty strings and are
 * exposed through plain getters and setters that accept any value, null included.
 */
package com.zenvevan.taxi.client.http.bean;

import java.io.Serializable;

public class BeanBookingDetail implements Serializable {

    private String DEVICE_TYPE;
    private String BOOKING_ID;

    public BeanBookingDetail() {
        DEVICE_TYPE = "";
        BOOKING_ID = "";
    }

    public String getDEVICE_TYPE() {
        return DEVICE_TYPE;
    }

    public void setDEVICE_TYPE(String DEVICE_TYPE) {
        this.DEVICE_TYPE = DEVICE_TYPE;
    }

    public String getBOOKING_ID() {
        return BOOKING_ID;
    }

    public void setBOOKING_ID(String BOOKING_ID) {
        this.BOOKING_ID = BOOKING_ID;
    }

}
