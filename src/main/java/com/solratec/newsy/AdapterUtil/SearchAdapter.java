/*
 * Binds a mixed list to four row kinds chosen by item class: MenuItem2 items become category rows,
 * ResultItem the shared empty-state row, NoInternetItem the no-internet row, and everything else
 * news rows built from a NewsObject. Taps on news rows and category rows both reach onItemClick
 * with the list position, so the subclass tells them apart by the class of the item at that
 * position. The no-internet row's button calls onRetryClick.
 */
package com.solratec.newsy.AdapterUtil;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solratec.newsy.AdapterUtil.StateHolders.EmptyStateHolder;
import com.solratec.newsy.AdapterUtil.StateHolders.NoInternetHolder;
import com.solratec.newsy.R;
import com.solratec.newsy.model.DateTime;
import com.solratec.newsy.model.MenuItem2;
import com.solratec.newsy.model.NewsObject;
import com.solratec.newsy.model.NoInternetItem;
import com.solratec.newsy.model.ResultItem;
import com.solratec.newsy.util.AppUtil;

import java.util.ArrayList;

/**
 * List of news results (search, a category's news) and of the home category strip, with an
 * empty-state row and a no-internet row whose button asks again.
 */
public abstract class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied; any change the caller makes must be followed by notify calls.
     */
    private ArrayList<Object> items;

    /**
     * The type codes only need to be distinct, but getItemViewType and onCreateViewHolder must
     * agree on them.
     */
    private int TYPE_NEWS = 1;
    private int TYPE_CATEGORY = 2;
    private int TYPE_EMPTY = 3;
    private int TYPE_NO_INTERNET = 4;

    public SearchAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The form the home category strip uses; its MenuItem2 rows are told apart by their class, so
     * the flag changes nothing else.
     */
    public SearchAdapter(Context context, ArrayList<Object> items, boolean categoryStrip) {
        this(context, items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof MenuItem2)
            return TYPE_CATEGORY;
        else if (item instanceof ResultItem)
            return TYPE_EMPTY;
        else if (item instanceof NoInternetItem)
            return TYPE_NO_INTERNET;
        // Anything not matched above is treated as news, and its bind casts it to NewsObject, so
        // any other class throws ClassCastException there.
        return TYPE_NEWS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_CATEGORY) {
            // Category rows use their own layout and holder, separate from MenuAdapter's
            // menu_item_layout rows.
            return new CategoryHolder(inflater.inflate(R.layout.search_category_item_layout, parent, false));
        } else if (viewType == TYPE_EMPTY) {
            return new EmptyStateHolder(parent);
        } else if (viewType == TYPE_NO_INTERNET) {
            return new NoInternetHolder(parent);
        }
        // News rows reuse the related-post row layout.
        return new NewsHolder(inflater.inflate(R.layout.related_post_view_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsHolder) {
            final NewsHolder newsHolder = (NewsHolder) holder;
            NewsObject newsObject = (NewsObject) items.get(position);
            DateTime dateTime = AppUtil.parseDateTime(newsObject.getDate());
            newsHolder.title.setText(newsObject.getTitle());
            // The second line joins subtitle and date with a dash, so a subtitle Sports gives
            // "Sports - " followed by the parsed date, or by the raw date string when
            // parseDateTime returns null.
            newsHolder.categories.setText(newsObject.getSubtitle() + " - "
                    + (dateTime != null ? dateTime.getDate() : newsObject.getDate()));
            Glide.with(context).load(newsObject.getImageUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.place_holder).error(R.drawable.place_holder))
                    .into(newsHolder.image);
            // The position is tagged at bind time and read back on click.
            newsHolder.layout.setTag(position);
            newsHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick((int) newsHolder.layout.getTag());
                }
            });
        } else if (holder instanceof CategoryHolder) {
            final CategoryHolder categoryHolder = (CategoryHolder) holder;
            MenuItem2 category = (MenuItem2) items.get(position);
            categoryHolder.name.setText(category.getName());
            // Category rows use the same scheme as news rows, tagging the position at bind time
            // and reading it on tap, so a category tap reports its position through the same
            // onItemClick.
            categoryHolder.layout.setTag(position);
            categoryHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick((int) categoryHolder.layout.getTag());
                }
            });
        } else if (holder instanceof EmptyStateHolder) {
            ((EmptyStateHolder) holder).bind((ResultItem) items.get(position));
        } else if (holder instanceof NoInternetHolder) {
            NoInternetHolder noInternetHolder = (NoInternetHolder) holder;
            noInternetHolder.bind((NoInternetItem) items.get(position));
            // Unlike ArticleAdapter, this adapter leaves the retry button's visibility as inflated
            // and sends its tap to onRetryClick; each bind replaces the previous listener.
            noInternetHolder.retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRetryClick();
                }
            });
        }
    }

    /**
     * Callbacks
     */

    public abstract void onItemClick(int position);

    /**
     * Called from the no-internet row's retry button; the subclass decides what to request again.
     */
    public abstract void onRetryClick();

    /**
     * View Holders
     */

    protected class NewsHolder extends RecyclerView.ViewHolder {
        private LinearLayout layout;
        private ImageView image;
        private TextView title;
        private TextView categories;

        public NewsHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.layout_news);
            image = (ImageView) itemView.findViewById(R.id.image_news);
            title = (TextView) itemView.findViewById(R.id.txt_news_title);
            categories = (TextView) itemView.findViewById(R.id.txt_categories);
        }
    }

    protected class CategoryHolder extends RecyclerView.ViewHolder {
        private LinearLayout layout;
        private TextView name;

        public CategoryHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.layout_search_category);
            name = (TextView) itemView.findViewById(R.id.txt_search_category);
        }
    }
}
