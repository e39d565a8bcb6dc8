/*
 * A background task that reads the text at the URL in param[0] through DownloadUrl and hands it to
 * LoadData on the main thread. Two parameters are needed, and with fewer nothing is read and the
 * callback gets null.
 */
package com.ixronix.ramadan.utility;

import android.os.AsyncTask;

import java.io.IOException;

public class DownloadDataUtility extends AsyncTask<String, Void, Object> {
	String data;
	LoadData loadData;
	public interface LoadData{
		public void loadData(Object obj);
	}
	
	@Override
	protected Object doInBackground(String... param) {
		DownloadUrl downloadUrl = new DownloadUrl();
		if(param!=null && param.length>1){
			// the mode flag is checked but does not change what is read
			param[1].equals("N");
			try {
				data = (String) downloadUrl.readUrl(param[0], false);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return data;
	}
	@Override 
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// The callback is called with no null check, so setLoadData must come before execute.
		loadData.loadData(data);
	}
	
	public void setLoadData(LoadData loadData){
		this.loadData=loadData;
	}
	
}
