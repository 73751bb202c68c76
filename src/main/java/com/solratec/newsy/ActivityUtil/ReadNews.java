/*
 * Shows one article passed in the intent as a list of rows that NewsDetailAdapter renders: an
 * image copy, a detail copy and, when online, related posts and a comment row. onCreate must call
 * loadArticleFromIntent before initViews, because initViews reads the article straight away. When
 * online, initViews asks LocalStore for related posts, and onResponse rebuilds the shared items
 * list from the reply. The favourite button sends an add-favourite request. A HomeResponse reply
 * saves the article's WebView as a web archive and inserts the article into the local cache.
 * Offline, the adapter gets a different constructor, share and favourite are hidden and no request
 * is sent.
 */
package com.solratec.newsy.ActivityUtil;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solratec.newsy.AdapterUtil.NewsDetailAdapter;
import com.solratec.newsy.R;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.data.post.HomeResponse;
import com.solratec.newsy.listener.ArticleListener;
import com.solratec.newsy.listener.ErrorListener;
import com.solratec.newsy.listener.ResponseListener;
import com.solratec.newsy.data.LocalStore;
import com.solratec.newsy.util.AppUtil;
import com.solratec.newsy.model.CacheQuery;
import com.solratec.newsy.model.EmptyHolder;
import com.solratec.newsy.model.NewsObject;
import com.solratec.newsy.model.Request;
import com.solratec.newsy.model.SharedPrefObject;
import com.solratec.newsy.model.ShareObject;
import com.solratec.newsy.model.Stub;
import com.solratec.newsy.model.UserSettings;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadNews extends AppCompatActivity implements View.OnClickListener,
        ResponseListener, ErrorListener, ArticleListener {
    private LocalStore localStore;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private NewsDetailAdapter adapter;
    /**
     * Backing list that the adapter reads directly. It is changed in place and followed by
     * notifyDataSetChanged, so the row indexes the adapter passes back (for example to
     * onRelatedClick) point into this list.
     */
    private ArrayList<Object> items = new ArrayList<>();

    /**
     * article is the parcel from the intent. imageArticle and detailArticle are clones of it with
     * different home elements, so the adapter draws the same article as two row types; onResponse
     * reuses them as the first two rows.
     */
    private NewsObject article,imageArticle,detailArticle;
    private ImageView backButton, shareButton,favouriteButton;
    private TextView menuText;
    private SharedPrefObject user;
    /**
     * Only set when the adapter calls onWebViewReady; onCreateContextMenu hit-tests this view.
     */
    private WebView webView;

    private void startActivityWithParcel(Class className, String intentKey, Parcelable newsObject) {
        Intent myIntent = new Intent(this, className);
        myIntent.putExtra(intentKey, newsObject);
        startActivity(myIntent);
    }

    private void startActivityWithString(Class className, String intentKey, String value) {
        Intent myIntent = new Intent(this, className);
        myIntent.putExtra(intentKey, value);
        startActivity(myIntent);
    }

    /**
     * The related-posts request runs without a progress indicator, while the favourite request
     * keeps the Request default. This activity is both response and error listener for each, so
     * onResponse tells the two replies apart by type.
     */
    private void requestRelatedOrFavourite(boolean isFav) {
        if(!isFav){
            localStore.sendRequest(new Request(AppConstants.ActionType.RELATED_POST, buildPostJson(false), this, this).setShowProgress(false));
        }else{
            localStore.sendRequest(new Request(AppConstants.ActionType.ADD_FAVOURITES, buildPostJson(true), this, this));
        }
    }

    /**
     * Builds the request body, for example {"user_id":…, "post_id":…} for a favourite and only
     * {"post_id":…} for related posts. accumulate on a fresh key behaves like put. On
     * JSONException the keys added so far are still returned.
     */
    private String buildPostJson(boolean requestForFav) {
        JSONObject json = new JSONObject();
        try {
            if (requestForFav) {
                json.accumulate("user_id", user.getUserId());
            }
            json.accumulate("post_id", article.getPostId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String stringJson = json.toString();
        AppUtil.logError("JSON", stringJson);
        return stringJson;
    }

    /**
     * getParcelableExtra returns null when the extra is absent, so callers must put a NewsObject
     * under IntentKeys.newsType; initViews dereferences it at once.
     */
    private void loadArticleFromIntent() {
        Intent intent = getIntent();
        article = intent.getParcelableExtra(AppConstants.IntentKeys.newsType);
    }

    private void initViews() {
        menuText = (TextView) findViewById(R.id.txt_menu);
        menuText.setText(AppUtil.getStringById(getApplicationContext(), R.string.detail));
        backButton = (ImageView) findViewById(R.id.image_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.back_icon);
        shareButton = (ImageView) findViewById(R.id.image_share);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setImageResource(R.drawable.share_icon);
        favouriteButton = (ImageView)findViewById(R.id.image_favourite);
        favouriteButton.setVisibility(View.VISIBLE);
        favouriteButton.setImageResource(R.drawable.un_favourite_icon);
        // localStore must exist before readSettings below and before any click handler can use
        // it.
        localStore = new LocalStore(this);
        if(article.isFlagged()){
            favouriteButton.setVisibility(View.GONE);
        }
        // The user's stored settings; buildPostJson takes the user id from here for favourite
        // requests.
        user = localStore.readSettings(new UserSettings(true));
        AppUtil.logError("Data In Read",article.toString());
        // Clones keep the original article untouched for sharing, reporting and caching. If
        // cloning throws, the copies stay null and null entries are added to items.
        try {
            imageArticle = (NewsObject)article.clone();
            imageArticle.setHomeElement(AppConstants.ListType.ARTICLE_IMAGE);
            detailArticle = (NewsObject)article.clone();
            detailArticle.setHomeElement(AppConstants.ListType.ARTICLE_DETAIL);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Rows 0 and 1 are always image then detail; onResponse keeps this order when it rebuilds.
        items.add(imageArticle);
        items.add(detailArticle);
        layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_detail);
        recyclerView.setLayoutManager(layoutManager);
        // Online layout: image, detail, an EmptyHolder row, then a COMMENT row. onResponse later
        // replaces the whole list without the EmptyHolder.
        if(AppUtil.isNetworkAvailable(this)){
            items.add(new EmptyHolder());
            items.add(new NewsObject().setHomeElement(AppConstants.ListType.COMMENT));
            adapter = new NewsDetailAdapter(this,items,this) {
                @Override
                public void onShare(AppConstants.SharePlatform platform) {
                    String url = AppUtil.getShareLink(new ShareObject()
                            .setShareEvent(platform)
                            .setPostTitle(article.getTitle())
                            .setPostUrl(article.getLink())
                            .setPostContent(article.getDescription()));
                    AppUtil.openUrl(getApplicationContext(), url);
                }

                @Override
                public void onRelatedClick(int index) {
                    // The index must point at a related NewsObject row, or the cast fails.
                    // finish() makes the new ReadNews replace this screen instead of stacking on
                    // it.
                    startActivityWithParcel(ReadNews.class, AppConstants.IntentKeys.newsType, (NewsObject) items.get(index));
                    finish();
                }


                @Override
                public void onWebViewReady(WebView webView) {
                    // Keeps the adapter's WebView so a long-press on it opens onCreateContextMenu.
                    ReadNews.this.webView = webView;
                    registerForContextMenu(webView);
                }


                @Override
                public void onReportClick() {
                    // UserSettings(false, true) reads the login state; reporting needs a logged-in
                    // user.
                    SharedPrefObject loginState = localStore.readSettings(new UserSettings(false, true));
                    if (!loginState.isUserLogin()) {
                        AppUtil.showToast(getApplicationContext(), AppUtil.getStringById(getApplicationContext(), R.string.login_required), Toast.LENGTH_LONG);
                    } else {
                        startActivityWithParcel(ReportArticle.class, AppConstants.IntentKeys.newsType, article);
                    }
                }

                @Override
                public void onCommentAction(AppConstants.ListType actionType) {
                    if (actionType == AppConstants.ListType.ADD_COMMENT) {
                        SharedPrefObject loginState = localStore.readSettings(new UserSettings(false, true));
                        if (!loginState.isUserLogin()) {
                            AppUtil.showToast(getApplicationContext(), AppUtil.getStringById(getApplicationContext(), R.string.login_required), Toast.LENGTH_LONG);
                        } else {
                            AppUtil.logError("Article Id", article.getPostId() + " Working");
                            startActivityWithString(AddComment.class, AppConstants.IntentKeys.articleIdKey, article.getPostId());
                        }
                    } else if (actionType == AppConstants.ListType.VIEW_COMMENT) {
                        // Viewing comments needs no login, unlike adding one.
                        startActivityWithParcel(ListOfComments.class, AppConstants.IntentKeys.postCommentsKey, article);
                    }
                }

                @Override
                public void onRetryClick() {

                }
            };
        }else {
            // Offline layout keeps only the image and detail rows, and hides share and favourite
            // because both need the network.
            favouriteButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
            // This constructor also takes true and the article tag. Articles saved by onResponse
            // have the post id as their tag, which is also the base name of their .mht archive.
            adapter = new NewsDetailAdapter(this,items,this,true,article.getTag()) {
                @Override
                public void onShare(AppConstants.SharePlatform platform) {
                    String url = AppUtil.getShareLink(new ShareObject()
                            .setShareEvent(platform)
                            .setPostTitle(article.getTitle())
                            .setPostUrl(article.getLink())
                            .setPostContent(article.getDescription()));
                    AppUtil.openUrl(getApplicationContext(), url);
                }

                @Override
                public void onRelatedClick(int index) {
                    startActivityWithParcel(ReadNews.class, AppConstants.IntentKeys.newsType, (NewsObject) items.get(index));
                    finish();
                }


                @Override
                public void onWebViewReady(WebView webView) {
                    ReadNews.this.webView = webView;
                    registerForContextMenu(webView);
                }

                @Override
                public void onReportClick() {
                    SharedPrefObject loginState = localStore.readSettings(new UserSettings(false, true));
                    if (!loginState.isUserLogin()) {
                        AppUtil.showToast(getApplicationContext(),AppUtil.getStringById(getApplicationContext(), R.string.login_required), Toast.LENGTH_LONG);
                    } else if(AppUtil.isNetworkAvailable(getApplicationContext())) {
                        startActivityWithParcel(ReportArticle.class, AppConstants.IntentKeys.newsType, article);
                    }
                }

                @Override
                public void onCommentAction(AppConstants.ListType actionType) {
                    if (actionType == AppConstants.ListType.ADD_COMMENT) {
                        SharedPrefObject loginState = localStore.readSettings(new UserSettings(false, true));
                        if (!loginState.isUserLogin()) {
                            AppUtil.showToast(getApplicationContext(),AppUtil.getStringById(getApplicationContext(), R.string.login_required), Toast.LENGTH_LONG);
                        } else {
                            AppUtil.logError("Article Id", article.getPostId() + " Working");
                            startActivityWithString(AddComment.class, AppConstants.IntentKeys.articleIdKey, article.getPostId());
                        }
                    } else if (actionType == AppConstants.ListType.VIEW_COMMENT) {
                        startActivityWithParcel(ListOfComments.class, AppConstants.IntentKeys.postCommentsKey, article);
                    }
                }

                @Override
                public void onRetryClick() {

                }
            };
        }
        // The adapter is attached before the related request goes out, so onResponse always has an
        // adapter to notify.
        recyclerView.setAdapter(adapter);
        if(AppUtil.isNetworkAvailable(this)) {
            requestRelatedOrFavourite(false);
        }
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        favouriteButton.setOnClickListener(this);
    }

    @Override
    public void onResponse(Object response) {
        // Both reply types end with notifyDataSetChanged; only the NewsObject branch changes the
        // rows.
        if(items!=null) {
            if (response instanceof NewsObject) {
                NewsObject data = (NewsObject) response;
                // Rebuilds the list from scratch. Example with 4 trending items and ads enabled:
                // image, detail, A, B, Stub, C, D, COMMENT, which is 8 rows. With 2 or fewer items
                // no Stub is added.
                items.clear();
                items.add(imageArticle);
                items.add(detailArticle);
                for (int i = 0; i < data.getTrendingItems().size(); i++) {
                    // ad slot after the second related item
                    if (i == 2 && AppConstants.AdConfig.adsEnabled) {
                        items.add(new Stub());
                    }
                    items.add(data.getTrendingItems().get(i));
                }
                items.add(new NewsObject().setHomeElement(AppConstants.ListType.COMMENT));
            } else if (response instanceof HomeResponse) {
                // keep an offline copy of the article and store it locally
                String archive = article.getPostId() + ".mht";
                // Writes the current WebView as <postId>.mht in the app files directory before the
                // article is cached, so the stored copy has an archive named after its tag.
                saveArchive(archive);
                article.setTag(article.getPostId());
                article.setSlug("0");
                // Inserts the article with its updated tag and slug into the local cache.
                localStore.queryItems(new CacheQuery().setCriteria(article).setType(AppConstants.QueryType.INSERT));
                HomeResponse homeResponse = (HomeResponse) response;
                AppUtil.showToast(getApplicationContext(), homeResponse.getMessage(), Toast.LENGTH_SHORT);
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Failures and no-internet leave the list as it is; online, the EmptyHolder row stays in
     * place.
     */
    @Override
    public void onFailure(String error) {

    }

    @Override
    public void onNoInternet() {

    }

    /**
     * Any exception, such as a missing WebView, is only printed, so onResponse still caches the
     * article without an archive.
     */
    public void saveArchive(String archiveName) {
        try {
            adapter.getWebView().saveWebArchive(getFilesDir().getAbsolutePath() + File.separator + archiveName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void playYoutube(String url) {
        AppUtil.logError("Youtube", url);
        startActivityWithString(YoutubePlay.class, AppConstants.IntentKeys.videoUrlKey, url);
    }

    @Override
    public void playVideo(String url) {
        AppUtil.logError("Video", url);
        startActivityWithString(TvActivity.class, AppConstants.IntentKeys.videoUrlKey, url);
    }

    /**
     * Each view gets its own check and at most one matches. The favourite click requires login
     * before the request is sent.
     */
    @Override
    public void onClick(View view) {
        if (view == backButton) {
            finish();
        }
        if(view == shareButton){
            AppUtil.shareText(this,article.getLink());
        }
        if(view == favouriteButton){
            SharedPrefObject loginState = localStore.readSettings(new UserSettings(false, true));
            if (!loginState.isUserLogin()) {
                AppUtil.showToast(this,AppUtil.getStringById(this,R.string.login_required), Toast.LENGTH_LONG);
            } else{
                requestRelatedOrFavourite(true);
            }
        }
    }

    /**
     * setContentView must come before initViews (which calls findViewById), and the article must
     * be loaded before initViews reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_news);
        loadArticleFromIntent();
        initViews();
        // Shared static page counter; once it reaches 5, an ad is loaded and the counter resets to
        // 0. Nothing in this class increments it.
        if (AppConstants.adPageCount >= 5) {
            AppUtil.loadAd(this);
            AppConstants.adPageCount = 0;
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The hit test describes what was last long-pressed, so the menu item is only added for
        // images and image links.
        final WebView.HitTestResult webViewHitTestResult = webView.getHitTestResult();
        if (webViewHitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                webViewHitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            menu.add(0, 1, 0, AppUtil.getStringById(this, R.string.download_image)).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // For these two hit types, getExtra holds the image URL; anything URLUtil
                    // rejects shows an error toast instead of a download.
                    String imageUrl = webViewHitTestResult.getExtra();
                    AppUtil.logError("Image Url", imageUrl);
                    if (URLUtil.isValidUrl(imageUrl)) {
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(imageUrl));
                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                        dm.enqueue(request);
                        // The toast appears once the download is queued, not when it finishes;
                        // DownloadManager shows its own notification on completion.
                        Toast.makeText(getApplicationContext(), AppUtil.getStringById(getApplicationContext(), R.string.download_successfully), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), AppUtil.getStringById(getApplicationContext(), R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                    }
                    // Returning false leaves the menu item click unconsumed, so normal menu
                    // handling can continue.
                    return false;
                }
            });
        }
    }
}
