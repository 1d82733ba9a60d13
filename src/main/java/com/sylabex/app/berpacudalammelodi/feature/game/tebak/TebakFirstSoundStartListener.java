package com.sylabex.app.berpacudalammelodi.feature.game.tebak;

import android.media.MediaPlayer;

/**
 * Starts the sound on its prepared player.
 */
class TebakFirstSoundStartListener implements MediaPlayer.OnPreparedListener {

    final TebakPresenter presenter;

    TebakFirstSoundStartListener(TebakPresenter p) {
        presenter = p;
    }

    @Override
    public void onPrepared(MediaPlayer pmusic) {
        pmusic.start();
    }
}
