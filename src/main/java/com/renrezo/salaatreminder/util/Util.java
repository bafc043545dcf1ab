/*
 * Helpers for prayer alarms. They compute the delay until a given clock time next comes round,
 * build the broadcast intent that AlarmReceiver reads, and wrap that intent in a PendingIntent.
 * RebootReceiver chains all three to schedule each prayer.
 */
package com.renrezo.salaatreminder.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.renrezo.salaatreminder.services.AlarmReceiver;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Util {

		// Milliseconds from now until the given "HH:mm" time next occurs; -1 if it cannot be parsed
		public static long getTimeDifferenceInMillisec(String setTime){
			
			Time mTime = new Time(System.currentTimeMillis());
			// Both times are parsed with this one pattern, so they land on the same default date
			// and differ only in time of day.
			SimpleDateFormat formatter = new SimpleDateFormat("kk:mm:ss");
	    	
	    	int sHours = mTime.getHours();
			int sMinutes = mTime.getMinutes();
			int sSeconds = mTime.getSeconds();
			
			Calendar c1 = Calendar.getInstance();
			Calendar c2 = Calendar.getInstance();
			Date d1 = null;
			Date d2 = null;
			long time = -1;
			
			String currenttime = sHours+":"+sMinutes+":"+sSeconds;	    	
			System.out.println("Currenttime : "+currenttime);
			
			try {
				d1 = formatter.parse(setTime+":00");
				c1.setTime(d1);
				d2 = formatter.parse(currenttime);
				c2.setTime(d2);
				
				long setTimeSec = c1.getTimeInMillis();
				long currentSec = c2.getTimeInMillis();
				System.out.println("Set Time in millisecs :"+setTimeSec );
				System.out.println("Current Timein millisecs :"+currentSec );
				
				// A negative difference means the set time is still ahead today.
				long timeDifference = currentSec - setTimeSec ;
				System.out.println("Time difference in secs is :"+ timeDifference);

				// For example, with the time set to "05:30", a current time of 04:00:00 gives
				// -5,400,000, which is returned as 5,400,000. A current time of 06:00:00 gives
				// 1,800,000, which is returned as 86,400,000 minus 1,800,000, or 84,600,000. Equal
				// times give a full day.
				if(timeDifference<0){
					System.out.println("returning timedifference as it is");
					time = Math.abs(timeDifference);
				}
				else{
					time = 24*60*60*1000;
					time = time - timeDifference;
					System.out.println("returning timedifference after subtracting it from 86400000");
				}
			} catch (ParseException e) {
				e.printStackTrace();
				e.getMessage();
			}
			
			return time;
		}
		
		/**
		 * Returns null for any name other than the six listed. The "Salaat" extra set here is the
		 * value that AlarmReceiver branches on.
		 */
		public static Intent getSalaatIntent(String Salaat,Context context){
	
			Intent myIntent = null;
			if (Salaat.equals("FAJR")) {
				System.out.println("getSalaatIntent FAJR");
				myIntent = new Intent(context, AlarmReceiver.class);
				myIntent.putExtra("Salaat", "FAJR");
			} else if (Salaat.equals("ZUHR")) {
				System.out.println("getSalaatIntent ZUHR");
				myIntent = new Intent(context, AlarmReceiver.class);
				myIntent.putExtra("Salaat", "ZUHR");
			} else if (Salaat.equals("ASR")) {
				System.out.println("getSalaatIntent ASR");
				myIntent = new Intent(context, AlarmReceiver.class);
				myIntent.putExtra("Salaat", "ASR");
			} else if (Salaat.equals("MAGHRIB")) {
				System.out.println("getSalaatIntent MAGHRIB");
				myIntent = new Intent(context, AlarmReceiver.class);
				myIntent.putExtra("Salaat", "MAGHRIB");
			} else if (Salaat.equals("ISHA")) {
				System.out.println("getSalaatIntent ISHA");
				myIntent = new Intent(context, AlarmReceiver.class);
				myIntent.putExtra("Salaat", "ISHA");
			} else if (Salaat.equals("JUMA")) {
				System.out.println("getSalaatIntent JUMA");
				myIntent = new Intent(context, AlarmReceiver.class);
				myIntent.putExtra("Salaat", "JUMA");
			}
			
			return myIntent;
		}
		
		public static PendingIntent getPendingIntent(Intent myIntent,int requestCode,Context context){
			
			// Intent equality ignores extras, so the intents for different prayers are told apart
			// only by the request code. Asking again with the same code returns the existing
			// PendingIntent.
			return PendingIntent.getBroadcast(context, requestCode, myIntent, 0);
		}
		
		
}
