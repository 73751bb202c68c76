package com.solratec.newsy.youtube;

import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.solratec.newsy.util.AppUtil;

/**
 * Base of the YouTube player screens: a failed player start is shown as a toast.
 */
public abstract class BaseYouTubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    protected abstract YouTubePlayer.Provider getPlayerProvider();

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        AppUtil.showToast(this, String.valueOf(result), Toast.LENGTH_LONG);
    }
}
