/*
 * Connects ItemTouchHelper gestures to RecyclerViewAdapter: drags in any direction go to
 * adapter.onMove, which swaps list entries, and swipes go to adapter.onSwipe.
 */
package com.alnora.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class OnItemCallbackHelper extends ItemTouchHelper.Callback {

    private RecyclerViewAdapter adapter;

    public OnItemCallbackHelper(RecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 拖拽支持上下左右，不支持滑动删除
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Swipe flags are 0, so touch gestures start no swipe; only the four drag directions are
        // enabled.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    /**
     * 拖拽移动时回调
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder targetViewHolder) {
        // Positions are read at move time; the adapter performs the swap and its own notification.
        adapter.onMove(viewHolder.getAdapterPosition(), targetViewHolder.getAdapterPosition());
        return false;
    }

    /**
     * 滑动时回调
     */
    @Override
    public void onSwiped( RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onSwipe(viewHolder.getAdapterPosition());
    }

    /**
     * 是否支持长按拖拽
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
