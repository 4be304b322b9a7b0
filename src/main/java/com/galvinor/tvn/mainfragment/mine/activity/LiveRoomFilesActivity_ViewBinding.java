/*
 * Connects LiveRoomFilesActivity's annotated view fields to the views found by ID and routes
 * clicks on the notice bar to onViewClicked. The constructor fills each field, failing if a
 * required view is missing or has the wrong type, and keeps the clickable view so unbind can
 * detach its listener. unbind nulls every bound field and may be called only once.
 */
package com.galvinor.tvn.mainfragment.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.galvinor.tvn.R;
import com.galvinor.tvn.widget.CollapsibleTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LiveRoomFilesActivity_ViewBinding implements Unbinder {
    public LiveRoomFilesActivity target;

    public View collapsibleView;

    @UiThread
    public LiveRoomFilesActivity_ViewBinding(LiveRoomFilesActivity target) {
        // Without an explicit root view, the views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveRoomFilesActivity_ViewBinding(final LiveRoomFilesActivity target, View source) {
        this.target = target;

        // The description string only feeds the error raised when the view is missing or of
        // another type.
        target.mCollapsibleTextview = Utils.findRequiredViewAsType(source, R.id.activity_live_room_files_collapsible_textview, "field 'mCollapsibleTextview'", CollapsibleTextView.class);
        target.mExpandIv = Utils.findRequiredViewAsType(source, R.id.activity_live_room_files_expand_iv, "field 'mExpandIv'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.activity_live_room_files_collapsible_ll, "field 'mCollapsibleLl' and method 'onViewClicked'");
        target.mCollapsibleLl = Utils.castView(view, R.id.activity_live_room_files_collapsible_ll, "field 'mCollapsibleLl'", LinearLayout.class);
        // Kept because unbind must clear the listener on this view after the target's field has
        // been nulled.
        collapsibleView = view;
        // The debouncing listener drops rapid repeat clicks, so one tap toggles the notice only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_live_room_files_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_live_room_files_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveRoomFilesActivity target = this.target;
        // A second unbind throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCollapsibleTextview = null;
        target.mExpandIv = null;
        target.mCollapsibleLl = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;

        collapsibleView.setOnClickListener(null);
        collapsibleView = null;
    }
}
