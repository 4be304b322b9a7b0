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

import v.t.a.b.c.f;
import v.t.a.b.c.j;
import v.t.a.b.d.b;
import v.t.a.b.f.c;

/**
 * Footer that, once no-more-data is reported, shows a login prompt instead of the load states.
 * Until the flag clears, it ignores drags and load results.
 */
public class RecommendListFooter_Unlogin extends InternalClassics<RecommendListFooter_Unlogin> implements f {

    public String pullToLoadText = "上拉加载更多";
    public String releaseToLoadText = "释放立即加载";
    public String loadingText = "正在加载...";
    public String refreshingText = "正在刷新...";
    public String loadedText = "加载完成";
    public String loadFailedText = "加载失败";
    public String loginPromptText = "登录查看更多";
    public boolean showingLoginPrompt = false;

    public RecommendListFooter_Unlogin(Context context) {
        this(context, null);
    }

    @Override
    public void a(@NonNull j layout, int height, int maxDragHeight) {
        // While the login prompt shows, super is skipped so no loading animation starts.
        if (!showingLoginPrompt) {
            super.a(layout, height, maxDragHeight);
        }
    }

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        if (b_3 == b.f) {
            super.setPrimaryColors(colors);
        }
    }

    public RecommendListFooter_Unlogin(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        View.inflate(context, R.layout.layout_custom_footer_unlogin, this);
        ImageView arrowView = e_3 = findViewById(R.id.srl_classics_arrow);
        ImageView progressView = f = findViewById(R.id.srl_classics_progress);
        d_3 = findViewById(R.id.srl_classics_title);
        i = new c();
        i.a(0xff666666);
        f.setImageDrawable(i);
        progressView.animate().setInterpolator(null);
        // The layout editor previews the loading state. At runtime the footer starts in the pull
        // state with the progress image hidden.
        d_3.setText(isInEditMode() ? loadingText : pullToLoadText);

        if (isInEditMode()) {
            arrowView.setVisibility(GONE);
        } else {
            progressView.setVisibility(GONE);
        }
    }

    @Override
    public int a(@NonNull j layout, boolean success) {
        if (!showingLoginPrompt) {
            d_3.setText(success ? loadedText : loadFailedText);
            return super.a(layout, success);
        } else {
            // With the prompt showing this returns 0 and leaves the prompt text in place.
            return 0;
        }
    }

    @Override
    public boolean a(boolean noMoreData) {
        // Only a change of the flag touches the views. Repeated calls with the same value do
        // nothing but still return true.
        if (showingLoginPrompt != noMoreData) {
            showingLoginPrompt = noMoreData;
            View arrowView = e_3;
            if (noMoreData) {
                d_3.setText(loginPromptText);
                arrowView.setVisibility(GONE);
            } else {
                d_3.setText(pullToLoadText);
                arrowView.setVisibility(VISIBLE);
            }
        }
        return true;
    }

    @Override
    public void a(@NonNull j refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        View arrowView = e_3;
        if (!showingLoginPrompt) {
            switch (newState) {
                case None:
                    // No break: None restores the arrow, then falls through to share the pull text
                    // and rotation.
                    arrowView.setVisibility(VISIBLE);
                case PullUpToLoad:
                    d_3.setText(pullToLoadText);
                    arrowView.animate().rotation(180);
                    break;
                case Loading:
                case LoadReleased:
                    arrowView.setVisibility(GONE);
                    d_3.setText(loadingText);
                    break;
                case ReleaseToLoad:
                    d_3.setText(releaseToLoadText);
                    arrowView.animate().rotation(0);
                    break;
                case Refreshing:
                    d_3.setText(refreshingText);
                    arrowView.setVisibility(GONE);
                    break;
            }
        }
    }
}
