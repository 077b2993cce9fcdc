/*
 * Drives DailyActivity through Robolectric as a user would: it opens the checklist from the prayer
 * screen's button, taps rows, picks dialog items and feeds results back from the editor screens.
 * The stored day is then read with Function.getTodayDailyActivities to check what was saved. Other
 * tests follow the full version from the menu through ReportFilter to SummaryActivity, and check
 * the lite version's upgrade dialog. AppTestBase resets settings and PAID before each test, so a
 * test that needs the full version sets PAID before opening the screen.
 */
package com.calvirio.muslimdailyliteina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.calvirio.muslimdaily.entity.Daily;
import com.calvirio.muslimdaily.tools.Function;
import com.calvirio.muslimdaily.tools.GlobalVariable;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class DailyActivityTest extends AppTestBase {

	/** The checklist, opened from the prayer screen's button. */
	private static ActivityController<DailyActivity> checklistController() {
		// Builds the checklist from the intent the prayer screen actually started, so it goes
		// through the real launch path.
		MuslimDaily screen = MuslimDailyTest.start();
		screen.findViewById(R.id.reportButton).performClick();
		return Robolectric.buildActivity(DailyActivity.class,
				shadowOf(screen).getNextStartedActivity()).setup();
	}

	private static DailyActivity openChecklist() {
		return checklistController().get();
	}

	private static void tap(DailyActivity checklist, int position) {
		ListView list = (ListView) checklist.findViewById(R.id.listView1);
		// performItemClick needs a row view; the adapter's getView supplies one, and the position
		// also serves as the id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static int rows(DailyActivity checklist) {
		return ((ListView) checklist.findViewById(R.id.listView1)).getAdapter().getCount();
	}

	private static void add(DailyActivity checklist, String activity) {
		checklist.findViewById(R.id.addButton).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Finds the item by its label rather than its index, so the helper works whatever the
		// order of ACTIVITIES.
		shadowOf(dialog).clickOnItem(java.util.Arrays.asList(shadowOf(dialog).getItems()).indexOf(activity));
	}

	private static Menu menu(DailyActivity checklist) {
		// The PopupMenu only supplies an empty Menu; the activity's own onCreateOptionsMenu fills
		// it, so findItem reaches the real add and report items.
		Menu menu = new PopupMenu(checklist, checklist.findViewById(R.id.listView1)).getMenu();
		checklist.onCreateOptionsMenu(menu);
		return menu;
	}

	private static Calendar daysFromToday(int days) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, days);
		return day;
	}

	@Test
	public void aTapMarksAnActivityDoneInThatDaysFile() {
		// With correction 1 stored, the Hijri label for yesterday is compared with greToHijri
		// given the same correction.
		prefs().edit().putInt("hijriCorrection", 1).commit();
		DailyActivity checklist = openChecklist();
		// A day with nothing stored opens with five rows, the first being Subuh.
		assertEquals(5, rows(checklist));
		tap(checklist, 0);

		ArrayList<Daily> today = Function.getTodayDailyActivities(Calendar.getInstance());
		assertEquals("Subuh", today.get(0).name);
		assertTrue(today.get(0).done);
		assertEquals("Done", today.get(0).description);
		assertFalse(today.get(1).done);

		checklist.findViewById(R.id.prev).performClick();
		Calendar yesterday = daysFromToday(-1);
		assertEquals(DateFormat.format("E, MMM dd, yyyy", yesterday).toString(), text(checklist, R.id.gre));
		assertEquals(Function.hijriString(Function.greToHijri(daysFromToday(-1), 1)), text(checklist, R.id.hijri));
		// Two taps on yesterday's first row cancel out, and yesterday's file records it as not
		// done.
		tap(checklist, 0);
		tap(checklist, 0);
		assertFalse(Function.getTodayDailyActivities(yesterday).get(0).done);

		// Going forward reloads today from storage; its first row is still done, so each day keeps
		// its own file.
		checklist.findViewById(R.id.next).performClick();
		assertTrue(((Daily) ((ListView) checklist.findViewById(R.id.listView1)).getAdapter().getItem(0)).done);
	}

	@Test
	public void recitationRangeAndSpeechNotesAreSavedWithTheDay() {
		GlobalVariable.PAID = true;
		ActivityController<DailyActivity> controller = checklistController();
		DailyActivity checklist = controller.get();
		add(checklist, GlobalVariable.RECITE);
		// The second add goes through the options menu; item 5 of ACTIVITIES is the speech row,
		// making seven rows with recitation at 5 and speech at 6.
		checklist.onOptionsItemSelected(menu(checklist).findItem(R.id.add));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
		assertEquals(7, rows(checklist));

		tap(checklist, 5);
		// A newly added recitation row hands -1 as its start surah to GlobalVariable.
		assertEquals(-1, GlobalVariable.getInstance().getStartSurah());
		Intent select = shadowOf(checklist).getNextStartedActivity();
		assertEquals(SelectSurahActivity.class.getName(), select.getComponent().getClassName());
		// the phone is turned while the range is picked
		controller.pause().stop();
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		checklist = controller.get();
		controller.restart().start().resume();
		// Result code 1 is RESULT_RECITE and 2, below, is RESULT_SPEECH; these codes select the
		// branch in onActivityResult.
		shadowOf(checklist).receiveResult(select, 1, new Intent("Recite").putExtra("startSurah", 1)
				.putExtra("startAyyah", 5).putExtra("endSurah", 2).putExtra("endAyyah", 10));

		tap(checklist, 6);
		assertEquals(GlobalVariable.SPEECH, GlobalVariable.getInstance().getDaily().name);
		Intent speech = shadowOf(checklist).getNextStartedActivity();
		assertEquals(SpeechActivity.class.getName(), speech.getComponent().getClassName());
		// Quotes and a newline in the notes check that such text survives saving and reloading the
		// day.
		shadowOf(checklist).receiveResult(speech, 2, new Intent("Speech").putExtra("title", "Sabar")
				.putExtra("dai", "Ustadz Ali").putExtra("place", "Masjid \"Al-Ikhlas\"")
				.putExtra("content", "Sabar dan syukur.\nDua sayap iman."));

		// Reading from storage proves the values were written, not only held in the adapter.
		ArrayList<Daily> today = Function.getTodayDailyActivities(Calendar.getInstance());
		assertEquals(7, today.size());
		Daily recite = today.get(5);
		assertEquals(GlobalVariable.RECITE, recite.name);
		assertTrue(recite.done);
		assertEquals(1, recite.startSurah);
		assertEquals(5, recite.startAyyah);
		assertEquals(2, recite.endSurah);
		assertEquals(10, recite.endAyyah);
		Daily notes = today.get(6);
		assertEquals(GlobalVariable.SPEECH, notes.name);
		assertTrue(notes.done);
		assertEquals("Sabar", notes.title);
		assertEquals("Ustadz Ali", notes.dai);
		assertEquals("Masjid \"Al-Ikhlas\"", notes.place);
		assertEquals("Sabar dan syukur.\nDua sayap iman.", notes.contentCeramah);
	}

	@Test
	public void theReportCountsEachActivityOverThePickedRange() throws Exception {
		GlobalVariable.PAID = true;
		prefs().edit().putInt("hijriCorrection", 1).commit();
		DailyActivity checklist = openChecklist();
		// Today Subuh and the added Tahajud row (position 5) are done; yesterday Subuh and Duhur
		// are done.
		tap(checklist, 0);
		add(checklist, GlobalVariable.TAHAJUD);
		tap(checklist, 5);
		checklist.findViewById(R.id.prev).performClick();
		tap(checklist, 0);
		tap(checklist, 1);
		// two days before: Asar, outside the range
		checklist.findViewById(R.id.prev).performClick();
		tap(checklist, 2);

		// The report is opened from the menu, which also copies the correction.
		checklist.onOptionsItemSelected(menu(checklist).findItem(R.id.report));
		assertEquals(1, GlobalVariable.getInstance().getCorrection());
		ReportFilter filter = Robolectric.buildActivity(ReportFilter.class,
				shadowOf(checklist).getNextStartedActivity()).setup().get();
		Calendar yesterday = daysFromToday(-1);
		// gre1 opens the start-date picker; the end date, gre2, stays at today.
		filter.findViewById(R.id.gre1).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH),
				yesterday.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		// Runs the callbacks posted by the dialog's button before the labels are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(DateFormat.format("E, MMM dd, yyyy", yesterday).toString(), text(filter, R.id.gre1));
		assertEquals(DateFormat.format("E, MMM dd, yyyy", Calendar.getInstance()).toString(),
				text(filter, R.id.gre2));
		assertEquals(Function.hijriString(Function.greToHijri(daysFromToday(-1), 1)), text(filter, R.id.hijri1));

		filter.findViewById(R.id.generate).performClick();
		SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class,
				shadowOf(filter).getNextStartedActivity()).setup().get();
		ListView list = (ListView) summary.findViewById(R.id.listView1);
		// The summary is built by a worker behind a progress dialog; the rows are read only after
		// that dialog closes.
		idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		// Counts cover yesterday and today: Subuh 2/2, Duhur 1/2, Tahajud 1/2. Asar was done only
		// outside the range, so it shows 0/2. Each missed prayer gets a "You missed n times" note,
		// while Tahajud's note is empty.
		String[] expected = {"Subuh 2/2 ", "Duhur 1/2 You missed 1 times Sholah Duhur",
				"Asar 0/2 You missed 2 times Sholah Asar", "Maghrib 0/2 You missed 2 times Sholah Maghrib",
				"Isya 0/2 You missed 2 times Sholah Isya", "Sholat Tahajud 1/2 "};
		assertEquals(expected.length, list.getAdapter().getCount());
		for (int i = 0; i < expected.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(expected[i], text(row, R.id.name) + " " + text(row, R.id.counter) + " "
					+ text(row, R.id.description));
		}
	}

	@Test
	public void closingTheReportWhileItIsGeneratedClosesItsProgressDialog() {
		// A range of thirty days back to today gives the summary work to do while the screen is
		// closed.
		GlobalVariable.getInstance().setStartCalendar(daysFromToday(-30));
		GlobalVariable.getInstance().setEndCalendar(Calendar.getInstance());
		Dialog progress;
		// holding the main queue keeps the report's worker from handing back its rows until the
		// screen is closed, as on a device rotated while the report is generated
		synchronized (Looper.getMainLooper().getQueue()) {
			ActivityController<SummaryActivity> summary = Robolectric.buildActivity(SummaryActivity.class).setup();
			progress = ShadowDialog.getLatestDialog();
			assertTrue(progress.isShowing());
			summary.pause().stop().destroy();
		}
		// Destroying the screen while the report was still running must have dismissed its
		// progress dialog.
		assertFalse(progress.isShowing());
	}

	private static String text(View row, int id) {
		return ((android.widget.TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void theLiteVersionOffersTheFullOneInsteadOfAddingAndReporting() {
		// Lite version, since AppTestBase clears PAID.
		DailyActivity checklist = openChecklist();
		checklist.findViewById(R.id.addButton).performClick();
		AlertDialog upgrade = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Versi Lengkap", shadowOf(upgrade).getTitle().toString());
		assertEquals(GlobalVariable.PAIDSTRING, shadowOf(upgrade).getMessage().toString());
		// The upgrade dialog appears in place of the add list, and no row is added.
		assertEquals(5, rows(checklist));

		upgrade.dismiss();
		checklist.onOptionsItemSelected(menu(checklist).findItem(R.id.report));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// In lite the report item shows the upgrade dialog and starts no screen.
		assertNull(shadowOf(checklist).getNextStartedActivity());
	}
}
