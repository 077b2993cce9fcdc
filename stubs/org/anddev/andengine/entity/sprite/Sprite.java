/*
 * Stand-in for AndEngine (GLES1), which no registry serves: a whole OpenGL game engine is not
 * rebuilt here. It has only what QiblaActivity uses and draws nothing; see README.md.
 */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A region of a texture at a position, the region's size, turned by a rotation in degrees.
 */
public class Sprite {
	private float x;
	private float y;
	private final float width;
	private final float height;
	private float rotation;

	public Sprite(float x, float y, TextureRegion region) {
		this.x = x;
		this.y = y;
		width = region.getWidth();
		height = region.getHeight();
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public float getRotation() {
		return rotation;
	}
}
