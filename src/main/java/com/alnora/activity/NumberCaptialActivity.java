/*
 * Shows a two-page ViewPager of fragments (NumCaptialCalcFragment and NumCaptialUsedFragment)
 * under a title bar and a custom title indicator. initView reads the starting page from the launch
 * intent and builds the tab list and adapter. It then starts the indicator on that page and moves
 * the pager to the same page. MyPagerChangeListener keeps the indicator in step with swipes and
 * tracks which tab is current and which tab the pager last came to rest on.
 */
package com.alnora.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alnora.R;
import com.alnora.adapter.FragmentIndicatorAdapter;
import com.alnora.bases.BaseActivity;
import com.alnora.fragment.NumCaptialCalcFragment;
import com.alnora.fragment.NumCaptialUsedFragment;
import com.alnora.model.FragmentTable;
import com.alnora.view.CalcTopTitleView;
import com.alnora.view.ViewPagerTitleIndicator;

import java.util.ArrayList;
import java.util.List;

public class NumberCaptialActivity extends BaseActivity {
    public final static String EXTRA_TAB = "tab";

    @BindView(R.id.num_capital_title_layout)
    CalcTopTitleView numCapitalTitleLayout;
    @BindView(R.id.num_capital_indicator)
    ViewPagerTitleIndicator numCapitalIndicator;
    @BindView(R.id.num_capital_viewpager)
    ViewPager numCapitalViewpager;

    /**
     * mCurrentTab follows every page selection. mLastTab stays -1 until initView runs, and after
     * that it only catches up with mCurrentTab once a swipe has settled.
     */
    protected int mCurrentTab = 0;
    protected int mLastTab = -1;


    protected List<FragmentTable> mTabs = new ArrayList<>();
    protected FragmentIndicatorAdapter myAdapter = null;

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.num_capital_layout;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent!=null){
            // With no EXTRA_TAB extra the default 0 is kept, which opens the first tab.
            mCurrentTab = intent.getIntExtra(EXTRA_TAB,mCurrentTab);
        }


        mTabs.add(new FragmentTable(0, 0, "输入数字", NumCaptialCalcFragment.class));
        mTabs.add(new FragmentTable(1, 0, "常用大写", NumCaptialUsedFragment.class));
        myAdapter = new FragmentIndicatorAdapter(this, getSupportFragmentManager(), mTabs);
        numCapitalViewpager.setAdapter(myAdapter);
        numCapitalViewpager.addOnPageChangeListener(new MyPagerChangeListener());
        //init PagerIndicator
        numCapitalIndicator.init(mCurrentTab, mTabs, numCapitalViewpager);
        // The indicator is initialised with the same index before the pager moves, so both start
        // on the same tab.
        numCapitalViewpager.setCurrentItem(mCurrentTab);
        mLastTab = mCurrentTab;

        numCapitalTitleLayout.isShowReturnLayout(View.GONE);
        // Only the view with id calc_close_layout reacts, and it closes the activity.
        numCapitalTitleLayout.setOnTitleClickListener(v -> {
            if (v.getId() == R.id.calc_close_layout) {
                finish();
            }

        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void widgetClick(View v) {

    }

    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The indicator gets an absolute scroll position in pixels, where each full page
            // counts as the pager width plus the page margin. Example: width 1080, margin 0,
            // position 1 and 270 px into the swipe give 1080 * 1 + 270 = 1350.
            numCapitalIndicator.onScrolled((numCapitalViewpager.getWidth() + numCapitalViewpager.getPageMargin()) * position + positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            numCapitalIndicator.onSwitched(position);
            mCurrentTab = position;

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // 0 is ViewPager.SCROLL_STATE_IDLE, so mLastTab only takes the new tab once the pager
            // has stopped moving.
            if (state == 0) {
                mLastTab = mCurrentTab;
            }
        }
    }
}
