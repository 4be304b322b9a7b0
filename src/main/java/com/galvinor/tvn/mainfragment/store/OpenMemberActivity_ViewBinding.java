/*
 * Connects the annotated fields of OpenMemberActivity to views found by id, and routes clicks on
 * the open image and the right title icon to onViewClicked. The constructor looks the views up
 * under a root view, which is the decor view by default. unbind undoes every field and listener,
 * and may be called only once.
 */
package com.galvinor.tvn.mainfragment.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvinor.tvn.R;
import com.google.android.material.appbar.AppBarLayout;

public class OpenMemberActivity_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can detach the click listeners.
     */
    public View openIvView;
    public View rightIvView;
    public OpenMemberActivity target;

    @UiThread
    public OpenMemberActivity_ViewBinding(OpenMemberActivity openMemberActivity) {
        // Uses the window's decor view as the root, so every view in the window is searched.
        this(openMemberActivity, openMemberActivity.getWindow().getDecorView());
    }

    @UiThread
    public OpenMemberActivity_ViewBinding(final OpenMemberActivity openMemberActivity, View view) {
        this.target = openMemberActivity;
        // findRequiredViewAsType throws with the quoted field description when the id is missing
        // or the view has another type.
        openMemberActivity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.activity_open_member_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        View openIv = Utils.findRequiredView(view, R.id.activity_open_member_open_iv, "field 'mOpenIv' and method 'onViewClicked'");
        openMemberActivity.mOpenIv = Utils.castView(openIv, R.id.activity_open_member_open_iv, "field 'mOpenIv'", ImageView.class);
        this.openIvView = openIv;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
        // onViewClicked only once.
        openIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                openMemberActivity.onViewClicked(view2);
            }
        });
        openMemberActivity.mHeadBackgroundRl = Utils.findRequiredViewAsType(view, R.id.open_member_head_container_rl, "field 'mHeadBackgroundRl'", RelativeLayout.class);
        openMemberActivity.mAppBarLayout = Utils.findRequiredViewAsType(view, R.id.activity_open_member_appbarlayout, "field 'mAppBarLayout'", AppBarLayout.class);
        openMemberActivity.mBottomContainerRl = Utils.findRequiredViewAsType(view, R.id.activity_open_member_bottom_container_rl, "field 'mBottomContainerRl'", RelativeLayout.class);
        openMemberActivity.mTopBackgroundIv = Utils.findRequiredViewAsType(view, R.id.open_member_head_background_iv, "field 'mTopBackgroundIv'", ImageView.class);
        openMemberActivity.mYearPriceTv = Utils.findRequiredViewAsType(view, R.id.activity_open_member_price_tv, "field 'mYearPriceTv'", TextView.class);
        // Only the click is bound for this id; no field receives the view.
        View rightIv = Utils.findRequiredView(view, R.id.activity_base_right_iv, "method 'onViewClicked'");
        this.rightIvView = rightIv;
        rightIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                openMemberActivity.onViewClicked(view2);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenMemberActivity openMemberActivity = this.target;
        if (openMemberActivity == null) {
            // A second unbind call throws instead of doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the other fields, so the check above catches any repeat call.
        this.target = null;
        openMemberActivity.mRecyclerView = null;
        openMemberActivity.mOpenIv = null;
        openMemberActivity.mHeadBackgroundRl = null;
        openMemberActivity.mAppBarLayout = null;
        openMemberActivity.mBottomContainerRl = null;
        openMemberActivity.mTopBackgroundIv = null;
        openMemberActivity.mYearPriceTv = null;
        // Removing the listeners stops the views from keeping callbacks that refer to the
        // activity.
        this.openIvView.setOnClickListener(null);
        this.openIvView = null;
        this.rightIvView.setOnClickListener(null);
        this.rightIvView = null;
    }
}
