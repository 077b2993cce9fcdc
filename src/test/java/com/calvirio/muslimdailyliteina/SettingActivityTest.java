/*
 * Changes settings through their list rows and dialogs, then returns to the prayer screen. It
 * checks that the choices were saved by the time settings paused, and that the prayer screen's
 * times, zone name and Hijri date follow them. The main screen is paused and stopped while
 * settings runs and restarted afterwards, in the order an activity opened on top of it would
 * cause.
 */
package com.calvirio.muslimdailyliteina;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calvirio.muslimdaily.tools.DateHigri;

import java.util.ArrayList;
import java.util.Calendar;

import org.joda.time.DateTime;
import org.joda.time.chrono.IslamicChronology;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingActivityTest extends AppTestBase {
	/**
	 * Positions of rows in the settings list.
	 */
	private static final int CALCULATION = 1, ASR = 2, DHUHR = 5, EARLY = 9, ADHAN = 10, HIJRI = 12,
			ZONE = 13;

	private SettingActivity settings;

	private TextView row(int position) {
		ListView list = (ListView) settings.findViewById(R.id.listView1);
		ListAdapter adapter = list.getAdapter();
		// Builds a fresh row view from the adapter each time, so the text read is what the adapter
		// gives for the current settings.
		return (TextView) adapter.getView(position, null, list).findViewById(R.id.description);
	}

	/** Taps a row, then the dialog's item. */
	private void choose(int position, int item) {
		((android.view.View) row(position).getParent()).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	@Test
	public void choicesAreSavedOnLeavingAndThePrayerScreenUsesThem() {
		// Every prayer notification starts on, so the Dhuhr toggle below has something to turn
		// off.
		prefs().edit().putFloat("latitude", -6.25f).putFloat("longitude", 106.75f)
				.putInt("timeZone", zoneIndex("Asia/Jakarta")).putInt("fajr", 1).putInt("dhuhr", 1)
				.putInt("asr", 1).putInt("maghrib", 1).putInt("isha", 1).commit();
		ActivityController<MuslimDaily> main = Robolectric.buildActivity(MuslimDaily.class).setup();
		main.get().findViewById(R.id.settingButton).performClick();
		main.pause().stop();
		ActivityController<SettingActivity> controller = Robolectric.buildActivity(
				SettingActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
		settings = controller.get();

		choose(CALCULATION, 2);
		assertEquals("Islamic Society of North America (ISNA)", row(CALCULATION).getText().toString());
		choose(ASR, 1);
		// Item 20 of the Hijri dialog saves a correction of 10 days.
		choose(HIJRI, 20);
		assertEquals("10 hari", row(HIJRI).getText().toString());
		// Makassar is +8, the zone the expected times use below.
		choose(ZONE, zoneIndex("Asia/Makassar"));
		choose(EARLY, 5);
		assertEquals("-5 menit", row(EARLY).getText().toString());
		((android.view.View) row(DHUHR).getParent()).performClick();
		assertEquals("Off", row(DHUHR).getText().toString());

		// the lite version offers the upgrade in place of an adhan sound
		String adhan = row(ADHAN).getText().toString();
		choose(ADHAN, 3);
		// The upgrade dialog is the latest one, and the row text and saved sound stay as they
		// were.
		AlertDialog upgrade = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Versi Lengkap", shadowOf(upgrade).getTitle().toString());
		assertEquals(adhan, row(ADHAN).getText().toString());

		// Back: settings paused, the prayer screen back, then settings stopped and destroyed
		controller.pause();
		// Read right after pause and before the prayer screen resumes, so the choices must already
		// be saved at this point.
		assertEquals(2, prefs().getInt("calculationMethod", -1));
		assertEquals(1, prefs().getInt("juristicMethod", -1));
		assertEquals(10, prefs().getInt("hijriCorrection", -1));
		assertEquals(-5, prefs().getInt("notifEarlier", -1));
		assertEquals(0, prefs().getInt("dhuhr", -1));
		assertEquals(1, prefs().getInt("fajr", -1));
		assertEquals(0, prefs().getInt("adhanSound", -1));

		main.restart().start().resume();
		// The expected times use zone +8, method 2 and juristic 1, the values saved above.
		ArrayList<String> times = prayerTimes(Calendar.getInstance(), -6.25, 106.75, 8, 2, 1);
		assertEquals(times.get(0), text(main.get(), R.id.fajr));
		assertEquals(times.get(3), text(main.get(), R.id.asr));
		assertEquals(times.get(6), text(main.get(), R.id.isha));
		assertEquals("Asia/Makassar", text(main.get(), R.id.timezone));
		// The 10-day correction moves the Hijri date 10 days on from today.
		DateTime hijri = new DateTime().plusDays(10).withChronology(IslamicChronology.getInstance());
		assertEquals(hijri.getDayOfMonth() + " " + DateHigri.iMonthNames[hijri.getMonthOfYear() - 1]
				+ " " + hijri.getYear() + "H", text(main.get(), R.id.hijri));
		controller.stop().destroy();
	}
}
