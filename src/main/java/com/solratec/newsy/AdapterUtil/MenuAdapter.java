/*
 * Fills a single-kind list with one category row per MenuItem2 item, showing each name. A tap
 * reports the row's position through onItemClick, and the subclass looks the item up again in its
 * own list.
 */
package com.solratec.newsy.AdapterUtil;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solratec.newsy.R;
import com.solratec.newsy.model.MenuItem2;

import java.util.ArrayList;

/**
 * Grid of all categories. A click reports the index within this adapter's list.
 */
public abstract class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every element must be a MenuItem2, because onBindViewHolder casts without checking.
     */
    private ArrayList<Object> items;

    public MenuAdapter(Context context, ArrayList<Object> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_layout, parent, false);
        // There is only one view type, so viewType is ignored and every holder is a MenuHolder,
        // which is why the cast in onBindViewHolder holds.
        return new MenuHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MenuHolder menuHolder = (MenuHolder) holder;
        MenuItem2 category = (MenuItem2) items.get(position);
        menuHolder.name.setText(category.getName());
        // The position is tagged at bind time and read back on click.
        menuHolder.layout.setTag(position);
        menuHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick((int) menuHolder.layout.getTag());
            }
        });
    }

    /**
     * Callbacks
     */

    public abstract void onItemClick(int position);

    /**
     * View Holders
     */

    protected class MenuHolder extends RecyclerView.ViewHolder {
        private LinearLayout layout;
        private TextView name;

        public MenuHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.layout_menu);
            name = (TextView) itemView.findViewById(R.id.txt_menu_name);
        }
    }
}
