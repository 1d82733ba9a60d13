package com.sylabex.app.berpacudalammelodi.feature.game.tebak;

/**
 * Runs 2.5 seconds after an answer. status 0 is correct and adds pointsPerCorrect; anything
 * else counts as a miss.
 */
class TebakAnswerResultTask implements Runnable {

    final TebakActivity activity;
    final int status;

    TebakAnswerResultTask(TebakActivity a, int status) {
        this.activity = a;
        this.status = status;
    }

    @Override
    public void run() {
        if (status == 0) {
            activity.presenter.saveSongIndex(activity.questionIndex);
            activity.questionIndex++;
            activity.score = activity.score + activity.pointsPerCorrect;
            activity.presenter.showQuestion();
        } else {
            activity.presenter.saveSongIndex(activity.questionIndex);
            activity.questionIndex++;
            activity.wrongCount++;
            // With maxWrong at 1, the first wrong answer ends the game.
            if (activity.wrongCount >= activity.maxWrong) {
                activity.finished = true;
                activity.showResultPopup();
            } else {
                activity.presenter.showQuestion();
            }
        }
        // The high score is saved after every answer, right or wrong.
        activity.presenter.saveHighScore(activity.score);
    }
}
