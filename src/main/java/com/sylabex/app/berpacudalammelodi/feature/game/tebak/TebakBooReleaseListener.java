/*
 * Completion callback for the boo sound. It releases the finished MediaPlayer, so that player
 * cannot be used again and each boo needs a new one.
 */
package com.sylabex.app.berpacudalammelodi.feature.game.tebak;

import android.media.MediaPlayer;

/**
 * Releases the player when the boo finishes so its resources are freed.
 */
class TebakBooReleaseListener implements MediaPlayer.OnCompletionListener {

    final TebakPresenter presenter;

    TebakBooReleaseListener(TebakPresenter p) {
        presenter = p;
    }

    @Override
    public void onCompletion(MediaPlayer pmusic) {
        pmusic.release();
    }
}
