/*
 * Connects EnterpriseSearchHistoryActivity to its layout. The constructor looks up each view id
 * under a root view and stores the views in the activity's fields. It also gives the back icon,
 * search text and delete-history icon a click listener that forwards to the activity's
 * onViewClicked. unbind reverses this by nulling the activity's fields and detaching the three
 * listeners, and it may be called only once per binding.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.donkingliang.labels.LabelsView;
import com.galvinor.tvn.R;
import com.galvinor.tvn.widget.LimitRowTagFlowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EnterpriseSearchHistoryActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value is how unbind detects a second
     * call.
     */
    public EnterpriseSearchHistoryActivity target;
    /**
     * The three clickable views are kept here only so unbind can still remove their listeners
     * after it has nulled the activity's fields.
     */
    public View backIvView;
    public View searchTvView;
    public View deleteHistoryIvView;

    @UiThread
    public EnterpriseSearchHistoryActivity_ViewBinding(EnterpriseSearchHistoryActivity target) {
        // Uses the window's decor view as the search root so any view in the activity's layout can
        // be found. The activity's content must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnterpriseSearchHistoryActivity_ViewBinding(final EnterpriseSearchHistoryActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the quoted field if the id is absent
        // or holds another view type. A layout change that drops one of these ids therefore breaks
        // at bind time, not later with a null.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_search_history_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_search_history_viewpager, "field 'mViewPager'", ViewPager.class);
        target.mLimitRowTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_search_history_limit_flow_layout, "field 'mLimitRowTagFlowLayout'", LimitRowTagFlowLayout.class);
        // The view is found first as a plain View so that the same reference can be cast into the
        // field and also be given a listener.
        view = Utils.findRequiredView(source, R.id.activity_enterprise_search_history_back_iv, "field 'mBackIv' and method 'onViewClicked'");
        target.mBackIv = Utils.castView(view, R.id.activity_enterprise_search_history_back_iv, "field 'mBackIv'", ImageView.class);
        backIvView = view;
        // All three listeners call the same onViewClicked, which receives the tapped view and must
        // tell the three apart by it. The debouncing base class passes the tap on through doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_search_history_et, "field 'mSearchEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.activity_enterprise_search_history_search_tv, "field 'mSearchTv' and method 'onViewClicked'");
        target.mSearchTv = Utils.castView(view, R.id.activity_enterprise_search_history_search_tv, "field 'mSearchTv'", TextView.class);
        searchTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_enterprise_search_history_delete_history_iv, "field 'mDeleteHistoryIv' and method 'onViewClicked'");
        target.mDeleteHistoryIv = Utils.castView(view, R.id.activity_enterprise_search_history_delete_history_iv, "field 'mDeleteHistoryIv'", ImageView.class);
        deleteHistoryIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mHistoryLabelsView = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_search_history_labelsview, "field 'mHistoryLabelsView'", LabelsView.class);
        target.mHistoryLl = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_search_history_history_ll, "field 'mHistoryLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnterpriseSearchHistoryActivity target = this.target;
        // A second call throws because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.magicIndicator = null;
        target.mViewPager = null;
        target.mLimitRowTagFlowLayout = null;
        target.mBackIv = null;
        target.mSearchEt = null;
        target.mSearchTv = null;
        target.mDeleteHistoryIv = null;
        target.mHistoryLabelsView = null;
        target.mHistoryLl = null;

        // Removing each listener drops the anonymous class, which captured the activity in the
        // constructor, from a view that may outlive this binding.
        backIvView.setOnClickListener(null);
        backIvView = null;
        searchTvView.setOnClickListener(null);
        searchTvView = null;
        deleteHistoryIvView.setOnClickListener(null);
        deleteHistoryIvView = null;
    }
}
