package com.sylabex.app.berpacudalammelodi.feature.game.duel;

import android.media.MediaPlayer;

/**
 * Starts the boo sound as soon as its player reports it is prepared.
 */
class DuelBooStartListener implements MediaPlayer.OnPreparedListener {

    final DuelPresenter presenter;

    DuelBooStartListener(DuelPresenter game) {
        this.presenter = game;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
