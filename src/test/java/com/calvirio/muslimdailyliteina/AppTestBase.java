package com.calvirio.muslimdailyliteina;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.calvirio.muslimdaily.tools.GlobalVariable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each test starts as a fresh install would: no settings, storage mounted, the lite version.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Before
	public void freshInstall() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ReflectionHelpers.setStaticField(GlobalVariable.class, "instance", null);
		GlobalVariable.PAID = false;
	}

	protected static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	protected static SharedPreferences prefs() {
		return context().getSharedPreferences(GlobalVariable.SETTING, 0);
	}

	protected static int zoneIndex(String id) {
		return java.util.Arrays.asList(TimeZone.getAvailableIDs()).indexOf(id);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Runs the main looper until the condition holds, as the device would while work goes on. */
	protected static void idleUntil(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("condition never held");
	}

	/** Minutes of the day of an "HH:mm" time. */
	protected static int minutes(String time) {
		String[] parts = time.split(":");
		return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
	}

	/** Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib, Isha as the app's settings give them. */
	protected static ArrayList<String> prayerTimes(Calendar day, double latitude, double longitude, double zone,
			int method, int juristic) {
		PrayTime prayers = new PrayTime();
		prayers.setCalcMethod(method);
		prayers.setAsrJuristic(juristic);
		prayers.setAdjustHighLats(PrayTime.AngleBased);
		return prayers.getPrayerTimes(day, latitude, longitude, zone);
	}
}
