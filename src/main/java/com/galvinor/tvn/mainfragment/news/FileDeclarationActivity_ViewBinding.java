/*
 * Wires FileDeclarationActivity's annotated fields and click handler to the views of its layout,
 * as ButterKnife.bind does for an activity. The constructor looks up each view by id under a root
 * view and stores it in the activity's field. For the six clickable views it also installs a
 * debouncing listener that forwards to onViewClicked, and it keeps those views in its own fields.
 * unbind reverses this by nulling the activity's fields and detaching the listeners, and it may
 * run only once.
 */
package com.galvinor.tvn.mainfragment.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvinor.tvn.R;
import com.galvinor.tvn.widget.EllipsizeEndEditText;

public class FileDeclarationActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. A null value marks the bindings as already cleared.
     */
    public FileDeclarationActivity target;

    /**
     * These six fields keep the clickable views, so unbind can still remove their listeners after
     * the activity's own fields have been nulled.
     */
    public View nameClearView;

    public View companyView;

    public View departmentClearView;

    public View jobtitleClearView;

    public View emailClearView;

    public View confirmView;

    /**
     * Used when binding the activity itself. The window's decor view is the root, so every id is
     * searched across the whole window.
     */
    @UiThread
    public FileDeclarationActivity_ViewBinding(FileDeclarationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. ButterKnife's Utils throws an IllegalStateException, whose message
     * uses the quoted description, when an id is missing under source or the view has the wrong
     * type, so the layout must contain all eleven ids.
     */
    @UiThread
    public FileDeclarationActivity_ViewBinding(final FileDeclarationActivity target, View source) {
        this.target = target;

        // Reused for each clickable view, so the same instance is cast into the activity's field,
        // saved for unbind and given the listener.
        View view;
        target.mNameEt = Utils.findRequiredViewAsType(source, R.id.activity_file_declaration_name_et, "field 'mNameEt'", EllipsizeEndEditText.class);
        view = Utils.findRequiredView(source, R.id.activity_file_declaration_name_clear_iv, "field 'mNameClearIv' and method 'onViewClicked'");
        target.mNameClearIv = Utils.castView(view, R.id.activity_file_declaration_name_clear_iv, "field 'mNameClearIv'", ImageView.class);
        this.nameClearView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that follows another too
        // quickly. It forwards the rest with the clicked view, whose id onViewClicked switches on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The company TextView only displays text. Clicks are taken by the surrounding row, bound
        // next.
        target.mCompanyTv = Utils.findRequiredViewAsType(source, R.id.activity_file_declaration_company_tv, "field 'mCompanyTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_file_declaration_company_rl, "field 'mCompanyRl' and method 'onViewClicked'");
        target.mCompanyRl = Utils.castView(view, R.id.activity_file_declaration_company_rl, "field 'mCompanyRl'", RelativeLayout.class);
        this.companyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mDepartmentEt = Utils.findRequiredViewAsType(source, R.id.activity_file_declaration_department_et, "field 'mDepartmentEt'", EllipsizeEndEditText.class);
        view = Utils.findRequiredView(source, R.id.activity_file_declaration_department_clear_iv, "field 'mDepartmentClearIv' and method 'onViewClicked'");
        target.mDepartmentClearIv = Utils.castView(view, R.id.activity_file_declaration_department_clear_iv, "field 'mDepartmentClearIv'", ImageView.class);
        this.departmentClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mJobtitleEt = Utils.findRequiredViewAsType(source, R.id.activity_file_declaration_jobtitle_et, "field 'mJobtitleEt'", EllipsizeEndEditText.class);
        view = Utils.findRequiredView(source, R.id.activity_file_declaration_jobtitle_clear_iv, "field 'mJobtitleClearIv' and method 'onViewClicked'");
        target.mJobtitleClearIv = Utils.castView(view, R.id.activity_file_declaration_jobtitle_clear_iv, "field 'mJobtitleClearIv'", ImageView.class);
        this.jobtitleClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEmailEt = Utils.findRequiredViewAsType(source, R.id.activity_file_declaration_email_et, "field 'mEmailEt'", EllipsizeEndEditText.class);
        view = Utils.findRequiredView(source, R.id.activity_file_declaration_email_clear_iv, "field 'mEmailClearIv' and method 'onViewClicked'");
        target.mEmailClearIv = Utils.castView(view, R.id.activity_file_declaration_email_clear_iv, "field 'mEmailClearIv'", ImageView.class);
        this.emailClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_file_declaration_confirm_tv, "field 'amConfirmTv' and method 'onViewClicked'");
        target.amConfirmTv = Utils.castView(view, R.id.activity_file_declaration_confirm_tv, "field 'amConfirmTv'", TextView.class);
        this.confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FileDeclarationActivity target = this.target;
        // A second unbind finds the target already null and throws, so callers must unbind at most
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mNameEt = null;
        target.mNameClearIv = null;
        target.mCompanyTv = null;
        target.mCompanyRl = null;
        target.mDepartmentEt = null;
        target.mDepartmentClearIv = null;
        target.mJobtitleEt = null;
        target.mJobtitleClearIv = null;
        target.mEmailEt = null;
        target.mEmailClearIv = null;
        target.amConfirmTv = null;

        // Removing each listener drops the view's reference to the anonymous listener that
        // captured the activity.
        nameClearView.setOnClickListener(null);
        nameClearView = null;
        companyView.setOnClickListener(null);
        companyView = null;
        departmentClearView.setOnClickListener(null);
        departmentClearView = null;
        jobtitleClearView.setOnClickListener(null);
        jobtitleClearView = null;
        emailClearView.setOnClickListener(null);
        emailClearView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
