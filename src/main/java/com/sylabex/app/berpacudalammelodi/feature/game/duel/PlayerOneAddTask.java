/*
 * Adds 10 to the first player's score, then saves and advances the song index and starts the next
 * round or shows the result.
 */
package com.sylabex.app.berpacudalammelodi.feature.game.duel;

class PlayerOneAddTask implements Runnable {

    final DuelActivity activity;

    PlayerOneAddTask(DuelActivity act) {
        this.activity = act;
    }

    @Override
    public void run() {
        activity.scoreMe = activity.scoreMe + 10;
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
