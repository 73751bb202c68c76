/*
 * Carries what is needed to share a post: the target SharePlatform and the post's title, content
 * and URL. Fields start null until set, and each setter returns this, so a share can be built in
 * one chained expression.
 */
package com.solratec.newsy.model;

import com.solratec.newsy.config.AppConstants.SharePlatform;

public class ShareObject {


    private SharePlatform shareEvent;
    private String postTitle;
    private String postContent;
    private String postUrl;

    public SharePlatform getShareEvent() {
        return shareEvent;
    }

    public ShareObject setShareEvent(SharePlatform event) {
        this.shareEvent = event;
        return this;
    }

    public ShareObject setPostTitle(String postTitle) {
        this.postTitle = postTitle;
        return this;
    }

    public ShareObject setPostUrl(String postUrl) {
        this.postUrl = postUrl;
        return this;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public ShareObject setPostContent(String postContent) {
        this.postContent = postContent;
        return this;
    }

    public String getPostUrl() {
        return postUrl;
    }


    /**
     * Prints all four fields, including the post content, which has a setter but no getter.
     */
    @Override
    public String toString() {
        return "ShareObject{" +
                "share_event=" + shareEvent +
                ", postTitle='" + postTitle + '\'' +
                ", postContent='" + postContent + '\'' +
                ", postUrl='" + postUrl + '\'' +
                '}';
    }
}
