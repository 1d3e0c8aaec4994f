/* Stand-in for AndEngine's FontManager: keeps the fonts it is given; nothing is uploaded. */
package org.anddev.andengine.opengl.font;

import java.util.ArrayList;

public class FontManager {
	private final ArrayList<Font> fonts = new ArrayList<Font>();

	public synchronized void loadFont(final Font pFont) {
		if (!fonts.contains(pFont)) {
			fonts.add(pFont);
		}
	}
}
