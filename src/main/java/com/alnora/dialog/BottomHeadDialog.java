/*
 * Wraps a BottomMenuFragment whose rows are built from a list of labels, and reports a tapped row
 * to a single DialogMenuItemListener together with the row's index.
 */
package com.alnora.dialog;

import android.app.Activity;
import android.view.View;

import com.alnora.fragment.BottomMenuFragment;
import com.alnora.listener.MenuItemOnClickListener;
import com.alnora.model.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class BottomHeadDialog
{
    Activity context;
    private BottomMenuFragment bottomMenuFragment;

    public BottomHeadDialog(Activity cContext, List<String> data)
    {
        this.context = cContext;
        bottomMenuFragment = new BottomMenuFragment();
        List<MenuItem> menuItems = new ArrayList<>();
        for (int i = 0; i < data.size(); i++)
        {
            MenuItem item = new MenuItem();
            item.setText(data.get(i));
            item.setStyle(MenuItem.MenuItemStyle.COMMON);
            // A copy of i is captured so that each row's click reports its own index; for example,
            // the third label reports 2.
            int finalI = i;
            item.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, item)
            {
                @Override
                public void onClickMenuItem(View v, MenuItem menuItem)
                {
                    // The listener field is read at click time, so setMenuItem may come after
                    // construction but must come before the first tap.
                    listener.onClickCamera(v, menuItem, finalI);
                }
            });
            menuItems.add(item);
        }
        bottomMenuFragment.setMenuItems(menuItems);
    }


    /**
     * 显示底部菜单弹窗
     */
    public void showBottomheadDialog()
    {
        // Shows the fragment through the activity's framework FragmentManager under a fixed tag.
        bottomMenuFragment.show(context.getFragmentManager(), "BottomMenuFragment");


    }

    /**
     * 取消底部菜单弹窗
     */
    public void dismissDialog(){
        bottomMenuFragment.dismiss();
    }

    /**
     *  设置菜单项点击监听器
     */
    public void setMenuItem(DialogMenuItemListener listener)
    {
        this.listener = listener;
    }


    private DialogMenuItemListener listener;

    public interface DialogMenuItemListener
    {
        void onClickCamera(View view, MenuItem menuItem, int position);

    }
}
