/*
 * Stand-in for AndEngine (GLES1), which no registry serves: a whole OpenGL game engine is not
 * rebuilt here. It has only what QiblaActivity uses and draws nothing; see README.md.
 */
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.sensor.location.ILocationListener;
import org.anddev.andengine.sensor.location.LocationProviderStatus;
import org.anddev.andengine.sensor.location.LocationSensorOptions;
import org.anddev.andengine.sensor.orientation.IOrientationListener;
import org.anddev.andengine.sensor.orientation.OrientationData;

/**
 * An Activity that loads its engine, resources and scene when it is created, and hands the
 * device's orientation readings and location fixes to the listeners that ask for them.
 */
public abstract class BaseGameActivity extends Activity {
	protected Engine mEngine;
	private SensorEventListener orientationListener;
	private LocationListener locationListener;

	public abstract Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mEngine = onLoadEngine();
		onLoadResources();
		onLoadScene();
		onLoadComplete();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (orientationListener != null) {
			sensorManager().unregisterListener(orientationListener);
		}
		if (locationListener != null) {
			locationManager().removeUpdates(locationListener);
		}
	}

	/**
	 * Readings of the orientation sensor: values[0] is the heading in degrees.
	 */
	protected boolean enableOrientationSensor(final IOrientationListener listener) {
		orientationListener = new SensorEventListener() {
			@Override
			public void onSensorChanged(SensorEvent event) {
				listener.onOrientationChanged(new OrientationData(event.values));
			}

			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) {
			}
		};
		SensorManager sensors = sensorManager();
		return sensors.registerListener(orientationListener,
				sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
	}

	/**
	 * Fixes from the best provider for the options' criteria, once it is enabled.
	 */
	protected void enableLocationSensor(final ILocationListener listener, LocationSensorOptions options) {
		locationListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(location);
			}

			@Override
			public void onProviderDisabled(String provider) {
				listener.onLocationProviderDisabled();
			}

			@Override
			public void onProviderEnabled(String provider) {
				listener.onLocationProviderEnabled();
			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
				listener.onLocationProviderStatusChanged(LocationProviderStatus.values()[status], extras);
			}
		};
		LocationManager locations = locationManager();
		locations.requestLocationUpdates(locations.getBestProvider(options, false),
				options.getMinimumTriggerTime(), options.getMinimumTriggerDistance(), locationListener);
	}

	private SensorManager sensorManager() {
		return (SensorManager) getSystemService(Context.SENSOR_SERVICE);
	}

	private LocationManager locationManager() {
		return (LocationManager) getSystemService(Context.LOCATION_SERVICE);
	}
}
