/*
 * Draws group titles in a RecyclerView backed by BrandAdapter and keeps the current group's title
 * pinned to the top. getItemOffsets reserves a gap of header height above each row the adapter
 * marks as a group header, and onDraw paints a background and a bold title into that gap.
 * onDrawOver then paints a pinned title bar over the list for the first visible row's group,
 * pushing it up as the next group's header arrives. Each method does nothing unless the adapter is
 * a BrandAdapter, and onDrawOver also casts the layout manager to LinearLayoutManager.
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
import com.galvinor.tvn.adapter.BrandAdapter;

import app.util.DensityUtil;

/**
 * 品牌吸顶Header View
 */
public class BrandStickHeaderDecoration extends RecyclerView.ItemDecoration {
    public Paint backgroundPaint;
    public Paint textPaint;
    /**
     * Reused for every title measurement, so drawing allocates no new rects.
     */
    public Rect textBounds;
    public Context context;
    /**
     * 40 dp in pixels: both the gap reserved above group rows and the height of the pinned bar.
     */
    public int headerHeight;
    /**
     * 17 dp left inset at which every title starts.
     */
    public int textStartX;

    public BrandStickHeaderDecoration(Context context) {
        this.context = context;
        this.headerHeight = DensityUtil.dp2px(context, 40);
        this.textStartX = DensityUtil.dp2px(context, 17);
        this.textBounds = new Rect();

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(context.getResources().getColor(R.color.white));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(DensityUtil.sp2px(context, 14));
        textPaint.setColor(context.getResources().getColor(R.color.text_color_black));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * 设置item的偏移，如果是分组头部item，设置它的顶部的偏移，再在此偏移中绘制分组头部
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getAdapter() instanceof BrandAdapter) {
            int position = parent.getChildLayoutPosition(view);
            if (((BrandAdapter) parent.getAdapter()).isGroupHeader(position)) {
                // Only the top is set; the other sides keep whatever the base call left.
                outRect.top = headerHeight;
            }
        }
    }

    /**
     * 绘制分组头部
     */
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (parent.getAdapter() instanceof BrandAdapter) {
            BrandAdapter brandAdapter = (BrandAdapter) parent.getAdapter();
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                int position = parent.getChildLayoutPosition(view);
                // A child without a layout position ends the whole pass, so children after it get
                // no header in this frame.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                boolean isGroupHeader = brandAdapter.isGroupHeader(position);
                String titleName = brandAdapter.getTitleName(position);
                if (isGroupHeader) {
                    //绘制背景
                    c.drawRect(0, view.getTop() - headerHeight, parent.getWidth(), view.getTop(), backgroundPaint);
                    //绘制分类名
                    textPaint.getTextBounds(titleName, 0, titleName.length(), textBounds);
                    // The baseline is the gap's top plus half the header height plus half the
                    // measured text height: a gap from 380 to 500 (headerHeight 120) and text
                    // height 40 give 380 + 60 + 20 = 460.
                    c.drawText(titleName, textStartX, view.getTop() - headerHeight + headerHeight / 2 + textBounds.height() / 2, textPaint);
                }
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (parent.getAdapter() instanceof BrandAdapter) {
            BrandAdapter brandAdapter = (BrandAdapter) parent.getAdapter();
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
            // The pinned title comes from the first visible row, whose adapter entry names its
            // group.
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            // Nothing is pinned when no view holder is bound at that position.
            if (parent.findViewHolderForAdapterPosition(firstVisibleItemPosition) != null) {
                View itemView = parent.findViewHolderForAdapterPosition(firstVisibleItemPosition).itemView;
                //下一个item有吸顶分类背景了
                if (brandAdapter.isGroupHeader(firstVisibleItemPosition + 1)) {
                    //获取控件的底部坐标，对最小值进行限制
                    int top = Math.min(headerHeight, itemView.getBottom());
                    c.drawRect(0, itemView.getTop() - headerHeight, parent.getWidth(), top, backgroundPaint);
                    textPaint.getTextBounds(brandAdapter.getTitleName(firstVisibleItemPosition), 0, brandAdapter.getTitleName(firstVisibleItemPosition).length(), textBounds);
                    // The baseline rises by headerHeight - top, the same distance the bar has been
                    // pushed: with top 80 the title moves up 40 px.
                    c.drawText(brandAdapter.getTitleName(firstVisibleItemPosition), textStartX, headerHeight / 2 + textBounds.height() / 2 - (headerHeight - top), textPaint);
                } else {
                    // Otherwise the bar stays fixed at the top of the list, from 0 to
                    // headerHeight.
                    c.drawRect(0, 0, parent.getWidth(), headerHeight, backgroundPaint);
                    textPaint.getTextBounds(brandAdapter.getTitleName(firstVisibleItemPosition), 0, brandAdapter.getTitleName(firstVisibleItemPosition).length(), textBounds);
                    c.drawText(brandAdapter.getTitleName(firstVisibleItemPosition), textStartX, headerHeight / 2 + textBounds.height() / 2, textPaint);
                }
            }
        }
    }
}
