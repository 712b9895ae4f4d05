/*
 * Same shape as BeanCancelRequestTaxi, except that the booking is identified by ADV_BOOKING_ID. It
 * also holds a passenger id, a locale, a free-text reason and an int device type.
 */
package com.zenvevan.taxi.client.http.bean;

import java.io.Serializable;

public class BeanCancelReserveBooking implements Serializable {
    private int DEVICE_TYPE;

    private String PSG_ID;
    private String LOCALE;
    private String ADV_BOOKING_ID;
    private String REASON;

    public BeanCancelReserveBooking() {
        // Defaults to 1, like BeanCancelRequestTaxi. The String fields all start empty, so an
        // unset ADV_BOOKING_ID reads as an empty string rather than null.
        DEVICE_TYPE = 1;

        PSG_ID = "";
        LOCALE = "";
        ADV_BOOKING_ID = "";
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

    public String getADV_BOOKING_ID() {
        return ADV_BOOKING_ID;
    }

    public void setADV_BOOKING_ID(String ADV_BOOKING_ID) {
        this.ADV_BOOKING_ID = ADV_BOOKING_ID;
    }

    public String getREASON() {
        return REASON;
    }

    public void setREASON(String REASON) {
        this.REASON = REASON;
    }
}
