/*
 * Connects ActivityApplyActivity's annotated fields and click handler to its layout. The
 * constructor looks up each view by id under the given root and fails if a view is absent or of
 * the wrong type. It stores each view in the activity's field, and for the company row, the
 * confirm button and the service phone line it also attaches a click listener that forwards to
 * onViewClicked. unbind reverses all of this and may run only once.
 */
package com.galvinor.tvn.mainfragment.find;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvinor.tvn.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityApplyActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
     * is detected.
     */
    public ActivityApplyActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the activity's
     * own fields are cleared.
     */
    public View companyContainerView;
    public View confirmView;
    public View servicePhoneView;

    @UiThread
    public ActivityApplyActivity_ViewBinding(ActivityApplyActivity target) {
        // When only the activity is given, its window decor view is the root for every lookup, so
        // the content view must already be set. onCreate calls setContentView before
        // ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityApplyActivity_ViewBinding(final ActivityApplyActivity target, View source) {
        this.target = target;

        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.activity_apply_title_tv, "field 'mTitleTv'", TextView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_apply_time_tv, "field 'mTimeTv'", TextView.class);
        target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.activity_apply_address_tv, "field 'mAddressTv'", TextView.class);
        target.mNameEt = Utils.findRequiredViewAsType(source, R.id.activity_apply_name_et, "field 'mNameEt'", EditText.class);
        target.mCompanyTv = Utils.findRequiredViewAsType(source, R.id.activity_apply_company_tv, "field 'mCompanyTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.activity_apply_company_container_ll,
                "field 'mCompanyContainerLl' and method 'onViewClicked'");
        target.mCompanyContainerLl = Utils.castView(view, R.id.activity_apply_company_container_ll, "field 'mCompanyContainerLl'", LinearLayout.class);
        companyContainerView = view;
        // DebouncingOnClickListener ignores a click that follows the previous one too quickly, so
        // a double tap does not open the picker twice or submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mJobTitleEt = Utils.findRequiredViewAsType(source, R.id.activity_apply_jobTitle_et, "field 'mJobTitleEt'", EditText.class);
        target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.activity_apply_phone_et, "field 'mPhoneEt'", EditText.class);
        target.mEmailEt = Utils.findRequiredViewAsType(source, R.id.activity_apply_email_et, "field 'mEmailEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.activity_apply_confirm_tv, "field 'mConfirmTv' and method 'onViewClicked'");
        target.mConfirmTv = Utils.castView(view, R.id.activity_apply_confirm_tv, "field 'mConfirmTv'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_apply_service_phone_tv, "field 'mServicePhoneTv' and method 'onViewClicked'");
        target.mServicePhoneTv = Utils.castView(view, R.id.activity_apply_service_phone_tv, "field 'mServicePhoneTv'", TextView.class);
        servicePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityApplyActivity target = this.target;
        // A second call throws because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mTimeTv = null;
        target.mAddressTv = null;
        target.mNameEt = null;
        target.mCompanyTv = null;
        target.mCompanyContainerLl = null;
        target.mJobTitleEt = null;
        target.mPhoneEt = null;
        target.mEmailEt = null;
        target.mConfirmTv = null;
        target.mServicePhoneTv = null;

        // Removing the listeners stops these views from holding handlers that refer to the
        // activity.
        companyContainerView.setOnClickListener(null);
        companyContainerView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        servicePhoneView.setOnClickListener(null);
        servicePhoneView = null;
    }
}
