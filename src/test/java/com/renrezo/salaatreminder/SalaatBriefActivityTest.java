/*
 * Checks the salaat brief screen that opens when a salaat's name is tapped on the home screen.
 * Each of the five names must open a brief about its own salaat, and the next and previous buttons
 * page through it. The intent the home screen starts is passed unchanged to the brief activity, so
 * the test covers both what the home screen sends and how the brief reads it.
 */
package com.renrezo.salaatreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.renrezo.salaatreminder.activities.HomePageActivity;
import com.renrezo.salaatreminder.activities.SalaatBriefActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SalaatBriefActivityTest {

	/**
	 * A fresh home screen for each test method, since JUnit builds a new instance for each.
	 */
	private final HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();

	/** Taps the salaat's name on the home screen and opens the brief it asks for. */
	private Activity tapName(int labelId) {
		home.findViewById(labelId).performClick();
		// Robolectric records the started intent instead of launching it, so the brief is built
		// from that intent here.
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(SalaatBriefActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(SalaatBriefActivity.class, started).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void eachNameOpensItsBriefAndNextAndPreviousStepThroughThePages() {
		int[] labels = {R.id.fajr, R.id.zuhr, R.id.asr, R.id.maghrib, R.id.isha};
		String[] names = {"FAJR", "ZUHR", "ASR", "MAGHRIB", "ISHA"};
		for (int i = 0; i < labels.length; i++) {
			Activity brief = tapName(labels[i]);
			assertEquals("Amounts of Rakah", text(brief, R.id.salaat_brief_title));
			// Only the prefix is checked: the first page starts with the salaat's name and a
			// colon.
			assertTrue(text(brief, R.id.salaat_brief).startsWith(names[i] + ": "));
		}

		// MAGHRIB's brief has three pages: the rakah count, its blessings, and a page that starts
		// "Once while standing". Previous is disabled on the first page and next on the last.
		Activity maghrib = tapName(R.id.maghrib);
		String rakah = text(maghrib, R.id.salaat_brief);
		assertFalse(maghrib.findViewById(R.id.previous).isEnabled());
		maghrib.findViewById(R.id.next).performClick();
		assertEquals("Spiritual Blessings of MAGHRIB", text(maghrib, R.id.salaat_brief_title));
		assertTrue(maghrib.findViewById(R.id.previous).isEnabled());
		assertTrue(maghrib.findViewById(R.id.next).isEnabled());
		maghrib.findViewById(R.id.next).performClick();
		assertTrue(text(maghrib, R.id.salaat_brief).startsWith("Once while standing"));
		assertFalse(maghrib.findViewById(R.id.next).isEnabled());

		// Two steps back return to the first page with the same text it opened with.
		maghrib.findViewById(R.id.previous).performClick();
		maghrib.findViewById(R.id.previous).performClick();
		assertEquals("Amounts of Rakah", text(maghrib, R.id.salaat_brief_title));
		assertEquals(rakah, text(maghrib, R.id.salaat_brief));
		assertFalse(maghrib.findViewById(R.id.previous).isEnabled());
		assertTrue(maghrib.findViewById(R.id.next).isEnabled());
	}
}
