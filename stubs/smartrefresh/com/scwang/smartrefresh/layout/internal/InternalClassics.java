// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh): base of the classic header and footer (arrow, progress, title).
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

@SuppressWarnings("unchecked")
public abstract class InternalClassics<T extends InternalClassics> extends InternalAbstract {

    public static final int ID_TEXT_TITLE = View.generateViewId();
    public static final int ID_IMAGE_ARROW = View.generateViewId();
    public static final int ID_IMAGE_PROGRESS = View.generateViewId();

    protected TextView mTitleText;
    protected ImageView mArrowView;
    protected ImageView mProgressView;
    protected ArrowDrawable mArrowDrawable;
    protected ProgressDrawable mProgressDrawable;
    protected int mFinishDuration = 500;

    public InternalClassics(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Builds arrow, progress and title in one centred row, as the classic header and footer show them. */
    protected void buildClassicViews(String title) {
        // The cast truncates the density, unlike the library, which scales each dp value by the
        // full density: at density 2.75 this gives 2, so the minimum height is 120 px rather than
        // 165 px.
        int dp = (int) getResources().getDisplayMetrics().density;
        setMinimumHeight(60 * dp);
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER);
        mArrowView = new ImageView(getContext());
        mArrowView.setId(ID_IMAGE_ARROW);
        mArrowDrawable = new ArrowDrawable();
        mArrowDrawable.setColor(0xff666666);
        mArrowView.setImageDrawable(mArrowDrawable);
        mProgressView = new ImageView(getContext());
        mProgressView.setId(ID_IMAGE_PROGRESS);
        mProgressDrawable = new ProgressDrawable();
        mProgressDrawable.setColor(0xff666666);
        mProgressView.setImageDrawable(mProgressDrawable);
        mProgressView.setVisibility(GONE);
        mTitleText = new TextView(getContext());
        mTitleText.setId(ID_TEXT_TITLE);
        mTitleText.setTextColor(0xff666666);
        mTitleText.setTextSize(16);
        mTitleText.setText(title);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(20 * dp, 20 * dp);
        iconParams.rightMargin = 20 * dp;
        row.addView(mArrowView, iconParams);
        row.addView(mProgressView, new LinearLayout.LayoutParams(iconParams));
        row.addView(mTitleText);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(row, params);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (mProgressView != null) {
            mProgressView.setVisibility(VISIBLE);
            Drawable drawable = mProgressView.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (mProgressView != null) {
            Drawable drawable = mProgressView.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).stop();
            }
            mProgressView.setVisibility(GONE);
        }
        return mFinishDuration;
    }

    /**
     * Only the title takes the second colour here; the library's classics also recolour their
     * arrow and progress drawables with it.
     */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1 && mTitleText != null) {
            mTitleText.setTextColor(colors[1]);
        }
    }

    public T setFinishDuration(int delay) {
        mFinishDuration = delay;
        return (T) this;
    }

    public T setArrowDrawable(Drawable drawable) {
        mArrowView.setImageDrawable(drawable);
        return (T) this;
    }

    public T setProgressDrawable(Drawable drawable) {
        mProgressView.setImageDrawable(drawable);
        return (T) this;
    }
}
