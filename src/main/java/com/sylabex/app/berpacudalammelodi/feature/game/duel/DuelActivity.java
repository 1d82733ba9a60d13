/*
 * Runs a two-player music quiz on one screen: each round plays a song and shows the same four
 * title choices on a "me" side and a "you" side. The first tap from either side answers. onClick
 * passes the pick to DuelPresenter, which reports back through the onCorrect/onWrong callbacks.
 * Each callback stops the countdown and playback, plays a sound, colors the choices and posts a
 * delayed task. resetRound prepares every round, startNewGame resets scores and the presenter, and
 * showResultDialog shows a popup with the game result and running win totals, all read from the
 * static QuizData lists.
 */
package com.sylabex.app.berpacudalammelodi.feature.game.duel;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sylabex.app.berpacudalammelodi.R;
import com.sylabex.app.berpacudalammelodi.base.BaseActivity;
import com.sylabex.app.berpacudalammelodi.data.QuizData;

public class DuelActivity
        extends BaseActivity
        implements DuelView, View.OnClickListener {

    /**
     * Each answer slot exists twice, once per player side; slot N on both sides shows the title
     * for QuizData.choiceIndexes.get(N-1), and each player's score is shown in two views.
     */
    private TextView meAnswer1, meAnswer2, meAnswer3, youAnswer1,
            youAnswer2, youAnswer3, meAnswer4, youAnswer4,
            scoreMe1, scoreMe2, scoreYou1, scoreYou2,
            timeOverMe, timeOverYou;
    ProgressBar progressBar;
    /**
     * Song index for the current round, read from the presenter in startNewGame and passed to
     * playSong, generateChoices and both answer checks.
     */
    int questionIndex = 0;
    private CountDownTimer countDownTimer;
    /**
     * Countdown length in milliseconds; 10000 ms is 10 seconds, restored by resetTimeLeft at each
     * round.
     */
    private long timeLeft = 10000;
    boolean timeUp = false;
    /**
     * Round scores; reset by startNewGame and written to the score views on every resetRound.
     */
    int scoreMe = 0;
    int scoreYou = 0;
    int round = 1;
    DuelPresenter game;
    /**
     * Shared by both sides: once set by a tap or a time-out, further taps in the round are ignored
     * until resetRound clears it.
     */
    boolean answered = false;
    /**
     * startNewGame does not reset these win totals, so they add up over every game played while
     * this activity lives.
     */
    private int winsMe = 0;
    private int winsYou = 0;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DuelActivity.class));
    }

    @Override
    public void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.progressTimer);
        meAnswer1 = (TextView) findViewById(R.id.tvMeAnswer1);
        meAnswer2 = (TextView) findViewById(R.id.tvMeAnswer2);
        meAnswer3 = (TextView) findViewById(R.id.tvMeAnswer3);
        meAnswer4 = (TextView) findViewById(R.id.tvMeAnswer4);
        youAnswer1 = (TextView) findViewById(R.id.tvYouAnswer1);
        youAnswer2 = (TextView) findViewById(R.id.tvYouAnswer2);
        youAnswer3 = (TextView) findViewById(R.id.tvYouAnswer3);
        youAnswer4 = (TextView) findViewById(R.id.tvYouAnswer4);
        scoreMe1 = (TextView) findViewById(R.id.tvScoreMe1);
        scoreMe2 = (TextView) findViewById(R.id.tvScoreMe2);
        scoreYou1 = (TextView) findViewById(R.id.tvScoreYou1);
        scoreYou2 = (TextView) findViewById(R.id.tvScoreYou2);
        timeOverMe = (TextView) findViewById(R.id.tvTimeOverMe);
        timeOverYou = (TextView) findViewById(R.id.tvTimeOverYou);
    }

    @Override
    public void setListeners() {
        meAnswer1.setOnClickListener(this);
        meAnswer2.setOnClickListener(this);
        meAnswer3.setOnClickListener(this);
        meAnswer4.setOnClickListener(this);
        youAnswer1.setOnClickListener(this);
        youAnswer2.setOnClickListener(this);
        youAnswer3.setOnClickListener(this);
        youAnswer4.setOnClickListener(this);
    }

    /**
     * Cancels the timer first so no time-out fires while the result is shown, then posts
     * PlayerTwoAddTask after 2000 ms.
     */
    @Override
    public void onCorrectAnswerB() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        game.releasePlayer();
        game.playApplause();
        markYouAnswer();
        new Handler().postDelayed(new PlayerTwoAddTask(this), 2000);

    }

    /**
     * Same flow as onCorrectAnswerB, but plays the boo sound and posts PlayerTwoSubtractTask.
     */
    @Override
    public void onWrongAnswerB() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        game.releasePlayer();
        game.playBoo();
        markYouAnswer();
        new Handler().postDelayed(new PlayerTwoSubtractTask(this), 2000);

    }

    /**
     * The "me" side mirrors the "you" side callbacks, with a longer 2500 ms delay before
     * PlayerOneSubtractTask runs.
     */
    @Override
    public void onWrongAnswerA() {

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        game.releasePlayer();
        game.playBoo();
        markMeAnswer();
        new Handler().postDelayed(new PlayerOneSubtractTask(this), 2500);
    }

    /**
     * Marking happens before the 2500 ms delay, so both players see the highlighted choice while
     * the applause plays and before PlayerOneAddTask runs.
     */
    @Override
    public void onCorrectAnswerA() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        game.releasePlayer();
        game.playApplause();

        markMeAnswer();

        new Handler().postDelayed(new PlayerOneAddTask(this), 2500);
    }


    private void updateProgressBar() {
        // The cast applies to timeLeft before the division, so 10000 ms gives a max and progress
        // of 100, matching the 100 ms interval passed to DuelTimer.
        progressBar.setMax((int) timeLeft / 100);
        progressBar.setProgress((int) timeLeft / 100);
    }

    private void resetTimeLeft() {
        timeLeft = 10000;
    }

    private void markMeAnswer() {
        // Highlights the slot whose choice index equals questionIndex - 1, blue on the "me" side
        // and pink on the "you" side. Example: with choiceIndexes [7, 3, 5, 9] and questionIndex
        // 4, slot 2 is marked. If no slot matches, no background changes.
        if ((questionIndex-1) == QuizData.choiceIndexes.get(0)) {
            meAnswer1.setBackgroundResource(R.drawable.round_shape_blue);
            youAnswer1.setBackgroundResource(R.drawable.round_shape_pink);
        } else if ((questionIndex-1) == QuizData.choiceIndexes.get(1)) {
            meAnswer2.setBackgroundResource(R.drawable.round_shape_blue);
            youAnswer2.setBackgroundResource(R.drawable.round_shape_pink);
        } else if ((questionIndex-1) == QuizData.choiceIndexes.get(2)) {
            meAnswer3.setBackgroundResource(R.drawable.round_shape_blue);
            youAnswer3.setBackgroundResource(R.drawable.round_shape_pink);
        } else if ((questionIndex-1) == QuizData.choiceIndexes.get(3)) {
            meAnswer4.setBackgroundResource(R.drawable.round_shape_blue);
            youAnswer4.setBackgroundResource(R.drawable.round_shape_pink);
        }
    }

    /**
     * Mirror of markMeAnswer with the colors swapped, so the "you" side gets blue.
     */
    private void markYouAnswer() {
        if ((questionIndex-1) == QuizData.choiceIndexes.get(0)) {
            youAnswer1.setBackgroundResource(R.drawable.round_shape_blue);
            meAnswer1.setBackgroundResource(R.drawable.round_shape_pink);
        } else if ((questionIndex-1) == QuizData.choiceIndexes.get(1)) {
            youAnswer2.setBackgroundResource(R.drawable.round_shape_blue);
            meAnswer2.setBackgroundResource(R.drawable.round_shape_pink);
        } else if ((questionIndex-1) == QuizData.choiceIndexes.get(2)) {
            youAnswer3.setBackgroundResource(R.drawable.round_shape_blue);
            meAnswer3.setBackgroundResource(R.drawable.round_shape_pink);
        } else if ((questionIndex-1) == QuizData.choiceIndexes.get(3)) {
            youAnswer4.setBackgroundResource(R.drawable.round_shape_blue);
            meAnswer4.setBackgroundResource(R.drawable.round_shape_pink);
        }
    }

    final void showTimeOver() {
        // Blocks taps so neither player can answer once time runs out; NextRoundTask runs 2500 ms
        // later.
        answered = true;
        game.releasePlayer();
        timeOverMe.setVisibility(View.VISIBLE);
        timeOverYou.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new NextRoundTask(this), 2500);

    }

    private void startCountdown() {
        // Cancels any earlier timer so only one DuelTimer drives the round.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Starts from timeLeft, so resetTimeLeft must run first for a full 10-second round.
        countDownTimer = new DuelTimer(this, timeLeft, 100).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duel);
        // Sets the inherited inGame flag before the banner loads and the first game starts.
        inGame = true;
        loadBanner();
        startNewGame();
    }

    private void loadBanner() {
        // Load banner
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    final void startNewGame() {
        // Resets the round and scores but not winsMe or winsYou. It builds a fresh presenter,
        // attaches this activity as its context, and reads the saved song number before resetRound
        // starts the first round.
        round = 1;
        scoreYou = 0;
        scoreMe = 0;
        questionIndex = 0;
        game = new DuelPresenter(this);
        game.attachContext(this);
        questionIndex = game.getCurrentSongNumber();
        resetRound();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // game is set here because onCreate always runs startNewGame.
        game.releasePlayer();
    }

    @Override
    protected void onPause() {
        // Leaving the screen stops the timer and audio and finishes the activity, so a duel does
        // not survive a pause and must be reopened through start.
        super.onPause();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        game.releasePlayer();
        finish();
    }

    @Override
    public void onClick(View v) {
        // Checks and sets the flag in one place, so the first tap of a round from either side is
        // the only one sent to the presenter.
        if (answered) {
            return;
        } else {
            answered = true;
        }

        // The tapped slot turns red at once. That slot's choice index and the round's
        // questionIndex go to checkAnswerA for the "me" side or checkAnswerB for the "you" side.
        if (v.getId() == R.id.tvMeAnswer1) {
            meAnswer1.setBackgroundResource(R.drawable.round_shape_red);
            game.checkAnswerA(questionIndex, QuizData.choiceIndexes.get(0));
        } else if (v.getId() == R.id.tvMeAnswer2) {
            meAnswer2.setBackgroundResource(R.drawable.round_shape_red);
            game.checkAnswerA(questionIndex, QuizData.choiceIndexes.get(1));
        } else if (v.getId() == R.id.tvMeAnswer3) {
            meAnswer3.setBackgroundResource(R.drawable.round_shape_red);
            game.checkAnswerA(questionIndex, QuizData.choiceIndexes.get(2));
        } else if (v.getId() == R.id.tvMeAnswer4) {
            meAnswer4.setBackgroundResource(R.drawable.round_shape_red);
            game.checkAnswerA(questionIndex, QuizData.choiceIndexes.get(3));
        } else if (v.getId() == R.id.tvYouAnswer1) {
            youAnswer1.setBackgroundResource(R.drawable.round_shape_red);
            game.checkAnswerB(questionIndex, QuizData.choiceIndexes.get(0));
        } else if (v.getId() == R.id.tvYouAnswer2) {
            youAnswer2.setBackgroundResource(R.drawable.round_shape_red);
            game.checkAnswerB(questionIndex, QuizData.choiceIndexes.get(1));
        } else if (v.getId() == R.id.tvYouAnswer3) {
            youAnswer3.setBackgroundResource(R.drawable.round_shape_red);
            game.checkAnswerB(questionIndex, QuizData.choiceIndexes.get(2));
        } else if (v.getId() == R.id.tvYouAnswer4) {
            youAnswer4.setBackgroundResource(R.drawable.round_shape_red);
            game.checkAnswerB(questionIndex, QuizData.choiceIndexes.get(3));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Order matters: choices must be generated before the titles below read QuizData.choiceIndexes.
     */
    public void resetRound() {
        // Clears the round flags and restarts the countdown at 10 seconds before the song loads.
        timeUp = false;
        answered = false;
        resetTimeLeft();
        updateProgressBar();
        startCountdown();
        // Once the song index reaches the number of songs, it wraps back to 1 and is saved through
        // the presenter, keeping the index passed to generateChoices and playSong inside
        // songResIds; index 0 is not used again after a wrap.
        if (questionIndex >= QuizData.songResIds.length) {
            questionIndex = 1;
            game.saveSongIndex(questionIndex);
        }
        game.generateChoices(questionIndex);
        game.playSong(questionIndex);
        // Hides the time-over labels from the last round, then resets all eight choices to green
        // with the titles for the new choice indexes.
        timeOverYou.setVisibility(View.GONE);
        timeOverMe.setVisibility(View.GONE);
        meAnswer1.setText(QuizData.songTitles[QuizData.choiceIndexes.get(0)] + "");
        meAnswer1.setBackgroundResource(R.drawable.round_shape_green);
        meAnswer2.setText(QuizData.songTitles[QuizData.choiceIndexes.get(1)] + "");
        meAnswer2.setBackgroundResource(R.drawable.round_shape_green);
        meAnswer3.setText(QuizData.songTitles[QuizData.choiceIndexes.get(2)] + "");
        meAnswer3.setBackgroundResource(R.drawable.round_shape_green);
        meAnswer4.setText(QuizData.songTitles[QuizData.choiceIndexes.get(3)] + "");
        meAnswer4.setBackgroundResource(R.drawable.round_shape_green);
        youAnswer1.setText(QuizData.songTitles[QuizData.choiceIndexes.get(0)] + "");
        youAnswer1.setBackgroundResource(R.drawable.round_shape_green);
        youAnswer2.setText(QuizData.songTitles[QuizData.choiceIndexes.get(1)] + "");
        youAnswer2.setBackgroundResource(R.drawable.round_shape_green);
        youAnswer3.setText(QuizData.songTitles[QuizData.choiceIndexes.get(2)] + "");
        youAnswer3.setBackgroundResource(R.drawable.round_shape_green);
        youAnswer4.setText(QuizData.songTitles[QuizData.choiceIndexes.get(3)] + "");
        youAnswer4.setBackgroundResource(R.drawable.round_shape_green);
        // Score views refresh only here, so a changed score appears when the next round starts.
        scoreMe1.setText(scoreMe+"");
        scoreMe2.setText(scoreMe+"");
        scoreYou1.setText(scoreYou+"");
        scoreYou2.setText(scoreYou+"");

    }

    /**
     * Stops the song, builds a full-screen popup from the result layout and fills it from the
     * current scores.
     */
    void showResultDialog() {
        game.releasePlayer();
        LinearLayout llParent = (LinearLayout) findViewById(R.id.llParent);
        // inflate the layout of the popup window
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.activity_duel_result, null);
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.MATCH_PARENT;
        // create a PopupWindow with the given layout and size
        final PopupWindow pw = new PopupWindow(popupView, width, height);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            pw.setElevation(5.0f);
        }

        TextView statusMe = (TextView) popupView.findViewById(R.id.tvStatusMe);
        TextView statusYou = (TextView) popupView.findViewById(R.id.tvStatusYou);
        TextView meScore1 = (TextView) popupView.findViewById(R.id.tvScoreMe1);
        TextView meScore2 = (TextView) popupView.findViewById(R.id.tvScoreMe2);
        TextView youScore1 = (TextView) popupView.findViewById(R.id.tvScoreYou1);
        TextView youScore2 = (TextView) popupView.findViewById(R.id.tvScoreYou2);
        TextView tvTotalMenang1 = (TextView) popupView.findViewById(R.id.tvTotalMe);
        TextView tvTotalMenang2 = (TextView) popupView.findViewById(R.id.tvTotalYou);
        ImageButton buttonRefresh = (ImageButton) popupView.findViewById(R.id.ibRefresh);
        ImageButton buttonHome = (ImageButton) popupView.findViewById(R.id.ibHome);

        // Refresh starts a new game and dismisses this popup; Home opens the main screen.
        buttonRefresh.setOnClickListener(new RefreshClickListener(this, pw));

        buttonHome.setOnClickListener(new HomeClickListener(this));

        // The higher score wins and adds one to that side's total. Equal scores show "Draw" on
        // both sides and change neither total.
        if (scoreMe > scoreYou) {
            statusMe.setText("Anda Menang");
            statusMe.setTextColor(getResources().getColor(R.color.dc_white));
            statusYou.setText("Anda Kalah");
            statusYou.setTextColor(getResources().getColor(R.color.dc_red));
            winsMe++;
        } else if (scoreMe < scoreYou) {
            statusMe.setText("Anda Kalah");
            statusMe.setTextColor(getResources().getColor(R.color.dc_red));
            statusYou.setText("Anda Menang");
            statusYou.setTextColor(getResources().getColor(R.color.dc_white));
            winsYou++;
        } else {
            statusMe.setText("Draw");
            statusMe.setTextColor(getResources().getColor(R.color.dc_white));
            statusYou.setText("Draw");
            statusYou.setTextColor(getResources().getColor(R.color.dc_white));
        }
        // The totals shown include the result just counted above.
        tvTotalMenang1.setText("Total menang : " + winsMe);
        tvTotalMenang2.setText("Total menang : " + winsYou);
        meScore1.setText(scoreMe + "");
        meScore2.setText(scoreMe + "");
        youScore1.setText(scoreYou + "");
        youScore2.setText(scoreYou + "");

        // show the popup window
        pw.showAtLocation(llParent, Gravity.CENTER, 0, 0);

    }
}
