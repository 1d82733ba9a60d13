/*
 * Stand-in for Google Play Games' LeaderboardScore (Play services is not served here): a player's
 * score on a leaderboard, which reads as its number when turned into text.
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

    @Override
    public String toString() {
        return String.valueOf(rawScore);
    }
}
