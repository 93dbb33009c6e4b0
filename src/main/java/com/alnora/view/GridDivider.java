/*
 * Item decoration that spaces grid cells by a fixed pixel gap and can fill the gaps with a colour.
 * getItemOffsets splits each gap between neighbouring columns and adds it above every row but the
 * first. onDraw then paints the offset areas around each child.
 */
package com.alnora.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线：每格之间留 dividerWidth（dp）的间隔，用 color 填充（0 为透明，只留间距）
 */
public class GridDivider extends RecyclerView.ItemDecoration {
    private int dividerWidth;
    private Paint paint;

    public GridDivider(Context context, int dividerWidth, int color) {
        // Converts dp to px, rounded to nearest, e.g. 3 dp at density 2 is 6 px.
        this.dividerWidth = (int) (dividerWidth * context.getResources().getDisplayMetrics().density + 0.5f);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int spanCount = spanCount(parent);
        int column = position % spanCount;
        // 间距均分到每一格，保证各格宽度相同
        outRect.left = column * dividerWidth / spanCount;
        outRect.right = dividerWidth - (column + 1) * dividerWidth / spanCount;
        outRect.top = position < spanCount ? 0 : dividerWidth;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A colour of 0 is fully transparent, so there is nothing to paint.
        if (paint.getColor() == 0) {
            return;
        }
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // 上方和左右的间隔
            c.drawRect(bounds.left, bounds.top, bounds.right, child.getTop(), paint);
            c.drawRect(bounds.left, child.getTop(), child.getLeft(), bounds.bottom, paint);
            c.drawRect(child.getRight(), child.getTop(), bounds.right, bounds.bottom, paint);
        }
    }
}
