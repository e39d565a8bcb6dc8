/*
 * Fetches a URL through HttpURLConnection and returns the body as one String, with no line breaks
 * because readLine strips them.
 */
package com.ixronix.ramadan.utility;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadUrl {

	/**
	 * When isFlag is true, nothing is read and "" is returned. Any exception while connecting or
	 * reading is logged and also gives "", because data is only set after the whole body is read.
	 * Only closing the stream in finally can pass an IOException to the caller.
	 */
	public Object readUrl(String url, boolean isFlag) throws IOException {
		String data = "";
		InputStream iStream = null;
		HttpURLConnection httpURLConnection = null;
		try {
			URL theUrl = new URL(url);
			httpURLConnection = (HttpURLConnection) theUrl.openConnection();
			httpURLConnection.connect();

			iStream = httpURLConnection.getInputStream();

			BufferedReader bReader = new BufferedReader(new InputStreamReader(
					iStream));
			if (isFlag) {
			} else {
				StringBuffer sBuffer = new StringBuffer();

				String line = "";
				while ((line = bReader.readLine()) != null) {
					sBuffer.append(line);
				}

				data = sBuffer.toString();
				Log.d("downloadUrl", data.toString());
				bReader.close();
			}

		} catch (Exception e) {
			Log.d("Exception", e.toString());
		} finally {
			if (iStream != null) {
				iStream.close();
			}
			if (httpURLConnection != null) {
				httpURLConnection.disconnect();
			}
		}
		return data;
	}
}
