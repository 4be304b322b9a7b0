/*
 * Shows one company's showroom screen. The header holds either a muted autoplay video or a
 * background image, along with the company logo, badges, a news ticker and a scrolling barrage of
 * recent visitors; below it a two-tab pager holds the home page and staff fragments. onCreate
 * binds the views and loads the share info. onResume reloads the company info on every return, and
 * that response drives the header, badges and news ticker, and builds the barrage once. The
 * collect, like, contact and visitor actions call the server API and update the views and the
 * flags kept in fields from the callbacks. The share buttons set shareType before shareToPlatform
 * runs, and each successful Umeng share result leads to requestShareScore.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.indexHome;

import androidx.core.content.ContextCompat;
import com.bumptech.glide.request.RequestOptions;
import androidx.fragment.app.FragmentPagerAdapter;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.linkedin.LinkedIn;

import com.airbnb.lottie.LottieAnimationView;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videoplayer.player.VideoView;
import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.EnterpriseSupplierNewsEntity;
import com.galvinor.tvn.bean.EnterpriseVisitPermissionEntity;
import com.galvinor.tvn.bean.EnterpriseVisitorBean;
import com.galvinor.tvn.bean.MyCollectionEnterpriseEntity;
import com.galvinor.tvn.bean.PostBaseJson;
import com.galvinor.tvn.bean.ShowRoomContactInfoEntity;
import com.galvinor.tvn.bean.ShowRoomInfoEntity;
import com.galvinor.tvn.bean.ShowRoomShareInfoEntity;
import com.galvinor.tvn.bean.SupplierNewsBean;
import com.galvinor.tvn.bean.UserSignEntity;
import com.galvinor.tvn.component.RoundedCornersTransformation;
import com.galvinor.tvn.dialog.EnterpriseBottomDialog;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.EnterpriseStaffFragment;
import com.galvinor.tvn.mainfragment.database.enterprise.index_second_page.EnterpriseRemarkListActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.tag.AddCompanyToTagActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.BusinessCardEditActivity;
import com.galvinor.tvn.widget.EnterpriseAutoView;
import com.galvinor.tvn.widget.MyViewPager;
import com.orient.tea.barragephoto.adapter.BarrageAdapter;
import com.orient.tea.barragephoto.ui.BarrageView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.dialog2.CompanyManagerDialog;
import app.dialog2.MultiDialog;
import app.dialog2.SendCardDialog;
import app.callback2.OnEnterExitListener;
import app.util.AppUtil;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import app.util.NetUtils;
import app.util.DataCache;
import app.util.WindowUtil;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import com.galvinor.tvn.component.videoUi.ControlView;
import com.galvinor.tvn.component.ScaleTransitionPagerTitleView;

import app.config.BuildConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;


import network.packparam.MyJson;

import org.json.JSONArray;
import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import net.melsatia.ResultCallback;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * The activity is its own click listener: onClick switches on the clicked view's id, covering the
 * views wired in initViews and setClickListeners.
 */
public class EnterpriseIndexActivity extends BaseActivity implements View.OnClickListener {

    public VideoView videoView;
    public RelativeLayout statusBarLayout;
    public RelativeLayout titleLayout;
    public ImageView backIcon;
    public TextView companyTitleText;
    public TextView collectionText;
    public TextView contactUsText;
    public ImageView settingIcon;
    public ImageView shareIcon;
    /**
     * Set by the LinkedIn, WeChat, WeChat moments and QQ buttons in showShareDialog and sent to
     * the share-score request; the Facebook button leaves whatever value an earlier share set.
     */
    public int shareType;
    public Toolbar toolbar;
    public ImageView companyBgImage;
    public ImageView noVoiceIcon;
    /**
     * Set to true in loadCompanyInfo when the company has neither a playable video nor a company
     * image; it shrinks the barrage to 70 dp and makes setupBarrage use its slower, more widely
     * spaced options.
     */
    public boolean noCompanyImage;
    public LinearLayout wifiPlayLayout;
    public LinearLayout properLayout;
    public ImageView properIcon;
    public TextView properText;
    public TextView properCountText;
    /**
     * Local like state, seeded from the server in loadCompanyInfo and then flipped by
     * toggleProper, which also moves properCount up or down by one, with no re-fetch.
     */
    public boolean properSelected;
    public int properCount;
    public RelativeLayout thumbsRedPointer;
    public ImageView barrageSwitch;
    /**
     * Restored from the "isOpenBarrage" cache key at the end of initViews and written back on each
     * toggle in onClick, so the true here lasts only until that restore.
     */
    public boolean barrageOpen = true;
    public RelativeLayout visitorLayout;
    public ImageView visitorIcon;
    public ImageView visitorRedPointer;
    public BarrageView barrageView;

    public ImageView companyLogo;
    public TextView companyNameText;
    public RelativeLayout companyNameLayout;
    public ImageView goldIcon;
    public MagicIndicator magicIndicator;
    public MyViewPager viewPager;
    public ImageView supplierIcon; // 会员等级标识
    public ImageView companyTypeIcon; // 企业类型标识
    public TextView employeeNumText; // 企业员工数量标识
    public RelativeLayout autoNewsLayout;
    public View autoLine;
    public ImageView noticeIcon;
    public EnterpriseAutoView autoView;
    public RelativeLayout magicIndicatorLayout;

    public LottieAnimationView lottieView;

    public CompanyManagerDialog collectDialog;
    public MultiDialog shareDialog;

    /**
     * Taken from the "companyId" extra in onCreate, or 0 when the extra is missing, and sent with
     * nearly every server call and to both pager fragments.
     */
    public int companyId;
    public String cardType;
    /**
     * Null until the first successful loadCompanyInfo response. loadContactInfo checks for null,
     * while loadSupplierNews and the collect dialog's tag action read it directly, so they need
     * that response to have arrived.
     */
    public ShowRoomInfoEntity.ResponseDataBean showRoomInfo;
    public int memberType;
    public CommonNavigatorAdapter navigatorAdapter;
    public HomePagerAdapter pagerAdapter;
    public ShowRoomShareInfoEntity.ResponseDataBean shareInfo;
    /**
     * shareUrl, shareTitle, shareDescription and shareLogo are filled by loadShareInfo only from
     * non-empty response values, so each stays null when the server sends nothing for it;
     * shareToPlatform and the copy-link action read them.
     */
    public String shareUrl;
    public String shareTitle;
    public String shareDescription;
    public String shareLogo;
    /**
     * shareSource, shareMode and shareScoreLimit are passed unchanged to the share-score request
     * in requestShareScore.
     */
    public int shareSource = 2;
    public int shareMode = 0;
    public int shareScoreLimit = 30;
    /**
     * True for any non-zero favorite value in the company info, then flipped locally by
     * toggleCollect; onClick uses it to choose between the management dialog and a direct collect
     * call.
     */
    public boolean isFavorite;
    /**
     * Mirrors the cached "isFirstCollect" flag, so the longer first-collect toast appears only
     * while that cached value is still true.
     */
    public boolean isFirstCollect = true;
    /**
     * Two titles are added in initViews; the navigator adapter counts them, and they match
     * HomePagerAdapter's two pages by position.
     */
    public List<String> tabTitles = new ArrayList<>();
    /**
     * Rebuilt by each supplier-news response. Its size decides whether the ticker auto-scrolls,
     * both there and in onResume.
     */
    public List<SupplierNewsBean> newsList = new ArrayList<>();
    /**
     * Read in onCreate when logged in and again on every onResume. Several calls pass it to
     * Integer.parseInt, so those calls sit behind login checks or non-empty, non-zero checks.
     */
    public String userId;
    /**
     * Set from the hasVisitRight response in loadVisitPermission, which onResume calls each time.
     */
    public boolean hasVisitPermission; // 是否拥有查看访客信息权限

    /**
     * 剪切板管理工具类
     */
    public ClipboardManager clipboardManager;
    /**
     * 剪切板Data对象
     */
    public ClipData clipData;
    /**
     * Replaced by createBarrageAdapter each time the barrage is built or reopened; loadVisitors
     * appends to whichever instance is current.
     */
    public BarrageAdapter barrageAdapter;

    public String videoUrl = "http://vfx.mtime.cn/Video/2019/03/18/mp4/190318231014076505.mp4";
    /**
     * Becomes true the first time the mute icon is tapped; after that, the middle app-bar state
     * keeps the mute icon hidden.
     */
    public boolean isMuted = false;

    public String deviceId;
    /**
     * Replaced on each showShareDialog call and handed to the Umeng ShareAction in
     * shareToPlatform; the LinkedIn and Facebook paths do not use it.
     */
    public UMShareListener shareListener;

    // 弹幕视图初始化标记
    public boolean barrageLoadPending = true;
    // 访客记录提交标记
    public boolean visitPending = true;

    /**
     * Opens the screen with only companyId, so the home page fragment receives a null categoryName
     * and a productId of -1.
     */
    public static void launchCompany(Context context, int companyId) {
        Intent intent = new Intent(context, EnterpriseIndexActivity.class);
        intent.putExtra("companyId", companyId);
        context.startActivity(intent);
    }

    /**
     * Same as launchCompany.
     */
    public static void start(Context context, int companyId) {
        launchCompany(context, companyId);
    }

    /**
     * The home page scrolls to the section named categoryName.
     */
    public static void launchCompanyWithCategory(Context context, int companyId, String categoryName) {
        // HomePagerAdapter.getItem reads categoryName back from this intent and passes it to
        // EnterpriseHomePageFragment as an argument.
        Intent intent = new Intent(context, EnterpriseIndexActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("categoryName", categoryName);
        context.startActivity(intent);
    }

    /**
     * The home page opens the product's detail once its product list has loaded.
     */
    public static void launchCompanyWithProduct(Context context, int companyId, int productId) {
        // productId reaches the home page fragment the same way; when it is absent, getItem
        // substitutes -1.
        Intent intent = new Intent(context, EnterpriseIndexActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("productId", productId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up any view by id.
        setContentView(R.layout.activity_enterprise_index);
        isShowStatusBarAndTitleBar(false);
        if (UserInfoUtils.isLoggedIn()) {
            userId = UserInfoUtils.getUserIdString();
        }
        // On API 21 and later the content draws under a transparent status bar.
        // setStatusBarDark(false) matches the expanded header, and the app-bar offset listener
        // switches it as the header collapses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            WindowUtil.setStatusBarDark(getWindow(), false);
        }
        // Created here because showShareDialog and loadContactInfo reuse the same instance;
        // requestShareScore later swaps in a new one.
        shareDialog = new MultiDialog(this, "");
        // Read before initViews because the pager adapter created there passes companyId to both
        // fragments.
        companyId = getIntent().getIntExtra("companyId", 0);
        cardType = getIntent().getStringExtra("cardType");
        // 初始化所有控件
        initViews();
        // Share info loads at creation so the share fields are filled before the user opens the
        // share dialog. Company info itself is loaded by onResume, which runs after onCreate.
        loadShareInfo();
        // 所有点击监听操作
        setClickListeners();
        // 查看企业
        if (UserInfoUtils.isLoggedIn()) {
            // Logged once per creation and only for a logged-in user; onResume's recordVisit is a
            // separate, later log call.
            recordCompanyView();
        }
        // Restores the first-collect flag so the longer toast is not repeated across screens.
        isFirstCollect = DataCache.getBooleanOrDefault("isFirstCollect", true);
    }

    /**
     * title初始化
     */
    private void initAppBarViews() {
        companyBgImage = findViewById(R.id.status_bar_top_bg);
        autoView = findViewById(R.id.enterprise_view_auto);
        companyLogo = findViewById(R.id.img_company_pic);
        companyNameText = findViewById(R.id.tv_company_name);
        companyNameLayout = findViewById(R.id.rl_company_name);
        goldIcon = findViewById(R.id.img_gold);

        magicIndicator = findViewById(R.id.index_magicIndicator);
        viewPager = findViewById(R.id.enterprise_home_viewpager);
        supplierIcon = findViewById(R.id.img_supplier_icon);
        companyTypeIcon = findViewById(R.id.img_company_type);
        employeeNumText = findViewById(R.id.tv_employee_num);
        autoNewsLayout = findViewById(R.id.rl_auto_news);
        autoLine = findViewById(R.id.view_auto_line);
        noticeIcon = findViewById(R.id.img_notice);
        magicIndicatorLayout = findViewById(R.id.rl_magicIndicator_layout);
    }

    /**
     * 企业收藏/取消收藏
     */
    private void toggleCollect() {
        // Uses one call for both collecting and uncollecting. On a 1001 response it flips
        // isFavorite locally rather than re-reading it, and the toast, label and management dialog
        // follow that flip. Integer.parseInt(userId) needs a numeric id; onClick only reaches this
        // after a login check.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().addShowRoomFavorite(
                companyId,
                Integer.parseInt(userId),
                new ResultCallback<PostBaseJson>() {
                    @Override
                    public void onResult(PostBaseJson entity, Object tag) {
                        dismissLoading();
                        if (entity.getResponseCode() == 1001) {
                            isFavorite = !isFavorite;
                            // Example: the first collect while the cached flag is still true shows
                            // the longer toast and stores false; every later collect and every
                            // uncollect shows one of the short toasts.
                            if (isFirstCollect && isFavorite) { // 首次收藏
                                ToastUtils.show("收藏成功，可在我的收藏内查看");
                                isFirstCollect = false;
                                DataCache.putBoolean("isFirstCollect", false);
                            } else {
                                ToastUtils.show(isFavorite ? "收藏成功" : "已取消收藏");
                            }
                            // A collected company shows "管理", so the next tap in onClick opens the
                            // management dialog instead of calling this again.
                            collectionText.setText(isFavorite ? "管理" : "收藏");
                            if (collectDialog != null) {
                                collectDialog.dismiss();
                            }
                        } else {
                            // Any other response code leaves isFavorite and the label unchanged
                            // and only shows the server's message.
                            ToastUtils.show(entity.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                        dismissLoading();
                        ToastUtils.show("网络错误,操作失败");
                    }

                    @Override
                    public void onComplete(Object tag) {
                        showLoading();
                    }
                });
    }

    /**
     * 记录企业访客信息
     */
    private void recordVisit() {
        // Fire-and-forget: every callback is empty, so failures are silently dropped. In onResume,
        // visitPending limits this to one call per screen instance.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().addShowRoomReadLog(Integer.parseInt(userId), companyId,
                new ResultCallback<MyJson>() {
                    @Override
                    public void onComplete(Object tag) {
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                    }

                    @Override
                    public void onResult(MyJson entity, Object tag) {
                    }
                });
    }

    /**
     * Fire-and-forget share log. The company id goes inside a one-element JSON array; for example,
     * company 42 is sent as [42].
     */
    private void reportShare() {
        JSONArray array = new JSONArray();
        array.put(companyId);
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().insertSupplierShare(
                Integer.parseInt(userId),
                array,
                new ResultCallback<MyJson>() {
                    @Override
                    public void onComplete(Object tag) {
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                    }

                    @Override
                    public void onResult(MyJson entity, Object tag) {
                    }
                });
    }

    /**
     * 企业点赞/取消点赞
     */
    private void toggleProper() {
        // Sends UserInfoUtils.getUserId2 rather than the userId field. On a 1001 response it flips
        // properSelected and moves properCount by one. Example: 3 likes, not yet liked → 4 likes,
        // blue selected style, red count badge shown and the Lottie animation played; a second tap
        // goes back to 3 with the plain style.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().addShowRoomThumbs(
                UserInfoUtils.getUserId2(),
                companyId,
                new ResultCallback<PostBaseJson>() {
                    @Override
                    public void onResult(PostBaseJson entity, Object tag) {
                        if (entity.getResponseCode() == 1001) {
                            properSelected = !properSelected;
                            if (properSelected) {
                                properCount++;
                                properLayout.setBackgroundResource(R.drawable.shape_rectangle_13_blue_round);
                                properIcon.setImageResource(R.mipmap.icon_enterprise_index_proper_alredy);
                                properText.setTextColor(getResources().getColor(R.color.white));
                                properCountText.setText(String.valueOf(properCount));
                                thumbsRedPointer.setVisibility(View.VISIBLE);
                                // The animator listener set in initViews resets the progress to 0
                                // and hides the view when the animation ends, so each like plays
                                // it from the start.
                                lottieView.setVisibility(View.VISIBLE);
                                lottieView.resumeAnimation();
                            } else {
                                properCount--;
                                properLayout.setBackgroundResource(R.drawable.shape_enterprise_index_proper_bg_blue);
                                properIcon.setImageResource(R.mipmap.icon_enterprise_index_proper);
                                properText.setTextColor(getResources().getColor(R.color.text_color_blue));
                                properCountText.setText(String.valueOf(properCount));
                                // Unliking down to 0 hides the count badge; any other count keeps
                                // it visible.
                                if (properCount == 0) {
                                    thumbsRedPointer.setVisibility(View.GONE);
                                } else {
                                    thumbsRedPointer.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            ToastUtils.show(entity.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                        ToastUtils.show("网络错误,操作失败");
                    }

                    @Override
                    public void onComplete(Object tag) {
                    }
                });
    }

    /**
     * 获取联系方式，提示拨打，加好友
     */
    public void loadContactInfo() {
        // Reached only by logged-in users through onClick. The contact dialog opens only for a
        // 1001 response with data, and errors are silent. The company name and logo fall back to
        // empty strings while the company info has not loaded.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getShowRoomContactInfo(
                String.valueOf(companyId),
                userId,
                new ResultCallback<ShowRoomContactInfoEntity>() {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onResult(ShowRoomContactInfoEntity entity, Object tag) {
                        if (entity.getResponseCode() == 1001 && entity.getResponseData() != null) {
                            shareDialog.showContactInfo(EnterpriseIndexActivity.this, entity,
                                    showRoomInfo != null ? showRoomInfo.getCompanyName() : "",
                                    showRoomInfo != null ? showRoomInfo.getLogoImagePath() : "");
                            shareDialog.show();
                        }
                    }

                    @Override
                    public void onComplete(Object tag) {
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                    }
                });
    }

    /**
     * 获取企业访客
     */
    private void loadVisitors() {
        // Requests the first page of up to 100 visitors and appends them to barrageAdapter, so
        // createBarrageAdapter must run first; both callers do that. An empty or failed response
        // leaves the barrage without items.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getUserCompanyReadLog(companyId, 1, 100,
                new ResultCallback<EnterpriseVisitorBean>() {
                    @Override
                    public void onResult(EnterpriseVisitorBean entity, Object tag) {
                        if (entity.getResponseCode() == 1001 && entity.getResponseData() != null && !entity.getResponseData().isEmpty()) {
                            barrageAdapter.addList(entity.getResponseData());
                        }
                    }

                    @Override
                    public void onComplete(Object tag) {
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                    }
                }
        );
    }

    /**
     * 获取企业（公司）信息
     */
    private void loadCompanyInfo() {
        // Runs on every onResume. Each successful response restyles the header and sets the video
        // URL and starts playback again, while the barrage is built only on the first response
        // that arrives with the barrage switched on.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi()
                .getShowRoomBaseInfo(
                        companyId, userId, 5, -1, new ResultCallback<ShowRoomInfoEntity>() {
                            @Override
                            public void onResult(ShowRoomInfoEntity entity, Object tag) {
                                if (entity.getResponseCode() == 1001 && entity.getResponseData() != null) {
                                    // showRoomInfo is stored before loadSupplierNews starts,
                                    // because that call's response reads the company name from it.
                                    showRoomInfo = entity.getResponseData();
                                    memberType = entity.getResponseData().getMemberType();
                                    loadSupplierNews();
                                    // The logo is drawn with 8 dp rounded corners on all four
                                    // sides, a placeholder while it loads and a default image if
                                    // loading fails.
                                    RequestOptions options = RequestOptions.bitmapTransform(
                                            new RoundedCornersTransformation(
                                                    DensityUtil.dp2px(EnterpriseIndexActivity.this, 8.0F), 0,
                                                    RoundedCornersTransformation.CornerType.ALL)) // 设置圆角
                                            .placeholder(R.mipmap.ic_company_placeholder)
                                            .error(R.mipmap.ic_company_default);
                                    ImageLoadUtils.loadWithOptions(EnterpriseIndexActivity.this,
                                            showRoomInfo.getLogoImagePath(),
                                            companyLogo,
                                            options);
                                    companyNameText.setText(showRoomInfo.getCompanyName());
                                    companyTitleText.setText(showRoomInfo.getCompanyName());
                                    // isFavorite is true for any non-zero value, but the label
                                    // shows "管理" only when the value is exactly 1 and the user is
                                    // logged in; logged-out users always see "收藏".
                                    isFavorite = showRoomInfo.getIsFavorite() != 0;
                                    if (UserInfoUtils.isLoggedIn()) {
                                        collectionText.setText(showRoomInfo.getIsFavorite() == 1 ? "管理" : "收藏");
                                    } else {
                                        collectionText.setText("收藏");
                                    }
                                    properSelected = showRoomInfo.getIsThumbs() != 0;
                                    properCount = showRoomInfo.getThumbsCount();
                                    // Example: 0 likes hides the red badge and leaves the count
                                    // text as it was; 12 likes shows the badge with "12".
                                    if (properCount > 0) {
                                        thumbsRedPointer.setVisibility(View.VISIBLE);
                                        properCountText.setText(String.format("%d", properCount));
                                    } else {
                                        thumbsRedPointer.setVisibility(View.GONE);
                                    }
                                    // Only the selected styling is applied here, for a logged-in
                                    // user who has already liked; otherwise the like views keep
                                    // their current styling.
                                    if (UserInfoUtils.isLoggedIn() && properSelected) {
                                        properLayout.setBackgroundResource(properSelected ? R.drawable.shape_rectangle_13_blue_round : R.drawable.shape_enterprise_index_proper_bg_blue);
                                        properText.setTextColor(properSelected ? getResources().getColor(R.color.white) : getResources().getColor(R.color.text_color_blue));
                                        properIcon.setImageResource(properSelected ? R.mipmap.icon_enterprise_index_proper_alredy : R.mipmap.icon_enterprise_index_proper);
                                    }
                                    // The video is used only when the URL is non-empty, starts
                                    // with "http" and ends in ".mp4" in any letter case. A URL
                                    // ending in ".MP4" passes; one ending in ".m3u8", or one
                                    // starting with "ftp", falls back to the image header.
                                    if (!isEmpty(showRoomInfo.getSupplierVideo())
                                            && showRoomInfo.getSupplierVideo().startsWith("http")
                                            && showRoomInfo.getSupplierVideo().toLowerCase().endsWith(".mp4")) {
                                        videoView.setVisibility(View.VISIBLE);
                                        companyBgImage.setVisibility(View.GONE);
                                        noVoiceIcon.setVisibility(View.VISIBLE);
                                        // The Wi-Fi prompt is shown along with the start call
                                        // below; tapping the prompt calls start again through
                                        // onClick.
                                        if (!NetUtils.isWifi(EnterpriseIndexActivity.this)) { // 如果不是Wifi环境
                                            wifiPlayLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            wifiPlayLayout.setVisibility(View.GONE);
                                        }
                                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                                        // The video header is 210 dp tall and starts muted; the
                                        // mute icon lets the user turn the sound on.
                                        params.height = DensityUtil.dp2px(EnterpriseIndexActivity.this, 210.0F);
                                        videoView.setLayoutParams(params);
                                        videoView.setUrl(showRoomInfo.getSupplierVideo());
                                        videoView.start();
                                        videoView.setMute(true);
                                    } else {
                                        videoView.setVisibility(View.GONE);
                                        noVoiceIcon.setVisibility(View.GONE);
                                        companyBgImage.setVisibility(View.VISIBLE);
                                        // A company image keeps the header at 210 dp. With no
                                        // image the header shrinks to 140 dp, shows a built-in
                                        // background and sets noCompanyImage.
                                        if (showRoomInfo.getCompanyImagePath() != null && !TextUtils.isEmpty(showRoomInfo.getCompanyImagePath())) {
                                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) companyBgImage.getLayoutParams();
                                            params.height = DensityUtil.dp2px(EnterpriseIndexActivity.this, 210.0F);
                                            companyBgImage.setLayoutParams(params);
                                            ImageLoadUtils.loadDefaultSize(EnterpriseIndexActivity.this, showRoomInfo.getCompanyImagePath(), companyBgImage, R.mipmap.icon_enterprise_index_placeholder);
                                        } else {
                                            noCompanyImage = true;
                                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) companyBgImage.getLayoutParams();
                                            params.height = DensityUtil.dp2px(EnterpriseIndexActivity.this, 140.0F);
                                            companyBgImage.setLayoutParams(params);
                                            // Member type 32, which the comment marks as a premium
                                            // account, shows the settings icon only when the
                                            // company's master user id equals the current user's
                                            // parsed id; it also uses the premium background and
                                            // hides the gold icon.
                                            if (showRoomInfo.getMemberType() == 32) { //高级账户
                                                if (showRoomInfo.getMasterUserId() == Integer.parseInt(userId)) {
                                                    settingIcon.setVisibility(View.VISIBLE);
                                                } else {
                                                    settingIcon.setVisibility(View.GONE);
                                                }
                                                companyNameText.setTextColor(Color.parseColor("#333333"));
                                                companyBgImage.setImageResource(R.mipmap.icon_company_bg_vip);
                                                goldIcon.setVisibility(View.GONE);
                                            } else {
                                                companyNameText.setTextColor(Color.parseColor("#333333"));
                                                companyBgImage.setImageResource(R.mipmap.icon_enterprise_index_bg);
                                            }
                                        }
                                    }
                                    // This must come before setupBarrage, which reads
                                    // noCompanyImage to choose its interval and speed.
                                    if (noCompanyImage) {
                                        RelativeLayout.LayoutParams barrageParams = (RelativeLayout.LayoutParams) barrageView.getLayoutParams();
                                        barrageParams.height = DensityUtil.dp2px(EnterpriseIndexActivity.this, 70.0F);
                                        barrageView.setLayoutParams(barrageParams);
                                    }
                                    // 初始化弹幕view
                                    if (barrageOpen && barrageLoadPending) {
                                        createBarrageAdapter();
                                        setupBarrage();
                                        loadVisitors();
                                        barrageLoadPending = false;
                                    }
                                    // The membership badge is gold for member type 32 and gray for
                                    // every other type.
                                    if (showRoomInfo.getMemberType() == 32) { // 高级会员
                                        supplierIcon.setImageResource(R.mipmap.icon_supplier_gold);
                                    } else {
                                        supplierIcon.setImageResource(R.mipmap.icon_supplier_gray);
                                    }
                                    // Only the four listed company-type strings map to icons; any
                                    // other value leaves companyTypeIcon unchanged.
                                    if (showRoomInfo.getCompanyType() != null && !TextUtils.isEmpty(showRoomInfo.getCompanyType())) {
                                        if ("民营企业".equals(showRoomInfo.getCompanyType())) {
                                            companyTypeIcon.setImageResource(R.mipmap.icon_minying_qiye);
                                        } else if ("合资企业".equals(showRoomInfo.getCompanyType())) {
                                            companyTypeIcon.setImageResource(R.mipmap.icon_hezi_qiye);
                                        } else if ("外资独资".equals(showRoomInfo.getCompanyType())) {
                                            companyTypeIcon.setImageResource(R.mipmap.icon_waizi_duzi);
                                        } else if ("国营企业".equals(showRoomInfo.getCompanyType())) {
                                            companyTypeIcon.setImageResource(R.mipmap.icon_guoying_qiye);
                                        }
                                    }
                                    // Example: 12 employees shows "+12". No employees, or missing
                                    // employee info, hides the tab bar and locks the pager on the
                                    // home page, so the staff tab cannot be reached.
                                    if (showRoomInfo.getEmployeeInfo() != null && showRoomInfo.getEmployeeInfo().getRecordCount() > 0) {
                                        employeeNumText.setText("+" + showRoomInfo.getEmployeeInfo().getRecordCount());
                                    } else {
                                        magicIndicatorLayout.setVisibility(View.GONE);
                                        viewPager.setNoScroll(true);
                                    }

                                }
                            }

                            @Override
                            public void onComplete(Object tag) {
                            }

                            @Override
                            public void onError(ErrorInfo error, Object tag) {
                            }
                        });
    }

    /**
     * Each share field is overwritten only by a non-empty value. A response code other than 1001
     * or null data leaves every field as it was.
     */
    private void loadShareInfo() {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getShowRoomShareInfo(
                companyId,
                new ResultCallback<ShowRoomShareInfoEntity>() {
                    @Override
                    public void onResult(ShowRoomShareInfoEntity entity, Object tag) {
                        if (entity.getResponseCode() == 1001) {
                            if (entity.getResponseData() != null) {
                                shareInfo = entity.getResponseData();
                                if (!TextUtils.isEmpty(shareInfo.getLandingPageUrl())) {
                                    shareUrl = shareInfo.getLandingPageUrl();
                                }
                                if (!TextUtils.isEmpty(shareInfo.getCompanyName())) {
                                    shareTitle = shareInfo.getCompanyName();
                                }
                                if (!TextUtils.isEmpty(shareInfo.getCompanyDescription())) {
                                    shareDescription = shareInfo.getCompanyDescription();
                                }
                                if (!TextUtils.isEmpty(shareInfo.getLogoImagePath())) {
                                    shareLogo = shareInfo.getLogoImagePath();
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete(Object tag) {
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                    }
                });
    }

    /**
     * Requests the first page of up to 10 articles and copies each one into a SupplierNewsBean
     * carrying this company's id and name. The list is cleared first, so the reloads triggered by
     * each onResume do not duplicate entries.
     */
    private void loadSupplierNews() {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getSupplierNews(
                companyId,
                1,
                10,
                new ResultCallback<EnterpriseSupplierNewsEntity>() {
                    @Override
                    public void onResult(EnterpriseSupplierNewsEntity entity, Object tag) {
                        if (entity.getResponseCode() == 1001) {
                            if (entity.getResponseData() != null) {
                                if (entity.getResponseData().getList() != null
                                        && entity.getResponseData().getList().size() > 0) {
                                    autoNewsLayout.setVisibility(View.VISIBLE);
                                    noticeIcon.setVisibility(View.VISIBLE);
                                    autoLine.setVisibility(View.VISIBLE);
                                    newsList.clear();
                                    for (int index = 0; index < entity.getResponseData().getList().size(); index++) {
                                        SupplierNewsBean newsEntity = new SupplierNewsBean();
                                        newsEntity.setTitle(entity.getResponseData().getList().get(index).getTitle());
                                        newsEntity.setCompanyId(companyId);
                                        newsEntity.setCompanyName(showRoomInfo.getCompanyName());
                                        newsEntity.setArticleId(entity.getResponseData().getList().get(index).getArticleId());
                                        newsList.add(newsEntity);
                                    }
                                    autoView.setData(newsList);
                                    if (autoView != null) {
                                        // Auto-scroll starts only with more than one article; a
                                        // single article stays still.
                                        if (newsList != null && newsList.size() > 1) {
                                            autoView.startAutoScroll();
                                        } else {
                                            autoView.stopAutoScroll();
                                        }
                                    }
                                } else {
                                    autoNewsLayout.setVisibility(View.GONE);
                                    autoLine.setVisibility(View.GONE);
                                    noticeIcon.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete(Object tag) {
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                    }
                });
    }

    private void initViews() {

        // Binds the header, like, barrage and visitor views and wires their clicks, then sets up
        // the pager, the tab indicator, the app-bar listener and the video controller.
        videoView = findViewById(R.id.video_view);
        statusBarLayout = findViewById(R.id.status_bar_layout);
        titleLayout = findViewById(R.id.detail_white_title_rl);
        backIcon = findViewById(R.id.detail_white_back_iv);
        companyTitleText = findViewById(R.id.tv_company_title_name);
        collectionText = findViewById(R.id.tv_collection);
        contactUsText = findViewById(R.id.tv_contact_us);
        settingIcon = findViewById(R.id.title_setting_white);
        shareIcon = findViewById(R.id.title_share_white);

        contactUsText.setOnClickListener(this);
        collectionText.setOnClickListener(this);

        toolbar = findViewById(R.id.toolbar);
        noVoiceIcon = findViewById(R.id.img_no_voice);
        noVoiceIcon.setOnClickListener(this);
        wifiPlayLayout = findViewById(R.id.ll_wifi_play);
        wifiPlayLayout.setOnClickListener(this);

        properLayout = findViewById(R.id.ll_proper);
        properIcon = findViewById(R.id.img_proper);
        properText = findViewById(R.id.tv_proper_text);
        properLayout.setOnClickListener(this);
        properCountText = findViewById(R.id.tv_proper_red_num);
        thumbsRedPointer = findViewById(R.id.rl_thumbs_red_pointer);

        barrageSwitch = findViewById(R.id.img_enterprise_barrage);
        barrageSwitch.setOnClickListener(this);
        visitorLayout = findViewById(R.id.rl_enterprise_visitor);
        visitorLayout.setOnClickListener(this);
        visitorIcon = findViewById(R.id.img_enterprise_visitors);
        visitorRedPointer = findViewById(R.id.img_visitor_red_pointer);
        barrageView = findViewById(R.id.barrageView);
        lottieView = findViewById(R.id.activity_enterprise_index_lottie_view);
        // Resets and hides the like animation when it ends, so toggleProper can replay it from the
        // start.
        lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                lottieView.setProgress(0f);
                lottieView.setVisibility(View.GONE);
            }
        });

        // Must run before the pager setup below, because viewPager and magicIndicator are assigned
        // inside it.
        initAppBarViews();
        // Two titles, matching HomePagerAdapter's fixed count of 2 by position.
        tabTitles.add("主页");
        tabTitles.add("企业员工");
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        initMagicIndicator();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
                magicIndicator.onPageSelected(position);
            }
        });

        final AppBarLayout appBarLayout = findViewById(R.id.appbarLayout);
        // Picks one of four header styles from the offset in pixels. Example with a scroll range
        // of 600: 0 is expanded, with a transparent bar and white icons; -150 is the middle state;
        // -250, past -200, already shows the white titled bar and pauses a playing video; -600 is
        // fully collapsed and styled the same way. Scrolling back up does not resume the video.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.i("HTML", "offset " + verticalOffset + " Math.abs(i):" + Math.abs(verticalOffset) + " " + appBarLayout.getTotalScrollRange());
                if (verticalOffset == 0) {
                    //展开状态
                    toolbar.setBackgroundColor(Color.TRANSPARENT);
                    titleLayout.setBackgroundColor(Color.TRANSPARENT);
                    backIcon.setImageResource(R.mipmap.icon_enterprise_back);
                    shareIcon.setImageResource(R.mipmap.icon_enterprise_share);
                    companyTitleText.setVisibility(View.GONE);
                    settingIcon.setImageResource(R.mipmap.icon_white_setting);
                    WindowUtil.setStatusBarDark(getWindow(), false);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    //收缩状态
                    toolbar.setBackgroundColor(Color.WHITE);
                    titleLayout.setBackgroundColor(Color.WHITE);
                    backIcon.setImageResource(R.mipmap.ic_title_back);
                    shareIcon.setImageResource(R.mipmap.icon_share_new);
                    settingIcon.setImageResource(R.mipmap.icon_setting);
                    companyTitleText.setVisibility(View.VISIBLE);
                    noVoiceIcon.setVisibility(View.GONE);
                    WindowUtil.setStatusBarDark(getWindow(), true);
                    if (videoView != null && videoView.isPlaying()) {
                        videoView.pause();
                    }
                } else if (verticalOffset < -200) {
                    //当前帧偏移量大于200，显示标题头，隐藏视频头
                    toolbar.setBackgroundColor(Color.WHITE);
                    titleLayout.setBackgroundColor(Color.WHITE);
                    backIcon.setImageResource(R.mipmap.ic_title_back);
                    shareIcon.setImageResource(R.mipmap.icon_share_new);
                    settingIcon.setImageResource(R.mipmap.icon_setting);
                    companyTitleText.setVisibility(View.VISIBLE);
                    noVoiceIcon.setVisibility(View.GONE);
                    WindowUtil.setStatusBarDark(getWindow(), true);
                    if (videoView != null && videoView.isPlaying()) {
                        videoView.pause();
                    }
                } else {
                    //中间状态
                    toolbar.setBackgroundColor(Color.TRANSPARENT);
                    titleLayout.setBackgroundColor(Color.TRANSPARENT);
                    backIcon.setImageResource(R.mipmap.icon_enterprise_back);
                    shareIcon.setImageResource(R.mipmap.icon_enterprise_share);
                    companyTitleText.setVisibility(View.GONE);
                    settingIcon.setImageResource(R.mipmap.icon_white_setting);
                    // In the middle state the mute icon comes back only for a video URL that
                    // passes the same checks as in loadCompanyInfo, and only while isMuted is
                    // still false.
                    if (showRoomInfo != null && !isEmpty(showRoomInfo.getSupplierVideo())
                            && showRoomInfo.getSupplierVideo().startsWith("http")
                            && showRoomInfo.getSupplierVideo().toLowerCase().endsWith(".mp4")) {
                        if (isMuted) {
                            noVoiceIcon.setVisibility(View.GONE);
                        } else {
                            noVoiceIcon.setVisibility(View.VISIBLE);
                        }
                    }
                    WindowUtil.setStatusBarDark(getWindow(), false);
                }
            }
        });

        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        initVideoController();
        // The barrage preference is restored here, before the first loadCompanyInfo in onResume
        // reads barrageOpen.
        barrageOpen = DataCache.getBooleanOrDefault("isOpenBarrage", true);
        barrageSwitch.setImageResource(barrageOpen ? R.mipmap.icon_barrage_open : R.mipmap.icon_barrage_close);
    }

    /**
     * 弹幕视图设置
     */
    private void setupBarrage() {
        // The interval and first speed value depend on noCompanyImage: 200 ms and 330 without a
        // company image, 90 ms and 270 otherwise; the second speed value is 29 in both cases.
        // barrageAdapter must already exist, because it is attached at the end.
        BarrageView.Options options = new BarrageView.Options()
                .setGravity(7)
                .setInterval(noCompanyImage ? 200L : 90L)
                .setSpeed(noCompanyImage ? 330 : 270, 29)
                .setModel(1)
                .setRepeat(-1)
                .setClick(false);
        barrageView.setOptions(options);
        barrageView.setAdapter(barrageAdapter);
    }

    private void createBarrageAdapter() {
        // Builds a new adapter with no initial data on each call; loadVisitors fills it, and each
        // item is inflated from item_barrage_layout and bound by BarrageViewHolder.
        barrageAdapter = new BarrageAdapter<EnterpriseVisitorBean.ResponseDataBean>(null, this) {
            @Override
            public BarrageAdapter.BarrageViewHolder<EnterpriseVisitorBean.ResponseDataBean> onCreateViewHolder(View convertView, int position) {
                return new EnterpriseIndexActivity.BarrageViewHolder(convertView);
            }

            @Override
            public int getItemLayout(EnterpriseVisitorBean.ResponseDataBean s) {
                return R.layout.item_barrage_layout;
            }
        };
    }

    /**
     * Wires only the three title-bar icons; the other clickable views are wired in initViews.
     */
    private void setClickListeners() {
        backIcon.setOnClickListener(this);
        settingIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
    }

    /**
     * 导航栏中间TAB布局
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // A pivot of 0.25 makes the navigator scroll the selected title toward the left quarter of
        // its width.
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setBackgroundColor(getResources().getColor(R.color.white));
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView pagerTitleView = new ScaleTransitionPagerTitleView(context);
                pagerTitleView.setText(tabTitles.get(index));
                pagerTitleView.setNormalColor(getResources().getColor(R.color.text_color_black_low));
                pagerTitleView.setSelectedColor(getResources().getColor(R.color.text_color_black));
                pagerTitleView.setTextSize(15f);
                pagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 0.0));
                indicator.setColors(getResources().getColor(R.color.text_color_blue));
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 15.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
                return indicator;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // The title container only exists once the navigator is attached. The divider adds a 30 dp
        // gap between titles through the overridden intrinsic width.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(EnterpriseIndexActivity.this, 30.0);
            }
        });

        // Forwards the scroll state, offsets and selection to the indicator so its line follows
        // swipes as well as taps.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
    }

    /**
     * 视频播放控制器及其组件配置
     */
    private void initVideoController() {
        // Builds the player controller from a prepare view, a completion view, an error view, a
        // control bar, a title view and a gesture layer. Screen-orientation switching and seeking
        // are enabled, and the title is left empty.
        StandardVideoController controller = new StandardVideoController(this);
        controller.setEnableOrientation(true);
        PrepareView prepareView = new PrepareView(this);
        ImageView thumb = prepareView.findViewById(R.id.thumb);
        controller.addControlComponent(prepareView);
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new ControlView(this));
        TitleView titleView = new TitleView(this);
        controller.addControlComponent(titleView);
        controller.addControlComponent(new GestureView(this));
        controller.setCanChangePosition(true);
        videoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {

            }

            @Override
            public void onPlayerStateChanged(int playerState) {

            }
        });
        titleView.setTitle("");
        videoView.setVideoController(controller);
    }

    @Override
    public void onDestroy() {
        // Releases the player, stops the news ticker and tears down the barrage when the screen is
        // destroyed.
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }
        if (autoView != null) {
            autoView.stopAutoScroll();
        }
        if (barrageView != null) {
            barrageView.destroy();
        }
    }

    @Override
    public void onPause() {
        // Pauses playback and the ticker while the screen is in the background; onResume resumes
        // the player and restarts the ticker when there is more than one article.
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
        if (autoView != null) {
            autoView.stopAutoScroll();
        }
    }

    /**
     * 跳转到登陆界面
     */
    private void startLoginActivity() {
        Intent intent = new Intent();
        intent.setClass(EnterpriseIndexActivity.this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // This intent is filled only by the settings branch.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_collection:
                // A logged-in user with the company already collected gets the management dialog;
                // otherwise the collect call runs directly. Logged-out users go to the login
                // screen.
                if (UserInfoUtils.isLoggedIn()) {
                    if (isFavorite) {
                        showCollectDialog();
                    } else {
                        toggleCollect();
                    }
                    // Analytics events are sent only in non-debug builds; here only for logged-in
                    // users.
                    if (!BuildConfig.DEBUG) {
                        MobclickAgent.onEvent(this, "enterprise_home_collection");
                    }
                } else {
                    startLoginActivity();
                }
                break;
            case R.id.tv_contact_us:
                if (UserInfoUtils.isLoggedIn()) {
                    loadContactInfo();
                } else {
                    startLoginActivity();
                }
                // Unlike the collect branch, this event is logged whether or not the user is
                // logged in.
                if (!BuildConfig.DEBUG) {
                    MobclickAgent.onEvent(this, "enterprise_home_contactUs");
                }
                break;
            case R.id.detail_title_back_iv:
            case R.id.detail_white_back_iv:
                finish();
                break;
            // Opens SortManagerActivity for this company and finishes this screen, so going back
            // from there does not return here.
            case R.id.title_setting_white:
                intent.setClass(this, SortManagerActivity.class);
                intent.putExtra("companyId", companyId);
                startActivity(intent);
                finish();
                break;
            case R.id.title_share_white:
                showShareDialog();
                if (!BuildConfig.DEBUG) {
                    MobclickAgent.onEvent(this, "enterprise_home_share");
                }
                break;
            // On the first tap isMuted is still false, so the player is unmuted. The flag is then
            // set and the icon hidden, and the middle app-bar state keeps it hidden from then on.
            case R.id.img_no_voice:
                // 开启视频播放的声音
                videoView.setMute(isMuted);
                isMuted = true;
                noVoiceIcon.setVisibility(View.GONE);
                break;
            case R.id.ll_wifi_play:
                // 当前不为wifi环境时，手动开启视频播放
                if (videoView != null) {
                    videoView.start();
                }
                break;
            // Logged-out users go to the login screen with its custom enter and exit animations.
            case R.id.ll_proper:
                if (UserInfoUtils.isLoggedIn()) {
                    toggleProper();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    overridePendingTransition(R.anim.login_in, R.anim.login_out);
                }
                break;
            // The new barrage state is persisted. Reopening restarts the view, builds a new
            // adapter and options and reloads the visitors, without checking barrageLoadPending;
            // closing destroys the barrage.
            case R.id.img_enterprise_barrage:
                barrageOpen = !barrageOpen;
                DataCache.putBoolean("isOpenBarrage", barrageOpen);
                barrageSwitch.setImageResource(barrageOpen ? R.mipmap.icon_barrage_open : R.mipmap.icon_barrage_close);
                if (barrageOpen) {
                    barrageView.restart();
                    createBarrageAdapter();
                    setupBarrage();
                    loadVisitors();
                } else {
                    barrageView.destroy();
                }
                break;
            // Opens the visitor list for this company, or the login screen; the red dot is hidden
            // in both cases.
            case R.id.rl_enterprise_visitor:
                if (UserInfoUtils.isLoggedIn()) {
                    Intent visitorIntent = new Intent(this, EnterpriseVisitorActivity.class);
                    visitorIntent.putExtra("companyId", companyId);
                    startActivity(visitorIntent);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    overridePendingTransition(R.anim.login_in, R.anim.login_out);
                }
                visitorRedPointer.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 返回按钮
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onStop() {
        // Releases the player rather than pausing it. On return, the loadCompanyInfo call in
        // onResume sets the video URL and calls start again.
        super.onStop();
        if (videoView != null) {
            videoView.release();
        }
        if (autoView != null) {
            autoView.stopAutoScroll();
        }
    }

    /**
     * 弹幕item视图
     */
    public class BarrageViewHolder extends BarrageAdapter.BarrageViewHolder<EnterpriseVisitorBean.ResponseDataBean> {

        public TextView contentText;
        public ImageView headImage;

        /**
         * Holds one barrage line: the visitor's avatar and a text made from their details.
         */
        public BarrageViewHolder(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.img_head_barrage);
            contentText = itemView.findViewById(R.id.tv_barrage_content);
        }

        @Override
        public void onBind(EnterpriseVisitorBean.ResponseDataBean item) {
            ImageLoadUtils.loadHead(EnterpriseIndexActivity.this, item.getHeadImage(), headImage);
            // The name, company and job title are joined with no separators, and null parts become
            // empty strings. For example, name "A", company null and job "B" give "AB来访".
            String content = textOf(item.getUserName())
                    .concat(textOf(item.getCompanyName()))
                    .concat(textOf(item.getJobTitle()))
                    .concat("来访");
            contentText.setText(content);
        }

        private String textOf(String data) {
            return data == null ? "" : data;
        }
    }

    @Override
    public void onResume() {
        // The user id is re-read on each return, so a login on another screen takes effect here.
        // The company info and the visit permission are reloaded each time.
        super.onResume();
        userId = UserInfoUtils.getUserIdString();
        loadCompanyInfo();
        // 校验查看访客信息权限
        loadVisitPermission();
        if (videoView != null) {
            videoView.resume();
        }
        if (autoView != null) {
            if (newsList != null && newsList.size() > 1) {
                autoView.startAutoScroll();
            } else {
                autoView.stopAutoScroll();
            }
        }
        // isEmpty is checked first, so parseInt only sees a non-empty id. A zero id skips the call
        // and leaves visitPending true, so a later onResume can still record the visit.
        if (!isEmpty(userId) && Integer.parseInt(userId) != 0 && visitPending) {
            recordVisit();
            visitPending = false;
        }
    }

    /**
     * Reports a completed share with the user id, shareMode, the shareType chosen in the dialog,
     * the score limit, the device's Android ID and shareSource. Any response replaces shareDialog.
     * Nothing is shown for a response code other than 1001 or for null data, and a zero or
     * negative added score shows only a toast.
     */
    private void requestShareScore() {
        ApiServiceFactory.getInstance().getArticleApi().shareArticle(userId, shareMode,
                shareType, shareScoreLimit,
                AppUtil.getAndroidId(this),
                shareSource,
                new ResultCallback<UserSignEntity>() {
                    @Override
                    public void onResult(UserSignEntity entity, Object obj) {
                        // Replaces the shared dialog with a tip dialog. showShareDialog calls
                        // showNewsShare again before every show to rebuild the share view on
                        // whichever instance is current.
                        shareDialog = new MultiDialog(EnterpriseIndexActivity.this);
                        shareDialog.showAddPoint(EnterpriseIndexActivity.this);
                        if (entity.getResponseCode() == 1001) {
                            if (entity.getResponseData() != null) {
                                if (entity.getResponseData().getAddScore() > 0) {
                                    String addScore = "" + entity.getResponseData().getAddScore();
                                    // Adds the server's score to the tip, e.g. an addScore of 5
                                    // shows "分享成功" and "+5里程". The tip closes itself after 1800 ms.
                                    shareDialog.setMileageText("分享成功");
                                    shareDialog.setPointerText("+" + addScore + "里程");
                                    shareDialog.show();
                                    new Handler().postDelayed(() -> shareDialog.dismiss(), 1800);
                                } else {
                                    ToastUtils.show("分享成功");
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete(Object obj) {

                    }

                    @Override
                    public void onError(ErrorInfo error, Object obj) {

                    }
                });
    }

    /**
     * 分享弹窗
     */
    private void showShareDialog() {
        // Each call creates a new listener that holds the activity through a weak reference. Every
        // button dismisses the dialog after starting its share; the LinkedIn, WeChat, WeChat
        // moments and QQ buttons first set shareType to 6, 8, 4 and 3.
        shareListener = new ShareResultListener(this);

        shareDialog.showNewsShare(EnterpriseIndexActivity.this);
        shareDialog.setLinkedinClickListener(view -> {
            shareType = 6;
            shareToPlatform(SHARE_MEDIA.LINKEDIN);
            shareDialog.dismiss();
        });
        shareDialog.setWechatClickListener(view -> {
            shareType = 8;
            shareToPlatform(SHARE_MEDIA.WEIXIN);
            shareDialog.dismiss();
        });

        shareDialog.setWechatCircleClickListener(view -> {
            shareType = 4;
            shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
            shareDialog.dismiss();
        });
        shareDialog.setQQClickListener(view -> {
            shareType = 3;
            shareToPlatform(SHARE_MEDIA.QQ);
            shareDialog.dismiss();
        });
        // The Facebook button does not change shareType. Like LinkedIn, it goes through ShareSDK
        // in shareToPlatform rather than through shareListener.
        shareDialog.setFacebookClickListener(view -> {
            shareToPlatform(SHARE_MEDIA.FACEBOOK);
            shareDialog.dismiss();
        });
        // The "已复制" toast appears before the copy; shareUrl, as loaded by loadShareInfo, goes onto
        // the clipboard under the label "复制链接".
        shareDialog.setCopyUrlNewsClickListener(view -> {
            shareDialog.dismiss();
            ToastUtils.show("已复制");
            clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipData = ClipData.newPlainText("复制链接", shareUrl);
            clipboardManager.setPrimaryClip(clipData);
        });
        shareDialog.show();
    }

    /**
     * 收藏弹窗
     */
    private void showCollectDialog() {
        // Created once and reused, so the listener is bound only once. onActivityResult refreshes
        // this same instance after the tag screen returns.
        if (collectDialog == null) {
            collectDialog = new CompanyManagerDialog(EnterpriseIndexActivity.this, companyId);
            collectDialog.setListener(new CompanyManagerDialog.CompanyActionListener() {
                @Override
                public void onCollectStatusClick() {
                    // toggleCollect also dismisses the dialog after a 1001 response; the dismissal
                    // here happens right away.
                    toggleCollect();
                    collectDialog.dismiss();
                }

                @Override
                public void onTagsClick() {
                    // Builds a one-element, already-selected list describing this company from
                    // showRoomInfo for the tag screen. Request code 11002 is matched in
                    // onActivityResult.
                    ArrayList<MyCollectionEnterpriseEntity.ResponseDataBean.ListBean> myEnterpriseListBeans = new ArrayList<>();
                    MyCollectionEnterpriseEntity.ResponseDataBean.ListBean listBean = new MyCollectionEnterpriseEntity.ResponseDataBean.ListBean();
                    listBean.setCompanyID(companyId);
                    listBean.setCompanyName(showRoomInfo.getCompanyName());
                    listBean.setMainProduct(showRoomInfo.getMainProduct());
                    listBean.setMainTypicClient(showRoomInfo.getMainTypicClient());
                    listBean.setMemberType(showRoomInfo.getMemberType());
                    listBean.setLogoImagePath(showRoomInfo.getLogoImagePath());
                    listBean.isSelected = true;
                    myEnterpriseListBeans.add(listBean);
                    Intent intent = new Intent(EnterpriseIndexActivity.this, AddCompanyToTagActivity.class);
                    intent.putExtra("companyId", companyId);
                    intent.putParcelableArrayListExtra("advance_select_enterprise_list", myEnterpriseListBeans);
                    startActivityForResult(intent, 11002);
                }

                @Override
                public void onRemarkClick() {
                    // Opens the remark list for this company.
                    EnterpriseRemarkListActivity.launch(EnterpriseIndexActivity.this, companyId);
                }
            });
        }
        collectDialog.show();
    }

    /**
     * 调用LinkedIn客户端做分享 不是分享跳转链接.
     */
    public void shareToLinkedIn(String url, String title, String description) {
        // Shares through the ShareSDK LinkedIn platform, with the URL as the text and the
        // description as the comment. No Umeng callback is attached, so this path never reaches
        // requestShareScore.
        Platform li = ShareSDK.getPlatform(LinkedIn.NAME);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(url);
        params.setComment(description);
        params.setShareType(1);
        li.share(params);
    }

    /**
     * 分享名片弹窗
     */
    public void showBusinessCardDialog() {
        // Not shown once the user has left the screen; the callers post it after a delay.
        if (isFinishing()) {
            return;
        }
        // Opens the bottom dialog in its senior-account mode.
        EnterpriseBottomDialog businessCardDialog = new EnterpriseBottomDialog(this);
        businessCardDialog.showOpenSeniorAccountDialog(EnterpriseIndexActivity.this, 1);
        businessCardDialog.show();
    }

    /**
     * 调用系统电话拨打界面
     *
     * @param telephone 电话号码
     */
    public void callPhone(String telephone) {
        // ACTION_DIAL opens the dialer with the number filled in, and the user places the call, so
        // no call permission is needed.
        startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + telephone)));
    }

    public void loadVisitPermission() {
        // Reads the user id fresh instead of using the field. Only a 1001 response updates
        // hasVisitPermission; errors and other codes keep the previous value.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().hasVisitRight(UserInfoUtils.getUserIdString(), new ResultCallback<EnterpriseVisitPermissionEntity>() {
            @Override
            public void onResult(EnterpriseVisitPermissionEntity entity, Object tag) {
                if (entity.getResponseCode() == 1001) {
                    hasVisitPermission = entity.isResponseData();
                }
            }

            @Override
            public void onComplete(Object tag) {
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
            }
        });
    }

    /**
     * 记录用户查看企业
     */
    private void recordCompanyView() {
        // Fire-and-forget view log with a null third argument; every callback is empty.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().addSupplierVisitLog(userId, companyId, null, new ResultCallback<MyJson>() {
                    @Override
                    public void onComplete(Object tag) {
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                    }

                    @Override
                    public void onResult(MyJson entity, Object tag) {
                    }
                });
    }

    /**
     * 调用FaceBook客户端做分享 不是分享跳转链接.
     */
    public void shareToFacebook(String url, String title, String description) {
        // Same as shareToLinkedIn but through the ShareSDK Facebook platform, so it also never
        // reaches requestShareScore.
        Platform facebook = ShareSDK.getPlatform(Facebook.NAME);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(url);
        params.setComment(description);
        params.setShareType(1);
        facebook.share(params);
    }

    /**
     * 分享到指定平台
     *
     * @param shareMedia 分享平台
     */
    private void shareToPlatform(SHARE_MEDIA shareMedia) {
        // LinkedIn and Facebook go through ShareSDK. The other platforms get an Umeng web share
        // with the title, the description and shareLogo as the thumbnail, and report back through
        // shareListener.
        if (shareMedia == SHARE_MEDIA.LINKEDIN) {
            shareToLinkedIn(shareUrl, shareTitle, shareDescription);
        } else if (shareMedia == SHARE_MEDIA.FACEBOOK) {
            shareToFacebook(shareUrl, shareTitle, shareDescription);
        } else {
            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(shareTitle);
            web.setDescription(shareDescription);
            web.setThumb(new UMImage(this, shareLogo));
            new ShareAction(EnterpriseIndexActivity.this)
                    .withMedia(web)
                    .setPlatform(shareMedia)
                    .setCallback(shareListener)
                    .share(); // 友盟分享
        }
        // The share is reported right after it starts, before any result arrives, whenever the
        // user id is non-empty and non-zero.
        if (!isEmpty(userId) && Integer.parseInt(userId) != 0) {
            reportShare();
        }
    }

    /**
     * 分享触发响应监听
     */
    public class ShareResultListener implements UMShareListener {
        /**
         * Receives Umeng share callbacks for the shares started in shareToPlatform.
         */
        public WeakReference<EnterpriseIndexActivity> activityRef;

        public ShareResultListener(EnterpriseIndexActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // WEIXIN_FAVORITE gets its own collect toast; every successful result, whatever the
            // platform, then requests the share score.
            if ("WEIXIN_FAVORITE".equals(platform.name())) {
                ToastUtils.show(platform + " 收藏成功啦");
            } else {
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST

                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                }
            }
            requestShareScore();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A failure toast appears for every platform except those in the list.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                ToastUtils.show("分享失败啦");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // A cancelled share shows a toast and does not request the score.
            ToastUtils.show("分享取消");
        }
    }

    /**
     * 发送名片
     *
     * @param userId   发送人ID
     * @param cardId   名片ID
     * @param cardType 名片类型
     */
    public void sendBusinessCard(int userId, int cardId, int cardType) {
        // Branches on the response code: 1001 shows a success toast, 15002 asks the user to open a
        // premium account, 15003 offers the card editor, 15004 reports the card as already sent,
        // and any other code shows the server message. Errors are silent.
        ApiServiceFactory.getInstance().getCardApi().rebateCard(userId, cardId, cardType, null, new ResultCallback<PostBaseJson>() {
                    @Override
                    public void onResult(PostBaseJson entity, Object tag) {
                        if (entity.getResponseCode() == 1001) {
                            ToastUtils.showSuccess();
                        } else if (entity.getResponseCode() == 15002) {
                            ToastUtils.show("请开通高级账户畅享名片功能");
                            // The 1800 ms delay lets the toast show before the dialog;
                            // showBusinessCardDialog returns without showing anything if the
                            // screen is already finishing.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showBusinessCardDialog(); // 分享名片
                                }
                            }, 1800);
                        } else if (entity.getResponseCode() == 15003) {
                            final SendCardDialog upgradeDialog = new SendCardDialog(EnterpriseIndexActivity.this);
                            // The enter action only closes the dialog; the exit action opens the
                            // business-card editor and leaves the dialog as it is.
                            upgradeDialog.setListener(new OnEnterExitListener() {
                                @Override
                                public void onEnterAction() {
                                    upgradeDialog.dismiss();
                                }

                                @Override
                                public void onExitAction() {
                                    Intent intent = new Intent();
                                    intent.setClass(EnterpriseIndexActivity.this, BusinessCardEditActivity.class);
                                    startActivity(intent);
                                    if (!BuildConfig.DEBUG) {
                                        MobclickAgent.onEvent(EnterpriseIndexActivity.this, "card_editing");
                                    }
                                }
                            });
                            upgradeDialog.show();
                        } else if (entity.getResponseCode() == 15004) {
                            ToastUtils.show("已发送");
                        } else {
                            ToastUtils.show(entity.getResponseMessage());
                        }
                    }

                    @Override
                    public void onComplete(Object tag) {
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                    }
                });
    }

    /**
     * Ignores the request code and the grant results and checks the permission directly; the
     * device id is read only when READ_PHONE_STATE is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 获取device Id
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // 如果读取deviceId权限未开启，则返回
            return;
        }
        deviceId = telephonyManager.getDeviceId();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so Umeng can deliver share callbacks to shareListener. A
        // tag-screen return with code 11002 refreshes the collect dialog if it exists.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11002 && resultCode == 11002) {// 从添加标签页返回
            if (collectDialog != null) {
                collectDialog.refresh();
            }
        }
    }

    /**
     * viewpager
     */
    public class HomePagerAdapter extends FragmentPagerAdapter {

        /**
         * Serves two fixed pages. FragmentPagerAdapter keeps the fragments it has created, so
         * getItem runs only when a position has no fragment yet.
         */
        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            Bundle bundle = new Bundle();
            // The home page gets companyId plus the launch extras: shareUserId defaults to 0,
            // categoryName may be null and productId defaults to -1.
            if (position == 0) {
                fragment = new EnterpriseHomePageFragment();
                bundle.putInt("companyId", companyId);
                bundle.putInt("shareUserId", getIntent().getIntExtra("shareUserId", 0));
                bundle.putString("categoryName", getIntent().getStringExtra("categoryName"));
                bundle.putInt("productId", getIntent().getIntExtra("productId", -1));
                fragment.setArguments(bundle);
            } else if (position == 1) {
                // The staff page receives only companyId.
                fragment = new EnterpriseStaffFragment();
                bundle.putInt("companyId", companyId);
                fragment.setArguments(bundle);
            }
            // Any position other than 0 or 1 would return null; getCount of 2 keeps the pager from
            // asking for one.
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }
}
