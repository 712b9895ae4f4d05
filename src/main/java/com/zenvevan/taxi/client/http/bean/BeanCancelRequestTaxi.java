/*
 * Mutable holder for a passenger id, a locale, a booking id, a free-text reason and an int device
 * type. The Strings start empty and change only through unchecked setters.
 */
package com.zenvevan.taxi.client.http.bean;

import java.io.Serializable;

public class BeanCancelRequestTaxi implements Serializable {

    private int DEVICE_TYPE;

    private String PSG_ID;
    private String LOCALE;
    private String BOOKING_ID;
    private String REASON;

    public BeanCancelRequestTaxi() {
        // Starts at 1, not at 0 as in BeanAbuseAndRating and BeanCancelFindingBooking, so an
        // instance whose setDEVICE_TYPE is never called reads 1.
        DEVICE_TYPE = 1;

        PSG_ID = "";
        LOCALE = "";
        BOOKING_ID = "";
        REASON = "";
    }

    public int getDEVICE_TYPE() {
        return DEVICE_TYPE;
    }

    public void setDEVICE_TYPE(int DEVICE_TYPE) {
        this.DEVICE_TYPE = DEVICE_TYPE;
    }

    public String getPSG_ID() {
        return PSG_ID;
    }

    public void setPSG_ID(String PSG_ID) {
        this.PSG_ID = PSG_ID;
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

    public String getREASON() {
        return REASON;
    }

    public void setREASON(String REASON) {
        this.REASON = REASON;
    }
}
