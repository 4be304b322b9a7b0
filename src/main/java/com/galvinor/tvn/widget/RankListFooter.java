/*
 * A load-more footer for SmartRefreshLayout that shows an arrow, a spinner and a status line for
 * each refresh state, plus a top mode toggled through setNoMoreData. While top mode is on, the
 * footer shows topLabel and ignores state changes, start animations and finish text. Turning it
 * off restores the pull-up text and the arrow. The public text fields are read each time a state
 * changes.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.galvinor.tvn.R;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

public class RankListFooter extends InternalClassics<RankListFooter> implements RefreshFooter {

    public String pullUpText      = "上拉加载更多";
    public String releaseText     = "释放立即加载";
    public String loadingText     = "正在加载...";
    public String refreshingText  = "正在刷新...";
    public String finishedText    = "加载完成";
    public String failedText      = "加载失败";
    public String topLabel        = "TOP20";
    public boolean topModeActive  = false;

    public RankListFooter(Context context) {
        this(context, null);
    }

    public RankListFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // The custom layout must provide views with the three ids below; they fill the base
        // class's arrow, progress and title fields.
        View.inflate(context, R.layout.layout_custom_footer, this);

        mArrowView = findViewById(R.id.srl_classics_arrow);
        mProgressView  = findViewById(R.id.srl_classics_progress);
        mTitleText = findViewById(R.id.srl_classics_title);

        // The spinner uses a fixed opaque grey.
        mProgressDrawable = new ProgressDrawable();
        mProgressDrawable.setColor(0xff666666);

        mProgressView.setImageDrawable(mProgressDrawable);
        mProgressView.animate().setInterpolator(null);
        // Field initializers have already run here, so pullUpText holds its default. In edit mode
        // the preview shows the loading text with the spinner; at runtime it shows the pull-up
        // text with the arrow.
        mTitleText.setText(isInEditMode() ? loadingText : pullUpText);

        if (isInEditMode()) {
            mArrowView.setVisibility(GONE);
        } else {
            mProgressView.setVisibility(GONE);
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // In top mode the base start animation is skipped, so the spinner does not begin.
        if (!topModeActive) {
            super.onStartAnimator(refreshLayout, height, maxDragHeight);
        }
    }


    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        View arrowView = mArrowView;
        if(!topModeActive) {
            switch (newState) {
                // None has no break and falls into PullUpToLoad. It shows the arrow, sets the
                // pull-up text and turns the arrow to 180 degrees, which flips back to 0 once a
                // release would load. States not listed leave the views unchanged.
                case None:
                    arrowView.setVisibility(VISIBLE);
                case PullUpToLoad:
                    mTitleText.setText(pullUpText);
                    arrowView.animate().rotation(180);
                    break;
                case Loading:
                case LoadReleased:
                    arrowView.setVisibility(GONE);
                    mTitleText.setText(loadingText);
                    break;
                case ReleaseToLoad:
                    mTitleText.setText(releaseText);
                    arrowView.animate().rotation(0);
                    break;
                case Refreshing:
                    mTitleText.setText(refreshingText);
                    arrowView.setVisibility(GONE);
                    break;
            }
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (!topModeActive) {
            mTitleText.setText(success ? finishedText : failedText);
            return super.onFinish(refreshLayout, success);
        } else {
            // In top mode no finish text is shown, and 0 is returned instead of the base class's
            // value.
            return 0;
        }
    }

    //topMode on off
    @Override
    public boolean setNoMoreData(boolean topMode){
        // A repeat call with the same value changes nothing, and true is returned in every case.
        if(topModeActive != topMode){
            topModeActive = topMode;
            View arrowView = mArrowView;
            if(topMode){
                mTitleText.setText(topLabel);
                arrowView.setVisibility(GONE);
            } else{
                mTitleText.setText(pullUpText);
                arrowView.setVisibility(VISIBLE);
            }
        }
        return true;
    }


    //此方法已弃用
    @Deprecated
    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        // Colors are forwarded only in the FixedBehind spinner style; in any other style the call
        // has no effect.
        if(mSpinnerStyle == SpinnerStyle.FixedBehind){
            super.setPrimaryColors(colors);
        }
    }
}
