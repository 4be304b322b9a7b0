/*
 * Binds the search screen's keyword field, cancel button, result list and status view into a
 * CreateTagSearchCompanyActivity, and sends cancel clicks to its onViewClicked(). Only the cancel
 * view is kept here, because it is the only view with a listener to remove, and unbind, usable
 * once, removes it and nulls every bound field.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.tag;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.galvinor.tvn.R;
import com.galvinor.tvn.widget.StatusView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreateTagSearchCompanyActivity_ViewBinding implements Unbinder {
  public CreateTagSearchCompanyActivity target;

  public View cancelView;

  @UiThread
  public CreateTagSearchCompanyActivity_ViewBinding(CreateTagSearchCompanyActivity activity) {
    // Searches from the window's decor view, so the layout must already be set; a missing required
    // id throws at once.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CreateTagSearchCompanyActivity_ViewBinding(final CreateTagSearchCompanyActivity activity,
      View view) {
    this.target = activity;

    activity.mSearchEt = Utils.findRequiredViewAsType(view, R.id.activity_create_tag_search_search_et, "field 'mSearchEt'", EditText.class);
    // The cancel view is found as a plain View so it can both fill mCancelTv and be kept for
    // unbind.
    View activity_create_tag_search_cancel_tv = Utils.findRequiredView(view, R.id.activity_create_tag_search_cancel_tv, "field 'mCancelTv' and method 'onViewClicked'");
    activity.mCancelTv = Utils.castView(activity_create_tag_search_cancel_tv, R.id.activity_create_tag_search_cancel_tv, "field 'mCancelTv'", TextView.class);
    this.cancelView = activity_create_tag_search_cancel_tv;
    activity_create_tag_search_cancel_tv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The no-argument onViewClicked() is called, so the clicked view is not passed on.
        activity.onViewClicked();
      }
    });
    activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.activity_create_tag_search_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    activity.mStatusView = Utils.findRequiredViewAsType(view, R.id.activity_create_tag_search_statusview, "field 'mStatusView'", StatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTagSearchCompanyActivity activity = this.target;
    // target is cleared on the first call, so calling unbind again throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    activity.mSearchEt = null;
    activity.mCancelTv = null;
    activity.mRecyclerView = null;
    activity.mStatusView = null;

    // Removing the listener drops the anonymous listener that captures the activity.
    this.cancelView.setOnClickListener(null);
    this.cancelView = null;
  }
}
