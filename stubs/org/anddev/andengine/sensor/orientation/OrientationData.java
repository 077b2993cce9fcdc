/*
 * Stand-in for AndEngine (GLES1), which no registry serves: a whole OpenGL game engine is not
 * rebuilt here. It has only what QiblaActivity uses and draws nothing; see README.md.
 */
package org.anddev.andengine.sensor.orientation;

/**
 * One reading of the orientation sensor: heading, pitch and roll in degrees.
 */
public class OrientationData {
	private final float[] values;

	public OrientationData(float[] values) {
		this.values = values.clone();
	}

	public float[] getValues() {
		return values;
	}
}
