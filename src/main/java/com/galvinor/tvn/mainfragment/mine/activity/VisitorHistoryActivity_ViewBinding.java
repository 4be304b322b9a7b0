/*
 * Binds the activity's three @BindView fields. It looks each view up by id in the given root view
 * (by default the window's decor view) and assigns it, and a missing view or a wrong type makes
 * the lookup fail. unbind sets those fields back to null and then clears the target.
 */
package com.galvinor.tvn.mainfragment.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvinor.tvn.R;
import com.galvinor.tvn.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VisitorHistoryActivity_ViewBinding implements Unbinder {
  public VisitorHistoryActivity target;

  @UiThread
  public VisitorHistoryActivity_ViewBinding(VisitorHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorHistoryActivity_ViewBinding(VisitorHistoryActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_visitor_history_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_visitor_history_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.activity_visitor_history_status_view, "field 'mStatusView'", StatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorHistoryActivity target = this.target;
    // A second call to unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mStatusView = null;
  }
}
