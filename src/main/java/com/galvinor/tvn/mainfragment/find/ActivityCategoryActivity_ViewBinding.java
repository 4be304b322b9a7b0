/*
 * Connects ActivityCategoryActivity's three view fields to its layout by id, failing if any view
 * is missing or of the wrong type, and clears them again in unbind.
 */
package com.galvinor.tvn.mainfragment.find;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.galvinor.tvn.R;
import com.galvinor.tvn.widget.HorizontalScrollIndicatorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class ActivityCategoryActivity_ViewBinding implements Unbinder {
    public ActivityCategoryActivity target;

    @UiThread
    public ActivityCategoryActivity_ViewBinding(ActivityCategoryActivity target) {
        // The window decor view is the lookup root, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityCategoryActivity_ViewBinding(ActivityCategoryActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_category_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_category_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.activity_category_indicator, "field 'mIndicator'", HorizontalScrollIndicatorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityCategoryActivity target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mIndicator = null;
    }
}
