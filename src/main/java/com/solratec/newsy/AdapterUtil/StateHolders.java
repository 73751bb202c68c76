/*
 * Holds the two status-row holders that the list adapters create directly from the parent view
 * group. Each holder inflates its own layout with attachToRoot false, since RecyclerView attaches
 * the row itself. bind copies text from the model item, and for the empty state also the image.
 */
package com.solratec.newsy.AdapterUtil;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solratec.newsy.R;
import com.solratec.newsy.model.NoInternetItem;
import com.solratec.newsy.model.ResultItem;

/**
 * The empty-state and no-internet rows that the list adapters share.
 */
final class StateHolders {

    static class EmptyStateHolder extends RecyclerView.ViewHolder {
        /**
         * Package-visible so an adapter can attach its own listener to the whole row, as
         * CommentAdapter does to trigger a refresh.
         */
        LinearLayout layout;
        private ImageView image;
        private TextView title;
        private TextView tagline;

        EmptyStateHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_item_layout, parent, false));
            layout = (LinearLayout) itemView.findViewById(R.id.layout_notes_state);
            image = (ImageView) itemView.findViewById(R.id.image_empty);
            title = (TextView) itemView.findViewById(R.id.txt_error_title);
            tagline = (TextView) itemView.findViewById(R.id.txt_error_tagline);
        }

        void bind(ResultItem resultItem) {
            title.setText(resultItem.getTitle());
            tagline.setText(resultItem.getTagline());
            // getImageResource is used as a drawable resource id, so it must name a drawable.
            image.setImageResource(resultItem.getImageResource());
        }
    }

    static class NoInternetHolder extends RecyclerView.ViewHolder {
        /**
         * Package-visible and left alone by bind, so each adapter decides whether to hide the
         * button or wire it to a retry.
         */
        TextView retry;
        private TextView title;
        private TextView description;

        NoInternetHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.no_internet_item_layout, parent, false));
            title = (TextView) itemView.findViewById(R.id.txt_title);
            description = (TextView) itemView.findViewById(R.id.txt_description);
            retry = (TextView) itemView.findViewById(R.id.txt_check_history);
        }

        void bind(NoInternetItem noInternetItem) {
            title.setText(noInternetItem.getTitle());
            description.setText(noInternetItem.getDescription());
        }
    }
}
