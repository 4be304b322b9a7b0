/*
 * Binds EnterpriseRouteActivity's three route entries, its picker container and its two dividers,
 * and sends taps on the entries to onViewClicked. The constructor finds each required view in the
 * given root and keeps the three clickable ones in its own fields. unbind() releases everything
 * once, in this order: the target reference, then the activity's fields, then the listeners.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvinor.tvn.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EnterpriseRouteActivity_ViewBinding implements Unbinder {
    public EnterpriseRouteActivity target;

    public View gaodeView;
    public View baiduView;
    public View tencentView;

    /**
     * Searches the window's decor view, so the layout must already be set, as onCreate does before
     * calling ButterKnife.bind.
     */
    @UiThread
    public EnterpriseRouteActivity_ViewBinding(EnterpriseRouteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnterpriseRouteActivity_ViewBinding(final EnterpriseRouteActivity target, View source) {
        this.target = target;

        // Each entry view is found, cast to TextView into its activity field, stored here, then
        // given a debouncing listener that calls onViewClicked.
        View view;
        view = Utils.findRequiredView(source, R.id.activity_enterprise_route_gaode_tv, "field 'mGaodeTv' and method 'onViewClicked'");
        target.mGaodeTv = Utils.castView(view, R.id.activity_enterprise_route_gaode_tv, "field 'mGaodeTv'", TextView.class);
        gaodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_enterprise_route_baidu_tv, "field 'mBaiduTv' and method 'onViewClicked'");
        target.mBaiduTv = Utils.castView(view, R.id.activity_enterprise_route_baidu_tv, "field 'mBaiduTv'", TextView.class);
        baiduView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_enterprise_route_tencent_tv, "field 'mTencentTv' and method 'onViewClicked'");
        target.mTencentTv = Utils.castView(view, R.id.activity_enterprise_route_tencent_tv, "field 'mTencentTv'", TextView.class);
        tencentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSelectContainerLl = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_route_select_map_container_ll, "field 'mSelectContainerLl'", LinearLayout.class);
        // The dividers are bound as plain View, so no cast is done and only a missing id fails.
        target.mGaodeDivisionView = Utils.findRequiredView(source, R.id.activity_enterprise_route_gaode_division_view, "field 'mGaodeDivisionView'");
        target.mBaiduDivisionView = Utils.findRequiredView(source, R.id.activity_enterprise_route_baidu_division_view, "field 'mBaiduDivisionView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        EnterpriseRouteActivity target = this.target;
        // Calling unbind() twice throws, because target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGaodeTv = null;
        target.mBaiduTv = null;
        target.mTencentTv = null;
        target.mSelectContainerLl = null;
        target.mGaodeDivisionView = null;
        target.mBaiduDivisionView = null;

        // Removing the listeners stops the views' anonymous listeners from keeping the activity
        // reachable.
        gaodeView.setOnClickListener(null);
        gaodeView = null;
        baiduView.setOnClickListener(null);
        baiduView = null;
        tencentView.setOnClickListener(null);
        tencentView = null;
    }
}
