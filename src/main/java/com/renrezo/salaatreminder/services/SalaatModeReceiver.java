/*
 * Restores the phone's ringer to normal mode when the saved "ringerMode" setting is "ringer".
 */
package com.renrezo.salaatreminder.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;

public class SalaatModeReceiver extends BroadcastReceiver {

	private SharedPreferences settingsPrefs;
	private String ringerModeStr;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		System.out.println("SalaatModeReceiver resetting back to normal node");
		settingsPrefs = context.getSharedPreferences("settingsPrefs", Context.MODE_PRIVATE);
        ringerModeStr = settingsPrefs.getString("ringerMode", "nothing");
        
        System.out.println("RingerMode : "+ringerModeStr);
        
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        
        
        // Any other value, including a missing key read as "nothing", leaves the ringer mode as it
        // is.
        if(ringerModeStr.equals("ringer")){
        	audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        }
	}

}
