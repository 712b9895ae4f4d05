/*
 * Mutable holder for a named pair of places, a pickup and a destination, each with a title,
 * latitude and longitude. It also holds a passenger id, a title for the pair and a String device
 * type. All nine fields start empty and are read and written only through unchecked getters and
 * setters.
 */
package com.zenvevan.taxi.client.http.bean;

import java.io.Serializable;

public class BeanAddFavorite implements Serializable {

    private String DEVICE_TYPE;

    private String PSG_ID;
    private String FAV_TITLE;
    private String PICK_TITLE;
    /**
     * Coordinates are Strings here, unlike the double PICK_LAT and PICK_LNG in
     * BeanCreateReserveBooking, so a caller copying between the two must format or parse them
     * itself. Nothing checks that the text is numeric or in range.
     */
    private String PICK_LAT;
    private String PICK_LNG;

    private String DEST_TITLE;
    private String DEST_LAT;
    private String DEST_LNG;

    public BeanAddFavorite() {
        DEVICE_TYPE = "";

        PSG_ID = "";
        FAV_TITLE = "";
        PICK_TITLE = "";
        PICK_LAT = "";
        PICK_LNG = "";

        DEST_TITLE = "";
        DEST_LAT = "";
        DEST_LNG = "";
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

    public String getFAV_TITLE() {
        return FAV_TITLE;
    }

    public void setFAV_TITLE(String FAV_TITLE) {
        this.FAV_TITLE = FAV_TITLE;
    }

    public String getPICK_LAT() {
        return PICK_LAT;
    }

    public void setPICK_LAT(String PICK_LAT) {
        this.PICK_LAT = PICK_LAT;
    }

    public String getPICK_LNG() {
        return PICK_LNG;
    }

    public void setPICK_LNG(String PICK_LNG) {
        this.PICK_LNG = PICK_LNG;
    }

    public String getDEST_LAT() {
        return DEST_LAT;
    }

    public void setDEST_LAT(String DEST_LAT) {
        this.DEST_LAT = DEST_LAT;
    }

    public String getDEST_LNG() {
        return DEST_LNG;
    }

    public void setDEST_LNG(String DEST_LNG) {
        this.DEST_LNG = DEST_LNG;
    }

    public String getPICK_TITLE() {
        return PICK_TITLE;
    }

    public void setPICK_TITLE(String PICK_TITLE) {
        this.PICK_TITLE = PICK_TITLE;
    }

    public String getDEST_TITLE() {
        return DEST_TITLE;
    }

    public void setDEST_TITLE(String DEST_TITLE) {
        this.DEST_TITLE = DEST_TITLE;
    }
}
