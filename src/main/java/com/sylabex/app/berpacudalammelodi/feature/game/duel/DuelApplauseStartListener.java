package com.sylabex.app.berpacudalammelodi.feature.game.duel;

import android.media.MediaPlayer;

/**
 * Starts the applause as soon as its player reports it is prepared.
 */
class DuelApplauseStartListener implements MediaPlayer.OnPreparedListener {

    final DuelPresenter presenter;

    DuelApplauseStartListener(DuelPresenter game) {
        this.presenter = game;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
