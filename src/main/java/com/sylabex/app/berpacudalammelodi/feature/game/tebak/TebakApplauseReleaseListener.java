/*
 * Completion callback for the applause. It releases the finished MediaPlayer, so that player
 * cannot be used again and each applause needs a new one.
 */
package com.sylabex.app.berpacudalammelodi.feature.game.tebak;

import android.media.MediaPlayer;

/**
 * Releases the player when the applause finishes so its resources are freed.
 */
class TebakApplauseReleaseListener implements MediaPlayer.OnCompletionListener {

    final TebakPresenter presenter;

    TebakApplauseReleaseListener(TebakPresenter p) {
        presenter = p;
    }

    @Override
    public void onCompletion(MediaPlayer pmusic) {
        pmusic.release();
    }
}
