/*
 * Shows a paged two-column grid of rank lists, lets the user pick one, and shares it to WeChat or
 * WeChat Moments. A refresh loads page 1 and replaces the list, while load-more appends the page
 * held in the page field. The adapter's select callback records selectedPosition and enables the
 * share button. The button opens a share dialog, built once, filled with the selected item's share
 * data. Picking a platform checks the item's supportStatus and may first register support with the
 * server. After sharing, the selection is cleared and the list reloaded.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.rankHelp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.ChooseRankAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.ShareItemBean;
import com.galvinor.tvn.bean.ShareRankHelpListBean;
import com.galvinor.tvn.component.ListItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;

import network.packparam.MyJson;

import pub.devrel.easypermissions.EasyPermissions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import app.net.ApiServiceFactory;
import app.share.ShareDialog2;
import app.share.ShareActionListener;
import app.share.EmptyShareListener;
import app.util.ViewUtil;
import app.util.DensityUtil;
import app.util.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 选择分享的榜单页面
 */
public class ChooseRankShareListActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backImageView;
    public TextView progressTv;
    public View progressRedPoint;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TextView shareTv;
    public RelativeLayout bottomLayout;

    public ChooseRankAdapter adapter;
    public ShareDialog2 shareDialog;
    /**
     * Index into rankList of the chosen item, or -1 for none. Every use checks it against the list
     * bounds, because a refresh can change the list under it.
     */
    public int selectedPosition = -1;
    /**
     * Next page to request on load-more. A non-empty refresh sets it to 2, and each non-empty
     * load-more adds 1.
     */
    public int page = 1;
    public final int pageSize = 20;
    public List<ShareRankHelpListBean.ResponseDataBean.ListBean> rankList = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, ChooseRankShareListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_rank_share_list);
        setTitleBarVisible(false);
        initView();
    }

    private void initView() {
        backImageView = findViewById(R.id.activity_choose_rank_share_list_back_iv);
        progressTv = findViewById(R.id.activity_choose_rank_share_list_progress_tv);
        progressRedPoint = findViewById(R.id.activity_choose_rank_share_list_progress_red_point_view);
        refreshLayout = findViewById(R.id.activity_choose_rank_share_list_refresh_layout);
        recyclerView = findViewById(R.id.activity_choose_rank_share_list_recyclerView);
        shareTv = findViewById(R.id.activity_choose_rank_share_list_share_tv);
        // Load-more is turned off while the items do not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                requestRankList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                requestRankList(true);
            }
        });

        // Two columns, so the decoration below reads the column from position parity and the first
        // row from position < 2.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        adapter = new ChooseRankAdapter(ChooseRankShareListActivity.this, rankList);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ListItemDecoration() {
            @Override
            public int getTopOffset(int position) {
                // Items at positions 0 and 1 form the first row and get a 10dp top gap; later rows
                // get 22dp.
                return DensityUtil.dp2px(ChooseRankShareListActivity.this, position < 2 ? 10f : 22f);
            }

            @Override
            public int getBottomOffset(int position) {
                return 0;
            }

            @Override
            public int getLeftOffset(int position) {
                // Even positions are the left column: 20dp on the outer edge and 11.5dp on the
                // inner edge. getRightOffset mirrors this, giving 23dp between the columns.
                return DensityUtil.dp2px(ChooseRankShareListActivity.this, position % 2 == 0 ? 20f : 11.5f);
            }

            @Override
            public int getRightOffset(int position) {
                return DensityUtil.dp2px(ChooseRankShareListActivity.this, position % 2 == 0 ? 11.5f : 20f);
            }
        });
        adapter.setOnItemSelectListener(new ChooseRankAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                // The adapter reports -1 when the selection is cleared. The button is then
                // disabled and styled grey; any other position enables it in blue.
                shareTv.setEnabled(position != -1);
                shareTv.setBackground(getResources().getDrawable(position == -1 ? R.drawable.shape_rectangle_22_f5f6f7_round : R.drawable.shape_rectangle_22_blue_round));
                shareTv.setTextColor(getResources().getColor(position == -1 ? R.color.text_color_black_low : R.color.white));
                selectedPosition = position;
            }
        });
        backImageView.setOnClickListener(this);
        progressTv.setOnClickListener(this);
        shareTv.setOnClickListener(this);
        // Starts the first load through onRefresh, which requests page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the UMShare SDK so it can finish share flows it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_choose_rank_share_list_back_iv:
                onBackPressed();
                break;
            case R.id.activity_choose_rank_share_list_progress_tv:
                RankHelpProgressActivity.start(this);
                break;
            case R.id.activity_choose_rank_share_list_share_tv:
                // 分享
                showShareDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the UMShare resources held for this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded to the share dialog only once it exists.
        if (shareDialog != null) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, shareDialog);
        }
    }

    private void requestRankList(boolean refresh) {
        int reqPage;
        // A refresh always asks for page 1 whatever the page field holds; load-more asks for page.
        if (refresh) {
            reqPage = 1;
        } else {
            reqPage = page;
        }
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getActivitySupportRankListV2(reqPage, pageSize, new ResultCallback<ShareRankHelpListBean>() {
            @Override
            public void onResult(ShareRankHelpListBean object, Object tag) {
                // The refresh spinner is stopped before the response code is checked, so it ends
                // for any result.
                if (refresh) {
                    refreshLayout.finishRefresh();
                }
                // 1001 is the success code; any other code shows the server's message.
                if (object.getResponseCode() == 1001) {
                    if (object.getResponseData() != null && object.getResponseData().getList() != null && object.getResponseData().getList().size() != 0) {
                        if (refresh) {
                            rankList.clear();
                            // Page 1 was just loaded, so the next load-more asks for 2. For
                            // example, a refresh followed by two load-mores requests pages 1, 2
                            // and 3 and leaves page at 4.
                            page = 2;
                            // The progress red point is updated only on a refresh, from
                            // getIsShowInProgressIcon equal to 1.
                            progressRedPoint.setVisibility(object.getResponseData().getIsShowInProgressIcon() == 1 ? View.VISIBLE : View.GONE);
                        } else {
                            refreshLayout.finishLoadMore();
                            page++;
                        }
                        rankList.addAll(object.getResponseData().getList());
                        adapter.notifyDataSetChanged();
                    } else {
                        if (!refresh) {
                            // An empty or missing page on load-more tells the layout there is no
                            // more data.
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } else {
                    // On a failing code, load-more's spinner is stopped here, since only the
                    // success path calls finishLoadMore.
                    if (!refresh) {
                        refreshLayout.finishLoadMore();
                    }
                    ToastUtils.showMessage(object.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                // Stops whichever spinner this request started, based on the refresh flag.
                if (refresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }


    /**
     * 显示分享弹窗
     */
    private void showShareDialog() {
        // Built on first use with empty share data. The real title, description, link and image
        // are filled for each showing by updateShareData below.
        if (shareDialog == null) {
            shareDialog = new ShareDialog2(this, "", "", "", "");
            List<ShareItemBean> tempBeanArrayList2 = new ArrayList<>();
            // The dialog offers only these two targets, WeChat and Moments, with ids 0 and 1.
            tempBeanArrayList2.add(new ShareItemBean(R.mipmap.umeng_socialize_wechat, "微信", 0));
            tempBeanArrayList2.add(new ShareItemBean(R.mipmap.umeng_socialize_wxcircle, "朋友圈", 1));
            shareDialog.setShareItems(tempBeanArrayList2);
            shareDialog.setActionListener(new ShareActionListener() {
                @Override
                public void onPlatformShare(SHARE_MEDIA target) {
                    // 处理分享
                    checkSupportAndShare(target);
                }

                @Override
                public void onCopyLink() {
                }
            });

            // On a reported share result, a success message is shown and the progress page is
            // opened.
            shareDialog.setResultListener(new EmptyShareListener() {
                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    ToastUtils.showMessage("分享成功");
                    RankHelpProgressActivity.start(ChooseRankShareListActivity.this);
                }
            });
        }

        // The dialog opens only for an in-range selection whose item has share data. Otherwise the
        // tap does nothing.
        if (selectedPosition >= 0 && selectedPosition < rankList.size()) {
            ShareRankHelpListBean.ResponseDataBean.ListBean bean = rankList.get(selectedPosition);
            if (bean != null && bean.getShare() != null) {
                shareDialog.updateShareData(bean.getShare().getShareTitle(), bean.getShare().getShareDescription(), bean.getShare().getShareLink(), bean.getShare().getShareImage());
                shareDialog.show();
            }
        }
    }

    /**
     * 分享到指定平台
     */
    private void checkSupportAndShare(SHARE_MEDIA target) {
        if (selectedPosition < 0 || selectedPosition >= rankList.size()) {
            return;
        }
        // Status 2 stops here without sharing, 1 shares at once, and 0 first registers support
        // with the server. Any other value does nothing.
        int supportStatus = rankList.get(selectedPosition).getSupportStatus();
        if (supportStatus == 2) {
            return;
        }
        if (supportStatus == 1) {
            shareAndReset(target);
        } else if (supportStatus == 0) {
            final ShareRankHelpListBean.ResponseDataBean.ListBean requestBean = rankList.get(selectedPosition);
            // Sends the item's activity id and its own id.
            ApiServiceFactory.getInstance().getShowRoomSupplierApi().addAppActivitySupport(rankList.get(selectedPosition).getAppActivityId(), rankList.get(selectedPosition).getId(), new ResultCallback<MyJson>() {
                @Override
                public void onResult(MyJson object, Object tag) {
                    dismissLoading();
                    // The loading indicator is hidden in both onResult and onError.
                    if (object.getInt("responseCode") == 1001) {
                        // The item is marked as supported locally so a repeat share skips the
                        // support call. This uses the item that was selected when the request
                        // was made, and shares only if it is still the current selection.
                        requestBean.setSupportStatus(1);
                        if (selectedPosition >= 0 && selectedPosition < rankList.size() && rankList.get(selectedPosition) == requestBean) {
                            shareAndReset(target);
                        }
                    } else {
                        // A failing code shows the server message and no share happens.
                        ToastUtils.showMessage(object.getString("responseMessage"));
                    }
                }

                @Override
                public void onError(ErrorInfo error, Object tag) {
                    dismissLoading();
                    ToastUtils.showMessage(error.getMessage());
                }

                @Override
                public void onComplete(Object tag) {
                    // The loading indicator is shown from the completion callback.
                    showLoading();
                }
            });
        }
    }

    private void shareAndReset(SHARE_MEDIA target) {
        // Guards against being called before the dialog has been built.
        if (shareDialog == null) {
            return;
        }
        // For WeChat, the share image is loaded first and handed to the dialog with the WeChat
        // link once ready. Moments shares straight through the dialog, using the data set by
        // updateShareData. rankList is read here while selectedPosition still points at the item,
        // before the reset below sets it to -1.
        if (target == SHARE_MEDIA.WEIXIN) {
            loadShareImage(rankList.get(selectedPosition).getShare().getShareImage(), rankList.get(selectedPosition).getShare().getWxShareLink());
        }
        if (target == SHARE_MEDIA.WEIXIN_CIRCLE) {
            shareDialog.shareToPlatform(target);
        }
        // 重置页面
        adapter.clearSelection();
        refreshLayout.autoRefresh();
        selectedPosition = -1;
        shareTv.setEnabled(false);
        shareTv.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_22_f5f6f7_round));
        shareTv.setTextColor(getResources().getColor(R.color.text_color_black_low));
    }

    private void loadShareImage(String picURL, final String shareURL) {
        Glide.with(this)
                .load(picURL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .listener(new RequestListener<Drawable>() {
                          @Override
                          public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                              ToastUtils.showMessage("获取分享图片信息失败");
                              return false;
                          }

                          @Override
                          public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                              Bitmap bitmap = ViewUtil.drawableToBitmap(resource, 5, 4);
                              // 从资源文件中得到bitmap
                              if (isDestroyed()) {
                                  return false;
                              }
                              if (shareDialog != null) {
                                  shareDialog.setShareBitmap(bitmap, shareURL);
                              }
                              // Returning false leaves Glide's normal handling of the loaded image
                              // in place.
                              return false;
                          }
                      }
                )
                .preload();
    }
}
