/*
 * Lists the news of one category in a single-column list, with a back button and a banner ad. The
 * launching intent carries the MenuItem2 category: its name titles the screen and its id goes into
 * the JSON request body sent through LocalStore. A non-null result replaces the list with the
 * NewsObject's trending items. An empty result, a failure or a lost connection each replace it
 * with one placeholder row instead. Tapping a row opens ReadNews with that NewsObject, and the
 * adapter's retry hook sends the same request again.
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
import com.solratec.newsy.AdapterUtil.SearchAdapter;
import com.solratec.newsy.R;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.listener.ErrorListener;
import com.solratec.newsy.listener.ResponseListener;
import com.solratec.newsy.model.MenuItem2;
import com.solratec.newsy.model.NewsObject;
import com.solratec.newsy.model.NoInternetItem;
import com.solratec.newsy.model.Request;
import com.solratec.newsy.model.ResultItem;
import com.solratec.newsy.data.LocalStore;
import com.solratec.newsy.util.AppUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CategorizedNews extends AppCompatActivity implements View.OnClickListener, ResponseListener, ErrorListener {

    /** Widgets **/
    private TextView titleView;
    private ImageView backView;

    /** API **/
    private LocalStore localStore;

    /** List **/
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private SearchAdapter adapter;

    /** Data **/
    private MenuItem2 category;
    /**
     * Holds mixed row types (NewsObject, ResultItem, NoInternetItem), hence Object. The list is
     * handed to the adapter, and every callback changes it in place before notifying.
     */
    private ArrayList<Object> newsList = new ArrayList<Object>();

    /**
     * Behaviour Start
     *
     */
    private void openActivity(Class myClass, String key, Parcelable parcelable){
        // Puts one Parcelable under the given key and starts the target activity; the item tap
        // uses it to hand a NewsObject to ReadNews.
        Intent i = new Intent(this, myClass);
        i.putExtra(key, parcelable);
        startActivity(i);
    }

    /**
     *  Initialization Start
     *
     */
    private void readIntentCategory(){
        // Must run before initViews, which reads the category's name, and before any request,
        // which reads its id.
        category = getIntent().getParcelableExtra(AppConstants.IntentKeys.categoriesKey);
    }

    private void initViews(){
        titleView = (TextView)findViewById(R.id.txt_menu);
        titleView.setText(category.getName());
        backView = (ImageView)findViewById(R.id.image_back);
        backView.setVisibility(View.VISIBLE);
        backView.setImageResource(R.drawable.back_icon);

        localStore = new LocalStore(this);
        // A span count of 1 lays the grid out as a plain vertical list.
        layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view_categories);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SearchAdapter(this, newsList) {
            // The position indexes newsList directly; it lines up with the adapter's rows because
            // both use this one list.
            @Override
            public void onItemClick(int position) {
                openActivity(ReadNews.class, AppConstants.IntentKeys.newsType, (NewsObject) newsList.get(position));
            }

            // Retry sends the same request again without clearing the list, so the placeholder
            // stays until a callback replaces it.
            @Override
            public void onRetryClick() {
                requestNews();
            }
        };
        recyclerView.setAdapter(adapter);
        // The first load starts only after the adapter exists, because every callback calls
        // adapter.notifyDataSetChanged.
        requestNews();
        backView.setOnClickListener(this);
    }

    private void initAds(){
        final AdView adView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .b(AppConstants.AdConfig.testDeviceId)
                .build();
        adView.loadAd(adRequest);
    }

    /**
     * Initialization End
     *
     */
    @Override
    public void onClick(View view) {
        if (view == backView) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categorized_news);
        readIntentCategory();
        initViews();
        initAds();
    }

    /*
    *  API Call
    *
    */
    private void requestNews(){
        // This activity is passed for both listener arguments, so outcomes come back through its
        // onResponse, onFailure and onNoInternet overrides.
        Request request = new Request(AppConstants.ActionType.CATEGORY_NEWS, buildCategoryJson(), this, this);
        localStore.sendRequest(request);
    }

    @Override
    public void onResponse(Object result) {
        // A null result leaves the list untouched, so whatever was shown before stays on screen.
        if(result != null){
            NewsObject response = (NewsObject)result;
            newsList.clear();
            // Example: three trending items give three news rows; zero give a single no-news row
            // instead of a blank list.
            if(response.getTrendingItems().size() > 0) {
                for (int i = 0; i < response.getTrendingItems().size(); i++) {
                    newsList.add(response.getTrendingItems().get(i));
                }
            }else {
                newsList.add(new ResultItem(
                        AppUtil.getStringById(this, R.string.no_news_title),
                        AppUtil.getStringById(this, R.string.no_news_tagline),
                        R.drawable.ic_no_news));
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(String error) {
        // The error text is dropped, and the same no-news placeholder as an empty response is
        // shown.
        newsList.clear();
        newsList.add(new ResultItem(
                AppUtil.getStringById(this, R.string.no_news_title),
                AppUtil.getStringById(this, R.string.no_news_tagline),
                R.drawable.ic_no_news));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNoInternet() {
        newsList.clear();
        // A NoInternetItem is a different row type from the no-news ResultItem, so the adapter can
        // tell the two cases apart.
        newsList.add(new NoInternetItem(
                AppUtil.getStringById(this, R.string.no_internet),
                AppUtil.getStringById(this, R.string.no_internet_description)));
        adapter.notifyDataSetChanged();
    }

    public String buildCategoryJson(){
        JSONObject json = new JSONObject();

        try{
            // On a fresh object, accumulate stores a single key; for example, a numeric id 7 gives
            // {"category_id":7}.
            json.accumulate("category_id", category.getId());
        }catch (JSONException e){
            // On a JSONException the trace is printed and the method still returns the object as
            // built so far.
            e.printStackTrace();
        }
        String requestJson = json.toString();
        // The body is logged through AppUtil.logError before it is returned.
        AppUtil.logError("JSON", requestJson);
        return requestJson;
    }
}
