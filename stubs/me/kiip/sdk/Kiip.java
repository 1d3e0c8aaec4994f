/* Stand-in for the Kiip rewards SDK (a service that can't be had here): moments are saved and nothing is rewarded. */
package me.kiip.sdk;

import android.content.Context;

public class Kiip {
	private static Kiip instance;

	public interface Callback {
		void onFinished(Kiip kiip, Object poptart);
	}

	public static Kiip init(Context context, String appKey, String appSecret) {
		return new Kiip();
	}

	public static void setInstance(Kiip kiip) {
		instance = kiip;
	}

	public static Kiip getInstance() {
		return instance;
	}

	public void saveMoment(String momentId, Callback callback) {
		if (callback != null) {
			callback.onFinished(this, null);
		}
	}
}
