/* Stand-in for AndEngine's Text: a string placed in the scene, sized with its Font (no renderer). */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.font.Font;

public class Text extends Entity {
	private final Font font;
	private String text;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY);
		font = pFont;
		text = pText;
	}

	public String getText() {
		return text;
	}

	protected void updateText(final String pText) {
		text = pText;
	}

	/** The width of the widest line. */
	public float getWidth() {
		float width = 0;
		for (String line : text.split("\n", -1)) {
			width = Math.max(width, font.getStringWidth(line));
		}
		return width;
	}

	public float getHeight() {
		return text.split("\n", -1).length * font.getLineHeight();
	}
}
