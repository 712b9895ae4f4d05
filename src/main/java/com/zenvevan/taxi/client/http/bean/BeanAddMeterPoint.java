/*
 * Mutable holder for an integer add type, a passenger id, a point code and a String device type.
 * ADD_TYPE starts at 0 and the Strings start empty.
 */
package com.zenvevan.taxi.client.http.bean;

import java.io.Serializable;

public class BeanAddMeterPoint implements Serializable {

    /**
     * No constant set or range is enforced, so any int passed to setADD_TYPE is stored unchanged.
     */
    private int ADD_TYPE;
    private String DEVICE_TYPE;
    private String PSG_ID;
    private String POINT_CODE;

    public BeanAddMeterPoint() {
        ADD_TYPE = 0;
        DEVICE_TYPE = "";
        PSG_ID = "";
        POINT_CODE = "";
    }

    public int getADD_TYPE() {
        return ADD_TYPE;
    }

    public void setADD_TYPE(int ADD_TYPE) {
        this.ADD_TYPE = ADD_TYPE;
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

    public String getPOINT_CODE() {
        return POINT_CODE;
    }

    public void setPOINT_CODE(String POINT_CODE) {
        this.POINT_CODE = POINT_CODE;
    }
}
