/*
 * Looks up the expert screen's list and refresh layout by id, stores them in the activity's
 * fields, and nulls both on unbind.
 */
package com.galvinor.tvn.mainfragment.find;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.galvinor.tvn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class ExpertListActivity_ViewBinding implements Unbinder {
    public ExpertListActivity target;

    @UiThread
    public ExpertListActivity_ViewBinding(ExpertListActivity target) {
        // The one-argument form searches the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExpertListActivity_ViewBinding(ExpertListActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type makes this throw at bind time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_expert_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_expert_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ExpertListActivity target = this.target;
        // Unbinding works once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
