/*
 * Connects the activity's view fields to the views in its layout, and routes clicks on the type
 * row, the location row and the base right image to onViewClicked. The constructor looks up each
 * view by id under a root view and fails if a view is missing or has the wrong type. It keeps the
 * three clicked views so that unbind can detach their listeners. unbind clears the activity's view
 * fields and those listeners, and it may be called only once.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.galvinor.tvn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EnterpriseSiftActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    public EnterpriseSiftActivity target;

    /**
     * These clicked views are kept only so that unbind can remove their listeners.
     */
    public View siftTypeView;
    public View siftLocationView;
    public View rightImageView;

    @UiThread
    public EnterpriseSiftActivity_ViewBinding(EnterpriseSiftActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnterpriseSiftActivity_ViewBinding(final EnterpriseSiftActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_sift_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_sift_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mNoResultLl = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_sift_no_result_ll, "field 'mNoResultLl'", LinearLayout.class);
        target.mSiftTypeIv = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_sift_type_iv, "field 'mSiftTypeIv'", ImageView.class);
        target.mSiftTypeTv = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_sift_type_tv, "field 'mSiftTypeTv'", TextView.class);
        // The row is looked up once, cast into the field and also given the click listener, so the
        // field and the clickable view are the same object.
        view = Utils.findRequiredView(source, R.id.activity_enterprise_sift_type_ll, "field 'mSiftTypeLl' and method 'onViewClicked'");
        target.mSiftTypeLl = Utils.castView(view, R.id.activity_enterprise_sift_type_ll, "field 'mSiftTypeLl'", LinearLayout.class);
        siftTypeView = view;
        // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mSiftLocationIv = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_sift_location_iv, "field 'mSiftLocationIv'", ImageView.class);
        target.mSiftLocationTv = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_sift_location_tv, "field 'mSiftLocationTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_enterprise_sift_location_ll, "field 'mSiftLocationLl' and method 'onViewClicked'");
        target.mSiftLocationLl = Utils.castView(view, R.id.activity_enterprise_sift_location_ll, "field 'mSiftLocationLl'", LinearLayout.class);
        siftLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The right image only gets a click listener; no field of the activity is assigned for it.
        view = Utils.findRequiredView(source, R.id.activity_base_right_iv, "method 'onViewClicked'");
        rightImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EnterpriseSiftActivity target = this.target;
        // Guards against a second call: target is nulled right after this check, so calling unbind
        // again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mNoResultLl = null;
        target.mSiftTypeIv = null;
        target.mSiftTypeTv = null;
        target.mSiftTypeLl = null;
        target.mSiftLocationIv = null;
        target.mSiftLocationTv = null;
        target.mSiftLocationLl = null;

        // Listeners are detached before the references are dropped, so the views no longer hold
        // listeners that point back to the activity.
        siftTypeView.setOnClickListener(null);
        siftTypeView = null;
        siftLocationView.setOnClickListener(null);
        siftLocationView = null;
        rightImageView.setOnClickListener(null);
        rightImageView = null;
    }
}
