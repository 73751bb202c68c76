/*
 * A fragment that shows one featured article as an image card with its title, subtitle and
 * long-form date, and opens ReadNews for it when the card is tapped. The article is read from the
 * arguments before initViews binds it, so onViewCreated keeps that order.
 */
package com.solratec.newsy.FragmentUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solratec.newsy.ActivityUtil.ReadNews;
import com.solratec.newsy.R;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.config.AppConstants.IntentKeys;
import com.solratec.newsy.config.AppConstants.SectionLabels;
import com.solratec.newsy.model.NewsObject;
import com.solratec.newsy.model.SyncState;
import com.solratec.newsy.util.AppUtil;

public class FeatureNews extends Fragment implements View.OnClickListener {

    private RelativeLayout container;
    private ImageView image;
    private NewsObject article;
    private TextView titleText, tagText, categoryText;

    private void startActivityWithExtra(final Class activity, final String key, final Parcelable object) {
        final Intent intent = new Intent(getActivity(), activity);
        intent.putExtra(key, object);
        startActivity(intent);
    }

    private void loadArticle() {
        // Reads the featureNewsType key but forwards the article to ReadNews under newsType, so
        // callers must use this key when building the arguments.
        article = getArguments().getParcelable(IntentKeys.featureNewsType);
    }

    private void initViews(final View view) {
        container = (RelativeLayout) view.findViewById(R.id.layout_featured);
        image = (ImageView) view.findViewById(R.id.image_feature);
        tagText = (TextView) view.findViewById(R.id.txt_tag);
        titleText = (TextView) view.findViewById(R.id.txt_title);
        categoryText = (TextView) view.findViewById(R.id.txt_category);
        titleText.setText(article.getTitle());
        // The date string is parsed first and then formatted in long form by
        // AppUtil.formatDateInfo.
        final SyncState syncState = new SyncState().setLongFormat(true).setDate(AppUtil.parseDate(article.getDate()));
        // Shown as the subtitle, a dash with a space on each side, then the formatted date.
        categoryText.setText(article.getSubtitle() + " - " + AppUtil.formatDateInfo(syncState).getDate());
        // The app icon appears while the image loads and also replaces it if loading fails.
        Glide.with(getActivity()).load(article.getImageUrl()).apply(new RequestOptions().placeholder(SectionLabels.appIconRes).error(SectionLabels.appIconRes)).into(image);
        // The whole card, not only the image, is the tap target.
        container.setOnClickListener(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_feature_news, null);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadArticle();
        initViews(view);
    }

    @Override
    public void onClick(final View view) {
        if (view == container) {
            startActivityWithExtra(ReadNews.class, AppConstants.IntentKeys.newsType, article);
        }
    }
}
