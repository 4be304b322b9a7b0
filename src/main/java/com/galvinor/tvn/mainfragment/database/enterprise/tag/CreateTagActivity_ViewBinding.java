/*
 * Binds the views of a CreateTagActivity layout into the activity's fields and sends clicks on the
 * cancel, confirm, search icon and search text views to the activity's single onViewClicked(View).
 * The constructor looks up every view by id under the given root and fails at once if one is
 * missing or has the wrong type. The four clickable views are also kept in this object's fields so
 * that unbind can take their listeners off. unbind clears target first, so it works exactly once
 * and any later call throws.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.tag;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.galvinor.tvn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreateTagActivity_ViewBinding implements Unbinder {
  public CreateTagActivity target;

  public View cancelView;

  public View confirmView;

  public View searchIconView;

  public View searchTextView;

  @UiThread
  public CreateTagActivity_ViewBinding(CreateTagActivity activity) {
    // Uses the window's decor view as the search root, so the activity must already have called
    // setContentView, or every required lookup below throws.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CreateTagActivity_ViewBinding(final CreateTagActivity activity, View view) {
    this.target = activity;

    // findRequiredViewAsType throws if the id is absent or the view is not an EditText; the quoted
    // text only names the field in that error message.
    activity.mTagNameEt = Utils.findRequiredViewAsType(view, R.id.activity_create_tag_name_et, "field 'mTagNameEt'", EditText.class);
    activity.mSelectedTv = Utils.findRequiredViewAsType(view, R.id.activity_create_tag_selected_tv, "field 'mSelectedTv'", TextView.class);
    activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.activity_create_tag_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    activity.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.activity_create_tag_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The view is fetched as a plain View first so the same object can be cast into the activity's
    // field and also kept in cancelView for unbind.
    View activity_create_tag_cancel_tv = Utils.findRequiredView(view, R.id.activity_create_tag_cancel_tv, "field 'mCancelTv' and method 'onViewClicked'");
    activity.mCancelTv = Utils.castView(activity_create_tag_cancel_tv, R.id.activity_create_tag_cancel_tv, "field 'mCancelTv'", TextView.class);
    this.cancelView = activity_create_tag_cancel_tv;
    // All four listeners call the same onViewClicked(View) and pass the clicked view, so the
    // activity must tell them apart itself, for example by view id.
    activity_create_tag_cancel_tv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    View activity_create_tag_confirm_tv = Utils.findRequiredView(view, R.id.activity_create_tag_confirm_tv, "field 'mConfirmTv' and method 'onViewClicked'");
    activity.mConfirmTv = Utils.castView(activity_create_tag_confirm_tv, R.id.activity_create_tag_confirm_tv, "field 'mConfirmTv'", TextView.class);
    this.confirmView = activity_create_tag_confirm_tv;
    activity_create_tag_confirm_tv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    View activity_create_tag_search_iv = Utils.findRequiredView(view, R.id.activity_create_tag_search_iv, "field 'mSearchIv' and method 'onViewClicked'");
    activity.mSearchIv = Utils.castView(activity_create_tag_search_iv, R.id.activity_create_tag_search_iv, "field 'mSearchIv'", ImageView.class);
    this.searchIconView = activity_create_tag_search_iv;
    activity_create_tag_search_iv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    View activity_create_tag_search_tv = Utils.findRequiredView(view, R.id.activity_create_tag_search_tv, "field 'mSearchTv' and method 'onViewClicked'");
    activity.mSearchTv = Utils.castView(activity_create_tag_search_tv, R.id.activity_create_tag_search_tv, "field 'mSearchTv'", TextView.class);
    this.searchTextView = activity_create_tag_search_tv;
    activity_create_tag_search_tv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTagActivity activity = this.target;
    // A second unbind finds target already null and throws instead of running the null-outs again.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    activity.mTagNameEt = null;
    activity.mSelectedTv = null;
    activity.mRecyclerView = null;
    activity.mRefreshLayout = null;
    activity.mCancelTv = null;
    activity.mConfirmTv = null;
    activity.mSearchIv = null;
    activity.mSearchTv = null;

    // Taking the listeners off means these views no longer hold the anonymous listeners, which
    // capture the activity.
    this.cancelView.setOnClickListener(null);
    this.cancelView = null;
    this.confirmView.setOnClickListener(null);
    this.confirmView = null;
    this.searchIconView.setOnClickListener(null);
    this.searchIconView = null;
    this.searchTextView.setOnClickListener(null);
    this.searchTextView = null;
  }
}
