package com.zenvevan.taxi.client.http.bean;

import java.io.Serializable;

/**
 * Point and options of a nearby-taxi lookup. No caller sets the limit: LIMIT stays 0 like the
 * other list beans' limits. RADIUS starts at 5000, the app's default nearby radius in
 * AppSharedPreferences; Home's lookup sets the stored radius.
 */
public class BeanGetTaxiNearBy implements Serializable {

    private int DEVICE_TYPE;
    private String LOCALE;
    private String PSG_ID;
    private double latitude;
    private double longitude;
    private int limit;
    private int radius;
    private int taxi_type;

    public BeanGetTaxiNearBy() {
        DEVICE_TYPE = 1;
        LOCALE = "";
        PSG_ID = "";
        latitude = 0.0;
        longitude = 0.0;
        limit = 0;
        radius = 5000;
        taxi_type = 1;
    }

    public int getDEVICE_TYPE() {
        return DEVICE_TYPE;
    }

    public void setDEVICE_TYPE(int DEVICE_TYPE) {
        this.DEVICE_TYPE = DEVICE_TYPE;
    }

    public String getLOCALE() {
        return LOCALE;
    }

    public void setLOCALE(String LOCALE) {
        this.LOCALE = LOCALE;
    }

    public String getPSG_ID() {
        return PSG_ID;
    }

    public void setPSG_ID(String PSG_ID) {
        this.PSG_ID = PSG_ID;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getLimit() {
        return limit;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getTaxi_type() {
        return taxi_type;
    }

    public void setTaxi_type(int taxi_type) {
        this.taxi_type = taxi_type;
    }
}
