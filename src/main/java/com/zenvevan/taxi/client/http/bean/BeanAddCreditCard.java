/*
 * Mutable holder for a passenger id, a card name, a card number and a String device type. Each
 * starts as an empty string and changes only through its unchecked setter.
 */
package com.zenvevan.taxi.client.http.bean;

import java.io.Serializable;

public class BeanAddCreditCard implements Serializable {
    private String DEVICE_TYPE;

    private String PSG_ID;
    private String CARD_NAME;
    /**
     * Kept as a String, so leading zeros and any spacing the caller supplies are preserved. No
     * format or length check is made here.
     */
    private String CARD_NO;

    public BeanAddCreditCard() {
        DEVICE_TYPE = "";

        PSG_ID = "";
        CARD_NAME = "";
        CARD_NO = "";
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

    public String getCARD_NAME() {
        return CARD_NAME;
    }

    public void setCARD_NAME(String CARD_NAME) {
        this.CARD_NAME = CARD_NAME;
    }

    public String getCARD_NO() {
        return CARD_NO;
    }

    public void setCARD_NO(String CARD_NO) {
        this.CARD_NO = CARD_NO;
    }
}
