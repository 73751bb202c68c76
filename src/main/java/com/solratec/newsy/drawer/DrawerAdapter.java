/*
 * Feeds a ListView from a list of DrawerItem. It inflates drawer_item_layout only when the list
 * offers no recycled view, then fills the icon, title and count from the item at that position.
 */
package com.solratec.newsy.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solratec.newsy.R;

import java.util.ArrayList;

/**
 * Rows of the side drawer list, one drawer_item_layout per DrawerItem.
 */
public class DrawerAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<DrawerItem> items;

    public DrawerAdapter(Context context, ArrayList<DrawerItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to an item only while the list keeps
        // its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false because the ListView attaches the returned row itself. The
            // parent is still passed so the layout's parameters resolve.
            convertView = LayoutInflater.from(context).inflate(R.layout.drawer_item_layout, parent, false);
        }
        DrawerItem item = items.get(position);
        ImageView icon = (ImageView) convertView.findViewById(R.id.image_drawer_icon);
        TextView title = (TextView) convertView.findViewById(R.id.txt_drawer_title);
        TextView count = (TextView) convertView.findViewById(R.id.txt_drawer_count);
        icon.setImageResource(item.getIconRes());
        title.setText(item.getTitle());
        count.setText(item.getCount());
        // Visibility is set both ways on every call, because a recycled row may still carry the
        // hidden or shown state of the item it displayed before.
        count.setVisibility(item.isCountVisible() ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
