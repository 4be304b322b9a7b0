/*
 * Finishes a like that BuycarHotCommentLikeClickListener started. On each frame of the like
 * animation it checks whether the animation has reached its end, then reports the like once and
 * detaches itself.
 */
package com.galvinor.tvn.adapter;

import android.animation.ValueAnimator;

public class BuycarHotCommentLikeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final BuycarHotCommentLikeClickListener clickListener;

    public BuycarHotCommentLikeAnimatorListener(BuycarHotCommentLikeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (animation.getAnimatedFraction() == 1) {
            // 检查回调
            if (clickListener.adapter.listener != null) {
                clickListener.adapter.listener.onLikeClicked(clickListener.comment, clickListener.position);
            }
            // 动画结束后移除监听
            clickListener.holder.likeAnimation.removeUpdateListener(this);
        }
    }
}
