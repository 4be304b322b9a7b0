/*
 * Connects AllVoteActivity's two view fields to the views with matching ids, and clears them again
 * in unbind. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType receives a field description that it can use to report a missing or
 * wrongly typed view. unbind nulls target before clearing the fields, so a second call throws
 * IllegalStateException instead of clearing twice.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.galvinor.tvn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class AllVoteActivity_ViewBinding implements Unbinder {
    public AllVoteActivity target;

    @UiThread
    public AllVoteActivity_ViewBinding(AllVoteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllVoteActivity_ViewBinding(AllVoteActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_all_vote_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_all_vote_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllVoteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
