/*
 * Wires the vote detail screen's views into a VoteDetailActivity and undoes that wiring later. The
 * constructors look up each view under the given root, store it in the activity's fields, and
 * attach one listener to the five clickable views. unbind clears listeners and fields in reverse,
 * and can run only once per binding.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.galvinor.tvn.R;
import com.galvinor.tvn.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the vote detail views onto the activity's fields and routes the five clickable views to
 * onViewClicked.
 */
public class VoteDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind, so unbind uses it as the "still bound" flag.
     */
    public VoteDetailActivity target;

    /**
     * Kept so unbind can remove exactly the listeners the constructor attached.
     */
    public View[] clickViews;

    @UiThread
    public VoteDetailActivity_ViewBinding(VoteDetailActivity target) {
        // Uses the window's decor view as the search root, so every id below must exist somewhere
        // in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoteDetailActivity_ViewBinding(final VoteDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class; the
        // quoted field name goes into that error message.
        target.activityVoteDetailTitleBarBackIv = Utils.findRequiredViewAsType(source, R.id.activity_vote_detail_titleBar_back_iv, "field 'activityVoteDetailTitleBarBackIv'", ImageView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.activity_vote_detail_title_tv, "field 'mTitleTv'", TextView.class);
        target.activityVoteDetailTitleBarShareIv = Utils.findRequiredViewAsType(source, R.id.activity_vote_detail_titleBar_share_iv, "field 'activityVoteDetailTitleBarShareIv'", ImageView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_vote_detail_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mStatusView = Utils.findRequiredViewAsType(source, R.id.activity_vote_detail_status_view, "field 'mStatusView'", StatusView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_vote_detail_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mMoreRankTv = Utils.findRequiredViewAsType(source, R.id.activity_vote_detail_more_rank_tv, "field 'mMoreRankTv'", TextView.class);
        target.mBottomCommentTv = Utils.findRequiredViewAsType(source, R.id.activity_vote_detail_comment_tv, "field 'mBottomCommentTv'", TextView.class);
        target.mBottomShareIv = Utils.findRequiredViewAsType(source, R.id.activity_vote_detail_share_iv, "field 'mBottomShareIv'", ImageView.class);
        // Only these five views get a listener; mTitleTv, mRefreshLayout, mStatusView and
        // mRecyclerView are bound but not clickable here.
        clickViews = new View[]{target.activityVoteDetailTitleBarBackIv, target.activityVoteDetailTitleBarShareIv,
                target.mMoreRankTv, target.mBottomShareIv, target.mBottomCommentTv};
        for (View view : clickViews) {
            // The debouncing listener drops a click that follows another too quickly, so
            // onViewClicked is not run twice for one double tap.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        VoteDetailActivity target = this.target;
        // A second unbind fails here instead of clearing fields of an activity that is already
        // unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Listeners must be removed before clickViews is nulled below, or this loop would have
        // nothing to iterate.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
        target.activityVoteDetailTitleBarBackIv = null;
        target.mTitleTv = null;
        target.activityVoteDetailTitleBarShareIv = null;
        target.mRefreshLayout = null;
        target.mStatusView = null;
        target.mRecyclerView = null;
        target.mMoreRankTv = null;
        target.mBottomCommentTv = null;
        target.mBottomShareIv = null;
    }
}
