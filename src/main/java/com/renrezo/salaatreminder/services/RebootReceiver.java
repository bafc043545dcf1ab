/*
 * Restores daily prayer alarms from saved preferences. onReceive first reads which prayers are
 * enabled, then reads their stored times, and only then schedules them. The flag and time fields
 * must therefore be filled before setReminders reads them. Each enabled prayer gets a repeating
 * wake-up alarm that first fires at the prayer's next occurrence, computed by Util, and then fires
 * every day. Only the five daily prayers are scheduled here, and JUMA is not.
 */
package com.renrezo.salaatreminder.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.renrezo.salaatreminder.util.Util;

public class RebootReceiver extends BroadcastReceiver {

	private AlarmManager alarmManager;
	private String fajrTime,zuhrTime,asrTime,maghribTime,ishaTime;
	/**
	 * The flags start false and are only ever set to true.
	 */
	private boolean reminderSetFajr = false ,reminderSetZuhr = false, reminderSetAsr = false,
					reminderSetMaghrib = false, reminderSetIsha = false;
	private SharedPreferences dataPrefs;
	private long time;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		dataPrefs = context.getSharedPreferences("dataPrefs", Context.MODE_PRIVATE);
		alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		checkReminders();
		checkIfValuesExist();
		setReminders(context);
		
	}
	private void setReminders(Context context) {
		
		if(reminderSetFajr){
			time = Util.getTimeDifferenceInMillisec(fajrTime);
			// Request codes 0 to 4 keep each prayer's PendingIntent distinct, because the intents
			// differ only in their extras; this way the five alarms do not replace one another.
			setAlarm(time,Util.getSalaatIntent("FAJR", context),0,context);
		}
		if(reminderSetZuhr){
			time = Util.getTimeDifferenceInMillisec(zuhrTime);
			setAlarm(time,Util.getSalaatIntent("ZUHR", context),1,context);
		}
		if(reminderSetAsr){
			time = Util.getTimeDifferenceInMillisec(asrTime);
			setAlarm(time,Util.getSalaatIntent("ASR", context),2,context);
		}
		if(reminderSetMaghrib){
			time = Util.getTimeDifferenceInMillisec(maghribTime);
			setAlarm(time,Util.getSalaatIntent("MAGHRIB", context),3,context);
		}
		if(reminderSetIsha){
			time = Util.getTimeDifferenceInMillisec(ishaTime);
			setAlarm(time,Util.getSalaatIntent("ISHA", context),4,context);
		}
	}
	private void setAlarm(long time,Intent myIntent,int requestCode,Context context) {
		
		PendingIntent pendingIntentTemp = Util.getPendingIntent(myIntent,requestCode,context);
		// For example, at 04:00 with FAJR at 05:30, time is 5,400,000 ms, so the alarm first fires
		// at 05:30 and then once every INTERVAL_DAY.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+time, AlarmManager.INTERVAL_DAY,pendingIntentTemp);
		
	}
	
	private void checkReminders() {
		try{
			// A prayer counts as enabled only when its "<NAME>Salaat" value is exactly "Enabled".
			// A missing key returns "nothing" and leaves the flag false.
			if(dataPrefs.getString("FAJRSalaat", "nothing").equals("Enabled")){
				reminderSetFajr = true;
			}
			if(dataPrefs.getString("ZUHRSalaat", "nothing").equals("Enabled")){
				reminderSetZuhr = true;
			}
			if(dataPrefs.getString("ASRSalaat", "nothing").equals("Enabled")){
				reminderSetAsr = true;
			}
			if(dataPrefs.getString("MAGHRIBSalaat", "nothing").equals("Enabled")){
				reminderSetMaghrib = true;
			}
			if(dataPrefs.getString("ISHASalaat", "nothing").equals("Enabled")){
				reminderSetIsha = true;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	private void checkIfValuesExist() {
		try{	
			String temp =  dataPrefs.getString("FAJRTime","nothing");
			// The "nothing" default marks an absent key, and in that case the field keeps its
			// previous value.
			if(!temp.equals("nothing")){ fajrTime = temp; }
			
			temp = dataPrefs.getString("ZUHRTime","nothing");
			if(!temp.equals("nothing")){ zuhrTime = temp; }
			
			temp = dataPrefs.getString("ASRTime","nothing");
			if(!temp.equals("nothing")){ asrTime = temp; }
			
			temp = dataPrefs.getString("MAGHRIBTime","nothing");
			if(!temp.equals("nothing")){ maghribTime = temp; }
			
			temp = dataPrefs.getString("ISHATime","nothing");
			if(!temp.equals("nothing")){ ishaTime = temp; }
		}catch(Exception e){	
			e.printStackTrace();
			e.getMessage();
		}
	}

}
