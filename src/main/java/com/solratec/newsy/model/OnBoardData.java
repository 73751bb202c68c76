/*
 * Holds an image resource id, a title and a tagline. All three are fixed at construction and
 * passed between components as a Parcelable.
 */
package com.solratec.newsy.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OnBoardData implements Parcelable {
    private int imageResource;
    private String title;
    private String tagline;

    public OnBoardData(int imageResource, String title, String tagline) {
        this.imageResource = imageResource;
        this.title = title;
        this.tagline = tagline;
    }

    /**
     * The int is read first because writeToParcel writes it first. Reading a string first would
     * misread the whole stream.
     */
    protected OnBoardData(Parcel in) {
        imageResource = in.readInt();
        title = in.readString();
        tagline = in.readString();
    }

    /**
     * Android reads this public static field by name when rebuilding OnBoardData from a Parcel, so
     * its name and modifiers must not change.
     */
    public static final Creator<OnBoardData> CREATOR = new Creator<OnBoardData>() {
        @Override
        public OnBoardData createFromParcel(Parcel in) {
            return new OnBoardData(in);
        }

        @Override
        public OnBoardData[] newArray(int size) {
            return new OnBoardData[size];
        }
    };

    public int getImageResource() {
        return imageResource;
    }

    public String getTitle() {
        return title;
    }

    public String getTagline() {
        return tagline;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imageResource);
        dest.writeString(title);
        dest.writeString(tagline);
    }
}
