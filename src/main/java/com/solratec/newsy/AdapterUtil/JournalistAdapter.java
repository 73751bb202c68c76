/*
 * Fills a horizontal list of NewsObject cards, each with a title and an image, and shows entries
 * of any other class as empty spacer views. getItemViewType chooses between the two types,
 * onCreateViewHolder inflates journalist_item_layout or builds a bare View, and onBindViewHolder
 * fills only the cards. A tap on a card passes the card's index in this list to the abstract
 * onJournalistClick. HomeFeedAdapter uses it for a live-TV row's video items.
 */
package com.solratec.newsy.AdapterUtil;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solratec.newsy.R;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.model.NewsObject;
import com.solratec.newsy.model.ResultItem;

import java.util.ArrayList;

public abstract class JournalistAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Replaced by the constructor's list; the index passed to onJournalistClick refers to it.
     */
    private ArrayList<Object> items = new ArrayList<Object>();
    /**
     * TYPE_SPACER is the fallback for any entry that is not a NewsObject.
     */
    private int TYPE_SPACER = 1;
    private int TYPE_JOURNALIST = 2;

    public JournalistAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A ResultItem gives 1 and a NewsObject gives 2; an entry of any other class falls through
        // and also gives 1.
        if (items.get(position) instanceof ResultItem)
            return TYPE_SPACER;

        if (items.get(position) instanceof NewsObject)
            return TYPE_JOURNALIST;

        return TYPE_SPACER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // TYPE_SPACER inflates nothing: its holder wraps an empty view.
        if (viewType == TYPE_SPACER) {
            holder = new JournalistPlaceholderViewHolder(new View(parent.getContext()));
        } else if (viewType == TYPE_JOURNALIST) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.journalist_item_layout, parent, false);
            holder = new JournalistViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Spacer holders have nothing to fill.
        if (holder instanceof JournalistPlaceholderViewHolder) {
            JournalistPlaceholderViewHolder placeholderHolder = (JournalistPlaceholderViewHolder) holder;
        } else if (holder instanceof JournalistViewHolder) {
            final JournalistViewHolder journalistHolder = (JournalistViewHolder) holder;
            // The cast holds because JournalistViewHolder is created only for the NewsObject type.
            NewsObject newsObject = (NewsObject) items.get(position);
            journalistHolder.journalistTitle.setText(newsObject.getTitle());
            // The app icon stands in for the image both while it loads and when loading fails.
            com.bumptech.glide.Glide.with(context).load(newsObject.getImageUrl()).apply(new com.bumptech.glide.request.RequestOptions()
                    .placeholder(AppConstants.SectionLabels.appIconRes)
                    .error(AppConstants.SectionLabels.appIconRes)).into(journalistHolder.journalistImage);
            // The listener reads the position from this tag when the card is tapped.
            journalistHolder.journalistLayout.setTag(position);
            journalistHolder.journalistLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) journalistHolder.journalistLayout.getTag();
                    onJournalistClick(position);
                }
            });
        }
    }


    /**
     * Callbacks
     */

    public abstract void onJournalistClick(int position);

    /**
     * View Holders
     */

    protected class JournalistPlaceholderViewHolder extends RecyclerView.ViewHolder {
        protected JournalistPlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * journalistLayout is a RelativeLayout and serves as the tap target of the card.
     */
    protected class JournalistViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout journalistLayout;
        private ImageView journalistImage;
        private TextView journalistTitle;

        public JournalistViewHolder(View itemView) {
            super(itemView);
            journalistLayout = (RelativeLayout) itemView.findViewById(R.id.layout_journalist);
            journalistImage = (ImageView) itemView.findViewById(R.id.image_journalist);
            journalistTitle = (TextView) itemView.findViewById(R.id.txt_journalist);
        }
    }
}
