/*
 * Reports a like once the like animation that CarCommentLikeClickListener started has finished. On
 * each animation frame it checks for the final fraction, calls onLikeClicked through the adapter's
 * accessor, and then detaches itself.
 */
package com.galvinor.tvn.adapter;

import android.animation.ValueAnimator;

public class CarCommentLikeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final CarCommentLikeClickListener clickListener;

    public CarCommentLikeAnimatorListener(CarCommentLikeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (animation.getAnimatedFraction() == 1) {
            // 检查回调
            if (CarCommentAdapter.getActionListener(clickListener.adapter) != null) {
                CarCommentAdapter.getActionListener(clickListener.adapter).onLikeClicked(clickListener.data, clickListener.position);
            }
            // 动画结束后移除监听
            clickListener.holder.likeAnimation.removeUpdateListener(this);
        }
    }
}
