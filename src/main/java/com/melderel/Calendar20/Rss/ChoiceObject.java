/*
 * Pairs a display label with a lookup key; toString returns the key when the mode is 0 and the
 * label for any other mode.
 */
package com.melderel.Calendar20.Rss;

public class ChoiceObject {
	private String mDisplay;
	private String mKey;
	//0 - To string shows key, 1 - To string shows display
	private int mToStringMode = 1;
	
	public ChoiceObject(String aDisplay, String aKey, int aToStringMode) {
		mDisplay = aDisplay;
		mKey = aKey;
		mToStringMode = aToStringMode;
	}
	public String getKey() {
		return mKey;
	}
	
	public String toString() {
		switch (mToStringMode) {
		case 0:
			return mKey;
		default:
			return mDisplay;
		}
	}
}
