/*
 * Holds the pickup and destination of a ride as address text plus latitude and longitude, and a
 * promotion code. It is a plain Serializable bean, so the whole route can go into a Bundle or
 * Intent.
 */
package com.zenvevan.taxi.client.bean;

import java.io.Serializable;

/**
 * The route being picked on the map: pickup and destination address and coordinates, plus the
 * promotion code. Addresses start as "" and coordinates as 0.0, which the map reads as unset.
 */
public class BeanHomeFragment implements Serializable {
    private String pickup_address = "";
    /**
     * Latitude and longitude are set separately; a caller moving a point must set both, or the
     * pair will mix two locations.
     */
    private double pickup_latitude = 0.0;
    private double pickup_longitude = 0.0;
    private String destination_address = "";
    private double destination_latitude = 0.0;
    private double destination_longitude = 0.0;
    private String promotion_code = "";

    public String getPickup_address() {
        return pickup_address;
    }

    /**
     * Setters store the value as given; nothing here turns null back into "".
     */
    public void setPickup_address(String pickup_address) {
        this.pickup_address = pickup_address;
    }

    public double getPickup_latitude() {
        return pickup_latitude;
    }

    public void setPickup_latitude(double pickup_latitude) {
        this.pickup_latitude = pickup_latitude;
    }

    public double getPickup_longitude() {
        return pickup_longitude;
    }

    public void setPickup_longitude(double pickup_longitude) {
        this.pickup_longitude = pickup_longitude;
    }

    public String getDestination_address() {
        return destination_address;
    }

    public void setDestination_address(String destination_address) {
        this.destination_address = destination_address;
    }

    public double getDestination_latitude() {
        return destination_latitude;
    }

    public void setDestination_latitude(double destination_latitude) {
        this.destination_latitude = destination_latitude;
    }

    public double getDestination_longitude() {
        return destination_longitude;
    }

    public void setDestination_longitude(double destination_longitude) {
        this.destination_longitude = destination_longitude;
    }

    public void setPromotion_code(String promotion_code) {
        this.promotion_code = promotion_code;
    }
}
