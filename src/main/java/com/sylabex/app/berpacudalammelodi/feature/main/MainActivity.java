/*
 * Main menu screen: it shows the stored high score and player name, plays background music, and
 * opens the two game modes, the leaderboard, store pages and a share sheet. onCreate loads an ad,
 * builds the Play Games client and then the presenter. The presenter's attachContext calls back
 * initViews and setListeners and may show the score or the name popup. onResume reloads score and
 * name and restarts music, onPause and onDestroy stop it, and onStart and onStop connect and
 * disconnect the client. Each button click goes through onClick, which picks the action by
 * comparing the clicked view.
 */
package com.sylabex.app.berpacudalammelodi.feature.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.sylabex.app.berpacudalammelodi.R;
import com.sylabex.app.berpacudalammelodi.base.BaseActivity;

public class MainActivity extends BaseActivity implements MainView, View.OnClickListener {
    /**
     * Package-visible so the popup listeners and leaderboard callbacks in this package can reach
     * the presenter through the activity.
     */
    MainPresenter presenter;

    private TextView leaderboardButton;
    private ImageButton favoriteButton;
    private ImageButton moreAppsButton;
    private ImageButton shareButton;
    private TextView tebakButton;
    private TextView duelButton;
    private TextView nameText;
    /**
     * Package-visible because ScoreSubmitCallback writes the leaderboard score into it when the
     * shown score is 0.
     */
    TextView scoreText;
    private TextView scoreLabel;

    /**
     * Built in onCreate, connected in onStart and disconnected in onStop; read by showScore, the
     * leaderboard button and ScoreSubmitCallback.
     */
    GoogleApiClient gamesClient;

    public static void launch(Context context) {
        Intent launchIntent = new Intent(context, MainActivity.class);
        // NEW_TASK with CLEAR_TASK clears the current task first, so this activity starts as the
        // only one in its task and Back from it leaves the app.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(launchIntent);
    }

    /**
     * Called by the presenter's attachContext before setListeners, so every button field is set
     * before a listener is attached to it.
     */
    @Override
    public void initViews() {
        tebakButton = (TextView) findViewById(R.id.btnSekilas);
        duelButton = (TextView) findViewById(R.id.btnDuel);
        leaderboardButton = (TextView) findViewById(R.id.btnleaderboard);
        favoriteButton = (ImageButton) findViewById(R.id.btnfavorite);
        moreAppsButton = (ImageButton) findViewById(R.id.btnmore_app);
        shareButton = (ImageButton) findViewById(R.id.btnshare);
        scoreText = (TextView) findViewById(R.id.tvScore);
        nameText = (TextView) findViewById(R.id.tvNama);
        scoreLabel = (TextView) findViewById(R.id.tvLabelScore);
    }

    /**
     * Shows the score and name, then asks the leaderboard twice for the current player's score.
     * ScoreLoadCallback copies that score into the local high score, and ScoreSubmitCallback first
     * submits score and then does the same. saveHighScore only keeps a larger value, so a local 40
     * with a leaderboard 55 ends as 55, while a local 60 stays 60.
     */
    @Override
    public void showScore(int score, String name) {
        scoreLabel.setText("Skor Tertinggi : ");
        // Concatenating with an empty string makes text; passing the int straight to setText would
        // be read as a string resource id.
        scoreText.setText(score + "");
        nameText.setText(name + "");

        // Perbarui leaderboard
        if (gamesClient != null) {
            gamesClient.connect();
            PendingResult<Leaderboards.LoadPlayerScoreResult> result =
                    Games.Leaderboards.loadCurrentPlayerLeaderboardScore(gamesClient,
                            getString(R.string.leaderboard_id), 2, 0);
            result.setResultCallback(new ScoreLoadCallback(this));
        }

        PendingResult<Leaderboards.LoadPlayerScoreResult> result =
                Games.Leaderboards.loadCurrentPlayerLeaderboardScore(gamesClient,
                        getString(R.string.leaderboard_id), 2, 0);
        result.setResultCallback(new ScoreSubmitCallback(this, score));
    }

    /**
     * All buttons share this activity as listener; onClick tells them apart by object identity.
     */
    @Override
    public void setListeners() {
        tebakButton.setOnClickListener(this);
        duelButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        duelButton.setOnClickListener(this);
        moreAppsButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        leaderboardButton.setOnClickListener(this);
    }

    /**
     * Menampilkan info mengenai game yang akan dimainkan user
     */
    private void showModeInfo(final int mode) {
        // Anchor view for showAtLocation; the popup is centred over it.
        final RelativeLayout parent = (RelativeLayout) findViewById(R.id.rlParent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View container = inflater.inflate(R.layout.activity_how_play, null);

        final PopupWindow window = new PopupWindow(container,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // setElevation exists only from Lollipop, so older versions show the popup without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            window.setElevation(5.0f);
        }

        // Atur judul dan konten dari pop up window, beserta aksi dari tombol main dan tutup
        String title, content;
        // Mode 0 comes from the tebak button; any other value, such as 1 from the duel button,
        // gets the duel text.
        if (mode == 0) {
            title = "Tebak Nada";
            content = "Kamu harus segera menjawab judul lagu dari lagu yang diputar.";
            content += "\nWaktu yang kamu butuhkan untuk menebak judul lagu yang benar adalah 10 detik.";
            content += "\nKami berikan tiga pilihan bantuan yang dapat kamu gunakan.";
            content += "\nSetiap tebakan yang benar, kamu akan mendapatkan 5 point.";
        } else {
            title = "Duel Nada";
            content = "Ayo ajak temanmu untuk berduel menjawab judul lagunya.";
            content += "\nWaktu yang kamu butuhkan untuk menebak judul lagu yang benar adalah 10 detik.";
            content += "\nKami berikan 7 pertanyaan untuk setiap babak.";
            content += "\n+10 point jika kamu menjawab benar.";
            content += "\n-10 point jika kamu menjawab salah.";
        }
        TextView lblTitle = (TextView) container.findViewById(R.id.tvTitle);
        lblTitle.setText("" + title);
        TextView lblContent = (TextView) container.findViewById(R.id.tvContent);
        lblContent.setText("" + content);
        Button btnMain = (Button) container.findViewById(R.id.btnMain);
        Button btnKembali = (Button) container.findViewById(R.id.btnKembali);
        // The play listener gets the same mode and window, so it can launch the matching game and
        // dismiss this popup; the close listener only dismisses.
        btnMain.setOnClickListener(new PlayButtonListener(this, mode, window));
        btnKembali.setOnClickListener(new CloseDialogListener(this, window));
        window.showAtLocation(parent, Gravity.CENTER, 0, 0);

    }

    /**
     * Builds a short toast from a custom layout holding text, centred vertically; used when the
     * leaderboard cannot be opened.
     */
    public void showToast(String text) {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.view_info_game, (ViewGroup) findViewById(R.id.llParent));

        TextView message = (TextView) view.findViewById(R.id.lblmessage);
        message.setText(text);

        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setView(view);
        toast.show();
    }

    @Override
    public void showNameDialog() {
        // NameDialogTask builds the popup and is posted to run 400 ms later on this thread's
        // looper.
        new Handler().postDelayed(new NameDialogTask(this), 400);
    }

    @Override
    public void onClick(View v) {
        if (v == tebakButton) {
            showModeInfo(0);
        } else if (v == leaderboardButton) {
            // Any exception from building or starting the leaderboard intent is printed and
            // reported to the player as missing internet.
            try {
                Intent intent = Games.Leaderboards.getLeaderboardIntent(gamesClient,
                        getString(R.string.leaderboard_id));
                startActivityForResult(intent, 0);
            } catch (Exception e) {
                e.printStackTrace();
                showToast("Koneksi internet tidak tersedia");
            }

        } else if (v == favoriteButton) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.sylabex.app.berpacudalammelodi&hl=id"));
            startActivity(webIntent);
        } else if (v == moreAppsButton) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Developer&hl=en"));
            startActivity(webIntent);
        } else if (v == shareButton) {
            // Shares this app's store link as plain text through the system chooser.
            Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Kuis Berpacu dalam Melodi");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.sylabex.app.berpacudalammelodi&hl=id");
            startActivity(Intent.createChooser(sendIntent, "Bagikan?"));
        } else if (v == duelButton) {
            showModeInfo(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Load iklan
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Untuk GoogleGamesClient
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addApi(Games.API);
        builder.addScope(Games.SCOPE_GAMES);
        // enableAutoManage ties the client to this activity's lifecycle and sends unresolved
        // connection failures to ConnectionFailedListener.
        builder.enableAutoManage(this, new ConnectionFailedListener(this));
        gamesClient = builder.build();

        // Runs after the client is built because attachContext can reach showScore through
        // loadScoreAndName, and showScore reads gamesClient.
        presenter = new MainPresenter(this);
        presenter.attachContext(MainActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both onPause and onDestroy stop music; stopMusic does nothing once the player is null,
        // so the second call has no effect.
        presenter.stopMusic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.stopMusic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here shows a high score saved while another screen was in front, and music
        // restarts each time the menu is resumed.
        presenter.loadScoreAndName();
        presenter.playBackgroundMusic();
    }

    @Override
    protected void onStart() {
        super.onStart();
        gamesClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        gamesClient.disconnect();
    }
}
