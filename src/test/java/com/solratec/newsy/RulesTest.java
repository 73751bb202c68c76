/*
 * Robolectric tests that check LocalStore's settings, AppUtil's string, image and date helpers,
 * and NewsObject against fixed inputs and the test server's answers. The settings test writes
 * SharedPrefObject flags, reads them back through UserSettings, and then inspects the raw
 * preferences file. The NewsObject tests fetch JSON with ApiClient, parse it with Gson into
 * HomeResponse, build it for an action type, and send the result through a Parcel. The helpers
 * with, answer, ids and parcelled are shared across the tests.
 */
package com.solratec.newsy;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.*;
import android.os.Parcel;
import android.util.Base64;

import com.google.gson.Gson;
import com.solratec.newsy.config.AppConstants.ActionType;
import com.solratec.newsy.config.AppConstants.ApiUrls;
import com.solratec.newsy.config.AppConstants.ListType;
import com.solratec.newsy.config.AppConstants.SharePlatform;
import com.solratec.newsy.data.LocalStore;
import com.solratec.newsy.data.post.HomeResponse;
import com.solratec.newsy.data.post.Post;
import com.solratec.newsy.data.post.RecentPost;
import com.solratec.newsy.data.post.StickyPost;
import com.solratec.newsy.model.*;
import com.solratec.newsy.request.ApiClient;
import com.solratec.newsy.util.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static com.solratec.newsy.config.AppConstants.ActionType.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

/** Job 24: LocalStore's settings, AppUtil's helpers and NewsObject's building and parcelling. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Sets a field that has no setter (nothing in the app sets it) */
    private static <T> T with(T target, String field, Object value) throws Exception {
        // getDeclaredField searches only the runtime class itself, not its superclasses, so the
        // field must be declared there. A wrong name throws NoSuchFieldException, which the
        // calling test passes on.
        java.lang.reflect.Field f = target.getClass().getDeclaredField(field);
        // Without this, setting a field that Java access rules hide from this class throws
        // IllegalAccessException.
        f.setAccessible(true);
        f.set(target, value);
        // Returning the same object lets calls nest. The dates test stacks two of them on one
        // SyncState, so flags set earlier stay set on that object.
        return target;
    }

    /** The server's answer parsed as RequestLoader parses it */
    private static HomeResponse answer(String url, String body) {
        // The requests below go to the test server, so it has to be running before ApiClient is
        // called.
        TestSupport.startServer();
        // A null body selects GET. Any body, even "{}", selects POST.
        String json = body == null ? ApiClient.getRequest(url, "GET") : ApiClient.postRequest(url, body, "POST");
        return new Gson().fromJson(json, HomeResponse.class);
    }

    /**
     * Keeps server order, so the assertions check ordering as well as which ids are present.
     */
    private static List<String> ids(ArrayList<NewsObject> items) {
        List<String> ids = new ArrayList<>();
        for (NewsObject item : items) {
            ids.add(item.getPostId());
        }
        return ids;
    }

    @Test
    public void settingsAreWrittenAndReadByTheirFlags() {
        LocalStore store = new LocalStore(app);
        // This is the preferences file named after the app, opened directly so the test can see
        // which keys were actually stored.
        SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE);
        // With nothing stored, first launch reads as true and login and dark mode read as false. A
        // UserSettings with no flag returns null instead of an object.
        assertTrue(store.readSettings(new UserSettings().setFirstLaunch(true)).isFirstLaunch());
        assertFalse(store.readSettings(new UserSettings().setUserLogin(true)).isUserLogin());
        assertFalse(store.readSettings(new UserSettings().setDarkMode(true)).isDarkTheme());
        assertNull(store.readSettings(new UserSettings()));

        // The first flag set decides: user data is written, the login flag beside it is not
        store.writeSettings(new SharedPrefObject().setUserData(true).setSaveUserLogin(true).setUserLogin(true)
                .setUserId("7").setEmail("ann@example.com").setPass("pw").setFirstName("Ann").setLastName("Lee")
                .setPhone("555").setPicture("pic.png").setUserStatus(true));
        // Both flags are asked for, but the result holds the user fields while isUserLogin stays
        // false.
        SharedPrefObject user = store.readSettings(new UserSettings().setUserData(true).setUserLogin(true));
        assertEquals(asList("7", "ann@example.com", "pw", "Ann", "Lee", "555", "pic.png", true, false), asList(user.getUserId(),
                user.getEmail(), user.getPass(), user.getFirstName(), user.getLastName(), user.getPhone(), user.getPicture(), user.isUserStatus(), user.isUserLogin()));
        assertFalse(prefs.contains("is_login"));

        // The remember path stores the remember flag together with the email and password.
        store.writeSettings(new SharedPrefObject().setSaveRemember(true).setRemember(true).setEmail("bo@example.com").setPass("q"));
        SharedPrefObject remember = store.readSettings(new UserSettings().setRemember(true));
        assertEquals(asList(true, "bo@example.com", "q"), asList(remember.isRemember(), remember.getEmail(), remember.getPass()));
        store.writeSettings(new SharedPrefObject().setSaveUserLogin(true).setUserLogin(true));
        assertTrue(store.readSettings(new UserSettings().setUserLogin(true)).isUserLogin());
        store.writeSettings(new SharedPrefObject().setSaveFirstLaunch(true).setFirstLaunch(false));
        assertFalse(store.readSettings(new UserSettings().setFirstLaunch(true)).isFirstLaunch());
        // Here the synced flag is the one that stores the dark theme, whose value is read back on
        // the next line.
        store.writeSettings(new SharedPrefObject().setSynced(true).setDarkTheme(true));
        assertTrue(store.readSettings(new UserSettings().setDarkMode(true)).isDarkTheme());
        // No save flag is set, so nothing is written and the email from the remember write is
        // still stored.
        store.writeSettings(new SharedPrefObject().setEmail("ignored@example.com"));
        assertEquals("bo@example.com", prefs.getString("email", null));
        // The file holds exactly these twelve keys, so no write in this test added any other key.
        assertEquals(new HashSet<>(asList("user_id", "email", "password", "first_name", "last_name", "phone", "picture",
                "status", "remember", "is_login", "first_launch", "remove_ad")), prefs.getAll().keySet());
    }

    @Test
    public void shareLinksForEachPlatform() {
        // The title holds a space and an ampersand so the expected links show the encoding: "A &
        // B" becomes "A+%26+B".
        ShareObject post = new ShareObject().setPostUrl("http://a.io/1").setPostTitle("A & B");
        List<String> links = new ArrayList<>();
        // values() follows declaration order, which the expected list below relies on.
        for (SharePlatform platform : SharePlatform.values()) {
            links.add(AppUtil.getShareLink(post.setShareEvent(platform)));
        }
        assertEquals(asList("https://www.facebook.com/sharer/sharer.php?u=http://a.io/1",
                "https://twitter.com/intent/tweet?url=http://a.io/1&text=A+%26+B",
                "https://www.linkedin.com/shareArticle?mini=true&url=http://a.io/1&title=A+%26+B&source=" + app.getString(R.string.app_name),
                "https://plus.google.com/share?url=http://a.io/1&text=A+%26+B",
                "https://pinterest.com/pin/create/button/?url=http://a.io/1"), links);
        // A null platform gives a null link rather than an exception.
        assertNull(AppUtil.getShareLink(post.setShareEvent(null)));
    }

    @Test
    public void base64BothWays() throws Exception {
        // The first flag encodes. The source bitmap is 760×380.
        String picture = AppUtil.convertBase64(new Base64Payload(true, false, Bitmap.createBitmap(760, 380, Bitmap.Config.ARGB_8888)));
        // Image output has no line breaks, unlike the text output checked further down.
        assertFalse(picture.contains("\n"));
        byte[] png = Base64.decode(picture, Base64.DEFAULT);
        Bitmap sent = BitmapFactory.decodeByteArray(png, 0, png.length);
        // The decoded PNG is 380×190, half the source size on each side.
        assertEquals(asList(380, 190), asList(sent.getWidth(), sent.getHeight()));

        // The text field has no setter, so it is set through with.
        String text = AppUtil.convertBase64(with(new Base64Payload(true, false, null), "text", "héllo wörld"));
        // Text output keeps Base64.DEFAULT's trailing newline.
        assertEquals("aMOpbGxvIHfDtnJsZA==\n", text);
        // The second flag decodes, turning the encoded string back into the original text, accents
        // included.
        assertEquals("héllo wörld", AppUtil.convertBase64(with(new Base64Payload(false, true, null), "text", text)));
        // With neither flag set the result is null.
        assertNull(AppUtil.convertBase64(new Base64Payload(false, false, null)));
    }

    @Test
    public void datesParsedAndFormattedByTheirFlags() throws Exception {
        // The input uses a dash-separated date and a 24-hour time, so 21:05 is shown as 09:05 PM.
        DateTime parsed = AppUtil.parseDateTime("2024-05-14 21:05:00");
        assertEquals("14 May 2024 09:05 PM", parsed.getDate() + " " + parsed.getTime());
        // Input that does not match that pattern gives null instead of throwing.
        assertNull(AppUtil.parseDateTime("14/05/2024"));

        java.util.Date date = AppUtil.parseDate("2024-05-14 21:05:00");
        // The long format puts the weekday in front of the date.
        DateTime longFormat = AppUtil.formatDateInfo(new SyncState().setDate(date).setLongFormat(true));
        assertEquals("Tuesday, 14 May 2024 09:05 PM", longFormat.getDate() + " " + longFormat.getTime());
        DateTime defaultFormat = AppUtil.formatDateInfo(with(new SyncState().setDate(date), "defaultFormat", true));
        assertEquals("14 May 2024 09:05 PM", defaultFormat.getDate() + " " + defaultFormat.getTime());
        // The timestamp is in seconds: epoch milliseconds divided by 1000.
        Long seconds = date.getTime() / 1000;
        SyncState stamp = with(with(new SyncState(), "isTimestamp", true), "timestamp", seconds);
        DateTime timestampDefault = AppUtil.formatDateInfo(with(stamp, "timestampDefaultFormat", true));
        // The timestamp default format keeps the 24-hour time, 21:05.
        assertEquals("14 May 2024 21:05", timestampDefault.getDate() + " " + timestampDefault.getTime());
        // The custom format gives day/month/year with a 12-hour time. The default flag is cleared
        // first because stamp keeps every flag set on it.
        DateTime timestampCustom = AppUtil.formatDateInfo(with(with(stamp, "timestampDefaultFormat", false), "timestampCustomFormat", true));
        assertEquals("14/05/2024 09:05 PM", timestampCustom.getDate() + " " + timestampCustom.getTime());
        // Once both timestamp format flags are cleared, no date is produced.
        assertNull(AppUtil.formatDateInfo(with(stamp, "timestampCustomFormat", false)).getDate());
        // A date with no format flag also produces a null date.
        assertNull(AppUtil.formatDateInfo(new SyncState().setDate(date)).getDate());
    }

    @Test
    public void youtubeIdsAndUrls() {
        List<String> found = new ArrayList<>();
        // The inputs are a watch link, a short link, an embed link, a mobile watch link whose id
        // is only three characters, a non-YouTube video and a string that is not a URL.
        for (String url : new String[]{"https://www.youtube.com/watch?v=Qm7xT2bLp9A&t=3", "https://youtu.be/Rb4nK9sXe6T?t=3",
                "https://www.youtube.com/embed/Fk3pQ8rTz1A", "https://m.youtube.com/watch?v=Qm7", "https://a.io/v.mp4", "not a url"}) {
            found.add(AppUtil.extractYoutubeId(url) + " " + AppUtil.isYoutubeUrl(url));
        }
        // The three-character id is still extracted, but isYoutubeUrl rejects that URL, so the two
        // helpers give different answers for it.
        assertEquals(asList("Qm7xT2bLp9A true", "Rb4nK9sXe6T true", "Fk3pQ8rTz1A true", "Qm7 false", "null false", "null false"), found);
        // A null URL gives false rather than throwing.
        assertFalse(AppUtil.isYoutubeUrl(null));
    }

    @Test
    public void htmlIsWrappedInStyleAndBody() {
        // The content is placed after a style block whose font-face loads Raleway from the Font
        // folder.
        String plain = AppUtil.wrapHtml("<p>Hi</p>");
        assertTrue(plain.startsWith("<style type=\"text/css\">@font-face {font-family: CustomFont;src: url(\"Font/Raleway-Regular.ttf\")"));
        assertTrue(plain.endsWith("</style><body><p>Hi</p></body>"));
        // A lowercase body tag that is already there is reused, not doubled.
        assertTrue(AppUtil.wrapHtml("<body><p>Hi</p></body>").endsWith("</style><body><p>Hi</p></body>"));
        // An uppercase BODY tag is not matched, so the content is wrapped in a new body that
        // contains it.
        assertTrue(AppUtil.wrapHtml("<BODY class=\"a\">Hi</BODY>").endsWith("</style><body><BODY class=\"a\">Hi</BODY>"));
    }

    @Test
    public void buildFromResponseForEachActionType() {
        // HOME fills the featured, trending, menu, exclusive-video and video lists from one
        // answer.
        NewsObject home = (NewsObject) NewsObject.buildFromResponse(HOME, answer(ApiUrls.contentsUrl, null));
        assertEquals(asList("101", "102", "103"), ids(home.getFeaturedItems()));
        NewsObject first = home.getFeaturedItems().get(0);
        assertEquals(asList("Maria Lopez", "World", "climate,cities", "https://example.com/2024/05/coastal-cities-flood-plan"),
                asList(first.getAuthorName(), first.getSubtitle(), first.getSummary(), first.getLink()));
        assertEquals("About time the cities worked together.", first.getComments().get(0).getContent());
        assertEquals("food", home.getFeaturedItems().get(1).getSummary());
        // The home answer has 10 trending items and 7 menu entries.
        assertEquals(asList(10, 7), asList(home.getTrendingItems().size(), home.getMenuItems().size()));
        assertEquals(asList("111", "112", "113"), ids(home.getExclusiveVideos()));
        NewsObject video = home.getExclusiveVideos().get(2);
        // A video whose flag is "0" carries a direct file URL and no link.
        assertEquals(asList("0", "https://example.com/videos/coach-interview.mp4", null), asList(video.getYoutubeFlag(), video.getLiveUrl(), video.getLink()));
        // Video items arrive as 115 and then 114. Expected values are in the order the built
        // object holds them.
        assertEquals(asList("115", "114"), ids(home.getVideoItems()));
        assertEquals(asList(null, null), asList(home.getVideoItems().get(1).getYoutubeFlag(), home.getVideoItems().get(1).getLink()));

        // Category 3's answer, fetched once and shared by all four action types below.
        HomeResponse technology = answer(ApiUrls.categoriesUrl, "{\"category_id\":\"3\"}");
        // Each of these types is built the same way, into the trending list.
        for (ActionType type : new ActionType[]{CATEGORY_NEWS, SEARCH, RELATED_POST, FAVOURITES}) {
            NewsObject list = (NewsObject) NewsObject.buildFromResponse(type, technology);
            assertEquals(asList("103", "112", "106"), ids(list.getTrendingItems()));
            NewsObject interview = list.getTrendingItems().get(1);
            assertEquals(asList("1", "https://www.youtube.com/watch?v=Rb4nK9sXe6T", "Technology", "interview"),
                    asList(interview.getYoutubeFlag(), interview.getLiveUrl(), interview.getSubtitle(), interview.getSummary()));
            assertEquals("Technology,Business", list.getTrendingItems().get(2).getSubtitle());
        }
        // An empty body gets a refusal, which builds an empty trending list, not a null one.
        HomeResponse refused = answer(ApiUrls.categoriesUrl, "{}");
        assertTrue(((NewsObject) NewsObject.buildFromResponse(CATEGORY_NEWS, refused)).getTrendingItems().isEmpty());

        // LIST_OF_CATEGORY fills only the menu items, seven of them here.
        NewsObject categories = (NewsObject) NewsObject.buildFromResponse(LIST_OF_CATEGORY, answer(ApiUrls.allCategoriesUrl, null));
        assertEquals(7, categories.getMenuItems().size());
        assertEquals("Technology", categories.getMenuItems().get(2).getName());
        // LOGIN and NULL build nothing from this answer.
        assertNull(NewsObject.buildFromResponse(LOGIN, refused));
        assertNull(NewsObject.buildFromResponse(NULL, refused));
    }

    private static NewsObject parcelled(NewsObject news) {
        Parcel parcel = Parcel.obtain();
        news.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it is reset to 0 before reading
        // or the creator would read from the end.
        parcel.setDataPosition(0);
        return NewsObject.CREATOR.createFromParcel(parcel);
    }

    /**
     * Generic form of the parcel round trip for any Parcelable and its creator.
     */
    private static <T extends android.os.Parcelable> T parcelled(T item, android.os.Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void postsKeepTheirLinkThroughAParcel() {
        // The JSON uses the postUrl key, which all three post types must keep after a parcel round
        // trip.
        String json = "{\"id\":7,\"title\":\"T\",\"postUrl\":\"https://a.io/7\",\"date\":\"2024-05-14\"}";
        Post post = parcelled(new Gson().fromJson(json, Post.class), Post.CREATOR);
        RecentPost recent = parcelled(new Gson().fromJson(json, RecentPost.class), RecentPost.CREATOR);
        StickyPost sticky = parcelled(new Gson().fromJson(json, StickyPost.class), StickyPost.CREATOR);
        assertEquals(asList("https://a.io/7", "https://a.io/7", "https://a.io/7"), asList(post.getPostUrl(), recent.getPostUrl(), sticky.getPostUrl()));
        assertEquals(asList(7, "T", "2024-05-14"), asList(sticky.getPostId(), sticky.getTitle(), sticky.getDate()));
    }

    @Test
    public void newsObjectParcelRoundTrip() {
        // Home element, tag and slug are set after building, so the round trip also covers fields
        // that HOME does not fill.
        NewsObject home = ((NewsObject) NewsObject.buildFromResponse(HOME, answer(ApiUrls.contentsUrl, null)))
                .setHomeElement(ListType.LIVE_TV).setTag("t1").setSlug("s1");
        NewsObject back = parcelled(home);
        assertEquals(asList(ListType.LIVE_TV, "t1", "s1"), asList(back.getHomeElement(), back.getTag(), back.getSlug()));
        NewsObject first = back.getFeaturedItems().get(0);
        assertEquals(asList("Coastal cities agree on a shared flood plan", "climate,cities", "Wetlands are the cheapest sea wall there is."),
                asList(first.getTitle(), first.getSummary(), first.getComments().get(1).getContent()));
        assertEquals(asList(10, "Technology", "1", "https://example.com/live/newsroom.m3u8"), asList(back.getTrendingItems().size(),
                back.getMenuItems().get(2).getName(), back.getExclusiveVideos().get(0).getYoutubeFlag(), back.getVideoItems().get(1).getLiveUrl()));

        // Featured items set to null come back as null, while the untouched video items come back
        // as an empty list.
        back = parcelled(new NewsObject().setPostId("9").setFeaturedItems(null));
        assertEquals(asList("9", null, null), asList(back.getPostId(), back.getHomeElement(), back.getFeaturedItems()));
        assertTrue(back.getVideoItems().isEmpty());
    }
}
