/*
 * Keeps DEVICE_TYPE and PSG_ID as Strings that start empty; the Serializable class adds nothing
 * beyond a getter and a setter for each.
 */
package com.zenvevan.taxi.client.http.bean;

import java.io.Serializable;

public class BeanProfile implements Serializable {

    private String DEVICE_TYPE = "";
    private String PSG_ID = "";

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

}
