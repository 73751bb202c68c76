/*
 * Binds a mixed list to four row kinds, choosing the kind by each item's class: Stub items become
 * native-ad rows, ResultItem items the shared empty-state row, NoInternetItem items the
 * no-internet row, and everything else an article row. getItemViewType picks the kind,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills it from the same list
 * position. Taps and deletes reach the subclass as list positions through onItemClick and
 * onItemDelete. The constructor flag decides whether article rows show their delete control.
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
import com.solratec.newsy.model.NewsObject;
import com.solratec.newsy.model.NoInternetItem;
import com.solratec.newsy.model.ResultItem;
import com.solratec.newsy.model.Stub;
import com.solratec.newsy.util.AppUtil;

import java.util.ArrayList;

/**
 * Vertical list of articles with ad slots, an empty-state row and a no-internet row. The deletable
 * form shows a delete control on each article.
 */
public abstract class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The caller's list itself is stored, not a copy, so edits the caller makes show up only after
     * RecyclerView's notify calls.
     */
    private ArrayList<Object> items;
    private boolean deletable;

    /**
     * The four type codes only need to differ from one another; getItemViewType returns them and
     * onCreateViewHolder switches on them, so both must use the same values.
     */
    private int TYPE_ARTICLE = 1;
    private int TYPE_AD = 2;
    private int TYPE_EMPTY = 3;
    private int TYPE_NO_INTERNET = 4;

    public ArticleAdapter(Context context, ArrayList<Object> items) {
        this(context, items, false);
    }

    public ArticleAdapter(Context context, ArrayList<Object> items, boolean deletable) {
        this.context = context;
        this.items = items;
        this.deletable = deletable;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof Stub)
            return TYPE_AD;
        else if (item instanceof ResultItem)
            return TYPE_EMPTY;
        else if (item instanceof NoInternetItem)
            return TYPE_NO_INTERNET;
        // Any item not matched above counts as an article, so onBindViewHolder casts it to
        // NewsObject and any other class fails there with ClassCastException.
        return TYPE_ARTICLE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_AD) {
            // Ad rows reuse NewsDetailAdapter's native-ad holder, built with this adapter's
            // context rather than the parent's; onBindViewHolder has no branch for this holder.
            return new NewsDetailAdapter.NativeAdHolder(inflater.inflate(R.layout.related_native_item_layout, parent, false), context);
        } else if (viewType == TYPE_EMPTY) {
            return new EmptyStateHolder(parent);
        } else if (viewType == TYPE_NO_INTERNET) {
            return new NoInternetHolder(parent);
        }
        return new ArticleHolder(inflater.inflate(R.layout.article_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ArticleHolder) {
            final ArticleHolder articleHolder = (ArticleHolder) holder;
            NewsObject newsObject = (NewsObject) items.get(position);
            articleHolder.title.setText(newsObject.getTitle());
            DateTime dateTime = AppUtil.parseDateTime(newsObject.getDate());
            // When parseDateTime returns null, the item's raw date string is shown unchanged.
            articleHolder.date.setText(dateTime != null ? dateTime.getDate() : newsObject.getDate());
            // Glide shows place_holder while the image loads and again if loading fails, so an
            // empty or broken image URL still leaves a filled image view.
            Glide.with(context).load(newsObject.getImageUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.place_holder).error(R.drawable.place_holder))
                    .into(articleHolder.image);
            // The position is tagged at bind time and read back on click.
            articleHolder.layout.setTag(position);
            articleHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick((int) articleHolder.layout.getTag());
                }
            });
            // Holders are reused, so visibility is set again on every bind. The delete tap reads
            // the same tag as the row tap, so both callbacks receive the position from the
            // holder's latest bind.
            articleHolder.delete.setVisibility(deletable ? View.VISIBLE : View.GONE);
            articleHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemDelete((int) articleHolder.layout.getTag());
                }
            });
        } else if (holder instanceof EmptyStateHolder) {
            ((EmptyStateHolder) holder).bind((ResultItem) items.get(position));
        } else if (holder instanceof NoInternetHolder) {
            NoInternetHolder noInternetHolder = (NoInternetHolder) holder;
            noInternetHolder.bind((NoInternetItem) items.get(position));
            // This list has no retry callback, so the retry button is hidden.
            noInternetHolder.retry.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks
     */

    public abstract void onItemClick(int position);

    public abstract void onItemDelete(int position);

    /**
     * View Holders
     */

    protected class ArticleHolder extends RecyclerView.ViewHolder {
        private LinearLayout layout;
        private ImageView image;
        private TextView title;
        private TextView date;
        private ImageView delete;

        public ArticleHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.layout_article);
            image = (ImageView) itemView.findViewById(R.id.image_article);
            title = (TextView) itemView.findViewById(R.id.txt_article_title);
            date = (TextView) itemView.findViewById(R.id.txt_article_date);
            delete = (ImageView) itemView.findViewById(R.id.image_article_delete);
        }
    }
}
