/*
 * Gives the refresh layout's IBottomWrapper a single centred grey TextView, at least 50 dp tall,
 * with a fixed no-more-data message. The same instance is returned on every getBottomView call, so
 * it is built once per SimpleBottomView.
 */
package com.alnora.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dengzq.simplerefreshlayout.IBottomWrapper;

/**
 * 没有更多数据时显示在列表下方的提示
 */
public class SimpleBottomView implements IBottomWrapper {
    private TextView bottomView;

    public SimpleBottomView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        bottomView = new TextView(context);
        bottomView.setGravity(Gravity.CENTER);
        bottomView.setMinHeight((int) (50 * density));
        bottomView.setTextColor(Color.parseColor("#999999"));
        bottomView.setTextSize(14);
        bottomView.setText("没有更多数据了");
    }

    @Override
    public View getBottomView() {
        return bottomView;
    }
}
