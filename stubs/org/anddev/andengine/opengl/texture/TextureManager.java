/* Stand-in for AndEngine's TextureManager: keeps the atlases it is given; nothing is uploaded. */
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {
	private final ArrayList<BitmapTextureAtlas> textures = new ArrayList<BitmapTextureAtlas>();

	public synchronized void loadTextures(final BitmapTextureAtlas... pTextures) {
		for (BitmapTextureAtlas texture : pTextures) {
			if (!textures.contains(texture)) {
				textures.add(texture);
			}
		}
	}
}
