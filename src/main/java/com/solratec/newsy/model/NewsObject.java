/*
 * Represents one news item, or a container of item lists, that can be passed between Android
 * components as a Parcel and can be copied or cloned. The static buildFromResponse turns a
 * HomeResponse into a NewsObject whose lists hold one child NewsObject per post, one CategoryItem
 * per comment and one MenuItem2 per category, choosing which lists to fill by the ActionType.
 * Parceling writes every field in a fixed order, and the Parcel constructor reads them back in
 * that same order, recursing through the parent and the child lists. Setters return this so an
 * item can be built in one chained expression.
 */
package com.solratec.newsy.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.config.AppConstants.ActionType;
import com.solratec.newsy.config.AppConstants.ListType;
import com.solratec.newsy.data.post.Term;
import com.solratec.newsy.data.post.HomeResponse;
import com.solratec.newsy.data.post.LiveStream;
import com.solratec.newsy.data.post.Post;
import com.solratec.newsy.data.post.RecentPost;
import com.solratec.newsy.data.post.StickyPost;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsObject implements Parcelable, Serializable, Cloneable {

    private String key;
    private String postId;
    private String slug;
    private String title;
    private String subtitle;
    private String summary;
    private String thumbnail;
    private String description;
    private String youtubeFlag;
    private String liveUrl;
    private int commentCount;
    private String imageUrl;
    private String date;
    private String extra;
    private String authorName;
    private String authorImage;
    private String link;
    private String tag;
    private String sourceName;
    /**
     * Parceled as a single byte, 1 for true and 0 for false.
     */
    private boolean flagged = false;
    /**
     * Parceled as its ordinal, or -1 for null, so the parceled value depends on the declaration
     * order of the ListType constants.
     */
    private AppConstants.ListType homeElement;
    /**
     * Parceled recursively with writeParcelable; null is allowed and is read back as null.
     */
    private NewsObject parent;

    /**
     * The lists start empty rather than null, so getters on a new object return an empty list; the
     * setters and the Parcel constructor can replace them with other lists, including null.
     */
    private ArrayList<NewsObject> featuredItems = new ArrayList<>();
    private ArrayList<NewsObject> trendingItems = new ArrayList<>();
    private ArrayList<NewsObject> exclusiveVideos = new ArrayList<>();
    private ArrayList<NewsObject> videoItems = new ArrayList<>();
    private ArrayList<NewsObject> extraItems = new ArrayList<>();
    /**
     * Filled by buildFromResponse with one CategoryItem per comment of the post.
     */
    private ArrayList<CategoryItem> comments = new ArrayList<>();
    /**
     * Filled by buildFromResponse with one MenuItem2 per category term.
     */
    private ArrayList<MenuItem2> menuItems = new ArrayList<>();

    public NewsObject() {

    }

    /**
     * Copy constructor
     */
    public NewsObject(NewsObject obj) {

        // Scalar fields are copied directly; key, slug, thumbnail, extra, tag, flagged and parent
        // are not read from obj and keep their defaults.
        postId = obj.getPostId();
        title = obj.getTitle();
        description = obj.getDescription();
        subtitle = obj.getSubtitle();
        summary = obj.getSummary();
        imageUrl = obj.getImageUrl();
        authorName = obj.getAuthorName();
        authorImage = obj.getAuthorImage();
        link = obj.getLink();
        commentCount = obj.getCommentCount();
        liveUrl = obj.getLiveUrl();
        youtubeFlag = obj.getYoutubeFlag();
        date = obj.getDate();
        homeElement = obj.getHomeElement();
        sourceName = obj.getSourceName();

        // addAll fills this object's own lists, so adding to or removing from them leaves obj's
        // lists unchanged, while the child NewsObject and MenuItem2 elements are shared; each of
        // obj's five lists read here must be non-null, since addAll of null throws
        // NullPointerException.
        featuredItems.addAll(obj.getFeaturedItems());
        menuItems.addAll(obj.getMenuItems());
        trendingItems.addAll(obj.getTrendingItems());
        exclusiveVideos.addAll(obj.getExclusiveVideos());
        videoItems.addAll(obj.getVideoItems());
    }

   /**
    * Reads the fields in exactly the order writeToParcel writes them; adding, removing or
    * reordering a field in one method without the other shifts every later read and corrupts the
    * object.
    */
   protected NewsObject(Parcel in) {
        key = in.readString();
        postId = in.readString();
        slug = in.readString();
        title = in.readString();
        subtitle = in.readString();
        summary = in.readString();
        thumbnail = in.readString();
        description = in.readString();
        youtubeFlag = in.readString();
        liveUrl = in.readString();
        commentCount = in.readInt();
        imageUrl = in.readString();
        date = in.readString();
        extra = in.readString();
        authorName = in.readString();
        authorImage = in.readString();
        link = in.readString();
        // Any nonzero byte reads back as true.
        flagged = in.readByte() != 0;
        tag = in.readString();
        int tmpHomeElement = in.readInt();
        // -1 restores null; any other value indexes ListType.values(), so 0 gives the first
        // declared constant and 2 the third.
        homeElement = tmpHomeElement == -1 ? null : ListType.values()[tmpHomeElement];
        sourceName = in.readString();
        // The class loader of NewsObject is passed so the nested parent, itself a NewsObject, can
        // be instantiated; its own parent and lists are read the same way.
        parent = in.readParcelable(NewsObject.class.getClassLoader());
        // Each list is rebuilt element by element with the element type's CREATOR; a list that was
        // written as null comes back null here, replacing the empty default.
        this.featuredItems = in.createTypedArrayList(CREATOR);
        trendingItems = in.createTypedArrayList(CREATOR);
        exclusiveVideos = in.createTypedArrayList(CREATOR);
        videoItems = in.createTypedArrayList(CREATOR);
        extraItems = in.createTypedArrayList(CREATOR);
        comments = in.createTypedArrayList(CategoryItem.CREATOR);
        menuItems = in.createTypedArrayList(MenuItem2.CREATOR);
    }

    /**
     * Android builds Parcelable objects through this public static field named CREATOR; it
     * delegates to the Parcel constructor and is also used above to rebuild the child lists.
     */
    public static final Creator<NewsObject> CREATOR = new Creator<NewsObject>() {
        @Override
        public NewsObject createFromParcel(Parcel in) {
            return new NewsObject(in);
        }

        @Override
        public NewsObject[] newArray(int size) {
            // The returned array holds only nulls; Parcel fills it when reading typed arrays.
            return new NewsObject[size];
        }
    };

    public NewsObject setPostId(final String id) {
        this.postId = id;
        return this;
    }

    public NewsObject setTitle(final String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public NewsObject setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public NewsObject setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public String getSummary() {
        return summary;
    }

    public NewsObject setLink(String link) {
        this.link = link;
        return this;
    }

    public String getLink() {
        return link;
    }

    public NewsObject setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public NewsObject setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }



    public NewsObject setDate(String date) {
        this.date = date;
        return this;
    }

    public String getDate() {
        return date;
    }

    public NewsObject setAuthorName(String authorName) {
        this.authorName = authorName;
        return this;
    }

    public String getAuthorName() {
        return authorName;
    }

    public NewsObject setAuthorImage(String authorImage) {
        this.authorImage = authorImage;
        return this;
    }

    public String getAuthorImage() {
        return authorImage;
    }

    public NewsObject setSourceName(String sourceName) {
        this.sourceName = sourceName;
        return this;
    }

    public String getSourceName() {
        return sourceName;
    }

    public NewsObject setHomeElement(ListType homeElement) {
        this.homeElement = homeElement;
        return this;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public String getPostId() {
        return postId;
    }

    /**
     * Returns the live list, so changes made by the caller show up in this object and in anything
     * that shares the list.
     */
    public ArrayList<NewsObject> getFeaturedItems() {
        return featuredItems;
    }

    /**
     * Stores the given list itself rather than a copy; null is accepted and later getters then
     * return null.
     */
    public NewsObject setFeaturedItems(ArrayList<NewsObject> featuredItems) {
        this.featuredItems = featuredItems;
        return this;
    }


    public ArrayList<NewsObject> getTrendingItems() {
        return trendingItems;
    }

    public NewsObject setTrendingItems(ArrayList<NewsObject> trendingItems) {
        this.trendingItems = trendingItems;
        return this;
    }

    public String getThumbnail() {
        return thumbnail;
    }


    /**
     * Prints only the post id, title, description, YouTube flag, live URL, homeElement and
     * exclusiveVideos; printing exclusiveVideos calls toString on each child in turn.
     */
    @Override
    public String toString() {
        return "NewsObject{" +
                "id='" + postId + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", isYoutube='" + youtubeFlag + '\'' +
                ", liveUrl='" + liveUrl + '\'' +
                ", homeElement=" + homeElement +
                ", exclusiveVideoArraylist=" + exclusiveVideos +
                '}';
    }



    public ArrayList<NewsObject> getExclusiveVideos() {
        return exclusiveVideos;
    }

    public NewsObject setExclusiveVideos(ArrayList<NewsObject> exclusiveVideos) {
        this.exclusiveVideos = exclusiveVideos;
        return this;
    }

    public ArrayList<NewsObject> getVideoItems() {
        return videoItems;
    }

    public NewsObject setVideoItems(ArrayList<NewsObject> videoItems) {
        this.videoItems = videoItems;
        return this;
    }
    public ArrayList<MenuItem2> getMenuItems() {
        return menuItems;
    }

    public NewsObject setMenuItems(ArrayList<MenuItem2> featuredItems) {
        this.menuItems = featuredItems;
        return this;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public NewsObject setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
        return this;
    }
    public String getYoutubeFlag() {
        return youtubeFlag;
    }

    public NewsObject setYoutubeFlag(String youtubeFlag) {
        this.youtubeFlag = youtubeFlag;
        return this;
    }

    public NewsObject setCommentCount(int commentCount) {
        this.commentCount = commentCount;
        return this;
    }

    /**
     * Object.clone is shallow: the clone gets the same list instances and parent, so adding to a
     * list through either object changes both, unlike the copy constructor, which makes new lists;
     * CloneNotSupportedException cannot occur because the class implements Cloneable.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.postId);
        dest.writeString(this.slug);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.summary);
        dest.writeString(this.thumbnail);
        dest.writeString(this.description);
        dest.writeString(this.youtubeFlag);
        dest.writeString(this.liveUrl);
        dest.writeInt(this.commentCount);
        dest.writeString(this.imageUrl);
        dest.writeString(this.date);
        dest.writeString(this.extra);
        dest.writeString(this.authorName);
        dest.writeString(this.authorImage);
        dest.writeString(this.link);
        dest.writeByte(this.flagged ? (byte) 1 : (byte) 0);
        dest.writeString(this.tag);
        // Null is encoded as -1 so it cannot clash with any ordinal, which starts at 0.
        dest.writeInt(this.homeElement == null ? -1 : this.homeElement.ordinal());
        dest.writeString(this.sourceName);
        dest.writeParcelable(this.parent, flags);
        // writeTypedList writes each element through its own writeToParcel, so children and their
        // children are written in full; a null list is written as a marker and read back as null.
        dest.writeTypedList(this.featuredItems);
        dest.writeTypedList(this.trendingItems);
        dest.writeTypedList(this.exclusiveVideos);
        dest.writeTypedList(this.videoItems);
        dest.writeTypedList(this.extraItems);
        dest.writeTypedList(this.comments);
        dest.writeTypedList(this.menuItems);
    }



    public ArrayList<CategoryItem> getComments() {
        return comments;
    }

    public String getSlug() {
        return slug;
    }

    public NewsObject setSlug(String slug) {
        this.slug = slug;
        return this;
    }

    public String getKey() {
        return key;
    }

    public String getTag() {
        return tag;
    }

    public NewsObject setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public NewsObject setComments(ArrayList<CategoryItem> comments) {
        this.comments = comments;
        return this;
    }
    public ListType getHomeElement() {
        return homeElement;
    }


    /**
     * Returns a NewsObject for SEARCH, FAVOURITES, RELATED_POST, CATEGORY_NEWS, LIST_OF_CATEGORY
     * and HOME, and null for any other ActionType; each branch casts outerResponse to
     * HomeResponse, so any other object throws ClassCastException, and callers must cast the
     * Object result back to NewsObject.
     */
    public static Object buildFromResponse(final ActionType type, Object outerResponse) {

        NewsObject resultObject = null;
        // Each post becomes one child NewsObject in trendingItems; the other lists of the result
        // stay empty.
        if (type == ActionType.SEARCH || type == ActionType.FAVOURITES
                || type == ActionType.RELATED_POST || type == ActionType.CATEGORY_NEWS) {
                    String categoryName = null;
                 String tag = null;
                    HomeResponse searchResponse = (HomeResponse)outerResponse;
                    resultObject = new NewsObject();

                    ArrayList<NewsObject> trendingItems = new ArrayList<>();
                // A null posts list yields an empty trendingItems list rather than null.
                if(searchResponse.getPosts() != null) {

                    for (int k = 0; k < searchResponse.getPosts().size(); k++) {

                        Post recentListItem = searchResponse.getPosts().get(k);
                        // Reset for each post so a post with no categories or tags gets null
                        // instead of the previous post's values.
                        categoryName = null;
                        tag = null;

                        // The total comment count must be a decimal integer string, for example
                        // "12" becomes 12; anything else makes parseInt throw
                        // NumberFormatException and aborts the whole build, and getCommentCount
                        // must not be null. These items also carry the post URL, YouTube flag and
                        // live URL.
                        NewsObject trendingItem = new NewsObject().setPostId(String.valueOf((recentListItem.getPostId()))).setTitle(recentListItem.getTitle()).setImageUrl(recentListItem.getImageUrl()).setDescription(recentListItem.getDescription()).setAuthorName(recentListItem.getAuthorName()).setAuthorImage(recentListItem.getAuthorImage()).setCommentCount(Integer.parseInt(recentListItem.getCommentCount().getTotalComments())).setDate(recentListItem.getDate()).setLink(recentListItem.getPostUrl()).setYoutubeFlag(recentListItem.getYoutube()).setLiveUrl(recentListItem.getLiveUrl());
                        // Joins the category names with commas, for example World and Sports
                        // become "World,Sports"; one name stays as it is and an empty list leaves
                        // null. getCategories must not be null.
                        for (int j = 0; j < recentListItem.getCategories().size(); j++) {
                            if (j == 0) {
                                categoryName = recentListItem.getCategories().get(j);
                            } else {
                                categoryName = categoryName + "," + recentListItem.getCategories().get(j);
                            }
                        }
                        // Joins tag names the same way, using each tag's getName; getTags must not
                        // be null.
                        for (int j = 0; j < recentListItem.getTags().size(); j++) {
                            if (j == 0) {
                                tag = recentListItem.getTags().get(j).getName();
                            } else {
                                tag = tag + "," + recentListItem.getTags().get(j).getName();

                            }
                        }
                        // Each comment becomes a CategoryItem, and the list is stored with
                        // setComments on the post.
                        ArrayList<CategoryItem> categoryItems = new ArrayList<>();
                        // getComments must not be null, though an empty list gives an empty
                        // comments list.
                        for (int z = 0; z < recentListItem.getComments().size(); z++) {
                            CategoryItem categoryItem = new CategoryItem()
                                    .setId(recentListItem.getComments().get(z).getId())
                                    .setAuthorName(recentListItem.getComments().get(z).getAuthorName())
                                    .setAuthorEmail(recentListItem.getComments().get(z).getAuthorEmail())
                                    .setAuthorUrl(recentListItem.getComments().get(z).getAuthorUrl())
                                    .setContent(recentListItem.getComments().get(z).getContent())
                                    .setAuthorAvatar(recentListItem.getComments().get(z).getAuthorAvatar())
                                    .setDate(recentListItem.getComments().get(z).getDate())
                                    .setParentId(recentListItem.getComments().get(z).getParentId())
                                    ;
                            categoryItems.add(categoryItem);
                        }
                        // Categories go into subtitle and tag names into summary; code that shows
                        // these items reads them from those two fields.
                        trendingItem.setSubtitle(categoryName);
                        trendingItem.setSummary(tag);
                        trendingItem.setComments(categoryItems);
                        trendingItems.add(trendingItem);
                    }

                }

            // Set even when no posts were read, so the result always has a non-null trendingItems.
            resultObject.setTrendingItems(trendingItems);
        } else if (type == ActionType.LIST_OF_CATEGORY) {
                HomeResponse categoryResponse = (HomeResponse)outerResponse;
                resultObject = new NewsObject();
                ArrayList<MenuItem2> menuItems = new ArrayList<>();
                // A null categories list yields an empty menuItems list.
                if(categoryResponse.getCategories() != null){
                    for (int j = 0; j < categoryResponse.getCategories().size(); j++) {
                        Term category = categoryResponse.getCategories().get(j);
                        // Numeric id and count are turned into strings with String.valueOf, so a
                        // count of 7 becomes "7".
                        MenuItem2 item = new MenuItem2().setId(String.valueOf(category.getId())).setName(category.getName()).setSlug(category.getSlug()).setDescription(category.getDescription()).setCount(String.valueOf(category.getCount()));
                        menuItems.add(item);
                    }
                }
                resultObject.setMenuItems(menuItems);
        } else if (type == ActionType.HOME) {
                HomeResponse homeResponse =(HomeResponse) outerResponse;
                resultObject = new NewsObject();
                // Comma-separated categories and tag names of each post, reset for every post below
                String featuredCategories = null;
                String featuredTag =null;
                ArrayList<NewsObject> featuredItems = new ArrayList<>();
                ArrayList<MenuItem2> menuItems = new ArrayList<>();
                ArrayList<NewsObject> trendingItems = new ArrayList<>();
                ArrayList<NewsObject> exclusiveVideos = new ArrayList<>();
                ArrayList<NewsObject> videoItems = new ArrayList<>();

                // Sticky posts become featuredItems; they get the post URL but no YouTube flag or
                // live URL.
                if(homeResponse.getStickyPosts() != null){
                for (int i = 0; i < homeResponse.getStickyPosts().size(); i++) {
                    StickyPost stickyPost = homeResponse.getStickyPosts().get(i);
                    featuredCategories = null;
                    featuredTag = null;
                    NewsObject newsObject = new NewsObject().setPostId(String.valueOf(stickyPost.getPostId())).setTitle(stickyPost.getTitle()).setImageUrl(stickyPost.getImageUrl()).setDescription(stickyPost.getDescription()).setAuthorName(stickyPost.getAuthorName()).setAuthorImage(stickyPost.getAuthorImage()).setCommentCount(Integer.parseInt(stickyPost.getCommentCount().getTotalComments())).setDate(stickyPost.getDate()).setLink(stickyPost.getPostUrl());

                    for(int p=0;p<stickyPost.getCategories().size(); p++ ){
                        if(p==0){
                            featuredCategories =  stickyPost.getCategories().get(p);
                        }
                        else{
                            featuredCategories = featuredCategories+ ","+stickyPost.getCategories().get(p);
                        }
                    }
                    for(int p=0;p<stickyPost.getTags().size(); p++ ){
                        if(p==0){
                            featuredTag =  stickyPost.getTags().get(p).getName();
                        }
                        else{
                            featuredTag = featuredTag+ ","+stickyPost.getTags().get(p).getName();
                        }
                    }

                    ArrayList<CategoryItem> categoryItems = new ArrayList<>();
                    for (int g = 0; g < stickyPost.getComments().size(); g++) {
                        CategoryItem categoryItem = new CategoryItem()
                                .setId(stickyPost.getComments().get(g).getId())
                                .setAuthorName(stickyPost.getComments().get(g).getAuthorName())
                                .setAuthorEmail(stickyPost.getComments().get(g).getAuthorEmail())
                                .setAuthorUrl(stickyPost.getComments().get(g).getAuthorUrl())
                                .setContent(stickyPost.getComments().get(g).getContent())
                                .setAuthorAvatar(stickyPost.getComments().get(g).getAuthorAvatar())
                                .setDate(stickyPost.getComments().get(g).getDate())
                                .setParentId(stickyPost.getComments().get(g).getParentId())
                                ;
                        categoryItems.add(categoryItem);
                    }

                    newsObject.setSubtitle((featuredCategories));
                    newsObject.setSummary(featuredTag);
                    newsObject.setComments((categoryItems));
                    featuredItems.add(newsObject);
                }
                }

                // Categories become menu items exactly as in the LIST_OF_CATEGORY branch.
                if(homeResponse.getCategories() != null) {
                    for (int j = 0; j < homeResponse.getCategories().size(); j++) {
                        Term category = homeResponse.getCategories().get(j);
                        MenuItem2 item = new MenuItem2().setId(String.valueOf(category.getId())).setName(category.getName()).setSlug(category.getSlug()).setDescription(category.getDescription()).setCount(String.valueOf(category.getCount()));
                        menuItems.add(item);
                    }
                }

                // Recent posts become trendingItems, again with the post URL but no YouTube flag
                // or live URL.
                if(homeResponse.getRecentPosts() != null) {
                for (int k = 0; k < homeResponse.getRecentPosts().size(); k++) {

                    RecentPost recentListItem = homeResponse.getRecentPosts().get(k);
                    featuredCategories = null;
                    featuredTag = null;

                    NewsObject trendingItem = new NewsObject().setPostId(String.valueOf((recentListItem.getPostId()))).setTitle(recentListItem.getTitle()).setImageUrl(recentListItem.getImageUrl()).setDescription(recentListItem.getDescription()).setAuthorName(recentListItem.getAuthorName()).setAuthorImage(recentListItem.getAuthorImage()).setCommentCount(Integer.parseInt(recentListItem.getCommentCount().getTotalComments())).setDate(recentListItem.getDate()).setLink(recentListItem.getPostUrl());
                    for (int j = 0; j < recentListItem.getCategories().size(); j++) {
                        if (j == 0) {
                            featuredCategories = recentListItem.getCategories().get(j);
                        } else {
                            featuredCategories = featuredCategories + "," + recentListItem.getCategories().get(j);
                        }
                    }
                    for (int j = 0; j < recentListItem.getTags().size(); j++) {
                        if (j == 0) {
                            featuredTag = recentListItem.getTags().get(j).getName();
                        } else {
                            featuredTag = featuredTag + "," + recentListItem.getTags().get(j).getName();

                        }
                    }
                    ArrayList<CategoryItem> categoryItems = new ArrayList<>();
                    for (int z = 0; z < recentListItem.getComments().size(); z++) {
                        CategoryItem categoryItem = new CategoryItem()
                                .setId(recentListItem.getComments().get(z).getId())
                                .setAuthorName(recentListItem.getComments().get(z).getAuthorName())
                                .setAuthorEmail(recentListItem.getComments().get(z).getAuthorEmail())
                                .setAuthorUrl(recentListItem.getComments().get(z).getAuthorUrl())
                                .setContent(recentListItem.getComments().get(z).getContent())
                                .setAuthorAvatar(recentListItem.getComments().get(z).getAuthorAvatar())
                                .setDate(recentListItem.getComments().get(z).getDate())
                                .setParentId(recentListItem.getComments().get(z).getParentId())
                                ;
                        categoryItems.add(categoryItem);
                    }

                    trendingItem.setSubtitle((featuredCategories));
                    trendingItem.setSummary(featuredTag);
                    trendingItem.setComments(categoryItems);
                    trendingItems.add(trendingItem);

                }
                }

                // Exclusive videos get the YouTube flag and live URL but no post URL, unlike the
                // sticky and recent posts.
                if(homeResponse.getExclusiveVideos() != null){
                for (int n = 0; n < homeResponse.getExclusiveVideos().size(); n++) {
                    Post exclusiveVideo = homeResponse.getExclusiveVideos().get(n);
                    featuredCategories = null;
                    featuredTag = null;
                    NewsObject newsObject = new NewsObject().setPostId(String.valueOf(exclusiveVideo.getPostId())).setTitle(exclusiveVideo.getTitle()).setImageUrl(exclusiveVideo.getImageUrl()).setDescription(exclusiveVideo.getDescription()).setAuthorName(exclusiveVideo.getAuthorName()).setAuthorImage(exclusiveVideo.getAuthorImage()).setCommentCount(Integer.parseInt(exclusiveVideo.getCommentCount().getTotalComments())).setDate(exclusiveVideo.getDate()).setYoutubeFlag(exclusiveVideo.getYoutube()).setLiveUrl(exclusiveVideo.getLiveUrl());

                    for(int p=0;p<exclusiveVideo.getCategories().size(); p++ ){
                        if(p==0){
                            featuredCategories =  exclusiveVideo.getCategories().get(p);
                        }
                        else{
                            featuredCategories = featuredCategories+ ","+exclusiveVideo.getCategories().get(p);
                        }
                    }
                    for(int p=0;p<exclusiveVideo.getTags().size(); p++ ){
                        if(p==0){
                            featuredTag =  exclusiveVideo.getTags().get(p).getName();
                        }
                        else{
                            featuredTag = featuredTag+ ","+exclusiveVideo.getTags().get(p).getName();
                        }
                    }
                    ArrayList<CategoryItem> categoryItems = new ArrayList<>();
                    for (int d = 0; d < exclusiveVideo.getComments().size(); d++) {
                        CategoryItem categoryItem = new CategoryItem()
                                .setId(exclusiveVideo.getComments().get(d).getId())
                                .setAuthorName(exclusiveVideo.getComments().get(d).getAuthorName())
                                .setAuthorEmail(exclusiveVideo.getComments().get(d).getAuthorEmail())
                                .setAuthorUrl(exclusiveVideo.getComments().get(d).getAuthorUrl())
                                .setContent(exclusiveVideo.getComments().get(d).getContent())
                                .setAuthorAvatar(exclusiveVideo.getComments().get(d).getAuthorAvatar())
                                .setDate(exclusiveVideo.getComments().get(d).getDate())
                                .setParentId(exclusiveVideo.getComments().get(d).getParentId())
                                ;
                        categoryItems.add(categoryItem);
                    }
                    newsObject.setSubtitle((featuredCategories));
                    newsObject.setSummary(featuredTag);
                    newsObject.setComments(categoryItems);
                    exclusiveVideos.add(newsObject);
                }

                }
                // Live TV entries become videoItems and get only the live URL, with no post URL or
                // YouTube flag.
                if(homeResponse.getLiveTvs() != null){
                    for (int c = 0; c < homeResponse.getLiveTvs().size(); c++) {
                        LiveStream liveStream = homeResponse.getLiveTvs().get(c);
                        featuredCategories = null;
                        featuredTag = null;
                        NewsObject newsObject = new NewsObject().setPostId(String.valueOf(liveStream.getPostId())).setTitle(liveStream.getTitle()).setImageUrl(liveStream.getImageUrl()).setDescription(liveStream.getDescription()).setAuthorName(liveStream.getAuthorName()).setAuthorImage(liveStream.getAuthorImage()).setCommentCount(Integer.parseInt(liveStream.getCommentCount().getTotalComments())).setDate(liveStream.getDate()).setLiveUrl(liveStream.getLiveUrl());

                        for (int p = 0; p < liveStream.getCategories().size(); p++) {
                            if (p == 0) {
                                featuredCategories = liveStream.getCategories().get(p);
                            } else {
                                featuredCategories = featuredCategories + "," + liveStream.getCategories().get(p);
                            }
                        }
                        for (int p = 0; p < liveStream.getTags().size(); p++) {
                            if (p == 0) {
                                featuredTag = liveStream.getTags().get(p).getName();
                            } else {
                                featuredTag = featuredTag + "," + liveStream.getTags().get(p).getName();
                            }
                        }
                        ArrayList<CategoryItem> categoryItems = new ArrayList<>();
                        for (int d = 0; d < liveStream.getComments().size(); d++) {
                            CategoryItem categoryItem = new CategoryItem()
                                    .setId(liveStream.getComments().get(d).getId())
                                    .setAuthorName(liveStream.getComments().get(d).getAuthorName())
                                    .setAuthorEmail(liveStream.getComments().get(d).getAuthorEmail())
                                    .setAuthorUrl(liveStream.getComments().get(d).getAuthorUrl())
                                    .setContent(liveStream.getComments().get(d).getContent())
                                    .setAuthorAvatar(liveStream.getComments().get(d).getAuthorAvatar())
                                    .setDate(liveStream.getComments().get(d).getDate())
                                    .setParentId(liveStream.getComments().get(d).getParentId())
                            ;
                            categoryItems.add(categoryItem);
                        }
                        newsObject.setSubtitle((featuredCategories));
                        newsObject.setSummary(featuredTag);
                        newsObject.setComments(categoryItems);
                        videoItems.add(newsObject);
                    }
                }
                // Each list is assigned even when empty, so none of the five is null on the
                // result.
                resultObject.setFeaturedItems(featuredItems).setTrendingItems(trendingItems).setMenuItems(menuItems).setExclusiveVideos(exclusiveVideos).setVideoItems(videoItems);

        }

        // Still null here when the type matched none of the branches.
        return resultObject;
    }
}
