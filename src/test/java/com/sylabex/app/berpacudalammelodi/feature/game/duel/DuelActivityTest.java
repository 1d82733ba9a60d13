/*
 * Robolectric tests of the two-player duel screen, driven only through its views and the main
 * looper's fake clock. A tap is made by finding the slot whose text matches, or fails to match,
 * the playing song's title. Time is then advanced past the 2.5 s step after an answer or the 10 s
 * round limit. The sound playing is read from the presenter's private player field by reflection,
 * and answer colours come from the drawable resource each background was built from. Every test
 * starts a fresh activity with all media reported as 300 ms long.
 */
package com.sylabex.app.berpacudalammelodi.feature.game.duel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/**
 * Duel Nada: two players on one screen, seven songs, the first tap of a round counts.
 */
@RunWith(RobolectricTestRunner.class)
public class DuelActivityTest {

    /**
     * Both sides list their answer views in the same slot order, so ME[i] and YOU[i] should always
     * show the same title.
     */
    private static final int[] ME = {R.id.tvMeAnswer1, R.id.tvMeAnswer2, R.id.tvMeAnswer3, R.id.tvMeAnswer4};
    private static final int[] YOU = {R.id.tvYouAnswer1, R.id.tvYouAnswer2, R.id.tvYouAnswer3, R.id.tvYouAnswer4};

    private DuelActivity duel;

    @Before
    public void setUp() {
        // Every media source is reported as 300 ms long with no preparation delay, so players made
        // from raw resources can prepare and play inside the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        duel = Robolectric.buildActivity(DuelActivity.class).setup().get();
    }

    /**
     * Moves the paused main looper's clock forward and runs every posted message that falls due;
     * this is how the tests step through the game's delays.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String text(int id) {
        return text(duel.getWindow().getDecorView(), id);
    }

    /** Taps the right (or a wrong) title on one player's side and returns its slot. */
    private int tap(int[] side, boolean right) {
        // questionIndex is one-based, so the playing title sits one place lower in songTitles: for
        // example, questionIndex 4 gives songTitles[3].
        String title = QuizData.songTitles[duel.questionIndex - 1];
        int slot = 0;
        // Walks the slots until one matches the wanted outcome. With right false, it stops at the
        // first slot whose text differs from the title. The side must hold such a slot, or side[4]
        // throws.
        while (text(side[slot]).equals(title) != right) {
            slot++;
        }
        duel.findViewById(side[slot]).performClick();
        return slot;
    }

    /** The sound the duel is playing now, or 0. */
    private int playingSound() throws Exception {
        // Reads the presenter's private player field by reflection; its shadow reports the raw
        // resource the player was loaded from.
        Field field = DuelPresenter.class.getDeclaredField("player");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(duel.game);
        return player.isPlaying() ? shadowOf(player).getSourceResId() : 0;
    }

    private int background(int id) {
        // Identifies a background by the drawable resource it was created from, which is how the
        // right and wrong answer colours are told apart.
        return shadowOf(duel.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /**
     * Lets one side answer first and correctly in all seven rounds, waiting 2.5 s after each tap
     * so the next round starts. It returns the latest popup, which is the result.
     */
    private PopupWindow playToTheEnd(int[] winner) {
        for (int round = 1; round <= 7; round++) {
            tap(winner, true);
            idleFor(2500);
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void roundShowsTheSameFourTitlesOnBothSides() {
        Set<String> titles = new HashSet<>();
        // In every slot both sides must show the same title, and the four titles must be distinct
        // and include the playing song.
        for (int i = 0; i < 4; i++) {
            assertEquals(text(ME[i]), text(YOU[i]));
            titles.add(text(ME[i]));
        }
        assertEquals(4, titles.size());
        assertTrue(titles.contains(QuizData.songTitles[duel.questionIndex - 1]));
        // Both players start at 0. Each player's score is shown in two views, numbered 1 and 2,
        // and the next test checks the pair together.
        assertEquals("0", text(R.id.tvScoreMe1));
        assertEquals("0", text(R.id.tvScoreYou2));
    }

    @Test
    public void firstTapCountsRightAddsTenWrongTakesTen() throws Exception {
        // The song number is saved before any tap, so the test can check that it moves up by one.
        int firstSong = duel.questionIndex;
        // ME taps first and correctly. YOU's correct tap comes after it, so only ME's counts and
        // YOU's score is unchanged.
        int slot = tap(ME, true);
        tap(YOU, true);
        assertEquals(R.raw.applause, playingSound());
        // The same slot turns blue on ME's side and pink on YOU's side, even though both players
        // tapped the right title.
        assertEquals(R.drawable.round_shape_blue, background(ME[slot]));
        assertEquals(R.drawable.round_shape_pink, background(YOU[slot]));
        // The score changes only at the 2500 ms mark: it is still 0 at 2400 ms and becomes 10
        // after another 100 ms.
        idleFor(2400);
        assertEquals("0", text(R.id.tvScoreMe1));
        idleFor(100);

        // A right first tap adds 10 to both of ME's score views and leaves YOU at 0; round 2 then
        // plays the next song.
        assertEquals("10", text(R.id.tvScoreMe1));
        assertEquals("10", text(R.id.tvScoreMe2));
        assertEquals("0", text(R.id.tvScoreYou1));
        assertEquals(firstSong + 1, duel.questionIndex);
        assertEquals(2, duel.round);

        // A wrong first tap plays the boo at once, and its round ends within 2 s, sooner than the
        // 2.5 s used after a right answer.
        tap(YOU, false);
        assertEquals(R.raw.boo, playingSound());
        idleFor(2000);

        // A wrong answer takes 10 away, so YOU's score drops from 0 to -10 on both views.
        assertEquals("-10", text(R.id.tvScoreYou1));
        assertEquals("-10", text(R.id.tvScoreYou2));
        assertEquals(3, duel.round);
    }

    @Test
    public void noTapForTenSecondsShowsTimeOverThenTheNextRound() {
        // With no tap for the full 10 s, both sides show their time-over label.
        idleFor(10000);

        assertEquals(View.VISIBLE, duel.findViewById(R.id.tvTimeOverMe).getVisibility());
        assertEquals(View.VISIBLE, duel.findViewById(R.id.tvTimeOverYou).getVisibility());
        // 2.5 s after the time-over, round 2 starts with the label hidden again and neither score
        // changed.
        idleFor(2500);
        assertEquals(2, duel.round);
        assertEquals(View.GONE, duel.findViewById(R.id.tvTimeOverMe).getVisibility());
        assertEquals("0", text(R.id.tvScoreMe1));
        assertEquals("0", text(R.id.tvScoreYou1));
    }

    @Test
    public void resultAfterSevenRoundsAndReplayAddsUpWins() {
        // ME wins all seven rounds at 10 points each, so the result is 70 to 0. The popup shows a
        // win and a loss, and ME's win count is 1.
        PopupWindow result = playToTheEnd(ME);
        View popup = result.getContentView();
        assertEquals("Anda Menang", text(popup, R.id.tvStatusMe));
        assertEquals("Anda Kalah", text(popup, R.id.tvStatusYou));
        assertEquals("70", text(popup, R.id.tvScoreMe1));
        assertEquals("0", text(popup, R.id.tvScoreYou1));
        assertEquals("Total menang : 1", text(popup, R.id.tvTotalMe));

        // Replay closes the popup and resets the scores and the round to 1 but keeps the win
        // counts: after a second full win, ME has 2 and YOU still has 0.
        popup.findViewById(R.id.ibRefresh).performClick();
        assertFalse(result.isShowing());
        assertEquals("0", text(R.id.tvScoreMe1));
        assertEquals(1, duel.round);
        popup = playToTheEnd(ME).getContentView();
        assertEquals("Total menang : 2", text(popup, R.id.tvTotalMe));
        assertEquals("Total menang : 0", text(popup, R.id.tvTotalYou));

        // The home button on the result popup starts MainActivity.
        popup.findViewById(R.id.ibHome).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(duel).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sevenTimeOutsEndInADraw() {
        // Each round runs 10 s with no tap, then the 2.5 s pause. After seven such rounds the
        // score is 0 to 0, which is shown as a draw on both sides and adds no win.
        for (int round = 1; round <= 7; round++) {
            idleFor(10000);
            idleFor(2500);
        }

        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("Draw", text(popup, R.id.tvStatusMe));
        assertEquals("Draw", text(popup, R.id.tvStatusYou));
        assertEquals("Total menang : 0", text(popup, R.id.tvTotalMe));
    }
}
