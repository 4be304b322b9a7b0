/*
 * Works with ItemTouchHelper: getMovementFlags decides which holders may be dragged and in which
 * directions, and onMove passes each hop to the adapter. onSelectedChanged and clearView bracket a
 * drag with onStart and onStop on the holder. No swipe flags are set, and long-press dragging is
 * off here.
 */
package com.galvinor.tvn.component.helper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ActionListener;
import app.callback.ProgressListener;

/**
 * 频道拖拽排序：只有实现 ActionListener 的 item 可拖动，且只能移到同类 item 上；
 * 移动交给实现 ProgressListener 的适配器，拖动开始、结束时通知 item
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (!(viewHolder instanceof ActionListener)) {
            // Holders that do not implement ActionListener get no flags and cannot be picked up.
            return makeMovementFlags(0, 0);
        }
        // In a grid, items can move in all four directions; with other layout managers they move
        // only up and down.
        int dragFlags = recyclerView.getLayoutManager() instanceof GridLayoutManager
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // Returning false keeps the item in place when the target has a different view type.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        if (recyclerView.getAdapter() instanceof ProgressListener) {
            ((ProgressListener) recyclerView.getAdapter()).onProgress(source.getAdapterPosition(), target.getAdapterPosition());
        }
        // ItemTouchHelper treats true as a completed move and goes on to call onMoved.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state, here a drag, counts as the start; the end is handled in clearView
        // instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ActionListener) {
            ((ActionListener) viewHolder).onStart();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ActionListener) {
            ((ActionListener) viewHolder).onStop();
        }
    }

    /** Dragging starts from the adapter on a long press of an item in edit mode. */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
}
