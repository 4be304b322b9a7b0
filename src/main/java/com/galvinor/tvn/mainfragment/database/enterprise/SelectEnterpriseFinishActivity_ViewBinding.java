/*
 * Binds the selected-companies screen's views to the activity's fields and sends the three button
 * clicks to onViewClicked. The constructor looks up the list and the container, then finds and
 * casts the new-tag, store and share text views. All three share one DebouncingOnClickListener.
 * The clicked views are kept in fields so unbind can remove their listeners. unbind clears the
 * target's fields and the listeners; calling it a second time throws.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.galvinor.tvn.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the selected-companies views onto the activity's fields and routes the three buttons to
 * onViewClicked.
 */
public class SelectEnterpriseFinishActivity_ViewBinding implements Unbinder {
    /**
     * The target is null after unbind and serves as the mark that the bindings are already
     * cleared.
     */
    public SelectEnterpriseFinishActivity target;

    /**
     * The three clickable views are kept only so unbind can detach their listeners.
     */
    public View newTagView;
    public View storeView;
    public View shareView;

    @UiThread
    public SelectEnterpriseFinishActivity_ViewBinding(SelectEnterpriseFinishActivity target) {
        // Searching the decor view finds ids anywhere in the window, so the activity's content
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectEnterpriseFinishActivity_ViewBinding(final SelectEnterpriseFinishActivity target, View source) {
        this.target = target;

        View view;
        // A view that is missing or of the wrong type makes the lookup throw with an exception
        // naming the field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_select_enterprise_finish_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mContainerLl = Utils.findRequiredViewAsType(source, R.id.activity_select_enterprise_finish_container_ll, "field 'mContainerLl'", LinearLayout.class);
        // One listener serves all three buttons, so onViewClicked must tell them apart by the
        // view's id.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        };
        // The view is found and cast in two steps so the same instance is kept for the field and
        // the listener.
        view = Utils.findRequiredView(source, R.id.activity_select_enterprise_finish_new_tag_tv, "field 'mNewTagTv' and method 'onViewClicked'");
        target.mNewTagTv = Utils.castView(view, R.id.activity_select_enterprise_finish_new_tag_tv, "field 'mNewTagTv'", TextView.class);
        newTagView = view;
        view.setOnClickListener(listener);
        view = Utils.findRequiredView(source, R.id.activity_select_enterprise_finish_store_tv, "field 'mStoreTv' and method 'onViewClicked'");
        target.mStoreTv = Utils.castView(view, R.id.activity_select_enterprise_finish_store_tv, "field 'mStoreTv'", TextView.class);
        storeView = view;
        view.setOnClickListener(listener);
        view = Utils.findRequiredView(source, R.id.activity_select_enterprise_finish_share_tv, "field 'mShareTv' and method 'onViewClicked'");
        target.mShareTv = Utils.castView(view, R.id.activity_select_enterprise_finish_share_tv, "field 'mShareTv'", TextView.class);
        shareView = view;
        view.setOnClickListener(listener);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectEnterpriseFinishActivity target = this.target;
        // A second unbind fails here instead of clearing a target it no longer holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so a repeated call hits the check above.
        this.target = null;

        target.mRecyclerView = null;
        target.mContainerLl = null;
        target.mNewTagTv = null;
        target.mStoreTv = null;
        target.mShareTv = null;

        // Removing the listener stops the views from holding a listener that calls back into the
        // activity.
        newTagView.setOnClickListener(null);
        newTagView = null;
        storeView.setOnClickListener(null);
        storeView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
