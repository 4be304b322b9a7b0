package com.galvinor.tvn.mainfragment.database.enterprise;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.MoreDeviceAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.DeviceListDetailEntity;
import com.galvinor.tvn.bean.MoreDeviceListEntity;
import com.galvinor.tvn.dialog.EnterpriseBottomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.ToastUtils;
import net.melsatia.ResultCallback;

/**
 * All equipment of a company, 20 a page. A tap opens the device pager at that device.
 */
public class MoreDeviceActivity extends BaseActivity {
    public int companyId;
    public int page = 1;
    public final int pageSize = 20;
    public List<MoreDeviceListEntity.ResponseDataBean.EquipmentListBean> devices = new ArrayList<>();
    public MoreDeviceAdapter adapter;
    public SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_device);
        setTitleText("企业设备");
        companyId = getIntent().getIntExtra("companyId", 0);
        refreshLayout = findViewById(R.id.activity_more_device_refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.activity_more_device_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MoreDeviceAdapter(this, devices);
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                loadDevices(page + 1);
            }
        });
        loadDevices(1);
    }

    private void loadDevices(final int requestPage) {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getEquipmentList(companyId, requestPage, pageSize, new ResultCallback<MoreDeviceListEntity>() {
            @Override
            public void onResult(MoreDeviceListEntity entity, Object data) {
                refreshLayout.finishLoadMore();
                if (entity.getResponseCode() != 1001 || entity.getResponseData() == null) {
                    return;
                }
                page = requestPage;
                List<MoreDeviceListEntity.ResponseDataBean.EquipmentListBean> list = entity.getResponseData().getEquipmentList();
                if (list != null) {
                    devices.addAll(list);
                }
                adapter.notifyDataSetChanged();
                refreshLayout.setNoMoreData(list == null || list.size() < pageSize);
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object data) {
                refreshLayout.finishLoadMore();
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object data) {
            }
        });
    }

    /**
     * The pager pages through every loaded device, starting at position.
     */
    public void showDeviceDialog(final int position, int equipmentId) {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getEquipmentById(equipmentId, new ResultCallback<DeviceListDetailEntity>() {
            @Override
            public void onResult(DeviceListDetailEntity entity, Object data) {
                if (entity.getResponseCode() == 1001 && entity.getResponseData() != null && !isDestroyed()) {
                    EnterpriseBottomDialog dialog = new EnterpriseBottomDialog(MoreDeviceActivity.this);
                    dialog.showMoreDevicePager(MoreDeviceActivity.this, position, entity.getResponseData(), devices);
                    dialog.show();
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object data) {
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object data) {
            }
        });
    }
}
