/*
 * Prepared callback that starts the boo as soon as the MediaPlayer reports it is prepared, the
 * earliest point at which starting is allowed.
 */
package com.sylabex.app.berpacudalammelodi.feature.game.tebak;

import android.media.MediaPlayer;

/**
 * Starts the boo sound on its prepared player.
 */
class TebakBooStartListener implements MediaPlayer.OnPreparedListener {

    final TebakPresenter presenter;

    TebakBooStartListener(TebakPresenter p) {
        presenter = p;
    }

    @Override
    public void onPrepared(MediaPlayer pmusic) {
        pmusic.start();
    }
}
