/*
 * Shows a news item's page inside an in-app WebView, with a banner ad and a toolbar offering back,
 * open-in-external-browser and share actions. onCreate sets the layout, reads the NewsItem from
 * the launching intent, wires the views and loads the URL, then requests the ad. The item must be
 * read before initViews, because loading, opening and sharing all use it. All three toolbar icons
 * route to the one onClick, which tells them apart by comparing the clicked view with each field.
 */
package com.solratec.newsy.ActivityUtil;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.solratec.newsy.R;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.model.NewsItem;
import com.solratec.newsy.util.AppUtil;

public class Browser extends AppCompatActivity implements View.OnClickListener{

    /* Widgets */
    private TextView titleView;
    private ImageView backView, browserView, shareView;
    private WebView webView;

    /* Data */
    private NewsItem newsItem;

    /*
     *  Initialization Start
     *
     */
    private void readIntentItem(){
        // The whole NewsItem is kept for the life of the activity, since the toolbar actions later
        // read both its URL and its title.
        newsItem = getIntent().getParcelableExtra(AppConstants.IntentKeys.newsUrlKey);
    }

    private void initViews(){
        titleView = (TextView)findViewById(R.id.txt_menu);
        titleView.setText(AppUtil.getStringById(this, R.string.browser));
        backView = (ImageView)findViewById(R.id.image_back);
        backView.setVisibility(View.VISIBLE);
        backView.setImageResource(R.drawable.back_icon);
        browserView = (ImageView)findViewById(R.id.image_browser);
        browserView.setVisibility(View.VISIBLE);
        browserView.setImageResource(R.drawable.ic_browser);
        shareView = (ImageView)findViewById(R.id.image_share);
        shareView.setVisibility(View.VISIBLE);
        shareView.setImageResource(R.drawable.share_icon);
        webView = (WebView)findViewById(R.id.webview_browser);
        // Loading starts as soon as the view is found; the browser and share actions reuse this
        // same URL.
        webView.loadUrl(newsItem.getUrl());

        backView.setOnClickListener(this);
        browserView.setOnClickListener(this);
        shareView.setOnClickListener(this);
    }

    private void initAds(){
        // Declared final so the anonymous listener below can reach it.
        final AdView adView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .b(AppConstants.AdConfig.testDeviceId)
                .build();

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // GONE, not INVISIBLE, so a failed banner takes up no space in the layout.
                adView.setVisibility(View.GONE);

            }

            // The overridden b callback makes the banner visible again, undoing an earlier GONE.
            @Override
            public void b() {
                super.b();
                adView.setVisibility(View.VISIBLE);
            }
        });
        adView.loadAd(adRequest);
    }

    /*
     *  Initialization End
     *
     */
    @Override
    public void onClick(View view) {
        // These are separate ifs rather than else-ifs; a clicked view equals at most one field, so
        // only one action runs per click.
        if(view == backView){
            finish();
        }
        if(view == browserView){
            AppUtil.openUrl(this, newsItem.getUrl());
        }
        if(view == shareView){
            // Example: with the strings "Title" and "Link", item title "X" and URL "u", the
            // message reads "Title : X \nLink : u", which puts the link on its own line.
            String shareMessage = AppUtil.getStringById(this, R.string.title) + " : " + newsItem.getTitle() + " \n" +  AppUtil.getStringById(this, R.string.link) + " : " + newsItem.getUrl();
            AppUtil.shareText(this, shareMessage);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        readIntentItem();
        initViews();
        initAds();
    }

}
