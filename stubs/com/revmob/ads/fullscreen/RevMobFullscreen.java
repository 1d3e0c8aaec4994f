/* Stand-in for RevMob's full-screen ad: it is received, shown and closed at once, telling its listener. */
package com.revmob.ads.fullscreen;

import com.revmob.RevMobAdsListener;

public class RevMobFullscreen {
	public static int shown;
	private final RevMobAdsListener listener;

	public RevMobFullscreen(RevMobAdsListener listener) {
		this.listener = listener;
	}

	public void show() {
		shown++;
		if (listener != null) {
			listener.onRevMobAdReceived();
			listener.onRevMobAdDisplayed();
			listener.onRevMobAdDismiss();
		}
	}
}
