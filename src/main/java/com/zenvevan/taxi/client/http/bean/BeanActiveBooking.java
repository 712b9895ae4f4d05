/*
 * Mutable holder for a passenger id and a device type, both Strings that start empty. Here the
 * device type is a String, unlike the int DEVICE_TYPE in some sibling classes.
 */
package com.zenvevan.taxi.client.http.bean;

import java.io.Serializable;

public class BeanActiveBooking implements Serializable {

    private String DEVICE_TYPE;
    private String PSG_ID;

    public BeanActiveBooking() {
        DEVICE_TYPE = "";
        PSG_ID = "";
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
