/* Stand-in for AndEngine's Font: measures text with an android.graphics.Paint of its typeface and size (no glyph texture). */
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class Font {
	private final float size;
	private final Paint paint = new Paint();

	public Font(final BitmapTextureAtlas pTexture, final Typeface pTypeface, final float pSize,
			final boolean pAntiAlias, final int pColor) {
		size = pSize;
		paint.setTypeface(pTypeface);
		paint.setTextSize(pSize);
		paint.setAntiAlias(pAntiAlias);
		paint.setColor(pColor);
	}

	public float getSize() {
		return size;
	}

	/** Rounded up to whole pixels. */
	public synchronized int getStringWidth(final String pText) {
		return (int) Math.ceil(paint.measureText(pText));
	}

	/** From the paint's font metrics, rounded up to whole pixels; the font size if they are empty. */
	public synchronized int getLineHeight() {
		final Paint.FontMetrics metrics = paint.getFontMetrics();
		final float height = Math.abs(metrics.ascent) + Math.abs(metrics.descent);
		return (int) Math.ceil(height > 0 ? height : size);
	}
}
