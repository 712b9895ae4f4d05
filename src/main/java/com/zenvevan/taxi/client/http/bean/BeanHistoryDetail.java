/*
 * Holds two String values, each starting as the empty string; unlike most neighbouring beans it
 * does not implement Serializable.
 */
package com.zenvevan.taxi.client.http.bean;

public class BeanHistoryDetail {

    private String DEVICE_TYPE = "";
    private String BOOKING_ID = "";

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
