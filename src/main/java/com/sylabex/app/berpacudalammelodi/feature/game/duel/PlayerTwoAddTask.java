/*
 * Adds 10 to the second player's score, then saves and advances the song index and starts the next
 * round or shows the result.
 */
package com.sylabex.app.berpacudalammelodi.feature.game.duel;

class PlayerTwoAddTask implements Runnable {

    final DuelActivity activity;

    PlayerTwoAddTask(DuelActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        activity.scoreYou = activity.scoreYou + 10;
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
