/*
 * Stand-in for AndEngine (GLES1), which no registry serves: a whole OpenGL game engine is not
 * rebuilt here. It has only what QiblaActivity uses and draws nothing; see README.md.
 */
package org.anddev.andengine.sensor.location;

import android.location.Location;
import android.os.Bundle;

public interface ILocationListener {
	void onLocationChanged(Location location);

	void onLocationLost();

	void onLocationProviderDisabled();

	void onLocationProviderEnabled();

	void onLocationProviderStatusChanged(LocationProviderStatus status, Bundle extras);
}
