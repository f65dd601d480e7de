/*
 * Holds the date being looked up, the chosen location indices, and the labelled rows that
 * DataHandler appends, kept as two parallel lists so the key and value at one index belong
 * together. The state index starts from the UserPreferences state key; setSelection later replaces
 * all location fields.
 */
package com.melderel.Calendar20.Rss;

import java.util.ArrayList;
import java.util.Calendar;

public class PanchangData
{
	public PanchangData(UserPreferences userpreferences)
	{		
		mKeys = new ArrayList<String>();
		mValues = new ArrayList<String>();
		
		
		mUserPreferences = userpreferences;
		initControls();		
	}
	
	private void initControls()
	{
		mLocationKey = mUserPreferences.getCityKey();
		
		mUserPreferences.getCountryKey();	
		String strStateKey = mUserPreferences.getStateKey();	
		mUserPreferences.getCityKey();
		
		ChoiceObject[] arrayStates = Constants.getIndiaStates();
				
		// Case-insensitive search; with no match mStateIndex keeps its default 0, as the country
		// and city indices do until setSelection.
		for (int i = 0; i < arrayStates.length; i++) {
			if (arrayStates[i].getKey().equalsIgnoreCase(strStateKey)) {
				mStateIndex = i;
				break;
			}
		}	
	}
	
	public void setSearchDate(Calendar date)
	{
		// Keeps the caller's Calendar object itself, so the day steps change it too; it must be
		// set before any date getter, which otherwise throws NullPointerException.
		mSearchDate = date;
	}
		
	public void addOneDay()
	{
		// Calendar.add carries over month and year ends: 31 January plus one day gives 1 February.
		mSearchDate.add(Calendar.DATE, 1);
	}

	public void minusOneDay()
	{
		mSearchDate.add(Calendar.DATE, -1);
	}
	
	public int getDay()
	{
		return mSearchDate.get(Calendar.DATE);
	}

	public int getMonth()
	{
		// Zero-based as in Calendar, so January returns 0.
		return mSearchDate.get(Calendar.MONTH);
	}

	public int getYear()
	{
		return mSearchDate.get(Calendar.YEAR);
	}
	
	public long getTime()
	{
		return mSearchDate.getTimeInMillis();
	}
	
	public Calendar getSearchDate()
	{
		return mSearchDate;
	}
	
	public void setSelection(String strLocationKey, int nCountryIndex, int nStateIndex, int nCityIndex)
	{
		mLocationKey = strLocationKey;
		mCountryIndex = nCountryIndex;
		mStateIndex = nStateIndex;
		mCityIndex = nCityIndex;
	}

	public String getLocationKey()
	{
		return mLocationKey;
	}
	
	public Object[] getKeys()
	{
		// Each call returns a new array whose indexes line up with getValues.
		return mKeys.toArray();
	}
	
	public Object[] getValues()
	{
		return mValues.toArray();
	}
	
	public void addKeyValuePair(String strKey, String strValue)
	{
		mKeys.add(strKey);
		mValues.add(strValue);
	}
	
	public void resetKeyValuePairs()
	{
		mKeys = new ArrayList<String>();
		mValues = new ArrayList<String>();		
	}
	
	public int getCountryIndex()
	{
		return mCountryIndex;
	}

	public int getStateIndex()
	{
		return mStateIndex;
	}
	
	public int getCityIndex()
	{
		return mCityIndex;
	}
	
	private UserPreferences mUserPreferences;
	private String mLocationKey;
	private int mCountryIndex;
	private int mStateIndex;
	private int mCityIndex;
	private Calendar mSearchDate;
	private ArrayList<String>  mKeys;
	private ArrayList<String>  mValues;
}
