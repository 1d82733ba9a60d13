/*
 * Moves the duel on without changing either score; it saves the current song index and then
 * increments it.
 */
package com.sylabex.app.berpacudalammelodi.feature.game.duel;

class NextRoundTask implements Runnable {

    final DuelActivity activity;

    NextRoundTask(DuelActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        activity.game.saveSongIndex(activity.questionIndex);
        activity.questionIndex++;
        // A run at round 6 moves to round 7 and resets; at round 7 or later the result dialog
        // shows instead.
        if (activity.round <= 6) {
            activity.round++;
            activity.resetRound();
        } else {
            activity.showResultDialog();
        }
    }
}
