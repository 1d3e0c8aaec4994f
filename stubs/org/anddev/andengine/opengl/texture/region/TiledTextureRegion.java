/*
 * Stand-in for AndEngine's TiledTextureRegion: a TextureRegion cut into cols x rows equal tiles,
 * holding the current tile index. getWidth()/getHeight() are the whole region's.
 */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class TiledTextureRegion extends TextureRegion {
	private final int tileColumns;
	private final int tileRows;
	private int currentTileIndex;

	public TiledTextureRegion(final BitmapTextureAtlas pTexture, final IBitmapTextureAtlasSource pTextureSource,
			final int pTextureX, final int pTextureY, final int pWidth, final int pHeight,
			final int pTileColumns, final int pTileRows) {
		super(pTexture, pTextureSource, pTextureX, pTextureY, pWidth, pHeight);
		if (pTileColumns < 1 || pTileRows < 1) {
			throw new IllegalArgumentException("A tiled region needs at least one column and one row.");
		}
		tileColumns = pTileColumns;
		tileRows = pTileRows;
	}

	public int getTileWidth() {
		return getWidth() / tileColumns;
	}

	public int getTileHeight() {
		return getHeight() / tileRows;
	}

	public int getTileCount() {
		return tileColumns * tileRows;
	}

	public int getCurrentTileIndex() {
		return currentTileIndex;
	}

	/** Tiles are counted row by row from the top left, starting at 0. */
	public void setCurrentTileIndex(final int pTileIndex) {
		// Out of range throws here, unlike AndEngine, which ignores an index at or above the tile
		// count.
		if (pTileIndex < 0 || pTileIndex >= getTileCount()) {
			throw new IndexOutOfBoundsException("Tile " + pTileIndex + " of " + getTileCount());
		}
		currentTileIndex = pTileIndex;
	}

	/** A copy with its own tile index, starting at 0. */
	@Override
	public TiledTextureRegion deepCopy() {
		return new TiledTextureRegion(getTexture(), getTextureSource(), getTextureX(), getTextureY(), getWidth(),
				getHeight(), tileColumns, tileRows);
	}
}
