/*
 * Robolectric tests that drive BaseActivity against the test server, covering tab and drawer
 * navigation, the home feed's rows and what their taps open, the offline and refused states, the
 * second home template, blank rows and the featured card. The static helpers lay out a
 * RecyclerView so that its rows are bound, read texts and view types, catch the intent a tap
 * starts, and switch the shadow network on and off. Each test launches the shell after setUp has
 * started the server, then waits for the home list to load asynchronously before inspecting it.
 */
package com.solratec.newsy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solratec.newsy.ActivityUtil.BaseActivity;
import com.solratec.newsy.AdapterUtil.HomeFeedAdapter;
import com.solratec.newsy.AdapterUtil.InterviewAdapter;
import com.solratec.newsy.AdapterUtil.JournalistAdapter;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.config.AppConstants.IntentKeys;
import com.solratec.newsy.config.AppConstants.SectionLabels;
import com.solratec.newsy.model.MenuItem2;
import com.solratec.newsy.model.NewsObject;
import com.solratec.newsy.model.NullResult;
import com.solratec.newsy.model.ResultItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7 (shell), 8 (home feed) and 9 (featured card); the helpers serve ListJobsTest too. */
@RunWith(RobolectricTestRunner.class)
public class ShellHomeJobsTest {
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Before
    public void setUp() {
        // Runs before each test, so every launch finds the server already answering.
        TestSupport.startServer();
    }

    /** Lays the list out and gives the row at the position. */
    static View row(RecyclerView list, int position) {
        // 20000 px exactly on both sides is large enough that every row in these tests is bound.
        // findViewHolderForAdapterPosition gives null for a row that is not bound, and then
        // itemView throws.
        int size = View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 20000, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static RecyclerView list(Object root, int id) {
        // Accepts either an activity, which is searched through its decor view, or a plain view
        // such as a row.
        View view = root instanceof Activity ? ((Activity) root).getWindow().getDecorView() : (View) root;
        return (RecyclerView) view.findViewById(id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String types(RecyclerView list) {
        // One view type per adapter position, printed like "[1, 2, 3]" so a whole layout can be
        // compared as one string.
        int[] types = new int[list.getAdapter().getItemCount()];
        for (int i = 0; i < types.length; i++) {
            types[i] = list.getAdapter().getItemViewType(i);
        }
        return Arrays.toString(types);
    }

    /** Taps the view and gives the intent of the screen it opened. */
    static Intent opened(Activity activity, View view) {
        view.performClick();
        return TestSupport.nextStarted(activity);
    }

    static String screen(Intent intent) {
        // The greedy pattern removes everything up to the last dot, leaving the simple class name.
        return intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    static String title(Intent intent, String key) {
        // The extra must be a NewsObject, otherwise the cast throws ClassCastException.
        return ((NewsObject) intent.getParcelableExtra(key)).getTitle();
    }

    static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Replaces the active network with a Wi-Fi network that is either connected or
        // disconnected, which is what the app checks before it loads.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(online ? DetailedState.CONNECTED : DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, online ? State.CONNECTED : State.DISCONNECTED));
    }

    static RecyclerView loadedHome(Activity shell, int rows) {
        RecyclerView home = list(shell, R.id.recycler_view_home);
        // Loading is asynchronous, so this waits until the adapter holds the expected number of
        // rows.
        TestSupport.await(() -> home.getAdapter().getItemCount() == rows);
        return home;
    }

    private String content(BaseActivity shell) {
        // Pending fragment transactions run on the main looper, so it is drained before the
        // visible fragment is looked up.
        ShadowLooper.idleMainLooper();
        return shell.getSupportFragmentManager().findFragmentById(R.id.fragment_content).getClass().getSimpleName();
    }

    private boolean selected(BaseActivity shell, int textId) {
        // A tab counts as selected when its text has the colorPrimaryDark color.
        return ((TextView) shell.findViewById(textId)).getCurrentTextColor() == app().getResources().getColor(R.color.colorPrimaryDark);
    }

    /* User 1 has no favourites: the server's answer leaves the empty-state row */
    private void favouritesAnswered(BaseActivity shell) {
        TestSupport.await(() -> list(shell, R.id.recycler_view_favourite).getAdapter().getItemCount() == 1);
    }

    @Test
    public void shellTabsDrawerAndExitConfirm() {
        BaseActivity shell = TestSupport.launch(BaseActivity.class);
        assertEquals("Home", content(shell));
        // Waiting for the five home rows keeps the load from overlapping with the tab switches
        // that follow.
        loadedHome(shell, 5);
        assertTrue(selected(shell, R.id.txt_home));
        TestSupport.click(shell, R.id.layout_setting);
        assertEquals("Setting", content(shell));
        assertTrue(selected(shell, R.id.txt_setting) && !selected(shell, R.id.txt_home));
        TestSupport.click(shell, R.id.layout_news);
        assertTrue(selected(shell, R.id.txt_news) && !selected(shell, R.id.txt_setting));
        assertEquals("NewsFragment", content(shell));
        assertEquals(app().getString(R.string.list_of_news), text(shell.getWindow().getDecorView(), R.id.txt_menu));
        // the ten latest articles and an ad slot before the 4th, 7th and 10th
        assertEquals(13, list(shell, R.id.recycler_view_news).getAdapter().getItemCount());

        // Without a login, Favourites opens OnBoarding and its tab does not become selected.
        TestSupport.click(shell, R.id.layout_favourite);
        assertEquals("OnBoarding", screen(TestSupport.nextStarted(shell)));
        assertFalse(selected(shell, R.id.txt_favourite));
        // After a stored login, the same tab shows the favourites fragment.
        TestSupport.logIn("1", "reader@example.com");
        TestSupport.click(shell, R.id.layout_favourite);
        assertEquals("FavouriteFragment", content(shell));
        assertTrue(selected(shell, R.id.txt_favourite));
        favouritesAnswered(shell);

        // the header, then Home, Videos, Live streaming, Favourites, Setting, Exit
        ListView drawer = (ListView) shell.findViewById(R.id.list_drawer);
        // Drawer positions are 0 for the header, 1 Home, 4 Favourites, 5 Setting and 6 Exit.
        assertEquals(7, drawer.getCount());
        drawer.performItemClick(null, 1, 0);
        assertEquals("Home", content(shell));
        drawer.performItemClick(null, 5, 0);
        assertEquals("Setting", content(shell));
        drawer.performItemClick(null, 4, 0);
        assertEquals("FavouriteFragment", content(shell));
        favouritesAnswered(shell);

        // Exit shows a confirm dialog, and cancelling it leaves the activity running.
        drawer.performItemClick(null, 6, 0);
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.layout_cancel).performClick();
        assertFalse(exit.isShowing() || shell.isFinishing());
        // Back shows a new confirm dialog, not the closed one, and confirming it finishes the
        // shell.
        shell.onBackPressed();
        Dialog back = ShadowDialog.getLatestDialog();
        assertTrue(back != exit && back.isShowing());
        back.findViewById(R.id.layout_done).performClick();
        assertTrue(shell.isFinishing());
    }

    @Test
    public void homeFillsRowsAndTapsOpenScreens() {
        BaseActivity shell = TestSupport.launch(BaseActivity.class);
        RecyclerView home = loadedHome(shell, 5);
        // featured, categories, latest articles, interviews, live TV
        assertEquals("[1, 2, 3, 5, 4]", types(home));

        // Row 1 is the category strip, and its position 6 is Travel.
        RecyclerView strip = list(row(home, 1), R.id.recycler_view_categories);
        assertEquals(7, strip.getAdapter().getItemCount());
        Intent category = opened(shell, row(strip, 6));
        assertEquals("CategorizedNews", screen(category));
        assertEquals("Travel", ((MenuItem2) category.getParcelableExtra(IntentKeys.categoriesKey)).getName());

        // Row 2 holds the ten latest articles, and the first one opens ReadNews.
        RecyclerView articles = list(row(home, 2), R.id.recycler_view_interview);
        assertEquals(10, articles.getAdapter().getItemCount());
        Intent article = opened(shell, row(articles, 0));
        assertEquals("ReadNews", screen(article));
        assertEquals("Coastal cities agree on a shared flood plan", title(article, IntentKeys.newsType));

        // Row 3 lists the interviews and opens ExclusiveInterview with the interview type label.
        Intent interview = opened(shell, row(list(row(home, 3), R.id.recycler_view_interview), 0));
        assertEquals("ExclusiveInterview", screen(interview));
        assertEquals(SectionLabels.interviewType, interview.getStringExtra(IntentKeys.objectTypeKey));
        assertEquals("Interview: a founder on building slowly", title(interview, IntentKeys.objectKey));

        // Row 4 lists the live streams. They open the same screen with the live TV label.
        Intent stream = opened(shell, row(list(row(home, 4), R.id.recycler_view_anchors), 0));
        assertEquals(SectionLabels.liveTvType, stream.getStringExtra(IntentKeys.objectTypeKey));
        assertEquals("Sports Live", title(stream, IntentKeys.objectKey));
        // "more" shows only with four entries or more: two live streams
        assertEquals(View.GONE, row(home, 4).findViewById(R.id.more_anchor).getVisibility());

        // The two "more" links open the full lists, and the news one also sets the current section
        // label.
        assertEquals("ListOfCategories", screen(opened(shell, row(home, 1).findViewById(R.id.more_categories))));
        assertEquals("ListOfNews", screen(opened(shell, row(home, 2).findViewById(R.id.more_interview))));
        assertEquals(SectionLabels.newsArticleType, AppConstants.currentSection.getLabel());

        assertEquals("Search", screen(opened(shell, shell.findViewById(R.id.image_share))));
        shell.findViewById(R.id.image_menu).performClick();
        // One second of looper time lets the drawer slide run before its visibility is checked.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        BaseActivity.drawerLayout.computeScroll(); // the frame that ends the slide (nothing draws here)
        assertTrue(BaseActivity.drawerLayout.isDrawerVisible(GravityCompat.START));
    }

    @Test
    public void homeOfflineShowsNoInternetRowWhoseRetryAsksAgain() {
        // The shell starts offline, so the home list gets a single no-internet row.
        setOnline(false);
        BaseActivity shell = TestSupport.launch(BaseActivity.class);
        RecyclerView home = loadedHome(shell, 1);
        assertEquals(app().getString(R.string.no_internet), text(row(home, 0), R.id.txt_title));
        // Back online, the retry link loads the full five rows.
        setOnline(true);
        row(home, 0).findViewById(R.id.txt_check_history).performClick();
        loadedHome(shell, 5);
    }

    @Test
    public void homeShowsTheServersRefusal() {
        BaseActivity shell = TestSupport.launch(BaseActivity.class);
        RecyclerView home = loadedHome(shell, 5);
        com.solratec.newsy.FragmentUtil.Home fragment = (com.solratec.newsy.FragmentUtil.Home)
                shell.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        // a HOME request that the server refuses (a blank search), handed to Home as LocalStore hands it
        new com.solratec.newsy.request.RequestLoader.Builder().setContext(shell).setUrl(AppConstants.ApiUrls.searchUrl)
                .setMethod("POST").setBody("{}").setResponseListener(fragment).setErrorListener(fragment)
                .setShowProgress(false).setRequestType(AppConstants.ActionType.HOME).build();
        // The refusal empties the list and shows the server's message as a toast.
        TestSupport.await(() -> home.getAdapter().getItemCount() == 0);
        assertEquals("Type something to search for", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeSecondTemplateListsLatestArticles() {
        // The template flag is static and global, so it is reset in finally to keep the other
        // tests on the first template.
        AppConstants.isHomeSecondLayout = true;
        try {
            BaseActivity shell = TestSupport.launch(BaseActivity.class);
            RecyclerView home = loadedHome(shell, 8);
            // featured, categories, the "latest" header, then the five newest articles
            assertEquals("[1, 2, 9, 8, 8, 8, 8, 8]", types(home));
            // Row 4 is the second article, after the header at row 2 and the first article at row
            // 3.
            assertEquals("Small bakeries see record spring sales", title(opened(shell, row(home, 4)), IntentKeys.newsType));

            // an answer with no latest articles leaves featured and categories, and the list is told
            boolean[] told = {false};
            // onChanged fires only on a whole-list change, which shows that the adapter was told
            // about the new data.
            home.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    told[0] = true;
                }
            });
            // Built from the last data Home received, with its trending items cleared, to stand
            // for an answer that has no latest articles.
            NewsObject noLatest = new NewsObject(com.solratec.newsy.FragmentUtil.Home.lastData);
            noLatest.getTrendingItems().clear();
            ((com.solratec.newsy.FragmentUtil.Home) shell.getSupportFragmentManager().findFragmentById(R.id.fragment_content)).onResponse(noLatest);
            assertEquals("[1, 2]", types(home));
            assertTrue(told[0]);
        } finally {
            AppConstants.isHomeSecondLayout = false;
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void rowsWithoutCardsGetBlankRows() throws Exception {
        BaseActivity shell = TestSupport.launch(BaseActivity.class);
        RecyclerView home = loadedHome(shell, 5);
        // The adapter's items field is reached through reflection to add a NullResult, which no
        // server answer produces.
        java.lang.reflect.Field items = HomeFeedAdapter.class.getDeclaredField("items");
        items.setAccessible(true);
        ((List<Object>) items.get(home.getAdapter())).add(new NullResult());
        // Announcing the insert at position 5 is what makes the list bind the new row.
        home.getAdapter().notifyItemInserted(5);
        // The NullResult row is laid out with zero height.
        assertEquals(0, row(home, 5).getHeight());

        // a result item beside a card in the nested lists
        List<Object> cards = Arrays.asList(new ResultItem(), new NewsObject().setTitle("Card"));
        RecyclerView list = new RecyclerView(shell);
        list.setLayoutManager(new LinearLayoutManager(shell));
        // Click callbacks do nothing here. Only how the rows are bound is checked.
        list.setAdapter(new InterviewAdapter(shell, new ArrayList<>(cards)) {
            @Override
            public void onInterviewClick(int position) {
            }
        });
        // The card at position 1 still binds its title even though a ResultItem sits before it.
        assertEquals("Card", text(row(list, 1), R.id.txt_interview));
        list.setAdapter(new JournalistAdapter(shell, new ArrayList<>(cards)) {
            @Override
            public void onJournalistClick(int position) {
            }
        });
        assertEquals("Card", text(row(list, 1), R.id.txt_journalist));
    }

    @Test
    public void featuredCardShowsArticleAndOpensIt() {
        BaseActivity shell = TestSupport.launch(BaseActivity.class);
        // Row 0 holds the pager of the three featured articles.
        ViewPager pager = (ViewPager) row(loadedHome(shell, 5), 0).findViewById(R.id.view_pager_featured);
        assertEquals(3, pager.getAdapter().getCount());
        View card = pager.getChildAt(0);
        assertEquals("Coastal cities agree on a shared flood plan", text(card, R.id.txt_title));
        // The category and the long date are joined by " - ".
        assertEquals("World - Tuesday, 14 May 2024", text(card, R.id.txt_category));
        assertNotNull(((ImageView) card.findViewById(R.id.image_feature)).getDrawable());
        Intent article = opened(shell, card.findViewById(R.id.layout_featured));
        assertEquals("ReadNews", screen(article));
        // The post id shows that the tapped card opened its own article.
        assertEquals("101", ((NewsObject) article.getParcelableExtra(IntentKeys.newsType)).getPostId());
    }
}
