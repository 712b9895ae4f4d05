/*
 * Mutable holder for a booking id, a passenger id, a locale and an int device type. The device
 * type starts at 0 and the Strings start empty.
 */
package com.zenvevan.taxi.client.http.bean;

/**
 * Does not implement Serializable, unlike the other classes shown alongside it, so an instance
 * cannot be written with Java object serialization.
 */
public class BeanCancelFindingBooking {

    private int DEVICE_TYPE;

    private String LOCALE;
    private String BOOKING_ID;
    private String PSG_ID;
    public BeanCancelFindingBooking() {
        DEVICE_TYPE = 0;

        LOCALE = "";
        BOOKING_ID = "";
        PSG_ID = "";
    }

    public int getDEVICE_TYPE() {
        return DEVICE_TYPE;
    }

    public void setDEVICE_TYPE(int DEVICE_TYPE) {
        this.DEVICE_TYPE = DEVICE_TYPE;
    }

    public String getLOCALE() {
        return LOCALE;
    }

    public void setLOCALE(String LOCALE) {
        this.LOCALE = LOCALE;
    }

    public String getBOOKING_ID() {
        return BOOKING_ID;
    }

    public void setBOOKING_ID(String BOOKING_ID) {
        this.BOOKING_ID = BOOKING_ID;
    }

    public String getPSG_ID() {
        return PSG_ID;
    }

    public void setPSG_ID(String PSG_ID) {
        this.PSG_ID = PSG_ID;
    }
}
