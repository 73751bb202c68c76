/*
 * Plays a YouTube video from a URL passed in the launching Intent. initViews extracts the video id
 * and starts the YouTubePlayerView with the API key from resources, passing this activity as the
 * callback. onInitializationSuccess then keeps the player and hands it the id. Back and Share work
 * as in TvActivity, and every creation raises the shared static ad counter that TvActivity also
 * uses.
 */
package com.solratec.newsy.ActivityUtil;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.solratec.newsy.R;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.util.AppUtil;
import com.solratec.newsy.youtube.BaseYouTubeActivity;

public class YoutubePlay extends BaseYouTubeActivity implements View.OnClickListener {

    /**
     * videoId is worked out in initViews and read later in onInitializationSuccess, which runs
     * only after initialize has been called.
     */
    private String videoUrl, videoId;

    private TextView titleText;
    private ImageView backButton, shareButton;
    private YouTubePlayerView youTubeView;
    private YouTubePlayer youTubePlayer;

    private void loadIntentExtras() {
        videoUrl = getIntent().getStringExtra(AppConstants.IntentKeys.videoUrlKey);
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.txt_menu);
        titleText.setText(AppUtil.getStringById(this, R.string.video_player));
        backButton = (ImageView) findViewById(R.id.image_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.back_icon);
        shareButton = (ImageView) findViewById(R.id.image_share);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setImageResource(R.drawable.share_icon);
        // The id must be set before initialize, so it is ready when the success callback fires.
        videoId = AppUtil.extractYoutubeId(videoUrl);
        youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        // Passing this makes the player deliver its result to onInitializationSuccess in this
        // class.
        youTubeView.initialize(getString(R.string.youtube_api_key), this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer,
                                        boolean wasRestored) {
        // When wasRestored is true the player brought back its own state, so the id is not passed
        // again and the player field stays unassigned.
        if (!wasRestored) {
            this.youTubePlayer = youTubePlayer;
            this.youTubePlayer.a(videoId);
        }
    }

    @Override
    protected YouTubePlayer.Provider getPlayerProvider() {
        // Returns the same view that initViews initializes.
        return (YouTubePlayerView) findViewById(R.id.youtube_view);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        }
        if (v == shareButton) {
            AppUtil.shareText(this, videoUrl);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_play);
        loadIntentExtras();
        initViews();
        // Show an ad after every fourth opened video
        AppConstants.adPageCount++;
        // Reaching four counts, whether from this screen or TvActivity, loads an ad and resets the
        // shared count to 0.
        if (AppConstants.adPageCount >= 4) {
            AppUtil.loadAd(this);
            AppConstants.adPageCount = 0;
        }
    }
}
