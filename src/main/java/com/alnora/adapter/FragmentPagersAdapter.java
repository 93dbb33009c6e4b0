/*
 * Pages a list of ToolBoxBean entries as FragmentCommJiangBox fragments, each given its bean's
 * list as dataList, and titles each page with the bean's name.
 */
package com.alnora.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alnora.fragment.box.FragmentCommJiangBox;
import com.alnora.model.ToolBoxBean;

import java.io.Serializable;
import java.util.List;

public class FragmentPagersAdapter extends FragmentPagerAdapter {
    List<ToolBoxBean> list;
    private Context context;

    public FragmentPagersAdapter(FragmentManager fm, List<ToolBoxBean> list,Context context) {
        super(fm);
        this.list = list;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on each call. FragmentPagerAdapter only calls this when the
        // manager does not already hold a fragment for the position. The bean's list must be
        // Serializable for the cast.
        FragmentCommJiangBox boxBean = new FragmentCommJiangBox();
        Bundle bundle3 = new Bundle();
        bundle3.putSerializable("dataList", (Serializable) list.get(position).getList());
        boxBean.setArguments(bundle3);
        return boxBean;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getName();
    }
}
