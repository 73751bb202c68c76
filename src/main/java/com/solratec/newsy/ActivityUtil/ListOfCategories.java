/*
 * Shows the app's category menu in a two-column grid and opens CategorizedNews for the tapped
 * category. The menu items come from the NewsObject held in AppConstants.currentSection and are
 * copied once into this activity's list in initViews. loadData must therefore run before
 * initViews. A back button finishes the activity, and a banner ad is requested after the views are
 * set up.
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
import com.solratec.newsy.AdapterUtil.MenuAdapter;
import com.solratec.newsy.R;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.model.MenuItem2;
import com.solratec.newsy.model.NewsObject;
import com.solratec.newsy.data.LocalStore;
import com.solratec.newsy.util.AppUtil;

import java.util.ArrayList;

public class ListOfCategories extends AppCompatActivity implements View.OnClickListener{

    /** Widgets **/
    private TextView titleView;
    private ImageView backView;

    /** List **/
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private MenuAdapter adapter;

    /** Data **/
    private LocalStore localStore;
    private NewsObject appData;
    /**
     * onItemClick casts each entry to MenuItem2, so the menu items copied in must be of that type.
     */
    private ArrayList<Object> categories = new ArrayList<Object>();

    /**
     * Behaviour Start
     *
     */
    private void openActivity(Class myClass, String key, Parcelable parcelable){
        // Sends the tapped category as a Parcelable under the given key; CategorizedNews reads it
        // back from categoriesKey.
        Intent i = new Intent(this, myClass);
        i.putExtra(key, parcelable);
        startActivity(i);
    }
    /**
     * Behaviour End
     *
     */
    private void loadData(){
        // AppConstants.currentSection must already hold a NewsObject as its data; both the cast and
        // getMenuItems depend on it.
        appData = (NewsObject) AppConstants.currentSection.getValue();
    }

    /**
     *  Initialization Start
     *
     */
    private void initViews(){
        titleView = (TextView)findViewById(R.id.txt_menu);
        titleView.setText(AppUtil.getStringById(this, R.string.list_of_categories));
        backView = (ImageView)findViewById(R.id.image_back);
        backView.setVisibility(View.VISIBLE);
        backView.setImageResource(R.drawable.back_icon);

        localStore = new LocalStore(this);
        // The entries are copied once into this list, so items added to the source list later do
        // not appear on this screen.
        categories.addAll(appData.getMenuItems());
        // A span count of 2 places two categories per row; for example, six categories fill three
        // rows.
        layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view_categories);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MenuAdapter(this, categories) {
            @Override
            public void onItemClick(int position) {
                // The position indexes the same list handed to the adapter, so the tapped row and
                // the entry line up.
                openActivity(CategorizedNews.class, AppConstants.IntentKeys.categoriesKey, (MenuItem2)categories.get(position));
            }
        };
        recyclerView.setAdapter(adapter);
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
        setContentView(R.layout.activity_list_of_categories);
        loadData();
        initViews();
        initAds();
    }
}
