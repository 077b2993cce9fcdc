/*
 * Stand-in for AndEngine (GLES1), which no registry serves: a whole OpenGL game engine is not
 * rebuilt here. It has only what QiblaActivity uses and draws nothing; see README.md.
 */
package org.anddev.andengine.entity.layer;

import org.anddev.andengine.entity.sprite.Sprite;

public class Layer {
	/**
	 * Nothing is drawn, so the layer keeps no sprites.
	 */
	public void addEntity(Sprite sprite) {
	}
}
