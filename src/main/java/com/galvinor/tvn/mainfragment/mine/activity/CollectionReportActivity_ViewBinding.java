/*
 * Implements ButterKnife's Unbinder for CollectionReportActivity. The constructor finds each
 * required view under the source root, casts it to the field's type, and assigns it to the
 * activity's fields. It also connects a debounced click on the collapsible row to onViewClicked.
 * The one-argument constructor uses the window's decor view as the root. unbind clears those
 * fields and the click listener, and it may run only once.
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
import com.galvinor.tvn.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CollectionReportActivity_ViewBinding implements Unbinder {
    public CollectionReportActivity target;
    /**
     * Kept only so unbind can detach the click listener from the row.
     */
    public View collapsibleLlView;

    @UiThread
    public CollectionReportActivity_ViewBinding(CollectionReportActivity target) {
        // Binds against the activity's whole window, so the content view must already be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectionReportActivity_ViewBinding(final CollectionReportActivity target, View source) {
        this.target = target;
        target.mCollapsibleTextview = Utils.findRequiredViewAsType(source, R.id.activity_collection_report_collapsible_textview, "field 'mCollapsibleTextview'", CollapsibleTextView.class);
        target.mExpandIv = Utils.findRequiredViewAsType(source, R.id.activity_collection_report_expand_iv, "field 'mExpandIv'", ImageView.class);
        // Uses findRequiredView and castView separately instead of one typed lookup, because the
        // untyped view is also needed to attach the listener and for storing in collapsibleLlView.
        View view = Utils.findRequiredView(source, R.id.activity_collection_report_collapsible_ll, "field 'mCollapsibleLl' and method 'onViewClicked'");
        target.mCollapsibleLl = Utils.castView(view, R.id.activity_collection_report_collapsible_ll, "field 'mCollapsibleLl'", LinearLayout.class);
        this.collapsibleLlView = view;
        // ButterKnife's debouncing listener filters rapid repeated clicks before forwarding to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_collection_report_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_collection_report_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mStatusView = Utils.findRequiredViewAsType(source, R.id.activity_collection_report_status_view, "field 'mStatusView'", StatusView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionReportActivity target = this.target;
        // target becomes null after the first unbind, so a second call fails here with
        // IllegalStateException instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mCollapsibleTextview = null;
        target.mExpandIv = null;
        target.mCollapsibleLl = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mStatusView = null;
        // Removes the listener so the row no longer calls back into the activity, whose reference
        // has just been cleared.
        this.collapsibleLlView.setOnClickListener(null);
        this.collapsibleLlView = null;
    }
}
