/*
 * Connects AddCompanyToTagActivity to its layout, matching its BindView and OnClick annotations.
 * The constructor finds each view under a root view and assigns the activity's fields. It gives
 * the create-tag row, cancel text and confirm text a listener that calls onViewClicked. unbind
 * nulls those fields and removes the three listeners, and it throws if called again.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.tag;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.galvinor.tvn.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddCompanyToTagActivity_ViewBinding implements Unbinder {
    public AddCompanyToTagActivity target;
    /**
     * Kept only so unbind can detach the listeners after the activity's own fields are cleared.
     */
    public View createTagRlView;
    public View cancelTvView;
    public View confirmTvView;

    @UiThread
    public AddCompanyToTagActivity_ViewBinding(AddCompanyToTagActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set, as
        // onCreate does just before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddCompanyToTagActivity_ViewBinding(final AddCompanyToTagActivity target, View source) {
        this.target = target;

        // A required lookup fails with an exception naming the quoted field when the id is missing
        // or holds another view type. A layout mismatch therefore surfaces at bind time.
        target.activityAddCompanyToTagCreateTagIv = Utils.findRequiredViewAsType(source, R.id.activity_add_company_to_tag_create_tag_iv, "field 'activityAddCompanyToTagCreateTagIv'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.activity_add_company_to_tag_create_tag_rl, "field 'activityAddCompanyToTagCreateTagRl' and method 'onViewClicked'");
        target.activityAddCompanyToTagCreateTagRl = Utils.castView(view, R.id.activity_add_company_to_tag_create_tag_rl, "field 'activityAddCompanyToTagCreateTagRl'", RelativeLayout.class);
        createTagRlView = view;
        // The activity's onViewClicked switches on the view id. Cancel finishes, confirm submits
        // the selected tags, and the create-tag row opens the create-tag screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The divider is bound as a plain View with no cast, since the activity only changes its
        // visibility.
        target.mDivideView = Utils.findRequiredView(source, R.id.activity_add_company_to_tag_divide_view, "field 'mDivideView'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_add_company_to_tag_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.activity_add_company_to_tag_cancel_tv, "field 'activityAddCompanyToTagCancelTv' and method 'onViewClicked'");
        target.activityAddCompanyToTagCancelTv = Utils.castView(view, R.id.activity_add_company_to_tag_cancel_tv, "field 'activityAddCompanyToTagCancelTv'", TextView.class);
        cancelTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_add_company_to_tag_confirm_tv, "field 'activityAddCompanyToTagConfirmTv' and method 'onViewClicked'");
        target.activityAddCompanyToTagConfirmTv = Utils.castView(view, R.id.activity_add_company_to_tag_confirm_tv, "field 'activityAddCompanyToTagConfirmTv'", TextView.class);
        confirmTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddCompanyToTagActivity target = this.target;
        // A second call throws because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.activityAddCompanyToTagCreateTagIv = null;
        target.activityAddCompanyToTagCreateTagRl = null;
        target.mDivideView = null;
        target.mRecyclerView = null;
        target.activityAddCompanyToTagCancelTv = null;
        target.activityAddCompanyToTagConfirmTv = null;

        // Removing each listener drops the anonymous class, which holds the activity captured in
        // the constructor.
        createTagRlView.setOnClickListener(null);
        createTagRlView = null;
        cancelTvView.setOnClickListener(null);
        cancelTvView = null;
        confirmTvView.setOnClickListener(null);
        confirmTvView = null;
    }
}
