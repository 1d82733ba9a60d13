/*
 * Starts the applause player. DuelPresenter calls onPrepared directly, because MediaPlayer.create
 * returns a player that is already prepared.
 */
package com.sylabex.app.berpacudalammelodi.feature.game.duel;

import android.media.MediaPlayer;

/**
 * Starts the applause on its prepared player.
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
