/*
 * Shows the items of the section held in AppConstants.currentSection as a single-column list, and
 * opens a detail screen for the tapped item. onCreate inflates the layout, then loadNewsData
 * copies the section's NewsObject and label into fields, and setupViews uses both to pick the
 * title, the source list and the click target, so that order must hold. Items go into newsItems,
 * which the ArticleAdapter receives and which the click handler indexes by adapter position. When
 * ads are enabled, Stub entries are mixed in, and an empty source yields one ResultItem
 * placeholder. A banner ad is requested last.
 */
package com.solratec.newsy.ActivityUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.solratec.newsy.AdapterUtil.ArticleAdapter;
import com.solratec.newsy.R;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.data.LocalStore;
import com.solratec.newsy.util.AppUtil;
import com.solratec.newsy.model.NewsObject;
import com.solratec.newsy.model.ResultItem;
import com.solratec.newsy.model.Stub;

import java.util.ArrayList;

public class ListOfNews extends AppCompatActivity implements View.OnClickListener{

    private TextView menuText;
    private ImageView backImage;

    private GridLayoutManager layoutManager;
    private RecyclerView newsRecycler;
    private ArticleAdapter newsAdapter;
    /**
     * Backing list shared with the adapter. It holds NewsObject entries, Stub ad slots, or a
     * single ResultItem when the source is empty, so adapter positions index this list rather than
     * the source list.
     */
    private ArrayList<Object> newsItems = new ArrayList<>();

    private NewsObject newsData;
    private String sectionLabel;
    private LocalStore localStore;

    @Override
    public void onClick(View v) {
        // Only the back arrow registers this activity as its click listener, in setupViews.
        if (v==backImage){
            finish();
        }
    }

    private void startActivityWithExtra(Class target, String name, Parcelable value){
        Intent i = new Intent(this,target);
        i.putExtra(name,value);
        startActivity(i);
    }

    private void startActivityWithExtras(Class target, String name, Parcelable value, String name2, String value2){
        Intent i = new Intent(this,target);
        i.putExtra(name,value);
        i.putExtra(name2,value2);
        startActivity(i);
    }

    /**
     * Adds one ResultItem built from a title string, a tagline string and an icon for the matching
     * section. A label that matches none of the three types adds nothing, so the list stays empty.
     */
    private void addEmptyState(String sectionLabel){
        if (sectionLabel.equalsIgnoreCase(AppConstants.SectionLabels.newsArticleType)){
            newsItems.add(new ResultItem(AppUtil.getStringById(this,R.string.no_news_title),
                    AppUtil.getStringById(this,R.string.no_news_tagline),R.drawable.ic_no_news));
        } else if (sectionLabel.equalsIgnoreCase(AppConstants.SectionLabels.liveTvType)){
            newsItems.add(new ResultItem(AppUtil.getStringById(this,R.string.no_stream),
                    AppUtil.getStringById(this,R.string.no_streaming_tagline),R.drawable.ic_no_video));
        } else if (sectionLabel.equalsIgnoreCase(AppConstants.SectionLabels.interviewType)){
            newsItems.add(new ResultItem(AppUtil.getStringById(this,R.string.no_video),
                    AppUtil.getStringById(this,R.string.no_video_tagline),R.drawable.ic_no_video));
        }
    }

    private void loadNewsData(){
        // The section comes from static state, not from the intent. The cast requires
        // currentSection's value to be a NewsObject before this activity starts.
        newsData =  (NewsObject) AppConstants.currentSection.getValue();
        sectionLabel = AppConstants.currentSection.getLabel();
        newsData.setSourceName(sectionLabel);
    }

    private void setupViews(){
        menuText = (TextView) findViewById(R.id.txt_menu);
        backImage = (ImageView) findViewById(R.id.image_back);

        backImage.setVisibility(View.VISIBLE);
        backImage.setImageResource(R.drawable.back_icon);

        localStore = new LocalStore(this);

        // The three branches differ only in title string and source list: trending items, video
        // items or exclusive videos. A label matching none of them leaves the list empty and the
        // title at its layout default.
        if (sectionLabel.equalsIgnoreCase(AppConstants.SectionLabels.newsArticleType)){
            menuText.setText(AppUtil.getStringById(this,R.string.list_of_news));

            // Worked example: with 7 trending items and ads enabled, i=3 and i=6 each add a Stub
            // first. That gives item0, item1, item2, Stub, item3, item4, item5, Stub, item6, which
            // is nine entries. With ads off, the list mirrors the source.
            for (int i =0; i< newsData.getTrendingItems().size(); i++){
                // an ad placeholder goes before every third item when ads are on
                if (i!=0 && i % 3 == 0){
                    if(AppConstants.AdConfig.adsEnabled) newsItems.add(new Stub());
                }
                newsItems.add(newsData.getTrendingItems().get(i));
            }

            // Stubs are added only when i is above zero and newsItems starts empty, so this is
            // true exactly when the source list is empty.
            if (newsItems.size()<1){
                addEmptyState(sectionLabel);
            }
        } else if (sectionLabel.equalsIgnoreCase(AppConstants.SectionLabels.liveTvType)){
            menuText.setText(AppUtil.getStringById(this,R.string.list_of_live));

            for (int i =0; i< newsData.getVideoItems().size(); i++){
                if (i!=0 && i % 3 == 0){
                    if(AppConstants.AdConfig.adsEnabled) newsItems.add(new Stub());
                }
                newsItems.add(newsData.getVideoItems().get(i));
            }

            if (newsItems.size()<1){
                addEmptyState(sectionLabel);
            }
        } else if (sectionLabel.equalsIgnoreCase(AppConstants.SectionLabels.interviewType)){
            menuText.setText(AppUtil.getStringById(this,R.string.list_of_interview));

            for (int i =0; i< newsData.getExclusiveVideos().size(); i++){
                if (i!=0 && i % 3 == 0){
                    if(AppConstants.AdConfig.adsEnabled) newsItems.add(new Stub());
                }
                newsItems.add(newsData.getExclusiveVideos().get(i));
            }

            if (newsItems.size()<1){
                addEmptyState(sectionLabel);
            }
        }

        // One span, vertical, not reversed, so it behaves as a plain vertical list.
        layoutManager = new GridLayoutManager(this,1,GridLayoutManager.VERTICAL,false);

        newsRecycler = (RecyclerView) findViewById(R.id.recycler_view_news);
        newsRecycler.setLayoutManager(layoutManager);

        // Anonymous adapter subclass whose handlers read newsItems and sectionLabel from this
        // activity at click time.
        newsAdapter = new ArticleAdapter(this,newsItems) {
            @Override
            public void onItemClick(int p) {
                // p is a position in newsItems, which may also contain Stub or ResultItem entries.
                // The cast requires the tapped entry to be a NewsObject.
                if (sectionLabel.equalsIgnoreCase(AppConstants.SectionLabels.newsArticleType)){
                    NewsObject item = (NewsObject) newsItems.get(p);
                    // Articles open in ReadNews with only the item under newsType.
                    startActivityWithExtra(ReadNews.class, AppConstants.IntentKeys.newsType,item);
                } else if (sectionLabel.equalsIgnoreCase(AppConstants.SectionLabels.liveTvType)){
                    NewsObject item = (NewsObject) newsItems.get(p);
                    // Both video sections open ExclusiveInterview, passing the item plus their own
                    // section label under objectTypeKey so the target can tell live TV from
                    // interviews.
                    startActivityWithExtras(ExclusiveInterview.class,AppConstants.IntentKeys.objectKey,item,
                            AppConstants.IntentKeys.objectTypeKey, AppConstants.SectionLabels.liveTvType);
                } else if (sectionLabel.equalsIgnoreCase(AppConstants.SectionLabels.interviewType)){
                    NewsObject item = (NewsObject) newsItems.get(p);
                    startActivityWithExtras(ExclusiveInterview.class,AppConstants.IntentKeys.objectKey,item,
                            AppConstants.IntentKeys.objectTypeKey,AppConstants.SectionLabels.interviewType);
                }
            }

            @Override
            public void onItemDelete(int p) {

            }
        };

        newsRecycler.setAdapter(newsAdapter);

        backImage.setOnClickListener(this);
    }

    /**
     * Loads a banner into the layout's AdView. This runs whatever AdConfig.adsEnabled says,
     * because that flag only controls the Stub slots inside the list.
     */
    private void setupAdView(){
        AdView adView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .b(AppConstants.AdConfig.testDeviceId)
                .build();

        adView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById, and loadNewsData before setupViews,
        // which reads newsData and sectionLabel.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_news);

        loadNewsData();
        setupViews();
        setupAdView();
    }
}
