/*
 * Binds MeetingDataActivity's RecyclerView and SmartRefreshLayout fields by view id and clears
 * them on unbind. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType throws if either id is missing or has another type. unbind nulls target
 * before clearing the fields, so a second call throws IllegalStateException.
 */
package com.galvinor.tvn.mainfragment.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.galvinor.tvn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class MeetingDataActivity_ViewBinding implements Unbinder {
    public MeetingDataActivity target;

    @UiThread
    public MeetingDataActivity_ViewBinding(MeetingDataActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeetingDataActivity_ViewBinding(MeetingDataActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_meeting_data_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_meeting_data_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeetingDataActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
