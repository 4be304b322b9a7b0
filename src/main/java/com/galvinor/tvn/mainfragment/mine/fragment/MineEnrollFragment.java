/*
 * Shows enrollment records in a paged, pull-to-refresh list with three status tabs (0, 1, 2), lets
 * the status-0 tab be switched to another account from the list getSubAccounts returns, and sends
 * a business card for a row. initView wires the views, starts the first status-0 load and the
 * account request, then builds both adapters over the shared enrollList and accountList, which the
 * callbacks fill later. Tab changes, account picks and pulls all go through loadEnrollList, which
 * resets paging on a reload and uses the reloads counter so that only answers to the latest reload
 * touch the list. The status field and selectedAccountId decide which user id and status each
 * later load uses.
 */
package com.galvinor.tvn.mainfragment.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseFragment;
import com.galvinor.tvn.bean.ChangeAccountEntity;
import com.galvinor.tvn.bean.MineEnrollEntity;
import com.galvinor.tvn.bean.PostBaseJson;
import com.galvinor.tvn.mainfragment.mine.businesscard.BusinessCardEditActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import app.config.BuildConfig;

import com.galvinor.tvn.dialog.EnterpriseBottomDialog;
import app.dialog2.MultiDialog;
import app.dialog2.SendCardDialog;
import app.callback2.OnSpecListener;
import app.callback2.OnEnterExitListener;
import app.callback2.OnIntEventListener;
import com.galvinor.tvn.mainfragment.mine.adapter.EnrollChangeAccountAdapter;
import com.galvinor.tvn.mainfragment.mine.adapter.MineEnrollAdapter;
import app.util.DensityUtil;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import net.melsatia.ResultCallback;

/**
 * All state lives in public fields, and the network callbacks read those fields when they run, not
 * when the request is sent.
 */
public class MineEnrollFragment extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Backing list shared by every MineEnrollAdapter this fragment creates; each reload clears it
     * and each non-empty page appends to it.
     */
    public List<MineEnrollEntity.ResponseDataBean.TrustPurchaseApplyBean> enrollList = new ArrayList<>();
    /**
     * Filled by loadAccountList and shown by accountAdapter; its size decides whether selecting
     * the status-0 tab shows the switcher row.
     */
    public List<ChangeAccountEntity.ResponseDataBean> accountList = new ArrayList<>();
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public MineEnrollAdapter enrollAdapter;
    /**
     * Next page to request, counting from 1: a reload resets it to 1 and each non-empty answer
     * adds one, so after a first page of 15 rows, load-more asks for page 2.
     */
    public int page = 1;
    public int pageSize = 15;
    // Counts the loads from page 1, so that an answer to a request sent before the latest one is
    // dropped.
    public int reloads;
    public EnrollChangeAccountAdapter accountAdapter;
    public LinearLayout noDataLayout;
    public LinearLayout haveDataLayout;
    public RadioGroup radioGroup;
    public RadioButton passRadioButton;
    public RadioButton examineRadioButton;
    public RadioButton refuseRadioButton;
    public RelativeLayout changeAccountLayout;
    public RecyclerView changeAccountRecyclerView;
    /**
     * Flipped by each click on the switcher row, which shows the account list and triangle when
     * the new value is true; account picks and tab changes flip it too.
     */
    public boolean expanded;
    public LinearLayout accountListLayout;
    public TextView accountNameText;
    /**
     * Account picked in the switcher; 0 means none yet, and the loads test for a positive value
     * before using it.
     */
    public int selectedAccountId;

    //审核状态,用作获取数据接口的参数
    public int status = 0;
    public MultiDialog accountDialog;
    public TextView triangleView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the view is returned without being added to the container.
        return inflater.inflate(R.layout.fragment_mine_enroll, container, false);
    }

    /**
     * View lookups come first, because every listener, load and adapter set up below reads those
     * fields.
     */
    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.enroll_refreshLayout);
        recyclerView = view.findViewById(R.id.enroll_recyclerView);
        radioGroup = view.findViewById(R.id.enroll_radioGroup);
        passRadioButton = view.findViewById(R.id.radio_button_pass);
        examineRadioButton = view.findViewById(R.id.radio_button_examine);
        refuseRadioButton = view.findViewById(R.id.radio_button_refuse);
        changeAccountLayout = view.findViewById(R.id.rl_change_account);
        changeAccountRecyclerView = view.findViewById(R.id.rc_change_account);
        accountListLayout = view.findViewById(R.id.ll_account_list);
        accountNameText = view.findViewById(R.id.tv_account_name);
        noDataLayout = view.findViewById(R.id.ll_no_data_enroll);
        haveDataLayout = view.findViewById(R.id.rl_have_data);
        triangleView = view.findViewById(R.id.tv_triangle);

        passRadioButton.setChecked(true);

        initRadioListeners();

        radioGroup.setOnCheckedChangeListener(this);
        changeAccountLayout.setOnClickListener(this);

        // The request starts before enrollAdapter is assigned; onResult relies on the assignment
        // below having happened before the answer arrives.
        loadEnrollList(UserInfoUtils.getUserId2(), status, true, 0);
        initRefreshListener();
        // Fills accountList asynchronously; the answer notifies accountAdapter, which is created
        // further down.
        loadAccountList();

        // The adapter gets the same list object that loadEnrollList clears and fills, plus the
        // current status, which is 0 here.
        enrollAdapter = new MineEnrollAdapter(getContext(), enrollList, status);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(enrollAdapter);
        enrollAdapter.setListener(new OnIntEventListener() {
            @Override
            public void onIntEvent(int userId) {
                // The row's user id is passed as infoId.
                sendBusinessCardRequest(UserInfoUtils.getUserId2(), UserInfoUtils.getCompanyId3(), userId);
            }
        });

        //弹出框账户列表
        accountAdapter = new EnrollChangeAccountAdapter(getContext(), accountList);
        LinearLayoutManager accountLayoutManager = new LinearLayoutManager(getContext());
        accountLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        changeAccountRecyclerView.setLayoutManager(accountLayoutManager);
        changeAccountRecyclerView.setAdapter(accountAdapter);
        //账户Item点击事件
        accountAdapter.setOnSpecListener(new OnSpecListener() {
            @Override
            public void onSpec(int position, String name, int accountId) {

                // Picking an account closes the list, remembers the id for later refreshes of the
                // status-0 tab, and reloads from page 1 with source 1.
                selectedAccountId = accountId;
                accountNameText.setText(name);
                expanded = !expanded;
                accountListLayout.setVisibility(View.GONE);
                triangleView.setVisibility(View.GONE);
                loadEnrollList(accountId, status, true, 1);
            }
        });
        //选择账户弹出框
        accountDialog = new MultiDialog(getContext());
        // Handed the same accountList, which may still be empty here because loadAccountList fills
        // it asynchronously.
        accountDialog.showChangeAccount(getContext(), accountList);
    }

    /**
     * These per-button listeners run before the group listener, which is attached afterwards. They
     * only adjust the switcher visibility and status, while the group listener performs the
     * reload. Setting pass as checked before either is attached means the initial selection
     * triggers neither, so initView loads status 0 itself.
     */
    private void initRadioListeners() {
        passRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // The switcher row is shown on this tab only once accounts have arrived; an
                    // empty list leaves its visibility unchanged.
                    if (accountList != null && accountList.size() > 0) {
                        changeAccountLayout.setVisibility(View.VISIBLE);
                    }
                    accountListLayout.setVisibility(View.GONE);
                    expanded = !expanded;
                    status = 0;
                }
            }
        });
        examineRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // Tabs 1 and 2 hide the switcher, the triangle and the open list, so an
                    // account can only be switched on tab 0.
                    changeAccountLayout.setVisibility(View.GONE);
                    triangleView.setVisibility(View.GONE);
                    accountListLayout.setVisibility(View.GONE);
                    expanded = !expanded;
                    status = 1;
                }
            }
        });
        refuseRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    changeAccountLayout.setVisibility(View.GONE);
                    triangleView.setVisibility(View.GONE);
                    accountListLayout.setVisibility(View.GONE);

                    expanded = !expanded;

                    status = 2;
                }
            }
        });
    }

    /**
     * Code 1001 with data shows the switcher, appends the accounts and notifies accountAdapter;
     * 1001 without data or code 10001 hides the row; other codes and errors change nothing.
     */
    private void loadAccountList() {
        // Cleared before the request, so a repeated call replaces the accounts instead of
        // appending a second copy.
        accountList.clear();
        ApiServiceFactory.getInstance().getCardApi().getSubAccounts(UserInfoUtils.getUserIdString(), new ResultCallback<ChangeAccountEntity>() {
            @Override
            public void onComplete(Object tag) {

            }

            @Override
            public void onResult(ChangeAccountEntity response, Object tag) {
                if (response.getResponseCode() == 1001) {
                    if (response.getResponseData() != null) {
                        changeAccountLayout.setVisibility(View.VISIBLE);
                        accountList.addAll(response.getResponseData());
                        //添加账户列表
                        accountAdapter.notifyDataSetChanged();

                        // More than five accounts caps the list panel at 240dp; with five or fewer
                        // it keeps the height set in the layout.
                        if (response.getResponseData().size() > 5) {
                            accountListLayout.getLayoutParams().height = DensityUtil.dp2px(accountListLayout.getContext(), 240.0F);
                        }
                    } else {
                        changeAccountLayout.setVisibility(View.GONE);
                    }
                } else if (response.getResponseCode() == 10001) {
                    changeAccountLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {

            }
        });
    }

    private void initRefreshListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Once an account is picked, selectedAccountId is positive and both refresh and
                // load-more of the status-0 tab follow that account. Until then, and on the other
                // two tabs, they use the logged-in user's id, as the tab loads do.
                if (selectedAccountId > 0 && status == 0) {
                    loadEnrollList(selectedAccountId, status, false, 0);
                } else {
                    loadEnrollList(UserInfoUtils.getUserId2(), status, false, 0);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh chooses the id the same way as load-more but passes refresh true, so it
                // restarts at page 1 and bumps reloads.
                if (selectedAccountId > 0 && status == 0) {
                    loadEnrollList(selectedAccountId, status, true, 0);
                } else {
                    loadEnrollList(UserInfoUtils.getUserId2(), status, true, 0);
                }
            }
        });
    }

    /**
     * 设置查看报名情况的展示列表
     */
    private void loadEnrollList(int userId, int status, final boolean refresh, final int source) {
        // With refresh true the load starts over: page goes back to 1, reloads is bumped and the
        // rows are cleared at once. With refresh false it asks for the next page and appends.
        // Source 1 (a tab or account change) makes onComplete call showLoading; source 0 (the
        // first load and pulls) does not.
        if (refresh) {
            page = 1;
            reloads++;
            enrollList.clear();
            // The shown rows go with the list (initView's first load has no adapter yet).
            if (enrollAdapter != null) {
                enrollAdapter.notifyDataSetChanged();
            }
        }
        // Captured for each request; onResult compares it with the field to tell whether a newer
        // reload has started since. Example: a tab switch bumps reloads to 4 and sends with reload
        // 4; a pull before that answer bumps it to 5, so the tab answer is dropped.
        final int reload = reloads;
        ApiServiceFactory.getInstance().getPurchaseApi().getMyApplyPurchaseInfo(userId, UserInfoUtils.getCompanyId3(), status, page, pageSize, new ResultCallback<MineEnrollEntity>() {
            @Override
            public void onComplete(Object tag) {
                if (source == 1) {
                    MineEnrollFragment.this.showLoading();
                }
            }

            @Override
            public void onResult(MineEnrollEntity response, Object tag) {
                // dismissLoading and finishRefresh run for every answer, including stale ones, so
                // a dropped answer still ends its indicator.
                MineEnrollFragment.this.dismissLoading();
                if (refresh) {
                    refreshLayout.finishRefresh();
                }
                // The list has been reloaded since (another tab, account or pull): this answer
                // belongs to the old list and is dropped, once its load-more is ended.
                if (reload != reloads) {
                    if (!refresh) {
                        refreshLayout.finishLoadMore();
                    }
                    return;
                }
                if (response.getResponseCode() == 1001) {
                    // Only a non-empty page counts as data: null or empty rows mean the end of the
                    // list on load-more and the empty view on a reload.
                    if (response.getResponseData() != null && response.getResponseData().getTrustPurchaseApply() != null && !response.getResponseData().getTrustPurchaseApply().isEmpty()) {
                        // From here, status means this method's parameter, the tab the request was
                        // sent for, which shadows the field.
                        noDataLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);

                        //判断换账户按钮是否显示
                        if (status == 0) {
                            //若账号为空则不展示账户切换栏目,若账号不为空,则展示账户切换栏目
                            if (accountList == null || accountList.size() == 0) {
                                // 账户个数为0的时候不显示切换页面
                            } else {
                                changeAccountLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            changeAccountLayout.setVisibility(View.GONE);
                        }

                        if (!refresh) {
                            refreshLayout.finishLoadMore();
                        }
                        // Page advances only here, after a non-empty answer, so an empty or failed
                        // page is requested again on the next load-more.
                        page++;
                        enrollList.addAll(response.getResponseData().getTrustPurchaseApply());
                        enrollAdapter.notifyDataSetChanged();
                    } else {
                        if (!refresh) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            // An empty first page swaps the list for the no-data layout; a later
                            // non-empty answer swaps them back.
                            noDataLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Any code other than 1001 keeps the rows as they are and shows the server's
                    // message; on a reload that list has already been cleared.
                    if (!refresh) {
                        refreshLayout.finishLoadMore();
                    }
                    ToastUtils.showToast(response.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                // Errors skip the stale check; they only end the loading indicator and whichever
                // gesture this request was for.
                dismissLoading();
                if (refresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * 调用此方法进行发送名片请求
     *
     * @param userId     登录者ID
     * @param companyId  公司ID
     */
    public void sendBusinessCardRequest(int userId, int companyId, int infoId) {
        // Reacts by response code: 1001 shows success; 15002 shows a toast and then, 1800 ms
        // later, showEnrollDialog; 15003 shows a SendCardDialog; 15004 shows a toast; any other
        // code shows the server's message. A failed request shows nothing.
        ApiServiceFactory.getInstance().getCardApi().rebateCard(userId, companyId, infoId, null, new ResultCallback<PostBaseJson>() {
            @Override
            public void onComplete(Object tag) {

            }

            @Override
            public void onResult(PostBaseJson response, Object tag) {
                //名片已发送
                if (response.getResponseCode() == 1001) {
                    ToastUtils.showSuccess();
                } else if (response.getResponseCode() == 15002) {
                    //需要开通服务
                    ToastUtils.showToast("请开通高级账户畅享名片功能");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Not shown once the user has left the screen.
                            if (!isAdded()) {
                                return;
                            }
                            showEnrollDialog();
                        }
                    }, 1800);
                } else if (response.getResponseCode() == 15003) {
                    // Not shown once the user has left the screen.
                    if (!isAdded()) {
                        return;
                    }
                    // Its enter action only closes the dialog; its exit action opens
                    // BusinessCardEditActivity without dismissing the dialog.
                    SendCardDialog upgradeDialog = new SendCardDialog(getContext());
                    upgradeDialog.setListener(new OnEnterExitListener() {
                        @Override
                        public void onEnterAction() {
                            upgradeDialog.dismiss();
                        }

                        @Override
                        public void onExitAction() {
                            Intent intent = new Intent();
                            intent.setClass(getContext(), BusinessCardEditActivity.class);
                            startActivity(intent);
                            // The analytics event is recorded only in a release build.
                            if (!BuildConfig.DEBUG)
                                MobclickAgent.onEvent(getContext(), "card_editing");
                        }
                    });
                    upgradeDialog.show();
                } else if (response.getResponseCode() == 15004) {
                    ToastUtils.showToast("已发送");
                } else {
                    ToastUtils.showToast(response.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {

            }
        });

    }

    /**
     * 重设EnrollAdapter
     */
    private void resetEnrollAdapter(int status) {
        // Builds a fresh adapter for the new status over the same enrollList, with a new layout
        // manager; rows reappear only when a load answers and notifies this adapter.
        enrollAdapter = new MineEnrollAdapter(getContext(), enrollList, status);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(enrollAdapter);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Runs after the per-button listener of the newly checked button. Each tab reloads from
        // page 1 with source 1 and then swaps in a new adapter; this order works because the
        // answer notifies whichever adapter the field holds when it arrives.
        switch (checkedId) {
            case R.id.radio_button_pass:
                status = 0;

                // Tab 0 keeps a picked account across tab changes; in this method, tabs 1 and 2
                // always load for the logged-in user.
                if (selectedAccountId > 0) {
                    loadEnrollList(selectedAccountId, status, true, 1);
                } else {
                    loadEnrollList(UserInfoUtils.getUserId2(), status, true, 1);
                }
                resetEnrollAdapter(status);
                expanded = !expanded;
                break;
            case R.id.radio_button_examine:
                status = 1;
                loadEnrollList(UserInfoUtils.getUserId2(), status, true, 1);
                resetEnrollAdapter(status);
                expanded = !expanded;
                break;

            case R.id.radio_button_refuse:
                status = 2;
                loadEnrollList(UserInfoUtils.getUserId2(), status, true, 1);
                resetEnrollAdapter(status);
                expanded = !expanded;
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the switcher row is handled; each click flips expanded and shows or hides the
        // account list and triangle together.
        switch (v.getId()) {
            case R.id.rl_change_account://切换账号
                //若点击两次,则关闭.
                expanded = !expanded;
                if (expanded) {
                    accountListLayout.setVisibility(View.VISIBLE);
                    triangleView.setVisibility(View.VISIBLE);
                } else {
                    //关闭展开的页面
                    accountListLayout.setVisibility(View.GONE);
                    triangleView.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void showAccountDialog() {
        // Picking through accountDialog records the account, shows its name, reloads the current
        // tab from page 1 with source 1 and closes the dialog.
        accountDialog.setAccountSelectListener(new OnSpecListener() {
            @Override
            public void onSpec(int position, String name, int accountId) {
                selectedAccountId = accountId;
                accountNameText.setText(name);
                loadEnrollList(accountId, status, true, 1);
                accountDialog.dismiss();
            }
        });

        accountDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void showEnrollDialog() {
        // Builds a new bottom dialog on each call, configures it through
        // showOpenSeniorAccountDialog with 0 and shows it; the 15002 branch calls this after its
        // delay.
        final EnterpriseBottomDialog businessCardDialog = new EnterpriseBottomDialog(getContext());
        businessCardDialog.showOpenSeniorAccountDialog(getContext(), 0);
        businessCardDialog.show();
    }
}
