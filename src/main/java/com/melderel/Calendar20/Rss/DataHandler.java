/*
 * SAX handler that gathers the text of description and title_main elements during a parse, then at
 * endDocument turns the gathered description into labelled rows in the PanchangData it was given.
 * startElement picks which buffer characters feeds, endElement folds that buffer into a running
 * total, and endDocument splits the total into a date line and key/value pairs. The first element
 * of each kind is counted but its text is never kept.
 */
package com.melderel.Calendar20.Rss;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DataHandler extends DefaultHandler{

	public DataHandler(PanchangData panchangData)
	{
		// mState and mStateUnknown both end at 0; the state codes are 0 for unknown, 1 for
		// description and 2 for title, compared by value in characters.
		mState = mStateUnknown;
		mStateUnknown = 0;
		
		mStrDescription = "";
		mStrDescriptionElement = "";
		
		mTitleState = 2;
		mNumberOfTitle = 0;
		mStrTitle = "";
		mStrTitleElement = "";
	
		mPanchangData = panchangData;		
	}

	@Override
	public void startDocument() throws SAXException {
	}

	@Override
	public void endDocument() throws SAXException {
		String strOutputData = mStrDescription;
		
		try {
			
			//Turn <br/> into new lines and strip the remaining html tags
			strOutputData = strOutputData.replaceAll("<br/>", "\n").replaceAll("\\<[^>]*>", "");
			
			// split drops trailing empty strings, so text made only of newlines gives an empty
			// array and reaches the DATA ERROR branch; the array is never null.
			String outputCollection[] = strOutputData.split("\n");
			if ((outputCollection != null) && outputCollection.length > 0)
			{
				// The first line becomes the date, so keyed parsing starts at index 1.
				mPanchangData.addKeyValuePair("Date:", outputCollection[0]);
				
				if ((mStrTitle != null) && (mStrTitle.length() > 0))
				{
					// mStrTitle holds every title_main after the first, each followed by a
					// newline.
					mPanchangData.addKeyValuePair("Location:", mStrTitle);
				}	
				
				// A line without ':' is a prefix for the value on the next keyed line
				String strPreviousOutputData = "";
				
				for (int i = 1; i < outputCollection.length; i++) {				
					String strData = outputCollection[i];
					
					// Only the first colon splits key from value: "Ends: 10:30" gives key "Ends:"
					// and value "10:30".
					int nIndex = strData.indexOf(":");
					if (nIndex == -1)
					{
						// A later unkeyed line, even an empty one, replaces the held prefix; a
						// prefix with no keyed line after it is dropped.
						strPreviousOutputData = strData.trim();
						continue;
					}
		
					if (strPreviousOutputData.equals(""))
					{
						mPanchangData.addKeyValuePair(strData.substring(0, nIndex + 1).trim(), strData.substring(nIndex+1).trim());
					}
					else
					{
						// Prefix and value are joined with no space: prefix "Rahu" then "Time:
						// 9:00" gives "Rahu9:00".
						mPanchangData.addKeyValuePair(strData.substring(0, nIndex + 1).trim(), strPreviousOutputData + strData.substring(nIndex+1).trim());
						strPreviousOutputData = "";
					}
				}
			}
			else
			{
				mPanchangData.addKeyValuePair("DATA ERROR:", strOutputData);
			}
		} catch (Exception e) {
			// Any runtime failure is recorded as two rows instead of reaching the parser.
			mPanchangData.addKeyValuePair("Exception:", e.getMessage());
			mPanchangData.addKeyValuePair("DATA:", strOutputData);
		}
	}
	
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes attributes) throws SAXException {

		if ( localName.equalsIgnoreCase(DEFAULT_DESCRIPTION_TAG) ) {
			mState = mDescriptionState;
			mStrDescriptionElement = "";
			mNumberOfDescription++;
		} else if (localName.equalsIgnoreCase(DEFAULT_TITLE_TAG)) {
			mState = mTitleState;
			mStrTitleElement = "";
			mNumberOfTitle++;
		} else {
			mState = mStateUnknown;
		}
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		
		if (localName.equalsIgnoreCase(DEFAULT_DESCRIPTION_TAG)) {

			// The counters are never reset, so requiring more than one skips only the first
			// description of the parse.
			if (mNumberOfDescription > 1) {
				mStrDescription = mStrDescription + mStrDescriptionElement
						+ "\n";
			}
		} else if (localName.equalsIgnoreCase(DEFAULT_TITLE_TAG)) {

			if (mNumberOfTitle > 1) {
				mStrTitle = mStrTitle + mStrTitleElement + "\n";
			}
		}

		// Any closing tag stops collection until the next startElement picks a buffer.
		mState = mStateUnknown;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		String strValue;

		// SAX may deliver one element's text over several calls, so chunks are appended rather
		// than assigned.
		strValue = new String(ch, start, length);

		if (mState == mDescriptionState) {
			mStrDescriptionElement = mStrDescriptionElement + strValue;

		} else if (mState == mTitleState) {
			mStrTitleElement = mStrTitleElement + strValue;
		}
	}

	private static final String DEFAULT_TITLE_TAG = "title_main";
	private static final String DEFAULT_DESCRIPTION_TAG = "description";
	
	private int mDescriptionState = 1;
	private int mNumberOfDescription = 0;
	private String mStrDescriptionElement;
	private String mStrDescription;

	private int mStateUnknown;
	private int mState;

	private int mTitleState;
	private int mNumberOfTitle;
	private String mStrTitleElement;
	private String mStrTitle;

	private PanchangData mPanchangData;
}
