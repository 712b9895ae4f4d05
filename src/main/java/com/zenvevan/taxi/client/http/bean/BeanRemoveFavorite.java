/*
 * Serializable holder of three Strings that start empty, DEVICE_TYPE, PSG_ID and FAV_ID, read and
 * written only through matching accessors.
 */
package com.zenvevan.taxi.client.http.bean;

import java.io.Serializable;

public class BeanRemoveFavorite implements Serializable {

    private String DEVICE_TYPE = "";
    private String PSG_ID = "";
    /**
     * FAV_ID stays the empty string until setFAV_ID is called, and that setter accepts null as
     * well.
     */
    private String FAV_ID = "";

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

    public String getFAV_ID() {
        return FAV_ID;
    }

    public void setFAV_ID(String FAV_ID) {
        this.FAV_ID = FAV_ID;
    }

}
