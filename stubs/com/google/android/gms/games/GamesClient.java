/*
 * Stand-in for Google Play Games' GamesClient (a sign-in service that can't be had here): keeps the
 * achievements unlocked and the scores submitted, and hands out the intents of its screens.
 */
package com.google.android.gms.games;

import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class GamesClient {
	public static final String ACTION_ACHIEVEMENTS = "com.google.android.gms.games.VIEW_ACHIEVEMENTS";
	public static final String ACTION_LEADERBOARDS = "com.google.android.gms.games.VIEW_LEADERBOARDS";

	private final Set<String> unlockedAchievements = new LinkedHashSet<String>();
	private final Map<String, Long> scores = new LinkedHashMap<String, Long>();
	/** Nothing to connect to: the stand-in is connected from the start. */
	public void connect() {
	}

	public Intent getAchievementsIntent() {
		return new Intent(ACTION_ACHIEVEMENTS);
	}

	public Intent getAllLeaderboardsIntent() {
		return new Intent(ACTION_LEADERBOARDS);
	}

	public void unlockAchievement(String id) {
		unlockedAchievements.add(id);
	}

	public void submitScore(String leaderboardId, long score) {
		scores.put(leaderboardId, score);
	}

	public Set<String> getUnlockedAchievements() {
		return unlockedAchievements;
	}

	public Map<String, Long> getScores() {
		return scores;
	}
}
