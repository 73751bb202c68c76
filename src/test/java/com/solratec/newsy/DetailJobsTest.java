/*
 * Robolectric tests that drive the detail, player, browser, favourites and settings screens
 * against the test server started through TestSupport. Each test checks the views and the intents
 * that each click starts. The static helpers ask, find, text and row are also used by the other
 * test classes. ask sends a request through LocalStore and waits for its listener, and row lays a
 * RecyclerView out before fetching one of its holders. Several steps change shared state (static
 * AppConstants fields, the logged-in user, the network info), so later steps in a test depend on
 * the steps above them.
 */
package com.solratec.newsy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.youtube.player.YouTubePlayerView;
import com.solratec.newsy.ActivityUtil.*;
import com.solratec.newsy.FragmentUtil.FavouriteFragment;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.config.AppConstants.ActionType;
import com.solratec.newsy.config.AppConstants.IntentKeys;
import com.solratec.newsy.config.AppConstants.QueryType;
import com.solratec.newsy.config.AppConstants.SectionLabels;
import com.solratec.newsy.data.LocalStore;
import com.solratec.newsy.data.post.LoginResponse;
import com.solratec.newsy.listener.ResponseListener;
import com.solratec.newsy.model.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 17-21: interview/live detail, the players, the browser, the Favourites tab and Settings. */
@RunWith(RobolectricTestRunner.class)
public class DetailJobsTest {
    /**
     * The application context is enough for building intents and reading strings; the screens
     * themselves are launched as activities.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /** Sends a request through LocalStore, as the screens do; returns what the listener got. */
    static Object ask(ActionType type, String json) {
        // The server is started here as well because other classes call ask without this class's
        // setUp, for example OtherPartsTest.recentPost.
        TestSupport.startServer();
        // A one-slot array lets the anonymous listener hand back its value. Both callbacks fill
        // it, so a failure comes back as its message String and the caller's cast then fails
        // instead of the wait hanging.
        final Object[] got = new Object[1];
        // LocalStore is built on a freshly set-up activity, the way a screen would hold one.
        new LocalStore(Robolectric.buildActivity(AppCompatActivity.class).setup().get()).sendRequest(new Request(type, json, new ResponseListener() {
            public void onResponse(Object o) { got[0] = o; }
            public void onFailure(String e) { got[0] = e; }
        }, null));
        // Blocks until either callback has run; a response of null would keep it waiting.
        TestSupport.await(() -> got[0] != null);
        return got[0];
    }

    static NewsObject find(List<NewsObject> list, String id) {
        // Matches by post id with equals and returns the first match, so repeated ids yield the
        // earliest one.
        for (NewsObject o : list) if (o.getPostId().equals(id)) return o;
        // Throwing AssertionError makes a missing post fail with its id rather than with a
        // NullPointerException later.
        throw new AssertionError("no post " + id);
    }

    private NewsObject home() {
        return (NewsObject) ask(ActionType.HOME, null);
    }

    /** A new user on the server, logged in on the device; returns its id. */
    private String newUser() {
        // nanoTime keeps each address unique, so registering never collides with an account made
        // earlier on the same server.
        String email = "u" + System.nanoTime() + "@example.com";
        LoginResponse user = (LoginResponse) ask(ActionType.REGISTER, "{\"email\":\"" + email + "\",\"password\":\"pw\"}");
        // Registering alone does not log the device in; logIn stores the new id and email so that
        // screens see a logged-in user.
        TestSupport.logIn(user.getUserId(), email);
        return user.getUserId();
    }

    private ExclusiveInterview detail(NewsObject item, String type) {
        // The Parcelable cast picks the putExtra overload that stores the object. The type label
        // tells the screen which variant to show.
        return TestSupport.launch(ExclusiveInterview.class, new Intent(app, ExclusiveInterview.class)
                .putExtra(IntentKeys.objectKey, (Parcelable) item).putExtra(IntentKeys.objectTypeKey, type));
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call yields one started
     * activity and calls must follow the clicks in order.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static View row(RecyclerView list, int position) {
        // Without a measure and layout at a fixed size the RecyclerView has no children, and
        // findViewHolderForAdapterPosition would return null. A height of 4000 leaves room for
        // every row these tests read.
        OtherPartsTest.place(list, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void interviewAndLiveDetail() {
        NewsObject home = home();
        NewsObject interview = find(home.getExclusiveVideos(), "111");
        ExclusiveInterview screen = detail(interview, SectionLabels.interviewType);
        View root = screen.getWindow().getDecorView();
        assertEquals(interview.getTitle(), text(root, R.id.txt_interview));
        // The expected text joins the post's date and a 12-hour time with a pipe.
        assertEquals("13 May 2024 | 12:00 PM", text(root, R.id.txt_date_time));
        assertEquals("Interview", text(root, R.id.txt_tag));
        assertEquals("Why one company turned down fast money and grew by word of mouth.", text(root, R.id.txt_tagline));
        // Tapping the card of an interview starts YoutubePlay with the post's live URL.
        TestSupport.click(screen, R.id.layout_interview);
        Intent play = next(screen);
        assertEquals(YoutubePlay.class.getName(), play.getComponent().getClassName());
        assertEquals(interview.getLiveUrl(), play.getStringExtra(IntentKeys.videoUrlKey));
        // The share intent is taken right after its own click, so it is not confused with the
        // player intent taken above.
        TestSupport.click(screen, R.id.image_share);
        String shared = next(screen).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains(interview.getTitle()) && shared.contains(interview.getLiveUrl()));
        // Still logged out here, so favouriting only shows the login-required toast.
        TestSupport.click(screen, R.id.image_favourite);
        assertEquals(app.getString(R.string.login_required), ShadowToast.getTextOfLatestToast());

        newUser();
        // A fresh screen is launched after logging in so it reads the new login state. The add
        // request answers asynchronously, hence the wait for the toast.
        TestSupport.click(detail(interview, SectionLabels.interviewType), R.id.image_favourite);
        TestSupport.await(() -> "Added to your favourites".equals(ShadowToast.getTextOfLatestToast()));

        ExclusiveInterview live = detail(find(home.getVideoItems(), "114"), SectionLabels.liveTvType);
        // The live TV variant hides sharing and opens TvActivity with the stream URL instead of
        // YoutubePlay.
        assertEquals(View.GONE, live.findViewById(R.id.image_share).getVisibility());
        TestSupport.click(live, R.id.layout_interview);
        Intent tv = next(live);
        assertEquals(TvActivity.class.getName(), tv.getComponent().getClassName());
        assertEquals("https://example.com/live/newsroom.m3u8", tv.getStringExtra(IntentKeys.videoUrlKey));
    }

    @Test
    public void playersPlayShareAndShowAnInterstitialEveryFourthVideo() {
        // The counter is static and shared between tests, so it is reset to give a known start.
        AppConstants.adPageCount = 0;
        String url = "https://www.youtube.com/watch?v=Qm7xT2bLp9A";
        YoutubePlay youtube = TestSupport.launch(YoutubePlay.class, new Intent(app, YoutubePlay.class).putExtra(IntentKeys.videoUrlKey, url));
        // The expected id is the part of the watch URL after v=.
        assertEquals("Qm7xT2bLp9A", ((YouTubePlayerView) youtube.findViewById(R.id.youtube_view)).getPlayer().getVideoId());
        TestSupport.click(youtube, R.id.image_share);
        assertEquals(url, next(youtube).getStringExtra(Intent.EXTRA_TEXT));

        String video = "https://example.com/videos/coach-interview.mp4";
        Intent open = new Intent(app, TvActivity.class).putExtra(IntentKeys.videoUrlKey, video);
        TvActivity tv = TestSupport.launch(TvActivity.class, open);
        ShadowVideoView player = shadowOf((VideoView) tv.findViewById(R.id.video_view));
        assertEquals(video, player.getVideoURIString());
        // The shadow never prepares media itself, so the listener is fired by hand, and the test
        // expects playback to start.
        player.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        TestSupport.click(tv, R.id.image_share);
        assertEquals(video, next(tv).getStringExtra(Intent.EXTRA_TEXT));
        // Worked count: YoutubePlay made it 1, the first TvActivity made it 2, and this launch
        // makes 3.
        TestSupport.launch(TvActivity.class, open);
        assertEquals(3, AppConstants.adPageCount);
        TestSupport.launch(TvActivity.class, open);
        assertEquals("the fourth video shows the interstitial and restarts the count", 0, AppConstants.adPageCount);
    }

    @Test
    public void browserOpensPageOutsideAndShares() {
        // The browser loads the item's URL and uses both its title and URL in the share text.
        NewsItem item = new NewsItem("Solar tiles", "https://example.com/2024/05/solar-roof-tiles-efficiency");
        Browser browser = TestSupport.launch(Browser.class, new Intent(app, Browser.class).putExtra(IntentKeys.newsUrlKey, item));
        assertEquals(item.getUrl(), shadowOf((WebView) browser.findViewById(R.id.webview_browser)).getLastLoadedUrl());
        // The browser button hands the page to another app with ACTION_VIEW and the same URL as
        // data.
        TestSupport.click(browser, R.id.image_browser);
        Intent outside = next(browser);
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals(item.getUrl(), outside.getDataString());
        TestSupport.click(browser, R.id.image_share);
        Intent share = next(browser);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text has fixed labels and a space before the newline, and the assertion
        // matches it exactly.
        assertEquals("Title : Solar tiles \nLink : " + item.getUrl(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favouritesTab() {
        BaseActivity shell = TestSupport.launch(BaseActivity.class);
        // When logged out, the favourites tab sends the user to onboarding instead of showing a
        // list.
        TestSupport.click(shell, R.id.layout_favourite);
        assertEquals(OnBoarding.class.getName(), TestSupport.nextStarted(shell).getComponent().getClassName());

        String userId = newUser();
        // Both favourites are added straight through the server: post 101 is listed as an article,
        // post 111 as an interview.
        for (String post : new String[]{"101", "111"}) {
            ask(ActionType.ADD_FAVOURITES, "{\"post_id\":\"" + post + "\",\"user_id\":\"" + userId + "\"}");
        }
        // A new shell is launched so that the tab is built for the logged-in user.
        shell = TestSupport.launch(BaseActivity.class);
        TestSupport.click(shell, R.id.layout_favourite);
        TestSupport.await(() -> true);
        RecyclerView list = shell.findViewById(R.id.recycler_view_favourite);
        // The list fills asynchronously; waiting on the count avoids reading rows before they
        // exist.
        TestSupport.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Coastal cities agree on a shared flood plan", text(row(list, 0), R.id.txt_article_title));
        row(list, 0).findViewById(R.id.layout_article).performClick();
        // Rows open by kind: the article row starts ReadNews, and the interview row starts
        // ExclusiveInterview with the interview type label.
        assertEquals(ReadNews.class.getName(), next(shell).getComponent().getClassName());
        row(list, 1).findViewById(R.id.layout_article).performClick();
        Intent open = next(shell);
        assertEquals(ExclusiveInterview.class.getName(), open.getComponent().getClassName());
        assertEquals(SectionLabels.interviewType, open.getStringExtra(IntentKeys.objectTypeKey));

        // Row 1 is deleted first so that row 0 keeps its position for the second delete.
        row(list, 1).findViewById(R.id.image_article_delete).performClick();
        TestSupport.await(() -> "Removed from your favourites".equals(ShadowToast.getTextOfLatestToast()));
        row(list, 0).findViewById(R.id.image_article_delete).performClick();
        // Two toasts mark both deletes as answered. The list then holds only the empty-state row,
        // so its count is 1, not 0.
        TestSupport.await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.no_favourite_title), text(row(list, 0), R.id.txt_error_title));

        // Offline: the local cache is listed, and a delete removes the row and the cached copy.
        LocalStore store = new LocalStore(app);
        // Post 103 from the trending items is saved into the local cache before going offline.
        NewsObject cached = find(home().getTrendingItems(), "103");
        store.queryItems(new CacheQuery().setCriteria(cached).setType(QueryType.INSERT));
        // A null active network makes the app see no connection, and the tab is expected to list
        // the cached copy.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TestSupport.click(shell, R.id.layout_favourite);
        TestSupport.await(() -> true);
        RecyclerView offline = shell.findViewById(R.id.recycler_view_favourite);
        assertEquals(cached.getTitle(), text(row(offline, 0), R.id.txt_article_title));
        // the list's view made again holds the cached row once
        android.support.v4.app.Fragment shown = shell.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        // Detaching and then attaching the fragment rebuilds its view, so the count below checks
        // that the cached row is not added twice.
        shell.getSupportFragmentManager().beginTransaction().detach(shown).commitNow();
        shell.getSupportFragmentManager().beginTransaction().attach(shown).commitNow();
        offline = shell.findViewById(R.id.recycler_view_favourite);
        assertEquals(1, offline.getAdapter().getItemCount());
        row(offline, 0).findViewById(R.id.image_article_delete).performClick();
        // The delete clears the cache as well as the row: a RETRIEVE query afterwards returns an
        // empty list.
        assertTrue(store.queryItems(new CacheQuery().setType(QueryType.RETRIEVE)).isEmpty());
        assertEquals(app.getString(R.string.no_favourite_title), text(row(offline, 0), R.id.txt_error_title));
        // The loader's no-internet answer shows the no-internet row.
        ((FavouriteFragment) shell.getSupportFragmentManager().findFragmentById(R.id.fragment_content)).onNoInternet();
        assertEquals(app.getString(R.string.no_internet), text(row(offline, 0), R.id.txt_title));
    }

    @Test
    public void settings() {
        BaseActivity shell = TestSupport.launch(BaseActivity.class);
        TestSupport.click(shell, R.id.layout_setting);
        TestSupport.await(() -> true);
        // The settings page reuses image_share as its logout button, which is hidden while logged
        // out.
        assertEquals(View.GONE, shell.findViewById(R.id.image_share).getVisibility());
        TestSupport.click(shell, R.id.txt_rate);
        // Rating opens the store page for this package through a market: URI.
        assertEquals("market://details?id=" + app.getPackageName(), next(shell).getDataString());
        TestSupport.click(shell, R.id.txt_share);
        assertTrue(next(shell).getStringExtra(Intent.EXTRA_TEXT).contains(app.getPackageName()));
        // txt_menu opens the update dialog, whose update button also opens a market: link.
        TestSupport.click(shell, R.id.txt_menu);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("V 1.0", text(update.getWindow().getDecorView(), R.id.txt_version_code));
        update.findViewById(R.id.txt_update).performClick();
        assertTrue(next(shell).getDataString().startsWith("market://"));

        Switch removeAds = shell.findViewById(R.id.switch_remove_ad);
        // The purchase cannot complete here, so the switch is expected to flip back off with a
        // toast.
        removeAds.performClick();
        assertFalse("the unpaid purchase turns the switch back off", removeAds.isChecked());
        assertEquals("Purchase not completed", ShadowToast.getTextOfLatestToast());
        assertFalse(new LocalStore(app).readSettings(new UserSettings().setDarkMode(true)).isDarkTheme());

        // The template flag is static; it is saved here and restored at the end so later tests see
        // the original value.
        boolean template = AppConstants.isHomeSecondLayout;
        shell.findViewById(R.id.switch_template).performClick();
        assertEquals(!template, AppConstants.isHomeSecondLayout);
        // Switching templates restarts the shell: a new BaseActivity is started and the old one
        // finishes.
        assertEquals(BaseActivity.class.getName(), next(shell).getComponent().getClassName());
        assertTrue("the shell with the old template closes", shell.isFinishing());
        AppConstants.isHomeSecondLayout = template;

        TestSupport.logIn("1", "reader@example.com");
        TestSupport.click(shell, R.id.layout_setting);
        TestSupport.await(() -> true);
        View logout = shell.findViewById(R.id.image_share);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        assertEquals(app.getString(R.string.logout_message), ShadowToast.getTextOfLatestToast());
        // After logout the stored login flag reads false and the button hides again.
        assertFalse(new LocalStore(app).readSettings(new UserSettings().setUserLogin(true)).isUserLogin());
        assertEquals(View.GONE, logout.getVisibility());
    }
}
