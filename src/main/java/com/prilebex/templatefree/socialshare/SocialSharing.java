/*
 * Starts score sharing for one finished puzzle. It holds the piece count, the puzzle name and,
 * once setTime is called, the finish time. It then either tweets from a background thread or
 * starts FBSharingActivity with those values as intent extras.
 */
package com.prilebex.templatefree.socialshare;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.prilebex.templatefree.socialshare.twitter.PrepareRequestTokenActivity;
import com.prilebex.templatefree.socialshare.twitter.TwitterUtils;

public class SocialSharing {
	private Context context;
	private int pieces;
	private String time;
	private String puzzle;

	public SocialSharing(Context context, int pieces, String puzzle) {
		this.context = context;
		this.pieces = pieces;
		this.puzzle = puzzle;
	}

	/**
	 * Call this before sharing, otherwise the tweet text and the Facebook extras carry a null
	 * time.
	 */
	public void setTime(String time) {
		this.time = time;
	}

	public void sendTweet() {
		// Runs on a new thread so the caller is not blocked by the Twitter calls; any exception is
		// only printed. Without a stored token it opens the request-token activity with the
		// prepared message instead.
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
					if (TwitterUtils.isAuthenticated(prefs)) {
						// Signed in already: the tweet is sent straight away with the stored token.
						TwitterUtils.sendTweet(prefs, getTweetMessage());
					} else {
						Intent i = new Intent(context, PrepareRequestTokenActivity.class);
						i.putExtra("tweet_msg", getTweetMessage());
						context.startActivity(i);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		thread.start();
	}

	public void shareInFB(String imagePath) {
		Intent intent = new Intent(context, FBSharingActivity.class);
		intent.putExtra("pieces", pieces);
		intent.putExtra("time", time);
		intent.putExtra("puzzleName", puzzle);
		intent.putExtra("filepath", imagePath);
		context.startActivity(intent);
	}

	private String getTweetMessage() {
		return "I just finished a " + pieces + puzzle + " in " + time
				+ ", think you can beat me, try too at http://puzzles.example/playpuzzles #PuzzlesWithMojo";
	}
}
