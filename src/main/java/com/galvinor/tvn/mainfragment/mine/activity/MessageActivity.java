/*
 * Shows the user's notifications in a paged, pull-to-refresh list. init looks up the views, wires
 * refresh, load-more and the status view's retry to loadMessages, and either shows the no-login
 * layout or starts an auto refresh when logged in. loadMessages appends each non-empty page to
 * messageList, which the adapter shares, and moves page forward. Network errors show a NET_ERROR
 * status view whose click reloads from page 1.
 */
package com.galvinor.tvn.mainfragment.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.MessageBean;
import com.galvinor.tvn.dialog.EnterpriseBottomDialog;
import com.galvinor.tvn.mainfragment.mine.adapter.MessageListAdapter;
import com.galvinor.tvn.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiServiceFactory;
import app.callback2.OnVoidListener;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 消息列表页
 */
public class MessageActivity extends BaseActivity {
    public TextView titleView;
    public ImageView backView;
    public RecyclerView recyclerView;
    public LinearLayout noLoginLayout;
    public SmartRefreshLayout refreshLayout;
    public MessageListAdapter adapter;
    public int pageSize = 20;
    public int page = 1;
    /**
     * Read once in onCreate before init, which uses it to pick the layout.
     */
    public boolean isLogin;

    public List<MessageBean.ResponseDataBean.NotificationlistBean> messageList = new ArrayList<>();
    public StatusView statusView;
    public EnterpriseBottomDialog bottomDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_message);
        isLogin = UserInfoUtils.isLoggedIn();
        init();
    }

    public void init() {
        setTitleText("通知");
        noLoginLayout = findViewById(R.id.tv_no_login);
        refreshLayout = findViewById(R.id.refreshLayout);
        backView = findViewById(R.id.img_back);
        backView.setVisibility(View.GONE);
        titleView = findViewById(R.id.tv_title_name);
        titleView.setText("通知");
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        recyclerView = findViewById(R.id.rc_list);
        statusView = findViewById(R.id.fragment_news_status_view);

        // loadMessages reads adapter, so the refresh started at the end of init must come after
        // the adapter is created below.
        bindListeners();

        adapter = new MessageListAdapter(MessageActivity.this, messageList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MessageActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        statusView.setOnStatusViewClickListener(new OnVoidListener() {
            @Override
            public void onAction() {
                loadMessages(true);
            }
        });

        // Logged-out users see the no-login layout and no request is made.
        if (!isLogin) {
            noLoginLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noLoginLayout.setVisibility(View.GONE);
            refreshLayout.autoRefresh();
        }
    }

    private void bindListeners() {
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMessages(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadMessages(true);
            }
        });

    }

    private void loadMessages(boolean isRefresh) {
        // A refresh resets page to 1 and requests it; load-more requests the stored page. Example:
        // a refresh loads page 1 and leaves page at 2, so the next load-more asks for page 2 and
        // leaves 3.
        final int targetPage = isRefresh ? 1 : page;
        if (isRefresh) {
            page = 1;
            messageList.clear();
            adapter.notifyDataSetChanged();
        }

        ApiServiceFactory.getInstance().getUserApi().getNotifications(UserInfoUtils.getUserIdString(), targetPage, pageSize, 1, new ResultCallback<MessageBean>() {
            @Override
            public void onResult(MessageBean entity, Object extra) {
                // Any reply hides the error status view, including a non-success code.
                statusView.setVisibility(View.GONE);
                if (isRefresh) refreshLayout.finishRefresh();
                if (entity.getResponseCode() == 1001) {
                    // A missing body, a missing list and an empty list are all treated as no data.
                    if (entity.getResponseData() == null || entity.getResponseData().getNotificationlist() == null || entity.getResponseData().getNotificationlist().isEmpty()) {
                        if (!isRefresh) refreshLayout.finishLoadMoreWithNoMoreData();
                        // page is still 1 only when nothing has loaded since the last refresh, so
                        // noLoginLayout is shown then; after an earlier non-empty page it stays as
                        // it was.
                        if (page == 1) {
                            noLoginLayout.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                    // page moves only after a non-empty success, so an empty or failed load-more
                    // requests the same page next time.
                    page++;
                    messageList.addAll(entity.getResponseData().getNotificationlist());
                    adapter.notifyDataSetChanged();
                    noLoginLayout.setVisibility(View.GONE);
                    if (!isRefresh) refreshLayout.finishLoadMore();
                } else {
                    // A non-success code shows the server message and finishes the load indicator;
                    // the refresh indicator is finished above.
                    if (!isRefresh) refreshLayout.finishLoadMore();
                    ToastUtils.showMessage(entity.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo e, Object extra) {
                // Only the indicator of the operation that was running is finished.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                statusView.setVisibility(View.VISIBLE);
                statusView.setType(StatusView.StatusTypeEnum.NET_ERROR);
                ToastUtils.showMessage(e.getMessage());
            }

            @Override
            public void onComplete(Object extra) {

            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }
}
