/*
 * Binds the success screen's four text views by id and routes clicks on the service phone view to
 * onViewClicked. unbind clears the fields and removes that click listener.
 */
package com.galvinor.tvn.mainfragment.find;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvinor.tvn.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ApplyActivitySuccessActivity_ViewBinding implements Unbinder {
    public ApplyActivitySuccessActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    public View servicePhoneView;

    @UiThread
    public ApplyActivitySuccessActivity_ViewBinding(ApplyActivitySuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyActivitySuccessActivity_ViewBinding(ApplyActivitySuccessActivity target, View source) {
        this.target = target;

        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.activity_apply_success_name_tv, "field 'mNameTv'", TextView.class);
        target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.activity_apply_success_phone_tv, "field 'mPhoneTv'", TextView.class);
        target.mEmailTv = Utils.findRequiredViewAsType(source, R.id.activity_apply_success_email_tv, "field 'mEmailTv'", TextView.class);
        // One lookup serves both the field and the click binding. The description string names
        // both, so an error message points at each.
        View view = Utils.findRequiredView(source, R.id.activity_apply_success_service_phone_tv, "field 'mServicePhoneTv' and method 'onViewClicked'");
        target.mServicePhoneTv = Utils.castView(view, R.id.activity_apply_success_service_phone_tv, "field 'mServicePhoneTv'", TextView.class);
        servicePhoneView = view;
        // ButterKnife's debouncing listener drops a click that arrives too soon after another, so
        // one tap does not open the dialer twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ApplyActivitySuccessActivity target = this.target;
        // Unbinding works once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNameTv = null;
        target.mPhoneTv = null;
        target.mEmailTv = null;
        target.mServicePhoneTv = null;

        // Removing the listener stops a later click from calling into the unbound activity.
        servicePhoneView.setOnClickListener(null);
        servicePhoneView = null;
    }
}
