/*
 * Lists the files of one live room in a paged, pull-to-refresh list and opens a chosen file as a
 * watermarked report. The room ID, title and a toast flag come from the intent that start builds.
 * onCreate binds the views, init reads the extras and wires the refresh layout and adapter, and a
 * non-zero ID triggers an automatic refresh. Refresh and load-more both go through loadFiles,
 * which shares fileList with the adapter and advances pageIndex only on a non-empty page. Tapping
 * a file logs the open, fetches its details, then requests the watermarked file and starts
 * SalesReportDetailActivity with it.
 */
package com.galvinor.tvn.mainfragment.mine.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.LiveRoomFilesAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.LiveFileBean;
import com.galvinor.tvn.bean.LiveFileListBean;
import com.galvinor.tvn.mainfragment.store.SalesReportDetailActivity;
import com.galvinor.tvn.widget.CollapsibleTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import network.packparam.MyJson;

import app.net.ApiServiceFactory;
import app.callback2.OnItemPositionListener;
import app.util.UserInfoUtils;
import app.util.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class LiveRoomFilesActivity extends BaseActivity {
    @BindView(R.id.activity_live_room_files_collapsible_textview)
    public CollapsibleTextView mCollapsibleTextview;
    @BindView(R.id.activity_live_room_files_collapsible_ll)
    public LinearLayout mCollapsibleLl;
    @BindView(R.id.activity_live_room_files_expand_iv)
    public ImageView mExpandIv;

    @BindView(R.id.activity_live_room_files_recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.activity_live_room_files_refresh_layout)
    public SmartRefreshLayout mRefreshLayout;

    /**
     * Zero means the extra was missing, and in that case no file request is made.
     */
    public int liveRoomId;
    public boolean expanded;
    /**
     * Page number the next load-more will request; pages start at 1, and a successful refresh sets
     * this to 2.
     */
    public int pageIndex = 1;
    public final int pageSize = 15;
    /**
     * Shared by reference with the adapter, so it is changed in place and each change is followed
     * by notifyDataSetChanged.
     */
    public List<LiveFileListBean.ResponseDataBean> fileList = new ArrayList<>();
    public LiveRoomFilesAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room_files);
        // Binding must come before init, which uses the bound refresh layout and RecyclerView.
        ButterKnife.bind(this);

        String info = "未经授权不得擅自公开、传播、转让或用于任何商业用途；会议资料中附有您的专属码，一经发现，必将追究相应的法律责任。";
        mCollapsibleTextview.setTextValue(info);
        init();

        // liveRoomId is set inside init, so this check has to come after that call.
        if (liveRoomId != 0) {
            mRefreshLayout.autoRefresh();
        } else {
            ToastUtils.showMessage("获取资料失败");
        }
    }

    private void init() {
        liveRoomId = getIntent().getIntExtra("liveRoomId", 0);
        String title = getIntent().getStringExtra("title");
        boolean isShowToast = getIntent().getBooleanExtra("isShowToast", false);
        if (isShowToast) {
            ToastUtils.showMessage("兑换成功");
        }
        if (!isEmpty(title)) {
            setTitleText(title);
        }
        // Load-more is not offered while the list does not fill the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadFiles(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadFiles(false);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new LiveRoomFilesAdapter(fileList);
        mRecyclerView.setAdapter(adapter);

        adapter.setListener(new OnItemPositionListener<LiveFileListBean.ResponseDataBean>() {
            @Override
            public void onItemAt(LiveFileListBean.ResponseDataBean data, int position) {
                // The open is logged and the detail is requested back to back; the log request
                // ignores its outcome.
                reportOpenFile(data.getId());
                loadFileDetail(data.getId());
            }
        });
    }

    private void loadFiles(final boolean flag) {
        // The local copy is used for the request, and the field only moves in the callback, so a
        // failed or empty load-more asks for the same page again next time.
        int pageIndex = this.pageIndex;
        if (flag) {
            pageIndex = 1;
        }
        ApiServiceFactory.getInstance().getArticleApi().getLiveRoomFiles(liveRoomId, pageIndex, pageSize, new ResultCallback<LiveFileListBean>() {
            @Override
            public void onResult(LiveFileListBean liveFileListBean, Object extraData) {
                if (flag) {
                    mRefreshLayout.finishRefresh();
                }
                // Only responseCode 1001 takes the success path; any other code shows the server's
                // message.
                if (liveFileListBean.getResponseCode() == 1001) {
                    if (null != liveFileListBean.getResponseData() && liveFileListBean.getResponseData().size() != 0) {
                        // Trace: a refresh fetches page 1, clears the list and sets pageIndex to
                        // 2; the next load-more fetches page 2 and, if it returns data, moves
                        // pageIndex to 3.
                        if (flag) {
                            fileList.clear();
                            LiveRoomFilesActivity.this.pageIndex = 2;
                            // The notice bar appears only after a refresh returns files.
                            mCollapsibleLl.setVisibility(View.VISIBLE);
                        } else {
                            mRefreshLayout.finishLoadMore();
                            LiveRoomFilesActivity.this.pageIndex++;
                        }
                        fileList.addAll(liveFileListBean.getResponseData());
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty load-more page marks that no more data is available, while an
                        // empty refresh keeps the old list and shows nothing.
                        if (!flag) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } else {
                    if (!flag) {
                        mRefreshLayout.finishLoadMore();
                    }
                    ToastUtils.showMessage(liveFileListBean.getResponseMessage());
                }
            }

            @Override
            public void onComplete(Object extraData) {

            }

            @Override
            public void onError(ErrorInfo errorInfo, Object extraData) {
                // Both indicators are stopped whichever kind of load failed, since flag is not
                // checked here.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                ToastUtils.showMessage(errorInfo.getMessage());
            }
        });
    }

    @OnClick({R.id.activity_live_room_files_collapsible_ll})
    public void onViewClicked() {
        // The text is switched to the opposite of the current state before expanded is flipped at
        // the end. The arrow turns from 0 to 180 degrees when expanding and back when collapsing,
        // over 300 ms.
        mCollapsibleTextview.setExpandOrCollaps(!expanded);
        ObjectAnimator objectAnimator;
        if (!expanded) {
            objectAnimator = ObjectAnimator.ofFloat(mExpandIv, "rotation", 0F, 180F);
            objectAnimator.setDuration(300);
            objectAnimator.start();
        } else {
            objectAnimator = ObjectAnimator.ofFloat(mExpandIv, "rotation", 180F, 0F);
            objectAnimator.setDuration(300);
            objectAnimator.start();
        }
        expanded = !expanded;
    }

    /**
     * The extras written here are the keys init reads, and isShowToast makes the page show a
     * success toast when it opens.
     */
    public static void start(Context context, int liveRoomId, String title, boolean isShowToast) {
        Intent intent = new Intent(context, LiveRoomFilesActivity.class);
        intent.putExtra("liveRoomId", liveRoomId);
        intent.putExtra("title", title);
        intent.putExtra("isShowToast", isShowToast);
        context.startActivity(intent);
    }

    /**
     * Despite the parameter name, this receives the file ID of the tapped item; on success, the
     * same ID, the file title and the share image go to openSalesReport.
     */
    private void loadFileDetail(int meetingId) {
        ApiServiceFactory.getInstance().getArticleApi().getLiveRoomFileById(meetingId, new ResultCallback<LiveFileBean>() {
            @Override
            public void onResult(LiveFileBean liveFileBean, Object extraData) {
                dismissLoading();
                if (liveFileBean.getResponseCode() == 1001) {
                    openSalesReport(String.valueOf(meetingId), liveFileBean.getResponseData().getFileTitle(), liveFileBean.getResponseData().getShareImage());
                } else {
                    ToastUtils.showMessage(liveFileBean.getResponseMessage());
                }
            }

            @Override
            public void onComplete(Object extraData) {
                showLoading();
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object extraData) {
                dismissLoading();
                ToastUtils.showMessage(errorInfo.getMessage());
            }
        });
    }

    private void openSalesReport(String meetingFileId, String commodityName, String logo) {
        // Requests the watermarked copy of the file; on success, its responseData string becomes
        // virtualFilePath for SalesReportDetailActivity.
        ApiServiceFactory.getInstance().getShopApi().getWaterMarkFile(meetingFileId, 4, null, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson myJson, Object extraData) {
                dismissLoading();
                if (myJson.getInt("responseCode") == 1001) {
                    Intent intent = new Intent(LiveRoomFilesActivity.this, SalesReportDetailActivity.class);
                    intent.putExtra("commodityName", commodityName);
                    intent.putExtra("virtualFilePath", myJson.getString("responseData"));
                    intent.putExtra("logo", logo);
                    intent.putExtra("shareDescribe", "示例传媒APP直播");
                    // The ID round-trips from int to String and back, so parseInt cannot fail
                    // here; for example, 57 becomes "57" in the request and 57 again as the extra.
                    intent.putExtra("meetingFileId", Integer.parseInt(meetingFileId));
                    startActivity(intent);
                } else {
                    ToastUtils.showMessage(myJson.getString("responseMessage"));
                }
            }

            @Override
            public void onComplete(Object extraData) {
                LiveRoomFilesActivity.this.showLoading();
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object extraData) {
                dismissLoading();
                ToastUtils.showMessage(errorInfo.getMessage());
            }
        });
    }

    private void reportOpenFile(int fileId) {
        // Usage log with empty callbacks, so a failure has no visible effect and does not hold up
        // opening the file.
        ApiServiceFactory.getInstance().getAppLogApi().addAppUserOpenActionLog(UserInfoUtils.getUserIdString(), String.valueOf(fileId), "OpenLiveRoomFile", new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson myJson, Object extraData) {

            }

            @Override
            public void onComplete(Object extraData) {

            }

            @Override
            public void onError(ErrorInfo errorInfo, Object extraData) {

            }
        });
    }
}
