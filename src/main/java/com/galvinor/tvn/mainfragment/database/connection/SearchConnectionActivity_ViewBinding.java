/*
 * Binds the views of SearchConnectionActivity's layout into that activity's fields, and routes
 * clicks on eight of them to the activity's onViewClicked. It implements ButterKnife's Unbinder,
 * so unbind() can undo everything the constructor set up. The constructor looks up each id under
 * one root view, assigns the typed result to the target, and for clickable views also keeps the
 * raw view in a field of this class. unbind() then nulls the target's fields, detaches the eight
 * listeners and drops the kept views. The binding lives from construction until one unbind() call;
 * a second call throws.
 */
package com.galvinor.tvn.mainfragment.database.connection;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvinor.tvn.R;
import com.galvinor.tvn.component.CustomViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchConnectionActivity_ViewBinding implements Unbinder {

    /**
     * The activity being filled in. unbind() sets it to null, and that null is how a repeated
     * unbind() is detected.
     */
    public SearchConnectionActivity target;

    /**
     * These eight fields hold the clickable views apart from the target's fields, so unbind() can
     * still reach them to remove listeners after the target's references are cleared.
     */
    public View searchCancelView;
    public View leftBackView;
    public View searchCategoryView;
    public View autoTypeView;
    public View purchaseTypeView;
    public View editCloseView;
    public View editLayoutView;
    public View searchWordsView;

    /**
     * Uses the window's decor view as the search root, so any id inside the activity's content
     * view can be found. The content view must already be set, or the required lookups fail.
     */
    @UiThread
    public SearchConnectionActivity_ViewBinding(SearchConnectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchConnectionActivity_ViewBinding(final SearchConnectionActivity target, View source) {
        this.target = target;

        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_search_et_connection, "field 'mSearchEt'", EditText.class);
        // The view is fetched once as a plain View and then cast, so one reference serves three
        // uses: the typed field, the kept field and the listener.
        View view = Utils.findRequiredView(source, R.id.search_cancel_tv_connection, "field 'activitySearchCancelTv' and method 'onViewClicked'");
        target.activitySearchCancelTv = Utils.castView(view, R.id.search_cancel_tv_connection, "field 'activitySearchCancelTv'", TextView.class);
        searchCancelView = view;
        // ButterKnife's debouncing listener drops a click that follows another too closely, so a
        // quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eight listeners call the same method with the clicked view, so onViewClicked
                // must tell them apart by the view's id.
                target.onViewClicked(v);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.search_view_pager_connection, "field 'mViewPager'", CustomViewPager.class);
        // Kept as a plain View with no cast, because only its presence in the layout is required
        // here.
        target.mDivisionLine = Utils.findRequiredView(source, R.id.search_division_line_view_connection, "field 'mDivisionLine'");
        // The local variable is reused for each clickable view; its value has already been copied
        // into the matching kept field before it is overwritten.
        view = Utils.findRequiredView(source, R.id.left_back_connection, "field 'left_back_connection' and method 'onViewClicked'");
        target.left_back_connection = Utils.castView(view, R.id.left_back_connection, "field 'left_back_connection'", ImageView.class);
        leftBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_type_kind = Utils.findRequiredViewAsType(source, R.id.ll_type_kind_connection, "field 'll_type_kind'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_search_category_connection, "field 'll_search_category' and method 'onViewClicked'");
        target.ll_search_category = Utils.castView(view, R.id.ll_search_category_connection, "field 'll_search_category'", LinearLayout.class);
        searchCategoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_search_auto_type_connection, "field 'll_search_auto_type' and method 'onViewClicked'");
        target.ll_search_auto_type = Utils.castView(view, R.id.ll_search_auto_type_connection, "field 'll_search_auto_type'", LinearLayout.class);
        autoTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_search_purchase_type_connection, "field 'll_search_purchase_type' and method 'onViewClicked'");
        target.ll_search_purchase_type = Utils.castView(view, R.id.ll_search_purchase_type_connection, "field 'll_search_purchase_type'", LinearLayout.class);
        purchaseTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The views from here to img_purchase_type_connection are not clickable, so a single typed
        // lookup is enough and nothing is kept for unbind().
        target.tv_all_nation = Utils.findRequiredViewAsType(source, R.id.tv_all_nation_search_connection, "field 'tv_all_nation'", TextView.class);
        target.tv_auto_type = Utils.findRequiredViewAsType(source, R.id.tv_auto_type_connection, "field 'tv_auto_type'", TextView.class);
        target.tv_type_kind = Utils.findRequiredViewAsType(source, R.id.tv_type_kind_connection, "field 'tv_type_kind'", TextView.class);
        target.img_type_kind_connection = Utils.findRequiredViewAsType(source, R.id.img_type_kind_connection, "field 'img_type_kind_connection'", ImageView.class);
        target.img_auto_type_connection = Utils.findRequiredViewAsType(source, R.id.img_auto_type_connection, "field 'img_auto_type_connection'", ImageView.class);
        target.img_purchase_type_connection = Utils.findRequiredViewAsType(source, R.id.img_purchase_type_connection, "field 'img_purchase_type_connection'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.img_edit_close, "field 'img_edit_close' and method 'onViewClicked'");
        target.img_edit_close = Utils.castView(view, R.id.img_edit_close, "field 'img_edit_close'", ImageView.class);
        editCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_search_edit_bg = Utils.findRequiredViewAsType(source, R.id.ll_search_edit_bg, "field 'll_search_edit_bg'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_edit_layout, "field 'll_edit_layout' and method 'onViewClicked'");
        target.ll_edit_layout = Utils.castView(view, R.id.ll_edit_layout, "field 'll_edit_layout'", LinearLayout.class);
        editLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search_words_connection, "field 'tv_search_words' and method 'onViewClicked'");
        target.tv_search_words = Utils.castView(view, R.id.tv_search_words_connection, "field 'tv_search_words'", TextView.class);
        searchWordsView = view;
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
        SearchConnectionActivity target = this.target;
        // A second call finds target already null and fails, rather than calling
        // setOnClickListener on kept fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the other fields, so even a call that fails partway leaves this binding
        // marked as used.
        this.target = null;

        // Dropping these references lets the views be collected while the activity object itself
        // may still be alive.
        target.mSearchEt = null;
        target.activitySearchCancelTv = null;
        target.mViewPager = null;
        target.mDivisionLine = null;
        target.left_back_connection = null;
        target.ll_type_kind = null;
        target.ll_search_category = null;
        target.ll_search_auto_type = null;
        target.ll_search_purchase_type = null;
        target.tv_all_nation = null;
        target.tv_auto_type = null;
        target.tv_type_kind = null;
        target.img_type_kind_connection = null;
        target.img_auto_type_connection = null;
        target.img_purchase_type_connection = null;
        target.img_edit_close = null;
        target.ll_search_edit_bg = null;
        target.ll_edit_layout = null;
        target.tv_search_words = null;

        // The listeners are anonymous classes that capture target, so each is detached before its
        // kept view is released.
        searchCancelView.setOnClickListener(null);
        searchCancelView = null;
        leftBackView.setOnClickListener(null);
        leftBackView = null;
        searchCategoryView.setOnClickListener(null);
        searchCategoryView = null;
        autoTypeView.setOnClickListener(null);
        autoTypeView = null;
        purchaseTypeView.setOnClickListener(null);
        purchaseTypeView = null;
        editCloseView.setOnClickListener(null);
        editCloseView = null;
        editLayoutView.setOnClickListener(null);
        editLayoutView = null;
        searchWordsView.setOnClickListener(null);
        searchWordsView = null;
    }
}
