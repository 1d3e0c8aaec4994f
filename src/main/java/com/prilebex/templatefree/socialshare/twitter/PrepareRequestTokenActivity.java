package com.prilebex.templatefree.socialshare.twitter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import twitter4j.Twitter;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/**
 * Signs the user in to Twitter and then tweets the "tweet_msg" extra. A request token is fetched
 * and its authorisation page opened in the browser; the browser's callback
 * (x-oauthflow-twitter://callback?oauth_token=...&oauth_verifier=...) comes back to this
 * single-task activity through onNewIntent. The network calls run on background threads; the
 * activity finishes once the tweet is sent or anything fails.
 */
public class PrepareRequestTokenActivity extends Activity {
	private static final String TAG = "PrepareRequestToken";
	private String tweetMessage;
	private Twitter twitter;
	/**
	 * volatile because the token thread writes it and the callback thread reads it.
	 */
	private volatile RequestToken requestToken;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tweetMessage = getIntent().getStringExtra("tweet_msg");
		twitter = TwitterUtils.getTwitterFactory().getInstance();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// This network call runs off the main thread; the callback url is what brings
					// the browser back to this activity.
					requestToken = twitter.getOAuthRequestToken(TwitterUtils.OAUTH_CALLBACK_URL);
					Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(requestToken.getAuthorizationURL()));
					// The browser opens in its own task, and the callback returns to this
					// single-task activity through onNewIntent.
					browser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(browser);
				} catch (Exception e) {
					fail(e);
				}
			}
		}).start();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		final Uri uri = intent.getData();
		// Any other intent is ignored and the screen stays open.
		if (uri == null || !uri.toString().startsWith(TwitterUtils.OAUTH_CALLBACK_URL)) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// No verifier means the user refused (Twitter then sends "denied" instead).
					String verifier = uri.getQueryParameter("oauth_verifier");
					// requestToken is still null when the callback arrives before the token
					// request has set it.
					if (verifier == null || requestToken == null) {
						throw new IllegalStateException("Twitter sign in was not completed: " + uri);
					}
					AccessToken accessToken = twitter.getOAuthAccessToken(requestToken, verifier);
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PrepareRequestTokenActivity.this);
					// The access token is saved before the tweet, so it stays stored even if the
					// tweet fails.
					prefs.edit().putString(TwitterUtils.OAUTH_TOKEN, accessToken.getToken())
							.putString(TwitterUtils.OAUTH_TOKEN_SECRET, accessToken.getTokenSecret()).commit();
					// This runs on the background thread, and any exception from it ends in
					// fail().
					TwitterUtils.sendTweet(prefs, tweetMessage);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							finish();
						}
					});
				} catch (Exception e) {
					fail(e);
				}
			}
		}).start();
	}

	/** Logs the failure, tells the user on the main thread and finishes. */
	private void fail(Exception e) {
		Log.e(TAG, "Twitter sign in failed", e);
		// fail is called from background threads, so the toast and finish are posted to the main
		// thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(PrepareRequestTokenActivity.this, "Twitter sign in failed", Toast.LENGTH_LONG).show();
				finish();
			}
		});
	}
}
