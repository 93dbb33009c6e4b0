/*
 * Item decoration that leaves a gap below every item and, in a grid, to the right of every column
 * but the last, then fills the gaps with light grey. The span count decides between grid and list;
 * any layout manager other than GridLayoutManager counts as one column.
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
 * 列表/网格分割线：每项下方（网格时还有右侧）画一条 dividerHeight（dp）宽的浅灰线
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int dividerHeight;
    private Paint paint;

    public GridItemDecoration(Context context, int dividerHeight) {
        // Rounded to pixels with a floor of 1 px, so a small dp value still shows a line.
        this.dividerHeight = Math.max(1, (int) (dividerHeight * context.getResources().getDisplayMetrics().density + 0.5f));
        paint = new Paint();
        paint.setColor(0xFFE5E5E5);
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = spanCount(parent);
        // With 3 spans, positions 0 and 1 of each row get a right gap and position 2 does not; a
        // list gets no right gap.
        outRect.set(0, 0, spanCount > 1 && position % spanCount != spanCount - 1 ? dividerHeight : 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean grid = spanCount(parent) > 1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int bottom = child.getBottom() + lp.bottomMargin;
            // In a grid the bottom line runs one gap past the right edge, which fills the corner
            // where it meets the right line.
            c.drawRect(child.getLeft(), bottom, child.getRight() + (grid ? dividerHeight : 0), bottom + dividerHeight, paint);
            if (grid) {
                int right = child.getRight() + lp.rightMargin;
                c.drawRect(right, child.getTop(), right + dividerHeight, bottom, paint);
            }
        }
    }
}
