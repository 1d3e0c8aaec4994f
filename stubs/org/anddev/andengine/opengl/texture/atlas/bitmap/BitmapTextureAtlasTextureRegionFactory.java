/*
 * Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: makes regions sized from their
 * asset (bounds only) or source; a region that does not fit in its atlas is refused.
 */
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String assetBasePath = "";

	private BitmapTextureAtlasTextureRegionFactory() {
	}

	/**
	 * Not checked here; AndEngine requires an empty path or one ending in '/'.
	 */
	public static void setAssetBasePath(final String pAssetBasePath) {
		assetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext,
			final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		// Only the image bounds are read and nothing is added to the atlas, where AndEngine adds
		// an asset source to the atlas for loading.
		final int[] size = decodeAssetSize(pContext, assetBasePath + pAssetPath);
		checkFits(pBitmapTextureAtlas, pTexturePositionX, pTexturePositionY, size[0], size[1]);
		return new TextureRegion(pBitmapTextureAtlas, null, pTexturePositionX, pTexturePositionY, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas,
			final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY,
			final int pTileColumns, final int pTileRows) {
		final int[] size = decodeAssetSize(pContext, assetBasePath + pAssetPath);
		checkFits(pBitmapTextureAtlas, pTexturePositionX, pTexturePositionY, size[0], size[1]);
		return new TiledTextureRegion(pBitmapTextureAtlas, null, pTexturePositionX, pTexturePositionY, size[0],
				size[1], pTileColumns, pTileRows);
	}

	public static TextureRegion createFromSource(final BitmapTextureAtlas pBitmapTextureAtlas,
			final IBitmapTextureAtlasSource pSource, final int pTexturePositionX, final int pTexturePositionY) {
		checkFits(pBitmapTextureAtlas, pTexturePositionX, pTexturePositionY, pSource.getWidth(), pSource.getHeight());
		return new TextureRegion(pBitmapTextureAtlas, pSource, pTexturePositionX, pTexturePositionY,
				pSource.getWidth(), pSource.getHeight());
	}

	public static TiledTextureRegion createTiledFromSource(final BitmapTextureAtlas pBitmapTextureAtlas,
			final IBitmapTextureAtlasSource pSource, final int pTexturePositionX, final int pTexturePositionY,
			final int pTileColumns, final int pTileRows) {
		checkFits(pBitmapTextureAtlas, pTexturePositionX, pTexturePositionY, pSource.getWidth(), pSource.getHeight());
		return new TiledTextureRegion(pBitmapTextureAtlas, pSource, pTexturePositionX, pTexturePositionY,
				pSource.getWidth(), pSource.getHeight(), pTileColumns, pTileRows);
	}

	/** {width, height} of the asset's image, decoding only its bounds. */
	private static int[] decodeAssetSize(final Context pContext, final String pPath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(pPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			// Throws here, where AndEngine's asset source logs a failed open instead of throwing.
			throw new IllegalArgumentException("Cannot open asset: " + pPath, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Cannot decode asset: " + pPath);
		}
		return new int[] { options.outWidth, options.outHeight };
	}

	private static void checkFits(final BitmapTextureAtlas pAtlas, final int pX, final int pY, final int pWidth,
			final int pHeight) {
		if (pX < 0 || pY < 0 || pX + pWidth > pAtlas.getWidth() || pY + pHeight > pAtlas.getHeight()) {
			throw new IllegalArgumentException("A " + pWidth + "x" + pHeight + " region at (" + pX + "," + pY
					+ ") does not fit in a " + pAtlas.getWidth() + "x" + pAtlas.getHeight() + " atlas.");
		}
	}
}
