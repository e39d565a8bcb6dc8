/*
 * Date and time helpers built on java.util.Calendar: getters that each read a fresh Calendar in
 * the default zone, conversions between 12-hour and 24-hour time strings, day counting between
 * day-month-year strings, and clock hand angles. The string methods share emranSpliter, which
 * splits on a regex separator and drops whitespace around it. dateDeferance relies on getJulian to
 * turn each parsed date into a local day number before subtracting.
 */
package com.ixronix.ramadan.utility;

import android.util.Log;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class CalendarUtility {
	/**
	 * Pattern for String.format giving zero-padded hours, minutes and seconds, so 1, 5, 9 becomes
	 * "01:05:09"; it is only handed out through getTimeFormate.
	 */
	private static final String FORMAT = "%02d:%02d:%02d";
	public int getCurrentYear(){
		int year=Calendar.getInstance().get(Calendar.YEAR);
		return year;
	}
	public int getCurrentMonth(){
		int month=Calendar.getInstance().get(Calendar.MONTH);
		return month;
	}
	public int getCurrentDate(){
		int date=Calendar.getInstance().get(Calendar.DATE);
		return date;
	}
	public int getCurrentHour(){
		int hour=Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		return hour;
	}	
	public int getCurrentMinuts(){
		int minuts=Calendar.getInstance().get(Calendar.MINUTE);
		return minuts;
	}
	/**
	 * Returns the current minute as two digits: 0 gives "00", 7 gives "07", 42 gives "42".
	 */
	public String getCurrentMinutsString(){
		String str="";
		int minuts=Calendar.getInstance().get(Calendar.MINUTE);
		if(minuts == 0){
			str="00";
		}else if(minuts<10){
			str="0" + minuts;
		}else{
			str="" + Calendar.getInstance().get(Calendar.MINUTE);			
		}
		return str;
	}
	/**
	 * month is a 0-based Calendar month (0 = January). The result counts local days from 1 January
	 * 1970, so the difference of two results is the number of days between the dates, across years.
	 */
	public int getJulian(int day, int month, int year) {
		// Starts from the current instant, so the time of day is kept; the division by 86400000
		// below drops it, and adding the zone and DST offsets puts the day boundary at local
		// midnight.
		GregorianCalendar gCalendar = new GregorianCalendar();
		gCalendar.set(Calendar.DATE, day);
		gCalendar.set(Calendar.MONTH, month);
		gCalendar.set(Calendar.YEAR, year);
		System.out.println(gCalendar.get(Calendar.DAY_OF_YEAR));
		return (int) ((gCalendar.getTimeInMillis() + gCalendar.get(Calendar.ZONE_OFFSET) + gCalendar.get(Calendar.DST_OFFSET)) / 86400000L);
	}
	/**
	 * Dates are day-month-year joined by "-", so "10-07-2015" minus "01-07-2015" gives 9, and a
	 * negative result means the first date is earlier. -400 comes back when either string is null,
	 * 7 characters or shorter, or does not split into three parts; non-numeric parts throw
	 * NumberFormatException.
	 */
	public int dateDeferance(String toStringDate,String fromStringDate) {
		int totalDate=-400;
		
		Log.d("debug","date1: "+toStringDate+", date2: "+fromStringDate);
		if (toStringDate != null && fromStringDate != null && toStringDate.length()>7 && fromStringDate.length()>7) {
			List<String> listToString=emranSpliter(toStringDate, "-");
			List<String> listFromString=emranSpliter(fromStringDate, "-");
			if(listToString!=null && listFromString!=null && listToString.size()==3 && listFromString.size()==3){
				int year1=Integer.parseInt(listToString.get(2));
				int month1=Integer.parseInt(listToString.get(1));
				int day1=Integer.parseInt(listToString.get(0));
				
				int year2=Integer.parseInt(listFromString.get(2));
				int month2=Integer.parseInt(listFromString.get(1));
				int day2=Integer.parseInt(listFromString.get(0));
					
				// The strings hold 1-based months, while getJulian takes Calendar's 0-based month.
				int julian1 = getJulian(day1, month1 - 1, year1);
				int julian2 = getJulian(day2, month2 - 1, year2);
					
				totalDate=julian1-julian2;
			}
		}
		return totalDate;
	}
	
	/**
	 * Returns the hour and minute hand angles in degrees as "hour,minute", with the hour hand at
	 * 30 degrees per hour plus half a degree per minute. For "3" and "30": 3*30 + 30/2 = 105 and
	 * 30*6 = 180, giving "105.0,180.0". Unparseable input gives "".
	 */
	public String showTimes(String hour,String min){
		String hourAngle="";
		try {
			float houar=Float.parseFloat(hour);
			float minuts=Float.parseFloat(min);
			float houarAngela=houar*30f;
			float minAngela=minuts/2f;
			
			hourAngle=(houarAngela+minAngela)+","+(minuts*6f);
		} catch (Exception e) {
		}
		return hourAngle;
	}
	
	/**
	 * type 1 gives "Monday", 2 gives "MONDAY", 3 gives "MON", and any other value gives lowercase
	 * "monday".
	 */
	public String getWeekName(Calendar c,int cnt,int type) {
		String weeKName=null;
		int day = c.get(Calendar.DAY_OF_WEEK);
		if(Calendar.MONDAY==day){
    		weeKName="monday";
    		if(type==1){
    			weeKName="Monday";
    		}else if(type==2){
    			weeKName="MONDAY";
    		}else if(type==3){
    			weeKName="MON";
    		}
    	}else if(Calendar.TUESDAY==day){
    		weeKName="tuesday";
    		if(type==1){
    			weeKName="Tuesday";
    		}else if(type==2){
    			weeKName="TUESDAY";
    		}else if(type==3){
    			weeKName="TUE";
    		}
    	}else if(Calendar.WEDNESDAY==day){
    		weeKName="wednesday";
    		if(type==1){
    			weeKName="Wednesday";
    		}else if(type==2){
    			weeKName="WEDNESDAY";
    		}else if(type==3){
    			weeKName="WED";
    		}
    	}else if(Calendar.THURSDAY==day){
    		weeKName="thursday";
    		if(type==1){
    			weeKName="Thursday";
    		}else if(type==2){
    			weeKName="THURSDAY";
    		}else if(type==3){
    			weeKName="THU";
    		}
    	}else if(Calendar.FRIDAY==day){
    		weeKName="friday";
    		if(type==1){
    			weeKName="Friday";
    		}else if(type==2){
    			weeKName="FRIDAY";
    		}else if(type==3){
    			weeKName="FRI";
    		}
    	}else if(Calendar.SATURDAY==day){
    		weeKName="saturday";
    		if(type==1){
    			weeKName="Saturday";
    		}else if(type==2){
    			weeKName="SATURDAY";
    		}else if(type==3){
    			weeKName="SAT";
    		}
    	}else if(Calendar.SUNDAY==day){
    		weeKName="sunday";
    		if(type==1){
    			weeKName="Sunday";
    		}else if(type==2){
    			weeKName="SUNDAY";
    		}else if(type==3){
    			weeKName="SUN";
    		}
    	}
		
		return weeKName;
	}
	
	/**
	 * Turns 12-hour text like "7:05 PM" into 24-hour form, and a space must come before the marker
	 * for list1.get(1) to exist. type 1 gives "1905", 2 gives "19,05", 3 gives "19:05", and any
	 * other value gives only "19".
	 */
	public String timeFormateChanger(String time,int type){
		if(time!=null && time.length()>0){
			List<String> list1=emranSpliter(time, " ");
			String format=list1.get(1).trim().replace(" ", "");
			List<String> list=emranSpliter(list1.get(0), ":");
			int hour=Integer.parseInt(list.get(0));
			int minuts=Integer.parseInt(list.get(1));

			// 1 to 11 PM gain 12 and 12 PM stays 12, while 12 AM becomes 0, so "12:30 AM" becomes
			// "00:30".
			if (format.equalsIgnoreCase("PM")) {
				if(hour<12){
					hour=hour+12;
				}
				if(hour>=24){
					hour=0;
				}
			} else if (format.equalsIgnoreCase("AM")) {
				if(hour==12){
					hour=0;
				}
			}
			
			String hourStr="";
			if(hour<10){
				hourStr="0"+hour;
			}else{
				hourStr=""+hour;
			}
			String minutsStr="";
			// Only the padding zero is stored here; the minute number is appended when time is
			// built.
			if(minuts<10){
				minutsStr="0";
			}
			
			if(type==1){
				time=hourStr+""+minutsStr+minuts;
			}else if(type==2){
				time=hourStr+","+minutsStr+minuts;
			}else if(type==3){
				time=hourStr+":"+minutsStr+minuts;
			}else{
				time=hourStr;
			}
		}
		
		return time;
	}
	/**
	 * Pads a one-character value with a leading "0"; null, empty or longer strings come back
	 * unchanged.
	 */
	public String get01Valu(String val){
		if(val!=null && val.length()>0){
			if(val.length()==1){
				return ("0"+val);
			}
		}
		return val;
	}
	
	/**
	 * Converts "HH:mm" to 12-hour text with a lowercase marker: "13:07" gives "01:07 pm", "00:05"
	 * gives "12:05 am", and "12:00" gives "12:00 pm". Null input and strings of two characters or
	 * fewer are returned as they are.
	 */
	public String timeFormateChanger12(String time){
		String timeStr=time;
		if(time!=null && time.length()>2){
			List<String> list=emranSpliter(time, ":");
			int hour=Integer.parseInt(list.get(0));
			int minuts=Integer.parseInt(list.get(1));
			
			String format="";
			if(hour>12){
				hour=hour-12;
				format="pm";
			}else if(hour==12){
				format="pm";
			}else if(hour==0){
				hour=12;
				format="am";
			}else{
				format="am";
			}
			
			String hourStr=get01Valu(""+hour);
			String minutsStr=get01Valu(""+minuts);
			
			timeStr=hourStr+":"+minutsStr+" "+format;
		}
		
		return timeStr;
	}
	
	/**
	 * The separator is used as a regular expression, and whitespace beside it is removed, so "10 -
	 * 07 - 2015" with "-" gives [10, 07, 2015]. Null input makes split throw, and then null is
	 * returned.
	 */
	public List<String> emranSpliter(String in,String regex){
		List<String> list=null;
		try {
			list = Arrays.asList(in.split("\\s*"+regex+"\\s*"));
		} catch (Exception e) {
			list=null;
		}
		return list;
	}
	
	public String getMinutsString(int minuts){
		String str="";
		if(minuts == 0){
			str="00";
		}else if(minuts<10){
			str="0" + minuts;
		}else{
			str="" + minuts;			
		}
		return str;
	}
	
	public String getTimeFormate(){
		return FORMAT;
	}
}
