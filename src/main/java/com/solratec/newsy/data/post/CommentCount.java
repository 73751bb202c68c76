/*
 * Holds one post's comment total as a string, which Gson fills from the JSON key total_comments
 * and which moves between Android components as a single-string Parcelable.
 */
package com.solratec.newsy.data.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A post's comment count, as text.
 */
public class CommentCount implements Parcelable {
    /**
     * Rebuilds instances from a Parcel through the protected constructor. Android finds this field
     * by name, so it must stay public, static and named CREATOR.
     */
    public static final Creator<CommentCount> CREATOR = new Creator<CommentCount>() {
        @Override
        public CommentCount createFromParcel(Parcel in) {
            return new CommentCount(in);
        }

        @Override
        public CommentCount[] newArray(int size) {
            return new CommentCount[size];
        }
    };
    @Expose
    @SerializedName("total_comments")
    private String totalComments;

    public CommentCount(){
    }

    protected CommentCount(Parcel in) {
        totalComments = in.readString();
    }

    public String getTotalComments() {
        return totalComments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(totalComments);
    }
}
