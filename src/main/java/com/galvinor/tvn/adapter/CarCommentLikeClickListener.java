/*
 * Handles a tap on a car comment's like area. Logged-out users and already-liked comments are
 * reported at once. Otherwise the like animation plays, and the report comes from
 * CarCommentLikeAnimatorListener when it ends. One animator listener is created lazily and reused
 * for every tap on this row.
 */
package com.galvinor.tvn.adapter;

import android.view.View;

import com.galvinor.tvn.bean.CarCommentBean;

import app.util.UserInfoUtils;

public class CarCommentLikeClickListener implements View.OnClickListener {
    final CarCommentAdapter adapter;
    final CarCommentBean.DataBean data;
    final CarCommentBean.DataBean.CommentBean comment;
    final int position;
    final CarCommentAdapter.ViewHolder holder;
    /**
     * Created on the first animated tap and kept, so the same object can be removed and added
     * again on later taps.
     */
    private CarCommentLikeAnimatorListener animatorListener;

    public CarCommentLikeClickListener(CarCommentAdapter adapter, CarCommentBean.DataBean data, int position, CarCommentBean.DataBean.CommentBean comment, CarCommentAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.data = data;
        this.position = position;
        this.comment = comment;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // When logged out, the listener gets the tap at once with no animation and decides how to
        // respond.
        if (!UserInfoUtils.isLoggedIn()) {
            if (CarCommentAdapter.getActionListener(adapter) != null) {
                CarCommentAdapter.getActionListener(adapter).onLikeClicked(data, position);
            }
            return;
        }
        if (!comment.isIsLiked()) {
            // 赞未点过
            if (animatorListener == null) {
                animatorListener = new CarCommentLikeAnimatorListener(this);
            }
            // Removing before adding keeps at most one copy of this listener attached across
            // repeated taps, so the like is reported once per finished animation.
            holder.likeAnimation.removeUpdateListener(animatorListener);
            holder.likeAnimation.addAnimatorUpdateListener(animatorListener);
            holder.likeAnimation.playAnimation();
        } else {
            // An already-liked comment is reported at once with no animation.
            if (CarCommentAdapter.getActionListener(adapter) != null) {
                CarCommentAdapter.getActionListener(adapter).onLikeClicked(data, position);
            }
        }
    }
}
