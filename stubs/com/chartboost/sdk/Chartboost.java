/*
 * Stand-in for the Chartboost SDK (an ad service that can't be had here): one shared instance that
 * keeps each activity's delegate and serves the activity started last; a full-screen ad closes at
 * once and tells that delegate; no ad is ever left open, so Back is never taken.
 */
package com.chartboost.sdk;

import android.app.Activity;

import java.util.WeakHashMap;

public class Chartboost {
	private static final Chartboost shared = new Chartboost();
	private final WeakHashMap<Activity, ChartboostDelegate> delegates = new WeakHashMap<Activity, ChartboostDelegate>();
	private Activity current;
	private int interstitialsShown;

	public static Chartboost sharedChartboost() {
		return shared;
	}

	public void onCreate(Activity activity, String appId, String appSignature,
			ChartboostDelegate delegate) {
		delegates.put(activity, delegate);
		current = activity;
	}

	public void startSession() {
	}

	public void onStart(Activity activity) {
		current = activity;
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public boolean onBackPressed() {
		return false;
	}

	public void cacheMoreApps() {
	}

	public void showInterstitial() {
		interstitialsShown++;
		ChartboostDelegate delegate = delegates.get(current);
		if (delegate != null) {
			delegate.didDismissInterstitial("Default");
		}
	}

	/** How many interstitials were shown (and closed). */
	public int getInterstitialsShown() {
		return interstitialsShown;
	}
}
