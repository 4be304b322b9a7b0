/*
 * Connects the views of an enterprise search layout to fields of EnterpriseSearchActivity and
 * sends clicks on ten of them to that activity's onViewClicked; unbind later undoes all of it. The
 * constructor looks up each view under a root view and stores it in the activity's field. For a
 * clickable view it also keeps the view in a field of its own, so unbind can still reach it to
 * detach the listener. unbind may run only once, after the constructor; it clears the activity's
 * fields first, then removes each listener and drops the kept view.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvinor.tvn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * target being null marks the binding as cleared, and unbind relies on that.
 */
public class EnterpriseSearchActivity_ViewBinding implements Unbinder {

    public EnterpriseSearchActivity target;

    /**
     * This field and the nine after it keep the views that got a click listener. unbind nulls the
     * activity's own fields before removing listeners, so it cannot reach the views through them.
     */
    public View backView;

    public View shareView;

    public View categoryView;

    public View clientView;

    public View locationView;

    public View startSelectView;

    public View cancelSelectView;

    public View confirmSelectView;

    public View moreView;

    public View companyJoinView;

    @UiThread
    public EnterpriseSearchActivity_ViewBinding(EnterpriseSearchActivity enterpriseSearchActivity) {
        this(enterpriseSearchActivity, enterpriseSearchActivity.getWindow().getDecorView());
    }

    @UiThread
    public EnterpriseSearchActivity_ViewBinding(EnterpriseSearchActivity enterpriseSearchActivity, View view) {
        this.target = enterpriseSearchActivity;
        // The list and its refresh layout are only bound; they get no click listener here.
        enterpriseSearchActivity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.activity_enterprise_search_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        enterpriseSearchActivity.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.activity_enterprise_search_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // findRequiredView plus castView is used instead of findRequiredViewAsType because the
        // uncast View is also needed, for backView and its listener.
        View backIv = Utils.findRequiredView(view, R.id.activity_enterprise_search_back_iv, "field 'mBackIv' and method 'onViewClicked'");
        enterpriseSearchActivity.mBackIv = Utils.castView(backIv, R.id.activity_enterprise_search_back_iv, "field 'mBackIv'", ImageView.class);
        this.backView = backIv;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
        // main thread, so a fast double tap reaches onViewClicked once. All ten listeners pass the
        // clicked view on, so the activity tells them apart by id.
        backIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                enterpriseSearchActivity.onViewClicked(v);
            }
        });
        View shareIv = Utils.findRequiredView(view, R.id.activity_enterprise_search_share_iv, "field 'mShareIv' and method 'onViewClicked'");
        enterpriseSearchActivity.mShareIv = Utils.castView(shareIv, R.id.activity_enterprise_search_share_iv, "field 'mShareIv'", ImageView.class);
        this.shareView = shareIv;
        shareIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                enterpriseSearchActivity.onViewClicked(v);
            }
        });
        // The category text and arrow image get no listener; taps on them are handled by the
        // enclosing layout bound next, which is clickable.
        enterpriseSearchActivity.mCategoryTv = Utils.findRequiredViewAsType(view, R.id.activity_enterprise_search_category_tv, "field 'mCategoryTv'", TextView.class);
        enterpriseSearchActivity.mCategoryIv = Utils.findRequiredViewAsType(view, R.id.activity_enterprise_search_category_iv, "field 'mCategoryIv'", ImageView.class);
        View categoryLl = Utils.findRequiredView(view, R.id.activity_enterprise_search_category_ll, "field 'mCategoryLl' and method 'onViewClicked'");
        enterpriseSearchActivity.mCategoryLl = Utils.castView(categoryLl, R.id.activity_enterprise_search_category_ll, "field 'mCategoryLl'", LinearLayout.class);
        this.categoryView = categoryLl;
        categoryLl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                enterpriseSearchActivity.onViewClicked(v);
            }
        });
        // The client and location filters repeat the category pattern: a text, an image and a
        // clickable enclosing layout.
        enterpriseSearchActivity.mClientTv = Utils.findRequiredViewAsType(view, R.id.activity_enterprise_search_client_tv, "field 'mClientTv'", TextView.class);
        enterpriseSearchActivity.mClientIv = Utils.findRequiredViewAsType(view, R.id.activity_enterprise_search_client_iv, "field 'mClientIv'", ImageView.class);
        View clientLl = Utils.findRequiredView(view, R.id.activity_enterprise_search_client_ll, "field 'mClientLl' and method 'onViewClicked'");
        enterpriseSearchActivity.mClientLl = Utils.castView(clientLl, R.id.activity_enterprise_search_client_ll, "field 'mClientLl'", LinearLayout.class);
        this.clientView = clientLl;
        clientLl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                enterpriseSearchActivity.onViewClicked(v);
            }
        });
        enterpriseSearchActivity.mLocationTv = Utils.findRequiredViewAsType(view, R.id.activity_enterprise_search_location_tv, "field 'mLocationTv'", TextView.class);
        enterpriseSearchActivity.mLocationIv = Utils.findRequiredViewAsType(view, R.id.activity_enterprise_search_location_iv, "field 'mLocationIv'", ImageView.class);
        View locationLl = Utils.findRequiredView(view, R.id.activity_enterprise_search_location_ll, "field 'mLocationLl' and method 'onViewClicked'");
        enterpriseSearchActivity.mLocationLl = Utils.castView(locationLl, R.id.activity_enterprise_search_location_ll, "field 'mLocationLl'", LinearLayout.class);
        this.locationView = locationLl;
        locationLl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                enterpriseSearchActivity.onViewClicked(v);
            }
        });
        // From here on, the start, cancel and confirm controls of the selection mode are bound.
        // All three also report to onViewClicked.
        View startSelectIv = Utils.findRequiredView(view, R.id.activity_enterprise_search_start_select_iv, "field 'mStartSelectIv' and method 'onViewClicked'");
        enterpriseSearchActivity.mStartSelectIv = Utils.castView(startSelectIv, R.id.activity_enterprise_search_start_select_iv, "field 'mStartSelectIv'", ImageView.class);
        this.startSelectView = startSelectIv;
        startSelectIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                enterpriseSearchActivity.onViewClicked(v);
            }
        });
        View cancelSelectTv = Utils.findRequiredView(view, R.id.activity_enterprise_search_cancel_select_tv, "field 'mCancelSelectTv' and method 'onViewClicked'");
        enterpriseSearchActivity.mCancelSelectTv = Utils.castView(cancelSelectTv, R.id.activity_enterprise_search_cancel_select_tv, "field 'mCancelSelectTv'", TextView.class);
        this.cancelSelectView = cancelSelectTv;
        cancelSelectTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                enterpriseSearchActivity.onViewClicked(v);
            }
        });
        // mSelectingLl takes its view from the cancel_select_ll id. Changing either the field or
        // that id means changing this pairing too.
        enterpriseSearchActivity.mSelectedTv = Utils.findRequiredViewAsType(view, R.id.activity_enterprise_search_selected_number_tv, "field 'mSelectedTv'", TextView.class);
        enterpriseSearchActivity.mSelectingLl = Utils.findRequiredViewAsType(view, R.id.activity_enterprise_search_cancel_select_ll, "field 'mSelectingLl'", LinearLayout.class);
        View confirmSelectLl = Utils.findRequiredView(view, R.id.activity_enterprise_search_confirm_select_ll, "field 'mConfirmSelectLl' and method 'onViewClicked'");
        enterpriseSearchActivity.mConfirmSelectLl = Utils.castView(confirmSelectLl, R.id.activity_enterprise_search_confirm_select_ll, "field 'mConfirmSelectLl'", LinearLayout.class);
        this.confirmSelectView = confirmSelectLl;
        confirmSelectLl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                enterpriseSearchActivity.onViewClicked(v);
            }
        });
        // These five views are only bound and have no listener: the filter bar, the search input,
        // the keyword tag, the input container and the empty-state layout.
        enterpriseSearchActivity.mSiftLayout = Utils.findRequiredViewAsType(view, R.id.activity_enterprise_search_sift_layout_ll, "field 'mSiftLayout'", LinearLayout.class);
        enterpriseSearchActivity.mSearchEt = Utils.findRequiredViewAsType(view, R.id.activity_enterprise_search_search_et, "field 'mSearchEt'", EditText.class);
        enterpriseSearchActivity.mKeyWordsTagTv = Utils.findRequiredViewAsType(view, R.id.activity_enterprise_search_search_tag_tv, "field 'mKeyWordsTagTv'", TextView.class);
        enterpriseSearchActivity.mSearchInputContainer = Utils.findRequiredViewAsType(view, R.id.activity_enterprise_search_container_rl, "field 'mSearchInputContainer'", RelativeLayout.class);
        enterpriseSearchActivity.mEmptyView = Utils.findRequiredViewAsType(view, R.id.activity_enterprise_search_empty_view_ll, "field 'mEmptyView'", LinearLayout.class);
        // The more layout is clickable, while its text and image bound just after it are not.
        View moreLl = Utils.findRequiredView(view, R.id.activity_enterprise_search_more_ll, "field 'mMoreLl' and method 'onViewClicked'");
        enterpriseSearchActivity.mMoreLl = Utils.castView(moreLl, R.id.activity_enterprise_search_more_ll, "field 'mMoreLl'", LinearLayout.class);
        this.moreView = moreLl;
        moreLl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                enterpriseSearchActivity.onViewClicked(v);
            }
        });
        enterpriseSearchActivity.mMoreTv = Utils.findRequiredViewAsType(view, R.id.activity_enterprise_search_more_tv, "field 'mMoreTv'", TextView.class);
        enterpriseSearchActivity.mMoreIv = Utils.findRequiredViewAsType(view, R.id.activity_enterprise_search_more_iv, "field 'mMoreIv'", ImageView.class);
        // The last clickable view; it completes the ten that unbind detaches.
        View companyJoinTv = Utils.findRequiredView(view, R.id.activity_enterprise_search_company_join_tv, "field 'mCompanyJoinTv' and method 'onViewClicked'");
        enterpriseSearchActivity.mCompanyJoinTv = Utils.castView(companyJoinTv, R.id.activity_enterprise_search_company_join_tv, "field 'mCompanyJoinTv'", TextView.class);
        this.companyJoinView = companyJoinTv;
        companyJoinTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                enterpriseSearchActivity.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EnterpriseSearchActivity enterpriseSearchActivity = this.target;
        if (enterpriseSearchActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so the check above rejects every later call.
        this.target = null;
        // Nulls each of the 27 view fields set in the constructor; after this the activity must
        // not touch them.
        enterpriseSearchActivity.mRecyclerView = null;
        enterpriseSearchActivity.mRefreshLayout = null;
        enterpriseSearchActivity.mBackIv = null;
        enterpriseSearchActivity.mShareIv = null;
        enterpriseSearchActivity.mCategoryTv = null;
        enterpriseSearchActivity.mCategoryIv = null;
        enterpriseSearchActivity.mCategoryLl = null;
        enterpriseSearchActivity.mClientTv = null;
        enterpriseSearchActivity.mClientIv = null;
        enterpriseSearchActivity.mClientLl = null;
        enterpriseSearchActivity.mLocationTv = null;
        enterpriseSearchActivity.mLocationIv = null;
        enterpriseSearchActivity.mLocationLl = null;
        enterpriseSearchActivity.mStartSelectIv = null;
        enterpriseSearchActivity.mCancelSelectTv = null;
        enterpriseSearchActivity.mSelectedTv = null;
        enterpriseSearchActivity.mSelectingLl = null;
        enterpriseSearchActivity.mConfirmSelectLl = null;
        enterpriseSearchActivity.mSiftLayout = null;
        enterpriseSearchActivity.mSearchEt = null;
        enterpriseSearchActivity.mKeyWordsTagTv = null;
        enterpriseSearchActivity.mSearchInputContainer = null;
        enterpriseSearchActivity.mEmptyView = null;
        enterpriseSearchActivity.mMoreLl = null;
        enterpriseSearchActivity.mMoreTv = null;
        enterpriseSearchActivity.mMoreIv = null;
        enterpriseSearchActivity.mCompanyJoinTv = null;
        // Each anonymous listener holds the activity. Removing it through the kept view drops that
        // reference from the view, and nulling the field drops the binding's reference to the
        // view.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.shareView.setOnClickListener(null);
        this.shareView = null;
        this.categoryView.setOnClickListener(null);
        this.categoryView = null;
        this.clientView.setOnClickListener(null);
        this.clientView = null;
        this.locationView.setOnClickListener(null);
        this.locationView = null;
        this.startSelectView.setOnClickListener(null);
        this.startSelectView = null;
        this.cancelSelectView.setOnClickListener(null);
        this.cancelSelectView = null;
        this.confirmSelectView.setOnClickListener(null);
        this.confirmSelectView = null;
        this.moreView.setOnClickListener(null);
        this.moreView = null;
        this.companyJoinView.setOnClickListener(null);
        this.companyJoinView = null;
    }
}
