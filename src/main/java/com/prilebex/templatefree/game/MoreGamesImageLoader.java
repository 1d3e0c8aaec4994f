package com.prilebex.templatefree.game;

import android.content.Context;

import java.io.File;

/**
 * Loads the icons of the more games list into a folder of their own; the icon-only strip of the
 * pause screen loads them at icon size.
 */
public class MoreGamesImageLoader extends ImageLoader {

	public MoreGamesImageLoader(Context context) {
		this(context, false);
	}

	public MoreGamesImageLoader(Context context, boolean isIconOnly) {
		// The decode size limit is 128 for the icon strip and 256 for the list, in a folder apart
		// from "images".
		super(context, "moregames", isIconOnly ? 128 : 256);
	}

	/** Drops the downloaded icons, so the next list fetches them again. */
	public void clearCache() {
		File[] files = cacheDir.listFiles();
		// listFiles gives null when the folder is missing or can't be read.
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}
