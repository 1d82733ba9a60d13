/*
 * Prepared callback that starts the applause as soon as the MediaPlayer reports it is prepared,
 * the earliest point at which starting is allowed.
 */
package com.sylabex.app.berpacudalammelodi.feature.game.tebak;

import android.media.MediaPlayer;

/**
 * Starts the applause on its prepared player.
 */
class TebakApplauseStartListener implements MediaPlayer.OnPreparedListener {

    final TebakPresenter presenter;

    TebakApplauseStartListener(TebakPresenter p) {
        presenter = p;
    }

    @Override
    public void onPrepared(MediaPlayer pmusic) {
        pmusic.start();
    }
}
