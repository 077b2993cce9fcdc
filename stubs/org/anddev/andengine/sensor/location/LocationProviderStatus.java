/*
 * Stand-in for AndEngine (GLES1), which no registry serves: a whole OpenGL game engine is not
 * rebuilt here. It has only what QiblaActivity uses and draws nothing; see README.md.
 */
package org.anddev.andengine.sensor.location;

/**
 * In the order of android.location.LocationProvider's status numbers.
 */
public enum LocationProviderStatus {
	OUT_OF_SERVICE, TEMPORARILY_UNAVAILABLE, AVAILABLE
}
