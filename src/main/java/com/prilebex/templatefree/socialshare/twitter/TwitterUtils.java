package com.prilebex.templatefree.socialshare.twitter;

import android.content.SharedPreferences;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.conf.ConfigurationBuilder;

/**
 * The game's Twitter settings and the calls on twitter4j. The user's access token and secret are
 * kept in the default SharedPreferences under OAUTH_TOKEN and OAUTH_TOKEN_SECRET once
 * PrepareRequestTokenActivity has signed the user in.
 */
public class TwitterUtils {
	public static final String CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
	public static final String CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";
	public static final String OAUTH_CALLBACK_URL = "x-oauthflow-twitter://callback";
	public static final String OAUTH_TOKEN = "oauth_token";
	public static final String OAUTH_TOKEN_SECRET = "oauth_token_secret";

	/**
	 * Signed in only when both the token and the secret are stored; an empty string counts as
	 * stored.
	 */
	public static boolean isAuthenticated(SharedPreferences prefs) {
		return prefs.getString(OAUTH_TOKEN, null) != null && prefs.getString(OAUTH_TOKEN_SECRET, null) != null;
	}

	/** Posts the message as a status of the signed in user; throws if that fails. */
	public static void sendTweet(SharedPreferences prefs, String msg) throws Exception {
		// Missing entries become empty strings rather than null, so callers check isAuthenticated
		// before posting.
		AccessToken accessToken = new AccessToken(prefs.getString(OAUTH_TOKEN, ""),
				prefs.getString(OAUTH_TOKEN_SECRET, ""));
		// A new factory and Twitter instance are made for every tweet; nothing is kept between
		// calls.
		getTwitterFactory().getInstance(accessToken).updateStatus(msg);
	}

	/**
	 * A factory with the game's consumer key and secret. The configuration is built anew each time,
	 * so it takes twitter4j's system properties (twitter4j.*) as they are now.
	 */
	static TwitterFactory getTwitterFactory() {
		return new TwitterFactory(new ConfigurationBuilder().setOAuthConsumerKey(CONSUMER_KEY)
				.setOAuthConsumerSecret(CONSUMER_SECRET).build());
	}
}
