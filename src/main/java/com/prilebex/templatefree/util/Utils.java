package com.prilebex.templatefree.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.flurry.android.FlurryAgent;
import com.prilebex.templatefree.helper.Helper;
import com.prilebex.templatefree.mas.MasManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import me.kiip.sdk.Kiip;

/**
 * Helpers shared by the screens: network state, dialogs, analytics and image decoding.
 */
public class Utils {
	/** The ad settings loaded at start; null when they could not be had. */
	public static MasManager masManager;

	public static boolean isOnline(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// There is no active network at all when this is null, which counts as offline.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void showRateDialog(final Context context) {
		new AlertDialog.Builder(context)
				.setTitle("Rate this game")
				.setMessage("If you enjoy these puzzles, please take a moment to rate them.")
				.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id=" + context.getPackageName())));
					}
				}).setNegativeButton("Later", null).show();
	}

	/** Warns when offline, unless a solved game has turned the warning off. */
	public static void showNetworkDialog(Context context) {
		// The default is true, so the warning shows until something stores false under
		// "showNetworkDialog".
		if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
				"showNetworkDialog", true) && !isOnline(context)) {
			new AlertDialog.Builder(context).setTitle("No Network")
					.setMessage("Please check your internet connection to get more puzzles.")
					.setPositiveButton("OK", null).show();
		}
	}

	public static void startFlurryAgent(Context context, String event) {
		FlurryAgent.onStartSession(context, "YOUR_FLURRY_API_KEY");
		FlurryAgent.logEvent(event, true);
	}

	public static void stopFlurryAgent(Context context, String event) {
		FlurryAgent.endTimedEvent(event);
		FlurryAgent.onEndSession(context);
	}

	public static void saveMoment(Context context, String moment) {
		Kiip.getInstance().saveMoment(moment, null);
	}

	/** A local photo, scaled down to fit the game's base size so that its jigsaw board fits the screen. */
	public static Bitmap getBitmapFromImagePath(String path) {
		// Decodes to at most 1024 px on the longer side first, so a large photo never comes in at
		// full size.
		Bitmap bitmap = getBitmapFromImagePath(path, 1024);
		// The smaller ratio fits both sides and keeps the aspect ratio. A null bitmap gets 1, so
		// null is returned as it is.
		float scale = bitmap == null ? 1 : Math.min((float) Helper.MAIN_WIDTH / bitmap.getWidth(),
				(float) Helper.MAIN_HEIGHT / bitmap.getHeight());
		// Never scales up: an image already within the base size is returned unchanged.
		return scale >= 1 ? bitmap : Bitmap.createScaledBitmap(bitmap,
				Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
	}

	/** Decodes the file scaled down by powers of two to fit maxSize; null when it can't. */
	public static Bitmap getBitmapFromImagePath(String path, int maxSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Reads only the size into outWidth and outHeight, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// A file that is missing or cannot be decoded leaves the size at zero or below.
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int scale = 1;
		// Powers of two only. For example, 3000x2000 with maxSize 1024 gives 3000, then 1500, then
		// 750, so scale is 4 and the result is about 750x500.
		while (Math.max(options.outWidth, options.outHeight) / scale > maxSize) {
			scale *= 2;
		}
		// New options, so inJustDecodeBounds is false again. The real decode may still return
		// null.
		options = new BitmapFactory.Options();
		options.inSampleSize = scale;
		return BitmapFactory.decodeFile(path, options);
	}

	public static void copyStream(InputStream in, OutputStream out)
			throws IOException {
		byte[] buffer = new byte[8192];
		// Copies until read returns -1. Neither stream is flushed or closed here, since the caller
		// owns both.
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
	}
}
