/*
 * Shows an article's comments, deciding each row by its item's class: a ResultItem becomes the
 * shared empty-state row and anything else a comment row read as a CategoryItem. Comment rows show
 * author, content, a formatted date and an avatar. The whole empty-state row is clickable and
 * calls onRefresh, the only callback the subclass must provide.
 */
package com.solratec.newsy.AdapterUtil;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solratec.newsy.AdapterUtil.StateHolders.EmptyStateHolder;
import com.solratec.newsy.R;
import com.solratec.newsy.model.CategoryItem;
import com.solratec.newsy.model.DateTime;
import com.solratec.newsy.model.ResultItem;
import com.solratec.newsy.util.AppUtil;

import java.util.ArrayList;

/**
 * An article's comments, or the empty-state row, whose tap asks for a refresh.
 */
public abstract class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Kept by reference; the caller updates this list and then notifies the adapter.
     */
    private ArrayList<Object> items;

    private int TYPE_COMMENT = 1;
    private int TYPE_EMPTY = 2;

    public CommentAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof ResultItem)
            return TYPE_EMPTY;
        // Every item that is not a ResultItem is a comment row, so onBindViewHolder casts it to
        // CategoryItem and any other class fails there with ClassCastException.
        return TYPE_COMMENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_EMPTY) {
            return new EmptyStateHolder(parent);
        }
        return new CommentHolder(inflater.inflate(R.layout.comment_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentHolder) {
            CommentHolder commentHolder = (CommentHolder) holder;
            CategoryItem comment = (CategoryItem) items.get(position);
            // Parsed once per bind; a null result means the raw date string is shown as it is.
            DateTime dateTime = AppUtil.parseDateTime(comment.getDate());
            commentHolder.author.setText(comment.getAuthorName());
            commentHolder.content.setText(comment.getContent());
            commentHolder.date.setText(dateTime != null ? dateTime.getDate() : comment.getDate());
            // The avatar shows place_holder while loading and again if the load fails.
            Glide.with(context).load(comment.getAuthorAvatar())
                    .apply(new RequestOptions().placeholder(R.drawable.place_holder).error(R.drawable.place_holder))
                    .into(commentHolder.avatar);
        } else if (holder instanceof EmptyStateHolder) {
            EmptyStateHolder emptyHolder = (EmptyStateHolder) holder;
            emptyHolder.bind((ResultItem) items.get(position));
            // The listener goes on the holder's package-visible layout on every bind and replaces
            // any earlier one, so each tap calls onRefresh once.
            emptyHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRefresh();
                }
            });
        }
    }

    /**
     * Callbacks
     */

    public abstract void onRefresh();

    /**
     * View Holders
     */

    protected class CommentHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView author;
        private TextView content;
        private TextView date;

        public CommentHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.image_comment_avatar);
            author = (TextView) itemView.findViewById(R.id.txt_comment_author);
            content = (TextView) itemView.findViewById(R.id.txt_comment_content);
            date = (TextView) itemView.findViewById(R.id.txt_comment_date);
        }
    }
}
