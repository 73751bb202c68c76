/*
 * Callback taking a video URL, with one method for YouTube and one for other video.
 */
package com.solratec.newsy.listener;

public interface ArticleListener {
    void playYoutube(String url);

    void playVideo(String url);
}
