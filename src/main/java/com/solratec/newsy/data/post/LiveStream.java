/*
 * Models one live-stream entry in the feed, decoded by Gson from the keys in each @SerializedName
 * and passed between Android components as a Parcel. The Parcel constructor reads back the twelve
 * fields that writeToParcel writes, in the same order. Nested tags and comments go through
 * Term.CREATOR and Comment.CREATOR, and the comment count goes through readParcelable. The field
 * set is like Post's but has no post URL or isYoutube value, so the two classes have separate
 * parcel layouts.
 */
package com.solratec.newsy.data.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveStream implements Parcelable {
    public static final Creator<LiveStream> CREATOR = new Creator<LiveStream>() {
        @Override
        public LiveStream createFromParcel(Parcel in) {
            return new LiveStream(in);
        }

        @Override
        public LiveStream[] newArray(int size) {
            return new LiveStream[size];
        }
    };
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("img")
    private String imageUrl;
    @Expose
    @SerializedName("id")
    private Integer postId;
    @Expose
    @SerializedName("tags")
    private List<Term> tags = null;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("author_name")
    private String authorName;
    @Expose
    @SerializedName("author_image")
    private String authorImage;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("live_url")
    private String liveUrl;
    @Expose
    @SerializedName("categories")
    private List<String> categories = null;
    @Expose
    @SerializedName("commentCount")
    private CommentCount commentCount;
    @Expose
    @SerializedName("commentList")
    private List<Comment> comments = null;

    public LiveStream(){
    }

    protected LiveStream(Parcel in) {
        title = in.readString();
        imageUrl = in.readString();
        // postId is an Integer that may be null, so it uses readValue and writeValue, which store
        // a type tag before the number and give back null for null. readInt has no way to
        // represent null.
        postId = (Integer) in.readValue(Integer.class.getClassLoader());
        tags = in.createTypedArrayList(Term.CREATOR);
        description = in.readString();
        authorName = in.readString();
        authorImage = in.readString();
        date = in.readString();
        liveUrl = in.readString();
        // Categories are plain strings, so they use the string-list pair rather than a typed list.
        // A null list is written as length -1 and read back as null.
        categories = in.createStringArrayList();
        // The class loader lets readParcelable resolve the CommentCount class name that
        // writeParcelable stored ahead of the object's data.
        commentCount = in.readParcelable(CommentCount.class.getClassLoader());
        comments = in.createTypedArrayList(Comment.CREATOR);
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getPostId() {
        return postId;
    }

    public List<Term> getTags() {
        return tags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDescription() {
        return description;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorImage() {
        return authorImage;
    }

    public String getDate() {
        return date;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public List<String> getCategories() {
        return categories;
    }

    public CommentCount getCommentCount() {
        return commentCount;
    }

    public List<Comment> getComments() {
        return comments;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(imageUrl);
        // Must mirror the read of postId in the constructor, value form for value form.
        dest.writeValue(postId);
        dest.writeTypedList(tags);
        dest.writeString(description);
        dest.writeString(authorName);
        dest.writeString(authorImage);
        dest.writeString(date);
        dest.writeString(liveUrl);
        // Reads must follow this order exactly. For example, if tags holds 2 terms, the parcel
        // gets the length 2 and both terms before description. Reading description before tags
        // would misread that data and every field after it.
        dest.writeStringList(categories);
        dest.writeParcelable(commentCount, flags);
        dest.writeTypedList(comments);
    }
}
