/*
 * Displays a load-more footer for a SmartRefresh layout that can switch into a login prompt in
 * place of the normal load states. The layout calls setNoMoreData to turn the prompt on or off
 * through showingLoginPrompt. While the prompt is on, onStartAnimator, onFinish and onStateChanged
 * all skip their usual work, so the prompt text stays fixed through any pull. While it is off,
 * onStateChanged sets the title text and the arrow's visibility and rotation for each refresh
 * state.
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

public class RecommendListFooter_Unlogin extends InternalClassics<RecommendListFooter_Unlogin> implements RefreshFooter {

    public String pullToLoadText = "上拉加载更多";
    public String releaseToLoadText = "释放立即加载";
    public String loadingText = "正在加载...";
    public String refreshingText = "正在刷新...";
    public String loadedText = "加载完成";
    public String loadFailedText = "加载失败";
    public String loginPromptText = "登录查看更多";
    /**
     * When true, the title shows loginPromptText and the arrow is hidden; only setNoMoreData
     * changes it.
     */
    public boolean showingLoginPrompt = false;

    public RecommendListFooter_Unlogin(Context context) {
        this(context, null);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        // The superclass animator is started only while the prompt is off, so no loading animation
        // runs under the prompt.
        if (!showingLoginPrompt) {
            super.onStartAnimator(layout, height, maxDragHeight);
        }
    }

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        // Colors are passed on only for the FixedBehind spinner style; any other style keeps the
        // colors set in the constructor.
        if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
            super.setPrimaryColors(colors);
        }
    }

    public RecommendListFooter_Unlogin(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Inflates the custom layout into this view, then looks up the arrow, progress and title
        // views by the classic footer ids that the superclass fields expect.
        View.inflate(context, R.layout.layout_custom_footer_unlogin, this);
        ImageView arrowView = mArrowView = findViewById(R.id.srl_classics_arrow);
        ImageView progressView = mProgressView = findViewById(R.id.srl_classics_progress);
        mTitleText = findViewById(R.id.srl_classics_title);
        mProgressDrawable = new ProgressDrawable();
        mProgressDrawable.setColor(0xff666666);
        mProgressView.setImageDrawable(mProgressDrawable);
        progressView.animate().setInterpolator(null);
        // The layout editor preview shows the loading state with the arrow hidden, while a running
        // app starts in the pull state with the progress image hidden.
        mTitleText.setText(isInEditMode() ? loadingText : pullToLoadText);

        if (isInEditMode()) {
            arrowView.setVisibility(GONE);
        } else {
            progressView.setVisibility(GONE);
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (!showingLoginPrompt) {
            mTitleText.setText(success ? loadedText : loadFailedText);
            // The title is set before the superclass call, so the superclass finish handling runs
            // with the result text already shown.
            return super.onFinish(layout, success);
        } else {
            // With the prompt showing, the result text is not applied and the superclass finish
            // handling is skipped.
            return 0;
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Only a real change updates the views; repeating the same value does nothing, and true is
        // returned in every case.
        if (showingLoginPrompt != noMoreData) {
            showingLoginPrompt = noMoreData;
            View arrowView = mArrowView;
            if (noMoreData) {
                mTitleText.setText(loginPromptText);
                arrowView.setVisibility(GONE);
            } else {
                mTitleText.setText(pullToLoadText);
                arrowView.setVisibility(VISIBLE);
            }
        }
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        View arrowView = mArrowView;
        // While the prompt is on, every state change is ignored, so pulling keeps the prompt text.
        if (!showingLoginPrompt) {
            switch (newState) {
                case None:
                    // No break here: None falls through into PullUpToLoad, so after Loading has
                    // hidden the arrow, going back to None shows it again and points it at 180
                    // degrees.
                    arrowView.setVisibility(VISIBLE);
                case PullUpToLoad:
                    mTitleText.setText(pullToLoadText);
                    arrowView.animate().rotation(180);
                    break;
                case Loading:
                case LoadReleased:
                    arrowView.setVisibility(GONE);
                    mTitleText.setText(loadingText);
                    break;
                case ReleaseToLoad:
                    mTitleText.setText(releaseToLoadText);
                    // The arrow turns between 180 degrees for pulling and 0 degrees for release,
                    // so the direction flips as the drag crosses the release point.
                    arrowView.animate().rotation(0);
                    break;
                case Refreshing:
                    mTitleText.setText(refreshingText);
                    arrowView.setVisibility(GONE);
                    break;
            }
        }
    }
}
