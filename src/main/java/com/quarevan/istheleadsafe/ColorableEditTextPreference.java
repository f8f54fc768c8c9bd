/*
 * Lets a settings screen tint an editable text preference's row. setTextColor stores the colour
 * and asks for a rebind, and onBindView then paints the title and summary after the platform has
 * filled them in; colorTexts is shared with ColorableListPreference.
 */
package com.quarevan.istheleadsafe;

import android.content.Context;
import android.preference.EditTextPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * An EditTextPreference that shows its title and summary in the colour given to setTextColor.
 */
public class ColorableEditTextPreference extends EditTextPreference
{
	/**
	 * Stays null until setTextColor is called, so rows keep the theme's colours by default.
	 */
	private Integer textColor;
	
	public ColorableEditTextPreference (Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public void setTextColor (int color)
	{
		textColor = color;
		notifyChanged();
	}
	
	@Override
	protected void onBindView (View view)
	{
		super.onBindView(view);
		colorTexts(view, textColor);
	}
	
	/** Colours the title and summary of a bound preference view; null keeps the theme's colour. */
	static void colorTexts (View view, Integer color)
	{
		if (color != null) {
			((TextView)view.findViewById(android.R.id.title)).setTextColor(color);
			((TextView)view.findViewById(android.R.id.summary)).setTextColor(color);
		}
	}
}
