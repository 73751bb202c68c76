/*
 * Robolectric tests for the full-list screens and the categories grid, opened from the shell's
 * home list and its drawer. Helpers such as loadedHome, opened, list, types, title and setOnline
 * come statically from ShellHomeJobsTest. The intent that opened returns for a clicked view is
 * passed to TestSupport.launch to open the next screen.
 */
package com.solratec.newsy;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solratec.newsy.ActivityUtil.BaseActivity;
import com.solratec.newsy.ActivityUtil.CategorizedNews;
import com.solratec.newsy.ActivityUtil.ListOfCategories;
import com.solratec.newsy.ActivityUtil.ListOfNews;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.config.AppConstants.IntentKeys;
import com.solratec.newsy.config.AppConstants.SectionLabels;
import com.solratec.newsy.model.MenuItem2;
import com.solratec.newsy.model.NewsObject;
import com.solratec.newsy.model.TaggedValue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static com.solratec.newsy.ShellHomeJobsTest.*;
import static org.junit.Assert.assertEquals;

/** Jobs 10 (full lists) and 11 (categories). */
@RunWith(RobolectricTestRunner.class)
public class ListJobsTest {

    @Before
    public void setUp() {
        // Each test reads its data from the test server, so the server is started first.
        TestSupport.startServer();
    }

    @Test
    public void fullListsPutAnAdSlotBeforeEveryThirdAndOpenDetail() {
        BaseActivity shell = TestSupport.launch(BaseActivity.class);
        RecyclerView home = loadedHome(shell, 5);
        // Clearing the log makes the later count of "Erro Ad" entries cover only this list screen.
        ShadowLog.clear();
        // Row 2 of the home list holds the interview section's more link, whose intent opens
        // ListOfNews.
        ListOfNews news = TestSupport.launch(ListOfNews.class, opened(shell, row(home, 2).findViewById(R.id.more_interview)));
        RecyclerView articles = list(news, R.id.recycler_view_news);
        // ten articles (type 1), an ad slot (type 2) before the 4th, 7th and 10th
        assertEquals("[1, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1, 2, 1]", types(articles));
        // Position 4 is the fourth article, the first one after an ad slot.
        assertEquals("Local rowing club wins the regional final", title(opened(news, row(articles, 4)), IntentKeys.newsType));
        // One log entry per ad row, three here, checks that each slot asked for its ad only once.
        assertEquals("a native ad asked once per ad row", 3, ShadowLog.getLogsForTag("Erro Ad").size());
        assertEquals("the stand-in never fills the slot", 0, ((ViewGroup) row(articles, 3).findViewById(R.id.layout_ad)).getChildCount());

        ListView drawer = (ListView) shell.findViewById(R.id.list_drawer);
        // Drawer position 2 swaps the shell's content fragment, so the list is read from the shell
        // itself.
        drawer.performItemClick(null, 2, 0); // Videos
        TestSupport.await(() -> list(shell, R.id.recycler_view_news) != null);
        RecyclerView videos = list(shell, R.id.recycler_view_news);
        assertEquals(app().getString(R.string.list_of_interview), text(shell.getWindow().getDecorView(), R.id.txt_menu));
        assertEquals(3, videos.getAdapter().getItemCount());
        // the list's view made again (detached, then attached) holds the same rows, not twice as many
        android.support.v4.app.Fragment shown = shell.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        // Detaching and attaching the fragment rebuilds its view; the count staying at 3 shows the
        // rows were not appended a second time.
        shell.getSupportFragmentManager().beginTransaction().detach(shown).commitNow();
        shell.getSupportFragmentManager().beginTransaction().attach(shown).commitNow();
        videos = list(shell, R.id.recycler_view_news);
        assertEquals(3, videos.getAdapter().getItemCount());
        Intent video = opened(shell, row(videos, 2));
        // Videos open ExclusiveInterview with the interview label, while the live list below uses
        // the live TV label.
        assertEquals(SectionLabels.interviewType, video.getStringExtra(IntentKeys.objectTypeKey));
        assertEquals("Interview: the coach on the season ahead", title(video, IntentKeys.objectKey));

        drawer.performItemClick(null, 3, 0); // Live streaming
        TestSupport.await(() -> list(shell, R.id.recycler_view_news).getAdapter().getItemCount() == 2);
        Intent stream = opened(shell, row(list(shell, R.id.recycler_view_news), 1));
        assertEquals(SectionLabels.liveTvType, stream.getStringExtra(IntentKeys.objectTypeKey));
        assertEquals("Newsroom Live", title(stream, IntentKeys.objectKey));
    }

    @Test
    public void fullListWithNoItemsShowsEmptyStateRow() {
        // Setting the static section directly lets ListOfNews launch with no extras and show an
        // empty NewsObject as live TV data.
        AppConstants.currentSection = new TaggedValue().setValue(new NewsObject()).setName(IntentKeys.objectKey)
                .setLabel(SectionLabels.liveTvType);
        RecyclerView none = list(TestSupport.launch(ListOfNews.class), R.id.recycler_view_news);
        // With nothing to list, the adapter still holds one row, the no-stream message.
        assertEquals(1, none.getAdapter().getItemCount());
        assertEquals(app().getString(R.string.no_stream), text(row(none, 0), R.id.txt_error_title));
    }

    @Test
    public void categoriesGridOpensCategoryNewsOrItsNoNewsRow() {
        BaseActivity shell = TestSupport.launch(BaseActivity.class);
        // Row 1 of the home list holds the categories section's more link.
        Intent more = opened(shell, row(loadedHome(shell, 5), 1).findViewById(R.id.more_categories));
        ListOfCategories grid = TestSupport.launch(ListOfCategories.class, more);
        RecyclerView categories = list(grid, R.id.recycler_view_categories);
        // Seven categories are expected, with World at position 0 and Travel at position 6.
        assertEquals(7, categories.getAdapter().getItemCount());
        assertEquals("World", text(row(categories, 0), R.id.txt_menu_name));

        CategorizedNews world = TestSupport.launch(CategorizedNews.class, opened(grid, row(categories, 0)));
        RecyclerView posts = list(world, R.id.recycler_view_categories);
        TestSupport.await(() -> posts.getAdapter().getItemCount() == 3);
        // The post row's label joins the category name and the post date with a dash.
        assertEquals("World - 14 May 2024", text(row(posts, 0), R.id.txt_categories));
        assertEquals("Clean water project reaches ten villages", title(opened(world, row(posts, 1).findViewById(R.id.layout_news)), IntentKeys.newsType));

        // Travel has no posts
        CategorizedNews travel = TestSupport.launch(CategorizedNews.class, opened(grid, row(categories, 6)));
        RecyclerView none = list(travel, R.id.recycler_view_categories);
        TestSupport.await(() -> none.getAdapter().getItemCount() == 1);
        // An empty category also shows a single row, the no-news message.
        assertEquals(app().getString(R.string.no_news_title), text(row(none, 0), R.id.txt_error_title));
    }

    @Test
    public void categoryNewsOfflineShowsNoInternetRowWhoseRetryAsksAgain() {
        // Going offline before the launch makes the first load end in the no-internet row.
        setOnline(false);
        // The category is passed whole as an extra, with id 4 and name Sports.
        Intent intent = new Intent(app(), CategorizedNews.class).putExtra(IntentKeys.categoriesKey, new MenuItem2().setId("4").setName("Sports"));
        RecyclerView posts = list(TestSupport.launch(CategorizedNews.class, intent), R.id.recycler_view_categories);
        assertEquals(app().getString(R.string.no_internet), text(row(posts, 0), R.id.txt_title));
        setOnline(true);
        // The retry link asks the server again now that the network is back, and the list then
        // fills with the four Sports posts.
        row(posts, 0).findViewById(R.id.txt_check_history).performClick();
        TestSupport.await(() -> posts.getAdapter().getItemCount() == 4);
    }
}
