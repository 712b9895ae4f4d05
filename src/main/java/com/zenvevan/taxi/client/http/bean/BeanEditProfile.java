/*
 * Plain Serializable holder for one profile update; each setter stores the value exactly as given
 * and each getter returns it, with no checks or conversion.
 */
package com.zenvevan.taxi.client.http.bean;

import java.io.Serializable;

/**
 * Profile update fields, every one a String defaulting to "". FNAME and LNAME must stay non-null,
 * because the request builder URL-encodes them.
 */
public class BeanEditProfile implements Serializable {

    /**
     * Field names keep the upper-case form that the getters and setters repeat verbatim, for
     * example getDEVICE_TYPE.
     */
    private String DEVICE_TYPE = "";
    private String PSG_ID = "";
    private String EMAIL = "";
    private String FNAME = "";
    private String LNAME = "";
    private String PASSWORD = "";
    private String GENDER = "";
    private String PHONENO = "";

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

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getFNAME() {
        return FNAME;
    }

    /**
     * Null is accepted here without a check, so callers must pass a non-null first name.
     */
    public void setFNAME(String FNAME) {
        this.FNAME = FNAME;
    }

    public String getLNAME() {
        return LNAME;
    }

    /**
     * The same non-null rule applies to the last name.
     */
    public void setLNAME(String LNAME) {
        this.LNAME = LNAME;
    }

    public String getPASSWORD() {
        return PASSWORD;
    }

    public void setPASSWORD(String PASSWORD) {
        // Stored as given; nothing in this class hashes or validates it.
        this.PASSWORD = PASSWORD;
    }

    public String getGENDER() {
        return GENDER;
    }

    public void setGENDER(String GENDER) {
        this.GENDER = GENDER;
    }

    public String getPHONENO() {
        return PHONENO;
    }

    public void setPHONENO(String PHONENO) {
        this.PHONENO = PHONENO;
    }
}
