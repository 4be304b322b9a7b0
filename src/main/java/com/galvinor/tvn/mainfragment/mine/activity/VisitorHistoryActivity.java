/*
 * Shows a paged list of browsing-history entries for the signed-in user, fetched through the user
 * API with that user's id. Pull-to-refresh and load-more on the SmartRefreshLayout both call
 * loadVisitors, which fills mVisitorList. The adapter holds that same list instance, so each
 * change is followed by notifyDataSetChanged. Each row is one sentence built from the entry's
 * fields, with clickable spans that open a company page or a business card. onCreate must bind the
 * views before init runs, and init ends with autoRefresh, which loads the first page.
 */
package com.galvinor.tvn.mainfragment.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import app.net.ApiServiceFactory;
import app.callback2.OnToggleTextListener;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.VisitorBean;
import com.galvinor.tvn.dialog.EnterpriseBottomDialog;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseIndexActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.BusinessCardInfoActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.OtherCardDetailActivity;
import com.galvinor.tvn.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class VisitorHistoryActivity extends BaseActivity {
    @BindView(R.id.activity_visitor_history_recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.activity_visitor_history_refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.activity_visitor_history_status_view)
    public StatusView mStatusView;
    public VisitorAdapter mAdapter;
    /**
     * The same instance is given to the adapter in init, so clearing or adding here and then
     * notifying the adapter is what changes the rows.
     */
    public List<VisitorBean.ResponseDataBean.ListBean> mVisitorList = new ArrayList<>();
    /**
     * This is the next page for load-more. A successful refresh sets it to 2 because the refresh
     * fetched page 1, and each non-empty load-more adds one, so pages go 1, 2, 3 and so on.
     */
    public int mPage = 1;
    public final int mPageSize = 20;

    /**
     * refresh true reloads from page 1 and replaces the list; false appends page mPage. The
     * callback stops whichever indicator is running and updates mPage only when rows came back.
     */
    private void loadVisitors(boolean refresh) {
        int page = mPage;
        // On refresh the list is emptied at once, so old rows disappear while page 1 is requested.
        if (refresh) {
            page = 1;
            mVisitorList.clear();
            mAdapter.notifyDataSetChanged();
        }
        ApiServiceFactory.getInstance().getUserApi()
                .getBrowsingHistories(UserInfoUtils.getUserIdString(), page, mPageSize, new ResultCallback<VisitorBean>() {
                    @Override
                    public void onResult(VisitorBean visitorBean, Object o) {
                        // The refresh indicator is finished before the response code is checked,
                        // so it stops on every result.
                        if (refresh) {
                            mRefreshLayout.finishRefresh();
                        }
                        // Rows are taken only when the response code is 1001. Any other code
                        // finishes a pending load-more and shows the server message in a toast.
                        if (visitorBean.getResponseCode() == 1001) {
                            if (visitorBean.getResponseData().getList() != null && !visitorBean.getResponseData().getList().isEmpty()) {
                                if (refresh) {
                                    // The list is cleared a second time, so the page-1 result
                                    // replaces whatever the list holds when the response arrives.
                                    mVisitorList.clear();
                                    mPage = 2;
                                } else {
                                    mRefreshLayout.finishLoadMore();
                                    mPage++;
                                }
                                mVisitorList.addAll(visitorBean.getResponseData().getList());
                                mAdapter.notifyDataSetChanged();
                                mStatusView.setVisibility(View.GONE);
                            } else {
                                // An empty or null list shows the no-data status on refresh. On
                                // load-more it marks that no more data remains, and mPage stays
                                // the same.
                                if (refresh) {
                                    mStatusView.showStatus(StatusView.StatusTypeEnum.NO_DATA, "暂无访客记录");
                                    mStatusView.setVisibility(View.VISIBLE);
                                } else {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } else {
                            if (!refresh) {
                                mRefreshLayout.finishLoadMore();
                            }
                            ToastUtils.showMessage(visitorBean.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, Object o) {
                        // Both indicators are finished without checking refresh. The list and
                        // mPage are left unchanged, so the next load-more asks for the same page
                        // again.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        ToastUtils.showMessage(errorInfo.getMessage());
                    }

                    @Override
                    public void onComplete(Object o) {

                    }
                });
    }


    private void init() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new VisitorAdapter(this, mVisitorList);
        mRecyclerView.setAdapter(mAdapter);
        // Load-more is enabled so onLoadMore fetches the following pages when the user scrolls down.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadVisitors(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadVisitors(false);
            }
        });
        // This triggers onRefresh, which calls loadVisitors(true) for the first page.
        mRefreshLayout.autoRefresh();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_history);
        // The views must be bound before init, because init uses mRecyclerView and mRefreshLayout.
        ButterKnife.bind(this);
        setTitleText("访客记录");
        init();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, VisitorHistoryActivity.class);
        context.startActivity(intent);
    }


    /**
     * Renders each entry of the shared list as a clickable sentence. It also opens the company
     * page or the business card for a row.
     */
    public static class VisitorAdapter extends RecyclerView.Adapter<VisitorViewHolder> {

        public Context context;
        public List<VisitorBean.ResponseDataBean.ListBean> data;

        public VisitorAdapter(Context context, List<VisitorBean.ResponseDataBean.ListBean> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }

        /**
         * 打开企业主页
         */
        private void showEnterprise(int position) {
            // The permission check reports isOpen. If it is true, the company page opens with the
            // row's company id. Otherwise the dialog is shown after a delay of 1800 ms.
            UserInfoUtils.requestVisitPermission(new OnToggleTextListener() {
                @Override
                public void onToggleText(boolean isOpen, String str) {
                    if (isOpen) {
                        Intent intent = new Intent(context, EnterpriseIndexActivity.class);
                        intent.putExtra("companyId", data.get(position).getCompanyID());
                        context.startActivity(intent);
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog == null) {
                                    dialog = new EnterpriseBottomDialog(context);
                                    dialog.showOpenSeniorAccountDialog(context, 1);
                                }
                                dialog.show();
                            }
                        }, 1800);
                    }
                }
            });
        }

        /**
         * Created on the first denied check and reused after that, so showOpenSeniorAccountDialog
         * runs only once per adapter.
         */
        public EnterpriseBottomDialog dialog;

        /**
         * Null fields become empty strings, so the concat calls and the span offsets that use
         * their lengths never see null.
         */
        private String valueOrEmpty(String s) {
            return s != null ? s : "";
        }

        private void openCard(int position) {
            // The row's numeric user id is compared as a string with the signed-in user's id. Your
            // own card opens BusinessCardInfoActivity; anyone else's opens OtherCardDetailActivity
            // with idEmployee and sourcePageType 11.
            if (UserInfoUtils.getUserIdString().equals(String.valueOf(data.get(position).getUserID()))) {
                context.startActivity(new Intent(context, BusinessCardInfoActivity.class));
            } else {
                Intent intent = new Intent(context, OtherCardDetailActivity.class);
                intent.putExtra("idEmployee", data.get(position).getUserID());
                intent.putExtra("sourcePageType", 11);
                context.startActivity(intent);
            }
        }

        @NonNull
        @Override
        public VisitorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visitor_history, parent, false);
            return new VisitorViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull VisitorViewHolder holder, final int position) {
            String companyName = valueOrEmpty(data.get(position).getCompanyName());
            String department = valueOrEmpty(data.get(position).getDepartment());
            String jobTitle = valueOrEmpty(data.get(position).getJobTitle());
            String userName = valueOrEmpty(data.get(position).getUserName());
            final int companyId = data.get(position).getCompanyID();
            int record = data.get(position).getRecord();
            // The parts are joined without separators in the order company, department, job title,
            // name. The span offsets below depend on this order.
            String content = companyName.concat(department).concat(jobTitle).concat(userName);
            // The record type decides which action text follows the visitor's name
            String source = content;
            // Records 1, 3 and 4 each add their own action text. Record 2 adds text only when the
            // audit status is not 0. Any other case shows the names alone.
            if (record == 1) {
                source = content.concat("看了您的企业展厅，点击蓝色区去看TA>> ");
            } else if (record == 2 && data.get(position).getAuditStatus() != 0) {
                source = content.concat("推荐了您的企业展厅，点击蓝色区去看TA>> ");
            } else if (record == 3) {
                source = content.concat("认为您的企业靠谱，给您的企业展厅点亮了靠谱认证+1，点击蓝色区去看TA，建立友好连接，回赠一个吧>> ");
            } else if (record == 4) {
                source = content.concat("收藏了您的企业展厅，点击蓝色区去看TA>> ");
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(source);
            // This span covers the company name, from 0 to its length. When companyId is 0, the
            // span keeps the default colour and ignores clicks.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (companyId != 0) {
                        showEnterprise(position);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    if (companyId != 0) {
                        ds.setColor(Color.parseColor("#4F7BAE"));
                    }
                }
            }, 0, companyName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // This span covers the user name. For example, company "AB", department "C", job "DE"
            // and user "F" give a first span of 0 to 2 and this span of 5 to 6.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    openCard(position);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.parseColor("#4F7BAE"));
                }
            }, companyName.concat(department).concat(jobTitle).length(), companyName.concat(department).concat(jobTitle).concat(userName).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the ClickableSpans would receive no clicks.
            holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
            holder.contentView.setText(builder);
            // When getStrData is null, the time view is not set and keeps the text the holder
            // already had.
            if (data.get(position).getStrData() != null) {
                holder.timeView.setText(data.get(position).getStrData());
            }
        }
    }

    /**
     * Holds the content and time text views of a row, found once when the holder is created.
     */
    public static class VisitorViewHolder extends RecyclerView.ViewHolder {
        public TextView contentView;
        public TextView timeView;

        public VisitorViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.item_visitor_history_content_tv);
            timeView = itemView.findViewById(R.id.item_visitor_history_time_tv);
        }
    }
}
