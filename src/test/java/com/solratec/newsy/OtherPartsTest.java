/*
 * Robolectric tests for ad slots that get no ad, the start screen, the crash handler, the two
 * article fragments, the page-curl layout and several library classes called directly. Articles
 * are fetched through DetailJobsTest.ask, which starts the server itself, so this class has no
 * setUp. place is also used by DetailJobsTest.row: it measures and lays out a view at an exact
 * size so its children have real bounds before they are read.
 */
package com.solratec.newsy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.*;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.*;
import com.android.volley.toolbox.NoCache;
import com.google.android.gms.b.b_2;
import com.google.android.gms.b.d_2;
import com.google.android.gms.internal.ll;
import com.solratec.newsy.ActivityUtil.*;
import com.solratec.newsy.FragmentUtil.ArticleDetail;
import com.solratec.newsy.FragmentUtil.ArticleOverview;
import com.solratec.newsy.PagerUtil.PageCurlFrameLayout;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.config.AppConstants.IntentKeys;
import com.solratec.newsy.model.NewsItem;
import com.solratec.newsy.model.NewsObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.*;
import java.util.concurrent.Callable;

import static com.solratec.newsy.DetailJobsTest.text;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 22 (ads through stand-ins that never fill) and 23 (the other public parts). */
@RunWith(RobolectricTestRunner.class)
public class OtherPartsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private NewsObject recentPost(String id) {
        // Reads the home response and picks a post from its trending items by id.
        return DetailJobsTest.find(((NewsObject) DetailJobsTest.ask(AppConstants.ActionType.HOME, null)).getTrendingItems(), id);
    }

    private View show(Fragment fragment, NewsObject article) {
        // A bare activity hosts the fragment so it is tested apart from the app's own screens.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putParcelable(IntentKeys.newsType, article);
        fragment.setArguments(args);
        // commitNow runs the transaction at once, so the fragment's view already exists when
        // getView is called.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    static void place(View view, int width, int height) {
        // Both specs are EXACTLY, so the view takes exactly width by height whatever size it asks
        // for.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void adScreensStayWholeWithoutAds() {
        Activity browser = TestSupport.launch(Browser.class, new Intent(app, Browser.class).putExtra(IntentKeys.newsUrlKey, new NewsItem("Page", "https://example.com/")));
        // The browser's banner is expected to hide itself once its ad request fails to fill.
        TestSupport.await(() -> browser.findViewById(R.id.adView).getVisibility() == View.GONE);

        NewsObject article = recentPost("109");
        Activity comments = TestSupport.launch(ListOfComments.class, new Intent(app, ListOfComments.class).putExtra(IntentKeys.postCommentsKey, (Parcelable) article));
        TestSupport.await(() -> true);
        assertEquals("no listener: the empty banner is kept", View.VISIBLE, comments.findViewById(R.id.adView).getVisibility());

        // The count is set to 5 before opening ReadNews; the assertion below expects the screen to
        // reset it to 0 when it asks for an interstitial.
        AppConstants.adPageCount = 5;
        ReadNews read = TestSupport.launch(ReadNews.class, new Intent(app, ReadNews.class).putExtra(IntentKeys.newsType, (Parcelable) article));
        assertEquals("the interstitial was asked for", 0, AppConstants.adPageCount);
        RecyclerView list = read.findViewById(R.id.recycler_view_detail);
        int[] ad = {-1};
        // The scan waits until the adapter holds a row of view type 8, and ad keeps the last such
        // position.
        TestSupport.await(() -> {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                if (list.getAdapter().getItemViewType(i) == 8) ad[0] = i; // the native ad row
            }
            return ad[0] >= 0;
        });
        ViewGroup slot = DetailJobsTest.row(list, ad[0]).findViewById(R.id.layout_ad);
        assertEquals("the native ad never fills its slot", 0, slot.getChildCount());
        assertFalse(read.isFinishing());
    }

    @Test
    public void mainActivityShowsItsLayoutAndCrashHandlerPrintsAndHandsOn() {
        ViewGroup content = TestSupport.launch(MainActivity.class).findViewById(android.R.id.content);
        // The layout's root is the first child of content, and the app-name TextView is that
        // root's first child.
        View name = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(app.getString(R.string.app_name), ((android.widget.TextView) name).getText().toString());

        PrintStream err = System.err;
        // System.err and the current default handler are saved so the finally block can restore
        // both, even if uncaughtException throws.
        Thread.UncaughtExceptionHandler earlier = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        // The replacement default is installed before CrashHandler is constructed, and handedOn
        // records every throwable that reaches it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
        IllegalStateException boom = new IllegalStateException("boom");
        try {
            // Called directly on the test thread, so no thread actually dies.
            new CrashHandler().uncaughtException(Thread.currentThread(), boom);
        } finally {
            System.setErr(err);
            Thread.setDefaultUncaughtExceptionHandler(earlier);
        }
        // The printed trace lands in the captured stream, which must hold the exception's class
        // and message.
        assertTrue(out.toString().contains("IllegalStateException: boom"));
        assertEquals("the earlier default handler gets the crash", Arrays.asList(boom), handedOn);
    }

    @Test
    public void articleFragments() {
        NewsObject article = recentPost("101");
        View detail = show(new ArticleDetail(), article);
        Activity host = (Activity) detail.getContext();
        assertEquals(article.getDescription(), text(detail, R.id.txt_detail));
        // Post 101 is expected to have two comments, and the count and the localised word share
        // one text view.
        assertEquals("2 " + app.getString(R.string.comment), text(detail, R.id.txt_comment));
        detail.findViewById(R.id.txt_view_comment).performClick();
        Intent comments = shadowOf(host).getNextStartedActivity();
        assertEquals(ListOfComments.class.getName(), comments.getComponent().getClassName());
        // Only the post id is compared, because the extra read back is not the same object as the
        // original.
        assertEquals(article.getPostId(), ((NewsObject) comments.getParcelableExtra(IntentKeys.postCommentsKey)).getPostId());
        detail.findViewById(R.id.image_share).performClick();
        assertTrue(shadowOf(host).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).contains(article.getTitle()));

        View overview = show(new ArticleOverview(), article);
        assertEquals(article.getTitle(), text(overview, R.id.txt_interview));
        assertEquals("14 May 2024 | 09:30 AM", text(overview, R.id.txt_date_time));
        // In the overview fragment, image_share acts as the favourite button, so while logged out
        // it only shows the login toast.
        overview.findViewById(R.id.image_share).performClick();
        assertEquals(app.getString(R.string.login_required), ShadowToast.getTextOfLatestToast());
        TestSupport.logIn("1", "reader@example.com");
        // A new fragment is shown after logging in; the ending matched below fits both the added
        // and the removed toast.
        show(new ArticleOverview(), article).findViewById(R.id.image_share).performClick();
        TestSupport.await(() -> ShadowToast.getTextOfLatestToast().endsWith("your favourites"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pageCurlClipsAndDrawsTheCurl() {
        PageCurlFrameLayout page = new PageCurlFrameLayout(app);
        View child = new View(app);
        child.setBackgroundColor(Color.RED);
        page.addView(child);
        // This size matches the 100 by 200 bitmap in draw, so pixel coordinates line up.
        place(page, 100, 200);
        assertEquals(Color.RED, draw(page).getPixel(5, 5));

        // At 0.5 the test expects the top-left pixel cleared to transparent (0) and the
        // bottom-right pixel to stay red.
        page.setCurlFactor(0.5f);
        Bitmap clipped = draw(page);
        assertEquals("the part left of the fold is clipped away", 0, clipped.getPixel(5, 5));
        assertEquals(Color.RED, clipped.getPixel(95, 195));

        // At -0.5 the bottom-right corner is expected to be cleared, white near the middle, and
        // red at the top-left.
        page.setCurlFactor(-0.5f);
        Bitmap curled = draw(page);
        assertEquals(0, curled.getPixel(95, 195));
        assertEquals("the flap is drawn in white", Color.WHITE, curled.getPixel(52, 125));
        assertEquals(Color.RED, curled.getPixel(5, 5));
    }

    private Bitmap draw(View view) {
        // The bitmap size is fixed, so draw only suits views laid out at 100 by 200.
        Bitmap bitmap = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void tasksNotifyTheirListeners() {
        List<b_2<String>> heard = new ArrayList<>();
        b_2<String> done = d_2.a("done");
        // Runnable::run as the executor runs listeners on the calling thread, so heard is filled
        // before the next line.
        done.a(Runnable::run, heard::add);
        assertTrue(done.a());
        Exception failure = new Exception("failed");
        b_2<String> failed = d_2.<String>a(failure).a(Runnable::run, heard::add);
        assertFalse(failed.a());
        assertSame(failure, failed.b());

        // A list used as the executor only queues the work, so nothing runs until the queued
        // Runnable is run by hand below.
        List<Runnable> executor = new ArrayList<>();
        b_2<String> run = d_2.a(executor::add, (Callable<String>) () -> "ran").a(Runnable::run, heard::add);
        assertEquals("not before the executor runs it", 2, heard.size());
        executor.get(0).run();
        assertTrue(run.a());
        // After that run, the third entry in heard is that same task object.
        assertSame(run, heard.get(2));
        b_2<String> thrown = d_2.a(Runnable::run, (Callable<String>) () -> { throw new IllegalStateException("no"); });
        assertEquals("no", thrown.b().getMessage());
    }

    @Test
    public void stringRequestDeliversTheBody() {
        String[] got = new String[1];
        // The network lambda answers every request with UTF-8 bytes and a charset header, so
        // getting the non-ASCII text back intact shows the charset was used. ExecutorDelivery with
        // Runnable::run delivers on the dispatcher thread, so no main looper is needed.
        RequestQueue queue = new RequestQueue(new NoCache(), r -> new NetworkResponse("Grüße".getBytes(java.nio.charset.StandardCharsets.UTF_8),
                Collections.singletonMap("Content-Type", "text/plain; charset=UTF-8")), 1, new ExecutorDelivery(Runnable::run));
        // start launches the dispatcher threads, and stop after the wait keeps them from outliving
        // the test.
        queue.start();
        // Either listener fills got[0], so the wait ends on success or on failure, and the
        // assertion then tells the two apart.
        queue.add(new ll(Request.Method.GET, "http://localhost/x", r -> got[0] = r, e -> got[0] = "error"));
        TestSupport.await(() -> got[0] != null);
        queue.stop();
        assertEquals("Grüße", got[0]);
    }

    @Test
    public void adViewGroupCentresItsChild() throws Exception {
        // The constructor is not public, so it is fetched by reflection and opened with
        // setAccessible.
        java.lang.reflect.Constructor<com.google.android.gms.ads.d.b_2> make = com.google.android.gms.ads.d.b_2.class.getDeclaredConstructor(Context.class);
        make.setAccessible(true);
        com.google.android.gms.ads.d.b_2 group = make.newInstance(app);
        com.google.android.gms.ads.AdListener listener = new com.google.android.gms.ads.AdListener() { };
        com.google.android.gms.ads.d_2 size = new com.google.android.gms.ads.d_2(320, 50);
        group.setAdListener(listener);
        group.setAdUnitId("unit-1");
        group.setAdSize(size);
        assertEquals(asList(listener, "unit-1", size), asList(group.getAdListener(), group.getAdUnitId(), group.getAdSize()));
        // measure(0, 0) passes two UNSPECIFIED specs of size 0. With no child, the expected sizes
        // are read back from the ad size object for this context.
        group.measure(0, 0); // with no child it asks for the ad size
        assertEquals(asList(size.b(app), size.a(app)), asList(group.getMeasuredWidth(), group.getMeasuredHeight()));
        View child = new View(app);
        group.addView(child, new ViewGroup.LayoutParams(100, 50));
        place(group, 300, 200);
        // Worked numbers: a 100 by 50 child in a 300 by 200 group gives left (300-100)/2 = 100 and
        // top (200-50)/2 = 75, so right is 200 and bottom is 125.
        assertEquals(new Rect(100, 75, 200, 125), new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));
    }
}
