package com.sylabex.app.berpacudalammelodi.feature.game.tebak;

import android.media.MediaPlayer;

/**
 * Releases the player when the sound finishes so its resources are freed.
 */
class TebakFirstSoundReleaseListener implements MediaPlayer.OnCompletionListener {

    final TebakPresenter presenter;

    TebakFirstSoundReleaseListener(TebakPresenter p) {
        presenter = p;
    }

    @Override
    public void onCompletion(MediaPlayer pmusic) {
        pmusic.release();
    }
}
