/*
 * Stand-in for the Facebook SDK's Session (a sign-in service that can't be had here). Once signed
 * in, the session stays open for the process; each one carries the app context the graph uses.
 */
package com.facebook;

import android.content.Context;

public class Session {
	private static volatile boolean opened;
	private final Context context;

	Session(Context context) {
		this.context = context.getApplicationContext();
	}

	public boolean isOpened() {
		return opened;
	}

	static void open() {
		opened = true;
	}

	Context getContext() {
		return context;
	}
}
