/*
 * Loads Typefaces from font files stored in the app's assets. Each call builds a new Typeface, and
 * a null Context gives null instead of a font.
 */
package com.ixronix.ramadan.utility;

import android.content.Context;
import android.graphics.Typeface;

public class FontsTypeFaceUtility {
	public static Typeface getAvroFontTypeFace(Context context){
		if(context!=null){
			return Typeface.createFromAsset(context.getAssets(), "font/apona_lohit.ttf");
	    }
		return null;
	}
	
	public static Typeface getBijoyFontTypeFace(Context context){
		if(context!=null){
			return Typeface.createFromAsset(context.getAssets(), "font/kongshomj.ttf");
		}
		return null;
	}
	
	public static Typeface getDigitalFontTypeFace(Context context){
		if(context!=null){
			return Typeface.createFromAsset(context.getAssets(), "font/digital_font.ttf");
		}
		return null;
	}
}
