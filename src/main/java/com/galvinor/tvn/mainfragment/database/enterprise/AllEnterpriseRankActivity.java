/*
 * Shows a paged two-column grid of rank entries, filtered by a scrollable category strip at the
 * top. Creation loads the categories first. The first category's id becomes categoryId and starts
 * an auto refresh, whose listener calls loadList; later pages come from the load-more listener,
 * which reuses categoryId, pageNo and the server's pageInfo token. Tapping an entry opens a
 * detail, news or company page chosen by its sourceType. The share button fetches share data for
 * the current category and draws the page container into a poster bitmap for the dialog.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;
import app.callback2.OnItemPositionListener;
import app.net.ApiServiceFactory;
import app.share.ShareDialog2;
import app.util.DensityUtil;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.AllEnterpriseRankAdapter;
import com.galvinor.tvn.adapter.AllRankIndicatorAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.AllRankShareInfoBean;
import com.galvinor.tvn.bean.RankCategoryBean;
import com.galvinor.tvn.bean.TakeStockBean;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseIndexActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.rankHelp.ChooseRankShareListActivity;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;
import com.galvinor.tvn.widget.ScrollIndicatorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import pub.devrel.easypermissions.EasyPermissions;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class AllEnterpriseRankActivity extends BaseActivity {

  @BindView(R.id.activity_all_enterprise_rank_help_iv)
  public ImageView mRankHelpIv;
  @BindView(R.id.activity_all_enterprise_rank_recyclerview)
  public RecyclerView mRecyclerView;
  @BindView(R.id.activity_all_enterprise_rank_refresh_layout)
  public SmartRefreshLayout mRefreshLayout;

  @BindView(R.id.activity_all_enterprise_rank_indicator)
  public ScrollIndicatorView mIndicatorView;

  @BindView(R.id.activity_all_enterprise_rank_pageContainer_ll)
  public LinearLayout mPageContainerLl;

  @BindView(R.id.activity_all_enterprise_rank_search_ll)
  public LinearLayout mSearchLl;

  public ShareDialog2 shareDialog;
  public AllEnterpriseRankAdapter rankAdapter;
  /**
   * Next page to request on load-more. A successful refresh sets it to 2 because the refresh
   * itself fetched page 1, and each non-empty load-more page increments it.
   */
  public int pageNo = 1;
  public final int PAGE_SIZE = 20;
  /**
   * Backing list shared with rankAdapter. It is changed in place and the adapter is then notified,
   * so it must not be reassigned.
   */
  public List<TakeStockBean.ResponseDataBean.ListBean> rankItems = new ArrayList<>();
  public List<String> indicatorTitles = new ArrayList<>();
  public AllRankIndicatorAdapter indicatorAdapter;
  /**
   * Paging token the server returns with each page, sent back with the next request. A refresh
   * clears it to null so the listing starts over.
   */
  public String pageInfo;

  /**
   * Pending target of a recommend tap made while logged out. Zero in either field means nothing is
   * pending.
   */
  public int companyId, sourceId;

  public static void launch(Context context) {
    Intent intent = new Intent(context, AllEnterpriseRankActivity.class);
    context.startActivity(intent);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_all_enterprise_rank);
    ButterKnife.bind(this);

    setTitleText("全部盘点");
    rightImage.setVisibility(View.VISIBLE);
    rightImage.setImageResource(R.mipmap.icon_share_new);

    // init must run before loadRankCategories, because the category callback notifies
    // indicatorAdapter and calls autoRefresh on the refresh layout, and both are set up in init.
    init();
    loadRankCategories();
  }

  private void init() {
    indicatorAdapter = new AllRankIndicatorAdapter(this, indicatorTitles);
    mIndicatorView.setLeftPadding(DensityUtil.dp2px(this, 20.0F));
    // An indicator tap switches categoryId and auto-refreshes, which reaches loadList(true). The
    // bounds check ignores positions outside the loaded categories.
    indicatorAdapter.setItemClickListener(new OnItemPositionListener<String>() {
      @Override public void onItemAt(String item, int position) {
        if (categories != null && position >= 0 && position < categories.size()) {
          categoryId = categories.get(position).getId();
          mRefreshLayout.autoRefresh();
          HashMap<String, String> params = new HashMap<>();
          params.put("categoryId", "" + categoryId);
          Analytics.onEventWithParams(AllEnterpriseRankActivity.this, "all_check_category", params);
        }
      }
    });
    mIndicatorView.setAdapter(indicatorAdapter);

    // Two columns: ItemSpacingDecoration relies on this span count to tell left items from right
    // items by the parity of their position.
    GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
    mRecyclerView.setLayoutManager(mLayoutManager);
    ItemSpacingDecoration itemSpacingDecoration = new ItemSpacingDecoration(this);
    mRecyclerView.addItemDecoration(itemSpacingDecoration);
    rankAdapter = new AllEnterpriseRankAdapter(this, rankItems);
    mRecyclerView.setAdapter(rankAdapter);
    rankAdapter.setItemClickListener(new OnItemPositionListener<TakeStockBean.ResponseDataBean.ListBean>() {
      @Override public void onItemAt(TakeStockBean.ResponseDataBean.ListBean listBean, int position) {
        // sourceType picks the destination. Types 1–3 open the rank detail; 4 and 5 both open a
        // news page and differ only in the analytics event; 6 opens the company index with its
        // product; any other value does nothing. sourceId arrives as a string and is parsed to int
        // for each destination.
        int sourceType = listBean.getSourceType();
        if (sourceType == 1 || sourceType == 2 || sourceType == 3) {
          EnterpriseRankDetailActivity.launch(AllEnterpriseRankActivity.this,
              Integer.parseInt(listBean.getSourceId()), "allRank");
          Analytics.onEvent(AllEnterpriseRankActivity.this, "all_check_item_rank");
        }

        if (sourceType == 4 || sourceType == 5) {
          NewsDetailActivity.start(AllEnterpriseRankActivity.this, Integer.parseInt(listBean.getSourceId()),
              false);
          Analytics.onEvent(AllEnterpriseRankActivity.this,
              sourceType == 4 ? "all_check_item_cyclopedia" : "all_check_item_video");
        }

        if (sourceType == 6) {
          Analytics.onEvent(AllEnterpriseRankActivity.this, "all_check_item_recommend");
          if (!UserInfoUtils.isLoggedIn()) {
            // remembered so the page can be opened once the login broadcast arrives
            companyId = listBean.getCompanyId();
            sourceId = Integer.parseInt(listBean.getSourceId());
            LoginActivity.start(AllEnterpriseRankActivity.this, false, "all_rank_recommend");
            // Returning skips the direct launch below; loginReceiver later opens the page and
            // resets both ids to 0.
            return;
          }
          EnterpriseIndexActivity.launchCompanyWithProduct(AllEnterpriseRankActivity.this,
              listBean.getCompanyId(), Integer.parseInt(listBean.getSourceId()));
        }
      }
    });

    // Load-more stays off while the grid does not fill the screen, so a short first page cannot
    // trigger a page-2 request.
    mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadList(false);
      }

      @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadList(true);
      }
    });

    mRankHelpIv.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Analytics.onEvent(AllEnterpriseRankActivity.this, "all_check_share_banner");
        // Logged-in users go to the share-list chooser; everyone else is sent to login with this
        // entrance tag.
        if (UserInfoUtils.isLoggedIn()) {
          ChooseRankShareListActivity.start(AllEnterpriseRankActivity.this);
        }else {
          LoginActivity.start(AllEnterpriseRankActivity.this,false,"company_all_rank_help");
        }
      }
    });

    rightImage.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        requestShareInfoAndShow();
      }
    });

    mSearchLl.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Search needs the category list, so taps made before the categories arrive are ignored.
        if (categories != null && !categories.isEmpty()) {
          RankSearchActivity.launch(AllEnterpriseRankActivity.this, categoryId, categories);
        }
      }
    });

    // Glide loads the help image from its resource id, so the animated gif plays in the ImageView.
    Glide.with(this).load(Integer.valueOf(R.mipmap.gif_rank_help)).into(mRankHelpIv);

    // Registered here and unregistered in onDestroy; the receiver listens for the local
    // "user_login" action.
    IntentFilter filter = new IntentFilter("user_login");
    LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, filter);
  }

  /**
   * Any login refreshes the list. Only a login started from a recommend tap (entranceType
   * "all_rank_recommend") also opens the stored company page, and only once, because the ids are
   * cleared after use.
   */
  public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      if (mRefreshLayout != null) {
        mRefreshLayout.autoRefresh();
      }
      String type = intent.getStringExtra("entranceType");
      if ("all_rank_recommend".equals(type)) {
        if (companyId != 0 && sourceId != 0) {
          EnterpriseIndexActivity.launchCompanyWithProduct(AllEnterpriseRankActivity.this, companyId,
              sourceId);
          companyId = 0;
          sourceId = 0;
        }
      }
    }
  };

  /**
   * Fetches share data for the current categoryId. A response code of 1001 with non-null data is
   * passed to renderShareDialog; any other code shows the server message, and a network error
   * shows a fixed failure text.
   */
  private void requestShareInfoAndShow() {
    ApiServiceFactory.getInstance().getShowRoomSupplierApi().getSupplierAllRankShareInfo(
        categoryId, new ResultCallback<AllRankShareInfoBean>() {
          @Override public void onResult(AllRankShareInfoBean allRankShareInfoBean,
              Object tag) {
            dismissLoading();
            if (allRankShareInfoBean.getResponseCode() == 1001) {
              if (allRankShareInfoBean.getResponseData() != null) {
                renderShareDialog(allRankShareInfoBean.getResponseData().getShare());
              }
            } else {
              ToastUtils.showMessage(allRankShareInfoBean.getResponseMessage());
            }
          }

          @Override public void onComplete(Object tag) {
            showLoading();
          }

          @Override public void onError(ErrorInfo error, Object tag) {
            dismissLoading();
            ToastUtils.showMessage("获取分享信息失败");
          }
        });
  }

  /**
   * Categories in indicator order. A position in indicatorTitles indexes this list, and categoryId
   * holds the id of the selected entry.
   */
  public ArrayList<RankCategoryBean.ResponseDataBean.InfoBean> categories = new ArrayList<>();
  public int categoryId;

  /**
   * Called once from onCreate. Besides the categories, the response decides whether the help
   * banner shows (isShowSupportBanner == 1). A missing or empty category list keeps the previous
   * list and starts no listing load.
   */
  private void loadRankCategories() {
    ApiServiceFactory.getInstance().getShowRoomSupplierApi().getSupplierRankCategory(
        new ResultCallback<RankCategoryBean>() {
          @Override public void onResult(RankCategoryBean rankCategoryBean, Object tag) {
            if (rankCategoryBean.getResponseCode() == 1001) {
              if (rankCategoryBean.getResponseData() != null) {
                mRankHelpIv.setVisibility((rankCategoryBean.getResponseData().getIsShowSupportBanner()
                    == 1) ? View.VISIBLE : View.GONE);
              }

              if (rankCategoryBean.getResponseData() != null
                  && rankCategoryBean.getResponseData().getInfo() != null
                  && !rankCategoryBean.getResponseData().getInfo().isEmpty()) {

                // Titles are rebuilt from the same list, so indicator positions match categories
                // indices. The first category is then selected and loaded.
                categories.clear();
                categories.addAll(rankCategoryBean.getResponseData().getInfo());

                indicatorTitles.clear();
                for (RankCategoryBean.ResponseDataBean.InfoBean infoBean : categories) {
                  indicatorTitles.add(infoBean.getValue());
                }
                indicatorAdapter.notifyDataSetChanged();
                categoryId = categories.get(0).getId();
                mRefreshLayout.autoRefresh();
              }
            } else {
              ToastUtils.showMessage(rankCategoryBean.getResponseMessage());
            }
          }

          @Override public void onComplete(Object tag) {
          }

          @Override public void onError(ErrorInfo error, Object tag) {
            ToastUtils.showMessage(error.getMessage());
          }
        });
  }

  /**
   * Serves both pull-to-refresh (isRefresh true) and load-more. A refresh resets the token,
   * requests page 1 and clears the grid at once; load-more requests pageNo with the stored
   * pageInfo. Example: a refresh returns items and sets pageNo to 2; load-more then asks for page
   * 2 and on success moves pageNo to 3. An empty load-more page ends paging with no-more-data.
   */
  private void loadList(final boolean isRefresh) {
    int no = pageNo;
    if (isRefresh) {
      pageInfo = null;
      no = 1;
      rankItems.clear();
      rankAdapter.notifyDataSetChanged();
    }
    ApiServiceFactory.getInstance().getShowRoomSupplierApi().snsCombineByType(
        categoryId, no, PAGE_SIZE, pageInfo,
        new ResultCallback<TakeStockBean>() {
          @Override public void onResult(TakeStockBean response, Object tag) {
            if (isRefresh) {
              mRefreshLayout.finishRefresh();
            }
            if (response.getResponseCode() == 1001) {

              if (response.getResponseData() != null
                  && response.getResponseData().getList() != null
                  && response.getResponseData().getList().size() != 0) {
                if (isRefresh) {
                  // Clearing again drops anything added between the request and its reply, so a
                  // refresh shows only the new page.
                  rankItems.clear();
                  pageNo = 2;
                } else {
                  mRefreshLayout.finishLoadMore();
                  pageNo++;
                }
                rankItems.addAll(response.getResponseData().getList());
                rankAdapter.notifyDataSetChanged();
              } else if (!isRefresh) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
              }

              // The token is stored even when the list is empty, so the next request continues
              // from the server's position.
              if (response.getResponseData() != null) {
                pageInfo = response.getResponseData().getPageInfoStr();
              }
            } else {
              // Only load-more is finished here; a refresh was already finished at the top of
              // onResult.
              if (!isRefresh) {
                mRefreshLayout.finishLoadMore();
              }
              ToastUtils.showMessage(response.getResponseMessage());
            }
          }
          @Override public void onComplete(Object tag) {
          }

          @Override public void onError(ErrorInfo error, Object tag) {
            if (isRefresh) {
              mRefreshLayout.finishRefresh();
            } else {
              mRefreshLayout.finishLoadMore();
            }
            ToastUtils.showMessage(error.getMessage());
          }
        });
  }

  /**
   * Draws the page container into an ARGB_8888 bitmap of its measured size and uses it as the
   * poster. The dialog is created once and reused, with its data replaced on each share.
   */
  private void renderShareDialog(AllRankShareInfoBean.ResponseDataBean.ShareBean share) {
    if (share == null) {
      ToastUtils.showMessage("获取分享信息失败");
      return;
    }
    Bitmap bitmap = Bitmap.createBitmap(mPageContainerLl.getMeasuredWidth(),
        mPageContainerLl.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    mPageContainerLl.draw(canvas);

    if (shareDialog == null) {
      shareDialog = new ShareDialog2(this, "", "", "", "");
    }
    shareDialog.updateShareData(share.getShareTitle(),
        share.getShareDescription(), share.getShareLink(), share.getShareImage());
    shareDialog.setPosterBitmap(bitmap, share.getWxShareLink());
    shareDialog.show();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards activity results to the share SDK so that share flows returning through
    // onActivityResult can complete.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Permission results go to EasyPermissions with the share dialog as the receiver, and only
    // once the dialog exists.
    if (shareDialog != null) {
      EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, shareDialog);
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Matches the registration in init, so the receiver stops getting login broadcasts after this
    // activity is destroyed.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
    UMShareAPI.get(this).release();
  }

  /**
   * Spaces grid items by adapter position. The first row (positions 0 and 1) gets 10dp on top and
   * later rows get 20dp. Even positions are the left column, with 20dp left and 10dp right; odd
   * positions mirror that. Example: position 3 is in row two, right column, so it gets 20dp top,
   * 10dp left and 20dp right. A view with no adapter position (-1) falls into the first-row and
   * right-column branches.
   */
  public static class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public Context context;

    public ItemSpacingDecoration(Context context) {
      this.context = context;
    }

    @Override public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
        @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

      int itemPosition = parent.getChildAdapterPosition(view);
      if (itemPosition <= 1) {
        outRect.top = DensityUtil.dp2px(context, 10.0F);
      } else {
        outRect.top = DensityUtil.dp2px(context, 20.0F);
      }

      if (itemPosition % 2 == 0) {
        outRect.left = DensityUtil.dp2px(context, 20.0F);
        outRect.right = DensityUtil.dp2px(context, 10.0F);
      } else {
        outRect.right = DensityUtil.dp2px(context, 20.0F);
        outRect.left = DensityUtil.dp2px(context, 10.0F);
      }
    }
  }
}
