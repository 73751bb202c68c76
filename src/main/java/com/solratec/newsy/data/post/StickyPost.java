/*
 * Models one pinned entry of the home feed, decoded by Gson through the keys in each
 * @SerializedName and carried between Android components as a Parcel. writeToParcel and the
 * protected Parcel constructor process the same twelve fields in the same order. Tags and comments
 * are rebuilt through Term.CREATOR and Comment.CREATOR, and the comment count through its class
 * loader. The layout matches RecentPost field for field, yet HomeResponse reads this list with
 * StickyPost.CREATOR specifically.
 */
package com.solratec.newsy.data.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StickyPost implements Parcelable {
    /**
     * Android finds this static field by name. createFromParcel defers to the protected
     * constructor, and newArray sizes arrays for typed-list reads.
     */
    public static final Creator<StickyPost> CREATOR = new Creator<StickyPost>() {
        @Override
        public StickyPost createFromParcel(Parcel in) {
            return new StickyPost(in);
        }

        @Override
        public StickyPost[] newArray(int size) {
            return new StickyPost[size];
        }
    };
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("img")
    private String imageUrl;
    @Expose
    @SerializedName("postUrl")
    private String postUrl;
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
    @SerializedName("categories")
    private List<String> categories = null;
    @Expose
    @SerializedName("commentCount")
    private CommentCount commentCount;
    @Expose
    @SerializedName("commentList")
    private List<Comment> comments = null;

    /**
     * Empty for Gson to populate, so any key missing from the JSON leaves its field null.
     */
    public StickyPost(){
    }

    protected StickyPost(Parcel in) {
        title = in.readString();
        imageUrl = in.readString();
        postUrl = in.readString();
        // Uses the value form so a null id is kept as null instead of failing an int read.
        postId = (Integer) in.readValue(Integer.class.getClassLoader());
        // A tags list written as null, stored as length -1, is read back as null rather than as an
        // empty list.
        tags = in.createTypedArrayList(Term.CREATOR);
        description = in.readString();
        authorName = in.readString();
        authorImage = in.readString();
        date = in.readString();
        categories = in.createStringArrayList();
        // The class loader is needed to resolve the CommentCount class name that writeParcelable
        // recorded.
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

    public String getPostUrl() {
        return postUrl;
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
        // The constructor reads these back by position only. Changing the order here, or adding a
        // field on one side without the other, makes every later field load the wrong data.
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeString(postUrl);
        dest.writeValue(postId);
        dest.writeTypedList(tags);
        dest.writeString(description);
        dest.writeString(authorName);
        dest.writeString(authorImage);
        dest.writeString(date);
        dest.writeStringList(categories);
        dest.writeParcelable(commentCount, flags);
        dest.writeTypedList(comments);
    }
}
