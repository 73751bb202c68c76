// Stand-in for the YouTube player API player view: an empty View whose player only keeps the cued video id.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class YouTubePlayerView extends View implements YouTubePlayer.Provider {
    private Player player;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Reports success at once with a new player. */
    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        player = new Player();
        listener.onInitializationSuccess(this, player, false);
    }

    /** The player handed out by initialize, or null before it. */
    public Player getPlayer() {
        return player;
    }

    public static class Player implements YouTubePlayer {
        private String videoId;

        @Override
        public void a(String videoId) {
            this.videoId = videoId;
        }

        public String getVideoId() {
            return videoId;
        }
    }
}
