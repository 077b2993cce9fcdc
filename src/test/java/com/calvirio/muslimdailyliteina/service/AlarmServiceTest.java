/*
 * Checks prayer alarms in a half-hour zone on summer time. Leaving the prayer screen schedules the
 * next enabled prayer five minutes early, and the alarm service then posts the prayer-due
 * notification, with the adhan sound only while the saved paid counter is recent. Both the Java
 * and Joda default zones are swapped before each test and restored after it, so other tests keep
 * the machine's zone.
 */
package com.calvirio.muslimdailyliteina.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.calvirio.muslimdailyliteina.AppTestBase;
import com.calvirio.muslimdailyliteina.MuslimDaily;
import com.calvirio.muslimdailyliteina.R;
import com.calvirio.muslimdailyliteina.SettingActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

public class AlarmServiceTest extends AppTestBase {
	/**
	 * One day in milliseconds, used to age the paid counter.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;
	private TimeZone machineZone;
	private DateTimeZone jodaZone;

	/**
	 * A device in a zone half an hour off the hour, on summer time today: Adelaide (+10:30) in the
	 * southern summer, else St. John's (-2:30), whose summer covers the rest of the year.
	 */
	@Before
	public void inAHalfHourZoneOnSummerTime() {
		machineZone = TimeZone.getDefault();
		jodaZone = DateTimeZone.getDefault();
		String zone = TimeZone.getTimeZone("Australia/Adelaide").inDaylightTime(new Date())
				? "Australia/Adelaide" : "America/St_Johns";
		TimeZone.setDefault(TimeZone.getTimeZone(zone));
		// Joda keeps its own default zone, so it is set to the same zone as well.
		DateTimeZone.setDefault(DateTimeZone.forID(zone));
	}

	@After
	public void backHome() {
		TimeZone.setDefault(machineZone);
		DateTimeZone.setDefault(jodaZone);
	}

	/** Today's (or with days 1, tomorrow's) clock time "HH:mm" in this machine's zone. */
	private static long at(String time, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, days);
		// The time must be "HH:mm": hours come from its first two characters, minutes from the
		// fourth onward.
		calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.substring(0, 2)));
		calendar.set(Calendar.MINUTE, Integer.parseInt(time.substring(3)));
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}

	@Test
	public void leavingThePrayerScreenSchedulesTheNextEnabledPrayerEarly() {
		// Asar alone is on, with "-5 menit"
		prefs().edit().putFloat("latitude", -6.25f).putFloat("longitude", 106.75f)
				.putInt("fajr", 0).putInt("dhuhr", 0).putInt("asr", 1).putInt("maghrib", 0)
				.putInt("isha", 0).putInt("notifEarlier", -5).commit();
		ActivityController<MuslimDaily> main = Robolectric.buildActivity(MuslimDaily.class).setup();
		String today = text(main.get(), R.id.asr);
		main.get().findViewById(R.id.nextButton).performClick();
		// Tomorrow's Asr is read from the prayer screen after next is tapped, in case today's has
		// already passed.
		String tomorrow = text(main.get(), R.id.asr);
		main.pause().stop().destroy();

		// Worked: an Asr of 15:10 today is expected at 15:05, and if that is already past, the
		// alarm is expected at tomorrow's Asr less five minutes.
		long expected = at(today, 0) - 5 * 60000;
		if (expected <= System.currentTimeMillis()) {
			expected = at(tomorrow, 1) - 5 * 60000;
		}
		AlarmManager alarms = (AlarmManager) context().getSystemService(Context.ALARM_SERVICE);
		ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		assertEquals(expected, alarm.triggerAtTime);
		Intent intent = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(AlarmService.class.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void theServiceNotifiesThePrayerDueWithTheAdhanOnlyInTheLitePeriod() throws Exception {
		Calendar now = Calendar.getInstance();
		// Past second 50 the test waits into the next minute, so the five-minute target and the
		// service's own clock fall in the same minute.
		if (now.get(Calendar.SECOND) > 50) {
			Thread.sleep((61 - now.get(Calendar.SECOND)) * 1000L);
			now = Calendar.getInstance();
		}
		// a longitude on the equator whose Duhur is five minutes from now, notified "-5 menit"
		now.add(Calendar.MINUTE, 5);
		String due = String.format("%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
		// The zone in hours with summer time included, e.g. 10.5 in Adelaide's summer.
		double zone = TimeZone.getDefault().getOffset(now.getTimeInMillis()) / 3600000.0;
		int noonAtGreenwich = minutes(prayerTimes(now, 0, 0, zone, 3, 0).get(2));
		// Noon comes four minutes earlier for each degree east, and adding 720 before wrapping at
		// 1440 keeps the result within -180 to 180. Worked: a Greenwich Dhuhr at 700 and a due
		// time of 660 give (700 - 660 + 720) mod 1440 / 4 - 180 = 10 degrees east.
		double longitude = Math.floorMod(noonAtGreenwich - minutes(due) + 720, 1440) / 4.0 - 180;
		// The estimate is nudged east by growing steps of 0.05 degrees until the formatted Dhuhr
		// is exactly the due minute.
		for (double step = 0; !prayerTimes(now, 0, longitude, zone, 3, 0).get(2).equals(due); step += 0.05) {
			longitude += step;
		}
		// A paid counter three days old falls inside the period in which the adhan plays.
		prefs().edit().putFloat("latitude", 0).putFloat("longitude", (float) longitude)
				.putInt("notifEarlier", -5).putInt("adhanSound", 0)
				.putLong("paidcounter", System.currentTimeMillis() - 3 * DAY).commit();

		Notification inside = notification();
		assertEquals("Let us Sholah. It is Duhur time.",
				inside.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(Uri.parse("android.resource://com.calvirio.muslimdailyliteina/raw/a0"), inside.sound);
		assertTrue(context().getResources().openRawResource(R.raw.a0).read() >= 0);

		// Fifteen days and a minute old puts the counter past that period, giving the same text
		// with no sound.
		prefs().edit().putLong("paidcounter", System.currentTimeMillis() - 15 * DAY - 60000).commit();
		Notification over = notification();
		assertEquals("Let us Sholah. It is Duhur time.",
				over.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertNull(over.sound);
		// the adhan chosen stays in the settings
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		ListView list = (ListView) settings.findViewById(R.id.listView1);
		assertEquals("Abdul Basit", ((TextView) list.getAdapter().getView(10, null, list)
				.findViewById(R.id.description)).getText().toString());
	}

	private static Notification notification() {
		// Runs the service once with start id 1 and returns the notification posted under id 1.
		Robolectric.buildService(AlarmService.class).create().startCommand(0, 1);
		NotificationManager notifications =
				(NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(notifications).getNotification(1);
	}
}
