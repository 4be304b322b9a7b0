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
 * A load-more footer with a top mode, in which a fixed label replaces all loading states and the
 * arrow is hidden.
 */
public class RankListFooter extends InternalClassics<RankListFooter> implements f {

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

        View.inflate(context, R.layout.layout_custom_footer, this);

        e_3 = (ImageView) findViewById(R.id.srl_classics_arrow);
        f  = (ImageView) findViewById(R.id.srl_classics_progress);
        d_3 = (TextView) findViewById(R.id.srl_classics_title);

        i = new c();
        i.a(0xff666666);

        f.setImageDrawable(i);
        f.animate().setInterpolator(null);
        // In edit mode the preview shows the loading text and progress icon. At runtime it starts
        // with the pull-up text and the arrow.
        d_3.setText(isInEditMode() ? loadingText : pullUpText);

        if (isInEditMode()) {
            e_3.setVisibility(GONE);
        } else {
            f.setVisibility(GONE);
        }
    }

    @Override
    public void a(@NonNull j refreshLayout, int height, int maxDragHeight) {
        // Top mode skips the base handling of this event.
        if (!topModeActive) {
            super.a(refreshLayout, height, maxDragHeight);
        }
    }


    @Override
    public void a(@NonNull j refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        View arrowView = e_3;
        if(!topModeActive) {
            switch (newState) {
                // Falls through on purpose: None makes the arrow visible and then applies the
                // pull-up text and rotation.
                case None:
                    arrowView.setVisibility(VISIBLE);
                case PullUpToLoad:
                    d_3.setText(pullUpText);
                    // Rotated 180 while pulling and back to 0 when the footer can be released.
                    arrowView.animate().rotation(180);
                    break;
                case Loading:
                case LoadReleased:
                    arrowView.setVisibility(GONE);
                    d_3.setText(loadingText);
                    break;
                case ReleaseToLoad:
                    d_3.setText(releaseText);
                    arrowView.animate().rotation(0);
                    break;
                case Refreshing:
                    d_3.setText(refreshingText);
                    arrowView.setVisibility(GONE);
                    break;
            }
        }
    }

    @Override
    public int a(@NonNull j refreshLayout, boolean success) {
        if (!topModeActive) {
            d_3.setText(success ? finishedText : failedText);
            return super.a(refreshLayout, success);
        } else {
            // In top mode the finish text is left unchanged and 0 is returned instead of the base
            // value.
            return 0;
        }
    }

    //topMode on off
    @Override
    public boolean a(boolean topMode){
        // Acts only on a real change and always returns true. Switching top mode off restores the
        // pull-up text and arrow, whatever the refresh state is.
        if(topModeActive != topMode){
            topModeActive = topMode;
            View arrowView = e_3;
            if(topMode){
                d_3.setText(topLabel);
                arrowView.setVisibility(GONE);
            } else{
                d_3.setText(pullUpText);
                arrowView.setVisibility(VISIBLE);
            }
        }
        return true;
    }


    //此方法已弃用
    @Deprecated
    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        if(b_3 == b.f){
            super.setPrimaryColors(colors);
        }
    }
}
