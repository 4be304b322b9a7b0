/*
 * A pager tab title that blends text colour and scale between an unselected and a selected look as
 * the navigator reports enter or leave progress, and switches weight to bold once a tab is mostly
 * entered. onEnter and onLeave interpolate from a 0 to 1 fraction; onSelected and onDeselected
 * only snap the colour. The getContent* methods report the box of the text inside the view so an
 * indicator can be sized to the text rather than the whole view. Both colours are 0 until their
 * setters run.
 */
package com.galvinor.tvn.component;


import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class FixScaleTransitionPagerTitleView extends AppCompatTextView implements IMeasurablePagerTitleView {

    /**
     * Scale of a fully unselected title; a fully selected one is drawn at 1.0.
     */
    public float minScale = 0.84f;
    public int selectedColor;
    public int normalColor;

    public FixScaleTransitionPagerTitleView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Centred, single line, ellipsized at the end when too wide.
     */
    private void init(Context context) {
        setGravity(Gravity.CENTER);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, normalColor, selectedColor));
        // Linear from minScale at 0 to 1.0 at 1; with the default 0.84 and enterPercent 0.5, scale
        // is 0.84 + 0.16 × 0.5 = 0.92.
        float scale = minScale + (1.0f - minScale) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);

        // Bold is set only past 70% entry; below that the current typeface is kept, so the weight
        // changes at one threshold rather than gradually.
        if (enterPercent >= 0.7) {
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, selectedColor, normalColor));
        // Mirror of onEnter: leavePercent 0 gives 1.0 and 1 gives minScale; at 0.5 with 0.84,
        // (0.84 − 1) × 0.5 + 1 = 0.92.
        setScaleX((minScale - 1.0f) * leavePercent + 1.0f);
        setScaleY((minScale - 1.0f) * leavePercent + 1.0f);

        // Normal weight returns only past 70% of the leave.
        if (leavePercent >= 0.7) {
            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // Only the colour is set here; scale and typeface stay as the last onEnter or onLeave left
        // them.
        setTextColor(normalColor);

    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public int getContentLeft() {
        // With line breaks, the longest line by character count (not by pixel width) is measured;
        // the text width is then centred on the view's middle, e.g. left 100, width 200, text
        // width 60 gives 100 + 100 − 30 = 170.
        Rect bound = new Rect();
        String maxSampleString = "";
        if (getText().toString().contains("\n")) {
            for (String string : getText().toString().split("\\n")) {
                if (string.length() > maxSampleString.length()) {
                    maxSampleString = string;
                }
            }
        } else {
            maxSampleString = getText().toString();
        }
        getPaint().getTextBounds(maxSampleString, 0, maxSampleString.length(), bound);
        int contentWidth = bound.width();
        // Including getLeft puts the result in the parent's coordinates, while the top and bottom
        // methods use only the view's own height.
        return getLeft() + getWidth() / 2 - contentWidth / 2;
    }

    /**
     * 获取内容区域的顶部坐标
     */
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        // Height comes from font metrics (bottom − top), not from the actual glyphs; e.g. view
        // height 40 and metric height 20 give a top of 20 − 10 = 10.
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    /**
     * 获取内容区域的右侧坐标
     */
    public int getContentRight() {
        // Same longest-line measurement as getContentLeft, giving the right edge instead.
        Rect bound = new Rect();
        String maxSampleString = "";
        if (getText().toString().contains("\n")) {
            for (String string : getText().toString().split("\\n")) {
                if (string.length() > maxSampleString.length()) {
                    maxSampleString = string;
                }
            }
        } else {
            maxSampleString = getText().toString();
        }
        getPaint().getTextBounds(maxSampleString, 0, maxSampleString.length(), bound);
        int contentWidth = bound.width();
        return getLeft() + getWidth() / 2 + contentWidth / 2;
    }

    /**
     * 获取内容区域的底部坐标
     */
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        // Same metric height as getContentTop, giving the bottom edge; height 40 and metric 20
        // give 30.
        return (int) (getHeight() / 2 + contentHeight / 2);
    }

    /**
     * 获取最小缩放比例
     */
    public float getMinScale() {
        return minScale;
    }

    /**
     * 设置缩放比例
     */
    public void setMinScale(float minScale) {
        // Nothing is redrawn here; the new scale applies from the next onEnter or onLeave.
        this.minScale = minScale;
    }

    /**
     * 获取未选中颜色
     */
    public int getNormalColor() {
        return normalColor;
    }

    /**
     * 设置未选中颜色
     */
    public void setNormalColor(int normalColor) {
        // Applies from the next colour callback; the current text colour is not changed here.
        this.normalColor = normalColor;
    }

    /**
     * 获取选中颜色
     */
    public int getSelectedColor() {
        return selectedColor;
    }

    /**
     * 设置选中颜色
     */
    public void setSelectedColor(int selectedColor) {
        // Applies from the next colour callback; the current text colour is not changed here.
        this.selectedColor = selectedColor;
    }
}
