/*
 * Fills a horizontal list in which NewsObject entries become cards and entries of any other class
 * become empty spacer views. getItemViewType picks the type, onCreateViewHolder builds either an
 * inflated card or a bare View, and onBindViewHolder sets a card's title, subtitle and image. A
 * tap on a card passes the card's index in this list to the abstract onInterviewClick.
 * HomeFeedAdapter subclasses it inline for its trending and exclusive-video rows.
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

import com.solratec.newsy.R;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.model.NewsObject;
import com.solratec.newsy.model.ResultItem;

import java.util.ArrayList;

public abstract class InterviewAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Replaced by the constructor's list; positions given to onInterviewClick index into it.
     */
    private ArrayList<Object> items = new ArrayList<Object>();
    /**
     * TYPE_SPACER also covers entries of any class other than NewsObject.
     */
    private int TYPE_SPACER = 1;
    private int TYPE_INTERVIEW = 2;


    public InterviewAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // ResultItem is checked first, so a ResultItem gives 1, a NewsObject gives 2, and an
        // object of any other class falls to the final return and also gives 1.
        if (items.get(position) instanceof ResultItem)
            return TYPE_SPACER;

        if (items.get(position) instanceof NewsObject)
            return TYPE_INTERVIEW;

        return TYPE_SPACER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // TYPE_SPACER inflates nothing: its holder wraps an empty view.
        if (viewType == TYPE_SPACER) {
            holder = new InterviewPlaceholderViewHolder(new View(parent.getContext()));
        } else if (viewType == TYPE_INTERVIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.interview_item_layout, parent, false);
            holder = new InterviewViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Spacer rows carry no data, so their branch sets nothing.
        if (holder instanceof InterviewPlaceholderViewHolder) {
            InterviewPlaceholderViewHolder placeholderHolder = (InterviewPlaceholderViewHolder) holder;
        } else if (holder instanceof InterviewViewHolder) {
            final InterviewViewHolder interviewHolder = (InterviewViewHolder) holder;
            // The cast holds because an InterviewViewHolder is created only for the NewsObject
            // view type.
            NewsObject newsObject = (NewsObject) items.get(position);
            interviewHolder.interviewTitle.setText(newsObject.getTitle());
            interviewHolder.interviewTag.setText(newsObject.getSubtitle());
            // The app icon resource is shown while the image loads and again if loading fails.
            com.bumptech.glide.Glide.with(context).load(newsObject.getImageUrl()).apply(new com.bumptech.glide.request.RequestOptions()
                    .placeholder(AppConstants.SectionLabels.appIconRes)
                    .error(AppConstants.SectionLabels.appIconRes)).into(interviewHolder.interviewImage);
            // The tap reads the position back from this tag and passes it to onInterviewClick.
            interviewHolder.interviewLayout.setTag(position);
            interviewHolder.interviewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) interviewHolder.interviewLayout.getTag();
                    onInterviewClick(position);
                }
            });
        }
    }

    /**
     * Callbacks
     */

    public abstract void onInterviewClick(int position);

    /**
     * View Holders
     */

    protected class InterviewPlaceholderViewHolder extends RecyclerView.ViewHolder {
        protected InterviewPlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Views come from interview_item_layout; interviewLayout takes the taps.
     */
    protected class InterviewViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout interviewLayout;
        private ImageView interviewImage;
        private TextView interviewTitle;
        private TextView interviewTag;

        public InterviewViewHolder(View itemView) {
            super(itemView);
            interviewLayout = (LinearLayout) itemView.findViewById(R.id.layout_interview);
            interviewImage = (ImageView) itemView.findViewById(R.id.image_interview);
            interviewTitle = (TextView) itemView.findViewById(R.id.txt_interview);
            interviewTag = (TextView) itemView.findViewById(R.id.txt_tag);
        }
    }

}
