/*
 * A fragment that shows an article's title, thumbnail text, date and comment count, with a back
 * button and a button that adds the article to the user's favourites. The article comes from the
 * arguments bundle. initViews also creates the LocalStore and reads the stored user, so
 * onViewCreated must call loadArticle and then initViews before any click can work. Adding a
 * favourite first checks the stored login flag, then builds a JSON body from the post id and user
 * id and sends it through LocalStore. The reply comes back to onResponse or onFailure and is shown
 * as a toast.
 */
package com.solratec.newsy.FragmentUtil;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solratec.newsy.R;
import com.solratec.newsy.TextviewUtil.UbuntuBoldTextview;
import com.solratec.newsy.TextviewUtil.UbuntuRegularTextview;
import com.solratec.newsy.config.AppConstants.ActionType;
import com.solratec.newsy.config.AppConstants.IntentKeys;
import com.solratec.newsy.data.post.HomeResponse;
import com.solratec.newsy.listener.ResponseListener;
import com.solratec.newsy.data.LocalStore;
import com.solratec.newsy.model.DateTime;
import com.solratec.newsy.model.NewsObject;
import com.solratec.newsy.model.Request;
import com.solratec.newsy.model.SharedPrefObject;
import com.solratec.newsy.model.UserSettings;
import com.solratec.newsy.util.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleOverview extends Fragment implements View.OnClickListener, ResponseListener {

    private NewsObject article;
    private TextView commentText, tagText, menuTitle;
    private UbuntuRegularTextview taglineText, dateTimeText;
    private UbuntuBoldTextview interviewText;
    private RelativeLayout interviewLayout;
    private ImageView backImage, shareImage;
    private DateTime dateTime;
    private LocalStore localStore;
    private SharedPrefObject user;

    private void loadArticle() {
        article = getArguments().getParcelable(IntentKeys.newsType);
    }

    private void addFavourite() {
        // The fragment is passed as the ResponseListener and null as the ErrorListener, whereas
        // FavouriteFragment passes itself for both.
        localStore.sendRequest(new Request(ActionType.ADD_FAVOURITES, buildFavouriteJson(), this, null));
    }

    private void initViews(final View view) {
        menuTitle = (TextView) view.findViewById(R.id.txt_menu);
        menuTitle.setText(AppUtil.getStringById(getActivity(), R.string.overview));
        backImage = (ImageView) view.findViewById(R.id.image_back);
        backImage.setVisibility(View.VISIBLE);
        backImage.setImageResource(R.drawable.back_icon);
        shareImage = (ImageView) view.findViewById(R.id.image_share);
        shareImage.setVisibility(View.VISIBLE);
        // The share slot is reused as the add-favourite button and shows the un_favourite icon.
        shareImage.setImageResource(R.drawable.un_favourite_icon);
        tagText = (TextView) view.findViewById(R.id.txt_tag);
        tagText.setText(article.getKey());
        commentText = (TextView) view.findViewById(R.id.txt_comment);
        // Created here, so addFavourite and onClick depend on initViews having run.
        localStore = new LocalStore(getActivity());
        interviewLayout = (RelativeLayout) view.findViewById(R.id.layout_interview);
        interviewText = (UbuntuBoldTextview) view.findViewById(R.id.txt_interview);
        taglineText = (UbuntuRegularTextview) view.findViewById(R.id.txt_tagline);
        dateTimeText = (UbuntuRegularTextview) view.findViewById(R.id.txt_date_time);
        interviewText.setText(article.getTitle());
        taglineText.setText(article.getThumbnail());
        // The article's date string becomes a DateTime whose date and time parts are shown as
        // "date | time".
        dateTime = AppUtil.parseDateTime(article.getDate());
        dateTimeText.setText(dateTime.getDate() + " | " + dateTime.getTime());
        commentText.setText(article.getCommentCount() + " " + AppUtil.getStringById(getActivity(), R.string.comment));
        // Read once here; buildFavouriteJson takes the user id from this stored object.
        user = localStore.readSettings(new UserSettings(true));
        // Flagged articles get no favourite button, so they cannot be added from this screen.
        if (article.isFlagged()) {
            shareImage.setVisibility(View.GONE);
        }
        backImage.setOnClickListener(this);
        shareImage.setOnClickListener(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_article_overview, null);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadArticle();
        initViews(view);
    }

    @Override
    public void onResponse(final Object object) {
        if (null != object) {
            // Only HomeResponse is expected here; any other non-null type would fail the cast.
            final HomeResponse response = (HomeResponse) object;
            AppUtil.showToast(getActivity(), response.getMessage(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailure(final String error) {
        // Failures are shown as a long toast with the error text, and the favourite icon is left
        // unchanged.
        AppUtil.showToast(getActivity(), error, Toast.LENGTH_LONG);
    }

    /**
     * Example output: {"functionality":"add_favourites","post_id":"<post id>","user_id":"<user
     * id>"}. Here accumulate acts like put, since each key is added once to a fresh object. If it
     * throws, the keys added so far are still sent.
     */
    public String buildFavouriteJson() {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("functionality", "add_favourites");
            jsonObject.accumulate("post_id", article.getPostId());
            jsonObject.accumulate("user_id", user.getUserId());
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        final String json = jsonObject.toString();
        AppUtil.logError("JSON", json);
        return json;
    }

    @Override
    public void onClick(final View view) {
        if (view == backImage) {
            getActivity().onBackPressed();
        }
        if (view == shareImage) {
            // Settings are read again on each click instead of being taken from the user field
            // read in initViews.
            final SharedPrefObject settings = localStore.readSettings(new UserSettings().setUserLogin(true));
            // Without a login no request is sent; the user only sees the login_required toast.
            if (!settings.isUserLogin()) {
                AppUtil.showToast(getActivity(), AppUtil.getStringById(getActivity(), R.string.login_required), Toast.LENGTH_SHORT);
                return;
            }
            addFavourite();
        }
    }
}
