/*
 * Stand-in for AndEngine (GLES1), which no registry serves: a whole OpenGL game engine is not
 * rebuilt here. It has only what QiblaActivity uses and draws nothing; see README.md.
 */
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.entity.layer.Layer;

public class Scene {
	private final Layer[] layers;

	public Scene(int layerCount) {
		layers = new Layer[layerCount];
		for (int i = 0; i < layerCount; i++) {
			layers[i] = new Layer();
		}
	}

	public Layer getBottomLayer() {
		return layers[0];
	}
}
