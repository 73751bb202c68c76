/*
 * Holds one comment on a post: an id, author name, email, URL and avatar, the text, a date and a
 * parent id, all as strings. Setters return the instance so one can be filled in a single chained
 * expression. The Parcelable code carries all eight fields between components.
 */
package com.solratec.newsy.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One comment of a post.
 */
public class CategoryItem implements Parcelable {
    private String id;
    private String authorName;
    private String authorEmail;
    private String authorUrl;
    private String content;
    private String authorAvatar;
    private String date;
    private String parentId;

    /**
     * Every field starts null until the chained setters fill it.
     */
    public CategoryItem() {}

    /**
     * Reads in writeToParcel's order, id first and parentId last. Parcel strings are positional,
     * so the two lists must change together.
     */
    protected CategoryItem(Parcel in) {
        id = in.readString();
        authorName = in.readString();
        authorEmail = in.readString();
        authorUrl = in.readString();
        content = in.readString();
        authorAvatar = in.readString();
        date = in.readString();
        parentId = in.readString();
    }

    public static final Creator<CategoryItem> CREATOR = new Creator<CategoryItem>() {
        @Override
        public CategoryItem createFromParcel(Parcel in) {
            return new CategoryItem(in);
        }

        @Override
        public CategoryItem[] newArray(int size) {
            return new CategoryItem[size];
        }
    };

    /**
     * Each setter returns this, so calls chain, as in new CategoryItem().setId(a).setContent(b).
     */
    public CategoryItem setId(String id) {
        this.id = id;
        return this;
    }

    public String getAuthorName() {
        return authorName;
    }

    public CategoryItem setAuthorName(String authorName) {
        this.authorName = authorName;
        return this;
    }

    public CategoryItem setAuthorEmail(String authorEmail) {
        this.authorEmail = authorEmail;
        return this;
    }

    public CategoryItem setAuthorUrl(String authorUrl) {
        this.authorUrl = authorUrl;
        return this;
    }

    public String getContent() {
        return content;
    }

    public CategoryItem setContent(String content) {
        this.content = content;
        return this;
    }

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public CategoryItem setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
        return this;
    }

    public String getDate() {
        return date;
    }

    public CategoryItem setDate(String date) {
        this.date = date;
        return this;
    }

    public CategoryItem setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field is written, including those without a getter, so a copy rebuilt from the
        // Parcel matches the original field for field.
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
