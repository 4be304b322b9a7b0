/*
 * Wires the views of EnterpriseRankDetailActivity to its fields and routes clicks to its
 * onViewClicked method, then undoes all of it in unbind(). The two-argument constructor looks up
 * each required view in the given root and casts it to the field's type. For the five clickable
 * views it also keeps the view in a field of this class, so that unbind() can later detach the
 * listener. unbind() works once per binding: it clears the target reference first, then nulls
 * every bound field on the activity, and last removes the five click listeners.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.galvinor.tvn.R;
import com.galvinor.tvn.widget.ScrollIndicatorView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EnterpriseRankDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); a null value marks the binding as already
     * released.
     */
    public EnterpriseRankDetailActivity target;

    /**
     * These clickable views are kept only so unbind() can remove their listeners; the activity's
     * own fields are nulled separately.
     */
    public View backView;
    public View shareIconView;
    public View moreRankView;
    public View collectionView;
    public View shareTextView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or every required lookup fails.
     */
    @UiThread
    public EnterpriseRankDetailActivity_ViewBinding(EnterpriseRankDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnterpriseRankDetailActivity_ViewBinding(final EnterpriseRankDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: the view is found untyped, cast into the matching
        // activity field, stored here, then given a listener.
        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mBackgroundImgIv = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_rank_detail_img_iv, "field 'mBackgroundImgIv'", ImageView.class);
        target.mSourceTv = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_rank_detail_source_tv, "field 'mSourceTv'", TextView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_rank_detail_title_tv, "field 'mTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_enterprise_rank_detail_titleBar_back_iv, "field 'mBackIv' and method 'onViewClicked'");
        target.mBackIv = Utils.castView(view, R.id.activity_enterprise_rank_detail_titleBar_back_iv, "field 'mBackIv'", ImageView.class);
        backView = view;
        // Each clickable view gets its own debouncing listener, and all five call the same
        // onViewClicked, which tells them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The share icon and the share text are separate views with separate stored references,
        // even though both go to the same handler.
        view = Utils.findRequiredView(source, R.id.activity_enterprise_rank_detail_titleBar_share_iv, "field 'mShareIv' and method 'onViewClicked'");
        target.mShareIv = Utils.castView(view, R.id.activity_enterprise_rank_detail_titleBar_share_iv, "field 'mShareIv'", ImageView.class);
        shareIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_enterprise_rank_detail_more_rank_tv, "field 'mMoreRankTv' and method 'onViewClicked'");
        target.mMoreRankTv = Utils.castView(view, R.id.activity_enterprise_rank_detail_more_rank_tv, "field 'mMoreRankTv'", TextView.class);
        moreRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Non-clickable views are bound directly with no listener, so no reference to them is kept
        // here.
        target.mTitleBarRl = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_rank_detail_titleBar_rl, "field 'mTitleBarRl'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_rank_detail_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_rank_detail_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mImgContainerRl = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_rank_detail_img_container_rl, "field 'mImgContainerRl'", RelativeLayout.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_rank_detail_coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_rank_detail_appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.activity_enterprise_rank_detail_collection_tv, "field 'mCollectionTv' and method 'onViewClicked'");
        target.mCollectionTv = Utils.castView(view, R.id.activity_enterprise_rank_detail_collection_tv, "field 'mCollectionTv'", TextView.class);
        collectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_enterprise_rank_detail_share_tv, "field 'mShareTv' and method 'onViewClicked'");
        target.mShareTv = Utils.castView(view, R.id.activity_enterprise_rank_detail_share_tv, "field 'mShareTv'", TextView.class);
        shareTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mBottomContainerLl = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_rank_detail_bottom_container_ll, "field 'mBottomContainerLl'", LinearLayout.class);
        target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_rank_detail_indicator_view, "field 'mIndicatorView'", ScrollIndicatorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnterpriseRankDetailActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the steps below means any later call hits the check above,
        // even if one of those steps throws.
        this.target = null;

        target.mBackgroundImgIv = null;
        target.mSourceTv = null;
        target.mTitleTv = null;
        target.mBackIv = null;
        target.mShareIv = null;
        target.mMoreRankTv = null;
        target.mTitleBarRl = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mImgContainerRl = null;
        target.mCoordinatorLayout = null;
        target.mAppBarLayout = null;
        target.mCollectionTv = null;
        target.mShareTv = null;
        target.mBottomContainerLl = null;
        target.mIndicatorView = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer keep it reachable.
        backView.setOnClickListener(null);
        backView = null;
        shareIconView.setOnClickListener(null);
        shareIconView = null;
        moreRankView.setOnClickListener(null);
        moreRankView = null;
        collectionView.setOnClickListener(null);
        collectionView = null;
        shareTextView.setOnClickListener(null);
        shareTextView = null;
    }
}
