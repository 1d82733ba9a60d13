/*
 * Runs a single-player song-title quiz. Each question plays a song, shows four title choices and a
 * 10-second countdown, and offers 50/50, pass and correct-answer helpers, each disabled and greyed
 * after use. onResume builds a fresh TebakPresenter, reloads the saved song index and asks for a
 * question; showQuestion resets the timer and the answer lock and fills the four choices from
 * QuizData.choiceIndexes. An answer locks input, swaps the song for applause or boo and shows a
 * status toast; TebakAnswerResultTask then scores and continues, while a timeout or a wrong answer
 * ends with the result popup.
 */
package com.sylabex.app.berpacudalammelodi.feature.game.tebak;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sylabex.app.berpacudalammelodi.R;
import com.sylabex.app.berpacudalammelodi.base.BaseActivity;
import com.sylabex.app.berpacudalammelodi.data.QuizData;

public class TebakActivity extends BaseActivity implements TebakView, View.OnClickListener {

    private TextView nameView; // tvNama
    /**
     * Package-visible so TebakCountdownTimer can lower it on each tick.
     */
    ProgressBar timerBar;
    /**
     * Package-visible so TebakCountdownTimer can show the remaining whole seconds.
     */
    TextView timeView; // tvTime
    private TextView answer1View; // tvAnswer1
    private TextView answer2View;
    private TextView answer3View;
    private TextView answer4View;
    private TextView scoreView; // tvScore
    private LinearLayout fiftyButton; // btnFivety ("50/50")
    private LinearLayout passButton; // btnPass
    private LinearLayout correctButton; // btnBenar
    int score = 0; //jumlah score
    int maxWrong = 1; //batas jawaban salah sebelum permainan berakhir
    int wrongCount = 0; //hitung jawaban yang salah
    /**
     * Countdown length in milliseconds; it also sets the bar scale, 10000 / 100 = 100 steps.
     */
    private long timeLimitMillis = 10000; //timer
    int pointsPerCorrect = 5; //+ 5 point jika benar
    /**
     * Set when the game ends by timeout or by a wrong answer; TebakCountdownTimer checks it so the
     * end is not handled twice, and showQuestion clears it.
     */
    boolean finished = false;
    int questionIndex = 0; //dibutuhkan untuk menampilkan musik dan judul musinya berdasarkan indeksnya
    private CountDownTimer countDownTimer;
    private boolean answerLocked = false; //true jika jawaban sedang diberi warna

    /**
     * Package-visible for TebakAnswerResultTask; onResume replaces it with a new instance on every
     * call.
     */
    TebakPresenter presenter;

    private void resetTimeLimit() {
        timeLimitMillis = 10000;
    }

    private void restartCountdown() {
        // Cancelling any running countdown first means only one timer calls onTick and onFinish at
        // a time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 100 ms, the same unit the bar uses, so each tick moves the bar about one
        // step.
        countDownTimer = new TebakCountdownTimer(this, timeLimitMillis, 100);
        countDownTimer.start();
    }

    public static void launch(Context c) {
        c.startActivity(new Intent(c, TebakActivity.class));
    }

    private void updateTimerBar() {
        // The cast happens before the division, giving a max and progress of 10000 / 100 = 100: a
        // full bar that onTick then lowers.
        timerBar.setMax((int) timeLimitMillis / 100);
        timerBar.setProgress((int) timeLimitMillis / 100);
    }

    @Override
    public void initViews() {
        timerBar = (ProgressBar) findViewById(R.id.progressTimer);
        nameView = (TextView) findViewById(R.id.tvNama);
        timeView = (TextView) findViewById(R.id.tvTime);
        answer1View = (TextView) findViewById(R.id.tvAnswer1);
        answer2View = (TextView) findViewById(R.id.tvAnswer2);
        answer3View = (TextView) findViewById(R.id.tvAnswer3);
        answer4View = (TextView) findViewById(R.id.tvAnswer4);
        scoreView = (TextView) findViewById(R.id.tvScore);
        //50/50 button
        fiftyButton = (LinearLayout) findViewById(R.id.btnFivety);
        // Each helper gets its normal background and is enabled here, undoing the grey, disabled
        // state its helper method sets.
        fiftyButton.setBackgroundResource(R.drawable.button_selector_home_choose);
        fiftyButton.setEnabled(true);
        //Pass Button
        passButton = (LinearLayout) findViewById(R.id.btnPass);
        passButton.setBackgroundResource(R.drawable.button_selector_home_choose);
        passButton.setEnabled(true);
        //Correct Button
        correctButton = (LinearLayout) findViewById(R.id.btnBenar);
        correctButton.setBackgroundResource(R.drawable.button_selector_home_choose);
        correctButton.setEnabled(true);
    }

    @Override
    public void highlightChoice(int index) {
        // Using the correct-answer helper disables it and turns it grey.
        correctButton.setEnabled(false);
        correctButton.setBackgroundResource(R.drawable.round_shape_gray);
        // Index 0 to 3 picks the matching choice; any other value falls through to the fourth.
        TextView answerView = index == 0 ? answer1View : index == 1 ? answer2View :
                (index == 2) ? answer3View : answer4View;
        answerView.setBackgroundResource(R.drawable.round_shape_red);
    }

    @Override
    public void disableChoices(int number1, int number2) {
        // The 50/50 helper is disabled and greyed after use.
        fiftyButton.setEnabled(false);
        fiftyButton.setBackgroundResource(R.drawable.round_shape_gray);
        // Blanks the text of the two given positions; a position outside 0 to 3 blanks nothing,
        // and the same position passed twice blanks only one choice.
        if (number1 == 0 || number2 == 0) {
            answer1View.setText("");
        }
        if (number1 == 1 || number2 == 1) {
            answer2View.setText("");
        }
        if (number1 == 2 || number2 == 2) {
            answer3View.setText("");
        }
        if (number1 == 3 || number2 == 3) {
            answer4View.setText("");
        }
    }

    @Override
    public void showQuestion(String playerName) {
        // Clearing the end flag and the lock lets clicks and the timer's finish act again for the
        // new question.
        finished = false;
        answerLocked = false;
        // Each question restarts the full 10 seconds with a full bar.
        resetTimeLimit();
        updateTimerBar();
        restartCountdown();
        // Past the last song resource the index wraps to 1 and that value is saved.
        if (questionIndex >= QuizData.songResIds.length) {
            questionIndex = 1;
            presenter.saveSongIndex(questionIndex);
        }
        // pickChoices must leave four entries, because the get calls below read slots 0 to 3.
        presenter.pickChoices(questionIndex);
        presenter.playSong(questionIndex);
        nameView.setText("" + playerName);
        answer1View.setText("" + QuizData.songTitles[QuizData.choiceIndexes.get(0)]);
        answer1View.setBackgroundResource(R.drawable.button_selector_home_choose);
        answer2View.setText("" + QuizData.songTitles[QuizData.choiceIndexes.get(1)]);
        answer2View.setBackgroundResource(R.drawable.button_selector_home_choose);
        answer3View.setText("" + QuizData.songTitles[QuizData.choiceIndexes.get(2)]);
        answer3View.setBackgroundResource(R.drawable.button_selector_home_choose);
        answer4View.setText("" + QuizData.songTitles[QuizData.choiceIndexes.get(3)]);
        answer4View.setBackgroundResource(R.drawable.button_selector_home_choose);
        scoreView.setText("" + score);
    }

    @Override
    public void setListeners() {
        // Every clickable widget routes to onClick, which tells them apart by identity.
        answer1View.setOnClickListener(this);
        answer2View.setOnClickListener(this);
        answer3View.setOnClickListener(this);
        answer4View.setOnClickListener(this);
        fiftyButton.setOnClickListener(this);
        passButton.setOnClickListener(this);
        correctButton.setOnClickListener(this);
    }

    void showAnswerStatus(int status) {
        // Stopping the countdown keeps onFinish from ending the game while the answer is being
        // shown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // After 2.5 seconds the task scores the answer and moves on; the toast below shows in the
        // meantime.
        new Handler().postDelayed(new TebakAnswerResultTask(this, status), 2500);
        LayoutInflater inflater = getLayoutInflater();
        // Status 0 shows the correct icon and +pointsPerCorrect, for example +5; any other status
        // shows the wrong icon and +0.
        View layout = inflater.inflate(R.layout.view_status_game,
                (ViewGroup) findViewById(R.id.llParent));
        TextView text = (TextView) layout.findViewById(R.id.lbltitle);
        TextView coin = (TextView) layout.findViewById(R.id.lblbonus_coin);
        ImageView icon = (ImageView) layout.findViewById(R.id.ivEmoticon);
        if (status == 0) {
            icon.setImageResource(R.drawable.ic_benar);
            coin.setText("+" + pointsPerCorrect);
            text.setText("Jawaban anda benar");
        } else {
            icon.setImageResource(R.drawable.ic_salah);
            coin.setText("+" + 0);
            text.setText("Jawaban anda salah");
        }
        // A Toast with this custom view shows the status, vertically centred, for the short
        // duration.
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setView(layout);
        toast.show();
    }

    @Override
    public void skipQuestion() {
        // Pass is disabled after use; score and wrongCount stay unchanged.
        passButton.setEnabled(false);
        passButton.setBackgroundResource(R.drawable.round_shape_gray);
        // The current index is saved before it is advanced, the same order TebakAnswerResultTask
        // uses.
        presenter.saveSongIndex(questionIndex);
        questionIndex++;
        presenter.showQuestion();
    }

    @Override
    public void showWrongAnswer() {
        // The song stops before the boo starts, then status 1 marks the miss.
        presenter.stopPlayer();
        presenter.playBoo();
        showAnswerStatus(1);
    }

    @Override
    public void showCorrectAnswer() {
        // The song stops before the applause starts, then status 0 marks the hit.
        presenter.stopPlayer();
        presenter.playApplause();
        showAnswerStatus(0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // While an answer is being judged, every click, including the helpers, is ignored.
        // showQuestion clears the lock.
        if (!answerLocked) {
            if (view == correctButton) {
                // The helpers do not set the lock, so they can be used before answering; this one
                // receives the question index, not a choice slot.
                presenter.revealAnswer(questionIndex);
            } else if (view == passButton) {
                presenter.passQuestion();
            } else if (view == fiftyButton) {
                presenter.useFiftyFifty(questionIndex);
            } else if (view == answer1View) {
                answerLocked = true;
                // Sets the lock first so a second tap during judging is ignored, then passes the
                // songTitles index held in the tapped slot.
                presenter.checkAnswer(questionIndex, QuizData.choiceIndexes.get(0));
            } else if (view == answer2View) {
                answerLocked = true;
                presenter.checkAnswer(questionIndex, QuizData.choiceIndexes.get(1));
            } else if (view == answer3View) {
                answerLocked = true;
                presenter.checkAnswer(questionIndex, QuizData.choiceIndexes.get(2));
            } else if (view == answer4View) {
                answerLocked = true;
                presenter.checkAnswer(questionIndex, QuizData.choiceIndexes.get(3));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tebak);
        // The ad loads once per creation, while game state is set up in onResume.
        inGame = true;
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and the music when the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        presenter.stopPlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen cancels the timer and stops the music.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        presenter.stopPlayer();
        // Finishing here means a paused game is closed instead of resumed.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Score restarts at 0 and a new presenter is built on each call, including when
        // TebakRefreshClickListener calls this method directly.
        score = 0;
        presenter = new TebakPresenter(this);
        presenter.attachContext(this);
        // Play continues from the loaded song index, and the choices are picked before the
        // question is requested.
        questionIndex = presenter.loadSongIndex();
        presenter.pickChoices(questionIndex);
        presenter.showQuestion();
    }

    void showResultPopup() {
        // The music stops before the result popup opens.
        presenter.stopPlayer();
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rlParent);
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.activity_tebak_result, null);
        // A full-screen popup over rlParent shows the final score.
        PopupWindow popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // setElevation exists only from Lollipop on, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(5.0f);
        }
        TextView tvScore = (TextView) popupView.findViewById(R.id.tvScore);
        tvScore.setText("" + score);
        ImageButton ibHome = (ImageButton) popupView.findViewById(R.id.ibHome);
        // Both buttons receive the window so they can dismiss it before going home or restarting.
        ibHome.setOnClickListener(new TebakHomeClickListener(this, popupWindow));
        ImageButton ibRefresh = (ImageButton) popupView.findViewById(R.id.ibRefresh);
        ibRefresh.setOnClickListener(new TebakRefreshClickListener(this, popupWindow));
        popupWindow.showAtLocation(relativeLayout, Gravity.CENTER, 0, 0);
    }

}
