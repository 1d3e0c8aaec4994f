/*
 * Checks the Twitter share path from the game's share button against the statuses recorded by
 * TwitterStandIn. With no saved tokens, sending a tweet starts PrepareRequestTokenActivity, which
 * opens an authorize link. The test feeds the OAuth callback back to that activity and expects the
 * tweet posted and the user signed in. With tokens already in the default shared preferences, the
 * tweet goes out and no activity is started.
 */
package com.prilebex.templatefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.prilebex.templatefree.socialshare.SocialSharing;
import com.prilebex.templatefree.socialshare.twitter.PrepareRequestTokenActivity;
import com.prilebex.templatefree.socialshare.twitter.TwitterUtils;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.TwitterStandIn;

public class TwitterTest extends GameTestBase {

	/**
	 * This is the text sendTweet must post for 9 pieces, the " jigsaw pieces puzzle" label and the
	 * time "1:5", so a change to the share wording must change it too.
	 */
	private static final String TWEET = "I just finished a 9 jigsaw pieces puzzle in 1:5, think you can beat me,"
			+ " try too at http://puzzles.example/playpuzzles #PuzzlesWithMojo";

	private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<String> statuses = TwitterStandIn.getStatuses();

	/** The share scene's Twitter button, as GameJigsaw calls it once solved in 1:5. */
	private void tweet() {
		// Cleared first so each test sees only the statuses its own tweet produces.
		statuses.clear();
		SocialSharing sharing = new SocialSharing(game, 9, " jigsaw pieces puzzle");
		sharing.setTime("1:5");
		sharing.sendTweet();
	}

	@Test
	public void signedOutTheSignInTakesTheCallbackThenTweets() {
		tweet();
		waitUntil(() -> shadowOf(game).peekNextStartedActivity() != null);
		ActivityController<PrepareRequestTokenActivity> controller = Robolectric.buildActivity(
				PrepareRequestTokenActivity.class, shadowOf(game).getNextStartedActivity()).setup();
		PrepareRequestTokenActivity signIn = controller.get();
		// The sign-in screen works asynchronously, so the test waits for it to open the authorize
		// link; the callback below must echo that link's oauth_token.
		waitUntil(() -> shadowOf(signIn).peekNextStartedActivity() != null);
		Uri authorize = shadowOf(signIn).getNextStartedActivity().getData();
		// This acts as the browser's redirect back to the app: the callback URL carries the same
		// token and a made-up verifier, and it arrives as a new intent to the same activity.
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(TwitterUtils.OAUTH_CALLBACK_URL
				+ "?oauth_token=" + authorize.getQueryParameter("oauth_token") + "&oauth_verifier=4711")));
		waitUntil(signIn::isFinishing);
		assertEquals(List.of(TWEET), statuses);
		assertTrue(TwitterUtils.isAuthenticated(PreferenceManager.getDefaultSharedPreferences(game)));
	}

	@Test
	public void signedInTheTweetIsSentAtOnce() {
		// Saved tokens make the share skip sign-in, which the final check confirms by finding no
		// started activity.
		PreferenceManager.getDefaultSharedPreferences(game).edit().putString(TwitterUtils.OAUTH_TOKEN, "4242-t")
				.putString(TwitterUtils.OAUTH_TOKEN_SECRET, "s").commit();
		tweet();
		waitUntil(() -> !statuses.isEmpty());
		assertEquals(List.of(TWEET), statuses);
		assertNull(shadowOf(game).getNextStartedActivity());
	}
}
