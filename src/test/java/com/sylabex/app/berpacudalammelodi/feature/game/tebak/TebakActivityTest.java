/*
 * Robolectric tests of the single-player guessing screen. Each test stores a player name and a
 * starting song position in default shared preferences and builds the activity. It then taps
 * answer views found by matching their text to the playing song's title. Time is moved on the main
 * looper to pass the 2.5 s step after an answer or the 10 s limit. Results are read from toasts,
 * the latest popup and stored preferences, and the sound comes from the presenter's private
 * player, read by reflection.
 */
package com.sylabex.app.berpacudalammelodi.feature.game.tebak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sylabex.app.berpacudalammelodi.R;
import com.sylabex.app.berpacudalammelodi.data.QuizData;
import com.sylabex.app.berpacudalammelodi.feature.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/**
 * Tebak Nada: one player guesses the playing song's title.
 */
@RunWith(RobolectricTestRunner.class)
public class TebakActivityTest {

    /**
     * The four answer views in slot order, so slot i is ANSWERS[i].
     */
    private static final int[] ANSWERS = {R.id.tvAnswer1, R.id.tvAnswer2, R.id.tvAnswer3, R.id.tvAnswer4};

    private SharedPreferences prefs;
    private TebakActivity game;

    @Before
    public void setUp() {
        // Every media source is reported as 300 ms long with no preparation delay, so players made
        // from raw resources can prepare and play inside the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putString("name", "Sari").commit();
    }

    private void start(int storedSongIndex) {
        // The stored song position is read when the activity is created, so it is committed
        // synchronously before the activity is built.
        prefs.edit().putInt("indexLagu", storedSongIndex).commit();
        game = Robolectric.buildActivity(TebakActivity.class).setup().get();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private String rightTitle() {
        // questionIndex is one-based, so the playing title is at questionIndex - 1.
        return QuizData.songTitles[game.questionIndex - 1];
    }

    private int slotOf(String title) {
        for (int i = 0; i < 4; i++) {
            if (text(ANSWERS[i]).equals(title)) {
                return i;
            }
        }
        // Returns -1 when no slot shows the title.
        return -1;
    }

    private int wrongSlot() {
        // Takes the slot after the right one and wraps from 3 to 0, so with four distinct titles
        // it always holds a wrong title: right in slot 3 gives slot 0.
        return (slotOf(rightTitle()) + 1) % 4;
    }

    /** The sound the game is playing now, or 0. */
    private int playingSound() throws Exception {
        // The private player field of the presenter is read by reflection; its shadow reports the
        // raw resource the player was loaded from.
        Field field = TebakPresenter.class.getDeclaredField("player");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(game.presenter);
        return player.isPlaying() ? shadowOf(player).getSourceResId() : 0;
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String toastText(int id) {
        // The game's toasts use their own layout, so text is read from a view inside the toast's
        // view rather than from the toast itself.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(id)).getText().toString();
    }

    @Test
    public void newGameShowsNameScoreFullTimerAndFourTitlesOfWhichOneIsPlaying() throws Exception {
        start(3);

        assertEquals(4, game.questionIndex);
        assertEquals("Sari", text(R.id.tvNama));
        assertEquals("0", text(R.id.tvScore));
        // The timer bar runs from 0 to 100 and starts full; the check allows 99 in case one step
        // has already passed during setup.
        assertEquals(100, game.timerBar.getMax());
        assertTrue(game.timerBar.getProgress() >= 99);
        Set<String> titles = new HashSet<>();
        for (int id : ANSWERS) {
            titles.add(text(id));
        }
        assertEquals(4, titles.size());
        assertTrue(titles.contains(rightTitle()));
        // Stored position 3 starts questionIndex 4, which plays the fourth song, songResIds[3].
        assertEquals(QuizData.songResIds[3], playingSound());
    }

    @Test
    public void songPositionPastTheLastSongWrapsToTheFirst() {
        // Stored position 9, one below the song count, wraps around: the game starts on song 1 and
        // stores 1.
        start(QuizData.songResIds.length - 1);

        assertEquals(1, game.questionIndex);
        assertEquals(1, prefs.getInt("indexLagu", -1));
    }

    @Test
    public void rightAnswerScoresFiveAndMovesToTheNextSong() throws Exception {
        start(0);
        // Taps the slot that shows the playing song's title.
        game.findViewById(ANSWERS[slotOf(rightTitle())]).performClick();

        assertEquals(R.raw.applause, playingSound());

        // The +5 bonus toast shows at once, but the score view changes only at 2500 ms: it is
        // still 0 at 2400 ms and becomes 5 after another 100 ms.
        assertEquals("+5", toastText(R.id.lblbonus_coin));
        idleFor(2400);
        assertEquals("0", text(R.id.tvScore));
        idleFor(100);

        // After the step, the next song's title is among the answers, 5 is stored as the high
        // score under ".score", and the stored position is 1.
        assertEquals(2, game.questionIndex);
        assertEquals("5", text(R.id.tvScore));
        assertTrue(slotOf(rightTitle()) >= 0);
        assertEquals(5, prefs.getInt(".score", 0));
        assertEquals(1, prefs.getInt("indexLagu", -1));
    }

    @Test
    public void wrongAnswerEndsTheGameAndReplayStartsTheNextSong() throws Exception {
        start(0);
        // wrongSlot picks the slot after the right one, so this tap is always wrong.
        game.findViewById(ANSWERS[wrongSlot()]).performClick();

        assertEquals(R.raw.boo, playingSound());

        // The wrong-answer toast appears at once, and the result popup follows 2.5 s later showing
        // the score, still 0.
        assertEquals("Jawaban anda salah", toastText(R.id.lbltitle));
        idleFor(2500);
        PopupWindow result = latestPopup();
        assertTrue(result.isShowing());
        assertEquals("0", ((TextView) result.getContentView().findViewById(R.id.tvScore)).getText().toString());

        // Replay closes the popup and starts again from 0 on the next song.
        result.getContentView().findViewById(R.id.ibRefresh).performClick();

        assertFalse(result.isShowing());
        assertEquals(2, game.questionIndex);
        assertEquals("0", text(R.id.tvScore));
    }

    @Test
    public void timeOutShowsTheResultAndResultHomeOpensHomeScreen() {
        start(0);
        // 10.1 s passes the 10 s limit with a small margin. It brings a plain text toast and the
        // result popup.
        idleFor(10100);

        assertEquals("Waktu anda telah habis!", ShadowToast.getTextOfLatestToast());
        PopupWindow result = latestPopup();
        assertTrue(result.isShowing());

        // The home button on the result popup starts MainActivity.
        result.getContentView().findViewById(R.id.ibHome).performClick();

        assertEquals(MainActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpersEachWorkOnce() {
        start(0);
        // The btnFivety helper blanks exactly two answers, keeps the right title visible and then
        // disables itself.
        View fifty = game.findViewById(R.id.btnFivety);
        fifty.performClick();
        int blank = 0;
        for (int id : ANSWERS) {
            blank += text(id).isEmpty() ? 1 : 0;
        }
        assertEquals(2, blank);
        assertTrue(slotOf(rightTitle()) >= 0);
        assertFalse(fifty.isEnabled());

        // The pass helper moves to song 2, whose title is among the answers, and then disables
        // itself.
        View pass = game.findViewById(R.id.btnPass);
        pass.performClick();
        assertEquals(2, game.questionIndex);
        assertTrue(slotOf(rightTitle()) >= 0);
        assertFalse(pass.isEnabled());

        // The benar helper gives the right slot the red background and then disables itself.
        View benar = game.findViewById(R.id.btnBenar);
        benar.performClick();
        View marked = game.findViewById(ANSWERS[slotOf(rightTitle())]);
        assertEquals(R.drawable.round_shape_red, shadowOf(marked.getBackground()).getCreatedFromResId());
        assertFalse(benar.isEnabled());
    }
}
