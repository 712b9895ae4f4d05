/*
 * Holds six values, each with a getter and a setter, and implements Serializable so an instance
 * can go through Java object serialization; no method checks or converts what it stores.
 */
package com.zenvevan.taxi.client.http.bean;

import java.io.Serializable;

public class BeanGetReserveList implements Serializable {

    /**
     * Starts at 1 and is an int, while most neighbouring beans keep DEVICE_TYPE as a String, so
     * match the type the consumer expects.
     */
    private int DEVICE_TYPE = 1;
    private String PSG_ID = "";
    private String LOCALE = "";
    /**
     * SKIP and TAKE both default to 0, and their setters accept any int, negatives included.
     */
    private int SKIP = 0;
    private int TAKE = 0;
    private boolean INCLUDE_CANCEL = false;

    public boolean getINCLUDE_CANCEL() {
        return INCLUDE_CANCEL;
    }

    public void setINCLUDE_CANCEL(boolean INCLUDE_CANCEL) {
        this.INCLUDE_CANCEL = INCLUDE_CANCEL;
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

    public int getSKIP() {
        return SKIP;
    }

    public void setSKIP(int SKIP) {
        this.SKIP = SKIP;
    }

    public int getTAKE() {
        return TAKE;
    }

    public void setTAKE(int TAKE) {
        this.TAKE = TAKE;
    }

}
