/*
 * Runs a lazily started tag chat room: a mirrored comment list that polls on a timer, loads more
 * on scroll, and posts comments requested through EventBus. fetchComments pages by approval time.
 * Polling sends the last entry's time with type 0, and load-more sends the first entry's time with
 * type 1. A loading flag drops calls that overlap a request in flight. lazyLoad, or initView
 * through pendingRefresh, triggers the first load-more and starts a Timer that polls every
 * refreshInterval milliseconds. onDestroy unregisters from EventBus and cancels that timer.
 */
package com.galvinor.tvn.mainfragment.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.ChatRoomAdapter;
import com.galvinor.tvn.base.BaseLazyFragment;
import com.galvinor.tvn.bean.ChatRoomListBean;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.component.ListItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

import core.app.common.net.ApiManager;
import core.app.common.widget.LoadingDialog;
import app.util.UserInfoUtils;
import app.util.ToastUtils;
import app.util.DensityUtil;
import app.util.AppUtil;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import network.packparam.MyJson;

import org.greenrobot.eventbus.ThreadMode;

import httpclient.callback.RequestCallback;
import httpclient.error.RequestError;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * 新闻TAG - 聊天室
 */
public class TagNewsChatRoomFragment extends BaseLazyFragment {
    public int tagId;
    public RecyclerView recyclerView;
    public ChatRoomAdapter adapter;
    public boolean isEn;
    public LinearLayoutManager layoutManager;
    public LoadingDialog loadingDialog;
    public SmartRefreshLayout refreshLayout;
    public final int pageSize = 20;
    public boolean pendingRefresh = false;
    /**
     * Backing list handed to the adapter. Load-more sends the time of index 0; polling sends the
     * time of the last index, and scrolling targets that index.
     */
    public List<ChatRoomListBean.ResponseDataBean.CommentListBean> comments = new ArrayList<>();
    /**
     * Created by startAutoRefresh and cancelled in onDestroy.
     */
    public Timer timer;
    public final int refreshInterval = 5000;
    /**
     * Stays true until the first non-empty successful response, which jumps once to the last
     * comment.
     */
    public boolean autoScroll = true;
    /**
     * Set in a request's onStart and cleared in both callbacks; while it is set, fetchComments
     * returns without sending anything.
     */
    public boolean loading = false;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tagId = getArguments().getInt("tagId");
        isEn = getArguments().getBoolean("isEn");
        return inflater.inflate(R.layout.fragment_tag_news_chat_room, container, false);
    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.fragment_tag_news_chat_room_refresh_layout);
        ClassicsFooter footer = view.findViewById(R.id.fragment_tag_news_chat_room_footer);
        recyclerView = view.findViewById(R.id.fragment_tag_news_chat_room_recyclerView);

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new ListItemDecoration() {
            @Override
            public int getTopOffset(int position) {
                // Only the entry at the last index gets a 10dp top offset, while every entry gets
                // 18dp below it.
                if (position == comments.size() - 1) {
                    return DensityUtil.dp2px(getContext(), 10);
                } else {
                    return 0;
                }
            }

            @Override
            public int getBottomOffset(int position) {
                return DensityUtil.dp2px(getContext(), 18);
            }

            @Override
            public int getLeftOffset(int position) {
                return 0;
            }

            @Override
            public int getRightOffset(int position) {
                return 0;
            }


        });

        adapter = new ChatRoomAdapter(getContext(), comments);
        recyclerView.setAdapter(adapter);

        // Flipping the whole refresh layout below moves the load-more footer to the opposite edge.
        // Flipping the list and the footer title as well cancels that flip for them, so their
        // contents still read upright.
        recyclerView.setScaleY(-1f);
        View refreshView = footer.findViewById(InternalClassics.ID_TEXT_TITLE);
        refreshView.setScaleY(-1f);

        // Pull-to-refresh is off. New comments arrive only through the polling timer and
        // addNewComments, while load-more feeds addOlderComments.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);

        View layout = refreshLayout.getLayout();
        layout.setScaleY(-1f);

        // Load-more is gated by the boundary test that the default decider applies to refresh,
        // which suits the mirrored layout where the footer sits on the edge refresh normally uses.
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter() {
            @Override
            public boolean canLoadMore(View content) {
                return super.canRefresh(content);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                fetchComments(false);
            }
        });


        // EventBus throws on a second registration of the same subscriber, so registration happens
        // only if it is not already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (pendingRefresh) {
            refreshLayout.autoLoadMore();
            startAutoRefresh();
        }

    }

    /**
     * 获取评论
     *
     * @param isRefresh 是否是自动刷新
     */
    private void fetchComments(boolean isRefresh) {
        // Each timer tick lands here too, so a slow request makes later polls and load-mores skip
        // rather than overlap.
        if (loading) return;
        //isRefresh 是否是自动刷新
        String lastTime = "0";
        int type = 0;
        if (comments != null && !comments.isEmpty()) {
            if (isRefresh) {
                lastTime = comments.get(comments.size() - 1).getApproveTimeStr();
            } else {
                lastTime = comments.get(0).getApproveTimeStr();
                type = 1;
            }
        }
        ApiManager.getInstance().getApiService().getTagCommentList(UserInfoUtils.getUserIdString(), tagId, lastTime, type, pageSize, new RequestCallback<ChatRoomListBean>() {

            @Override
            public void onSuccess(ChatRoomListBean bean, Object tag) {
                loading = false;
                // loading is cleared before this check, so a request finishing after the view is
                // gone does not leave later calls blocked.
                if (!isViewCreated || getActivity() == null || getActivity().isDestroyed()) return;

                refreshLayout.finishLoadMore();
                if (bean.getResponseCode() == 1001) {
                    if (bean.getResponseData() == null || bean.getResponseData().getCommentList() == null ||
                            bean.getResponseData().getCommentList().isEmpty()) {
                        return;
                    }
                    if (isRefresh) {
                        adapter.addNewComments(bean.getResponseData().getCommentList());
                    } else {
                        adapter.addOlderComments(bean.getResponseData().getCommentList());
                    }
                    // The first non-empty result jumps once to the last index. After that, a poll
                    // scrolls only if the list was idle and its last fully visible item was the
                    // previous last entry. For example, with 35 entries after 5 arrive, position
                    // 29 must be fully visible for the list to scroll to 34.
                    if (autoScroll) {
                        autoScroll = false;
                        layoutManager.scrollToPositionWithOffset(comments.size() - 1, 0);
                    } else {
                        if (isRefresh) {
                            int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE &&
                                    lastCompletelyVisibleItemPosition == comments.size() - 1 - bean.getResponseData().getCommentList().size()) {
                                layoutManager.scrollToPositionWithOffset(comments.size() - 1, 0);
                            }
                        }
                    }
                } else {
                    ToastUtils.show(bean.getResponseMessage());
                }

            }

            @Override
            public void onStart(Object tag) {
                loading = true;
            }

            @Override
            public void onError(RequestError exception, Object tag) {
                loading = false;
                if (!isViewCreated || getActivity() == null || getActivity().isDestroyed()) return;

                refreshLayout.finishLoadMore();
                ToastUtils.show(exception.getErrorMessage());
            }
        });
    }

    @Override
    public void lazyLoad() {
        if (isViewCreated) {
            refreshLayout.autoLoadMore();
            startAutoRefresh();
        } else {
            pendingRefresh = true;
        }
    }

    /**
     * Fires immediately and then every 5000 ms on the Timer's own thread, and each tick runs
     * fetchComments(true).
     */
    private void startAutoRefresh() {
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                fetchComments(true);
            }
        };
        timer.schedule(task, 0, refreshInterval);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView. Cancelling the timer stops further polls, and
        // the null check covers the case where lazyLoad never started one.
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Delivered on the main thread, and only events with the "tag_news_comment" message and
     * non-empty text lead to a post. The success event that sendComment posts carries the same
     * message and reaches here too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent messageEvent) {
        if (!"tag_news_comment".equals(messageEvent.getMessage())) {
            return;
        }
        String content = messageEvent.getSendValue();
        if (!TextUtils.isEmpty(content)) {
            sendComment(content);
        }
    }

    /**
     * 发表评论
     */
    private void sendComment(String content) {
        // The loading dialog is shown in onStart and hidden in both callbacks before the response
        // is inspected.
        ApiManager.getInstance().getApiService().publishComment(4, UserInfoUtils.getUserIdString(), tagId, 0, AppUtil.getAndroidId(getContext()), content, -1, new RequestCallback<MyJson>() {
            @Override
            public void onSuccess(MyJson responseJson, Object tag) {
                hideLoadingDialog();
                if (responseJson.getInt("responseCode") == 1001) {
                    ToastUtils.show("发布成功");
                    MyJson dataJson = responseJson.getJson("responseData");
                    // A local comment is built from the returned fields with article id 0,
                    // appended through the adapter, and the list is scrolled to its last index.
                    ChatRoomListBean.ResponseDataBean.CommentListBean bean = new ChatRoomListBean.ResponseDataBean.CommentListBean();
                    bean.setUserId(dataJson.getInt("userId"));
                    bean.setFileName(dataJson.getString("fileName"));
                    bean.setNickName(dataJson.getString("nickName"));
                    bean.setCommentContent(dataJson.getString("commentContent"));
                    bean.setApproveTimeStr(dataJson.getString("approveTimeStr"));
                    bean.setArticleId(0);

                    adapter.addComment(bean);
                    layoutManager.scrollToPositionWithOffset(comments.size() - 1, 0);
                    // Tells other subscribers to this message that the comment was published.
                    MessageEvent event = new MessageEvent("tag_news_comment");
                    //发品成功
                    event.setSuccess(true);
                    EventBus.getDefault().post(event);
                } else {
                    ToastUtils.show(responseJson.getString("responseMessage"));
                }
            }

            @Override
            public void onStart(Object tag) {
                showLoadingDialog();
            }

            @Override
            public void onError(RequestError exception, Object tag) {
                hideLoadingDialog();
                ToastUtils.show(exception.getErrorMessage());
            }
        });
    }

    private void showLoadingDialog() {
        // Created on first use and then reused; a show call while it is already visible does
        // nothing.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.show();
    }

    private void hideLoadingDialog() {
        // Does nothing if no request has created the dialog yet.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
