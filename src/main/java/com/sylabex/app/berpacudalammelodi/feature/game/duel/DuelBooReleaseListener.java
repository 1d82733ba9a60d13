/*
 * Frees the boo MediaPlayer once its playback ends, so each boo clip releases its own player.
 */
package com.sylabex.app.berpacudalammelodi.feature.game.duel;

import android.media.MediaPlayer;

class DuelBooReleaseListener implements MediaPlayer.OnCompletionListener {

    final DuelPresenter presenter;

    DuelBooReleaseListener(DuelPresenter game) {
        this.presenter = game;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
    }
}
