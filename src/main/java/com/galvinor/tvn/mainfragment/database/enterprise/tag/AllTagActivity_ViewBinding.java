/*
 * Binds the views of an AllTagActivity to its fields, wires a click handler on the create-tag row,
 * and later releases those references. The one-argument constructor passes the window's decor view
 * to the two-argument one, which looks up each view by id. A missing view makes the lookup throw.
 * unbind must follow construction exactly once.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.tag;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvinor.tvn.R;

public class AllTagActivity_ViewBinding implements Unbinder {
    public AllTagActivity target;
    /**
     * Kept so unbind can detach the listener from this view after the target's field has been
     * cleared.
     */
    public View createTagRlView;

    @UiThread
    public AllTagActivity_ViewBinding(AllTagActivity target) {
        // Searches the whole window, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllTagActivity_ViewBinding(final AllTagActivity target, View source) {
        this.target = target;

        View view;
        target.activityAllTagCreateTagIv = Utils.findRequiredViewAsType(source, R.id.activity_all_tag_create_tag_iv, "field 'activityAllTagCreateTagIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.activity_all_tag_create_tag_rl, "field 'activityAllTagCreateTagRl' and method 'onViewClicked'");
        target.activityAllTagCreateTagRl = Utils.castView(view, R.id.activity_all_tag_create_tag_rl, "field 'activityAllTagCreateTagRl'", RelativeLayout.class);
        createTagRlView = view;
        // The debouncing listener keeps rapid repeated taps from all reaching onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_all_tag_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mDivideView = Utils.findRequiredView(source, R.id.activity_all_tag_divide_view, "field 'mDivideView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AllTagActivity target = this.target;
        // Because target is nulled here first, a second unbind throws at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityAllTagCreateTagIv = null;
        target.activityAllTagCreateTagRl = null;
        target.mRecyclerView = null;
        target.mDivideView = null;

        // Removing the listener drops the anonymous class's hold on the activity.
        createTagRlView.setOnClickListener(null);
        createTagRlView = null;
    }
}
