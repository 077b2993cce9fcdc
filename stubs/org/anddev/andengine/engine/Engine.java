/*
 * Stand-in for AndEngine (GLES1), which no registry serves: a whole OpenGL game engine is not
 * rebuilt here. It has only what QiblaActivity uses and draws nothing; see README.md.
 */
package org.anddev.andengine.engine;

import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
	private final TextureManager textureManager = new TextureManager();

	public Engine(EngineOptions options) {
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}
}
