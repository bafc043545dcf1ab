/*
 * Runs the home screen where the user picks a daily reminder time for each of five prayers,
 * switches reminders on or off and sees which ones are active. A picked time goes from the
 * time-picker dialog through updateDisplay into a per-prayer time field. The start button turns
 * those fields into daily repeating alarms through Util and records each time, plus an "Enabled"
 * flag, in the "dataPrefs" shared preferences. Every preference change goes through one shared
 * editor and reaches storage only when commitSharedPreferences runs. On creation, the saved flags
 * and times are read back so the highlighted labels and button texts match what was stored.
 */
package com.renrezo.salaatreminder.activities;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.renrezo.salaatreminder.R;
import com.renrezo.salaatreminder.util.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class HomePageActivity extends Activity {

	private TextView textviewFajr;
	private TextView textviewZuhr;
	private TextView textviewAsr;
	private TextView textviewMaghrib;
	private TextView textviewIsha;

	private Button mPickTimeFajr;
	private Button mPickTimeZuhr;
	private Button mPickTimeAsr;
	private Button mPickTimeMaghrib;
	private Button mPickTimeIsha;

	private Button startAlarmButton;
	private Button stopAlarmButton;

	/**
	 * Scratch value holding the delay in milliseconds for whichever prayer the start button is
	 * handling; each prayer overwrites it, and -1 marks a failed calculation.
	 */
	private long time;
	/**
	 * Time strings in "HH:mm" form, filled by updateDisplay or loaded from preferences; null means
	 * no time is chosen, including after a reset.
	 */
	private String fajrTime;
	private String zuhrTime;
	private String asrTime;
	private String maghribTime;
	private String ishaTime;

	private AlarmManager alarmManager;
	/**
	 * Holds the pending intent of the most recent setAlarm call and is overwritten on each call;
	 * cancelling builds a fresh one through Util instead of reading this field.
	 */
	private PendingIntent pendingIntent;

	private NotificationManager notificationManager;

	/**
	 * Names the prayer whose pick-time button was pressed last, so updateDisplay knows which row
	 * receives the dialog's time; it is static and therefore shared by every instance of this
	 * activity.
	 */
	private static String SALAAT;

	/**
	 * In-memory mirrors of the "<NAME>Salaat" preference equalling "Enabled"; they drive the label
	 * highlight, the stop button's choice between cancel and "Not Set", and whether the ongoing
	 * notification is removed.
	 */
	private boolean reminderSetFajr = false;
	private boolean reminderSetZuhr = false;
	private boolean reminderSetAsr = false;
	private boolean reminderSetMaghrib = false;
	private boolean reminderSetIsha = false;

	/**
	 * Set true when checkIfValuesExist loads a stored time for the prayer, and set false again by
	 * that prayer's reset button.
	 */
	private boolean fajrValueExist = false;
	private boolean zuhrValueExist = false;
	private boolean asrValueExist = false;
	private boolean maghribValueExist = false;
	private boolean ishaValueExist = false;

	private ImageButton fajrDisable;
	private ImageButton zuhrDisable;
	private ImageButton asrDisable;
	private ImageButton maghribDisable;
	private ImageButton ishaDisable;

	private CheckBox checkBoxFajr;
	private CheckBox checkBoxZuhr;
	private CheckBox checkBoxAsr;
	private CheckBox checkBoxMaghrib;
	private CheckBox checkBoxIsha;

	private TextView dateGregorian;

	/**
	 * A single editor is created once in onCreate and shared by every put and remove, so changes
	 * pile up until commitSharedPreferences writes them together.
	 */
	private SharedPreferences dataPrefs;
	private SharedPreferences.Editor dataPrefsEditor;

	/**
	 * The only dialog id handled by onCreateDialog; every pick-time button passes it to
	 * showDialog.
	 */
	static final int TIME_DIALOG_ID = 0;

	/**
	 * Start as the current hour and minute, then hold the last picked values; the dialog uses them
	 * as its initial time and updateDisplay formats them.
	 */
	private int mHour;
	private int mMinute;

	private SimpleDateFormat simpleDateFormat;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.homepage);

		textviewFajr = (TextView) findViewById(R.id.fajr);
		textviewZuhr = (TextView) findViewById(R.id.zuhr);
		textviewAsr = (TextView) findViewById(R.id.asr);
		textviewMaghrib = (TextView) findViewById(R.id.maghrib);
		textviewIsha = (TextView) findViewById(R.id.isha);

		mPickTimeFajr = (Button) findViewById(R.id.pickTimeFajr);
		mPickTimeZuhr = (Button) findViewById(R.id.pickTimeZuhr);
		mPickTimeAsr = (Button) findViewById(R.id.pickTimeAsr);
		mPickTimeMaghrib = (Button) findViewById(R.id.pickTimeMaghrib);
		mPickTimeIsha = (Button) findViewById(R.id.pickTimeIsha);

		startAlarmButton = (Button) findViewById(R.id.startAlarmHp);
		stopAlarmButton = (Button) findViewById(R.id.stopAlarmHp);

		fajrDisable = (ImageButton) findViewById(R.id.resetFajr);
		zuhrDisable = (ImageButton) findViewById(R.id.resetZuhr);
		asrDisable = (ImageButton) findViewById(R.id.resetAsr);
		maghribDisable = (ImageButton) findViewById(R.id.resetMaghrib);
		ishaDisable = (ImageButton) findViewById(R.id.resetIsha);

		checkBoxFajr = (CheckBox) findViewById(R.id.checkBoxFajr);
		checkBoxZuhr = (CheckBox) findViewById(R.id.checkBoxZuhr);
		checkBoxAsr = (CheckBox) findViewById(R.id.checkBoxAsr);
		checkBoxMaghrib = (CheckBox) findViewById(R.id.checkBoxMaghrib);
		checkBoxIsha = (CheckBox) findViewById(R.id.checkBoxIsha);

		dateGregorian = (TextView) findViewById(R.id.dateGregorian);

		// Both system services are fetched once here and reused by the click handlers for setting
		// and cancelling alarms and notifications.
		alarmManager = (AlarmManager) this.getSystemService(ALARM_SERVICE);
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// CurrentTime
		Calendar c = Calendar.getInstance();
		// Seeds the picker with the current time, using 24-hour values from HOUR_OF_DAY.
		mHour = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);
		System.out.println("CurrentTime from calendar obj " + c.getTime());

		// Current Date
		StringBuilder strBuilder = new StringBuilder();

		strBuilder.append(c.get(Calendar.DAY_OF_MONTH)).append("/");
		// Calendar.MONTH counts from zero, so January is 0 and the +1 makes it print as 1 in the
		// day/month/year text.
		strBuilder.append(c.get(Calendar.MONTH) + 1).append("/");
		strBuilder.append(c.get(Calendar.YEAR));

		dateGregorian.setText(strBuilder);

		// user preferences
		dataPrefs = getSharedPreferences("dataPrefs", MODE_PRIVATE);
		// The editor must exist before any handler runs, because every handler writes through it.
		dataPrefsEditor = dataPrefs.edit();

		// Runs after all views are looked up, because it ends in highLighText, which colours the
		// label views.
		checkReminders();

		// Restores saved times onto the pick-time buttons and into the time fields, so the start
		// button can reuse them without picking again.
		checkIfValuesExist();

		// Each pick-time button first records its prayer in SALAAT and then opens the shared time
		// dialog; the order matters because updateDisplay reads SALAAT once a time is set.
		mPickTimeFajr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SALAAT = "FAJR";
				showDialog(TIME_DIALOG_ID);
			}
		});

		mPickTimeZuhr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SALAAT = "ZUHR";
				showDialog(TIME_DIALOG_ID);
			}
		});

		mPickTimeAsr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SALAAT = "ASR";
				showDialog(TIME_DIALOG_ID);
			}
		});

		mPickTimeMaghrib.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SALAAT = "MAGHRIB";
				showDialog(TIME_DIALOG_ID);
			}
		});

		mPickTimeIsha.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SALAAT = "ISHA";
				showDialog(TIME_DIALOG_ID);
			}
		});

		// For each prayer that has a time, computes the delay, saves the time, and schedules a
		// daily alarm only if the prayer's checkbox is ticked; the alarm request codes 0 to 4 must
		// match the ones the stop button cancels.
		startAlarmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				StringBuilder builder = new StringBuilder();

				// Aborts with a prompt only when all five times are null; the shared preferences
				// are still committed and the labels refreshed afterwards.
				if (fajrTime == null && zuhrTime == null && asrTime == null && maghribTime == null
						&& ishaTime == null) {
					Toast.makeText(HomePageActivity.this, "Set Atleast one Salaat Time", Toast.LENGTH_SHORT).show();
				} else {
					if (fajrTime != null && !fajrTime.equals("Set Time")) {

						// Util returns -1 on failure; in that case the prayer is skipped entirely,
						// with neither its time saved nor an alarm set.
						time = Util.getTimeDifferenceInMillisec(fajrTime);
						if (time == -1) {
							Toast.makeText(HomePageActivity.this, "Some Exception setting Fajr Reminder",
									Toast.LENGTH_SHORT).show();
						} else {
							// The time is saved even when the checkbox is unticked, so it
							// reappears on the next launch without an alarm.
							storeReminderTime("FAJR");
							if (checkBoxFajr.isChecked()) {
								builder.append("\nFAJR");
								// setAlarm also marks the prayer "Enabled" in the editor and sets
								// its reminderSet flag, which highLighText reads at the end.
								setAlarm(time, Util.getSalaatIntent("FAJR", HomePageActivity.this), 0);
							}
						}
					}

					if (zuhrTime != null && !zuhrTime.equals("Set Time")) {

						time = Util.getTimeDifferenceInMillisec(zuhrTime);
						if (time == -1) {
							Toast.makeText(HomePageActivity.this, "Some Exception setting Zuhr Reminder",
									Toast.LENGTH_SHORT).show();
						} else {
							storeReminderTime("ZUHR");
							if (checkBoxZuhr.isChecked()) {
								builder.append("\nZUHR");
								setAlarm(time, Util.getSalaatIntent("ZUHR", HomePageActivity.this), 1);
							}
						}
					}

					if (asrTime != null && !asrTime.equals("Set Time")) {

						time = Util.getTimeDifferenceInMillisec(asrTime);
						if (time == -1) {
							Toast.makeText(HomePageActivity.this, "Some Exception setting Asr Reminder",
									Toast.LENGTH_SHORT).show();
						} else {
							storeReminderTime("ASR");
							if (checkBoxAsr.isChecked()) {
								builder.append("\nASR");
								setAlarm(time, Util.getSalaatIntent("ASR", HomePageActivity.this), 2);
							}
						}
					}

					if (maghribTime != null && !maghribTime.equals("Set Time")) {

						time = Util.getTimeDifferenceInMillisec(maghribTime);
						if (time == -1) {
							Toast.makeText(HomePageActivity.this, "Some Exception setting Maghrib Reminder",
									Toast.LENGTH_SHORT).show();
						} else {
							storeReminderTime("MAGHRIB");
							if (checkBoxMaghrib.isChecked()) {
								builder.append("\nMAGHRIB");
								setAlarm(time, Util.getSalaatIntent("MAGHRIB", HomePageActivity.this), 3);
							}
						}
					}

					if (ishaTime != null && !ishaTime.equals("Set Time")) {

						time = Util.getTimeDifferenceInMillisec(ishaTime);
						if (time == -1) {
							Toast.makeText(HomePageActivity.this, "Some Exception setting Isha Reminder",
									Toast.LENGTH_SHORT).show();
						} else {
							storeReminderTime("ISHA");
							if (checkBoxIsha.isChecked()) {
								builder.append("\nISHA");
								setAlarm(time, Util.getSalaatIntent("ISHA", HomePageActivity.this), 4);
							}
						}
					}

					// The builder collects one line per scheduled prayer; if it is empty, no alarm
					// was set in this press and no notification is shown.
					if (builder.length() != 0) {
						showNotification();
						Toast.makeText(HomePageActivity.this, "Reminder Set for : " + builder.toString(),
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(HomePageActivity.this, "Please select appropriate CheckBox",
								Toast.LENGTH_SHORT).show();
					}
				}
				// Writes the saved times and "Enabled" flags that were queued in the editor during
				// this press.
				commitSharedPreferences();
				highLighText();
			}
		});

		// For each ticked prayer, cancels its alarm if a reminder is on, or reports that none is
		// set; the prompt for no ticked box is shown and then the rest still runs harmlessly.
		stopAlarmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (!checkBoxFajr.isChecked() && !checkBoxZuhr.isChecked() && !checkBoxAsr.isChecked()
						&& !checkBoxMaghrib.isChecked() && !checkBoxIsha.isChecked()) {
					Toast.makeText(HomePageActivity.this, "Please select appropriate Checkbox", Toast.LENGTH_SHORT)
							.show();
				}

				if (checkBoxFajr.isChecked()) {
					if (reminderSetFajr) {
						// The cancel uses the same intent and request code that setAlarm used for
						// this prayer (0 here); a different code would produce a different pending
						// intent that matches nothing.
						alarmManager.cancel(Util.getPendingIntent(
								Util.getSalaatIntent("FAJR", HomePageActivity.this), 0,
								HomePageActivity.this));
						// Only the enabled flag is removed; the stored time stays, so the button
						// keeps showing it.
						dataPrefsEditor.remove("FAJRSalaat");
						reminderSetFajr = false;
						showToastStop("FAJR", 1);

					} else {
						showToastStop("FAJR", 2);
					}
				}

				if (checkBoxZuhr.isChecked()) {
					if (reminderSetZuhr) {
						alarmManager.cancel(Util.getPendingIntent(
								Util.getSalaatIntent("ZUHR", HomePageActivity.this), 1,
								HomePageActivity.this));
						dataPrefsEditor.remove("ZUHRSalaat");
						reminderSetZuhr = false;
						showToastStop("ZUHR", 1);
					} else {
						showToastStop("ZUHR", 2);
					}
				}

				if (checkBoxAsr.isChecked()) {
					if (reminderSetAsr) {
						alarmManager.cancel(Util.getPendingIntent(
								Util.getSalaatIntent("ASR", HomePageActivity.this), 2,
								HomePageActivity.this));
						dataPrefsEditor.remove("ASRSalaat");
						reminderSetAsr = false;
						showToastStop("ASR", 1);
					} else {
						showToastStop("ASR", 2);
					}
				}

				if (checkBoxMaghrib.isChecked()) {
					if (reminderSetMaghrib) {
						alarmManager.cancel(Util.getPendingIntent(
								Util.getSalaatIntent("MAGHRIB", HomePageActivity.this), 3,
								HomePageActivity.this));
						dataPrefsEditor.remove("MAGHRIBSalaat");
						reminderSetMaghrib = false;
						showToastStop("MAGHRIB", 1);
					} else {
						showToastStop("MAGHRIB", 2);
					}
				}

				if (checkBoxIsha.isChecked()) {
					if (reminderSetIsha) {
						alarmManager.cancel(Util.getPendingIntent(
								Util.getSalaatIntent("ISHA", HomePageActivity.this), 4,
								HomePageActivity.this));
						dataPrefsEditor.remove("ISHASalaat");
						reminderSetIsha = false;

						showToastStop("ISHA", 1);
					} else {
						showToastStop("ISHA", 2);
					}
				}

				// Runs after the flags are cleared so that the notification is removed only once
				// no prayer still has a reminder.
				disableNotification();
				highLighText();
				commitSharedPreferences();
			}
		});

		// Each reset button clears only the prayer's chosen time, both in the field and in
		// preferences, and commits at once; it does not touch the alarm or the enabled flag.
		fajrDisable.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mPickTimeFajr.setText("Set Time");
				fajrTime = null;
				dataPrefsEditor.remove("FAJRTime");
				showToastReset("FAJR", 1);
				fajrValueExist = false;
				commitSharedPreferences();
			}
		});

		zuhrDisable.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mPickTimeZuhr.setText("Set Time");
				zuhrTime = null;
				dataPrefsEditor.remove("ZUHRTime");
				showToastReset("ZUHR", 1);
				zuhrValueExist = false;
				commitSharedPreferences();
			}
		});

		asrDisable.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mPickTimeAsr.setText("Set Time");
				asrTime = null;
				dataPrefsEditor.remove("ASRTime");
				showToastReset("ASR", 1);
				asrValueExist = false;
				commitSharedPreferences();
			}
		});

		maghribDisable.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mPickTimeMaghrib.setText("Set Time");
				maghribTime = null;
				dataPrefsEditor.remove("MAGHRIBTime");
				showToastReset("MAGHRIB", 1);
				maghribValueExist = false;
				commitSharedPreferences();
			}
		});

		ishaDisable.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mPickTimeIsha.setText("Set Time");
				ishaTime = null;
				dataPrefsEditor.remove("ISHATime");
				showToastReset("ISHA", 1);
				ishaValueExist = false;
				commitSharedPreferences();
			}
		});

		// Tapping a prayer label opens SalaatBriefActivity and passes the prayer name under the
		// "Salaat" extra.
		textviewFajr.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("textviewFajr.setOnClickListener");
				Intent intentFajr = new Intent(HomePageActivity.this,SalaatBriefActivity.class);
				intentFajr.putExtra("Salaat", "FAJR");
				startActivity(intentFajr);
			}
		});

		textviewZuhr.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("textviewZuhr.setOnClickListener");
				Intent intentZuhr = new Intent(HomePageActivity.this,SalaatBriefActivity.class);
				intentZuhr.putExtra("Salaat", "ZUHR");
				startActivity(intentZuhr);
			}
		});

		textviewAsr.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("textviewAsr.setOnClickListener");
				Intent intentAsr = new Intent(HomePageActivity.this,SalaatBriefActivity.class);
				intentAsr.putExtra("Salaat", "ASR");
				startActivity(intentAsr);
			}
		});

		textviewMaghrib.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("textviewMaghrib.setOnClickListener");
				Intent intentMaghrib = new Intent(HomePageActivity.this,SalaatBriefActivity.class);
				intentMaghrib.putExtra("Salaat", "MAGHRIB");
				startActivity(intentMaghrib);
			}
		});

		textviewIsha.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("textviewIsha.setOnClickListener");
				Intent intentIsha = new Intent(HomePageActivity.this,SalaatBriefActivity.class);
				intentIsha.putExtra("Salaat", "ISHA");
				startActivity(intentIsha);
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the options menu that offers the settings and help items handled in
		// onMenuItemSelected.
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Settings opens SettingsActivity, and help shows a plain dialog built from the helpdata
		// layout; true is returned for any item, including ones not listed.
		switch (item.getItemId()) {
		case R.id.settings:
			Intent settingsIntent = new Intent(HomePageActivity.this,SettingsActivity.class);
			startActivity(settingsIntent);
			break;
		case R.id.help:
			System.out.println("Help called");
			Dialog helpDialog = new Dialog(HomePageActivity.this);
			helpDialog.setContentView(R.layout.helpdata);
			helpDialog.setTitle("Help");
			helpDialog.show();
		}
		return true;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// With managed dialogs, Android calls this once per id and reuses the result, so the
		// picker's initial time is taken from mHour and mMinute the first time it is opened.
		Dialog dialog = null;

		switch (id) {
		case TIME_DIALOG_ID:
			dialog = new TimePickerDialog(this, mTimeSetListener, mHour, mMinute, true);
			break;

		}
		return dialog;
	}

	private void commitSharedPreferences() {
		System.out.println("commitSharedPreferences()");
		// Writes every put and remove queued on the shared editor since the last commit,
		// synchronously.
		dataPrefsEditor.commit();
	}

	/**
	 * Rebuilds the five reminder flags from preferences, where any value other than "Enabled",
	 * including a missing key read as "nothing", leaves the flag false, and then refreshes the
	 * label highlight.
	 */
	private void checkReminders() {
		try {
			if (dataPrefs.getString("FAJRSalaat", "nothing").equals("Enabled")) {
				reminderSetFajr = true;
			}
			if (dataPrefs.getString("ZUHRSalaat", "nothing").equals("Enabled")) {
				reminderSetZuhr = true;
			}
			if (dataPrefs.getString("ASRSalaat", "nothing").equals("Enabled")) {
				reminderSetAsr = true;
			}
			if (dataPrefs.getString("MAGHRIBSalaat", "nothing").equals("Enabled")) {
				reminderSetMaghrib = true;
			}
			if (dataPrefs.getString("ISHASalaat", "nothing").equals("Enabled")) {
				reminderSetIsha = true;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		highLighText();
	}

	/**
	 * Any stored time other than the "nothing" default is copied into the time field and shown on
	 * the prayer's button; missing keys leave the field null and the button text as laid out.
	 */
	private void checkIfValuesExist() {
		try {
			String salaatTime = dataPrefs.getString("FAJRTime", "nothing");
			if (!salaatTime.equals("nothing")) {
				fajrTime = salaatTime;
				mPickTimeFajr.setText(fajrTime);

				fajrValueExist = true;
			}
			salaatTime = dataPrefs.getString("ZUHRTime", "nothing");
			if (!salaatTime.equals("nothing")) {
				zuhrTime = salaatTime;
				mPickTimeZuhr.setText(zuhrTime);
				zuhrValueExist = true;
			}

			salaatTime = dataPrefs.getString("ASRTime", "nothing");
			if (!salaatTime.equals("nothing")) {
				asrTime = salaatTime;
				mPickTimeAsr.setText(asrTime);
				asrValueExist = true;
			}
			salaatTime = dataPrefs.getString("MAGHRIBTime", "nothing");
			if (!salaatTime.equals("nothing")) {
				maghribTime = salaatTime;
				mPickTimeMaghrib.setText(maghribTime);
				maghribValueExist = true;
			}
			salaatTime = dataPrefs.getString("ISHATime", "nothing");
			if (!salaatTime.equals("nothing")) {
				ishaTime = salaatTime;
				mPickTimeIsha.setText(ishaTime);
				ishaValueExist = true;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			e1.getMessage();
		}
	}

	/**
	 * An active reminder gives the prayer label a fixed highlight colour and bold type; otherwise
	 * the label goes back to black and normal weight, so it must run after every change to the
	 * flags.
	 */
	private void highLighText() {
		System.out.println("highLighText()");
		if (reminderSetFajr) {
			textviewFajr.setTextColor(Color.parseColor("#7D1B7E"));
			textviewFajr.setTypeface(Typeface.DEFAULT_BOLD);
		} else {
			textviewFajr.setTextColor(Color.BLACK);
			textviewFajr.setTypeface(Typeface.DEFAULT);
		}

		if (reminderSetZuhr) {
			textviewZuhr.setTextColor(Color.parseColor("#7D1B7E"));
			textviewZuhr.setTypeface(Typeface.DEFAULT_BOLD);
		} else {
			textviewZuhr.setTextColor(Color.BLACK);
			textviewZuhr.setTypeface(Typeface.DEFAULT);
		}

		if (reminderSetAsr) {
			textviewAsr.setTextColor(Color.parseColor("#7D1B7E"));
			textviewAsr.setTypeface(Typeface.DEFAULT_BOLD);
		} else {
			textviewAsr.setTextColor(Color.BLACK);
			textviewAsr.setTypeface(Typeface.DEFAULT);
		}

		if (reminderSetMaghrib) {
			textviewMaghrib.setTextColor(Color.parseColor("#7D1B7E"));
			textviewMaghrib.setTypeface(Typeface.DEFAULT_BOLD);
		} else {
			textviewMaghrib.setTextColor(Color.BLACK);
			textviewMaghrib.setTypeface(Typeface.DEFAULT);
		}

		if (reminderSetIsha) {
			textviewIsha.setTextColor(Color.parseColor("#7D1B7E"));
			textviewIsha.setTypeface(Typeface.DEFAULT_BOLD);
		} else {
			textviewIsha.setTextColor(Color.BLACK);
			textviewIsha.setTypeface(Typeface.DEFAULT);
		}
	}

	/**
	 * Event 1 reports a cancelled reminder and event 2 one that was not set; any other id shows
	 * nothing.
	 */
	private void showToastStop(String Salaat, int eventId) {
		switch (eventId) {
		case 1:
			Toast.makeText(HomePageActivity.this, Salaat + " Reminder Disabled", Toast.LENGTH_SHORT).show();
			break;
		case 2:
			Toast.makeText(HomePageActivity.this, Salaat + " Reminder Not Set", Toast.LENGTH_SHORT).show();
			break;
		}
	}

	/**
	 * Event 1 reports a cleared time; event 2 is never passed by the shown callers.
	 */
	private void showToastReset(String Salaat, int eventId) {
		switch (eventId) {
		case 1:
			Toast.makeText(HomePageActivity.this, Salaat + " Time Reset", Toast.LENGTH_SHORT).show();
			break;
		case 2:
			Toast.makeText(HomePageActivity.this, "No values to Reset", Toast.LENGTH_SHORT).show();
			break;
		}
	}

	private void disableNotification() {
		// The notification is cancelled only when all five flags are false; if any reminder is
		// still on, it is left in place.
		if (reminderSetFajr || reminderSetZuhr || reminderSetAsr || reminderSetMaghrib || reminderSetIsha) {

		} else {
			notificationManager.cancel(R.string.app_name);
		}
	}

	/**
	 * Queues the prayer's "Enabled" flag on the editor and sets the matching in-memory flag;
	 * unknown names change nothing, and nothing is stored until a commit.
	 */
	private void storeReminderSalaat(String salaat) {
		if (salaat.equals("FAJR")) {
			dataPrefsEditor.putString("FAJRSalaat", "Enabled");
			reminderSetFajr = true;
		} else if (salaat.equals("ZUHR")) {
			dataPrefsEditor.putString("ZUHRSalaat", "Enabled");
			reminderSetZuhr = true;
		} else if (salaat.equals("ASR")) {
			dataPrefsEditor.putString("ASRSalaat", "Enabled");
			reminderSetAsr = true;
		} else if (salaat.equals("MAGHRIB")) {
			dataPrefsEditor.putString("MAGHRIBSalaat", "Enabled");
			reminderSetMaghrib = true;
		} else if (salaat.equals("ISHA")) {
			dataPrefsEditor.putString("ISHASalaat", "Enabled");
			reminderSetIsha = true;
		}
	}

	/**
	 * Queues the prayer's current time string under "<NAME>Time"; the caller must commit
	 * afterwards for it to persist.
	 */
	private void storeReminderTime(String salaat) {
		if (salaat.equals("FAJR")) {
			dataPrefsEditor.putString("FAJRTime", fajrTime);
		}
		if (salaat.equals("ZUHR")) {
			dataPrefsEditor.putString("ZUHRTime", zuhrTime);
		}
		if (salaat.equals("ASR")) {
			dataPrefsEditor.putString("ASRTime", asrTime);
		}
		if (salaat.equals("MAGHRIB")) {
			dataPrefsEditor.putString("MAGHRIBTime", maghribTime);
		}
		if (salaat.equals("ISHA")) {
			dataPrefsEditor.putString("ISHATime", ishaTime);
		}
	}

	private void showNotification() {
		System.out.println("showNotification() ");
		// In this sample, we'll use the same text for the ticker and the
		// expanded notification
		CharSequence text = getText(R.string.start);

		// Set the icon, scrolling text and timestamp
		Notification notification = new Notification(R.drawable.kaaba_icon, text, System.currentTimeMillis());

		// The PendingIntent to launch our activity if the user selects this
		// notification
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, HomePageActivity.class), 0);

		// Set the info for the views that show in the notification panel.
		notification.setLatestEventInfo(this, getText(R.string.service_label), text, contentIntent);

		// Send the notification.
		// We use a string id because it is a unique number. We use it later to
		// cancel.
		notificationManager.notify(R.string.app_name, notification);
	}

	/**
	 * Schedules a wake-up alarm that first fires trigerTime ms from now and then repeats every
	 * day, then records the prayer as enabled; for example, code 2 with a delay of 3600000 fires
	 * in one hour and marks ASR.
	 */
	private void setAlarm(long trigerTime, Intent intent, int salaatRequestCode) {

		pendingIntent = Util.getPendingIntent(intent, salaatRequestCode, this);

		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + trigerTime,
				AlarmManager.INTERVAL_DAY, pendingIntent);

		if (salaatRequestCode == 0)
			storeReminderSalaat("FAJR");
		else if (salaatRequestCode == 1)
			storeReminderSalaat("ZUHR");
		else if (salaatRequestCode == 2)
			storeReminderSalaat("ASR");
		else if (salaatRequestCode == 3)
			storeReminderSalaat("MAGHRIB");
		else if (salaatRequestCode == 4)
			storeReminderSalaat("ISHA");
	}

	// updates the time we display in the TextView
	private void updateDisplay() {

		// Writes the zero-padded time into the button of the prayer named in SALAAT and reads it
		// back into that prayer's field; for hour 9 and minute 5, the text becomes "09:05".
		if (SALAAT.equals("FAJR")) {
			mPickTimeFajr.setText(new StringBuilder().append(pad(mHour)).append(":").append(pad(mMinute)));
			fajrTime = mPickTimeFajr.getText().toString();

		} else if (SALAAT.equals("ZUHR")) {
			mPickTimeZuhr.setText(new StringBuilder().append(pad(mHour)).append(":").append(pad(mMinute)));
			zuhrTime = mPickTimeZuhr.getText().toString();

		} else if (SALAAT.equals("ASR")) {
			mPickTimeAsr.setText(new StringBuilder().append(pad(mHour)).append(":").append(pad(mMinute)));
			asrTime = mPickTimeAsr.getText().toString();
		} else if (SALAAT.equals("MAGHRIB")) {
			mPickTimeMaghrib.setText(new StringBuilder().append(pad(mHour)).append(":").append(pad(mMinute)));
			maghribTime = mPickTimeMaghrib.getText().toString();
		} else if (SALAAT.equals("ISHA")) {
			mPickTimeIsha.setText(new StringBuilder().append(pad(mHour)).append(":").append(pad(mMinute)));
			ishaTime = mPickTimeIsha.getText().toString();
		}
	}

	// the callback received when the user "sets" the time in the dialog
	private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			// Stores the chosen time first, because updateDisplay and any later opening of the
			// dialog read mHour and mMinute.
			mHour = hourOfDay;
			mMinute = minute;
			updateDisplay();
		}
	};

	private static String pad(int c) {
		// Adds a leading zero to single-digit values, so 7 becomes "07" and 12 stays "12".
		return c >= 10 ? String.valueOf(c) : "0" + String.valueOf(c);
	}
}
