/*
 * Stand-in for Google Play Games' leaderboards (Play services is not served here): the leaderboard
 * server on this device. It keeps the signed-in player's best score for each leaderboard id in the
 * app's own preferences file.
 */
package com.google.android.gms.games.leaderboard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public final class Leaderboards {

    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

    private static final String STORE = "play_games_leaderboards";

    public interface LoadPlayerScoreResult {
        /**
         * The player's score, or null when none is stored or the player is signed out.
         */
        LeaderboardScore getScore();
    }

    private static SharedPreferences store(GoogleApiClient client) {
        return client.getContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    private static boolean signedIn(GoogleApiClient client) {
        return client != null && client.isConnected();
    }

    public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(
            GoogleApiClient client, String leaderboardId, int span, int leaderboardCollection) {
        // Span and collection are ignored, so all time spans share one score, unlike the real
        // service.
        final LeaderboardScore score = signedIn(client) && store(client).contains(leaderboardId)
                ? new LeaderboardScore(store(client).getLong(leaderboardId, 0)) : null;
        return new PendingResult<LoadPlayerScoreResult>(new LoadPlayerScoreResult() {
            @Override
            public LeaderboardScore getScore() {
                return score;
            }
        });
    }

    public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        if (!signedIn(client)) {
            return;
        }
        SharedPreferences store = store(client);
        // Keeps only a higher score, as on a board where larger is better, while the real service
        // also offers boards where smaller wins.
        if (!store.contains(leaderboardId) || store.getLong(leaderboardId, 0) < score) {
            store.edit().putLong(leaderboardId, score).apply();
        }
    }

    public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
        if (!signedIn(client)) {
            throw new IllegalStateException("Not signed in to Play Games");
        }
        return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
    }
}
