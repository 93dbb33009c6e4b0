/*
 * Shows five fixed tool tabs in a ViewPager with a custom title indicator; the starting tab comes
 * from the "tab" extra of the holding activity's intent. MyPagerChangeListener passes scroll
 * offsets and selections to the indicator and keeps mCurrentTab and mLastTab up to date. More tabs
 * can be appended later, and navigate selects a tab by its id. onDestroyView clears and nulls the
 * tab list, adapter and views, so no other method may run after it.
 */
package com.alnora.fragment.main;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alnora.R;
import com.alnora.adapter.FragmentIndicatorAdapter;
import com.alnora.bases.BaseFragment;
import com.alnora.data.OperationBoxUtil;
import com.alnora.model.FragmentTable;
import com.alnora.view.ViewPagerTitleIndicator;

import java.util.ArrayList;
import java.util.List;

public class FragmentJiangBox extends BaseFragment {

    @BindView(R.id.box_viewpager)
    ViewPager boxViewpager;

    public static final String EXTRA_TAB = "tab";//标签常量
    protected ViewPagerTitleIndicator mIndicator;//自定义导航
    protected int mCurrentTab = 0;//当前页
    protected int mLastTab = -1;//上次停留的页

    protected List<FragmentTable> mTabs;

    protected FragmentIndicatorAdapter myAdapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jiang_box;
    }

    @Override
    protected void initView(View view) {
        Intent intent = getHoldingActivity().getIntent();
        if (intent != null) {
            // With no extra the starting tab stays 0.
            mCurrentTab = intent.getIntExtra(EXTRA_TAB, mCurrentTab);//获取当前页
        }

        mTabs = new ArrayList<>();
        // The tab ids 0 to 4 equal their list positions, so navigate(id) selects the page with
        // that same index.
        mTabs.add(new FragmentTable(0, 1, OperationBoxUtil.commList, "推荐"));
        mTabs.add(new FragmentTable(1, 1, OperationBoxUtil.searchList, "生活"));
        mTabs.add(new FragmentTable(2, 1, OperationBoxUtil.calcList, "健康"));
        mTabs.add(new FragmentTable(3, 1, OperationBoxUtil.conversionList, "换算"));
        mTabs.add(new FragmentTable(4, 1, OperationBoxUtil.moreList, "更多"));

        myAdapter = new FragmentIndicatorAdapter(getHoldingActivity(),
                getHoldingActivity().getSupportFragmentManager(), mTabs);
        // 添加页面初始化
        boxViewpager.setOnPageChangeListener(new MyPagerChangeListener());
        boxViewpager.setAdapter(myAdapter);
        mIndicator = view.findViewById(R.id.view_pager_indicator);
        mIndicator.init(mCurrentTab, mTabs, boxViewpager);
        boxViewpager.setCurrentItem(mCurrentTab);
        // mLastTab starts equal to the current tab; after that it only catches up when scrolling
        // stops.
        mLastTab = mCurrentTab;
    }



    /**
     * Appends to mTabs, the list passed to the adapter, then notifies the adapter.
     */
    public void addTabInfo(FragmentTable fragmentTable){
        mTabs.add(fragmentTable);
        myAdapter.notifyDataSetChanged();
    }

    public void addTabInfos(ArrayList<FragmentTable> list){
        mTabs.addAll(list);
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Linear search by id. It returns null when no tab matches or after onDestroyView has nulled
     * the list.
     */
    protected FragmentTable getFragmentById(int id){
        if(mTabs == null){
            return null;
        }
        int size = mTabs.size();
        for(int i = 0;i < size;++i){
            FragmentTable fragmentTable = mTabs.get(i);
            if(fragmentTable.getId() == id){
                return fragmentTable;
            }
        }
        return null;
    }
    /**
     * 改变状态
     */
    public void navigate(int id) {
        int size = mTabs.size();
        // The loop does not stop at the first match, so if two tabs share an id the later one ends
        // up selected.
        for (int i = 0; i < size; ++i) {
            if (mTabs.get(i).getId() == id) {
                boxViewpager.setCurrentItem(i);
            }
        }
    }
    @Override
    protected void getData() {

    }

    @Override
    protected void setListener() {

    }

    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
            // State 0 is the idle state, so mLastTab takes the current tab only once the pager has
            // settled.
            if (arg0 == 0)
                mLastTab = mCurrentTab;
        }

        @Override
        public void onPageScrolled(int position, float arg1, int arg2) {
            // Turns the page position and pixel offset into one absolute offset. With a 1080px
            // width, no margin, position 1 and a 200px offset, the indicator gets 1280.
            mIndicator.onScrolled((boxViewpager.getWidth() + boxViewpager.getPageMargin())
                    * position + arg2);
        }

        @Override
        public void onPageSelected(int position) {
            mIndicator.onSwitched(position);
            mCurrentTab = position;
        }
    }

    @Override
    protected
    void widgetClick(View v) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, navigate, addTabInfo and addTabInfos would throw, because mTabs is null.
        mTabs.clear();
        mTabs = null;
        myAdapter = null;
        boxViewpager = null;
        mIndicator = null;
    }
}
