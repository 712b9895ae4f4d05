/*
 * Serializable holder of four String values, each starting as the empty string, with plain getters
 * and setters that store exactly what they are given.
 */
package com.zenvevan.taxi.client.http.bean;

import java.io.Serializable;

public class BeanNewsList implements Serializable {

    private String DEVICE_TYPE = "";
    private String PSG_ID = "";
    private String LOCALE = "";
    /**
     * NCATE_ID is kept as a String, not a number, so any formatting of the id is left to whoever
     * sets it.
     */
    private String NCATE_ID = "";

    public String getDEVICE_TYPE() {
        return DEVICE_TYPE;
    }

    public void setDEVICE_TYPE(String DEVICE_TYPE) {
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

    public String getNCATE_ID() {
        return NCATE_ID;
    }

    public void setNCATE_ID(String NCATE_ID) {
        this.NCATE_ID = NCATE_ID;
    }

}
