/*
 * Connects AuthorHomePageActivity's view fields to views found by id under a root view, and undoes
 * that in unbind. Each lookup uses ButterKnife's Utils, which fails when a required view is
 * missing or has the wrong type. Five of the views get debounced click listeners that all call
 * target.onViewClicked, which tells them apart by view id. Those five views are also kept in
 * fields so unbind can remove their listeners after clearing the activity's fields.
 */
package com.galvinor.tvn.mainfragment.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.galvinor.tvn.R;
import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuthorHomePageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings were already cleared.
   */
  public AuthorHomePageActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners without looking them up
   * again.
   */
  public View backView;

  public View followView;

  public View shareView;

  public View describeView;

  public View titleBarFollowView;

  @UiThread
  public AuthorHomePageActivity_ViewBinding(AuthorHomePageActivity target) {
    // With no root given, the search starts at the window's decor view, so it works only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorHomePageActivity_ViewBinding(final AuthorHomePageActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, so a failed lookup reports which binding
    // broke.
    target.mStatusView = Utils.findRequiredView(source, R.id.activity_author_home_status_view, "field 'mStatusView'");
    view = Utils.findRequiredView(source, R.id.activity_author_home_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    // castView checks that the view found is an ImageView before assigning it to the field.
    target.mBackIv = Utils.castView(view, R.id.activity_author_home_back_iv, "field 'mBackIv'", ImageView.class);
    backView = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked. The same
    // pattern repeats for the share, follow, title bar follow and describe views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.activity_author_home_title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_author_home_share_iv, "field 'mShareIv' and method 'onViewClicked'");
    target.mShareIv = Utils.castView(view, R.id.activity_author_home_share_iv, "field 'mShareIv'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleBarAvatarIv = Utils.findRequiredViewAsType(source, R.id.activity_author_home_title_bar_avatar_iv, "field 'mTitleBarAvatarIv'", ImageView.class);
    target.mTitleBarNameTv = Utils.findRequiredViewAsType(source, R.id.activity_author_home_title_bar_name_tv, "field 'mTitleBarNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_author_home_title_bar_follow_iv, "field 'mTitleBarFollowIv' and method 'onViewClicked'");
    target.mTitleBarFollowIv = Utils.castView(view, R.id.activity_author_home_title_bar_follow_iv, "field 'mTitleBarFollowIv'", ImageView.class);
    titleBarFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.activity_author_home_avatar_iv, "field 'mAvatarIv'", ImageView.class);
    target.mIdentifyIv = Utils.findRequiredViewAsType(source, R.id.activity_author_home_identify_iv, "field 'mIdentifyIv'", ImageView.class);
    target.mReadTv = Utils.findRequiredViewAsType(source, R.id.activity_author_home_read_tv, "field 'mReadTv'", TextView.class);
    target.mSumTv = Utils.findRequiredViewAsType(source, R.id.activity_author_home_sum_tv, "field 'mSumTv'", TextView.class);
    target.mFansTv = Utils.findRequiredViewAsType(source, R.id.activity_author_home_fans_tv, "field 'mFansTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_author_home_follow_tv, "field 'mFollowTv' and method 'onViewClicked'");
    target.mFollowTv = Utils.castView(view, R.id.activity_author_home_follow_tv, "field 'mFollowTv'", TextView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDescribeTv = Utils.findRequiredViewAsType(source, R.id.activity_author_home_describe_tv, "field 'mDescribeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_author_home_describe_iv, "field 'mDescribeIv' and method 'onViewClicked'");
    target.mDescribeIv = Utils.castView(view, R.id.activity_author_home_describe_iv, "field 'mDescribeIv'", ImageView.class);
    describeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.activity_author_home_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_author_home_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTitleBarRl = Utils.findRequiredViewAsType(source, R.id.activity_author_home_title_bar_rl, "field 'mTitleBarRl'", RelativeLayout.class);
    target.mTitleBarIdentifyIv = Utils.findRequiredViewAsType(source, R.id.activity_author_home_title_bar_identify_iv, "field 'mTitleBarIdentifyIv'", ImageView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.activity_author_home_appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mTitleBarLl = Utils.findRequiredViewAsType(source, R.id.activity_author_home_title_bar_ll, "field 'mTitleBarLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorHomePageActivity target = this.target;
    // A second unbind throws, because the first one clears target before doing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;
    target.mBackIv = null;
    target.mTitleTv = null;
    target.mShareIv = null;
    target.mTitleBarAvatarIv = null;
    target.mTitleBarNameTv = null;
    target.mTitleBarFollowIv = null;
    target.mAvatarIv = null;
    target.mIdentifyIv = null;
    target.mReadTv = null;
    target.mSumTv = null;
    target.mFansTv = null;
    target.mFollowTv = null;
    target.mDescribeTv = null;
    target.mDescribeIv = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.mTitleBarRl = null;
    target.mTitleBarIdentifyIv = null;
    target.mAppBarLayout = null;
    target.mTitleBarLl = null;

    // Removing the listeners drops their captured reference to the activity, which is why each
    // clickable view was stored.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    titleBarFollowView.setOnClickListener(null);
    titleBarFollowView = null;
    followView.setOnClickListener(null);
    followView = null;
    describeView.setOnClickListener(null);
    describeView = null;
  }
}
