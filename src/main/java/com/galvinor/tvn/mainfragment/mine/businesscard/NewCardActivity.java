/*
 * Lists newly received business cards page by page with pull-to-refresh and load-more, and also
 * sends card collect and delete requests. Every resume starts an automatic refresh, which reaches
 * requestCards through loadData. A refresh resets to page 1 and clears cardList, and each
 * successful non-empty response appends its cards and advances page. cardList is the same list
 * object the NewCardAdapter reads, so it is changed in place and each change is followed by a
 * notify call. The static getters expose the fields to code outside the class.
 */
package com.galvinor.tvn.mainfragment.mine.businesscard;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.MyCollectionCardListEntity;
import com.galvinor.tvn.bean.PostBaseJson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiServiceFactory;
import app.callback2.OnCodeMessageListener;
import app.callback2.OnIntStringEventListener;
import app.util.UserInfoUtils;
import app.util.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class NewCardActivity extends BaseActivity {
    /**
     * Filled from UserInfoUtils.getUserIdString() and sent as the first argument of every card API
     * call.
     */
    public String token;
    public SmartRefreshLayout refreshLayout;
    public List<MyCollectionCardListEntity.ResponseDataBean.NewCardListBean> cardList = new ArrayList<>();
    public RecyclerView recyclerView;
    public NewCardAdapter adapter;
    public LinearLayout noDataLayout;
    /**
     * Next page to request, starting at 1; it advances only after a successful non-empty page, so
     * a failed load-more retries the same page.
     */
    public int page = 1;
    public int pageSize = 50;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_card);
        this.setTitleText("新的名片");
        token = UserInfoUtils.getUserIdString();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh runs onRefresh, so returning to this screen reloads from page 1 and discards
        // the items already loaded.
        refreshLayout.autoRefresh();
    }

    private void initView() {
        refreshLayout = findViewById(R.id.refreshLayout_new_card);
        recyclerView = findViewById(R.id.rc_new_card_list);
        noDataLayout = findViewById(R.id.ll_no_data);
        adapter = new NewCardAdapter(this, cardList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Load-more stays off while the items do not fill the list, so a short first page cannot
        // trigger a second request.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // onLoadMore loads the next page, keeping current items, and onRefresh reloads from page
        // 1.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(NewCardActivity.this, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) { loadData(NewCardActivity.this, true); }
        });
    }

    /**
     * Sends collectCard with the operation type and UserInfoUtils.getCardId(). The listener may be
     * null and is called only for code 1001; errors and other codes produce no callback.
     */
    public void operateCard(int operateType, OnCodeMessageListener listener){
        ApiServiceFactory.getInstance().getCardApi().collectCard(token, operateType, UserInfoUtils.getCardId(), new ResultCallback<PostBaseJson>() {
            @Override
            public void onResult(PostBaseJson result, Object extraData) {
                if (result.getResponseCode() == 1001) {
                    if(null != listener){
                        listener.onCodeMessage(result.getResponseCode(), result.getResponseMessage());
                    }
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object extraData) {

            }

            @Override
            public void onComplete(Object extraData) {

            }
        });
    }

    /**
     * Deletes a sent card by id. For code 1001 it shows the server message as a toast and then
     * calls the listener; in every other case nothing is reported to the caller.
     */
    public void deleteCard(int cardId, OnIntStringEventListener listener){
        ApiServiceFactory.getInstance().getCardApi().deleteSentCard(token, cardId, new ResultCallback<PostBaseJson>() {
            @Override
            public void onResult(PostBaseJson result, Object extraData) {
                if (result.getResponseCode() == 1001) {
                    ToastUtils.showMessage(result.getResponseMessage());
                    if(null != listener){
                        listener.onIntStringEvent(result.getResponseCode(), result.getResponseMessage());
                    }
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object extraData) {

            }

            @Override
            public void onComplete(Object extraData) {

            }
        });
    }

    private void requestCards(boolean isRefresh) {
        // Clearing the list and notifying at once keeps the adapter from binding positions that no
        // longer exist while the reload is in flight.
        if (isRefresh) {
            page = 1;
            cardList.clear();
            if(null != adapter){
                adapter.notifyDataSetChanged();
            }
        }
        ApiServiceFactory.getInstance().getCardApi().getNewCards(token, page, pageSize, new ResultCallback<MyCollectionCardListEntity>() {
            @Override
            public void onResult(MyCollectionCardListEntity result, Object extraData) {
                // The refresh indicator stops on any reply, before the code is checked.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                }
                if (result.getResponseCode() == 1001) {
                    // An empty or missing page means there is no more data. On load-more, finishLoadMoreWithNoMoreData() ends
                    // paging. The empty view appears only when nothing has been loaded at all.
                    if (null == result.getResponseData() || null == result.getResponseData().getNewCardList() || result.getResponseData().getNewCardList().isEmpty()) {
                        if (!isRefresh) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (cardList.size() <= 0) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        if (!isRefresh) {
                            refreshLayout.finishLoadMore();
                        }
                        // Example: a refresh that returns 50 cards leaves page at 2, so the next
                        // load-more asks for page 2 and appends to the same list.
                        page++;
                        cardList.addAll(result.getResponseData().getNewCardList());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Other codes leave page and the list unchanged and show the server message.
                    if (!isRefresh) {
                        refreshLayout.finishLoadMore();
                    }
                    ToastUtils.showMessage(result.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object extraData) {
                // Errors only stop the indicator and show a toast; the empty view and the list
                // visibility stay as they were.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object extraData) {

            }
        });
    }

    /**
     * Static entry used by the refresh listener; it forwards to requestCards.
     */
    public static void loadData(NewCardActivity activity, boolean isRefresh){
        activity.requestCards(isRefresh);
    }

    public static LinearLayout getNoDataLayout(NewCardActivity activity){
        return activity.noDataLayout;
    }

    public static RecyclerView getRecyclerView(NewCardActivity activity){
        return activity.recyclerView;
    }

    /**
     * Post-increment: with page at 2 it returns 2 and leaves page at 3.
     */
    public static int nextPage(NewCardActivity activity){
        return activity.page++;
    }

    /**
     * Returns the live list the adapter reads, not a copy, typed as a raw List.
     */
    public static List getCardList(NewCardActivity activity){
        return activity.cardList;
    }

    public static NewCardAdapter getAdapter(NewCardActivity activity){
        return activity.adapter;
    }

    public static SmartRefreshLayout getRefreshLayout(NewCardActivity activity){
        return activity.refreshLayout;
    }
}
