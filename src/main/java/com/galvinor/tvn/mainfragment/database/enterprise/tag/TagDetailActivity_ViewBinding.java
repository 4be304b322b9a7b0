/*
 * Connects TagDetailActivity's annotated view fields and its onViewClicked handler to the views in
 * its layout. The constructor looks up each view by id, failing if one is missing or of the wrong
 * type, and sets debounced click listeners on the edit and share texts. unbind reverses this by
 * nulling the target's view fields and removing the listeners, and it may run only once.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.tag;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvinor.tvn.R;

public class TagDetailActivity_ViewBinding implements Unbinder {
  public TagDetailActivity target;

  public View editTagView;

  public View shareTagView;

  @UiThread
  public TagDetailActivity_ViewBinding(TagDetailActivity target) {
    // Without an explicit root, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagDetailActivity_ViewBinding(final TagDetailActivity target, View source) {
    this.target = target;

    View view;
    // When the id is absent, the lookup fails with an error that names the quoted field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_tag_detail_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_tag_detail_edit_tag_tv, "field 'mEditTagTv' and method 'onViewClicked'");
    target.mEditTagTv = Utils.castView(view, R.id.activity_tag_detail_edit_tag_tv, "field 'mEditTagTv'", TextView.class);
    // The clicked views are kept so that unbind can remove their listeners.
    editTagView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_tag_detail_share_tag_tv, "field 'mShareTagTv' and method 'onViewClicked'");
    target.mShareTagTv = Utils.castView(view, R.id.activity_tag_detail_share_tag_tv, "field 'mShareTagTv'", TextView.class);
    shareTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mContainerLl = Utils.findRequiredViewAsType(source, R.id.activity_tag_detail_container_ll, "field 'mContainerLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagDetailActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEditTagTv = null;
    target.mShareTagTv = null;
    target.mContainerLl = null;

    editTagView.setOnClickListener(null);
    editTagView = null;
    shareTagView.setOnClickListener(null);
    shareTagView = null;
  }
}
