/*
 * Checks the settings screen, opened from the home screen's options menu, against the
 * "settingsPrefs" file. Each tap on a preference row, or each pick in a list dialog, must be
 * written at once, and a later opening must show what was stored. Rows are clicked through the
 * list view's adapter, and list preferences through the dialog they open.
 */
package com.renrezo.salaatreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.Window;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.renrezo.salaatreminder.activities.HomePageActivity;
import com.renrezo.salaatreminder.activities.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	/**
	 * The file the settings screen writes, not the default shared preferences.
	 */
	private final SharedPreferences settingsPrefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences("settingsPrefs", 0);
	/**
	 * Set by open(); tap and choose act on the screen opened most recently.
	 */
	private ActivityController<SettingsActivity> settings;

	/** Opens the settings screen from the home screen's menu, as the user does. */
	private SettingsActivity open() {
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		home.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.settings, 0);
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
		settings = Robolectric.buildActivity(SettingsActivity.class, started).setup();
		return settings.get();
	}

	private void tap(String key) {
		ListView list = settings.get().getListView();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Rows are matched to the preference by identity to find its position; other rows are
			// skipped.
			if (adapter.getItem(i) == settings.get().findPreference(key)) {
				list.performItemClick(null, i, adapter.getItemId(i));
			}
		}
		// Lets the click's handling, and any dialog it shows, finish on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void choose(String key, int index) {
		tap(key);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Picks the list entry at this position; here index 2 stores "3" and index 5 stores "6".
		dialog.getListView().performItemClick(null, index, index);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eachChoiceIsWrittenAsItIsMade() {
		SettingsActivity activity = open();
		choose("reminderTone", 2);
		tap("sound");
		// The tone row is disabled once sound is turned off.
		assertFalse(activity.findPreference("reminderTone").isEnabled());
		tap("salaatMode");
		choose("salaatModeDuration", 5);

		// Still open: a process killed in the background never reaches onDestroy.
		assertEquals("OFF", settingsPrefs.getString("sound", null));
		assertEquals("3", settingsPrefs.getString("reminderTone", null));
		assertEquals("ON", settingsPrefs.getString("salaatMode", null));
		assertEquals("6", settingsPrefs.getString("salaatModeDuration", null));

		// A second screen opens with sound OFF as saved, so one tap turns it back ON, and the
		// value must survive the close.
		open();
		tap("sound");
		settings.pause().stop().destroy();
		assertEquals("ON", settingsPrefs.getString("sound", null));
	}

	@Test
	public void opensWithTheSavedChoices() {
		// Values written straight to the file must appear checked and selected, which shows the
		// screen reads this file.
		settingsPrefs.edit().putString("sound", "ON").putString("reminderTone", "7")
				.putString("salaatMode", "ON").putString("salaatModeDuration", "2").commit();
		SettingsActivity activity = open();

		assertTrue(((CheckBoxPreference) activity.findPreference("sound")).isChecked());
		assertEquals("7", ((ListPreference) activity.findPreference("reminderTone")).getValue());
		assertTrue(((CheckBoxPreference) activity.findPreference("salaatMode")).isChecked());
		assertEquals("2", ((ListPreference) activity.findPreference("salaatModeDuration")).getValue());
	}
}
