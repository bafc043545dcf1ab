/*
 * Drives the alarm path under Robolectric. An alarm set from the home screen is fired by sending
 * its PendingIntent. A reminder screen is opened straight from an intent that carries the "Salaat"
 * extra. A boot broadcast re-arms the saved salaats. Settings and saved times are written to
 * "settingsPrefs" and "dataPrefs" before the code under test runs, and results are read back from
 * the shadowed alarm, notification, audio, vibrator and media services. Broadcasts sent by send()
 * or sendBroadcast() only run once the main looper is idled.
 */
package com.renrezo.salaatreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.TextView;

import com.renrezo.salaatreminder.activities.AlarmDisplayActivity;
import com.renrezo.salaatreminder.activities.HomePageActivity;
import com.renrezo.salaatreminder.services.SalaatModeReceiver;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The alarm as it goes off: AlarmReceiver, the reminder screen, salaat mode and the re-arming after reboot. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The reminder reads this file and fills it with defaults; tests write it before building the
	 * activity so the chosen sound and salaat mode take effect.
	 */
	private final SharedPreferences settingsPrefs = app.getSharedPreferences("settingsPrefs", 0);
	private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
	/**
	 * Shadow of the system alarm manager: each alarm set is recorded with its trigger time,
	 * interval and PendingIntent rather than being fired.
	 */
	private final ShadowAlarmManager alarmManager = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

	private static void idle() {
		// Runs every task queued on the main looper, where broadcasts from a PendingIntent or
		// sendBroadcast are delivered; without it the receivers would not have run when the
		// asserts read their effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String salaatOf(ScheduledAlarm alarm) {
		// Reads the "Salaat" extra from the intent saved inside the alarm's PendingIntent, which
		// is the name the receiver gets when the alarm fires.
		return shadowOf(alarm.operation).getSavedIntent().getStringExtra("Salaat");
	}

	/**
	 * setup() takes the reminder through create, start and resume, so sound, vibration and salaat
	 * mode have already begun when this returns.
	 */
	private ActivityController<AlarmDisplayActivity> remind(String salaat) {
		return Robolectric.buildActivity(AlarmDisplayActivity.class,
				new Intent(app, AlarmDisplayActivity.class).putExtra("Salaat", salaat)).setup();
	}

	@Test
	public void alarmSetOnTheHomeScreenNotifiesTheNextSalaatAndOpensTheReminder() throws Exception {
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		HomePageActivityTest.pickTime(home, R.id.pickTimeFajr, 5, 0);
		HomePageActivityTest.pickTime(home, R.id.pickTimeIsha, 20, 0);
		home.findViewById(R.id.checkBoxFajr).performClick();
		home.findViewById(R.id.checkBoxIsha).performClick();
		home.findViewById(R.id.startAlarmHp).performClick();

		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Two alarms were set, one for FAJR and one for ISHA; each is fired and checked in turn.
		for (ScheduledAlarm alarm : alarmManager.getScheduledAlarms()) {
			alarm.operation.send();
			idle();
			Notification notification = shadowOf(notifications).getNotification(R.string.app_name);
			// The notification names the salaat after the one that fired: FAJR gives "Zuhr Next",
			// and ISHA, the last of the day, wraps round to "Fajr Next".
			assertEquals(salaatOf(alarm).equals("FAJR") ? "Zuhr Next" : "Fajr Next",
					notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
			// The receiver also starts the reminder screen and passes on the same salaat name.
			Intent shown = shadowOf(app).getNextStartedActivity();
			assertEquals(AlarmDisplayActivity.class.getName(), shown.getComponent().getClassName());
			assertEquals(salaatOf(alarm), shown.getStringExtra("Salaat"));
		}
	}

	@Test
	public void firstReminderWritesTheDefaultsAndKeepsTheToneGoingUntilClosed() {
		// Registers a 2000 ms length and no prepare delay for the tone's resource URI, so the
		// shadow player can play it and reach its end.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/"
				+ R.raw.allahuakbar), new ShadowMediaPlayer.MediaInfo(2000, 0));
		List<MediaPlayer> players = new ArrayList<>();
		// Captures each MediaPlayer as it is created, so the test can inspect the tone the
		// reminder starts.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

		ActivityController<AlarmDisplayActivity> reminder = remind("ASR");
		assertEquals("ASR Salaat Time!!!",
				((TextView) reminder.get().findViewById(R.id.alarmTxt)).getText().toString());
		// The settings file starts empty here, so these values can only come from the reminder
		// writing its defaults on first start.
		assertEquals("ON", settingsPrefs.getString("sound", null));
		assertEquals("1", settingsPrefs.getString("reminderTone", null));
		assertEquals("OFF", settingsPrefs.getString("salaatMode", null));
		assertEquals("5", settingsPrefs.getString("salaatModeDuration", null));

		MediaPlayer tone = players.get(0);
		assertEquals(R.raw.allahuakbar, shadowOf(tone).getSourceResId());
		assertTrue(tone.isPlaying());
		// 3500 ms is past the 2000 ms length registered above, so a tone still playing must be
		// looped or restarted rather than played once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		assertTrue(tone.isPlaying());

		// Closing the reminder stops the tone; salaat mode defaults to OFF, so the ringer stays
		// normal.
		reminder.pause().stop().destroy();
		assertFalse(tone.isPlaying());
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
	}

	@Test
	public void withSoundOffTheReminderVibratesUntilClosed() {
		// Salaat mode is set OFF so that only the sound setting shapes what the reminder does.
		settingsPrefs.edit().putString("sound", "OFF").putString("salaatMode", "OFF").commit();
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);

		ActivityController<AlarmDisplayActivity> reminder = remind("FAJR");
		assertTrue(shadowOf(vibrator).isVibrating());
		reminder.pause().stop().destroy();
		assertFalse(shadowOf(vibrator).isVibrating());
	}

	@Test
	public void salaatModeSetsVibrateForTheChosenDurationButLeavesASilentRinger() throws Exception {
		settingsPrefs.edit().putString("sound", "OFF").putString("salaatMode", "ON")
				.putString("salaatModeDuration", "5").commit();
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

		// Taken before the reminder opens, so the restore delay is measured from the earliest
		// moment it could have been scheduled.
		long before = System.currentTimeMillis();
		ActivityController<AlarmDisplayActivity> reminder = remind("ZUHR");
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
		// getNextScheduledAlarm removes the alarm from the shadow's list, which is why the list is
		// empty at the end of this test.
		ScheduledAlarm restore = alarmManager.getNextScheduledAlarm();
		assertEquals(SalaatModeReceiver.class.getName(),
				shadowOf(restore.operation).getSavedIntent().getComponent().getClassName());
		long delay = restore.triggerAtTime - before;
		// Duration setting "5" must put the restore 30 minutes ahead; the one-minute window covers
		// the time between before and the scheduling call.
		assertTrue(delay >= 30 * 60 * 1000 && delay < 31 * 60 * 1000);

		// Firing the restore alarm runs SalaatModeReceiver, which must set the ringer back to
		// normal.
		restore.operation.send();
		idle();
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		reminder.pause().stop().destroy();

		// A ringer that is already silent is left as is: the reminder neither changes it nor
		// schedules another restore alarm.
		audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		remind("ASR").pause().stop().destroy();
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
		assertNull(alarmManager.peekNextScheduledAlarm());
	}

	@Test
	public void rebootReArmsTheEnabledSalaatsAtTheirSavedTimes() {
		// ZUHR has a time but no "Enabled" flag, so only FAJR and ISHA should be re-armed.
		app.getSharedPreferences("dataPrefs", 0).edit()
				.putString("FAJRTime", "05:15").putString("FAJRSalaat", "Enabled")
				.putString("ZUHRTime", "13:00")
				.putString("ISHATime", "21:45").putString("ISHASalaat", "Enabled").commit();

		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();

		List<ScheduledAlarm> alarms = alarmManager.getScheduledAlarms();
		assertEquals(2, alarms.size());
		for (ScheduledAlarm alarm : alarms) {
			boolean fajr = salaatOf(alarm).equals("FAJR");
			assertTrue(fajr || salaatOf(alarm).equals("ISHA"));
			// Formatted in the default time zone, so the trigger is compared as local wall-clock
			// time.
			assertEquals(fajr ? "05:15" : "21:45", new SimpleDateFormat("HH:mm").format(alarm.triggerAtTime));
			// These are the same request codes the home screen uses for FAJR and ISHA in
			// HomePageActivityTest.
			assertEquals(fajr ? 0 : 4, shadowOf(alarm.operation).getRequestCode());
			// Re-armed alarms repeat daily, like those set from the home screen.
			assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
		}
	}
}
