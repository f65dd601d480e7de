package com.melderel.Calendar20.Rss;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class DPServer {
	
	private static final String PANCHANG_URL = "http://www.mypanchang.com/rssfeeddata.php?cityname=";
	
	public static String getPanchangData(String aAddress, int aYear, int aMonth, int aDay) throws Exception {
		// The system property panchang.url, when set, replaces the feed address.
		// The month is 0-based, Calendar-style, and sent 1-based, so 0 goes out as mn=1. The
		// address goes in as given, without URL encoding, so the key should not contain spaces.
		String url = System.getProperty("panchang.url", PANCHANG_URL) + aAddress + "&yr=" + aYear + "&mn=" + (aMonth + 1) + "&dt=" + aDay;
		return getDataFromServerUsingGet(url);
	}
	
	/**
	 * Returns null for any status other than 200; a 200 with no entity throws instead.
	 */
	private static String getDataFromServerUsingGet(String aUrl) throws Exception {
		StringBuffer aResponse = null;
		DefaultHttpClient aHttpClient = new DefaultHttpClient();
		HttpGet aHttpGet = new HttpGet(aUrl);
		HttpResponse aHttpResponse = aHttpClient.execute(aHttpGet);
		if (aHttpResponse.getStatusLine().getStatusCode() == 200) { // Connection established
			HttpEntity aHttpEntity = aHttpResponse.getEntity();
			if (aHttpEntity == null) {
				throw new Exception("Received null response");
			}
			InputStream aInputStream = aHttpEntity.getContent();
			
			try {
				// Decodes with the platform default charset and reads one char at a time until the
				// end of the stream.
				BufferedReader aReader = new BufferedReader(new InputStreamReader(aInputStream));
				aResponse = new StringBuffer();
				int aCharacter;
				while ((aCharacter = aReader.read()) > -1) {
					aResponse.append((char) aCharacter);
				}
			} catch (Exception aEx) {
				// Aborting drops the connection so a partly read response isn't reused; the
				// exception is then rethrown.
				aHttpGet.abort();
				throw aEx;
			} finally {
				aInputStream.close();
			}
			// Runs only when reading succeeded, because a read failure throws before reaching it.
			aHttpClient.getConnectionManager().shutdown();
		}
		// No response body unless the server answered with 200
		return aResponse == null ? null : aResponse.toString();
	}

}
