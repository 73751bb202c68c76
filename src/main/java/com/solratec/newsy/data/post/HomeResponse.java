/*
 * Holds one decoded home-feed reply. Gson fills each field from the JSON key named in its
 * @SerializedName, and the object can then be flattened into an Android Parcel and rebuilt from
 * it. writeToParcel and the Parcel constructor walk the same nine fields in the same order,
 * because a Parcel stores no field names and is read back purely by position. Each list is
 * parceled through its element type's CREATOR, so Post, StickyPost, Term, RecentPost and
 * LiveStream must stay Parcelable.
 */
package com.solratec.newsy.data.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeResponse implements Parcelable {
    /**
     * Android finds this public static field by name when rebuilding from a Parcel, and
     * createFromParcel hands the parcel straight to the protected constructor.
     */
    public static final Creator<HomeResponse> CREATOR = new Creator<HomeResponse>() {
        @Override
        public HomeResponse createFromParcel(Parcel in) {
            return new HomeResponse(in);
        }

        @Override
        public HomeResponse[] newArray(int size) {
            return new HomeResponse[size];
        }
    };
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("post")
    private List<Post> posts = null;
    @Expose
    @SerializedName("stickyPost")
    private List<StickyPost> stickyPosts = null;
    @Expose
    @SerializedName("allCategories")
    private List<Term> categories = null;
    @Expose
    @SerializedName("recentPost")
    private List<RecentPost> recentPosts = null;
    @Expose
    @SerializedName("exclusiveVideo")
    private List<Post> exclusiveVideos = null;
    @Expose
    @SerializedName("liveTv")
    private List<LiveStream> liveTvs = null;
    @Expose
    @SerializedName("user")
    private LoginResponse user;

    /**
     * Left empty for Gson to fill afterwards, so any key absent from the JSON leaves its field
     * null.
     */
    public HomeResponse(){
    }

    protected HomeResponse(Parcel in) {
        code = in.readString();
        message = in.readString();
        // writeTypedList records a null list as length -1, so a list written as null comes back as
        // null rather than empty, and callers of the getters still need a null check.
        posts = in.createTypedArrayList(Post.CREATOR);
        stickyPosts = in.createTypedArrayList(StickyPost.CREATOR);
        categories = in.createTypedArrayList(Term.CREATOR);
        recentPosts = in.createTypedArrayList(RecentPost.CREATOR);
        // The exclusive-video list holds Post elements, so it is rebuilt with Post.CREATOR just
        // like posts.
        exclusiveVideos = in.createTypedArrayList(Post.CREATOR);
        liveTvs = in.createTypedArrayList(LiveStream.CREATOR);
        user = in.readParcelable(LoginResponse.class.getClassLoader());
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Post> getPosts() {
        return posts;
    }

    public List<StickyPost> getStickyPosts() {
        return stickyPosts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<Term> getCategories() {
        return categories;
    }

    public List<RecentPost> getRecentPosts() {
        return recentPosts;
    }

    public List<Post> getExclusiveVideos() {
        return exclusiveVideos;
    }

    public List<LiveStream> getLiveTvs() {
        return liveTvs;
    }

    public LoginResponse getUser() {
        return user;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(message);
        // This write order is the layout the constructor reads back. A field inserted here without
        // a read at the same position shifts every later field.
        dest.writeTypedList(posts);
        dest.writeTypedList(stickyPosts);
        dest.writeTypedList(categories);
        dest.writeTypedList(recentPosts);
        dest.writeTypedList(exclusiveVideos);
        dest.writeTypedList(liveTvs);
        dest.writeParcelable(user, flags);
    }
}
