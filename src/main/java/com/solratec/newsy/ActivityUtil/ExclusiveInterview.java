/*
 * Shows one video article with its image, title, tagline and formatted date, and sets the toolbar
 * and tag text by the section it was opened from: interview, live TV or favourites. The NewsObject
 * and section label come from the intent, so readArguments must run before initViews, which reads
 * both. Tapping the article area opens a player chosen by the video URL, and share sends the title
 * and URL. Favourite posts the post and user ids through LocalStore once settings report a
 * logged-in user. Successful responses show the server message as a toast, and failures show the
 * error text.
 */
package com.solratec.newsy.ActivityUtil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solratec.newsy.R;
import com.solratec.newsy.TextviewUtil.UbuntuBoldTextview;
import com.solratec.newsy.TextviewUtil.UbuntuRegularTextview;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.data.post.HomeResponse;
import com.solratec.newsy.listener.ResponseListener;
import com.solratec.newsy.model.DateTime;
import com.solratec.newsy.model.NewsObject;
import com.solratec.newsy.model.Request;
import com.solratec.newsy.model.SharedPrefObject;
import com.solratec.newsy.model.UserSettings;
import com.solratec.newsy.data.LocalStore;
import com.solratec.newsy.util.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ExclusiveInterview extends AppCompatActivity implements View.OnClickListener, ResponseListener{

    /* Widgets */
    private TextView titleView, tagView;
    private ImageView backView, shareView, favouriteView, interviewImage;
    private UbuntuBoldTextview interviewTitleView;
    private UbuntuRegularTextview taglineView, dateView;
    private RelativeLayout layoutView;

    /* API */
    private LocalStore localStore;

    /* Data */
    private NewsObject article;
    private SharedPrefObject user;
    private DateTime dateInfo;
    /**
     * videoUrl is cached from the article's live URL in initViews and reused by both the player
     * tap and the share text.
     */
    private String sectionLabel, videoUrl;
    private boolean isLoaded = false;


    /**
     * Behaviour Start
     *
     */
    private void openActivity(Class myClass, String key, String url){
        // Passes the URL as a string extra under the given key to the chosen player activity.
        Intent i = new Intent(this, myClass);
        i.putExtra(key, url);
        startActivity(i);
    }

    /**
     *  Initialization Start
     *
     */
    private void readArguments(){
        article = getIntent().getParcelableExtra(AppConstants.IntentKeys.objectKey);
        sectionLabel = getIntent().getStringExtra(AppConstants.IntentKeys.objectTypeKey);
        // The section label overwrites the article's source name, so the source becomes the
        // section this screen was opened from.
        article.setSourceName(sectionLabel);
    }

    private void initViews(){
        titleView = (TextView)findViewById(R.id.txt_menu);
        backView = (ImageView)findViewById(R.id.image_back);
        backView.setVisibility(View.VISIBLE);
        backView.setImageResource(R.drawable.back_icon);
        shareView = (ImageView)findViewById(R.id.image_share);
        shareView.setVisibility(View.VISIBLE);
        shareView.setImageResource(R.drawable.share_icon);
        favouriteView = (ImageView)findViewById(R.id.image_favourite);
        favouriteView.setVisibility(View.VISIBLE);
        favouriteView.setImageResource(R.drawable.un_favourite_icon);
        tagView = (TextView)findViewById(R.id.txt_tag);

        localStore = new LocalStore(this);
        // Settings are read here, and again with the login state on each favourite tap, to supply
        // the user id for the favourite request.
        user = localStore.readSettings(new UserSettings(true));
        interviewImage = (ImageView)findViewById(R.id.image_interview);
        interviewTitleView = (UbuntuBoldTextview)findViewById(R.id.txt_interview);
        taglineView = (UbuntuRegularTextview)findViewById(R.id.txt_tagline);
        dateView = (UbuntuRegularTextview)findViewById(R.id.txt_date_time);
        layoutView = (RelativeLayout)findViewById(R.id.layout_interview);

        interviewTitleView.setText(article.getTitle());
        taglineView.setText(article.getDescription());
        // AppUtil.parseDateTime splits the article date into date and time parts, joined here as
        // "date | time".
        dateInfo = AppUtil.parseDateTime(article.getDate());
        dateView.setText(dateInfo.getDate() +
                " | " +
                dateInfo.getTime());
        videoUrl = article.getLiveUrl();
        // Glide shows the app icon both while the image loads and when loading fails, so the slot
        // shows the icon rather than nothing.
        Glide.with(this)
                .load(article.getImageUrl())
                .apply(new RequestOptions()
                        .placeholder(AppConstants.SectionLabels.appIconRes)
                        .error(AppConstants.SectionLabels.appIconRes))
                .into(interviewImage);

        // The labels are compared ignoring case. A label that matches none of the three branches
        // leaves the title and tag text as the layout set them, with share still visible.
        if(sectionLabel.equalsIgnoreCase(AppConstants.SectionLabels.interviewType)){
            titleView.setText(AppUtil.getStringById(this, R.string.interview));
            tagView.setText(AppConstants.ArticleSection.Interview.name());
            shareView.setImageResource(R.drawable.share_icon);
        }else if(sectionLabel.equalsIgnoreCase(AppConstants.SectionLabels.liveTvType)){
            titleView.setText(AppUtil.getStringById(this, R.string.talk_show));
            tagView.setText(AppConstants.ArticleSection.LiveStream.name());
            // Live TV hides share, so the share branch of onClick cannot be reached for that
            // section.
            shareView.setVisibility(View.GONE);
        }else if(sectionLabel.equalsIgnoreCase(AppConstants.SectionLabels.favouritesType)){
            titleView.setText(AppUtil.getStringById(this, R.string.interview));
            tagView.setText(AppConstants.ArticleSection.Favourites.name());
        }
        // This runs after the section branches, so when offline it hides share and favourite
        // whatever the section. It is checked only once, at creation.
        if(!AppUtil.isNetworkAvailable(this)){
            shareView.setVisibility(View.GONE);
            favouriteView.setVisibility(View.GONE);
        }

        layoutView.setOnClickListener(this);
        backView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        favouriteView.setOnClickListener(this);
    }

    /**
     * Initialization End
     *
     */
    private void addFavourite(){
        // The body comes from buildPostJson, so it uses whatever user was last read, which on a
        // tap is the one re-read just before this call.
        Request request = new Request(AppConstants.ActionType.ADD_FAVOURITES, buildPostJson(), this, null);
        localStore.sendRequest(request);
    }

    public String buildPostJson(){
        JSONObject json = new JSONObject();
        try{
            // Example: post id 12 and user id 5 give {"post_id":12,"user_id":5}, if both ids are
            // numeric.
            json.accumulate("post_id", article.getPostId());
            json.accumulate("user_id", user.getUserId());
        }catch (JSONException e){
            e.printStackTrace();
        }
        String requestJson = json.toString();
        AppUtil.logError("JSON", requestJson);
        return requestJson;
    }

    @Override
    public void onClick(View view) {
        if(view == layoutView){
            // The choice rests only on AppUtil.isYoutubeUrl: URLs it accepts open YoutubePlay, and
            // every other URL opens TvActivity.
            if(AppUtil.isYoutubeUrl(videoUrl)){
                openActivity(YoutubePlay.class, AppConstants.IntentKeys.videoUrlKey, videoUrl);
            }else{
                openActivity(TvActivity.class, AppConstants.IntentKeys.videoUrlKey, videoUrl);
            }
        }
        if(view == backView){
            finish();
        }
        if(view == shareView){
            // R.string.item_share is a format string, filled with the title now displayed and the
            // video URL, in that order.
            String shareMessage = String.format(
                    AppUtil.getStringById(this, R.string.item_share),
                    interviewTitleView.getText().toString(),
                    videoUrl);
            AppUtil.shareText(this, shareMessage);
        }
        if(view == favouriteView){
            // If the user is not logged in, a short toast appears and no request is made.
            // Otherwise the user is re-read before posting, so the request carries the current
            // user id rather than the one read when the screen opened.
            if(!localStore.readSettings(new UserSettings().setUserLogin(true)).isUserLogin()){
                AppUtil.showToast(this, AppUtil.getStringById(this, R.string.login_required), Toast.LENGTH_SHORT);
            }else{
                user = localStore.readSettings(new UserSettings(true));
                addFavourite();
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exclusive_interview);
        readArguments();
        initViews();
    }

    @Override
    public void onResponse(Object result) {
        // A null result shows nothing; any other result is cast to HomeResponse and its message
        // shown.
        if(result != null) {
            HomeResponse response = (HomeResponse)result;
            AppUtil.showToast(this, response.getMessage(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailure(String error) {
        AppUtil.showToast(this, error, Toast.LENGTH_LONG);
    }
}
