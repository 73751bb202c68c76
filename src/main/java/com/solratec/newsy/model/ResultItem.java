/*
 * Plain display item with a title, a tagline and an int image resource. It is built either with
 * the three-argument constructor or with the empty constructor plus chained setters.
 */
package com.solratec.newsy.model;

public class ResultItem {
    private int imageResource;
    private String title;
    private String tagline;

    /**
     * Leaves imageResource at 0 and both strings null until the setters run.
     */
    public ResultItem() {}

    public ResultItem(String title, String tagline, int imageResource) {
        this.title = title;
        this.tagline = tagline;
        this.imageResource = imageResource;
    }

    public ResultItem setImageResource(int imageResource) {
        this.imageResource = imageResource;
        return this;
    }

    public ResultItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ResultItem setTagline(String tagline) {
        this.tagline = tagline;
        return this;
    }

    public String getTagline() {
        return tagline;
    }

    public int getImageResource() {
        return imageResource;
    }
}
