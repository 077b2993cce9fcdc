/*
 * Drives the Qibla screen with a faked orientation sensor and faked location fixes. It checks that
 * the compass dial turns against the heading and the Kaaba sprite turns by the bearing less the
 * heading, and that the last fixed place is written to preferences when the screen is destroyed.
 * The screen is opened through the main screen's button, so it starts from the intent the app
 * builds.
 */
package com.calvirio.muslimdailyliteina;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

public class QiblaActivityTest extends AppTestBase {

	@Test
	public void dialAndKaabaTurnWithTheHeadingAndLeavingSavesThePlace() {
		SensorManager sensors = (SensorManager) context().getSystemService(Context.SENSOR_SERVICE);
		// The orientation sensor is added before the screen is set up, so the screen can find it
		// and register for its events.
		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sensors).addSensor(orientation);
		prefs().edit().putFloat("latitude", -6.25f).putFloat("longitude", 106.75f).commit();

		MuslimDaily screen = MuslimDailyTest.start();
		screen.findViewById(R.id.qiblaButton).performClick();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		ActivityController<QiblaActivity> controller =
				Robolectric.buildActivity(QiblaActivity.class, intent).setup();
		// Both sprites are read from the screen's fields by name, so renaming those fields breaks
		// this test.
		Sprite dial = ReflectionHelpers.getField(controller.get(), "compassSprite");
		Sprite kaaba = ReflectionHelpers.getField(controller.get(), "kabahSprite");

		// great-circle bearings to the Kaaba: 295.19 from Jakarta, 118.99 from London
		shadowOf(sensors).sendSensorEventToListeners(heading(orientation, 90));
		// Worked: a heading of 90 turns the dial to -90 and the Kaaba to -90 + 295.19 = 205.19.
		assertEquals(-90, dial.getRotation(), 0.01);
		assertEquals(-90 + 295.19, kaaba.getRotation(), 0.01);

		LocationManager locations = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
		// A fix goes to every provider, whichever one the screen listens on.
		for (String provider : locations.getAllProviders()) {
			Location london = new Location(provider);
			london.setLatitude(51.5074);
			london.setLongitude(-0.1278);
			london.setTime(System.currentTimeMillis());
			shadowOf(locations).simulateLocation(london);
		}
		// Runs the main looper so the queued location updates are delivered before the next
		// heading is sent.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		shadowOf(sensors).sendSensorEventToListeners(heading(orientation, 30));
		assertEquals(-30, dial.getRotation(), 0.01);
		assertEquals(-30 + 118.99, kaaba.getRotation(), 0.01);

		controller.pause().stop().destroy();
		// The place comes back as the same floats that were simulated, so no tolerance is allowed.
		assertEquals(51.5074f, prefs().getFloat("latitude", 0), 0);
		assertEquals(-0.1278f, prefs().getFloat("longitude", 0), 0);
	}

	private static android.hardware.SensorEvent heading(Sensor sensor, float degrees) {
		return SensorEventBuilder.newBuilder().setSensor(sensor)
				.setValues(new float[] {degrees, 0, 0}).setTimestamp(System.nanoTime()).build();
	}
}
