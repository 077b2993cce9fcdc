/*
 * Stand-in for AndEngine (GLES1), which no registry serves: a whole OpenGL game engine is not
 * rebuilt here. It has only what QiblaActivity uses and draws nothing; see README.md.
 */
package org.anddev.andengine.engine.camera;

public class SmoothCamera {
	public SmoothCamera(float x, float y, float width, float height, float maxVelocityX,
			float maxVelocityY, float maxZoomFactorChange) {
	}
}
