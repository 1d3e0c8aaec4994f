/* Stand-in for the Flurry analytics agent (a service that can't be had here): reports nothing. */
package com.flurry.android;

import android.content.Context;

public class FlurryAgent {
	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}

	public static void logEvent(String event, boolean timed) {
	}

	public static void endTimedEvent(String event) {
	}
}
