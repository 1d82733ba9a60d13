package com.sylabex.app.berpacudalammelodi.feature.game.tebak;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.sylabex.app.berpacudalammelodi.R;
import com.sylabex.app.berpacudalammelodi.base.BasePresenter;
import com.sylabex.app.berpacudalammelodi.data.QuizData;
import com.sylabex.app.berpacudalammelodi.util.PrefsHelper;
import com.sylabex.app.berpacudalammelodi.util.ScoreConstants;

import java.util.Random;

public class TebakPresenter implements BasePresenter {
    private TebakView view;
    private Context context;
    private PrefsHelper prefs;
    private MediaPlayer player;

    public TebakPresenter(TebakView view) {
        this.view = view;
    }

    @Override
    public void attachContext(Context context) {
        this.context = context;
        view.initViews();
        view.setListeners();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Reads the stored "indexLagu" and returns it plus one, so the result is 1-based. playSong,
     * pickChoices and the other methods subtract one before indexing. This also creates prefs,
     * which saveSongIndex and showQuestion rely on, so it must run first.
     */
    public int loadSongIndex() {
        prefs = new PrefsHelper(context);
        return prefs.getInt("indexLagu") + 1;
    }

    public void saveSongIndex(final int index) {
        prefs.putInt("indexLagu", index);
    }

    public void passQuestion() {
        view.skipQuestion();
    }

    public void playSong(final int index) {
        stopPlayer();
        // The index is 1-based: index 1 plays QuizData.songResIds[0].
        player = MediaPlayer.create(context, QuizData.songResIds[index - 1]);
        player.setVolume(0.8f, 0.8f);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.start();
    }

    /**
     * Mulai lagu boohoo
     */
    public void playBoo() {
        // Releasing the current player first keeps only one sound alive at a time.
        stopPlayer();
        player = MediaPlayer.create(context, R.raw.boo);
        player.setVolume(0.8f, 0.8f);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // create() returns a prepared player, so the start listener runs on it at once.
        new TebakBooStartListener(this).onPrepared(player);
        player.setOnCompletionListener(new TebakBooReleaseListener(this));
    }

    /**
     * Membuat pilihan jawaban
     */
    public void pickChoices(final int correctIndex) {
        // Fills QuizData.choiceIndexes with four distinct 0-based song indices, one of which is
        // correctIndex - 1. songTitles needs at least four entries, or this loop never ends.
        Random rnd = new Random();
        QuizData.choiceIndexes.clear();

        while (QuizData.choiceIndexes.size() < 4) {
            int possibleIndex = rnd.nextInt(QuizData.songTitles.length);

            if (!QuizData.choiceIndexes.contains(possibleIndex)) {
                QuizData.choiceIndexes.add(possibleIndex);
                if (QuizData.choiceIndexes.size() == 4) {
                    boolean found = false;
                    for (int i = 0; i < QuizData.choiceIndexes.size(); i++) {
                        if (QuizData.choiceIndexes.get(i) == correctIndex - 1) {
                            QuizData.choiceIndexes.set(i, correctIndex - 1);
                            found = true;
                            break;
                        } else {
                            if (i == QuizData.choiceIndexes.size() - 1) {
                                // The correct index was not drawn, so it overwrites a random slot.
                                // The other values were distinct from it, so the four stay
                                // distinct.
                                int randPlace = rnd.nextInt(QuizData.choiceIndexes.size());
                                QuizData.choiceIndexes.set(randPlace, correctIndex - 1);
                                break;
                            }
                        }
                    }
                    if (found) break;
                }
            }
        }
    }

    /**
     * Mulai lagu applause
     */
    public void playApplause() {
        stopPlayer();
        player = MediaPlayer.create(context, R.raw.applause);
        player.setVolume(0.8f, 0.8f);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        new TebakApplauseStartListener(this).onPrepared(player);
        player.setOnCompletionListener(new TebakApplauseReleaseListener(this));
    }

    /**
     * Tampilkan nama pemain
     */
    public void showQuestion() {
        String playerName = prefs.getString("name");

        view.showQuestion(playerName);
    }

    /**
     * Tandai pilihan jawaban yang benar
     */
    public void revealAnswer(final int correctIndex) {
        // Assumes exactly four choices. If correctIndex - 1 is not among them, nothing is
        // highlighted.
        for (int i = 0; i < 4; i++) {
            if (correctIndex - 1 == QuizData.choiceIndexes.get(i)) {
                view.highlightChoice(i);
                break;
            }
        }
    }

    /**
     * Bantuan 50:50, menonaktifkan dua pilihan yang salah
     */
    public void useFiftyFifty(final int correctIndex) {
        // Takes the first two wrong slots in slot order. With one correct slot out of four, three
        // are wrong, so the third wrong one stays enabled.
        int toRemoveA = -1, toRemoveB = -1;
        for (int i = 0; i < 4; i++) {
            if (QuizData.choiceIndexes.get(i) != correctIndex - 1) {
                if (toRemoveA == -1)
                    toRemoveA = i;
                else if (toRemoveB == -1)
                    toRemoveB = i;
            }
        }

        view.disableChoices(toRemoveA, toRemoveB);
    }

    public void checkAnswer(final int correctIndex, final int choiceToCheck) {
        // choiceToCheck is compared as a 0-based song index, the same form stored in
        // choiceIndexes.
        if (correctIndex - 1 == choiceToCheck)
            view.showCorrectAnswer();
        else
            view.showWrongAnswer();
    }

    /**
     * Simpan skor tertinggi ke perangkat
     */
    public void saveHighScore(final int score) {
        prefs = new PrefsHelper(getContext());
        // Only raises the stored value; an equal or lower score is ignored.
        if (prefs.getInt(ScoreConstants.highScoreKey) < score) {
            prefs.putInt(ScoreConstants.highScoreKey, score);
        }
    }

    /**
     * Untuk memberhentikan dan release suara
     */
    public void stopPlayer() {
        try {
            // Nulling after release makes repeated calls do nothing and stops a released player
            // being reused.
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
