// Local stand-in for Google Play Games' Games: the API/scope tokens and leaderboards kept in
// memory, each holding its best (highest) submitted score.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class Games {
	public static final Object API = new Object();
	public static final Object SCOPE_GAMES = new Object();

	public static class Leaderboards {
		private static final Map<String, Long> bestScores = new HashMap<>();

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			Long best = bestScores.get(leaderboardId);
			return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD")
					.putExtra("leaderboard_id", leaderboardId)
					.putExtra("best_score", best == null ? 0L : best.longValue());
		}

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			if (!client.isConnected())
				return;
			Long best = bestScores.get(leaderboardId);
			if (best == null || score > best)
				bestScores.put(leaderboardId, score);
		}
	}
}
