/*
 * Shows the settings screen loaded from R.xml.preferences, keeps the team names and jersey scheme
 * visible as summaries, and paints the list in the chosen jersey's colors. The listener is built
 * once in the constructor. It is registered in onResume and removed in onPause, so edits to
 * Jerseys, AwayTeam or HomeTeam redraw the screen only while it is in front. onResume must fill
 * settings and mScreen before the first redraw, because updatePreferenceScreenDisplay reads both.
 */
package com.quarevan.istheleadsafe;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.widget.ListView;

public class IsTheLeadSafePreferences extends PreferenceActivity 
{
	SharedPreferences settings;
	SharedPreferences.OnSharedPreferenceChangeListener shared_preference_change_listener;
	PreferenceScreen mScreen;
	
	public IsTheLeadSafePreferences ()
	{	
		// Other keys, such as the volume actions, are ignored here because their summaries and
		// colors do not depend on them.
		shared_preference_change_listener = new SharedPreferences.OnSharedPreferenceChangeListener ()
		{
			@Override
			public void onSharedPreferenceChanged(SharedPreferences preference, String key) 
			{
				if (key.equals("Jerseys"))				
					updatePreferenceScreenDisplay();
				else if (key.equals("AwayTeam") || key.equals("HomeTeam"))
					updatePreferenceScreenDisplay();
			}
		};	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		addPreferencesFromResource(R.xml.preferences);
			
	}

	@Override
	protected void onResume ()
	{
    	super.onResume();
    	
    	settings = PreferenceManager.getDefaultSharedPreferences(this);
    	// settings is first assigned here, so onPause depends on onResume having run before it.
    	settings.registerOnSharedPreferenceChangeListener(shared_preference_change_listener);
    	mScreen = getPreferenceScreen();
    	
		// Runs once on resume, because the listener reports only later changes, not the values
		// already stored.
		updatePreferenceScreenDisplay ();
	}

	@Override
	protected void onPause ()
	{
		super.onPause();
		settings.unregisterOnSharedPreferenceChangeListener(shared_preference_change_listener);
	}
	
	/**
	 * Shows the current team names and color scheme as summaries and
	 * colors the preference list with the selected jersey colors
	 */
	void updatePreferenceScreenDisplay ()
	{
		mScreen.findPreference("AwayTeam").
			setSummary(settings.getString("AwayTeam", "Away"));
		mScreen.findPreference("HomeTeam").
			setSummary(settings.getString("HomeTeam", "Home"));
		mScreen.findPreference("Jerseys").
			setSummary("The color scheme - " + settings.getString("Jerseys", "Default"));

		
		// The stored Jerseys value must be the exact name of a Jersey.Types constant, or valueOf
		// throws IllegalArgumentException.
		Jersey.Types current_jersey = Jersey.Types.valueOf(settings.getString("Jerseys", "HOME"));
		int back = Jersey.Background(current_jersey);
		int text = Jersey.TextColor(current_jersey);

		((ColorableEditTextPreference)mScreen.findPreference("HomeTeam")).setTextColor (text);
		((ColorableEditTextPreference)mScreen.findPreference("AwayTeam")).setTextColor (text);
		((ColorableListPreference)mScreen.findPreference("Jerseys")).setTextColor (text);
		((ColorableListPreference)mScreen.findPreference("VolumeUpAction")).setTextColor (text);
		((ColorableListPreference)mScreen.findPreference("VolumeDownAction")).setTextColor (text);
		
		ListView listView = getListView();
		listView.setBackgroundColor(0);
        // A transparent cache color hint stops the list from drawing its default cache color over
        // the custom background while it scrolls.
        listView.setCacheColorHint(0);
		listView.setBackgroundColor(back);
		ColorDrawable cd = new ColorDrawable(text);
		listView.setDivider(cd);
		listView.setDividerHeight(1);
	}
}
