/*
 * Shows the alarm screen for one prayer, named by the "Salaat" string extra on the launching
 * intent, and then either loops a chosen reminder tone for about 58 seconds or vibrates for 30
 * seconds, depending on the stored "sound" setting. All settings come from the "settingsPrefs"
 * file through one editor that every write in this class reuses. When salaat mode is on and the
 * phone is in normal ringer mode, it switches the phone to vibrate and schedules a broadcast to
 * SalaatModeReceiver for when the chosen duration ends. The alarmStarted flag records which of the
 * two outputs was started, so onDestroy knows which one to stop.
 */
package com.renrezo.salaatreminder.activities;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.util.Log;
import android.widget.TextView;

import com.renrezo.salaatreminder.R;
import com.renrezo.salaatreminder.services.SalaatModeReceiver;

public class AlarmDisplayActivity extends Activity {
	
     private MediaPlayer mediaPlayer;
     private TextView alarmTxt;
     private String salaat,soundStr,salaatModeStr,reminderToneStr,salaatModeDurationStr;
     private Bundle bundle;
     private Vibrator vibrator;
     private CountDownTimer countDownTimer;
     private int cntr;
     /**
      * The three mode flags are set by checkMode; only ringer is read afterwards, as its return
      * value.
      */
     private boolean alarmStarted,ringer=false,silent=false,ringer_vibrate=false;
     private SharedPreferences settingsPrefs;
     private SharedPreferences.Editor settingsPrefsEditor;
     
     
     
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.display);
        
        
        
        // This one editor is used for every write in the class, and those writes reach storage
        // only through commitSharedPreferences.
        settingsPrefs=getSharedPreferences("settingsPrefs", MODE_PRIVATE);
		settingsPrefsEditor=settingsPrefs.edit();
		
		
		
		//Reading Sound and Salaat Mode settings
		soundStr=settingsPrefs.getString("sound", "nothing");
		salaatModeStr=settingsPrefs.getString("salaatMode", "nothing");
		
		
		// The value "nothing" means the sound key was never written, so defaults are stored now.
		// salaatModeStr was read before this, so on that first run it stays "nothing" and salaat
		// mode is skipped.
		if(soundStr.equals("nothing") ){
			setDefaultPreferences();
			
		}
		
		
		
		
		alarmTxt=(TextView) findViewById(R.id.alarmTxt);
        
		bundle=getIntent().getExtras();
		
		// For any value other than the six names below, the text from the layout is left as it is.
		salaat=bundle.getString("Salaat");
        
		if(salaat.equals("FAJR")){
			alarmTxt.setText("FAJR Salaat Time!!!");
		}
		else if(salaat.equals("ZUHR")){
			alarmTxt.setText("ZUHR Salaat Time!!!");
		}
		else if(salaat.equals("ASR")){
			alarmTxt.setText("ASR Salaat Time!!!");
		}
		else if(salaat.equals("MAGHRIB")){
			alarmTxt.setText("MAGHRIB Salaat Time!!!");
		}
		else if(salaat.equals("ISHA")){
			alarmTxt.setText("ISHA Salaat Time!!!");
		}
		else if(salaat.equals("JUMA")){
			alarmTxt.setText("JUMA Salaat Time!!!");
		}
		
		
		 // starting the ringing
				
		soundStr=settingsPrefs.getString("sound", "nothing");
				System.out.println("After Sound is : " + soundStr);
				// soundStr is read again just above, so after defaults were written a first run
				// sees "ON" and plays tone "1". Any other value falls back to vibration.
				if(soundStr.equals("ON")){
					
					reminderToneStr=settingsPrefs.getString("reminderTone", "nothing");
					System.out.println("ReminderTone set is : "  + reminderToneStr);
					alarmStarted=true;
					startAlarm();
				}
				else{
					startVibrate();
				}
				
		
		
				
				
				
				if(salaatModeStr.equals("ON")){
					salaatModeDurationStr=settingsPrefs.getString("salaatModeDuration", "nothing");
					System.out.println("SalaatModeDuration  IS : " + salaatModeDurationStr);
					// checkMode is true only in normal ringer mode, so a phone already in silent
					// or vibrate mode is left alone and no restore broadcast is scheduled.
					if(checkMode()){
					changeProfile();
					}
					
				}
		
		
        
    }
    
    
    
    
    
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	 commitSharedPreferences();
    	 // alarmStarted is true only when startAlarm ran, so mediaPlayer and countDownTimer exist
    	 // here; otherwise only the vibrator was started.
    	 if(alarmStarted){
    		System.out.println("Stopping alarm in AlarmDisplayActivity----------");
    		countDownTimer.cancel();
    		if(mediaPlayer.isPlaying()){
        		  mediaPlayer.stop();
        	  }
        	 mediaPlayer.release();
    		
    	}else{
    		vibrator.cancel();
    	}
    	System.out.println("Finishing activity......");
    }
    
    
    
    
    
	private void changeProfile() {
		System.out.println("changeProfile()");
		
		
		Intent salaatModeIntent = new Intent(getApplicationContext(), SalaatModeReceiver.class);
	    // With the same intent and request code 0, the same PendingIntent comes back each time, so
	    // a later set() replaces an alarm that is still pending instead of adding a second one.
	    PendingIntent salaatModePendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, salaatModeIntent, 0);
	    
	    AlarmManager am=( AlarmManager)getSystemService(Context.ALARM_SERVICE);
	    // RTC_WAKEUP wakes the device, so the broadcast goes to SalaatModeReceiver once the duration
	    // has passed.
	    am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+getActualSalaatDuration(salaatModeDurationStr),salaatModePendingIntent );
	    
	    // Committed at once, so SalaatModeReceiver finds it even if this screen is still open, or
	    // its process was killed, when the duration ends.
	    settingsPrefsEditor.putString("ringerMode", "ringer");
	    commitSharedPreferences();
	    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE); 
		// The switch to vibrate happens only after the restore broadcast is scheduled and the
		// "ringerMode" marker is committed.
		audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		
	}
	
	
	
	
	
	//Returning the actual Salaat Mode Duration
	private long getActualSalaatDuration(String salaatDuartionStr) {
		// Maps the duration setting to milliseconds. For example, "5" gives 30*60*1000 = 1,800,000
		// ms (30 minutes), while an unknown value gives 0, so the alarm fires at once.
		return salaatDuartionStr.equals("1") ? 10*60*1000 
				:salaatDuartionStr.equals("2") ? 15*60*1000 
				:salaatDuartionStr.equals("3") ? 20*60*1000 
				:salaatDuartionStr.equals("4") ? 25*60*1000 
				:salaatDuartionStr.equals("5") ? 30*60*1000
				:salaatDuartionStr.equals("6") ? 45*60*1000 : 0;	
	}
   
   
	private void setDefaultPreferences() {
		System.out.println("setDefaultPreferences()");
			
	      // Initialy setting the default values for preferences settings	
			settingsPrefsEditor.putString("sound",                "ON");
			// Tone "1" selects the allahuakbar clip, and duration "5" means 30 minutes under
			// getActualSalaatDuration.
			settingsPrefsEditor.putString("reminderTone",   "1");
			settingsPrefsEditor.putString("salaatMode",         "OFF");
			settingsPrefsEditor.putString("salaatModeDuration","5");
			
			commitSharedPreferences();
		
	}
   
	
	
	
	
	
	private void commitSharedPreferences() {
		System.out.println("commitSharedPreferences()");
		// commit() writes to storage synchronously on the calling thread, so the values are saved
		// before the next step runs.
		settingsPrefsEditor.commit();
	}
    
    
	
	
	
	private void startAlarm()
	  { 
		
		 // The values "1" to "9" select the nine raw clips in the order listed below.
		 if(reminderToneStr.equals("1")){
		    mediaPlayer = MediaPlayer.create(AlarmDisplayActivity.this, R.raw.allahuakbar); }
		else if(reminderToneStr.equals("2")){
		 mediaPlayer = MediaPlayer.create(AlarmDisplayActivity.this, R.raw.ashhadu_an_la_ilaha_illa_allah);
		
		}
		else if(reminderToneStr.equals("3")){
			mediaPlayer = MediaPlayer.create(AlarmDisplayActivity.this, R.raw.ashadu_anna_muhammadan_rasool_allah);
		}
		else if(reminderToneStr.equals("4")){
			mediaPlayer = MediaPlayer.create(AlarmDisplayActivity.this, R.raw.hayya_las_salah_hayya_lal_falah);
		}
		 else if(reminderToneStr.equals("5")){
		    mediaPlayer = MediaPlayer.create(AlarmDisplayActivity.this, R.raw.as_salatu_khayru_min_an_nawm);
		 }
		 else if(reminderToneStr.equals("6")){
			 mediaPlayer = MediaPlayer.create(AlarmDisplayActivity.this, R.raw.labaik);
		 }
		 else if(reminderToneStr.equals("7")){
			 mediaPlayer = MediaPlayer.create(AlarmDisplayActivity.this, R.raw.give_thanks_to_allah);
		 }
		 else if(reminderToneStr.equals("8")){
			 mediaPlayer = MediaPlayer.create(AlarmDisplayActivity.this, R.raw.oh_allah_the_almighty);
		 }
		 else if(reminderToneStr.equals("9")){
			 mediaPlayer = MediaPlayer.create(AlarmDisplayActivity.this, R.raw.subhanallah_glorybetoallah);
		 }
		                               
		mediaPlayer.start();
		System.out.println("alarm started");
		// Runs for 58 seconds with a tick every second. Each tick restarts the clip if it has
		// ended, so a short clip repeats for about a minute, and nothing restarts it after
		// onFinish.
		countDownTimer = new CountDownTimer(58000, 1000) {

			 public void onTick(long millisUntilFinished) {
				 // restart the tone whenever it has stopped playing
				 if(!mediaPlayer.isPlaying()){
				    mediaPlayer.start();
				 }
				    
			 }

			 public void onFinish() {
				 System.out.println("timer finished");
			}

	    }.start();
	  }            


	private boolean checkMode() {
		
		AudioManager am;
		  am =(AudioManager) getSystemService(Context.AUDIO_SERVICE);

		  // Exactly one flag is set for the three known modes, but only the normal-ringer case
		  // makes this method return true.
		  switch (am.getRingerMode()) {
		  case AudioManager.RINGER_MODE_SILENT:
		   Log.i("AlarmDisplayActivity", "Silent mode");
		   silent=true;
		   break;
		  case AudioManager.RINGER_MODE_VIBRATE:
		   Log.i("AlarmDisplayActivity", "Ringer Vibrate mode");
		   ringer_vibrate=true;
		   break;
		  case AudioManager.RINGER_MODE_NORMAL:
		   Log.i("AlarmDisplayActivity", "Ringer mode");
		   ringer=true;
		   break;
		   
		  }
		  
		  return ringer;
	}
	
	
	
	private void startVibrate() {
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		int dash = 700;     // Length of a Morse Code "dash" in milliseconds
		int long_gap = 1000;    // Length of Gap Between Words
		
		// The entries alternate between off and on times: wait 0 ms, vibrate 700 ms, pause 1000
		// ms, vibrate 700 ms.
		long[] pattern = {
				0,        // Start immediately
				dash, long_gap, dash
				
		};
		
		
		
		System.out.println("Vibrating............");
		// The timer's only job is to cancel the vibration in onFinish after 30 seconds. onDestroy
		// also cancels it if the screen closes sooner.
		countDownTimer = new CountDownTimer(30000, 1000) {

			 public void onTick(long millisUntilFinished) {
			        // not in use
				 
				    
			 }

			 public void onFinish() {
			        // stop vibrate after 30 seconds

				 System.out.println("timer finished");
				 
				 vibrator.cancel();
				 
			}

	    };
		// A repeat index of 2 means that after the first pass the pattern loops from its third
		// entry: 1000 ms off, then 700 ms on, until cancel() is called.
		vibrator.vibrate(pattern, 2);
		countDownTimer.start();
		
    	

	}
	
	
	
}
