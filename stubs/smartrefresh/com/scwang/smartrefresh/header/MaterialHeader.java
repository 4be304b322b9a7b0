// Stand-in for SmartRefreshLayout 1.1 header kit (com.scwang.smartrefresh.header): a round spinner header in Material style.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

public class MaterialHeader extends InternalAbstract implements RefreshHeader {

    protected final ImageView mCircleView;
    protected final ProgressDrawable mProgress = new ProgressDrawable();

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        int dp = (int) getResources().getDisplayMetrics().density;
        setMinimumHeight(60 * dp);
        mCircleView = new ImageView(context);
        mCircleView.setImageDrawable(mProgress);
        LayoutParams params = new LayoutParams(32 * dp, 32 * dp);
        params.addRule(CENTER_IN_PARENT);
        addView(mCircleView, params);
    }

    public MaterialHeader setColorSchemeColors(int... colors) {
        // Only the first color is used, whereas the library's header cycles its spinner through
        // every color given.
        if (colors.length > 0) {
            mProgress.setColor(colors[0]);
        }
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        mCircleView.setRotation(percent * 360);
        mCircleView.setAlpha(Math.min(1f, percent));
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mCircleView.setAlpha(1f);
        mProgress.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mProgress.stop();
        return 0;
    }
}
