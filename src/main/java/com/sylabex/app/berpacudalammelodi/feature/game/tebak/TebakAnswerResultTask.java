package com.sylabex.app.berpacudalammelodi.feature.game.tebak;

/**
 * Runs 2.5 seconds after an answer. answerIndex 0 is correct and adds pointsPerCorrect; anything
 * else counts as a miss.
 */
class TebakAnswerResultTask implements Runnable {

    final TebakActivity activity;
    final int answerIndex;

    TebakAnswerResultTask(TebakActivity a, int index) {
        this.activity = a;
        this.answerIndex = index;
    }

    @Override
    public void run() {
        if (answerIndex == 0) {
            activity.presenter.saveSongIndex(activity.questionIndex);
            activity.questionIndex++;
            activity.score = activity.score + activity.pointsPerCorrect;
            activity.presenter.showSongTitle();
        } else {
            activity.presenter.saveSongIndex(activity.questionIndex);
            activity.questionIndex++;
            activity.correctCount++;
            // With requiredCorrect at 1, the first wrong answer ends the game.
            if (activity.correctCount >= activity.requiredCorrect) {
                activity.finished = true;
                activity.showResultPopup();
            } else {
                activity.presenter.showSongTitle();
            }
        }
        // The high score is saved after every answer, right or wrong.
        activity.presenter.saveHighScore(activity.score);
    }
}
