/*
 * Plays a video whose URL comes in the launching Intent, using an ExoMedia VideoView, with Back
 * and Share buttons in the title bar. Each time the screen is created it raises the shared static
 * AppConstants.adPageCount and, when the count reaches four, loads an ad and resets it.
 * YoutubePlay raises the same counter, so openings on both screens add up toward one ad.
 */
package com.solratec.newsy.ActivityUtil;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.solratec.newsy.R;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.util.AppUtil;

public class TvActivity extends AppCompatActivity implements View.OnClickListener, OnPreparedListener {

    private VideoView videoView;
    private String videoUrl;
    private TextView titleText;
    private ImageView backButton;
    private ImageView shareButton;

    /**
     * Must run before initViews, because setVideoURI reads videoUrl.
     */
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
        videoView = (VideoView) findViewById(R.id.video_view);
        // The listener is attached before the URI is set, so onPrepared is in place when
        // preparation finishes.
        videoView.setOnPreparedListener(this);
        videoView.setVideoURI(Uri.parse(videoUrl));
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        }
        if (v == shareButton) {
            // Shares the raw URL string received in the Intent.
            AppUtil.shareText(this, videoUrl);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv);
        loadIntentExtras();
        initViews();
        // Show an ad after every fourth opened video
        AppConstants.adPageCount++;
        // The counter is static and shared with YoutubePlay: for example, TV, YouTube, TV, YouTube
        // gives 1, 2, 3, 4, and the ad loads on the fourth opening, then the count goes back to 0.
        if (AppConstants.adPageCount >= 4) {
            AppUtil.loadAd(this);
            AppConstants.adPageCount = 0;
        }
    }

    @Override
    public void onPrepared() {
        videoView.d();
    }
}
