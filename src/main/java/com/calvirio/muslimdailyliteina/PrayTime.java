package com.calvirio.muslimdailyliteina;

import com.calvirio.muslimdaily.tools.Function;
import com.calvirio.muslimdaily.tools.GlobalVariable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Prayer times worked out from the sun's position. For each time the sun's declination and the
 * equation of time give the solar noon and the hour angle at which the sun stands at a given
 * altitude: below the horizon by the method's angle for Fajr and Isha, by 0.833 degrees
 * (refraction and the sun's radius) for sunrise and sunset, and for Asr where a shadow is the
 * shadow factor times the object plus its noon shadow. Times are clock hours in the given zone,
 * written "HH:mm", in the order Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib, Isha.
 */
public class PrayTime {
	public static final int Time24 = 0;
	public static final int AngleBased = 3;

	/**
	 * Per calculation method, in SettingActivity's order: Fajr angle; whether Maghrib is minutes
	 * after sunset (1) or an angle (0), and that value; whether Isha is minutes after Maghrib (1)
	 * or an angle (0), and that value.
	 */
	private static final double[][] METHODS = {
		{16, 0, 4, 0, 14},		// Ithna Ashari
		{18, 1, 0, 0, 18},		// University of Islamic Sciences, Karachi
		{15, 1, 0, 0, 15},		// Islamic Society of North America
		{18, 1, 0, 0, 17},		// Muslim World League
		{18.5, 1, 0, 1, 90},	// Umm al-Qura, Makkah
		{19.5, 1, 0, 0, 17.5},	// Egyptian General Authority of Survey
		{17.7, 0, 4.5, 0, 14},	// Institute of Geophysics, University of Tehran
	};
	private static final double SUN_ALTITUDE = -0.833;

	private double[] method = METHODS[3];
	private int asrFactor = 1;
	private boolean angleBased = false;
	private int[] offsets = new int[7];

	private double latitude;
	private double longitude;
	private double timeZone;
	private double midnight;

	/**
	 * Only the 24-hour format is written.
	 */
	public void setTimeFormat(int format) {
	}

	public void setCalcMethod(int calcMethod) {
		method = METHODS[calcMethod];
	}

	/**
	 * 0 (Shafii): a shadow once the object's length, 1 (Hanafi): twice.
	 */
	public void setAsrJuristic(int juristic) {
		asrFactor = juristic + 1;
	}

	public void setAdjustHighLats(int adjust) {
		angleBased = adjust == AngleBased;
	}

	/**
	 * Minutes added to each of the seven times.
	 */
	public void tune(int[] offsets) {
		this.offsets = offsets.clone();
	}

	public ArrayList<String> getTimeNames() {
		return new ArrayList<String>(Arrays.asList(GlobalVariable.FAJR, "Sunrise",
				GlobalVariable.DHUHR, GlobalVariable.ASR, "Sunset", GlobalVariable.MAGHRIB,
				GlobalVariable.ISHA));
	}

	public ArrayList<String> getPrayerTimes(Calendar date, double latitude, double longitude,
			double timeZone) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.timeZone = timeZone;
		midnight = julianDay(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1,
				date.get(Calendar.DAY_OF_MONTH)) - timeZone / 24;

		// the sun is taken at the first guesses, then once more at the times found
		double[] times = {5, 6, 12, 13, 18, 18, 18};
		for (int i = 0; i < 2; i++) {
			times = computeTimes(times);
		}
		if (angleBased) {
			adjustHighLatitudes(times);
		}

		ArrayList<String> result = new ArrayList<String>();
		for (int i = 0; i < times.length; i++) {
			result.add(format(times[i] + offsets[i] / 60.0));
		}
		return result;
	}

	private double[] computeTimes(double[] t) {
		double fajr = noon(t[0]) - hourAngle(-method[0], t[0]);
		double sunrise = noon(t[1]) - hourAngle(SUN_ALTITUDE, t[1]);
		double dhuhr = noon(t[2]);
		double asr = noon(t[3]) + hourAngle(asrAltitude(t[3]), t[3]);
		double sunset = noon(t[4]) + hourAngle(SUN_ALTITUDE, t[4]);
		double maghrib = method[1] == 1 ? sunset + method[2] / 60
				: noon(t[5]) + hourAngle(-method[2], t[5]);
		double isha = method[3] == 1 ? maghrib + method[4] / 60
				: noon(t[6]) + hourAngle(-method[4], t[6]);
		return new double[] {fajr, sunrise, dhuhr, asr, sunset, maghrib, isha};
	}

	/**
	 * Where the sun never gets as deep as the angle, or only late in the night, Fajr, Maghrib
	 * and Isha are kept within angle/60 of the night (sunset to sunrise) from sunrise or sunset.
	 */
	private void adjustHighLatitudes(double[] times) {
		double night = 24 - (times[4] - times[1]);
		double portion = method[0] / 60 * night;
		if (Double.isNaN(times[0]) || times[1] - times[0] > portion) {
			times[0] = times[1] - portion;
		}
		if (method[1] == 0) {
			portion = method[2] / 60 * night;
			if (Double.isNaN(times[5]) || times[5] - times[4] > portion) {
				times[5] = times[4] + portion;
			}
		}
		if (method[3] == 0) {
			portion = method[4] / 60 * night;
			if (Double.isNaN(times[6]) || times[6] - times[4] > portion) {
				times[6] = times[4] + portion;
			}
		}
	}

	/** Solar noon on the clock, with the sun taken at clock time t. */
	private double noon(double t) {
		return 12 + timeZone - longitude / 15 - sun(t)[1];
	}

	/** Hours from noon until the sun stands at the altitude; NaN when it never does. */
	private double hourAngle(double altitude, double t) {
		double declination = Math.toRadians(sun(t)[0]);
		double lat = Math.toRadians(latitude);
		double cos = (Math.sin(Math.toRadians(altitude)) - Math.sin(lat) * Math.sin(declination))
				/ (Math.cos(lat) * Math.cos(declination));
		return Math.toDegrees(Math.acos(cos)) / 15;
	}

	/** Altitude of the sun when a shadow is asrFactor times the object plus its noon shadow. */
	private double asrAltitude(double t) {
		double noonShadow = Math.tan(Math.toRadians(Math.abs(latitude - sun(t)[0])));
		return Math.toDegrees(Math.atan(1 / (asrFactor + noonShadow)));
	}

	/**
	 * The sun's declination in degrees and the equation of time in hours at clock time t, from
	 * its mean anomaly and ecliptic longitude.
	 */
	private double[] sun(double t) {
		double d = midnight + t / 24 - 2451545.0;
		double g = Math.toRadians(357.529 + 0.98560028 * d);
		double q = 280.459 + 0.98564736 * d;
		double l = Math.toRadians(q + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g));
		double e = Math.toRadians(23.439 - 0.00000036 * d);
		double rightAscension = Math.toDegrees(Math.atan2(Math.cos(e) * Math.sin(l), Math.cos(l))) / 15;
		double equation = q / 15 - rightAscension;
		equation -= 24 * Math.floor(equation / 24 + 0.5);
		return new double[] {Math.toDegrees(Math.asin(Math.sin(e) * Math.sin(l))), equation};
	}

	/** Julian day at 0h UT of a Gregorian date. */
	private static double julianDay(int year, int month, int day) {
		if (month <= 2) {
			year -= 1;
			month += 12;
		}
		double century = Math.floor(year / 100.0);
		double correction = 2 - century + Math.floor(century / 4);
		return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day
				+ correction - 1524.5;
	}

	private static String format(double time) {
		if (Double.isNaN(time)) {
			return "-----";
		}
		int minutes = (int) Math.floor(time * 60 + 0.5);
		minutes = ((minutes % 1440) + 1440) % 1440;
		return Function.zeroString(minutes / 60) + ":" + Function.zeroString(minutes % 60);
	}
}
