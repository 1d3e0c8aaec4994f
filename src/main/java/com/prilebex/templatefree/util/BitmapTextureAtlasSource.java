package com.prilebex.templatefree.util;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * A texture source over its own ARGB_8888 copy of a bitmap, so the caller may recycle the original.
 */
public class BitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final Bitmap bitmap;

	public BitmapTextureAtlasSource(Bitmap bitmap) {
		// The copy is immutable, and the caller keeps ownership of the bitmap passed in.
		this.bitmap = bitmap.copy(Config.ARGB_8888, false);
	}

	private BitmapTextureAtlasSource(BitmapTextureAtlasSource source) {
		// Copies share the one immutable bitmap rather than copying its pixels again.
		this.bitmap = source.bitmap;
	}

	@Override
	public int getWidth() {
		return bitmap.getWidth();
	}

	@Override
	public int getHeight() {
		return bitmap.getHeight();
	}

	@Override
	public Bitmap onLoadBitmap(Config bitmapConfig) {
		// Each load returns a new bitmap in the requested config, so the caller may recycle it
		// without touching ours.
		return bitmap.copy(bitmapConfig, false);
	}

	@Override
	public BitmapTextureAtlasSource deepCopy() {
		return new BitmapTextureAtlasSource(this);
	}
}
