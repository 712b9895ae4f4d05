/*
 * Serializable holder of a limit, a next id and two identifying strings, each reached through a
 * getter and a setter.
 */
package com.zenvevan.taxi.client.http.bean;

import java.io.Serializable;

public class BeanHistoryList implements Serializable {

    /**
     * LIMIT defaults to 0 and NEXT_ID to the empty string; neither setter checks its argument, so
     * null or negative values are kept as given.
     */
    private int LIMIT = 0;
    private String NEXT_ID = "";
    private String PSG_ID = "";
    private String DEVICE_TYPE = "";

    public int getLIMIT() {
        return LIMIT;
    }

    public void setLIMIT(int LIMIT) {
        this.LIMIT = LIMIT;
    }

    public String getNEXT_ID() {
        return NEXT_ID;
    }

    public void setNEXT_ID(String NEXT_ID) {
        this.NEXT_ID = NEXT_ID;
    }

    public String getPSG_ID() {
        return PSG_ID;
    }

    public void setPSG_ID(String PSG_ID) {
        this.PSG_ID = PSG_ID;
    }

    public String getDEVICE_TYPE() {
        return DEVICE_TYPE;
    }

    public void setDEVICE_TYPE(String DEVICE_TYPE) {
        this.DEVICE_TYPE = DEVICE_TYPE;
    }

}
