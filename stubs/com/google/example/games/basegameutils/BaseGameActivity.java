/*
 * Stand-in for the Google Play Games sign-in base activity (a sign-in service that can't be had
 * here). A user-initiated sign-in always succeeds: the client is connected and
 * onSignInSucceeded is called.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.games.GamesClient;

public abstract class BaseGameActivity extends Activity {
	private GamesClient gamesClient;

	/** The client once signed in, else null. */
	public GamesClient getGamesClient() {
		return gamesClient;
	}

	public void beginUserInitiatedSignIn() {
		if (gamesClient == null) {
			gamesClient = new GamesClient();
		}
		onSignInSucceeded();
	}

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();
}
