/*
 * Mutable holder for only a String device type and a locale. Both start as empty strings and pass
 * through getters and setters with no checks.
 */
package com.zenvevan.taxi.client.http.bean;

import java.io.Serializable;

public class BeanComplainList implements Serializable {

    private String DEVICE_TYPE;
    private String LOCALE;

    public BeanComplainList() {
        DEVICE_TYPE = "";
        LOCALE = "";
    }

    public String getDEVICE_TYPE() {
        return DEVICE_TYPE;
    }

    public void setDEVICE_TYPE(String DEVICE_TYPE) {
        this.DEVICE_TYPE = DEVICE_TYPE;
    }

    public String getLOCALE() {
        return LOCALE;
    }

    public void setLOCALE(String LOCALE) {
        this.LOCALE = LOCALE;
    }
}
