/*
 * Initialises the Kiip SDK once at app start and registers it as the shared instance.
 */
package com.prilebex.templatefree;

import android.app.Application;

import me.kiip.sdk.Kiip;

public class MyApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();

		Kiip kiip = Kiip.init(this, "YOUR_KIIP_APP_KEY", "YOUR_KIIP_APP_SECRET");
		Kiip.setInstance(kiip);
	}

}
