/*
 * Lists the current user's purchase applications page by page in a pull-to-refresh list, and sends
 * row taps to a business card, an email dialog, the dialer or a project detail screen. initView
 * reads type from the arguments, wires the refresh layout, decoration and adapter, and then starts
 * a refresh, which reaches loadData through the layout's listener. loadData shares applyList and
 * page with the adapter and the listener, changing both only when a response arrives. A sticky
 * "switchAccount" EventBus event replaces userId and refreshes again. The subscription runs from
 * initView to onDestroy.
 */
package com.galvinor.tvn.mainfragment.database.purchase;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import app.dialog2.EmailDialog;
import app.net.ApiServiceFactory;
import app.util.DensityUtil;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.MineAppliedAdapter;
import com.galvinor.tvn.base.BaseFragment;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.bean.MineEnrollEntity;
import com.galvinor.tvn.component.ListItemDecoration;
import com.galvinor.tvn.dialog.EnterpriseBottomDialog;
import com.galvinor.tvn.mainfragment.mine.businesscard.OtherCardDetailActivity;
import com.galvinor.tvn.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import network.packparam.MyJson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class BaseAppliedFragment extends BaseFragment {
    public SmartRefreshLayout refreshLayout;
    public StatusView statusView;
    public MineAppliedAdapter adapter;
    /**
     * The same instance is handed to the adapter in initView, and loadData clears and appends to
     * it in place. Assigning a new list here would leave the adapter showing the old one.
     */
    public List<MineEnrollEntity.ResponseDataBean.TrustPurchaseApplyBean> applyList = new ArrayList<>();
    /**
     * Page to request on the next load-more. A successful refresh sets it to 2, and each non-empty
     * load-more adds 1. For example, a refresh followed by two load-mores requests pages 1, 2 and
     * 3 and leaves this at 4.
     */
    public int page = 1;
    public final int pageSize = 15;
    /**
     * Taken from the "type" argument, or 0 when there are no arguments. It is passed to the
     * adapter and to every list request.
     */
    public int type;
    /**
     * Read once when the fragment object is created. After that, only a switchAccount event
     * changes it.
     */
    public int userId = UserInfoUtils.getUserId2();
    /**
     * Set by the apply dialog's opened callback. While true, showApplyDialog only shows a toast.
     */
    public boolean applying = false;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_applied, container, false);
    }

    @Override
    public void initView(View view) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type", 0);
        }
        refreshLayout = view.findViewById(R.id.fragment_base_applied_refresh_layout);
        RecyclerView recyclerView = view.findViewById(R.id.fragment_base_applied_recyclerView);
        statusView = view.findViewById(R.id.fragment_base_applied_statusView);
        // With this off, a first page too short to fill the screen does not trigger a request for
        // page 2.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // onLoadMore loads the next page and onRefresh reloads from page 1.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new ListItemDecoration() {
            @Override
            public int getLeftOffset(int position) {
                return 0;
            }

            @Override
            public int getTopOffset(int position) {
                // Only the first row gets a gap above it: 10 dp converted to pixels for the
                // device. Every other offset is 0.
                return position == 0 ? DensityUtil.dp2px(getContext(), 10.0F) : 0;
            }

            @Override
            public int getRightOffset(int position) {
                return 0;
            }

            @Override
            public int getBottomOffset(int position) {
                return 0;
            }
        });
        adapter = new MineAppliedAdapter(getContext(), applyList, type);
        adapter.setListener(new MineAppliedAdapter.OnItemActionListener<MineEnrollEntity.ResponseDataBean.TrustPurchaseApplyBean>() {

            @Override
            public void onCardClick(MineEnrollEntity.ResponseDataBean.TrustPurchaseApplyBean itemBean, int position) {
                // A row whose user ID is 0 ignores card taps.
                if (itemBean.getUserID() != 0) {
                    int contandfrom = itemBean.getContactBuyer();
                    // contandfrom is passed on twice: as the isContact flag, which is true only
                    // for 1, and as its raw value.
                    boolean isContact = contandfrom == 1;

                    OtherCardDetailActivity.launchFromProject(getContext(), itemBean.getUserID(), itemBean.getId(), isContact, itemBean.getIsRead(), contandfrom);
                }
            }

            @Override
            public void onEmailClick(MineEnrollEntity.ResponseDataBean.TrustPurchaseApplyBean itemBean, int position) {
                // Status 1 opens the apply dialog. Status 2 marks an unread row as read and then
                // shows the email. Any other status does nothing. The phone handler below follows
                // the same pattern.
                if (itemBean.getEmailIconStatus() == 1) {
                    showApplyDialog(1, itemBean);
                } else if (itemBean.getEmailIconStatus() == 2) {
                    if (itemBean.getIsRead() == 0) {
                        markRead(itemBean.getId());
                    }
                    EmailDialog emailDialog = new EmailDialog(getContext(), itemBean.getTrustEmail());
                    emailDialog.show();
                }
            }

            @Override
            public void onPhoneClick(MineEnrollEntity.ResponseDataBean.TrustPurchaseApplyBean itemBean, int position) {
                if (itemBean.getMobileIconStatus() == 1) {
                    showApplyDialog(1, itemBean);
                } else if (itemBean.getMobileIconStatus() == 2) {
                    if (itemBean.getIsRead() == 0) {
                        markRead(itemBean.getId());
                    }
                    // ACTION_DIAL opens the dialer with the number filled in but places no call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + itemBean.getMobile()));
                    startActivity(intent);
                }
            }

            @Override
            public void onItemClick(MineEnrollEntity.ResponseDataBean.TrustPurchaseApplyBean itemBean, int position) {
                // The detail screen gets the row's purchase ID and company ID under the
                // "purchaseId" and "companyId" keys.
                Intent intent = new Intent();
                intent.setClass(getContext(), ProjectDetailActivity.class);
                intent.putExtra("purchaseId", itemBean.getPurchaseID());
                intent.putExtra("companyId", itemBean.getCompanyID());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        // Starts a refresh straight away, which reaches loadData(true) through onRefresh.
        refreshLayout.autoRefresh();

        // The subscriber is sticky, so a switchAccount event posted earlier is delivered during
        // this call. It replaces userId and starts another refresh.
        EventBus.getDefault().register(this);
    }

    /**
     * All three callbacks are empty, so success and failure look the same here. The row's isRead
     * in applyList is not changed, so tapping the row again before a reload sends the request
     * again.
     */
    private void markRead(int id) {
        ApiServiceFactory.getInstance().getPurchaseApi().markApplyPurchaseRead(id, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson data, Object netCall) {

            }

            @Override
            public void onError(ErrorInfo error, Object netCall) {

            }

            @Override
            public void onComplete(Object netCall) {

            }
        });
    }

    /**
     * Both callers pass 1 as dialogType. The dialog is refused with a toast when an earlier dialog
     * reported an opened account, or when the row's getIsApplyAdvancedAccount value is 0.
     */
    public void showApplyDialog(int dialogType, final MineEnrollEntity.ResponseDataBean.TrustPurchaseApplyBean itemBean) {
        if (applying || itemBean.getIsApplyAdvancedAccount() == 0) {
            ToastUtils.showMessage("您已申请，请勿重复提交");
            return;
        }
        EnterpriseBottomDialog enterpriseBottomDialog = new EnterpriseBottomDialog(getContext());
        enterpriseBottomDialog.showOpenSeniorAccountDialog(getContext(), dialogType);
        enterpriseBottomDialog.setAccountOpenedListener(new EnterpriseBottomDialog.AccountOpenedListener() {
            @Override
            public void onAccountOpened(boolean isOpened) {
                applying = isOpened;
            }
        });
        enterpriseBottomDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the destroyed fragment stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEventLoad(MessageEvent event) {
        // Messages other than "switchAccount" are ignored.
        if ("switchAccount".equals(event.getMessage())) {
            userId = event.getSwitchAccountUserId();
            // The null check covers an event that arrives before initView has set refreshLayout.
            if (refreshLayout != null) refreshLayout.autoRefresh();
        }
    }

    private void loadData(final boolean isRefresh) {
        // A refresh always requests page 1 without changing page here. page changes only after a
        // non-empty result arrives.
        int currPage = isRefresh ? 1 : page;
        // The company ID is read again for each request, while the user ID comes from the userId
        // field.
        ApiServiceFactory.getInstance().getPurchaseApi().getMyApplyPurchaseInfo(userId, UserInfoUtils.getCompanyId3(), type, currPage, pageSize, new ResultCallback<MineEnrollEntity>() {
            @Override
            public void onResult(MineEnrollEntity data, Object netCall) {
                if (isRefresh) {
                    // The refresh spinner is stopped before any branch runs. The load-more spinner
                    // is instead stopped inside each branch below.
                    refreshLayout.finishRefresh();
                }
                // Any other response code stops a load-more and shows the server's message in a
                // toast. The list and page stay as they were.
                if (data.getResponseCode() == 1001) {
                    if (data.getResponseData().getTrustPurchaseApply() == null || data.getResponseData().getTrustPurchaseApply().size() == 0) {
                        // An empty first page clears the rows and shows the no-data view. page is
                        // left unchanged here.
                        if (isRefresh) {
                            applyList.clear();
                            adapter.notifyDataSetChanged();
                            statusView.setType(StatusView.StatusTypeEnum.NO_DATA);
                            statusView.setVisibility(View.VISIBLE);
                        } else {
                            // An empty later page marks the end of the list, so the layout stops
                            // offering load-more.
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        statusView.setVisibility(View.GONE);
                        if (isRefresh) {
                            // Cleared only when a response has arrived, so a failed refresh
                            // keeps the old rows visible.
                            applyList.clear();
                            // the first page is loaded, the next load asks for page 2
                            page = 2;
                        } else {
                            refreshLayout.finishLoadMore();
                            page++;
                        }
                        applyList.addAll(data.getResponseData().getTrustPurchaseApply());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (!isRefresh) {
                        refreshLayout.finishLoadMore();
                    }
                    ToastUtils.showMessage(data.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object netCall) {
                // A network failure only stops whichever spinner is running. The list, page and
                // status view stay as they were.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onComplete(Object netCall) {
            }
        });
    }
}
