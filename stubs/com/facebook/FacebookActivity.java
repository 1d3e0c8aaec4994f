/*
 * Stand-in for the Facebook SDK's FacebookActivity (a sign-in service that can't be had here).
 * Sign-in always succeeds: the session opens and the hook is told so later on the main thread.
 */
package com.facebook;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class FacebookActivity extends Activity {
	private Session session;
	private boolean destroyed;

	protected final Session getSession() {
		if (session == null) {
			session = new Session(this);
		}
		return session;
	}

	protected final boolean isSessionOpen() {
		return getSession().isOpened();
	}

	/** Signs in for reading. */
	protected final void openSession() {
		signIn();
	}

	/** Signs in for posting; the app id and permissions are not checked here. */
	protected final void openSessionForPublish(String applicationId, List<String> permissions) {
		signIn();
	}

	/** Called on the main thread when sign-in returns; the exception is null on success. */
	protected void onSessionStateChange(SessionState state, Exception exception) {
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		super.onDestroy();
	}

	private void signIn() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Session.open();
				if (!destroyed) {
					onSessionStateChange(SessionState.OPENED, null);
				}
			}
		});
	}
}
