/*
 * Editable text field that uses bundled asset fonts in place of the system typeface. Every
 * constructor runs the parent constructor first, then sets a typeface loaded from assets, so XML
 * typeface settings on the parent are overridden. With attributes, the android:textStyle value
 * selects the bold or light font; without attributes, the light font is used.
 */
package com.zenvevan.taxi.client.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class TrueFontEditTextView extends EditText {

    public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";

    /**
     * With no attributes there is no style to read, so the light font is applied directly.
     */
    public TrueFontEditTextView(Context context) {
        super(context);
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/TLight.ttf");
        this.setTypeface(myTypeface);
    }

    public TrueFontEditTextView(Context context, AttributeSet attrs) {

        super(context, attrs);

        // Only the value written on this element is read; if it is missing, NORMAL (0) is used and
        // gives the light font.
        int textStyle = attrs.getAttributeIntValue(ANDROID_SCHEMA, "textStyle", Typeface.NORMAL);
        Typeface myTypeface = selectTypeface(context, textStyle);

        this.setTypeface(myTypeface);
    }

    public TrueFontEditTextView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        int textStyle = attrs.getAttributeIntValue(ANDROID_SCHEMA, "textStyle", Typeface.NORMAL);
        Typeface myTypeface = selectTypeface(context, textStyle);

        this.setTypeface(myTypeface);
    }

    /**
     * Adds nothing; drawing is the same as EditText.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Returns TBold only for BOLD (1); ITALIC (2), BOLD_ITALIC (3) and NORMAL (0) all load TLight.
     * A new Typeface is created from assets on each call.
     */
    private Typeface selectTypeface(Context context, int textStyle) {

        Typeface myTypeface;

        switch (textStyle) {
            case Typeface.NORMAL:
                myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/TLight.ttf");
                break;

            case Typeface.BOLD:
                myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/TBold.ttf");
                break;

            default:
                myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/TLight.ttf");
                break;
        }

        return myTypeface;
    }
}
