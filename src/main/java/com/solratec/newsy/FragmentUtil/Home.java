/*
 * Shows the app's home feed: when the view is created it sends one home request through
 * LocalStore, receives the answer in onResponse, and turns it into rows in items, which
 * HomeFeedAdapter draws. Each row is a NewsObject built from the same response and tagged with a
 * section type. In the second layout, a Marker is followed by single articles instead. A failure
 * empties the list, and lost connectivity replaces it with one NoInternetItem. Adapter callbacks
 * open detail or list screens, either through Intent extras or by filling the static
 * AppConstants.currentSection before starting the next activity.
 */
package com.solratec.newsy.FragmentUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solratec.newsy.R;
import com.solratec.newsy.ActivityUtil.BaseActivity;
import com.solratec.newsy.ActivityUtil.CategorizedNews;
import com.solratec.newsy.ActivityUtil.ExclusiveInterview;
import com.solratec.newsy.ActivityUtil.ListOfCategories;
import com.solratec.newsy.ActivityUtil.ListOfNews;
import com.solratec.newsy.ActivityUtil.ReadNews;
import com.solratec.newsy.ActivityUtil.Search;
import com.solratec.newsy.AdapterUtil.HomeFeedAdapter;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.listener.ErrorListener;
import com.solratec.newsy.listener.ResponseListener;
import com.solratec.newsy.model.NoInternetItem;
import com.solratec.newsy.model.Marker;
import com.solratec.newsy.model.MenuItem2;
import com.solratec.newsy.model.NewsObject;
import com.solratec.newsy.model.Request;
import com.solratec.newsy.model.TaggedValue;
import com.solratec.newsy.data.LocalStore;
import com.solratec.newsy.util.AppUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Home extends android.support.v4.app.Fragment implements
        View.OnClickListener, ResponseListener, ErrorListener {

    /**
     * Toolbar views, found in initViews; onClick tells the two buttons apart by object identity.
     */
    private ImageView searchButton;
    private TextView titleView;
    private ImageView menuButton;
    
    // RecyclerView
    private RecyclerView recyclerView;
    /**
     * One span and vertical orientation, so the grid behaves as a plain vertical list.
     */
    private GridLayoutManager layoutManager;
    /**
     * Anonymous subclass created in initViews; onResponse, onFailure and onNoInternet all call it,
     * so initViews must run before any network result arrives.
     */
    private HomeFeedAdapter adapter;
    /**
     * Shared with the adapter by reference. Every change here is followed by notifyDataSetChanged() so the
     * list is redrawn.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private ArrayList<Object> extraItems = new ArrayList<>();

    /**
     * Created in initViews before the first requestHomeData call, which needs it.
     */
    private LocalStore localStore;

    /**
     * Static, so it outlives this fragment. It holds the last full response received, which the
     * drawer's lists read; with the second layout, items keeps at most five trending articles.
     */
    public static NewsObject lastData;

    /**
     * Opens destination with a single Parcelable extra under key.
     */
    private void startActivityWithExtra(final Class destination,
                                        final String key,
                                        final Parcelable parcelable) {

        Intent intent = new Intent(getActivity(), destination);
        intent.putExtra(key,parcelable);
        startActivity(intent);
    }

    /**
     * Same as startActivityWithExtra, plus one String extra that tells the destination which kind
     * of item it received.
     */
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

    public String toString() {
        return "Home{" +
                "objectArrayList=" + items +
                '}';
    }

    /**
     * Builds the request body {"functionality":"home"}; accumulate on a key not yet present simply
     * stores the value. If the put throws, the trace is printed and the object is returned without
     * that key.
     */
    private String buildHomeJson() {
        JSONObject homeObject = new JSONObject();
        try {
            homeObject.accumulate("functionality", "home");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppUtil.logError("JSON", homeObject.toString());
        return homeObject.toString();
    }

    private void requestHomeData() {
        // This fragment is passed as both listeners, so the result comes back to onResponse,
        // onFailure or onNoInternet below.
        localStore.sendRequest(new Request(AppConstants.ActionType.HOME, buildHomeJson(), this, this));
    }

    private void initViews(View view) {
        localStore = new LocalStore(getActivity());

        titleView = (TextView) view.findViewById(R.id.txt_menu);
        titleView.setText(AppUtil.getStringById(getActivity(), R.string.home));

        // The layout's share slot is reused as the search button by showing it and swapping its
        // icon.
        searchButton = (ImageView) view.findViewById(R.id.image_share);
        searchButton.setVisibility(View.VISIBLE);
        searchButton.setImageResource(R.drawable.ic_search);

        menuButton = (ImageView) view.findViewById(R.id.image_menu);
        menuButton.setVisibility(View.VISIBLE);
        menuButton.setImageResource(R.drawable.ic_menu);

        layoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_home);
        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so data
        // changes do not trigger a relayout of the view itself.
        recyclerView.setHasFixedSize(true);

        // Most callbacks read their list from items.get(0), the first row onResponse added, and
        // use position as an index into that list. For example, tapping the third category tile
        // (position 2) sends categories.get(2) to CategorizedNews.
        adapter = new HomeFeedAdapter(getActivity(), items, getChildFragmentManager()) {
            @Override
            public void onCategoryClick(int position) {

                ArrayList<MenuItem2> categories = ((NewsObject) items.get(0)).getMenuItems();
                startActivityWithExtra(CategorizedNews.class, AppConstants.IntentKeys.categoriesKey, categories.get(position));
            }

            @Override
            public void onAnchorClick(int position) {

                ArrayList<NewsObject> videos = ((NewsObject) items.get(0)).getVideoItems();
                // Live TV entries and interviews both open ExclusiveInterview; the objectTypeKey
                // extra (liveTvType here, interviewType below) tells that screen which kind it
                // got.
                startActivityWithExtras(ExclusiveInterview.class, AppConstants.IntentKeys.objectKey,
                        videos.get(position), AppConstants.IntentKeys.objectTypeKey,
                        AppConstants.SectionLabels.liveTvType);
            }

            @Override
            public void onExclusiveVideoClick(int position) {

                ArrayList<NewsObject> videos = ((NewsObject)items.get(0)).getExclusiveVideos();
                startActivityWithExtras(ExclusiveInterview.class, AppConstants.IntentKeys.objectKey,
                        videos.get(position), AppConstants.IntentKeys.objectTypeKey,
                        AppConstants.SectionLabels.interviewType);
            }

            @Override
            public void onArticleClick(int position) {

                // Sectioned, the articles sit inside one ARTICLES row, so position indexes the
                // trending list. Second layout, onResponse adds each article as its own entry after
                // the Marker, so position indexes items directly.
                if(!AppConstants.isHomeSecondLayout) {
                    ArrayList<NewsObject> trending = ((NewsObject) items.get(0)).getTrendingItems();
                    startActivityWithExtra(ReadNews.class, AppConstants.IntentKeys.newsType, trending.get(position));
                }
                else {
                    startActivityWithExtra(ReadNews.class, AppConstants.IntentKeys.newsType, ((NewsObject) items.get(position)));
                }
            }

            @Override
            public void onArticlesMoreClick() {

                // The chosen data travels to ListOfNews through the static
                // AppConstants.currentSection rather than the Intent. NewsFragment reads its value
                // and label there.
                if(!AppConstants.isHomeSecondLayout) {
                    AppConstants.currentSection = new TaggedValue().setValue(items.get(0))
                            .setName(AppConstants.IntentKeys.objectKey)
                            .setLabel(AppConstants.SectionLabels.newsArticleType);

                    startActivity(new Intent(getActivity(), ListOfNews.class));
                }
                else {
                    // Passes the whole last response instead of a row from items.
                    AppConstants.currentSection = new TaggedValue().setValue(lastData)
                            .setName(AppConstants.IntentKeys.objectKey)
                            .setLabel(AppConstants.SectionLabels.newsArticleType);

                    startActivity(new Intent(getActivity(), ListOfNews.class));
                }
            }

            @Override
            public void onCategoryMoreClick() {

                // Only value and name are set; unlike the other "more" handlers, no label is
                // attached.
                AppConstants.currentSection = new TaggedValue().setValue(items.get(0))
                        .setName(AppConstants.IntentKeys.objectKey);

                startActivity(new Intent(getActivity(), ListOfCategories.class));
            }

            @Override
            public void onAnchorMoreClick() {

                AppConstants.currentSection = new TaggedValue().setValue(items.get(0))
                        .setName(AppConstants.IntentKeys.objectKey)
                        .setLabel(AppConstants.SectionLabels.liveTvType);

                startActivity(new Intent(getActivity(), ListOfNews.class));
            }

            @Override
            public void onExclusiveMoreClick() {

                AppConstants.currentSection = new TaggedValue().setValue(items.get(0))
                        .setName(AppConstants.IntentKeys.objectKey)
                        .setLabel(AppConstants.SectionLabels.interviewType);

                startActivity(new Intent(getActivity(), ListOfNews.class));
            }

            @Override
            public void onCheckHistoryClick() {

                // Sends the same home request again; the new response fully rebuilds items.
                requestHomeData();
            }
        };

        recyclerView.setAdapter(adapter);

        // Requested only after the adapter exists, since onResponse uses it.
        requestHomeData();
        
        searchButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null root, so the container's layout parameters are not applied to the
        // returned view.
        return inflater.inflate(R.layout.activity_home, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setup runs here rather than in onCreateView so that every findViewById call works on the
        // fully inflated view.
        initViews(view);
    }

    @Override
    public void onResponse(Object o) {

        // A null response changes nothing; the previous rows stay on screen.
        if(o != null) {

            // Cleared first so that each response replaces the rows instead of appending to them;
            // this is also why a refresh from onCheckHistoryClick does not duplicate sections.
            items.clear();
            NewsObject object = (NewsObject) o;
            // Stored before the rows are built, so the drawer and onArticlesMoreClick see the full
            // response even when the second layout shows only part of it.
            lastData = object;
            AppUtil.logError("Data","Sticky Size : " + object.getFeaturedItems().size() +
                    " Category Size : " + object.getMenuItems().size() +
                    " Recent Post : " + object.getTrendingItems().size() +
                    " Video : " + object.getExclusiveVideos().size() +
                    " Live Tv : " + object.getVideoItems().size());

            // A section gets a row only when its list is non-empty. Rows are added in the order
            // feature, category, then the rest, so items.get(0) is the feature row when there are
            // featured items, otherwise the next section present.
            if(object.getFeaturedItems().size() > 0) {

                NewsObject temp = new NewsObject(object);
                temp.setHomeElement(AppConstants.ListType.FEATURE);
                items.add(temp);
            }

            if(object.getMenuItems().size() > 0) {

                NewsObject temp = new NewsObject(object);
                temp.setHomeElement(AppConstants.ListType.CATEGORY);
                items.add(temp);
            }

            // The second layout is a Marker header followed by individual trending articles.
            // The sectioned layout uses one grouped row per section instead.
            if(AppConstants.isHomeSecondLayout) {

                if(object.getTrendingItems().size() > 0) {

                    Marker marker = new Marker();
                    items.add(marker);

                    NewsObject temp = new NewsObject(object);
                    temp.setHomeElement(AppConstants.ListType.SECOND_HOME_TEMPLATE);

                    // Takes the trending count when it is 1 to 5 and caps it at 5 above that; it
                    // stays 0 only when the list is empty, which the outer check already excludes.
                    int maxCount = 0;

                    if(temp.getTrendingItems().size() > 0 && temp.getTrendingItems().size() <= 5) {
                        maxCount = temp.getTrendingItems().size();
                    }
                    else if(temp.getTrendingItems().size() > 5) {
                        // Always evaluates to 5: for 8 trending items, 8 - (8 - 5) = 5, so the
                        // loop adds items 0 to 4.
                        maxCount = temp.getTrendingItems().size() - (temp.getTrendingItems().size() - 5);
                    }

                    for(int i = 0; i < maxCount; i++) {

                        // Each article becomes its own row after the Marker, which is why
                        // onArticleClick indexes items directly in this layout.
                        items.add(temp.getTrendingItems().get(i));
                    }
                }

                // Each branch notifies on its own, so the list redraws only after all of its rows
                // are in place.
                adapter.notifyDataSetChanged();
            }

            else {

                if(object.getTrendingItems().size() > 0) {

                    NewsObject temp = new NewsObject(object);
                    temp.setHomeElement(AppConstants.ListType.ARTICLES);
                    items.add(temp);
                }

                if(object.getExclusiveVideos().size() > 0) {

                    NewsObject temp = new NewsObject(object);
                    temp.setHomeElement(AppConstants.ListType.EXCLUSIVE_VIDEO);
                    items.add(temp);
                }

                if(object.getVideoItems().size() > 0) {

                    NewsObject temp = new NewsObject(object);
                    temp.setHomeElement(AppConstants.ListType.LIVE_TV);
                    items.add(temp);
                }

                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(String error) {

        // On failure the list is left empty and the error text is shown as a long toast.
        items.clear();
        adapter.notifyDataSetChanged();
        AppUtil.showToast(getActivity(), error, Toast.LENGTH_LONG);
    }

    @Override
    public void onClick(View v) {

        // Two independent checks; a view matches at most one because they are different objects.
        if(v == searchButton) {
            startActivity(new Intent(getActivity(), Search.class));
        }

        if(v == menuButton) {
            // Opens the drawer held statically by BaseActivity from the left edge.
            BaseActivity.drawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    @Override
    public void onNoInternet() {

        // Replaces whatever was shown with a single placeholder row built from the two no-internet
        // strings.
        items.clear();
        items.add(new NoInternetItem(AppUtil.getStringById(getActivity(), com.solratec.newsy.R.string.no_internet),
                AppUtil.getStringById(getActivity(), com.solratec.newsy.R.string.no_internet_description)));

        adapter.notifyDataSetChanged();
    }
}
