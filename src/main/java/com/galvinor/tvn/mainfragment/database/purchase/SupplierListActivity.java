/*
 * Shows the paged list of suppliers that applied to one purchase, chosen by the purchaseId extra.
 * From the list the buyer can open a supplier's company page, open the applicant's card or leave a
 * rating. init reads the extras, sets up the RecyclerView and SmartRefreshLayout, and starts an
 * automatic refresh only when a purchaseId was passed. Pull to refresh and load more both go
 * through loadList, which fills items, advances page and puts the total in the title. The rating
 * dialog submits feedback and then marks the row as rated, so it cannot be rated again.
 */
package com.galvinor.tvn.mainfragment.database.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiServiceFactory;
import app.util.ToastUtils;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.SupplierListAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.AppliedListBean;
import com.galvinor.tvn.dialog.SupplierCommentsDialog;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseIndexActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.OtherCardDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import network.packparam.MyJson;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SupplierListActivity extends BaseActivity {

  /**
   * Filled by String.format with companyName as the first argument and the response total as the
   * second, which %2$d requires to be an integer.
   */
  public String titleFormat = "%1$s供应商清单(%2$d)";
  /**
   * Next page to request on load more; a refresh always asks for page 1 and then sets this to 2.
   */
  public int page = 1;
  public final int pageSize = 15;
  public List<AppliedListBean.ResponseDataBean.ListBean> items = new ArrayList<>();
  public SmartRefreshLayout refreshLayout;
  public String companyName;
  public int purchaseId;
  public SupplierListAdapter adapter;

  public static void start(Context context, String companyName, int purchaseId) {
    Intent intent = new Intent(context, SupplierListActivity.class);
    intent.putExtra("companyName", companyName);
    intent.putExtra("purchaseId", purchaseId);
    context.startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_supplier_list);
    init();
    // This plain title stays until the first refresh that returns rows replaces it with the
    // formatted title.
    setTitleText("供应商清单");
  }

  private void init() {
    companyName = getIntent().getStringExtra("companyName");
    // -1 is the fallback when no purchaseId extra was given, and the check at the end of init uses
    // it to skip loading.
    purchaseId = getIntent().getIntExtra("purchaseId", -1);
    refreshLayout = findViewById(R.id.activity_supplier_list_refresh_layout);
    RecyclerView recyclerView = findViewById(R.id.activity_supplier_list_recyclerview);
    recyclerView.setLayoutManager(new LinearLayoutManager(SupplierListActivity.this,
            LinearLayoutManager.VERTICAL, false));
    adapter = new SupplierListAdapter(this, items);
    recyclerView.setAdapter(adapter);
    // With this off, load more does not fire while the rows do not fill the screen, so a short
    // first page never triggers a second request.
    refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadList(false);
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadList(true);
      }
    });
    adapter.setListener(new SupplierListAdapter.ItemActionListener<AppliedListBean.ResponseDataBean.ListBean>() {
      @Override
      public void onItemClick(AppliedListBean.ResponseDataBean.ListBean item) {
        EnterpriseIndexActivity.launchCompany(SupplierListActivity.this, item.getCompanyId());
      }

      @Override
      public void onCardClick(AppliedListBean.ResponseDataBean.ListBean item) {
        Intent intent = new Intent(SupplierListActivity.this, OtherCardDetailActivity.class);
        intent.putExtra("idEmployee", item.getApplyUserId());
        intent.putExtra("showContact", true);
        // Opens the applicant's card with contact details shown; the source page type is passed as
        // given.
        intent.putExtra("sourcePageType", 13);
        startActivity(intent);
      }

      @Override
      public void onCommentClick(AppliedListBean.ResponseDataBean.ListBean item, int position) {
        // An isBuyerFeedback of 0 marks a supplier that was already rated; the dialog's success
        // path sets this value itself.
        if (item.getIsBuyerFeedback() == 0) {
          ToastUtils.showMessage("已点评");
          return;
        }
        showCommentDialog(position, item);
      }
    });
    if (purchaseId != -1) {
      refreshLayout.autoRefresh();
    } else {
      ToastUtils.showMessage("获取数据失败");
    }
  }

  private void loadList(boolean isRefresh) {
    // Example: a refresh asks for page 1 and sets page to 2; the next load more asks for page 2
    // and raises page to 3, each request asking for 15 rows.
    ApiServiceFactory.getInstance().getPurchaseApi().getPurchaseApplyList(purchaseId, isRefresh ? 1 : page, pageSize, new ResultCallback<AppliedListBean>() {
      @Override
      public void onResult(AppliedListBean responseBean, Object id) {
        // The refresh indicator stops before the response code is checked, so it ends for any
        // result; load more is finished in each branch below.
        if (isRefresh) refreshLayout.finishRefresh();
        if (responseBean.getResponseCode() == 1001) {
          if (responseBean.getResponseData().getList() != null && responseBean.getResponseData().getList().size() != 0) {
            if (isRefresh) {
              items.clear();
              page = 2;
              setTitleText(String.format(titleFormat, companyName, responseBean.getResponseData().getTotal()));
            } else {
              refreshLayout.finishLoadMore();
              page++;
            }
            items.addAll(responseBean.getResponseData().getList());
            adapter.notifyDataSetChanged();
          } else if (!isRefresh) {
            refreshLayout.finishLoadMoreWithNoMoreData();
          }
        } else {
          if (!isRefresh) refreshLayout.finishLoadMore();
          ToastUtils.showMessage(responseBean.getResponseMessage());
        }
      }

      @Override
      public void onError(ErrorInfo error, Object id) {
        // A failure only stops whichever indicator is running, with no message to the user.
        if (isRefresh) refreshLayout.finishRefresh();
        else refreshLayout.finishLoadMore();
      }

      @Override
      public void onComplete(Object id) {
      }

    });
  }

  private void showCommentDialog(final int position, final AppliedListBean.ResponseDataBean.ListBean item) {
    //创建dialog
    final SupplierCommentsDialog dialog = new SupplierCommentsDialog(SupplierListActivity.this, item.getCompanyName());
    dialog.setListener(new SupplierCommentsDialog.CommentListener() {
      @Override
      public void onCommentSubmit(String commentStars, String feedbackContent) {
        // Without stars the dialog stays open with a toast, and no request is made.
        if (TextUtils.isEmpty(commentStars)) {
          ToastUtils.showMessage("请选择任意一项");
        } else {
          ApiServiceFactory.getInstance().getPurchaseApi().insertPurchaseFeedback(item.getCompanyId(), purchaseId,
                  commentStars, feedbackContent, new ResultCallback<MyJson>() {
                    @Override
                    public void onResult(MyJson jsonObject, Object id) {
                      dismissLoading();
                      if (jsonObject.getInt("responseCode") == 1001) {
                        ToastUtils.showCommonSuccess("点评成功");
                        // position was captured when the comment button was tapped and is used to
                        // update that row in place; on any other response code the dialog stays
                        // open so the user can retry.
                        items.get(position).setIsBuyerFeedback(0);
                        adapter.notifyItemChanged(position);
                        dialog.dismiss();
                      } else {
                        ToastUtils.showMessage(jsonObject.getString("responseMessage"));
                      }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object id) {
                      dismissLoading();
                      ToastUtils.showMessage(error.getMessage());
                    }

                    @Override
                    public void onComplete(Object id) {
                      showLoading();
                    }

                  });
        }
      }
    });
    dialog.show();
  }

}
