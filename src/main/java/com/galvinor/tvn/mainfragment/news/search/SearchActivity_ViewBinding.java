/*
 * Connects SearchActivity's bound fields and its onViewClicked handler to the views of the
 * activity's layout, and undoes this on unbind. The constructor finds each view by id and fails
 * with an exception if one is missing or of the wrong type. It gives the back, share and
 * start-search views a debounced click listener that calls onViewClicked. Those three views are
 * kept in fields so unbind can remove their listeners; unbind also sets every bound field to null
 * and may run only once.
 */
package com.galvinor.tvn.mainfragment.news.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvinor.tvn.R;
import com.galvinor.tvn.component.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; from then on it marks the bindings as cleared.
   */
  public SearchActivity target;

  public View backView;

  public View shareView;

  public View startSearchView;

  /**
   * Uses the window's decor view as the root, so setContentView must have run first, as onCreate
   * does before ButterKnife.bind.
   */
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the field if the id is not in the
    // layout; castView does the same on a wrong view type.
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.activity_search_search_et, "field 'mSearchEt'", EditText.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.activity_search_magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_search_view_pager, "field 'mViewPager'", CustomViewPager.class);
    target.mDivisionLine = Utils.findRequiredView(source, R.id.activity_search_division_line_view, "field 'mDivisionLine'");
    view = Utils.findRequiredView(source, R.id.activity_search_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.activity_search_back_iv, "field 'mBackIv'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
    // debounced, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mSearchInputContainer = Utils.findRequiredViewAsType(source, R.id.activity_search_container_rl, "field 'mSearchInputContainer'", RelativeLayout.class);
    target.mKeyWordsTagTv = Utils.findRequiredViewAsType(source, R.id.activity_search_search_tag_tv, "field 'mKeyWordsTagTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_search_share_iv, "field 'mShareIv' and method 'onViewClicked'");
    target.mShareIv = Utils.castView(view, R.id.activity_search_share_iv, "field 'mShareIv'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_search_start_search_tv, "field 'mStartSearchTv' and method 'onViewClicked'");
    target.mStartSearchTv = Utils.castView(view, R.id.activity_search_start_search_tv, "field 'mStartSearchTv'", TextView.class);
    startSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEt = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.mDivisionLine = null;
    target.mBackIv = null;
    target.mSearchInputContainer = null;
    target.mKeyWordsTagTv = null;
    target.mShareIv = null;
    target.mStartSearchTv = null;

    // Removing the listeners drops their references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    startSearchView.setOnClickListener(null);
    startSearchView = null;
  }
}
