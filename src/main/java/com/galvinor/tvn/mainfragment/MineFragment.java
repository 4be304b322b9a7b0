/*
 * Drives the signed-in user's profile screen: a header with name, avatar and badge icons, a
 * sign-in bar, an advert banner and a four-column grid of function entries that the server
 * configures. Opening the screen loads the banner once; the first resume loads the grid, and once
 * it is set, the user info, new-card count, visitor count and sign state follow. Later resumes
 * refresh only the per-user data. Taps on the header or grid either start a login, with a source
 * tag, or open a feature, sometimes after an extra server check. A local "user_login" broadcast
 * and EventBus messages keep the header and grid indicators in step with logins, logouts and new
 * business cards.
 */
package com.galvinor.tvn.mainfragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.MinePageAdapter;
import com.galvinor.tvn.base.BaseFragment;
import com.galvinor.tvn.bean.AppSettingEntity;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.bean.NewCardCountEntity;
import com.galvinor.tvn.bean.ShopAdvEntity;
import com.galvinor.tvn.bean.UserCenterInfoBean;
import com.galvinor.tvn.bean.UserInfoEntity;
import com.galvinor.tvn.bean.UserSignEntity;
import com.galvinor.tvn.bean.UserStatusBean;
import com.galvinor.tvn.bean.VisitorBean;
import com.galvinor.tvn.component.MinePageListItemDecoration;
import com.galvinor.tvn.login.AccountLoginActivity;
import com.galvinor.tvn.login.BindPhoneActivity;
import com.galvinor.tvn.login.ImprovePersonInfoActivity;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.MyCollectionEnterpriseActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseIndexActivity;
import com.galvinor.tvn.mainfragment.message.AllMessageActivity;
import com.galvinor.tvn.mainfragment.mine.activity.BaseWebViewActivity;
import com.galvinor.tvn.mainfragment.mine.activity.BrowseHistoryActivity;
import com.galvinor.tvn.mainfragment.mine.activity.CollectionArticleActivity;
import com.galvinor.tvn.mainfragment.mine.activity.CollectionReportActivity;
import com.galvinor.tvn.mainfragment.mine.activity.ExchangeCenterActivity;
import com.galvinor.tvn.mainfragment.mine.activity.HelpCenterActivity;
import com.galvinor.tvn.mainfragment.mine.activity.MeetingDataActivity;
import com.galvinor.tvn.mainfragment.mine.activity.MineBannerWebViewDetailActivity;
import com.galvinor.tvn.mainfragment.mine.activity.MineFunctionWebActivity;
import com.galvinor.tvn.mainfragment.mine.activity.MineSettingActivity;
import com.galvinor.tvn.mainfragment.mine.activity.PersonInformationActivity;
import com.galvinor.tvn.mainfragment.mine.activity.ScanQrcodeActivity;
import com.galvinor.tvn.mainfragment.mine.activity.VisitorHistoryActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.BusinessCardEditActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.BusinessCardInfoActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.EnterpriseSelectActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.MyCollectionCardActivity;
import com.galvinor.tvn.mainfragment.store.InvoiceCenterActivity;
import com.galvinor.tvn.mainfragment.store.MemberCenterActivity;
import com.galvinor.tvn.mainfragment.store.OpenMemberActivity;
import com.galvinor.tvn.mainfragment.store.YZStoreActivity;
import com.galvinor.tvn.poster.ExclusivePosterActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.zhpan.bannerview.BannerViewPager;

import app.analytics.Analytics;
import app.dialog2.EnterpriseJoinDialog;
import app.dialog2.MultiDialog;
import app.net.ApiServiceFactory;
import app.callback2.OnItemPositionListener;
import app.shop.binder.ShopAdvBinder;
import app.util.ClickUtils;
import app.util.DataCache;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import app.util.Logger;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import network.packparam.MyJson;

/**
 * Registers itself as the click listener for every header view, so onClick tells them apart by
 * view id; grid taps go to handleUserCenterItem instead.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Avatar. It is disabled when the server reports that the user does not exist, and enabled
     * again by the next successful user-info load.
     */
    private ImageView headImage;
    private ImageView settingIcon;
    private ImageView scanIcon;
    private ImageView messageIcon;
    private ImageView userInfoArrow;
    /**
     * Shown only while logged out; updateLoginState swaps it with loggedInLayout.
     */
    private LinearLayout noLoginLayout;
    private RelativeLayout loggedInLayout;
    private ImageView wxLoginIcon;
    private ImageView phoneLoginIcon;

    private TextView nickNameText;
    private TextView nameText;
    /**
     * Auto-looping banner built from shopAdvList by setupBanner; ShopAdvBinder renders each page.
     */
    private BannerViewPager<ShopAdvEntity.ResponseDataBean, ShopAdvBinder> mineBanner;
    private LinearLayout bannerContainer;
    private LinearLayout helpCenterLayout;
    private LinearLayout nameContainerLayout;
    /**
     * Sign-in bar. It is enabled with signRedDot visible while today's sign-in is still open, and
     * disabled with the dot hidden once it is done.
     */
    private RelativeLayout signBar;
    private ImageView signRedDot;

    /**
     * Header badge icons. Only gaibangIcon follows isMember; the other five are chosen by
     * loadUserInfo from the user's flags and member type.
     */
    private ImageView gaibangIcon;
    private ImageView goldenIcon;
    private ImageView supplyIcon;
    private ImageView vipPurchaseIcon;
    private ImageView technicalStaffIcon;
    private ImageView ordinaryPurchaseIcon;

    /** 当前登录用户ID */
    private static String currentUserId;
    /**
     * Epoch milliseconds taken when the sign bar is tapped, and cached under the user id plus
     * "signSuccessTime".
     */
    private long signTime;
    /**
     * The cached sign time read back by updateSignState to decide whether the user has already
     * signed in today.
     */
    private long lastSignTime;
    /**
     * True until the first onResume, which does the full grid load; later resumes take the lighter
     * refresh path.
     */
    private boolean firstResume = true;

    /**
     * Created in initViews; the WeChat auth error and cancel callbacks close it.
     */
    private ProgressDialog progressDialog;
    /**
     * The visitor total from the last loadVisitorCount. Opening the visitor list stores it as the
     * read count, which clears the red dot until the total grows.
     */
    private int visitorCount;
    /**
     * The last new-card count from loadNewCardCount; the badge itself is driven from the response
     * and from the EventBus message.
     */
    private int newCardCount = 0;

    /**
     * The latest profile from loadUserInfo, cached in the field. It stays null until that load
     * succeeds, so the business card, help center and company taps either do nothing or start a
     * login before then.
     */
    private UserInfoEntity.ResponseDataBean userInfo;
    private NewCardCountEntity.ResponseDataBean newCardInfo;
    /**
     * Filled by loadShopAdv and passed to the banner. Banner clicks index into this list, so it
     * must stay aligned with the pages the banner shows.
     */
    private List<ShopAdvEntity.ResponseDataBean> shopAdvList = new ArrayList<>();
    /**
     * One confirm-company dialog, built lazily and reused; each showing updates its company name
     * and id.
     */
    private EnterpriseJoinDialog shareDialog;

    boolean newCompanyFlag = false;// 是否新填写完公司。如果新填写的话需要显示弹框
    /**
     * Recomputed by loadUserInfo and checkMembership. It is true when any of name, email, company,
     * department or job is empty both in the profile and in its audit copy. Grid items 102, 104
     * and 208 route through the improve-info screen while it is true.
     */
    boolean improveInfoNeeded;// 是否需要完善信息
    /**
     * Set when the join dialog reports success and cleared on each login broadcast. While it is
     * true, tapping the company row shows the audit toast instead of reopening the dialog.
     */
    private boolean companyAuditPending;
    /**
     * Derived in loadUserInfo by comparing cardEndTime in seconds with the current time. It is
     * passed on to the improve-info screen.
     */
    private boolean isMember;// 是否是会员
    /**
     * Together with newCompanyFlag, this limits loadUserInfo's automatic company-confirm dialog to
     * the first load, plus once after each return that reports a new company.
     */
    private boolean firstLoad = true;


    /**
     * Rebuilt at the start of every click. Only the profile, help center and settings branches use
     * it.
     */
    private Intent clickIntent;


    /**
     * Grid adapter. Indicator updates address items by type code: 202 gets the new-card badge, 203
     * the visitor red dot, and updateSuperMiles sets the mileage value.
     */
    private MinePageAdapter pageAdapter;

    /**
     * Company row; a tap goes through the fast-double-click guard and then openMyCompany.
     */
    private RelativeLayout myCompanyRow;

    /**
     * Receives the local "user_login" broadcast, sent by wxLogin here and possibly by other
     * screens. A new login clears any pending company join and reloads the whole grid, which in
     * turn reloads the per-user data.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateLoginState();
            companyAuditPending = false;
            loadUserCenter();
        }
    };

    /**
     * Supplies the layout; BaseFragment calls initView with the returned view.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void initView(View view) {
        Logger.info("mineFragment-----init");
        // The views must be bound before loadShopAdv runs, because its callback touches
        // bannerContainer and mineBanner.
        initViews(view);
        loadShopAdv();
    }

    /**
     * Binds the views, sizes the status-bar spacer, sets up the grid, and registers this fragment
     * with LocalBroadcastManager and EventBus. onDestroy undoes both registrations.
     */
    private void initViews(View v) {
        View statusBar = v.findViewById(R.id.fragment_mine_status_bar_view);
        settingIcon = v.findViewById(R.id.mine_title_setting_second);
        signBar = v.findViewById(R.id.rl_sign_top_bar);
        signBar.setOnClickListener(this);
        scanIcon = v.findViewById(R.id.fragment_mine_title_scan_iv);
        scanIcon.setOnClickListener(this);
        signRedDot = v.findViewById(R.id.img_sign_red_pointer);
        messageIcon = v.findViewById(R.id.fragment_mine_title_message_iv);
        messageIcon.setOnClickListener(this);
        // The spacer's height is set to the device status-bar height so the header content starts
        // below the status bar.
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = DensityUtil.getStatusBarHeight(getContext());
        statusBar.setLayoutParams(layoutParams);
        progressDialog = new ProgressDialog(getContext());

        noLoginLayout = v.findViewById(R.id.ll_no_login);
        loggedInLayout = v.findViewById(R.id.rl_already_login);
        wxLoginIcon = v.findViewById(R.id.img_wx_login);
        phoneLoginIcon = v.findViewById(R.id.img_phone_login);

        headImage = v.findViewById(R.id.img_head);
        userInfoArrow = v.findViewById(R.id.fragment_mine_user_info_arrow_iv);
        nickNameText = v.findViewById(R.id.tv_nick_name);
        nameText = v.findViewById(R.id.tv_name);
        mineBanner = v.findViewById(R.id.banner_mine);
        helpCenterLayout = v.findViewById(R.id.ll_help_center);
        nameContainerLayout = v.findViewById(R.id.name_container_ll);

        gaibangIcon = v.findViewById(R.id.identify_gaibang_iv);
        goldenIcon = v.findViewById(R.id.identify_golden_iv);
        supplyIcon = v.findViewById(R.id.identify_supply_iv);
        vipPurchaseIcon = v.findViewById(R.id.vip_purchase_iv);
        technicalStaffIcon = v.findViewById(R.id.technical_staff_iv);
        ordinaryPurchaseIcon = v.findViewById(R.id.ordinary_purchase_iv);

        RelativeLayout myCard = v.findViewById(R.id.fragment_mine_myCard_rl);
        myCompanyRow = v.findViewById(R.id.fragment_mine_myCompany_rl);
        RecyclerView mine_recycleView = v.findViewById(R.id.fragment_mine_recyclerView);
        bannerContainer = v.findViewById(R.id.fragment_mine_banner_container_ll);

        // The grid has four columns; the span lookup below decides how many columns each item
        // fills.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        mine_recycleView.setLayoutManager(gridLayoutManager);

        pageAdapter = new MinePageAdapter(getContext());
        mine_recycleView.setAdapter(pageAdapter);
        mine_recycleView.addItemDecoration(new MinePageListItemDecoration(getContext(), 8, 20, 36));
        // View type 0 spans all 4 columns, as a full-width row, and any other type spans 1. For
        // example, a type-0 item followed by four type-1 items gives one wide row and then one row
        // of four cells.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return pageAdapter.getItemViewType(position) == 0 ? 4 : 1;
            }
        });
        // Grid taps carry only the child entity; handleUserCenterItem routes on its type code and
        // ignores the view type.
        pageAdapter.setListener(new OnItemPositionListener<UserCenterInfoBean.ResponseDataBean.ListBean.ChildListBean>() {
            @Override
            public void onItemAt(UserCenterInfoBean.ResponseDataBean.ListBean.ChildListBean entity, int viewType) {
                handleUserCenterItem(entity);
            }
        });


        wxLoginIcon.setOnClickListener(this);
        phoneLoginIcon.setOnClickListener(this);
        headImage.setOnClickListener(this);
        userInfoArrow.setOnClickListener(this);
        settingIcon.setOnClickListener(this);
        nickNameText.setOnClickListener(this);
        helpCenterLayout.setOnClickListener(this);
        nameText.setOnClickListener(this);
        goldenIcon.setOnClickListener(this);
        supplyIcon.setOnClickListener(this);
        gaibangIcon.setOnClickListener(this);
        vipPurchaseIcon.setOnClickListener(this);
        technicalStaffIcon.setOnClickListener(this);
        myCard.setOnClickListener(this);
        myCompanyRow.setOnClickListener(this);
        // Listens for the same "user_login" action that wxLogin broadcasts after a WeChat login.
        IntentFilter loginFilter = new IntentFilter("user_login");
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(loginReceiver, loginFilter);
        }
        // Needed for handleEventBusMessage to receive "newCard" and "quitLogin" messages; it is
        // paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Requests the shop adverts once, from initView. On response code 1001 with a non-empty list,
     * the container is shown and the banner is built; with an empty or null list the container is
     * hidden. Other codes and errors leave the container as it is.
     */
    private void loadShopAdv() {
        ApiServiceFactory.getInstance().getShopApi().getShopAdvert(
                new ResultCallback<ShopAdvEntity>() {

                    @Override
                    public void onResult(ShopAdvEntity entity, Object tag) {
                        if (entity.getResponseCode() == 1001) {
                            if (entity.getResponseData() != null && !entity.getResponseData().isEmpty()) {
                                bannerContainer.setVisibility(View.VISIBLE);
                                // The list is appended to rather than replaced, so repeated calls
                                // would add duplicate pages; today it runs once per view creation.
                                shopAdvList.addAll(entity.getResponseData());
                                setupBanner();
                            } else {
                                bannerContainer.setVisibility(View.GONE);
                            }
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

    private void loadUserCheck() {
        ApiServiceFactory.getInstance().getUserApi().getIsShow(
                UserInfoUtils.getUserIdString(),
                new ResultCallback<MyJson>() {

                    @Override
                    public void onResult(MyJson entity, Object tag) {
                        int code = entity.getInt("responseCode");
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
     * Sends the daily sign-in for the current user. On response code 1001 it locks the sign bar
     * and shows the points gained, then updates the grid's mileage. Errors only show the server
     * message, and the bar stays enabled.
     */
    private void signIn() {
        ApiServiceFactory.getInstance().getUserApi().getUserSign(UserInfoUtils.getUserIdString(), new ResultCallback<UserSignEntity>() {
            @Override
            public void onResult(UserSignEntity entity, Object tag) {
                if (entity.getResponseCode() == 1001) {
                    // The bar is disabled and the dot hidden right away, matching what
                    // updateSignState shows for a sign time from today.
                    signBar.setEnabled(false);
                    signRedDot.setVisibility(View.GONE);
                    final MultiDialog addDialog = new MultiDialog(getContext());
                    addDialog.showAddPoint(getContext());
                    // The popup is shown only when points were added; a zero or negative addScore
                    // gets a plain toast instead.
                    if (entity.getResponseData().getAddScore() > 0) {
                        addDialog.setMileageText("签到成功");
                        addDialog.setPointerText("+" + entity.getResponseData().getAddScore() + "里程");
                        addDialog.show();
                    } else {
                        ToastUtils.showMessage("签到成功");
                    }
                    // The popup is dismissed 1800 ms later whether or not it was shown.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            addDialog.dismiss();
                        }
                    }, 1800);
                    // The new mileage is the points just added plus the total cached as
                    // "add_mileage" by loadUserInfo. For example, a cached 120 plus addScore 5
                    // gives 125. The cache itself is not changed here.
                    int mileage = entity.getResponseData().getAddScore() + DataCache.getInt("add_mileage");
                    if (pageAdapter != null) {
                        pageAdapter.updateSuperMiles(mileage);
                    }
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }

    /**
     * The first resume does the full load through loadUserCenter. Later resumes refresh only the
     * user info, the new-card count and the visitor count, and only while logged in and not
     * hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.info("mineFragment-----onResume");
        // Runs on every resume, so the header layout follows a login or logout done on another
        // screen before any data arrives.
        updateLoginState();
        if (firstResume) {
            // loadUserCenter starts the per-user loads itself once the grid data is set, so the
            // first resume does not call them directly.
            loadUserCenter();
            requestUserSessionCheck();
            firstResume = false;
        } else {
            // updateSignState and the grid list are not refreshed on this path; they are reloaded
            // only through loadUserCenter.
            if (UserInfoUtils.isLoggedIn() && !isHidden()) {
                loadUserInfo();
                loadNewCardCount();
                loadVisitorCount();
            }
        }
    }

    /**
     * Routes header clicks by view id. Most branches check UserInfoUtils.isLoggedIn first and send
     * a logged-out user to LoginActivity, passing a source tag when there is one.
     */
    @Override
    public void onClick(View v) {
        // A fresh Intent per click keeps extras from an earlier click from leaking into the next
        // launch.
        clickIntent = new Intent();
        switch (v.getId()) {
            case R.id.fragment_mine_title_scan_iv:
                ScanQrcodeActivity.start(getContext());
                break;
            // The four badge icons open the same web screen, told apart only by the "type" extra,
            // 1 to 4. ordinaryPurchaseIcon has no click listener, so it never reaches this switch.
            case R.id.identify_golden_iv:
                Intent goldWebIntent = new Intent(getContext(), BaseWebViewActivity.class);
                goldWebIntent.putExtra("type", 1);
                startActivity(goldWebIntent);
                break;
            case R.id.identify_supply_iv:
                Intent supplyWebIntent = new Intent(getContext(), BaseWebViewActivity.class);
                supplyWebIntent.putExtra("type", 2);
                startActivity(supplyWebIntent);
                break;
            case R.id.vip_purchase_iv:
                Intent purchaseWebIntent = new Intent(getContext(), BaseWebViewActivity.class);
                purchaseWebIntent.putExtra("type", 3);
                startActivity(purchaseWebIntent);
                break;
            case R.id.technical_staff_iv:
                Intent technical_staffIntent = new Intent(getContext(), BaseWebViewActivity.class);
                technical_staffIntent.putExtra("type", 4);
                startActivity(technical_staffIntent);
                break;
            // For a logged-in user, the tap time is cached under the user id plus
            // "signSuccessTime" before the request is sent, and then signIn runs. For example,
            // user id "42" gives the key "42signSuccessTime".
            case R.id.rl_sign_top_bar:
                Analytics.onEvent(getContext(), "userCenter_signIn");
                if (UserInfoUtils.isLoggedIn()) {
                    currentUserId = UserInfoUtils.getUserIdString();
                    signTime = new Date().getTime();
                    DataCache.putDataObject(currentUserId + "signSuccessTime", signTime);
                    signIn();
                } else {
                    startLogin("");
                }
                break;
            // Uses its own 3000 ms double-click window, keyed by this view's id, then the same
            // membership check as grid item 103.
            case R.id.identify_gaibang_iv:
                // 3 秒内重复点击不处理
                if (ClickUtils.isFastDoubleClick(R.id.identify_gaibang_iv, 3000L)) {
                    return;
                }
                Analytics.onEvent(getContext(), "userCenter_members");
                if (UserInfoUtils.isLoggedIn()) {
                    checkMembership();
                } else {
                    startLogin("");
                }
                break;
            // The login type "3" is stored as soon as the WeChat auth starts, before its outcome
            // is known.
            case R.id.img_wx_login:
                startWeixinLogin();
                DataCache.putString("login_type", "3");
                break;
            case R.id.img_phone_login:
                startLogin("mine_phone_login");
                break;
            // Avatar, arrow and name open the profile editor with request code 1103. A result code
            // of 1103 with an "isNewCompany" extra arms the company-confirm dialog.
            case R.id.img_head:
            case R.id.fragment_mine_user_info_arrow_iv:
            case R.id.tv_name:
                if (UserInfoUtils.isLoggedIn()) {
                    clickIntent.setClass(getContext(), PersonInformationActivity.class);
                    startActivityForResult(clickIntent, 1103);
                } else {
                    startLogin("");
                }
                break;
            // Needs both a login and a loaded userInfo, because the help center gets the nickname
            // and avatar from it. A logged-in user whose profile has not loaded yet is also sent
            // to login.
            case R.id.ll_help_center:
                if (UserInfoUtils.isLoggedIn() && userInfo != null) {
                    // 帮助中心
                    clickIntent.setClass(getContext(), HelpCenterActivity.class);
                    clickIntent.putExtra("nickName", userInfo.getNickName());
                    clickIntent.putExtra("headImg", userInfo.getHeadImage());
                    getContext().startActivity(clickIntent);
                    Analytics.onEvent(getContext(), "userCenter_faceback");
                } else {
                    startLogin("mine_help_center");
                }
                break;
            // Opens the card editor or the card detail page based on the cached profile. A tap
            // before loadUserInfo succeeds does nothing.
            case R.id.fragment_mine_myCard_rl:    //名片
                Analytics.onEvent(getContext(), "userCenter_buessCard");
                if (!UserInfoUtils.isLoggedIn()) {
                    startLogin("");
                    return;
                }
                if (userInfo == null) {
                    return;
                }
                boolean cardIncomplete = false;
                // cardIncomplete is true when any card field is missing, and then the
                // card editor opens. Only a fully filled card opens the card detail page.
                if (isEmpty(userInfo.getUserName()) || isEmpty(userInfo.getEmail()) || isEmpty(userInfo.getCompany())
                        || isEmpty(userInfo.getDepartment()) || isEmpty(userInfo.getJob()) || isEmpty(userInfo.getPhone())) {
                    cardIncomplete = true;
                }
                // The detail page uses the same request code 1103 as the profile editor, so either
                // screen can arm the company-confirm dialog on return.
                if (cardIncomplete) {
                    BusinessCardEditActivity.startWithSource(getContext(), "userCenter");
                } else {
                    startActivityForResult(new Intent(getContext(), BusinessCardInfoActivity.class), 1103);
                }
                break;
            // Settings are reachable without a login.
            case R.id.mine_title_setting_second:
                Analytics.onEvent(getContext(), "userCenter_setting");
                clickIntent.setClass(v.getContext(), MineSettingActivity.class);
                getContext().startActivity(clickIntent);
                break;
            // Uses the default double-click window, so two quick taps cannot open two dialogs or
            // screens.
            case R.id.fragment_mine_myCompany_rl:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                openMyCompany();
                break;
            case R.id.fragment_mine_title_message_iv:
                AllMessageActivity.launch(getContext());
                break;
        }
    }

    /**
     * Chooses the company row's action from the cached profile. With no company and no audit
     * company, the user picks one; a company whose join is not yet applied gets the confirm
     * dialog, unless a join is already pending. An applied company opens its page unless it is
     * still under audit.
     */
    private void openMyCompany() {
        UserInfoEntity.ResponseDataBean userInfo = this.userInfo;
        if (userInfo == null) {
            return;
        }
        // The 1085 result is handled in onActivityResult, which saves the chosen company and
        // reloads the profile.
        if (userInfo.getCompanyId() == 0 && userInfo.getAuditCompanyId() == 0) {
            startActivityForResult(new Intent(getContext(), EnterpriseSelectActivity.class), 1085);
            return;
        }
        //如有公司
        if (userInfo.getIsCompanyApplied() == 0) {
            // Set by the dialog's join callback, so a second tap after a join in this session only
            // shows the audit toast.
            if (companyAuditPending) {
                ToastUtils.showMessage("公司信息审核中");
                return;
            }
            // The audit copy of the name and id is preferred when present. For example, company
            // "A" with id 5 and audit company "B" with id 9 gives the dialog "B" and 9.
            showCompanyConfirmDialog(TextUtils.isEmpty(userInfo.getAuditCompany()) ? userInfo.getCompany() : userInfo.getAuditCompany(),
                    userInfo.getAuditCompanyId() > 0 ? userInfo.getAuditCompanyId() : userInfo.getCompanyId());
        } else {
            // An applied company shows the audit toast when its audit status is 1 or when an audit
            // company name is still present; only otherwise does its index page open, with
            // companyId.
            if (userInfo.getCompanyAudit() == 1) {
                ToastUtils.showMessage("公司信息审核中");
            } else {
                if (!TextUtils.isEmpty(userInfo.getAuditCompany())) {
                    ToastUtils.showMessage("公司信息审核中");
                } else {
                    EnterpriseIndexActivity.launchCompany(getContext(), userInfo.getCompanyId());
                }
            }
        }
    }

    /** 显示确认公司 */
    private void showCompanyConfirmDialog(String company, int companyId) {
        // Created on first use with the initial company, and the success listener is attached
        // once. Every showing, including the first, goes through updateEnterprise so a reused
        // dialog shows the latest company.
        if (shareDialog == null) {
            shareDialog = new EnterpriseJoinDialog(getContext(), company, companyId);
            // The listener only sets companyAuditPending. The profile is not reloaded here, so
            // openMyCompany relies on that flag until the next login broadcast.
            shareDialog.setSuccessListener(new EnterpriseJoinDialog.JoinListener() {
                @Override
                public void onJoinSuccess() {
                    companyAuditPending = true;
                }
            });
        }
        // The name and id are refreshed on every showing, because the cached dialog may have been
        // built for another company.
        shareDialog.updateEnterprise(company, companyId);
        shareDialog.show();
    }

    /**
     * Handles the results of the profile editor, the card screens and the company picker. Every
     * result is first forwarded to UMShareAPI.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs every activity result forwarded so its WeChat auth callbacks, in
        // wxAuthListener, can finish.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        // Records only the "isNewCompany" flag; the next loadUserInfo with a company that is not
        // yet applied shows the confirm dialog and clears the flag.
        if (requestCode == 1103 && resultCode == 1103) {
            newCompanyFlag = data.getBooleanExtra("isNewCompany", false);
        }
        // The company picker returned a selection with result 1100. It is saved to the profile at
        // once, with the address and region added only when present.
        if (requestCode == 1085 && resultCode == 1100) {
            String companyName = data.getStringExtra("enterprise_name");
            int provinceId = data.getIntExtra("provinceId", 0);
            int cityId = data.getIntExtra("cityId", 0);
            String companyAddress = data.getStringExtra("address");

            MyJson json = new MyJson();
            json.put("userid", UserInfoUtils.getUserIdString());
            json.put("company", companyName);

            // An empty address is left out of the request.
            if (!TextUtils.isEmpty(companyAddress)) {
                json.put("companyAddress", companyAddress);
            }
            // The province and city are sent only as a pair and only when both are positive; the
            // default 0 from a missing extra leaves both out.
            if (provinceId > 0 && cityId > 0) {
                json.put("province", provinceId);
                json.put("city", cityId);
            }
            // Only response code 1001 triggers a profile reload; other codes just close the
            // loading indicator without a message.
            ApiServiceFactory.getInstance().getUserApi().saveUserEdit(json,
                    new ResultCallback<UserSignEntity>() {
                        @Override
                        public void onResult(UserSignEntity entity, Object tag) {
                            dismissLoading();
                            if (entity.getResponseCode() == 1001) {
                                loadUserInfo();
                            }
                        }

                        @Override
                        public void onError(ErrorInfo error, Object tag) {
                            dismissLoading();
                            ToastUtils.showMessage(error.getMessage());
                        }

                        @Override
                        public void onComplete(Object tag) {
                            showLoading();
                        }
                    });
        }
    }

    /**
     * Used by grid item 208 once the profile is complete. It asks the server for the user's status
     * and opens the poster screen only when the company audit status is 1; otherwise it shows the
     * audit toast or the server message.
     */
    private void checkPosterPermission() {
        ApiServiceFactory.getInstance().getUserApi().getUserStatus(UserInfoUtils.getUserIdString(),
                new ResultCallback<UserStatusBean>() {
                    @Override
                    public void onResult(UserStatusBean entity, Object tag) {
                        dismissLoading();
                        if (entity.getResponseCode() == 1001) {
                            if (entity.getResponseData().getCompanyAuditStatus() == 1) {
                                ExclusivePosterActivity.launch(getContext());
                            } else {
                                ToastUtils.showMessage("贵司信息审核中，审核通过可畅享海报功能");
                            }
                        } else {
                            ToastUtils.showMessage(entity.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                        dismissLoading();
                        ToastUtils.showMessage(error.getMessage());
                    }

                    @Override
                    public void onComplete(Object tag) {
                        showLoading();
                    }
                });
    }

    /**
     * Routes the member entry on a fresh user-info request rather than the cached profile. An
     * active member with a complete profile goes to the member center, an active member with an
     * incomplete profile to the improve-info screen, and anyone else to the open-membership
     * screen.
     */
    private void checkMembership() {
        ApiServiceFactory.getInstance().getUserApi().getUserInfo(UserInfoUtils.getUserIdString(),
                new ResultCallback<UserInfoEntity>() {

                    @Override
                    public void onResult(UserInfoEntity entity, Object tag) {
                        dismissLoading();
                        if (entity.getResponseCode() == 1001) {
                            // cardEndTime is compared with the current time divided by 1000, so it
                            // is treated as epoch seconds. For example, an end time of 1000
                            // against a current 999 counts as active; an equal value does not.
                            long endTime = entity.getResponseData().getCardEndTime();
                            long curTime = System.currentTimeMillis() / 1000;
                            // This overwrites the improveInfoNeeded field with the result from the
                            // fresh response, so grid routing also follows this newer data.
                            improveInfoNeeded = isEmpty(entity.getResponseData().getUserName()) && TextUtils.isEmpty(entity.getResponseData().getAuditUserName())
                                    || isEmpty(entity.getResponseData().getEmail()) && TextUtils.isEmpty(entity.getResponseData().getAuditEmail())
                                    || isEmpty(entity.getResponseData().getCompany()) && TextUtils.isEmpty(entity.getResponseData().getAuditCompany())
                                    || isEmpty(entity.getResponseData().getDepartment()) && TextUtils.isEmpty(entity.getResponseData().getAuditDepartment())
                                    || isEmpty(entity.getResponseData().getJob()) && TextUtils.isEmpty(entity.getResponseData().getAuditJob());
                            if (endTime > curTime) {
                                if (!improveInfoNeeded) {
                                    Intent intent = new Intent(getContext(), MemberCenterActivity.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getContext(), ImprovePersonInfoActivity.class);
                                    // isMember is the field from the last loadUserInfo, not a
                                    // value derived from this response.
                                    intent.putExtra("isMember", isMember);
                                    intent.putExtra("improveInfo", 1);
                                    startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(getContext(), OpenMemberActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            ToastUtils.showMessage("获取示例平台会员信息失败");
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                        dismissLoading();
                        ToastUtils.showMessage("获取示例平台会员信息失败");
                    }

                    @Override
                    public void onComplete(Object tag) {
                        showLoading();
                    }
                });
    }

    /**
     * Exchanges the WeChat uid, name and avatar for an app account. With no account data in a 1001
     * response, the user is sent to bind a phone number with the same WeChat details. Otherwise
     * the login is cached and announced, and an incomplete profile opens the improve-info screen.
     */
    private void wxLogin(String uid, String name, String iconurl) {
        ApiServiceFactory.getInstance().getUserApi().wechatUserLogin(uid, name, iconurl,
                new ResultCallback<UserInfoEntity>() {
                    @Override
                    public void onResult(UserInfoEntity entity, Object tag) {
                        if (entity.getResponseCode() == 1001) {
                            if (entity.getResponseData() == null) {
                                BindPhoneActivity.startWithUserInfo(getActivity(), "mine_wx_login", uid, name, iconurl);
                            } else {
                                // The user info must be cached before the broadcast, because
                                // loginReceiver reloads the grid and the user through
                                // UserInfoUtils.isLoggedIn and getUserIdString.
                                DataCache.putDataObject("userInfo", entity.getResponseData());
                                // This fragment's own loginReceiver receives this broadcast, so
                                // the header switches to the logged-in state without waiting for a
                                // resume.
                                Intent intent = new Intent("user_login");
                                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                                // profileIncomplete is true when a profile field is
                                // missing. Phone is not part of this check.
                                boolean profileIncomplete = false;
                                if (isEmpty(entity.getResponseData().getUserName()) || isEmpty(entity.getResponseData().getEmail()) || isEmpty(entity.getResponseData().getCompany())
                                        || isEmpty(entity.getResponseData().getDepartment()) || isEmpty(entity.getResponseData().getJob())) {
                                    profileIncomplete = true;
                                }
                                // The improve-info screen opens with improveInfo 1000, a value
                                // different from the 0 to 3 used by the grid and member paths.
                                if (profileIncomplete) {
                                    Intent improveIntent = new Intent(getContext(), ImprovePersonInfoActivity.class);
                                    improveIntent.putExtra("improveInfo", 1000);// 微信登录
                                    startActivity(improveIntent);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                        ToastUtils.showMessage("登录失败");
                    }

                    @Override
                    public void onComplete(Object tag) {

                    }
                });
    }

    private void openAccountLogin() {
        Intent intent = new Intent();
        intent.setClass(getContext(), AccountLoginActivity.class);
        startActivity(intent);
    }

    private void openCollectionCard() {
        startActivity(new Intent(getContext(), MyCollectionCardActivity.class));
    }

    private void openCollectionArticle() {
        startActivity(new Intent(getContext(), CollectionArticleActivity.class));
    }

    private void openCollectionReport() {
        startActivity(new Intent(getContext(), CollectionReportActivity.class));
    }

    private void openCollectionEnterprise() {
        startActivity(new Intent(getContext(), MyCollectionEnterpriseActivity.class));
    }

    /**
     * Sizes and configures the banner, then builds it from shopAdvList. It auto-plays and loops
     * every 5000 ms with a 1200 ms scroll and no indicator.
     */
    private void setupBanner() {
        ViewGroup.LayoutParams layoutParams = mineBanner.getLayoutParams();
        // The height is 3/20 of the screen width minus 40 dp, in integer math. For example, a 1080
        // px screen at density 3 gives (1080 − 120) × 3 / 20 = 144 px. Multiplying before dividing
        // keeps the integer result exact to the pixel.
        layoutParams.height = (DensityUtil.getScreenWidth(getContext()) - DensityUtil.dpToPx(getContext(), 40.0F)) * 3 / 20;
        mineBanner.setLayoutParams(layoutParams);
        // All setters must run before create, which builds the pages from the list.
        mineBanner.setAutoPlay(true)
                .setCanLoop(true)
                .setHolderCreator(ShopAdvBinder::new)
                .setIndicatorVisibility(View.GONE)
                .setInterval(5000)
                .setScrollDuration(1200).setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(int position) {
                Analytics.onEvent(getContext(), "advertising_userCenter");
                // The bounds check keeps a click from reading past the end of the list if the
                // pages and the list differ.
                if (shopAdvList != null && shopAdvList.size() > position) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), MineBannerWebViewDetailActivity.class);
                    intent.putExtra("URL", shopAdvList.get(position).getDetailUrl());
                    intent.putExtra("title", shopAdvList.get(position).getTitle());
                    intent.putExtra("shareInfoBean", shopAdvList.get(position).getShareInfo());
                    startActivity(intent);
                }
            }
        });
        // Builds the pages from the list filled by loadShopAdv; this runs only after a non-empty
        // response.
        mineBanner.create(shopAdvList);
    }

    /**
     * Loads the profile and refreshes everything that depends on it: the cached userInfo, the
     * company-confirm dialog, improveInfoNeeded, isMember, the avatar, the name lines, the badge
     * icons and the mileage.
     */
    private void loadUserInfo() {
        ApiServiceFactory.getInstance().getUserApi().getUserInfo(UserInfoUtils.getUserIdString(),
                new ResultCallback<UserInfoEntity>() {

                    @Override
                    public void onResult(UserInfoEntity entity, Object tag) {
                        if (entity.getResponseCode() == 1001) {
                            // A 1001 response with null data changes nothing, so the old userInfo
                            // and header stay as they were.
                            if (entity.getResponseData() != null) {
                                headImage.setEnabled(true);
                                userInfo = entity.getResponseData();
                                // The automatic dialog checks only companyId, not auditCompanyId,
                                // and passes companyId. openMyCompany's manual path prefers the
                                // audit id instead.
                                if (userInfo.getCompanyId() > 0 && userInfo.getIsCompanyApplied() == 0) {
                                    // Both flags are cleared here, so the dialog appears at most
                                    // once for the first load and once per new-company return.
                                    if (firstLoad || newCompanyFlag) {
                                        newCompanyFlag = false;
                                        firstLoad = false;
                                        showCompanyConfirmDialog(TextUtils.isEmpty(userInfo.getAuditCompany()) ? userInfo.getCompany() : userInfo.getAuditCompany(),
                                                userInfo.getCompanyId());
                                    }
                                }
                                // && binds tighter than ||, so each line is one field pair. The
                                // profile counts as incomplete when any pair has both the field
                                // and its audit copy empty. For example, an empty email with a
                                // non-empty audit email does not count, while an empty job with an
                                // empty audit job does.
                                improveInfoNeeded = isEmpty(userInfo.getUserName()) && TextUtils.isEmpty(userInfo.getAuditUserName())
                                        || isEmpty(userInfo.getEmail()) && TextUtils.isEmpty(userInfo.getAuditEmail())
                                        || isEmpty(userInfo.getCompany()) && TextUtils.isEmpty(userInfo.getAuditCompany())
                                        || isEmpty(userInfo.getDepartment()) && TextUtils.isEmpty(userInfo.getAuditDepartment())
                                        || isEmpty(userInfo.getJob()) && TextUtils.isEmpty(userInfo.getAuditJob());
                                DataCache.putDataObject("userInfo", entity.getResponseData());
                                ImageLoadUtils.loadHead(getContext(), userInfo.getHeadImage(), headImage);
                                // Same seconds comparison as checkMembership: active only while
                                // cardEndTime is strictly later than now.
                                long endTime = entity.getResponseData().getCardEndTime();
                                long curTime = System.currentTimeMillis() / 1000;
                                if (endTime > curTime) {
                                    isMember = true;
                                } else {
                                    isMember = false;
                                }
                                // Without a real name, the nickname takes the main name line and
                                // the nickname row is hidden; with one, both are shown.
                                if (TextUtils.isEmpty(entity.getResponseData().getUserName())) {
                                    nameText.setText(entity.getResponseData().getNickName());
                                    nickNameText.setVisibility(View.GONE);
                                } else {
                                    nameText.setText(entity.getResponseData().getUserName());
                                    nickNameText.setVisibility(View.VISIBLE);
                                    nickNameText.setText("昵称：" + userInfo.getNickName());
                                }
                                // This icon follows membership alone, independent of the
                                // type-based icons below.
                                gaibangIcon.setVisibility(isMember ? View.VISIBLE : View.GONE);
                                // Users with isNioUser equal to 1 show only the VIP purchase icon,
                                // whatever their member type.
                                if (userInfo.getIsNioUser() == 1) {
                                    vipPurchaseIcon.setVisibility(View.VISIBLE);
                                    goldenIcon.setVisibility(View.GONE);
                                    supplyIcon.setVisibility(View.GONE);
                                    technicalStaffIcon.setVisibility(View.GONE);
                                    ordinaryPurchaseIcon.setVisibility(View.GONE);
                                } else {
                                    vipPurchaseIcon.setVisibility(View.GONE);
                                    goldenIcon.setVisibility(userInfo.getMemberType() == 300 ? View.VISIBLE : View.GONE);
                                    supplyIcon.setVisibility(userInfo.getMemberType() == 250 ? View.VISIBLE : View.GONE);
                                    technicalStaffIcon.setVisibility(userInfo.getMemberType() == 280 ? View.VISIBLE : View.GONE);
                                    ordinaryPurchaseIcon.setVisibility(userInfo.getMemberType() == 150 ? View.VISIBLE : View.GONE);
                                }
                                // A zero or negative score shows 0 in the grid, but the raw score
                                // is cached below and used as the base for the next sign-in total.
                                if (userInfo.getAppScore() > 0) {
                                    if (pageAdapter != null) {
                                        pageAdapter.updateSuperMiles(userInfo.getAppScore());
                                    }
                                } else {
                                    if (pageAdapter != null) {
                                        pageAdapter.updateSuperMiles(0);
                                    }
                                }
                                // signIn adds its points to this cached value, so it must hold the
                                // total from the last successful load.
                                DataCache.putInt("add_mileage", userInfo.getAppScore());
                            }
                        } else if (!TextUtils.isEmpty(entity.getResponseMessage()) && entity.getResponseMessage().equals("用户不存在")) {
                            // The exact "用户不存在" message disables the avatar so the profile cannot
                            // open; other failure messages are ignored.
                            ToastUtils.showMessage(entity.getResponseMessage());
                            headImage.setEnabled(false);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                        ToastUtils.showMessage(error.getMessage());
                    }

                    @Override
                    public void onComplete(Object tag) {

                    }
                });
    }

    /**
     * Loads the server-defined grid and, for a logged-in user, starts the per-user loads once the
     * list is set. It runs on the first resume and after every login broadcast.
     */
    private void loadUserCenter() {
        ApiServiceFactory.getInstance().getUserApi().getPersonalCenterSetting(
                new ResultCallback<UserCenterInfoBean>() {

                    @Override
                    public void onResult(UserCenterInfoBean entity, Object tag) {
                        // A 1001 response with no data or no list shows the server message, like
                        // any other code, and leaves the grid unchanged.
                        if (entity.getResponseCode() == 1001
                                && entity.getResponseData() != null
                                && entity.getResponseData().getList() != null) {
                            // The data is set before the per-user loads, so their badge, red-dot
                            // and mileage updates land after the list is in place.
                            pageAdapter.setData(entity.getResponseData().getList());
                            // Only this path calls updateSignState, so the sign bar's state
                            // changes on the first resume and on each login, not on later resumes.
                            if (UserInfoUtils.isLoggedIn()) {
                                loadUserInfo();
                                loadNewCardCount();
                                loadVisitorCount();
                                updateSignState();
                            }
                        } else {
                            ToastUtils.showMessage(entity.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                        ToastUtils.showMessage(error.getMessage());
                    }

                    @Override
                    public void onComplete(Object tag) {

                    }
                });
    }

    /**
     * Fetches the count of new business cards, sets badge 202 and posts a "newCard" EventBus
     * message. This fragment also receives that message and sets the same badge again.
     */
    private void loadNewCardCount() {
        ApiServiceFactory.getInstance().getCardApi().getNewCardCount(UserInfoUtils.getUserIdString(),
                new ResultCallback<NewCardCountEntity>() {

                    @Override
                    public void onResult(NewCardCountEntity entity, Object tag) {
                        if (entity.getResponseCode() == 1001 && entity.getResponseData() != null) {
                            newCardInfo = entity.getResponseData();
                            // Kept in a field, while the badge below is set straight from the
                            // response.
                            newCardCount = newCardInfo.getNewCardsCount();
                            // A count greater than 0 is shown as is; zero or negative values
                            // become 0. For example, −1 shows as 0.
                            if (newCardInfo.getNewCardsCount() > 0) {
                                if (pageAdapter != null) {
                                    pageAdapter.updateBadgeNumber(202, newCardInfo.getNewCardsCount());
                                }
                            } else {
                                if (pageAdapter != null) {
                                    pageAdapter.updateBadgeNumber(202, 0);
                                }
                            }
                            // Posted on EventBus so other subscribers learn the count;
                            // handleEventBusMessage here will apply it as well.
                            MessageEvent event = new MessageEvent("newCard");
                            event.setNewCardCount(newCardInfo.getNewCardsCount());
                            EventBus.getDefault().post(event);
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
     * Starts the WeChat user-info request through UMShareAPI when the WeChat app is installed; the
     * result arrives in wxAuthListener.
     */
    private void startWeixinLogin() {
        if (!UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showMessage("请先安装微信客户端");
        } else {
            // Activity results must reach UMShareAPI through onActivityResult for this listener to
            // fire.
            UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, wxAuthListener);
        }
    }

    /**
     * Turns the WeChat auth result into an app login. A non-empty uid goes to wxLogin; an empty
     * uid, an error or a cancel shows a toast.
     */
    private UMAuthListener wxAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // These three keys are read from the platform map; name and iconurl may be null and
            // are passed on to wxLogin as they are.
            String uid = data.get("uid");
            String name = data.get("name");
            String iconurl = data.get("iconurl");
            Logger.info("uid---->" + uid);
            if (!TextUtils.isEmpty(uid)) {
                //获取到uid进行下一步操作
                wxLogin(uid, name, iconurl);
            } else {
                ToastUtils.showMessage("登录失败");
            }
        }

        // The error and cancel callbacks close progressDialog and show a toast; onComplete does
        // not touch the dialog.
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Logger.info("微信获取用户信息---fail---->" + t.getMessage());
            SocializeUtils.safeCloseDialog(progressDialog);
            progressDialog.dismiss();
            ToastUtils.showMessage("微信登录失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            SocializeUtils.safeCloseDialog(progressDialog);
            progressDialog.dismiss();
            ToastUtils.showMessage("微信登录取消");
        }
    };

    /**
     * An empty source is passed for taps with no login source tag.
     */
    private void startLogin(String source) {
        LoginActivity.start(getContext(), true, source);
    }

    /**
     * Routes a grid tap by the entity's type code after a shared fast-double-click guard. Each
     * entry checks the login first and passes its own source tag to LoginActivity. Codes that are
     * not listed do nothing.
     */
    private void handleUserCenterItem(UserCenterInfoBean.ResponseDataBean.ListBean.ChildListBean entity) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (entity.getTypeCode()) {
            case 205:
                Analytics.onEvent(getContext(), "userCenter_news");
                if (UserInfoUtils.isLoggedIn()) {
                    openCollectionArticle();
                } else {
                    startLogin("mine_news");
                }
                break;
            case 201:
                Analytics.onEvent(getContext(), "userCenter_company");
                if (UserInfoUtils.isLoggedIn()) {
                    openCollectionEnterprise();
                } else {
                    startLogin("mine_enterprise");
                }
                break;
            case 202:
                Analytics.onEvent(getContext(), "userCenter_cardHolder");
                if (UserInfoUtils.isLoggedIn()) {
                    openCollectionCard();
                } else {
                    startLogin("mine_card_folder");
                }
                break;
            case 204:
                if (UserInfoUtils.isLoggedIn()) {
                    startActivity(new Intent(getContext(), BrowseHistoryActivity.class));
                } else {
                    startLogin("mine_history");
                }
                break;
            // Opening the visitor list clears the red dot and stores the current visitorCount as
            // read for this user, so loadVisitorCount shows the dot again only when the total
            // grows past it. For example, a stored 7 with a server total of 9 shows the dot, and
            // this tap stores 9.
            case 203:
                Analytics.onEvent(getContext(), "userCenter_visitor");
                if (UserInfoUtils.isLoggedIn()) {
                    startActivity(new Intent(getContext(), VisitorHistoryActivity.class));
                    if (pageAdapter != null) {
                        pageAdapter.updateRedPoint(203, false);
                    }
                    DataCache.putInt("readCounts" + UserInfoUtils.getUserIdString(), visitorCount);
                } else {
                    startLogin("mine_visitor");
                }
                break;
            case 103:
                Analytics.onEvent(getContext(), "userCenter_members");
                if (UserInfoUtils.isLoggedIn()) {
                    checkMembership();
                } else {
                    startLogin("mine_member_center");
                }
                break;
            // Items 104, 102 and 208 open the improve-info screen while improveInfoNeeded is true,
            // with improveInfo 0, 2 and 3. Only 104 and 102 pass isMember as well.
            case 104:
                if (UserInfoUtils.isLoggedIn()) {
                    if (improveInfoNeeded) {
                        Intent intent = new Intent(getContext(), ImprovePersonInfoActivity.class);
                        intent.putExtra("improveInfo", 0);
                        intent.putExtra("isMember", isMember);
                        startActivity(intent);
                    } else {
                        openCollectionReport();
                    }
                } else {
                    startLogin("mine_already_buy");
                }
                break;
            case 101:
                Analytics.onEvent(getContext(), "userCenter_mall");
                if (UserInfoUtils.isLoggedIn()) {
                    openYzStore(0);
                } else {
                    startLogin("mine_shop");
                }
                break;
            case 102:
                if (UserInfoUtils.isLoggedIn()) {
                    if (improveInfoNeeded) {
                        Intent intent = new Intent(getContext(), ImprovePersonInfoActivity.class);
                        intent.putExtra("improveInfo", 2);
                        intent.putExtra("isMember", isMember);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(getContext(), InvoiceCenterActivity.class));
                    }
                } else {
                    startLogin("mine_invoice");
                }
                break;
            case 206:
                Analytics.onEvent(getContext(), "userCenter_freeReport");
                if (UserInfoUtils.isLoggedIn()) {
                    startActivity(new Intent(getContext(), ExchangeCenterActivity.class));
                } else {
                    startLogin("mine_free_report");
                }
                break;
            case 207:
                if (UserInfoUtils.isLoggedIn()) {
                    Analytics.onEvent(getContext(), "userCetner_liveOnData");
                    MeetingDataActivity.start(getContext());
                } else {
                    startLogin("mine_meeting_data");
                }
                break;
            // Unlike the other items, a logged-out tap calls LoginActivity.start directly with the
            // source "myExclusivePoster".
            case 208:
                if (!UserInfoUtils.isLoggedIn()) {
                    LoginActivity.start(getContext(), true, "myExclusivePoster");
                }else {
                    if (improveInfoNeeded) {
                        Intent intent = new Intent(getContext(), ImprovePersonInfoActivity.class);
                        intent.putExtra("improveInfo", 3);
                        startActivity(intent);
                    }else {
                        checkPosterPermission();
                    }
                }

                break;
            // These codes open the item's own web link with its name, adding the token signature
            // only when isAddTokenSign is 1. There is no login check here.
            case 209:
            case 210:
            case 211:
            case 212:
                // the four type is the same.
                MineFunctionWebActivity.start(getContext(), entity.getName(), entity.getLink(), entity.getIsAddTokenSign() == 1);
                break;
        }
    }

    /**
     * Reads the app settings before opening the store. An isShowYZShop of "0" shows a toast, any
     * other value opens the store with the shop URL, and a null config or a code other than 1001
     * does nothing.
     */
    private void openYzStore(int position) {
        ApiServiceFactory.getInstance().getConfigApi().getAppSetting(new ResultCallback<AppSettingEntity>() {
            @Override
            public void onResult(AppSettingEntity entity, Object tag) {
                if (entity.getResponseCode() == 1001) {

                    // A null config is skipped, but a null isShowYZShop would make the equals call
                    // below throw.
                    if (entity.getResponseData().getYzConfig() != null) {
                        if (entity.getResponseData().getYzConfig().getIsShowYZShop().equals("0")) {
                            ToastUtils.showMessage("商城装修中，敬请期待！");
                        } else {
                            String yzShopUrl = entity.getResponseData().getYzConfig().getYzShopUrl();
                            String orderHost = entity.getResponseData().getYzConfig().getOrderHost();

                            Intent yz_store = new Intent(getContext(), YZStoreActivity.class);
                            yz_store.putExtra("shop_url", yzShopUrl);
                            startActivity(yz_store);
                        }
                    }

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
     * Sends preloadQrCode, only for a logged-in user, on the first resume.
     */
    private void requestUserSessionCheck() {
        if (!UserInfoUtils.isLoggedIn()) {
            return;
        }
        ApiServiceFactory.getInstance().getUserApi().preloadQrCode(
                new ResultCallback<MyJson>() {
                    @Override
                    public void onResult(MyJson result, Object tag) {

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
     * Swaps the header between the logged-in and logged-out layouts and shows or hides the sign
     * bar, scan icon and message icon. It reads only UserInfoUtils, so it is safe to call before
     * any data has loaded.
     */
    private void updateLoginState() {
        if (!UserInfoUtils.isLoggedIn()) {
            noLoginLayout.setVisibility(View.VISIBLE);
            loggedInLayout.setVisibility(View.GONE);
            // Logging out clears the new-card badge here. The visitor dot and mileage are reset by
            // the "quitLogin" event instead.
            if (pageAdapter != null) {
                pageAdapter.updateBadgeNumber(202, 0);
            }
            signBar.setVisibility(View.GONE);
            scanIcon.setVisibility(View.GONE);
            messageIcon.setVisibility(View.GONE);
        } else {
            noLoginLayout.setVisibility(View.GONE);
            loggedInLayout.setVisibility(View.VISIBLE);
            signBar.setVisibility(View.VISIBLE);
            scanIcon.setVisibility(View.VISIBLE);
            messageIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compares the server's visitor total with the count this user last read and sets the red dot
     * on grid item 203 when the total is higher.
     */
    private void loadVisitorCount() {
        ApiServiceFactory.getInstance().getUserApi().getBrowsingHistories(UserInfoUtils.getUserIdString(), 1, 1,
                new ResultCallback<VisitorBean>() {
                    @Override
                    public void onResult(VisitorBean entity, Object tag) {
                        if (entity.getResponseCode() == 1001 && entity.getResponseData() != null) {
                            // The value used as the total is the response's page count.
                            int totalCount = entity.getResponseData().getPageCount();
                            visitorCount = totalCount;
                            // The read count is stored per user id, so switching accounts compares
                            // against that account's own count, starting from 0. Any visitor
                            // therefore shows the dot for a user who has never opened the list.
                            if (totalCount > DataCache.getIntOrDefault("readCounts" + UserInfoUtils.getUserIdString(), 0)) {
                                if (pageAdapter != null) {
                                    pageAdapter.updateRedPoint(203, true);
                                }
                            } else {
                                if (pageAdapter != null) {
                                    pageAdapter.updateRedPoint(203, false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                        Log.i("visitorCounts", "onLoadFailed: visitorCounts");
                    }

                    @Override
                    public void onComplete(Object tag) {

                    }
                });
    }

    /**
     * Decides from the cached sign time whether today's sign-in is still open. A missing time or
     * one from an earlier day enables the bar and shows the dot; a time from today disables it and
     * hides the dot.
     */
    private void updateSignState() {
        currentUserId = UserInfoUtils.getUserIdString();
        // The key is built from the current user id, so each account keeps its own sign state.
        if (DataCache.getDataObject(currentUserId + "signSuccessTime") == null) {
            signBar.setEnabled(true);
            signRedDot.setVisibility(View.VISIBLE);
        } else {
            // The value was stored by onClick as a long, boxed to Long, so this cast matches what
            // is read back.
            lastSignTime = (Long) DataCache.getDataObject(currentUserId + "signSuccessTime");
            if (!DateUtils.isSameDay(lastSignTime)) {
                signBar.setEnabled(true);
                signRedDot.setVisibility(View.VISIBLE);
            } else {
                signBar.setEnabled(false);
                signRedDot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * EventBus delivers on the main thread because of ThreadMode.MAIN, so the adapter can be
     * updated directly. "newCard" sets badge 202; "quitLogin" clears the badge, the visitor dot
     * and the mileage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBusMessage(MessageEvent event) {
        if ("newCard".equals(event.getMessage())) {
            // Unlike loadNewCardCount, a negative count is passed through here unchanged; only
            // exactly 0 takes the first branch.
            if (event.getNewCardCount() == 0) {
                if (pageAdapter != null) {
                    pageAdapter.updateBadgeNumber(202, 0);
                }
            } else {
                if (pageAdapter != null) {
                    pageAdapter.updateBadgeNumber(202, event.getNewCardCount());
                }
            }
        }
        // Only the grid indicators are reset here. The header layout switches on the next
        // updateLoginState, which runs on every resume.
        if ("quitLogin".equals(event.getMessage())) {
            if (pageAdapter != null) {
                pageAdapter.updateBadgeNumber(202, 0);
                pageAdapter.updateRedPoint(203, false);
                pageAdapter.updateSuperMiles(0);
            }
        }
    }

    /**
     * Undoes both registrations made in initViews, so neither the broadcast receiver nor EventBus
     * keeps this fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getContext() != null) {
            // The receiver is unregistered only when a context is still attached, mirroring the
            // null check done at registration.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loginReceiver);
        }
        EventBus.getDefault().unregister(this);
    }
}
