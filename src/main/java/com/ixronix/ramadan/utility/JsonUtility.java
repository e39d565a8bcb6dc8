/*
 * Reads a single string value from JSON object text, trying several candidate keys.
 */
package com.ixronix.ramadan.utility;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtility {
	/**
	 * Every key is checked and each match replaces the one before, so with keys {"a","b"} both
	 * present, b's value is used. The list holds one element, which is "" when no key matches.
	 * Null or empty json, or a parse error (which is logged), gives an empty list.
	 */
	public ArrayList<String> jsonObjectToArray(String json,String dataKey[]) throws JSONException {
		 ArrayList<String> listStr=new ArrayList<String>();
		if(json!=null && !json.isEmpty()){
			try{
			JSONObject jsonObj = new JSONObject(json);
			
				String time="";
				for(int i=0;i<dataKey.length;i++){
					String key=dataKey[i];
				   	if(jsonObj.has(key)){
				   		time=jsonObj.getString(key);	
				   	}
				}
				
				listStr.add(time);
				
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("test", "Parser Exception: "+e.toString());
		}
			
	} 
		return listStr;
}
}
