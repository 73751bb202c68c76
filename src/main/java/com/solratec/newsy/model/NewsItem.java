/*
 * Carries a page title and URL between screens as a Parcelable. Both values are set in the
 * constructor and never changed.
 */
package com.solratec.newsy.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A page for the in-app browser: its title and address.
 */
public class NewsItem implements Parcelable {
    private String title;
    private String url;

    public NewsItem(String title, String url) {
        this.title = title;
        this.url = url;
    }

    /**
     * Reads title then url, the order writeToParcel writes them. Swapping either side alone would
     * swap the two values.
     */
    protected NewsItem(Parcel in) {
        title = in.readString();
        url = in.readString();
    }

    /**
     * Android finds this field by name to rebuild NewsItem objects and arrays from a Parcel.
     */
    public static final Creator<NewsItem> CREATOR = new Creator<NewsItem>() {
        @Override
        public NewsItem createFromParcel(Parcel in) {
            return new NewsItem(in);
        }

        @Override
        public NewsItem[] newArray(int size) {
            return new NewsItem[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
    }
}
