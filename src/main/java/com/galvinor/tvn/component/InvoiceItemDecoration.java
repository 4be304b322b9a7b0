/*
 * Adds a 12dp top gap above each item that InvoiceAdapter reports as the start of a group; with
 * any other adapter the offsets stay as the base class sets them.
 */
package com.galvinor.tvn.component;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.adapter.InvoiceAdapter;

import app.util.DensityUtil;

public class InvoiceItemDecoration extends RecyclerView.ItemDecoration {

    public Context context;

    public InvoiceItemDecoration(Context context) {
        this.context = context;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base call zeroes every offset first, so only the top of group-start items differs.
        super.getItemOffsets(outRect, view, parent, state);
        // 分组的第一项上方留出间距
        if (parent.getAdapter() instanceof InvoiceAdapter && ((InvoiceAdapter) parent.getAdapter()).isGroupStart(parent.getChildLayoutPosition(view))) {
            // The group test uses the layout position, which can differ from the adapter position
            // while adapter changes are pending.
            outRect.top = DensityUtil.dp2px(context, 12);
        }

    }
}
