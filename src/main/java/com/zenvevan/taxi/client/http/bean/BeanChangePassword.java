/*
 * Mutable holder for an old and a new password with a String device type, all starting empty.
 * Nothing here compares the two values or checks their length.
 */
package com.zenvevan.taxi.client.http.bean;

import java.io.Serializable;

public class BeanChangePassword implements Serializable {

    private String DEVICE_TYPE;

    /**
     * Both passwords are ordinary non-transient fields, so Java serialization of an instance
     * includes them.
     */
    private String OLD_PASSWORD;
    private String NEW_PASSWORD;

    public BeanChangePassword() {
        DEVICE_TYPE = "";

        OLD_PASSWORD = "";
        NEW_PASSWORD = "";
    }

    public String getDEVICE_TYPE() {
        return DEVICE_TYPE;
    }

    public void setDEVICE_TYPE(String DEVICE_TYPE) {
        this.DEVICE_TYPE = DEVICE_TYPE;
    }

    public String getOLD_PASSWORD() {
        return OLD_PASSWORD;
    }

    public void setOLD_PASSWORD(String OLD_PASSWORD) {
        this.OLD_PASSWORD = OLD_PASSWORD;
    }

    public String getNEW_PASSWORD() {
        return NEW_PASSWORD;
    }

    public void setNEW_PASSWORD(String NEW_PASSWORD) {
        this.NEW_PASSWORD = NEW_PASSWORD;
    }
}
