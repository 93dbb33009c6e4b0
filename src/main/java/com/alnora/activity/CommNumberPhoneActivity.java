/*
 * Shows common phone numbers grouped by category, one pager tab per category. initView hides the
 * title bar's return area, makes its close button finish the activity and starts the category
 * request. When the response arrives with code 0, setViewPagerTab builds one page per category and
 * hands each category's phone list to LocalShareInfo, then setTabView gives each tab a custom text
 * view and restyles tabs as they are selected. tabs and mTabs are filled in the same loop, so the
 * label at index i belongs to page i. onDestroy nulls mTabs, which makes a late response skip the
 * build.
 */
package com.alnora.activity;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnora.R;
import com.alnora.adapter.FragmentIndicatorAdapter;
import com.alnora.bases.BaseActivity;
import com.alnora.data.CommentData;
import com.alnora.data.LocalShareInfo;
import com.alnora.dialog.LoadingDialogUtils;
import com.alnora.model.CommNumberType;
import com.alnora.model.FragmentTable;
import com.alnora.model.ResponseMode;
import com.alnora.view.CalcTopTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommNumberPhoneActivity extends BaseActivity {

    @BindView(R.id.comm_num_title_layout)
    CalcTopTitleView commNumTitleLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.comm_used_pager)
    ViewPager commUsedPager;

    /**
     * Set to an empty list in initView and replaced by the response data before setViewPagerTab
     * iterates it.
     */
    List<CommNumberType> commNumberTypes;
    Dialog requstDialog;
    /**
     * One holder field is reused by every tab callback; each time it wraps only the tab view
     * currently being styled.
     */
    private ViewHolder holder;
    private List<String> tabs = new ArrayList<>();
    protected List<FragmentTable> mTabs = new ArrayList<>();
    protected FragmentIndicatorAdapter myAdapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.comm_used_number;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        commNumberTypes = new ArrayList<>();
        commNumTitleLayout.isShowReturnLayout(View.GONE);
        commNumTitleLayout.setOnTitleClickListener(view -> {
            if (view.getId() == R.id.calc_close_layout) {
                finish();
            }
        });
        getCommPhoneCatgory();

    }

    private void setViewPagerTab() {
        for (CommNumberType commNumberType : commNumberTypes) {
            tabs.add(commNumberType.getCtgName());
            mTabs.add(new FragmentTable(commNumberType.getCtgMark(), 7, commNumberType.getPhoneList(), commNumberType.getCtgName()));

            // Called once per category, with the name "CommPhoneNumbers", the category's ctgMark
            // and its phone list.
            LocalShareInfo.saveDataList(this, "CommPhoneNumbers", commNumberType.getCtgMark(), commNumberType.getPhoneList());


        }
        myAdapter = new FragmentIndicatorAdapter(this, getSupportFragmentManager(), mTabs);
        commUsedPager.setAdapter(myAdapter);
        commUsedPager.setOffscreenPageLimit(0);
        // setupWithViewPager creates one tab per adapter page, which setTabView relies on when it
        // calls getTabAt for each label.
        tabLayout.setupWithViewPager(commUsedPager);
    }

    private void setTabView() {
        holder = null;
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // getTabAt is only asked for indexes below tabs.size(), which equals the page count
            // because labels and pages come from the same category loop.
            tab.setCustomView(R.layout.tab_tv_layout);
            holder = new ViewHolder(tab.getCustomView());
            holder.tvTabName.setText(tabs.get(i));
            // The first tab is styled by hand because the listener below is added after that tab
            // is already selected, so it does not fire for it.
            if (i == 0) {
                holder.tvTabName.setSelected(true);
                holder.tvTabName.setTextSize(18);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selected tabs get text size 18 and unselected ones 16, and tapping a tab also
                // moves the pager to its position.
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(true);
                holder.tvTabName.setTextSize(18);
                commUsedPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(false);
                holder.tvTabName.setTextSize(16);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    class ViewHolder {
        TextView tvTabName;

        public ViewHolder(View view) {
            tvTabName = view.findViewById(R.id.table_tv);

        }
    }

    /**
     * 获取常用号码分类
     */
    public void getCommPhoneCatgory() {
        requstDialog = LoadingDialogUtils.createLoadingDialog(this, "号码获取中");
        new CommentData() {
            @Override
            public <T> void netComplete(T reponseModel) {
                LoadingDialogUtils.closeDialog(requstDialog);
                ResponseMode responseMode = (ResponseMode) reponseModel;
                // Only code 0 builds the pages; mTabs is null after onDestroy, so a response that
                // arrives later is dropped.
                if (responseMode.getCode() == 0 && mTabs != null) {
                    commNumberTypes = (List<CommNumberType>) responseMode.getData();
                    setViewPagerTab();
                    setTabView();
                }
            }

            @Override
            public void netErr() {
                // On failure the dialog is closed and the screen stays without tabs.
                LoadingDialogUtils.closeDialog(requstDialog);
            }
        }.getCommPhones();
    }


    @Override
    @OnClick
    protected void widgetClick(View view) {
        // Clicks on the window's root view arrive here through the binding class, and no id is
        // matched.
        switch (view.getId()) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling mTabs here is what netComplete checks to ignore responses after destruction.
        mTabs.clear();
        mTabs = null;
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
        myAdapter = null;
        commUsedPager.setAdapter(null);

    }
}
