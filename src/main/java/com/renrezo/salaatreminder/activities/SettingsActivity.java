/*
 * Settings screen that mirrors its preference widgets into a private SharedPreferences file named
 * "settingsPrefs", storing each on/off flag as the string "ON" or "OFF". onCreate inflates the
 * preference XML, then restores the checkboxes and list values from that file. Two checkbox click
 * listeners write the flags and enable or disable the dependent list. Two change listeners copy
 * the picked list values into the file. All four commit through one shared editor.
 */
package com.renrezo.salaatreminder.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.renrezo.salaatreminder.R;

public class SettingsActivity extends PreferenceActivity {

	private SharedPreferences settingsPrefs;
	/**
	 * One editor is kept for the activity's lifetime and shared by the four listeners and
	 * onDestroy.
	 */
	private SharedPreferences.Editor settingsPrefsEditor;

	private CheckBoxPreference sound, salaatMode;
	private ListPreference reminderTone;
	private ListPreference salaatModeDuration;

	private String soundStr,  reminderToneStr;
	private String salaatModeStr, salaatModeDurationStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);

		sound = (CheckBoxPreference) findPreference("sound");
		reminderTone = (ListPreference) findPreference("reminderTone");
		
		salaatMode = (CheckBoxPreference)findPreference("salaatMode");
		salaatModeDuration = (ListPreference)findPreference("salaatModeDuration");
		
		settingsPrefs = getSharedPreferences("settingsPrefs", MODE_PRIVATE);
		settingsPrefsEditor = settingsPrefs.edit();

		// A key never written yields "nothing", which fails the "ON" test, so the checkbox and its
		// list keep the state the XML gave them.
		soundStr = settingsPrefs.getString("sound", "nothing");
		salaatModeStr = settingsPrefs.getString("salaatMode", "nothing");
		System.out.println("Sound is : " + soundStr);
		System.out.println("SalaatMode is : " + salaatModeStr);

		if (soundStr.equals("ON")) {
			sound.setChecked(true);
			
			// The stored tone is applied only when sound is ON.
			reminderToneStr = settingsPrefs.getString("reminderTone",
					"nothing");
			System.out.println("ReminderTone set is : "
					+ reminderToneStr);
			reminderTone.setValue(reminderToneStr);

		}
		
		if( salaatModeStr.equals("ON") ){
			salaatMode.setChecked(true);
			
			salaatModeDurationStr = settingsPrefs.getString("salaatModeDuration", "nothing");
			System.out.println("SalaatMode Duration set is : "
					+ salaatModeDurationStr);
			salaatModeDuration.setValue(salaatModeDurationStr);
			
		}

		sound.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

					@Override
					public boolean onPreferenceClick(Preference preference) {

						// The checkbox has already toggled when this listener runs, so isChecked()
						// gives the new state; checking it stores "ON" and enables the tone list.
						if (sound.isChecked()) {
							// if sound isChecked()
							System.out.println("Sound is ON");
							settingsPrefsEditor.putString("sound", "ON");
							reminderTone.setEnabled(true);
						} else {
							System.out.println("Sound is OFF");
							settingsPrefsEditor.putString("sound", "OFF");
							reminderTone.setEnabled(false);
						}
						settingsPrefsEditor.commit();
						return false;
					}

				});

		// Each listener commits its choice at once, so other components read it while this screen
		// is open, and it survives the process being killed in the background.
		reminderTone.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue) {
						
						// The ListPreference passes its chosen entry value as newValue, which is
						// stored as a string.
						final String reminderToneStrTemp = newValue.toString();
						
						System.out.println("Reminder Tone : " + reminderToneStrTemp);
						settingsPrefsEditor.putString("reminderTone", reminderToneStrTemp);

						reminderTone.setValue(reminderToneStrTemp);
						settingsPrefsEditor.commit();

						// Returning false tells the framework not to apply the change itself, so
						// the setValue call above is what updates the shown value.
						return false;
					}

				});
		
		
		salaatMode.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {

				// Same pattern as sound: the new checked state is stored as "ON" or "OFF" and
				// gates the duration list.
				if (salaatMode.isChecked()) {
					System.out.println("salaatMode ON");
					settingsPrefsEditor.putString("salaatMode", "ON");
					salaatModeDuration.setEnabled(true);
				} else {
					System.out.println("salaatMode OFF");
					settingsPrefsEditor.putString("salaatMode", "OFF");
					salaatModeDuration.setEnabled(false);
				}
				settingsPrefsEditor.commit();
				return false;
			}

		});
		
		salaatModeDuration.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				
				final String salaatModeDurationStrTemp = newValue.toString();
				
				System.out.println("salaatModeDurationStr : " + salaatModeDurationStrTemp);
				settingsPrefsEditor.putString("salaatModeDuration", salaatModeDurationStrTemp);

				salaatModeDuration.setValue(salaatModeDurationStrTemp);

				settingsPrefsEditor.commit();
				// As with the tone list, false blocks the framework's own update and leaves the
				// explicit setValue above in effect.
				return false;
			}

		});
		

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("onDestroy");
		// The listeners have already committed each choice; this commit finds nothing left to write.
		settingsPrefsEditor.commit();

	}

}
