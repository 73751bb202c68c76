/*
 * Search screen: the keyboard search action or a voice result sends a SEARCH request with
 * {"keyword": text} through LocalStore. The items list shared with SearchAdapter always shows one
 * of: a start placeholder, the result NewsObjects, a no-news item, or a no-internet item. Each
 * reply clears the list before filling it, so only one state is visible. Typing swaps the mic icon
 * for a close icon, and close resets the list and text and brings the mic back.
 */
package com.solratec.newsy.ActivityUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.speech.RecognizerIntent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.solratec.newsy.AdapterUtil.SearchAdapter;
import com.solratec.newsy.EditTextUtil.UbuntuRegularEditText;
import com.solratec.newsy.R;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.listener.ErrorListener;
import com.solratec.newsy.listener.ResponseListener;
import com.solratec.newsy.data.LocalStore;
import com.solratec.newsy.util.AppUtil;
import com.solratec.newsy.model.NewsObject;
import com.solratec.newsy.model.NoInternetItem;
import com.solratec.newsy.model.Request;
import com.solratec.newsy.model.ResultItem;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Search extends AppCompatActivity implements TextWatcher,
        View.OnClickListener, TextView.OnEditorActionListener
        , ResponseListener, ErrorListener {
    private ImageView backButton, micButton, closeButton;
    private UbuntuRegularEditText searchEdit;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private SearchAdapter adapter;
    /**
     * Shared with SearchAdapter; each change is followed by notifyDataSetChanged.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private LocalStore localStore;

    private void startActivityWithParcel(Class className, String intentKey, Parcelable newsObject) {
        Intent myIntent = new Intent(this, className);
        myIntent.putExtra(intentKey, newsObject);
        startActivity(myIntent);
    }

    /**
     * Searches with the field's current text; the query argument is only logged.
     */
    private void performSearch(String query) {
        AppUtil.logError("Search Text", query + " ");
        if (!AppUtil.isBlank(searchEdit.getText().toString())) {
            AppUtil.hideKeyboard(this, searchEdit);
            searchFor(searchEdit.getText().toString());
        }
    }

    /**
     * A blank query sends no request. This screen is the request's ErrorListener.
     */
    private void searchFor(String query) {
        if (!AppUtil.isBlank(query)) {
            localStore.sendRequest(new Request(AppConstants.ActionType.SEARCH, buildSearchJson(query), this, this));
        }
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.image_back);
        searchEdit = (UbuntuRegularEditText) findViewById(R.id.edit_search);
        closeButton = (ImageView) findViewById(R.id.image_close);
        micButton = (ImageView) findViewById(R.id.image_mic);
        micButton.setVisibility(View.VISIBLE);
        localStore = new LocalStore(this);
        // The list starts with the placeholder item; the close button and onFailure restore the
        // same item.
        items.add(new ResultItem().setTitle(AppUtil.getStringById(this, R.string.start_searching)).setTagline(AppUtil.getStringById(this, R.string.searching_tagline)).setImageResource(R.drawable.place_holder_search));
        layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_search);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SearchAdapter(this, items) {
            @Override
            public void onItemClick(int index) {
                // The tapped row is cast to NewsObject, so the start, no-news and no-internet
                // items must not send clicks here.
                startActivityWithParcel(ReadNews.class, AppConstants.IntentKeys.newsType, (NewsObject) items.get(index));
            }

            @Override
            public void onRetryClick() {
                // Retry repeats the search with whatever text is in the field, and does nothing
                // when it is blank.
                if (!AppUtil.isBlank(searchEdit.getText().toString())) {
                    searchFor(searchEdit.getText().toString());
                }
            }
        };
        recyclerView.setAdapter(adapter);
        AppUtil.hideKeyboard(this, searchEdit);
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        micButton.setOnClickListener(this);
        searchEdit.addTextChangedListener(this);
        searchEdit.setOnEditorActionListener(this);

    }

    /**
     * The ad view is hidden when loading fails, so no empty space remains.
     */
    private void initAd() {
        final AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().b(AppConstants.AdConfig.testDeviceId).build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                adView.setVisibility(View.GONE);
            }

        });
    }

    private void startVoiceSearch() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The result comes back in onActivityResult under the same request code.
        startActivityForResult(intent, AppConstants.TabIndex.voiceSearchRequest);
    }

    @Override
    public void onResponse(Object response) {
        if (response != null) {
            if (response != null) {
                // The reply is cast to NewsObject; an empty trending list gives a single no-news
                // item instead of an empty list.
                NewsObject data = (NewsObject) response;
                items.clear();
                if (data.getTrendingItems().size() > 0) {
                    for (int i = 0; i < data.getTrendingItems().size(); i++) {
                        items.add(data.getTrendingItems().get(i));
                    }
                } else {
                    items.add(new ResultItem(AppUtil.getStringById(this, R.string.no_news_title),
                            AppUtil.getStringById(this, R.string.no_news_tagline),
                            R.drawable.ic_no_news));
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(String error) {
        // On failure, the placeholder is shown again instead of old results.
        items.clear();
        items.add(new ResultItem().setTitle(AppUtil.getStringById(this, R.string.start_searching)).setTagline(AppUtil.getStringById(this, R.string.searching_tagline)).setImageResource(R.drawable.place_holder_search));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    public String buildSearchJson(String searchText) {
        JSONObject json = new JSONObject();
        try {
            json.accumulate("keyword", searchText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String stringJson = json.toString();
        AppUtil.logError("JSON", stringJson);
        return stringJson;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppConstants.TabIndex.voiceSearchRequest &&
                resultCode == RESULT_OK) {
            // The first recognised phrase is used. Setting it into the field fires onTextChanged,
            // which shows the close icon before the search starts.
            ArrayList<String> thingsYouSaid = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            searchEdit.setText(thingsYouSaid.get(0));
            searchFor(thingsYouSaid.get(0));
        }
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            finish();
        }
        if (view == closeButton) {
            closeButton.setVisibility(View.GONE);
            // Resets the list and text; the mic must be shown again by hand because onTextChanged
            // never hides the close icon for blank text.
            items.clear();
            items.add(new ResultItem().setTitle(AppUtil.getStringById(this, R.string.start_searching)).setTagline(AppUtil.getStringById(this, R.string.searching_tagline)).setImageResource(R.drawable.place_holder_search));
            adapter.notifyDataSetChanged();
            searchEdit.setText(null);
            micButton.setVisibility(View.VISIBLE);
        }
        if (view == micButton) {
            startVoiceSearch();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initViews();
        initAd();
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        // Only the IME search action is consumed; other editor actions return false and keep their
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String result = view.getText().toString();
            performSearch(result);
            handled = true;
        }
        return handled;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Only non-blank text changes the icons; clearing the text leaves them as they are.
        if (!AppUtil.isBlank(charSequence.toString())) {
            micButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNoInternet() {
        // Replaces any results with a single no-internet item built from string resources.
        items.clear();
        items.add(new NoInternetItem(AppUtil.getStringById(this, R.string.no_internet),AppUtil.getStringById(this, R.string.no_internet_description)));
        adapter.notifyDataSetChanged();
    }
}
