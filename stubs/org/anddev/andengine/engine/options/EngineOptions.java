/*
 * Stand-in for AndEngine (GLES1), which no registry serves: a whole OpenGL game engine is not
 * rebuilt here. It has only what QiblaActivity uses and draws nothing; see README.md.
 */
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
	public enum ScreenOrientation {
		PORTRAIT
	}

	public EngineOptions(boolean fullscreen, ScreenOrientation orientation,
			RatioResolutionPolicy resolutionPolicy, SmoothCamera camera) {
	}

	public EngineOptions setNeedsMusic(boolean needsMusic) {
		return this;
	}
}
