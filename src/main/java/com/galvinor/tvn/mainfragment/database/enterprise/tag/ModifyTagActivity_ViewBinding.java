/*
 * Connects ModifyTagActivity to its layout. The constructor looks up each view by ID and stores it
 * in the activity's fields. It routes clicks on the cancel, confirm and two search controls to
 * onViewClicked through debouncing listeners. The clickable views are also kept in fields of this
 * object so that unbind can detach their listeners. The one-argument constructor searches the
 * activity's decor view, and unbind clears every reference and can succeed only once.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.tag;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.galvinor.tvn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ModifyTagActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is null after unbind, which is how a second unbind is detected.
     */
    public ModifyTagActivity target;
    /**
     * Clickable views are held here so unbind can still reach them and remove their listeners
     * after the activity's fields are cleared.
     */
    public View view2131296884;
    public View view2131296885;
    public View view2131296889;
    public View view2131296890;

    @UiThread
    public ModifyTagActivity_ViewBinding(ModifyTagActivity target) {
        // Uses the whole window's view tree as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyTagActivity_ViewBinding(final ModifyTagActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error raised when the view is missing or
        // has another type.
        target.mTagNameEt = Utils.findRequiredViewAsType(source, R.id.activity_modify_tag_name_et, "field 'mTagNameEt'", EditText.class);
        target.mSelectedTv = Utils.findRequiredViewAsType(source, R.id.activity_modify_tag_selected_tv, "field 'mSelectedTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_modify_tag_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_modify_tag_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // Each clickable control is found as a plain View, stored here, cast into the activity
        // field, and then given a listener. The same steps repeat for all four controls.
        view = Utils.findRequiredView(source, R.id.activity_modify_tag_cancel_tv, "field 'mCancelTv' and method 'onViewClicked'");
        target.mCancelTv = Utils.castView(view, R.id.activity_modify_tag_cancel_tv, "field 'mCancelTv'", TextView.class);
        view2131296884 = view;
        // DebouncingOnClickListener collapses rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_modify_tag_confirm_tv, "field 'mConfirmTv' and method 'onViewClicked'");
        target.mConfirmTv = Utils.castView(view, R.id.activity_modify_tag_confirm_tv, "field 'mConfirmTv'", TextView.class);
        view2131296885 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_modify_tag_search_iv, "field 'mSearchIv' and method 'onViewClicked'");
        target.mSearchIv = Utils.castView(view, R.id.activity_modify_tag_search_iv, "field 'mSearchIv'", ImageView.class);
        view2131296889 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_modify_tag_search_tv, "field 'mSearchTv' and method 'onViewClicked'");
        target.mSearchTv = Utils.castView(view, R.id.activity_modify_tag_search_tv, "field 'mSearchTv'", TextView.class);
        view2131296890 = view;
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
        // The field is copied and then set to null before any other work, so a repeated call finds
        // null and throws.
        ModifyTagActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTagNameEt = null;
        target.mSelectedTv = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mCancelTv = null;
        target.mConfirmTv = null;
        target.mSearchIv = null;
        target.mSearchTv = null;

        // Listeners are detached so these views stop referring back to the activity through the
        // click callbacks.
        view2131296884.setOnClickListener(null);
        view2131296884 = null;
        view2131296885.setOnClickListener(null);
        view2131296885 = null;
        view2131296889.setOnClickListener(null);
        view2131296889 = null;
        view2131296890.setOnClickListener(null);
        view2131296890 = null;
    }
}
