/* Stand-in for AndEngine's TextureRegion: a rectangle of an atlas, keeping its source when made from one. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class TextureRegion {
	private final BitmapTextureAtlas texture;
	private final IBitmapTextureAtlasSource textureSource;
	private final int textureX;
	private final int textureY;
	private final int width;
	private final int height;

	public TextureRegion(final BitmapTextureAtlas pTexture, final IBitmapTextureAtlasSource pTextureSource,
			final int pTextureX, final int pTextureY, final int pWidth, final int pHeight) {
		texture = pTexture;
		textureSource = pTextureSource;
		textureX = pTextureX;
		textureY = pTextureY;
		width = pWidth;
		height = pHeight;
	}

	public BitmapTextureAtlas getTexture() {
		return texture;
	}

	/** The source the region was made from, or null for one made from an asset. */
	public IBitmapTextureAtlasSource getTextureSource() {
		return textureSource;
	}

	public int getTextureX() {
		return textureX;
	}

	public int getTextureY() {
		return textureY;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public TextureRegion deepCopy() {
		return new TextureRegion(texture, textureSource, textureX, textureY, width, height);
	}
}
