/*
 * Holds one post comment as eight strings, filled by Gson from the JSON keys named in
 * @SerializedName and passed between Android components as a Parcelable. writeToParcel writes the
 * fields in a fixed order and the Parcel constructor reads them back in exactly that order, so
 * adding or moving a field means changing both together. There are getters but no setters, so
 * values come only from Gson or from a parcel.
 */
package com.solratec.newsy.data.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Comment implements Parcelable {
    /**
     * Android uses CREATOR to rebuild single instances and typed arrays from a parcel; it
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
    @Expose
    @SerializedName("comment_ID")
    private String id;
    @Expose
    @SerializedName("comment_author")
    private String authorName;
    @Expose
    @SerializedName("comment_author_email")
    private String authorEmail;
    @Expose
    @SerializedName("comment_author_url")
    private String authorUrl;
    @Expose
    @SerializedName("comment_content")
    private String content;
    @Expose
    @SerializedName("avatar")
    private String authorAvatar;
    @Expose
    @SerializedName("comment_date")
    private String date;
    @Expose
    @SerializedName("comment_parent")
    private String parentId;

    /**
     * Gson calls this no-argument constructor and then sets the private fields by reflection.
     */
    public Comment(){
    }

    protected Comment(Parcel in) {
        id = in.readString();
        authorName = in.readString();
        authorEmail = in.readString();
        authorUrl = in.readString();
        content = in.readString();
        authorAvatar = in.readString();
        date = in.readString();
        parentId = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorEmail() {
        return authorEmail;
    }

    public String getAuthorUrl() {
        return authorUrl;
    }

    public String getContent() {
        return content;
    }

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public String getDate() {
        return date;
    }

    public String getParentId() {
        return parentId;
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it, so fields missing from the JSON come
        // back as null.
        dest.writeString(id);
        dest.writeString(authorName);
        dest.writeString(authorEmail);
        dest.writeString(authorUrl);
        dest.writeString(content);
        dest.writeString(authorAvatar);
        dest.writeString(date);
        dest.writeString(parentId);
    }
}
