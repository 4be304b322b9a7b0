/*
 * Shows the user's invoice orders as a paged, pull-to-refresh list and lets a row start an invoice
 * request. onCreate binds the views, wires the refresh layout and adapter in init, fetches the tip
 * text, then auto-refreshes, which runs loadInvoices(true). Each page of orders is appended to
 * invoices, and buildListItems flattens all loaded orders into listItems, the list the adapter
 * draws. The adapter's listener opens InvoiceRequestDialog, whose submitted form goes to
 * submitInvoice, which on success updates the reported row in listItems by its position.
 */
package com.galvinor.tvn.mainfragment.store;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import app.util.Logger;
import app.callback2.OnFiveFieldListener;
import app.callback2.OnStringRangeListener;
import app.dialog2.InvoiceRequestDialog;
import app.dialog2.SuccessDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.InvoiceAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.InvoiceBean;
import com.galvinor.tvn.bean.InvoiceConfigBean;
import com.galvinor.tvn.bean.InvoiceListBean;
import com.galvinor.tvn.component.InvoiceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import network.packparam.MyJson;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 开票中心
 */
public class InvoiceCenterActivity extends BaseActivity {

    @BindView(R.id.activity_invoice_center_recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.activity_invoice_center_refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.activity_invoice_center_no_result_ll)
    public LinearLayout mNoResultLl;
    @BindView(R.id.activity_invoice_center_pageContainer_rl)
    public RelativeLayout mPageContainerRl;
    @BindView(R.id.activity_invoice_center_suggest_tv)
    public TextView mSuggestTv;

    /**
     * Read from UserInfoUtils.getUserIdString() in init and sent with both the list request and
     * the invoice request.
     */
    public String userToken;
    /**
     * Page requested by the next load-more: a successful refresh sets it to 2 and each non-empty
     * load-more adds one, so after a refresh and two load-mores it is 4.
     */
    public int pageNumber = 1;
    /**
     * Page size sent with every list request, whether refresh or load-more.
     */
    public final int pageSize = 15;
    public InvoiceAdapter adapter;
    /**
     * Raw orders from every page loaded since the last refresh; listItems is rebuilt from this
     * list after each page.
     */
    public List<InvoiceBean.ResponseDataBean> invoices = new ArrayList<>();
    /**
     * Flattened rows backing the adapter: for each order, one type-0 row per detail followed by
     * one type-1 row. Positions reported by the adapter are indexes into this list.
     */
    public List<InvoiceListBean> listItems = new ArrayList<>();
    /**
     * Holds the most recently opened request dialog; submitInvoice's callbacks act on whatever
     * dialog is in this field when the response arrives.
     */
    public InvoiceRequestDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_center);
        // Views must be bound before init configures them, and init must run before autoRefresh,
        // whose refresh callback uses the adapter that init creates.
        ButterKnife.bind(this);
        setTitleText("开票中心");
        init();
        loadInvoiceTip();
        mRefreshLayout.autoRefresh();
    }

    private void init() {
        userToken = UserInfoUtils.getUserIdString();
        // Load-more is not triggered while the rows don't fill the list.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Pull-down refresh reloads from page 1 and clears the rows; load-more requests the page
        // held in pageNumber.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadInvoices(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadInvoices(true);
            }

        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new InvoiceItemDecoration(this));
        adapter = new InvoiceAdapter(this, listItems);
        mRecyclerView.setAdapter(adapter);

        adapter.setListener(new OnStringRangeListener() {
            // Called by the adapter with the order id, source type and position of a row; a fresh
            // dialog is built for every call.
            @Override
            public void onStringRange(String orderId, int sourceType, int position) {
                progressDialog = new InvoiceRequestDialog(InvoiceCenterActivity.this,
                        orderId, position, sourceType);
                progressDialog.setFiveFieldListener(new OnFiveFieldListener() {
                    @Override
                    public void onFiveFields(int invoiceType, String sourceId, String companyName,
                                             String taxNumber, String email, int position) {

                        Logger.debug("提交开票申请---->");
                        // The dialog's sourceId is passed on as the order id, while sourceType
                        // comes from the row that opened the dialog, not from the form.
                        submitInvoice(invoiceType, sourceType, sourceId, companyName, taxNumber,
                                email, position);

                    }

                });
                progressDialog.show();
            }
        });
    }

    /**
     * 获取开票提示配置
     */
    private void loadInvoiceTip() {

        ApiServiceFactory.getInstance().getShopApi().getInvoiceTips(
                new ResultCallback<InvoiceConfigBean>() {
                    @Override
                    public void onResult(InvoiceConfigBean object, Object tag) {
                        // Only response code 1001 with data applies the tip; other codes, and
                        // errors, leave the TextView as the layout set it.
                        if (object.getResponseCode() == 1001 && object
                                .getResponseData() != null) {
                            // An isShowTip of 1 shows the tip and any other value hides it; a null
                            // tip is shown as empty text.
                            mSuggestTv.setVisibility(
                                    object.getResponseData().getIsShowTip() == 1 ? View.VISIBLE :
                                            View.GONE);
                            mSuggestTv.setText(
                                    object.getResponseData().getTip() == null ? "" : object
                                            .getResponseData().getTip());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {

                    }

                    @Override
                    public void onComplete(Object tag) {

                    }
                });
    }

    /**
     * 添加数据集合
     */
    private void buildListItems() {
        // Example: order A with two details and order B with null details give four rows: two
        // type-0 rows and a type-1 row for A, then only a type-1 row for B.
        for (int i = 0; i < invoices.size(); i++) {
            if (invoices.get(i).getDetails() != null) {
                List<InvoiceBean.ResponseDataBean.DetailsBean> detailsBeans = invoices.get(i)
                        .getDetails();
                for (int j = 0; j < detailsBeans.size(); j++) {
                    InvoiceListBean listBeanCommodity = new InvoiceListBean();
                    listBeanCommodity.setItemType(0);
                    listBeanCommodity.setCommodityName(detailsBeans.get(j).getCommodityName());
                    listBeanCommodity.setCommodityImageUrl(detailsBeans.get(j)
                            .getCommodityImageUrl());
                    listBeanCommodity.setQuantity(detailsBeans.get(j).getQuantity());
                    listBeanCommodity.setActualUnitPrice(detailsBeans.get(j)
                            .getActualUnitPrice());
                    listItems.add(listBeanCommodity);
                }
            }

            // The type-1 row is added even when details is null, so each order gets exactly one
            // such row, placed after its detail rows.
            InvoiceListBean listBeanBottom = new InvoiceListBean();
            listBeanBottom.setItemType(1);
            listBeanBottom.setOrderId(invoices.get(i).getOrderId());
            listBeanBottom.setStatus(invoices.get(i).getStatus());
            listBeanBottom.setInvoiceType(invoices.get(i).getInvoiceType());
            listBeanBottom.setActualTotalPrice(invoices.get(i).getActualTotalPrice());
            listBeanBottom.setElectronicInvoiceFilePath(invoices.get(i)
                    .getElectronicInvoiceFilePath());
            listBeanBottom.setEmail(invoices.get(i).getEmail());
            listBeanBottom.setSourceType(invoices.get(i).getSourceType());
            listItems.add(listBeanBottom);
        }
        // This method only appends to listItems, so callers clear it first or rows would repeat.
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取开票列表
     *
     * @param isPullDown 是否下拉刷新
     */
    private void loadInvoices(final boolean isPullDown) {
        // Hiding the no-result view first keeps it from lingering when a later load does find
        // data.
        mNoResultLl.setVisibility(View.GONE);
        int page = pageNumber;
        // A refresh empties both lists and redraws at once, so the list is blank while page 1
        // loads; load-more keeps the rows and asks for pageNumber.
        if (isPullDown) {
            page = 1;
            invoices.clear();
            listItems.clear();
            adapter.notifyDataSetChanged();
        }
        ApiServiceFactory.getInstance().getShopApi().getInvoiceList(userToken,page,pageSize,new
                ResultCallback<InvoiceBean>() {
                    @Override
                    public void onResult(InvoiceBean object, Object tag) {
                        // Only a refresh is finished here; a load-more is finished in the branches
                        // below.
                        if (isPullDown) {
                            mRefreshLayout.finishRefresh();
                        }

                        if (object.getResponseCode() == 1001) {
                            // A null or empty page ends a load-more with no more data, but on a
                            // refresh shows the no-result view on a white background.
                            if (object.getResponseData() == null || object.getResponseData().size
                                    () == 0) {
                                if (!isPullDown) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mNoResultLl.setVisibility(View.VISIBLE);
                                    mPageContainerRl.setBackgroundColor(getResources().getColor
                                            (R.color.white));
                                }
                                return;
                            }
                            // A refresh that returns rows swaps the background to
                            // text_color_f5f6f7 and sets the next page to 2, since page 1 is now
                            // loaded.
                            if (isPullDown) {
                                mPageContainerRl.setBackgroundColor(getResources().getColor
                                        (R.color.text_color_f5f6f7));
                                pageNumber = 2;
                            } else {
                                mRefreshLayout.finishLoadMore();
                                // pageNumber only advances after a non-empty page, so a failed or
                                // empty load-more leaves the next request on the same page.
                                pageNumber++;
                            }
                            invoices.addAll(object.getResponseData());
                            // All rows are rebuilt from every loaded order instead of adding only
                            // the new page's rows, because buildListItems appends from the start
                            // of invoices.
                            listItems.clear();
                            buildListItems();

                        } else {
                            // On a code other than 1001 a refresh has already been finished above,
                            // so only a load-more still needs finishing.
                            if (!isPullDown) {
                                mRefreshLayout.finishLoadMore();
                            }
                            ToastUtils.showMessage(object.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                        // Both refresh and load-more are ended whatever isPullDown was, then the
                        // error message is toasted.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        ToastUtils.showMessage(error.getMessage());
                    }

                    @Override
                    public void onComplete(Object tag) {

                    }
                });
    }

    /**
     * 提交开票申请
     */
    private void submitInvoice(int invoiceType, int sourceType, String orderId, String
            companyName, String taxNumber, String email, final int position) {

        // makeInvoice takes email before taxNumber, the reverse of this method's parameter order.
        ApiServiceFactory.getInstance().getShopApi().makeInvoice(invoiceType,
                sourceType, userToken, orderId, companyName, email, taxNumber,
                new ResultCallback<MyJson>() {
                    @Override
                    public void onResult(MyJson object, Object tag) {
                        // The dialog's progress indicator is hidden as soon as any result arrives,
                        // success or not.
                        progressDialog.setProgressVisible(false);
                        if (object.getInt("responseCode") == 1001) {
                            // Only success closes the dialog; on failure it stays open and the
                            // server's responseMessage is toasted.
                            progressDialog.dismiss();
                            // The row at position is marked with status 2 and redrawn on its own.
                            listItems.get(position).setStatus(2);
                            adapter.notifyItemChanged(position);
                            SuccessDialog dialog = new SuccessDialog(InvoiceCenterActivity
                                    .this);
                            dialog.showSuccess("提交成功");
                        } else {
                            ToastUtils.showMessage(object.getString("responseMessage"));
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                        progressDialog.setProgressVisible(false);
                        ToastUtils.showMessage(error.getMessage());
                    }

                    @Override
                    public void onComplete(Object tag) {
                        progressDialog.setProgressVisible(true);
                    }
                });
    }

}
