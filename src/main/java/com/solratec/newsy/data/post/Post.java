/*
 * Models one article post from the feed JSON, filled by Gson through the keys in each
 * @SerializedName and carried between Android components as a Parcel. writeToParcel and the
 * protected Parcel constructor handle the same fourteen fields in one fixed order. Typed lists of
 * Term and Comment are rebuilt through those classes' CREATORs, and the comment count through its
 * class loader. HomeResponse uses this class for two lists: ordinary posts and exclusive videos.
 */
package com.solratec.newsy.data.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Post implements Parcelable {
    /**
     * Required public static field that Android looks up by name to turn a Parcel back into a Post
     * through the constructor below.
     */
    public static final Creator<Post> CREATOR = new Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel in) {
            return new Post(in);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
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
    @SerializedName("live_url")
    private String liveUrl;
    /**
     * The "isYoutube" value is kept as a String rather than a boolean, so any text the server
     * sends is stored unchanged. It sits in the parcel between liveUrl and categories.
     */
    @Expose
    @SerializedName("isYoutube")
    private String youtube;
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
     * Empty for Gson, so JSON keys missing from a reply leave their fields null.
     */
    public Post(){
    }

    protected Post(Parcel in) {
        title = in.readString();
        imageUrl = in.readString();
        postUrl = in.readString();
        // readValue pairs with writeValue so that a null id survives the round trip. A primitive
        // readInt could not represent null.
        postId = (Integer) in.readValue(Integer.class.getClassLoader());
        // If tags was null when written, the stored length is -1 and this returns null, not an
        // empty list.
        tags = in.createTypedArrayList(Term.CREATOR);
        description = in.readString();
        authorName = in.readString();
        authorImage = in.readString();
        date = in.readString();
        liveUrl = in.readString();
        youtube = in.readString();
        categories = in.createStringArrayList();
        // readParcelable needs the class loader to look up the CommentCount class whose name
        // writeParcelable stored.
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

    public String getYoutube() {
        return youtube;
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
        // Every write here has a read at the same position in the constructor. Adding a field
        // means adding both at matching positions, or the fields after it load wrong values.
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeString(postUrl);
        dest.writeValue(postId);
        dest.writeTypedList(tags);
        dest.writeString(description);
        dest.writeString(authorName);
        dest.writeString(authorImage);
        dest.writeString(date);
        dest.writeString(liveUrl);
        dest.writeString(youtube);
        dest.writeStringList(categories);
        dest.writeParcelable(commentCount, flags);
        dest.writeTypedList(comments);
    }
}
