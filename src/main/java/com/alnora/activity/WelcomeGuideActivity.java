/*
 * Runs a three-page image guide and then opens MainActivity. onCreate builds one full-size
 * ImageView per entry in imgs, then one dot per image, and hands the images to the pager adapter;
 * the activity registers itself as page listener so onPageSelected can move the selected dot.
 * Moving on to MainActivity happens from the last image's touch listener.
 */
package com.alnora.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alnora.R;
import com.alnora.adapter.ImageViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WelcomeGuideActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    private ViewPager vp;
    private ImageViewPagerAdapter ivpAdapter;
    private List<ImageView> imageViews;
    /**
     * Sets the page count: imageViews and dotViews are both sized from this array, which keeps dot
     * indices equal to page positions.
     */
    private static int[] imgs = {R.mipmap.guide1, R.mipmap.guide2, R.mipmap.guide3};
    /**
     * 底部小点数组
     */
    private ImageView[] dotViews;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_guide);
        vp = findViewById(R.id.guide_viewpager);

        // initImages must run first because initDots loops over imageViews.
        initImages();
        initDots();

        ivpAdapter = new ImageViewPagerAdapter(imageViews);
        vp.setAdapter(ivpAdapter);
        vp.addOnPageChangeListener(this);
    }

    private void initImages() {
        // One params object is shared by every image, as none of them changes it.
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        imageViews = new ArrayList<>();
        ImageView iv;
        for (int i = 0; i < imgs.length; i++) {
            iv = new ImageView(this);
            iv.setLayoutParams(params);
            iv.setImageResource(imgs[i]);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            imageViews.add(iv);
            if (i == imgs.length - 1) {//如果是最后一个，则设置启动主页的监听
                // The listener starts MainActivity once, when the finger goes down, and closes
                // the guide; it returns true, which consumes every event.
                iv.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                    }
                    return true;
                });
            }
        }
    }

    private void initDots() {
        LinearLayout mLl = findViewById(R.id.dot_layout);
        // Sizes and margins are in pixels: each dot is 20×20 with 10 on each side, so neighbouring
        // dots sit 20 pixels apart.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
        params.setMargins(10, 0, 10, 0); //设置左右的间隔
        dotViews = new ImageView[imgs.length];
        //循环取得小点图片
        for (int i = 0; i < imageViews.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.drawable.dot_selector_white);
            // Matches the pager, which opens at position 0.
            if (i == 0) {//默认选中第一张
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }
            dotViews[i] = imageView;
            //添加到布局里面显示
            mLl.addView(imageView);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Exactly one dot is selected afterwards; with three pages, position 2 selects dotViews[2]
        // and clears the other two.
        for (int i = 0; i < dotViews.length; i++) {
            if (position == i) { //设置小点选中
                dotViews[i].setSelected(true);
            } else {
                dotViews[i].setSelected(false);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
