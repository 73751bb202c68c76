/*
 * Immutable pair of title and description text, both set once in the constructor.
 */
package com.solratec.newsy.model;

public class NoInternetItem {
    private String title;
    private String description;

    public NoInternetItem(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
