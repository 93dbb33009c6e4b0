/*
 * Shows text cut to four lines, with a toggle below it when the text runs longer, and shows it in
 * full after the toggle is tapped. setText resets to the collapsed state and flags a re-check. The
 * next onMeasure measures the text without a line limit. Only if it needs more than four lines
 * does it apply the limit, show the toggle and measure again.
 */
package com.alnora.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.R;

/**
 * 可展开的长文本：超过 4 行时折叠并显示“全文”，点击展开，再点“收起”。
 * 点击正文区域交给本控件自己的 OnClickListener。
 */
public class ExpandableTextView extends LinearLayout {
    private static final int MAX_COLLAPSED_LINES = 4;

    private TextView mContentTv;
    private TextView mToggleTv;
    private boolean mCollapsed = true;
    // 文字改变后需要重新判断是否超出行数
    private boolean mRelayout;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContentTv = new TextView(context);
        mContentTv.setTextColor(Color.parseColor("#333333"));
        mContentTv.setTextSize(15);
        mContentTv.setLineSpacing(0, 1.2f);
        mContentTv.setEllipsize(TextUtils.TruncateAt.END);
        addView(mContentTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mToggleTv = new TextView(context);
        mToggleTv.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
        mToggleTv.setTextSize(14);
        mToggleTv.setPadding(0, (int) (4 * getResources().getDisplayMetrics().density), 0, 0);
        mToggleTv.setVisibility(GONE);
        // Tapping switches between four lines and no limit; the line count is not checked again
        // here because the text has not changed.
        mToggleTv.setOnClickListener(v -> {
            mCollapsed = !mCollapsed;
            mToggleTv.setText(mCollapsed ? "全文" : "收起");
            mContentTv.setMaxLines(mCollapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
        });
        addView(mToggleTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        mRelayout = true;
        mCollapsed = true;
        mToggleTv.setText("全文");
        mContentTv.setText(text);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures normally unless new text is waiting; while the view is gone the flag stays set,
        // so the check runs once the view is shown.
        if (!mRelayout || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        mRelayout = false;
        // 先不限行数量出总行数
        mToggleTv.setVisibility(GONE);
        mContentTv.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // At four lines or fewer the toggle stays hidden and the first measure stands.
        if (mContentTv.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        mContentTv.setMaxLines(MAX_COLLAPSED_LINES);
        mToggleTv.setVisibility(VISIBLE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
