package com.solratec.newsy.model;

public class ResultItem {
    private int count;
    private String title;
    private String url;

    public ResultItem() {}

    public ResultItem(String title, String url, int count) {
        this.title = title;
        this.url = url;
        this.count = count;
    }

    public ResultItem setCount(int count) {
        this.count = count;
        return this;
    }

    public ResultItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ResultItem setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public int getCount() {
        return count;
    }
}
