/*
 * Connects a SearchProjectActivity to its layout through ButterKnife's Unbinder contract. The
 * constructor looks up each required view by id, stores it in the activity's fields and attaches
 * click handlers, and unbind undoes all of that. Nine views get a DebouncingOnClickListener that
 * passes the clicked view to target.onViewClicked, so one method on the activity handles every
 * click. The binding also keeps those nine views in its own fields, because unbind needs them to
 * detach the listeners after the activity's fields are cleared. Construct the binding on the UI
 * thread and call unbind at most once, since a second call throws.
 */
package com.galvinor.tvn.mainfragment.database.purchase;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvinor.tvn.R;
import com.galvinor.tvn.component.CustomViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchProjectActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  public SearchProjectActivity target;

  /**
   * Clickable views are held here as well as in the activity, because unbind nulls the activity's
   * fields before it detaches the listeners through these references.
   */
  public View viewSearchCancel;

  public View viewSearchPurchaseType;

  public View viewEditClose;

  public View viewSearchEditBg;

  public View viewEditLayout;

  public View viewLeftBack;

  public View viewSearchCategory;

  public View viewSearchAutoType;

  public View viewSearchWords;

  @UiThread
  public SearchProjectActivity_ViewBinding(SearchProjectActivity target) {
    // Uses the window's decor view as the search root, so every id must exist in the activity's
    // inflated content; call this only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchProjectActivity_ViewBinding(final SearchProjectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_search_et, "field 'mSearchEt'", EditText.class);
    // A view that both fills a field and receives clicks is looked up once as a plain View, then
    // cast for the field, and the same reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.search_cancel_tv, "field 'activitySearchCancelTv' and method 'onViewClicked'");
    target.activitySearchCancelTv = Utils.castView(view, R.id.search_cancel_tv, "field 'activitySearchCancelTv'", TextView.class);
    viewSearchCancel = view;
    // The debouncing listener ignores a click that arrives in the same frame as an earlier
    // debounced click on any view, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_View) {
        target.onViewClicked(p_View);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.search_view_pager, "field 'mViewPager'", CustomViewPager.class);
    // mDivisionLine is stored as a plain View with no cast, so any view type under this id is
    // accepted.
    target.mDivisionLine = Utils.findRequiredView(source, R.id.search_division_line_view, "field 'mDivisionLine'");
    view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onViewClicked'");
    target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
    viewLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_View) {
        target.onViewClicked(p_View);
      }
    });
    target.ll_type_kind = Utils.findRequiredViewAsType(source, R.id.ll_type_kind, "field 'll_type_kind'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_search_category, "field 'll_search_category' and method 'onViewClicked'");
    target.ll_search_category = Utils.castView(view, R.id.ll_search_category, "field 'll_search_category'", LinearLayout.class);
    viewSearchCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_View) {
        target.onViewClicked(p_View);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_auto_type, "field 'll_search_auto_type' and method 'onViewClicked'");
    target.ll_search_auto_type = Utils.castView(view, R.id.ll_search_auto_type, "field 'll_search_auto_type'", LinearLayout.class);
    viewSearchAutoType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_View) {
        target.onViewClicked(p_View);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_purchase_type, "field 'll_search_purchase_type' and method 'onViewClicked'");
    target.ll_search_purchase_type = Utils.castView(view, R.id.ll_search_purchase_type, "field 'll_search_purchase_type'", LinearLayout.class);
    viewSearchPurchaseType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_View) {
        target.onViewClicked(p_View);
      }
    });
    // These views only fill fields and get no listener, so the binding keeps no reference to them
    // for unbind.
    target.tv_all_nation = Utils.findRequiredViewAsType(source, R.id.tv_all_nation_search, "field 'tv_all_nation'", TextView.class);
    target.tv_auto_type = Utils.findRequiredViewAsType(source, R.id.tv_auto_type, "field 'tv_auto_type'", TextView.class);
    target.tv_type_kind = Utils.findRequiredViewAsType(source, R.id.tv_type_kind, "field 'tv_type_kind'", TextView.class);
    target.img_type_kind = Utils.findRequiredViewAsType(source, R.id.img_type_kind, "field 'img_type_kind'", ImageView.class);
    target.img_auto_type = Utils.findRequiredViewAsType(source, R.id.img_auto_type, "field 'img_auto_type'", ImageView.class);
    target.img_purchase_type = Utils.findRequiredViewAsType(source, R.id.img_purchase_type, "field 'img_purchase_type'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_edit_close_project, "field 'img_edit_close' and method 'onViewClicked'");
    target.img_edit_close = Utils.castView(view, R.id.img_edit_close_project, "field 'img_edit_close'", ImageView.class);
    viewEditClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_View) {
        target.onViewClicked(p_View);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_edit_bg_project, "field 'll_search_edit_bg' and method 'onViewClicked'");
    target.ll_search_edit_bg = Utils.castView(view, R.id.ll_search_edit_bg_project, "field 'll_search_edit_bg'", LinearLayout.class);
    viewSearchEditBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_View) {
        target.onViewClicked(p_View);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_layout_project, "field 'll_edit_layout' and method 'onViewClicked'");
    target.ll_edit_layout = Utils.castView(view, R.id.ll_edit_layout_project, "field 'll_edit_layout'", LinearLayout.class);
    viewEditLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_View) {
        target.onViewClicked(p_View);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_words_project, "field 'tv_search_words' and method 'onViewClicked'");
    target.tv_search_words = Utils.castView(view, R.id.tv_search_words_project, "field 'tv_search_words'", TextView.class);
    viewSearchWords = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_View) {
        target.onViewClicked(p_View);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchProjectActivity target = this.target;
    // Reading and clearing target first makes a second unbind fail fast with this exception
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even if the activity object
    // outlives its layout.
    target.mSearchEt = null;
    target.activitySearchCancelTv = null;
    target.mViewPager = null;
    target.mDivisionLine = null;
    target.left_back = null;
    target.ll_type_kind = null;
    target.ll_search_category = null;
    target.ll_search_auto_type = null;
    target.ll_search_purchase_type = null;
    target.tv_all_nation = null;
    target.tv_auto_type = null;
    target.tv_type_kind = null;
    target.img_type_kind = null;
    target.img_auto_type = null;
    target.img_purchase_type = null;
    target.img_edit_close = null;
    target.ll_search_edit_bg = null;
    target.ll_edit_layout = null;
    target.tv_search_words = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity as target.
    viewSearchCancel.setOnClickListener(null);
    viewSearchCancel = null;
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
    viewSearchCategory.setOnClickListener(null);
    viewSearchCategory = null;
    viewSearchAutoType.setOnClickListener(null);
    viewSearchAutoType = null;
    viewSearchPurchaseType.setOnClickListener(null);
    viewSearchPurchaseType = null;
    viewEditClose.setOnClickListener(null);
    viewEditClose = null;
    viewSearchEditBg.setOnClickListener(null);
    viewSearchEditBg = null;
    viewEditLayout.setOnClickListener(null);
    viewEditLayout = null;
    viewSearchWords.setOnClickListener(null);
    viewSearchWords = null;
  }
}
