/*
 * Lists every item of one home section (news articles, live TV or interviews), chosen by the
 * static AppConstants.currentSection that the opening screen filled. onViewCreated runs
 * loadContent, which reads that section's NewsObject and label. It then runs initViews, which
 * copies the matching list into items, mixes in ad Stub entries and attaches ArticleAdapter, and
 * finally loadAd for the banner. A click opens ReadNews for an article, or ExclusiveInterview for
 * a video together with the section label.
 */
package com.solratec.newsy.FragmentUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.solratec.newsy.R;
import com.solratec.newsy.ActivityUtil.BaseActivity;
import com.solratec.newsy.ActivityUtil.ExclusiveInterview;
import com.solratec.newsy.ActivityUtil.ReadNews;
import com.solratec.newsy.AdapterUtil.ArticleAdapter;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.model.NewsObject;
import com.solratec.newsy.model.ResultItem;
import com.solratec.newsy.model.Stub;
import com.solratec.newsy.data.LocalStore;
import com.solratec.newsy.util.AppUtil;

import java.util.ArrayList;

public class NewsFragment extends Fragment implements View.OnClickListener {

    /**
     * Section label from currentSection; it picks the title, the source list and the screen that a
     * click opens.
     */
    private String listType;
    /**
     * The response object whose trending, video or exclusive list is shown, depending on listType.
     */
    private NewsObject homeContent;
    private ImageView menuButton;
    private ImageView backButton;
    private TextView titleView;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private ArticleAdapter adapter;
    /**
     * Mixed list of NewsObject, Stub and ResultItem entries handed to ArticleAdapter.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private LocalStore localStore;

    private void startActivityWithExtra(final Class destination,
                                        final String key,
                                        final Parcelable parcelable) {

        Intent intent = new Intent(getActivity(), destination);
        intent.putExtra(key,parcelable);
        startActivity(intent);
    }

    private void startActivityWithExtras(final Class destination,
                                         final String key,
                                         final Parcelable parcelable,
                                         final String key2,
                                         final String value) {

        Intent intent = new Intent(getActivity(), destination);
        intent.putExtra(key,parcelable);
        intent.putExtra(key2,value);
        startActivity(intent);
    }

    /**
     * Must run before initViews, which branches on listType. Expects AppConstants.currentSection to
     * have been filled by the screen that opened this one.
     */
    private void loadContent() {

        // The fragment's view can be created again on the same instance, so items is cleared first
        // to keep entries from being appended twice.
        items.clear();
        homeContent = (NewsObject) AppConstants.currentSection.getValue();
        listType = AppConstants.currentSection.getLabel();
        // Tags the shown object with the section label it is being listed under.
        homeContent.setSourceName(listType);
    }

    /**
     * Adds one ResultItem with a title, tagline and icon for the given type, matched
     * case-insensitively; a type matching none of the three adds nothing.
     */
    private void addEmptyState(String type) {

        if(type.equalsIgnoreCase(AppConstants.SectionLabels.newsArticleType)) {

            items.add(new ResultItem(AppUtil.getStringById(getActivity(), R.string.no_news_title),
                    AppUtil.getStringById(getActivity(), R.string.no_news_tagline), R.drawable.ic_no_news));
        }
        else if(type.equalsIgnoreCase(AppConstants.SectionLabels.liveTvType)) {

            items.add(new ResultItem(AppUtil.getStringById(getActivity(), R.string.no_stream),
                    AppUtil.getStringById(getActivity(), R.string.no_streaming_tagline), R.drawable.ic_no_video));
        }
        else if(type.equalsIgnoreCase(AppConstants.SectionLabels.interviewType)) {

            items.add(new ResultItem(AppUtil.getStringById(getActivity(), R.string.no_video),
                    AppUtil.getStringById(getActivity(), R.string.no_video_tagline), R.drawable.ic_no_video));
        }
    }

    private void initViews(View view) {

        titleView = (TextView) view.findViewById(R.id.txt_menu);
        
        backButton = (ImageView) view.findViewById(R.id.image_back);
        backButton.setImageResource(R.drawable.back_icon);

        menuButton = (ImageView) view.findViewById(R.id.image_menu);
        menuButton.setVisibility(View.VISIBLE);
        menuButton.setImageResource(R.drawable.ic_menu);

        localStore = new LocalStore(getActivity());

        // Comparisons ignore case. A label matching none of the three branches leaves the title
        // unset and items empty, with no empty-state row.
        if(listType.equalsIgnoreCase(AppConstants.SectionLabels.newsArticleType)) {

            titleView.setText(AppUtil.getStringById(getActivity(), R.string.list_of_news));
            int index = 0;

            while(index < this.homeContent.getTrendingItems().size()) {

                // Puts a Stub before every third item, but never before the first. With 7 articles
                // and ads on, items becomes a0 a1 a2 Stub a3 a4 a5 Stub a6, which is 9 entries.
                if(index != 0 && index % 3 == 0 && AppConstants.AdConfig.adsEnabled) {

                    items.add(new Stub());
                }

                items.add(homeContent.getTrendingItems().get(index));
                index++;
            }
            // Stubs are only added before an item at index 3 or later, so an empty items here
            // means the source list was empty.
            if(items.size() <= 0) {
                addEmptyState(listType);
            }
        }
        else if(listType.equalsIgnoreCase(AppConstants.SectionLabels.liveTvType)) {

            titleView.setText(AppUtil.getStringById(getActivity(), R.string.list_of_live));
            int index = 0;

            while(index < this.homeContent.getVideoItems().size()) {

                if(index != 0 && index % 3 == 0 && AppConstants.AdConfig.adsEnabled) {

                    items.add(new Stub());
                }

                items.add(homeContent.getVideoItems().get(index));
                index++;
            }
            if(items.size() <= 0) {
                addEmptyState(listType);
            }
        }
        else if(listType.equalsIgnoreCase(AppConstants.SectionLabels.interviewType)) {

            titleView.setText(AppUtil.getStringById(getActivity(), R.string.list_of_interview));
            int index = 0;

            while(index < this.homeContent.getExclusiveVideos().size()) {

                if(index != 0 && index % 3 == 0 && AppConstants.AdConfig.adsEnabled) {

                    items.add(new Stub());
                }

                items.add(homeContent.getExclusiveVideos().get(index));
                index++;
            }
            if(items.size() <= 0) {
                addEmptyState(listType);
            }
        }

        layoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_news);
        recyclerView.setLayoutManager(layoutManager);

        // position indexes items, which may include Stub entries, so it can differ from the index
        // in the source list.
        adapter = new ArticleAdapter(getActivity(), items) {
            @Override
            public void onItemClick(int position) {

                if(listType.equalsIgnoreCase(AppConstants.SectionLabels.newsArticleType)) {

                    // Articles open ReadNews with the item as the only extra.
                    NewsObject current = (NewsObject) items.get(position);
                    startActivityWithExtra(ReadNews.class, AppConstants.IntentKeys.newsType, current);
                }
                
                else if(listType.equalsIgnoreCase(AppConstants.SectionLabels.liveTvType)) {

                    NewsObject object = (NewsObject) items.get(position);
                    // Video items carry the section label so ExclusiveInterview knows whether it
                    // shows live TV or an interview.
                    startActivityWithExtras(ExclusiveInterview.class, AppConstants.IntentKeys.objectKey, object,
                            AppConstants.IntentKeys.objectTypeKey, AppConstants.SectionLabels.liveTvType);
                }

                else if(listType.equalsIgnoreCase(AppConstants.SectionLabels.interviewType)) {

                    NewsObject object = (NewsObject) items.get(position);
                    startActivityWithExtras(ExclusiveInterview.class, AppConstants.IntentKeys.objectKey, object,
                            AppConstants.IntentKeys.objectTypeKey, AppConstants.SectionLabels.interviewType);
                }
            }

            @Override
            public void onItemDelete(int position) {

            }
        };

        recyclerView.setAdapter(adapter);
        
        backButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
    }

    private void loadAd(View view) {

        AdView adView = (AdView) view.findViewById(R.id.adView);
        // Passes AppConstants.AdConfig.testDeviceId to the builder's b method before building the
        // request.
        AdRequest request = new AdRequest.Builder()
                .b(AppConstants.AdConfig.testDeviceId)
                .build();
        adView.loadAd(request);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.activity_news_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initViews branches on listType, which loadContent sets, and loadAd needs
        // the inflated view.
        loadContent();
        initViews(view);
        loadAd(view);
    }

    @Override
    public void onClick(View v) {

        if(v == backButton) {
            
        }
        
        if(v == menuButton) {
            // Opens the drawer held statically by BaseActivity from the left edge.
            BaseActivity.drawerLayout.openDrawer(Gravity.LEFT);
        }
    }
}
