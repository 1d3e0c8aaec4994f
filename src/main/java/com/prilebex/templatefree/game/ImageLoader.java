package com.prilebex.templatefree.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.prilebex.templatefree.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads images into a cache folder and shows them in image views. A view gets its bitmap only
 * if its tag still names the url it was asked for, so a recycled row never shows an old image.
 */
public class ImageLoader {
	/** Every bitmap the loaders made, so a screen can recycle them when it is done. */
	public static final List<Bitmap> cache = Collections
			.synchronizedList(new ArrayList<Bitmap>());

	/**
	 * Three downloads run at a time, and every loader shares them.
	 */
	private static final ExecutorService executor = Executors
			.newFixedThreadPool(3);
	/**
	 * Bitmaps reach their views only on the main thread.
	 */
	private static final Handler handler = new Handler(Looper.getMainLooper());

	protected final File cacheDir;
	private final int maxSize;

	public ImageLoader(Context context) {
		this(context, "images", 1024);
	}

	protected ImageLoader(Context context, String folder, int maxSize) {
		cacheDir = new File(context.getCacheDir(), folder);
		cacheDir.mkdirs();
		this.maxSize = maxSize;
	}

	public void displayImage(final String url, final ImageView imageView) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				String path = getFilePath(url);
				final Bitmap bitmap = path == null ? null : Utils
						.getBitmapFromImagePath(path, maxSize);
				if (bitmap == null) {
					return;
				}
				// Every decoded bitmap is listed, even one whose view has moved on, so recycling
				// the list reaches all of them.
				cache.add(bitmap);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The tag is checked at delivery time, so a view re-tagged in the meantime
						// keeps its newer image.
						if (url.equals(imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	/**
	 * The local file of the url, downloaded first when it is not in the cache folder; null when
	 * it can't be had.
	 */
	public String getFilePath(String url) {
		// The file is named by the url's hash in hex; two urls with the same hash share one file.
		File file = new File(cacheDir, Integer.toHexString(url.hashCode()));
		if (!file.exists()) {
			// The copy is written under a name unique to this thread and renamed only when
			// complete. Another thread or a failed copy therefore never leaves a partial file
			// under the final name.
			File part = new File(cacheDir, file.getName() + "."
					+ Thread.currentThread().getId());
			try {
				InputStream in = new URL(url).openStream();
				OutputStream out = new FileOutputStream(part);
				Utils.copyStream(in, out);
				out.close();
				in.close();
				if (!part.renameTo(file)) {
					return null;
				}
			} catch (Exception e) {
				e.printStackTrace();
				part.delete();
				return null;
			}
		}
		return file.getAbsolutePath();
	}
}
