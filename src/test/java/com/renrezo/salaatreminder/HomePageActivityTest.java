/*
 * Exercises the home screen. Saved times and Enabled flags are written to "dataPrefs" before the
 * activity is built. The test then taps buttons, check boxes and time pickers and reads back
 * toasts, label styles, saved preferences, scheduled alarms and the notification count. Start
 * saves every picked time but schedules only the checked salaats, stop cancels the checked ones,
 * and reset clears a single time. pickTime is static so AlarmTest can drive the same dialog.
 */
package com.renrezo.salaatreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Window;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrezo.salaatreminder.activities.HomePageActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTimePickerDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final SharedPreferences dataPrefs = context.getSharedPreferences("dataPrefs", 0);
	/**
	 * Built by open() inside each test, after any preferences are written, because the screen
	 * reads them while it starts.
	 */
	private HomePageActivity activity;

	/**
	 * Label colour of a salaat whose reminder is enabled; the tests expect black for the others.
	 */
	static final int PURPLE = Color.parseColor("#7D1B7E");

	private void open() {
		activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
	}

	private TextView view(int id) {
		return (TextView) activity.findViewById(id);
	}

	private String text(int id) {
		return view(id).getText().toString();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * Clicks a salaat's time button, sets the picker that opens and confirms it with the positive
	 * button, as a user would. getLatestDialog() must be that picker, so no other dialog may open
	 * in between.
	 */
	static void pickTime(HomePageActivity activity, int buttonId, int hour, int minute) {
		activity.findViewById(buttonId).performClick();
		TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateTime(hour, minute);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/**
	 * Every alarm the shadow alarm manager holds, with its PendingIntent.
	 */
	static List<ScheduledAlarm> alarms() {
		return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE))
				.getScheduledAlarms();
	}

	/**
	 * Count of posted notifications, used to see whether the app's notification is present or
	 * cleared.
	 */
	private int notifications() {
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).size();
	}

	@Test
	public void openShowsTodayAndTheSavedTimesAndReminders() {
		dataPrefs.edit().putString("FAJRTime", "05:30").putString("FAJRSalaat", "Enabled")
				.putString("ZUHRTime", "13:15").commit();
		open();

		Calendar c = Calendar.getInstance();
		// The date is day/month/year without zero padding; Calendar.MONTH counts from 0, hence the
		// +1.
		assertEquals(c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR),
				text(R.id.dateGregorian));
		assertEquals("05:30", text(R.id.pickTimeFajr));
		assertEquals("13:15", text(R.id.pickTimeZuhr));
		// ASR has no saved time, so its button keeps the placeholder label.
		assertEquals("Set Time", text(R.id.pickTimeAsr));
		// FAJR is flagged Enabled, so its label is purple and bold; ZUHR has a time but no flag,
		// so it stays black and plain.
		assertEquals(PURPLE, view(R.id.fajr).getCurrentTextColor());
		assertEquals(Typeface.DEFAULT_BOLD, view(R.id.fajr).getTypeface());
		assertEquals(Color.BLACK, view(R.id.zuhr).getCurrentTextColor());
		assertEquals(Typeface.DEFAULT, view(R.id.zuhr).getTypeface());
	}

	@Test
	public void pickTimeOpensA24HourDialogAndShowsTheTimeOnThatSalaat() {
		open();
		pickTime(activity, R.id.pickTimeAsr, 16, 5);
		// The picker must be in 24-hour mode, and the label shows a two-digit hour and minute, so
		// 16:05 rather than 4:05 PM.
		assertTrue(((ShadowTimePickerDialog) shadowOf(ShadowDialog.getLatestDialog())).getIs24HourView());
		assertEquals("16:05", text(R.id.pickTimeAsr));
		// Only the button that opened the picker changes.
		assertEquals("Set Time", text(R.id.pickTimeFajr));
	}

	@Test
	public void startSavesEveryTimeAndSchedulesTheCheckedSalaats() {
		open();
		pickTime(activity, R.id.pickTimeFajr, 5, 30);
		pickTime(activity, R.id.pickTimeZuhr, 13, 0);
		pickTime(activity, R.id.pickTimeIsha, 20, 0);
		click(R.id.checkBoxFajr);
		click(R.id.checkBoxIsha);
		click(R.id.startAlarmHp);

		// The toast lists each checked salaat on its own line after the heading.
		assertEquals("Reminder Set for : \nFAJR\nISHA", ShadowToast.getTextOfLatestToast());
		List<ScheduledAlarm> alarms = alarms();
		assertEquals(2, alarms.size());
		for (ScheduledAlarm alarm : alarms) {
			String salaat = shadowOf(alarm.operation).getSavedIntent().getStringExtra("Salaat");
			// Request code 0 for FAJR and 4 for ISHA: each salaat has its own code, which keeps
			// their PendingIntents apart.
			assertEquals(salaat.equals("FAJR") ? 0 : 4, shadowOf(alarm.operation).getRequestCode());
			assertEquals(salaat.equals("FAJR") ? "05:30" : "20:00",
					new SimpleDateFormat("HH:mm").format(alarm.triggerAtTime));
			assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
		}
		// ZUHR's time is saved even though its box was unchecked, yet it gets no alarm and no
		// Enabled flag.
		assertEquals("13:00", dataPrefs.getString("ZUHRTime", null));
		assertEquals("Enabled", dataPrefs.getString("ISHASalaat", null));
		assertFalse(dataPrefs.contains("ZUHRSalaat"));
		assertEquals(PURPLE, view(R.id.isha).getCurrentTextColor());
		assertEquals(Color.BLACK, view(R.id.zuhr).getCurrentTextColor());
		// Both reminders share a single notification.
		assertEquals(1, notifications());
	}

	@Test
	public void startWarnsWithoutATimeOrWithoutACheckedBox() {
		open();
		click(R.id.startAlarmHp);
		// The first check is for any picked time at all.
		assertEquals("Set Atleast one Salaat Time", ShadowToast.getTextOfLatestToast());

		pickTime(activity, R.id.pickTimeZuhr, 13, 0);
		click(R.id.startAlarmHp);
		// A time without a checked box gives the second warning, but the time is still saved.
		assertEquals("Please select appropriate CheckBox", ShadowToast.getTextOfLatestToast());
		assertEquals("13:00", dataPrefs.getString("ZUHRTime", null));
		// A start that warned sets no alarm and posts no notification.
		assertTrue(alarms().isEmpty());
		assertEquals(0, notifications());
	}

	@Test
	public void stopCancelsTheCheckedRemindersAndTheLastOneTakesTheNotification() {
		open();
		pickTime(activity, R.id.pickTimeFajr, 5, 0);
		pickTime(activity, R.id.pickTimeZuhr, 13, 0);
		click(R.id.checkBoxFajr);
		click(R.id.checkBoxZuhr);
		click(R.id.startAlarmHp);

		// Clicks toggle the boxes: this unchecks ZUHR and checks ASR, leaving FAJR and ASR checked
		// for the stop below.
		click(R.id.checkBoxZuhr);
		click(R.id.checkBoxAsr);
		click(R.id.stopAlarmHp);
		// FAJR had an alarm and is cancelled; ASR was never set and is only reported.
		assertTrue(ShadowToast.showedToast("FAJR Reminder Disabled"));
		assertTrue(ShadowToast.showedToast("ASR Reminder Not Set"));
		assertEquals(1, alarms().size());
		assertEquals("ZUHR", shadowOf(alarms().get(0).operation).getSavedIntent().getStringExtra("Salaat"));
		assertFalse(dataPrefs.contains("FAJRSalaat"));
		assertEquals(Color.BLACK, view(R.id.fajr).getCurrentTextColor());
		// ZUHR is still set, so the notification stays.
		assertEquals(1, notifications());

		click(R.id.checkBoxFajr);
		click(R.id.checkBoxZuhr);
		// Stopping the last remaining reminder also removes the notification.
		click(R.id.stopAlarmHp);
		assertTrue(ShadowToast.showedToast("ZUHR Reminder Disabled"));
		assertTrue(alarms().isEmpty());
		assertEquals(0, notifications());
	}

	@Test
	public void resetPutsSetTimeBackAndForgetsTheTime() {
		// MAGHRIB is the only saved time, so once it is reset, start has no time to work with.
		dataPrefs.edit().putString("MAGHRIBTime", "18:40").commit();
		open();
		click(R.id.resetMaghrib);

		assertEquals("Set Time", text(R.id.pickTimeMaghrib));
		assertEquals("MAGHRIB Time Reset", ShadowToast.getTextOfLatestToast());
		assertFalse(dataPrefs.contains("MAGHRIBTime"));
		click(R.id.startAlarmHp);
		assertEquals("Set Atleast one Salaat Time", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void helpFromTheMenuShowsTheHelpDialog() {
		open();
		// Fires the Help item of the options menu as if the user chose it; true means the item was
		// handled.
		assertTrue(activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.help, 0));

		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		assertEquals("Help", shadowOf(help).getTitle());
		// The dialog's content view holds a layout whose first child is the instruction text.
		ViewGroup page = (ViewGroup) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(((TextView) page.getChildAt(0)).getText().toString().contains("tap Start"));
	}
}
