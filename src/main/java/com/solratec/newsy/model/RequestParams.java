package com.solratec.newsy.model;

public class RequestParams {
    private String key;
    private String label;
    private String value;

    public RequestParams setKey(String key) {
        this.key = key;
        return this;
    }

    public String getKey() {
        return key;
    }

    public RequestParams setValue(String value) {
        this.value = value;
        return this;
    }

    public RequestParams setLabel(String label) {
        this.label = label;
        return this;
    }
}
