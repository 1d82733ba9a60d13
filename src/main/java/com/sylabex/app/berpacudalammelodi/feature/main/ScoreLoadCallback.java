package com.sylabex.app.berpacudalammelodi.feature.main;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.Leaderboards;

class ScoreLoadCallback implements ResultCallback<Leaderboards.LoadPlayerScoreResult> {
    final MainActivity activity;

    ScoreLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Leaderboards.LoadPlayerScoreResult result) {
        try {
            // The raw score is turned into text and parsed back. Any failure, including a missing
            // score, is only logged, and the stored high score stays unchanged.
            int leaderboardScore = Integer.parseInt(result.getScore().getRawScore() + "");
            activity.presenter.saveHighScore(leaderboardScore);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
