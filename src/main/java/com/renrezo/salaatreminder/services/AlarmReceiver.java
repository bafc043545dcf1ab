/*
 * Handles a prayer alarm broadcast. It reads the prayer name from the "Salaat" extra, posts a
 * status-bar notification naming the prayer that comes next, and opens AlarmDisplayActivity
 * carrying the same name. The intents arriving here are built by Util.getSalaatIntent, so the
 * names it expects are FAJR, ZUHR, ASR, MAGHRIB, ISHA and JUMA.
 */
package com.renrezo.salaatreminder.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renrezo.salaatreminder.R;
import com.renrezo.salaatreminder.activities.AlarmDisplayActivity;
import com.renrezo.salaatreminder.activities.HomePageActivity;

public class AlarmReceiver extends BroadcastReceiver {

	
	/**
	 * These fields are overwritten on every onReceive call, and updateNotification relies on
	 * notificationManager having been set there first.
	 */
	private NotificationManager notificationManager;
	private Intent myIntent;
	private Bundle bundle;
	private String salaat;
	
	@Override
	public void onReceive(Context context, Intent intent) {		
		
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		myIntent = new Intent(context, AlarmDisplayActivity.class);
		
		bundle = intent.getExtras();
		salaat = bundle.getString("Salaat");
		
		// Each branch maps the current prayer to the next one. A name that matches no branch posts
		// nothing and starts no activity.
		if(salaat.equals("FAJR")){
			System.out.println("FAJR time in Receiver");
			updateNotification(context,intent,"Zuhr Next");
			myIntent.putExtra("Salaat", salaat);
			// NEW_TASK is needed because the activity is started from a receiver context rather
			// than from an activity.
			myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(myIntent);
		}
		if(salaat.equals("ZUHR")){
			System.out.println("ZUHR time in Receiver");
			updateNotification(context,intent,"Asr Next");
			myIntent.putExtra("Salaat", salaat);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(myIntent);
		}
		if(salaat.equals("ASR")){
			System.out.println("ASR time in Receiver");
			updateNotification(context,intent,"Maghrib Next");
			myIntent.putExtra("Salaat", salaat);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(myIntent);
		}
		if(salaat.equals("MAGHRIB")){
			System.out.println("MAGHRIB time in Receiver");
			updateNotification(context,intent,"Isha Next");
			myIntent.putExtra("Salaat", salaat);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(myIntent);
		}
		if(salaat.equals("ISHA")){
			System.out.println("ISHA time in Receiver");
			updateNotification(context,intent,"Fajr Next");
			myIntent.putExtra("Salaat", salaat);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(myIntent);
		}
		// JUMA is followed by Asr, the same as Zuhr.
		if(salaat.equals("JUMA")){
			System.out.println("JUMA time in Receiver");
			updateNotification(context,intent,"Asr Next");
			myIntent.putExtra("Salaat", salaat);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(myIntent);
		}

	}
	
@SuppressWarnings("deprecation")
private void updateNotification(Context context,Intent intent,CharSequence upcomingSalaat) {
		
		CharSequence contentTitle = context.getText(R.string.app_name);
		Notification notification = new Notification(R.drawable.kaaba_icon,contentTitle,System.currentTimeMillis());
		
		// Tapping the notification opens HomePageActivity.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, HomePageActivity.class), 0);
		notification.setLatestEventInfo(context, contentTitle, upcomingSalaat, contentIntent);
		// The app-name resource is used as the notification id, so each new alarm replaces the
		// previous notification instead of stacking beside it.
		notificationManager.notify(R.string.app_name, notification);
		
	}

}
