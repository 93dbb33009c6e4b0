/*
 * Footer for pull-up loading, implementing IFooterWrapper as a centred row with a 20 dp spinner
 * and a hint text. The refresh layout calls onPull while the user drags, onLoading when loading
 * begins and onComplete when it ends. Each callback rewrites the hint and shows or hides the
 * spinner, so the footer keeps no state apart from its two views.
 */
package com.alnora.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dengzq.simplerefreshlayout.IFooterWrapper;

/**
 * 上拉加载更多的底部：上拉时提示“上拉加载更多/释放立即加载”，加载中显示转圈
 */
public class SimpleLoadView implements IFooterWrapper {
    private LinearLayout footerView;
    private ProgressBar progressBar;
    private TextView tipTv;

    public SimpleLoadView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        footerView = new LinearLayout(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setMinimumHeight((int) (50 * density));
        progressBar = new ProgressBar(context);
        int size = (int) (20 * density);
        footerView.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        // The spinner is hidden until onLoading.
        progressBar.setVisibility(View.GONE);
        tipTv = new TextView(context);
        tipTv.setTextColor(Color.parseColor("#999999"));
        tipTv.setTextSize(14);
        tipTv.setPadding((int) (8 * density), 0, 0, 0);
        tipTv.setText("上拉加载更多");
        footerView.addView(tipTv);
    }

    @Override
    public View getFooterView() {
        return footerView;
    }

    @Override
    public void onPull(float percent) {
        // Hides the spinner again, so a new pull after a load starts without it.
        progressBar.setVisibility(View.GONE);
        // A percent of 1 or more shows the release hint: 0.8 keeps the pull-up text, 1.2 switches
        // to release.
        tipTv.setText(percent >= 1 ? "释放立即加载" : "上拉加载更多");
    }

    @Override
    public void onLoading() {
        progressBar.setVisibility(View.VISIBLE);
        tipTv.setText("正在加载...");
    }

    @Override
    public void onComplete() {
        progressBar.setVisibility(View.GONE);
        tipTv.setText("加载完成");
    }
}
