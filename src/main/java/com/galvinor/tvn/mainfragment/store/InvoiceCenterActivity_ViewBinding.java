/*
 * Binds the five views of the invoice center screen by id into the activity's public fields and
 * clears them again on unbind. The one-argument constructor searches the activity window's decor
 * view; the two-argument one searches any given view. unbind can run only once per binding.
 */
package com.galvinor.tvn.mainfragment.store;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.galvinor.tvn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class InvoiceCenterActivity_ViewBinding implements Unbinder {
  public InvoiceCenterActivity target;

  @UiThread
  public InvoiceCenterActivity_ViewBinding(InvoiceCenterActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceCenterActivity_ViewBinding(InvoiceCenterActivity target, View source) {
    this.target = target;

    // Each lookup must find a view of the given class; the field-name string is used only to
    // describe the failure when it doesn't.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_invoice_center_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_invoice_center_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mNoResultLl = Utils.findRequiredViewAsType(source, R.id.activity_invoice_center_no_result_ll, "field 'mNoResultLl'", LinearLayout.class);
    target.mPageContainerRl = Utils.findRequiredViewAsType(source, R.id.activity_invoice_center_pageContainer_rl, "field 'mPageContainerRl'", RelativeLayout.class);
    target.mSuggestTv = Utils.findRequiredViewAsType(source, R.id.activity_invoice_center_suggest_tv, "field 'mSuggestTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceCenterActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mNoResultLl = null;
    target.mPageContainerRl = null;
    target.mSuggestTv = null;
  }
}
