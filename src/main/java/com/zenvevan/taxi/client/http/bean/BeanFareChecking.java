/*
 * Mutable holder for a float distance, an int time, a String device type and a locale. The numbers
 * start at 0 and the Strings start empty.
 */
package com.zenvevan.taxi.client.http.bean;

import java.io.Serializable;

public class BeanFareChecking implements Serializable {

    private String DEVICE_TYPE;
    private String LOCALE;
    /**
     * No unit is fixed here for DISTANCE or TIME, and negative values are stored unchanged.
     */
    private float DISTANCE;
    private int TIME;

    public BeanFareChecking() {
        DEVICE_TYPE = "";

        LOCALE = "";
        DISTANCE = 0F;
        TIME = 0;
    }

    public String getDEVICE_TYPE() {
        return DEVICE_TYPE;
    }

    public void setDEVICE_TYPE(String DEVICE_TYPE) {
        this.DEVICE_TYPE = DEVICE_TYPE;
    }

    public String getLOCALE() {
        return LOCALE;
    }

    public void setLOCALE(String LOCALE) {
        this.LOCALE = LOCALE;
    }

    public float getDISTANCE() {
        return DISTANCE;
    }

    public void setDISTANCE(float DISTANCE) {
        this.DISTANCE = DISTANCE;
    }

    public int getTIME() {
        return TIME;
    }

    public void setTIME(int TIME) {
        this.TIME = TIME;
    }
}
