/*
 * Looks up each of the six views by id in a source view, checks its type and assigns it to the
 * matching field of AllEnterpriseRankActivity; unbind clears those fields again. The one-argument
 * constructor uses the activity window's decor view as the source, which is how
 * ButterKnife.bind(this) in the activity fills its @BindView fields.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.galvinor.tvn.R;
import com.galvinor.tvn.widget.ScrollIndicatorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class AllEnterpriseRankActivity_ViewBinding implements Unbinder {

  public AllEnterpriseRankActivity target;

  @UiThread
  public AllEnterpriseRankActivity_ViewBinding(AllEnterpriseRankActivity target) {
    // The decor view covers the whole window, so each bound id only has to exist somewhere in the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllEnterpriseRankActivity_ViewBinding(AllEnterpriseRankActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mRankHelpIv = Utils.findRequiredViewAsType(source, R.id.activity_all_enterprise_rank_help_iv, "field 'mRankHelpIv'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_all_enterprise_rank_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_all_enterprise_rank_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.activity_all_enterprise_rank_indicator, "field 'mIndicatorView'", ScrollIndicatorView.class);
    target.mPageContainerLl = Utils.findRequiredViewAsType(source, R.id.activity_all_enterprise_rank_pageContainer_ll, "field 'mPageContainerLl'", LinearLayout.class);
    target.mSearchLl = Utils.findRequiredViewAsType(source, R.id.activity_all_enterprise_rank_search_ll, "field 'mSearchLl'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AllEnterpriseRankActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields drops the activity's view references, so the activity must not use these
    // views after unbind.
    target.mRankHelpIv = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mIndicatorView = null;
    target.mPageContainerLl = null;
    target.mSearchLl = null;
  }
}
