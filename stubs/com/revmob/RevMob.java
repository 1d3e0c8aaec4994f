/* Stand-in for the RevMob SDK (an ad service that can't be had here): hands out full-screen ads. */
package com.revmob;

import android.app.Activity;

import com.revmob.ads.fullscreen.RevMobFullscreen;

public class RevMob {
	public static RevMob start(Activity activity, String appId) {
		return new RevMob();
	}

	public RevMobFullscreen createFullscreen(Activity activity,
			RevMobAdsListener listener) {
		return new RevMobFullscreen(listener);
	}
}
