/*
 * Stand-in for Google Play Games' LeaderboardScore (Play services is not served here): a player's
 * score on a leaderboard. Like the real one, its text form is a description, not the number.
 */
package com.google.android.gms.games.leaderboard;

public final class LeaderboardScore {

    private final long rawScore;

    LeaderboardScore(long rawScore) {
        this.rawScore = rawScore;
    }

    public long getRawScore() {
        return rawScore;
    }
}
