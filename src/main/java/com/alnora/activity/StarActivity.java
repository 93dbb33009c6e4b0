/*
 * Splash screen that shows start_layout, starts the getStartImageIcon request on CommentData and
 * moves to MainActivity once that request ends. Success and failure both send message 0 to the
 * handler, whose handleMessage opens MainActivity and finishes this activity, so the app goes on
 * even when the request fails.
 */
package com.alnora.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.alnora.R;
import com.alnora.data.CommentData;

import java.util.ArrayList;
import java.util.List;

public class StarActivity extends FragmentActivity {

    private ViewPager viewpager;

    private FragmentPagerAdapter adapter;

    private List<Fragment> fragment_list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_layout);
        initView();
    }

    /**
     * 初始化
     */
    public void initView() {
        new CommentData() {
            @Override
            public <T> void netComplete(T result) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void netErr() {
                handler.sendEmptyMessage(0);
            }
        }.getStartImageIcon();
    }

    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper and is
     * already non-null when initView runs; callbacks from any thread end up on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent intent = new Intent(StarActivity.this, MainActivity.class);
            startActivity(intent);
            StarActivity.this.finish();
        }

    };
}
