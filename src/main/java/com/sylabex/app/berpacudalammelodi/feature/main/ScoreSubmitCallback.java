/*
 * Runs once the current player's leaderboard score has loaded. It submits the given score to the
 * leaderboard, then saves the loaded leaderboard score locally if it beats the stored high score.
 * With a score of 0, the score text shows the leaderboard value instead. Any failure is printed
 * and skipped.
 */
package com.sylabex.app.berpacudalammelodi.feature.main;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.sylabex.app.berpacudalammelodi.R;

class ScoreSubmitCallback implements ResultCallback<Leaderboards.LoadPlayerScoreResult> {
    final MainActivity activity;
    final int score;

    ScoreSubmitCallback(MainActivity activity, int score) {
        this.activity = activity;
        this.score = score;
    }

    @Override
    public void onResult(Leaderboards.LoadPlayerScoreResult result) {
        try {
            Games.Leaderboards.submitScore(activity.gamesClient, activity.getString(R.string.leaderboard_id), score);
            int leaderboardScore = (int) result.getScore().getRawScore();
            activity.presenter.saveHighScore(leaderboardScore);
            if(score == 0) activity.scoreText.setText(leaderboardScore + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
