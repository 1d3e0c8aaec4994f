/* Stand-in for Chartboost's delegate (an ad service that can't be had here): told when an interstitial closes. */
package com.chartboost.sdk;

public interface ChartboostDelegate {
	void didDismissInterstitial(String location);
}
