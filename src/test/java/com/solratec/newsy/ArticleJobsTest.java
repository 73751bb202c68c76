/*
 * Robolectric tests that drive the article, report, comment, comment-list and search screens
 * against a test server started before each test. The helpers build inputs the way the app does.
 * ask() pushes a request through LocalStore and blocks until a reply or failure text arrives,
 * article() picks a post out of the HOME reply, and logInNewUser() registers a fresh account and
 * logs it in. open() launches a screen with a single extra, rows() reads a screen's adapter list
 * by reflection, and row() lays out one RecyclerView row so its child views can be clicked or
 * read. Assertions are made on started intents, toasts, adapter rows and WebView shadows.
 */
package com.solratec.newsy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.solratec.newsy.ActivityUtil.AddComment;
import com.solratec.newsy.ActivityUtil.ListOfComments;
import com.solratec.newsy.ActivityUtil.ReadNews;
import com.solratec.newsy.ActivityUtil.ReportArticle;
import com.solratec.newsy.ActivityUtil.Search;
import com.solratec.newsy.ActivityUtil.TvActivity;
import com.solratec.newsy.ActivityUtil.YoutubePlay;
import com.solratec.newsy.AdapterUtil.VideoInterface;
import com.solratec.newsy.config.AppConstants.ActionType;
import com.solratec.newsy.config.AppConstants.IntentKeys;
import com.solratec.newsy.config.AppConstants.QueryType;
import com.solratec.newsy.data.LocalStore;
import com.solratec.newsy.data.post.LoginResponse;
import com.solratec.newsy.listener.ResponseListener;
import com.solratec.newsy.model.CacheQuery;
import com.solratec.newsy.model.CategoryItem;
import com.solratec.newsy.model.NewsObject;
import com.solratec.newsy.model.Request;
import com.solratec.newsy.model.ResultItem;
import com.solratec.newsy.model.Stub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12-16: reading an article, reporting it, commenting, its comments, and search. */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest {
    /**
     * The Robolectric application, used as the context for LocalStore, intents, system services
     * and string lookups.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every test sends requests, so the server is started before each one rather than inside
        // the tests.
        TestSupport.startServer();
    }

    /* Sends a request through the app's LocalStore and returns the reply (or the failure text). */
    private Object ask(ActionType type, String body) {
        // A one-slot array lets the anonymous listener hand its result back, because inner classes
        // can only capture effectively final locals. Both callbacks write the same slot, so a
        // reply and a failure are told apart only by type, and a null reply never satisfies the
        // wait below.
        Object[] got = new Object[1];
        new LocalStore(app).sendRequest(new Request(type, body, new ResponseListener() {
            public void onResponse(Object o) { got[0] = o; }
            public void onFailure(String s) { got[0] = s; }
        }, null).setShowProgress(false));
        TestSupport.await(() -> got[0] != null);
        return got[0];
    }

    /* The article as Home hands it to ReadNews: one of HOME's latest articles. */
    private NewsObject article(String id) {
        // HOME is asked with an empty JSON body and its trending items are scanned for a matching
        // post id; the first match is returned.
        for (NewsObject n : ((NewsObject) ask(ActionType.HOME, "{}")).getTrendingItems()) {
            if (n.getPostId().equals(id)) return n;
        }
        // A post id absent from the fixture data fails the test here instead of as a null later.
        throw new AssertionError("no post " + id);
    }

    /* Registers a new user on the server and logs in as it; returns its email. */
    private String logInNewUser() {
        // The nanoTime suffix gives each call a new address, so registrations made by earlier
        // tests or runs do not clash with it.
        String email = "t3-" + System.nanoTime() + "@example.com";
        LoginResponse user = (LoginResponse) ask(ActionType.REGISTER,
                "{\"email\":\"" + email + "\",\"password\":\"pw12345\",\"fName\":\"Ada\",\"lName\":\"Tester\"}");
        // The session is stored under the user id that the REGISTER reply carries.
        TestSupport.logIn(user.getUserId(), email);
        return email;
    }

    private <T extends Activity> T open(Class<T> type, String key, Object value) {
        Intent intent = new Intent(app, type);
        // Strings use the String overload of putExtra; any other value is cast to Parcelable, so
        // passing an object of another type throws ClassCastException.
        return TestSupport.launch(type, value instanceof String ? intent.putExtra(key, (String) value)
                : intent.putExtra(key, (android.os.Parcelable) value));
    }

    /* The rows the screen hands its adapter. */
    @SuppressWarnings("unchecked")
    private static List<Object> rows(Activity activity, String field) {
        // getField returns the field's own list object, so a reference taken once keeps seeing the
        // rows the screen adds or replaces later; the search tests rely on this.
        return (List<Object>) org.robolectric.util.ReflectionHelpers.getField(activity, field);
    }

    /* The laid-out view of an adapter row. */
    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Scrolling and then idling the main looper lets the RecyclerView bind the row; an unbound
        // position makes findViewHolderForAdapterPosition return null and this line throw
        // NullPointerException.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private ReadNews readNews(String id) {
        ReadNews read = open(ReadNews.class, IntentKeys.newsType, article(id));
        // Waits for more than four rows, so that rows beyond the first screen (up to position 6 in
        // these tests) exist before anything reads them.
        TestSupport.await(() -> rows(read, "items").size() > 4);
        return read;
    }

    @Test
    public void readArticleShowsRowsSharesAndOpensCommentsAndReport() {
        logInNewUser();
        ReadNews read = readNews("104");
        List<Object> items = rows(read, "items");
        // image, detail, related 109/113, ad slot, related 115, comment row
        assertEquals(7, items.size());
        // Position 4 must be the Stub that fills the ad slot.
        assertTrue(items.get(4) instanceof Stub);
        // Each of positions 2, 3 and 5 must be one of the related posts; checking membership in
        // the joined string does not fix their order.
        for (int i : new int[]{2, 3, 5}) assertTrue("109 113 115".contains(((NewsObject) items.get(i)).getPostId()));
        View image = row(read, R.id.recycler_view_detail, 0);
        assertEquals("Sports", ((TextView) image.findViewById(R.id.txt_category)).getText().toString());
        assertEquals("0 comments", ((TextView) image.findViewById(R.id.txt_comment)).getText().toString());

        // The expected link is taken from a fresh HOME reply, not from the object ReadNews holds.
        String link = article("104").getLink();
        View detail = row(read, R.id.recycler_view_detail, 1);
        // getNextStartedActivity removes the intent it returns, so each pass checks only the
        // intent from its own click.
        for (int id : new int[]{R.id.image_facebook, R.id.image_twitter, R.id.image_linkedin, R.id.image_google, R.id.image_pinterest}) {
            detail.findViewById(id).performClick();
            Intent share = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, share.getAction());
            assertTrue(share.getDataString().contains(link));
        }
        // The general share button sends the bare link as EXTRA_TEXT rather than inside a URL.
        TestSupport.click(read, R.id.image_share);
        assertEquals(link, TestSupport.nextStarted(read).getStringExtra(Intent.EXTRA_TEXT));

        // Reporting passes the whole article as a parcel, while adding a comment below passes only
        // the id string.
        image.findViewById(R.id.txt_report_article).performClick();
        assertEquals("104", ((NewsObject) TestSupport.nextStarted(read).getParcelableExtra(IntentKeys.newsType)).getPostId());
        // Position 6 is the comment row. View-comments passes the NewsObject under
        // postCommentsKey.
        View comment = row(read, R.id.recycler_view_detail, 6);
        comment.findViewById(R.id.txt_add_comment).performClick();
        Intent add = TestSupport.nextStarted(read);
        assertEquals(AddComment.class.getName(), add.getComponent().getClassName());
        assertEquals("104", add.getStringExtra(IntentKeys.articleIdKey));
        comment.findViewById(R.id.txt_view_comment).performClick();
        Intent view = TestSupport.nextStarted(read);
        assertEquals(ListOfComments.class.getName(), view.getComponent().getClassName());
        assertEquals("104", ((NewsObject) view.getParcelableExtra(IntentKeys.postCommentsKey)).getPostId());
    }

    @Test
    public void favouriteStoresArticleAndOfflineShowsArchive() {
        logInNewUser();
        ReadNews read = readNews("101");
        // Tapping favourite only after the article row is laid out mirrors a real tap from the
        // page.
        row(read, R.id.recycler_view_detail, 1); // the article page on screen, as when tapped
        TestSupport.click(read, R.id.image_favourite);
        TestSupport.await(() -> "Added to your favourites".equals(ShadowToast.getTextOfLatestToast()));
        NewsObject saved = null;
        // All cached favourites are scanned for post 101. If it was not stored, saved stays null
        // and the assertion after the loop throws NullPointerException.
        for (Object o : new LocalStore(app).queryItems(new CacheQuery().setType(QueryType.RETRIEVE))) {
            if ("101".equals(((NewsObject) o).getPostId())) saved = (NewsObject) o;
        }
        assertEquals("101", saved.getTag());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ConnectivityManager report no connection, which switches
        // ReadNews to the saved copy.
        shadowOf(cm).setActiveNetworkInfo(null);
        ReadNews offline = open(ReadNews.class, IntentKeys.newsType, saved);
        // Offline the list holds only the image and detail rows, with no related posts, ad slot or
        // comment row, and favouriting is hidden.
        assertEquals(2, rows(offline, "items").size());
        assertEquals(View.GONE, offline.findViewById(R.id.image_favourite).getVisibility());
        WebView web = row(offline, R.id.recycler_view_detail, 1).findViewById(R.id.webview_article);
        // The archived page is loaded from the app's files directory under the post id, e.g.
        // <filesDir>/101.mht for post 101.
        assertEquals("file://" + app.getFilesDir().getAbsolutePath() + "/101.mht", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void longPressOnImageDownloadsIt() {
        ReadNews read = readNews("104");
        WebView web = row(read, R.id.recycler_view_detail, 1).findViewById(R.id.webview_article);
        String image = "https://example.com/images/a.jpg";
        // An IMAGE_TYPE hit result makes the long-press look as if it landed on an image with this
        // URL.
        shadowOf(web).setHitTestResult(org.robolectric.shadows.ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, image));
        com.android.internal.view.menu.ContextMenuBuilder menu = new com.android.internal.view.menu.ContextMenuBuilder(read);
        // The context menu is built directly and onCreateContextMenu is called by hand, instead of
        // simulating a long press.
        read.onCreateContextMenu(menu, web, null);
        ((com.android.internal.view.menu.MenuItemImpl) menu.findItem(1)).invoke();
        android.app.DownloadManager downloads = (android.app.DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The first request queued with DownloadManager must point at the pressed image.
        assertEquals(image, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        assertEquals(app.getString(R.string.download_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutArticleActionsAskForLogin() {
        ReadNews read = readNews("104");
        View image = row(read, R.id.recycler_view_detail, 0);
        View comment = row(read, R.id.recycler_view_detail, 6);
        // No user is logged in, so each protected action (favourite, report and add comment) must
        // answer with the login-required toast.
        for (View button : new View[]{read.findViewById(R.id.image_favourite),
                image.findViewById(R.id.txt_report_article), comment.findViewById(R.id.txt_add_comment)}) {
            // The toast history is cleared before each click so the toast checked belongs to that
            // click.
            ShadowToast.reset();
            button.performClick();
            assertEquals(app.getString(R.string.login_required), ShadowToast.getTextOfLatestToast());
        }
        // None of the three clicks may have started a screen.
        assertNull(shadowOf(read).getNextStartedActivity());
    }

    @Test
    public void videoThumbnailsOpenYoutubeOrVideoPlayer() {
        // Each case gives a post id, the JavaScript call its HTML embeds, and the player screen
        // that call must open.
        Object[][] cases = {{"101", "openYoutube", YoutubePlay.class}, {"104", "openVideo", TvActivity.class}};
        for (Object[] c : cases) {
            ReadNews read = readNews((String) c[0]);
            WebView web = row(read, R.id.recycler_view_detail, 1).findViewById(R.id.webview_article);
            // Extracts the quoted argument of the call from the HTML given to loadDataWithBaseURL.
            // For example, Android.openVideo('a.m3u8') yields group 1 "a.m3u8".
            Matcher m = Pattern.compile("Android\\." + c[1] + "\\('([^']*)'\\)").matcher(shadowOf(web).getLastLoadDataWithBaseURL().data);
            assertTrue(m.find());
            // The bridge registered under the name "Android" is called the way the page's script
            // would call it.
            VideoInterface js = (VideoInterface) shadowOf(web).getJavascriptInterface("Android");
            if (c[1].equals("openYoutube")) js.openYoutube(m.group(1)); else js.openVideo(m.group(1));
            Intent player = TestSupport.nextStarted(read);
            assertEquals(((Class<?>) c[2]).getName(), player.getComponent().getClassName());
            // The player gets exactly the URL that was embedded in the page.
            assertEquals(m.group(1), player.getStringExtra(IntentKeys.videoUrlKey));
        }
    }

    @Test
    public void reportSendsTextAndCloses() {
        String email = logInNewUser();
        ReportArticle report = open(ReportArticle.class, IntentKeys.newsType, article("102"));
        // The email field is filled in from the logged-in account.
        assertEquals(email, ((TextView) report.findViewById(R.id.txt_email)).getText().toString());
        ((EditText) report.findViewById(R.id.txt_comment)).setText("The date looks wrong");
        TestSupport.click(report, R.id.txt_submit);
        // A successful submit finishes the screen, so the test waits for isFinishing before
        // reading the toast.
        TestSupport.await(report::isFinishing);
        assertEquals("Thank you, your report has been received", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addCommentAppearsInArticleComments() {
        logInNewUser();
        // A timestamped text makes the new comment distinguishable from any already on post 103.
        String text = "Comment " + System.nanoTime();
        AddComment add = open(AddComment.class, IntentKeys.articleIdKey, "103");
        ((EditText) add.findViewById(R.id.txt_comment)).setText(text);
        TestSupport.click(add, R.id.txt_submit);
        TestSupport.await(add::isFinishing);
        assertEquals("Your comment has been added", ShadowToast.getTextOfLatestToast());

        ListOfComments list = open(ListOfComments.class, IntentKeys.postCommentsKey, article("103"));
        boolean found = false;
        // The OR-assign scans every row without stopping and records whether any row carries the
        // new text.
        for (Object o : rows(list, "comments")) found |= text.equals(((CategoryItem) o).getContent());
        assertTrue(found);
    }

    @Test
    public void blankReportOrCommentIsRefused() {
        logInNewUser();
        Activity[] screens = {open(ReportArticle.class, IntentKeys.newsType, article("102")),
                open(AddComment.class, IntentKeys.articleIdKey, "102")};
        for (Activity screen : screens) {
            ((EditText) screen.findViewById(R.id.txt_comment)).setText("  ");
            TestSupport.click(screen, R.id.txt_submit);
            assertEquals(app.getString(R.string.write_comemnt), ShadowToast.getTextOfLatestToast());
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void commentsListShowsCommentsOrNoCommentsRow() {
        // Post 101 has comments: the first one's text is read from the data and its author from
        // the laid-out row.
        ListOfComments list = open(ListOfComments.class, IntentKeys.postCommentsKey, article("101"));
        List<Object> comments = rows(list, "comments");
        assertEquals("About time the cities worked together.", ((CategoryItem) comments.get(0)).getContent());
        View first = row(list, R.id.recycler_view_comment, 0);
        assertEquals("Sam Reader", ((TextView) first.findViewById(R.id.txt_comment_author)).getText().toString());

        ListOfComments none = open(ListOfComments.class, IntentKeys.postCommentsKey, article("110"));
        // Post 110 has none, so the list holds a single ResultItem placeholder with the no-comment
        // title.
        assertEquals(1, rows(none, "comments").size());
        assertEquals(app.getString(R.string.no_comment_title), ((ResultItem) rows(none, "comments").get(0)).getTitle());
    }

    private static String firstTitle(List<Object> items) {
        Object first = items.get(0);
        // The search list mixes ResultItem placeholders and NewsObject results; position 0 is read
        // as whichever it is, and any other type throws ClassCastException.
        return first instanceof NewsObject ? ((NewsObject) first).getTitle() : ((ResultItem) first).getTitle();
    }

    @Test
    public void searchTypedOrSpokenListsResults() {
        Search search = TestSupport.launch(Search.class);
        // Captured once. The waits below work only because the screen keeps updating this same
        // list object.
        List<Object> items = rows(search, "items");
        EditText edit = search.findViewById(R.id.edit_search);
        edit.setText("flood");
        // The keyboard's search action starts the search, as pressing the search key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Results have arrived when the placeholder at position 0 gives way to a NewsObject.
        TestSupport.await(() -> items.get(0) instanceof NewsObject);
        assertEquals("Coastal cities agree on a shared flood plan", firstTitle(items));

        // Closing first clears the field and results, so the spoken search starts from an empty
        // screen.
        TestSupport.click(search, R.id.image_close);
        TestSupport.click(search, R.id.image_mic);
        Intent speech = TestSupport.nextStarted(search);
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        // The recognizer's result is delivered back to the screen as if speech returned
        // "bakeries". The screen searches for it and writes it into the field.
        shadowOf(search).receiveResult(speech, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("bakeries"))));
        TestSupport.await(() -> items.get(0) instanceof NewsObject);
        assertEquals("Small bakeries see record spring sales", firstTitle(items));
        assertEquals("bakeries", edit.getText().toString());
    }

    @Test
    public void searchBlankNoNewsFailureAndClose() throws Exception {
        Search search = TestSupport.launch(Search.class);
        List<Object> items = rows(search, "items");
        String start = app.getString(R.string.start_searching);
        EditText edit = search.findViewById(R.id.edit_search);
        edit.setText("   ");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A blank search has nothing to wait for, so a fixed pause plus an always-true wait gives
        // any reply time to land before checking that the start row is still shown.
        Thread.sleep(300);
        TestSupport.await(() -> true);
        assertEquals(start, firstTitle(items));

        edit.setText("zebra crossing on mars");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword with no matches replaces the list with the no-news row.
        TestSupport.await(() -> app.getString(R.string.no_news_title).equals(firstTitle(items)));

        edit.setText("flood");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.await(() -> items.get(0) instanceof NewsObject);
        // the server refuses a blank keyword: its failure reply brings back the start row
        new LocalStore(search).sendRequest(new Request(ActionType.SEARCH, "{\"keyword\":\" \"}", search, null));
        TestSupport.await(() -> start.equals(firstTitle(items)));

        // The field still holds "flood", so searching again restores the results before close is
        // tested.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.await(() -> items.get(0) instanceof NewsObject);
        TestSupport.click(search, R.id.image_close);
        assertEquals(start, firstTitle(items));
        // Close must clear the text and bring the mic button back, along with the start row.
        assertEquals("", edit.getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.image_mic).getVisibility());
    }
}
