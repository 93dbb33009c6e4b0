/*
 * A menu dialog that slides up from the bottom. setMenuItems must be called before the view is
 * created, because onCreateView hands that list to a MenuItemAdapter behind a ListView with no
 * dividers. onStart then sizes the window to full width, anchors it to the bottom and fits its
 * height to the content.
 */
package com.alnora.fragment;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import com.alnora.R;
import com.alnora.adapter.MenuItemAdapter;
import com.alnora.model.MenuItem;

import java.util.List;

/**
 * 底部弹出的菜单列表
 */
public class BottomMenuFragment extends DialogFragment {

    private List<MenuItem> menuItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // requestFeature has to run before the dialog's content is set, so the title is removed
        // here rather than in onStart.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent background removes the default dialog frame, so only the list's own
        // drawing shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.bottom_menu_animation);
        ListView listView = new ListView(getActivity());
        listView.setDivider(null);
        listView.setAdapter(new MenuItemAdapter(getActivity(), menuItems));
        return listView;
    }

    @Override
    public void onStart() {
        // The layout is set after super.onStart, which shows the dialog. The window is already
        // live at that point, and its size and gravity override those set by the theme.
        super.onStart();
        // 宽度铺满，贴底显示
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setMenuItems(List<MenuItem> menuItems) {
        this.menuItems = menuItems;
    }
}
