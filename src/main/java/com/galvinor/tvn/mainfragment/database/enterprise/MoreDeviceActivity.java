/*
 * Lists a company's equipment page by page on top of BaseLoadMoreActivity. onCreate passes the
 * layout, title, view ids, a vertical list manager and an adapter over the inherited items list.
 * The base class calls loadPage with a page number, and the result goes to handlePage with a
 * success flag and the page's list. showDeviceDialog fetches a device's detail and opens a bottom
 * dialog pager over all loaded items, starting at the given position.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.MoreDeviceAdapter;
import com.galvinor.tvn.bean.DeviceListDetailEntity;
import com.galvinor.tvn.bean.MoreDeviceListEntity;
import com.galvinor.tvn.dialog.EnterpriseBottomDialog;
import com.galvinor.tvn.mainfragment.database.enterprise.index_second_page.BaseLoadMoreActivity;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.ToastUtils;
import net.melsatia.ResultCallback;

/**
 * All equipment of a company, 20 a page. A tap opens the device pager at that device.
 */
public class MoreDeviceActivity extends BaseLoadMoreActivity<MoreDeviceListEntity.ResponseDataBean.EquipmentListBean> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter shares the base class's items list, so pages added by handlePage appear in
        // it.
        initList(R.layout.activity_more_device, "企业设备", R.id.activity_more_device_refreshLayout, R.id.activity_more_device_recyclerView,
                new LinearLayoutManager(this), new MoreDeviceAdapter(this, items));
    }

    @Override
    public void loadPage(final int requestPage) {
        // companyId and pageSize are inherited; requestPage is final so the callback can pass it
        // back to handlePage.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getEquipmentList(companyId, requestPage, pageSize, new ResultCallback<MoreDeviceListEntity>() {
            @Override
            public void onResult(MoreDeviceListEntity entity, Object data) {
                MoreDeviceListEntity.ResponseDataBean body = entity.getResponseData();
                // A page succeeds only with code 1001 and a body; without a body the list passed
                // on is null.
                handlePage(requestPage, entity.getResponseCode() == 1001 && body != null, body != null ? body.getEquipmentList() : null);
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object data) {
                // Request errors go to the base class's handler.
                handleError(errorInfo);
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
                // The detail can arrive after the activity is destroyed, and a dialog must not
                // open then; a code other than 1001 opens nothing.
                if (entity.getResponseCode() == 1001 && entity.getResponseData() != null && !isDestroyed()) {
                    EnterpriseBottomDialog dialog = new EnterpriseBottomDialog(MoreDeviceActivity.this);
                    // The pager gets the loaded items and starts at position, with the fetched
                    // detail for that device.
                    dialog.showMoreDevicePager(MoreDeviceActivity.this, position, entity.getResponseData(), items);
                    dialog.show();
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object data) {
                // Only request errors show a toast; an unsuccessful response code stays silent.
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object data) {
            }
        });
    }
}
