/*
 * Binds an activity's layout to its view fields and its click handler. The constructor looks up
 * each required view by id under a root view, casts it to the field's type and stores it on the
 * target activity. For five clickable views it also installs a debouncing listener that forwards
 * every click to the activity's single onViewClicked method. The binding keeps the target and
 * those five views in its own fields, so unbind can later null the activity's view fields and
 * detach the listeners. The layout must be inflated before binding, and unbind succeeds only once.
 */
package com.galvinor.tvn.mainfragment.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvinor.tvn.R;
import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UnApplyPublicCourseActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null means the bindings were already cleared.
     */
    public UnApplyPublicCourseActivity target;
    /**
     * The clickable views are kept so unbind can remove their listeners, even from rightIvView,
     * which has no field on the activity.
     */
    public View openTvView;
    public View applyTvView;
    public View recommendMoreView;
    public View moreRightsView;
    public View rightIvView;

    @UiThread
    public UnApplyPublicCourseActivity_ViewBinding(UnApplyPublicCourseActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnApplyPublicCourseActivity_ViewBinding(final UnApplyPublicCourseActivity target, View source) {
        this.target = target;

        // A missing id, or a view of another class, throws an exception whose message includes the
        // quoted field description, rather than leaving the field null.
        target.mRecommendRecyclerview = Utils.findRequiredViewAsType(source, R.id.activity_public_course_recommend_recyclerview, "field 'mRecommendRecyclerview'", RecyclerView.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.activity_public_course_magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_public_course_viewpager, "field 'mViewPager'", ViewPager.class);
        target.mCountTv = Utils.findRequiredViewAsType(source, R.id.activity_public_course_count_tv, "field 'mCountTv'", TextView.class);
        target.mHoursTv = Utils.findRequiredViewAsType(source, R.id.activity_public_course_hours_tv, "field 'mHoursTv'", TextView.class);
        target.mPersonTv = Utils.findRequiredViewAsType(source, R.id.activity_public_course_person_tv, "field 'mPersonTv'", TextView.class);
        target.mDescribeRl = Utils.findRequiredViewAsType(source, R.id.activity_public_course_head_describe_rl, "field 'mDescribeRl'", RelativeLayout.class);
        target.mContainerRl = Utils.findRequiredViewAsType(source, R.id.activity_public_course_head_container_rl, "field 'mContainerRl'", RelativeLayout.class);
        target.mCourseLogo1 = Utils.findRequiredViewAsType(source, R.id.activity_public_course_logo_1, "field 'mCourseLogo1'", ImageView.class);
        // Reused as a temporary holder for each clickable view before it is cast and stored.
        View view;
        // The description names both the field and the method, so a failed lookup reports both
        // uses of this id.
        view = Utils.findRequiredView(source, R.id.activity_public_course_open_tv, "field 'mOpenTv' and method 'onViewClicked'");
        target.mOpenTv = Utils.castView(view, R.id.activity_public_course_open_tv, "field 'mOpenTv'", TextView.class);
        openTvView = view;
        // The debouncing listener drops further clicks on any debounced view until the main thread
        // runs the re-enable task posted after the first click, so a fast double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All five listeners call the same method, which has to tell the views apart from
                // the clicked argument, such as by its id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_public_course_apply_tv, "field 'mApplyTv' and method 'onViewClicked'");
        target.mApplyTv = Utils.castView(view, R.id.activity_public_course_apply_tv, "field 'mApplyTv'", TextView.class);
        applyTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mRightsContainerLl = Utils.findRequiredViewAsType(source, R.id.activity_public_course_rights_container_ll, "field 'mRightsContainerLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.activity_public_course_recommend_more_ll, "field 'mRecommendMoreLl' and method 'onViewClicked'");
        target.mRecommendMoreLl = Utils.castView(view, R.id.activity_public_course_recommend_more_ll, "field 'mRecommendMoreLl'", LinearLayout.class);
        recommendMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.activity_unapply_public_course_coordinatorlayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.activity_unapply_public_course_appbarlayout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mBottomContainerLl = Utils.findRequiredViewAsType(source, R.id.activity_unapply_public_course_bottom_container_ll, "field 'mBottomContainerLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.activity_unapply_public_course_more_rights_rl, "field 'mMoreRightsRl' and method 'onViewClicked'");
        target.mMoreRightsRl = Utils.castView(view, R.id.activity_unapply_public_course_more_rights_rl, "field 'mMoreRightsRl'", RelativeLayout.class);
        moreRightsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mBottomPriceTv = Utils.findRequiredViewAsType(source, R.id.activity_public_course_price_tv, "field 'mBottomPriceTv'", TextView.class);
        // Only a click handler is bound here and no activity field is assigned, so this view is
        // reachable afterwards only through rightIvView.
        view = Utils.findRequiredView(source, R.id.activity_base_right_iv, "method 'onViewClicked'");
        rightIvView = view;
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
        // A local copy lets the activity's fields be cleared after the binding's own reference is
        // dropped.
        UnApplyPublicCourseActivity target = this.target;
        // A second unbind fails here instead of dereferencing the cleared view fields below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the field resets, so any later call hits the check above.
        this.target = null;

        // Each field the constructor assigned on the activity is reset, so the activity no longer
        // holds the views.
        target.mRecommendRecyclerview = null;
        target.mMagicIndicator = null;
        target.mViewPager = null;
        target.mCountTv = null;
        target.mHoursTv = null;
        target.mPersonTv = null;
        target.mDescribeRl = null;
        target.mContainerRl = null;
        target.mCourseLogo1 = null;
        target.mOpenTv = null;
        target.mApplyTv = null;
        target.mRightsContainerLl = null;
        target.mRecommendMoreLl = null;
        target.mCoordinatorLayout = null;
        target.mAppBarLayout = null;
        target.mBottomContainerLl = null;
        target.mMoreRightsRl = null;
        target.mBottomPriceTv = null;

        // Each listener captures the activity, so the views would keep it reachable until their
        // listeners are removed.
        openTvView.setOnClickListener(null);
        openTvView = null;
        applyTvView.setOnClickListener(null);
        applyTvView = null;
        recommendMoreView.setOnClickListener(null);
        recommendMoreView = null;
        moreRightsView.setOnClickListener(null);
        moreRightsView = null;
        rightIvView.setOnClickListener(null);
        rightIvView = null;
    }
}
