/*
 * Takes 10 from the second player's score, with no floor below zero, then saves and advances the
 * song index and continues like NextRoundTask.
 */
package com.sylabex.app.berpacudalammelodi.feature.game.duel;

class PlayerTwoSubtractTask implements Runnable {

    final DuelActivity activity;

    PlayerTwoSubtractTask(DuelActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        activity.scoreYou = activity.scoreYou - 10;
        activity.game.saveSongIndex(activity.questionIndex);
        activity.questionIndex++;
        if (activity.round <= 6) {
            activity.round++;
            activity.resetRound();
        } else {
            activity.showResultDialog();
        }
    }
}
