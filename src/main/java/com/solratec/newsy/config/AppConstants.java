/*
 * Central static store for the app: three mutable fields that every caller shares, plus nested
 * classes of constants for endpoints, share patterns, ad settings, intent and preference keys,
 * date patterns, status codes, request codes and drawable ids. Nothing here is synchronised, so
 * the mutable fields are plain shared state in which the last write wins. The enums label request
 * kinds, list layouts, query kinds, share targets, HTTP methods and article sections.
 */
package com.solratec.newsy.config;

import com.solratec.newsy.R;
import com.solratec.newsy.model.TaggedValue;

public class AppConstants {

    /**
     * Shared across screens with no single owner; it stays null until some caller assigns it.
     */
    public static TaggedValue currentSection;
    /* Home template flag: false shows the sectioned home */
    public static boolean isHomeSecondLayout = false;
    /**
     * Starts at 0 in each process and keeps its value across screens while the process lives.
     */
    public static int adPageCount = 0;

    public static String getSessionId() {
        return "";
    }

    public static String getAuthToken() {
        return "";
    }

    /**
     * NULL is an ordinary enum constant, not a Java null reference, so switches and equals treat
     * it like any other value.
     */
    public enum ActionType {
        NULL, HOME, LIST_OF_CATEGORY, CATEGORY_NEWS, RELATED_POST, SEARCH, ADD_COMMENTS, FAVOURITES,
        ADD_FAVOURITES, DELETE_FAVOURITES, REPORT_ARTICLE, REGISTER, LOGIN, UPDATE_PROFILE, FORGOT
    }

    /* Parcelled by ordinal */
    public enum ListType {
        /**
         * Because values travel as ordinals, adding or reordering constants changes what any
         * ordinal already written decodes to; new constants belong at the end.
         */
        FEATURE, CATEGORY, ARTICLES, LIVE_TV, EXCLUSIVE_VIDEO, SECOND_HOME_TEMPLATE, ARTICLE_IMAGE,
        ARTICLE_DETAIL, COMMENT, ADD_COMMENT, VIEW_COMMENT
    }

    public enum QueryType {
        INSERT, DELETE, RETRIEVE
    }

    public enum SharePlatform {
        FACEBOOK, TWITTER, LINKEDIN, GOOGLE, PINTEREST
    }

    public enum HttpMethod {
        GET, POST
    }

    public enum ArticleSection {
        Interview, LiveStream, Favourites
    }

    public static class ApiUrls {
        /**
         * The base is read from the newsy.server system property once, when ApiUrls is
         * initialised, with a built-in fallback. Every endpoint below is this base plus a path, so
         * the base must end with a slash, and setting the property later has no effect.
         */
        public static final String baseUrl = System.getProperty("newsy.server", "http://localhost:8089/");
        public static final String contentsUrl = baseUrl + "api/home";
        public static final String allCategoriesUrl = baseUrl + "api/categories";
        public static final String categoriesUrl = baseUrl + "api/category_news";
        public static final String relatedPostUrl = baseUrl + "api/related_posts";
        public static final String searchUrl = baseUrl + "api/search";
        public static final String addCommentUrl = baseUrl + "api/add_comment";
        public static final String getFavouritesUrl = baseUrl + "api/favourites";
        public static final String addFavouritesUrl = baseUrl + "api/add_favourite";
        public static final String deleteFavouritesUrl = baseUrl + "api/delete_favourite";
        public static final String reportArticleUrl = baseUrl + "api/report_article";
        public static final String registerUrl = baseUrl + "api/register";
        public static final String loginUrl = baseUrl + "api/login";
        public static final String updateUrl = baseUrl + "api/update_profile";
        public static final String forgotPasswordUrl = baseUrl + "api/forgot_password";
        /**
         * Ends with a slash so a file name can be appended directly.
         */
        public static final String picturesUrl = baseUrl + "pictures/";

        /**
         * Share and thumbnail patterns are templates whose %s slots are filled in order, as by
         * String.format; the three-slot pattern takes the URL, then the title, then the source.
         */
        public static final String facebookShareUrl = "https://www.facebook.com/sharer/sharer.php?u=%s";
        public static final String twitterShareUrl = "https://twitter.com/intent/tweet?url=%s&text=%s";
        public static final String linkedinShareUrl = "https://www.linkedin.com/shareArticle?mini=true&url=%s&title=%s&source=%s";
        public static final String googlePlusShareUrl = "https://plus.google.com/share?url=%s&text=%s";
        public static final String pinterestShareUrl = "https://pinterest.com/pin/create/button/?url=%s";
        public static final String youtubeThumbnailUrl = "https://img.youtube.com/vi/%s/0.jpg";
    }

    public static class AdConfig {
        public static final String testDeviceId = "TEST_DEVICE_ID";
        public static final String adMobAppId = "test-app-id";
        public static final String bannerAdUnitId = "test-banner-ad-unit";
        public static final String interstitialAdId = "test-interstitial-ad-unit";
        public static final String nativeAdId = "test-native-ad-unit";
        public static final String removeAdFlagKey = "remove_ads";
        public static final String removeAdIdKey = "remove_ads_product";
        /**
         * A compile-time constant, so any branch on it is fixed when the app is built.
         */
        public static final boolean adsEnabled = true;
    }

    public static class IntentKeys {
        /**
         * Keys shared by the sender and the receiver of intent extras; both sides must use the
         * same constant, or the receiver finds nothing under its key.
         */
        public static final String objectKey = "object";
        public static final String objectTypeKey = "object_type";
        public static final String newsType = "news";
        public static final String featureNewsType = "feature_news";
        public static final String newsUrlKey = "news_url";
        public static final String articleIdKey = "article_id";
        public static final String postCommentsKey = "post_comments";
        public static final String categoriesKey = "categories";
        public static final String videoUrlKey = "video_url";
        public static final String onBoardKey = "on_board";
    }

    public static class SectionLabels {
        public static final String newsArticleType = "news_article";
        public static final String liveTvType = "live_tv";
        public static final String interviewType = "interview";
        public static final String favouritesType = "favourites";
        public static final int appIconRes = R.drawable.ic_launcher;
    }

    public static class UserPrefsKeys {
        /**
         * Preference keys: renaming one makes values already stored under the old key unreachable.
         */
        public static final String userIdKey = "user_id";
        public static final String emailKey = "email";
        public static final String passwordKey = "password";
        public static final String firstNameKey = "first_name";
        public static final String lastNameKey = "last_name";
        public static final String phoneKey = "phone";
        public static final String pictureKey = "picture";
        public static final String statusKey = "status";
        public static final String isLoginKey = "is_login";
        public static final String rememberKey = "remember";
        public static final String firstLaunchKey = "first_launch";
        public static final String removeAdKey = "remove_ad";
    }

    public static class DateFormats {
        /**
         * Patterns in java.text date-format syntax: HH is the 24-hour clock, hh with a is the
         * 12-hour clock with an AM/PM marker, MMM and MMMM give short and full month names, and
         * EEEE gives the full weekday.
         */
        public static final String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";
        public static final String dateFormat = "dd MMM yyyy";
        public static final String timeFormat = "hh:mm a";
        public static final String longDateFormat = "EEEE, dd MMMM yyyy";
        public static final String timestampDateFormat = "dd/MM/yyyy";
        public static final String timestampTimeFormat = "HH:mm";
    }

    public static class HttpCodes {
        /**
         * Held as strings rather than ints, so comparisons against them need string equality.
         */
        public static final String httpAccepted = "200";
        public static final String httpPartialContent = "206";
    }

    /* Request codes */
    public static class TabIndex {
        /**
         * The values must stay distinct so a returned result can be matched to the request that
         * started it.
         */
        public static final int cameraRequest = 101;
        public static final int galleryRequest = 102;
        public static final int voiceSearchRequest = 103;
        public static final int permissionsRequest = 104;
        public static final int tabTalkshows = 105;
    }

    public static class DrawableIds {
        /**
         * Aliases of R.drawable ids, so callers can refer to shared images through one place.
         */
        public static final int placeholderImage = R.drawable.place_holder;
        public static final int logoImage = R.drawable.logo;
        public static final int bannerImage = R.drawable.banner;
        public static final int thumbnailImage = R.drawable.thumbnail;
        public static final int avatarImage = R.drawable.avatar;
        public static final int emptyStateImage = R.drawable.empty_state;
    }
}
