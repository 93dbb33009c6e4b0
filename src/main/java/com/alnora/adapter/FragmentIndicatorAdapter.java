/*
 * Creates one page fragment per FragmentTable tab, choosing the fragment class and its argument
 * Bundle from the tab's type, and titles each page with the tab's name. Each fragment that getItem
 * builds is also stored back on its tab, so code that holds the tabs can reach the live fragment.
 */
package com.alnora.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alnora.fragment.CommUsedFragment;
import com.alnora.fragment.NotesFragment;
import com.alnora.fragment.RemindPagerFragment;
import com.alnora.fragment.box.FragmentCommJiangBox;
import com.alnora.model.FragmentTable;
import com.alnora.util.LogUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 根据标签类型生成对应 fragment 的 PagerAdapter
 */
public class FragmentIndicatorAdapter extends FragmentPagerAdapter {
    /**
     * Shared with the caller. getCount treats null or empty as zero pages, but getPageTitle needs
     * a valid index into a non-null list.
     */
    List<FragmentTable> tabs = null;
    Context context = null;

    public FragmentIndicatorAdapter(Context context,FragmentManager fm, List<FragmentTable> tabs) {
        super(fm);
        this.tabs = tabs;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // A position out of range or a null entry returns no fragment instead of throwing.
        if(tabs == null || position >= tabs.size()){
            return null;
        }
        FragmentTable fragmentTable = tabs.get(position);
        if(fragmentTable == null){
            return null;
        }
        //根据类型不同切换生成不同的fragment
        switch (tabs.get(position).getType()) {
            case 2:
                //笔记仓库分类
                Bundle bundle2 = new Bundle();
                bundle2.putInt("position", position);
                // The tab's list is cast to Serializable, so at runtime it must be a serializable
                // List or the cast throws.
                bundle2.putSerializable("dataList", (Serializable) tabs.get(position).getList());
                bundle2.putInt("id", tabs.get(position).getId());
                bundle2.putString("categoryCode", tabs.get(position).getCode());
                fragment = new NotesFragment();
                fragment.setArguments(bundle2);
                break;
            case 3:
                //按天分类的仓库，传递一个分类code给fragment处理
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putInt("id", tabs.get(position).getId());
                bundle.putString("categoryCode", tabs.get(position).getCode());//提醒：传递的是分类编码categoryCode
                LogUtil.e("categoryCode=" + tabs.get(position).getCode() + "pos=" + position);
                fragment = new RemindPagerFragment();
                fragment.setArguments(bundle);
                break;
            // These types let the tab build its own fragment. The tab's code goes in as userCode
            // rather than categoryCode, and createFragment must not return null, because
            // setArguments is called on its result.
            case 0:
            case 4:
            case 5:
            case 6:
                fragment = fragmentTable.createFragment();

                Bundle bundle5 = new Bundle();
                bundle5.putInt("position", position);
                bundle5.putInt("id", tabs.get(position).getId());
                bundle5.putInt("type", fragmentTable.getType());
                bundle5.putString("userCode", fragmentTable.getCode());
                fragment.setArguments(bundle5);

                break;
            case 1:
                //简箱
                Bundle bundle3 = new Bundle();
                fragment = new FragmentCommJiangBox();
                bundle3.putSerializable("dataList", (Serializable) tabs.get(position).getList());
                fragment.setArguments(bundle3);
                break;
            case 7:
                //常用技能
                Bundle bundle6 = new Bundle();
                bundle6.putInt("position", position);
                bundle6.putString("categoryCode", tabs.get(position).getCode());
                bundle6.putSerializable("dataList", (Serializable) tabs.get(position).getList());
                fragment = new CommUsedFragment();
                fragment.setArguments(bundle6);
                break;
        }
        // A type not handled above leaves the fragment null, and that null is stored on the tab
        // and returned.
        tabs.get(position).fragment = fragment;
        return fragment;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getName();
    }

    @Override
    public int getCount() {
        if (tabs != null && tabs.size() > 0)
            return tabs.size();
        else
            return 0;
    }
}
