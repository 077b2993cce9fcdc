/*
 * Stand-in for AndEngine (GLES1), which no registry serves: a whole OpenGL game engine is not
 * rebuilt here. It has only what QiblaActivity uses and draws nothing; see README.md.
 */
package org.anddev.andengine.sensor.location;

import android.location.Criteria;

/**
 * The criteria for choosing a provider, and how often fixes are asked for.
 */
public class LocationSensorOptions extends Criteria {
	private long minimumTriggerTime;
	private long minimumTriggerDistance;

	public void setMinimumTriggerTime(long milliseconds) {
		minimumTriggerTime = milliseconds;
	}

	public long getMinimumTriggerTime() {
		return minimumTriggerTime;
	}

	public void setMinimumTriggerDistance(long meters) {
		minimumTriggerDistance = meters;
	}

	public long getMinimumTriggerDistance() {
		return minimumTriggerDistance;
	}
}
