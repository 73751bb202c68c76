/*
 * Feeds a home screen list whose entries mix NewsObject sections, NoInternetItem, NullResult and
 * Marker objects, each drawn with its own row layout. getItemViewType maps each entry to a type
 * code, onCreateViewHolder inflates that type's layout into a matching holder class, and
 * onBindViewHolder picks its branch from the holder's class and casts the entry to the model for
 * that type. Section rows host nested horizontal adapters (SearchAdapter, InterviewAdapter,
 * JournalistAdapter), and their taps reach the abstract callbacks a subclass must implement.
 * Featured rows get featuredFragments and fragmentManager at holder creation, and each featured
 * bind refills that list and notifies the pager adapter.
 */
package com.solratec.newsy.AdapterUtil;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solratec.newsy.R;
import com.solratec.newsy.TextviewUtil.RalewayLightTextview;
import com.solratec.newsy.TextviewUtil.RalewayRegularTextview;
import com.solratec.newsy.TextviewUtil.UbuntuLightTextview;
import com.solratec.newsy.TextviewUtil.UbuntuMediumTextview;
import com.solratec.newsy.TextviewUtil.UbuntuRegularTextview;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.util.AppUtil;
import com.solratec.newsy.model.Marker;
import com.solratec.newsy.model.NewsObject;
import com.solratec.newsy.model.NoInternetItem;
import com.solratec.newsy.model.NullResult;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Abstract so that every click handler is supplied by a subclass; the adapter itself only forwards
 * taps with a position or with no argument.
 */
public abstract class HomeFeedAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Replaced by the constructor's argument, so the caller's list is the one counted and bound; a
     * change to it is shown only after one of the adapter's notify calls.
     */
    private ArrayList<Object> items = new ArrayList<Object>();
    /**
     * View type codes 1 to 9, one per row kind; getItemViewType returns them and
     * onCreateViewHolder compares against them.
     */
    private int TYPE_FEATURE = 1;
    private int TYPE_CATEGORY = 2;
    private int TYPE_ARTICLES = 3;
    private int TYPE_LIVE_TV = 4;
    private int TYPE_EXCLUSIVE_VIDEO = 5;
    private int TYPE_NO_INTERNET = 6;
    private int TYPE_NULL_RESULT = 7;
    private int TYPE_HOME_SECOND = 8;
    private int TYPE_MORE = 9;
    /**
     * Handed to each FragmentListPagerAdapter built in FeaturedViewHolder.
     */
    private FragmentManager fragmentManager;
    /**
     * Emptied and refilled on each featured bind, one fragment per featured item of the bound
     * NewsObject.
     */
    private ArrayList<android.support.v4.app.Fragment> featuredFragments = new ArrayList<>();

    public HomeFeedAdapter(Context context, ArrayList<Object> items, FragmentManager fragmentManager) {
        this.context = context;
        this.items = items;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Entries that are not NewsObject get a fresh NewsObject, so the home-element checks below
        // can run without a cast.
        NewsObject newsObject;
        if (items.get(position) instanceof NewsObject)
            newsObject = (NewsObject) items.get(position);
        else
            newsObject = new NewsObject();

        // The class checks come first, so NoInternetItem, NullResult and Marker entries never
        // reach the home-element checks. A NewsObject whose home element matches none of the five
        // list types gives TYPE_HOME_SECOND (8) when AppConstants.isHomeSecondLayout is true, and
        // otherwise falls through to TYPE_FEATURE (1).
        if (items.get(position) instanceof NoInternetItem)
            return TYPE_NO_INTERNET;
        else if (items.get(position) instanceof NullResult)
            return TYPE_NULL_RESULT;
        else if (items.get(position) instanceof Marker)
            return TYPE_MORE;
        else if (newsObject.getHomeElement() == AppConstants.ListType.FEATURE)
            return TYPE_FEATURE;
        else if (newsObject.getHomeElement() == AppConstants.ListType.CATEGORY)
            return TYPE_CATEGORY;
        else if (newsObject.getHomeElement() == AppConstants.ListType.ARTICLES)
            return TYPE_ARTICLES;
        else if (newsObject.getHomeElement() == AppConstants.ListType.LIVE_TV)
            return TYPE_LIVE_TV;
        else if (newsObject.getHomeElement() == AppConstants.ListType.EXCLUSIVE_VIDEO)
            return TYPE_EXCLUSIVE_VIDEO;
        else if (AppConstants.isHomeSecondLayout)
            return TYPE_HOME_SECOND;

        // Reached only when nothing above matched and the second-layout flag is false, so such an
        // entry is drawn as a featured pager row.
        return TYPE_FEATURE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null when viewType matches none of the nine codes, and onBindViewHolder returns
        // early for a null holder.
        RecyclerView.ViewHolder holder = null;
        if (viewType != -1) {
            if (viewType == TYPE_FEATURE) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.feature_item_layout, parent, false);
                holder = new FeaturedViewHolder(v);
            } else if (viewType == TYPE_CATEGORY) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item_layout, parent, false);
                holder = new CategoryViewHolder(v);
            } else if (viewType == TYPE_ARTICLES) {
                // TYPE_ARTICLES uses the same layout as TYPE_EXCLUSIVE_VIDEO but a different
                // holder class. The holder class decides the bind: trending items with set titles
                // here, exclusive videos for ExclusiveListViewHolder.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.exclusive_video_item_layout, parent, false);
                holder = new ExclusiveVideoViewHolder(v);
            } else if (viewType == TYPE_LIVE_TV) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.anchor_item_layout, parent, false);
                holder = new AnchorViewHolder(v);
            } else if (viewType == TYPE_EXCLUSIVE_VIDEO) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.exclusive_video_item_layout, parent, false);
                holder = new ExclusiveListViewHolder(v);
            } else if (viewType == TYPE_NO_INTERNET) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_internet_item_layout, parent, false);
                // No-internet rows are filled by the TitleHistoryViewHolder branch from the
                // NoInternetItem's title and description.
                holder = new TitleHistoryViewHolder(v);
            } else if (viewType == TYPE_HOME_SECOND) {
                // Logs the type code each time a second-layout holder is created, not on each
                // bind.
                AppUtil.logError("View", "Second " + viewType);
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_second_item_layout, parent, false);
                holder = new NewsViewHolder(v);
            } else if (viewType == TYPE_MORE) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_item_layout, parent, false);
                holder = new MoreViewHolder(v);
            } else if (viewType == TYPE_NULL_RESULT) {
                // A null result gets a bare View with no layout, and its bind branch leaves it as
                // is.
                holder = new NullViewHolder(new View(parent.getContext()));
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder == null)
            return;

        // Branches go by holder class, which onCreateViewHolder fixed from the view type, so each
        // cast of items.get(position) matches the model that type was chosen for.
        if (holder instanceof FeaturedViewHolder) {
            final FeaturedViewHolder featuredHolder = (FeaturedViewHolder) holder;
            NewsObject newsObject = (NewsObject) items.get(position);
            // Clearing first keeps pages from an earlier bind out of the list. A NewsObject with 3
            // featured items leaves 3 fragments, and notifyDataSetChanged has the pager adapter
            // refresh its pages.
            featuredFragments.clear();
            for (int i = 0; i < newsObject.getFeaturedItems().size(); i++)
                featuredFragments.add(AppUtil.createFeatureNewsFragment(newsObject.getFeaturedItems().get(i)));

            featuredHolder.adapter.notifyDataSetChanged();

        } else if (holder instanceof CategoryViewHolder) {
            final CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
            NewsObject newsObject = (NewsObject) items.get(position);
            // The menu items are copied into an ArrayList<Object> because SearchAdapter takes that
            // type. A new adapter is built on every bind, replacing the one a recycled holder
            // carried.
            ArrayList<Object> categoriesList = new ArrayList<>();
            categoriesList.addAll(newsObject.getMenuItems());
            categoryHolder.adapter = new SearchAdapter(context, categoriesList, true) {
                @Override
                public void onItemClick(int actualPosition) {
                    // actualPosition is the index within this row's menu items, not the feed
                    // position.
                    onCategoryClick(actualPosition);
                }

                @Override
                public void onRetryClick() {

                }
            };

            categoryHolder.recyclerView.setAdapter(categoryHolder.adapter);
            // The listener is set again on every bind, so a recycled holder never keeps an older
            // row's listener.
            categoryHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCategoryMoreClick();
                }
            });

            // The more button stays only with at least 4 entries. With 3 menu items it is hidden;
            // with 4 it is shown again, as a recycled holder may have hidden it.
            if (newsObject.getMenuItems().size() < 4)
                categoryHolder.moreButton.setVisibility(View.GONE);
            else
                categoryHolder.moreButton.setVisibility(View.VISIBLE);
        } else if (holder instanceof NullViewHolder) {

        } else if (holder instanceof ExclusiveVideoViewHolder) {
            final ExclusiveVideoViewHolder exclusiveVideoHolder = (ExclusiveVideoViewHolder) holder;
            NewsObject newsObject = (NewsObject) items.get(position);
            // Holds the feed position of this bind; the listener below reads it back before
            // calling onArticlesMoreClick, which itself takes no position.
            exclusiveVideoHolder.moreButton.setTag(position);

            // Section titles come from the latest and headlines string resources, the same ones
            // the Marker row uses.
            exclusiveVideoHolder.exclusiveTitle.setText(AppUtil.getStringById(context, R.string.latest));
            exclusiveVideoHolder.interviewTitle.setText(AppUtil.getStringById(context, R.string.headlines));

            // Trending items feed an InterviewAdapter, so onArticleClick gets an index into the
            // trending list here, while the NewsViewHolder branch passes a feed position.
            ArrayList<Object> interviews = new ArrayList<>();
            interviews.addAll(newsObject.getTrendingItems());
            exclusiveVideoHolder.adapter = new InterviewAdapter(context, interviews) {
                @Override
                public void onInterviewClick(int actualPosition) {
                    onArticleClick(actualPosition);
                }
            };

            exclusiveVideoHolder.recyclerView.setAdapter(exclusiveVideoHolder.adapter);
            exclusiveVideoHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) exclusiveVideoHolder.moreButton.getTag();
                    onArticlesMoreClick();
                }
            });

            // The same rule applies to trending items: 3 items hide the more button, and 5 show
            // it.
            if (newsObject.getTrendingItems().size() < 4)
                exclusiveVideoHolder.moreButton.setVisibility(View.GONE);
            else
                exclusiveVideoHolder.moreButton.setVisibility(View.VISIBLE);
        } else if (holder instanceof AnchorViewHolder) {
            // Live-TV rows show the NewsObject's video items through a JournalistAdapter.
            final AnchorViewHolder anchorHolder = (AnchorViewHolder) holder;
            NewsObject newsObject = (NewsObject) items.get(position);
            anchorHolder.moreButton.setTag(position);

            ArrayList<Object> anchors = new ArrayList<>();
            anchors.addAll(newsObject.getVideoItems());
            anchorHolder.adapter = new JournalistAdapter(context, anchors) {
                @Override
                public void onJournalistClick(int actualPosition) {
                    // actualPosition indexes this row's video items.
                    onAnchorClick(actualPosition);
                }
            };

            anchorHolder.recyclerView.setAdapter(anchorHolder.adapter);
            anchorHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) anchorHolder.moreButton.getTag();
                    onAnchorMoreClick();
                }
            });
            // The more button shows only with 4 or more video items, and is set visible again for
            // a recycled holder.
            if (newsObject.getVideoItems().size() < 4)
                anchorHolder.moreButton.setVisibility(View.GONE);
            else
                anchorHolder.moreButton.setVisibility(View.VISIBLE);
        } else if (holder instanceof ExclusiveListViewHolder) {
            // Exclusive-video rows reuse InterviewAdapter over getExclusiveVideos, and taps go to
            // onExclusiveVideoClick with the index in that list.
            final ExclusiveListViewHolder exclusiveListHolder = (ExclusiveListViewHolder) holder;
            NewsObject newsObject = (NewsObject) items.get(position);
            exclusiveListHolder.moreButton.setTag(position);
            ArrayList<Object> interviews = new ArrayList<>();
            interviews.addAll(newsObject.getExclusiveVideos());
            exclusiveListHolder.adapter = new InterviewAdapter(context, interviews) {
                @Override
                public void onInterviewClick(int actualPosition) {
                    onExclusiveVideoClick(actualPosition);
                }
            };

            exclusiveListHolder.recyclerView.setAdapter(exclusiveListHolder.adapter);
            exclusiveListHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) exclusiveListHolder.moreButton.getTag();
                    onExclusiveMoreClick();
                }
            });
            // The more button is hidden below 4 exclusive videos and shown from 4 upward.
            if (newsObject.getExclusiveVideos().size() < 4)
                exclusiveListHolder.moreButton.setVisibility(View.GONE);
            else
                exclusiveListHolder.moreButton.setVisibility(View.VISIBLE);
        } else if (holder instanceof PlaceholderViewHolder) {

        } else if (holder instanceof TitleHistoryViewHolder) {
            // The row's text comes from the NoInternetItem; its button calls onCheckHistoryClick,
            // which takes no argument.
            final TitleHistoryViewHolder titleHistoryHolder = (TitleHistoryViewHolder) holder;
            NoInternetItem noInternetItem = (NoInternetItem) items.get(position);

            titleHistoryHolder.titleText.setText(noInternetItem.getTitle());
            titleHistoryHolder.descriptionText.setText(noInternetItem.getDescription());

            titleHistoryHolder.checkHistoryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCheckHistoryClick();
                }
            });
        } else if (holder instanceof NewsViewHolder) {
            // Second-layout rows show one article each, not a nested list.
            final NewsViewHolder newsHolder = (NewsViewHolder) holder;
            NewsObject newsObject = (NewsObject) items.get(position);

            newsHolder.newsTitle.setText(newsObject.getTitle());
            // The description is parsed with jsoup and only its text is kept, so HTML markup is
            // stripped: "<p>Hi <b>there</b></p>" is shown as "Hi there".
            org.jsoup.nodes.Document doc = org.jsoup.Jsoup.parse(newsObject.getDescription());
            newsHolder.newsDescription.setText(doc.text());
            // getImageUrl() is the value loaded into newsImage, and appIconRes is passed to both the
            // placeholder and the error of the options.
            com.bumptech.glide.Glide.with(context).load(newsObject.getImageUrl()).apply(new com.bumptech.glide.request.RequestOptions()
                    .placeholder(AppConstants.SectionLabels.appIconRes)
                    .error(AppConstants.SectionLabels.appIconRes)).into(newsHolder.newsImage);
            // Here onArticleClick receives the feed position read from the layout's tag, not an
            // index into a nested list.
            newsHolder.newsLayout.setTag(position);
            newsHolder.newsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) newsHolder.newsLayout.getTag();
                    onArticleClick(position);
                }
            });
        } else if (holder instanceof MoreViewHolder) {
            // Marker rows read no data from their entry; they show fixed titles and a button that
            // calls onArticlesMoreClick, the same callback the trending row's more button uses.
            MoreViewHolder moreHolder = (MoreViewHolder) holder;
            moreHolder.exclusiveTitle.setText(AppUtil.getStringById(context, R.string.latest));
            moreHolder.interviewTitle.setText(AppUtil.getStringById(context, R.string.headlines));

            moreHolder.moreInterview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onArticlesMoreClick();
                }
            });
        }
    }


    /**
     * Callbacks
     */

    public abstract void onCategoryClick(int position);

    /**
     * Called with no argument, from both the trending row's more button and the Marker row.
     */
    public abstract void onArticlesMoreClick();

    /**
     * Receives the index within a live-TV row's video items.
     */
    public abstract void onAnchorClick(int position);

    /**
     * Reachable only while the category more button is visible, which needs at least 4 menu items.
     */
    public abstract void onCategoryMoreClick();

    /**
     * Receives the index within an exclusive-video row's list.
     */
    public abstract void onExclusiveVideoClick(int position);

    /**
     * Fired by the live-TV row's more button, shown from 4 video items upward.
     */
    public abstract void onAnchorMoreClick();

    /**
     * Receives an index into a trending list from the articles row, or a feed position from a
     * second-layout row.
     */
    public abstract void onArticleClick(int position);

    /**
     * Fired by the exclusive-video row's more button, shown from 4 exclusive videos upward.
     */
    public abstract void onExclusiveMoreClick();

    /**
     * Fired by the no-internet row's button.
     */
    public abstract void onCheckHistoryClick();


    /**
     * View Holders
     */

    protected class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        protected PlaceholderViewHolder() {
            super(null);
        }
    }

    /**
     * Wraps the empty View built for TYPE_NULL_RESULT.
     */
    protected class NullViewHolder extends RecyclerView.ViewHolder {
        protected NullViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up its views in home_second_item_layout once per holder; newsLayout is the tap target
     * of the whole row.
     */
    protected class NewsViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout newsLayout;
        private RoundedImageView newsImage;
        private RalewayRegularTextview newsTitle;
        private RalewayLightTextview newsDescription;

        public NewsViewHolder(View v) {
            super(v);
            newsLayout = (LinearLayout) v.findViewById(R.id.layout_news);
            newsImage = (RoundedImageView) v.findViewById(R.id.image_news);
            newsTitle = (RalewayRegularTextview) v.findViewById(R.id.txt_news_title);
            newsDescription = (RalewayLightTextview) v.findViewById(R.id.txt_description);
        }
    }

    /**
     * The pager adapter is built once per holder from fragmentManager and featuredFragments, and
     * the indicator is attached to the pager after the adapter is set.
     */
    protected class FeaturedViewHolder extends RecyclerView.ViewHolder {
        private ViewPager viewPager;
        ScrollingPagerIndicator indicator;
        private FragmentListPagerAdapter adapter;

        public FeaturedViewHolder(View v) {
            super(v);
            viewPager = (ViewPager) v.findViewById(R.id.view_pager_featured);
            indicator = (ScrollingPagerIndicator) v.findViewById(R.id.indicator);
            adapter = new FragmentListPagerAdapter(fragmentManager, featuredFragments);
            viewPager.setAdapter(adapter);
            indicator.attachToPager(viewPager);
        }
    }

    /**
     * The horizontal layout manager is set once here, while the adapter on recyclerView is
     * replaced on every bind.
     */
    protected class CategoryViewHolder extends RecyclerView.ViewHolder {
        private SearchAdapter adapter;
        private RecyclerView recyclerView;
        private LinearLayoutManager layoutManager;
        private LinearLayout moreButton;

        public CategoryViewHolder(View v) {
            super(v);
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view_categories);
            recyclerView.setLayoutManager(layoutManager);
            moreButton = (LinearLayout) v.findViewById(R.id.more_categories);
        }
    }

    /**
     * Set up like CategoryViewHolder but with the anchor list and more ids; the JournalistAdapter
     * is assigned on each bind.
     */
    protected class AnchorViewHolder extends RecyclerView.ViewHolder {
        private JournalistAdapter adapter;
        private RecyclerView recyclerView;
        private LinearLayoutManager layoutManager;
        private LinearLayout moreButton;

        public AnchorViewHolder(View itemView) {
            super(itemView);
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view_anchors);
            recyclerView.setLayoutManager(layoutManager);
            moreButton = (LinearLayout) itemView.findViewById(R.id.more_anchor);
        }
    }

    /**
     * Besides the list and more button, it holds the two title views that the articles bind fills
     * with the latest and headlines strings.
     */
    protected class ExclusiveVideoViewHolder extends RecyclerView.ViewHolder {
        private InterviewAdapter adapter;
        private RecyclerView recyclerView;
        private LinearLayoutManager layoutManager;
        private LinearLayout moreButton;
        private TextView exclusiveTitle;
        private TextView interviewTitle;

        public ExclusiveVideoViewHolder(View itemView) {
            super(itemView);
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view_interview);
            recyclerView.setLayoutManager(layoutManager);
            moreButton = (LinearLayout) itemView.findViewById(R.id.more_interview);
            exclusiveTitle = (TextView) itemView.findViewById(R.id.txt_exclusive);
            interviewTitle = (TextView) itemView.findViewById(R.id.txt_interview);
        }
    }

    /**
     * Uses the same view ids as ExclusiveVideoViewHolder but does not look up the title views, so
     * binding leaves them with the layout's own text.
     */
    protected class ExclusiveListViewHolder extends RecyclerView.ViewHolder {
        private InterviewAdapter adapter;
        private RecyclerView recyclerView;
        private LinearLayoutManager layoutManager;
        private LinearLayout moreButton;

        public ExclusiveListViewHolder(View itemView) {
            super(itemView);
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view_interview);
            recyclerView.setLayoutManager(layoutManager);
            moreButton = (LinearLayout) itemView.findViewById(R.id.more_interview);
        }
    }

    /**
     * checkHistoryButton is a text view that serves as the tap target.
     */
    protected class TitleHistoryViewHolder extends RecyclerView.ViewHolder {
        private UbuntuMediumTextview titleText;
        private UbuntuRegularTextview descriptionText;
        private UbuntuMediumTextview checkHistoryButton;

        public TitleHistoryViewHolder(View itemView) {
            super(itemView);
            titleText = (UbuntuMediumTextview) itemView.findViewById(R.id.txt_title);
            descriptionText = (UbuntuRegularTextview) itemView.findViewById(R.id.txt_description);
            checkHistoryButton = (UbuntuMediumTextview) itemView.findViewById(R.id.txt_check_history);
        }
    }

    /**
     * Reads the same txt_exclusive, txt_interview and more_interview ids as the articles row, from
     * more_item_layout.
     */
    protected class MoreViewHolder extends RecyclerView.ViewHolder {
        private UbuntuLightTextview exclusiveTitle;
        private UbuntuRegularTextview interviewTitle;
        private LinearLayout moreInterview;


        public MoreViewHolder(View itemView) {
            super(itemView);
            exclusiveTitle = (UbuntuLightTextview) itemView.findViewById(R.id.txt_exclusive);
            interviewTitle = (UbuntuRegularTextview) itemView.findViewById(R.id.txt_interview);
            moreInterview = (LinearLayout) itemView.findViewById(R.id.more_interview);
        }
    }
}
