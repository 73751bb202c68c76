/*
 * A fragment that lists the user's favourite articles in a single-column RecyclerView, with a
 * profile button and a button that opens the navigation drawer. When the network is available, it
 * requests favourites from the server through LocalStore and fills the shared items list in
 * onResponse; otherwise it loads cached rows. A delete from ArticleAdapter removes the row from
 * the list and from the cache, and when online it also asks the server to delete it. Failures and
 * missing connectivity replace the list with a single placeholder row.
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
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.solratec.newsy.ActivityUtil.BaseActivity;
import com.solratec.newsy.ActivityUtil.ExclusiveInterview;
import com.solratec.newsy.ActivityUtil.Profile;
import com.solratec.newsy.ActivityUtil.ReadNews;
import com.solratec.newsy.AdapterUtil.ArticleAdapter;
import com.solratec.newsy.R;
import com.solratec.newsy.config.AppConstants.ActionType;
import com.solratec.newsy.config.AppConstants.AdConfig;
import com.solratec.newsy.config.AppConstants.IntentKeys;
import com.solratec.newsy.config.AppConstants.QueryType;
import com.solratec.newsy.config.AppConstants.SectionLabels;
import com.solratec.newsy.data.post.HomeResponse;
import com.solratec.newsy.listener.ErrorListener;
import com.solratec.newsy.listener.ResponseListener;
import com.solratec.newsy.data.LocalStore;
import com.solratec.newsy.model.CacheQuery;
import com.solratec.newsy.model.NewsObject;
import com.solratec.newsy.model.NoInternetItem;
import com.solratec.newsy.model.Request;
import com.solratec.newsy.model.ResultItem;
import com.solratec.newsy.model.SharedPrefObject;
import com.solratec.newsy.model.UserSettings;
import com.solratec.newsy.util.AppUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FavouriteFragment extends Fragment implements View.OnClickListener, ResponseListener, ErrorListener {

    private ImageView menuImage, profileImage;
    private TextView menuTitle;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    /**
     * Built in initViews as an anonymous subclass whose click and delete handlers read items and
     * this fragment's state.
     */
    private ArticleAdapter adapter;
    /**
     * Rows are NewsObject articles, or a single ResultItem or NoInternetItem placeholder. Call
     * adapter.notifyDataSetChanged() after every change.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private LocalStore localStore;
    /**
     * Read in initViews; buildDeleteJson takes the user id from it.
     */
    private SharedPrefObject user;

    private void startActivityWithExtra(final Class activity, final String key, final Parcelable object) {
        final Intent intent = new Intent(getActivity(), activity);
        intent.putExtra(key, object);
        startActivity(intent);
    }

    private void startActivityWithExtras(final Class activity, final String key, final Parcelable object, final String type, final String articleType) {
        final Intent intent = new Intent(getActivity(), activity);
        intent.putExtra(key, object);
        intent.putExtra(type, articleType);
        startActivity(intent);
    }

    /**
     * With delete false, it fetches the full favourites list and ignores postId; with delete true,
     * it asks the server to remove postId. Both replies reach onResponse, onFailure or
     * onNoInternet, because this fragment is passed as both listeners.
     */
    private void updateFavourite(final boolean delete, final String postId) {
        if (!delete) {
            localStore.sendRequest(new Request(ActionType.FAVOURITES, buildFavouritesJson(), this, this));
            return;
        }
        localStore.sendRequest(new Request(ActionType.DELETE_FAVOURITES, buildDeleteJson(postId), this, this));
    }

    private void initViews(final View view) {
        menuTitle = (TextView) view.findViewById(R.id.txt_menu);
        menuTitle.setText(AppUtil.getStringById(getActivity(), R.string.favourite));
        profileImage = (ImageView) view.findViewById(R.id.image_share);
        profileImage.setVisibility(View.VISIBLE);
        profileImage.setImageResource(R.drawable.ic_profile);
        menuImage = (ImageView) view.findViewById(R.id.image_menu);
        menuImage.setVisibility(View.VISIBLE);
        menuImage.setImageResource(R.drawable.ic_menu);
        localStore = new LocalStore(getActivity());
        user = localStore.readSettings(new UserSettings(true));
        // A grid with one span lays the rows out as a vertical list.
        layoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_favourite);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ArticleAdapter(getActivity(), items, true) {
            @Override
            public void onItemClick(final int position) {
                final NewsObject article = (NewsObject) items.get(position);
                // The target depends on two fields. If both the youtube flag and the live URL are
                // non-blank, it opens an interview. If only the live URL is non-blank, it opens
                // live TV. A blank live URL opens ReadNews whatever the flag holds. For example, a
                // non-blank flag with a URL gives interviewType, and a blank flag with a URL gives
                // liveTvType.
                if (!AppUtil.isBlank(article.getYoutubeFlag()) && !AppUtil.isBlank(article.getLiveUrl())) {
                    startActivityWithExtras(ExclusiveInterview.class, IntentKeys.objectKey, article, IntentKeys.objectTypeKey, SectionLabels.interviewType);
                } else if (AppUtil.isBlank(article.getYoutubeFlag()) && !AppUtil.isBlank(article.getLiveUrl())) {
                    startActivityWithExtras(ExclusiveInterview.class, IntentKeys.objectKey, article, IntentKeys.objectTypeKey, SectionLabels.liveTvType);
                } else {
                    startActivityWithExtra(ReadNews.class, IntentKeys.newsType, article);
                }
            }

            @Override
            public void onItemDelete(final int position) {
                final NewsObject article = (NewsObject) items.get(position);
                // Offline, the server delete is skipped, but the row is still removed from the
                // list and from the cache below.
                if (AppUtil.isNetworkAvailable(getActivity())) {
                    updateFavourite(true, article.getPostId());
                }
                items.remove(position);
                // Removing the last row leaves a no-favourite placeholder, so the list is never
                // blank after a delete.
                if (items.size() <= 0) {
                    items.add(new ResultItem(AppUtil.getStringById(getActivity(), R.string.no_favourite_title),
                            AppUtil.getStringById(getActivity(), R.string.no_favourite_tagline), R.drawable.ic_no_news));
                }
                adapter.notifyDataSetChanged();
                // Uses the article read before the removal, because position no longer points at
                // it.
                localStore.queryItems(new CacheQuery().setCriteria(article).setType(QueryType.DELETE));
            }
        };
        recyclerView.setAdapter(adapter);
        // items is a field that outlives the view, so it is cleared before each load to avoid
        // duplicate rows when the view is rebuilt.
        items.clear();
        if (AppUtil.isNetworkAvailable(getActivity())) {
            // Online, rows arrive later in onResponse, and nothing is added until then.
            updateFavourite(false, null);
        } else {
            // Offline, cached rows from a RETRIEVE query fill the list at once, with the
            // placeholder added if the cache is empty.
            items.addAll(localStore.queryItems(new CacheQuery().setType(QueryType.RETRIEVE)));
            if (items.size() <= 0) {
                items.add(new ResultItem(AppUtil.getStringById(getActivity(), R.string.no_favourite_title),
                        AppUtil.getStringById(getActivity(), R.string.no_favourite_tagline), R.drawable.ic_no_news));
            }
            adapter.notifyDataSetChanged();
        }
        profileImage.setOnClickListener(this);
        menuImage.setOnClickListener(this);
    }

    private void initAds(final View view) {
        final AdView adView = (AdView) view.findViewById(R.id.adView);
        // The request is built with AdConfig.testDeviceId and then loaded into the AdView from the
        // layout.
        final AdRequest adRequest = new AdRequest.Builder().b(AdConfig.testDeviceId).build();
        adView.loadAd(adRequest);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_favourite, null);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initAds(view);
    }

    @Override
    public void onResponse(final Object object) {
        if (null != object) {
            // A NewsObject reply carries the favourites in its trending items, which are appended
            // after whatever is already in items. An empty list adds nothing, and no placeholder
            // is shown.
            if (object instanceof NewsObject) {
                final NewsObject newsObject = (NewsObject) object;
                if (newsObject.getTrendingItems().size() > 0) {
                    items.addAll(newsObject.getTrendingItems());
                    adapter.notifyDataSetChanged();
                }
            } else if (object instanceof HomeResponse) {
                final HomeResponse response = (HomeResponse) object;
                AppUtil.showToast(getActivity(), response.getMessage(), Toast.LENGTH_LONG);
            }
        }
    }

    @Override
    public void onFailure(final String error) {
        // Any error replaces every row, including articles already shown, with the no-favourite
        // placeholder.
        items.clear();
        items.add(new ResultItem(AppUtil.getStringById(getActivity(), R.string.no_favourite_title),
                AppUtil.getStringById(getActivity(), R.string.no_favourite_tagline), R.drawable.ic_no_news));
        adapter.notifyDataSetChanged();
    }

    public String buildFavouritesJson() {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("functionality", "favourites");
            // Unlike buildDeleteJson, this reads the user id from LocalStore again instead of
            // using the user field. Example output: {"functionality":"favourites","user_id":"<user
            // id>"}.
            final UserSettings settings = new UserSettings(true);
            jsonObject.accumulate("user_id", localStore.readSettings(settings).getUserId());
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        final String json = jsonObject.toString();
        AppUtil.logError("JSON", json);
        return json;
    }

    /**
     * Example output: {"post_id":"<post id>","user_id":"<user id>"}. There is no functionality
     * key; the Request carries ActionType.DELETE_FAVOURITES instead. If a call throws, the keys
     * added so far are still sent.
     */
    public String buildDeleteJson(final String postId) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("post_id", postId);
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
        if (view == profileImage) {
            final Intent intent = new Intent(getActivity(), Profile.class);
            startActivity(intent);
        }
        if (view == menuImage) {
            // Uses the static drawer layout held by BaseActivity, so the hosting activity's drawer
            // must exist before this is tapped.
            BaseActivity.drawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    @Override
    public void onNoInternet() {
        // Same as onFailure, but shows the no-internet row.
        items.clear();
        items.add(new NoInternetItem(AppUtil.getStringById(getActivity(), R.string.no_internet),
                AppUtil.getStringById(getActivity(), R.string.no_internet_description)));
        adapter.notifyDataSetChanged();
    }
}
