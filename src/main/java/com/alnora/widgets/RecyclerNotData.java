/*
 * Builds in code a vertical placeholder holding a 120 dp image, a grey hint text and a progress
 * spinner. getViews returns the container with RelativeLayout params already set on it.
 * showEmptyLayout and showRefImage switch between the image-and-text state and the spinner state.
 * The constructor leaves the placeholder in the empty state.
 */
package com.alnora.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 列表的占位视图：加载中显示转圈（showRefImage），没有数据时显示图片和提示文字（showEmptyLayout）。
 * type 0 在 parent 中居中，type 1 靠上显示（用于高度不定的分页中）。
 */
public class RecyclerNotData {
    private LinearLayout views;
    private ImageView emptyImg;
    private TextView emptyTv;
    private ProgressBar loadingBar;

    public RecyclerNotData(Context context, RelativeLayout parent, int type) {
        float density = context.getResources().getDisplayMetrics().density;
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        views.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Only type 1 pins the container to the top with a 60 dp margin; every other value, not
        // just 0, centres it in the parent.
        if (type == 1) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.topMargin = (int) (60 * density);
        } else {
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        views.setLayoutParams(lp);

        emptyImg = new ImageView(context);
        views.addView(emptyImg, new LinearLayout.LayoutParams((int) (120 * density), (int) (120 * density)));
        emptyTv = new TextView(context);
        emptyTv.setTextColor(Color.parseColor("#999999"));
        emptyTv.setTextSize(14);
        emptyTv.setGravity(Gravity.CENTER);
        emptyTv.setPadding(0, (int) (10 * density), 0, 0);
        views.addView(emptyTv);
        loadingBar = new ProgressBar(context);
        views.addView(loadingBar);
        // Starts in the empty state, with the spinner gone.
        showEmptyLayout();
    }

    public View getViews() {
        return views;
    }

    public void setImage(int resId) {
        emptyImg.setImageResource(resId);
    }

    public void setText(String text) {
        emptyTv.setText(text);
    }

    /**
     * 显示没有数据的图片和文字
     */
    public void showEmptyLayout() {
        // GONE rather than INVISIBLE, so hidden children take no space and the visible ones stay
        // centred in the vertical stack.
        loadingBar.setVisibility(View.GONE);
        emptyImg.setVisibility(View.VISIBLE);
        emptyTv.setVisibility(View.VISIBLE);
    }

    /**
     * 显示加载中
     */
    public void showRefImage() {
        // The inverse of showEmptyLayout; the image and text keep their content and only become
        // visible again.
        emptyImg.setVisibility(View.GONE);
        emptyTv.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
    }
}
