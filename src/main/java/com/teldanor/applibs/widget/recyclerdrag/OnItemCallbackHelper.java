/*
 * Configures an ItemTouchHelper to allow vertical dragging and horizontal swiping on every item.
 * Both gestures are forwarded to the supplied listener as adapter positions; the list itself
 * changes only through that listener.
 */
package com.teldanor.applibs.widget.recyclerdrag;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 拖动排序、侧滑删除，交给 OnItemCallbackListener 处理
 */
public class OnItemCallbackHelper extends ItemTouchHelper.Callback {

    private OnItemCallbackListener onItemCallbackListener;

    public OnItemCallbackHelper(OnItemCallbackListener onItemCallbackListener) {
        // The listener is called without a null check, so it must be non-null.
        this.onItemCallbackListener = onItemCallbackListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        onItemCallbackListener.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move has been applied, so a drag across several
        // rows reports one onMove per step.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Both swipe directions arrive here alike; the direction is not passed on.
        onItemCallbackListener.onSwipe(viewHolder.getAdapterPosition());
    }
}
