/*
 * Lets a company's sections be reordered by dragging and saves the new order. The sections are
 * fetched, sorted, and shown in a draggable list whose data is the channels list itself. The save
 * button writes each section's current index as its sequence. On success, and on any back press,
 * the company page is relaunched and this page finishes.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.indexHome;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.ShowRoomChannelSortEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.ToastUtils;
import net.melsatia.ResultCallback;
import network.packparam.MyJson;

/**
 * Lets the company's manager drag the sections of the company home page into a new order. The
 * company page closed itself to open this one, so leaving reopens it with the order in force.
 */
public class SortManagerActivity extends BaseActivity {
    /**
     * Read from the "companyId" extra; 0 if absent, and also used when relaunching the company
     * page.
     */
    public int companyId;
    /**
     * Shared with the draggable adapter, so drags reorder this list directly and saveOrder reads
     * the dragged order from it.
     */
    public List<ShowRoomChannelSortEntity.ResponseDataBean> channels = new ArrayList<>();
    public BaseItemDraggableAdapter<ShowRoomChannelSortEntity.ResponseDataBean, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_manager);
        setTitleText("栏目排序");
        companyId = getIntent().getIntExtra("companyId", 0);
        RecyclerView recyclerView = findViewById(R.id.activity_sort_manager_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseItemDraggableAdapter<ShowRoomChannelSortEntity.ResponseDataBean, BaseViewHolder>(R.layout.item_sort_manager, channels) {
            @Override
            protected void convert(BaseViewHolder helper, ShowRoomChannelSortEntity.ResponseDataBean item) {
                helper.setText(R.id.item_sort_manager_name_tv, item.getValue());
            }
        };
        // The drag callback moves items in the adapter's data; without the helper attached and
        // passed to enableDragItem, rows cannot be dragged.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemDragAndSwipeCallback(adapter));
        itemTouchHelper.attachToRecyclerView(recyclerView);
        adapter.enableDragItem(itemTouchHelper);
        recyclerView.setAdapter(adapter);
        // rightText comes from the base activity's title bar and becomes the save button here.
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("保存");
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveOrder();
            }
        });
        loadChannels();
    }

    private void loadChannels() {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().fetchShowRoomChannelSeq(companyId, new ResultCallback<ShowRoomChannelSortEntity>() {
            @Override
            public void onResult(ShowRoomChannelSortEntity entity, Object data) {
                // On a non-1001 code or null data the list stays as it was, and no message is
                // shown.
                if (entity.getResponseCode() == 1001 && entity.getResponseData() != null) {
                    channels.clear();
                    channels.addAll(entity.getResponseData());
                    // Orders by the entity's own compareTo before display, so the first screen
                    // shows the stored order.
                    Collections.sort(channels);
                    adapter.notifyDataSetChanged();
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

    /**
     * Sends every section with its new position (1-based) as seq.
     */
    private void saveOrder() {
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < channels.size(); i++) {
                JSONObject channel = new JSONObject();
                channel.put("id", channels.get(i).getId());
                // The sequence is the row's 1-based place after dragging: the section now in the
                // third row is sent with seq 3, whatever its old value was.
                channel.put("seq", i + 1);
                channel.put("value", channels.get(i).getValue());
                array.put(channel);
            }
        } catch (JSONException e) {
            return;
        }
        // The loading dialog is shown only once the payload is built, and both callbacks dismiss
        // it.
        showLoading();
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().updateSupplierChannel(array, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson json, Object data) {
                dismissLoading();
                // The result is read as raw JSON, with 1001 as the success code, unlike the typed
                // beans used for loading.
                if (json.getInt("responseCode") == 1001) {
                    ToastUtils.showMessage("保存成功");
                    // Leaves through onBackPressed, which relaunches the company page so it shows
                    // the saved order.
                    onBackPressed();
                } else {
                    ToastUtils.showMessage(json.getString("responseMessage"));
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object data) {
                dismissLoading();
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object data) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Every back press, including the system one, opens the company page again before this one
        // finishes, even when nothing was saved.
        EnterpriseIndexActivity.launchCompany(this, companyId);
        finish();
    }
}
