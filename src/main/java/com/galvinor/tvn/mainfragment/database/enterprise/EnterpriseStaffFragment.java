package com.galvinor.tvn.mainfragment.database.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseFragment;
import com.galvinor.tvn.bean.CardViewerPermissionBean;
import com.galvinor.tvn.bean.EnterpriseEmployeeEntity;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.BusinessCardInfoActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.OtherCardDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import shared.app.core.adapter.EnterpriseStaffAdapter;
import shared.app.core.dialog.MemberUpgradeDialog;
import shared.app.core.listener.OnStaffItemClickListener;
import shared.app.core.net.ApiManager;
import shared.app.core.util.ToastUtil;
import shared.app.core.util.UserManager;
import h.u.a.b.c.j_2;
import h.u.a.b.i.e_2;

import java.util.ArrayList;
import java.util.List;

import n.a.b_2;

import org.greenrobot.eventbus.ThreadMode;

import q.b.a.c_2;
import q.b.a.l_2;

public class EnterpriseStaffFragment extends BaseFragment {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView staffRecyclerView;
    public LinearLayout noDataLayout;
    public EnterpriseStaffAdapter staffAdapter;
    public int page = 1;
    public int pageSize = 10;
    public int companyId;
    public MemberUpgradeDialog upgradeDialog;
    public List<EnterpriseEmployeeEntity.ResponseDataBean.EmployeeListBean> employeeList
            = new ArrayList<>();

    @Override
    public void onStart() {
        super.onStart();
        // Registers for EventBus here and unregisters in onStop, so a RefreshEvent is only handled
        // while the fragment is started; one posted while stopped is dropped.
        c_2.f().e(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        c_2.f().g(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_enterprise_staff, container, false);
    }

    @Override
    public void initView(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout_staff);
        refreshLayout.e();
        refreshLayout.b(true);
        refreshLayout.s(true);
        staffRecyclerView = (RecyclerView) view.findViewById(R.id.rc_staff_list);
        noDataLayout = (LinearLayout) view.findViewById(R.id.ll_no_data);
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void initParams() {
        super.initParams();
        if (getArguments() != null) {
            companyId = getArguments().getInt("companyId");
        }
    }

    /**
     * The adapter holds employeeList itself, so loadEmployees changes that list in place and then
     * calls notifyDataSetChanged.
     */
    private void initRecyclerView() {
        staffAdapter = new EnterpriseStaffAdapter(getContext(), employeeList);
        LinearLayoutManager staffLayoutManager = new LinearLayoutManager(getContext());
        staffLayoutManager.l(LinearLayoutManager.VERTICAL);
        staffRecyclerView.setLayoutManager(staffLayoutManager);
        staffRecyclerView.setAdapter(staffAdapter);
        staffAdapter.setOnItemClickListener(new OnStaffItemClickListener() {
            @Override
            public void onItemClick(int idEmployee, int memberType) {
                // Tapping a row sends a guest to login. For a logged-in user, the employee id is
                // compared as a string with the stored user id, and a match opens the user's own
                // card instead of another person's card.
                if (UserManager.isLogin()) {
                    if (String.valueOf(idEmployee).equals(UserManager.getUserId())) {
                        //进入本人名片详情
                        startActivity(new Intent(getContext(), BusinessCardInfoActivity.class));
                    } else {
                        //进入他人名片详情
                        Intent intent = new Intent(getContext(), OtherCardDetailActivity.class);
                        intent.putExtra("idEmployee", idEmployee);
                        intent.putExtra("memberType", memberType);
                        startActivity(intent);
                    }
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
        });
    }

    //检查是否有查看名片的权限，有权限才进入名片详情
    private void checkCardPermission(int idEmployee, int memberType) {
        ApiManager.getInstance().getCardService().checkViewerPermission(idEmployee, String.valueOf(memberType),
                UserManager.getUserId(), UserManager.getUserToken(), new b_2<CardViewerPermissionBean>() {
                    @Override
                    public void a(CardViewerPermissionBean responseDate, Object extra) {
                        // Response code 1001 is treated as success throughout these files.
                        if (responseDate.getResponseCode() == 1001) {
                            if (responseDate.getResponseData().isPower()) {
                                Intent intent = new Intent(getContext(), OtherCardDetailActivity.class);
                                intent.putExtra("idEmployee", idEmployee);
                                startActivity(intent);
                            } else {
                                ToastUtil.showToast("权限不足，请开通高级账号");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (upgradeDialog == null) {
                                            upgradeDialog = new MemberUpgradeDialog(getContext());
                                            upgradeDialog.setup(getContext(), 0);
                                        }
                                        upgradeDialog.show();
                                    }
                                }, 2000);
                            }
                        } else {
                            ToastUtil.showToast(responseDate.getResponseMessage());
                        }
                    }

                    @Override
                    public void a(n.d.b_2 e, Object extra) {
                        ToastUtil.showToast(e.c());
                    }

                    @Override
                    public void a(Object extra) {

                    }
                });
    }

    private void initRefreshLayout() {
        refreshLayout.a(new e_2() {
            @Override
            public void a(j_2 refreshLayout) {
                loadEmployees(false);
            }

            @Override
            public void b(j_2 refreshLayout) {
                loadEmployees(true);
            }
        });
    }

    /**
     * With refresh=true the page resets to 1 and the list is cleared before the request is sent,
     * so the adapter briefly shows nothing until the reply comes. With refresh=false the next page
     * is fetched and its rows are appended.
     */
    private void loadEmployees(final boolean refresh) {
        if (refresh) {
            page = 1;
            employeeList.clear();
        }
        ApiManager.getInstance().getEnterpriseService().getEmployeeList(companyId, page, pageSize, new b_2<EnterpriseEmployeeEntity>() {
            @Override
            public void a(EnterpriseEmployeeEntity responseDate, Object extra) {
                if (refresh) {
                    // Pull-to-refresh is ended on every reply, whether it succeeds or not, so the
                    // refresh header never stays spinning.
                    refreshLayout.h();
                }
                if (responseDate.getResponseCode() == 1001) {
                    if (responseDate.getResponseData() != null &&
                            responseDate.getResponseData().getEmployeeList() != null
                            && !responseDate.getResponseData().getEmployeeList().isEmpty()) {
                        if (!refresh) {
                            refreshLayout.b();
                        }
                        noDataLayout.setVisibility(View.GONE);
                        // The page only advances when a non-empty page arrives. After loading
                        // pages 1 and 2, page is 3, and an empty or failed reply leaves it at 3 so
                        // the next load asks for the same page again.
                        page++;
                        employeeList.addAll(responseDate.getResponseData().getEmployeeList());
                        staffAdapter.notifyDataSetChanged();
                    } else {
                        if (!refresh) {
                            // An empty page during load-more is treated as the end of the data.
                            // The empty-state view only appears when even the first page came back
                            // empty.
                            refreshLayout.d();
                        }
                        // Checking page == 1 works because a refresh has already reset page to 1
                        // and nothing has been added yet.
                        if (page == 1) {
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // A server error code ends load-more but keeps the rows already shown. The
                    // message comes from the response.
                    if (!refresh) {
                        refreshLayout.b();
                    }
                    ToastUtil.showToast(responseDate.getResponseMessage());
                }

            }

            @Override
            public void a(n.d.b_2 e, Object extra) {
                // A network failure ends whichever spinner started the request, so the list can be
                // pulled again.
                if (refresh) {
                    refreshLayout.h();
                } else {
                    refreshLayout.b();
                }
            }

            @Override
            public void a(Object extra) {

            }
        });
    }

    @l_2(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent refreshEvent) {
        // An external refresh event loads the next page and does not reset the list, so rows are
        // only appended.
        loadEmployees(false);
    }

    public static class RefreshEvent {
    }
}
