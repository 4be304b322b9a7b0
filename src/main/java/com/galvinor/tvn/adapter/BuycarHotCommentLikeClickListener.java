/*
 * Handles a tap on a hot comment's like area. It either reports to the adapter's listener at once,
 * or plays the like animation first and lets BuycarHotCommentLikeAnimatorListener report when the
 * animation ends.
 */
package com.galvinor.tvn.adapter;

import android.view.View;

import com.galvinor.tvn.bean.CarHotCommentBean;

import app.util.UserInfoUtils;

public class BuycarHotCommentLikeClickListener implements View.OnClickListener {
    final BuycarHotCommentAdapter adapter;
    final CarHotCommentBean.CommentsBean comment;
    final int position;
    final BuycarHotCommentAdapter.ViewHolder holder;

    public BuycarHotCommentLikeClickListener(BuycarHotCommentAdapter adapter, CarHotCommentBean.CommentsBean comment, int position, BuycarHotCommentAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Logged-out users skip the animation; the listener gets the tap at once and decides what
        // follows.
        if (!UserInfoUtils.isLoggedIn()) {
            if (adapter.listener != null) {
                adapter.listener.onLikeClicked(comment, position);
            }
            return;
        }
        if (!comment.isIsLiked()) {
            // 赞未点过
            if (holder.likeAnimation.isAnimating()) {
                return;
            }
            holder.likeAnimation.addAnimatorUpdateListener(new BuycarHotCommentLikeAnimatorListener(this));
            holder.likeAnimation.playAnimation();
        } else {
            // A comment that is already liked is reported at once, with no animation.
            if (adapter.listener != null) {
                adapter.listener.onLikeClicked(comment, position);
            }
        }
    }
}
