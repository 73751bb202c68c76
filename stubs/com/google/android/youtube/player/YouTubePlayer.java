// Stand-in for the YouTube player API player, with its Provider and OnInitializedListener.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** Cues the video with this id. */
    void a(String videoId);

    interface Provider {

        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {

        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
