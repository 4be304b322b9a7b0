/*
 * Shows the comment stream for one tag as a vertically flipped list that grows in two directions.
 * Older entries come through the refresh layout's load-more, which calls fetchComments(false)
 * keyed on the first item's time. A Timer calls fetchComments(true) every five seconds, keyed on
 * the last item's time. The shared loading flag drops a fetch while another is in flight, and
 * commentList is handed to the adapter and read for scroll positions after each batch. lazyLoad
 * and initView may run in either order; new posts arrive as EventBus messages, while replies and
 * thumbs come from adapter clicks.
 */
package com.galvinor.tvn.mainfragment.news.newsTag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiServiceFactory;
import app.callback2.OnConfirmListener;
import app.dialog2.LoadingDialog;
import app.util.DensityUtil;
import app.util.AppUtil;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.ChatRoomAdapter;
import com.galvinor.tvn.base.BaseLazyFragment;
import com.galvinor.tvn.bean.ChatRoomListBean;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.component.ListItemDecoration;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.widget.CustomEditTextBottomPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import network.packparam.MyJson;

import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.lxj.xpopup.XPopup;

public class TagNewsChatRoomFragment extends BaseLazyFragment {
    public boolean isEnglish;
    public SmartRefreshLayout refreshLayout;
    public int tagId;
    public RecyclerView recyclerView;
    public ChatRoomAdapter adapter;
    public LinearLayoutManager layoutManager;
    public final int pageSize = 20;
    /**
     * Set when lazyLoad runs before the view exists; initView then starts the first load and the
     * polling itself.
     */
    public boolean pendingLazyLoad = false;
    /**
     * Passed to the adapter in initView; its size is read after adapter updates to pick scroll
     * targets and to find the last item for the decoration.
     */
    public List<ChatRoomListBean.ResponseDataBean.CommentListBean> commentList = new ArrayList<>();
    public Timer pollTimer;
    public final int pollIntervalMillis = 5000;
    /**
     * Cleared after the first non-empty batch, which is the only time a fetch jumps to the last
     * position without checking the scroll state.
     */
    public boolean firstLoad = true;
    /**
     * True from the start of a fetch until its result or error arrives; fetchComments returns at
     * once while it is set.
     */
    public boolean loading = false;
    public LoadingDialog loadingDialog;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register in initView, and cancelling the timer stops
        // further polling fetches once the fragment is gone.
        EventBus.getDefault().unregister(this);
        if (pollTimer != null) {
            pollTimer.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent messageEvent) {
        // Only this message with non-empty text starts a post; sendComment posts the same message
        // string after a successful send, marked with a success flag.
        if ("tag_news_comment".equals(messageEvent.getMessage())) {
            String fromValue = messageEvent.getSendValue();
            if (!TextUtils.isEmpty(fromValue)) {
                sendComment(fromValue);
            }
        }
    }

    /**
     * The dialog is built on first use and reused afterwards; a call while it is already visible
     * does nothing.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.show();
    }

    private void startPolling() {
        // The first fetch runs immediately (delay 0), then one every pollIntervalMillis, i.e.
        // every 5000 ms, each as a polling fetch keyed on the last item.
        pollTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                fetchComments(true);
            }
        };
        pollTimer.schedule(task, 0, pollIntervalMillis);
    }

    private void showReplyPopup(ChatRoomListBean.ResponseDataBean.CommentListBean bean, int position) {
        // Replying needs a signed-in user; otherwise the login screen opens and no popup is shown.
        if (!UserInfoUtils.isLoggedIn()) {
            LoginActivity.start(getContext(), false, "");
            return;
        }
        CustomEditTextBottomPopup popup = new CustomEditTextBottomPopup(getContext());
        // Confirmed text is sent as a reply to this item and row position; cancelling sends
        // nothing.
        popup.setOnCustomEditTextListener(new OnConfirmListener() {
            @Override
            public void onConfirm(String content) {
                sendCommentReply(content, bean, position);
            }

            @Override
            public void onCancel() {

            }
        });
        new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .autoOpenSoftInput(true)
                .asCustom(popup)
                .show();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must hold tagId and isEn; tagId selects the stream for every request this
        // fragment makes.
        tagId = getArguments().getInt("tagId");
        isEnglish = getArguments().getBoolean("isEn");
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
                // Every row gets 18dp of space above it.
                return DensityUtil.dp2px(getContext(), 18.0F);
            }

            @Override
            public int getBottomOffset(int position) {
                // Only the item at the last index of commentList gets 10dp below it; all others
                // get none.
                if (position == commentList.size() - 1) {
                    return DensityUtil.dp2px(getContext(), 10.0F);
                }
                return 0;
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
        adapter = new ChatRoomAdapter(getContext(), commentList);
        recyclerView.setAdapter(adapter);
        // The list, the footer and the refresh content are flipped vertically together
        recyclerView.setScaleY(-1);
        adapter.setOnCommentActionListener(new ChatRoomAdapter.OnCommentActionListener() {
            @Override
            public void onReplyClick(ChatRoomListBean.ResponseDataBean.CommentListBean item, int position) {
                showReplyPopup(item, position);
            }

            @Override
            public void onThumbsClick(ChatRoomListBean.ResponseDataBean.CommentListBean item, int position) {
                if (!UserInfoUtils.isLoggedIn()) {
                    LoginActivity.start(getContext(), false, "");
                    return;
                }
                toggleThumbs(item, position);
            }
        });

        // The footer title text is flipped once more so it reads upright inside the flipped
        // layout.
        footer.findViewById(InternalClassics.ID_TEXT_TITLE).setScaleY(-1);
        // Pull-to-refresh is off, so fetches only come from load-more or from polling.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);

        refreshLayout.getLayout().setScaleY(-1);

        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter() {
            @Override
            public boolean canLoadMore(View content) {
                // With the content flipped, the edge the decider checks for refresh is where
                // load-more shows, so that check decides whether load-more may start.
                return super.canRefresh(content);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                fetchComments(false);
            }
        });
        EventBus.getDefault().register(this);
        // lazyLoad already ran before the view existed, so the deferred first load and the polling
        // start now.
        if (pendingLazyLoad) {
            refreshLayout.autoLoadMore();
            startPolling();
        }
    }

    private void fetchComments(final boolean isPullDown) {
        // A call that finds a fetch in progress is dropped, not queued, so a poll tick is skipped
        // while load-more still waits for its result.
        if (loading) {
            return;
        }
        loading = true;
        String time = "0";
        int timeType = 0;
        // An empty list sends time "0" with type 0; otherwise load-more sends the first item's
        // approve time with type 1 and polling sends the last item's time with type 0.
        if (commentList != null && !commentList.isEmpty()) {
            if (!isPullDown) {
                time = commentList.get(0).getApproveTimeStr();
                timeType = 1;
            } else {
                time = commentList.get(commentList.size() - 1).getApproveTimeStr();
                timeType = 0;
            }
        }
        ApiServiceFactory.getInstance().getArticleApi().getChatRooms(UserInfoUtils.getUserIdString(), tagId, time, timeType, pageSize, new ResultCallback<ChatRoomListBean>() {
            @Override
            public void onResult(ChatRoomListBean bean, Object reqTag) {
                loading = false;
                // Results arriving after the view or activity is gone are ignored, but only after
                // the loading flag is released so later fetches are not blocked.
                if (!viewCreated) {
                    return;
                }
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                refreshLayout.finishLoadMore();
                // 1001 is the success code used throughout; other codes and empty lists change
                // nothing beyond ending the load-more animation.
                if (bean.getResponseCode() == 1001) {
                    if (bean.getResponseData() != null && bean.getResponseData().getCommentList() != null && !bean.getResponseData().getCommentList().isEmpty()) {
                        if (isPullDown) {
                            adapter.addNewComments(bean.getResponseData().getCommentList());
                        } else {
                            adapter.addOlderComments(bean.getResponseData().getCommentList());
                        }
                        // The first batch jumps to the last position; later load-more batches
                        // never move the list.
                        if (firstLoad) {
                            firstLoad = false;
                            layoutManager.scrollToPositionWithOffset(commentList.size() - 1, 0);
                        } else {
                            if (isPullDown) {
                                // Follow new comments only while the list rests on the former last item
                                final int lastCompletelyVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                                // Example: with 10 items before and 3 arriving, commentList.size()
                                // is read after the adapter call as 13, so the list follows only
                                // if it is idle and index 13 - 1 - 3 = 9, the former last item, is
                                // fully visible.
                                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                                        && lastCompletelyVisiblePosition == commentList.size() - 1 - bean.getResponseData().getCommentList().size()) {
                                    layoutManager.scrollToPositionWithOffset(commentList.size() - 1, 0);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(ErrorInfo error, Object reqTag) {
                loading = false;
                if (!viewCreated) {
                    return;
                }
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                // Errors only end the load-more animation; nothing is shown to the user.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onComplete(Object reqTag) {
                loading = true;
            }
        });
    }

    private void dismissLoadingDialog() {
        // Does nothing if the dialog was never created.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void sendCommentReply(String content, final ChatRoomListBean.ResponseDataBean.CommentListBean bean, final int position) {
        // A comment with article id 0 belongs to the tag stream, so the reply goes out as type 4
        // against tagId, otherwise as type 1 against its article; the comment's own id is the
        // parent, unlike the -1 used for a top-level post.
        ApiServiceFactory.getInstance().getArticleApi().addComment(bean.getArticleId() == 0 ? 4 : 1, UserInfoUtils.getUserIdString(), bean.getArticleId() == 0 ? tagId : bean.getArticleId(), 1, AppUtil.getAndroidId(getContext()), content, bean.getCommentId(), new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson json, Object reqTag) {
                dismissLoadingDialog();
                if (json.getInt("responseCode") == 1001) {
                    // On success only the reply count of the tapped row grows by one and that row
                    // is rebound; the reply itself is not added to the list.
                    bean.setCommentCount(bean.getCommentCount() + 1);
                    adapter.notifyItemChanged(position);
                } else {
                    ToastUtils.showMessage(json.getString("responseMessage"));
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object reqTag) {
                dismissLoadingDialog();
            }

            @Override
            public void onComplete(Object reqTag) {
                showLoadingDialog();
            }
        });
    }

    private void toggleThumbs(final ChatRoomListBean.ResponseDataBean.CommentListBean item, final int position) {
        // 1 is sent when the user has not yet given a thumb, and 100 when they have.
        ApiServiceFactory.getInstance().getArticleApi().setCommentThumbs(item.getIsThumbs() == 0 ? 1 : 100, UserInfoUtils.getUserIdString(), item.getCommentId(), AppUtil.getAndroidId(getContext()), new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson bean, Object reqTag) {
                if (bean.getInt("responseCode") == 1001) {
                    // The old flag is read before it changes, so count and flag move together:
                    // isThumbs 0 with count 5 becomes 1 with 6, and isThumbs 1 with count 6
                    // becomes 0 with 5.
                    int isThumbs = item.getIsThumbs();
                    int thumbsCount = item.getThumbsCount();
                    item.setIsThumbs(isThumbs == 0 ? 1 : 0);
                    item.setThumbsCount(isThumbs == 0 ? thumbsCount + 1 : thumbsCount - 1);
                    adapter.notifyItemChanged(position);
                } else {
                    ToastUtils.showMessage(bean.getString("responseMessage"));
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object reqTag) {
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object reqTag) {

            }
        });
    }

    @Override
    public void lazyLoad() {
        // viewCreated tells whether refreshLayout exists yet; if not, the work is left to initView
        // through pendingLazyLoad.
        if (viewCreated) {
            refreshLayout.autoLoadMore();
            startPolling();
        } else {
            pendingLazyLoad = true;
        }
    }

    private void sendComment(String content) {
        // A top-level tag comment: type 4 against tagId with parent id -1.
        ApiServiceFactory.getInstance().getArticleApi().addComment(4, UserInfoUtils.getUserIdString(), tagId, 0, AppUtil.getAndroidId(getContext()), content, -1, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson bean, Object reqTag) {
                dismissLoadingDialog();
                if (bean.getInt("responseCode") == 1001) {
                    ToastUtils.showMessage("发布成功");
                    // The new row is built from the server's responseData (user, file name, nick
                    // name, text and time), so no refetch is needed to show it.
                    MyJson jsonObject = bean.getJson("responseData");
                    ChatRoomListBean.ResponseDataBean.CommentListBean item =
                            new ChatRoomListBean.ResponseDataBean.CommentListBean();

                    item.setUserId(jsonObject.getInt("userId"));
                    item.setFileName(jsonObject.getString("fileName"));
                    item.setNickName(jsonObject.getString("nickName"));
                    item.setCommentContent(jsonObject.getString("commentContent"));
                    item.setApproveTimeStr(jsonObject.getString("approveTimeStr"));
                    // Article id 0 marks the row as a tag comment, which sendCommentReply relies
                    // on when someone replies to it.
                    item.setArticleId(0);
                    adapter.addComment(item);
                    // After adding, the list jumps to its last position and a success event is
                    // broadcast under the same message string.
                    layoutManager.scrollToPositionWithOffset(commentList.size() - 1, 0);
                    MessageEvent event = new MessageEvent("tag_news_comment");
                    event.setSuccess(true);
                    EventBus.getDefault().post(event);
                } else {
                    ToastUtils.showMessage(bean.getString("responseMessage"));
                }
            }

            @Override
            public void onError(ErrorInfo error, Object reqTag) {
                dismissLoadingDialog();
                ToastUtils.showCommonSuccess(error.getMessage());
            }

            @Override
            public void onComplete(Object reqTag) {
                showLoadingDialog();
            }
        });
    }
}
