/*
 * Keeps a ViewPagerTitleIndicator and a RemindPagerActivity in step with a ViewPager. The
 * indicator gets the scroll distance, both get the selected page, and the activity is told when
 * scrolling settles.
 */
package com.alnora.adapter;

import android.support.v4.view.ViewPager;

import com.alnora.activity.RemindPagerActivity;
import com.alnora.view.ViewPagerTitleIndicator;

public class IndicatorChangeListener implements ViewPager.OnPageChangeListener {
    ViewPagerTitleIndicator indicator;
    ViewPager viewPager;
    RemindPagerActivity activity;

    public IndicatorChangeListener(RemindPagerActivity activity,ViewPagerTitleIndicator indicator, ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Computes the absolute scroll offset in pixels, since each page spans its width plus the
        // margin. For example, width 1080, margin 0, position 2 and 300 px into the next page
        // gives 2460.
        indicator.onScrolled((viewPager.getWidth() + viewPager.getPageMargin()) * position + positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        indicator.onSwitched(position);
        activity.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is SCROLL_STATE_IDLE, so setLastTab runs once a drag or settle has finished.
        if(state == 0){
            activity.setLastTab();
        }
    }
}
