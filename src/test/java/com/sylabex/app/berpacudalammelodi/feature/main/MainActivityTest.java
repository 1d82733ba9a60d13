/*
 * Robolectric tests of the home screen. Each test usually stores a name and high score in default
 * shared preferences, builds MainActivity and drains the main looper. They check the name prompt,
 * the shown name and score, and the background music's life cycle. They also check leaderboard
 * sync through the Games leaderboard API, the store and share intents, and the two mode-info
 * popups. The music player is read from MainPresenter's private field by reflection, and started
 * activities are taken from the activity's shadow in launch order.
 */
package com.sylabex.app.berpacudalammelodi.feature.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.sylabex.app.berpacudalammelodi.R;
import com.sylabex.app.berpacudalammelodi.feature.game.duel.DuelActivity;
import com.sylabex.app.berpacudalammelodi.feature.game.tebak.TebakActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The home screen's jobs: name prompt, score and music, leaderboard, links, mode info, banner.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The app's own store page; both the rate intent and the shared text must carry exactly this
     * link.
     */
    private static final String STORE_LINK =
            "https://play.google.com/store/apps/details?id=com.sylabex.app.berpacudalammelodi&hl=id";

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Every media source is reported as 300 ms long with no preparation delay, so the theme
        // music can prepare and play inside the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Turns the Play Games missing flag back off after every test, because the leaderboard
        // button test turns it on.
        GoogleApiClient.setPlayGamesMissing(false);
    }

    private MainActivity startHome(String name, int highScore) {
        prefs.edit().putString("name", name).putInt(".score", highScore).commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted during setup, such as the leaderboard sync, so it has finished
        // before the test looks at anything.
        idle();
        return home;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static long leaderboardScore(GoogleApiClient client) {
        // A one-element array lets the lambda hand back the score; the idle call delivers the
        // callback before the value is read, and it stays 0 if no result arrives.
        long[] score = new long[1];
        Games.Leaderboards.loadCurrentPlayerLeaderboardScore(client,
                client.getContext().getString(R.string.leaderboard_id), 2, 0)
                .setResultCallback(result -> score[0] = result.getScore().getRawScore());
        idle();
        return score[0];
    }

    @Test
    public void firstStartAsksForTheNameAndSavesOnlyANonBlankOne() {
        // No name is stored here, so the name prompt is expected.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The prompt is absent at 300 ms and present at 400 ms, so its delay lies between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(latestPopup());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        PopupWindow popup = latestPopup();
        View content = popup.getContentView();
        EditText input = content.findViewById(R.id.etNama);

        // A name of only spaces is refused: the prompt stays open and nothing is stored.
        input.setText("   ");
        content.findViewById(R.id.btnMain).performClick();
        assertTrue(popup.isShowing());
        assertNull(prefs.getString("name", null));

        // A real name closes the prompt, is saved under "name" and shown on the home screen, and
        // the activity keeps running.
        input.setText("Budi");
        content.findViewById(R.id.btnMain).performClick();
        assertFalse(popup.isShowing());
        assertEquals("Budi", prefs.getString("name", null));
        assertEquals("Budi", text(home.getWindow().getDecorView(), R.id.tvNama));
        assertFalse(home.isFinishing());
    }

    @Test
    public void dismissingTheNamePromptWithABlankNameClosesTheApp() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        // Dismissing the prompt while no name is stored finishes the home activity.
        latestPopup().dismiss();

        assertTrue(home.isFinishing());
    }

    @Test
    public void showsScoreAndNameAndPlaysMusicOnlyWhileShown() throws Exception {
        prefs.edit().putString("name", "Sari").putInt(".score", 25).commit();
        // Kept as a controller so this same activity can be paused later; setup has already
        // created, started and resumed it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();

        assertEquals("Skor Tertinggi : ", text(home.getWindow().getDecorView(), R.id.tvLabelScore));
        assertEquals("25", text(home.getWindow().getDecorView(), R.id.tvScore));
        assertEquals("Sari", text(home.getWindow().getDecorView(), R.id.tvNama));
        Field field = MainPresenter.class.getDeclaredField("player");
        field.setAccessible(true);
        // While the screen is shown, the presenter's player holds the theme resource and is
        // playing.
        MediaPlayer music = (MediaPlayer) field.get(home.presenter);
        assertEquals(R.raw.berpacudalammelodi, shadowOf(music).getSourceResId());
        assertTrue(music.isPlaying());

        // Pausing releases the player, which reaches END, and clears the field to null.
        controller.pause();

        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
        assertNull(field.get(home.presenter));
        // By this point the banner ad has started loading.
        assertTrue(((AdView) home.findViewById(R.id.adView)).isLoading());
    }

    @Test
    public void syncsTheHighScoreWithTheLeaderboard() {
        // Starting with a stored 40 puts 40 on the leaderboard.
        MainActivity first = startHome("Sari", 40);
        assertEquals(40, leaderboardScore(first.gamesClient));

        // When the leaderboard holds more than the stored score, 70 against 20, startup copies 70
        // into preferences and leaves the leaderboard at 70.
        Games.Leaderboards.submitScore(first.gamesClient, first.getString(R.string.leaderboard_id), 70);
        MainActivity second = startHome("Sari", 20);

        assertEquals(70, prefs.getInt(".score", 0));
        assertEquals(70, leaderboardScore(second.gamesClient));

        // The load callback alone stores a higher leaderboard score.
        Games.Leaderboards.submitScore(second.gamesClient, second.getString(R.string.leaderboard_id), 90);
        Games.Leaderboards.loadCurrentPlayerLeaderboardScore(second.gamesClient,
                second.getString(R.string.leaderboard_id), 2, 0).setResultCallback(new ScoreLoadCallback(second));
        // The idle call delivers the load result to ScoreLoadCallback before the stored score is
        // read.
        idle();
        assertEquals(90, prefs.getInt(".score", 0));
    }

    @Test
    public void leaderboardButtonOpensTheLeaderboardOrSaysThereIsNoConnection() {
        MainActivity home = startHome("Sari", 10);
        // With Play Games present, the button starts the show-leaderboard intent.
        home.findViewById(R.id.btnleaderboard).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Leaderboards.ACTION_SHOW_LEADERBOARD, intent.getAction());

        // With Play Games missing, a new home screen starts nothing and shows a custom toast with
        // the no-connection message.
        GoogleApiClient.setPlayGamesMissing(true);
        home = startHome("Sari", 10);
        home.findViewById(R.id.btnleaderboard).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Koneksi internet tidak tersedia",
                text(ShadowToast.getLatestToast().getView(), R.id.lblmessage));
    }

    @Test
    public void rateMoreAppsAndShareOpenTheStore() {
        MainActivity home = startHome("Sari", 10);

        // Each intent is taken right after its click, because getNextStartedActivity removes it
        // from the shadow's queue.
        home.findViewById(R.id.btnfavorite).performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        home.findViewById(R.id.btnmore_app).performClick();
        Intent more = shadowOf(home).getNextStartedActivity();
        home.findViewById(R.id.btnshare).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();

        // Rate opens the app's store page and more apps opens a developer page. Share wraps a text
        // intent carrying the store link in a chooser with its own title.
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE_LINK, rate.getDataString());
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("Bagikan?", share.getStringExtra(Intent.EXTRA_TITLE));
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(STORE_LINK, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void modeInfoPopupStartsItsGameOrOnlyCloses() {
        MainActivity home = startHome("Sari", 10);
        // Each pair holds a button and the index of its expected popup title and game class:
        // btnSekilas leads to Tebak Nada, btnDuel to Duel Nada.
        int[][] cases = {{R.id.btnSekilas, 0}, {R.id.btnDuel, 1}};
        String[] titles = {"Tebak Nada", "Duel Nada"};
        Class<?>[] games = {TebakActivity.class, DuelActivity.class};
        for (int[] c : cases) {
            home.findViewById(c[0]).performClick();
            PopupWindow popup = latestPopup();
            assertEquals(titles[c[1]], text(popup.getContentView(), R.id.tvTitle));
            // btnMain in the info popup closes it and starts that mode's game.
            popup.getContentView().findViewById(R.id.btnMain).performClick();
            assertFalse(popup.isShowing());
            assertEquals(games[c[1]].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        // btnKembali only closes the popup: nothing starts and the home screen stays open.
        home.findViewById(R.id.btnSekilas).performClick();
        latestPopup().getContentView().findViewById(R.id.btnKembali).performClick();
        assertFalse(latestPopup().isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }
}
