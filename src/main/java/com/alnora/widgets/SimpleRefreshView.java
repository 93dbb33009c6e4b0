/*
 * Header for pull-down refresh, implementing IHeaderWrapper as a centred row with a 20 dp spinner
 * and a hint text, at least 60 dp tall. The refresh layout calls onPull during the drag,
 * onRefreshing while the refresh runs and onComplete when it ends. Each callback sets the hint
 * text and the spinner's visibility from scratch, so the calls need no fixed order.
 */
package com.alnora.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dengzq.simplerefreshlayout.IHeaderWrapper;

/**
 * 下拉刷新的头部：下拉时提示“下拉刷新/释放立即刷新”，刷新中显示转圈
 */
public class SimpleRefreshView implements IHeaderWrapper {
    private LinearLayout headerView;
    private ProgressBar progressBar;
    private TextView tipTv;

    public SimpleRefreshView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        headerView = new LinearLayout(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setMinimumHeight((int) (60 * density));
        progressBar = new ProgressBar(context);
        int size = (int) (20 * density);
        headerView.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        // The spinner stays hidden until onRefreshing.
        progressBar.setVisibility(View.GONE);
        tipTv = new TextView(context);
        tipTv.setTextColor(Color.parseColor("#999999"));
        tipTv.setTextSize(14);
        tipTv.setPadding((int) (8 * density), 0, 0, 0);
        tipTv.setText("下拉刷新");
        headerView.addView(tipTv);
    }

    @Override
    public View getHeaderView() {
        return headerView;
    }

    @Override
    public void onPull(float percent) {
        // Hides the spinner, so a pull that follows a finished refresh starts without it.
        progressBar.setVisibility(View.GONE);
        // The threshold is percent 1: 0.5 shows the pull hint, 1.0 or more shows the release hint.
        tipTv.setText(percent >= 1 ? "释放立即刷新" : "下拉刷新");
    }

    @Override
    public void onRefreshing() {
        progressBar.setVisibility(View.VISIBLE);
        tipTv.setText("正在刷新...");
    }

    @Override
    public void onComplete() {
        progressBar.setVisibility(View.GONE);
        tipTv.setText("刷新完成");
    }
}
