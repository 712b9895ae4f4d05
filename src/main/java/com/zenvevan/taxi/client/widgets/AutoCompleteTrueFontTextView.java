/*
 * Autocomplete text field that replaces the system font with a bundled asset font picked from the
 * XML textStyle attribute. Each constructor calls its super constructor first and only then sets
 * the typeface, so the asset font overrides whatever typeface the parent applied. Plain bold gets
 * the bold font, and every other style falls back to the light font.
 */
package com.zenvevan.taxi.client.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class AutoCompleteTrueFontTextView extends AutoCompleteTextView {

	public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";
	
	/**
	 * Views built in code have no attribute set, so they always get the light font without going
	 * through selectTypeface.
	 */
	public AutoCompleteTrueFontTextView(Context context){
		super(context);
		Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/TLight.ttf");
		this.setTypeface(myTypeface);
	}
	
	public AutoCompleteTrueFontTextView(Context context,AttributeSet attrs) {
		
		super(context,attrs);
		
		// Reads the raw value written on the element; if the attribute is absent, NORMAL (0) is
		// used.
		int textStyle = attrs.getAttributeIntValue(ANDROID_SCHEMA, "textStyle", Typeface.NORMAL);
		Typeface myTypeface = selectTypeface(context, textStyle);
		
		this.setTypeface(myTypeface);
	}
	
	public AutoCompleteTrueFontTextView(Context context,	AttributeSet attrs, int defStyle) {
		
		super(context, attrs, defStyle);
		int textStyle = attrs.getAttributeIntValue(ANDROID_SCHEMA, "textStyle", Typeface.NORMAL);
		Typeface myTypeface = selectTypeface(context, textStyle);
		
		this.setTypeface(myTypeface);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
	
	/**
	 * Example: textStyle="italic" arrives as 2, matches neither case and takes the default light
	 * font. Each call loads the asset again, and nothing is cached.
	 */
	private Typeface selectTypeface(Context context,int textStyle){
		
		Typeface myTypeface;
		
		switch(textStyle){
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
