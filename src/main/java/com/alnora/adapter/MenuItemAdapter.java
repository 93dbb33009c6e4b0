/*
 * Feeds a list of menu entries into a list view, one text row per entry. getView reuses or
 * inflates a row, then picks a background by the row's place in the list and a text color by the
 * entry's style. It also attaches the entry's own click listener.
 */
package com.alnora.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnora.R;
import com.alnora.listener.MenuItemOnClickListener;
import com.alnora.model.MenuItem;

import java.util.List;

public class MenuItemAdapter extends BaseAdapter {

    private LayoutInflater listContainer;
    private Context context;
    private List<MenuItem> menuItems;

    public MenuItemAdapter(Context context, List<MenuItem> menuItems) {
        this.context = context;
        this.listContainer = LayoutInflater.from(context);
        this.menuItems = menuItems;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return (menuItems == null) ? 0 : menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        return (position < menuItems.size() && position >= 0 ) ? menuItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflated with no parent, so the layout parameters on the root of the row's XML are
            // not applied here.
            convertView = listContainer.inflate(R.layout.menu_item, null);
        }
        MenuItem menuItem = menuItems.get(position);

        TextView textView = (TextView) convertView.findViewById(R.id.menu_item);
        textView.setText(menuItem.getText());
        // The backgrounds form one grouped block. A lone entry uses the single-button style.
        // Otherwise, with three entries, index 0 is top, 1 is middle because 1 < 2, and 2 is
        // bottom.
        if (menuItems.size() == 1) {
            textView.setBackgroundResource(R.drawable.bottom_menu_btn_selector);
        }else {
            if (position == 0) {
                textView.setBackgroundResource(R.drawable.bottom_menu_top_btn_selector);
            }else if (position < menuItems.size()-1) {
                textView.setBackgroundResource(R.drawable.bottom_menu_mid_btn_selector);
            }else {
                textView.setBackgroundResource(R.drawable.bottom_menu_bottom_btn_selector);
            }
        }

        // COMMON entries use the theme color; every other style uses black.
        if (menuItem.getStyle() == MenuItem.MenuItemStyle.COMMON) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
        }else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.black));
        }

        MenuItemOnClickListener listener = menuItem.getMenuItemOnClickListener();
        // A null listener leaves any listener already on a reused row in place.
        if (listener != null) {
            textView.setOnClickListener(listener);
        }

        return convertView;
    }
}
