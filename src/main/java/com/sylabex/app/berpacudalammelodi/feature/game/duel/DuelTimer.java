package com.sylabex.app.berpacudalammelodi.feature.game.duel;

import android.os.CountDownTimer;

/**
 * Countdown for one duel round. When it runs out it shows time-over, or the result dialog once
 * past round 6.
 */
class DuelTimer extends CountDownTimer {

    final DuelActivity activity;

    DuelTimer(DuelActivity act, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = act;
    }

    @Override
    public void onFinish() {
        // Acts only while timeUp is false and then sets it, so a second finish in the same
        // round does nothing.
        if (!activity.timeUp) {
            activity.timeUp = true;
            if (activity.round <= 6) {
                if (!activity.answered) {
                    activity.showTimeOver();
                }

            } else {
                activity.showResultDialog();
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Progress counts tenths of a second: 7,300 ms left gives 73.
        activity.progressBar.setProgress((int) (millisUntilFinished / 100));
    }
}
