/*
 * Finds the enterprise-selection screen's search field, list, start-search text and back icon in a
 * view tree and stores them in the activity's fields. Clicks on the start-search text and the back
 * icon both go to the activity's onViewClicked. Those two views are also kept here, so unbind can
 * detach their listeners after it clears the activity's fields. A binding can be unbound only
 * once.
 */
package com.galvinor.tvn.mainfragment.mine.businesscard;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.galvinor.tvn.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EnterpriseSelectActivity_ViewBinding implements Unbinder {
  /**
   * Unbind sets this to null, which is how a second unbind call is detected and rejected.
   */
  public EnterpriseSelectActivity target;

  public View startSearchView;

  public View backView;

  @UiThread
  public EnterpriseSelectActivity_ViewBinding(EnterpriseSelectActivity target) {
    // Searches from the window's decor view, so every bound id must be somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseSelectActivity_ViewBinding(final EnterpriseSelectActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw, naming the quoted field, when the id is absent or the view is
    // of another type, so a layout change fails here rather than later.
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_select_search_et, "field 'mSearchEt'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_select_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_enterprise_select_start_search_tv, "field 'mStartSearchTv' and method 'onViewClicked'");
    target.mStartSearchTv = Utils.castView(view, R.id.activity_enterprise_select_start_search_tv, "field 'mStartSearchTv'", TextView.class);
    startSearchView = view;
    // The ButterKnife debouncing listener drops rapid repeat clicks before calling doClick, so one
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_enterprise_select_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.activity_enterprise_select_back_iv, "field 'mBackIv'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEt = null;
    target.mRecyclerView = null;
    target.mStartSearchTv = null;
    target.mBackIv = null;

    // Listeners are removed from the stored views because the activity's references were nulled
    // just above.
    startSearchView.setOnClickListener(null);
    startSearchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
