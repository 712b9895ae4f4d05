/*
 * Holds what one payment category row shows: a title, left and right icons, and a TAG string
 * naming the row. The plain getters and setters do no checks, and every field stays null until it
 * is set.
 */
package com.zenvevan.taxi.client.bean;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class BeanCategoryPaymentRow implements Serializable {
    /**
     * Free-form text; nothing here keeps it unique across rows.
     */
    private String TAG;
    private String mTitle;
    private Drawable mIconLeft;
    private Drawable mIconRight;

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public Drawable getmIconLeft() {
        return mIconLeft;
    }

    public void setmIconLeft(Drawable mIconLeft) {
        this.mIconLeft = mIconLeft;
    }

    public Drawable getmIconRight() {
        return mIconRight;
    }

    public void setmIconRight(Drawable mIconRight) {
        this.mIconRight = mIconRight;
    }
}
