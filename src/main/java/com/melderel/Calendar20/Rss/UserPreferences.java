/*
 * Holds the country, state and city keys in memory, starting from India, Gujarat and Surat-India,
 * and lets all three be replaced together.
 */
package com.melderel.Calendar20.Rss;

import android.content.Context;

public class UserPreferences {
	public UserPreferences(Context context) {
		mContext = context;
		initControls();
	}
	
	private void initControls()
	{
		
		// Field initializers run before the constructor body, so these reads return the defaults
		// and leave each key unchanged.
		mCountryKey = getCountryKey();
		mStateKey = getStateKey();
		mCityKey = getCityKey();	
	}
	
	public void setCountryStatesCityKeys(String strCountryKey,String strStateKey,String strCityKey)
	{
		mCountryKey = strCountryKey;
		mStateKey = strStateKey;
		mCityKey = strCityKey;
	}
	
	public String getCountryKey() {
		return mCountryKey;
	}

	public String getStateKey() {
		return mStateKey;
	}
	
	public String getCityKey() {
		return mCityKey;
	}
	
	Context mContext = null;
	private String mCountryKey = "India";	
	private String mStateKey = "Gujarat";
	private String mCityKey = "Surat-India";	
}
