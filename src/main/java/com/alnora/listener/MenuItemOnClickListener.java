/*
 * Base click listener for a bottom menu item. onClick first closes the owning BottomMenuFragment,
 * if one was given, then passes the clicked view and the bound MenuItem to the subclass's
 * onClickMenuItem.
 */
package com.alnora.listener;

import android.view.View;

import com.alnora.fragment.BottomMenuFragment;
import com.alnora.model.MenuItem;

/**
 * 底部菜单项点击：先关闭菜单，再回调 onClickMenuItem
 */
public abstract class MenuItemOnClickListener implements View.OnClickListener {
    private BottomMenuFragment bottomMenuFragment;
    private MenuItem menuItem;

    public MenuItemOnClickListener(BottomMenuFragment bottomMenuFragment, MenuItem menuItem) {
        this.bottomMenuFragment = bottomMenuFragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View v) {
        // With a null fragment the dismiss step is skipped, but the callback still runs.
        if (bottomMenuFragment != null) {
            bottomMenuFragment.dismiss();
        }
        onClickMenuItem(v, menuItem);
    }

    public abstract void onClickMenuItem(View v, MenuItem menuItem);
}
