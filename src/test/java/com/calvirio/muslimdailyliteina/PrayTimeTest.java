package com.calvirio.muslimdailyliteina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

/**
 * Expected minutes of the day come from the NOAA solar position equations (a longer series than
 * PrayTime's), worked out separately for each place and date.
 */
public class PrayTimeTest {

	private static ArrayList<String> times(int method, int juristic, boolean angleBased,
			int year, int month, int day, double latitude, double longitude, double zone) {
		PrayTime prayers = new PrayTime();
		prayers.setTimeFormat(PrayTime.Time24);
		prayers.setCalcMethod(method);
		prayers.setAsrJuristic(juristic);
		if (angleBased) {
			prayers.setAdjustHighLats(PrayTime.AngleBased);
		}
		prayers.tune(new int[7]);
		return prayers.getPrayerTimes(new GregorianCalendar(year, month - 1, day), latitude, longitude, zone);
	}

	/** Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib, Isha, each within two minutes. */
	private static void assertTimes(double[] expected, ArrayList<String> actual) {
		assertEquals(7, actual.size());
		for (int i = 0; i < 7; i++) {
			assertTrue(i + ": " + actual, Math.abs(AppTestBase.minutes(actual.get(i)) - expected[i]) <= 2);
		}
	}

	@Test
	public void anglesAndShadowsForJakartaAndLondon() {
		// Jakarta, Muslim World League (18/17), Shafii, equinox
		assertTimes(new double[] {287.72, 356.80, 720.11, 910.75, 1083.33, 1083.33, 1148.37},
				times(3, 0, true, 2024, 3, 20, -6.2, 106.816667, 7));
		// London, ISNA (15/15), Hanafi, winter solstice
		assertTimes(new double[] {379.82, 484.01, 718.83, 847.40, 953.66, 953.66, 1057.85},
				times(2, 1, true, 2024, 12, 21, 51.5074, -0.1278, 0));
	}

	@Test
	public void maghribByAngleAndIshaByMinutesInFractionalZones() {
		// Tehran (+3:30): Maghrib at 4.5 degrees, Isha at 14
		assertTimes(new double[] {243.14, 331.45, 724.39, 944.57, 1117.91, 1136.57, 1186.34},
				times(6, 0, true, 2024, 4, 15, 35.6892, 51.3890, 3.5));
		// Makkah, Umm al-Qura: Isha 90 minutes after Maghrib
		assertTimes(new double[] {250.20, 337.82, 740.25, 939.10, 1142.76, 1142.76, 1232.76},
				times(4, 0, true, 2024, 6, 10, 21.4225, 39.8262, 3));
		// Kolkata (+5:30), Karachi (18/18)
		assertTimes(new double[] {242.78, 319.22, 696.49, 902.75, 1073.43, 1073.43, 1149.72},
				times(1, 0, true, 2024, 9, 1, 22.5726, 88.3639, 5.5));
	}

	@Test
	public void hanafiAsrIsLaterThanShafii() {
		int shafii = AppTestBase.minutes(times(3, 0, true, 2024, 3, 20, -6.2, 106.816667, 7).get(3));
		int hanafi = AppTestBase.minutes(times(3, 1, true, 2024, 3, 20, -6.2, 106.816667, 7).get(3));
		assertTrue(Math.abs(shafii - 910.75) <= 2);
		assertTrue(Math.abs(hanafi - 977.96) <= 2);
		assertTrue(hanafi > shafii);
	}

	@Test
	public void highLatitudeRuleGivesFajrAndIshaWhereTheAngleGivesNone() {
		// London at midsummer: the sun never gets 17 or 18 degrees below the horizon
		ArrayList<String> plain = times(3, 0, false, 2024, 6, 21, 51.5074, -0.1278, 1);
		assertEquals("-----", plain.get(0));
		assertEquals("-----", plain.get(6));
		// sunrise 283.18, sunset 1281.67: Fajr 18/60 and Isha 17/60 of the 441.51 minute night
		assertTimes(new double[] {150.73, 283.18, 782.44, 1045.29, 1281.67, 1281.67, 1406.76},
				times(3, 0, true, 2024, 6, 21, 51.5074, -0.1278, 1));
	}
}
