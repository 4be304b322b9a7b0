/*
 * Connects PublicCourseActivity's @BindView fields and its onViewClicked handler to the views of
 * the activity's layout, and undoes those links in unbind. The constructor finds each view by id
 * and stores it on the target. It also attaches debouncing click listeners to three views, and
 * each listener calls target.onViewClicked. Those three views are kept in fields here so unbind
 * can remove their listeners. unbind works once; a second call throws IllegalStateException.
 */
package com.galvinor.tvn.mainfragment.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvinor.tvn.R;
import com.galvinor.tvn.widget.CollapsibleTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PublicCourseActivity_ViewBinding implements Unbinder {
    public PublicCourseActivity target;

    /**
     * These three fields exist only so unbind can detach the click listeners.
     */
    public View collapsibleView;
    public View recommendMoreView;
    public View shareView;

    @UiThread
    public PublicCourseActivity_ViewBinding(PublicCourseActivity target) {
        // Searches the whole window, starting from its decor view, for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublicCourseActivity_ViewBinding(final PublicCourseActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the field in the message, if
        // the id is missing from the layout or the view has the wrong type.
        target.mCollapsibleTextview = Utils.findRequiredViewAsType(source, R.id.activity_public_course_collapsible_textview, "field 'mCollapsibleTextview'", CollapsibleTextView.class);
        target.mExpandIv = Utils.findRequiredViewAsType(source, R.id.activity_public_course_expand_iv, "field 'mExpandIv'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.activity_public_course_collapsible_ll, "field 'mCollapsibleLl' and method 'onViewClicked'");
        target.mCollapsibleLl = Utils.castView(view, R.id.activity_public_course_collapsible_ll, "field 'mCollapsibleLl'", LinearLayout.class);
        collapsibleView = view;
        // DebouncingOnClickListener ignores a click that comes too soon after the one before, so a
        // quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecommendRecyclerview = Utils.findRequiredViewAsType(source, R.id.activity_public_course_recommend_recyclerview, "field 'mRecommendRecyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.activity_public_course_recommend_more_ll, "field 'activityPublicCourseRecommendMoreLl' and method 'onViewClicked'");
        target.activityPublicCourseRecommendMoreLl = Utils.castView(view, R.id.activity_public_course_recommend_more_ll, "field 'activityPublicCourseRecommendMoreLl'", LinearLayout.class);
        recommendMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.activity_public_course_magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_public_course_viewpager, "field 'mViewPager'", ViewPager.class);
        // The share icon gets no field on the target; only its click is wired to onViewClicked.
        view = Utils.findRequiredView(source, R.id.activity_base_right_iv, "method 'onViewClicked'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublicCourseActivity target = this.target;
        // Clearing target right after this check is what makes a second unbind throw instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCollapsibleTextview = null;
        target.mExpandIv = null;
        target.mCollapsibleLl = null;
        target.mRecommendRecyclerview = null;
        target.activityPublicCourseRecommendMoreLl = null;
        target.mMagicIndicator = null;
        target.mViewPager = null;

        // Removing the listeners stops the views from calling back into an activity whose fields
        // are now null.
        collapsibleView.setOnClickListener(null);
        collapsibleView = null;
        recommendMoreView.setOnClickListener(null);
        recommendMoreView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
