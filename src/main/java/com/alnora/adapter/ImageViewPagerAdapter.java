/*
 * ViewPager adapter over a list of ImageViews built ahead of time, one per page. Pages are added
 * to the container when needed and removed when destroyed.
 */
package com.alnora.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 引导页 ViewPager 适配器，每页一张图片
 */
public class ImageViewPagerAdapter extends PagerAdapter {
    private List<ImageView> images;

    public ImageViewPagerAdapter(List<ImageView> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = images.get(position);
        // A view can have only one parent, so adding the same ImageView again without the matching
        // destroyItem would throw. The pager pairs these calls per position.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
