/*
 * Wraps an EnterpriseAutoRecyclerView from its inflated layout and forwards data and
 * scroll-control calls to it unchanged. The child is looked up in onFinishInflate, so recyclerView
 * is null until inflation has finished.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.SupplierNewsBean;

import java.util.List;

public class EnterpriseAutoView extends LinearLayout {

    public EnterpriseAutoRecyclerView recyclerView;

    public EnterpriseAutoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.enterprise_auto_view, this, true);
    }

    public void stopAutoScroll() {
        // Once this runs, the child's start and pause calls no longer do anything.
        recyclerView.stopAutoScroll();
    }

    public void startAutoScroll() {
        recyclerView.startAutoScroll();
    }

    public void pauseAutoScroll(){
        recyclerView.pauseAutoScroll();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        recyclerView = findViewById(R.id.flipper_recyclerview);

    }

    public void setData(List<SupplierNewsBean> list) {
        recyclerView.setData(list);
    }
}
