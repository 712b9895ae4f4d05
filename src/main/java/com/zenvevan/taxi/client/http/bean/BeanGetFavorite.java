/*
 * Mutable holder for an int LIMIT, a passenger id, NEXT_ID and a String device type. LIMIT starts
 * at 0 and the Strings start empty.
 */
package com.zenvevan.taxi.client.http.bean;

import java.io.Serializable;

public class BeanGetFavorite implements Serializable {

    /**
     * Any int is accepted, including 0 and negative values. This class does not check LIMIT
     * against NEXT_ID or anything else.
     */
    private int LIMIT;
    private String DEVICE_TYPE;
    private String PSG_ID;
    private String NEXT_ID;

    public BeanGetFavorite() {
        LIMIT = 0;
        DEVICE_TYPE = "";
        PSG_ID = "";
        NEXT_ID = "";
    }

    public int getLIMIT() {
        return LIMIT;
    }

    public void setLIMIT(int LIMIT) {
        this.LIMIT = LIMIT;
    }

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

    public String getNEXT_ID() {
        return NEXT_ID;
    }

    public void setNEXT_ID(String NEXT_ID) {
        this.NEXT_ID = NEXT_ID;
    }
}
