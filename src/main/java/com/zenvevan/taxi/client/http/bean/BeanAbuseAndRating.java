/*
 * Mutable holder for a rating with complaint details: device type and locale, booking and driver
 * ids, an integer rating, complaint ids, a comment, and image data with its extension. Each field
 * is private and reached only through a plain getter and setter pair, and none of them validates
 * or changes its value.
 */
package com.zenvevan.taxi.client.http.bean;

import java.io.Serializable;
import java.util.List;

public class BeanAbuseAndRating implements Serializable {

    private int DEVICE_TYPE;
    private String LOCALE;

    private String BOOKING_ID;
    private String DRIVER_ID;
    private int RATING;

    /**
     * The only field the constructor leaves null. Every String starts empty and both ints start at
     * 0, so callers must null-check this list before they iterate it.
     */
    private List<String> COMPLAIN_ID;
    private String COMMENT;
    private String IMAGE_DATA;
    private String EXTENSION;

    public BeanAbuseAndRating() {

        DEVICE_TYPE = 0;

        LOCALE = "";

        BOOKING_ID = "";

        DRIVER_ID = "";

        RATING = 0;

        COMPLAIN_ID = null;

        COMMENT = "";

        IMAGE_DATA = "";

        EXTENSION = "";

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

    public String getBOOKING_ID() {
        return BOOKING_ID;
    }

    public void setBOOKING_ID(String BOOKING_ID) {
        this.BOOKING_ID = BOOKING_ID;
    }

    public String getDRIVER_ID() {
        return DRIVER_ID;
    }

    public void setDRIVER_ID(String DRIVER_ID) {
        this.DRIVER_ID = DRIVER_ID;
    }

    public int getRATING() {
        return RATING;
    }

    public void setRATING(int RATING) {
        this.RATING = RATING;
    }

    public List<String> getCOMPLAIN_ID() {
        return COMPLAIN_ID;
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list show through
     * getCOMPLAIN_ID(). Passing null restores the constructor's state.
     */
    public void setCOMPLAIN_ID(List<String> COMPLAIN_ID) {
        this.COMPLAIN_ID = COMPLAIN_ID;
    }

    public String getCOMMENT() {
        return COMMENT;
    }

    public void setCOMMENT(String COMMENT) {
        this.COMMENT = COMMENT;
    }

    public String getIMAGE_DATA() {
        return IMAGE_DATA;
    }

    public void setIMAGE_DATA(String IMAGE_DATA) {
        this.IMAGE_DATA = IMAGE_DATA;
    }

    public String getEXTENSION() {
        return EXTENSION;
    }

    public void setEXTENSION(String EXTENSION) {
        this.EXTENSION = EXTENSION;
    }
}
