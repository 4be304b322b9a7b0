/*
 * Drawer popup listing child accounts in a vertical RecyclerView. Data may arrive before or after
 * the popup is built: setData copies it into a list that onCreate later hands to the adapter. Item
 * taps are forwarded to whatever listener is set at tap time. The constructor used decides which
 * adapter constructor onCreate calls.
 */
package com.galvinor.tvn.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.OnItemPositionListener;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.SelectChildAccountAdapter;
import com.galvinor.tvn.bean.ChangeAccountEntity;
import com.lxj.xpopup.core.DrawerPopupView;

import java.util.ArrayList;
import java.util.List;

public class SelectChildAccountPopupView extends DrawerPopupView {
    /**
     * Passed to the adapter only when the two-argument constructor was used.
     */
    private boolean extraFlag;

    public SelectChildAccountPopupView(@NonNull Context context, boolean extraFlag) {
        super(context);
        this.context = context;
        this.extraFlag = extraFlag;
    }

    public SelectChildAccountPopupView(@NonNull Context context) {
        super(context);
        this.context = context;
        // Tells onCreate to use the adapter constructor that takes no flag.
        this.defaultAdapter = true;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.select_child_account_popup_view;
    }

    /**
     * Single list instance shared with the adapter; setData replaces its contents, never the
     * reference.
     */
    private List<ChangeAccountEntity.ResponseDataBean> dataList = new ArrayList<>();
    boolean defaultAdapter = false;
    SelectChildAccountAdapter adapter;
    Context context;
    private OnItemPositionListener<ChangeAccountEntity.ResponseDataBean> itemClickListener;

    public void setData(List<ChangeAccountEntity.ResponseDataBean> newDataList) {
        // Null or empty input is ignored, so the rows already shown stay.
        if (newDataList == null || newDataList.isEmpty()) return;
        dataList.clear();
        dataList.addAll(newDataList);
        // Before the view is built, the data is only stored; onCreate() later binds the adapter to this
        // same list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    public void setOnListItemClickListener(OnItemPositionListener<ChangeAccountEntity.ResponseDataBean> listener) {
        itemClickListener = listener;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.select_child_account_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        if (defaultAdapter) {
            adapter = new SelectChildAccountAdapter(context, dataList);
        } else {
            adapter = new SelectChildAccountAdapter(context, extraFlag, dataList);
        }
        recyclerView.setAdapter(adapter);
        adapter.setListener(new OnItemPositionListener<ChangeAccountEntity.ResponseDataBean>() {
            @Override
            public void onItemAt(ChangeAccountEntity.ResponseDataBean responseDataBean, int position) {
                // The listener is read at tap time, so it may be set after the popup is built.
                if (itemClickListener != null) {
                    itemClickListener.onItemAt(responseDataBean, position);
                }
            }
        });
    }
}
