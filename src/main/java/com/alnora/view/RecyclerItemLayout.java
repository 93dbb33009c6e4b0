/*
 * Row layout for a RecyclerView that keeps action views to the right of its content and reveals
 * them by horizontal scrolling. onMeasure makes the first child exactly as wide as the row and
 * gives the other children that child's height. onLayout places all visible children left to right
 * from 0, so the extra views start outside the row. The nested touch listener moves the row's
 * scrollX between 0 and getMenuWidth as the user drags across the RecyclerView, and keeps at most
 * one row open through openItem.
 */
package com.alnora.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 可左滑的列表项：第一个子控件是内容，占满宽度；其后的子控件（如删除按钮）排在内容右侧屏幕外，
 * 左滑时露出。配合 OnSwipeItemTouchListener 加到 RecyclerView 上使用。
 */
public class RecyclerItemLayout extends LinearLayout {

    public RecyclerItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        View content = getChildAt(0);
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                getChildMeasureSpec(heightMeasureSpec, 0, content.getLayoutParams().height));
        int height = content.getMeasuredHeight();
        // 菜单与内容同高，宽度按自身
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() != GONE) {
                // An exact layout width is kept; wrap_content is measured with no width limit.
                int widthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, menu.getLayoutParams().width);
                menu.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
        // The row takes the full given width and the content's height, so the action views never
        // widen it.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
                left += child.getMeasuredWidth();
            }
        }
        // If the action views became narrower, the scroll is pulled back so no empty space shows
        // past them.
        if (getScrollX() > getMenuWidth()) {
            scrollTo(getMenuWidth(), 0);
        }
    }

    /**
     * 菜单（除内容外的可见子控件）总宽度，即最多能左滑的距离
     */
    int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                width += getChildAt(i).getMeasuredWidth();
            }
        }
        return width;
    }

    /**
     * RecyclerView 的触摸监听：横向拖动列表项时滑出/收起菜单，松手时超过一半则展开，否则收起；
     * 同一时间只展开一项，点到其它地方时收起。
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private int touchSlop;
        /**
         * touchItem is the row under the current gesture and openItem the row left open by the
         * last drag; dragging marks that this gesture has been taken as a swipe.
         */
        private RecyclerItemLayout touchItem;
        private RecyclerItemLayout openItem;
        private float downX, downY;
        private int startScrollX;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    touchItem = child instanceof RecyclerItemLayout ? (RecyclerItemLayout) child : null;
                    // Intercepting sends the rest of the gesture to onTouchEvent, which ignores it
                    // while dragging is false, so this gesture only closes the open row.
                    if (openItem != null && openItem != touchItem) {
                        // 点到别处：先收起已展开的项，这次触摸不再传给列表项
                        openItem.scrollTo(0, 0);
                        openItem = null;
                        touchItem = null;
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - downX;
                    // Starts a swipe only on a row with action views, once horizontal travel
                    // passes the touch slop and exceeds vertical travel.
                    if (touchItem != null && touchItem.getMenuWidth() > 0
                            && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                        dragging = true;
                        // Restarting from the current point and scroll position keeps the row from
                        // jumping by the slop distance when the drag begins.
                        downX = e.getX();
                        startScrollX = touchItem.getScrollX();
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // 点击展开的项（如点删除）后收起，点击事件照常传给子控件
                    if (openItem != null) {
                        openItem.scrollTo(0, 0);
                        openItem = null;
                    }
                    break;
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (!dragging || touchItem == null) {
                return;
            }
            int menuWidth = touchItem.getMenuWidth();
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moving left raises the scroll: with downX 500, the finger at 380 and start
                    // 0, the scroll becomes 120, clamped to 0 through the menu width.
                    int x = (int) (startScrollX + downX - e.getX());
                    touchItem.scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Opens fully past half the menu width, e.g. over 100 px for a 200 px menu;
                    // otherwise the row closes.
                    if (touchItem.getScrollX() > menuWidth / 2) {
                        touchItem.scrollTo(menuWidth, 0);
                        openItem = touchItem;
                    } else {
                        touchItem.scrollTo(0, 0);
                        openItem = null;
                    }
                    dragging = false;
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
