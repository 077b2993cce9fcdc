/*
 * Stand-in for AndEngine (GLES1), which no registry serves: a whole OpenGL game engine is not
 * rebuilt here. It has only what QiblaActivity uses and draws nothing; see README.md.
 */
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.Texture;

public class TextureRegionFactory {
	/**
	 * A region at x, y of the texture, the size of the asset image.
	 */
	public static TextureRegion createFromAsset(Texture texture, Context context, String assetPath,
			int x, int y) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try {
			InputStream in = context.getAssets().open(assetPath);
			BitmapFactory.decodeStream(in, null, bounds);
			in.close();
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading asset " + assetPath, e);
		}
		return new TextureRegion(texture, x, y, bounds.outWidth, bounds.outHeight);
	}
}
