/*
 * ViewPager adapter whose pages are ViewGroups built and filled ahead of time. It adds and removes
 * pages through the ViewPager passed to its constructor rather than the container argument. That
 * pager must therefore be the one this adapter is set on.
 */
package com.alnora.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager 适配器，每页是一个已经填好内容的布局（帖子评论页、二维码样式页）
 */
public class MainCommentImagePager extends PagerAdapter {
    private List<ViewGroup> pages;
    private ViewPager viewPager;

    public MainCommentImagePager(List<ViewGroup> pages, ViewPager viewPager) {
        this.pages = pages;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // A null page list counts as zero pages.
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ViewGroup page = pages.get(position);
        // The page goes onto the stored pager, not the container argument. The ViewGroup returned
        // doubles as the page key for isViewFromObject.
        viewPager.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the page from the stored pager so it can be added again when its position comes
        // back into range.
        viewPager.removeView((View) object);
    }
}
