/*
 * Lists comments addressed to the current user in pages of 15 inside a pull-to-refresh layout, and
 * lets the user reply to one from a bottom popup. init builds the list, connects the refresh
 * layout to refreshComments and calls autoRefresh, so the first page loads through the same path
 * as a manual pull. A refresh always requests page 1 and, when it gets data, replaces the shared
 * comments list. A load-more requests pageNumber and appends, after which pageNumber points at the
 * next page. Tapping a row opens openCommentDialog, whose confirm sends the typed text through
 * sendComment.
 */
package com.galvinor.tvn.mainfragment.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.OnConfirmListener;
import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.AppUtil;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import net.melsatia.ResultCallback;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.CommentMessageAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.CommentMessageListBean;
import com.galvinor.tvn.widget.CustomEditTextBottomPopup;
import com.galvinor.tvn.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import network.packparam.MyJson;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lxj.xpopup.XPopup;

public class CommentMessageListActivity extends BaseActivity {

    public SmartRefreshLayout refreshLayout;

    /**
     * Next page for load-more; it stays 1 until the first refresh that returns data sets it to 2.
     */
    public int pageNumber = 1;

    /**
     * Used as the page size for both refresh and load-more requests.
     */
    public final int pageSize = 15;

    /**
     * The adapter is given this same list instance, so it is changed in place and then followed by
     * notifyDataSetChanged; assigning a new list here would leave the adapter showing the old one.
     */
    public List<CommentMessageListBean.ResponseDataBean.CommentListBean> comments = new ArrayList<>();

    /**
     * Covers the list with a no-data message after an empty refresh; it is hidden again at the
     * start of every result.
     */
    public StatusView statusView;

    public CommentMessageAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_message_list);
        setTitleText("评论");
        setTouchDisabled(true);

        init();
    }

    private void init() {
        refreshLayout = findViewById(R.id.activity_comment_message_list_refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.activity_comment_message_list_recyclerview);
        statusView = findViewById(R.id.activity_comment_message_list_status_view);
        // Load-more is not offered while the items do not fill the viewport.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // false marks a load-more, which requests pageNumber and appends to the list.
                refreshComments(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // true marks a refresh, which always requests page 1.
                refreshComments(true);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(CommentMessageListActivity.this, RecyclerView.VERTICAL, false));
        adapter = new CommentMessageAdapter(this, comments);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new CommentMessageAdapter.CommentClickListener<CommentMessageListBean.ResponseDataBean.CommentListBean>() {
            @Override
            public void onCommentClick(CommentMessageListBean.ResponseDataBean.CommentListBean data) {
                openCommentDialog(data);
            }
        });
        // Fires onRefresh, which performs the first load.
        refreshLayout.autoRefresh();
    }

    private void refreshComments(boolean showLoading) {
        // Example: after a refresh pageNumber is 2, so the next load-more fetches page 2 and
        // raises it to 3. Empty, failed or rejected loads leave it unchanged, so a retry asks for
        // the same page.
        int page = showLoading ? 1 : pageNumber;
        ApiServiceFactory.getInstance().getArticleApi().getNotificationComments(UserInfoUtils.getUserIdString(),
                page,
                pageSize,
                new ResultCallback<CommentMessageListBean>() {
                    @Override
                    public void onResult(CommentMessageListBean commentMessageListBean, Object o) {
                        statusView.setVisibility(View.GONE);
                        // A refresh is finished here for every response code; a load-more is
                        // finished separately in each branch below.
                        if (showLoading) {
                            refreshLayout.finishRefresh();
                        }

                        if (commentMessageListBean.getResponseCode() == 1001) {
                            if (commentMessageListBean.getResponseData().getCommentList() == null || commentMessageListBean.getResponseData().getCommentList().size() == 0) {
                                if (showLoading) {
                                    statusView.showStatus(StatusView.StatusTypeEnum.NO_DATA, "暂无评论");
                                    statusView.setVisibility(View.VISIBLE);
                                } else {
                                    // An empty page during load-more tells the layout there is
                                    // nothing more, which stops further load-more attempts.
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                if (showLoading) {
                                    // Clearing first makes a refresh replace the list rather than
                                    // append to it; pageNumber becomes 2 because page 1 has just
                                    // arrived.
                                    comments.clear();
                                    pageNumber = 2;
                                } else {
                                    refreshLayout.finishLoadMore();
                                    pageNumber++;
                                }
                                comments.addAll(commentMessageListBean.getResponseData().getCommentList());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // The refresh case was already finished above, so only a load-more
                            // still needs ending here.
                            if (!showLoading) {
                                refreshLayout.finishLoadMore();
                            }
                            ToastUtils.showMessage(commentMessageListBean.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, Object o) {
                        // Ends whichever indicator the call started, so the layout does not stay
                        // stuck loading.
                        if (showLoading) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        ToastUtils.showMessage(errorInfo.getMessage());
                    }

                    @Override
                    public void onComplete(Object o) {

                    }
                });
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, CommentMessageListActivity.class);
        context.startActivity(intent);
    }

    /**
     * The clicked comment is captured by the listener, so a confirm replies to that row even if
     * the list changes meanwhile.
     */
    private void openCommentDialog(final CommentMessageListBean.ResponseDataBean.CommentListBean data) {
        CustomEditTextBottomPopup builder = new CustomEditTextBottomPopup(this);
        builder.setConfirmText("确定");
        builder.setOnCustomEditTextListener(new OnConfirmListener() {
            @Override
            public void onConfirm(String text) {
                // Sends the row's article id and level, and passes the row's id as the byUserId
                // argument; cancelling sends nothing.
                sendComment(data.getArticleId(),
                        data.getLevelNum(),
                        text,
                        data.getId());
            }

            @Override
            public void onCancel() {

            }
        });
        // The popup has no dimmed background and opens the soft keyboard immediately.
        new XPopup.Builder(CommentMessageListActivity.this)
                .hasShadowBg(false)
                .autoOpenSoftInput(true)
                .asCustom(builder)
                .show();
    }

    private void sendComment(int articleId, int levelNum, String content, int byUserId) {
        // The first argument is a fixed 1, and the device's Android ID is sent with the text; the
        // list is not reloaded after a successful reply.
        ApiServiceFactory.getInstance().getArticleApi().addComment(1,
                UserInfoUtils.getUserIdString(),
                articleId,
                levelNum,
                AppUtil.getAndroidId(CommentMessageListActivity.this),
                content,
                byUserId,
                new ResultCallback<MyJson>() {
                    @Override
                    public void onResult(MyJson myJson, Object o) {
                        dismissLoading();
                        // The reply is read as raw JSON by key, with the same 1001 success code
                        // that the typed responses use.
                        if (myJson.getInt("responseCode") == 1001) {
                            ToastUtils.showMessage("评论成功");
                        } else {
                            ToastUtils.showMessage(myJson.getString("responseMessage"));
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, Object o) {
                        dismissLoading();
                        ToastUtils.showCommonSuccess(errorInfo.getMessage());
                    }

                    @Override
                    public void onComplete(Object o) {
                        // The loading indicator is shown from onComplete and hidden in onResult
                        // and onError.
                        showLoading();
                    }
                });
    }
}
