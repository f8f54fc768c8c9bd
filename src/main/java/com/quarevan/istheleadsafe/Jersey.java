/*
 * Maps each jersey scheme to the ARGB colors used for backgrounds, text, button text and the
 * safe-lead highlight. Each lookup is an if-chain over Types that covers all thirteen constants,
 * so its final else is reached only for null. That branch logs the value and retries with HOME,
 * which matches the first test and ends the recursion. SafeColor returns Color.GREEN for every
 * input.
 */
package com.quarevan.istheleadsafe;

import android.graphics.Color;
import android.util.Log;

public class Jersey {
	
	/**
	 * Constants are looked up by name from the stored Jerseys preference, so renaming one breaks
	 * saved settings that use the old name.
	 */
	public enum Types { HOME 
					,NAVY   
					,WATER  
					,CRIMSON
					,IRELAND
					,GREEN  
					,BLUE   
					,POWDER 
					,CORVALLIS
					,DESERT
					,BURNT
					,FOOTBALL
					,ROYAL 
					};
	
	/** Returns the background color
	 *  @param uniformType
	 *  @return background color as ARGB
	 */
	public static int Background (Types uniformType)
	{
		int c;
		
		if (uniformType == Types.HOME) {
			c = Color.BLACK;
		} else if (uniformType == Types.NAVY) {
			// Literal colors carry 0xFF as the alpha byte for full opacity. In 0xFF002967, for
			// example, red is 0x00, green 0x29 and blue 0x67.
			c = 0xFF002967;
		} else if (uniformType == Types.WATER) {
			// Color.rgb sets alpha to 255, so this gives the same opacity as the 0xFF literals.
			c = Color.rgb(0, 51, 160);
		} else if (uniformType == Types.CRIMSON) {
			c = 0xFF5E6A71;
		} else if (uniformType == Types.IRELAND) {
			c = 0xFF002B5B;
		} else if (uniformType == Types.GREEN) {
			c = 0xFF004F27;
		} else if (uniformType == Types.BLUE) {
			c = 0xFF0022B4;
		} else if (uniformType == Types.POWDER) {
			c = 0xFF56A0D3;
		} else if (uniformType == Types.CORVALLIS) {
			c = 0xFFC34500;
		} else if (uniformType == Types.DESERT) {
			c = 0xFFFFB310;
		} else if (uniformType == Types.BURNT) {
			c = 0xFFCC5500;
		} else if (uniformType == Types.FOOTBALL) {
			c = 0xFF500000;
		} else if (uniformType == Types.ROYAL) {
			c = 0xFF39275B;
		} else {
			// Only a null argument gets here, and logging it leaves a trace in logcat before the
			// fallback.
			Log.d("Jersey", "Jersey::Background(" + uniformType + ")");
			// HOME is handled by the first branch, so this recursive call returns Color.BLACK at
			// once.
			c = Background (Types.HOME);
		}
		
		return c;
	}
	
	/**
	 * Returns the color of the text
	 * @param uniformType
	 * @return color as ARGB
	 */
	public static int TextColor (Types uniformType)
	{
		int c;
		
		if (uniformType == Types.HOME) {
			c = 0xFFC3C7CB;
		} else if (uniformType == Types.NAVY) {
			c = Color.WHITE; 
		} else if (uniformType == Types.WATER) {
			c = Color.rgb(250, 70, 22);
		} else if (uniformType == Types.CRIMSON) {
			c = 0xFF981E32;
		} else if (uniformType == Types.IRELAND) {
			c = 0xFFDCB439;
		} else if (uniformType == Types.GREEN) {
			c = 0xFFFFCC00;
		} else if (uniformType == Types.BLUE) {
			c = Color.WHITE;
		} else if (uniformType == Types.POWDER) {
			c = 0xFFffb300;
		} else if (uniformType == Types.CORVALLIS) {
			c = Color.WHITE;
		} else if (uniformType == Types.DESERT) {
			c = 0xFF990033;
		} else if (uniformType == Types.BURNT) {
			c = Color.BLACK;
		} else if (uniformType == Types.FOOTBALL) {
			c = Color.WHITE;
		} else if (uniformType == Types.ROYAL) {
			c = 0xFFC79900;
		} else {
			Log.d("Jersey", "Jersey::TextColor(" + uniformType + ")");
			c = TextColor (Types.HOME);
		}
		
		return c;
	}
	

	/**
	 * Returns the color of the buttons text
	 * @param uniformType
	 * @return color as ARGB
	 */
	public static int ButtonTextColor (Types uniformType)
	{
		// Button text keeps its own table, separate from TextColor. For example, CRIMSON shares
		// 0xFF981E32 with its text color, while NAVY uses 0xFF485079 instead of white.
		int c;
		
		if (uniformType == Types.HOME) {
			c = Color.BLACK;
		} else if (uniformType == Types.NAVY) {
			c = 0xFF485079;
		} else if (uniformType == Types.WATER) {
			c = Color.rgb(83, 86, 90);
		} else if (uniformType == Types.CRIMSON) {
			c = 0xFF981E32;
		} else if (uniformType == Types.IRELAND) {
			c = 0xFF465510;
		} else if (uniformType == Types.GREEN) {
			c = Color.BLACK;
		} else if (uniformType == Types.BLUE) {
			c = 0xFFE8000D;
		} else if (uniformType == Types.POWDER) {
			c = 0xFF5C8CBB;
		} else if (uniformType == Types.CORVALLIS) {
			c = 0xFF615042;
		} else if (uniformType == Types.DESERT) {
			c = 0xFF990033;
		} else if (uniformType == Types.BURNT) {
			c = Color.BLACK;
		} else if (uniformType == Types.FOOTBALL) {
			c = 0xFF332C2C;
		} else if (uniformType == Types.ROYAL) {
			c = 0xFFC79900;
		} else {
			Log.d("Jersey", "Jersey::ButtonTextColor(" + uniformType + ")");
			c = ButtonTextColor(Types.HOME);
		}
		
		return c;
	}

	

	/**
	 *  Return the green used for a safe lead
	 *  @param uniformType
	 */
	public static int SafeColor(Types uniformType) {
		if (uniformType == Types.HOME) {
			return Color.GREEN;
		}
		
		// Every non-HOME value, null included, recurses once into the HOME case, so the result is
		// always Color.GREEN.
		return SafeColor (Types.HOME);
	}

	
}
