/*
 * A menu row's title and icon, held in public, mutable fields.
 */
package com.zenvevan.taxi.client.bean;

import android.graphics.drawable.Drawable;

public class BeanMenuRowItem {
    public String mTitle;
    public Drawable mIcon;

    public BeanMenuRowItem(String title, Drawable icon){
        mIcon = icon;
        mTitle = title;
    }
}
