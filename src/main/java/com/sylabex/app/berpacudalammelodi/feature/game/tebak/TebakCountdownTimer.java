/*
 * Drives the question countdown in 100 ms ticks, updating the seconds text and the bar; when time
 * runs out it ends the game with the result popup and a time-up toast.
 */
package com.sylabex.app.berpacudalammelodi.feature.game.tebak;

import android.os.CountDownTimer;
import android.widget.Toast;

class TebakCountdownTimer extends CountDownTimer {

    final TebakActivity activity;

    TebakCountdownTimer(TebakActivity tebak, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = tebak;
    }

    @Override
    public void onFinish() {
        // The finished check prevents a second end, for example after a wrong answer has already
        // shown the popup.
        if (!activity.finished) {
            activity.finished = true;
            activity.showResultPopup();
            Toast.makeText(activity.getApplicationContext(),
                    "Waktu anda telah habis!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTick(long milliSecUntilFinish) {
        // Whole seconds, truncated: 9950 ms shows 9.
        activity.timeView.setText("" + (milliSecUntilFinish / 1000));
        // Progress in 100 ms units, so 9950 ms gives 99 of 100.
        activity.timerBar.setProgress((int) (milliSecUntilFinish / 100));
    }
}
