/*
 * Works only with a NewsFlashAdapter, whose isFirstOfDay, isLastOfDay and getDateTimeText decide
 * where headers go and what they say. getItemOffsets opens a headerHeight gap above each
 * first-of-day item, and onDraw paints that day's header into the gap behind the items. onDrawOver
 * paints the header of the first visible item on top, at the list's top edge, and both draw passes
 * share drawHeader.
 */
package com.galvinor.tvn.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.NewsFlashAdapter;

import app.util.DensityUtil;

/**
 * 快讯日期吸顶Header：每天第一条快讯上方画出日期和星期，当前日期固定在顶部
 */
public class StickHeaderDecoration extends RecyclerView.ItemDecoration {
    public Paint backgroundPaint;
    public Paint textPaint;
    public Rect textBounds = new Rect();
    public int headerHeight;
    public int textStartX;

    public StickHeaderDecoration(Context context) {
        headerHeight = DensityUtil.dp2px(context, 40);
        textStartX = DensityUtil.dp2px(context, 15);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(context.getResources().getColor(R.color.white));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(DensityUtil.sp2px(context, 14));
        textPaint.setColor(context.getResources().getColor(R.color.text_color_black));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildLayoutPosition(view);
        if (parent.getAdapter() instanceof NewsFlashAdapter && position != RecyclerView.NO_POSITION
                && ((NewsFlashAdapter) parent.getAdapter()).isFirstOfDay(position)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof NewsFlashAdapter)) {
            return;
        }
        NewsFlashAdapter adapter = (NewsFlashAdapter) parent.getAdapter();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildLayoutPosition(view);
            if (position != RecyclerView.NO_POSITION && adapter.isFirstOfDay(position)) {
                // The header is drawn in the gap opened by getItemOffsets, directly above the
                // item's top.
                drawHeader(c, parent, adapter.getDateTimeText(position), view.getTop() - headerHeight);
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof NewsFlashAdapter) || parent.getAdapter().getItemCount() == 0) {
            return;
        }
        NewsFlashAdapter adapter = (NewsFlashAdapter) parent.getAdapter();
        // Requires a LinearLayoutManager; any other layout manager makes this cast throw.
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(first);
        // If no item is visible, or no holder is bound to it yet, no pinned header is drawn in
        // this frame.
        if (first == RecyclerView.NO_POSITION || holder == null) {
            return;
        }
        // The pinned header is pushed up by the bottom of the last item of its day.
        int top = 0;
        if (adapter.isLastOfDay(first)) {
            // Example: with headerHeight 120 px and the day's last item ending at 80 px, top is
            // -40, so the header slides up as the next day's header arrives; once that bottom is
            // at or below 120, top stays 0.
            top = Math.min(0, holder.itemView.getBottom() - headerHeight);
        }
        drawHeader(c, parent, adapter.getDateTimeText(first), top);
    }

    private void drawHeader(Canvas c, RecyclerView parent, String text, int top) {
        // The background spans the full width of the list, so it covers the items scrolling under
        // it.
        c.drawRect(0, top, parent.getWidth(), top + headerHeight, backgroundPaint);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // The baseline is the header's middle plus half the measured text height, which places the
        // text about halfway down the header.
        c.drawText(text, textStartX, top + headerHeight / 2f + textBounds.height() / 2f, textPaint);
    }
}
