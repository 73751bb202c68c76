/*
 * Gives JavaScript in a WebView two methods, openVideo and openYoutube, which pass the page's url
 * to the ArticleListener's playVideo or playYoutube and do nothing when the listener is null.
 */
package com.solratec.newsy.AdapterUtil;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.solratec.newsy.listener.ArticleListener;

public class VideoInterface {
    Context context;
    ArticleListener callback;

    public VideoInterface(Context context, ArticleListener callback) {
        this.context = context;
        this.callback = callback;
    }

    @JavascriptInterface
    public void openVideo(String url) {
        if (callback != null)
            callback.playVideo(url);
    }

    @JavascriptInterface
    public void openYoutube(String url) {
        if (callback != null)
            callback.playYoutube(url);
    }
}
