/*
 * Starts the boo player. DuelPresenter calls onPrepared directly, since a player from
 * MediaPlayer.create is already prepared.
 */
package com.sylabex.app.berpacudalammelodi.feature.game.duel;

import android.media.MediaPlayer;

/**
 * Starts the boo sound on its prepared player.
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
