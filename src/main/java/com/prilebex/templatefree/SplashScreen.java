package com.prilebex.templatefree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.prilebex.templatefree.parsing.MojoPuzzleParsing;
import com.prilebex.templatefree.util.Utils;
import com.syterel.europe.R;

/**
 * The launcher: loads the ad settings from the maker's server, then opens the main menu. Offline
 * or on any error the settings stay null and the screens use their fallbacks.
 */
public class SplashScreen extends Activity {
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		// Checked on the main thread before the thread starts; when offline, the menu opens
		// without a fetch.
		final boolean isOnline = Utils.isOnline(this);
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (isOnline) {
					try {
						// This is set before the post below, so the menu sees it. On any exception
						// it keeps its earlier value.
						Utils.masManager = new MojoPuzzleParsing(
								getApplicationContext()).getMasManager();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						startActivity(new Intent(SplashScreen.this,
								MainActivity.class));
						// Finished, so going back from the menu leaves the app instead of
						// returning here.
						finish();
					}
				});
			}
		}).start();
	}
}
