/*
 * Frees the applause MediaPlayer once its playback ends, so each applause clip releases its own
 * player.
 */
package com.sylabex.app.berpacudalammelodi.feature.game.duel;

import android.media.MediaPlayer;

class DuelApplauseReleaseListener implements MediaPlayer.OnCompletionListener {

    final DuelPresenter presenter;

    DuelApplauseReleaseListener(DuelPresenter game) {
        this.presenter = game;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
    }
}
