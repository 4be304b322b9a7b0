/*
 * Shows the current user's research reports from the article API, 15 per page, with
 * pull-to-refresh and load-more in a SmartRefreshLayout. It follows the same paging pattern as the
 * article fragment. Tapping a collapsible notice row expands or collapses its text and rotates an
 * arrow; that row becomes visible after a refresh returns data. A title-bar text opens a feedback
 * dialog. Its submission goes to the user API and, on success, closes the dialog and shows an
 * acknowledgement alert. ButterKnife must bind views before init, and init must attach the
 * listener before autoRefresh starts the first load.
 */
package com.galvinor.tvn.mainfragment.mine.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.ResearchReportAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.ResearchReportBean;
import com.galvinor.tvn.widget.CollapsibleTextView;
import com.galvinor.tvn.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.dialog2.CommonAlertDialog;
import app.dialog2.FeedBackDialog;
import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import network.packparam.MyJson;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class CollectionReportActivity extends BaseActivity {

    @BindView(R.id.activity_collection_report_collapsible_textview)
    public CollapsibleTextView mCollapsibleTextview;
    @BindView(R.id.activity_collection_report_expand_iv)
    public ImageView mExpandIv;
    @BindView(R.id.activity_collection_report_collapsible_ll)
    public LinearLayout mCollapsibleLl;
    @BindView(R.id.activity_collection_report_recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.activity_collection_report_refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.activity_collection_report_status_view)
    public StatusView mStatusView;

    /**
     * Current state of the notice text, false meaning collapsed. It is flipped only after each tap
     * has been applied.
     */
    public boolean expanded;
    /**
     * Page the next load-more requests. It is set to 2 by a non-empty refresh and increased by one
     * after each non-empty load-more.
     */
    public int page = 1;
    public final int pageSize = 15;

    public ResearchReportAdapter adapter;
    /**
     * The same instance is given to the adapter, and fetchReports changes it in place.
     */
    public List<ResearchReportBean.ResponseDataBean.ListBean> reports = new ArrayList<>();
    /**
     * Holds the most recently created feedback dialog, so postFeedback can dismiss it after a
     * successful submit.
     */
    public FeedBackDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_report);
        // Fills the @BindView fields. Everything after this line uses them, so it must come first.
        ButterKnife.bind(this);
        setTitleText("已购");
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightText.setText("没收到商品?");
        mCollapsibleTextview.setTextValue("未经授权不得擅自公开、传播、转让或用于任何商业用途；报告中附有您的专属码，一经发现，必将追究相应的法律责任。");
        init();
        // Works only because init has already set the refresh listener. The automatic refresh then
        // calls fetchReports(true) for page 1.
        mRefreshLayout.autoRefresh();
    }

    private void init() {
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                fetchReports(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                fetchReports(true);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new ResearchReportAdapter(this, reports, true);
        mRecyclerView.setAdapter(adapter);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFeedbackDialog();
            }
        });
    }

    private void fetchReports(boolean isRefresh) {
        // A refresh always asks for page 1. Load-more asks for the stored page.
        int currentPage = isRefresh ? 1 : page;
        ApiServiceFactory.getInstance().getArticleApi().getMyReports(UserInfoUtils.getUserIdString(), currentPage, pageSize, new ResultCallback<ResearchReportBean>() {
            @Override
            public void onResult(ResearchReportBean reportBean, Object tag) {
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                }
                // The list is handled only when the response code equals 1001. Any other code
                // finishes a pending load-more and shows the response message in a toast.
                if (reportBean.getResponseCode() == 1001) {
                    // An empty or null list on refresh shows the NO_DATA status, leaving the
                    // notice row hidden. On load-more it marks that no more data exists. The list
                    // is not changed in either case.
                    if (reportBean.getResponseData().getList() == null || reportBean.getResponseData().getList().size() == 0) {
                        if (!isRefresh) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mStatusView.setVisibility(View.VISIBLE);
                            mStatusView.setType(StatusView.StatusTypeEnum.NO_DATA);
                        }
                        return;
                    }
                    if (isRefresh) {
                        reports.clear();
                        // Page 1 is loaded, so the next load-more fetches page 2.
                        page = 2;
                        // The notice row appears only once a refresh has returned at least one
                        // report.
                        mCollapsibleLl.setVisibility(View.VISIBLE);
                    } else {
                        mRefreshLayout.finishLoadMore();
                        page++;
                    }
                    reports.addAll(reportBean.getResponseData().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    if (!isRefresh) {
                        mRefreshLayout.finishLoadMore();
                    }
                    ToastUtils.showMessage(reportBean.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object tag) {
                // Both the refresh and the load-more indicators are finished whichever mode
                // failed.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object tag) {
            }
        });
    }

    @OnClick(R.id.activity_collection_report_collapsible_ll)
    public void onViewClicked() {
        // Passes the target state, the opposite of expanded, before the flag flips at the end.
        // Example: from collapsed (false), it calls setExpandOrCollaps(true), rotates the arrow
        // from 0 to 180 degrees over 300 ms, and sets expanded to true. The next tap rotates it
        // back from 180 to 0.
        mCollapsibleTextview.setExpandOrCollaps(!expanded);
        if (expanded) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mExpandIv, "rotation", new float[]{180.0f, 0f});
            objectAnimator.setDuration(300);
            objectAnimator.start();
        } else {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mExpandIv, "rotation", new float[]{0f, 180.0f});
            objectAnimator.setDuration(300);
            objectAnimator.start();
        }
        expanded = !expanded;
    }

    private void postFeedback(String content) {
        ApiServiceFactory.getInstance().getUserApi().submitAdvice(UserInfoUtils.getUserIdString(), content, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson myJson, Object tag) {
                dismissLoading();
                // The reply is read as raw JSON. Only a responseCode of 1001 closes the dialog and
                // shows the alert. Otherwise the dialog stays open and responseMessage is shown as
                // a toast.
                if (myJson.getInt("responseCode") == 1001) {
                    // Guards against the field not having been set.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    showFeedbackSubmittedAlert();
                } else {
                    ToastUtils.showMessage(myJson.getString("responseMessage"));
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object tag) {
                dismissLoading();
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object tag) {
                // Shows the loading indicator from this callback. onResult and onError call
                // dismissLoading.
                showLoading();
            }
        });
    }

    private void showFeedbackDialog() {
        // Each tap builds a new dialog and replaces the field, so postFeedback dismisses the one
        // most recently opened.
        dialog = new FeedBackDialog(this);
        dialog.setListener(new FeedBackDialog.FeedBackListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onSubmit(String content) {
                postFeedback(content);
            }
        });
        dialog.show();
    }

    private void showFeedbackSubmittedAlert() {
        CommonAlertDialog alertDialog = new CommonAlertDialog(this, "", "知道了", "您反馈的问题已提交给开发小哥哥，会第一时间为您处理！请耐心等待，谢谢。请间隔半小时后再次打开APP查收");
        // The left button is hidden, leaving only the right button. Both listener callbacks just
        // dismiss the alert.
        alertDialog.setLeftHidden(true);
        alertDialog.setMessageAlignment(2);
        alertDialog.setMessageBold(false);
        alertDialog.setListener(new CommonAlertDialog.CommonAlertListener() {
            @Override
            public void onLeftClick() {
                alertDialog.dismiss();
            }

            @Override
            public void onRightClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
