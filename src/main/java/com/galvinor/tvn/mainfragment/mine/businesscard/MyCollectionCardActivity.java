/*
 * Shows the user's card holder: a paged list of collected cards, a header with avatars of received
 * cards, and entries for the user's own card, card search and a sub-account switcher. Card pages
 * come from loadCards, which runs on resume, on pull-to-refresh and load-more, and through
 * autoRefresh after a "collection_card" event or a sub-account pick. A refresh resets paging and
 * bumps a generation counter so that successful responses to older requests are ignored. The
 * sub-account list is fetched once in onCreate. The switcher is shown and its popup built only
 * when that list has more than one entry, and picking an account changes the id used by later card
 * loads and deletions.
 */
package com.galvinor.tvn.mainfragment.mine.businesscard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiServiceFactory;
import app.callback2.OnCodeMessageListener;
import app.callback2.OnItemPositionListener;
import app.util.ImageLoadUtils;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.ChangeAccountEntity;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.bean.MyCollectionCardListEntity;
import com.galvinor.tvn.bean.PostBaseJson;
import com.galvinor.tvn.bean.UserInfoEntity;
import com.galvinor.tvn.dialog.SelectChildAccountPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lxj.xpopup.XPopup;

/**
 * 名片夹
 */

public class MyCollectionCardActivity extends BaseActivity implements View.OnClickListener {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public RelativeLayout newCardLayout, newCardHeadLayout;
    public TextView switchAccountView;
    public SelectChildAccountPopupView childAccountPopup;
    public BasePopupView popupView;
    /**
     * The adapter is built on this list, so the adapter only sees changes after
     * notifyDataSetChanged. loadCards clears it on refresh and appends each returned page.
     */
    public List<MyCollectionCardListEntity.ResponseDataBean.NewCardListBean> newCardList = new ArrayList<>();
    /**
     * Replaced whole by each successful response that carries received cards, and read only to
     * fill the header avatars.
     */
    public List<MyCollectionCardListEntity.ResponseDataBean.MyNewCardListBean> myNewCardList = new ArrayList<>();
    /**
     * pageNum is the next page to request. It is 1 after a refresh and rises only when a page
     * returns cards, so an empty or failed page is asked for again on the next load-more. For
     * example, a refresh that returns 50 cards leaves pageNum at 2.
     */
    public int pageNum = 1, pageSize = 50;
    /**
     * Every refresh increments this. Each request captures the value, and its success handler
     * drops the response if the value has changed, for example a page-3 load-more that answers
     * after a new refresh has started.
     */
    private int loadGeneration = 0;
    public MyCollectionCardAdapter adapter;
    public View spaceLine;
    /**
     * isChildAccount and accountId go with every card-list request, and accountId also goes with
     * deletions. They start as the signed-in user and change only when a sub-account is picked.
     */
    public boolean isChildAccount = false;
    public String accountId;
    public ImageView cardImageOne, cardImageTwo, cardImageThree;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection_card);
        setTitleText("名片夹");
        accountId = UserInfoUtils.getUserIdString();
        initView();
        // The sub-account lookup runs only here, not on resume, so the switcher's visibility is
        // decided once per activity instance.
        loadChildAccounts();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        refreshLayout = findViewById(R.id.refreshLayout_my_col_card);
        recyclerView = findViewById(R.id.rc_mine_col_card);
        newCardLayout = findViewById(R.id.rc_new_card);
        cardImageOne = findViewById(R.id.img_1);
        cardImageTwo = findViewById(R.id.img_2);
        cardImageThree = findViewById(R.id.img_3);
        newCardHeadLayout = findViewById(R.id.rl_new_card_head);
        spaceLine = findViewById(R.id.view_space_line);
        switchAccountView = findViewById(R.id.activity_my_collection_card_switch_account_tv);
        RelativeLayout myCard = findViewById(R.id.activity_my_collection_card_mine_card_rl);
        RelativeLayout search = findViewById(R.id.activity_my_collection_card_search_rl);
        newCardLayout.setOnClickListener(this);
        switchAccountView.setOnClickListener(this);
        myCard.setOnClickListener(this);
        search.setOnClickListener(this);

        adapter = new MyCollectionCardAdapter(MyCollectionCardActivity.this, newCardList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The handler's onLoadMore() loads the next page and appends it. Its onRefresh() reloads from page 1.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadCards(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadCards(true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen, the first one after onCreate included, reloads the list from
        // page 1.
        loadCards(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rc_new_card:
                // Before opening the new-card screen, posts a "newCard" event with a count of 0 to
                // the bus's subscribers.
                MessageEvent messageEvent = new MessageEvent("newCard");
                messageEvent.setNewCardCount(0);
                EventBus.getDefault().post(messageEvent);
                Intent intent = new Intent();
                intent.setClass(this, NewCardActivity.class);
                startActivity(intent);
                break;
            case R.id.activity_my_collection_card_mine_card_rl:
                UserInfoEntity.ResponseDataBean userInfo = UserInfoUtils.getUserInfo();
                if (userInfo != null) {
                    // Opens the edit screen if any of the six profile fields is empty, otherwise
                    // the card view. With no cached user info, nothing opens.
                    boolean needEditInfo = isEmpty(userInfo.getUserName()) || isEmpty(userInfo.getEmail())
                            || isEmpty(userInfo.getCompany()) || isEmpty(userInfo.getDepartment())
                            || isEmpty(userInfo.getJob()) || isEmpty(userInfo.getPhone());
                    if (needEditInfo) {
                        BusinessCardEditActivity.startWithSource(this, "");
                    } else {
                        BusinessCardInfoActivity.startCardInfo(this);
                    }
                }
                break;
            case R.id.activity_my_collection_card_switch_account_tv:
                showChildAccountPopup();
                break;
            case R.id.activity_my_collection_card_search_rl:
                CardSearchActivity.start(this);
                // Sets the enter and exit animations for the transition to the search screen that
                // was just started.
                overridePendingTransition(R.anim.no_feel_in, R.anim.fade_low_out);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate, so the bus keeps no reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventLoad(MessageEvent event) {
        String eventString = event.getMessage();
        // Only the "collection_card" message reloads the list. autoRefresh goes through the
        // refresh listener and so ends in loadCards(true).
        if ("collection_card".equals(eventString)) {
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * On refresh, resets to page 1, advances the generation and empties the list on screen before
     * the request is sent. Load-more keeps the list and requests the current pageNum.
     */
    private void loadCards(boolean isRefresh) {
        if (isRefresh) {
            pageNum = 1;
            loadGeneration++;
            newCardList.clear();
            adapter.notifyDataSetChanged();
        }
        // Captured so the callback can tell whether a newer refresh has started since this
        // request.
        final int generation = loadGeneration;
        ApiServiceFactory.getInstance().getCardApi().getMyCollectionCards(isChildAccount, accountId, pageNum, pageSize, new ResultCallback<MyCollectionCardListEntity>() {
            @Override
            public void onResult(MyCollectionCardListEntity result, Object flag) {
                // A stale response still ends a load-more animation so the footer stops spinning,
                // but it changes no data. A stale refresh leaves the refresh state to the newer
                // request.
                if (generation != loadGeneration) {
                    if (!isRefresh) {
                        refreshLayout.finishLoadMore();
                    }
                    return;
                }
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                }
                // 1001 is the success code. The header is updated first and is hidden when the
                // response has no received cards.
                if (result.getResponseCode() == 1001) {
                    if (result.getResponseData() == null || result.getResponseData().getMyNewCardList() == null || result.getResponseData().getMyNewCardList().isEmpty()) {
                        newCardHeadLayout.setVisibility(View.GONE);
                    } else {
                        newCardHeadLayout.setVisibility(View.VISIBLE);
                        myNewCardList = result.getResponseData().getMyNewCardList();
                        // The first received card fills the highest visible slot: image one when
                        // there is one card, image two when there are two, image three when there
                        // are three or more. The slots above it are made invisible.
                        if (myNewCardList.size() == 1) {
                            cardImageTwo.setVisibility(View.INVISIBLE);
                            cardImageThree.setVisibility(View.INVISIBLE);
                            ImageLoadUtils.loadHead(MyCollectionCardActivity.this, myNewCardList.get(0).getSendImg(), cardImageOne);
                        }
                        if (myNewCardList.size() == 2) {
                            cardImageTwo.setVisibility(View.VISIBLE);
                            cardImageThree.setVisibility(View.INVISIBLE);
                            ImageLoadUtils.loadHead(MyCollectionCardActivity.this, myNewCardList.get(0).getSendImg(), cardImageTwo);
                            ImageLoadUtils.loadHead(MyCollectionCardActivity.this, myNewCardList.get(1).getSendImg(), cardImageOne);
                        }
                        if (myNewCardList.size() >= 3) {
                            cardImageThree.setVisibility(View.VISIBLE);
                            cardImageTwo.setVisibility(View.VISIBLE);
                            cardImageOne.setVisibility(View.VISIBLE);
                            ImageLoadUtils.loadHead(MyCollectionCardActivity.this, myNewCardList.get(0).getSendImg(), cardImageThree);
                            ImageLoadUtils.loadHead(MyCollectionCardActivity.this, myNewCardList.get(1).getSendImg(), cardImageTwo);
                        }
                    }
                    // An empty page ends paging with finishLoadMoreWithNoMoreData on load-more. On
                    // refresh the list simply stays as cleared.
                    if (result.getResponseData() == null || result.getResponseData().getNewCardList() == null
                            || result.getResponseData().getNewCardList().isEmpty()) {
                        if (!isRefresh) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        if (!isRefresh) {
                            refreshLayout.finishLoadMore();
                        }
                        // The only place the page advances, so pageNum moves only after a
                        // non-empty page has been appended.
                        pageNum++;
                        newCardList.addAll(result.getResponseData().getNewCardList());
                        adapter.notifyDataSetChanged();
                        // The divider is always hidden for a sub-account. For the user's own
                        // account it is shown whenever the list holds cards.
                        if (isChildAccount) {
                            spaceLine.setVisibility(View.GONE);
                        } else {
                            if (newCardList != null && newCardList.size() > 0) {
                                spaceLine.setVisibility(View.VISIBLE);
                            } else {
                                spaceLine.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    // On any other code, load-more stops and the server's message is shown.
                    // pageNum is unchanged, so the next try requests the same page.
                    if (!isRefresh) {
                        refreshLayout.finishLoadMore();
                    }
                    ToastUtils.showMessage(result.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object flag) {
                // Unlike onResult, this ends the matching animation without checking the
                // generation.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object flag) {

            }
        });
    }

    private void loadChildAccounts() {
        ApiServiceFactory.getInstance().getCardApi().getSubAccounts(UserInfoUtils.getUserIdString(), new ResultCallback<ChangeAccountEntity>() {
            @Override
            public void onResult(ChangeAccountEntity result, Object flag) {
                // The switcher appears only when the call succeeds with more than one account. An
                // error leaves its visibility as laid out.
                if (result.getResponseCode() == 1001 && result.getResponseData() != null && result.getResponseData().size() > 1) {
                    switchAccountView.setVisibility(View.VISIBLE);
                    showAccountSelector(result.getResponseData());
                } else {
                    switchAccountView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ErrorInfo error, Object flag) {
            }

            @Override
            public void onComplete(Object flag) {
            }
        });
    }

    private void showChildAccountPopup() {
        // Does nothing until showAccountSelector has built the popup: before the sub-account list
        // arrives, or when that list had one entry or none.
        if (childAccountPopup == null) {
            return;
        }
        // The XPopup wrapper is created on the first open, attached to the right edge, and reused
        // after that.
        if (popupView == null) {
            popupView = new XPopup.Builder(MyCollectionCardActivity.this)
                    .popupPosition(PopupPosition.Right)
                    .hasStatusBarShadow(false)
                    .asCustom(childAccountPopup);
        }
        popupView.show();
    }

    private void showAccountSelector(List<ChangeAccountEntity.ResponseDataBean> childAccounts) {
        // Builds a new popup with the fetched accounts and the handler for a pick.
        childAccountPopup = new SelectChildAccountPopupView(MyCollectionCardActivity.this);
        childAccountPopup.setData(childAccounts);
        childAccountPopup.setOnListItemClickListener(new OnItemPositionListener<ChangeAccountEntity.ResponseDataBean>() {
            @Override
            public void onItemAt(ChangeAccountEntity.ResponseDataBean account, int position) {
                // The title changes to the picked account's name only when that name is non-empty.
                if (!TextUtils.isEmpty(account.getUserName())) {
                    setTitleText(account.getUserName() + "的名片夹");
                }
                if (popupView != null) {
                    popupView.dismiss();
                }
                // A pick hides the new-card entry, switches to child mode with that account's id
                // and puts the adapter into edit mode. autoRefresh then reloads page 1 for the new
                // account.
                newCardLayout.setVisibility(View.GONE);
                isChildAccount = true;
                accountId = String.valueOf(account.getUserId());
                adapter.enableEditMode();
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * Deletes card catId under the current accountId. On 1001 it shows the message, passes code
     * and message to the listener, then redraws the adapter. Other codes and errors produce no
     * feedback.
     */
    public void deleteCard(int catId, final OnCodeMessageListener listener) {
        ApiServiceFactory.getInstance().getCardApi().deleteSentCard(accountId, catId, new ResultCallback<PostBaseJson>() {
            @Override
            public void onResult(PostBaseJson result, Object flag) {
                if (result.getResponseCode() == 1001) {
                    ToastUtils.showMessage(result.getResponseMessage());
                    if (listener != null) {
                        listener.onCodeMessage(result.getResponseCode(), result.getResponseMessage());
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(ErrorInfo error, Object flag) {
            }

            @Override
            public void onComplete(Object flag) {
            }
        });
    }
}
