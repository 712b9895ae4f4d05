/*
 * Mutable holder for a reservation request: passenger and locale, pickup and destination points
 * with names and an expected pickup time, payment choices, a promotion code and rider preferences.
 * The constructor gives every field a value, mostly empty strings, zeros and false, with a few
 * fixed non-zero defaults. After that, each field changes only through its own setter, and no
 * setter validates its input.
 */
package com.zenvevan.taxi.client.http.bean;

import java.io.Serializable;

public class BeanCreateReserveBooking implements Serializable {

    private int DEVICE_TYPE;

    private String PSG_ID;
    private String LOCALE;
    private boolean ALLOW_OPERATOR_HANDLE;
    private int TAXI_TYPE;
    /**
     * The one String field the constructor leaves null, so getFORCED_TAXIS() returns null rather
     * than an empty string until a value is set.
     */
    private String FORCED_TAXIS;
    /**
     * Starts at 60. The class attaches no unit to it and sets no bounds, so zero or negative
     * values are stored as given.
     */
    private int TIMEOUT;

    /**
     * Coordinates are doubles that start at 0, so an unset pickup or destination reads as the
     * point 0,0. Without other state it cannot be told apart from a real point there.
     */
    private double PICK_LAT;
    private double PICK_LNG;
    private String PICK_NAME;
    private String PICK_LANDMARK;
    /**
     * Held as free text. No date or time format is parsed or checked here, and an unset value is
     * an empty string.
     */
    private String PICK_EXPECTED_TIME;

    private double DEST_LAT;
    private double DEST_LNG;
    private String DEST_NAME;

    /**
     * PAY_TYPE and PAY_CH both start at 0 and accept any int. This class does not enforce which
     * values go with a filled CARD_NO.
     */
    private int PAY_TYPE;
    private int PAY_CH;
    private String CARD_NO;
    private String PROMOTION_CODE;

    private boolean IS_LADY;
    private boolean IS_ENGLISH_SPEAKER;
    private String FLEET_ID;

    public BeanCreateReserveBooking() {
        DEVICE_TYPE = 1;

        PSG_ID = "";
        LOCALE = "";
        ALLOW_OPERATOR_HANDLE = false;
        TAXI_TYPE = 1;
        FORCED_TAXIS = null;
        TIMEOUT = 60;

        PICK_LAT = 0D;
        PICK_LNG = 0D;
        PICK_NAME = "";
        PICK_LANDMARK = "";
        PICK_EXPECTED_TIME = "";

        DEST_LAT = 0D;
        DEST_LNG = 0D;
        DEST_NAME = "";

        PAY_TYPE = 0;
        PAY_CH = 0;
        CARD_NO = "";
        PROMOTION_CODE = "";
        IS_LADY = false;

        IS_ENGLISH_SPEAKER = false;
        // The only String given non-empty text by default. BeanForgetPassword uses the same
        // default, so both carry that fleet id unless setFLEET_ID overrides it.
        FLEET_ID = "ATT";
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

    public boolean getALLOW_OPERATOR_HANDLE() {
        return ALLOW_OPERATOR_HANDLE;
    }

    public void setALLOW_OPERATOR_HANDLE(boolean ALLOW_OPERATOR_HANDLE) {
        this.ALLOW_OPERATOR_HANDLE = ALLOW_OPERATOR_HANDLE;
    }

    public int getTAXI_TYPE() {
        return TAXI_TYPE;
    }

    public void setTAXI_TYPE(int TAXI_TYPE) {
        this.TAXI_TYPE = TAXI_TYPE;
    }

    public String getFORCED_TAXIS() {
        return FORCED_TAXIS;
    }

    public void setFORCED_TAXIS(String FORCED_TAXIS) {
        this.FORCED_TAXIS = FORCED_TAXIS;
    }

    public int getTIMEOUT() {
        return TIMEOUT;
    }

    public void setTIMEOUT(int TIMEOUT) {
        this.TIMEOUT = TIMEOUT;
    }

    public double getPICK_LAT() {
        return PICK_LAT;
    }

    public void setPICK_LAT(double PICK_LAT) {
        this.PICK_LAT = PICK_LAT;
    }

    public double getPICK_LNG() {
        return PICK_LNG;
    }

    public void setPICK_LNG(double PICK_LNG) {
        this.PICK_LNG = PICK_LNG;
    }

    public String getPICK_NAME() {
        return PICK_NAME;
    }

    public void setPICK_NAME(String PICK_NAME) {
        this.PICK_NAME = PICK_NAME;
    }

    public String getPICK_LANDMARK() {
        return PICK_LANDMARK;
    }

    public void setPICK_LANDMARK(String PICK_LANDMARK) {
        this.PICK_LANDMARK = PICK_LANDMARK;
    }

    public String getPICK_EXPECTED_TIME() {
        return PICK_EXPECTED_TIME;
    }

    public void setPICK_EXPECTED_TIME(String PICK_EXPECTED_TIME) {
        this.PICK_EXPECTED_TIME = PICK_EXPECTED_TIME;
    }

    public double getDEST_LAT() {
        return DEST_LAT;
    }

    public void setDEST_LAT(double DEST_LAT) {
        this.DEST_LAT = DEST_LAT;
    }

    public double getDEST_LNG() {
        return DEST_LNG;
    }

    public void setDEST_LNG(double DEST_LNG) {
        this.DEST_LNG = DEST_LNG;
    }

    public String getDEST_NAME() {
        return DEST_NAME;
    }

    public void setDEST_NAME(String DEST_NAME) {
        this.DEST_NAME = DEST_NAME;
    }

    public int getPAY_TYPE() {
        return PAY_TYPE;
    }

    public void setPAY_TYPE(int PAY_TYPE) {
        this.PAY_TYPE = PAY_TYPE;
    }

    public int getPAY_CH() {
        return PAY_CH;
    }

    public void setPAY_CH(int PAY_CH) {
        this.PAY_CH = PAY_CH;
    }

    public String getCARD_NO() {
        return CARD_NO;
    }

    public void setCARD_NO(String CARD_NO) {
        this.CARD_NO = CARD_NO;
    }

    public String getPROMOTION_CODE() {
        return PROMOTION_CODE;
    }

    public void setPROMOTION_CODE(String PROMOTION_CODE) {
        this.PROMOTION_CODE = PROMOTION_CODE;
    }

    /**
     * The two preference flags are read through IS_LADY() and IS_ENGLISH_SPEAKER() rather than
     * get- or is-prefixed methods. Code that pairs accessors by those prefixes will not match them
     * to their setters.
     */
    public boolean IS_LADY() {
        return IS_LADY;
    }

    public void setIS_LADY(boolean IS_LADY) {
        this.IS_LADY = IS_LADY;
    }

    public boolean IS_ENGLISH_SPEAKER() {
        return IS_ENGLISH_SPEAKER;
    }

    public void setIS_ENGLISH_SPEAKER(boolean IS_ENGLISH_SPEAKER) {
        this.IS_ENGLISH_SPEAKER = IS_ENGLISH_SPEAKER;
    }

    public String getFLEET_ID() {
        return FLEET_ID;
    }

    public void setFLEET_ID(String FLEET_ID) {
        this.FLEET_ID = FLEET_ID;
    }
}
