/*
 * Robolectric tests of the request path. They check the progress title and outcome that
 * LocalStore.sendRequest gives each action type, how RequestLoader handles an address with nothing
 * listening and a reply without a code, the no-network branches, and the favourites cache. One
 * shared Listener turns every callback into a line of text in the answer field. send() clears that
 * field, sends, and waits for it, so requests must run one at a time.
 */
package com.solratec.newsy;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solratec.newsy.config.AppConstants.ActionType;
import com.solratec.newsy.data.LocalStore;
import com.solratec.newsy.data.post.HomeResponse;
import com.solratec.newsy.data.post.LoginResponse;
import com.solratec.newsy.listener.ErrorListener;
import com.solratec.newsy.listener.ResponseListener;
import com.solratec.newsy.model.*;
import com.solratec.newsy.request.RequestLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static com.solratec.newsy.config.AppConstants.ActionType.*;
import static com.solratec.newsy.config.AppConstants.QueryType.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 24: LocalStore's request table, RequestLoader's branches and the favourites cache. */
@RunWith(RobolectricTestRunner.class)
public class CacheAndRequestTest {
    /**
     * Last outcome as text: the HomeResponse message, "user <email>" for logins, "refused:
     * <message>" for failures, "offline", or else the reply's class name.
     */
    private String answer;
    /**
     * Set by every LoginResponse; later request bodies are built from it.
     */
    private String userId;

    private final Listener listener = new Listener();

    /**
     * Implementing both interfaces lets one object fill both listener slots of a Request.
     */
    private class Listener implements ResponseListener, ErrorListener {
        @Override
        public void onResponse(Object data) {
            if (data instanceof LoginResponse) {
                userId = ((LoginResponse) data).getUserId();
            }
            // For example, a NewsObject reply (HOME) becomes "NewsObject".
            answer = data instanceof HomeResponse ? ((HomeResponse) data).getMessage()
                    : data instanceof LoginResponse ? "user " + ((LoginResponse) data).getEmail() : data.getClass().getSimpleName();
        }

        @Override
        public void onFailure(String message) {
            answer = "refused: " + message;
        }

        @Override
        public void onNoInternet() {
            answer = "offline";
        }
    }

    /** Sends the request as screens do; gives the progress dialog's text and the answer */
    private String send(Activity screen, ActionType type, String body) {
        // Cleared first so the wait below cannot pass on the previous request's answer.
        answer = null;
        new LocalStore(screen).sendRequest(new Request(type, body, listener, listener));
        TestSupport.await(() -> answer != null);
        // The first child of the latest dialog's content view holds the progress title, so the
        // result reads like "Loading… | NewsObject".
        ViewGroup dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        return ((TextView) dialog.getChildAt(0)).getText() + " | " + answer;
    }

    @Test
    public void eachActionTypeHasItsUrlMethodAndTitle() {
        // REGISTER and LOGIN come first because the LOGIN reply sets userId, which the later
        // bodies need.
        TestSupport.startServer();
        Activity screen = TestSupport.launch(MainActivity.class);
        String email = "rules" + System.nanoTime() + "@example.com";
        assertEquals("Registering… | user " + email, send(screen, REGISTER,
                "{\"email\":\"" + email + "\",\"password\":\"pw1\",\"fName\":\"Ada\",\"lName\":\"Rules\"}"));
        assertEquals("Logging in… | user " + email, send(screen, LOGIN, "{\"email\":\"" + email + "\",\"password\":\"pw1\"}"));
        String user = "{\"user_id\":\"" + userId + "\",\"post_id\":\"101\"}";

        // Java evaluates arguments left to right, so the requests run in the listed order. Listing
        // favourites thus comes before any is added, and deleting comes after adding.
        List<String> got = asList(
                send(screen, UPDATE_PROFILE, user),
                send(screen, FORGOT, "{\"user_email\":\"" + email + "\"}"),
                send(screen, FAVOURITES, user),
                send(screen, ADD_FAVOURITES, user),
                send(screen, DELETE_FAVOURITES, user),
                send(screen, REPORT_ARTICLE, "{}"),
                send(screen, ADD_COMMENTS, "{\"comment_post_ID\":\"101\"}"),
                send(screen, SEARCH, "{}"),
                send(screen, CATEGORY_NEWS, "{}"),
                send(screen, RELATED_POST, "{}"),
                send(screen, HOME, null));
        assertEquals(asList(
                "Updating… | Your profile has been updated",
                "Sending… | A password reset link has been sent to " + email,
                "Loading… | refused: No favourites yet",
                "Adding to favourites… | Added to your favourites",
                "Deleting… | Removed from your favourites",
                "Reporting… | refused: The report is empty",
                "Loading… | refused: The comment is empty",
                "Loading… | refused: Type something to search for",
                "Loading… | refused: No such category",
                "Loading… | refused: No such post",
                "Loading… | NewsObject"), got);
    }

    @Test
    public void loaderShowsConnectionErrorAndNoNetwork() throws Exception {
        Context app = TestSupport.launch(MainActivity.class);
        int port;
        // Binding port 0 picks a free port, and closing the socket frees it again, so nothing
        // listens there when the loader connects.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // ApiUrls are fixed at class load, so the loader itself is given an address with nothing listening
        new RequestLoader.Builder().setContext(app).setProgressText("Loading").setUrl("http://127.0.0.1:" + port + "/api/home")
                .setMethod("GET").setResponseListener(listener).setErrorListener(listener).setRequestType(HOME).build();
        String error = app.getString(R.string.connection_error);
        TestSupport.await(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        // A connection error only toasts and calls neither listener, so answer stays null.
        assertNull(answer);

        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        new LocalStore(app).sendRequest(new Request(HOME, null, listener, listener));
        // Checked straight after sendRequest with no wait, so the offline path calls onNoInternet
        // synchronously.
        assertEquals("offline", answer);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
        new LocalStore(app).sendRequest(new Request(HOME, null, listener, null));
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.internet_not_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loaderRefusesAReplyWithoutCode() throws Exception {
        Context app = TestSupport.launch(MainActivity.class);
        // The JDK's built-in HttpServer on a free local port answers every path with 200 and a
        // body holding only a message.
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"message\":\"Down for upkeep\"}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            new RequestLoader.Builder().setContext(app).setProgressText("Loading").setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/api/home")
                    .setMethod("GET").setResponseListener(listener).setErrorListener(listener).setRequestType(HOME).build();
            TestSupport.await(() -> answer != null);
        } finally {
            // Stopping in finally frees the port even when the wait fails.
            server.stop(0);
        }
        // A reply without a code is handed to onFailure with its message text.
        assertEquals("refused: Down for upkeep", answer);
    }

    @Test
    public void favouritesCacheInsertsRetrievesAndDeletes() {
        LocalStore store = new LocalStore(TestSupport.launch(MainActivity.class));
        NewsObject first = new NewsObject().setPostId("101").setTitle("Old").setDescription("<p>x</p>").setImageUrl("i.jpg")
                .setAuthorName("Maria").setAuthorImage("m.png").setDate("2024-05-14 09:30:00").setLink("http://a.io")
                .setSubtitle("World").setSummary("climate").setYoutubeFlag("0").setLiveUrl("l.m3u8").setTag("101").setSlug("s").setCommentCount(2);
        // INSERT returns an empty list; only RETRIEVE returns rows.
        assertTrue(store.queryItems(new CacheQuery().setType(INSERT).setCriteria(first)).isEmpty());
        // The apostrophe in the title checks that quoting survives the round trip.
        store.queryItems(new CacheQuery().setType(INSERT).setCriteria(new NewsObject().setPostId("102").setTitle("It's second")));
        // setTitle changes first itself, then the same post id is inserted again. The two rows
        // found below show it replaced the old row rather than adding a third.
        store.queryItems(new CacheQuery().setType(INSERT).setCriteria(first.setTitle("New")));

        ArrayList<Object> rows = store.queryItems(new CacheQuery().setType(RETRIEVE));
        assertEquals(2, rows.size());
        // Row order is not fixed, so the index of post 101 is chosen by its id.
        NewsObject saved = (NewsObject) rows.get("101".equals(((NewsObject) rows.get(0)).getPostId()) ? 0 : 1);
        // Every stored field, including the comment count, must come back unchanged.
        assertEquals(asList("101", "New", "<p>x</p>", "i.jpg", "Maria", "m.png", "2024-05-14 09:30:00", "http://a.io", "World", "climate",
                "0", "l.m3u8", "101", "s", 2), asList(saved.getPostId(), saved.getTitle(), saved.getDescription(), saved.getImageUrl(),
                saved.getAuthorName(), saved.getAuthorImage(), saved.getDate(), saved.getLink(), saved.getSubtitle(), saved.getSummary(),
                saved.getYoutubeFlag(), saved.getLiveUrl(), saved.getTag(), saved.getSlug(), saved.getCommentCount()));

        // The criteria carry only a post id, which is enough to remove the row.
        store.queryItems(new CacheQuery().setType(DELETE).setCriteria(new NewsObject().setPostId("101")));
        rows = store.queryItems(new CacheQuery().setType(RETRIEVE));
        assertEquals(1, rows.size());
        assertEquals("It's second", ((NewsObject) rows.get(0)).getTitle());
    }
}
