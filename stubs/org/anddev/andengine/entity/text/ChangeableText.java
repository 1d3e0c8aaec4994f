/* Stand-in for AndEngine's ChangeableText: a Text whose string can change, cut to a maximum length. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Text {
	private final int maxLength;

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText, final int pMaxLength) {
		super(pX, pY, pFont, cut(pText, pMaxLength));
		maxLength = pMaxLength;
	}

	public void setText(final String pText) {
		updateText(cut(pText, maxLength));
	}

	private static String cut(final String pText, final int pMaxLength) {
		return pText.length() > pMaxLength ? pText.substring(0, pMaxLength) : pText;
	}
}
