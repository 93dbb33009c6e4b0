/*
 * Launch screen that first asks CommentData for the start image. It then sends first-time users to
 * the welcome guide and closes. Otherwise it shows the start layout and, after three seconds,
 * opens the main screen and closes.
 */
package com.alnora.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.alnora.R;
import com.alnora.bases.MyApplication;
import com.alnora.data.CommentData;
import com.alnora.util.LogUtil;

/**
 * 类描述：启动页Activity
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        if (MyApplication.isIsFirstIn()) {
            startActivity(new Intent(SplashActivity.this, WelcomeGuideActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.start_layout);
        new Handler().postDelayed(() -> enterHomeActivity(), 3000L); //定义消息队列延时3秒后执行进入主页Activity
    }

    public void enterHomeActivity() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    public void initView() {
        new CommentData() {
            @Override
            public <T> void netComplete(T data) {
                LogUtil.e("获取成功");
            }

            @Override
            public void netErr() {
                LogUtil.e("获取失败");
            }
        }.getStartImageIcon();
    }
}
