/*
 * Serializable holder of three Strings, DEVICE_TYPE, PSG_ID and CARD_NO, each empty until set.
 */
package com.zenvevan.taxi.client.http.bean;

import java.io.Serializable;

public class BeanRemoveCreditCard implements Serializable {

    private String DEVICE_TYPE = "";
    private String PSG_ID = "";
    /**
     * CARD_NO is a String, so leading zeros or separators in the value are kept exactly as the
     * setter receives them.
     */
    private String CARD_NO = "";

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

    public String getCARD_NO() {
        return CARD_NO;
    }

    public void setCARD_NO(String CARD_NO) {
        this.CARD_NO = CARD_NO;
    }

}
