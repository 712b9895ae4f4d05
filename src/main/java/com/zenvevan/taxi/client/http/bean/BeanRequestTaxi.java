/*
 * Holds the twenty-one values of one taxi request: pickup and destination points, payment fields,
 * two flags, a driver list and a timeout, each behind a getter and setter that store the value
 * unchanged. The class is Serializable. Most fields start at a neutral default (empty string, 0,
 * 0.0 or false), so an instance can be used without setting everything; the exceptions are noted
 * at their fields.
 */
package com.zenvevan.taxi.client.http.bean;

import com.zenvevan.taxi.client.shares.TaxiCheckStateSharedPreference;

import java.io.Serializable;
import java.util.List;

public class BeanRequestTaxi implements Serializable {

    /**
     * DEVICE_TYPE and TAXI_TYPE both start at 1, not 0, so an unset instance already carries that
     * value.
     */
    private int DEVICE_TYPE = 1;
    private String PSG_ID = "";
    private String LOCALE = "";
    private int TAXI_TYPE = 1;
    /**
     * FORCED_TAXIS and DRIVER are the only fields that start as null rather than empty, so anyone
     * reading getFORCED_TAXIS or getDRIVER must handle null.
     */
    private String FORCED_TAXIS = null;
    /**
     * Copied from TaxiCheckStateSharedPreference.REQUEST_TAXI_TIMEOUT when each instance is
     * created, so a later change there does not reach existing instances; setTIMEOUT overrides it
     * for one instance.
     */
    private int TIMEOUT = TaxiCheckStateSharedPreference.REQUEST_TAXI_TIMEOUT;
    /**
     * Coordinates default to 0.0 for both points, so an unset pickup or destination reads as
     * latitude 0, longitude 0 rather than as missing.
     */
    private double PICK_LAT = 0.0;
    private double PICK_LNG = 0.0;
    private String PICK_NAME = "";
    private String PICK_LANDMARK = "";
    /**
     * PICK_EXPECTED_TIME is kept as a String, and nothing here parses it or checks its format.
     */
    private String PICK_EXPECTED_TIME = "";
    private double DEST_LAT = 0.0;
    private double DEST_LNG = 0.0;
    private String DEST_NAME = "";
    private int PAY_TYPE = 0;
    private int PAY_CH = 0;
    private String CARD_NO = "";
    private String PROMOTION_CODE = "";
    private boolean IS_LADY = false;
    private boolean IS_ENGLISH_SPEAKER = false;
    private List<String> DRIVER = null;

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
     * This getter and IS_ENGLISH_SPEAKER have no get or is prefix, so tools that find properties
     * by JavaBeans naming rules will not see them as readable properties.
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

    public List<String> getDRIVER() {
        return DRIVER;
    }

    /**
     * Stores the list reference itself, not a copy, so later changes the caller makes to that list
     * show through getDRIVER.
     */
    public void setDRIVER(List<String> DRIVER) {
        this.DRIVER = DRIVER;
    }

}
