/*
 * Draws a vertical wheel of strings with the selected item in the middle row, and the items around
 * it shrink and fade with distance. moveBy turns finger movement into a pixel offset and shifts
 * mCurrentSelected by one item each time the offset passes half a row, so the two fields together
 * give the drawn position. Release or cancel sets the offset to zero, which snaps to the current
 * item, and reports that item to the listener. Loop mode wraps indices at both ends; otherwise
 * dragging stops at the first and last item.
 */
package com.alnora.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动一列文字，松手后停在最靠近中间的一项并回调选中结果
 */
public class DatePickerView extends View {
    // 可见行数
    private static final int SHOW_COUNT = 5;

    private List<String> mDataList = new ArrayList<>();
    private int mCurrentSelected;
    // 拖动偏移（像素），正数表示列表向下移动
    private float mMoveLen;
    private float mLastDownY;
    private boolean isLoop = true;
    private float mMaxTextSize;
    private float mMinTextSize;
    private Paint mPaint;
    private onSelectListener mSelectListener;

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mMaxTextSize = 18 * density;
        mMinTextSize = 13 * density;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.parseColor("#333333"));
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public void setData(List<String> datas) {
        mDataList = datas == null ? new ArrayList<>() : datas;
        // Keeps the selection inside the new list, e.g. index 7 with 5 items becomes 4; an empty
        // list gives 0.
        if (mCurrentSelected >= mDataList.size()) {
            mCurrentSelected = Math.max(0, mDataList.size() - 1);
        }
        mMoveLen = 0;
        invalidate();
    }

    /**
     * 选中第 selected 项（不回调）
     */
    public void setSelected(int selected) {
        if (selected >= 0 && selected < mDataList.size()) {
            mCurrentSelected = selected;
            mMoveLen = 0;
            invalidate();
        }
    }

    /**
     * 是否循环滚动：循环时滚过最后一项回到第一项
     */
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    private float itemHeight() {
        return getHeight() / (float) SHOW_COUNT;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default height is five rows of 2.2 times the large text size, e.g. 5 * 36 * 2.2 = 396 px
        // at density 2.
        int defHeight = (int) (SHOW_COUNT * mMaxTextSize * 2.2f);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = mDataList.size();
        if (size == 0) {
            return;
        }
        float center = getHeight() / 2f;
        float item = itemHeight();
        // Draws rows -3 to 3, one more on each side than the five visible, so rows dragged partly
        // into view are also drawn.
        for (int i = -SHOW_COUNT / 2 - 1; i <= SHOW_COUNT / 2 + 1; i++) {
            int index = mCurrentSelected + i;
            if (isLoop) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            // With fewer than seven items only offsets -(size-1)/2 to size/2 are drawn, e.g. rows
            // -1 to 2 for 4 items, so each item appears once.
            if (isLoop && (i > size / 2 || i < -((size - 1) / 2)) && size < SHOW_COUNT + 2) {
                // 数据太少时不重复画同一项
                continue;
            }
            float y = center + i * item + mMoveLen;
            // 离中间越远字越小越淡
            float scale = Math.max(0f, 1f - Math.abs(y - center) / (center + item / 2));
            mPaint.setTextSize(mMinTextSize + (mMaxTextSize - mMinTextSize) * scale);
            mPaint.setAlpha((int) (60 + 195 * scale));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Subtracting half of ascent plus descent puts the text's vertical middle on y.
            canvas.drawText(mDataList.get(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDataList.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = event.getY();
                // Keeps parent containers from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                moveBy(event.getY() - mLastDownY);
                mLastDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 松手后回到最近的一项
                mMoveLen = 0;
                invalidate();
                performSelect();
                break;
        }
        return true;
    }

    private void moveBy(float dy) {
        int size = mDataList.size();
        float item = itemHeight();
        // With 100 px rows an offset of 70 selects the previous item and leaves -30; the loops
        // handle moves of several rows in one event.
        mMoveLen += dy;
        while (mMoveLen > item / 2) {
            // Without looping the offset is held to half a row at either end, so the list cannot
            // be pulled past its first or last item.
            if (!isLoop && mCurrentSelected == 0) {
                mMoveLen = Math.min(mMoveLen, item / 2);
                break;
            }
            mCurrentSelected = (mCurrentSelected - 1 + size) % size;
            mMoveLen -= item;
        }
        while (mMoveLen < -item / 2) {
            if (!isLoop && mCurrentSelected == size - 1) {
                mMoveLen = Math.max(mMoveLen, -item / 2);
                break;
            }
            mCurrentSelected = (mCurrentSelected + 1) % size;
            mMoveLen += item;
        }
        invalidate();
    }

    private void performSelect() {
        if (mSelectListener != null) {
            String text = mDataList.get(mCurrentSelected);
            mSelectListener.onSelect(text);
            mSelectListener.onSelect(text, mCurrentSelected);
        }
    }

    public interface onSelectListener {
        void onSelect(String text);

        void onSelect(String text, int selectIndex);
    }
}
