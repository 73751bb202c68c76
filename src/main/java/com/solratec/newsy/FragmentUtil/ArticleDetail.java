/*
 * A fragment that shows one article's description and comment count, read from its arguments
 * bundle under IntentKeys.newsType. onViewCreated loads the article before binding the views,
 * because initViews reads it. Tapping the view-comments text opens ListOfComments with the article
 * and its post id. Tapping the share icon passes a formatted title and description to
 * AppUtil.shareText.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solratec.newsy.ActivityUtil.ListOfComments;
import com.solratec.newsy.R;
import com.solratec.newsy.TextviewUtil.UbuntuRegularTextview;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.config.AppConstants.IntentKeys;
import com.solratec.newsy.model.NewsObject;
import com.solratec.newsy.util.AppUtil;

public class ArticleDetail extends Fragment implements View.OnClickListener {

    private NewsObject article;
    private LinearLayout bottomLayout;
    private UbuntuRegularTextview detailText, commentText, viewCommentText;
    private ImageView shareImage;
    private TextView menuTitle;

    /**
     * The article goes under the given key and its post id under articleIdKey, so both reach the
     * started activity.
     */
    private void startActivityWithExtras(final Class activity, final String key, final Parcelable object, final String articleId) {
        final Intent intent = new Intent(getActivity(), activity);
        intent.putExtra(key, object);
        intent.putExtra(AppConstants.IntentKeys.articleIdKey, articleId);
        startActivity(intent);
    }

    private void loadArticle() {
        // Requires the creator to set arguments with a NewsObject under IntentKeys.newsType; if no
        // Bundle was set, getArguments returns null and this line throws.
        article = getArguments().getParcelable(IntentKeys.newsType);
    }

    private void initViews(final View view) {
        menuTitle = (TextView) view.findViewById(R.id.txt_menu);
        menuTitle.setText(AppUtil.getStringById(getActivity(), R.string.detail));
        shareImage = (ImageView) view.findViewById(R.id.image_share);
        shareImage.setVisibility(View.VISIBLE);
        shareImage.setImageResource(R.drawable.share_icon);
        detailText = (UbuntuRegularTextview) view.findViewById(R.id.txt_detail);
        bottomLayout = (LinearLayout) view.findViewById(R.id.layout_bottom);
        commentText = (UbuntuRegularTextview) view.findViewById(R.id.txt_comment);
        viewCommentText = (UbuntuRegularTextview) view.findViewById(R.id.txt_view_comment);
        detailText.setText(article.getDescription());
        // For example, a count of 12 gives 12, then a space, then the localized comment label.
        commentText.setText(article.getCommentCount() + " " + AppUtil.getStringById(getActivity(), R.string.comment));
        viewCommentText.setOnClickListener(this);
        shareImage.setOnClickListener(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // A null root inflates the layout without a parent, so the layout_ attributes on its root
        // element are not applied from the container.
        return inflater.inflate(R.layout.activity_article_detail, null);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initViews, which dereferences article for the description, the comment
        // count and the click handlers.
        loadArticle();
        initViews(view);
    }

    @Override
    public void onClick(final View view) {
        if (view == viewCommentText) {
            startActivityWithExtras(ListOfComments.class, AppConstants.IntentKeys.postCommentsKey, article, article.getPostId());
        }
        // The share_news string is a format pattern, filled by String.format with the title and
        // then the description.
        if (view == shareImage) {
            AppUtil.shareText(getActivity(), String.format(AppUtil.getStringById(getActivity(), R.string.share_news), article.getTitle(), article.getDescription()));
        }
    }
}
