/*
 * Backs the main menu: it reads and writes the player name and high score through PrefsHelper and
 * owns the background music player. attachContext must run first, since it creates prefs before
 * any other method reads it. It then has the view find its widgets and set listeners before
 * loadOrAskName chooses between the name popup and the score display.
 */
package com.sylabex.app.berpacudalammelodi.feature.main;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.sylabex.app.berpacudalammelodi.R;
import com.sylabex.app.berpacudalammelodi.base.BasePresenter;
import com.sylabex.app.berpacudalammelodi.util.PrefsHelper;
import com.sylabex.app.berpacudalammelodi.util.ScoreConstants;

public class MainPresenter implements BasePresenter {
    private MainView view;
    private Context context;
    private PrefsHelper prefs;
    private MediaPlayer player;

    public MainPresenter(MainView view) {
        this.view = view;
    }

    @Override
    public void attachContext(Context context) {
        this.context = context;
        prefs = new PrefsHelper(getContext());
        view.initViews();
        view.setListeners();

        loadOrAskName();
    }

    public Context getContext() {
        return context;
    }

    /**
     * A null name means none was stored yet, so the popup asks for one; its save button later
     * calls saveName and loadScoreAndName.
     */
    public void loadOrAskName() {
        String name = prefs.getString("name");
        if (name == null) {
            view.showNameDialog();
        } else {
            loadScoreAndName();
        }
    }

    public void saveName(String name) {
        prefs.putString("name", name);
    }

    public void loadScoreAndName() {
        int highScore = prefs.getInt(ScoreConstants.highScoreKey);
        String name = prefs.getString("name");
        // A missing name shows as empty text rather than the word null.
        String labelName = name == null ? "" : name;
        view.showScore(highScore, labelName);
    }

    /**
     * Simpan skor tertinggi ke perangkat
     */
    public void saveHighScore(final int score) {
        // Only raises the stored value: stored 40 with score 55 writes 55; score 30 leaves 40.
        prefs = new PrefsHelper(getContext());
        if (prefs.getInt(ScoreConstants.highScoreKey) < score) {
            prefs.putInt(ScoreConstants.highScoreKey, score);
        }
    }

    /**
     * Main musik latar belakang
     */
    public void playBackgroundMusic() {
        // The previous player is stopped and released first, so resuming twice never leaves two
        // tracks playing.
        stopMusic();
        player = MediaPlayer.create(context, R.raw.berpacudalammelodi);
        player.setVolume(0.8f, 0.8f);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.start();
    }

    /**
     * Hentikan musik latar belakang dan release player
     */
    public void stopMusic() {
        try {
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
