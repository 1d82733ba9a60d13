/*
 * Runs the duel screen's audio, answer checks and choice picking, holding one MediaPlayer that
 * each play method releases before it creates the next. attachContext must come first: it supplies
 * the Context and the preferences that playSong, the sound effects and the song-index methods use,
 * and then has the view set up its widgets and listeners. Question numbers are 1-based, while song
 * resources, titles and choice indexes are 0-based, so comparisons use questionNumber - 1. Picked
 * choices go into the shared QuizData.choiceIndexes list, which the view reads.
 */
package com.sylabex.app.berpacudalammelodi.feature.game.duel;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.sylabex.app.berpacudalammelodi.R;
import com.sylabex.app.berpacudalammelodi.base.BasePresenter;
import com.sylabex.app.berpacudalammelodi.data.QuizData;
import com.sylabex.app.berpacudalammelodi.util.PrefsHelper;

import java.util.Random;

public class DuelPresenter implements BasePresenter {
    private Context context;
    private DuelView view;
    private PrefsHelper preferences;
    /**
     * Current player; releasePlayer runs before every replacement.
     */
    private MediaPlayer player;

    public DuelPresenter(DuelView view) {
        this.view = view;
    }

    public int getCurrentSongNumber() {
        // The stored index is 0-based, so adding 1 gives the question number; a stored 4 yields
        // song 5.
        return preferences.getInt("indexLagu") + 1;
    }

    public void playSong(int questionNumber) {
        releasePlayer();
        // questionNumber is 1-based, so question 5 plays songResIds[4].
        player = MediaPlayer.create(
                context, QuizData.songResIds[questionNumber - 1]);
        player.setVolume(0.8f, 0.8f);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.start();
    }

    public void checkAnswerA(int questionNumber, int selectedIndex) {
        // selectedIndex is a songTitles index taken from choiceIndexes, not a slot number;
        // question 3 is correct only when the tapped choice holds index 2.
        if ((questionNumber - 1) == selectedIndex) {
            view.onCorrectAnswerA();
        } else {
            view.onWrongAnswerA();
        }
    }

    @Override
    public void attachContext(Context context) {
        // Must run before any play or preference call, since those read context and preferences.
        this.context = context;
        preferences = new PrefsHelper(context);
        // initViews runs before setListeners, so widgets are set up before handlers are attached
        // to them.
        view.initViews();
        view.setListeners();
    }

    public void playApplause() {
        releasePlayer();
        player = MediaPlayer.create(context, R.raw.applause);
        player.setVolume(0.8f, 0.8f);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The created player is already prepared, so the start listener is invoked directly
        // instead of being registered; the completion listener then releases the player when the
        // clip ends.
        new DuelApplauseStartListener(this).onPrepared(player);
        player.setOnCompletionListener(new DuelApplauseReleaseListener(this));
    }

    // Picks four distinct titles and makes sure the current song's title is one of them
    public void generateChoices(int questionNumber) {
        Random rand = new Random();
        // Clearing first makes the four new picks replace any earlier question's choices.
        QuizData.choiceIndexes.clear();
        while (QuizData.choiceIndexes.size() < 4) {
            // songTitles needs at least four entries, or this loop never reaches four distinct
            // indexes.
            int index = rand.nextInt(QuizData.songTitles.length);
            // A repeated index is dropped and redrawn, keeping all four distinct.
            if (!QuizData.choiceIndexes.contains(index)) {
                QuizData.choiceIndexes.add(index);
                if (QuizData.choiceIndexes.size() == 4) {
                    // With four picked, scans for the answer index questionNumber - 1; if it is
                    // found, the list stays as drawn.
                    for (int j = 0; j < 4; j++) {
                        if (QuizData.choiceIndexes.get(j) == (questionNumber - 1)) {
                            QuizData.choiceIndexes.set(j, questionNumber - 1);
                            break;
                        }
                        // Reaching the last slot without a match writes the answer over a random
                        // slot; for question 3 with picks {5,0,7,1}, 2 replaces one of them, and
                        // since 2 was absent the four stay distinct.
                        if (j == QuizData.choiceIndexes.size() - 1) {
                            int rnd = rand.nextInt(QuizData.choiceIndexes.size());
                            QuizData.choiceIndexes.set(rnd, questionNumber - 1);
                        }
                    }
                    return;
                }
            }
        }
    }

    public void checkAnswerB(int questionNumber, int selectedIndex) {
        // Same rule as checkAnswerA, reported through the second player's callbacks.
        if ((questionNumber - 1) == selectedIndex) {
            view.onCorrectAnswerB();
        } else {
            view.onWrongAnswerB();
        }
    }

    public void playBoo() {
        releasePlayer();
        player = MediaPlayer.create(context, R.raw.boo);
        player.setVolume(0.8f, 0.8f);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // As in playApplause, the prepared player starts at once and is released on completion.
        new DuelBooStartListener(this).onPrepared(player);
        player.setOnCompletionListener(new DuelBooReleaseListener(this));
    }

    public void saveSongIndex(int index) {
        // This is the key getCurrentSongNumber reads, so that method then returns index + 1.
        preferences.putInt("indexLagu", index);
    }

    public void releasePlayer() {
        // Any exception from stop or release is printed and swallowed, so the caller still goes on
        // to create the next player; in that case player keeps its old reference.
        try {
            if (player != null) {
                player.stop();
                player.release();
                // Nulling the field makes a second call do nothing.
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
