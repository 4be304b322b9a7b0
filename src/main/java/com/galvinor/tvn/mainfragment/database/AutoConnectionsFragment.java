/*
 * Shows a paged contacts list with pull-to-refresh, a badge with the number of new cards, and
 * three filter popups that open a search screen. initView finds the views, registers for the local
 * "user_login" broadcast and for EventBus, then starts the first load; onDestroy removes both
 * registrations. loadContacts keeps the page field, the contacts list and the adapter in step on
 * each result. The filter fields are shared by the three popups: a confirm copies them into Intent
 * extras and then resets them. Login state sets the page size, whether load-more is on, and
 * whether the login hint shows.
 */
package com.galvinor.tvn.mainfragment.database;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.ContactsAdapter;
import com.galvinor.tvn.base.BaseFragment;
import com.galvinor.tvn.bean.ContactsBean;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.bean.NewCardCountEntity;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.database.connection.SearchConnectionActivity;
import com.galvinor.tvn.mainfragment.database.connection.SearchConnectionHistoryActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.MyCollectionCardActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.NewCardActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.OtherCardDetailActivity;
import com.galvinor.tvn.widget.AutoConnectionCategoryPopupWindow;
import com.galvinor.tvn.widget.AutoConnectionIdentityPopupWindow;
import com.galvinor.tvn.widget.AutoConnectionProvinceCityPopupWindow;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.callback2.OnIndexListener;
import app.callback2.OnIntStringPairListener;
import app.callback2.OnSixValueListener;
import app.callback2.OnStringEventListener;
import app.callback2.OnStringUpdateListener;
import app.callback2.OnTripleListener;
import app.net.ApiServiceFactory;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * Desc：通讯录首页
 */
public class AutoConnectionsFragment extends BaseFragment implements View.OnClickListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout domainLayout;
    private LinearLayout certificateLayout;
    private LinearLayout allNationLayout;
    private TextView certificateText;
    private TextView allNationText;
    private RelativeLayout searchLayout;
    private ImageView domainImage;
    private ImageView certificateImage;
    private ImageView purchaseTypeImage;
    private TextView domainText;
    private LinearLayout siftLayout;
    //请求参数
    private int provinceId;
    private int cityId;
    private int categoryId;
    private String categoryValue;
    private String province;
    private String cityName;
    /**
     * Holds the radio index from the identity popup, which is written as soon as a radio is
     * picked, before any confirm. Each reset in the popup listeners sets it back to zero.
     */
    private int memberType;
    private String categoryName;
    private TextView cardsCountText;
    private AutoConnectionProvinceCityPopupWindow provinceCityPopup;
    private AutoConnectionIdentityPopupWindow identityPopup;
    private AutoConnectionCategoryPopupWindow categoryPopup;
    private TextView loginText;

    /**
     * The same list instance is given to ContactsAdapter in initView. It is therefore changed in
     * place with clear/addAll and followed by notifyDataSetChanged; assigning a new list here
     * would leave the adapter showing the old one.
     */
    private List<ContactsBean.ResponseDataBean.ContactsListBean> contacts = new ArrayList<>();
    private ContactsAdapter adapter;
    /**
     * Next page number to ask for on load-more. A successful non-empty refresh sets it to 2, and
     * each successful non-empty load-more adds one. Failed or empty loads leave it as it is.
     */
    private int page = 1;
    /**
     * Used only while logged in; logged-out requests ask for 40 items instead.
     */
    private final int pageSize = 20;
    private ImageView cardsImage;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_auto_connections, container, false);
        return view;
    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.fragment_auto_connections_refresh_layout);
        recyclerView = view.findViewById(R.id.fragment_auto_connections_recyclerView);

        domainLayout = view.findViewById(R.id.ll_domain);
        certificateLayout = view.findViewById(R.id.ll_certificate_identity);
        allNationLayout = view.findViewById(R.id.ll_all_nation);
        certificateText = view.findViewById(R.id.tv_certificate_identity);
        allNationText = view.findViewById(R.id.tv_all_nation);
        searchLayout = view.findViewById(R.id.rl_search_connection);
        domainImage = view.findViewById(R.id.img_domain);
        certificateImage = view.findViewById(R.id.img_certificate_identity);
        purchaseTypeImage = view.findViewById(R.id.img_purchase_type);
        domainText = view.findViewById(R.id.tv_domain);
        siftLayout = view.findViewById(R.id.rl_sift_layout);
        cardsImage = view.findViewById(R.id.fragment_auto_connections_cards_iv);
        cardsCountText = view.findViewById(R.id.fragment_auto_connections_cards_count_tv);
        loginText = view.findViewById(R.id.fragment_auto_connections_login_tv);
        // Registration is skipped when there is no context, and onDestroy uses the same check
        // before unregistering.
        IntentFilter intentFilter = new IntentFilter("user_login");
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(userLoginReceiver, intentFilter);
        }
        // Needed for handleEventBusMessage to receive "newCard" and "quitLogin" events; it is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
        //初始化RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ContactsAdapter(getContext(), contacts);
        recyclerView.setAdapter(adapter);
        // Must come after the adapter is created, because initListeners calls adapter.setListener.
        initListeners();
        // The login hint and refreshLayout.setEnableLoadMore(...) both follow login state; the receiver and the
        // "quitLogin" event below keep them in step when the user logs in or out.
        loginText.setVisibility(UserInfoUtils.isLoggedIn() ? View.GONE : View.VISIBLE);
        refreshLayout.setEnableLoadMore(UserInfoUtils.isLoggedIn());
        // autoRefresh() starts the first load through the refresh callback, which calls loadContacts(true).
        refreshLayout.autoRefresh();

        // Runs at the same time as the contacts load and is independent of it; its result only
        // drives the card badge.
        loadNewCardCount();
    }

    /**
     * 加载新的名片数量
     */
    private void loadNewCardCount() {
        // Asks for the new-card count for the current user id. Only response code 1001 updates the
        // badge and posts the event; other codes, errors and completion do nothing, so the badge
        // keeps its previous state.
        ApiServiceFactory.getInstance().getCardApi().getNewCardCount(UserInfoUtils.getUserIdString(), new ResultCallback<NewCardCountEntity>() {
            @Override
            public void onResult(NewCardCountEntity response, Object context) {
                if (response.getResponseCode() == 1001) {
                    if (response.getResponseData().getNewCardsCount() > 0) {
                        cardsCountText.setVisibility(View.VISIBLE);
                        cardsCountText.setText(String.valueOf(response.getResponseData().getNewCardsCount()));
                    } else {
                        cardsCountText.setVisibility(View.GONE);
                    }
                    // This fragment is itself subscribed, so handleEventBusMessage also receives
                    // this post and sets the badge again from the same count. Other subscribers
                    // get the count through the same event.
                    MessageEvent messageEvent = new MessageEvent("newCard");
                    messageEvent.setNewCardCount(response.getResponseData().getNewCardsCount());
                    EventBus.getDefault().post(messageEvent);
                }
            }

            @Override
            public void onError(ErrorInfo error, Object context) {

            }

            @Override
            public void onComplete(Object context) {

            }
        });
    }

    /**
     * All five clickable views share this fragment's onClick, which picks the action by view id.
     */
    private void initListeners() {
        domainLayout.setOnClickListener(this);
        certificateLayout.setOnClickListener(this);
        allNationLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        cardsImage.setOnClickListener(this);
        // setEnableLoadMoreWhenContentNotFull(false) is applied before the listener is set.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        //刷新加载监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more passes false, so loadContacts asks for the stored page field rather
                // than page 1.
                loadContacts(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadContacts(true);
            }
        });

        // An item tap opens the card detail for the tapped userId with source 9; the memberType
        // argument is not used.
        adapter.setListener(new OnIntStringPairListener() {
            @Override
            public void onIntStringPair(int userId, String memberType) {
                OtherCardDetailActivity.launchWithSource(getContext(), userId, 9);
            }
        });

        loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens login with an empty entrance string. After login, userLoginReceiver only
                // refreshes the list, because it opens NewCardActivity only for its one matching
                // entrance type.
                LoginActivity.start(getContext(), false, "");
            }
        });
    }


    /**
     * 获取联系人列表信息
     */
    private void loadContacts(final boolean isRefresh) {
        // The local copy lets a refresh ask for page 1 without touching the field before success.
        // For example, after two successful pages the field is 3; a refresh asks for page 1, and
        // on success the field becomes 2.
        int page = this.page;
        if (isRefresh) {
            page = 1;
        }
        // Page size is 20 when logged in and 40 otherwise. Logged-out users cannot load more, so
        // they see a single page of up to 40 contacts.
        ApiServiceFactory.getInstance().getContactsApi().getContacts(UserInfoUtils.getUserIdString(), page, UserInfoUtils.isLoggedIn() ? pageSize : 40, new ResultCallback<ContactsBean>() {
            @Override
            public void onResult(ContactsBean response, Object context) {
                if (isRefresh) {
                    // The refresh indicator is stopped before the response code is checked, so it
                    // stops for every outcome in onResult. Load-more is finished separately in
                    // each branch below.
                    refreshLayout.finishRefresh();
                }
                if (response.getResponseCode() == 1001) {
                    // A null or empty list leaves the current contacts untouched. On load-more it
                    // ends paging via refreshLayout.finishLoadMoreWithNoMoreData(); on refresh the old list stays on screen.
                    if (response.getResponseData().getContactsList() != null && response.getResponseData().getContactsList().size() != 0) {
                        if (isRefresh) {
                            contacts.clear();
                            // After a refresh, page 1 is on screen, so the next load-more must ask
                            // for page 2.
                            AutoConnectionsFragment.this.page = 2;
                        } else {
                            refreshLayout.finishLoadMore();
                            // Example: with the field at 2, a load-more asks for page 2 and on
                            // success moves the field to 3.
                            AutoConnectionsFragment.this.page++;
                        }
                        contacts.addAll(response.getResponseData().getContactsList());
                        adapter.notifyDataSetChanged();
                    } else {
                        if (!isRefresh) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } else {
                    // On a non-1001 code the page field is not advanced, so the next load-more
                    // asks for the same page again. The server message is shown as a toast.
                    if (!isRefresh) {
                        refreshLayout.finishLoadMore();
                    }
                    ToastUtils.showMessage(response.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object context) {
                // A transport error stops whichever indicator this call started. The page field
                // and the list stay unchanged.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object context) {

            }
        });

    }

    /**
     * 领域筛选弹窗
     */
    private void showCategoryPopup() {
        // Built once and reused; the popup is anchored under siftLayout. The callback swaps the
        // arrow icon to up on show and back on dismiss.
        if (categoryPopup == null) {
            categoryPopup = (AutoConnectionCategoryPopupWindow) new XPopup.Builder(getContext()).atView(siftLayout).autoOpenSoftInput(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            domainImage.setImageResource(R.mipmap.icon_database_menu_up);
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            domainImage.setImageResource(R.mipmap.icon_database_menu);
                        }
                    }).asCustom(new AutoConnectionCategoryPopupWindow(getContext()));
            // The picked name, id and value go into the shared fields first so that the Intent
            // below can read them. A search opens only when the name differs from the fixed
            // literal; in both cases the listed fields are then reset.
            categoryPopup.setOnCategoryDialogClickListener(new OnTripleListener() {
                @Override
                public void onTriple(String name, int id, String value) {
                    categoryId = id;
                    categoryName = name;
                    categoryValue = value;
                    // Calls equals on name, so the popup must never pass a null name here.
                    if (!name.equals("\u5168\u90e8")) {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), SearchConnectionActivity.class);
                        // memberType, province and city come from whatever the other popups left
                        // in the shared fields; after any earlier confirm these are zero or empty.
                        intent.putExtra("memberType", memberType);
                        intent.putExtra("provinceId", provinceId);
                        intent.putExtra("cityId", cityId);
                        intent.putExtra("categoryId", categoryId);
                        intent.putExtra("categoryName", categoryName);
                        intent.putExtra("categoryValue", categoryValue);
                        intent.putExtra("province", province);
                        intent.putExtra("city", cityName);
                        startActivity(intent);
                    }
                    // Clears the shared filter so the next popup starts from defaults instead of
                    // this selection.
                    provinceId = 0;
                    cityId = 0;
                    categoryId = 0;
                    categoryName = "";
                    province = "";
                    cityName = "";
                    memberType = 0;
                }
            });
            // Clearing only dismisses this popup and leaves the shared fields as they are.
            categoryPopup.setClearSiftListener(new OnStringEventListener() {
                @Override
                public void onStringEvent(String string) {
                    categoryPopup.smartDismiss();
                }
            });
        }
        // smartDismiss() is called on every show as well as from the clear listener, so the popup is reset
        // before it is displayed with show().
        categoryPopup.smartDismiss();
        categoryPopup.show();
    }

    /**
     * 认证身份筛选弹窗
     */
    private void showIdentityPopup() {
        // Built once like the category popup. Its arrow is certificateImage, and the shared
        // memberType field is filled from the radio listener.
        if (identityPopup == null) {
            identityPopup = (AutoConnectionIdentityPopupWindow) new XPopup.Builder(getContext()).atView(siftLayout).autoOpenSoftInput(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            certificateImage.setImageResource(R.mipmap.icon_database_menu_up);
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            certificateImage.setImageResource(R.mipmap.icon_database_menu);
                        }
                    }).asCustom(new AutoConnectionIdentityPopupWindow(getContext()));
            identityPopup.setOnRadioButtonListener(new OnIndexListener() {
                @Override
                public void onIndex(int index) {
                    // The index is stored at once, so a pick that is never confirmed stays in
                    // memberType and is carried into a search started from another popup.
                    memberType = index;
                }
            });
            identityPopup.setConfirmListener(new OnStringUpdateListener() {
                @Override
                public void onStringUpdate(String string) {
                    // Launch and reset happen only for a non-null, non-empty string; any other
                    // confirm leaves all shared fields untouched.
                    if (string != null && !string.equals("")) {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), SearchConnectionActivity.class);
                        intent.putExtra("memberType", memberType);
                        intent.putExtra("provinceId", provinceId);
                        intent.putExtra("cityId", cityId);
                        intent.putExtra("categoryId", categoryId);
                        intent.putExtra("categoryValue", categoryValue);
                        intent.putExtra("categoryName", categoryName);
                        intent.putExtra("province", province);
                        intent.putExtra("city", cityName);
                        startActivity(intent);
                        provinceId = 0;
                        cityId = 0;
                        categoryId = 0;
                        categoryName = "";
                        province = "";
                        cityName = "";
                        memberType = 0;
                    }
                }
            });
            identityPopup.setClearSiftListener(new OnStringEventListener() {
                @Override
                public void onStringEvent(String string) {
                    identityPopup.smartDismiss();
                    // Clearing resets only memberType; the other filter fields keep their values.
                    memberType = 0;
                }
            });
        }
        identityPopup.smartDismiss();
        identityPopup.show();
    }

    /**
     * 省市筛选弹窗
     */
    private void showProvinceCityPopup() {
        // Built once and anchored under siftLayout. Its arrow icon is purchaseTypeImage.
        if (provinceCityPopup == null) {
            provinceCityPopup = (AutoConnectionProvinceCityPopupWindow) new XPopup.Builder(getContext()).atView(siftLayout).autoOpenSoftInput(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            purchaseTypeImage.setImageResource(R.mipmap.icon_database_menu_up);
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            purchaseTypeImage.setImageResource(R.mipmap.icon_database_menu);
                        }
                    }).asCustom(new AutoConnectionProvinceCityPopupWindow(getContext()));
            // The first and last values are ignored. The chosen ids go straight into the Intent;
            // the provinceId and cityId fields are not filled from this popup.
            provinceCityPopup.setConfirmListener(new OnSixValueListener() {
                @Override
                public void onSixValues(String first, String provinceName, String city, int selectedProvinceId, int selectedCityId, String last) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), SearchConnectionActivity.class);
                    intent.putExtra("memberType", memberType);
                    intent.putExtra("categoryId", categoryId);
                    intent.putExtra("categoryValue", categoryValue);
                    intent.putExtra("categoryName", categoryName);
                    // City wins over province: a city that is not empty and differs from its fixed
                    // literal sends only city extras. For example, an empty city with province "X"
                    // and id 5 sends province "X" and provinceId 5 and no city extras. If neither
                    // test passes, no search opens, but the fields are still reset below.
                    if (!isEmpty(city) && !city.equals("\u5168\u90e8")) {
                        intent.putExtra("city", city);
                        intent.putExtra("cityId", selectedCityId);
                        startActivity(intent);
                    } else if (!isEmpty(provinceName) && !provinceName.equals("\u5168\u56fd")) {
                        intent.putExtra("province", provinceName);
                        intent.putExtra("provinceId", selectedProvinceId);
                        startActivity(intent);
                    }
                    provinceId = 0;
                    cityId = 0;
                    categoryId = 0;
                    categoryName = "";
                    province = "";
                    cityName = "";
                    memberType = 0;
                }
            });
            provinceCityPopup.setClearSiftListener(new OnStringEventListener() {
                @Override
                public void onStringEvent(String string) {
                    provinceCityPopup.smartDismiss();
                }
            });
        }
        provinceCityPopup.smartDismiss();
        provinceCityPopup.show();
    }

    @Override
    public void onClick(View v) {
        // Each case matches a view registered in initListeners; any other id falls through to
        // default and does nothing.
        switch (v.getId()) {
            case R.id.ll_domain:
                showCategoryPopup();
                break;
            case R.id.ll_certificate_identity:
                showIdentityPopup();
                break;
            case R.id.ll_all_nation:
                showProvinceCityPopup();
                break;
            case R.id.rl_search_connection:
                Intent intent = new Intent();
                intent.setClass(getContext(), SearchConnectionHistoryActivity.class);
                intent.putExtra("type", 1);
                // Opens the search history screen with type 1 through the host context rather than
                // the fragment's own startActivity.
                getContext().startActivity(intent);
                break;
            case R.id.fragment_auto_connections_cards_iv:
                // Logged-in users go to their collected cards. Otherwise login opens with an
                // entrance tag, and the receiver below does not match that tag, so after login the
                // user stays on this list.
                if (UserInfoUtils.isLoggedIn()) {
                    Intent cardsIntent = new Intent(getContext(), MyCollectionCardActivity.class);
                    startActivity(cardsIntent);
                } else {
                    LoginActivity.start(getContext(), false, "contact_home_business_Card");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Mirrors the registration in initView with the same null-context check, so the receiver
        // is removed only when it could have been added.
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(userLoginReceiver);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * On a login broadcast it turns load-more on, hides the hint and refreshes; the refresh now
     * goes out with page size 20. The refreshLayout check skips this while the views are not set
     * up. A matching entranceType extra also opens NewCardActivity.
     */
    BroadcastReceiver userLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (refreshLayout != null) {
                refreshLayout.setEnableLoadMore(true);
                loginText.setVisibility(View.GONE);
                refreshLayout.autoRefresh();
            }
            if (intent != null && "dataBaseCardList_open_card".equals(intent.getStringExtra("entranceType"))) {
                startActivity(new Intent(getContext(), NewCardActivity.class));
            }
        }
    };

    /**
     * ThreadMode.MAIN delivers events on the UI thread, so the view calls below are allowed
     * whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBusMessage(MessageEvent messageEvent) {
        if ("newCard".equals(messageEvent.getMessage())) {
            // A count of zero hides the badge; any other count is shown as text.
            if (messageEvent.getNewCardCount() == 0) {
                cardsCountText.setVisibility(View.GONE);
            } else {
                cardsCountText.setVisibility(View.VISIBLE);
                cardsCountText.setText(String.valueOf(messageEvent.getNewCardCount()));
            }
        }
        if ("quitLogin".equals(messageEvent.getMessage())) {
            // Logging out reverses the login broadcast: setEnableLoadMore(false), show the login hint, then reload
            // with the smaller-page-size branch.
            refreshLayout.setEnableLoadMore(false);
            loginText.setVisibility(View.VISIBLE);
            // This refresh runs loadContacts(true), which now sees the user as logged out and asks
            // for 40 items.
            refreshLayout.autoRefresh();
        }
    }

}
