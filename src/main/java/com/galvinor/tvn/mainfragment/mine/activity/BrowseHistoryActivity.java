/*
 * Shows the current user's browse records as a paged list, fetched through the user API's
 * getCompanyReadLog and displayed in a RecyclerView inside a SmartRefreshLayout. Pull-to-refresh
 * and load-more both call loadHistory. It requests page 1 or the stored pageIndex, 20 rows at a
 * time. It then fills the shared items list and notifies the adapter, which holds the same list
 * instance. HistoryAdapter renders each record as one line of text with clickable spans that open
 * an enterprise page or a business card. ButterKnife.bind must run before init, and init must
 * create the adapter before autoRefresh triggers the first load.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.BrowseBean;
import com.galvinor.tvn.dialog.EnterpriseBottomDialog;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseIndexActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.BusinessCardInfoActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.OtherCardDetailActivity;
import com.galvinor.tvn.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiServiceFactory;
import app.callback2.OnToggleTextListener;
import app.util.UserInfoUtils;
import app.util.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 浏览记录界面
 */
public class BrowseHistoryActivity extends BaseActivity {


    /**
     * These views are assigned by ButterKnife.bind in onCreate through the generated binding class
     * and are null until then.
     */
    @BindView(R.id.activity_browse_history_recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.activity_browse_history_refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.activity_browse_history_status_view)
    public StatusView mStatusView;

    /**
     * Page that the next load-more will request. It becomes 2 after a refresh that returns rows
     * and goes up by one after each load-more that returns rows, so an empty or failed page never
     * advances it.
     */
    public int pageIndex = 1;
    public final int pageSize = 20;
    /**
     * The adapter keeps this same reference, so clear/addAll here followed by notifyDataSetChanged
     * is what changes the rows on screen.
     */
    public List<BrowseBean.ResponseDataBean> items = new ArrayList<>();
    public HistoryAdapter adapter;


    /**
     * 请求网络数据
     */
    private void loadHistory(final boolean isRefresh) {
        // Load-more asks for the stored page; a refresh overrides the local copy to 1 and leaves
        // pageIndex alone until a successful response.
        int index = pageIndex;
        //刷新、加载更多的逻辑
        if (isRefresh) {
            index = 1;
            // The old rows are removed as soon as a refresh starts, and the adapter is notified
            // because it reads this same list for its item count.
            items.clear();
            adapter.notifyDataSetChanged();
        }
        ApiServiceFactory.getInstance().getUserApi().getCompanyReadLog(UserInfoUtils.getUserIdString(), index, pageSize, new ResultCallback<BrowseBean>() {
            @Override
            public void onResult(BrowseBean data, Object tag) {
                // A refresh indicator is finished for every response; load-more indicators are
                // finished only in the branches below.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                }
                // 1001 is the only code handled as success; any other code finishes load-more and
                // shows the server's message as a toast.
                if (data.getResponseCode() == 1001) {
                    // A null or empty page on refresh means there are no records at all, so the
                    // status view is shown. On load-more it means the end was reached, so the
                    // footer switches to no-more-data and pageIndex stays put.
                    if (data.getResponseData() == null || data.getResponseData().isEmpty()) {
                        if (isRefresh) {
                            //展示状态
                            mStatusView.showStatus(StatusView.StatusTypeEnum.NO_DATA, "\u6682\u65e0\u6d4f\u89c8\u8bb0\u5f55");
                            mStatusView.setVisibility(View.VISIBLE);
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        //刷新与加载更多逻辑不同
                        if (isRefresh) {
                            // On refresh, the first page replaces whatever the list holds when the
                            // response arrives. Example: refresh returns 20 rows, giving 20 items
                            // and pageIndex 2. A load-more of 20 more rows gives 40 items and
                            // pageIndex 3.
                            items.clear();
                            pageIndex = 2;
                        } else {
                            mRefreshLayout.finishLoadMore();
                            pageIndex++;
                        }
                        items.addAll(data.getResponseData());
                        adapter.notifyDataSetChanged();
                        mStatusView.setVisibility(View.GONE);
                    }
                } else {
                    // A refresh was already finished above, so only load-more needs stopping here.
                    if (!isRefresh) {
                        mRefreshLayout.finishLoadMore();
                    }
                    ToastUtils.showMessage(data.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                // The error callback does not know which kind of load failed, so both indicators
                // are finished. Items and pageIndex are unchanged, so the next load-more retries
                // the same page.
                mRefreshLayout.finishRefresh(); //刷新
                mRefreshLayout.finishLoadMore();//加载更多
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }

    //初始化
    private void init() {
        //设置RecyclerView
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // The activity is passed as the context used later to start activities and build the
        // dialog, together with the shared items list.
        adapter = new HistoryAdapter(this, items);
        mRecyclerView.setAdapter(adapter);

        //RefreshLayout的相关设置
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadHistory(false);
            }

            //刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadHistory(true);
            }
        });
        // This starts the refresh animation and calls onRefresh, which makes the first load with
        // isRefresh true; the adapter and listener must already be set.
        mRefreshLayout.autoRefresh();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_history);
        // Must run before init, which uses the bound views.
        ButterKnife.bind(this);
        setTitleText("\u6d4f\u89c8\u8bb0\u5f55");
        init();
    }


    /**
     * Static adapter. Each row's position indexes into the shared items list passed in, and the
     * context is used for navigation.
     */
    public static class HistoryAdapter extends RecyclerView.Adapter<HistoryViewHolder> {

        public Context context;
        public List<BrowseBean.ResponseDataBean> items;
        /**
         * Created on the first denied company click and reused for later ones.
         */
        public EnterpriseBottomDialog dialog;

        public HistoryAdapter(Context context, List<BrowseBean.ResponseDataBean> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // A null list is counted as empty.
            return items == null ? 0 : items.size();
        }

        @NonNull
        @Override
        public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_browse_history, parent, false);
            return new HistoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final HistoryViewHolder holder, final int position) {
            // Null fields become empty strings, so the concatenation and the span arithmetic below
            // get length zero instead of null.
            String companyName = nullToEmpty(items.get(position).getCompanyName());
            String department = nullToEmpty(items.get(position).getDepartment());
            String jobTitle = nullToEmpty(items.get(position).getJobTitle());
            String userName = nullToEmpty(items.get(position).getBeReadUserName());


            //设置点击部分
            int type = items.get(position).getType();
            String textBase = "";
            switch (type) {
                case 1:
                    textBase += "\u60a8\u6d4f\u89c8\u4e86".concat(companyName).concat("\uff0c\u70b9\u51fb\u84dd\u8272\u533a\u53bb\u770bTA>> ");
                    break;
                case 2:
                    textBase += "\u60a8\u6d4f\u89c8\u4e86".concat(companyName).concat(department).concat(jobTitle).concat(userName).concat("\u7684\u540d\u7247\uff0c\u70b9\u51fb\u84dd\u8272\u533a\u53bb\u770bTA>> ");
                    break;
                default:
                    return;
            }

            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(textBase);
            // Overriding updateDrawState without calling super sets only the color, so the link
            // text is not underlined.
            ClickableSpan clickableSpanCompany = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The position captured at bind time selects the record when the span is
                    // tapped.
                    openCompany(position);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.parseColor("#4F7BAE"));
                }
            };

            Log.e("History", "onBindViewHolder: " + position);
            // The fixed prefix literal is four characters and companyName follows it directly, so
            // the company span starts at 4 in both types. Example: companyName "ACME" gives span
            // [4, 8).
            stringBuilder.setSpan(clickableSpanCompany, 4, 4 + companyName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (type == 2) {
                ClickableSpan clickableSpanUser = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        openCardDetail(position);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(Color.parseColor("#4F7BAE"));
                    }
                };
                // The prefix up to the user name is rebuilt so that its length gives the span
                // start. Example: company "AB", department "CD", empty job title gives length
                // 4+2+2+0 = 8, and user name "Li" then gives span [8, 10).
                String preText = "\u60a8\u6d4f\u89c8\u4e86".concat(companyName).concat(department).concat(jobTitle);
                stringBuilder.setSpan(clickableSpanUser, preText.length(), preText.length() + userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // A TextView only delivers taps to ClickableSpans when a LinkMovementMethod is set.
            holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
            holder.contentText.setText(stringBuilder);

            //设置显示时间
            if (items.get(position).getCreateTime() != null) {
                holder.timeText.setText(items.get(position).getCreateTime());
            }

        }

        private String nullToEmpty(String text) {
            return text == null ? "" : text;
        }

        //公司跳转
        private void openCompany(int position) {
            // The permission callback decides the outcome. If granted, the enterprise page opens.
            // Otherwise, the bottom dialog appears after a delay.
            UserInfoUtils.requestVisitPermission(new OnToggleTextListener() {
                @Override
                public void onToggleText(boolean toggleAction, String businessType) {
                    if (toggleAction) {
                        Intent intent = new Intent(context, EnterpriseIndexActivity.class);
                        // The company ID arrives as a string and is parsed to an int extra; a null
                        // or non-numeric value makes parseInt throw.
                        int companyId = Integer.parseInt(items.get(position).getCompanyID());
                        intent.putExtra("companyId", companyId);
                        context.startActivity(intent);
                    } else {
                        // The Handler is tied to the calling thread's looper, and the dialog is
                        // shown 1800 ms later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The dialog is built and configured only once; every later denial
                                // just shows it again.
                                if (dialog == null) {
                                    dialog = new EnterpriseBottomDialog(context);
                                    dialog.showOpenSeniorAccountDialog(context, 1);
                                }
                                dialog.show();
                            }
                        }, 1800L);
                    }
                }
            });
        }

        //打开名片详情
        private void openCardDetail(int position) {
            // The current user's ID string is compared with the record's userId through
            // String.valueOf. A match opens the user's own card screen; otherwise the other card's
            // detail opens with the ID as the idEmployee extra.
            if (UserInfoUtils.getUserIdString().equals(String.valueOf(items.get(position).getUserId()))) {
                context.startActivity(new Intent(context, BusinessCardInfoActivity.class));
            } else {
                Intent intent = new Intent(context, OtherCardDetailActivity.class);
                intent.putExtra("idEmployee", items.get(position).getUserId());
                context.startActivity(intent);
            }
        }

    }

    /**
     * Caches the row's two TextViews, which are looked up once per inflated row.
     */
    public static class HistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView contentText;
        public TextView timeText;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.item_browse_history_content_tv);
            timeText = itemView.findViewById(R.id.item_browse_history_time_tv);
        }
    }
}
