/*
 * Lists, adds and deletes the current user's remarks on one company. Pull-to-refresh and load-more
 * both go through loadRemarks, which fetches a page and either replaces or extends the shared
 * remarks list behind the adapter. The page field holds the next page to load. A long press asks
 * for confirmation before deleting, and the add button opens a text popup. Both paths end in
 * addOrDeleteRemark, which reloads from page 1 after an add and removes the row in place after a
 * delete. The response code 1001 is the only value treated as success.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.index_second_page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.OnConfirmListener;
import app.dialog2.CommonAlertDialog;
import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import net.melsatia.ResultCallback;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.RemarkAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.EnterpriseRemarkListBean;
import com.galvinor.tvn.widget.CustomEditTextBottomPopup;
import com.galvinor.tvn.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import network.packparam.MyJson;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lxj.xpopup.XPopup;

/**
 * Unlike the list screens built on BaseSecondActivity, this one manages its own refresh layout,
 * status view and paging.
 */
public class EnterpriseRemarkListActivity extends BaseActivity {

    public int companyId;
    /**
     * Holds the page number a load-more will request. It becomes 2 after a successful non-empty
     * refresh and goes up by one after each non-empty load-more, so failed or empty loads request
     * the same page again.
     */
    public int page = 1;
    /**
     * Each request asks for 15 remarks.
     */
    public final int pageSize = 15;

    public SmartRefreshLayout refreshLayout;
    public StatusView statusView;
    public RemarkAdapter adapter;
    /**
     * The adapter is built on this same list object, so clearing, adding or removing here followed
     * by a notify call is what changes the screen.
     */
    public List<EnterpriseRemarkListBean.ResponseDataBean.ListBean> remarks = new ArrayList<>();

    /**
     * Only the company id is passed; the remark count is not shown in the title.
     */
    public static void launch(Context context, int companyId) {
        Intent intent = new Intent(context, EnterpriseRemarkListActivity.class);
        intent.putExtra("companyId", companyId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_remark_list);
        setTitleText("备注");
        setTouchDisabled(true);
        init();
    }

    private void init() {
        companyId = getIntent().getIntExtra("companyId", 0);
        refreshLayout = findViewById(R.id.activity_enterprise_remark_list_refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.activity_enterprise_remark_list_recyclerView);
        statusView = findViewById(R.id.activity_enterprise_remark_list_statusView);
        TextView addTv = findViewById(R.id.activity_enterprise_remark_list_add_tv);

        // Refresh callbacks: onLoadMore() loads the next page (append) and onRefresh() reloads from page 1.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadRemarks(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadRemarks(true);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new RemarkAdapter(remarks);
        recyclerView.setAdapter(adapter);
        // Deleting needs two steps: the long press only opens the dialog, and the request is sent
        // from the confirm button.
        adapter.setLongClickListener(new RemarkAdapter.ItemLongClickListener<EnterpriseRemarkListBean.ResponseDataBean.ListBean>() {
            @Override
            public void onItemLongClick(final EnterpriseRemarkListBean.ResponseDataBean.ListBean item, final int position) {
                final CommonAlertDialog alertDialog = new CommonAlertDialog(EnterpriseRemarkListActivity.this
                        , "取消", "确认", "确认删除该备注？");
                alertDialog.setListener(new CommonAlertDialog.CommonAlertListener() {
                    @Override
                    public void onLeftClick() {
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        alertDialog.dismiss();
                        // The row index from the long press is kept and later used to remove that
                        // entry from remarks once the server confirms the delete.
                        addOrDeleteRemark(false, item.getId(), null, position);
                    }
                });
                alertDialog.show();
            }
        });

        addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddRemarkPopup();
            }
        });
        // Triggers the first refresh, which runs onRefresh() and loads page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * 弹出新增备注的输入框
     */
    private void showAddRemarkPopup() {
        // Input is capped at 200 characters, and the confirmed text goes straight to the add
        // request.
        final CustomEditTextBottomPopup customEditTextBottomPopup = new CustomEditTextBottomPopup(this);
        customEditTextBottomPopup.setConfirmText("确定");
        customEditTextBottomPopup.setEditTextHintText("请输入你的备注信息");
        customEditTextBottomPopup.setEmptyShowToastStr("请输入备注信息");
        customEditTextBottomPopup.setInputMaxLength(200);
        customEditTextBottomPopup.setOnCustomEditTextListener(new OnConfirmListener() {
            @Override
            public void onConfirm(String note) {
                // On the add path the id 0 goes to the request, and position 0 is never read,
                // because only the delete branch uses position.
                addOrDeleteRemark(true, 0, note, 0);
            }
            @Override
            public void onCancel() {
            }
        });
        new XPopup.Builder(this)
                .hasShadowBg(false)
                .autoOpenSoftInput(true)
                .asCustom(customEditTextBottomPopup)
                .show();

    }

    /**
     * 发起备注列表请求
     * @param remove 是否刷新数据
     */
    private void loadRemarks(final boolean remove){
        // A refresh always asks for page 1 and leaves the stored page unchanged until the response
        // succeeds. A load-more asks for the stored page.
        int localPage = page;
        if (remove) {
            localPage = 1;
        }
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getCompanyRemarkList(UserInfoUtils.getUserIdString(), companyId, localPage, pageSize, new ResultCallback<EnterpriseRemarkListBean>() {
            @Override
            public void onResult(EnterpriseRemarkListBean data, Object extra) {
                // Any server response hides the status view, so an earlier "no data" notice is
                // cleared before the new result is shown.
                statusView.setVisibility(View.GONE);
                if (remove) {
                    // A refresh is finished here for every response. Load-more is finished
                    // separately in each branch below, so neither indicator is left spinning.
                    refreshLayout.finishRefresh();
                }
                if (data.getResponseCode() == 1001) {
                    if (data.getResponseData().getList() == null || data.getResponseData().getList().size() == 0) {
                        // An empty page has two meanings: on refresh it shows the no-data notice,
                        // and on load-more it marks the end of the list. In both cases page stays
                        // as it was.
                        if (remove) {
                            statusView.showStatus(StatusView.StatusTypeEnum.NO_DATA, "暂无备注信息");
                            statusView.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        return;
                    }

                    if (remove) {
                        remarks.clear();
                        // Page 1 has just been loaded, so the next load-more must ask for page 2.
                        // That request then moves page to 3, and so on.
                        page = 2;
                    } else {
                        refreshLayout.finishLoadMore();
                        page++;
                    }
                    // New items are appended after the clear or after the existing rows, and the
                    // whole adapter is redrawn.
                    remarks.addAll(data.getResponseData().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    if (!remove) {
                        refreshLayout.finishLoadMore();
                    }
                    // On a non-1001 code, the server's message is shown and page is not advanced.
                    ToastUtils.showMessage(data.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object extra) {
                // A network error ends whichever indicator matches the request type and shows the
                // error message. The list and page are left untouched.
                if (remove) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object extra) {
            }
        });
    }

    /**
     * 发起添加、删除我的备注请求
     * @param isNew  true 为新增备注 ， false 为删除备注
     * @param noteId 备注ID
     * @param note   备注内容
     * @param position 删除备注的位置
     */
    private void addOrDeleteRemark(final boolean isNew, int noteId, String note, final int position) {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi()
                .addOrDelCompanyRemark(isNew, UserInfoUtils.getUserIdString(), companyId, noteId, note, new ResultCallback<MyJson>() {
                    @Override
                    public void onResult(MyJson data, Object extra) {
                        dismissLoading();
                        // After an add, the list is not patched locally; autoRefresh reloads it
                        // from page 1 so the new remark appears where the server places it.
                        if (data.getInt("responseCode") == 1001) {
                            if (isNew) {
                                ToastUtils.showMessage("新增备注成功");
                                refreshLayout.autoRefresh();
                            } else {
                                ToastUtils.showCommonSuccess("删除成功");
                                remarks.remove(position);
                                adapter.notifyItemRemoved(position);
                                // Rows after the removed one have moved up by one index, so they
                                // are rebound. For example, removing index 2 of 5 leaves 4 items
                                // and rebinds indices 2 and 3.
                                adapter.notifyItemRangeChanged(position, remarks.size() - position);
                            }
                        } else {
                            // A failed add or delete leaves the list as it was and shows only the
                            // server's message.
                            ToastUtils.showMessage(data.getString("responseMessage"));
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object extra) {
                        dismissLoading();
                        ToastUtils.showMessage(error.getMessage());
                    }

                    @Override
                    public void onComplete(Object extra) {
                        showLoading();
                    }
                });
    }
}
