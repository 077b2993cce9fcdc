/*
 * Tests the prayer screen MuslimDaily. Place and settings written to SharedPreferences before the
 * screen is built decide the times shown, which are compared with PrayTime run on the same inputs
 * through AppTestBase.prayerTimes. Further tests cover browsing days, zones on summer time, the
 * prayer and holiday countdowns refreshed about each second, location fixes named through a local
 * HTTP server from GeocoderServer, sharing, posting the times, the lite version's first-start
 * dialog, and a destroyed screen ceasing to update.
 */
package com.calvirio.muslimdailyliteina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.calvirio.muslimdaily.entity.Holiday;
import com.calvirio.muslimdaily.tools.DateHigri;
import com.calvirio.muslimdaily.tools.GlobalVariable;
import com.facebook.android.Facebook;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import geocoder.GeocoderServer;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.chrono.IslamicChronology;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MuslimDailyTest extends AppTestBase {
	/**
	 * TIME_INDEXES maps each of the five shown views to its place in PrayTime's seven-time list,
	 * skipping Sunrise (1) and Sunset (4).
	 */
	private static final int[] TIME_VIEWS = {R.id.fajr, R.id.dhuhr, R.id.asr, R.id.maghrib, R.id.isha};
	private static final int[] TIME_INDEXES = {0, 2, 3, 5, 6};

	private static void storeJakarta() {
		// The time zone is stored as an index into TimeZone.getAvailableIDs, not as an offset;
		// method 3 picks the fourth row of PrayTime's METHODS, and juristic 0 picks a shadow
		// factor of one.
		prefs().edit().putFloat("latitude", -6.25f).putFloat("longitude", 106.75f)
				.putInt("timeZone", zoneIndex("Asia/Jakarta")).putInt("calculationMethod", 3)
				.putInt("juristicMethod", 0).commit();
	}

	static MuslimDaily start() {
		return Robolectric.buildActivity(MuslimDaily.class).setup().get();
	}

	private static void assertTimes(Activity screen, ArrayList<String> times) {
		for (int i = 0; i < TIME_VIEWS.length; i++) {
			assertEquals(times.get(TIME_INDEXES[i]), text(screen, TIME_VIEWS[i]));
		}
	}

	private static void assertSchedule(Activity screen, Calendar day) {
		// Jakarta is seven hours ahead of UTC all year, so a fixed offset of 7 matches every day.
		assertTimes(screen, prayerTimes(day, -6.25, 106.75, 7, 3, 0));
		assertEquals(DateFormat.format("E, MMM dd, yyyy", day).toString(), text(screen, R.id.gre));
	}

	/** The prayer countdown runs to the first of the five times still ahead, or tomorrow's Fajr. */
	private static void assertCountsDownToTheNextOf(Activity screen, int[] fiveTimes) {
		Calendar now = Calendar.getInstance();
		int nowSeconds = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60
				+ now.get(Calendar.SECOND);
		int next = -1;
		int wait = Integer.MAX_VALUE;
		for (int i = 0; i < fiveTimes.length; i++) {
			// floorMod keeps the gap within 0 to 86399 seconds, so a time already past counts as
			// tomorrow's. For example, Fajr at 04:30 seen at 20:00 gives 16200 - 72000 = -55800,
			// then 30600 seconds ahead. A time falling exactly now is skipped by ahead > 0.
			int ahead = Math.floorMod(fiveTimes[i] * 60 - nowSeconds, 86400);
			if (ahead > 0 && ahead < wait) {
				wait = ahead;
				next = i;
			}
		}
		String[] counter = text(screen, R.id.counterPrayer).split(":");
		int left = Integer.parseInt(counter[0]) * 3600 + Integer.parseInt(counter[1]) * 60
				+ Integer.parseInt(counter[2]);
		// Three seconds of slack allow for the countdown updating on its own tick.
		assertTrue(left + " s shown, " + wait + " s to go", Math.abs(left - wait) <= 3);
		assertEquals("menuju " + new PrayTime().getTimeNames().get(TIME_INDEXES[next]),
				text(screen, R.id.prayer));
	}

	@Test
	public void launcherShowsTodaysTimesPlaceAndDates() throws Exception {
		storeJakarta();
		prefs().edit().putInt("hijriCorrection", 10).commit();
		// Uses the package's launcher entry, so the test also checks that the app opens on this
		// screen.
		Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();

		assertSchedule(screen, Calendar.getInstance());
		// Imsak is shown ten minutes before Fajr: a Fajr of 04:05 is 245 minutes, giving 235, or
		// 03:55.
		int imsak = minutes(text(screen, R.id.fajr)) - 10;
		assertEquals(String.format("%02d:%02d", imsak / 60, imsak % 60), text(screen, R.id.imsa));
		assertEquals("[-6.25, 106.75]", text(screen, R.id.coordinat));
		assertEquals("Asia/Jakarta", text(screen, R.id.timezone));
		// With correction 10 stored, the Hijri label must match the Islamic date ten days ahead.
		DateTime hijri = new DateTime().plusDays(10).withChronology(IslamicChronology.getInstance());
		assertEquals(hijri.getDayOfMonth() + " " + DateHigri.iMonthNames[hijri.getMonthOfYear() - 1]
				+ " " + hijri.getYear() + "H", text(screen, R.id.hijri));

		int[] shown = {R.id.gre, R.id.hijri, R.id.imsa, R.id.fajr, R.id.dhuhr, R.id.asr, R.id.maghrib,
				R.id.isha, R.id.coordinat, R.id.timezone};
		String[] labels = {"Date", "Hijri", "Imsak", "Subuh", "Duhur", "Asar", "Maghrib", "Isya",
				"Coordinates", "Time zone"};
		for (int i = 0; i < shown.length; i++) {
			// Prints the shown values so the test output shows the screen as a reader would.
			System.out.println(labels[i] + ": " + text(screen, shown[i]));
		}
	}

	@Test
	public void nextAndPreviousShowTheNeighbouringDays() {
		storeJakarta();
		MuslimDaily screen = start();
		screen.findViewById(R.id.nextButton).performClick();
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		assertSchedule(screen, tomorrow);
		screen.findViewById(R.id.prevButton).performClick();
		assertSchedule(screen, Calendar.getInstance());
	}

	@Test
	public void aZoneOnSummerTimeShowsTheTimesOfThatDaysOffset() throws Exception {
		// Sydney in the southern summer, else London, whose summer covers the rest of the year
		boolean south = TimeZone.getTimeZone("Australia/Sydney").inDaylightTime(new Date());
		String zone = south ? "Australia/Sydney" : "Europe/London";
		float latitude = south ? -33.87f : 51.51f, longitude = south ? 151.21f : -0.13f;
		prefs().edit().putFloat("latitude", latitude).putFloat("longitude", longitude)
				.putInt("timeZone", zoneIndex(zone)).commit();
		MuslimDaily screen = start();
		Calendar today = Calendar.getInstance();
		// getOffset gives milliseconds for that instant, summer time included; dividing by 3600000
		// turns 39600000 into 11.0 hours.
		double offset = TimeZone.getTimeZone(zone).getOffset(today.getTimeInMillis()) / 3600000.0;
		ArrayList<String> times = prayerTimes(today, latitude, longitude, offset, 3, 0);
		assertTimes(screen, times);

		// past the zone's next clock change the screen takes that day's offset, the countdown today's
		Calendar shown = Calendar.getInstance();
		double shownOffset;
		// Steps forward until a day with a different offset. Both zones change their clocks twice
		// a year, so the loop ends within about half a year.
		do {
			screen.findViewById(R.id.nextButton).performClick();
			shown.add(Calendar.DATE, 1);
			shownOffset = TimeZone.getTimeZone(zone).getOffset(shown.getTimeInMillis()) / 3600000.0;
		} while (shownOffset == offset);
		assertTimes(screen, prayerTimes(shown, latitude, longitude, shownOffset, 3, 0));
		// the countdown thread counts each second: wait for a count made after the browsing
		Thread.sleep(1100);
		shadowOf(Looper.getMainLooper()).idle();
		((TextView) screen.findViewById(R.id.counterPrayer)).setText("");
		idleUntil(() -> !text(screen, R.id.counterPrayer).isEmpty());
		int[] todaysTimes = new int[TIME_INDEXES.length];
		for (int i = 0; i < todaysTimes.length; i++) {
			todaysTimes[i] = minutes(times.get(TIME_INDEXES[i]));
		}
		// The countdown keeps using today's times and offset even though the screen shows a later
		// day.
		assertCountsDownToTheNextOf(screen, todaysTimes);
		String message = postOnFacebook(screen);
		// The posted message also carries today's times, not those of the day shown.
		assertTrue(message, message.contains("Duhur : [" + times.get(2) + "]\nAsar : [" + times.get(3) + "]"));
	}

	@Test
	public void countdownsRunToTheNextPrayerAndTheNextHoliday() throws Exception {
		MuslimDaily screen = start();
		// Both countdowns are filled by background work, so the test waits until each has text.
		idleUntil(() -> !text(screen, R.id.counterPrayer).isEmpty()
				&& !text(screen, R.id.counterHoliday).isEmpty());
		int[] shown = new int[TIME_VIEWS.length];
		for (int i = 0; i < shown.length; i++) {
			shown[i] = minutes(text(screen, TIME_VIEWS[i]));
		}
		assertCountsDownToTheNextOf(screen, shown);

		// the holiday: the nearest one from today's Hijri date, this year or the next
		DateTime today = new DateTime(IslamicChronology.getInstance()).withTimeAtStartOfDay();
		int nearest = Integer.MAX_VALUE;
		String name = null;
		for (Holiday holiday : GlobalVariable.getInstance().holidays) {
			DateTime date = new DateTime(today.getYear(), holiday.month, holiday.date, 0, 0, 0, 0,
					IslamicChronology.getInstance());
			// A holiday already past this Hijri year moves to the next, so the day count is never
			// negative.
			if (date.isBefore(today)) {
				date = date.plusYears(1);
			}
			int days = Days.daysBetween(today, date).getDays();
			if (days < nearest) {
				nearest = days;
				name = holiday.description;
			}
		}
		// On the holiday itself the counter shows a greeting instead of a day count.
		if (nearest == 0) {
			assertEquals("Selamat Datang " + name, text(screen, R.id.counterHoliday));
		} else {
			assertEquals(nearest + " hari", text(screen, R.id.counterHoliday));
			assertEquals("menuju " + name, text(screen, R.id.holiday));
		}
	}

	@Test
	public void aLocationFixIsSavedShownAndNamed() throws Exception {
		// The server answers place-name lookups on port 80 during the test and is stopped in
		// finally, so a failed assertion does not leave it running.
		HttpServer geocoder = GeocoderServer.start(80);
		try {
			MuslimDaily screen = start();
			LocationManager locations = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
			shadowOf(locations).simulateLocation(fix(-6.92, 107.61));
			// The placeText label reads "Tempat" once a place was named and "Place" when none was
			// found.
			idleUntil(() -> text(screen, R.id.placeText).equals("Tempat"));
			assertEquals("Jalan Asia Afrika, Bandung, Jawa Barat, Indonesia", text(screen, R.id.placeName));
			assertEquals("[-6.92, 107.61]", text(screen, R.id.coordinat));
			// The fix is saved to the settings as floats.
			assertEquals(-6.92f, prefs().getFloat("latitude", 0), 0);
			assertEquals(107.61f, prefs().getFloat("longitude", 0), 0);

			// the middle of the Atlantic: no place near enough
			shadowOf(locations).simulateLocation(fix(0, -30));
			idleUntil(() -> text(screen, R.id.placeText).equals("Place"));
			assertEquals("", text(screen, R.id.placeName));
		} finally {
			geocoder.stop(0);
		}
	}

	@Test
	public void aClosedPrayerScreenStopsCountingDownAndFollowingTheLocation() throws Exception {
		ActivityController<MuslimDaily> controller = Robolectric.buildActivity(MuslimDaily.class).setup();
		MuslimDaily screen = controller.get();
		idleUntil(() -> !text(screen, R.id.counterPrayer).isEmpty());
		// From here the screen is destroyed; neither the counter nor the location should change
		// any more.
		controller.pause().stop().destroy();
		// a round of the countdown already under way may still post; after it, nothing comes
		Thread.sleep(1100);
		shadowOf(Looper.getMainLooper()).idle();
		((TextView) screen.findViewById(R.id.counterPrayer)).setText("");
		Thread.sleep(1100);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", text(screen, R.id.counterPrayer));

		LocationManager locations = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).simulateLocation(fix(-6.92, 107.61));
		shadowOf(Looper.getMainLooper()).idle();
		// A fix arriving after destroy is not saved to the settings.
		assertNotEquals(-6.92f, prefs().getFloat("latitude", 0), 0);
	}

	private static Location fix(double latitude, double longitude) {
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		// Gives the fix a current timestamp.
		location.setTime(System.currentTimeMillis());
		return location;
	}

	@Test
	public void shareOffersTheAppThroughTheShareSheet() {
		MuslimDaily screen = start();
		screen.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		// Sharing goes through a chooser that wraps a plain-text send intent.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("MuslimDaily"));
	}

	@Test
	public void facebookPostsTodaysPrayerTimes() throws Exception {
		storeJakarta();
		MuslimDaily screen = start();
		String message = postOnFacebook(screen);
		String[] labels = {"Subuh", "Duhur", "Asar", "Maghrib", "Isya"};
		for (int i = 0; i < labels.length; i++) {
			assertTrue(message, message.contains(labels[i] + " : [" + text(screen, TIME_VIEWS[i]) + "]"));
		}
	}

	private static String postOnFacebook(MuslimDaily screen) throws Exception {
		// Counting posts before and after keeps earlier posts out of the check; the new post sits
		// at index before.
		int before = Facebook.getPosts().size();
		screen.findViewById(R.id.facebook).performClick();
		// Waits for the success toast, which appears once the post has been made.
		idleUntil(() -> "Sharing successed".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		List<Bundle> posts = Facebook.getPosts();
		assertEquals(before + 1, posts.size());
		return posts.get(before).getString("message");
	}

	@Test
	public void firstStartOfTheLiteVersionOffersTheFullOneAndStartsTheLitePeriod() {
		MuslimDaily screen = start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertEquals("Versi Lengkap", shadowOf(dialog).getTitle().toString());
		// paidcounter holds the start of the lite period in milliseconds, expected within a minute
		// of now.
		long started = prefs().getLong("paidcounter", 0);
		assertTrue(Math.abs(System.currentTimeMillis() - started) < 60000);
		// The marker file goes on external storage, which AppTestBase reports as mounted.
		File marker = new File(Environment.getExternalStorageDirectory(), "mDaily/mDaily/zzz.asd");
		assertTrue(marker.exists());

		// The positive button opens the infaq page with a view intent.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent infaq = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, infaq.getAction());
		assertEquals(Uri.parse("http://infaq-host.example:3000/muslimdaily/infaq.html"), infaq.getData());

		// A second start shows no new dialog, keeps the first start time, and isNew now reports
		// false.
		int shown = ShadowDialog.getShownDialogs().size();
		start();
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
		assertEquals(started, prefs().getLong("paidcounter", 0));
		assertFalse(GlobalVariable.getInstance().isNew(context()));
	}
}
