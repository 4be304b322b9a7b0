/*
 * Binds the views of SearchEnterpriseActivity's layout into the activity's fields and later
 * releases them. The one-argument constructor roots the lookups at the window's decor view and
 * hands off to the two-argument one. That constructor resolves each id under the root and stores
 * the typed view straight into the activity. unbind clears target before nulling every field, so
 * it can run only once per binding.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.donkingliang.labels.LabelsView;
import com.galvinor.tvn.R;
import com.galvinor.tvn.widget.FlowLayout;
import com.galvinor.tvn.widget.LimitRowTagFlowLayout;

import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchEnterpriseActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  public SearchEnterpriseActivity target;

  @UiThread
  public SearchEnterpriseActivity_ViewBinding(SearchEnterpriseActivity target) {
    // The whole window is the search root, so this form only works once the activity has set its
    // content view; before that the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchEnterpriseActivity_ViewBinding(SearchEnterpriseActivity target, View source) {
    this.target = target;
    // Each required lookup throws IllegalStateException if the id is absent under source or the
    // view is not of the given class, and the quoted field name goes into that message.
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_search_et_enterprise, "field 'mSearchEt'", EditText.class);
    target.leftBack = Utils.findRequiredViewAsType(source, R.id.left_back_enterprise, "field 'leftBack'", ImageView.class);
    target.activitySearchCancelTv = Utils.findRequiredViewAsType(source, R.id.search_cancel_tv_enterprise, "field 'activitySearchCancelTv'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.search_view_pager_enterprise, "field 'mViewPager'", ViewPager.class);
    // The division line is looked up untyped because its field is a plain View.
    target.mDivisionLine = Utils.findRequiredView(source, R.id.search_division_line_view_enterprise, "field 'mDivisionLine'");
    target.ll_edit_layout = Utils.findRequiredViewAsType(source, R.id.ll_edit_layout_enterprise, "field 'll_edit_layout'", LinearLayout.class);
    target.mHistoryLl = Utils.findRequiredViewAsType(source, R.id.search_history_ll_enterprise, "field 'mHistoryLl'", LinearLayout.class);
    target.mLabelsview = Utils.findRequiredViewAsType(source, R.id.search_history_labelsview_enterprise, "field 'mLabelsview'", LabelsView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.search_limit_row_tag_flow_layout_enterprise, "field 'mFlowLayout'", LimitRowTagFlowLayout.class);
    target.ll_all_search = Utils.findRequiredViewAsType(source, R.id.ll_all_search_enterprise, "field 'll_all_search'", LinearLayout.class);
    target.tv_all_search_enterprise = Utils.findRequiredViewAsType(source, R.id.tv_all_search_enterprise, "field 'tv_all_search_enterprise'", TextView.class);
    // Unlike its neighbours, this id carries no enterprise suffix.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    target.mDeleteHistoryIv = Utils.findRequiredViewAsType(source, R.id.search_delete_history_iv_enterprise, "field 'mDeleteHistoryIv'", ImageView.class);
    target.mDeleteHistoryRl = Utils.findRequiredViewAsType(source, R.id.base_search_delete_history_rl_enterprise, "field 'mDeleteHistoryRl'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.fragment_enterprise_magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchEnterpriseActivity target = this.target;
    // A second call finds target already cleared by the first and fails here.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Dropping each reference lets the view tree be collected while the activity object lives on.
    target.mSearchEt = null;
    target.leftBack = null;
    target.activitySearchCancelTv = null;
    target.mViewPager = null;
    target.mDivisionLine = null;
    target.ll_edit_layout = null;
    target.mHistoryLl = null;
    target.mLabelsview = null;
    target.mFlowLayout = null;
    target.ll_all_search = null;
    target.tv_all_search_enterprise = null;
    target.flowLayout = null;
    target.mDeleteHistoryIv = null;
    target.mDeleteHistoryRl = null;
    target.magicIndicator = null;
  }
}
