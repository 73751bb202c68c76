/*
 * Shows the comments of one article, passed in the intent under postCommentsKey, in a
 * single-column list with a back button and a banner ad. The comments are copied from the article
 * once, and no request is made here. An article with no comments shows a single placeholder row
 * instead, so the list is never empty.
 */
package com.solratec.newsy.ActivityUtil;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.solratec.newsy.AdapterUtil.CommentAdapter;
import com.solratec.newsy.R;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.model.NewsObject;
import com.solratec.newsy.model.ResultItem;
import com.solratec.newsy.data.LocalStore;
import com.solratec.newsy.util.AppUtil;

import java.util.ArrayList;

public class ListOfComments extends AppCompatActivity implements View.OnClickListener{

    /** Widgets **/
    private TextView titleView;
    private ImageView backView;

    /** List **/
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private CommentAdapter adapter;

    /** Data **/
    private NewsObject article;
    private LocalStore localStore;
    /**
     * Typed as Object so that a ResultItem placeholder can stand where comment rows would be.
     */
    private ArrayList<Object> comments = new ArrayList<Object>();

    private void readArticle(){
        // Must run before initViews, which reads the article's comments.
        article = getIntent().getParcelableExtra(AppConstants.IntentKeys.postCommentsKey);
    }

    /**
     *  Initialization Start
     *
     */
    private void initViews(){
        titleView = (TextView)findViewById(R.id.txt_menu);
        titleView.setText(AppUtil.getStringById(this, R.string.comment));
        backView = (ImageView)findViewById(R.id.image_back);
        backView.setVisibility(View.VISIBLE);
        backView.setImageResource(R.drawable.back_icon);

        localStore = new LocalStore(this);
        // The adapter receives this copy, not the article's own list.
        comments.addAll(article.getComments());
        // Logs the comment count through AppUtil.logError.
        AppUtil.logError("Comment Size", String.valueOf(comments.size()));
        // A size cannot be negative, so this is the empty case: zero comments give exactly one
        // placeholder row.
        if(comments.size() <= 0){
            comments.add(new ResultItem(
                    AppUtil.getStringById(this, R.string.no_comment_title),
                    AppUtil.getStringById(this, R.string.no_comment_tagline),
                    R.drawable.place_holder_comments));
        }
        // A span count of 1 lays the grid out as a plain vertical list.
        layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view_comment);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommentAdapter(this, comments) {
            // onRefresh has an empty body, so a refresh from the adapter leaves the list as
            // loaded.
            @Override
            public void onRefresh() {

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
        setContentView(R.layout.activity_list_of_comments);
        readArticle();
        initViews();
        initAds();
    }



}
