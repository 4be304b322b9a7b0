/*
 * Shows a paged, pull-to-refresh list of live-room meeting materials and gates opening each one.
 * loadMeetings fetches pages into dataList, which the adapter shares. A tapped row first needs a
 * complete profile, or a recent completion flag set through an EventBus event. An already
 * exchanged room then opens its files screen; any other room goes through a confirm dialog, an
 * agreement log call and an apply dialog handled by ApplyReasonListener and ApplyCallback.
 */
package com.galvinor.tvn.mainfragment.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.MeetingDataAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.LiveRoomListBean;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.bean.UserInfoEntity;
import com.galvinor.tvn.mainfragment.news.FileDeclarationActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import network.packparam.MyJson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.net.ApiServiceFactory;
import app.callback2.OnItemPositionListener;
import app.dialog2.ApplyDialog;
import app.dialog2.CopyrightDialog;
import app.util.RequestParams;
import app.util.SpCache;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 会议资料列表
 */
public class MeetingDataActivity extends BaseActivity {

    /**
     * Next page to request on load-more; a successful non-empty refresh sets it to 2 and each
     * non-empty load-more increments it.
     */
    public int page = 1;
    public final int pageSize = 15;
    /**
     * Shared by reference with MeetingDataAdapter, so it is changed in place and the adapter
     * notified rather than the list being replaced.
     */
    public List<LiveRoomListBean.ResponseDataBean> dataList = new ArrayList<>();
    public MeetingDataAdapter adapter;
    @BindView(R.id.activity_meeting_data_recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.activity_meeting_data_refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    /**
     * Row tapped while the profile was incomplete, remembered across the FileDeclarationActivity
     * round trip and read in onActivityResult.
     */
    public LiveRoomListBean.ResponseDataBean pendingBean;
    public CopyrightDialog confirmDialog;

    private void loadMeetings(boolean isRefresh) {
        // A refresh always requests page 1 whatever page holds; load-more requests the stored
        // page. Example: a refresh leaves page at 2, one load-more requests 2 and leaves 3, so the
        // next load-more asks for page 3.
        final int pageToLoad = isRefresh ? 1 : page;

        // Clearing before the request means the list is empty while a refresh is in flight and
        // stays empty if it fails.
        if (isRefresh) {
            dataList.clear();
            adapter.notifyDataSetChanged();
        }

        ApiServiceFactory.getInstance().getArticleApi().getLiveRoomList(UserInfoUtils.getUserIdString(), pageToLoad, pageSize, new ResultCallback<LiveRoomListBean>() {
            @Override
            public void onResult(LiveRoomListBean result, Object extra) {
                if (isRefresh) mRefreshLayout.finishRefresh();
                if (result.getResponseCode() == 1001) {
                    // A missing or empty page on load-more marks the layout as having no more
                    // data; on refresh the list just stays empty and page is left unchanged.
                    if (result.getResponseData() == null || result.getResponseData().isEmpty()) {
                        if (!isRefresh) mRefreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    if (isRefresh) page = 2; else { page++; mRefreshLayout.finishLoadMore(); }
                    dataList.addAll(result.getResponseData());
                    adapter.notifyDataSetChanged();
                } else {
                    if (!isRefresh) mRefreshLayout.finishLoadMore();
                    ToastUtils.showMessage(result.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object extra) {
                // This handler does not branch on isRefresh, so both indicators are finished.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object extra) {

            }
        });
    }

    private void init() {
        confirmDialog = new CopyrightDialog(MeetingDataActivity.this);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMeetings(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadMeetings(true);
            }
        });


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(MeetingDataActivity.this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new MeetingDataAdapter(dataList);
        mRecyclerView.setAdapter(adapter);
        adapter.setListener(new OnItemPositionListener<LiveRoomListBean.ResponseDataBean>() {
            @Override
            public void onItemAt(final LiveRoomListBean.ResponseDataBean data, final int position) {
                //判断下完善资料
                UserInfoEntity.ResponseDataBean userInfo = UserInfoUtils.getUserInfo();
                // Without cached user info the tap does nothing.
                if (userInfo == null) return;
                // The profile counts as incomplete if any one of these five fields fails isEmpty.
                boolean isUserInfoIncomplete = isEmpty(userInfo.getUserName())
                        || isEmpty(userInfo.getEmail())
                        || isEmpty(userInfo.getCompany())
                        || isEmpty(userInfo.getDepartment())
                        || isEmpty(userInfo.getJob());
                // The flag is written by onMessageEventLoad with an expiry; while it reads true
                // the profile check is skipped even if fields are still empty.
                boolean isFiveHours = SpCache.getInstance(MeetingDataActivity.this).getBoolean("complete_userinfo_in_five_hour", false);
                if (isUserInfoIncomplete && !isFiveHours) {
                    pendingBean = data;
                    Intent intent = new Intent(MeetingDataActivity.this, FileDeclarationActivity.class);
                    // 10101 is also the result code checked in onActivityResult; both must match
                    // for the pending row to be handled.
                    startActivityForResult(intent, 10101);
                    return;
                }
                // Already exchanged rooms open with the last argument false; ApplyCallback passes
                // true right after a fresh exchange.
                if (data.getIsExchanged() == 1) {
                    LiveRoomFilesActivity.start(MeetingDataActivity.this, data.getLiveRoomId(), data.getLiveRoomTitle(), false);
                    return;
                }
                showConfirmDialog(data, position);
            }
        });
    }

    private void showConfirmDialog(LiveRoomListBean.ResponseDataBean data, int position) {
        // init already creates the dialog, so this only covers a null field; the same dialog is
        // reused and its listener replaced on every tap so the callbacks capture the latest row
        // and position.
        if (confirmDialog == null) {
            confirmDialog = new CopyrightDialog(MeetingDataActivity.this);
        }

        confirmDialog.setListener(new CopyrightDialog.CopyrightListener() {
            @Override
            public void onConfirm() {
                confirmDialog.dismiss();
                // The apply dialog and the agreement log call start together; the log call's
                // result is ignored.
                showApplyDialog(data, position);
                sendStatusRequest(data.getLiveRoomId());
            }

            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }
        });

        confirmDialog.show();
    }

    private void showApplyDialog(LiveRoomListBean.ResponseDataBean data, int position) {
        ApplyDialog dialog = new ApplyDialog(MeetingDataActivity.this);
        dialog.setApplyListener(new ApplyReasonListener(MeetingDataActivity.this, data, dialog, position));
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The files screen opens only when the pending row is already exchanged; otherwise
        // pendingBean is kept and nothing opens.
        if (requestCode == 10101 && resultCode == 10101) {
            if (pendingBean != null && pendingBean.getIsExchanged() == 1) {
                LiveRoomFilesActivity.start(MeetingDataActivity.this, pendingBean.getLiveRoomId(),
                        pendingBean.getLiveRoomTitle(), false);
                pendingBean = null;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_data);
        ButterKnife.bind(this);
        setTitleText("会议资料");
        init();
        // Runs after init has set the listener and adapter, so the triggered onRefresh can load
        // page 1.
        mRefreshLayout.autoRefresh();
        // Registration lasts until onDestroy so profile-completion events reach
        // onMessageEventLoad.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventLoad(MessageEvent messageEvent) {
        if ("file_personInfo_success".equals(messageEvent.getMessage())) {
            // 5 * 60 * 60 = 18000, passed as the expiry of the flag read by the tap handler in
            // init.
            int SECONDS_FIVE_HOURS = 5 * 60 * 60;
            SpCache.getInstance(MeetingDataActivity.this).saveBooleanWithExpiry("complete_userinfo_in_five_hour", true,
                    SECONDS_FIVE_HOURS);
        }
    }

    private void sendStatusRequest(int liveRoomId) {
        ApiServiceFactory.getInstance().getAppLogApi().addAppAgreementLog(1, liveRoomId,
                RequestParams.build(MeetingDataActivity.this), new ResultCallback<MyJson>() {
                    @Override
                    public void onError(ErrorInfo error, Object extra) {
                    }

                    @Override
                    public void onComplete(Object extra) {
                    }

                    @Override
                    public void onResult(MyJson result, Object extra) {
                    }
                });
    }

    /**
     * Static accessor ApplyCallback uses to redraw a row after a successful exchange.
     */
    public static MeetingDataAdapter getAdapter(MeetingDataActivity activity) {
        return activity.adapter;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MeetingDataActivity.class);
        context.startActivity(intent);
    }
}
