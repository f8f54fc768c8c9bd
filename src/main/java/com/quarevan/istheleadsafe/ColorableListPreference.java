/*
 * Tints a list preference's row in the same way as ColorableEditTextPreference, whose colorTexts
 * paints the title and summary each time the row is bound, after the platform has filled them in.
 */
package com.quarevan.istheleadsafe;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ListPreference that shows its title and summary in the colour given to setTextColor.
 */
public class ColorableListPreference extends ListPreference
{
	private Integer textColor;
	
	public ColorableListPreference (Context context, AttributeSet attrs)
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
		ColorableEditTextPreference.colorTexts(view, textColor);
	}
}
