/*
 * Wires the views of SearchKeywordsResultActivity's layout into that activity's fields and
 * releases them again. The layout reuses several id names from the enterprise search screen:
 * search field, back arrow, cancel text, view pager, division line and edit layout. Here, though,
 * the pager is bound as CustomViewPager, and the screen adds category, auto-type and purchase-type
 * rows with their texts and arrow icons. Construction fills every field in one pass. unbind clears
 * target first and then each field, so a second call throws.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galvinor.tvn.R;
import com.galvinor.tvn.component.CustomViewPager;

import butterknife.internal.Utils;

public class SearchKeywordsResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; its null value marks the bindings as cleared.
   */
  public SearchKeywordsResultActivity target;

  @UiThread
  public SearchKeywordsResultActivity_ViewBinding(SearchKeywordsResultActivity target) {
    // Searches the window's decor view, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchKeywordsResultActivity_ViewBinding(SearchKeywordsResultActivity target, View source) {
    this.target = target;
    // A missing id or a view of another class makes this lookup throw IllegalStateException naming
    // the quoted field.
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_search_et_enterprise, "field 'mSearchEt'", EditText.class);
    target.leftBack = Utils.findRequiredViewAsType(source, R.id.left_back_enterprise, "field 'leftBack'", ImageView.class);
    target.searchCancelTv = Utils.findRequiredViewAsType(source, R.id.search_cancel_tv_enterprise, "field 'searchCancelTv'", TextView.class);
    // Bound as CustomViewPager, so the layout element under this id must be that class or a
    // subclass of it.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.search_view_pager_enterprise, "field 'mViewPager'", CustomViewPager.class);
    target.mDivisionLine = Utils.findRequiredView(source, R.id.search_division_line_view_enterprise, "field 'mDivisionLine'");
    target.ll_type_kind = Utils.findRequiredViewAsType(source, R.id.ll_type_kind_enterprise, "field 'll_type_kind'", LinearLayout.class);
    target.img_search_share = Utils.findRequiredViewAsType(source, R.id.img_search_share_enterprise, "field 'img_search_share'", ImageView.class);
    target.ll_search_category = Utils.findRequiredViewAsType(source, R.id.ll_search_category_enterprise, "field 'll_search_category'", LinearLayout.class);
    target.ll_search_auto_type = Utils.findRequiredViewAsType(source, R.id.ll_search_auto_type_enterprise, "field 'll_search_auto_type'", LinearLayout.class);
    target.ll_search_purchase_type = Utils.findRequiredViewAsType(source, R.id.ll_search_purchase_type_enterprise, "field 'll_search_purchase_type'", LinearLayout.class);
    target.tvAllNation = Utils.findRequiredViewAsType(source, R.id.tv_all_nation_search_enterprise, "field 'tvAllNation'", TextView.class);
    // Field and id names cross here: tvCustom reads the auto-type text and tvAutoType reads the
    // type-kind text, so go by the id, not the field name, when changing either.
    target.tvCustom = Utils.findRequiredViewAsType(source, R.id.tv_auto_type_enterprise, "field 'tvCustom'", TextView.class);
    target.tvAutoType = Utils.findRequiredViewAsType(source, R.id.tv_type_kind_enterprise, "field 'tvAutoType'", TextView.class);
    target.img_type_kind_enterprise = Utils.findRequiredViewAsType(source, R.id.img_type_kind_enterprise, "field 'img_type_kind_enterprise'", ImageView.class);
    target.img_auto_type_enterprise = Utils.findRequiredViewAsType(source, R.id.img_auto_type_enterprise, "field 'img_auto_type_enterprise'", ImageView.class);
    target.img_purchase_type_enterprise = Utils.findRequiredViewAsType(source, R.id.img_purchase_type_enterprise, "field 'img_purchase_type_enterprise'", ImageView.class);
    target.img_edit_close = Utils.findRequiredViewAsType(source, R.id.img_edit_close_enterprise, "field 'img_edit_close'", ImageView.class);
    target.ll_search_edit_bg = Utils.findRequiredViewAsType(source, R.id.ll_search_edit_bg_enterprise, "field 'll_search_edit_bg'", LinearLayout.class);
    target.ll_edit_layout = Utils.findRequiredViewAsType(source, R.id.ll_edit_layout_enterprise, "field 'll_edit_layout'", LinearLayout.class);
    // Bound as ImageView despite its ll prefix, so the layout element under this id must be an
    // image view.
    target.ll_show_popup_search_enterprise = Utils.findRequiredViewAsType(source, R.id.ll_show_popup_search_enterprise, "field 'll_show_popup_search_enterprise'", ImageView.class);
    // This id has no enterprise suffix, unlike most ids in this binding.
    target.tv_search_words = Utils.findRequiredViewAsType(source, R.id.tv_search_words, "field 'tv_search_words'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchKeywordsResultActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling the references releases the views so they can be collected while the activity object
    // is retained.
    target.mSearchEt = null;
    target.leftBack = null;
    target.searchCancelTv = null;
    target.mViewPager = null;
    target.mDivisionLine = null;
    target.ll_type_kind = null;
    target.img_search_share = null;
    target.ll_search_category = null;
    target.ll_search_auto_type = null;
    target.ll_search_purchase_type = null;
    target.tvAllNation = null;
    target.tvCustom = null;
    target.tvAutoType = null;
    target.img_type_kind_enterprise = null;
    target.img_auto_type_enterprise = null;
    target.img_purchase_type_enterprise = null;
    target.img_edit_close = null;
    target.ll_search_edit_bg = null;
    target.ll_edit_layout = null;
    target.ll_show_popup_search_enterprise = null;
    target.tv_search_words = null;
  }
}
