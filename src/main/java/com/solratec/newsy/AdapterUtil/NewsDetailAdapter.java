/*
 * Drives a RecyclerView for an article detail screen whose items list mixes several model types.
 * getItemViewType maps each item's class, or for a NewsObject its home element, to one of eight
 * type codes; onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * fills it by checking the holder's class. For the online article item, jsoup rewrites embedded
 * iframes into tappable thumbnails that call back into the app through the JavaScript object named
 * Android, then loads the result into a WebView. Clicks, shares, retries and WebView setup are
 * handed to abstract methods a subclass must implement, and the last bound online WebView is kept
 * for getWebView.
 */
package com.solratec.newsy.AdapterUtil;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.k;
import com.solratec.newsy.R;
import com.solratec.newsy.TextviewUtil.UbuntuMediumTextview;
import com.solratec.newsy.TextviewUtil.UbuntuRegularTextview;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.font.FontUtil;
import com.solratec.newsy.listener.ArticleListener;
import com.solratec.newsy.util.AppUtil;
import com.solratec.newsy.model.DateTime;
import com.solratec.newsy.model.NewsObject;
import com.solratec.newsy.model.NoInternetItem;
import com.solratec.newsy.model.ResultItem;
import com.solratec.newsy.model.Stub;
import com.solratec.newsy.model.SyncState;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import net.bohush.geometricprogressview.GeometricProgressView;

/**
 * Used for multiple View Holder and Ads
 */

public abstract class NewsDetailAdapter extends RecyclerView.Adapter {
    /**
     * Adapter-level context used for Glide, string lookups, the offline files directory and ad
     * holders; holder layouts are inflated from the parent's context instead.
     */
    private Context context;
    /**
     * Holds the caller's list by reference, not a copy, so positions index the same list the
     * caller changes; getItemViewType handles ResultItem, NoInternetItem, the model EmptyHolder,
     * Stub and NewsObject entries.
     */
    private ArrayList<Object> items = new ArrayList<>();

    /**
     * View type codes shared by getItemViewType and onCreateViewHolder; they only need to be
     * distinct from one another.
     */
    private int TYPE_EMPTY = 1;
    private int TYPE_IMAGE = 2;
    private int TYPE_ARTICLE = 3;
    private int TYPE_RELATED = 4;
    private int TYPE_NO_INTERNET = 5;
    private int TYPE_PROGRESS = 6;
    private int TYPE_COMMENT = 7;
    private int TYPE_NATIVE_AD = 8;
    /**
     * When true, the article item loads a saved .mht file instead of being built from the item's
     * HTML; only the five-argument constructor sets it.
     */
    private boolean offline = false;

    /**
     * Passed to each article WebView's VideoInterface, which the inserted thumbnails reach through
     * the JavaScript name Android.
     */
    private ArticleListener listener;

    private String articleHtml;

    /**
     * Hooks a subclass fills in: onWebViewReady receives the article WebView before its HTML is
     * loaded, and the others are invoked from click listeners set in onBindViewHolder, with share
     * and comment calls naming which button was tapped.
     */
    public abstract void onWebViewReady(WebView webView);
    public abstract void onRetryClick();
    public abstract void onRelatedClick(int position);
    public abstract void onShare(AppConstants.SharePlatform platform);
    public abstract void onCommentAction(AppConstants.ListType actionType);
    public abstract void onReportClick();

    /**
     * Leaves offline false and fileName null, so article items bound through this constructor
     * always take the online path.
     */
    public NewsDetailAdapter(Context context, ArrayList<Object> items, ArticleListener listener) {
        this.context = context;
        this.items = items; this.listener = listener;
    }


    /**
     * Set only in the online article branch of onBindViewHolder, so getWebView returns the most
     * recently bound online article WebView, or null until one is bound.
     */
    private WebView webView;
    private String fileName;
    public WebView getWebView() { return this.webView; }

    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '<': sb.append("\\u003C"); break;
                case '>': sb.append("\\u003E"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
    /**
     * Offline constructor: fileName is the base name of a .mht file in the app's files directory,
     * read when an article item is bound.
     */
    public NewsDetailAdapter(Context context, ArrayList<Object> items, ArticleListener listener,
                             boolean offline, String fileName) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.offline = offline;
        this.fileName = fileName;
    }

    @Override
    public int getItemCount() { return items.size(); }

    @Override
    public int getItemViewType(int position) {
        // Only a NewsObject is cast here; the home-element tests below are reached after the four
        // wrapper classes have been ruled out.
        NewsObject newsObject = null;
        if(items.get(position) instanceof NewsObject) newsObject = (NewsObject)items.get(position);

        // Order matters: ResultItem, NoInternetItem, the model EmptyHolder and Stub are matched by
        // class first. Note that the model class EmptyHolder maps to the progress row, while the
        // adapter's own EmptyHolder view holder serves ResultItem. Then the NewsObject's home
        // element chooses image, article or comment, and any other NewsObject becomes a
        // related-post row. Example: a NewsObject with home element ARTICLE_DETAIL returns
        // TYPE_ARTICLE, 3, which onCreateViewHolder turns into an ArticleHolder.
        return (items.get(position) instanceof ResultItem) ? TYPE_EMPTY :
                (items.get(position) instanceof NoInternetItem) ? TYPE_NO_INTERNET :
                 (items.get(position) instanceof com.solratec.newsy.model.EmptyHolder) ? TYPE_PROGRESS :
                 (items.get(position) instanceof Stub) ? TYPE_NATIVE_AD :
                  (newsObject.getHomeElement() == AppConstants.ListType.ARTICLE_IMAGE) ? TYPE_IMAGE :
                           (newsObject.getHomeElement() == AppConstants.ListType.ARTICLE_DETAIL) ? TYPE_ARTICLE :
                           (newsObject.getHomeElement() == AppConstants.ListType.COMMENT) ? TYPE_COMMENT :
                           (items.get(position) instanceof NewsObject) ? TYPE_RELATED : TYPE_EMPTY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch inflates against parent without attaching, leaving RecyclerView to add the
        // view itself.
        RecyclerView.ViewHolder vh = null;

        if(viewType == TYPE_EMPTY) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_item_layout, parent, false);
            vh = new EmptyHolder(v);
        }else if(viewType == TYPE_IMAGE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_image_view_layout, parent, false);
            vh = new DetailHolder(v);
        } else if(viewType == TYPE_ARTICLE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_article_view_layout, parent, false);
            vh = new ArticleHolder(v);
        } else if(viewType == TYPE_RELATED) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.related_post_view_layout, parent, false);
            vh = new RelatedNewsHolder(v);
        } else if(viewType == TYPE_NO_INTERNET) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_internet_item_layout, parent, false);
            vh = new NoInternetHolder(v);
        } else if(viewType == TYPE_PROGRESS) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item_layout, parent, false);
            vh = new ProgressHolder(v);
        } else if(viewType == TYPE_COMMENT) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_detail_coment_item_layout, parent, false);
            vh = new CommentHolder(v);
        } else if(viewType == TYPE_NATIVE_AD) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.related_native_item_layout, parent, false);
            // Ad holders receive the adapter's context because NativeAdHolder is a static nested
            // class and cannot reach the adapter's fields.
            vh = new NativeAdHolder(v, context);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the holder's class, which onCreateViewHolder chose from the item type, so
        // each cast of items.get(position) matches the type getItemViewType saw at that position.
        if(holder instanceof DetailHolder) {
            DetailHolder detailHolder = (DetailHolder)holder;
            NewsObject news = (NewsObject)items.get(position);
            detailHolder.author.setText(news.getAuthorName());
            SyncState syncState = new SyncState();
            // The post date is parsed, set on a fresh SyncState with long format on, and formatted
            // into a DateTime whose date text is shown.
            DateTime postDate = AppUtil.formatDateInfo(syncState.setDate(AppUtil.parseDate(news.getDate())).setLongFormat(true));
            detailHolder.date.setText(postDate.getDate());
            detailHolder.title.setText(news.getTitle());
            detailHolder.category.setText(news.getSubtitle());
            // Count and localized word are joined by a space; for example a count of 12 gives 12
            // followed by a space and the comments string.
            detailHolder.comment.setText(news.getCommentCount()+" "+AppUtil.getStringById(context, R.string.comments));

            // Both images show the app icon while loading and if loading fails.
            com.bumptech.glide.Glide.with(context).load(news.getAuthorImage())
                    .apply(new com.bumptech.glide.request.RequestOptions()
                    .placeholder(AppConstants.SectionLabels.appIconRes)
                    .error(AppConstants.SectionLabels.appIconRes)).into(detailHolder.authorImage);

            com.bumptech.glide.Glide.with(context).load(news.getImageUrl())
                    .apply(new com.bumptech.glide.request.RequestOptions()
                            .placeholder(AppConstants.SectionLabels.appIconRes)
                            .error(AppConstants.SectionLabels.appIconRes)).into(detailHolder.postImage);

            // Reporting is delegated to the subclass through onReportClick.
            detailHolder.reportButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {onReportClick();}
            });
        } else if(holder instanceof EmptyHolder) {
            EmptyHolder emptyHolder = (EmptyHolder)holder;
            ResultItem resultItem = (ResultItem)items.get(position);

            emptyHolder.errorTitle.setText(resultItem.getTitle());
            emptyHolder.errorTagline.setText(resultItem.getTagline());
            emptyHolder.image.setImageResource(resultItem.getImageResource());
        } else if(holder instanceof NoInternetHolder) {
            NoInternetHolder noInternetHolder = (NoInternetHolder)holder;
            NoInternetItem noInternetItem = (NoInternetItem)items.get(position);

            noInternetHolder.title.setText(noInternetItem.getTitle());
            noInternetHolder.description.setText(noInternetItem.getDescription());
            // Tapping the check-history text asks the subclass to retry via onRetryClick.
            noInternetHolder.checkHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {onRetryClick();}
            });
        } else if(holder instanceof ArticleHolder) {
            final ArticleHolder articleHolder = (ArticleHolder)holder;
            NewsObject newsObject = (NewsObject)items.get(position);
            if(offline) {
                articleHolder.relatedLayout.setVisibility(View.INVISIBLE);
                articleHolder.webView.loadUrl("file://"+context.getFilesDir().getAbsolutePath() +
                        "/" + fileName + ".mht");
            } else {
                // Called before any content is loaded so the subclass can configure or keep the
                // WebView first.
                onWebViewReady(articleHolder.webView);

                String htmlCode = newsObject.getDescription(); // string with html code
                // Newlines become <br> before parsing because HTML rendering collapses raw
                // newlines into spaces.
                htmlCode = htmlCode.replaceAll("\n", "<br>"); // all the '\n' symbols are changed to <br> tag
                org.jsoup.nodes.Document doc = org.jsoup.Jsoup.parse(htmlCode);
                org.jsoup.select.Elements iframes = doc.select("iframe"); // Extract all the iframe elements the html code
                // Each iframe is rewritten in place into a div holding an image-type input, whose
                // onClick calls the JavaScript object registered as Android, plus a 50px icon
                // image. Emptying the iframe and renaming its tag means no embedded frame loads
                // inside the article.
                for (int i = 0; i < iframes.size(); i++) {
                    org.jsoup.nodes.Element iframe = iframes.get(i);
                    if (iframe != null) {
                        String videoSrc = iframe.attr("src");
                        if(AppUtil.isYoutubeUrl(videoSrc)) {
                            // YouTube sources get a thumbnail URL built by formatting the
                            // configured template with the video id extracted from src.
                            String youtubeThumb = String.format(AppConstants.ApiUrls.youtubeThumbnailUrl,
                                    AppUtil.extractYoutubeId(videoSrc));

                            iframe.empty();
                            iframe.tagName("div");
                            iframe.attr("style", "position: relative; left: 0; top: 0;");
                            // The src passes through escapeJsString because it is embedded inside
                            // a single-quoted JavaScript string in the onClick attribute.
                            iframe.prependElement("input").attr("src", youtubeThumb).
                                    attr("onClick", "Android.openYoutube('" + escapeJsString(videoSrc) + "')")
                                    .attr("type", "image").addClass("youtubeThumbnail");
                            iframe.appendElement("img").attr("src", "Pictures/ic_youtube.png")
                                    .attr("width", "50px").attr("height", "50px")
                                    .attr("align", "middle").addClass("youtubeButton");

                            org.jsoup.nodes.Element inputElement = new org.jsoup.nodes.Element("div");
                            inputElement.appendElement("img");
                            inputElement.attr("src", "Pictures/ic_youtube.png");
                            AppUtil.logError("Added Element", inputElement.text());
                        } else {
                            // Other video sources have no thumbnail of their own, so the article's
                            // main image is reused at a fixed 320x180 size and the tap calls
                            // openVideo instead of openYoutube.
                            String videoThumb = newsObject.getImageUrl();
                            iframe.empty();
                            iframe.tagName("div");
                            iframe.attr("style", "position: relative; left: 0; top: 0;");
                            iframe.prependElement("input").attr("src", videoThumb).
                                    attr("height", "180px").attr("width", "320px")
                                    .attr("onClick", "Android.openVideo('" + escapeJsString(videoSrc) + "')")
                                    .attr("type", "image").addClass("youtubeThumbnail");
                            iframe.appendElement("img").attr("src", "Pictures/ic_play.png")
                                    .attr("width", "50px").attr("height", "50px")
                                    .attr("align", "middle").addClass("youtubeButton");

                            org.jsoup.nodes.Element inputElement = new org.jsoup.nodes.Element("div");
                            inputElement.appendElement("img");
                            inputElement.attr("src", "Pictures/ic_play.png");
                        }
                    }
                }

                AppUtil.logError("Modified Html", doc.toString());

                this.articleHtml = doc.toString();

                // The asset base URL lets the relative Pictures/ icons load from the app's assets;
                // the HTML goes through AppUtil.wrapHtml first, and the history URL is null.
                articleHolder.webView.
                        loadDataWithBaseURL("file:///android_asset/", AppUtil.wrapHtml(doc.toString()),
                                "text/html", "utf-8", null);

                // Kept so getWebView can hand the live article WebView to the subclass.
                this.webView = articleHolder.webView;

                // Each share icon reports its platform through onShare; the icons are only wired
                // in online mode.
                articleHolder.facebookButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onShare(AppConstants.SharePlatform.FACEBOOK);
                    }
                });
                articleHolder.twitterButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onShare(AppConstants.SharePlatform.TWITTER);
                    }
                });
                articleHolder.linkedinButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onShare(AppConstants.SharePlatform.LINKEDIN);
                    }
                });
                articleHolder.googleButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {onShare(AppConstants.SharePlatform.GOOGLE);}
                });
                articleHolder.pinterestButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {onShare(AppConstants.SharePlatform.PINTEREST);}
                });
            }
        } else if(holder instanceof RelatedNewsHolder) {
            final RelatedNewsHolder relatedHolder = (RelatedNewsHolder)holder;
            NewsObject newsObject = (NewsObject)items.get(position);
            SyncState syncState = new SyncState();
            DateTime postDate = AppUtil.formatDateInfo(syncState.setDate(AppUtil.parseDate(newsObject.getDate())).setLongFormat(true));
            relatedHolder.title.setText(newsObject.getTitle());
            relatedHolder.categories.setText(newsObject.getSubtitle()+" - "+postDate.getDate());

            com.bumptech.glide.Glide.with(context).load(newsObject.getImageUrl())
                    .apply(new com.bumptech.glide.request.RequestOptions()
                            .placeholder(AppConstants.SectionLabels.appIconRes)
                            .error(AppConstants.SectionLabels.appIconRes)).into(relatedHolder.image);

            // Storing the bind position on the view lets the listener report the position this
            // holder was last bound to, since rebinding a recycled holder overwrites the tag.
            relatedHolder.layout.setTag(position);
            relatedHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int)relatedHolder.layout.getTag();
                    onRelatedClick(position);
                }
            });
        } else if(holder instanceof CommentHolder) {
            CommentHolder commentHolder = (CommentHolder)holder;
            // Both comment entries route through onCommentAction, distinguished by the ADD_COMMENT
            // or VIEW_COMMENT list type.
            commentHolder.addComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCommentAction(AppConstants.ListType.ADD_COMMENT);
                }
            });
            commentHolder.viewComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCommentAction(AppConstants.ListType.VIEW_COMMENT);
                }
            });
        } else if(holder instanceof NativeAdHolder) {
            NativeAdHolder nativeAdHolder = (NativeAdHolder)holder;
        }
    }

    /**
     * Holds the two tappable comment texts that onBindViewHolder wires to onCommentAction.
     */
    protected class CommentHolder extends RecyclerView.ViewHolder {
        private TextView viewComment, addComment;

        public CommentHolder(View itemView) {
            super(itemView);
            viewComment = (TextView)itemView.findViewById(R.id.txt_view_comment);
            addComment = (TextView)itemView.findViewById(R.id.txt_add_comment);
        }
    }

    /**
     * View holder for ResultItem rows, separate from the model class of the same name, which this
     * adapter refers to by its full package name.
     */
    protected class EmptyHolder extends RecyclerView.ViewHolder {
        private LinearLayout layout;
        private ImageView image;
        private TextView errorTitle;
        private UbuntuRegularTextview errorTagline;

        public EmptyHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout)itemView.findViewById(R.id.layout_notes_state);
            image = (ImageView)itemView.findViewById(R.id.image_empty);
            errorTitle = (TextView)itemView.findViewById(R.id.txt_error_title);
            errorTagline = (UbuntuRegularTextview)itemView.findViewById(R.id.txt_error_tagline);
        }
    }

    /**
     * Holds the spinner row shown for the model EmptyHolder; onBindViewHolder binds nothing to it.
     */
    protected class ProgressHolder extends RecyclerView.ViewHolder {
        private final GeometricProgressView progressView;

        public ProgressHolder(View v) {
            super(v);
            progressView = (GeometricProgressView)v.findViewById(R.id.progressView);
        }
    }

    /**
     * Static, so it uses the context passed in rather than the adapter's. All ad work happens in
     * the constructor, so each holder RecyclerView creates sets up its own ad object and listener
     * once, and rebinding does not repeat it.
     */
    protected static class NativeAdHolder extends RecyclerView.ViewHolder {
        private final LinearLayout adContainer;
        private k nativeAd;

        public NativeAdHolder(View v, final Context context) {
            super(v);
            adContainer = (LinearLayout)v.findViewById(R.id.layout_ad);

            // Two entries, the configured test device id and a fixed literal, are passed to the
            // ads library before the ad object is created.
            List<String> testDevices = new ArrayList<String>();
            testDevices.add(AppConstants.AdConfig.testDeviceId);
            testDevices.add("HASHED_ID_2");
            com.facebook.ads.e.a(testDevices);
            nativeAd = new k(context, AppConstants.AdConfig.nativeAdId);
            // The single-argument callback builds the ad row and adds it to adContainer; the
            // callback that also takes an error only logs it.
            nativeAd.a(new com.facebook.ads.m() {
                @Override
                public void a(com.facebook.ads.a_2 ad) {
                    nativeAd.t();
                    LayoutInflater inflater = LayoutInflater.from(context);
                    // Inflate the Ad view.
                    RelativeLayout adView = (RelativeLayout) inflater.inflate(R.layout.related_native_ads_item_layout, adContainer, false);

                    // The choices view is inserted at index 0 so it sits first in its container.
                    LinearLayout adChoicesContainer = (LinearLayout)adView.findViewById(R.id.ad_choices_container);
                    com.facebook.ads.b_2 adChoicesView = new com.facebook.ads.b_2(context, nativeAd, true);
                    adChoicesContainer.addView(adChoicesView, 0);

                    // Create native UI using the ad metadata.
                    AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
                    Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

                    nativeAdCallToAction.setTypeface(FontUtil.getButtonTypeface(context));

                    // Set the Text.
                    nativeAdTitle.setText(nativeAd.m());
                    // INVISIBLE rather than GONE keeps the button's space in the layout.
                    nativeAdCallToAction.setVisibility(nativeAd.k()
                            ? View.VISIBLE
                            : View.INVISIBLE);
                    nativeAdCallToAction.setText(nativeAd.n());
                    nativeAdSocialContext.setText(nativeAd.o());

                    // Register the Title and CTA button to listen for clicks.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    // Only the title and call-to-action are passed as clickable views; the media
                    // and icon views go in as their own arguments.
                    nativeAd.a(adView, nativeAdMedia, nativeAdIcon, clickableViews);

                    // Add the Ad view into the ad container.

                    adContainer.addView(adView);
                }

                @Override
                public void a(com.facebook.ads.a_2 ad, com.facebook.ads.c_2 adError) {
                    AppUtil.logError("Erro Ad", adError.b());
                }

                @Override
                public void b(com.facebook.ads.a_2 ad) {

                }

                @Override
                public void c(com.facebook.ads.a_2 ad) {

                }

                @Override
                public void d(com.facebook.ads.a_2 ad) {

                }
            });

            nativeAd.i();
        }
    }

    /**
     * checkHistory is the text whose click triggers onRetryClick.
     */
    protected class NoInternetHolder extends RecyclerView.ViewHolder {
        private UbuntuMediumTextview title, checkHistory;
        private UbuntuRegularTextview description;

        public NoInternetHolder(View itemView) {
            super(itemView);
            title = (UbuntuMediumTextview)itemView.findViewById(R.id.txt_title);
            description = (UbuntuRegularTextview)itemView.findViewById(R.id.txt_description);
            checkHistory = (UbuntuMediumTextview)itemView.findViewById(R.id.txt_check_history);
        }
    }

    /**
     * Header holder for the image-type article item, filled from the NewsObject's author, date,
     * title, subtitle, comment count and images.
     */
    protected class DetailHolder extends RecyclerView.ViewHolder {
        private ImageView postImage;
        private RoundedImageView authorImage;
        private TextView author;
        private TextView date;
        private TextView title;
        private TextView category;
        private TextView reportButton;
        private TextView comment;

        public DetailHolder(View itemView) {
            super(itemView);
            postImage = (ImageView)itemView.findViewById(R.id.image_post);
            authorImage = (RoundedImageView)itemView.findViewById(R.id.image_author);

            author = (TextView)itemView.findViewById(R.id.txt_author);
            date = (TextView)itemView.findViewById(R.id.txt_date);
            title = (TextView)itemView.findViewById(R.id.txt_title);
            category = (TextView)itemView.findViewById(R.id.txt_category);
            comment = (TextView)itemView.findViewById(R.id.txt_comment);
            reportButton = (TextView)itemView.findViewById(R.id.txt_report_article);
        }
    }

    /**
     * Row for a related post; layout carries both the click listener and the position tag.
     */
    protected class RelatedNewsHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private RoundedImageView image;
        private TextView title;
        private TextView categories;
        private LinearLayout layout;

        public RelatedNewsHolder(View itemView) {
            super(itemView);
            cardView = (CardView)itemView.findViewById(R.id.cardview_news);
            image = (RoundedImageView)itemView.findViewById(R.id.image_news);
            title = (TextView)itemView.findViewById(R.id.txt_news_title);
            layout = (LinearLayout)itemView.findViewById(R.id.layout_news);
            categories = (TextView)itemView.findViewById(R.id.txt_categories);
        }
    }

    /**
     * Created once per article row, so WebView settings and the JavaScript bridge are applied here
     * rather than at bind time, and every later bind reuses them.
     */
    protected class ArticleHolder extends RecyclerView.ViewHolder {
        private WebView webView;

        private ImageView facebookButton, googleButton, twitterButton, linkedinButton,
                          pinterestButton;

        private LinearLayout relatedLayout;

        public ArticleHolder(View itemView) {
            super(itemView);
            webView = (WebView)itemView.findViewById(R.id.webview_article);
            webView.getSettings().setDefaultFontSize(15);
            webView.setWebChromeClient(new WebChromeClient());
            // Enable plugin state.
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            // Enable JavaScript.
            webView.getSettings().setJavaScriptEnabled(true);
            // File access stays on so offline mode can load the .mht from the files directory,
            // while file URLs are barred from reaching other files or universal origins.
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setAllowContentAccess(true);

            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // Registered under the name Android, which the onClick handlers inserted in
            // onBindViewHolder call as Android.openYoutube and Android.openVideo; it receives the
            // adapter's context and listener, reachable because ArticleHolder is a non-static
            // inner class.
            webView.addJavascriptInterface(new VideoInterface(context, listener), "Android");

            facebookButton = (ImageView)itemView.findViewById(R.id.image_facebook);
            googleButton = (ImageView)itemView.findViewById(R.id.image_google);
            twitterButton = (ImageView)itemView.findViewById(R.id.image_twitter);
            linkedinButton = (ImageView)itemView.findViewById(R.id.image_linkedin);
            pinterestButton = (ImageView)itemView.findViewById(R.id.image_pinterest);
            relatedLayout = (LinearLayout)itemView.findViewById(R.id.layout_related);
        }
    }
}
