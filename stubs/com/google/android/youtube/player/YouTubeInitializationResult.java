// Stand-in for the YouTube player API initialization result: the stand-in player never fails, so none is made.
package com.google.android.youtube.player;

public final class YouTubeInitializationResult {

    private YouTubeInitializationResult() {
    }
}
